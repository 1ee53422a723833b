package com.midenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.midenia.db.AlberenDb;
import com.midenia.delegates.TimeSql;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import alberen.sdk.AlberenConstants;
import alberen.sdk.ImagePathUrlTable;
import alberen.sdk.Parameter;
import alberen.sdk.Profile;
import stubs.StandInServer;

public class InstallTrackingTest extends AppTestBase {

	static final String PKG = "com.game.one";
	/**
	 * Description replaces {profile_id} and {ver}: with profile id PID7 and version 1.11, the
	 * opened link ends pid=PID7&v=1.11.
	 */
	static final String LINK = "http://dl.appmarket.example/go.php?offer_id=42&pkg_name=" + PKG + "&pid={profile_id}&v={ver}";
	Application ctx;
	/**
	 * Opened fresh in each test; the base class has cleared the static database helpers, so it
	 * reaches this test's database.
	 */
	AlberenDb db;

	/**
	 * MainActivity.pid is static, so it is emptied here to stop an id from an earlier test from
	 * counting as already fetched.
	 */
	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		AlberenConstants.appContext = ctx;
		MainActivity.pid = "";
		db = new AlberenDb(ctx);
	}

	/** Shows the Description fragment for PKG with the given download link and taps Install. */
	FragmentActivity clickInstall(String link) {
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Bundle b = new Bundle();
		// Each text argument is given its own key as its value only so the fragment finds non-null
		// strings; the image URLs, package name and link are set below.
		for (String k : new String[] {"YourKey", "point", "app_name", "isttext", "description", "key_info", "key_cat",
				"size", "installs", "rating"}) {
			b.putString(k, k);
		}
		b.putString("img_logo", "http://img.appmarket.example/i.png");
		b.putString("key_cat_url", "http://img.appmarket.example/i.png");
		b.putString("pkgname", PKG);
		b.putString("downloadUrl", link);
		Description d = new Description(a);
		d.setArguments(b);
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, d).commit();
		// Runs the transaction now so the fragment's view exists before the button is looked up.
		a.getSupportFragmentManager().executePendingTransactions();
		d.getView().findViewById(R.id.btnInstall).performClick();
		return a;
	}

	/**
	 * The preferences file that holds the profile id, opened in private mode.
	 */
	SharedPreferences pids() {
		return ctx.getSharedPreferences("Profile_id", 0);
	}

	@Test
	public void installWithProfileIdOpensLinkAndRecordsClick() throws Exception {
		// With an id already stored, the tap goes straight to the link.
		pids().edit().putString(CommonString.KEY_profileid, "PID7").commit();
		FragmentActivity a = clickInstall(LINK);
		String opened = "http://dl.appmarket.example/go.php?offer_id=42&pkg_name=" + PKG + "&pid=PID7&v=1.11";
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(opened, view.getDataString());
		// A fresh click's row is read back by status code "0".
		TimeSql t = db.getTimeSqlData("0");
		assertEquals(PKG, t.getPkgname());
		assertEquals(opened, t.getClickurl());
		// Example: the checksum is the md5 of "pkg=com.game.one__ckt=<click
		// time>__offer_id=42__pid=PID7", where offer_id comes from the link's query.
		assertEquals(Parameter.md5("pkg=" + PKG + "__ckt=" + t.getClicktime() + "__offer_id=42__pid=PID7"), t.getMd5());
		// a second tap before the install only refreshes the click time
		clickInstall(LINK);
		// Still one row with code "0" for the package, so the second tap updates the row instead
		// of adding one.
		assertEquals(1, db.checkClickTime(PKG, "0"));
	}

	@Test
	public void installWithoutProfileIdAsksServerForOne() throws Exception {
		clickInstall(LINK);
		assertEquals("Please Wait .... !", ShadowToast.getTextOfLatestToast());
		StandInServer.Hit hit = server.await("/p.php", 5000);
		assertNotNull(hit);
		// the device's profile, as ReceiverAppHouse sends it
		Profile p = new Profile();
		new ImagePathUrlTable(ctx).fetchMyRowid(ctx, p);
		// The request's d field is turned back into JSON with undoubleBase64 and must carry the
		// same profile that ImagePathUrlTable gives for this device.
		JSONObject sent = new JSONObject(StandInServer.undoubleBase64(hit.form.get("d"))).getJSONObject("profile");
		assertEquals(p.getProject_id(), sent.getString("id"));
		assertEquals(p.getWifi_mac_id(), sent.getString("wifi_mac_id"));
		String pid = "";
		// The reply is handled off the main thread and then on the main looper, so each pass idles
		// the looper and rereads the preference, for up to 5 seconds.
		for (long end = System.currentTimeMillis() + 5000; pid.isEmpty() && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			pid = pids().getString(CommonString.KEY_profileid, "");
		}
		// Any id of the form PID plus digits is accepted, and the value read is shown if it fails.
		assertTrue(pid, pid.matches("PID\\d+"));
		// The fetched id is also kept in the static MainActivity.pid.
		assertEquals(pid, MainActivity.pid);
		// the next tap opens the link with the new id, and the click row takes its URL and checksum
		clickInstall(LINK);
		TimeSql t = db.getTimeSqlData("0");
		// Example: with id PID3, the click URL is LINK with pid=PID3 and v=1.11, and the checksum
		// is md5 of "pkg=com.game.one__ckt=<time>__offer_id=42__pid=PID3".
		assertEquals(LINK.replace("{profile_id}", pid).replace("{ver}", "1.11") + "|" + Parameter.md5("pkg=" + PKG + "__ckt="
				+ t.getClicktime() + "__offer_id=42__pid=" + pid), t.getClickurl() + "|" + t.getMd5());
	}

	/** Hands a package broadcast to the receiver the manifest names for it and waits for its work. */
	void receive(String action, String pkg) throws Exception {
		Intent intent = new Intent(action, Uri.parse("package:" + pkg));
		List<ResolveInfo> found = ctx.getPackageManager().queryBroadcastReceivers(intent, 0);
		// Checks that the manifest routes this action to ReceiverAppHouse, since calling onReceive
		// directly below would bypass the manifest.
		assertEquals(ReceiverAppHouse.class.getName(), found.get(0).activityInfo.name);
		// Threads that exist before the call are skipped; new ones with the default "Thread-" name
		// are joined so the receiver's worker threads finish before the checks.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		new ReceiverAppHouse().onReceive(ctx, intent);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Thread-")) {
				t.join(5000);
			}
		}
		// the report goes through AsyncTask's serial executor: a task queued behind it runs after it
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	/**
	 * Registers the package with the given first install time and label, and adds an App_masternew
	 * row whose appcheck starts as 'test' so a change to it can be seen.
	 */
	void install(String pkg, long time) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.firstInstallTime = time;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.nonLocalizedLabel = "Game " + pkg;
		shadowOf(ctx.getPackageManager()).installPackage(pi);
		db.getWritableDatabase().execSQL("INSERT INTO App_masternew (pkg_name, appcheck) VALUES (?, 'test')", new Object[] {pkg});
	}

	/**
	 * Expects the row that install added; with no row, reading the cursor fails.
	 */
	String appcheck(String pkg) {
		android.database.Cursor c = db.getReadableDatabase().rawQuery("SELECT appcheck FROM App_masternew WHERE pkg_name = ?", new String[] {pkg});
		c.moveToFirst();
		String check = c.getString(0);
		c.close();
		return check;
	}

	@Test
	public void packageBroadcastsTrackTheInstall() throws Exception {
		pids().edit().putString(CommonString.KEY_profileid, "PID7").commit();
		clickInstall(LINK);
		TimeSql click = db.getTimeSqlData("0");
		// This firstInstallTime is what the report and the row carry as the install time.
		install(PKG, 1400000000000L);
		install("com.never.clicked", 1400000000001L);

		// Removing a package that was clicked but never installed leaves its row at code "0".
		receive(Intent.ACTION_PACKAGE_REMOVED, PKG);
		assertEquals(1, db.checkClickTime(PKG, "0"));
		receive(Intent.ACTION_PACKAGE_ADDED, "com.never.clicked");
		// A package with no click row is not reported.
		assertEquals(0, server.hitsTo("/p1.php").size());

		receive(Intent.ACTION_PACKAGE_ADDED, PKG);
		StandInServer.Hit hit = server.await("/p1.php", 5000);
		assertNotNull(hit);
		// The d1 field lists, in order, the click time, the install time, the package, the click
		// URL and the click's checksum.
		assertEquals("[ckt=" + click.getClicktime() + ", int=1400000000000, pkg=" + PKG + ", click_url="
				+ click.getClickurl() + ", checksum=" + click.getMd5() + "]", StandInServer.undoubleBase64(hit.form.get("d1")));
		JSONObject app = new JSONObject(StandInServer.undoubleBase64(hit.form.get("d"))).getJSONObject("installed_app");
		assertEquals(PKG, app.getString("package_name"));
		assertEquals("Game " + PKG, app.getString("name"));
		// The report sets the package's appcheck to "pending".
		assertEquals("pending", appcheck(PKG));
		// After a reported install, the row has code "2" and the package's firstInstallTime as its
		// install time.
		TimeSql done = db.getTimeSqlData("2");
		assertEquals(PKG, done.getPkgname());
		assertEquals("1400000000000", done.getInstalltime());

		receive(Intent.ACTION_PACKAGE_ADDED, PKG);
		// A second added broadcast leaves the row at code "2".
		assertEquals(1, db.checkClickTime(PKG, "2"));
		receive(Intent.ACTION_PACKAGE_REMOVED, PKG);
		// Removing an installed package moves the row to code "3", and adding it back keeps "3".
		assertEquals(1, db.checkClickTime(PKG, "3"));
		receive(Intent.ACTION_PACKAGE_ADDED, PKG);
		assertEquals(1, db.checkClickTime(PKG, "3"));
		// Across all these broadcasts only one install report was sent.
		assertEquals(1, server.hitsTo("/p1.php").size());
	}

	@Test
	public void powerConnectedStoresTheDay() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		ctx.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		shadowOf(Looper.getMainLooper()).idle();
		// The first broadcast stores "50"; the second stores today's day of month in two digits.
		assertEquals("50", prefs.getString("DateNotifiacty", null));
		ctx.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(new SimpleDateFormat("dd").format(new Date()), prefs.getString("DateNotifiacty", null));
	}
}
