package alberen.sdk;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One tracking hit, run on the ThreadPool: a GET of the URL with its tags replaced. A hit that
 * fails (no answer or not 2xx) is kept in the queue, which the SDK's next cycle sends.
 */
public class RequestProcessor implements Runnable {

	String strUrl, strType, strLocation;
	String className = "RequestProcessor";

	public RequestProcessor(String url, String type, String location) {
		strUrl = url;
		strType = type;
		strLocation = location;
	}

	public void run() {
		LogFile.logThread(className, "Start run M");
		if (!hit(strUrl, strLocation)) {
			// A failed hit is queued with count "1". This needs appContext, which init sets.
			new QuequeManager(AlberenConstants.appContext).addQuequeUrl(strType, "1", strUrl, strLocation);
		}
		LogFile.logThread(className, "end run M");
	}

	/** Sends the hit with its location; true when the server answered 2xx. */
	static boolean hit(String url, String location) {
		HttpURLConnection connection = null;
		try {
			// Tag values are already URL-encoded. quote then handles raw characters left in the
			// URL itself.
			connection = (HttpURLConnection) new URL(quote(TagReplace.tagReplace(url, location))).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			int code = connection.getResponseCode();
			// Any answer outside 2xx counts as a failure and gets queued.
			return code >= 200 && code < 300;
		} catch (Exception e) {
			LogFile.log("e", "hit failed " + url + " : " + e, "RequestProcessor", 0);
			return false;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	/** Quotes what a URL may not carry as it is (spaces, braces...), as the device's HTTP stack does. */
	static String quote(String url) {
		StringBuilder out = new StringBuilder();
		// Bytes are signed, so every non-ASCII byte is <= ' ' and gets escaped. b & 0xff gives its
		// unsigned value, so "é" becomes %C3%A9 and a space becomes %20.
		for (byte b : url.trim().getBytes(StandardCharsets.UTF_8)) {
			// '%' is not quoted, so escapes already in the URL stay as they are.
			if (b <= ' ' || "\"<>\\^`{|}".indexOf(b) >= 0)
				out.append(String.format("%%%02X", b & 0xff));
			else
				out.append((char) b);
		}
		return out.toString();
	}
}
