package com.midenia.imgcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.midenia.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows images from URLs in ImageViews: the placeholder at once, then the image once it has been
 * downloaded. Downloaded images are kept in memory for every loader.
 */
public class ImageLoder {
	/**
	 * Static, so all loaders share it. Entries are never removed here.
	 */
	static Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The url each view waits for; a reused row view only takes the image of its latest url.
	Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	/**
	 * The context is not used.
	 */
	public ImageLoder(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so an older download still running for this view can no
		// longer set its image.
		imageViews.put(imageView, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.placeholder);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(30000);
					conn.setReadTimeout(30000);
					InputStream is = conn.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					// Undecodable data caches nothing and leaves the placeholder, so the next call
					// downloads again.
					if (bitmap == null) {
						return;
					}
					cache.put(url, bitmap);
					// The view is touched only on the main thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							// Skips the view if it was bound to another url while the download
							// ran.
							if (url.equals(imageViews.get(imageView))) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
