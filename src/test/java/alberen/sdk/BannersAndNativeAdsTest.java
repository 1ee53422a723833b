package alberen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.midenia.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubs.StandInServer.Hit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/** Banners and native ads on the creatives that the SDK's cycle stored from the stand-in. */
public class BannersAndNativeAdsTest extends AppTestBase {

	static final String AD_HOST = "http://m.platform.adnet.example/www/delivery/";
	Context context;
	ImagePathUrlTable store;

	@Before
	public void runCycle() throws InterruptedException {
		// Also run before each test: the timers and these flags are statics, and a test in another
		// class may have left them set.
		stopTimers();
		// These static lists keep banners from earlier tests; cleared so a refresh finds only this
		// test's banners.
		DisplayBanners.vContexts.clear();
		AlberenConstants.vHandleLayouts.clear();
		AlberenConstants.vViews.clear();
		AlberenConstants.vTypes.clear();
		context = RuntimeEnvironment.getApplication();
		AlberenConstants.appContext = context;
		AlberenConstants.strPublisherId = "P1";
		AlberenConstants.urlSet();
		AlberenAdSDK.resMassage = "launch";
		// off the main thread, the cycle runs where it is called
		Thread cycle = new Thread(() -> new AlberenAdSDK().AlberenAdSDK(context));
		cycle.start();
		// Bounded at 60 s; if the cycle runs longer, the test goes on with whatever it has stored
		// by then.
		cycle.join(60000);
		// Opened after the cycle, so it reads the creatives the cycle stored.
		store = new ImagePathUrlTable(context);
		// Counts in the tests then cover only their own requests, not the cycle's.
		server.hits.clear();
	}

	@After
	public void stopTimers() {
		// These are the values every test starts from: queue off, in-app browser ("0"; "1" opens
		// the system browser), 30 s refresh.
		AlberenConstants.isQueueAvailable = false;
		AlberenConstants.strBrowser = "0";
		AlberenConstants.strAutoRefreshRate = "30000";
		// A timer is null until a banner for that place has been started.
		for (Timer timer : new Timer[] { DisplayBanners.headerTimer, DisplayBanners.footerTimer }) {
			if (timer != null)
				timer.cancel();
		}
	}

	/** A banner in an activity, started as a publisher starts it. */
	DisplayBanners banner(String zone, String type, String location) {
		// The banner needs an activity context; the first test reads the started click intent from
		// this activity.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DisplayBanners banner = new DisplayBanners(activity, null);
		activity.setContentView(banner);
		banner.init(zone, type, location);
		return banner;
	}

	/** Waits (bounded) for the banner's timer to post its tick to the main looper, then runs it. */
	static void nextTick(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		// Polls every 10 ms while nothing is posted. If the time runs out first, idle() runs
		// nothing and the assertions that follow fail.
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String shown(DisplayBanners banner) {
		// Exactly one child: a refresh must replace the WebView, not add a second one.
		assertEquals(1, banner.getChildCount());
		ShadowWebView web = shadowOf((WebView) banner.getChildAt(0));
		return web.getLastLoadDataWithBaseURL().data;
	}

	String column(String kind, String zone, String name) {
		Cursor ad = store.getAd1(kind, zone);
		// moveToFirst is not checked, so a zone with no stored row makes getString throw.
		ad.moveToFirst();
		return ad.getString(ad.getColumnIndex(name));
	}

	int hits(String pathAndQuery) {
		int n = 0;
		for (Hit hit : server.hitsTo(".php")) {
			// The leading slash in the argument keeps "/lg.php?bid=1001" from also counting
			// "/79lg.php?bid=1001". A hit with no query ends in "?null".
			if ((hit.path() + "?" + hit.uri.getQuery()).endsWith(pathAndQuery))
				n++;
		}
		return n;
	}

	static void tap(View view) {
		// Only an ACTION_UP is sent, with no ACTION_DOWN; the tests rely on the banner acting on
		// that alone.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void headerShowsStoredImageLogsOncePerShowingOpensClickAndRefreshesToLeastShown() throws Exception {
		// a second creative stored for the header zone, not yet shown; a refresh rate under the 5 s default
		AlberenConstants.vBannerId.set(0, "1007");
		AlberenConstants.vBannerURL.set(0, AD_HOST + "h1007.png");
		AlberenConstants.vLogURL.set(0, AD_HOST + "lg.php?bid=1007");
		store.insertCreative(0, "/stored/h1007.png");
		AlberenConstants.strAutoRefreshRate = "2000";
		// The header first shows the creative stored for zone 101, bid 1001.
		String path = column("banner", "101", "Creative_file_path");

		// the config's header zone (101) wins over the zone the publisher passes
		DisplayBanners banner = banner("9", "header", "top");
		nextTick(5000);
		assertTrue(shown(banner), shown(banner).contains("src = \"file://" + path + "\""));
		assertNotNull(server.await("/79lg.php", 5000));
		assertNotNull(server.await("/79lgo.php", 5000));
		// Gives a duplicate log hit time to arrive, so a count of 1 shows one log per showing.
		Thread.sleep(100);
		assertEquals(1, hits("/lg.php?bid=1001"));
		assertEquals(1, hits("/79lg.php?bid=1001"));

		// a tap sends the click-track hit and opens the click URL, with bl and cb, in InAppBrowser
		tap(banner.getChildAt(0));
		assertNotNull(server.await("/ctra.php", 5000));
		Intent open = shadowOf((Activity) banner.getContext()).getNextStartedActivity();
		assertEquals(InAppBrowser.class.getName(), open.getComponent().getClassName());
		// cb changes with each click, so only its form "0." followed by digits is checked.
		assertTrue(open.getStringExtra("url"), open.getStringExtra("url").matches(
				java.util.regex.Pattern.quote(AD_HOST + "ck.php?bid=1001__bl=Top__cb=") + "0\\.\\d+"));

		// the refresh, at the config's rate, shows the least shown creative in the same place
		nextTick(4000);
		banner.stopHeaderTask();
		// the new view replaces the shown one; each creative logged once, both counted
		assertTrue(shown(banner), shown(banner).contains("file:///stored/h1007.png"));
		assertNotNull(server.await("/lg.php", 5000));
		Thread.sleep(100);
		assertEquals(1, hits("/lg.php?bid=1007"));
		assertEquals(1, hits("/lg.php?bid=1001"));
		assertEquals("1", column("banner", "101", "shown"));
	}

	@Test
	public void footerShowsStoredHtmlQueuesItsLogAndOpensClickInSystemBrowser() throws Exception {
		AlberenConstants.isQueueAvailable = true;
		AlberenConstants.strBrowser = "1";
		AlberenConstants.strAutoRefreshRate = "2000";
		// Created before the new banner and never started. It shares the static lists, and must
		// still be empty after the refresh.
		DisplayBanners earlier = new DisplayBanners(context, null);
		DisplayBanners banner = banner("102", "footer", "bottom");
		nextTick(5000);
		assertTrue(shown(banner), shown(banner).contains("Footer ad"));
		// queued: sent by the next cycle, once
		assertNull(server.await("/lg.php", 300));
		new QuequeManager(context).sendQuequeUrls();
		assertEquals(1, hits("/lg.php?bid=1002"));

		tap(banner.getChildAt(0));
		// The system browser is started from the application, not from the banner's activity.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertTrue(open.getDataString(), open.getDataString().startsWith(AD_HOST + "ck.php?bid=1002__bl=Bottom__cb=0."));
		// the refresh replaces this banner's creative, not the earlier screen's
		nextTick(4000);
		banner.stopFooterTask();
		assertEquals(0, earlier.getChildCount());
		assertTrue(shown(banner), shown(banner).contains("Footer ad"));
	}

	@Test
	public void nativeAdListsStoredCreativesAndSendsImpressionAndClick() throws Exception {
		AlberenNativeAd ad = new AlberenNativeAd();
		// The lists are read right after the call, so they must be filled before it returns.
		ad.getNativeAd(context, "104");
		String image = "http://m.platform.adnet.example/www/images/native_100";
		assertEquals(Arrays.asList("Cricket Live", "Recipe Book"), ad.getTitle());
		assertEquals(Arrays.asList("Scores as they happen", "A dish a day"), ad.getSubTitle());
		assertEquals(Arrays.asList(image + "4.png", image + "5.png"), ad.getCreativeUrl());
		assertEquals(Arrays.asList("20", "10"), ad.getAmount());
		assertEquals(Arrays.asList("com.example.cricket", "com.example.recipes"), ad.getStoreUrl());
		Hit opportunity = server.await("/79lgo.php", 5000);
		assertNotNull(opportunity);
		assertEquals("104", opportunity.query().get("zid"));

		// the creative is found from its URL: its log URL is sent and its counter bumped
		Map<String, String> values = new HashMap<String, String>();
		values.put("creativeUrl", image + "5.png");
		values.put("amount", "");
		values.put("merchant", "");
		values.put("orderid", "o1");
		Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();
		map.put("values", values);
		ad.impressionHit(map, context);
		assertNotNull(server.await("/lg.php", 5000));
		assertEquals(1, hits("/lg.php?bid=1005"));
		// Stored native creatives are looked up by the MD5 of their image URL.
		Cursor stored = store.getMetaCreativeFromUrl(Parameter.md5(image + "5.png"));
		stored.moveToFirst();
		assertEquals(1, stored.getInt(stored.getColumnIndex("shown")));

		ad.clickHit(map, context);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// Unlike the banners' click URL, the native click URL carries no bl or cb.
		assertEquals(AD_HOST + "ck.php?bid=1005", open.getDataString());
	}
}
