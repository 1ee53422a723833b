/*
 * Holds categories as five appended string lists matched by index. A category's entries line up
 * only if each setter is called exactly once for it.
 */
package com.midenia.delegates;

import java.util.ArrayList;

/**
 * Parallel lists, one entry per category. Each setter appends.
 */
public class CaterGetterSetter {

	ArrayList<String> catid = new ArrayList<String>();
	ArrayList<String> catname = new ArrayList<String>();
	ArrayList<String> catorder = new ArrayList<String>();
	ArrayList<String> catstatus = new ArrayList<String>();
	ArrayList<String> appRupee = new ArrayList<String>();

	/**
	 * Returns the field itself. Entries added or removed through it are exactly what later readers
	 * of this holder get.
	 */
	public ArrayList<String> getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid.add(catid);
	}

	public ArrayList<String> getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname.add(catname);
	}

	public ArrayList<String> getCatorder() {
		return catorder;
	}

	public void setCatorder(String catorder) {
		this.catorder.add(catorder);
	}

	public ArrayList<String> getCatstatus() {
		return catstatus;
	}

	public void setCatstatus(String catstatus) {
		this.catstatus.add(catstatus);
	}

	public void setAppRupee(String appRupee) {
		this.appRupee.add(appRupee);
	}
}
