package alberen.sdk;

// SKELETON: to be written (issues 6, 7)
public class DisplayAds {
	public static String strDownloadUrl = "";
	public static String strlocation = "";
	public static void initConstants() {}
	public static void SendExceptionReport(String exception, String method, String downloadUrl, String publisherId, String zoneId, String extra, String className, int lineNumber) {}
}
