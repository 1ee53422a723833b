package com.midenia;

import com.midenia.db.AlberenDb;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

import stubs.StandInServer;

/**
 * Starts the stand-in server once, points the app's settings at it, and clears the process-wide
 * state that the app keeps in statics, as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static StandInServer server;

	@Before
	public void pointAtStandInServer() throws Exception {
		// Static, so one server is shared by every test class; only its hits are cleared per test.
		if (server == null) {
			server = new StandInServer(new File("stubs/server/data"));
		}
		server.useAsProxy();
		server.hits.clear();
		CommonString.p1_php_url = server.url("/p1.php?ver=1.11");
		CommonString.strProfileUrl = server.url("/user_wizards.php?ver=1.11&profile_id=");
		// These static handles would point at the previous test's database. Cleared, they open new
		// ones on this test's application.
		clearStatic(AlberenDb.class, "db");
		clearStatic(AlberenDb.class, "mDbHelper");
		clearStatic(alberen.sdk.ImagePathUrlTable.class, "helper");
		clearStatic(alberen.sdk.RunTimeConfParamsTable.class, "helper");
	}

	protected static void clearStatic(Class<?> type, String name) throws Exception {
		// The field must exist by this exact name, or NoSuchFieldException fails the test.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}
}
