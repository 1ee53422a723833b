/*
 * A RelativeLayout that shows banner ads in header and footer slots. init picks a zone for a slot
 * and starts a repeating Timer whose task, posted to a Handler, reads the next stored banner row
 * (fetchAd) and renders it into a new WebView (updateUI). The rendered view goes into the last
 * layout registered in AlberenConstants.vHandleLayouts, replacing its content, and each banner
 * shown sends its log URLs, either queued or sent directly. A touch sends the banner's click-track
 * URL and opens its click URL with location and random parameters added. Contexts, zone ids,
 * timers and the chosen banner level are shared through statics here and in AlberenConstants, so a
 * second instance or a second init call affects the first.
 */
package alberen.sdk;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class DisplayBanners  extends RelativeLayout implements View.OnTouchListener{

	/**
	 * Static, so it holds the context of whichever instance was built last with the attribute
	 * constructor; every instance's QuequeManager is created from it.
	 */
	private static Context contextCurrent;
	/**
	 * Holds each distinct context seen by the attribute constructor, compared by reference;
	 * updateUI builds its WebView from the last entry.
	 */
	public static Vector<Context> vContexts=new Vector<Context>();
	public static boolean boolKeepRunningForUpdatingUI=AlberenConstants.boolKeepRunningForUpdatingUI;
	Handler handler;
	String strCurrentLogURL;
	String strCurrentClickTrackURL;
	TimerTask timerTask;
	Timer timerHeader, timerFooter;
	AlberenAdSDK backService;
	/**
	 * Static and shared by every instance; init for a header also blanks slot 1.
	 */
	public static String[] strZoneIDArr=new String[2];//0 for Header and 1 for Footer
	/**
	 * Static; set by fetchAd to "header" or "footer", then read by appendViewFinally and
	 * hitForLogURL to decide placement and the request tag.
	 */
	static String strBannerLevel;
	public static boolean admobEvent=false;
	WebView webView;
	ServerCommunication serverComm;
	final String TAG = "DB";
	int counter = 0;
     final Handler taskHeaderhandler = new Handler();
     public static TimerTask  mTimerHeaderTask;
     public static Timer headerTimer;
	/**
	 * 5000 ms is the polling period used until an ad row exists; the timer tasks compare against
	 * exactly 5000 to detect that state and switch to the auto refresh rate.
	 */
	long scheduleHeaderTime = 5000;
	/**
	 * The Oppr flags stop repeat direct opportunity requests for a slot. The Impre flags make
	 * appendViewFinally skip one render after its timer restarts.
	 */
	boolean isHeaderOpprSend = false, isFooterOpprSend=false, isHeaderImpreSend=false, isFooterImpreSend=false;
	 String hZone="";
     String fZone="";
     final Handler taskFooterhandler = new Handler();
	  public static TimerTask  mTimerFooterTask;
     public static Timer footerTimer;
	long scheduleFooterTime = 5000;
	String HTML_FORMAT_IMAGE = "<html><head><script></script></head><body style=\"text-align: center; padding: 0px; margin:0px; vertical-align: center;\"><img src = \"%s\" /></body></html>";
	/**
	 * %s receives the text cut from between the body tags of a text creative.
	 */
	String HTML_FORMAT_TEXT = "<html><body style=\"text-align: center; color:grey; vertical-align: center;\">%s</body></html>";
	
	QuequeManager quequeManager;
    
	String strLocBanner="";
	int banneFetch=10000;
	/**
	 * Filled by fetchAd from the current ad row; the log value may hold several URLs separated by
	 * '|'.
	 */
	String vDisplayedBannerClickURLs="";
	String vDisplayedBannerLogURL="";
	String vDisplayedBannerClickTrackURL="";
	/**
	 * Set by init only when the zone's active flag is "1"; the timer tasks clear both when
	 * admobEvent is set, which stops rendering in both slots.
	 */
	boolean isTopActive=false;	
	boolean isBottomActive=false;
	int lineNumber;
	/**
	 * The class name is read from a stack frame and reduced to the part after the last dot; every
	 * log and exception report uses it as its tag.
	 */
	String fullClassName=Thread.currentThread().getStackTrace()[2].getClassName();
	String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
	int abmobCounter=0;
		
	/**
	 * Registers this layout as the newest placement target in vHandleLayouts and records its
	 * context; any exception is swallowed, so a partly built instance is still returned.
	 */
	public DisplayBanners(Context context, AttributeSet attrs) {
		super(context, attrs);
		try
		{
			LogFile.logThread(className,"Start DisplayBanners M");
			abmobCounter=0;
			contextCurrent=context;
			
			quequeManager = new QuequeManager(contextCurrent);
			AlberenConstants.vHandleLayouts.add(this);
			AlberenConstants.boolStarted=false;
			if(context==null)
			{
				
				 lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
				LogFile.log("d","Context is null   ",className,lineNumber);
			}
			else
			{
				// Reference equality is used, so only a context not yet in the vector is added and
				// sets AlberenConstants.boolNew.
				if (vContexts.size() > 0)
				{
					boolean boolContextMatched = false;
					int iVectorSize = vContexts.size();
					for (int i = 0; i < iVectorSize; i++)
					{
						if (vContexts.get(i) == contextCurrent)
						{
							boolContextMatched = true;
							break;
						}
					}
					if (!boolContextMatched)
					{
						AlberenConstants.boolNew = true;
						vContexts.add(contextCurrent);
					}
				}
				else
				{
					AlberenConstants.boolNew = true;
					vContexts.add(contextCurrent);
				}
			}
			
		}catch (Exception e) {
		}
		LogFile.logThread(className,"end DisplayBanners M");
	}
	
	
	/**
	 * Skips all registration, so an instance built this way is never added to vHandleLayouts or
	 * vContexts and never receives banners placed by addHeaderView or addFooterView.
	 */
	public DisplayBanners(Context context) {
		super(context);
	}
	/**
	 * Starts banner handling for the given zone id and type.
	 * szType is "header" or "footer"; any other value only sends the opportunity status.
	 * szLocation containing "mid" reports the opportunity as "mid".
	 */
	public void init(String ZoneId,String szType,String szLocation)
	{
		
		try
		{
			// Stopping the old timer first keeps a repeated init from leaving two header timers
			// running. The blank placeholder gives the later setElementAt at size - 1 a slot to
			// overwrite.
			if (szType.equalsIgnoreCase("header"))
			{
				AlberenConstants.vHeaderZoneIds.clear();
				stopHeaderTask();
				
				AlberenConstants.vHeaderZoneIds.add("");
			}
			if (szType.equalsIgnoreCase("footer"))
			{
				AlberenConstants.vFooterZoneIds.clear();
				stopFooterTask();
				AlberenConstants.vFooterZoneIds.add("");
			}
			
			// Location is checked before type. For example, szLocation "mid-page" sends loc "mid",
			// which sendOppurtunityStatus only queues; with no queue available nothing is sent for
			// it.
			if(szLocation.contains("mid"))
			{
				sendOppurtunityStatus("mid", AlberenConstants.strPublisherId, "");
			}
			else {
				sendOppurtunityStatus(szType, AlberenConstants.strPublisherId, "");
			}
			try {
				
				// Cleared before either slot is set up.
				AlberenConstants.boolBannerServed=false;
				if(szType.equalsIgnoreCase("header"))
				{
					// With any value other than "1" (case-insensitive), the slot stays inactive
					// and no timer is started.
					if(AlberenConstants.strIsTopZoneActive.equalsIgnoreCase("1"))
					{
						isTopActive=true;
						
						// A placement already stored in AlberenConstants wins; the ZoneId
						// argument is used only when that value is null or blank.
						strZoneIDArr[0]=AlberenConstants.strAdPlacementAtHeader;
						if(strZoneIDArr[0]==null || strZoneIDArr[0].trim().length() <= 0)
						{
							strZoneIDArr[0]=ZoneId;
						}
						AlberenConstants.strAdPlacementAtHeader = strZoneIDArr[0];
						// Header setup clears the footer slot of the shared array.
						strZoneIDArr[1]="";
						// Overwrites the "" placeholder added above with the chosen zone.
						AlberenConstants.vHeaderZoneIds.setElementAt(strZoneIDArr[0], AlberenConstants.vHeaderZoneIds.size() - 1);
						doTimerHeaderTask(strZoneIDArr[0]);
					}
				}
				if(szType.equalsIgnoreCase("footer"))
				{
					if(AlberenConstants.strIsBottomZoneActive.equalsIgnoreCase("1"))
					{
						isBottomActive=true;
						
						// Same rule as the header: a stored footer placement wins, and ZoneId is
						// used only when it is null or blank.
						strZoneIDArr[1]=AlberenConstants.strAdPlacementAtFooter;
						if(strZoneIDArr[1]==null || strZoneIDArr[1].trim().length() <= 0)
						{
							strZoneIDArr[1]=ZoneId;
						}
						AlberenConstants.strAdPlacementAtFooter = strZoneIDArr[1];
						AlberenConstants.vFooterZoneIds.setElementAt(strZoneIDArr[1], AlberenConstants.vFooterZoneIds.size() - 1);
						doTimerFooterTask(strZoneIDArr[1]);
					}
				}
				
			} catch (Exception e) {
				// The line number is read from a stack frame and goes into the exception report
				// with the zone id passed in.
				lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
				
				DisplayAds.SendExceptionReport( e.toString(), "DisplayBanner_init", DisplayAds.strDownloadUrl, AlberenConstants.strPublisherId, ZoneId, "", className, lineNumber);
			}
		}catch (Exception e) {
		}
		LogFile.logThread(className,"end init M");
	}
	/**
	 * Renders AlberenConstants.strSingleTImagePath, as set by the last fetchAd, into a fresh
	 * WebView each call. The path can take three forms: wrapped text, an htmlPath entry, or a
	 * local image file.
	 */
	private void updateUI()
	{
		try {
			LogFile.logThread(className,"Start updateUI M");
			
			 String strUrl = AlberenConstants.strSingleTImagePath;
			
			 lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
				LogFile.log("d","Update UI "+strUrl,className,lineNumber);
				if(vContexts.size() > 0){

			// Uses the most recently registered context; with no contexts nothing is built or
			// appended.
			webView=new WebView(vContexts.get((vContexts.size() - 1)));
			
			// The 12-character "<html><body>" prefix is cut off by position, then the text up to
			// the closing tags is kept. For example, "<html><body>Sale</body></html>" becomes
			// "Sale" inside HTML_FORMAT_TEXT. Without the closing tags, indexOf returns -1,
			// substring throws, and the exception is reported.
			if (strUrl.contains("<html><body>")){
				strUrl=strUrl.substring(12);
				strUrl=strUrl.substring(0, strUrl.indexOf("</body></html>"));

				String html = String.format(HTML_FORMAT_TEXT, strUrl);
				webView.setBackgroundDrawable(null);
				webView.loadData(html, "text/html", "UTF-8");
			}
			else{
				// While the app is in the background the WebView is left empty, but it is still
				// appended below.
				if( !(AlberenConstants.isApplicationSentToBackground(AlberenConstants.appContext)))
				{
					String html = "";
				// The text between the first and second '-' is Base64-decoded as UTF-8 HTML; a
				// decoding failure leaves html empty.
				if (strUrl.contains("htmlPath")) {
					try {
						html = new String(Base64.decode(
								strUrl.split("-")[1], Base64.DEFAULT), "UTF-8");
					} catch (UnsupportedEncodingException e) {

					}
				} else {
					// Any other value is taken as a local file path and shown as an image.
					strUrl = "file://" + strUrl;

					html = String.format(HTML_FORMAT_IMAGE, strUrl);
				}
				
				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setLayoutAlgorithm(
						WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				webView.setVerticalScrollBarEnabled(false);
				webView.setHorizontalScrollBarEnabled(false);
				webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

				}
			}
			// Runs for all three forms, including the empty background case.
			appendView(webView);
				 
						
			}

				
		} catch (Exception e) {
			 lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			
			DisplayAds.SendExceptionReport( e.toString(), "DisplayBAnner_updateUI", "", AlberenConstants.strPublisherId, "", "",className,lineNumber);
		}
		LogFile.logThread(className,"end updateUI M");

	}
	/**
	 * Places a banner web view in its layout and listens for touches on the view.
	 */
	public void appendView(View view)
	{
		LogFile.logThread(className,"Start appendView M");
		try
		{			
			// Only WebViews are placed; the touch listener is attached to any view passed in.
			if (view instanceof WebView) {
				appendViewFinally(view);

			}
		
			// Routes touches on the banner to onTouch.
			view.setOnTouchListener(this);

		} catch (Exception e) {
			 lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			
			DisplayAds.SendExceptionReport( e.toString(), "DisplayBanner_appendView", "", AlberenConstants.strPublisherId, "", "",className,lineNumber);
		}
		LogFile.logThread(className,"end appendView M");

	}

	public void appendViewFinally(View view){
		LogFile.logThread(className,"Start appendViewFinally M");
		try{
			
			
			// Set on every call, even when no view is placed.
			AlberenConstants.changeDisplayCounter = true;

			if (strBannerLevel != null) {				
				if (strBannerLevel.equals("header") && isTopActive ) {
					// When the header timer has just restarted, this render is skipped once and
					// the flag is reset, so the restarted timer's immediate first tick shows the
					// banner and the log URL is not sent twice.
					if(!isHeaderImpreSend){
					addHeaderView(view);
					hitForLogURL();
					}
					else{
						isHeaderImpreSend=false;
					}
				}

				// Only one of the two blocks can run, because strBannerLevel holds a single value.
				if (strBannerLevel.equals("footer") && isBottomActive) {
					if(!isFooterImpreSend){
					addFooterView(view);
					hitForLogURL();
					}
					else{
						isFooterImpreSend=false;
					}

				}
			}
			
			
			
		}catch(Exception e){
			 lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			
			DisplayAds.SendExceptionReport( e.toString(), "displaybanner_apendViewFinaly", "", AlberenConstants.strPublisherId, "", "",className,lineNumber);
		}
		LogFile.logThread(className,"end appendViewFinally M");
	}
	
	/**
	 * Sends every log URL of the banner just placed. The split takes a regex, hence the escaped
	 * pipe: "a|b" gives two requests. Each URL is queued when the queue is available, sent on the
	 * thread pool when the network is up, and otherwise queued.
	 */
	private void hitForLogURL(){
		LogFile.logThread(className,"Start hitForLogURL M");
		try{
			strCurrentLogURL=vDisplayedBannerLogURL;
			
				// Set for footer placements as well as header ones.
				AlberenConstants.boolHeaderSaved=true;
			
			
			if (strBannerLevel.equalsIgnoreCase("header"))
				strLocBanner="top";
			if (strBannerLevel.equalsIgnoreCase("footer"))
				strLocBanner="bottom";

			String[] logURLs = strCurrentLogURL.split("\\|");
			for (int i = 0; i < logURLs.length; i++)
			{
				
				if (AlberenConstants.isQueueAvailable)
				{
					quequeManager.addQuequeUrl("LogUrl", "1", logURLs[i], strBannerLevel);
				}
				else if (AlberenConstants.isNetworkAvailable(AlberenConstants.appContext))
				{
					RequestProcessor requestHitting = new RequestProcessor(logURLs[i],"LogUrl", strBannerLevel);
					ThreadPool.getExecutorThread().execute(requestHitting);
				}
				else
				{
					quequeManager.addQuequeUrl("LogUrl", "1", logURLs[i], strBannerLevel);
				}
				
				
			}
		}catch(Exception e){
			
		}
	
		LogFile.logThread(className,"end hitForLogURL M");
	}
	
	private void addFooterView(View view) {
		LogFile.logThread(className,"Start addFooterView M");
		try {
			// Always targets the last registered layout. With no layouts registered, get(-1)
			// throws, and the exception is reported.
			int iHandleLaySize = AlberenConstants.vHandleLayouts.size();
			int iIndex = iHandleLaySize - 1;
			// An empty layout gets the view in the last registered layout. A populated one has its
			// content replaced, and the last entry of vViews is overwritten instead of appended, so
			// vViews and vTypes stay the same length.
			if (AlberenConstants.vHandleLayouts.get(iIndex).getChildCount() <= 0) {
				
				AlberenConstants.vHandleLayouts.get(iIndex).addView(view);
				AlberenConstants.vViews.add(view);
				AlberenConstants.vTypes.add("F");
			}
			else if (AlberenConstants.vHandleLayouts.get(iIndex).getChildCount() > 0) {
				
				AlberenConstants.vHandleLayouts.get(iIndex).removeAllViews();
				AlberenConstants.vHandleLayouts.get(iIndex).addView(view);
				if (AlberenConstants.vViews.size() - 1 >= 0) {
					AlberenConstants.vViews.setElementAt(view, AlberenConstants.vViews.size() - 1);
				} else {
					AlberenConstants.vViews.add(view);
					AlberenConstants.vTypes.add("F");
				}
			}
		} catch (Exception e) {
			 lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			
			DisplayAds.SendExceptionReport( e.toString(), "displaybanner_adfooterview", AlberenConstants.strDownloadUrl, AlberenConstants.strPublisherId, AlberenConstants.strZoneId, "",className,lineNumber);
		}
		LogFile.logThread(className,"end addFooterView M");
	
	}
	private void addHeaderView(View view) {
		LogFile.logThread(className,"Start addHeaderView M");
		try
		{
			
	
			int iHandleLaySize = AlberenConstants.vHandleLayouts.size();
			int iIndex;
			    if (admobEvent) {
				iIndex = iHandleLaySize - 1;
			} else {
				iIndex = iHandleLaySize - 1;
			}
			// Both branches above pick the last layout. When that layout already has a child, the
			// view replaces its content.
			if (AlberenConstants.vHandleLayouts.get(iIndex).getChildCount() <= 0) {
				
				AlberenConstants.vHandleLayouts.get(iIndex).addView(view);
				// The "H" tag pairs with this view in vViews; onTouch reads it back to label the
				// click location.
				AlberenConstants.vViews.add(view);
				AlberenConstants.vTypes.add("H");
			}
			else if (AlberenConstants.vHandleLayouts.get(iIndex).getChildCount() > 0) {
				
				AlberenConstants.vHandleLayouts.get(iIndex).removeAllViews();
				AlberenConstants.vHandleLayouts.get(iIndex).addView(view);
				if (AlberenConstants.vViews.size() - 1 >= 0) {
					AlberenConstants.vViews.setElementAt(view, AlberenConstants.vViews.size() - 1);
				} else {
					AlberenConstants.vViews.setElementAt(view, AlberenConstants.vViews.size() - 1);
				}
			}
		} catch (Exception e) {
			
			 lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			
			DisplayAds.SendExceptionReport( e.toString(), "displaybanner_adheaderview", AlberenConstants.strDownloadUrl, AlberenConstants.strPublisherId, AlberenConstants.strZoneId, "",className,lineNumber);
		}
		LogFile.logThread(className,"end addHeaderView M");
	}
	/**
	 * Handles a click on the displayed banner view: sends the click tracking
	 * request and opens the click URL in a browser.
	 */
	@Override
	public boolean onTouch(final View v, MotionEvent event)
	{
				try
				{
					LogFile.logThread(className,"Start onTouch M");
					// Only the finger-up event acts. The method returns true for every event, so
					// the touch is consumed either way.
					if (event.getAction() == MotionEvent.ACTION_UP)
					{
						
						// Reported before the URLs are checked, so it fires even when vViews is
						// empty and nothing opens.
						AlberenAdSDK.OnVideoChecked("onAdClick");
						int iIndex = 0;

						final Context contextClicked = v.getContext();
						serverComm = new ServerCommunication();

						// Nothing is opened or tracked until at least one banner view is recorded.
						if (AlberenConstants.vViews.size() >= 1)
						{
							String strCurrentClickURL = "";

							if (admobEvent)
							{
								iIndex = 0;
								strCurrentClickURL = vDisplayedBannerClickURLs;
							}
							else
							{
								try
								{
													strCurrentClickURL = vDisplayedBannerClickURLs;
								} catch (ArrayIndexOutOfBoundsException e)
								{

									lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();

									LogFile.log("e", "Exception  ontouch1  : " + e, className, lineNumber);
								}
							}

							
								if (vDisplayedBannerClickTrackURL != null)
									strCurrentClickTrackURL = vDisplayedBannerClickTrackURL;
								else
									strCurrentClickTrackURL = "";
								if (!strCurrentClickTrackURL.equals(""))
								{
									// The tracking request runs on its own thread so the UI thread
									// does not wait on the network; it is only sent when the URL
									// is longer than 10 characters.
									Thread thrdClickTrackUrl = new Thread()
									{
										@Override
										public void run()
										{
											if (serverComm == null)
												serverComm = new ServerCommunication();
											if (strCurrentClickTrackURL.length() > 10) {
												serverComm.openHttpConnectionForClickTrackURL(strCurrentClickTrackURL);
											}

										}
									};
									thrdClickTrackUrl.start();
								}

								boolean isPresent = false;
								

								// iIndex is always 0 here, so the label comes from the first
								// recorded view type: "H" gives "Top", "F" gives "Bottom", and
								// anything else passes through unchanged.
								String strLocBanner = "" + AlberenConstants.vTypes.get(iIndex);
								
								if (strLocBanner.equalsIgnoreCase("H")) {
									strLocBanner = "Top";
								} else if (strLocBanner.equalsIgnoreCase("F")) {
									strLocBanner = "Bottom";
								}
								
								// Because isPresent is set here, neither the oadest branch nor the
								// fallback opens this URL.
								if(strCurrentClickURL.contains("oadest=__vid")){
									// such URLs are not opened in a browser
									isPresent=true;
								}
								else if (strCurrentClickURL.contains("oadest")) {
									// The URL is split at the first "oadest". Before that part,
									// the code inserts "bl=<loc>__cb=<random>__" and then
									// extraParam, which is "bl=<loc>__cb=<random>__ajv=<ajv>". For
									// example, "x__oadest=y" with Top becomes
									// "x__bl=Top__cb=0.4__bl=Top__cb=0.7__ajv=<ajv>oadest=y".
									String firststring ="";
									String laststring ="";
									int pos =0;
									pos = strCurrentClickURL.indexOf("oadest");
									
										laststring = strCurrentClickURL.substring(pos);
										firststring = strCurrentClickURL.substring(0, pos);
										
										String extraParam = "";
										
											extraParam = extraParam + "bl="+ strLocBanner;
										
											extraParam = extraParam + "__cb=" + Math.random();
													
											extraParam = extraParam + "__ajv="+AlberenConstants.ajv;
										
										
										strCurrentClickURL = firststring + "bl="
												+ strLocBanner + "__cb="+Math.random()+"__"+extraParam+ laststring;
										openInAppBrowser(contextClicked, strCurrentClickURL);

										
										isPresent=true;
										
				}

										// Fallback for URLs without oadest. "x" with Top becomes
										// "x__bl=Top__cb=0.5"; an empty URL opens nothing.
										if(!isPresent){
											

							if (strCurrentClickURL.length() > 0)
							{

										strCurrentClickURL = strCurrentClickURL + "__bl="
																+ strLocBanner;

										strCurrentClickURL = strCurrentClickURL + "__cb="
																+ Math.random();

										
										openInAppBrowser(contextClicked,
												strCurrentClickURL);

						}
						
										}

					}
				}
				}catch (Exception e)
				{

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();

					LogFile.log("e", "ontouch  : " + e, className, lineNumber);
				}
				LogFile.logThread(className,"end onTouch M");
		return true;
	}

	/**
	 * Opens the given URL in the In-App Browser, or in an external browser
	 * unless strBrowser is "0".
	 */
private void openInAppBrowser(Context contextClicked,
		String finalStrCurrentClickURL) {
	LogFile.logThread(className,"Start openInAppBrowser M");
	try
	{
	// Any value other than "0" opens the link outside the app. FLAG_ACTIVITY_NEW_TASK is required
	// because the activity is started from the application context rather than an Activity.
	if (AlberenConstants.strBrowser.equalsIgnoreCase("0")) {
		InAppBrowser.open(contextClicked, finalStrCurrentClickURL, false,"");
	} else {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(finalStrCurrentClickURL));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AlberenConstants.appContext.startActivity(i);

	}
	}catch (Exception e) {
	}
	LogFile.logThread(className,"end openInAppBrowser M");
		
	}
	

	/**
	 * A no-argument Handler binds to the looper of the thread that builds this view. fetchAd must
	 * run before updateUI because it sets the image path and banner level that updateUI reads.
	 */
	public Handler mHandlerHeader = new Handler() {
		
@Override
public void handleMessage(Message msg) {
	
	
	fetchAd("Image", hZone);
	updateUI();
	
};
};

/**
 * Same order as the header handler, but exceptions are swallowed here.
 */
public Handler mHandlerFooter = new Handler() {
	
	
	@Override
	public void handleMessage(Message msg) {
		
		try
		{
			
			fetchAd("Image", fZone);
		updateUI();
		}
		catch (Exception e) {
		}
	
};
};

	/**
	 * Loads the first row returned by getAd1 for the zone into the click, track and log fields and
	 * the shared path, URL and zone statics, then picks the banner level and calls updateCounter
	 * for that banner. With no rows, all previous values remain, so updateUI renders the previous
	 * banner again.
	 */
	private void fetchAd(final String adType,final String strZoneId)
	{
		LogFile.logThread(className,"Start fetchAd M");
		// Per-instance count of fetches, used below to alternate slots.
		counter++;
		Cursor adCursor=null;
		try {
			ImagePathUrlTable imagePathUrlTable = new ImagePathUrlTable(
					AlberenConstants.appContext);

			 adCursor = imagePathUrlTable.getAd1("banner", strZoneId);
			if (adCursor.getCount() > 0) {
				
				adCursor.moveToFirst();
					
					vDisplayedBannerClickTrackURL=adCursor.getString(adCursor.getColumnIndex("image_clicktrack"));
					vDisplayedBannerClickURLs=adCursor.getString(adCursor.getColumnIndex("image_click"));
					vDisplayedBannerLogURL=adCursor.getString(adCursor.getColumnIndex("image_log"));

					AlberenConstants.strSingleTImagePath=adCursor.getString(adCursor.getColumnIndex("Creative_file_path"));
					AlberenConstants.strDownloadUrl=adCursor.getString(adCursor.getColumnIndex("image_url"));
					final String strBannerId=adCursor.getString(adCursor.getColumnIndex("image_bannerId"));
					AlberenConstants.strZoneId=adCursor.getString(adCursor.getColumnIndex("image_zoneId"));
					adCursor.getString(adCursor.getColumnIndex("image_type"));

				 if(isTopActive)
					strBannerLevel="header";
				 if(isBottomActive)
					strBannerLevel="footer";
				 // With both slots active the level alternates by parity: the first fetch (counter
				 // 1) gives header, the second gives footer, and so on.
				 if(isTopActive && isBottomActive)
				 {
					if(counter%2==0)
					{
						strBannerLevel="footer";
					}
					else
					{
						strBannerLevel="header";
					}
				 }
							
					imagePathUrlTable.updateCounter(strBannerId);
			
			}
		} catch (Exception e) {
			
		} finally
		{
			// Closed in finally so the cursor is released even when a column lookup throws.
			if(adCursor!=null)
			{
				adCursor.close();
				
			}
		}
		LogFile.logThread(className,"end fetchAd M");
    }	

	/**
	 * Builds the opportunity URL with rea and zid (zid is empty from every caller shown). When the
	 * queue is available the URL is queued on every call without checking the flags. Otherwise
	 * header and footer are sent at most once per flag, and other locations are not sent.
	 */
	void sendOppurtunityStatus(final String loc, final String publisherID,
			String strZoneId) {
		LogFile.logThread(className,"Start sendOppurtunityStatus M");
		try {
			DisplayAds.strlocation = loc;
			final String OppurtunityUrl = (AlberenConstants.strOppurtunityUrl
					+ "&rea=" + AlberenAdSDK.resMassage + "&zid=" + strZoneId);
			

			if (AlberenConstants.isQueueAvailable) {
				
				quequeManager.addQuequeUrl("Opportunity", "1", OppurtunityUrl, loc);
			}
			else {
			if (loc.equalsIgnoreCase("header")) {
				
				if(!isHeaderOpprSend) {
					
					// The flag is set only on a direct send; offline calls queue the URL and leave
					// the flag clear, so they queue again on the next call.
					if (AlberenConstants
							.isNetworkAvailable(AlberenConstants.appContext)) {
						isHeaderOpprSend = true;
						
						RequestProcessor requestHitting = new RequestProcessor(
								OppurtunityUrl, "Opportunity", loc);

						ThreadPool.getExecutorThread().execute(requestHitting);

					}

					else {
                        quequeManager.addQuequeUrl("Opportunity", "1", OppurtunityUrl, loc);
					}
				
				}

			}
			if (loc.equalsIgnoreCase("footer")) {
				if(!isFooterOpprSend){	
					
					if (AlberenConstants
							.isNetworkAvailable(AlberenConstants.appContext)) {
						isFooterOpprSend = true;

						
						RequestProcessor requestHitting = new RequestProcessor(
								OppurtunityUrl, "Opportunity", loc);
						ThreadPool.getExecutorThread().execute(requestHitting);
						
					}

					else {
						
						quequeManager.addQuequeUrl("Opportunity", "1", OppurtunityUrl, loc);
						
					}
				
				}

			}
			}
		} catch (Exception e) {
		}
		LogFile.logThread(className,"end sendOppurtunityStatus M");
		
	}


	/**
	 * Starts a Timer that runs immediately, then every scheduleHeaderTime ms. The period is the
	 * auto refresh rate when the zone already has a stored ad; otherwise it stays at its current
	 * value, 5000 on first use. Each tick is posted to taskFooterhandler so the database and view
	 * work runs on that handler's thread rather than the Timer thread.
	 */
	public void doTimerHeaderTask(final String ZoneId) {
		hZone = ZoneId;
		try {
			
			headerTimer = new Timer();
			
			ImagePathUrlTable imagePathUrlTable = new ImagePathUrlTable(AlberenConstants.appContext);


			Cursor cAdLayout = imagePathUrlTable.getAd1("banner", ZoneId);

			if (cAdLayout.getCount() > 0){
				// Throws NumberFormatException on a non-numeric rate; the outer catch then
				// swallows it and no timer is scheduled.
				scheduleHeaderTime = Long.parseLong(AlberenConstants.strAutoRefreshRate);
			}
			cAdLayout.close();

			mTimerHeaderTask = new TimerTask()
			{
				@Override
				public void run()
				{
					taskFooterhandler.post(
							new Runnable()
							{
								@Override
								public void run()
								{
									
										if (isTopActive) {

											if (!(AlberenConstants.isApplicationSentToBackground(AlberenConstants.appContext))) {
												try {
													ImagePathUrlTable imagePathUrlTable = new ImagePathUrlTable(AlberenConstants.appContext);
													Cursor cAdLayout = imagePathUrlTable.getAd1("banner", ZoneId);
												
													// Once on the refresh period, each tick sends a
													// header opportunity and clears the flag so the next
													// tick can send again.
													if (scheduleHeaderTime > 5000) {
														sendOppurtunityStatus("header", AlberenConstants.strPublisherId, "");
														isHeaderOpprSend = false;
													}

													// Example: the zone has no ad at start, so ticks
													// come every 5000 ms. When an ad appears with rate
													// "30000", this tick restarts the timer at 30000 ms
													// and marks the next render to be skipped once.
													if (cAdLayout.getCount() > 0)
													{
														// restart the timer with the auto refresh rate
														if (scheduleHeaderTime == 5000)
														{
															stopHeaderTask();
															isHeaderImpreSend=true;
															doTimerHeaderTask(ZoneId);
														}
														scheduleHeaderTime = Long.parseLong(AlberenConstants.strAutoRefreshRate);
													}
													cAdLayout.close();
												} catch (Exception e) {
												}
												AlberenConstants.boolCallUpdateUIMethod = false;
										       
												 // Triggers fetchAd and updateUI on mHandlerHeader.
												 mHandlerHeader.obtainMessage(0).sendToTarget();
											}	
													

											try {
												// After admobEvent both active flags are cleared, so
												// later ticks of both timers do nothing while the
												// timers keep running.
												if (admobEvent) {
													isTopActive = false;
													isBottomActive = false;

													AlberenAdSDK.OnVideoChecked("adcl");
												}


											} catch (Exception e) {
												lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
												LogFile.log("e", "Exception  refresh view  : " + e, className, lineNumber);
											}
										}


								}
							});
				}
			};
			// A delay of 0 makes the first tick fire at once.
			headerTimer.schedule(mTimerHeaderTask, 0, scheduleHeaderTime);
		} catch (Exception e) {
		}
	}

	/**
	 * The task and timer are static, so this also stops a header timer started by another
	 * instance; both references are nulled so a new timer can be created.
	 */
	public void stopHeaderTask() {
		try {
			if(mTimerHeaderTask != null || headerTimer != null)
			{
				mTimerHeaderTask.cancel();
				headerTimer.cancel();
				headerTimer.purge();
				mTimerHeaderTask = null;
				headerTimer = null;
			}
			} catch (Exception e) {
		}
	}

	/**
	 * Mirrors doTimerHeaderTask for the footer slot, using scheduleFooterTime, isBottomActive, the
	 * footer flags and mHandlerFooter.
	 */
	public void doTimerFooterTask(final String ZoneId) {
		try {
			fZone = ZoneId;
			footerTimer = new Timer();
			ImagePathUrlTable imagePathUrlTable=new ImagePathUrlTable(AlberenConstants.appContext);
			Cursor cAdLayout=imagePathUrlTable.getAd1("banner", ZoneId);
			
			if(cAdLayout.getCount()>0)
			{
				scheduleFooterTime = Long.parseLong(AlberenConstants.strAutoRefreshRate);
				LogFile.logThread("DisplayBanner", "79 ad calling timer fooder if "+scheduleFooterTime);
			}
			cAdLayout.close();
			LogFile.logThread("DisplayBanner", "79 ad calling footer "+scheduleFooterTime);

			mTimerFooterTask = new TimerTask() {
				@Override
				public void run() {
			    	taskFooterhandler.post(new Runnable() {
                        @Override
                        public void run(){
										if(isBottomActive) {
											
											if(!(AlberenConstants.isApplicationSentToBackground(AlberenConstants.appContext)) )
											{
												try {

													ImagePathUrlTable imagePathUrlTable=new ImagePathUrlTable(AlberenConstants.appContext);
													Cursor cAdLayout=imagePathUrlTable.getAd1("banner", ZoneId);
													
													// As with the header, once on the refresh period
													// every tick sends a footer opportunity and clears
													// its flag.
													if(scheduleFooterTime > 5000)
													{
														sendOppurtunityStatus("footer", AlberenConstants.strPublisherId, "");
														isFooterOpprSend=false;
													}
													// The first tick that finds an ad while still on the
													// 5000 ms period restarts the timer at the refresh
													// rate and marks the next render to be skipped once.
													if (cAdLayout.getCount() > 0) {
														// restart the timer with the auto refresh rate
														if (scheduleFooterTime == 5000) {
															stopFooterTask();
															isFooterImpreSend = true;
															doTimerFooterTask(ZoneId);
														}
														scheduleFooterTime = Long.parseLong(AlberenConstants.strAutoRefreshRate);
													}
													cAdLayout.close();
												} catch (Exception e) {

												}
												AlberenConstants.boolCallUpdateUIMethod = false;
												// Triggers fetchAd and updateUI on mHandlerFooter.
												mHandlerFooter.obtainMessage(0).sendToTarget();
											}
													
								
											try {
												if (admobEvent) {
													isTopActive = false;
													isBottomActive = false;
													AlberenAdSDK.OnVideoChecked("adcl");

												}
											} catch (Exception e) {
												lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
												LogFile.log("e", "Exception  refresh view  : " + e, className, lineNumber);
											}
										}

                            }
                    });						
					}				
      };
      // The first tick runs immediately, then repeats every scheduleFooterTime ms.
      footerTimer.schedule(mTimerFooterTask, 0 , scheduleFooterTime);
      			}catch (Exception e) {
				
			}					
				
	}

		/**
		 * Static state, so this stops the footer timer for every instance, then clears both
		 * references.
		 */
		public void stopFooterTask() {
		
			try {
				if(mTimerFooterTask != null || footerTimer != null)
				{
					mTimerFooterTask.cancel();
					footerTimer.cancel();
					footerTimer.purge();
					mTimerFooterTask = null;
					footerTimer = null;
				}
			} catch (Exception e) {
	}
}
}
