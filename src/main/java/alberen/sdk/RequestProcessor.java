package alberen.sdk;

// SKELETON: to be written (issue 7)
public class RequestProcessor implements Runnable {
	public RequestProcessor(String url, String type, String location) {}
	public void run() {}
}
