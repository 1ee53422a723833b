package alberen.sdk;

/**
 * The SDK's display-wide state: the creative being shown (strDownloadUrl), the location of the
 * last opportunity ({bannerlocation}), the first run's defaults and the crash reports.
 */
public class DisplayAds {
	public static String strDownloadUrl = "";
	public static String strlocation = "";
	/**
	 * The SDK-wide defaults that the first run's config row takes and that are known only once the
	 * URLs are set; what the publisher set stays as it is.
	 */
	public static void initConstants() {
		// Makes the first run's row store BaseUrl as runtime_base_url.
		AlberenConstants.strRuntimeBaseURL = AlberenConstants.BaseUrl;
	}
	/**
	 * When the runtime config turns crash tracking on, sends the report's fields to Crash_url as a
	 * hit; otherwise nothing.
	 */
	public static void SendExceptionReport(String exception, String method, String downloadUrl, String publisherId, String zoneId, String extra, String className, int lineNumber) {
		if (!AlberenConstants.isCrashTrackingActive)
			return;
		try {
			String[] fields = { "exception", exception, "method", method, "download_url", downloadUrl, "publisher_id", publisherId,
					"zone_id", zoneId, "extra", extra, "class", className, "line", "" + lineNumber };
			StringBuilder url = new StringBuilder(AlberenConstants.Crash_url);
			// fields alternate name and value, so i steps by 2. The first pair opens the query
			// with "?".
			for (int i = 0; i < fields.length; i += 2) {
				url.append(i == 0 ? "?" : "&").append(fields[i]).append("=")
						.append(java.net.URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
			}
			// Any failure is swallowed, so a crash report never throws back into the caller.
			ThreadPool.getExecutorThread().execute(new RequestProcessor(url.toString(), "Crash", ""));
		} catch (Exception e) {
		}
	}
}
