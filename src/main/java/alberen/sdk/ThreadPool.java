package alberen.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool that the SDK's tracking hits run on.
 */
public class ThreadPool {

	private static ExecutorService executor;

	public static synchronized ExecutorService getExecutorThread() {
		if (executor == null) {
			// At most three hits run at once, and the rest wait in the pool's queue.
			executor = Executors.newFixedThreadPool(3);
		}
		return executor;
	}
}
