package com.midenia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends AppTestBase {
	@Test
	public void termsOpen() throws Exception {
		TermAndCondition a = Robolectric.buildActivity(TermAndCondition.class).setup().get();
		assertEquals("Agree", ((android.widget.Button) a.findViewById(R.id.btnAgree)).getText().toString());
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(CommonString.base_master_url).openConnection();
		assertEquals(200, c.getResponseCode());
		assertEquals(1, server.hitsTo("/api.php").size());
	}
}
