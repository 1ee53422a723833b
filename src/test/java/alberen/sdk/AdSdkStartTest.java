/*
 * Checks the SDK's launch path: from the fetched config, to the stored creatives, to the
 * start-zone interstitial. It then checks a second launch that must fall back on what was stored,
 * the two parsers on odd input, and URL tag filling. The tests share AlberenConstants' static
 * fields and the server's recorded hits. The reset before each test and the save-and-restore
 * around parseRunTime keep one test's values out of the next.
 */
package alberen.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.midenia.AppTestBase;
import com.midenia.InitiateAdsActivity;
import com.midenia.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;

import stubs.StandInServer.Hit;

/** The SDK's start against the stand-in ad network (stubs/server/data runtime.json, creatives.json). */
public class AdSdkStartTest extends AppTestBase {

	/**
	 * The prefix of every expected log, click-track and click URL. The stored strings are compared
	 * with it character for character.
	 */
	static final String AD_HOST = "http://m.platform.adnet.example/www/delivery/";
	Context context;

	/**
	 * Static SDK state outlives each test within one JVM, so it is reset here. vast79Data is
	 * nulled so that the later single-entry check counts only this test's parse.
	 */
	@Before
	public void newProcess() {
		context = RuntimeEnvironment.getApplication();
		AlberenConstants.appContext = context;
		newProcessConfig();
		ParseCreativeData.vast79Data = null;
	}

	/** What the runtime config sets, as a new process has it before loading the stored row. */
	static void newProcessConfig() {
		AlberenConstants.strAdPlacementAtHeader = "";
		AlberenConstants.strInterZoneId = "";
		AlberenConstants.strIsTopZoneActive = "0";
		AlberenConstants.strIsStartZoneActive = "1";
		AlberenConstants.isServiceRunning = false;
		AlberenConstants.flagdebug = false;
	}

	/**
	 * The cursor must be positioned on a row. An unknown column name gives index -1, and getString
	 * then throws.
	 */
	static String column(Cursor cursor, String name) {
		return cursor.getString(cursor.getColumnIndex(name));
	}

	@Test
	public void startStoresConfigAndCreativesThenShowsStartAdOverSplash() throws Exception {
		// The activity is only created, not started. onStart's launches therefore wait for
		// launcher.start() further down, and the cycle can store creatives first.
		ActivityController<InitiateAdsActivity> launcher = Robolectric.buildActivity(InitiateAdsActivity.class).create();
		ImagePathUrlTable store = new ImagePathUrlTable(context);
		// the cycle runs off the main thread; the natives are the last creatives it stores
		long end = System.currentTimeMillis() + 10000;
		// Polls every 20 ms for up to 10 s until two native rows exist for zone 104. On timeout
		// the test carries on, and the asserts report what is missing.
		while (store.getAd1("native", "104").getCount() < 2 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}

		// the fetched config is applied and saved over the first run's defaults row
		Hit config = server.hitsTo("/79apc.php").get(0);
		assertEquals("YOUR_PUBLISHER_ID", config.query().get("id"));
		assertEquals("Android", config.query().get("platform"));
		assertEquals("101", AlberenConstants.strAdPlacementAtHeader);
		assertEquals("1", AlberenConstants.strIsTopZoneActive);
		assertEquals("103", AlberenConstants.strInterZoneId);
		assertTrue(AlberenConstants.flagdebug);
		Cursor row = new RunTimeConfParamsTable(context).fetchAllPathEntries();
		// Exactly one row: the fetched values replaced the defaults row instead of adding a second
		// one.
		assertEquals(1, row.getCount());
		row.moveToFirst();
		assertEquals("101", column(row, "header_zone_id"));
		assertEquals("1", column(row, "start_zone"));
		assertEquals("true", column(row, "debug_mode"));
		assertEquals("Ad by AdNetwork", column(row, "ad_text"));
		assertEquals(AlberenConstants.BaseUrl, column(row, "runtime_base_url"));
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		assertEquals("YOUR_PUBLISHER_ID", prefs.getString("pID", ""));
		assertTrue(prefs.getBoolean("isServiceRunning", false));

		// the creatives, asked for with the reason, are stored with what is shown for them
		assertEquals("launch", server.hitsTo("/aj.php").get(0).query().get("rea"));
		Cursor header = store.getAd1("banner", "101");
		assertEquals(1, header.getCount());
		header.moveToFirst();
		assertEquals("1001", column(header, "image_bannerId"));
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/placeholder.png").toPath()),
				Files.readAllBytes(new File(column(header, "Creative_file_path")).toPath()));
		// the "3rd" entry before it has no "lg": each creative still gets its own log URLs
		assertEquals(AD_HOST + "lg.php?bid=1001|" + AD_HOST + "79lg.php?bid=1001|", column(header, "image_log"));
		assertEquals(AD_HOST + "ctra.php?bid=1001|", column(header, "image_clicktrack"));
		assertEquals(AD_HOST + "ck.php?bid=1001", column(header, "image_click"));
		Cursor footer = store.getAd1("banner", "102");
		footer.moveToFirst();
		String html = column(footer, "Creative_file_path");
		assertTrue(html, html.startsWith("htmlPath-"));
		// HTML creatives are stored as "htmlPath-" followed by Base64 text. split takes the part
		// after the first dash, which works because the DEFAULT Base64 alphabet contains no '-'.
		assertTrue(new String(Base64.decode(html.split("-")[1], Base64.DEFAULT), "UTF-8").contains("Footer ad"));
		assertEquals(AD_HOST + "lg.php?bid=1002|", column(footer, "image_log"));
		Cursor natives = store.getAd1("native", "104");
		natives.moveToFirst();
		assertEquals("Cricket Live", column(natives, "native_title"));
		assertEquals(AD_HOST + "lg.php?bid=1004|", column(natives, "image_log"));
		natives.moveToNext();
		assertEquals("com.example.recipes", column(natives, "native_pkgname"));
		assertEquals("5", column(natives, "native_rating"));
		assertEquals(1, store.getMetaCreativeFromUrl(Parameter.md5(column(natives, "Creative_url"))).getCount());
		// parser rules: "3rd" entries go to vast79Data only; a zero or missing expiry takes the default
		assertEquals(1, ParseCreativeData.vast79Data.size());
		HashMap<?, ?> third = (HashMap<?, ?>) ParseCreativeData.vast79Data.get(0);
		assertEquals("1006", third.get("vBannerId"));
		assertEquals(AlberenConstants.strCreativeExpTime, third.get("vCreativeExpiryTime"));
		// There are five entries in the parallel vectors, and the "3rd" one is not among them.
		// Index 0 had no expiry and took strBannerExpTime, while index 1 kept its own 3600000.
		assertEquals(5, AlberenConstants.vBannerId.size());
		assertEquals(AlberenConstants.strBannerExpTime, AlberenConstants.vExpiryTime.get(0));
		assertEquals("3600000", AlberenConstants.vExpiryTime.get(1));
		assertEquals(AlberenConstants.strCreativeExpTime, AlberenConstants.vCreativeExpiryTime.get(2));

		// onStart sends the start zone's opportunity, opens SplashScreen and the interstitial over it
		launcher.start();
		ShadowActivity shadow = shadowOf(launcher.get());
		Intent ad = shadow.getNextStartedActivity(); // the latest first
		assertEquals(InAppBrowser.class.getName(), ad.getComponent().getClassName());
		assertEquals(SplashScreen.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		Cursor inter = store.getAd1("interstitial", "103");
		inter.moveToFirst();
		assertEquals("file://" + column(inter, "Creative_file_path"), ad.getStringExtra("url"));
		assertEquals("1", column(inter, "shown"));
		// await waits up to 5 s for a hit to that path and yields null on timeout, which
		// assertNotNull then reports.
		Hit opportunity = server.await("/79lgo.php", 5000);
		assertNotNull(opportunity);
		assertEquals("103", opportunity.query().get("zid"));
		assertEquals("start", opportunity.query().get("bl"));
		Hit impression = server.await("/lg.php", 5000);
		assertNotNull(impression);
		assertEquals("bid=1003", impression.uri.getQuery());

		// a second start with the ad network unreachable runs on the stored config
		HashMap<String, String> mediation = new HashMap<String, String>();
		mediation.put("medition_thread", "45000");
		// This value never came from the network. Seeing 45000 in meditionTimmer after the second
		// cycle proves that cycle read the stored row.
		new RunTimeConfParamsTable(context).updateRuntimeConfParamsTable(mediation);
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		// Port 0 yields a free port, which is closed at once. http.proxyPort therefore names a
		// port nothing listens on, and requests sent through the proxy are refused.
		closed.close();
		newProcessConfig();
		// AlberenAdSDK is also the name of a method here. The cycle runs on the calling thread, so
		// it is joined for up to 60 s.
		Thread cycle = new Thread(() -> new AlberenAdSDK().AlberenAdSDK(context));
		cycle.start();
		cycle.join(60000);
		assertEquals("101", AlberenConstants.strAdPlacementAtHeader);
		assertEquals("1", AlberenConstants.strIsTopZoneActive);
		assertEquals("103", AlberenConstants.strInterZoneId);
		assertTrue(AlberenConstants.flagdebug);
		assertTrue(AlberenConstants.isServiceRunning);
		assertEquals("45000", AlberenConstants.meditionTimmer);
		// Still one config row and both natives: the failed fetches replaced nothing that had been
		// stored.
		assertEquals(1, new RunTimeConfParamsTable(context).fetchAllPathEntries().getCount());
		assertEquals(2, store.getAd1("native", "104").getCount());

		// onStart sees the stored start zone while the cycle's thread is still held back
		synchronized (RunTimeConfParamsTable.class) {
			launcher = Robolectric.buildActivity(InitiateAdsActivity.class).create().start();
		}
		assertEquals(InAppBrowser.class.getName(), shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());

		// a second parse in one process takes that answer's native fields
		String renamed = new String(Files.readAllBytes(new File("stubs/server/data/creatives.json").toPath()), "UTF-8");
		new ParseCreativeData().parseCreative(new ByteArrayInputStream(renamed.replace("Cricket Live", "Cricket Now").getBytes("UTF-8")));
		// indexOf finds the slot for 1004, and its title is the one from the second parse, not the
		// first.
		assertEquals("Cricket Now", AlberenConstants.vNativeTitle.get(AlberenConstants.vBannerId.indexOf("1004")));
	}

	@Test
	public void oddAnswersKeepEachCreativeInStepAndTheConfigBeforeABadValue() throws Exception {
		// no "from", an empty type and "cmp", a "cmp" element without "h", an "snt" without "vd";
		// a width that is no number ends the parse
		String creatives = "[{\"201\": ["
				+ "{\"bid\": \"2001\", \"c\": \"a.png\", \"t\": \"\", \"ct\": \"image/png\", \"zid\": \"201\", \"cmp\": []},"
				+ "{\"from\": \"79\", \"bid\": \"2002\", \"c\": \"b.png\", \"t\": \"banner\", \"ct\": \"image/png\", \"zid\": \"201\","
				+ " \"cmp\": [{\"c\": \"b50.png\", \"ct\": \"image/png\"}], \"snt\": {\"lg\": [\"lg2\"]}},"
				+ "{\"from\": \"79\", \"bid\": \"2003\", \"c\": \"c.png\", \"t\": \"video\", \"ct\": \"video/mp4\", \"zid\": \"201\","
				+ " \"cmp\": [{\"h\": \"50\", \"c\": \"c50.png\", \"ct\": \"image/png\"}, {\"h\": \"250\", \"c\": \"c250.png\", \"ct\": \"image/gif\"}]},"
				+ "{\"from\": \"79\", \"bid\": \"2004\", \"w\": \"auto\"}]}]";
		new ParseCreativeData().parseCreative(new ByteArrayInputStream(creatives.getBytes("UTF-8")));
		// Index 1 is bid 2002. Its "snt" had only "lg", whose single URL is stored with a trailing
		// '|'.
		assertEquals("lg2|", AlberenConstants.vLogURL.get(1));
		// 2003 sitting at index 2 shows that each of the two odd entries before it still took
		// exactly one slot in every vector.
		assertEquals("2003", AlberenConstants.vBannerId.get(2));
		assertEquals("video", AlberenConstants.vDisplayType.get(2));
		// Each "cmp" element is sorted by its "h": 50 fills the 50 lists and 250 fills the 250
		// lists, each with its own content type.
		assertEquals("c50.png", AlberenConstants.vCampainBanner50.get(2));
		assertEquals("image/gif", AlberenConstants.vCampainBannerContentType250.get(2));

		// a config value that is no number ends the parse there; what came before it is kept
		String closeAfter = AlberenConstants.strAdToCloseAfter;
		HashMap<String, String> saved = new ParseRunTimeData().parseRunTime(new ByteArrayInputStream(
				"{\"sn\": {\"pId\": {\"ab\": \"7000\", \"ac\": \"\"}}}".getBytes("UTF-8")), new HashMap<String, String>());
		AlberenConstants.strAdToCloseAfter = closeAfter;
		// The returned map holds the values saved before "ac" stopped the parse, since its empty
		// string is not a number.
		assertEquals("7000", saved.get("ad_to_close_after"));
	}

	@Test
	public void tagReplaceFillsEachTagEncoded() {
		// The space and '&' show the encoding: "pub 1&2" becomes "pub+1%262".
		AlberenConstants.strPublisherId = "pub 1&2";
		AlberenAdSDK.resMassage = "launch";
		DisplayAds.strlocation = "top";
		String url = TagReplace.tagReplace("http://h/x.php?id={publisher_id}&rea={reason}&bl={bannerlocation}&os={platform}"
				+ "&pn={pkg_name}&no={unknown}&ts=[timestamp]");
		// A tag with no value, {unknown}, is replaced by nothing, and [timestamp] becomes 13
		// digits of epoch milliseconds.
		assertTrue(url, url.matches("http://h/x\\.php\\?id=pub\\+1%262&rea=launch&bl=top&os=Android&pn=com\\.midenia&no=&ts=\\d{13}"));
	}
}
