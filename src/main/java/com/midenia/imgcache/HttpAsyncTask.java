package com.midenia.imgcache;

import android.os.AsyncTask;

// SKELETON: to be written (issue 5)
public class HttpAsyncTask extends AsyncTask<String, Void, String> {
	protected String doInBackground(String... urls) { return ""; }
}
