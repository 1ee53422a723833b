/*
 * A plain holder for one app's status, click and install times, names, removal status, click URL
 * and md5, all stored as strings, each with a getter and setter.
 */
package com.midenia.delegates;

public class TimeSql {

	String status;
	String clicktime;
	String installtime;
	String pkgname;
	String appname;
	String inpkgname;
	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	String removestatus;
	String clickurl;
String md5;
	public String getClickurl() {
		return clickurl;
	}

	public void setClickurl(String clickurl) {
		this.clickurl = clickurl;
	}

	/**
	 * All eight parameters are strings, so arguments passed in the wrong order still compile.
	 * inpkgname is not among them and stays null until setInpkgname is called.
	 */
	public TimeSql(String status, String clicktime, String installtime,
			String pkgname, String appname,String removestatus,String clickurl,String md5) {
		super();
		this.status = status;
		this.clicktime = clicktime;
		this.installtime = installtime;
		this.pkgname = pkgname;
		this.appname = appname;
		this.removestatus = removestatus;
		this.clickurl=clickurl;
		this.md5=md5;
	}

	public String getInpkgname() {
		return inpkgname;
	}

	public void setInpkgname(String inpkgname) {
		this.inpkgname = inpkgname;
	}

	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public TimeSql() {
		super();
	}

	public String getRemovestatus() {
		return removestatus;
	}

	public void setRemovestatus(String removestatus) {
		this.removestatus = removestatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getClicktime() {
		return clicktime;
	}

	public void setClicktime(String clicktime) {
		this.clicktime = clicktime;
	}

	public String getInstalltime() {
		return installtime;
	}

	public void setInstalltime(String installtime) {
		this.installtime = installtime;
	}

	public String getPkgname() {
		return pkgname;
	}

	public void setPkgname(String pkgname) {
		this.pkgname = pkgname;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

}
