/*
 * Holds three parallel lists that JsonHandler.subact fills, linking each app id and order to its
 * subcategory id. Setters append, and getters return the live lists.
 */
package com.midenia.delegates;

import java.util.ArrayList;

public class SubcatrMappingGetterSetter {

	ArrayList<String> subid = new ArrayList<String>();
	ArrayList<String> appid = new ArrayList<String>();
	ArrayList<String> apporder = new ArrayList<String>();

	public ArrayList<String> getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid.add(appid);
	}

	public ArrayList<String> getApporder() {
		return apporder;
	}

	public void setApporder(String apporder) {
		this.apporder.add(apporder);
	}

	public ArrayList<String> getSubid() {
		return subid;
	}

	public void setSubid(String subid) {
		this.subid.add(subid);
	}

}
