/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics is not served by Maven Central).
 * It only keeps the screen name and the hits sent, so the screens that report to analytics run.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("&cd", screenName);
		hits.add(hit);
	}
}
