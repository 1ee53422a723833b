package alberen.sdk;

// SKELETON: to be written (issue 7)
public class ServerCommunication {
	public void openHttpConnectionForClickTrackURL(String urls) {}
}
