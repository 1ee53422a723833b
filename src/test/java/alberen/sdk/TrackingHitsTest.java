package alberen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.midenia.AppTestBase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.StandInServer.Hit;

public class TrackingHitsTest extends AppTestBase {

	Context context;
	/**
	 * Its shadow's active network is set to null to act as offline and later set back to the saved
	 * NetworkInfo.
	 */
	ConnectivityManager connectivity;

	/**
	 * AlberenConstants keeps these flags in statics, so without this reset one test's queue, crash
	 * or service settings would carry into the next test in the same JVM.
	 */
	@Before
	public void resetSdk() {
		context = RuntimeEnvironment.getApplication();
		connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		AlberenConstants.appContext = context;
		AlberenConstants.isQueueAvailable = false;
		AlberenConstants.isCrashTrackingActive = false;
		AlberenConstants.isServiceRunning = false;
		AlberenConstants.strPublisherId = "";
		AlberenConstants.mp = null;
		AlberenConstants.urlSet();
	}

	/** A header banner's opportunity hit, as DisplayBanners.init sends it (to 79lgo.php). */
	void bannerOpportunity() {
		new DisplayBanners(context, null).init("7", "header", "top");
	}

	/**
	 * Counts every logged hit to the opportunity endpoint, whether sent directly or from the
	 * queue, so the tests compare running totals.
	 */
	int opportunities() {
		return server.hitsTo("/79lgo.php").size();
	}

	/**
	 * Runs one queue flush on a fresh QuequeManager; the assertions right after it rely on the
	 * flush's hits being logged by the time it returns.
	 */
	void nextCycle() {
		new QuequeManager(context).sendQuequeUrls();
	}

	@Test
	public void hitsAreSentOrWaitInTheQueueForTheNextCycle() throws Exception {
		// online, the hit reaches the server at once and nothing is left queued
		bannerOpportunity();
		// The direct send may finish on another thread, so the test waits for it; the cycle after
		// it must find nothing queued, leaving the count at 1.
		assertNotNull(server.await("/79lgo.php", 5000));
		nextCycle();
		assertEquals(1, opportunities());

		// network down: queued; a cycle while down sends nothing; the next one sends it, once
		NetworkInfo up = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		bannerOpportunity();
		nextCycle();
		// While offline the hit stays queued and the cycle sends nothing, so the count stays at 1.
		assertEquals(1, opportunities());
		shadowOf(connectivity).setActiveNetworkInfo(up);
		DisplayAds.strlocation = "footer"; // another banner's, set meanwhile
		nextCycle();
		assertEquals(2, opportunities());
		// The second logged hit is the queued one, and it keeps the location it was made with: bl
		// is header, not the footer set afterwards.
		assertEquals("header", server.hitsTo("/79lgo.php").get(1).query().get("bl"));
		// A further cycle sends nothing, so a delivered hit leaves the queue and is not resent.
		nextCycle();
		assertEquals(2, opportunities());

		// queue on: queued although online
		AlberenConstants.isQueueAvailable = true;
		bannerOpportunity();
		// With queueing on, the hit is held even though the network is up, and only the next cycle
		// raises the count to 3.
		assertEquals(2, opportunities());
		nextCycle();
		assertEquals(3, opportunities());

		// a hit whose server does not answer is queued, stays while it fails, and is sent later
		int port;
		// Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
		// requests to it fail.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		new RequestProcessor("http://127.0.0.1:" + port + "/log.php?b=9", "LogUrl", "header").run();
		// This cycle fails too, because nothing listens yet, and the hit must stay queued.
		nextCycle();
		// A server now answers on the same port; of the two cycles, the first delivers the hit and
		// the second must not resend it, so got ends at 1.
		HttpServer late = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		AtomicInteger got = new AtomicInteger();
		late.createContext("/", e -> {
			got.incrementAndGet();
			e.sendResponseHeaders(200, -1);
			e.close();
		});
		late.start();
		try {
			nextCycle();
			nextCycle();
		} finally {
			// Stopped in finally so the port is freed even if a cycle throws.
			late.stop(0);
		}
		assertEquals(1, got.get());
	}

	@Test
	public void clickTrackUrlsAreSplitOnPipes() {
		// The pieces between pipes are the c1 URL, an empty piece, a single space and the c2 URL;
		// only the two URLs produce hits.
		new ServerCommunication().openHttpConnectionForClickTrackURL("http://t.example/c1.php?a=1|| |http://t.example/c2.php");
		assertEquals(2, server.hits.size());
		assertEquals("1", server.hitsTo("/c1.php").get(0).query().get("a"));
		assertEquals(1, server.hitsTo("/c2.php").size());
	}

	@Test
	public void crashReportSentOnlyWhenCrashTrackingIsOn() throws Exception {
		// appendView(null) fails and reports, as the banner's own catch does
		AlberenConstants.strPublisherId = "P1";
		// With crash tracking off, this failure must send no report.
		new DisplayBanners(context, null).appendView(null);
		AlberenConstants.isCrashTrackingActive = true;
		new DisplayBanners(context, null).appendView(null);
		Hit hit = server.await("/aj_analytics.php", 5000);
		assertNotNull(hit);
		assertEquals("DisplayBanner_appendView", hit.query().get("method"));
		assertTrue(hit.query().get("exception").contains("NullPointerException"));
		assertEquals("P1", hit.query().get("publisher_id"));
		// The pause lets a late report from the first call arrive; a count of exactly one proves
		// that only the second call reported.
		Thread.sleep(200);
		assertEquals(1, server.hitsTo("/aj_analytics.php").size());
	}

	/**
	 * Advancing the main looper by 200 ms lets registered receivers run, together with any work
	 * they post with a short delay.
	 */
	void broadcast(String action) {
		context.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	@Test
	public void broadcastRestoresPublisherIdReleasesMediaAndRestartsTheCycle() throws Exception {
		// service off: publisher id from the file, media released on a call, no cycle
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		downloads.mkdirs();
		// The publisher id file is named after the md5 of the package name and sits in the public
		// Downloads directory; the expected id has no newline.
		try (FileWriter out = new FileWriter(new File(downloads, Parameter.md5(context.getPackageName()) + ".txt"))) {
			out.write("P88\n");
		}
		MediaPlayer mp = new MediaPlayer();
		AlberenConstants.mp = mp;
		broadcast(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		assertEquals("P88", AlberenConstants.strPublisherId);
		// The END state shows that release was called on the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
		// Half a second without a 79apc.php hit shows that no cycle starts while the service is
		// off.
		assertNull(server.await("/79apc.php", 500));

		// service on: "pID" wins, the cycle restarts and sends what waits in the queue
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pID", "P77").commit();
		AlberenConstants.isQueueAvailable = true;
		bannerOpportunity();
		AlberenConstants.isServiceRunning = true;
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
		assertEquals("P77", AlberenConstants.strPublisherId);
		// The restarted cycle both sends its own 79apc.php hit and flushes the queued opportunity;
		// the long waits allow for its own thread.
		assertNotNull(server.await("/79apc.php", 10000));
		assertNotNull(server.await("/79lgo.php", 10000));
	}
}
