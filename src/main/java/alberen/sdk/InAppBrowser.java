/*
 * open puts the URL in the "url" extra and starts this activity, whose onCreate loads that URL
 * into a JavaScript-enabled WebView.
 */
package alberen.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The SDK's browser: shows an ad or a click URL in a WebView inside the app.
 */
public class InAppBrowser extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links clicked in the page then load in this WebView rather than in another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	public static void open(Context context, String url, boolean flag, String extra) {
		Intent intent = new Intent(context, InAppBrowser.class).putExtra("url", url);
		// A non-Activity context, such as the application one, can only start an activity in a new
		// task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
