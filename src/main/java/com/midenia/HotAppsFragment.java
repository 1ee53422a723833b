/*
 * Shows the apps stored in the local database under the first base category and opens a detail
 * fragment for a tapped row. onCreateView logs a screen view, refreshes the shared list of
 * installed package names, opens the database, keeps the first base id in id and binds the getApps
 * rows to the list. onItemClick re-runs the same query with that id to find the tapped row. The
 * database is opened in onCreateView and onResume and closed in onPause, so clicks rely on it
 * being open between those calls.
 */
package com.midenia;

import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.midenia.delegates.Registration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotAppsFragment extends Fragment implements AdapterView.OnItemClickListener {

	Description fragment;
	Registration contact;
	AlberenDb db;
	Cursor c;
	String id;
	ArrayList<String> maincat = new ArrayList<String>();
	ArrayList<String> mainid = new ArrayList<String>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Google Analytics Tracking
		Tracker t = new SmartfaceLock().getTracker(SmartfaceLock.TrackerName.APP_TRACKER, getActivity());
		t.setScreenName("Avaliable App");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		View rootView = inflater.inflate(R.layout.select_app_list, container,
				false);
		// Keeps this instance, with db and id, across configuration changes, but onCreateView
		// still runs again for each new view and reopens the database.
		setRetainInstance(true);
		// Runs before any database work, so the shared installed-package list is filled even when
		// the database setup below fails.
		getListOfApp();

		try {
			fragment = new Description(getActivity());
			db = new AlberenDb(getActivity());
			db.open();
			BaseGetterSetter baseobj = db.getBaseMaserData();
			maincat = baseobj.getBasename();
			mainid = baseobj.getBaseid();
			// An empty base list throws here; the catch swallows it and the view is returned with
			// no adapter, showing an empty list.
			id = mainid.get(0);
			ListView listView = (ListView) rootView.findViewById(R.id.list1);
			
			MyListAdapter adapter = new MyListAdapter(getActivity(),
					db.getApps(id, true, false, false));
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(this);
		} catch (Exception e) {

		}
		return rootView;
	}
	

	@Override
	public void onPause() {
		// db is set only inside the try in onCreateView. If the AlberenDb constructor threw,
		// db is null here and in onResume.
		db.close();
		super.onPause();
	}

	@Override
	public void onResume() {
		db.open();
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		try {
			MainActivity.backButton=true;
			FragmentManager ft = getActivity().getSupportFragmentManager();
			ft.beginTransaction();
			// Runs the same query as the adapter so that position points at the same row, provided
			// the stored apps did not change since the list was bound.
			HashMap<String, String> mapData = (HashMap<String, String>) db
					.getApps(id, true, false, false).get(position);
			Bundle arguments = new Bundle();

			// Every value is read with toString(), so a missing key throws NullPointerException,
			// the catch prints it and no detail screen opens.
			arguments.putString("app_id", mapData.get("key_appid")
					.toString());
			arguments.putString("app_id", mapData.get("key_appid")
					.toString());
			arguments.putString("app_name",
					mapData.get("key_appname").toString());
			arguments.putString("img_logo",
					mapData.get("key_logurl").toString());
			arguments.putString("screenshot_url",
					mapData.get("key_screnshoturl").toString());
			arguments.putString("ratingPoint",
					mapData.get("key_ratingpts").toString());
			arguments.putString("rating",
					mapData.get("key_rating").toString());
			arguments.putString("size", mapData.get("key_size").toString());
			arguments.putString("description",
					mapData.get("key_description").toString());
			arguments.putString("installs",
					mapData.get("key_installs").toString());
			arguments.putString("downloadUrl",
					mapData.get("key_downloadurl").toString());
		
			arguments.putString("pkgname",mapData.get("key_packgenmae").toString());
			arguments.putString("dev_name",mapData.get("key_devname").toString());
			arguments.putString("key_info",mapData.get("key_info").toString());
			arguments.putString("point",mapData.get("key_rupee").toString());
			
			arguments.putString("key_cat",mapData.get("key_cat").toString());
			arguments.putString("key_cat_url",mapData.get("key_cat_url").toString());
			arguments.putString("point",mapData.get("key_rupee").toString());
			arguments.putString("isttext",mapData.get("key_installtext").toString());
			
			// Each tap opens a new Description, since an added one takes no new arguments.
			fragment = new Description(getActivity());
			fragment.setArguments(arguments);

			if (fragment != null) {
				FragmentManager fragmentManager = getFragmentManager();

				// add leaves the current content in content_frame and puts the new Description
				// over it instead of replacing it.
				fragmentManager.beginTransaction()
						.add(R.id.content_frame, fragment).commit();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a fresh list of the package name of every installed package and stores it in the
	 * shared CommonString field; flag 0 asks for no extra package details, and getActivity() must
	 * be non-null, as it is while onCreateView runs.
	 */
	public void getListOfApp() {

		// to get a list of installed apps.
		@SuppressWarnings("deprecation")
		List<PackageInfo> packages = getActivity().getPackageManager()
				.getInstalledPackages(0);
		CommonString.InstalledAppList = new ArrayList<String>();
		CommonString.InstalledAppList.clear();
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo p = packages.get(i);
			CommonString.InstalledAppList.add(p.packageName);

		}
	}

	

}
