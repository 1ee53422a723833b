/*
 * Robolectric tests of the market app's screens: the terms page, the tabs of MainActivity and the
 * fragments they place in content_frame, the available, pending and completed lists, the profile
 * form with its checks, local save and post, and the wallet page with its JavaScript bridge.
 * main() fills AlberenDb with two bases and six apps, marks some as pending, installs some
 * packages and stores a profile id before starting MainActivity, so what each list shows follows
 * from that data. Helpers click views and idle the main looper, read texts from list rows and
 * fragments, and rebuild the activity from its saved state as a new process would.
 */
package com.midenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midenia.db.AlberenDb;
import com.midenia.delegates.AppGetterSetter;
import com.midenia.delegates.JsonHandler;
import com.midenia.imgcache.ImageLoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.StandInServer;

public class MarketScreensTest extends AppTestBase {

	/**
	 * Ids in the order the form is filled; OK holds a valid value at the same index, and submit
	 * fills only the first values.length fields.
	 */
	static final int[] FORM = {R.id.editname, R.id.editmail, R.id.editadres, R.id.editcity, R.id.editpincode,
			R.id.editmobnum, R.id.editdob};
	/**
	 * The date is written the way the date picker fills the field, with the month unpadded.
	 */
	static final String[] OK = {"Ann", "ann@example.com", "1 Road", "Pune", "411001", "98765", "1990-3-15"};

	/**
	 * Single quotes are swapped for double quotes at the end. Example: i = 2, "Beta" gives package
	 * p2, point "12" and terms "T2".
	 */
	static String app(int i, String name, String completed) {
		return ("{'app_id':'" + i + "','app_name':'" + name + "','package_name':'p" + i + "','download_url':'d" + i
				+ "','appType':'t','logo_url':'http://api.appmarket.example/l" + i
				+ ".png','screenShot_url':'s','description':'About " + name + "','rating_points':'4','ratings':'5',"
				+ "'size':'1M','installs':'10','developer_name':'dev','point':'1" + i + "','category_type':'Game',"
				+ "'category_icon':'http://api.appmarket.example/c.png','tandc':'T" + i + "','completed':'"
				+ completed + "','button_text':'Install'}").replace('\'', '"');
	}

	/**
	 * Base 1 holds apps 1-4 and 6, base 2 app 5; 3 and 6 are completed, 2 and 4 pending, 4 and 5
	 * installed; the profile id is PX. Then the main screen.
	 */
	MainActivity main() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		AlberenDb db = new AlberenDb(c);
		db.open();
		// baseJsonHandler also fills the static JsonHandler.basemapping, which the next line
		// inserts, so the two calls must stay in this order.
		db.InsertBaseData(JsonHandler.baseJsonHandler(("{'data':[{'base_id':'1','base_name':'Hot','base_order':'1',"
				+ "'base_status':'1','apps':{'data':[{'app_id':'1','app_order':'1'},{'app_id':'2','app_order':'2'},"
				+ "{'app_id':'3','app_order':'3'},{'app_id':'4','app_order':'4'},{'app_id':'6','app_order':'6'}]}},"
				+ "{'base_id':'2','base_name':'New','base_order':'2','base_status':'1','apps':{'data':"
				+ "[{'app_id':'5','app_order':'1'}]}}]}").replace('\'', '"')));
		db.InsertBaseMappingDaTA(JsonHandler.basemapping);
		AppGetterSetter apps = JsonHandler.AppJsonHandler("{\"data\":[" + String.join(",", app(1, "Alpha", "false"),
				app(2, "Beta", "false"), app(3, "Gamma", "true"), app(4, "Delta", "false"), app(5, "Eps", "false"),
				app(6, "Zeta", "true")) + "]}");
		db.InsertAppdata(apps);
		db.InsertAppdata1(apps);
		// Per the setup notes, these two packages become pending.
		db.updateAppmaster("p2");
		db.updateAppmaster("p4");
		// Only p4 and p5 are installed on the device.
		for (String name : new String[] {"p4", "p5"}) {
			PackageInfo p = new PackageInfo();
			p.packageName = name;
			shadowOf(c.getPackageManager()).installPackage(p);
		}
		c.getSharedPreferences("Profile_id", 0).edit().putString(CommonString.KEY_profileid, "PX").commit();
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work that MainActivity posted during setup, so the first tab's list is filled.
		idle();
		return m;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/**
	 * Joins the views' texts with "|" and drops the leading pipe; it needs at least one id, or
	 * substring fails on the empty string.
	 */
	static String text(View v, int... ids) {
		String s = "";
		for (int id : ids) {
			s += "|" + ((TextView) v.findViewById(id)).getText();
		}
		return s.substring(1);
	}

	/** The texts of the description on top in content_frame. */
	static String description(FragmentActivity a) {
		// The fragment on top of content_frame is the last description opened.
		return text(a.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView(), R.id.text_View, R.id.tvDescription, R.id.app_rupee, R.id.btnInstall,
				R.id.tvApp_Catagory, R.id.TvTncd);
	}

	/**
	 * Builds each row through the adapter without a recycled view, so rows are read even if they
	 * are not laid out; names are joined by spaces, and an empty list gives "".
	 */
	static String names(Activity a) {
		ListView lv = a.findViewById(R.id.list1);
		String s = "";
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			s += " " + text(lv.getAdapter().getView(i, null, lv), R.id.tvApp_name);
		}
		return s.trim();
	}

	/**
	 * 1 means the tab's screen alone; each open description adds one.
	 */
	static int shown(Activity a) {
		return ((ViewGroup) a.findViewById(R.id.content_frame)).getChildCount();
	}

	static String loaded(View page) {
		return shadowOf((WebView) page.findViewById(R.id.webkit)).getLastLoadedUrl();
	}

	/** Fills the first fields of the profile form shown, submits it and gives the last toast. */
	static String submit(Activity a, String... values) {
		for (int i = 0; i < values.length; i++) {
			((EditText) a.findViewById(FORM[i])).setText(values[i]);
		}
		click(a, R.id.submit);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The main screen as a new process brings it back from the state the screen saved. */
	static ActivityController<MainActivity> restored(ActivityController<MainActivity> c) {
		Bundle saved = new Bundle();
		c.saveInstanceState(saved);
		c = Robolectric.buildActivity(MainActivity.class).setup(saved);
		idle();
		return c;
	}

	/**
	 * Polls up to 250 times 20 ms, about 5 seconds, idling the main looper each time, then fails
	 * if the condition still does not hold.
	 */
	static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void termsAgreeOpensMainAndCancelCloses() {
		TermAndCondition a = Robolectric.buildActivity(TermAndCondition.class).setup().get();
		WebView web = a.findViewById(R.id.webkit);
		assertEquals(CommonString.tc, shadowOf(web).getLastLoadedUrl());
		// A page off the market server, where its script would reach the bridge, is not loaded here.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/"));
		click(a, R.id.btnAgree);
		// Agreeing stores the "tnc" flag, starts MainActivity and closes the terms page.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("tnc", false));
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());

		TermAndCondition b = Robolectric.buildActivity(TermAndCondition.class).setup().get();
		click(b, R.id.btnCancel);
		assertTrue(b.isFinishing());
		// Cancel closes the page without starting anything.
		assertNull(shadowOf(b).getNextStartedActivity());
	}

	@Test
	public void mainScreenTabsAndBackClosesDescription() throws Exception {
		MainActivity m = main();
		assertEquals("PX", MainActivity.pid);
		assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HotAppsFragment);
		ListView lv = m.findViewById(R.id.list1);
		lv.performItemClick(null, 0, 0);
		idle();
		// The list plus the description opened over it.
		assertEquals(2, shown(m));
		m.onBackPressed();
		idle();
		assertEquals(1, shown(m));
		// Back with one description open closes it, leaves backButton false and keeps the
		// activity.
		assertFalse(MainActivity.backButton || m.isFinishing());
		assertEquals("Alpha Beta", names(m));

		// Each tab leaves only its own screen in content_frame, whichever manager held the last.
		lv.performItemClick(null, 1, 0);
		idle();
		Object[][] tabs = {{R.id.tab_wallet, "Wallet", WebViewNewFrag.class}, {R.id.tab_pending, "Pending", PendingNew.class},
				{R.id.tab_profile, "Profile", ProfileClass.class}, {R.id.tab_completed, "Completed", CompleteAppsFragment.class},
				{R.id.tab_available, "Available", HotAppsFragment.class}};
		for (Object[] tab : tabs) {
			Button b = m.findViewById((Integer) tab[0]);
			assertEquals(tab[1], b.getText().toString());
			b.performClick();
			idle();
			assertEquals(1, shown(m));
			Object f = m.getSupportFragmentManager().findFragmentById(R.id.content_frame);
			// Some tabs use the support manager and others the platform FragmentManager, so the
			// check falls back to the platform manager when the support manager holds nothing.
			assertTrue(((Class<?>) tab[2]).isInstance(f != null ? f : m.getFragmentManager().findFragmentById(R.id.content_frame)));
		}
		// Back on the Available tab with nothing open finishes the activity.
		m.onBackPressed();
		assertTrue(m.isFinishing());
	}

	@Test
	public void availableAppsAndTheirDescription() throws Exception {
		MainActivity m = main();
		// Not base 2's, not completed, not installed, in the base's order.
		assertEquals("Alpha Beta", names(m));
		ListView lv = m.findViewById(R.id.list1);
		View row = lv.getAdapter().getView(0, null, lv);
		// App 1's point is "11", and the row's button reads INSTALL.
		assertEquals("Game|11|INSTALL", text(row, R.id.tvApp_Catagory, R.id.tvApp_rupee, R.id.InstallView));
		// An image not yet kept: the placeholder at once, the downloaded image later.
		final ImageView icon = new ImageView(m);
		// The nanoTime in the URL keeps the image from being cached already.
		new ImageLoder(m).DisplayImage("http://api.appmarket.example/" + System.nanoTime() + ".png", icon);
		final Drawable placeholder = icon.getDrawable();
		assertTrue(((BitmapDrawable) placeholder).getBitmap()
				.sameAs(((BitmapDrawable) m.getResources().getDrawable(R.drawable.placeholder)).getBitmap()));
		until(() -> icon.getDrawable() != placeholder);

		// A second row tapped while the first one's description is open opens its own over it.
		lv.performItemClick(null, 0, 0);
		idle();
		lv.performItemClick(null, 1, 0);
		idle();
		// The flag is set while two descriptions are stacked.
		assertTrue(MainActivity.backButton);
		// The list and the two descriptions.
		assertEquals(3, shown(m));
		// Beta's fields: title, description, point 12, button, category and terms T2.
		assertEquals("Beta|About Beta|12|INSTALL|Game|T2", description(m));
		m.onBackPressed();
		// One back per description closes both without finishing the activity.
		m.onBackPressed();
		idle();
		assertEquals(1, shown(m));
		assertFalse(m.isFinishing());
	}

	@Test
	public void pendingListsInstalledPendingApps() throws Exception {
		MainActivity m = main();
		click(m, R.id.tab_pending);
		// Beta is pending but not installed, Eps installed but not pending.
		assertEquals("Delta", names(m));
		// With p4 gone, no installed app is pending; opening the tab again rebuilds the list.
		shadowOf(m.getPackageManager()).deletePackage("p4");
		click(m, R.id.tab_pending);
		assertEquals("", names(m));
	}

	@Test
	public void completedListAndTheDescriptionOfTheRowTapped() throws Exception {
		MainActivity m = main();
		click(m, R.id.tab_completed);
		// Only completed apps are shown, Gamma then Zeta.
		assertEquals("Gamma Zeta", names(m));
		((ListView) m.findViewById(R.id.list1)).performItemClick(null, 1, 0);
		idle();
		// Row 1 is app 6: point 16 and terms T6.
		assertEquals("Zeta|About Zeta|16|INSTALL|Game|T6", description(m));
		m.onBackPressed();
		idle();
		assertEquals(1, shown(m));
	}

	@Test
	public void profileFormChecksSavesAndPosts() throws Exception {
		MainActivity m = main();
		click(m, R.id.tab_profile);
		String[] missing = {"a username", "valid email", "a address", "a city", "a pincode", "a phone number", "a dob"};
		// Pass i fills fields 0 to i-1; field i was never filled, so the message names that field,
		// starting with the name.
		for (int i = 0; i < FORM.length; i++) {
			assertEquals("You did not enter " + missing[i], submit(m, java.util.Arrays.copyOf(OK, i)));
		}
		assertEquals("You did not enter valid email", submit(m, "Ann", "ann@example"));
		// A zero wait only checks the log so far: none of the rejected submits posted.
		assertNull(server.await("/user_wizards.php", 0));

		click(m, R.id.imageButton1);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based, so 2 is March, giving "1990-3-15".
		picker.updateDate(1990, 2, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(OK[6], text(m.getWindow().getDecorView(), R.id.editdob));
		// All fields are valid, but no gender is chosen yet.
		assertEquals("You did not choose a gender", submit(m, OK));
		click(m, R.id.radioButtonMale);
		// Only six fields are passed; the date of birth keeps the picker's value.
		submit(m, java.util.Arrays.copyOf(OK, 6));
		Cursor c = new AlberenDb(m).getAppCategorydetail();
		assertTrue(c.moveToFirst());
		// Columns 0, 1, 6, 7 and 8 of the saved row: name, email, date of birth, gender text and
		// profile id.
		assertEquals("Ann|ann@example.com|1990-3-15|this isMale|PX", c.getString(0) + "|" + c.getString(1) + "|"
				+ c.getString(6) + "|" + c.getString(7) + "|" + c.getString(8));
		StandInServer.Hit post = server.await("/user_wizards.php", 5000);
		assertEquals("PX", post.query().get("profile_id"));
		assertEquals("Ann|Pune|1990-3-15|Submit", post.form.get("regFormName") + "|" + post.form.get("regFormCity") + "|"
				+ post.form.get("regFormDOB") + "|" + post.form.get("regFormSubmit"));
		// A successful submit starts MainActivity and closes this one.
		assertEquals(MainActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		assertTrue(m.isFinishing());

		// Both fields edited on the saved profile are kept.
		submit(m, "Bob", "", "", "Goa");
		c = new AlberenDb(m).getAppCategorydetail();
		assertTrue(c.moveToFirst());
		// The columns are looked up by name.
		assertEquals("Bob|Goa", c.getString(c.getColumnIndex("name")) + "|" + c.getString(c.getColumnIndex("city")));
	}

	@Test
	public void walletPageRedeemAndProfileOfUnregisteredUser() throws Exception {
		MainActivity m = main();
		click(m, R.id.tab_wallet);
		View wallet = m.getFragmentManager().findFragmentById(R.id.content_frame).getView();
		// The balance URL plus profile id PX.
		assertEquals(CommonString.strBalanceUrl + "PX", loaded(wallet));
		WebView web = wallet.findViewById(R.id.webkit);
		// The bridge is registered under the name "Android".
		WebViewNewFrag.WebAppInterface page = (WebViewNewFrag.WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
		// The market's pages load in place; a page elsewhere, where its script would reach the
		// bridge, does not.
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A redeem page on the market server loads in place.
		assertFalse(client.shouldOverrideUrlLoading(web, CommonString.strRedeemUrl + "PX"));
		assertTrue(client.shouldOverrideUrlLoading(web, "http://elsewhere.example/"));

		page.showUrl("http://api.appmarket.example/r.php", "redeem", "registered");
		idle();
		// With "registered", showUrl loads the given URL into the fragment at R.id.replace.
		assertEquals("http://api.appmarket.example/r.php", loaded(m.getFragmentManager().findFragmentById(R.id.replace).getView()));
		page.showUrl("", "", "unregistered");
		idle();
		// With "unregistered", the profile form replaces it instead, and the status is stored
		// under "regist".
		assertTrue(m.getFragmentManager().findFragmentById(R.id.replace) instanceof ProfileClass);
		assertEquals("unregistered", PreferenceManager.getDefaultSharedPreferences(m).getString("regist", ""));
		// The unregistered user's saved profile gives way to the redeem page.
		click(m, R.id.radioButtonMale);
		submit(m, OK);
		// After the save, the redeem page for PX loads in profilefrag, and the activity stays
		// open.
		assertEquals(CommonString.strRedeemUrl + "PX", loaded(m.getFragmentManager().findFragmentById(R.id.profilefrag).getView()));
		assertFalse(m.isFinishing());

		wallet.findViewById(R.id.btnHowRedeemnew).performClick();
		idle();
		View how = m.getFragmentManager().findFragmentById(R.id.content_frame).getView();
		assertEquals(CommonString.how_to_redeem, loaded(how));
		// The how-to-redeem page hides its own button.
		assertEquals(View.GONE, how.findViewById(R.id.btnHowRedeemnew).getVisibility());
	}

	@Test
	public void screensComeBackInANewProcess() throws Exception {
		main();
		// A second MainActivity over the same data, whose row 1 opens Beta's description.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		((ListView) c.get().findViewById(R.id.list1)).performItemClick(null, 1, 0);
		idle();
		c = restored(c);
		assertEquals("Beta|About Beta|12|INSTALL|Game|T2", description(c.get()));

		click(c.get(), R.id.tab_wallet);
		((WebViewNewFrag.WebAppInterface) shadowOf((WebView) c.get().findViewById(R.id.webkit))
				.getJavascriptInterface("Android")).showUrl("", "", "unregistered");
		idle();
		MainActivity r = restored(c).get();
		// The wallet and the profile form both come back, and submitting the form still loads the
		// redeem page and posts.
		assertTrue(r.getFragmentManager().findFragmentById(R.id.content_frame) instanceof WebViewNewFrag);
		assertTrue(r.getFragmentManager().findFragmentById(R.id.replace) instanceof ProfileClass);
		click(r, R.id.radioButtonMale);
		submit(r, OK);
		assertEquals(CommonString.strRedeemUrl + "PX", loaded(r.getFragmentManager().findFragmentById(R.id.profilefrag).getView()));
		assertEquals("Ann", server.await("/user_wizards.php", 5000).form.get("regFormName"));
	}
}
