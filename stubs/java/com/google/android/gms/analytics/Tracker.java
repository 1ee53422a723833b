/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics is not served by Maven Central).
 * It takes the screen name and the hits and sends nothing, so the screens that report to
 * analytics run.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

	public void setScreenName(String screenName) {
	}

	public void send(Map<String, String> params) {
	}
}
