/*
 * Holds three parallel lists that JsonHandler.baseJsonHandler fills. Each set call appends instead
 * of replacing, and each getter returns the live list, so edits made through a getter change this
 * object.
 */
package com.midenia.delegates;

import java.util.ArrayList;

public class MappingGetterSetter {

	ArrayList<String> baseid = new ArrayList<String>();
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

	public ArrayList<String> getBaseid() {
		return baseid;
	}

	public void setBaseid(String baseid) {
		this.baseid.add(baseid);
	}

}
