/*
 * Walks the app from its launcher to the first screen that stays, with no device. It redirects two
 * CommonString URLs, then alternates between pumping the main looper and building each started
 * activity. When the loop ends, it lays out, prints and draws whichever activity is current.
 */
package com.midenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StandInServer;

/**
 * Starts the program in Robolectric, its host here (no test: `mvn test -Pstart` runs it). It
 * starts the stand-in server, points the settings at it, starts the manifest's launcher activity,
 * follows the activities the app's own code starts until one waits for the user, prints that
 * screen's texts and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer(new File("stubs/server/data"));
		server.useAsProxy();
		// Set before any activity is built, so code that reads these static fields at startup
		// already sees the local server.
		CommonString.p1_php_url = server.url("/p1.php?ver=1.11");
		CommonString.strProfileUrl = server.url("/user_wizards.php?ver=1.11&profile_id=");
		System.out.println("stand-in server on 127.0.0.1:" + server.port());

		Activity current = Robolectric.buildActivity(InitiateAdsActivity.class).setup().get();
		System.out.println("started " + current.getClass().getName());
		long quietSince = System.currentTimeMillis();
		// quietSince restarts with each new activity, while end caps the whole walk at 60 s,
		// however many activities keep starting.
		long end = quietSince + 60000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// Takes one pending intent per pass. Several intents started together are built on
			// successive passes, and current ends as the last one built.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				current = Robolectric.buildActivity(type, next).setup().get();
				System.out.println("started " + type.getName());
				quietSince = System.currentTimeMillis();
			} else if (!current.isFinishing() && System.currentTimeMillis() - quietSince > 5000) {
				break;
			}
			// The pause lets background threads, such as a fetch started in onCreate, make
			// progress before the looper is pumped again.
			Thread.sleep(100);
		}

		System.out.println("screen waiting for the user: " + current.getClass().getName());
		View root = current.getWindow().getDecorView();
		// Without an exact measure and layout, the decor view would keep a zero size and draw
		// nothing. 720 by 1280 also fixes the size of the PNG.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + png.getAbsolutePath());
		server.stop();
	}

	/**
	 * Walks the tree depth first, skipping any view that is not VISIBLE together with its whole
	 * subtree. Buttons print too, since they are TextViews.
	 */
	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  text: " + ((TextView) view).getText());
		} else if (view instanceof WebView) {
			System.out.println("  web page: " + shadowOf((WebView) view).getLastLoadedUrl());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
