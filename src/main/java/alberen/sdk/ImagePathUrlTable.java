package alberen.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

/**
 * The creative store: one row per creative of the ad network, with the file (or text, or html)
 * shown for it, its tracking URLs, its native fields and how often it was shown; and the zone
 * table, which records the zones that came with no creatives.
 */
public class ImagePathUrlTable {

	static final String TABLE = "image_path_url";
	static SQLiteOpenHelper helper;
	SQLiteDatabase db;
	String className = "ImagePathUrlTable";

	public ImagePathUrlTable(Context context) {
		// One helper per process, shared by every instance. The lock keeps two threads from both
		// creating it, and the application context keeps it from holding an activity.
		synchronized (ImagePathUrlTable.class) {
			if (helper == null) {
				helper = new SQLiteOpenHelper(context.getApplicationContext(), "alberen_creatives.db", null, 1) {
					@Override
					public void onCreate(SQLiteDatabase db) {
						db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, image_type TEXT, image_zoneId TEXT,"
								+ " image_bannerId TEXT, image_url TEXT, Creative_url TEXT, creative_md5 TEXT, Creative_file_path TEXT,"
								+ " image_click TEXT, image_clicktrack TEXT, image_log TEXT, native_title TEXT, native_sub_title TEXT,"
								+ " native_rating TEXT, native_bottom TEXT, native_earnvalue TEXT, native_pkgname TEXT, shown INTEGER DEFAULT 0)");
						// zone_id is the key, so insertINZoneTable's OR REPLACE overwrites a
						// zone's earlier row.
						db.execSQL("CREATE TABLE zone_table (zone_id TEXT PRIMARY KEY, creative_count INTEGER, shown_count INTEGER)");
					}

					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
					}
				};
			}
			db = helper.getWritableDatabase();
		}
	}

	/** The stored creatives of one kind ("banner", "native", "interstitial") for a zone, least shown first. */
	public Cursor getAd1(String kind, String zoneId) {
		// Least shown first; among equal counts the earliest stored comes first.
		return db.rawQuery("SELECT * FROM " + TABLE + " WHERE image_type = ? AND image_zoneId = ? ORDER BY shown, _id",
				new String[] { kind, zoneId });
	}

	public Cursor getMetaCreativeFromUrl(String md5) {
		// md5 is Parameter.md5 of the creative URL, as insertCreative stores it.
		return db.rawQuery("SELECT * FROM " + TABLE + " WHERE creative_md5 = ?", new String[] { md5 });
	}

	public void updateCounter(String bannerId) {
		// Counts every row with that banner id, whatever its zone.
		db.execSQL("UPDATE " + TABLE + " SET shown = shown + 1 WHERE image_bannerId = ?", new Object[] { bannerId });
	}

	public void insertINZoneTable(String zoneId, int creativeCount, int shownCount) {
		db.execSQL("INSERT OR REPLACE INTO zone_table (zone_id, creative_count, shown_count) VALUES (?, ?, ?)",
				new Object[] { zoneId, creativeCount, shownCount });
	}

	/**
	 * Stores creative i of the parsed vectors in AlberenConstants with what is shown for it; a
	 * creative already stored for its zone is updated, keeping its shown count.
	 */
	public void insertCreative(int i, String filePath) {
		// Every vector must hold at least i+1 entries, or get throws.
		ContentValues values = new ContentValues();
		values.put("image_type", AlberenConstants.vType.get(i));
		values.put("image_zoneId", AlberenConstants.vZoneId.get(i));
		values.put("image_bannerId", AlberenConstants.vBannerId.get(i));
		values.put("image_url", AlberenConstants.vBannerURL.get(i));
		values.put("Creative_url", AlberenConstants.vBannerURL.get(i));
		values.put("creative_md5", Parameter.md5(AlberenConstants.vBannerURL.get(i)));
		values.put("Creative_file_path", filePath);
		values.put("image_click", AlberenConstants.vClickURL.get(i));
		values.put("image_clicktrack", AlberenConstants.vClickTrackURL.get(i));
		values.put("image_log", AlberenConstants.vLogURL.get(i));
		values.put("native_title", AlberenConstants.vNativeTitle.get(i));
		values.put("native_sub_title", AlberenConstants.vNativeSubTitle.get(i));
		values.put("native_rating", AlberenConstants.vNativeRating.get(i));
		values.put("native_bottom", AlberenConstants.vNativeBottomText.get(i));
		values.put("native_earnvalue", AlberenConstants.vNativeEarnValue.get(i));
		values.put("native_pkgname", AlberenConstants.vNativePkgName.get(i));
		String[] key = { AlberenConstants.vBannerId.get(i), AlberenConstants.vZoneId.get(i) };
		// Rows are keyed by banner id and zone id. shown is not in values, so an update keeps it.
		// When no row matches, a new row starts at 0.
		if (db.update(TABLE, values, "image_bannerId = ? AND image_zoneId = ?", key) == 0) {
			db.insert(TABLE, null, values);
		}
	}

	/** Fills the profile with this device's ids and the SDK's settings; a value the device refuses stays empty. */
	public void fetchMyRowid(Context context, Profile profile) {
		// Each TagReplace.value call gives "" when the device refuses the value.
		profile.setProject_id(AlberenConstants.strPublisherId);
		profile.setDevice_id(TagReplace.value(context, "device_id"));
		profile.setOs_id(TagReplace.value(context, "android_id"));
		profile.setAdvertisement_id(AlberenConstants.strAdId);
		profile.setDefault_account_id(TagReplace.value(context, "default_account_number"));
		profile.setWifi_mac_id(TagReplace.value(context, "wifi_mac_id"));
		profile.setOs_name(AlberenConstants.OS);
		profile.setOs_version(Build.VERSION.RELEASE);
		profile.setBrand(Build.BRAND);
		profile.setModel(Build.MODEL);
		profile.setManufacturer(Build.MANUFACTURER);
	}
}
