/*
 * Holds the ad SDK's process-wide state as public static fields. These include tracking maps,
 * timing and capping settings stored as strings, vectors of fetched banner attributes, and
 * endpoint templates made of {token} placeholders. urlSet must run after appContext is assigned:
 * it picks one endpoint set by testing three environment flags in order, and in the live branch it
 * lets values saved in default SharedPreferences replace two base URLs. isNetworkAvailable and
 * isApplicationSentToBackground query system services and fall back to false and true on
 * exceptions. writeLog appends timestamped lines to a file in the public Downloads directory.
 */
package alberen.sdk;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 
 * declarations about variables needed in class files
 * 
 */

public class AlberenConstants {

	public static final String TAG = "Constants";

	/**
	 * Declared without an initializer, so this list stays null until other code assigns it, and
	 * callers must check for null before use.
	 */
	public static ArrayList<Integer> listNeedFetching;

	/**
	 * These tracking maps are plain HashMaps, which are not thread-safe, so writes from more than
	 * one thread need outside locking.
	 */
	public static HashMap<String, String> adImpressionTrack = new HashMap<String, String>();

	public static HashMap<String, String> adOpportunityTrack = new HashMap<String, String>();

	public static HashMap<String, String> adCachingStart = new HashMap<String, String>();

	public static HashMap<String, String> adCachingCompleted = new HashMap<String, String>();

	public static HashMap<String, String> adAlreadyCached = new HashMap<String, String>();

	public static HashMap<String, String> adRequested = new HashMap<String, String>();

	public static HashMap<String, String> sdkInitialise = new HashMap<String, String>();

	public static String strZoneIdforCallBack = "";

	public static String strAdtypeIdforCallBack = "";

	public static boolean isNativeAdDownload= false;
	public static boolean isLocationON = true;
	public static boolean isAppInForeground = false;

	public static boolean isLocationFromGPA = true;

	public static String strReasiontoShowAd = "";

	public static String strPackagetoStopLacation = "com.gaana";
	public static int notificationAdShowOrNot = 0;

	public static boolean fromNotification = false;

	// brightness
	public static boolean isBrightControl = true;
	public static int screenBrightness = 100;

	public static String age = "";
	public static String dob = "";
	public static String language = "";
	public static String gender = "";
	public static String email = "";

	public static String complilationId = "";
	public static String contentLanguage = "";
	public static String customVaraible = "";

	public static String audioAdDuration = "";

	public static boolean isAudioAdStarted = false;

	public static boolean isSendAppList = false;
	public static boolean isGetEmailId = false;

	public static boolean isVideoResume = true;
	public static boolean isServiceRunning = false;

	public static HashMap<String, String> custom = new HashMap<String, String>();

	public static boolean adFromBackground = false;
	public static boolean isInitCheck = false;

	public static boolean isStartInterstitial = false;
	public static boolean isEndInterstitial = false;

	public static boolean isPostCalled = true;

	public static String strFirstActivityPath = "";

	public static boolean adfromIsReady = false;

	public static String strMidInterstitial = "0";
	public static long ajHitTime = 0L;
	public static long hitGeoTime = 0L;

	/**
	 * Sleep times and most settings below are kept as decimal strings, so each reader must parse
	 * them, and a non-numeric value would throw NumberFormatException at the point of parsing.
	 */
	public static String mainThreadSleepTimeInForground = "30000";
	public static String mainThreadSleepTimeInBackground = "3600000";

	public static String mainThreadSleepTime = "10000";
	public static String GeoFetchingSleepTime = "3600000";

	public static String meditionTimmer = "20000";

	public static String profileIdForGetDatabase = "";
	public static boolean adShow = false;

	public static Context appContext = null;

	public static String strLogoPosition = "topcenter";
	public static String strlat = "0.0";
	public static String strlon = "0.0";

	public static String strAdId = "";
	public static String strIp = "";
	public static String strUa = "";
	public static String strCountry = "";
	public static String strCity = "";
	public static String strStreet = "";
	public static String strState = "";
	public static String latitude = "";
	public static String longitude = "";

	public static String strAdIdSHA1 = "";
	public static String strAdFrom = "";
	public static String strAdStatus = "0";
	public static int hitCounter = 0;
	public static boolean booldnt = false;
	public static String strTheme = "";
	public static String strStartZoneId = "";
	public static String strEndZoneId = "";
	public static String strDisplayVideoZoineId = "";
	public static String strDisplayInterstitialZoineId = "";
	public static String strDisplayImageZoineId = "";
	public static String strDisplayAudioZoineId = "";
	public static String strZoneActiveStatus = "1";
	/**
	 * Computed once, when the class is first initialised, from System.currentTimeMillis; nothing
	 * in this class refreshes it afterwards.
	 */
	public static String strCacheDeleteTimeStamp = "" + System.currentTimeMillis();
	/**
	 * The timestamp token here is written in square brackets, unlike the curly-brace tokens used
	 * in replaceParameter and userDetail.
	 */
	public static String strProfileUrl = "http://p.platform.adnet.example/www/delivery/p.php?ts=[timestamp]";
	public static String strprofileUpdateTimestamp = "70000";
	public static String strProfileRetryInterval = "3000";
	public static String strProfileRetrycount = "3";
	public static String strmute = "0";
	public static String strBrowser = "0";
	// aj hitting theme starts
	public static String strAjTheme = "0";
	public static String strAjBackgroundhitTime = "18000000";
	public static String strAjForgroundhitTime = "300000";
	/**
	 * Comma-separated retry delays: splitting on commas gives three entries in order, 30000, 60000
	 * and 1800000.
	 */
	public static String strAjRetryWhenfail = "30000,60000,1800000";
	/**
	 * Same comma-separated form as the retry list above, here with six entries.
	 */
	public static String strretryfordownload = "30000,60000,90000,120000,150000,7200000";
	public static int Counter = 0;
	// aj hitting theme ends
	public static String strSessionFatcher = "all";
	public static String strExcludedSession = "";
	public static ArrayList<String> excludedSessionArray = new ArrayList<>();
	public static String sessionTimeBetweenTwoAd = "0";
	public static String sessionDuretion = "86400000";
	public static String sessionExpiryTime = "86400000";
	public static String userDayCap = "0";
	public static String userSessionCap = "0";

	public static boolean isCrashTrackingActive = false;
	public static boolean isFailureTrackingActive = false;

	public static String strPArallelDownloadVideo = "1";
	public static String strDownloadUrl = "";
	public static String strZoneId = "";
	public static String OS = "Android";
	public static String OS_version = "";
	public static String brand = "";
	public static String model = "";
	public static boolean btnTopPositoion = true;
	// mraid starts
	public static boolean isMraid = false;
	// mraid ends

	public static boolean isQueueAvailable = false;
	public static boolean url = true;

	/**
	 * Vector methods are synchronized per call, unlike the HashMaps and ArrayLists in this class;
	 * a sequence of calls across two vectors is still not atomic.
	 */
	public static Vector<View> vViews = new Vector<View>();
	public static Vector<String> vTypes = new Vector<String>();

	public static Vector<View> vViews2 = new Vector<View>();
	public static Vector<String> vTypes2 = new Vector<String>();

	public static Vector<DisplayBanners> vHandleLayouts = new Vector<DisplayBanners>();
	public static Vector<String> vHeaderZoneIds = new Vector<String>();
	public static Vector<String> vFooterZoneIds = new Vector<String>();
	// single tap click variable
	static String strSingleTClickURL = "";

	/**
	 * The single-tap fields have package-private access, unlike most fields here, so only classes
	 * in alberen.sdk can read or change them.
	 */
	static String strSingleTLogURL = "";

	static String strSingleTImagePath = "";

	static String strImageClick = "";

	static String strSingleTImageUrl = "";

	static boolean changeDisplayCounter = false;

	static String strSingleTClickTrackURL = "" ;

	/**
	 * Video progress marks held as doubles in ascending order; the last is 99.0, not 100.0.
	 */
	public static double iStartVideoValue = 0.0;
	public static double iFirstVideoValue = 25.0;
	public static double iSecondVideoValue = 50.0;
	public static double iThirdVideoValue = 75.0;
	public static double iFinalVideoValue = 99.0;

	/**
	 * Minimum counts per banner type; for each type the default minimum does not exceed the
	 * maximum below (3 and 4, 3 and 6, 3 and 6, 1 and 2).
	 */
	public static int iminVideoBanners = 3;
	public static int iminInterstitialBanners = 3;
	public static int iminImageBanners = 3;
	public static int iminTextBanners = 1;

	public static int imaxVideoBanners = 4;
	public static int imaxInterstitialBanners = 6;
	public static int imaxImageBanners = 6;
	public static int imaxTextBanners = 2;
	public static int iCheck = 0;

	public static String strPublisherId = "";

	/**
	 * Unlike the session settings above, this timeout is a long and needs no parsing.
	 */
	public static long sessionTimeout = 1800000;

	public static String strHeaderFooterPlacement = "OHF";

	/**
	 * Package-private, unsynchronized ArrayLists of long values, shared by every class in the
	 * package.
	 */
	static ArrayList<Long> arrListTimeVideo = new ArrayList<Long>();

	static ArrayList<Long> arrListTimeInter = new ArrayList<Long>();

	static ArrayList<Long> arrListTimeImage = new ArrayList<Long>();

	static ArrayList<Long> arrListTimeImpressions = new ArrayList<Long>();

	static ArrayList<Long> arrListTimeVidTrack = new ArrayList<Long>();

    /**
     * urlSet tests the development flag first, then staging, then live. With these defaults only
     * the live branch runs, and if all three were false, urlSet would leave every URL field as it
     * was.
     */
    public static boolean urlDevelopementFalg= false;


    public static boolean urlStgFlag = false;


    public static boolean urlLiveFlag =true;

	/**
	 * All log-level flags start off.
	 */
	public static boolean flagdebug = false;
	public static boolean flagerror = false;
	public static boolean flagwarning = false;
	public static boolean flaginfo = false;

	public static String ajv = "1.4.38";

	public static String v = "2.04";

	/**
	 * Built once at class initialisation, so cb holds a single Math.random() value between 0.0 and
	 * 1.0 for the process lifetime. The string also captures ajv as it was then; a later change to
	 * ajv does not update it.
	 */
	public static String extraAppendUrl = "&bl=launch&&ajv=" + ajv + "&cb=" + Math.random();

	public static String Crash_url = "";
	public static String Failure_url = "";
	public static String strMraidtrackingUrl = "";
	public static String ChangeBaseUrl = "";
	public static String strOppurtunityUrl = "";
	public static String BaseUrl = "";
	public static String ChangeRuntimeConfigURL = "";
	public static String RuntimeConfigURL = "";
	public static String InitTrakUrl = "";
	public static boolean userinfo = false;
	/**
	 * Query template with {u_...} and {custom} tokens that stay literal text until some caller
	 * replaces them.
	 */
	public static String userDetail = "&age={u_age}&gender={u_gender}&lang={u_lang}&dob={u_dob}&email={u_email}&compilationid={u_cid}&contentlanguage={u_clang}&cus={custom}";

    /**
     * Null until other code assigns a player.
     */
    public static MediaPlayer mp;


    /**
     * Shared query-string template of {token} placeholders. urlSet appends it to
     * strOppurtunityUrl, BaseUrl, RuntimeConfigURL and InitTrakUrl in every branch. The
     * {profile_id} token appears twice, under proid and pid, so one replacement pass must cover
     * both.
     */
    static String replaceParameter = "id={publisher_id}"
            + "&date={date}"
            + "&adid={adid}"
            + "&adidmd5={adidmd5}"
            + "&adidsha1={adidsha1}"
            + "&screenHeight={screenHeight}"
            + "&screenWidth={screenWidth}"
            + "&store_url={appurl}"
            + "&cb={random}"
            + "&time={time}"
            + "&timestamp={timestamp}"
            + "&proid={profile_id}"
            + "&did={device_id}"
            + "&didmd5={device_id_md5}"
            + "&didsha1={device_id_sha1}"
            + "&andid={android_id}"
            + "&andidmd5={android_id_md5}"
            + "&andidsha1={android_id_sha1}"
            + "&ip={ip}"
            + "&demail={default_account_number}&wmid={wifi_mac_id}"
            + "&platform={platform}"
            + "&osv={osv}"
            + "&bnd={device_brand}"
            + "&mdl={device_model}&mf={device_manufacture}"
            + "&apn={app_name}"
            + "&ajv={ajv}&v={v}"
            + "&apv={apv}"
            + "&apvc={apvc}"
            + "&gcr={carrier}"
            + "&gcrc={telco_code}"
            + "&gcrmnc={telco_mnc}&gcrmcc={telco_mcc}"
            + "&imsi={imsi}"
            + "&contype={contype}"
            + "&speed={speed}"
            + "&ua={ua}"
            + "&gcn={country}"
            + "&gct={city}"
            + "&street={street}"
            + "&pn={pkg_name}"
            + "&glt={lat}"
            + "&gln={lan}"
            + "&pid={profile_id}";



    public static ArrayList<String> tyNameList = new ArrayList<>();
	public static ArrayList<String> tyUrlList = new ArrayList<>();

	public static String strSkipToAppearAfter = "4000";
	public static String strAdToCloseAfter = "10000";
	public static String strSkipTextLaunchSplash = "Skip";
	public static String strSkipTextExitSplash = "Exit";
	public static String strLaunchSplashNotClick = "false";
	public static String strExitSplashNotClick = "false";
	public static String strAdPlacementLaunchSplash = "Video else Interstitial";
	public static String strAdPlacementExitSplash = "Video else Interstitial";
	public static String strVideoLandMode = "false";
	public static String strBannerExpTime = "172800000";
	public static String strCreativeExpTime = "604800000";
	public static boolean isRunn = true;
	public static String strAdText = "Ad by AdNetwork";
	public static String strAdTextDelay = "1000";
	public static String strAdFetchTimeout = "6000";
	public static String strAjRetryLimit = "1";
	public static String strAutoRefreshRate = "30000";

	public static String strIsStartZoneActive = "1";
	public static String strIsEndZoneActive = "1";
	public static String strIsTopZoneActive = "0";
	public static String strIsBottomZoneActive = "0";

	public static long footerTime=1000;
	public static long headerTime=1000;


	public static String strDebugMode = "false";
	public static String strMaxMemoryUsed = "6291456";
	public static String strOkCounter = "3";
	public static String strErrorCounter = "1";
	public static String strOkSleep = "60000";
	public static String strErrorSleep = "30000";


	public static String strAdPlacementAtHeader = "";
	public static String strAdPlacementAtFooter = "";

	public static String strImgeZoneId = "" ;
	public static String strInterZoneId = "" ;
	public static String strTextZoneId = "" ;
	public static String strVideoZoneId = "" ;

	/**
	 * Static fields initialise in textual order, so this copies BaseUrl while BaseUrl is still
	 * empty. Later assignments to BaseUrl by urlSet do not change this field.
	 */
	public static String strRuntimeBaseURL = BaseUrl ;


	public static boolean isCacheTimerRunning = true;
	public static int cacheDeletionTimer = 10000;
	/**
	 * Evaluates to 10000 at class initialisation.
	 */
	public static int youtubeDelayTimer = 10*1000;

	/**
	 * Mediation thresholds and counts; the default minimum of 1 does not exceed the maximum of 2.
	 */
	public static int mediation_fetch_if_meta_less_than_or_equal_to = 1;
	public static int mediation_minimum_count = 1;

	public static int mediation_maximum_count = 2;
	public static int mediationRetryCount = 0;

	/**
	 * Mediation lists are unsynchronized ArrayLists that start empty; nothing in this class fills
	 * or clears them.
	 */
	public static ArrayList<String> urlMeditaion = new ArrayList<>();
	public static ArrayList<String> mediation_type = new ArrayList<>();
    public static ArrayList<String> meta_expiry_time = new ArrayList<>();
    public static ArrayList<String> creative_expiry_time = new ArrayList<>();


	public static ArrayList<Integer> weight = new ArrayList<>();
	public static ArrayList<Integer> day_capping = new ArrayList<>();
	public static ArrayList<Integer> session_capping = new ArrayList<>();
	public static ArrayList<Integer> banner_id = new ArrayList<>();

	public static ArrayList<String> skipTime = new ArrayList<>();
	public static ArrayList<String> Multiple_zone_id = new ArrayList<>();
	public static ArrayList<String> zone_id_To_Order = new ArrayList<>();
	public static ArrayList<String> zone_Order_Format = new ArrayList<>();
	public static String strDefaultValue = "v";
	public static boolean isWrapper =false;
	public static String strWrapperUrl = "";

	/**
	 * Banner attribute vectors start empty and are filled by other code; this class never reads
	 * them.
	 */
	public static Vector<String> vStatus = new Vector<String>();
	public static Vector<String> vSize = new Vector<String>();
	public static Vector<String> vFrom = new Vector<String>();
	public static Vector<String> vClickURL = new Vector<String>();
	public static Vector<String> vLogURL = new Vector<String>();
	public static Vector<String> vClickTrackURL = new Vector<String>();
	public static Vector<String> vBannerURL = new Vector<String>();
	public static Vector<String> vZoneId = new Vector<String>();
	public static Vector<String> vBannerId = new Vector<String>();
	public static Vector<String> vType = new Vector<String>();
	public static Vector<String> vDisplayType = new Vector<String>();
    public static Vector<String> vExpiryTime = new Vector<String>();
    public static Vector<String> vCreativeExpiryTime = new Vector<String>();
	public static Vector<String> vContentType = new Vector<String>();
	public static Vector<String> vWidth = new Vector<String>();
	public static Vector<String> vHeight = new Vector<String>();
	public static Vector<String> vVidTrack = new Vector<String>();
	public static Vector<Integer> vSessionCap = new Vector<Integer>();
	public static Vector<Integer> vDayCap = new Vector<Integer>();
	public static Vector<Integer> vWeight = new Vector<Integer>();
	public static Vector<String> vSkipTime = new Vector<String>();
	public static Vector<String> vCampainBanner = new Vector<String>();

	public static Vector<String> vCampainBanner50 = new Vector<String>();
	public static Vector<String> vCampainBanner250 = new Vector<String>();
	public static Vector<String> vCampainBannerContentType50 = new Vector<String>();
	public static Vector<String> vCampainBannerContentType250 = new Vector<String>();

	public static Vector<String> vNativeTitle = new Vector<String>() ;
	public static Vector<String> vNativeSubTitle = new Vector<String>() ;
	public static Vector<String> vNativeRating = new Vector<String>() ;
	public static Vector<String> vNativeBottomText = new Vector<String>();
	public static Vector<String> vNativePkgName = new Vector<String>();
	public static Vector<String> vNativeEarnValue = new Vector<String>();
	public static Vector<String> vNativeDescription = new Vector<String>();
	public static Vector<String> vdTrackStartURLs = new Vector<String>();
	public static Vector<String> vdTrackFirstQUrls = new Vector<String>();
	public static Vector<String> vdTrackSecondQUrls = new Vector<String>();
	public static Vector<String> vdTrackMidPointUrls = new Vector<String>();
	public static Vector<String> vdTrackCompleteUrls = new Vector<String>();
    /**
     * Null until assigned; StringBuffer, unlike StringBuilder, synchronizes its methods.
     */
    public static StringBuffer strMD5forBanner;

    public static Vector<String> md5Vector = new Vector<String>();
	public static boolean boolHeaderServed = false;
	public static boolean boolKeepRunning = true;
	public static boolean boolStarted = false;
	public static boolean boolOpputunitySendForHeader = false;
	public static boolean boolOpputunitySendForFooter = false;
	public static int iCounterForSplashHit = 0;
	public static int iCounterForSplashHitTemp = 0;
	public static boolean boolTimeover = false;
	public static boolean boolHeaderSaved = false;
	public static boolean boolCallUpdateUIMethod = false;
	public static boolean boolKeepRunningForUpdatingUI = true;
	public static boolean boolNew = false;
	public static boolean boolBannerServed = false;


	/**
	 * Fills the endpoint fields from exactly one branch. Only the live branch reads the two saved
	 * overrides; the development and staging branches use fixed values and leave
	 * ChangeRuntimeConfigURL untouched.
	 */
	public static void urlSet() {

		// appContext must be assigned before this call, because the default preferences are read
		// through it.
		SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(appContext);

		// A missing key yields the default empty string, which fails the length test in the live
		// branch and selects the built-in URL.
		String ChangeBaseUrlRunTime = preferenceManager.getString("ChangeBaseUrl", "");
		String ChangeRuntimeConfigURLRunTime = preferenceManager.getString("ChangeRuntimeConfigURL", "");

		if(urlDevelopementFalg){
			Crash_url = "http://ca.adnet.example/aj_analytics.php";
			Failure_url = "http://ca.adnet.example/aj_missed_opp.php";
			strMraidtrackingUrl = "http://admin.adnet.example/www/delivery/79mt.php?bid=000&zid=0000&me=open&uniq=1";
			ChangeBaseUrl = "http://support.adnet.example/apptest/aj_for_app.php";
			strOppurtunityUrl = "http://m.platform.adnet.example/www/delivery/79lgo.php?"+replaceParameter+"&bl={bannerlocation}";
			// BaseUrl is built from ChangeBaseUrl, so it must follow that assignment. The added
			// reason token is appended after the shared parameters.
			BaseUrl = ChangeBaseUrl+"?secretkey=YOUR_SECRET_KEY&out=json&sourceType=apk_aj&"+replaceParameter+"&rea={reason}";
			RuntimeConfigURL = "http://admin.adnet.example/www/delivery/79apc.php?out=json&"+replaceParameter;
			InitTrakUrl = "http://m.platform.adnet.example/www/delivery/t.php?e=58&"+replaceParameter;

		}else if(urlStgFlag){

			Crash_url = "http://ca.adnet.example/aj_analytics.php";
			Failure_url = "http://ca.adnet.example/aj_missed_opp.php";
			strMraidtrackingUrl = "http://admin.adnet.example/www/delivery/79mt.php?bid=000&zid=0000&me=open&uniq=1";
			ChangeBaseUrl = "http://admin.adnet.example/www/delivery/aj.php";
			strOppurtunityUrl = "http://m.platform.adnet.example/www/delivery/79lgo.php?"+replaceParameter+"&bl={bannerlocation}";
			BaseUrl = ChangeBaseUrl+"?secretkey=YOUR_SECRET_KEY&out=json&sourceType=apk_aj&"+replaceParameter+"&rea={reason}";
			RuntimeConfigURL = "http://r.platform.adnet.example/www/delivery/79apc.php?out=json&"+replaceParameter;
			InitTrakUrl = "http://m.platform.adnet.example/www/delivery/t.php?e=58&"+replaceParameter;
			
		}else if(urlLiveFlag){

			Crash_url = "http://ca.adnet.example/aj_analytics.php";
			Failure_url = "http://ca.adnet.example/aj_missed_opp.php";
			strMraidtrackingUrl = "http://r.platform.adnet.example/www/delivery/79mt.php?bid=000&zid=0000&me=open&uniq=1";
			// A saved value is accepted only if it is longer than five characters. For example, a
			// saved 15-character URL replaces the default, while an empty or three-character value
			// falls back to it.
			if(ChangeBaseUrlRunTime.length()>5){
				ChangeBaseUrl = ChangeBaseUrlRunTime;
			}else{
				ChangeBaseUrl = "http://r.platform.adnet.example/www/delivery/aj.php";
			}
			strOppurtunityUrl = "http://m.platform.adnet.example/www/delivery/79lgo.php?"+replaceParameter+"&bl={bannerlocation}";
			// Concatenated after the override choice, so BaseUrl reflects a saved base URL when
			// one was accepted.
			BaseUrl = ChangeBaseUrl+"?secretkey=YOUR_SECRET_KEY&out=json&sourceType=apk_aj&"+replaceParameter+"&rea={reason}";
			// Uses the same five-character rule as the base URL override above.
			if(ChangeRuntimeConfigURLRunTime.length()>5){
				ChangeRuntimeConfigURL = ChangeRuntimeConfigURLRunTime;
			}else{
				ChangeRuntimeConfigURL = "http://r.platform.adnet.example/www/delivery/79apc.php";
			}
			// In the live branch the query suffix is added to ChangeRuntimeConfigURL, whereas the
			// other branches write RuntimeConfigURL directly.
			RuntimeConfigURL = ChangeRuntimeConfigURL+"?out=json&"+replaceParameter;
			InitTrakUrl = "http://m.platform.adnet.example/www/delivery/t.php?e=58&"+replaceParameter;

		}

		
	}

    /**
     * Returns true only when an active network exists and reports itself connected. It returns
     * false when there is no active network, and also when any exception occurs, such as a missing
     * network-state permission or a null context.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean netwrk = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.isConnected())
                    return true;

                else
                    return false;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        // Reached only when the try block throws, so the result is the initial false.
        return netwrk;
    }


	/**
	 * Starts from true and becomes false only when a running process has foreground importance and
	 * a process name exactly equal to the package name. A process named with a suffix after the
	 * package does not match. A null process list or any exception keeps the result true.
	 */
	public static boolean isApplicationSentToBackground(final Context context) {
		boolean isBackgroundState = true;
		try {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			isBackgroundState = true;
		} else {
			final String packageName = context.getPackageName();
			// The loop does not stop at a match, but nothing resets the flag to true, so one match
			// is enough.
			for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& appProcess.processName.equals(packageName)) {
					isBackgroundState = false;
				}
			}
		}
		} catch(Exception e) {
			isBackgroundState = true;
		}
		return isBackgroundState;
	}

	@SuppressLint("SimpleDateFormat")
	public static void writeLog(String text) {
		// Builds each line from the weekday, day, month, year, time and zone offset in the default
		// locale, then " :: " and the text.
		SimpleDateFormat sdf=new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z");
		String currentDateandTime=sdf.format(new Date());
		String eventLog = currentDateandTime+" :: "+text;

		// The file sits in the shared public Downloads directory, so writing depends on external
		// storage being available and writable.
		String logfilepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
		File logFile=new File(logfilepath+"/79log.txt");
		if (!logFile.exists())
		{
			try
			{
				// A failure to create the file is only printed; the FileWriter below still tries
				// to open the file and may create it itself.
				logFile.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		try
		{
			// true appends to the file
			BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
			buf.append(eventLog);
			buf.newLine();
			buf.close();
		}
		catch (IOException e)
		{
			// Write errors are printed and swallowed, so callers never see a failure from logging.
			e.printStackTrace();
		}
	}

}
