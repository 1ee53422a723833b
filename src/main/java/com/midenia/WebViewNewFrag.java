/*
 * Fragment that shows a URL in a script-enabled WebView with an "Android" bridge. It hands links
 * off the same way as the terms screen, keeping only CommonString.strBalanceUrl's host in place,
 * and uses the same shared progress dialog. Its button swaps in a new instance for
 * CommonString.how_to_redeem, and the static value flag tells that instance to hide its own
 * button. Page script can call showUrl to load another URL into a new instance or, for an
 * unregistered user, switch to ProfileClass and record that state in preferences.
 */
package com.midenia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import alberen.sdk.CheckIntentUtils;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class WebViewNewFrag extends Fragment {
	String url;
	// Takes the URL through the constructor. The no-argument one is for the system, which recreates
	// the fragment by itself without the URL. setRetainInstance keeps this instance across
	// configuration changes.
	public WebViewNewFrag() {
	}
	public WebViewNewFrag(String url) {
		this.url = url;
	}
	Fragment fragment;
	// Shared by all instances: 1 means the next view built is the how-to-redeem page, and
	// onCreateView resets it to 0 after hiding the button.
	static int value = 0;
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.webviewnew_frag,
				container, false);
		setRetainInstance(true);
		WebView browser=(WebView) rootView.findViewById(R.id.webkit);
        browser.getSettings().setJavaScriptEnabled(true);
		browser.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");
		browser.loadUrl(url);
		browser.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String arg1, String arg2,
										String arg3, long arg4) {
				try {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception e) {

				}

			}
		});
		browser.setWebViewClient(new WebViewClient() {

			// url here is the fragment's field, so any load error opens the fragment's start URL
			// in an external viewer.
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				try {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} catch (Exception e) {
					// ignore to prevent crash...
				}

			}

			// false keeps the load in this WebView; true blocks it here and hands it off only when
			// some app can take it.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (null == url) return false;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// Only the market server's pages load here, where script reaches the bridge; deep
				// links and other pages open in an app that handles them.
				if(!CheckIntentUtils.isDeepLink(url) && Uri.parse(CommonString.strBalanceUrl).getHost().equals(Uri.parse(url).getHost()))
					return false;
				if(CheckIntentUtils.deviceCanHandleIntent(getActivity(), intent))
					startActivity(intent);
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				// This dialog field is shared with other screens and is shown only if none is up,
				// so overlapping loads share one dialog.
				if (CommonString.prDialog == null) {
					CommonString.prDialog = ProgressDialog.show(
							getActivity(), null,
							"loading, please wait...");
					CommonString.prDialog.setCancelable(true);
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (CommonString.prDialog != null) {
					CommonString.prDialog.dismiss();
					CommonString.prDialog = null;
				}
				super.onPageFinished(view, url);
			}

		});
		

		Button btnHowRedeem = (Button) rootView.findViewById(R.id.btnHowRedeemnew);
		btnHowRedeem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Set before the transaction so the replacing instance's onCreateView sees 1.
				// Example: a tap sets value to 1, the new fragment hides its button and resets
				// value to 0, and a later fragment shows the button again.
				value = 1;
				fragment = new WebViewNewFrag(
						CommonString.how_to_redeem);

				if (fragment != null) {
					FragmentManager fragmentManager = getFragmentManager();
					// Replaces whatever is in content_frame; no back-stack entry is added, so Back
					// does not return to this page.
					fragmentManager
							.beginTransaction()
							.replace(R.id.content_frame, fragment)
							.commit();

				}

			}
		});

		// ----HiD Button On how to redeem page...
		if (value == 1) {
			// Reached only in the instance created by the button above; the reset right after
			// keeps later instances' buttons visible.
			btnHowRedeem.setVisibility(View.GONE);

			value = 0;
		}
		return rootView;
	}

	// A page still loading leaves the shared dialog on this screen's window: it goes with the view.
	@Override
	public void onDestroyView() {
		if (CommonString.prDialog != null) {
			CommonString.prDialog.dismiss();
			CommonString.prDialog = null;
		}
		super.onDestroyView();
	}

	// Bridge for page script; mContext is the hosting activity, which closeAndroidActivity
	// finishes after starting MainActivity.
	public class WebAppInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void closeAndroidActivity() {

            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);

            ((Activity) mContext).finish();

		}

		@JavascriptInterface
		public void showUrl(String url, String re, String registcheck) {

            // Both checks ignore case. Only redeem together with registered loads url in a new
            // WebViewNewFrag, unregistered loads ProfileClass whatever re is, and any other pair
            // does nothing. Example: ("u", "REDEEM", "Registered") opens a new page; ("u",
            // "redeem", "unknown") changes nothing.
            if (re.equalsIgnoreCase("redeem")
                    && registcheck.equalsIgnoreCase("registered")) {
                Fragment fragment = new WebViewNewFrag(url);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                // Both branches target R.id.replace, not the content_frame container used by the
                // button.
                fragmentTransaction.replace(R.id.replace, fragment);
                fragmentTransaction.commit();

            } else if (registcheck
                    .equalsIgnoreCase("unregistered")) {

                Fragment fragment = new ProfileClass(mContext);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                fragmentTransaction.replace(R.id.replace, fragment);
                fragmentTransaction.commit();

                // The "regist" preference keeps "unregistered" for code that reads it later; it is
                // written right after the transaction is committed.
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("regist", "unregistered");
                editor.commit();

            }

        }

	}



}
