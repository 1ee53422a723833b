/*
 * Lists the pending apps stored in the local database under the first base category, using the
 * same steps as the hot apps screen but with getPendingApps and its own shared installed-package
 * list. The database is opened in onCreateView and onResume and closed in onPause. Taps on rows do
 * nothing: the click callback has an empty body and the fragment never registers itself on the
 * list.
 */
package com.midenia;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.midenia.db.AlberenDb;
import com.midenia.delegates.BaseGetterSetter;
import com.midenia.delegates.MyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PendingNew extends Fragment implements AdapterView.OnItemClickListener {

	AlberenDb db;
	String id;
	ArrayList<String> maincat = new ArrayList<String>();
	ArrayList<String> mainid = new ArrayList<String>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Google Analytics Tracking
		Tracker t = new SmartfaceLock().getTracker(SmartfaceLock.TrackerName.APP_TRACKER, getActivity());
		t.setScreenName("Pending");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		View rootView = inflater.inflate(R.layout.select_app_list, container,
				false);
		setRetainInstance(true);
		// Fills the second shared installed-package list before the database is touched, so it is
		// refreshed even when the database setup fails.
		getListOfApp1();
		
		// Looked up outside the try, so on any database failure the view still comes back, with an
		// empty list.
		ListView listView = (ListView) rootView.findViewById(R.id.list1);
		try {
			db = new AlberenDb(getActivity());
			db.open();
			BaseGetterSetter baseobj = db.getBaseMaserData();
			maincat = baseobj.getBasename();
			mainid = baseobj.getBaseid();
			// Throws on an empty base list; the empty catch leaves the list without an adapter.
			id = mainid.get(0);
			MyListAdapter adapter = new MyListAdapter(getActivity(),
					db.getPendingApps(id, true, false, false));
			listView.setAdapter(adapter);
		} catch (Exception e) {

		}
		return rootView;
	}

	@Override
	public void onPause() {
		// db is null if AlberenDb construction failed inside the try, and close() would then
		// throw.
		db.close();
		super.onPause();
	}

	@Override
	public void onResume() {
		// On first display onCreateView has already opened the database, so open runs twice before
		// the first close.
		db.open();
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

	}
	
	
	/**
	 * Clears and refills the existing list object in place, so every holder of that same list sees
	 * the new package names; it throws if the shared field is null.
	 */
	public void getListOfApp1() {

		// to get a list of installed apps.
		@SuppressWarnings("deprecation")
		List<PackageInfo> packages = getActivity().getPackageManager()
				.getInstalledPackages(0);
		CommonString.InstalledAppList1.clear();
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo p = packages.get(i);
			CommonString.InstalledAppList1.add(p.packageName);
		}

	}
}
