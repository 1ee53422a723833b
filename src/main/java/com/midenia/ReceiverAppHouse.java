/*
 * Reacts to charger-connect and package broadcasts. Every broadcast first goes to a Tracker, and a
 * charger connection records today's day of month in default preferences. Package removals and
 * additions are handled on a new thread. For an added package, the install time is stored in
 * AlberenDb; when that update returns 1, an HttpAsyncTask starts, which builds profile data, the
 * app's label and package, and a stored click/install record, then posts them as form fields. The
 * package name and label reach the task only through the fields appPackage and appName, which the
 * thread sets before it starts the task.
 */
package com.midenia;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;

import com.mobileapptracker.Tracker;
import com.midenia.db.AlberenDb;
import com.midenia.delegates.AppGetterSetter;
import com.midenia.delegates.TimeSql;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

import alberen.sdk.ImagePathUrlTable;
import alberen.sdk.Parameter;
import alberen.sdk.Profile;

public class ReceiverAppHouse extends BroadcastReceiver {

	Date installTime;
	String app_name;
	long installed;
	long installed1;
	MainActivity main;
	Context mContext;
	/**
	 * HTTP status of the latest post, or -1 until a response arrives; read only inside POST to
	 * choose between reading the body and posting again.
	 */
	int byteResponse = -1;
	long clicktime;
	static String Done = null;
	String click_time;
	AppGetterSetter app;
	TimeSql time2;
	String localTime1;
	/**
	 * These are set on the worker thread for each added or removed package and read later by
	 * HttpAsyncTask.POST. An empty string is their initial value and makes POST leave that key
	 * out.
	 */
	String appPackage = "";
	String fullAppName = "";
	String appName = "";
	AppGetterSetter objapp;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Kept for HttpAsyncTask, which needs a context to load profile data and open the database
		// after onReceive has returned.
		mContext = context;

		final AlberenDb db = new AlberenDb(context);
		app = new AppGetterSetter();
		main = new MainActivity();
		time2 = new TimeSql();
		Tracker tracker=new Tracker();
	
		// The tracker sees every broadcast, before and regardless of the action checks below.
		tracker.onReceive(context, intent);

		if (intent.getAction().equals(
				"android.intent.action.ACTION_POWER_CONNECTED")) {

			try {

				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(context);

				String date = prefs.getString("DateNotifiacty", null);

				String cytime = getCalender();

				// The first charge ever stores the placeholder "50", which no two-digit day (01 to
				// 31) can equal, so the next charge always overwrites it. Example: first charge
				// stores "50"; a charge on the 7th finds "50" is not "07" and stores "07"; later
				// charges that day match and write nothing.
				if (date == null) {

					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("DateNotifiacty", "50");

					editor.commit();
				} else if (!date.equals(cytime)) {

					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("DateNotifiacty", cytime);

					editor.commit();

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Database and network work runs on this new thread; onReceive returns as soon as it
		// starts, without waiting for it.
		Thread reqThread = new Thread(new Runnable() {

			public void run() {
				try {

					if (intent.getAction().equals(
							"android.intent.action.PACKAGE_INSTALL")) {

						// nothing is done for PACKAGE_INSTALL

					} else if (intent.getAction().equals(
							"android.intent.action.PACKAGE_REMOVED")) {

						// The data URI has the form "package:<name>", so removing the scheme
						// prefix leaves the bare package name passed to the database.
						fullAppName = intent.getData().toString();
						appPackage = fullAppName.replace("package:", "");

						db.updateRemoveStatus(appPackage);

					} else if (intent.getAction().equals(
							"android.intent.action.PACKAGE_ADDED")) {

						fullAppName = intent.getData().toString();
						appPackage = fullAppName.replace("package:", "");

						try {
							// firstInstallTime is in epoch milliseconds; this local shadows the
							// field of the same name, which is not written here.
							long installed = mContext.getPackageManager()
									.getPackageInfo(appPackage, 0).firstInstallTime;

							DateFormat format = new SimpleDateFormat("HH:mm a");
							installTime = new Date(installed);
							format.format(installTime);
							// The time is saved as decimal text, e.g. 1700000000000 becomes
							// "1700000000000". Only a return of 1 from this update leads to the
							// post below.
							int a = db.updateInstallTime(appPackage, installed
									+ "");
							db.updateAppmaster(appPackage);

							if (a == 1) {
								PackageManager pm = mContext
										.getPackageManager();
								ApplicationInfo ai;
								try {
									// A package that is already gone yields no ApplicationInfo,
									// and the label then falls back to "???".
									ai = pm.getApplicationInfo(appPackage, 0);
								} catch (final PackageManager.NameNotFoundException e) {
									ai = null;
								}
								appName = (String) (ai != null ? pm
										.getApplicationLabel(ai) : "???");
								// The task posts to this fixed URL; the package name and label
								// travel through fields, not task arguments.
								String url = CommonString.p1_php_url;

								HttpAsyncTask mtask = new HttpAsyncTask();
								mtask.execute(url);
							}

						} catch (PackageManager.NameNotFoundException ne) {
							// Thrown by getPackageInfo when the package cannot be found; then
							// nothing is stored or sent.
							ne.printStackTrace();
						}

					}
					
				} catch (Exception e) {
					// Any other failure, such as an intent without data, is only printed.
					e.printStackTrace();
				}
			}
		});

		reqThread.start();

	}

	/**
	 * Builds a two-button dialog whose buttons both just dismiss it. The system-alert window type
	 * lets it appear from a receiver context, which has no activity window; Android shows such
	 * windows only for apps holding the system-alert-window permission.
	 */
	private void createAndShowAlertDialog(Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle("App installled");

		builder.setPositiveButton(android.R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		builder.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog dialog = builder.create();

		dialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		dialog.show();
	}

	/**
	 * Runs POST on the AsyncTask background thread with the first URL argument; onPostExecute
	 * ignores the returned body.
	 */
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {

			return POST(urls[0]);
		}

		@Override
		protected void onPostExecute(String result) {

        }

        /**
         * Builds the payload from a Profile filled by ImagePathUrlTable, the appName and
         * appPackage fields, and TimeSql row "1" from AlberenDb, then sends it as two form fields,
         * d and d1. Returns the response body on HTTP 200, or "" on any other status or any
         * exception.
         */
        public String POST(String url) {

            InputStream inputStream = null;
            String result = "";

            try {
                Profile profile = new Profile();

                ImagePathUrlTable imagePathUrlTable = new ImagePathUrlTable(
                        mContext);
                // Fills profile in place; every later read of profile depends on this call.
                imagePathUrlTable.fetchMyRowid(mContext, profile);

                HttpClient httpClient;
                HttpPost httpPost;
                httpPost = new HttpPost(url);

                Log.d("alex test", url);

                JSONObject profileobject;

                // PROFILE
                {
                    profileobject = new JSONObject();

                    // id is added unconditionally; each other key below passes a filter first.
                    profileobject.accumulate("id", profile.getProject_id());

                    try {
                        // A key is added only if its value is non-empty and not the text "null" in
                        // any letter case. A null value throws inside the try, and the key is
                        // silently left out. Example: device_id "NULL" or "" gives no device_id
                        // key.
                        if (!(profile.getDevice_id().toString()
                                .equalsIgnoreCase("null"))
                                && !profile.getDevice_id().isEmpty()) {
                            profileobject.accumulate("device_id",
                                    profile.getDevice_id());
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!(profile.getOs_id().toString()
                                .equalsIgnoreCase("null"))
                                && !profile.getOs_id().isEmpty()) {
                            profileobject.accumulate("os_id",
                                    profile.getOs_id());
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!(profile.getAdvertisement_id().toString()
                                .equalsIgnoreCase("null"))
                                && !profile.getAdvertisement_id().isEmpty()) {
                            profileobject.accumulate("advertisement_id",
                                    profile.getAdvertisement_id());
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!(profile.getDefault_account_id().toString()
                                .equalsIgnoreCase("null"))
                                && !profile.getDefault_account_id()
                                .isEmpty()) {
                            profileobject.accumulate("default_account_id",
                                    profile.getDefault_account_id());
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!(profile.getWifi_mac_id().toString()
                                .equalsIgnoreCase("null"))
                                && !profile.getWifi_mac_id().isEmpty()) {
                            profileobject.accumulate("wifi_mac_id",
                                    profile.getWifi_mac_id());
                        }
                    } catch (Exception e) {
                    }

                }

                // DEVICE

                JSONObject deviceobject;
                // Collects OS and hardware fields under the same null and empty rule as the
                // profile block.
                deviceobject = new JSONObject();
                {

                    try {
                        if (!(profile.getOs_name().toString()
                                .equalsIgnoreCase("null"))
                                && !profile.getOs_name().isEmpty()) {
                            deviceobject.accumulate("os_name",
                                    profile.getOs_name());
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!(profile.getOs_version().toString()
                                .equalsIgnoreCase("null"))
                                && !profile.getOs_version().isEmpty()) {
                            deviceobject.accumulate("os_version",
                                    profile.getOs_version());
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!(profile.getBrand().toString()
                                .equalsIgnoreCase("null"))
                                && !profile.getBrand().isEmpty()) {
                            deviceobject.accumulate("brand",
                                    profile.getBrand());
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!(profile.getModel().toString()
                                .equalsIgnoreCase("null"))
                                && !profile.getModel().isEmpty()) {
                            deviceobject.accumulate("model",
                                    profile.getModel());
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!(profile.getManufacturer().toString()
                                .equalsIgnoreCase("null"))
                                && !profile.getManufacturer().isEmpty()) {
                            deviceobject.accumulate("manufacturer",
                                    profile.getManufacturer());
                        }
                    } catch (Exception e) {
                    }

                }

                AlberenDb db = new AlberenDb(mContext);
                TimeSql timez = new TimeSql();
                
                // Row "1" holds the stored click and install record; its package name is also the
                // one passed to updateStatus below.
                timez = db.getTimeSqlData("1");
                List<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>();

                nameValuePairs1.add(new BasicNameValuePair("ckt", timez.getClicktime()));

                nameValuePairs1.add(new BasicNameValuePair("int", timez.getInstalltime()));

                nameValuePairs1.add(new BasicNameValuePair("pkg", timez.getPkgname()));

                nameValuePairs1.add(new BasicNameValuePair("click_url", timez.getClickurl()));

                nameValuePairs1.add(new BasicNameValuePair("checksum", timez.getMd5()));

                // This is the list's text form: each BasicNameValuePair prints as name=value
                // inside brackets, e.g. "[ckt=..., int=..., pkg=..., click_url=...,
                // checksum=...]".
                String main_tag1 = nameValuePairs1.toString();

                // ADDED APPS

                JSONObject appsobject;

                appsobject = new JSONObject();

                // installed app

                try {
                    // The label and package are added only when the worker thread has set them to
                    // something other than their initial empty strings.
                    if (!(appName.equalsIgnoreCase(""))) {
                        appsobject.accumulate("name", appName);
                    }

                    if (!(appPackage.equalsIgnoreCase(""))) {
                        appsobject
                                .accumulate("package_name", appPackage);
                    }

                } catch (Exception e) {

                }

                // main_tag
                JSONObject connectiontagobject;
                connectiontagobject = new JSONObject();
                // An empty JSONObject prints as "{}", which is how empty sections are skipped. If
                // both sections are empty, main_tag is "{}".
                if (!(profileobject.toString().equals("{}"))) {
                    connectiontagobject.accumulate("profile", profileobject);
                }
                if (!(appsobject.toString().equals("{}"))) {
                    connectiontagobject.accumulate("installed_app",
                            appsobject);
                }

                String main_tag = connectiontagobject.toString();

                // Encode the data
                List nameValuePairs;
                nameValuePairs = new ArrayList<NameValuePair>(
                        2);

                // d carries the JSON text and d1 the list text. Each passes through
                // Parameter.doubleBase64 and is then form-encoded by UrlEncodedFormEntity.
                nameValuePairs.add(new BasicNameValuePair("d",Parameter
                        .doubleBase64(main_tag)));
                nameValuePairs.add(new BasicNameValuePair("d1",Parameter
                        .doubleBase64(main_tag1)));

                // This runs before the request, so the row is marked whatever the server answers;
                // only an exception thrown earlier skips it.
                db.updateStatus(timez.getPkgname());

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Uses the runtime's default http.agent property as the User-Agent.
                httpPost.setHeader("User-Agent", System.getProperty("http.agent"));

                // Making a request to url and getting response

                HttpParams httpParameters = new BasicHttpParams();
                // The connect and read timeouts are both 3000 ms. A timeout throws, lands in the
                // catch and starts no new post.
                int timeoutConnection = 3000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                int timeoutSocket = 3000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                httpClient = new DefaultHttpClient(httpParameters);

                BasicHttpResponse httpResponse = (BasicHttpResponse) httpClient
                        .execute(httpPost);
                byteResponse = httpResponse.getStatusLine().getStatusCode();



                // Only status 200 reads the body. Any other status starts a new HttpAsyncTask
                // posting to p1_php_url, which rebuilds the payload and can take this branch
                // again.
                if (byteResponse == 200) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    inputStream = httpEntity.getContent();
                    if (inputStream != null)
                        result = convertInputStreamToString(inputStream);

                } else {

                    String url1 = CommonString.p1_php_url;

                    HttpAsyncTask mtask = new HttpAsyncTask();
                    mtask.execute(url1);

                }
                // Releases the client's connections; this is skipped when execute throws.
                httpClient.getConnectionManager().shutdown();

            } catch (Exception e) {

                e.printStackTrace();

            }

            // The result is an empty string unless a 200 response had a non-null body.
            return result;
        }

    }

    /**
     * Joins the lines with their line breaks removed, e.g. "a\nb\n" becomes "ab", then closes the
     * stream.
     */
    private static String convertInputStreamToString(InputStream inputStream)
            throws IOException {
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
        String result = "", line = "";
        while ((line = bufferedReader.readLine()) != null)

            result += line;

        inputStream.close();

        return result;

    }


    /**
     * Returns the two-digit day of month in the default time zone, e.g. "07" on the 7th, which
     * onReceive compares with the stored preference.
     */
    String getCalender() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd");
        String formattedDate = df.format(c.getTime());
        return formattedDate;

    }
}
