package com.midenia;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Hands out the app's analytics trackers, one per TrackerName, made once and then shared.
 */
public class SmartfaceLock {

	public enum TrackerName {
		APP_TRACKER
	}

	/**
	 * Static, so every SmartfaceLock instance shares one tracker per TrackerName.
	 */
	static HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Makes the tracker on the first call for a name and returns that same one afterwards. Every
	 * name gets a tracker made from the package name, so the name only chooses the map slot.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId, Context context) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(context).newTracker(context.getPackageName()));
		}
		return mTrackers.get(trackerId);
	}
}
