/*
 * Turns a downloaded runtime-config JSON document into live settings held in static fields of
 * AlberenConstants, and restores those settings from a database row on later starts. parseRunTime
 * reads the stream into text and walks the object under "sn" and then "pId". It writes each
 * recognised short key to its AlberenConstants field and records most of them under column-style
 * names in the caller's map, so the caller can store them; a group of keys goes to the default
 * SharedPreferences instead. initializingRuntimeVariables works the other way: it loads the first
 * stored row into the same fields, or, when the table is empty, sets defaults and inserts them as
 * the first row. readMediationObject and getArray rebuild shared static lists, so each call
 * replaces what an earlier call left there.
 */
package alberen.sdk;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the runtime config JSON into the static fields of AlberenConstants, persists some
 * keys to SharedPreferences, and loads the stored config row back on start.
 */
public class ParseRunTimeData {
	static String TAG="PRT";
	/**
	 * Static, so it is shared by every instance. readMediationObject clears and refills it each
	 * time parseRunTime reaches the mediation step, so anyone holding this list sees its contents
	 * replaced on the next parse.
	 */
	public static  ArrayList<String> urlArray = new ArrayList<String>();
	/**
	 * Fixed label passed to LogFile.logThread at the start and end of each method, unlike
	 * className below, which is computed at run time.
	 */
	static String ClassName="ParseRunTimeData";
	/**
	 * Scratch value that is overwritten right before each LogFile.log call. It is an instance
	 * field, so calls running at the same time on one object share it.
	 */
	int lineNumber;
	Parameter parameter = new Parameter();
	/**
	 * Computed once per instance from frame 2 of the stack trace captured while the field
	 * initialisers run. className keeps only the part after the last dot, so "a.b.Caller" becomes
	 * "Caller". That short name is what every LogFile.log call in this class reports.
	 */
	String fullClassName = Thread.currentThread().getStackTrace()[2].getClassName();
	String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
	/**
	 * Table access used only by initializingRuntimeVariables. It stays null when the no-argument
	 * constructor is used, and that method's first table call then fails, with only a log line in
	 * the catch.
	 */
	RunTimeConfParamsTable runTimeConfParaTab;
	
/** Constructor */
	public ParseRunTimeData(){
	}

	/** Constructor */

	public ParseRunTimeData(RunTimeConfParamsTable obj){
		// The only constructor that sets the table, so use it for any instance that will call
		// initializingRuntimeVariables.
		runTimeConfParaTab = obj;
	}

	/** This module will receive an input stream of json object as parameter. It parses it, updates the constant values
	 * and fills the map of runtime config parameters to be updated.
	 *   
	 * @runTimeConfigStrUrl	-	Response of runtime config URL
	 * */
	public HashMap<String, String> parseRunTime(InputStream runTimeConfigStrUrlIS, HashMap<String, String> hmRuntimeParamsToBeUpdated){

		// Returns the same map it was given, with entries added, whether parsing succeeds or
		// fails. Each recognised key follows one pattern: cast the value to String, convert it
		// where needed, write it to its AlberenConstants field, then put it in the map under its
		// column name. Any exception jumps to the single catch at the end. This can be a
		// non-string value, non-numeric text for a numeric key, or malformed JSON. Keys after the
		// failing one are skipped, while fields and map entries set before it remain.
		LogFile.logThread(ClassName, "Strat parseRunTime M");
		try{
		lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
		LogFile.log("d", "79 parseRuntimeConfig() parsing start   a"+runTimeConfigStrUrlIS, className, lineNumber);

		
		// The whole stream is read, and closed, before any JSON parsing starts. If the read fails
		// partway, the partial text is passed on, and the JSONObject constructor below then
		// usually rejects it.
		String runTimeConfigStrUrl=convertStreamToString(runTimeConfigStrUrlIS);
		
		lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
		LogFile.log("d", "parseRuntimeConfig() parsing start   b", className, lineNumber);
		// Throws JSONException when the text is not a single JSON object. The catch then returns
		// the map unchanged.
		JSONObject runTimeConfigObjects  = new JSONObject(runTimeConfigStrUrl);
		JSONObject configdata= runTimeConfigObjects.optJSONObject("sn");

		// optJSONObject gives null when "sn" is missing or is not an object. In that case no key
		// is read and the map comes back as it was passed in.
		if(configdata != null){

			lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			LogFile.log("d", "parseRuntimeConfig() parsing start   c", className, lineNumber);
			JSONObject runtimejsobject = null;
			// Same rule one level down: every setting lives under "sn" and then "pId", as in
			// {"sn":{"pId":{"aa":"30"}}}.
			if((configdata.optJSONObject("pId")) != null){

				lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
				LogFile.log("d", "parseRuntimeConfig() parsing start   d", className, lineNumber);

				// getJSONObject is safe here because the optJSONObject check just above already
				// showed "pId" is an object.
				runtimejsobject = configdata.getJSONObject("pId");

				if(runtimejsobject.has("aa")){
					String refreshRate = null;
					// get throws for a missing key, so the has check above is what makes each key
					// optional. The String cast throws ClassCastException when the server sends a
					// JSON number, for example "aa":30 instead of "aa":"30", and that ends the
					// parse in the catch.
					refreshRate = (String) runtimejsobject.get("aa");
					if(refreshRate==null)
						refreshRate="";

					// Passing the value through Integer.parseInt normalises it and rejects
					// non-integers. "030" is stored as "30" and "+5" as "5", while "", " 30" or
					// "3.5" throw and stop the parse at this key.
					AlberenConstants.strAutoRefreshRate =""+Integer.parseInt(refreshRate);
					// Map keys are the column names of the runtime config table, and
					// initializingRuntimeVariables reads the same names back. Renaming a key here
					// therefore needs the same rename there and in the table.
					hmRuntimeParamsToBeUpdated.put("auto_refresh_rate",""+AlberenConstants.strAutoRefreshRate);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted aa", className, lineNumber);
				}
				// Each branch is independent and runs only when its key is present, so a response
				// may carry any subset of keys. Fields for absent keys keep their earlier values.
				if(runtimejsobject.has("ab")){
					String strAdToCloseAfter = null;
					strAdToCloseAfter = (String)runtimejsobject.get("ab");
					if(strAdToCloseAfter==null)
						strAdToCloseAfter="";
					// Besides being stored, this value is the fallback skip time for mediation
					// entries without "skp" in readMediationObject. That method runs later in this
					// same call, so a value sent here in the same response is the one it uses.
					AlberenConstants.strAdToCloseAfter=""+Integer.parseInt(strAdToCloseAfter);
					hmRuntimeParamsToBeUpdated.put("ad_to_close_after",AlberenConstants.strAdToCloseAfter);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ab", className, lineNumber);
				}

				// Parsed as an integer like "aa", so only plain decimal text such as "5" is
				// accepted.
				if(runtimejsobject.has("ac")){
					String strSkipToAppearAfter = null;
					strSkipToAppearAfter=(String)runtimejsobject.get("ac");
					if(strSkipToAppearAfter==null)
						strSkipToAppearAfter="";
					AlberenConstants.strSkipToAppearAfter=""+Integer.parseInt(strSkipToAppearAfter);
					hmRuntimeParamsToBeUpdated.put("skip_to_appear_after",AlberenConstants.strSkipToAppearAfter);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ac", className, lineNumber);
				}

				// The text-valued keys that follow are stored as sent, with no trimming or
				// validation. The ""+ prefix leaves a String unchanged.
				if(runtimejsobject.has("ad")){
					String strSkipTextLaunchSplash = null;
					strSkipTextLaunchSplash = (String) runtimejsobject.get("ad");
					if(strSkipTextLaunchSplash==null)
						strSkipTextLaunchSplash="";
					// An empty string from the server is stored as empty text and also put into
					// the map, which overwrites any earlier stored value.
					AlberenConstants.strSkipTextLaunchSplash=""+strSkipTextLaunchSplash;
					hmRuntimeParamsToBeUpdated.put("skip_text_launch_splash",AlberenConstants.strSkipTextLaunchSplash);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ad", className, lineNumber);
				}

				if(runtimejsobject.has("ae")){
					String strSkipTextExitSplash = null;
					strSkipTextExitSplash = (String) runtimejsobject.get("ae");
					if(strSkipTextExitSplash==null)
						strSkipTextExitSplash="";
					AlberenConstants.strSkipTextExitSplash=""+strSkipTextExitSplash;
					hmRuntimeParamsToBeUpdated.put("skip_text_exit_splash",AlberenConstants.strSkipTextExitSplash);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ae", className, lineNumber);
				}

				// The "not click" values for launch and exit splash are kept as raw text; no
				// boolean conversion happens here.
				if(runtimejsobject.has("af")){
					String strLaunchSplashNotClick = null;
					strLaunchSplashNotClick = (String) runtimejsobject.get("af");
					if(strLaunchSplashNotClick==null)
						strLaunchSplashNotClick="";
					AlberenConstants.strLaunchSplashNotClick=""+strLaunchSplashNotClick;
					hmRuntimeParamsToBeUpdated.put("launch_splash_not_click",AlberenConstants.strLaunchSplashNotClick);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted af", className, lineNumber);
				}

				if(runtimejsobject.has("ag")){
					String strExitSplashNotClick  = null;
					strExitSplashNotClick = (String) runtimejsobject.get("ag");
					if(strExitSplashNotClick==null)
						strExitSplashNotClick="";
					AlberenConstants.strExitSplashNotClick=""+strExitSplashNotClick;
					hmRuntimeParamsToBeUpdated.put("exit_splash_not_click",AlberenConstants.strExitSplashNotClick);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ag", className, lineNumber);
				}

				// Placement values for launch and exit splash go into the map under
				// ad_placement_launch_splash and ad_placement_exit_splash.
				if(runtimejsobject.has("ah")){
					String strAdPlacementLaunchSplash  = null;
					strAdPlacementLaunchSplash = (String) runtimejsobject.get("ah");
					if(strAdPlacementLaunchSplash==null)
						strAdPlacementLaunchSplash="";
					AlberenConstants.strAdPlacementLaunchSplash=""+strAdPlacementLaunchSplash;
					hmRuntimeParamsToBeUpdated.put("ad_placement_launch_splash",AlberenConstants.strAdPlacementLaunchSplash);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ah", className, lineNumber);
				}

				if(runtimejsobject.has("ai")){
					String strAdPlacementExitSplash = null;
					strAdPlacementExitSplash = (String) runtimejsobject.get("ai");
					if(strAdPlacementExitSplash==null)
						strAdPlacementExitSplash="";
					AlberenConstants.strAdPlacementExitSplash=""+strAdPlacementExitSplash;
					hmRuntimeParamsToBeUpdated.put("ad_placement_exit_splash",AlberenConstants.strAdPlacementExitSplash);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ai", className, lineNumber);
				}

				if(runtimejsobject.has("aj")){
					String strVideoLandMode = null;
					strVideoLandMode = (String) runtimejsobject.get("aj");
					if(strVideoLandMode==null)
						strVideoLandMode="";
					// Stored under the video_in_landscape_mode column as whatever text was sent.
					AlberenConstants.strVideoLandMode=""+strVideoLandMode;
					hmRuntimeParamsToBeUpdated.put("video_in_landscape_mode",AlberenConstants.strVideoLandMode);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted aj", className, lineNumber);
				}

				if(runtimejsobject.has("ak")){
					String strBannerExpTime = null;
					strBannerExpTime = (String) runtimejsobject.get("ak");
					if(strBannerExpTime==null)
						strBannerExpTime="";
					// Besides being stored, this becomes the meta expiry default used by
					// readMediationObject for entries whose meta_expiry_time is empty or zero. Key
					// "ak" is handled before "ch", so a value sent here applies to the mediation
					// entries in the same response.
					AlberenConstants.strBannerExpTime=""+Integer.parseInt(strBannerExpTime);
					hmRuntimeParamsToBeUpdated.put("banner_expiry_time",AlberenConstants.strBannerExpTime);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ak", className, lineNumber);
				}

				if(runtimejsobject.has("al")){
					String strCreativeExpTime = null;
					strCreativeExpTime = (String) runtimejsobject.get("al");
					if(strCreativeExpTime==null)
						strCreativeExpTime="";
					// Serves as the creative expiry default in readMediationObject, in the same
					// way "ak" serves meta expiry.
					AlberenConstants.strCreativeExpTime=""+Integer.parseInt(strCreativeExpTime);
					hmRuntimeParamsToBeUpdated.put("creative_expiry_time",AlberenConstants.strCreativeExpTime);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted al", className, lineNumber);
				}

				if(runtimejsobject.has("am")){
					String strMinNumBannersVideo = null;
					strMinNumBannersVideo = (String) runtimejsobject.get("am");
					if(strMinNumBannersVideo==null)
						strMinNumBannersVideo="";
					// A zero minimum is raised to 1, so "0" is stored as 1 and sent to the map as
					// "1". Negative values are kept as sent.
					AlberenConstants.iminVideoBanners=Integer.parseInt(strMinNumBannersVideo);
					if(AlberenConstants.iminVideoBanners==0)
						AlberenConstants.iminVideoBanners=1;

					hmRuntimeParamsToBeUpdated.put("min_num_banners_video",""+AlberenConstants.iminVideoBanners);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted am", className, lineNumber);
				}

				if(runtimejsobject.has("an")){
					String strMinNumBannersInter = null;
					strMinNumBannersInter = (String) runtimejsobject.get("an");
					if(strMinNumBannersInter==null)
						strMinNumBannersInter="";
					// Same rule for interstitials: zero becomes 1, and any other integer is kept.
					AlberenConstants.iminInterstitialBanners = Integer.parseInt(strMinNumBannersInter);
					if(AlberenConstants.iminInterstitialBanners==0)
						AlberenConstants.iminInterstitialBanners=1;

					hmRuntimeParamsToBeUpdated.put("min_num_banners_inter",""+AlberenConstants.iminInterstitialBanners);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted an", className, lineNumber);
				}

				if(runtimejsobject.has("ao")){
					String strMinNumBannersImage = null;
					strMinNumBannersImage = (String) runtimejsobject.get("ao");
					if(strMinNumBannersImage==null)
						strMinNumBannersImage="";
					AlberenConstants.iminImageBanners=Integer.parseInt(strMinNumBannersImage);
					// Image differs from the other three minimums: zero becomes 3, not 1. That
					// also raises the default for a zero image maximum under "bs" to 4.
					if(AlberenConstants.iminImageBanners==0)
						AlberenConstants.iminImageBanners=3;

					hmRuntimeParamsToBeUpdated.put("min_num_banners_image",""+AlberenConstants.iminImageBanners);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ao "+AlberenConstants.iminImageBanners, className, lineNumber);
				}

				if(runtimejsobject.has("ap")){
					String strMinNumBannerstext = null;
					strMinNumBannerstext = (String) runtimejsobject.get("ap");
					if(strMinNumBannerstext==null)
						strMinNumBannerstext="";
					// Text banners follow the video and interstitial rule, where zero becomes 1.
					AlberenConstants.iminTextBanners=Integer.parseInt(strMinNumBannerstext);
					if(AlberenConstants.iminTextBanners==0)
						AlberenConstants.iminTextBanners=1;

					hmRuntimeParamsToBeUpdated.put("min_num_banners_text",""+AlberenConstants.iminTextBanners);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ap", className, lineNumber);
				}

				if(runtimejsobject.has("aq")){
					String strAdText = null;
					strAdText = (String) runtimejsobject.get("aq");
					if(strAdText==null)
						strAdText="";
					// Ad text is stored verbatim, so it may contain commas, spaces or be empty.
					AlberenConstants.strAdText=""+strAdText;
					hmRuntimeParamsToBeUpdated.put("ad_text",AlberenConstants.strAdText);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted aq", className, lineNumber);
				}

				if(runtimejsobject.has("ar")){
					String strAdTextDelay = null;
					strAdTextDelay = (String) runtimejsobject.get("ar");
					if(strAdTextDelay==null)
						strAdTextDelay="";
					// Delay and fetch-timeout values must be plain decimal integers; anything else
					// ends the parse here.
					AlberenConstants.strAdTextDelay=""+Integer.parseInt(strAdTextDelay);
					hmRuntimeParamsToBeUpdated.put("ad_text_delay",AlberenConstants.strAdTextDelay);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ar", className, lineNumber);
				}

				if(runtimejsobject.has("as")){
					String strAdFetchTimeout = null;
					strAdFetchTimeout = (String) runtimejsobject.get("as");
					if(strAdFetchTimeout==null)
						strAdFetchTimeout="";
					AlberenConstants.strAdFetchTimeout=""+Integer.parseInt(strAdFetchTimeout);
					hmRuntimeParamsToBeUpdated.put("ad_fetch_timeout",AlberenConstants.strAdFetchTimeout);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted as", className, lineNumber);
				}


				if(runtimejsobject.has("at")){
					String strXmlRetryLimit = null;
					strXmlRetryLimit = (String) runtimejsobject.get("at");
					if(strXmlRetryLimit==null)
						strXmlRetryLimit="";
					// The JSON key "at" sets strAjRetryLimit, but the map column is
					// xml_retry_limit. initializingRuntimeVariables reads that column back into
					// the same field.
					AlberenConstants.strAjRetryLimit=""+Integer.parseInt(strXmlRetryLimit);
					hmRuntimeParamsToBeUpdated.put("xml_retry_limit",AlberenConstants.strAjRetryLimit);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted at", className, lineNumber);
				}

				if(runtimejsobject.has("ba")){
					String strIsStartZoneActive = null;
					strIsStartZoneActive = (String) runtimejsobject.get("ba");
					if(strIsStartZoneActive==null)
						strIsStartZoneActive="";
					// The zone flags "ba" to "bd" are kept as integer text such as "1" or "0", not
					// as booleans.
					AlberenConstants.strIsStartZoneActive=""+Integer.parseInt(strIsStartZoneActive);
					hmRuntimeParamsToBeUpdated.put("start_zone",AlberenConstants.strIsStartZoneActive);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ba", className, lineNumber);
				}

				if(runtimejsobject.has("bb")){
					String strIsEndZoneActive = null;
					strIsEndZoneActive = (String) runtimejsobject.get("bb");
					if(strIsEndZoneActive==null)
						strIsEndZoneActive="";
					AlberenConstants.strIsEndZoneActive=""+Integer.parseInt(strIsEndZoneActive);
					hmRuntimeParamsToBeUpdated.put("end_zone",AlberenConstants.strIsEndZoneActive);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bb", className, lineNumber);
				}

				if(runtimejsobject.has("bc")){
					String strIsTopZoneActive = null;
					strIsTopZoneActive = (String) runtimejsobject.get("bc");
					if(strIsTopZoneActive==null)
						strIsTopZoneActive="";
					AlberenConstants.strIsTopZoneActive=""+Integer.parseInt(strIsTopZoneActive);
					hmRuntimeParamsToBeUpdated.put("top_zone",AlberenConstants.strIsTopZoneActive);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bc", className, lineNumber);
				}

				if(runtimejsobject.has("bd")){
					String strIsBottomZoneActive = null;
					strIsBottomZoneActive = (String) runtimejsobject.get("bd");
					if(strIsBottomZoneActive==null)
						strIsBottomZoneActive="";
					AlberenConstants.strIsBottomZoneActive=""+Integer.parseInt(strIsBottomZoneActive);
					// The column is spelled bottum_zone, the same name that
					// initializingRuntimeVariables reads. Both must keep matching the table's
					// column exactly.
					hmRuntimeParamsToBeUpdated.put("bottum_zone",AlberenConstants.strIsBottomZoneActive);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bd", className, lineNumber);
				}

				if(runtimejsobject.has("be")){
					String strDebugMode = null;
					strDebugMode = (String) runtimejsobject.get("be");
					if(strDebugMode==null)
						strDebugMode="";
					// The raw text is stored, and the log flags below are derived from it.
					AlberenConstants.strDebugMode=""+strDebugMode;
					hmRuntimeParamsToBeUpdated.put("debug_mode",AlberenConstants.strDebugMode);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted be", className, lineNumber);

					/** When debug mode is true , log printing should be true.*/
					if(AlberenConstants.strDebugMode.equalsIgnoreCase("true")){
						// Only the text "true", in any letter case, turns all four log flags on.
						// Any other value, including "1" or "yes", turns all four off, so the
						// flags always follow the latest debug_mode that was received.
						AlberenConstants.flagdebug = true;						
						AlberenConstants.flagerror = true;						
						AlberenConstants.flagwarning = true;
						AlberenConstants.flaginfo = true;
					}else{
						AlberenConstants.flagdebug = false;						
						AlberenConstants.flagerror = false;						
						AlberenConstants.flagwarning = false;
						AlberenConstants.flaginfo = false;
					}
				}

				if(runtimejsobject.has("bf")){
					String strMaxMemoryUsed = null;
					strMaxMemoryUsed = (String) runtimejsobject.get("bf");
					if(strMaxMemoryUsed==null)
						strMaxMemoryUsed="";
					// Kept as raw text with no numeric check, unlike the counters below.
					AlberenConstants.strMaxMemoryUsed=""+strMaxMemoryUsed;
					hmRuntimeParamsToBeUpdated.put("max_memory_used",AlberenConstants.strMaxMemoryUsed);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bf", className, lineNumber);
				}

				if(runtimejsobject.has("bg")){
					String strOkCounter = null;
					strOkCounter = (String) runtimejsobject.get("bg");
					if(strOkCounter==null)
						strOkCounter="";
					// Counters and sleep values from "bg" to "bj" go through Integer.parseInt, so
					// each must be a plain decimal integer.
					AlberenConstants.strOkCounter=""+Integer.parseInt(strOkCounter);
					hmRuntimeParamsToBeUpdated.put("ok_counter",AlberenConstants.strOkCounter);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bg", className, lineNumber);
				}

				if(runtimejsobject.has("bh")){
					String strErrorCounter = null;
					strErrorCounter = (String) runtimejsobject.get("bh");
					if(strErrorCounter==null)
						strErrorCounter="";
					AlberenConstants.strErrorCounter=""+Integer.parseInt(strErrorCounter);
					hmRuntimeParamsToBeUpdated.put("error_counter",AlberenConstants.strErrorCounter);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bh", className, lineNumber);
				}

				if(runtimejsobject.has("bi")){
					String strOkSleep = null;
					strOkSleep = (String) runtimejsobject.get("bi");
					if(strOkSleep==null)
						strOkSleep="";
					AlberenConstants.strOkSleep=""+Integer.parseInt(strOkSleep);
					hmRuntimeParamsToBeUpdated.put("ok_sleep",AlberenConstants.strOkSleep);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bi", className, lineNumber);
				}

				if(runtimejsobject.has("bj")){
					String strErrorSleep = null;
					strErrorSleep = (String) runtimejsobject.get("bj");
					if(strErrorSleep==null)
						strErrorSleep="";
					AlberenConstants.strErrorSleep=""+Integer.parseInt(strErrorSleep);
					hmRuntimeParamsToBeUpdated.put("error_sleep",AlberenConstants.strErrorSleep);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bj", className, lineNumber);
				}

				if(runtimejsobject.has("bk")){
					String strAdPlacementAtHeader = null;
					strAdPlacementAtHeader = (String) runtimejsobject.get("bk");
					if(strAdPlacementAtHeader==null)
						strAdPlacementAtHeader="";
					AlberenConstants.strAdPlacementAtHeader=""+strAdPlacementAtHeader;
					// Header and footer placement values go into the map under header_zone_id and
					// footer_zone_id.
					hmRuntimeParamsToBeUpdated.put("header_zone_id",AlberenConstants.strAdPlacementAtHeader);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bk", className, lineNumber);
				}

				if(runtimejsobject.has("bl")){
					String strAdPlacementAtFooter =null;
					strAdPlacementAtFooter = (String) runtimejsobject.get("bl");
					if(strAdPlacementAtFooter==null)
						strAdPlacementAtFooter="";
					AlberenConstants.strAdPlacementAtFooter=""+strAdPlacementAtFooter;
					hmRuntimeParamsToBeUpdated.put("footer_zone_id",AlberenConstants.strAdPlacementAtFooter);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted al", className, lineNumber);
				}

				if(runtimejsobject.has("bn")){
					String strYoutubeDelayTimer =null;
					strYoutubeDelayTimer = (String) runtimejsobject.get("bn");
					if(strYoutubeDelayTimer==null)
						strYoutubeDelayTimer="";
					// Held as an int field, and the map gets its decimal text, so "5" is stored as
					// 5 and written as "5".
					AlberenConstants.youtubeDelayTimer =Integer.parseInt(strYoutubeDelayTimer);
					hmRuntimeParamsToBeUpdated.put("youtubedelay_timer",""+AlberenConstants.youtubeDelayTimer);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bn", className, lineNumber);
				}

				if(runtimejsobject.has("bo")){
					String strcacheDeletionTimer =null;
					strcacheDeletionTimer = (String) runtimejsobject.get("bo");
					if(strcacheDeletionTimer==null)
						strcacheDeletionTimer="";
					// The cache deletion timer is also an int; empty text throws and skips every
					// later key.
					AlberenConstants.cacheDeletionTimer =Integer.parseInt(strcacheDeletionTimer);
					hmRuntimeParamsToBeUpdated.put("cachedeletion_timer",""+AlberenConstants.cacheDeletionTimer);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bo", className, lineNumber);
				}

				if(runtimejsobject.has("bp")){
					String strbtnTopPosition =null;
					strbtnTopPosition = (String) runtimejsobject.get("bp");
					if(strbtnTopPosition==null)
						strbtnTopPosition="";
					// trim lets " true " count as true. Boolean.parseBoolean returns false for
					// anything other than "true" in any case, so a misspelt value means false
					// instead of raising an error.
					AlberenConstants.btnTopPositoion =Boolean.parseBoolean(strbtnTopPosition.trim());
					hmRuntimeParamsToBeUpdated.put("isbtnposition",""+AlberenConstants.btnTopPositoion);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bq", className, lineNumber);
				}

				if(runtimejsobject.has("bq")){
					String strmaxnumvideo = null;
					strmaxnumvideo = (String)runtimejsobject.get("bq");
					if(strmaxnumvideo==null)
						strmaxnumvideo="";
					// Unlike the minimum keys, the maximums are trimmed before parsing, so " 4 "
					// is accepted here.
					AlberenConstants.imaxVideoBanners =Integer.parseInt(strmaxnumvideo.trim());

					// A zero maximum becomes the current minimum plus one. That minimum is
					// whatever the field holds at this point: the value from "am" if this response
					// sent one, or else the earlier value. For example, "am":"0" gives a minimum
					// of 1, then "bq":"0" gives a maximum of 2.
					if(AlberenConstants.imaxVideoBanners==0)
						AlberenConstants.imaxVideoBanners=AlberenConstants.iminVideoBanners+1;

					hmRuntimeParamsToBeUpdated.put("max_num_banners_video",""+AlberenConstants.imaxVideoBanners);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bp", className, lineNumber);
				}

				if(runtimejsobject.has("br")){
					String strmaxnuminter = null;
					strmaxnuminter = (String) runtimejsobject.get("br");
					if(strmaxnuminter==null)
						strmaxnuminter="";
					AlberenConstants.imaxInterstitialBanners =Integer.parseInt(strmaxnuminter.trim());

					// Same fallback for interstitials, using the minimum from "an".
					if(AlberenConstants.imaxInterstitialBanners==0)
						AlberenConstants.imaxInterstitialBanners=AlberenConstants.iminInterstitialBanners+1;
					hmRuntimeParamsToBeUpdated.put("max_num_banners_inter",""+AlberenConstants.imaxInterstitialBanners);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted br", className, lineNumber);
				}

				if(runtimejsobject.has("bs")){
					String strmaxnumimage = null;
					strmaxnumimage = (String) runtimejsobject.get("bs");
					if(strmaxnumimage==null)
						strmaxnumimage="";
					AlberenConstants.imaxImageBanners =Integer.parseInt(strmaxnumimage.trim());

					// With the image minimum default of 3, a zero image maximum becomes 4.
					if(AlberenConstants.imaxImageBanners==0)
						AlberenConstants.imaxImageBanners=AlberenConstants.iminImageBanners+1;
					hmRuntimeParamsToBeUpdated.put("max_num_banners_image",""+AlberenConstants.imaxImageBanners);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bs", className, lineNumber);
				}

				if(runtimejsobject.has("bt")){
					String strmaxnumtext =null;
					strmaxnumtext = (String) runtimejsobject.get("bt");
					if(strmaxnumtext==null)
						strmaxnumtext="";
					AlberenConstants.imaxTextBanners =Integer.parseInt(strmaxnumtext.trim());

					// Text maximum falls back to the text minimum plus one.
					if(AlberenConstants.imaxTextBanners==0)
						AlberenConstants.imaxTextBanners=AlberenConstants.iminTextBanners+1;
					hmRuntimeParamsToBeUpdated.put("max_num_banners_text",""+AlberenConstants.imaxTextBanners);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bt", className, lineNumber);
				}

				if(runtimejsobject.has("bv")){
					String isCrashTrackingActive = null;
					isCrashTrackingActive = (String) runtimejsobject.get("bv");
					if(isCrashTrackingActive==null)
						isCrashTrackingActive="";
					// Not trimmed, unlike "bp" and "qm", so " true" parses as false.
					AlberenConstants.isCrashTrackingActive =Boolean.parseBoolean(isCrashTrackingActive);
					hmRuntimeParamsToBeUpdated.put("is_crash_tracking_active",""+AlberenConstants.isCrashTrackingActive);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bv "+isCrashTrackingActive, className, lineNumber);
				}

				if(runtimejsobject.has("bw")){
					String strcacheDeletionTimeStamp = null;
					strcacheDeletionTimeStamp = (String) runtimejsobject.get("bw");
					if(strcacheDeletionTimeStamp==null)
						strcacheDeletionTimeStamp="";
					// Stored as sent; no timestamp parsing happens here.
					AlberenConstants.strCacheDeleteTimeStamp =strcacheDeletionTimeStamp;
					hmRuntimeParamsToBeUpdated.put("cache_delete_time_stamp",""+AlberenConstants.strCacheDeleteTimeStamp);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bw "+strcacheDeletionTimeStamp, className, lineNumber);
				}

				if(runtimejsobject.has("ca")){
					String strSessionTimeout = null;
					strSessionTimeout = (String) runtimejsobject.get("ca");
					if(strSessionTimeout==null)
						strSessionTimeout="";
					// Parsed as a long, so values beyond int range are accepted. Empty or
					// non-numeric text throws and ends the parse.
					AlberenConstants.sessionTimeout =Long.parseLong(strSessionTimeout);
					hmRuntimeParamsToBeUpdated.put("session_timeout",""+AlberenConstants.sessionTimeout);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ca "+strSessionTimeout, className, lineNumber);
				}

				if(runtimejsobject.has("cb")){
					String strProfileUrl = null;
					strProfileUrl = (String) runtimejsobject.get("cb");
					if(strProfileUrl==null)
						strProfileUrl="";
					// The profile URL and the two profile values below are kept as plain strings.
					AlberenConstants.strProfileUrl =strProfileUrl;
					hmRuntimeParamsToBeUpdated.put("profile_url",""+AlberenConstants.strProfileUrl);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cb "+strProfileUrl, className, lineNumber);
				}

				if(runtimejsobject.has("cc")){
					String strProfileUpdateTimeStamp = null;
					strProfileUpdateTimeStamp = (String) runtimejsobject.get("cc");
					if(strProfileUpdateTimeStamp==null)
						strProfileUpdateTimeStamp="";
					AlberenConstants.strprofileUpdateTimestamp =strProfileUpdateTimeStamp;
					hmRuntimeParamsToBeUpdated.put("profile_update_timestamp",""+AlberenConstants.strprofileUpdateTimestamp);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cc "+strProfileUpdateTimeStamp, className, lineNumber);
				}

				if(runtimejsobject.has("cd")){
					String strProfileRetryTimeStamp = null;
					strProfileRetryTimeStamp = (String) runtimejsobject.get("cd");
					if(strProfileRetryTimeStamp==null)
						strProfileRetryTimeStamp="";
					AlberenConstants.strProfileRetryInterval =strProfileRetryTimeStamp;
					hmRuntimeParamsToBeUpdated.put("profile_retry_interval",""+AlberenConstants.strProfileRetryInterval);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cd "+strProfileRetryTimeStamp, className, lineNumber);
				}
				
				if(runtimejsobject.has("ce")){
					String strMediationFatch = null;
					strMediationFatch = (String) runtimejsobject.get("ce");
					if(strMediationFatch==null)
						strMediationFatch="";
					// Parsed to int, with its decimal text stored under the long column name.
					// initializingRuntimeVariables parses it back with Integer.parseInt.
					AlberenConstants.mediation_fetch_if_meta_less_than_or_equal_to =Integer.parseInt(strMediationFatch);
					hmRuntimeParamsToBeUpdated.put("mediation_fetch_if_meta_less_than_or_equal_to",""+AlberenConstants.mediation_fetch_if_meta_less_than_or_equal_to);

				}

				if(runtimejsobject.has("cf")){
					String strMediationMin = null;
					strMediationMin = (String) runtimejsobject.get("cf");
					if(strMediationMin==null)
						strMediationMin="";
					// The minimum and maximum mediation counts are stored independently; nothing
					// here checks that the minimum is not above the maximum.
					AlberenConstants.mediation_minimum_count =Integer.parseInt(strMediationMin);
					hmRuntimeParamsToBeUpdated.put("mediation_minimum_count",""+AlberenConstants.mediation_minimum_count);

				}

				if(runtimejsobject.has("cg")){
					String strMediationMax = null;
					strMediationMax = (String) runtimejsobject.get("cg");
					if(strMediationMax==null)
						strMediationMax="";
					AlberenConstants.mediation_maximum_count =Integer.parseInt(strMediationMax);
					hmRuntimeParamsToBeUpdated.put("mediation_maximum_count",""+AlberenConstants.mediation_maximum_count);

				}
				
				// Runs on every parse that gets this far, even when "ch" is absent. In that case
				// optJSONObject passes null, and readMediationObject clears all mediation lists
				// and urlArray before failing inside, leaving them empty. It comes after "ab",
				// "ak" and "al", so their new values serve as defaults.
				readMediationObject(runtimejsobject.optJSONObject("ch"),urlArray);
				
				if(runtimejsobject.has("ci")){
					String strProfileRetrycount = null;
					strProfileRetrycount = (String) runtimejsobject.get("ci");
					if(strProfileRetrycount==null)
						strProfileRetrycount="";
					// The profile retry count stays text, unlike the numeric keys above.
					AlberenConstants.strProfileRetrycount =strProfileRetrycount;
					hmRuntimeParamsToBeUpdated.put("profile_retry_count",""+AlberenConstants.strProfileRetrycount);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cd "+strProfileRetrycount, className, lineNumber);
				}

				if(runtimejsobject.has("cj")){
					String strMute = null;
					strMute = (String) runtimejsobject.get("cj");
					if(strMute==null)
						strMute="";
					// The mute, browser, theme and logo values are stored verbatim as strings.
					AlberenConstants.strmute =strMute;
					hmRuntimeParamsToBeUpdated.put("mute",""+AlberenConstants.strmute);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cj "+strMute, className, lineNumber);
				}

				if(runtimejsobject.has("ck")){
					String strBrowser = null;
					strBrowser = (String) runtimejsobject.get("ck");
					if(strBrowser==null)
						strBrowser="";
					AlberenConstants.strBrowser =strBrowser;
					hmRuntimeParamsToBeUpdated.put("browser",""+AlberenConstants.strBrowser);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ck "+strBrowser, className, lineNumber);
				}

				if(runtimejsobject.has("cl")){
					String strAjTheme = null;
					strAjTheme = (String) runtimejsobject.get("cl");
					if(strAjTheme==null)
						strAjTheme="";
					AlberenConstants.strAjTheme =strAjTheme;
					hmRuntimeParamsToBeUpdated.put("theme",""+AlberenConstants.strAjTheme);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cl "+strAjTheme, className, lineNumber);
				}

				if(runtimejsobject.has("cm")){
					String strLogoPosition = null;
					strLogoPosition = (String) runtimejsobject.get("cm");
					if(strLogoPosition==null)
						strLogoPosition="";
					AlberenConstants.strLogoPosition =strLogoPosition;
					hmRuntimeParamsToBeUpdated.put("logo_position",""+AlberenConstants.strLogoPosition);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cm "+strLogoPosition, className, lineNumber);
				}
				if(runtimejsobject.has("cn")){
					String isFailureTrackingActive = null;
					isFailureTrackingActive = (String) runtimejsobject.get("cn");
					if(isFailureTrackingActive==null)
						isFailureTrackingActive="";
					// Parsed without trim, like "bv", so only exact "true" in any case turns
					// failure tracking on.
					AlberenConstants.isFailureTrackingActive =Boolean.parseBoolean(isFailureTrackingActive);
					hmRuntimeParamsToBeUpdated.put("is_failure_tracking_active",""+AlberenConstants.isFailureTrackingActive);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cn "+isFailureTrackingActive, className, lineNumber);
				}

				if(runtimejsobject.has("co")){
					String strAjFatcher = null;
					strAjFatcher = (String) runtimejsobject.get("co");
					if(strAjFatcher==null)
						strAjFatcher="";
					// Key "co" sets strSessionFatcher and goes into the map under session_fetcher.
					AlberenConstants.strSessionFatcher =strAjFatcher;
					hmRuntimeParamsToBeUpdated.put("session_fetcher",""+AlberenConstants.strSessionFatcher);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted co "+strAjFatcher, className, lineNumber);
				}

				if(runtimejsobject.has("cp")){
					String strExcludedSession = null;
					strExcludedSession = (String) runtimejsobject.get("cp");
					if(strExcludedSession==null)
						strExcludedSession="";
					// The raw comma list is stored here and also sent to the map.
					AlberenConstants.strExcludedSession =strExcludedSession;
					// Also splits the value on commas into AlberenConstants.excludedSessionArray,
					// replacing its previous contents, so the list and the raw text stay in step.
					getArray(strExcludedSession);

					hmRuntimeParamsToBeUpdated.put("excluded_session",""+AlberenConstants.strExcludedSession);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cp "+strExcludedSession, className, lineNumber);
				}

				if(runtimejsobject.has("cq")){
					String strSessionTimeBetweenTwoAd = null;
					strSessionTimeBetweenTwoAd = (String) runtimejsobject.get("cq");
					if(strSessionTimeBetweenTwoAd==null)
						strSessionTimeBetweenTwoAd="";
					// The session and cap values from "cq" to "cu" are stored as raw text, with no
					// numeric checks.
					AlberenConstants.sessionTimeBetweenTwoAd =strSessionTimeBetweenTwoAd;
					hmRuntimeParamsToBeUpdated.put("session_time_bt_2ad",""+AlberenConstants.sessionTimeBetweenTwoAd);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cq "+strSessionTimeBetweenTwoAd, className, lineNumber);
				}

				if(runtimejsobject.has("cr")){
					String strSessionDuration = null;
					strSessionDuration = (String) runtimejsobject.get("cr");
					if(strSessionDuration==null)
						strSessionDuration="";
					AlberenConstants.sessionDuretion =strSessionDuration;
					hmRuntimeParamsToBeUpdated.put("session_duration",""+AlberenConstants.sessionDuretion);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cr "+strSessionDuration, className, lineNumber);
				}

				if(runtimejsobject.has("cs")){
					String strSessionExpiryTime = null;
					strSessionExpiryTime = (String) runtimejsobject.get("cs");
					if(strSessionExpiryTime==null)
						strSessionExpiryTime="";
					AlberenConstants.sessionExpiryTime=strSessionExpiryTime;
					hmRuntimeParamsToBeUpdated.put("session_expiry",""+AlberenConstants.sessionExpiryTime);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cs "+strSessionExpiryTime, className, lineNumber);
				}

				if(runtimejsobject.has("ct")){
					String strUserDayCap = null;
					strUserDayCap = (String) runtimejsobject.get("ct");
					if(strUserDayCap==null)
						strUserDayCap="";
					AlberenConstants.userDayCap =strUserDayCap;
					hmRuntimeParamsToBeUpdated.put("user_day_cap",""+AlberenConstants.userDayCap);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ct "+strUserDayCap, className, lineNumber);
				}

				if(runtimejsobject.has("cu")){
					String strUserSessionCap = null;
					strUserSessionCap = (String) runtimejsobject.get("cu");
					if(strUserSessionCap==null)
						strUserSessionCap="";
					AlberenConstants.userSessionCap =strUserSessionCap;
					hmRuntimeParamsToBeUpdated.put("user_session_cap",""+AlberenConstants.userSessionCap);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cu "+strUserSessionCap, className, lineNumber);
				}

				if(runtimejsobject.has("qm")){
					String strQuequeAvailable = null;
					strQuequeAvailable = (String) runtimejsobject.get("qm");
					if(strQuequeAvailable==null)
						strQuequeAvailable="";
					// Trimmed before parsing, so surrounding spaces around "true" still count.
					AlberenConstants.isQueueAvailable =Boolean.parseBoolean(strQuequeAvailable.trim());
					hmRuntimeParamsToBeUpdated.put("isqueueavailable",""+AlberenConstants.isQueueAvailable);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted qm", className, lineNumber);
				}

				if(runtimejsobject.has("cv")){
					String strhitaj200ok = null;
					strhitaj200ok = (String) runtimejsobject.get("cv");
					if(strhitaj200ok==null)
						strhitaj200ok="";
					// Key "cv" sets strAjBackgroundhitTime and goes into the map under aj200ok;
					// "cw" does the same under ajfail.
					AlberenConstants.strAjBackgroundhitTime =strhitaj200ok;
					hmRuntimeParamsToBeUpdated.put("aj200ok",""+AlberenConstants.strAjBackgroundhitTime);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cv "+strhitaj200ok, className, lineNumber);
				}

				if(runtimejsobject.has("cw")){
					String strhitajfail = null;
					strhitajfail = (String) runtimejsobject.get("cw");
					if(strhitajfail==null)
						strhitajfail="";
					AlberenConstants.strAjRetryWhenfail =strhitajfail;
					hmRuntimeParamsToBeUpdated.put("ajfail",""+AlberenConstants.strAjRetryWhenfail);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cw "+strhitajfail, className, lineNumber);
				}

				if(runtimejsobject.has("cx")){
					String strretryfordownload = null;
					strretryfordownload = (String) runtimejsobject.get("cx");
					if(strretryfordownload==null)
						strretryfordownload="";
					// Kept as raw text under the banner_retry_download column.
					AlberenConstants.strretryfordownload =strretryfordownload;
					hmRuntimeParamsToBeUpdated.put("banner_retry_download",""+AlberenConstants.strretryfordownload);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cx "+strretryfordownload, className, lineNumber);
				}
				
				if(runtimejsobject.has("cy")){
					String mainThreadSleepTime = null;
					mainThreadSleepTime = (String) runtimejsobject.get("cy");
					if(mainThreadSleepTime==null)
						mainThreadSleepTime="";
					AlberenConstants.mainThreadSleepTime =mainThreadSleepTime;
					// Key "cy" goes into the map under master_thread, and "cz" under
					// medition_thread.
					hmRuntimeParamsToBeUpdated.put("master_thread",""+AlberenConstants.mainThreadSleepTime);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cy "+mainThreadSleepTime, className, lineNumber);
				}

				if(runtimejsobject.has("cz")){
					String meditionTimmer = null;
					meditionTimmer = (String) runtimejsobject.get("cz");
					if(meditionTimmer==null)
						meditionTimmer="";
					AlberenConstants.meditionTimmer =meditionTimmer;
					hmRuntimeParamsToBeUpdated.put("medition_thread",""+AlberenConstants.meditionTimmer);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted cz "+meditionTimmer, className, lineNumber);
				}

				// From here on, keys are stored in SharedPreferences, not in the returned map, so
				// the config table never sees them. AlberenConstants.appContext must already
				// be set. commit() writes synchronously on the calling thread.
				if(runtimejsobject.has("db")){//issendapplist
					// Keys "db" to "dq" go only to static fields and default SharedPreferences,
					// not to the returned map.
					String isSendAppList = null;
					isSendAppList = (String) runtimejsobject.get("db");
					if(isSendAppList==null)
						isSendAppList="";
					

					AlberenConstants.isSendAppList =Boolean.parseBoolean(isSendAppList.trim());

					// Each branch fetches the default preferences again and commits on its own. A
					// failure at a later key therefore leaves earlier commits in place.
					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					// The stored boolean is parsed again from the same trimmed text, so it always
					// equals the field that was just set.
					PrefEdit.putBoolean("issendapplist", Boolean.parseBoolean(isSendAppList.trim())).commit(); 
					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted db "+isSendAppList, className, lineNumber);
				}
				if(runtimejsobject.has("dc")){//isvideo_play_inbg
					String isVideoResume = null;
					isVideoResume = (String) runtimejsobject.get("dc");
					if(isVideoResume==null)
						isVideoResume="";
					

					AlberenConstants.isVideoResume =Boolean.parseBoolean(isVideoResume.trim());

					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					// Stored under isvideo_play_inbg. initializingRuntimeVariables reads it back
					// with a default of true.
					PrefEdit.putBoolean("isvideo_play_inbg", Boolean.parseBoolean(isVideoResume.trim())).commit(); 
					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted dc "+isVideoResume, className, lineNumber);
				}

				if(runtimejsobject.has("dd")){//isServiceRunning
					String isServiceRunning = null;
					isServiceRunning = (String) runtimejsobject.get("dd");
					if(isServiceRunning==null)
						isServiceRunning="";
					

					AlberenConstants.isServiceRunning =Boolean.parseBoolean(isServiceRunning.trim());

					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					// initializingRuntimeVariables reads this back with a default of false when it
					// was never stored.
					PrefEdit.putBoolean("isServiceRunning", Boolean.parseBoolean(isServiceRunning.trim())).commit(); 
					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted dd "+isServiceRunning, className, lineNumber);
				}

				if(runtimejsobject.has("de")){//ajforgroundhittime
					String strforgroundHitTime = null;
					strforgroundHitTime = (String) runtimejsobject.get("de");
					if(strforgroundHitTime==null)
						strforgroundHitTime="";
					// Trimmed before both the field and the preference are written, so both hold
					// identical text.
					AlberenConstants.strAjForgroundhitTime =strforgroundHitTime.trim();

					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					PrefEdit.putString("ajforgroundhittime", strforgroundHitTime.trim()).commit();

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted de "+strforgroundHitTime, className, lineNumber);
				}

				if(runtimejsobject.has("dk")){//isgetemailid
					String isGetEmailId = null;
					isGetEmailId = (String) runtimejsobject.get("dk");
					if(isGetEmailId==null)
						isGetEmailId="";
					

					AlberenConstants.isGetEmailId =Boolean.parseBoolean(isGetEmailId.trim());

					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					PrefEdit.putBoolean("isGetEmailId", Boolean.parseBoolean(isGetEmailId.trim())).commit(); 
					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted dk "+isGetEmailId, className, lineNumber);
				}

				if(runtimejsobject.has("dm")){//geoFetchingSleepTime
					String geoFetchingSleepTime = null;
					geoFetchingSleepTime = (String) runtimejsobject.get("dm");
					if(geoFetchingSleepTime==null)
						geoFetchingSleepTime="";
					// Not trimmed, unlike "de", so surrounding spaces are kept in both the field
					// and the preference.
					AlberenConstants.GeoFetchingSleepTime =geoFetchingSleepTime;

					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					PrefEdit.putString("geoFetchingSleepTime", AlberenConstants.GeoFetchingSleepTime).commit(); 

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted dm "+geoFetchingSleepTime, className, lineNumber);
				}

				if(runtimejsobject.has("dn")){//profileIdForGetDatabase
					String profileIdForGetDatabase = null;
					profileIdForGetDatabase = (String) runtimejsobject.get("dn");
					if(profileIdForGetDatabase==null)
						profileIdForGetDatabase="";
					AlberenConstants.profileIdForGetDatabase =profileIdForGetDatabase;

					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					// initializingRuntimeVariables reads this back, with the current field value
					// as its default.
					PrefEdit.putString("profileIdForGetDatabase", AlberenConstants.profileIdForGetDatabase).commit(); 

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted dn "+profileIdForGetDatabase, className, lineNumber);
				}

				if(runtimejsobject.has("do")){//mainthreadsleeptimeinbackground
					String mainThreadSleepTimeInBackground = null;
					mainThreadSleepTimeInBackground = (String) runtimejsobject.get("do");
					if(mainThreadSleepTimeInBackground==null)
						mainThreadSleepTimeInBackground="";
					// The background and foreground sleep times are stored as text under the
					// preference keys named in their calls.
					AlberenConstants.mainThreadSleepTimeInBackground =mainThreadSleepTimeInBackground;

					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					PrefEdit.putString("mainThreadSleepTimeInBackground", AlberenConstants.mainThreadSleepTimeInBackground).commit(); 

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted do "+mainThreadSleepTimeInBackground, className, lineNumber);
				}

				if(runtimejsobject.has("dp")){//mainthreadsleeptimeinforground
					String mainThreadSleepTimeInForground = null;
					mainThreadSleepTimeInForground = (String) runtimejsobject.get("dp");
					if(mainThreadSleepTimeInForground==null)
						mainThreadSleepTimeInForground="";
					AlberenConstants.mainThreadSleepTimeInForground =mainThreadSleepTimeInForground;

					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					PrefEdit.putString("mainThreadSleepTimeInForground", AlberenConstants.mainThreadSleepTimeInForground).commit(); 

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted dn "+mainThreadSleepTimeInForground, className, lineNumber);
				}

				if(runtimejsobject.has("dq")){//isLocationFromGPA
					String isLocationFromGPA = null;
					isLocationFromGPA = (String) runtimejsobject.get("dq");
					if(isLocationFromGPA==null)
						isLocationFromGPA="";
					AlberenConstants.isLocationFromGPA =Boolean.parseBoolean(isLocationFromGPA.trim());

					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					// Written as a boolean preference that matches the field just set from the
					// trimmed text.
					PrefEdit.putBoolean("isLocationFromGPA", Boolean.parseBoolean(isLocationFromGPA.trim())).commit(); 

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted dq "+isLocationFromGPA, className, lineNumber);
				}

				// The zone ids "zi", "ze", "zt" and "zv" go back into the returned map, unlike the
				// preference-only keys just above.
				if(runtimejsobject.has("zi")){
					String strImgeZoneId = null;
					strImgeZoneId = (String) runtimejsobject.get("zi");
					if(strImgeZoneId==null)
						strImgeZoneId="";
					AlberenConstants.strImgeZoneId=""+strImgeZoneId;
					hmRuntimeParamsToBeUpdated.put("image_zone_id",AlberenConstants.strImgeZoneId);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted zi", className, lineNumber);
				}

				if(runtimejsobject.has("ze")){
					String strInterZoneId = null;
					strInterZoneId = (String) runtimejsobject.get("ze");
					if(strInterZoneId==null)
						strInterZoneId="";
					// Stored verbatim under inter_zone_id; an empty string is allowed.
					AlberenConstants.strInterZoneId=""+strInterZoneId;
					hmRuntimeParamsToBeUpdated.put("inter_zone_id",AlberenConstants.strInterZoneId);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted ze", className, lineNumber);

				}

				if(runtimejsobject.has("zt")){
					String strTextZoneId = null;
					strTextZoneId = (String) runtimejsobject.get("zt");
					if(strTextZoneId==null)
						strTextZoneId="";
					// The text and video zone ids below follow the same pattern under text_zone_id
					// and video_zone_id.
					AlberenConstants.strTextZoneId=""+strTextZoneId;
					hmRuntimeParamsToBeUpdated.put("text_zone_id",AlberenConstants.strTextZoneId);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted zt", className, lineNumber);
				}

				if(runtimejsobject.has("zv")){
					String strVideoZoneId = null;
					strVideoZoneId = (String) runtimejsobject.get("zv");
					if(strVideoZoneId==null)
						strVideoZoneId="";
					AlberenConstants.strVideoZoneId=""+strVideoZoneId;
					hmRuntimeParamsToBeUpdated.put("video_zone_id",AlberenConstants.strVideoZoneId);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted zv", className, lineNumber);
				}

				/** Parsing runtime Config URL */
				if(runtimejsobject.has("bm")){
					String strRuntimeConfigUrl = null;
					strRuntimeConfigUrl = (String) runtimejsobject.get("bm");
					// When the value is present, the field is replaced, and the preference is then
					// written from the field. The preference therefore always holds the field's
					// value after this branch.
					if(strRuntimeConfigUrl!=null)
						AlberenConstants.ChangeRuntimeConfigURL = strRuntimeConfigUrl;
					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					PrefEdit.putString("ChangeRuntimeConfigURL", AlberenConstants.ChangeRuntimeConfigURL).commit(); 

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bm "+AlberenConstants.RuntimeConfigURL, className, lineNumber);
				}

				/** Parsing Base URL */
				if(runtimejsobject.has("bu")){
					String strBaseUrl = null;
					strBaseUrl = (String) runtimejsobject.get("bu");
					// Same handling for the base URL: the field is set from "bu", and the
					// preference is written from the field.
					if(strBaseUrl!=null)
						AlberenConstants.ChangeBaseUrl = strBaseUrl;				
					SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					SharedPreferences.Editor PrefEdit = preferenceManager.edit();
					PrefEdit.putString("ChangeBaseUrl", AlberenConstants.ChangeBaseUrl).commit(); 

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted bu "+AlberenConstants.BaseUrl, className, lineNumber);
				}
				if(runtimejsobject.has("vd")){
					String vd = null;
					vd = (String) runtimejsobject.get("vd");
					if(vd==null)
						vd="";
					// "vd" goes into the map under pvideo_download.
					AlberenConstants.strPArallelDownloadVideo =vd;
					hmRuntimeParamsToBeUpdated.put("pvideo_download",""+AlberenConstants.strPArallelDownloadVideo);

					lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
					LogFile.log("d", "runTimeConfig Url parse() copmleted vd", className, lineNumber);
				}

			}
			
			}
			// Reached both after a full parse and when "sn" or "pId" is missing; an exception
			// skips it and goes to the catch instead.
			lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			LogFile.log("d", "runTimeConfig Url parse() copmleted ", className, lineNumber);
		}catch(Exception e){
			// Every failure ends here with only a log line. The returned map does not show whether
			// parsing stopped early.
			lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			LogFile.log("e", "Exception   "+"parse run time : "+e, className, lineNumber);
				
	}

		LogFile.logThread(ClassName, "End parseRunTime M");
		// This is the same map object the caller passed in, now holding any entries added before a
		// failure.
		return hmRuntimeParamsToBeUpdated;
}


	
	/** Read medition url 
	 *@urlObject */


	private void readMediationObject(JSONObject urlObject, ArrayList<String> urlarray){
		// Rebuilds the parallel static lists in AlberenConstants from the mediation object, one
		// element per entry, so index i in every list describes the same entry. urlarray receives
		// each entry's raw JSON text. The lists are cleared first, and the catch below discards
		// any exception without logging, so a failure leaves them empty or only partly filled.
		LogFile.logThread(ClassName, "Strat readMediationObject M");

		String url ="";
		try{

			// Clearing first means stale entries from an earlier response never mix with new ones.
			AlberenConstants.urlMeditaion.clear();
			AlberenConstants.mediation_type.clear();
			AlberenConstants.meta_expiry_time.clear();
			AlberenConstants.creative_expiry_time.clear();
			AlberenConstants.weight.clear();
			AlberenConstants.banner_id.clear();
			AlberenConstants.Multiple_zone_id.clear();
			AlberenConstants.day_capping.clear();
			AlberenConstants.session_capping.clear();
			AlberenConstants.skipTime.clear();
			urlarray.clear();
			
			// entries are keyed "1", "2", ... in order
			for (int i = 0; i < urlObject.length(); i++) {

				// Keys are read as "1", "2", and so on up to the key count, so they must run
				// consecutively from "1". With keys "1" and "3", the loop asks for "1" and "2",
				// and the missing "2" yields "". optString on an object value returns its JSON
				// text.
				url=urlObject.optString(String.valueOf(i+1));
			urlarray.add(url);
					
					}
			// ArrayList.toString joins the elements as "[e1, e2]". Each element is object JSON
			// text, so the result parses as a JSON array; two entries become [{"url":"u1"},
			// {"url":"u2"}].
			JSONArray jsonArray = new JSONArray(urlarray.toString());

			int length=jsonArray.length();

			for(int i=0;i<length;i++){
				String metaExpiryTime = "";
				String creativeExpiryTime = "";
				String weight = "";
				String dayCapping="";
				String sessionCapping="";
				String skip="";

				// The cast requires each array element to be an object. Anything else throws and
				// ends the loop in the catch.
				JSONObject jsonObject= (JSONObject) jsonArray.get(i);
				// url and type are always added, as "" when absent, so these two lists get one
				// element per entry reached.
				AlberenConstants.urlMeditaion.add(jsonObject.optString("url"));
				AlberenConstants.mediation_type.add(jsonObject.optString("type"));
				metaExpiryTime = jsonObject.optString("meta_expiry_time");
				creativeExpiryTime = jsonObject.optString("creative_expiry_time");
				weight = jsonObject.optString("weight");
				dayCapping= jsonObject.optString("day_capping");
				sessionCapping= jsonObject.optString("session_capping");
				skip = jsonObject.optString("skp"); 

				// Empty or zero meta expiry falls back to strBannerExpTime, so "0" or "0.0" gives
				// that default while "120" is kept as "120". Non-numeric text makes parseDouble
				// throw, which ends the loop in the catch.
				if( metaExpiryTime.equals("") || metaExpiryTime.equals(null) || Double.parseDouble(metaExpiryTime)==0)
					AlberenConstants.meta_expiry_time.add(AlberenConstants.strBannerExpTime);
				else
					AlberenConstants.meta_expiry_time.add(metaExpiryTime);
				
				// Same rule for creative expiry, falling back to strCreativeExpTime.
				if(creativeExpiryTime.equals("") || creativeExpiryTime.equals(null) || Double.parseDouble(creativeExpiryTime)==0)
					AlberenConstants.creative_expiry_time.add(AlberenConstants.strCreativeExpTime);
					else
						AlberenConstants.creative_expiry_time.add(creativeExpiryTime);
				
				// An empty weight becomes 0. Any other text must be an integer, so "2.5" throws
				// and ends the loop.
				if(weight.equals("") || weight.equals(null))
					AlberenConstants.weight.add(00);
					else
						AlberenConstants.weight.add(Integer.parseInt(weight));
				
				// Empty day and session capping values become 0; other values are parsed as
				// integers.
				if(dayCapping.equals("") || dayCapping.equals(null) )
					AlberenConstants.day_capping.add(0);
					else
						AlberenConstants.day_capping.add(Integer.parseInt(dayCapping));
				
				if(sessionCapping.equals("") || sessionCapping.equals(null) )
					AlberenConstants.session_capping.add(0);
					else
						AlberenConstants.session_capping.add(Integer.parseInt(sessionCapping));
				
				// optInt gives 0 when banner_id is missing or not numeric.
				AlberenConstants.banner_id.add(jsonObject.optInt("banner_id"));
				AlberenConstants.Multiple_zone_id.add(jsonObject.optString("Multiple_zone_id"));
				
				// A missing "skp" falls back to strAdToCloseAfter, which comes from key "ab"
				// earlier in parseRunTime or from the stored table row.
				if(skip.equals("") || skip.equals(null) )
					AlberenConstants.skipTime.add(AlberenConstants.strAdToCloseAfter);
				else 
					AlberenConstants.skipTime.add(skip);	
				
			}
		}catch(Exception   e){	
		}


		// Logged on every path, because the catch above swallows the exception.
		LogFile.logThread(ClassName, "End readMediationObject M");
	}

	/*
	 * Loads the runtime config values from the table, or inserts the default values on first run
	 */
	public void initializingRuntimeVariables(){

		// Needs runTimeConfParaTab set and AlberenConstants.appContext available. With a stored
		// row, each field is loaded from its column by name, numeric and boolean columns are
		// parsed, and a few preference values are applied on top. Without a row,
		// DisplayAds.initConstants sets defaults and they are written as the first row.
		LogFile.logThread(ClassName, "Strat initializingRuntimeVariables M");
		try{
			Cursor cRunTimeConfTab = runTimeConfParaTab.fetchAllPathEntries();
		
			// A count of zero marks a first run and selects the insert branch below.
			int iNumRowsRunTimeConf = cRunTimeConfTab.getCount();	
			if(iNumRowsRunTimeConf > 0){
				// Only the first row is used.
				cRunTimeConfTab.moveToFirst();
				
				// Each name here must match a table column exactly. The first failure skips every
				// later assignment, the debug flags and the preference reads.
				AlberenConstants.strAdToCloseAfter = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("ad_to_close_after"));
				AlberenConstants.strSkipToAppearAfter = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("skip_to_appear_after"));
				AlberenConstants.strSkipTextLaunchSplash = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("skip_text_launch_splash"));
				AlberenConstants.strSkipTextExitSplash = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("skip_text_exit_splash"));
				AlberenConstants.strLaunchSplashNotClick = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("launch_splash_not_click"));
				AlberenConstants.strExitSplashNotClick = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("exit_splash_not_click"));
				AlberenConstants.strAdPlacementLaunchSplash = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("ad_placement_launch_splash"));
				AlberenConstants.strAdPlacementExitSplash = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("ad_placement_exit_splash"));
				AlberenConstants.strVideoLandMode = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("video_in_landscape_mode"));
				AlberenConstants.strBannerExpTime = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("banner_expiry_time"));
				AlberenConstants.strCreativeExpTime = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("creative_expiry_time"));
				// The parse step writes these columns as decimal text such as "1", so
				// Integer.parseInt reads them back. A null or empty column throws here and stops
				// loading.
				AlberenConstants.iminVideoBanners  = Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("min_num_banners_video")));
				AlberenConstants.iminInterstitialBanners  = Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("min_num_banners_inter")));
				AlberenConstants.iminImageBanners  = Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("min_num_banners_image")));
				AlberenConstants.iminTextBanners  = Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("min_num_banners_text")));
				AlberenConstants.strAdText = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("ad_text"));
				AlberenConstants.strAdTextDelay = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("ad_text_delay"));
				AlberenConstants.strAdFetchTimeout = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("ad_fetch_timeout"));
				AlberenConstants.strAjRetryLimit = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("xml_retry_limit"));
				AlberenConstants.strIsStartZoneActive = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("start_zone"));
				AlberenConstants.strIsEndZoneActive = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("end_zone"));
				AlberenConstants.strIsTopZoneActive = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("top_zone"));
				AlberenConstants.strIsBottomZoneActive = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("bottum_zone"));
				AlberenConstants.strDebugMode = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("debug_mode"));
				AlberenConstants.strMaxMemoryUsed = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("max_memory_used"));
				AlberenConstants.strOkCounter = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("ok_counter"));
				AlberenConstants.strErrorCounter = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("error_counter"));
				AlberenConstants.strOkSleep = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("ok_sleep"));
				AlberenConstants.strErrorSleep = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("error_sleep"));
				AlberenConstants.strAdPlacementAtHeader = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("header_zone_id"));
				AlberenConstants.strAdPlacementAtFooter = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("footer_zone_id"));
				AlberenConstants.strImgeZoneId = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("image_zone_id"));
				AlberenConstants.strInterZoneId = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("inter_zone_id"));
				AlberenConstants.strTextZoneId = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("text_zone_id"));
				AlberenConstants.strVideoZoneId = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("video_zone_id"));
				AlberenConstants.strAutoRefreshRate = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("auto_refresh_rate"));
				AlberenConstants.cacheDeletionTimer = Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("cachedeletion_timer")));
				AlberenConstants.youtubeDelayTimer=Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("youtubedelay_timer")));
				// Boolean columns hold "true" or "false" text. Boolean.parseBoolean maps null or
				// any other text to false.
				AlberenConstants.isQueueAvailable=Boolean.parseBoolean(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("isqueueavailable")));
				AlberenConstants.btnTopPositoion=Boolean.parseBoolean(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("isbtnposition")));
				AlberenConstants.imaxVideoBanners  = Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("max_num_banners_video")));
				AlberenConstants.imaxInterstitialBanners  = Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("max_num_banners_inter")));
				AlberenConstants.imaxImageBanners  = Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("max_num_banners_image")));
				AlberenConstants.imaxTextBanners  = Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("max_num_banners_text")));
				AlberenConstants.isCrashTrackingActive  = Boolean.parseBoolean(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("is_crash_tracking_active")));
				AlberenConstants.isFailureTrackingActive  = Boolean.parseBoolean(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("is_failure_tracking_active")));
				AlberenConstants.strCacheDeleteTimeStamp = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("cache_delete_time_stamp"));
				AlberenConstants.strPArallelDownloadVideo = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("pvideo_download"));
				// Read with Long.parseLong to match the long parse in the "ca" branch.
				AlberenConstants.sessionTimeout = Long.parseLong(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("session_timeout")));
				AlberenConstants.strProfileUrl=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("profile_url"));
				AlberenConstants.strprofileUpdateTimestamp=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("profile_update_timestamp"));
				AlberenConstants.strProfileRetryInterval=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("profile_retry_interval"));
				AlberenConstants.strmute=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("mute"));
				AlberenConstants.strBrowser=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("browser"));
				AlberenConstants.strAjTheme=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("theme"));
				AlberenConstants.strAjBackgroundhitTime=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("aj200ok"));
				AlberenConstants.strAjRetryWhenfail=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("ajfail"));
				AlberenConstants.strretryfordownload=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("banner_retry_download"));
				AlberenConstants.mainThreadSleepTime=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("master_thread"));
				AlberenConstants.meditionTimmer=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("medition_thread"));
				// The three mediation counts are parsed back to int, matching how the "ce", "cf"
				// and "cg" branches store them.
				AlberenConstants.mediation_fetch_if_meta_less_than_or_equal_to=Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("mediation_fetch_if_meta_less_than_or_equal_to")));
				AlberenConstants.mediation_minimum_count=Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("mediation_minimum_count")));
				AlberenConstants.mediation_maximum_count=Integer.parseInt(cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("mediation_maximum_count")));			
				AlberenConstants.strProfileRetrycount=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("profile_retry_count"));
				AlberenConstants.strSessionFatcher=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("session_fetcher"));
				AlberenConstants.strExcludedSession=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("excluded_session"));
				AlberenConstants.strLogoPosition=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("logo_position"));
				AlberenConstants.sessionTimeBetweenTwoAd=cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("session_time_bt_2ad"));
				AlberenConstants.sessionDuretion = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("session_duration"));
				AlberenConstants.sessionExpiryTime = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("session_expiry"));
				AlberenConstants.userDayCap = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("user_day_cap"));
				AlberenConstants.userSessionCap = cRunTimeConfTab.getString(cRunTimeConfTab.getColumnIndex("user_session_cap"));
				
				// Rebuilds excludedSessionArray from the stored comma list, as the "cp" branch
				// does during parsing.
				getArray(AlberenConstants.strExcludedSession);

				/** When debug mode is true , log printing should be true.*/
				if(AlberenConstants.strDebugMode.equalsIgnoreCase("true")){
					// Same rule as during parsing: only "true", in any letter case, turns all four
					// log flags on.
					AlberenConstants.flagdebug = true;						
					AlberenConstants.flagerror = true;						
					AlberenConstants.flagwarning = true;
					AlberenConstants.flaginfo = true;
				}else{
					AlberenConstants.flagdebug = false;						
					AlberenConstants.flagerror = false;						
					AlberenConstants.flagwarning = false;
					AlberenConstants.flaginfo = false;
				}

				
				// Each getString default is the field's current value, so when the key was never
				// written the field keeps what it had, turned into text by ""+. A null field
				// therefore becomes the text "null".
				SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
				AlberenConstants.strAjForgroundhitTime = preferenceManager.getString("ajforgroundhittime", ""+AlberenConstants.strAjForgroundhitTime);
				AlberenConstants.GeoFetchingSleepTime=preferenceManager.getString("geoFetchingSleepTime", ""+AlberenConstants.GeoFetchingSleepTime);

				// Defaults to true when the preference was never stored.
				AlberenConstants.isVideoResume = preferenceManager.getBoolean("isvideo_play_inbg", true);

				AlberenConstants.profileIdForGetDatabase=preferenceManager.getString("profileIdForGetDatabase", ""+AlberenConstants.profileIdForGetDatabase);

				// Defaults to false when the preference was never stored.
				AlberenConstants.isServiceRunning=preferenceManager.getBoolean("isServiceRunning", false);

			}else{
				//global parameters to be initialised here
				lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
				LogFile.log("d", "79 first insert for runtimeConfParams ", className, lineNumber);	
				// Sets the default values that the insert below stores as the first row.
				DisplayAds.initConstants();

				// The arguments are positional, so their order must match the parameter order of
				// insertRuntimeConfParamsTable exactly. Numeric and boolean fields are turned into
				// text with +"" so that later loads can parse them back.
				runTimeConfParaTab.insertRuntimeConfParamsTable(AlberenConstants.strAdToCloseAfter,
						AlberenConstants.strSkipToAppearAfter,
						AlberenConstants.strSkipTextLaunchSplash,
						AlberenConstants.strSkipTextExitSplash,
						AlberenConstants.strLaunchSplashNotClick,
						AlberenConstants.strExitSplashNotClick, 
						AlberenConstants.strAdPlacementLaunchSplash,
						AlberenConstants.strAdPlacementExitSplash,
						AlberenConstants.strVideoLandMode,
						AlberenConstants.strBannerExpTime,
						AlberenConstants.strCreativeExpTime,
						AlberenConstants.iminVideoBanners+"",
						AlberenConstants.iminInterstitialBanners+"",
						AlberenConstants.iminImageBanners+"",
						AlberenConstants.iminTextBanners+"",
						AlberenConstants.strAdText,
						AlberenConstants.strAdTextDelay,
						AlberenConstants.strAdFetchTimeout,
						AlberenConstants.strAjRetryLimit,
						AlberenConstants.strIsStartZoneActive,
						AlberenConstants.strIsEndZoneActive,
						AlberenConstants.strIsTopZoneActive,
						AlberenConstants.strIsBottomZoneActive,
						AlberenConstants.strDebugMode,
						AlberenConstants.strMaxMemoryUsed,
						AlberenConstants.strOkCounter,
						AlberenConstants.strErrorCounter,
						AlberenConstants.strOkSleep, 
						AlberenConstants.strErrorSleep,
						AlberenConstants.strAdPlacementAtHeader,
						AlberenConstants.strAdPlacementAtFooter,
						AlberenConstants.strImgeZoneId,
						AlberenConstants.strInterZoneId,
						AlberenConstants.strTextZoneId,
						AlberenConstants.strVideoZoneId,
						AlberenConstants.strRuntimeBaseURL,
						AlberenConstants.strAutoRefreshRate,
						AlberenConstants.cacheDeletionTimer+"",
						AlberenConstants.youtubeDelayTimer+"",
						AlberenConstants.isQueueAvailable+"",
						AlberenConstants.btnTopPositoion+"",
						AlberenConstants.imaxVideoBanners+"",
						AlberenConstants.imaxInterstitialBanners+"",
						AlberenConstants.imaxImageBanners+"",
						AlberenConstants.imaxTextBanners+"",
						AlberenConstants.isCrashTrackingActive+"",
						AlberenConstants.isFailureTrackingActive+"",
						AlberenConstants.strCacheDeleteTimeStamp+"",
						AlberenConstants.strProfileUrl+"",
						AlberenConstants.strprofileUpdateTimestamp+"",
						AlberenConstants.strProfileRetryInterval+"",
						AlberenConstants.strProfileRetrycount+"",
						AlberenConstants.strmute+"",
						AlberenConstants.strBrowser+"",
						AlberenConstants.strAjTheme+"",
						AlberenConstants.strAjBackgroundhitTime+"",
						AlberenConstants.strAjRetryWhenfail+"",
						AlberenConstants.strretryfordownload+"",
						AlberenConstants.strPArallelDownloadVideo+"",
						AlberenConstants.sessionTimeout+"",
						AlberenConstants.mediation_fetch_if_meta_less_than_or_equal_to+"",
						AlberenConstants.mediation_minimum_count+"",
						AlberenConstants.mediation_maximum_count+"",
						AlberenConstants.strSessionFatcher,
						AlberenConstants.strExcludedSession,
						AlberenConstants.strLogoPosition,
						AlberenConstants.sessionTimeBetweenTwoAd,
						AlberenConstants.sessionDuretion,
						AlberenConstants.sessionExpiryTime,
						AlberenConstants.userDayCap,
						AlberenConstants.mainThreadSleepTime,
						AlberenConstants.meditionTimmer,
						AlberenConstants.userSessionCap);

			}
			// Closed once the row has been read or the insert has been made.
			cRunTimeConfTab.close();
		}catch(Exception e){
			lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			// Failures are only logged. Fields keep whatever values were assigned before the
			// failure.
			LogFile.log("e", "Exception    "+"init : "+e, className, lineNumber);
		
		}

		LogFile.logThread(ClassName, "End initializingRuntimeVariables M");
	}

	/** This function receives input stream which contains response of the URL and converts it to string and returns
	 * @param	is		input stream
	 * @return			string
	 */
	protected static String convertStreamToString(InputStream is) {
		// Reads the stream line by line and appends "\n" after every line. Windows line endings
		// come back as "\n", and the result ends with a newline whenever any line was read, so
		// "a\r\nb" gives "a\nb\n". InputStreamReader without a charset uses the platform default.
		LogFile.logThread(ClassName, "Strat convertStreamToString M");

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {

			// On a read error, the text read so far is still returned.
			int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			LogFile.log("e", "Exception  e"+e, "ParseRunTimeData", lineNumber);
			
		} finally {
			try {
				// The stream is always closed here, so callers must not reuse it afterwards.
				is.close();
			} catch (IOException e) {
			}
		}

		LogFile.logThread(ClassName, "End convertStreamToString M");
		return sb.toString();
	}
	
	/**
	 * Splits on commas with StringTokenizer, which skips empty tokens and keeps spaces: "a,,b"
	 * gives [a, b], and "a, b" gives [a, " b"]. The results replace the contents of the shared
	 * AlberenConstants.excludedSessionArray, and that same list is returned, not a copy.
	 */
	public static ArrayList<String> getArray(String str){

		 // Cleared first so old entries never survive; an empty string leaves the list empty.
		 AlberenConstants.excludedSessionArray.clear();
		 
		StringTokenizer st = new StringTokenizer(str, ",");

		while (st.hasMoreElements()) {

			String time = (String) st.nextElement(); 
			AlberenConstants.excludedSessionArray.add(time);
		}
		return AlberenConstants.excludedSessionArray;
	}

}
