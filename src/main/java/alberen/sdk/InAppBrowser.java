package alberen.sdk;

import android.app.Activity;
import android.content.Context;

// SKELETON: to be written (issue 6)
public class InAppBrowser extends Activity {
	public static void open(Context context, String url, boolean flag, String extra) {}
}
