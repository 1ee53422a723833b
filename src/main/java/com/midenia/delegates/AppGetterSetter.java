/*
 * Collects many apps as nineteen string lists, one per field, which grow by one entry per setter
 * call and are read back whole through the getters. In SplashScreen one holder comes from
 * JsonHandler.AppJsonHandler and is passed unchanged to both InsertAppdata and InsertAppdata1, so
 * both readers see the same lists. Nothing here checks that the lists have equal lengths. If a
 * parser skips a setter for one app, every later entry of that list shifts against the others.
 */
package com.midenia.delegates;

import java.util.ArrayList;

/**
 * Parallel lists, one entry per app. Each setter appends, so index i across the lists describes
 * the same app only if every setter is called once per app.
 */
public class AppGetterSetter {

	/**
	 * Each list starts empty, never null, and keeps duplicates and null values in the order the
	 * setters add them.
	 */
	ArrayList<String> appid = new ArrayList<String>();
	ArrayList<String> appname = new ArrayList<String>();
	ArrayList<String> packgename = new ArrayList<String>();
	ArrayList<String> downloadurl = new ArrayList<String>();
	ArrayList<String> apptype = new ArrayList<String>();
	ArrayList<String> logurl = new ArrayList<String>();
	ArrayList<String> screnshotturl = new ArrayList<String>();
	ArrayList<String> description = new ArrayList<String>();
	ArrayList<String> ratingpts = new ArrayList<String>();
	ArrayList<String> rating = new ArrayList<String>();
	ArrayList<String> size = new ArrayList<String>();
	ArrayList<String> insatlls = new ArrayList<String>();
	ArrayList<String> devname = new ArrayList<String>();
	ArrayList<String> appRupee = new ArrayList<String>();
	ArrayList<String> appCat = new ArrayList<String>();
	ArrayList<String> appCatUrl = new ArrayList<String>();
	ArrayList<String> appInfo = new ArrayList<String>();
	ArrayList<String> appchecker = new ArrayList<String>();
	ArrayList<String> installtext = new ArrayList<String>();

	/**
	 * Hands out the field itself, not a copy. A caller that adds, removes or clears entries
	 * changes what every other reader of this holder sees, and the lists can then fall out of
	 * step.
	 */
	public ArrayList<String> getAppid() {
		return appid;
	}

	/**
	 * Named as a setter but appends. Calling it twice for one app leaves two entries in this list
	 * and moves every later app in it one place along.
	 */
	public void setAppid(String appid) {
		this.appid.add(appid);
	}

	public ArrayList<String> getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname.add(appname);
	}

	public ArrayList<String> getPackgename() {
		return packgename;
	}

	public void setPackgename(String packgename) {
		this.packgename.add(packgename);
	}

	public ArrayList<String> getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl.add(downloadurl);
	}

	public ArrayList<String> getApptype() {
		return apptype;
	}

	public void setApptype(String apptype) {
		this.apptype.add(apptype);
	}

	public ArrayList<String> getLogurl() {
		return logurl;
	}

	public void setLogurl(String logurl) {
		this.logurl.add(logurl);
	}

	public ArrayList<String> getScrenshotturl() {
		return screnshotturl;
	}

	public void setScrenshotturl(String screnshotturl) {
		this.screnshotturl.add(screnshotturl);
	}

	public ArrayList<String> getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description.add(description);
	}

	public ArrayList<String> getRatingpts() {
		return ratingpts;
	}

	public void setRatingpts(String ratingpts) {
		this.ratingpts.add(ratingpts);
	}

	public ArrayList<String> getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating.add(rating);
	}

	public ArrayList<String> getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size.add(size);
	}

	public ArrayList<String> getInsatlls() {
		return insatlls;
	}

	public void setInsatlls(String insatlls) {
		this.insatlls.add(insatlls);
	}

	public ArrayList<String> getDevname() {
		return devname;
	}

	public void setDevname(String devname) {
		this.devname.add(devname);
	}

	public ArrayList<String> getAppRupee() {
		return appRupee;
	}

	public void setAppRupee(String appRupee) {
		this.appRupee.add(appRupee);
	}

	public ArrayList<String> getAppCat() {
		return appCat;
	}

	public void setAppCat(String appCat) {
		this.appCat.add(appCat);
	}

	public ArrayList<String> getAppCatUrl() {
		return appCatUrl;
	}

	public void setAppCatUrl(String appCatUrl) {
		this.appCatUrl.add(appCatUrl);
	}

	public ArrayList<String> getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(String appInfo) {
		this.appInfo.add(appInfo);
	}

	public ArrayList<String> getAppchecker() {
		return appchecker;
	}

	public void setAppchecker(String appchecker) {
		this.appchecker.add(appchecker);
	}

	public ArrayList<String> getInstalltext() {
		return installtext;
	}

	/**
	 * Like the other setters, it neither replaces an earlier value nor rejects null. An index past
	 * the end of a shorter list only shows up when a reader calls get with it.
	 */
	public void setInstalltext(String installtext) {
		this.installtext.add(installtext);
	}
}
