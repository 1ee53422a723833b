/*
 * Stand-in for MobileAppTracker's install-referrer receiver (its SDK is not served by Maven
 * Central). ReceiverAppHouse hands it every broadcast first; it keeps the referrer of an
 * INSTALL_REFERRER broadcast and lets every other broadcast pass.
 */
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Tracker extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
			context.getSharedPreferences("mat_referrer", 0).edit()
					.putString("referrer", intent.getStringExtra("referrer")).commit();
		}
	}
}
