package alberen.sdk;

import android.content.Context;
import android.database.Cursor;

// SKELETON: to be written (issue 6)
public class ImagePathUrlTable {
	public ImagePathUrlTable(Context context) {}
	public Cursor getAd1(String kind, String zoneId) { return null; }
	public Cursor getMetaCreativeFromUrl(String md5) { return null; }
	public void updateCounter(String bannerId) {}
	public void insertINZoneTable(String zoneId, int a, int b) {}
	public void fetchMyRowid(Context context, Profile profile) {}
}
