/*
 * Holds five parallel lists of subcategory values that JsonHandler.subact fills. Each setter
 * appends one value rather than replacing, and each getter returns the live list. The fields are
 * declared after the methods, but Java still initializes them when an instance is built, before
 * any setter runs.
 */
package com.midenia.delegates;

import java.util.ArrayList;

public class SubCaterGetterSetter {

	public ArrayList<String> getSubid() {
		return subid;
	}

	public void setSubid(String subid) {
		this.subid.add(subid);
	}

	public ArrayList<String> getSubname() {
		return subname;
	}

	public void setSubname(String subname) {
		this.subname.add(subname);
	}

	public ArrayList<String> getSuborder() {
		return suborder;
	}

	public void setSuborder(String suborder) {
		this.suborder.add(suborder);
	}

	public ArrayList<String> getSubcatid() {
		return subcatid;
	}

	public void setSubcatid(String subcatid) {
		this.subcatid.add(subcatid);
	}

	public ArrayList<String> getSubstatus() {
		return substatus;
	}

	public void setSubstatus(String substatus) {
		this.substatus.add(substatus);
	}

	ArrayList<String> subid = new ArrayList<String>();
	ArrayList<String> subname = new ArrayList<String>();
	ArrayList<String> suborder = new ArrayList<String>();
	ArrayList<String> subcatid = new ArrayList<String>();
	ArrayList<String> substatus = new ArrayList<String>();
}
