package alberen.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The retry queue of tracking hits, kept in its own small database: hits queued while offline,
 * while the runtime config turns the queue on, or after a failed send. The SDK's cycle calls
 * sendQuequeUrls, which sends each kept hit when the network is up and drops it once sent.
 */
public class QuequeManager extends SQLiteOpenHelper {

	/**
	 * Static, because every RequestProcessor makes its own QuequeManager on the same database
	 * file.
	 */
	static final Object lock = new Object();
	Context context;
	String className = "QuequeManager";

	public QuequeManager(Context context) {
		super(context, "alberen_queque.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE queque (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, count TEXT, url TEXT, location TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addQuequeUrl(String type, String count, String url, String location) {
		// a blank URL (e.g. an ad without log URLs) is nothing to send
		if (url == null || url.trim().length() == 0)
			return;
		synchronized (lock) {
			try {
				getWritableDatabase().execSQL("INSERT INTO queque (type, count, url, location) VALUES (?, ?, ?, ?)",
						new Object[] { type, count, url, location });
			} catch (Exception e) {
				LogFile.log("e", "addQuequeUrl : " + e, className, 0);
			} finally {
				// Closed after each use, so no connection stays open between hits.
				close();
			}
		}
	}

	public void sendQuequeUrls() {
		LogFile.logThread(className, "Start sendQuequeUrls M");
		// While offline nothing is read, and the hits wait for the next cycle.
		if (!AlberenConstants.isNetworkAvailable(context))
			return;
		ArrayList<Long> ids = new ArrayList<Long>();
		ArrayList<String> urls = new ArrayList<String>();
		ArrayList<String> locations = new ArrayList<String>();
		synchronized (lock) {
			try {
				// Oldest first.
				Cursor cursor = getReadableDatabase().rawQuery("SELECT id, url, location FROM queque ORDER BY id", null);
				while (cursor.moveToNext()) {
					ids.add(cursor.getLong(0));
					urls.add(cursor.getString(1));
					locations.add(cursor.getString(2));
				}
				cursor.close();
			} catch (Exception e) {
				LogFile.log("e", "sendQuequeUrls : " + e, className, 0);
			} finally {
				close();
			}
		}
		// sent outside the lock, so that hits queued meanwhile do not wait for the sends
		for (int i = 0; i < ids.size(); i++) {
			// hit is used instead of run, so a failed send is not queued a second time; its row
			// simply stays.
			if (RequestProcessor.hit(urls.get(i), locations.get(i))) {
				synchronized (lock) {
					try {
						// Deleted by id, so rows queued during the sends stay.
						getWritableDatabase().execSQL("DELETE FROM queque WHERE id = ?", new Object[] { ids.get(i) });
					} catch (Exception e) {
						LogFile.log("e", "sendQuequeUrls : " + e, className, 0);
					} finally {
						close();
					}
				}
			}
		}
		LogFile.logThread(className, "end sendQuequeUrls M");
	}
}
