package com.midenia;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * The main screen: the tab buttons show Available, Pending and Completed apps (support fragments)
 * and the Wallet page and Profile (platform fragments) in content_frame.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	public static String pid = "";
	// True while a Description added over a list is open; Back then closes it.
	public static boolean backButton = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// pid is "" when no profile id is saved, so the wallet URL then ends at strBalanceUrl.
		pid = getSharedPreferences("Profile_id", Context.MODE_PRIVATE).getString(CommonString.KEY_profileid, "");
		findViewById(R.id.tab_available).setOnClickListener(this);
		findViewById(R.id.tab_pending).setOnClickListener(this);
		findViewById(R.id.tab_completed).setOnClickListener(this);
		findViewById(R.id.tab_wallet).setOnClickListener(this);
		findViewById(R.id.tab_profile).setOnClickListener(this);
		// On recreation the fragment manager restores the shown fragment, and adding another would
		// stack them.
		if (savedInstanceState == null) {
			show(new HotAppsFragment(), null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_available:
			show(new HotAppsFragment(), null);
			break;
		case R.id.tab_pending:
			show(new PendingNew(), null);
			break;
		case R.id.tab_completed:
			show(new CompleteAppsFragment(), null);
			break;
		case R.id.tab_wallet:
			show(null, new WebViewNewFrag(CommonString.strBalanceUrl + pid));
			break;
		case R.id.tab_profile:
			show(null, new ProfileClass(this));
			break;
		}
	}

	/**
	 * Shows one of the two fragment kinds in content_frame, after taking out whatever the other
	 * fragment manager holds there.
	 */
	void show(Fragment fragment, android.app.Fragment page) {
		// Reset, since show replaces any open Description.
		backButton = false;
		FragmentManager fm = getSupportFragmentManager();
		android.app.FragmentManager pm = getFragmentManager();
		if (fragment != null) {
			// Both managers place fragments in content_frame, so the other one's fragment must go
			// first.
			android.app.Fragment old = pm.findFragmentById(R.id.content_frame);
			if (old != null) {
				pm.beginTransaction().remove(old).commit();
			}
			fm.beginTransaction().replace(R.id.content_frame, fragment).commit();
		} else {
			// A list and the Description added over it are both support fragments there.
			for (Fragment old; (old = fm.findFragmentById(R.id.content_frame)) != null; fm.executePendingTransactions()) {
				fm.beginTransaction().remove(old).commit();
			}
			pm.beginTransaction().replace(R.id.content_frame, page).commit();
		}
	}

	@Override
	public void onBackPressed() {
		if (backButton) {
			FragmentManager fm = getSupportFragmentManager();
			fm.beginTransaction().remove(fm.findFragmentById(R.id.content_frame)).commit();
			// Run now, so the lookup below sees the fragment underneath.
			fm.executePendingTransactions();
			// Back goes on closing descriptions while one opened before is still over the list.
			backButton = fm.findFragmentById(R.id.content_frame) instanceof Description;
		} else {
			super.onBackPressed();
		}
	}
}
