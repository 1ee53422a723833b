/*
 * Shows the terms page from CommonString.tc in a script-enabled WebView with an "Android" bridge,
 * and records acceptance. Agree stores tnc=true in default preferences and moves on to
 * MainActivity; Cancel just closes the screen. Downloads, load errors, deep links and links to
 * other hosts go to other apps as ACTION_VIEW intents. A progress dialog held in the shared
 * CommonString.prDialog field covers each page load.
 */
package com.midenia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import alberen.sdk.CheckIntentUtils;

public class TermAndCondition extends Activity {
    String url ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.term_and_condition);

        url=CommonString.tc;

        Button btnAgree = (Button) findViewById(R.id.btnAgree);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        WebView browser;
        browser = (WebView) findViewById(R.id.webkit);
        browser.getSettings().setJavaScriptEnabled(true);
        // Page script reaches WebAppInterface as the global object Android, e.g.
        // Android.closeAndroidActivity().
        browser.addJavascriptInterface(new WebAppInterface(this), "Android");
        browser.loadUrl(url);
        browser.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String arg1, String arg2,
                                        String arg3, long arg4) {

                // A download link opens in a viewing app instead; failures such as having no
                // handler are ignored, so the screen stays open.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {

                }

            }
        });

        browser.setWebViewClient(new WebViewClient() {

            // Here url is the activity field, the terms URL, not failingUrl, so any load error
            // opens the whole terms page in an external viewer.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {

                }

            }

            // Returning false lets the WebView load the link here; returning true stops navigation
            // here, whether or not an app took the intent.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (null == url) return false;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Only the market server's pages load in place, where script reaches the bridge; deep
                // links and other pages open in an app that handles them.
                if(!CheckIntentUtils.isDeepLink(url) && Uri.parse(CommonString.tc).getHost().equals(Uri.parse(url).getHost()))
                    return false;
                // startActivity is called only when some app can handle the intent.
                if(CheckIntentUtils.deviceCanHandleIntent(TermAndCondition.this, intent))
                    startActivity(intent);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                // A second onPageStarted before onPageFinished finds the dialog already set and
                // shows no new one.
                if (CommonString.prDialog == null) {
                    CommonString.prDialog = ProgressDialog.show(
                            TermAndCondition.this, null,
                            "loading, please wait...");
                    CommonString.prDialog.setCancelable(true);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clearing the shared field lets the next load show a fresh dialog.
                if (CommonString.prDialog != null) {
                    CommonString.prDialog.dismiss();
                    CommonString.prDialog = null;
                }
                super.onPageFinished(view, url);
            }

        });

        btnAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // tnc=true is the stored acceptance. It is written synchronously with commit
                // before MainActivity starts.
                SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(TermAndCondition.this);
                SharedPreferences.Editor PrefEdit = preferenceManager.edit();

                PrefEdit.putBoolean("tnc",true) ;
                PrefEdit.commit();

                Intent i = new Intent(
                        TermAndCondition.this,
                        MainActivity.class);

                startActivity(i);
                // Finishing removes the terms screen, so Back from MainActivity does not return to
                // it.
                finish();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();

            }

        });

    }

    // A page still loading leaves the shared dialog on this screen's window: it goes with the screen.
    @Override
    protected void onDestroy() {
        if (CommonString.prDialog != null) {
            CommonString.prDialog.dismiss();
            CommonString.prDialog = null;
        }
        super.onDestroy();
    }
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;


        }

        @JavascriptInterface
        public void closeAndroidActivity() {


            Intent intent = new Intent(TermAndCondition.this, MainActivity.class);
            startActivity(intent);

            ((Activity) mContext).finish();

        }

        @JavascriptInterface
        public void url(String url) {


        }
    }




}
