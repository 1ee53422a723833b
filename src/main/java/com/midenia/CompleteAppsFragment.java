/*
 * Lists the apps stored in the local database under the first base category and opens a detail
 * screen for the one that is tapped. When the view is created it records a screen view, refreshes
 * the shared list of installed package names, opens the database and binds an adapter to the
 * result of one query. Each tap runs the same query again to find the tapped row. The database is
 * closed in onPause and reopened in onResume.
 */
package com.midenia;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import java.util.HashMap;
import java.util.List;

public class CompleteAppsFragment extends Fragment implements
        AdapterView.OnItemClickListener {

    /**
     * Parallel lists of base names and ids read from the base master table; only the first id is
     * used.
     */
    ArrayList<String> maincat = new ArrayList<String>();
    ArrayList<String> mainid = new ArrayList<String>();
    AlberenDb db;
    /**
     * Base id whose apps are listed; onItemClick reuses it so the tap runs the same query as the
     * adapter.
     */
    String id;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        Tracker t = new SmartfaceLock().getTracker(SmartfaceLock.TrackerName.APP_TRACKER, getActivity());
        t.setScreenName("Complete App");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        View rootView = inflater
                .inflate(R.layout.select_app_list, container, false);
        setRetainInstance(true);
        // Refreshes the shared installed-package list before the database query below runs.
        getListOfApp();

        ListView listView = (ListView) rootView.findViewById(R.id.list1);

        // Any failure in this block, including an empty base table where get(0) throws, is
        // swallowed and leaves the list without an adapter.
        try {
            db = new AlberenDb(getActivity());
            db.open();
            BaseGetterSetter baseobj = db.getBaseMaserData();
            maincat = baseobj.getBasename();
            mainid = baseobj.getBaseid();
            id = mainid.get(0);
            MyListAdapter adapter = new MyListAdapter(getActivity(),
                    db.getInstApps(id, true, false, false));
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);

        } catch (Exception e) {

        }
        return rootView;
    }

    @Override
    public void onPause() {
        // Closes the connection opened in onCreateView; onResume reopens it.
        db.close();
        super.onPause();
    }

    @Override
    public void onResume() {
        db.open();
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        try {
            Intent intent = new Intent(getActivity(), Description.class);

            // Runs the query again and takes the row at the tapped position, which matches only
            // while the query returns the same rows in the same order as when the adapter was
            // built. The map keys are literal strings such as "key_appid", not the column names in
            // CommonString.
            HashMap<?, ?> map = (HashMap<?, ?>) db.getInstApps(id, true, false, false).get(position);
            intent.putExtra("app_id",
                    map.get("key_appid").toString());
            intent.putExtra("app_name",
                    map.get("key_appname").toString());
            intent.putExtra("img_logo",
                    map.get("key_logurl").toString());
            intent.putExtra("screenshot_url",
                    map.get("key_screnshoturl").toString());
            intent.putExtra("ratingPoint",
                    map.get("key_ratingpts").toString());
            intent.putExtra("rating",
                    map.get("key_rating").toString());
            intent.putExtra("size",
                    map.get("key_size").toString());
            intent.putExtra("description",
                    map.get("key_description").toString());
            intent.putExtra("installs",
                    map.get("key_installs").toString());
            intent.putExtra("downloadUrl",
                    map.get("key_downloadurl").toString());
            intent.putExtra("pkgname",
                    map.get("key_packgenmae").toString());
            intent.putExtra("dev_name",
                    map.get("key_devname").toString());
            // A missing key makes toString throw, and the catch only prints the stack trace, so no
            // detail screen opens.
            intent.putExtra("point", map.get("key_rupee").toString());
            intent.putExtra("isttext", map.get("key_installtext").toString());
            intent.putExtra("key_info", map.get("key_info").toString());
            intent.putExtra("key_cat", map.get("key_cat").toString());
            intent.putExtra("key_cat_url", map.get("key_cat_url").toString());
            MainActivity.backButton = true;
            Description fragment = new Description(getActivity());
            fragment.setArguments(intent.getExtras());
            // add, not replace, puts the detail fragment on top of the list in the same container,
            // so the list fragment stays attached underneath.
            getFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Rebuilds CommonString.InstalledAppList from the package manager: it clears the list, then
     * adds one package name per installed package in the order returned.
     */
    public void getListOfApp() {

        PackageManager pm = getActivity().getPackageManager();
        List<PackageInfo> packs = pm.getInstalledPackages(0);
        CommonString.InstalledAppList.clear();
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            String pname = p.packageName;

            CommonString.InstalledAppList.add(pname);

        }

    }
}
