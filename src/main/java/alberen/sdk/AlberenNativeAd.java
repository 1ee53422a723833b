/*
 * Fetches native ad data for a zone and reports impressions and clicks for it. When a network is
 * up, getNativeAd queues a request to the opportunity URL on the shared thread pool. It then
 * clears seven parallel lists and refills them from rows that ImagePathUrlTable holds locally for
 * that zone, so index i in every list describes the same ad. impressionHit and clickHit look up
 * stored creative data by the md5 of a creativeUrl from the caller's "values" map. impressionHit
 * sends the logged impression URLs and clickHit opens the click URL in a viewing activity.
 */
package alberen.sdk;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;

public class AlberenNativeAd {

	/**
	 * The seven lists are parallel: getNativeAd adds one entry to each per cursor row, so they
	 * share length and order. Getters hand out the live list, which the next getNativeAd clears,
	 * and setters replace the list object itself.
	 */
	private ArrayList<String> Title = new ArrayList<String>();
	private ArrayList<String> SubTitle = new ArrayList<String>();
	private ArrayList<String> InsatllText = new ArrayList<String>();
	private ArrayList<String> Amount = new ArrayList<String>();
	private ArrayList<String> Rating = new ArrayList<String>();
	private ArrayList<String> CreativeUrl = new ArrayList<String>();

	private ArrayList<String> StoreUrl = new ArrayList<String>();

	public ArrayList<String> getStoreUrl() {
		return StoreUrl;
	}

	public void setStoreUrl(ArrayList<String> storeUrl) {
		StoreUrl = storeUrl;
	}

	public ArrayList<String> getTitle() {
		return Title;
	}

	public void setTitle(ArrayList<String> title) {
		Title = title;
	}

	public ArrayList<String> getSubTitle() {
		return SubTitle;
	}

	public void setSubTitle(ArrayList<String> subTitle) {
		SubTitle = subTitle;
	}

	public ArrayList<String> getInsatllText() {
		return InsatllText;
	}

	public void setInsatllText(ArrayList<String> insatllText) {
		InsatllText = insatllText;
	}

	public ArrayList<String> getAmount() {
		return Amount;
	}

	public void setAmount(ArrayList<String> amount) {
		Amount = amount;
	}

	public ArrayList<String> getRating() {
		return Rating;
	}

	public void setRating(ArrayList<String> rating) {
		Rating = rating;
	}

	public ArrayList<String> getCreativeUrl() {
		return CreativeUrl;
	}

	public void setCreativeUrl(ArrayList<String> creativeUrl) {
		CreativeUrl = creativeUrl;
	}

	/**
	 * Set and closed within getNativeAd.
	 */
	Cursor mCursor;

	public void getNativeAd(Context con, String ZoneId) {

		try {
			if (isNetworkAvailable(con)) {

				String urlpath = AlberenConstants.strOppurtunityUrl + "&rea= nativeApi" + "&zid="
						+ ZoneId;

				// The request runs on the pool while this method continues, so the rows read below
				// are those already in the local table when the query runs.
				Runnable worker = new RequestProcessor(urlpath, "Opportunity",
						"nativeApi");
				ThreadPool.getExecutorThread().execute(worker);

				// Clearing first means a zone with no stored rows leaves every list empty instead
				// of keeping the previous zone's ads.
				Rating.clear();
				Title.clear();
				SubTitle.clear();
				CreativeUrl.clear();
				InsatllText.clear();
				Amount.clear();
				StoreUrl.clear();

				ImagePathUrlTable imagePathUrlTable = new ImagePathUrlTable(
						con);
				// Rows are selected by the type "native" and the trimmed zone id; "Creative_url"
				// fills CreativeUrl and "native_pkgname" fills StoreUrl.
				mCursor = imagePathUrlTable.getAd1("native", ZoneId.trim());

				int ntvCount = mCursor.getCount();
				if (ntvCount > 0) {
					while (mCursor.moveToNext()) {
						Rating.add(mCursor.getString(mCursor
								.getColumnIndex("native_rating")));
						Title.add(mCursor.getString(mCursor
								.getColumnIndex("native_title")));
						SubTitle.add(mCursor.getString(mCursor
								.getColumnIndex("native_sub_title")));
						CreativeUrl.add(mCursor.getString(mCursor
								.getColumnIndex("Creative_url")));
						InsatllText.add(mCursor.getString(mCursor
								.getColumnIndex("native_bottom")));
						Amount.add(mCursor.getString(mCursor
								.getColumnIndex("native_earnvalue")));
						StoreUrl.add(mCursor.getString(mCursor
								.getColumnIndex("native_pkgname")));
					}
				}
				// Without a network, getNativeAd skips the whole block and the lists keep their
				// old contents.
				mCursor.close();

			}
		} catch (Exception e) {

		}

	}

	/**
	 * False when there is no active network or it is not connected.
	 */
	private boolean isNetworkAvailable(Context con) {
		ConnectivityManager connectivityManager = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Expects map.get("values") to hold "creativeUrl", "amount", "merchant" and "orderid". A
	 * missing key makes a length() call throw, the empty catch absorbs it, and no impression is
	 * sent. A creativeUrl of one character or less is ignored.
	 */
	public void impressionHit(Map<String, Map<String, String>> map,
			Context con) {

		try {

			String strCreativeUrl1 = map.get("values").get("creativeUrl");

			if (strCreativeUrl1.length() > 1) {
				ImagePathUrlTable imgPathUrlTable = new ImagePathUrlTable(con);
				Cursor cursor = imgPathUrlTable.getMetaCreativeFromUrl(Parameter
						.md5(strCreativeUrl1));
				int count = cursor.getCount();
				if (count > 0) {
					cursor.moveToFirst();

					String strProIdText;
					String strALJText;
					String strCSPText = "";

					if (map.get("values").get("amount").length() > 0) {
						strALJText = AlberenConstants.strPublisherId
								+ "_"
								+ map.get("values").get("amount");

					} else {
						strALJText = cursor
								.getString(cursor
										.getColumnIndex("native_earnvalue"));
					}

					if (map.get("values").get("merchant").length() > 0) {
						strProIdText = AlberenConstants.strPublisherId
								+ "_"
								+ map.get("values").get("merchant");
					}

					strCSPText = AlberenConstants.strPublisherId
							+ "_"
							+ map.get("values").get("orderid");

					// The banner id and the '|'-joined "image_log" URLs come from the first
					// matching row and are handed to sendMultipleImpression.
					String strBannerId = cursor.getString(cursor
							.getColumnIndex("image_bannerId"));
					String strImpressionUrl = "";

					strImpressionUrl = cursor.getString(cursor
							.getColumnIndex("image_log"));

					/*--------------Send Impression Url----------------------*/
					sendMultipleImpression(strImpressionUrl, strBannerId, con);

				}
				cursor.close();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Uses the same lookup as impressionHit, but opens the row's "image_click" URL after passing
	 * it through TagReplace.tagReplace. No counter is updated here.
	 */
	public void clickHit(Map<String, Map<String, String>> map, Context con) {
		try {

			String strCreativeUrl1 = map.get("values").get("creativeUrl");
			if (strCreativeUrl1.length() > 1) {
				ImagePathUrlTable imgPathUrlTable = new ImagePathUrlTable(con);
				Cursor cursor = imgPathUrlTable.getMetaCreativeFromUrl(Parameter
						.md5(strCreativeUrl1));
				int count = cursor.getCount();
				if (count > 0) {
					cursor.moveToFirst();

					String strProIdText;
					String strALJText;
					String strCSPText = "";

					if (map.get("values").get("amount").length() > 0) {
						strALJText = AlberenConstants.strPublisherId
								+ "_"
								+ map.get("values").get("amount");

					} else {
						strALJText = cursor
								.getString(cursor
										.getColumnIndex("native_earnvalue"));
					}

					if (map.get("values").get("merchant").length() > 0) {
						strProIdText = AlberenConstants.strPublisherId
								+ "_"
								+ map.get("values").get("merchant");
					}

					strCSPText = AlberenConstants.strPublisherId
							+ "_"
							+ map.get("values").get("orderid");

					String strBannerId = cursor.getString(cursor
							.getColumnIndex("image_bannerId"));
					String strClickUrl = "";

					strClickUrl = cursor.getString(cursor
							.getColumnIndex("image_click"));

					Intent intent = new Intent(Intent.ACTION_VIEW);
					// startActivity from a Context that is not an Activity needs
					// FLAG_ACTIVITY_NEW_TASK, or Android throws.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					strClickUrl = TagReplace.tagReplace(strClickUrl);
					intent.setData(Uri.parse(strClickUrl));
					con.startActivity(intent);

				}
				cursor.close();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Runs on a new thread so the table update and URL splitting stay off the caller's thread. It
	 * bumps the banner counter once, then queues one "Impression" request per URL. For example,
	 * "a|b" gives two requests and a string with no '|' gives one.
	 */
	void sendMultipleImpression(String urlStr, String strBannerId,
			Context mContext) {

		final ImagePathUrlTable imgPathUrlTable = new ImagePathUrlTable(
				mContext);

		new Thread(new Runnable() {

			@Override
			public void run() {

				imgPathUrlTable.updateCounter(strBannerId);

				// several impression urls are joined with '|'
				String url[] = urlStr.split("\\|");
				for (int i = 0; i < url.length; i++) {

					try {
						// The network check uses AlberenConstants.appContext, not mContext. Each
						// URL has its own try, so a failure on one still lets the rest be queued.
						if (AlberenConstants.isNetworkAvailable(AlberenConstants.appContext)) {

							Runnable worker = new RequestProcessor(url[i],
									"Impression", "nativeApi");
							ThreadPool.getExecutorThread().execute(worker);
						}

					} catch (Exception e) {

					}

				}
			}
		}).start();
	}

}
