/*
 * Records which app sits in which category and at what place. Entry i of catid, appid and apporder
 * together form one mapping, so one catid may repeat across entries.
 */
package com.midenia.delegates;

import java.util.ArrayList;

/**
 * Three parallel lists of category-to-app mappings. Each setter appends.
 */
public class CatrMappingGetterSetter {

	ArrayList<String> catid = new ArrayList<String>();
	ArrayList<String> appid = new ArrayList<String>();
	ArrayList<String> apporder = new ArrayList<String>();

	public ArrayList<String> getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid.add(catid);
	}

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
}
