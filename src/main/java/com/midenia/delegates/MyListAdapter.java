/*
 * Binds list rows from an ArrayList of HashMap<String, String>, one map per row. getView reuses a
 * recycled row or inflates coustom_list_view, then fills its texts from the map. It passes the
 * logo and category image URLs to an ImageLoder, sets two asset fonts, and stores the row's
 * install text in the default SharedPreferences. Any exception during binding is printed, and the
 * row is returned as filled so far.
 */
package com.midenia.delegates;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midenia.R;
import com.midenia.imgcache.ImageLoder;

import java.util.ArrayList;
import java.util.HashMap;

public class MyListAdapter extends BaseAdapter {

	Context mContext;
	ArrayList arrayList;
	ImageLoder imgeloader;

	public MyListAdapter(Context context, ArrayList al) {
		mContext = context;
		arrayList = al;
		imgeloader = new ImageLoder(context);

	}

	@Override
	public int getCount() {

		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return arrayList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// A recycled view already has the same child ids, so only a null convertView needs
			// inflating; the steps below then overwrite its contents for this position.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.coustom_list_view,
						null);

			}
			ImageView imageApp = (ImageView) convertView
					.findViewById(R.id.imageApp);
			TextView tvApp_name = (TextView) convertView
					.findViewById(R.id.tvApp_name);
			TextView tvApp_key_apptype = (TextView) convertView
					.findViewById(R.id.tvApp_Catagory);
			TextView tvApp_rupee = (TextView) convertView
					.findViewById(R.id.tvApp_rupee);
			RelativeLayout button1 = (RelativeLayout) convertView
					.findViewById(R.id.button1);
			
			TextView installview = (TextView) convertView
					.findViewById(R.id.InstallView);

			ImageView imageView1 = (ImageView) convertView
					.findViewById(R.id.imageView1);

			// Every element must be a HashMap with the keys key_installtext, key_logurl,
			// key_appname, key_cat, key_cat_url and key_rupee. For a missing key, get returns null
			// and toString throws, so binding stops at that point.
			HashMap<String, String> map = (HashMap<String, String>) arrayList
					.get(position);

			// Set the results into TextViews

			String installltext = map.get("key_installtext").toString();
			String logurl = map.get("key_logurl").toString();
			String key_appname = map.get("key_appname").toString();
			String key_apptype = map.get("key_cat").toString();
			String key_cat_url = map.get("key_cat_url").toString();
			String key_point = map.get("key_rupee").toString();
			if(installltext!=null){
				installview.setText(installltext.toUpperCase());
			}
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			// Written under "isttext" on every bind, and commit saves it synchronously, so the
			// stored value is the install text of whichever row was bound last.
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("isttext", installltext);
			edit.commit();
			
			tvApp_name.setText(key_appname);
			tvApp_key_apptype.setText(key_apptype);
			tvApp_rupee.setText(key_point);
			imgeloader.DisplayImage(logurl, imageApp);
			imgeloader.DisplayImage(key_cat_url, imageView1);
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
					"Raleway-Medium_0.ttf");
			tvApp_key_apptype.setTypeface(tf);

			Typeface tf1 = Typeface.createFromAsset(mContext.getAssets(),
					"Raleway-Bold_0.ttf");
			tvApp_name.setTypeface(tf1);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
