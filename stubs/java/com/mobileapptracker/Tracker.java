/*
 * Stand-in for MobileAppTracker's install-referrer receiver (its SDK is not served by Maven
 * Central). ReceiverAppHouse hands it every broadcast first; it takes them and does nothing.
 */
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Tracker extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
