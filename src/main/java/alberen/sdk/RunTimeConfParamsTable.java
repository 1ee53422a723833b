/*
 * Every instance shares one static helper, created on first use with the application context, so
 * all of them open the same database; the table has one TEXT column per COLUMNS entry.
 * insertRuntimeConfParamsTable fills a row by position, updateRuntimeConfParamsTable by column
 * name, and fetchAllPathEntries reads back every row.
 */
package alberen.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The runtime config, one row: inserted with the defaults on the first run, updated from each
 * config that parseRunTime reads, and loaded by ParseRunTimeData.initializingRuntimeVariables.
 */
public class RunTimeConfParamsTable {

	static final String TABLE = "runtime_conf_params";
	/** The columns, in the order insertRuntimeConfParamsTable takes its values. */
	static final String[] COLUMNS = { "ad_to_close_after", "skip_to_appear_after", "skip_text_launch_splash",
			"skip_text_exit_splash", "launch_splash_not_click", "exit_splash_not_click", "ad_placement_launch_splash",
			"ad_placement_exit_splash", "video_in_landscape_mode", "banner_expiry_time", "creative_expiry_time",
			"min_num_banners_video", "min_num_banners_inter", "min_num_banners_image", "min_num_banners_text", "ad_text",
			"ad_text_delay", "ad_fetch_timeout", "xml_retry_limit", "start_zone", "end_zone", "top_zone", "bottum_zone",
			"debug_mode", "max_memory_used", "ok_counter", "error_counter", "ok_sleep", "error_sleep", "header_zone_id",
			"footer_zone_id", "image_zone_id", "inter_zone_id", "text_zone_id", "video_zone_id", "runtime_base_url",
			"auto_refresh_rate", "cachedeletion_timer", "youtubedelay_timer", "isqueueavailable", "isbtnposition",
			"max_num_banners_video", "max_num_banners_inter", "max_num_banners_image", "max_num_banners_text",
			"is_crash_tracking_active", "is_failure_tracking_active", "cache_delete_time_stamp", "profile_url",
			"profile_update_timestamp", "profile_retry_interval", "profile_retry_count", "mute", "browser", "theme",
			"aj200ok", "ajfail", "banner_retry_download", "pvideo_download", "session_timeout",
			"mediation_fetch_if_meta_less_than_or_equal_to", "mediation_minimum_count", "mediation_maximum_count",
			"session_fetcher", "excluded_session", "logo_position", "session_time_bt_2ad", "session_duration",
			"session_expiry", "user_day_cap", "master_thread", "medition_thread", "user_session_cap" };
	/**
	 * Shared by all instances and created under the class lock, so two threads never build two
	 * helpers.
	 */
	static SQLiteOpenHelper helper;
	SQLiteDatabase db;

	public RunTimeConfParamsTable(Context context) {
		synchronized (RunTimeConfParamsTable.class) {
			if (helper == null) {
				helper = new SQLiteOpenHelper(context.getApplicationContext(), "alberen_runtime.db", null, 1) {
					@Override
					public void onCreate(SQLiteDatabase db) {
						// Joining with " TEXT, " and adding the last " TEXT" gives
						// "ad_to_close_after TEXT, skip_to_appear_after TEXT, ...,
						// user_session_cap TEXT".
						db.execSQL("CREATE TABLE " + TABLE + " (" + TextUtils.join(" TEXT, ", COLUMNS) + " TEXT)");
					}

					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
					}
				};
			}
			// The first call creates the database file and runs onCreate.
			db = helper.getWritableDatabase();
		}
	}

	/**
	 * All columns of all rows, in no set order; the caller closes the cursor.
	 */
	public Cursor fetchAllPathEntries() {
		return db.query(TABLE, null, null, null, null, null, null);
	}

	public void insertRuntimeConfParamsTable(String... values) {
		ContentValues row = new ContentValues();
		// Value i goes to COLUMNS[i], so the call needs at least COLUMNS.length values; fewer
		// throw ArrayIndexOutOfBoundsException, and extra ones are ignored.
		for (int i = 0; i < COLUMNS.length; i++) {
			row.put(COLUMNS[i], values[i]);
		}
		db.insert(TABLE, null, row);
	}

	/** Saves the values of a parsed config (column name to value) into the row. */
	public void updateRuntimeConfParamsTable(HashMap<String, String> params) {
		ContentValues row = new ContentValues();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// Each key is used as a column name, so keys must match COLUMNS.
			row.put(param.getKey(), param.getValue());
		}
		// SQLiteDatabase.update rejects an empty set of values, so an empty map writes nothing.
		if (row.size() > 0) {
			// With no where clause the update changes every row; before the first insert there is
			// no row to change.
			db.update(TABLE, row, null, null);
		}
	}
}
