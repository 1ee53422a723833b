package com.midenia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.midenia.db.AlberenDb;
import com.midenia.delegates.AppGetterSetter;
import com.midenia.delegates.JsonHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * First activity after the SDK's start: fetches the base, category, sub-category and app lists
 * into AlberenDb off the main thread, then opens the terms until "tnc" is stored, else
 * MainActivity. A section whose fetch fails keeps what was stored before.
 */
public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText(R.string.app_name);
		setContentView(title);

		// Network and database work stays off the main thread. Only the hand-off to the next
		// activity goes back to it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AlberenDb db = new AlberenDb(SplashScreen.this);
				db.open();
				// Each section has its own try, so a failed fetch or parse skips only that section
				// and the later ones still run.
				try {
					db.InsertBaseData(JsonHandler.baseJsonHandler(fetch(CommonString.base_master_url)));
					// Reads the static JsonHandler.basemapping right after the base parse, so this
					// must stay after the call above.
					db.InsertBaseMappingDaTA(JsonHandler.basemapping);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					db.InsertCatgData(JsonHandler.Catmaster(fetch(CommonString.cat_master_url)));
					db.InsertCatrMappingDaTA(JsonHandler.catrmapping);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					db.InsertSubcatData(JsonHandler.subact(fetch(CommonString.subcat_master_url)));
					db.InsertSubCatrappingDaTA(JsonHandler.submapping);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					AppGetterSetter apps = JsonHandler.AppJsonHandler(fetch(CommonString.app_master_url));
					// Both inserts take the same parsed apps.
					db.InsertAppdata(apps);
					db.InsertAppdata1(apps);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached whatever the fetches did, so the app opens even with no network.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// "tnc" is false until something stores it, so a first run always shows
						// the terms.
						boolean tnc = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this)
								.getBoolean("tnc", false);
						startActivity(new Intent(SplashScreen.this, tnc ? MainActivity.class : TermAndCondition.class));
						// Finished so that Back does not return to the splash.
						finish();
					}
				});
			}
		}).start();
	}

	/** The body of url; throws when it can't be had or is no JSON object, so nothing is stored. */
	static String fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Stops at end of stream (-1). read returns 0 only for an empty buffer, and this one
			// is 4096 bytes.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			String body = out.toString("UTF-8");
			// Parsed only so a body that is no JSON object throws. The parsed value is dropped.
			new JSONObject(body);
			return body;
		} finally {
			// Runs on return and on throw alike.
			connection.disconnect();
		}
	}
}
