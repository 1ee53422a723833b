package alberen.sdk;

import android.util.Log;

/**
 * The SDK's log. Each level prints only while its flag in AlberenConstants is on; the runtime
 * config's debug mode turns them all on.
 */
public class LogFile {

	public static void logThread(String className, String message) {
		if (AlberenConstants.flagdebug) {
			// The thread name shows whether the call ran on the main thread or the cycle's.
			Log.d(className, message + " [" + Thread.currentThread().getName() + "]");
		}
	}

	public static void log(String level, String message, String className, int lineNumber) {
		String text = message + " (line " + lineNumber + ")";
		// The level is matched case-insensitively; an unknown level prints nothing.
		if (level.equalsIgnoreCase("e") && AlberenConstants.flagerror) {
			Log.e(className, text);
		} else if (level.equalsIgnoreCase("w") && AlberenConstants.flagwarning) {
			Log.w(className, text);
		} else if (level.equalsIgnoreCase("i") && AlberenConstants.flaginfo) {
			Log.i(className, text);
		} else if (level.equalsIgnoreCase("d") && AlberenConstants.flagdebug) {
			Log.d(className, text);
		}
	}
}
