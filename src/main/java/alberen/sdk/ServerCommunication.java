package alberen.sdk;

/**
 * Sends a banner's click-track hits.
 */
public class ServerCommunication {

	/** Sends each of the '|'-separated URLs in turn (a hit that fails is queued); blank parts are skipped. */
	public void openHttpConnectionForClickTrackURL(String urls) {
		String[] clickTrackURLs = urls.split("\\|");
		for (int i = 0; i < clickTrackURLs.length; i++) {
			if (clickTrackURLs[i].trim().length() > 0) {
				// run is called directly, so the hits go one after another on the caller's thread.
				new RequestProcessor(clickTrackURLs[i], "ClickTrack", "").run();
			}
		}
	}
}
