package com.midenia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.midenia.db.AlberenDb;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.StandInServer;

public class StartFlowTest extends AppTestBase {

	/**
	 * Kept at construction so restoreUrl can put back the static URL that tests overwrite;
	 * otherwise a later test would inherit it.
	 */
	final String baseUrl = CommonString.base_master_url;

	@After
	public void restoreUrl() {
		CommonString.base_master_url = baseUrl;
	}

	/** Starts SplashScreen as the SDK hands over to it and returns what it opened, within 10 s. */
	static String startSplash() throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		Intent handOver = new Intent().setClassName(app, "com.midenia.SplashScreen");
		// Fails early if the manifest does not declare SplashScreen under this name.
		assertNotNull(app.getPackageManager().resolveActivity(handOver, 0));
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, handOver).setup().get();
		// The sync runs off the main thread, so poll every 20 ms for up to 10 s. Each round idles
		// the main looper so that callbacks posted to it run.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(splash).getNextStartedActivity();
			if (next != null) {
				// SplashScreen must finish itself when it opens the next screen.
				assertTrue(splash.isFinishing());
				return next.getComponent().getClassName();
			}
		}
		throw new AssertionError("SplashScreen opened nothing");
	}

	/**
	 * Every row must be a Map; a row without key_appid adds null.
	 */
	static List<Object> ids(List<?> rows) {
		List<Object> ids = new ArrayList<Object>();
		for (Object row : rows) {
			ids.add(((Map<?, ?>) row).get("key_appid"));
		}
		return ids;
	}

	/**
	 * Each call opens a new AlberenDb on the test application.
	 */
	static AlberenDb db() {
		AlberenDb db = new AlberenDb(RuntimeEnvironment.getApplication());
		db.open();
		return db;
	}

	/** A first start syncs the catalogue from the stand-in and shows the terms. */
	@Test
	public void firstStartFillsListsAndShowsTerms() throws Exception {
		assertEquals(TermAndCondition.class.getName(), startSplash());
		List<String> asked = new ArrayList<String>();
		for (StandInServer.Hit hit : server.hitsTo("/api.php")) {
			asked.add(hit.query().get("get"));
		}
		// containsAll, so extra or repeated requests do not fail the test.
		assertTrue(asked.containsAll(asList("base", "cat", "sub", "allapp")));

		AlberenDb db = db();
		// only the active base is listed; its apps by app_order, completed ones apart
		assertEquals(asList("1"), db.getBaseMaserData().getBaseid());
		assertEquals(asList("101", "102", "103"), ids(db.getApps("1", true, false, false)));
		assertEquals(asList("104", "105"), ids(db.getInstApps("1", true, false, false)));
		assertEquals(asList("Games", "Tools"), db.getCatrMasterData().getCatname());
		assertEquals(asList("103", "104", "105"), ids(db.getApps("2", false, true, false)));
		assertEquals(asList("Files"), db.getSubCatg("2").getSubname());
		assertEquals(asList("105"), ids(db.getApps("2", false, false, true)));
		Map<?, ?> row = (Map<?, ?>) db.getApps("1", true, false, false).get(0);
		assertEquals("com.example.wordgarden", row.get("key_packgenmae"));
		assertEquals("10", row.get("key_rupee"));

		// Ordered by appid so the expected list below is stable.
		Cursor c = db.getReadableDatabase().rawQuery("SELECT pkg_name, appcheck FROM App_masternew ORDER BY appid", null);
		List<String> masternew = new ArrayList<String>();
		while (c.moveToNext()) {
			masternew.add(c.getString(0) + "=" + c.getString(1));
		}
		c.close();
		assertEquals(asList("com.example.wordgarden=test", "com.example.starcourier=test", "com.example.pocketnotes=test",
				"com.example.quicktorch=true", "com.example.tidyfiles=true"), masternew);
		// a later row keeps its description and terms too
		c = db.getReadableDatabase().rawQuery("SELECT description, App_info FROM App_masternew WHERE appid = '105'", null);
		c.moveToFirst();
		assertEquals("Find and clear the files you no longer need.|Install and open the app to earn 20 points.",
				c.getString(0) + "|" + c.getString(1));
		c.close();
	}

	/** A start after an app update over a database of an older version: its tables are made anew and filled. */
	@Test
	public void startOverOlderDatabaseFillsItsTables() throws Exception {
		// Leaves a version-1 database holding only the basemaster table for the app to open over.
		SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase(AlberenDb.DATABASE_NAME, 0, null);
		old.execSQL(CommonString.Create_table_basemaster);
		old.setVersion(1);
		old.close();
		startSplash();
		assertEquals(asList("1"), db().getBaseMaserData().getBaseid());
	}

	/** A start on a broken base answer: the stored lists keep their pairs, and a failing one stays as it was. */
	@Test
	public void brokenBaseAnswerKeepsPairsAndStoredBases() throws Exception {
		// A one-element array, so the handler lambda sees the body swapped between starts.
		final String[] body = new String[1];
		// Port 0 lets the system pick a free port.
		HttpServer base = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base.createContext("/", x -> {
			byte[] b = body[0].getBytes("UTF-8");
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		base.start();
		CommonString.base_master_url = "http://127.0.0.1:" + base.getAddress().getPort() + "/api.php?get=base";
		// an app entry without its order: the app before it keeps its own
		body[0] = "{\"data\":[{\"base_id\":\"1\",\"base_name\":\"Top\",\"base_order\":\"1\",\"base_status\":\"1\","
				+ "\"apps\":{\"data\":[{\"app_id\":\"102\",\"app_order\":\"1\"},{\"app_id\":\"101\"}]}}]}";
		startSplash();
		assertEquals(asList("102"), ids(db().getApps("1", true, false, false)));
		// a base entry without its status: the stored bases stay, and the rest of the sync is stored
		// (read first on a connection of its own, which a transaction left open would lock out)
		body[0] = "{\"data\":[{\"base_id\":\"3\",\"base_name\":\"New\",\"base_order\":\"1\",\"base_status\":\"1\","
				+ "\"apps\":{\"data\":[{\"app_id\":\"103\",\"app_order\":\"1\"}]}},{\"base_id\":\"4\",\"base_name\":\"Late\",\"base_order\":\"2\"}]}";
		startSplash();
		base.stop(0);
		assertEquals(asList("103"), ids(db().getApps("3", true, false, false)));
		// Base 3 was stored, but the list still holds only base 1.
		assertEquals(asList("1"), db().getBaseMaserData().getBaseid());
	}

	/** After Agree a start goes to the main screen; a failing fetch keeps what is stored. */
	@Test
	public void startAfterAgreeOpensMainAndKeepsStoreOnFailedFetch() throws Exception {
		startSplash();
		TermAndCondition terms = Robolectric.buildActivity(TermAndCondition.class).setup().get();
		terms.findViewById(R.id.btnAgree).performClick();
		// Takes the screen Agree opened off the started queue, so startSplash reads only what
		// SplashScreen opens.
		shadowOf(terms).getNextStartedActivity();

		CommonString.base_master_url = "http://api.appmarket.example/gone.php";
		// Cleared so the counts below cover only the second start.
		server.hits.clear();
		assertEquals(MainActivity.class.getName(), startSplash());
		assertEquals(1, server.hitsTo("/gone.php").size());
		// 3 is cat, sub and allapp; base now goes to gone.php.
		assertEquals(3, server.hitsTo("/api.php").size());
		AlberenDb db = db();
		assertEquals(asList("1"), db.getBaseMaserData().getBaseid());
		assertEquals(asList("101", "102", "103"), ids(db.getApps("1", true, false, false)));
	}
}
