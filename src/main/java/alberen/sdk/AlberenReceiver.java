/*
 * Receives broadcasts, releasing the shared media player on phone-state changes and restoring the
 * publisher id. When the service flag is set, it also starts the SDK after a short delay. The
 * publisher id comes from the "pID" preference first, then from a text file in public Downloads
 * named after the md5 of the package name.
 */
package alberen.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class AlberenReceiver extends BroadcastReceiver {

	ImagePathUrlTable imagePathUrlTable;
	String className="AlberenReceiver";
	public AlberenReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogFile.logThread(className, "Start onReceive R");

		if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
			if (AlberenConstants.mp != null) {
				AlberenConstants.mp.release();
			}
		}

		try {

			String strPId = PreferenceManager
					.getDefaultSharedPreferences(context).getString("pID", "");
			if (strPId.length() > 0) {
				AlberenConstants.strPublisherId = strPId;
			}
			imagePathUrlTable = new ImagePathUrlTable(context);
		} catch (Exception e) {

		}

		// Sits outside the try, so the file fallback still runs if reading preferences fails. It
		// applies only when neither the preference nor an earlier value has set the id.
		if (AlberenConstants.strPublisherId.length() < 1) {
			AlberenConstants.strPublisherId = readPublisherId(context);
		}

		// Stored statically so later code, such as the impression network check, has a context.
		AlberenConstants.appContext = context;
		if (AlberenConstants.isServiceRunning) {
			AlberenConstants.urlSet();
			final AlberenAdSDK adSDK = new AlberenAdSDK();
			long SDK_START_DELAY = 100L;
			// new Handler() binds to the calling thread's looper, which is the main thread for
			// onReceive, so run executes there after 100 ms. The Thread is only used as a Runnable
			// and is never started.
			new Handler().postDelayed(new Thread() {
				@Override
				public void run() {
					adSDK.AlberenAdSDK(context);
				}
			}, SDK_START_DELAY);
		}
		LogFile.logThread(className, "End onReceive R");
	}

	/**
	 * Joins every line with '\n' and trims the result, so a one-line file yields the bare id. A
	 * missing file or a read error gives "".
	 */
	private String readPublisherId(Context context) {

		File root = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		File publisherIdFile = new File(root,
				Parameter.md5(context.getPackageName()) + ".txt");

		String pId = "";

		if (publisherIdFile.exists()) {
			StringBuilder text = new StringBuilder();
			try {
				BufferedReader br = new BufferedReader(new FileReader(publisherIdFile));
				String line;

				while ((line = br.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
				br.close();

				pId = text.toString();
			} catch (IOException e) {

			}

		}

		return pId.trim();
	}

}
