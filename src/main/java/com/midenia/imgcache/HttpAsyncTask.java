package com.midenia.imgcache;

import android.content.Context;
import android.os.AsyncTask;

import com.midenia.CommonString;
import com.midenia.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import alberen.sdk.AlberenConstants;
import alberen.sdk.ImagePathUrlTable;
import alberen.sdk.Parameter;
import alberen.sdk.Profile;

/**
 * Asks the server for a profile id: posts this device's profile, as ReceiverAppHouse sends it
 * (form field d, the double Base64 of {"profile":{...}}), and keeps the id that comes back in the
 * "Profile_id" preferences and in MainActivity.pid.
 */
public class HttpAsyncTask extends AsyncTask<String, Void, String> {

	/**
	 * Read when the task is constructed, so AlberenConstants.appContext must be set before that.
	 */
	Context mContext = AlberenConstants.appContext;

	@Override
	protected String doInBackground(String... urls) {
		String result = "";
		try {
			Profile profile = new Profile();
			// Fills profile from the stored table before any of its fields is read below.
			new ImagePathUrlTable(mContext).fetchMyRowid(mContext, profile);

			JSONObject profileobject = new JSONObject();
			profileobject.accumulate("id", profile.getProject_id());
			String[] names = {"device_id", "os_id", "advertisement_id", "default_account_id", "wifi_mac_id"};
			String[] values = {profile.getDevice_id(), profile.getOs_id(), profile.getAdvertisement_id(),
					profile.getDefault_account_id(), profile.getWifi_mac_id()};
			for (int i = 0; i < names.length; i++) {
				// Missing, empty and literal "null" values are left out, so the server never gets
				// those keys.
				if (values[i] != null && !values[i].isEmpty() && !values[i].equalsIgnoreCase("null")) {
					profileobject.accumulate(names[i], values[i]);
				}
			}
			String main_tag = new JSONObject().accumulate("profile", profileobject).toString();

			HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
			// 3 s each for connect and read. A slow server ends in an empty result rather than an
			// id.
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(("d=" + URLEncoder.encode(Parameter.doubleBase64(main_tag), "UTF-8")).getBytes("UTF-8"));
			out.close();

			// Any other status leaves result empty, so onPostExecute stores nothing.
			if (conn.getResponseCode() == 200) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				for (String line; (line = reader.readLine()) != null;) {
					result += line;
				}
				reader.close();
			}
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Trimmed so a body of only whitespace counts as empty.
		return result.trim();
	}

	@Override
	protected void onPostExecute(String result) {
		// An empty answer keeps the previously stored id.
		if (result.length() > 0) {
			mContext.getSharedPreferences("Profile_id", Context.MODE_PRIVATE).edit()
					.putString(CommonString.KEY_profileid, result).commit();
			MainActivity.pid = result;
		}
	}
}
