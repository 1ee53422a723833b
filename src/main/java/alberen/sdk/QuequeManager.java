package alberen.sdk;

import android.content.Context;

// SKELETON: to be written (issue 7)
public class QuequeManager {
	public QuequeManager(Context context) {}
	public void addQuequeUrl(String type, String count, String url, String location) {}
	public void sendQuequeUrls() {}
}
