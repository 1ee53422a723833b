package alberen.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Decides whether a link met in a web page leaves the WebView for another app.
 */
public class CheckIntentUtils {

	/** A deep link is any link whose scheme is not http or https, such as market:// or intent://. */
	public static boolean isDeepLink(String url) {
		String scheme = Uri.parse(url).getScheme();
		return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https");
	}

	public static boolean deviceCanHandleIntent(Context context, Intent intent) {
		// Flags 0: any matching activity counts.
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
