/*
 * Stand-in for Google Analytics' entry point (not served by Maven Central): hands out the Tracker
 * stand-in that SmartfaceLock keeps.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/**
	 * The trackingId is ignored here; the real method uses it.
	 */
	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}
}
