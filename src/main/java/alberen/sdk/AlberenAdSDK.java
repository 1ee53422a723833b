package alberen.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * The SDK's start. init keeps the publisher's settings, loads the stored runtime config at once
 * (so that showAd sees it) and runs the cycle off the main thread: the stored runtime config is
 * loaded, the fresh one fetched and saved, the creatives fetched and stored with their files, and
 * the queued hits sent. showAd shows the start zone's interstitial,
 * when the zone is active and one is stored, over the publisher's first activity.
 */
public class AlberenAdSDK {

	/** The reason sent with the SDK's requests ({reason}, rea). */
	public static String resMassage = "";
	String className = "AlberenAdSDK";

	public void init(Activity activity) {
		LogFile.logThread(className, "Start init M");
		final Context context = activity.getApplicationContext();
		AlberenConstants.appContext = context;
		// commit writes the publisher id synchronously, before init goes on.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pID", AlberenConstants.strPublisherId).commit();
		// Runs before the config load, because initializingRuntimeVariables takes BaseUrl as the
		// first run's runtime_base_url.
		AlberenConstants.urlSet();
		// The first requests carry "launch" as {reason}.
		resMassage = "launch";
		// Loaded here on the caller's thread so that a showAd right after init sees the stored
		// config without waiting for the cycle.
		new ParseRunTimeData(new RunTimeConfParamsTable(context)).initializingRuntimeVariables();
		AlberenAdSDK(context);
		LogFile.logThread(className, "end init M");
	}

	/** The cycle. Called on the main thread (init, AlberenReceiver's Handler), it moves to a thread of its own. */
	public void AlberenAdSDK(final Context context) {
		// On the main thread this call starts a thread that calls it again; there the check fails
		// and the network work runs.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					AlberenAdSDK(context);
				}
			}).start();
			return;
		}
		LogFile.logThread(className, "Start AlberenAdSDK M");
		try {
			RunTimeConfParamsTable runTimeConfParamsTable = new RunTimeConfParamsTable(context);
			ParseRunTimeData parseRunTimeData = new ParseRunTimeData(runTimeConfParamsTable);
			// The stored config is loaded before the fetch, because open reads its URLs and
			// strAdFetchTimeout.
			parseRunTimeData.initializingRuntimeVariables();
			runTimeConfParamsTable.updateRuntimeConfParamsTable(
					parseRunTimeData.parseRunTime(open(AlberenConstants.RuntimeConfigURL), new HashMap<String, String>()));

			// parseCreative fills the AlberenConstants vectors that the loop below reads.
			new ParseCreativeData().parseCreative(open(AlberenConstants.BaseUrl));
			ImagePathUrlTable imagePathUrlTable = new ImagePathUrlTable(context);
			// the vectors hold the creatives that are not "3rd", creative i at index i of each
			for (int i = 0; i < AlberenConstants.vBannerURL.size(); i++) {
				// A failed download is logged and skipped, so the other creatives are still
				// stored.
				try {
					imagePathUrlTable.insertCreative(i, creativeFile(context, AlberenConstants.vBannerURL.get(i), AlberenConstants.vContentType.get(i)));
				} catch (Exception e) {
					LogFile.log("e", "creative " + AlberenConstants.vBannerURL.get(i) + " : " + e, className, 0);
				}
			}
		} catch (Exception e) {
			LogFile.log("e", "AlberenAdSDK : " + e, className, 0);
		}
		// Outside the try, so queued hits are sent even when a fetch fails.
		new QuequeManager(context).sendQuequeUrls();
		LogFile.logThread(className, "end AlberenAdSDK M");
	}

	public void showAd(Activity activity) {
		LogFile.logThread(className, "Start showAd M");
		// A blank start zone falls back to the inter zone.
		String zoneId = AlberenConstants.strStartZoneId.trim().length() > 0 ? AlberenConstants.strStartZoneId : AlberenConstants.strInterZoneId;
		// Set for URLs filled by tagReplace(url); the opportunity hit below passes "start" itself.
		DisplayAds.strlocation = "start";
		ThreadPool.getExecutorThread().execute(new RequestProcessor(
				AlberenConstants.strOppurtunityUrl + "&rea=" + resMassage + "&zid=" + zoneId, "Opportunity", "start"));
		try {
			// A missing first activity is only logged, and the ad is still shown.
			activity.startActivity(new Intent(activity, Class.forName(AlberenConstants.strFirstActivityPath)));
		} catch (ClassNotFoundException e) {
			LogFile.log("e", "no first activity " + AlberenConstants.strFirstActivityPath, className, 0);
		}
		if (AlberenConstants.strIsStartZoneActive.equals("1")) {
			// opened after the first activity, so that the ad shows over it
			ImagePathUrlTable imagePathUrlTable = new ImagePathUrlTable(activity);
			// getAd1 orders by shown count, so moveToFirst picks the least shown creative.
			Cursor ad = imagePathUrlTable.getAd1("interstitial", zoneId);
			if (ad.moveToFirst()) {
				String path = ad.getString(ad.getColumnIndex("Creative_file_path"));
				// A path starting with "/" is a downloaded file. Text or "htmlPath-" values fall
				// back to the creative URL.
				InAppBrowser.open(activity, path.startsWith("/") ? "file://" + path : ad.getString(ad.getColumnIndex("image_url")), false, "");
				// image_log holds '|'-separated URLs, and empty parts are skipped.
				for (String url : ad.getString(ad.getColumnIndex("image_log")).split("\\|")) {
					if (url.length() > 0)
						ThreadPool.getExecutorThread().execute(new RequestProcessor(url, "LogUrl", "start"));
				}
				// The raised count moves this creative behind the others in getAd1's order.
				imagePathUrlTable.updateCounter(ad.getString(ad.getColumnIndex("image_bannerId")));
			}
			ad.close();
		}
		LogFile.logThread(className, "end showAd M");
	}

	public static void OnVideoChecked(String event) {
		LogFile.log("i", "event " + event, "AlberenAdSDK", 0);
	}

	static InputStream open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(TagReplace.tagReplace(url)).openConnection();
		// strAdFetchTimeout is in milliseconds and must be numeric; parseInt throws otherwise. 0
		// means no timeout.
		connection.setConnectTimeout(Integer.parseInt(AlberenConstants.strAdFetchTimeout));
		connection.setReadTimeout(Integer.parseInt(AlberenConstants.strAdFetchTimeout));
		return connection.getInputStream();
	}

	/**
	 * What DisplayBanners shows for a creative, from its content type: the path of the downloaded
	 * file for an image, the text in html for a text creative, "htmlPath-" and the Base64 of the
	 * page for an html one.
	 */
	static String creativeFile(Context context, String url, String contentType) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = open(url);
		byte[] buffer = new byte[4096];
		// read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		in.close();
		// html is tested before text, since "text/html" also starts with "text".
		if (contentType.toLowerCase().contains("html"))
			return "htmlPath-" + Base64.encodeToString(body.toByteArray(), Base64.NO_WRAP);
		if (contentType.toLowerCase().startsWith("text"))
			return "<html><body>" + body.toString("UTF-8") + "</body></html>";
		// The file is named by the URL's MD5, so the same URL always overwrites the same file.
		File file = new File(context.getFilesDir(), Parameter.md5(url));
		FileOutputStream out = new FileOutputStream(file);
		body.writeTo(out);
		out.close();
		return file.getPath();
	}
}
