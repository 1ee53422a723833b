package alberen.sdk;

import android.app.Activity;
import android.content.Context;

// SKELETON: to be written (issue 6)
public class AlberenAdSDK {
	public static String resMassage = "";
	public void init(Activity activity) {}
	public void showAd(Activity activity) {}
	public void AlberenAdSDK(Context context) {}
	public static void OnVideoChecked(String event) {}
}
