/*
 * Stand-in for Google Analytics' HitBuilders (not served by Maven Central): builds the parameter
 * map of a screen view or an event hit for the Tracker stand-in.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class ScreenViewBuilder {
		/**
		 * Gives an empty map; the real builder sets &t=screenview.
		 */
		public Map<String, String> build() {
			return new HashMap<String, String>();
		}
	}

	public static class EventBuilder {
		final Map<String, String> hit = new HashMap<String, String>();

		public EventBuilder setCategory(String category) {
			hit.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("&ea", action);
			return this;
		}

		public Map<String, String> build() {
			return hit;
		}
	}
}
