/*
 * Turns a creative response stream into creative records held in static fields. parseCreative
 * reads the stream into text with convertStreamToString. It then calls initialiseCreativeVector so
 * the shared vectors in AlberenConstants start empty, and walks every zone key and every creative
 * under it. Each field is read with its own default, for example "pause" for a missing status or a
 * configured expiry time for a missing or zero expiry, and stored either in the creative's map or
 * in its vectors. Zones whose value is an empty array or not an array are passed to
 * ImagePathUrlTable instead. Any exception inside the walk is logged and ends parsing early.
 */
package alberen.sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a creative response and sorts each entry into one of two stores. Entries whose "from" is
 * "3rd" (any case) become one HashMap each in vast79Data. Every other entry is appended across the
 * parallel static vectors in AlberenConstants, so the same index in each vector describes the
 * same creative.
 */
public class ParseCreativeData {

	static String TAG = "PCD";
	/**
	 * The stack frame at index 2 is the code that called the constructor, so className holds the
	 * simple name of the creating class, not necessarily ParseCreativeData, and it is used as the
	 * tag of later log lines.
	 */
	String fullClassName = Thread.currentThread().getStackTrace()[2].getClassName();
	/**
	 * The simple name is the part after the last dot, so "a.b.Caller" gives "Caller"; with no dot,
	 * lastIndexOf returns -1 and the whole name is kept.
	 */
	String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
	/**
	 * Replaced with a new table on each parseCreative call, and used only to record zones that
	 * have no creative array.
	 */
	ImagePathUrlTable imgPathUrlTable;
	/**
	 * Overwritten right before each log call. At those points frame 2 of the stack is the caller
	 * of parseCreative, so the logged number is the caller's line, not one inside this method.
	 */
	int lineNumber;

	/**
	 * Holds one HashMap<String,Object> per "3rd" creative from the latest parse. Each parse
	 * assigns a new list, so a reference taken before a parse keeps the old contents.
	 */
	public static ArrayList vast79Data;
	/**
	 * The response must be a JSON array whose first element is an object keyed by zone. Each value
	 * is an array of creative objects. A JSONException, or a number that does not parse, anywhere
	 * stops parsing at that point, and any vectors already filled stay partly filled.
	 */
	public void parseCreative(InputStream response) throws IOException{
		// Paired with the "end" marker at the bottom of the method. That marker is also reached
		// after a parse error, because the catch below does not rethrow.
		LogFile.logThread("ParseCreativeData","Start parseCreative M");
			// The stream is read and closed here, before the try. If reading fails, the
			// IOException leaves this method before the vectors are cleared, so the previous
			// parse's data stays in place.
			String responseString= convertStreamToString(response);
			lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			LogFile.log("d", "Aj alberen response "+responseString, "alberenAdsdk", lineNumber);
			lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			LogFile.log("d", "Aj alberen Json"+responseString, className, lineNumber);
			// Created outside the try as well, so anything its constructor throws is not caught by
			// the handler below.
			imgPathUrlTable = new ImagePathUrlTable(AlberenConstants.appContext);
			try {
				// Clearing happens before the JSON is parsed, so malformed text leaves every
				// vector empty rather than holding the previous response.
				initialiseCreativeVector();
				JSONArray zoneCreatives;
				// A new list is assigned on every parse, even when the response holds no "3rd"
				// creatives.
				vast79Data = new ArrayList<>();
				vast79Data.clear();

				// Only element 0 of the top-level array is read, and further elements are ignored.
				// A response that is not an array, or whose first element is not an object, throws
				// here and ends the parse with nothing stored.
				JSONArray responseArray = new JSONArray(responseString);
				JSONObject zoneObjectmain=responseArray.getJSONObject(0);
				// zoneCount equals the number of keys, so the loop calls iterator.next() exactly
				// once per key and never runs past the end.
				int zoneCount = zoneObjectmain.length();
				Iterator<String> iterator = zoneObjectmain.keys();
				for (int i = 0; i < zoneCount; i++) {
					String datakey= iterator.next();
					// optJSONArray gives null when the zone value is not an array, which sends
					// that zone to the else branch at the end of the loop.
					zoneCreatives = zoneObjectmain.optJSONArray(datakey);
					if(zoneCreatives != null){
						// An empty creative array is recorded in the zone table with two zero
						// values. The inner loop then runs zero times, so the zone adds nothing to
						// any vector or to vast79Data.
						if(zoneCreatives.length() == 0){
						 	imgPathUrlTable.insertINZoneTable(datakey,0,0);
						}
						// Creatives are stored in array order, so the order of vector entries
						// follows the zone iteration order and then the position within each
						// zone's array.
						for (int n=0;n<zoneCreatives.length();n++){
							// The map and the buffers are created fresh for each creative. The map
							// is kept only for "3rd" entries, and each buffer collects a
							// '|'-joined URL list that becomes one value near the end of the loop
							// body.
							HashMap<String,Object> hashMap = new HashMap<>();
							StringBuffer LogURLs = new StringBuffer();
							StringBuffer ClikTrackUrls = new StringBuffer();
							StringBuffer StartUrls = new StringBuffer();
							StringBuffer FirstQuartUrls = new StringBuffer();
							StringBuffer SecondQuartUrls = new StringBuffer();
							StringBuffer MidpointUrls = new StringBuffer();
							StringBuffer CompleteUrls = new StringBuffer();
							StringBuffer strMD5forBanner = new StringBuffer();

							// getJSONObject throws if the element is not an object, which ends the
							// parse at this creative with earlier creatives already stored.
							JSONObject creativeObject=zoneCreatives.getJSONObject(n);

							// A missing "from" gives "", which is not "3rd", so such a creative
							// goes to the vectors. Every branch below repeats this same test to
							// choose between the map and the vectors.
							String vfrom = creativeObject.optString("from");
							String vWidth = creativeObject.optString("w");
							// optString gives "" for a missing key, so the first test catches
							// absent values. A value that is present but not numeric makes
							// parseDouble throw NumberFormatException, which ends the parse like a
							// JSONException. The value 0 is treated the same as empty.
							if(vWidth.equals("") || vWidth.equals(null) || Double.parseDouble(vWidth) == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vWidth", "");
								else
									AlberenConstants.vWidth.add("");
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vWidth", vWidth);
								else
									AlberenConstants.vWidth.add(vWidth);
							}
							String vHeight = creativeObject.optString("h");
							// Same rule as the width: "" or 0 stores "", and any other number
							// keeps the text as given, so "250.0" stays "250.0" and is not
							// rounded.
							if(vHeight.equals("") || vHeight.equals(null) || Double.parseDouble(vHeight) == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vHeight", "");
								else
									AlberenConstants.vHeight.add("");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vHeight", vHeight);
								else
									AlberenConstants.vHeight.add(vHeight);
							}
							String vBannerId = creativeObject.optString("bid");
							// The banner id follows the numeric rule too. vBannerId gains one
							// entry per non-"3rd" creative, and its size is later used as the
							// target count when padding the campaign banner slots.
							if(vBannerId.equals("") || vBannerId.equals(null) || Double.parseDouble(vBannerId) == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vBannerId", "");
								else
									AlberenConstants.vBannerId.add("");
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vBannerId", vBannerId);
								else
									AlberenConstants.vBannerId.add(vBannerId);
							}

							String vBannerURL = creativeObject.optString("c");
							// The content URL in "c" is text, so unlike the numeric fields it is
							// not parsed, and any non-empty value is stored as is.
							if(vBannerURL.equals("") || vBannerURL.equals(null) || vBannerURL.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vBannerURL", "");
								else
									AlberenConstants.vBannerURL.add("");
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vBannerURL", vBannerURL);
								else
									AlberenConstants.vBannerURL.add(vBannerURL);
							}
							// "url" is kept only in a "3rd" map, under vVastURL, holding the value
							// or "" when absent. A non-"3rd" creative stores it nowhere, and
							// vBannerURL serves here only as a local variable.
							vBannerURL = creativeObject.optString("url");
							if(vBannerURL.equals("") || vBannerURL.equals(null) || vBannerURL.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vVastURL", vBannerURL);
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vVastURL", vBannerURL);
							}

							// For a "3rd" creative with an empty type, only vType is set, so that
							// map has no vDisplayType key at all.
							String vType = creativeObject.optString("t");
							if(vType.equals("") || vType.equals(null) || vType.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vType", "");
								else{
								AlberenConstants.vType.add("");
									AlberenConstants.vDisplayType.add("");
								}
							}
							else{
								// A non-empty type is kept exactly as given, for example "Video",
								// while the display type below compares it without regard to case.
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vType",vType);
								else
									AlberenConstants.vType.add(vType);
								// The display type is "video" only when the type is "video",
								// ignoring case; any other non-empty type gives "web". An empty
								// type adds an empty display-type entry, like the other vectors.
								if(vType.equalsIgnoreCase("video")){
									if(vfrom.equalsIgnoreCase("3rd"))
										hashMap.put("vDisplayType","video");
									else
										AlberenConstants.vDisplayType.add("video");
								}
								else{
									if(vfrom.equalsIgnoreCase("3rd"))
										hashMap.put("vDisplayType","web");
									else
										AlberenConstants.vDisplayType.add("web");
								}
							}
							// The content type "ct" is stored as text, or as "" when absent.
							String vContentType = creativeObject.optString("ct");
							if(vContentType.equals("") || vContentType.equals(null) || vContentType.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vContentType", "");
								else
									AlberenConstants.vContentType.add("");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vContentType", vContentType);
								else
									AlberenConstants.vContentType.add(vContentType);
							}
							// A nonzero "zid" only decides the branch; what gets stored is
							// datakey, the zone key this creative was listed under. For example,
							// "zid":"7" under key "12" stores "12", and a "zid" of 0 or none
							// stores "".
							String vZoneId = creativeObject.optString("zid");
							if(vZoneId.equals("") || vZoneId.equals(null) || Double.parseDouble(vZoneId)==0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vZoneId","");
								else
									AlberenConstants.vZoneId.add("");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vZoneId", datakey);
								else
									AlberenConstants.vZoneId.add(datakey);
							}
							// A missing or zero "cexp" takes the default
							// AlberenConstants.strCreativeExpTime, and a non-numeric value throws
							// and ends the parse.
							String vCreativeExpiryTime = creativeObject.optString("cexp");
							if(vCreativeExpiryTime.equals("") || vCreativeExpiryTime.equals(null) || Double.parseDouble(vCreativeExpiryTime) == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vCreativeExpiryTime", AlberenConstants.strCreativeExpTime);
								else
									AlberenConstants.vCreativeExpiryTime.add(AlberenConstants.strCreativeExpTime);
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vCreativeExpiryTime", vCreativeExpiryTime);
								else
									AlberenConstants.vCreativeExpiryTime.add(vCreativeExpiryTime);
							}
							// The banner expiry "bexp" follows the same rule, with
							// AlberenConstants.strBannerExpTime as its default.
							String vExpiryTime = creativeObject.optString("bexp");
							if(vExpiryTime.equals("") || vExpiryTime.equals(null) || Double.parseDouble(vExpiryTime) == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vExpiryTime", AlberenConstants.strBannerExpTime);
								else
									AlberenConstants.vExpiryTime.add(AlberenConstants.strBannerExpTime);
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vExpiryTime", vExpiryTime);
								else
									AlberenConstants.vExpiryTime.add(vExpiryTime);
							}

							// optInt returns 0 when "wt" is missing or cannot be read as a number,
							// so an absent weight is stored as 0. A value such as "abc" also gives
							// 0 instead of ending the parse, unlike the numeric text fields above.
							Integer vWeight = creativeObject.optInt("wt");
							if(vWeight.equals("") || vWeight.equals(null)){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vWeight",  "0");
								else
									AlberenConstants.vWeight.add(0);

							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vWeight",  vWeight);
								else
									AlberenConstants.vWeight.add(vWeight);
							}
							// The day cap "dc" is read the same way, as an int that defaults to 0.
							Integer vDaycap = creativeObject.optInt("dc");
							if(vDaycap.equals("") || vDaycap.equals(null)){

								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vDayCap", "0");
								else
									AlberenConstants.vDayCap.add(0);
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vDayCap", vDaycap);
								else
									AlberenConstants.vDayCap.add(vDaycap);

							}
							// The session cap "sc" uses the same optInt default of 0.
							Integer vsessionCap = creativeObject.optInt("sc");
							if(vsessionCap.equals("") || vsessionCap.equals(null)){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vSessionCap", "0");
								else
									AlberenConstants.vSessionCap.add(0);
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vSessionCap", vsessionCap);
								else
									AlberenConstants.vSessionCap.add(vsessionCap);
							}
							// A creative without "sta" is stored with status "pause" rather than
							// "".
							String vStatus = creativeObject.optString("sta");
							if(vStatus.equals("") || vStatus.equals(null) || vStatus.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vStatus", "pause");
								else
									AlberenConstants.vStatus.add("pause");
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vStatus", vStatus);
								else
									AlberenConstants.vStatus.add(vStatus);
							}
							/* Native ad fields */
							String nTitle = creativeObject.optString("ti");
							// For non-"3rd" creatives, the native title is the given text, or ""
							// when absent.
							if(nTitle.equals("") || nTitle.equals(null) || nTitle.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nTitle","");
								else
									AlberenConstants.vNativeTitle.add("");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nTitle", "");
								else
									AlberenConstants.vNativeTitle.add(nTitle);
							}

							String nSubTitle = creativeObject.optString("st");
							if(nSubTitle.equals("") || nSubTitle.equals(null) || nSubTitle.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nSubTitle", "");
								else
									AlberenConstants.vNativeSubTitle.add("");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nSubTitle", "");
								else
									AlberenConstants.vNativeSubTitle.add(nSubTitle);
							}

							// An absent rating is stored in the vector as "5", not "", unlike the
							// other native fields.
							String nRating = creativeObject.optString("rt");
							if(nRating.equals("") || nRating.equals(null) || nRating.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nRating", "");
								else
									AlberenConstants.vNativeRating.add("5");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nRating", "");
								else
									AlberenConstants.vNativeRating.add(nRating);
							}

							String nBottomText = creativeObject.optString("bt");
							if(nBottomText.equals("") || nBottomText.equals(null) || nBottomText.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nBottomText", "");
								else
									AlberenConstants.vNativeBottomText.add("");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nBottomText", "");
								else
									AlberenConstants.vNativeBottomText.add(nBottomText);
							}

							// The package name "pn" follows the same text rule as the title, with
							// "" for a missing value in the vector.
							String nPkgName = creativeObject.optString("pn");
							if(nPkgName.equals("") || nPkgName.equals(null) || nPkgName.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nPkgName", "");
								else
									AlberenConstants.vNativePkgName.add("");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nPkgName", "");
								else
									AlberenConstants.vNativePkgName.add(nPkgName);
							}

							// The earn value "ev" is kept as text and is not parsed as a number,
							// so any non-empty value is stored unchanged.
							String nEarnValue = creativeObject.optString("ev");
							if(nEarnValue.equals("") || nEarnValue.equals(null) || nEarnValue.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nEarnValue", "");
								else
									AlberenConstants.vNativeEarnValue.add("");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nEarnValue", "");
								else
									AlberenConstants.vNativeEarnValue.add(nEarnValue);
							}

							String nDescription = creativeObject.optString("des");
							if(nDescription.equals("") || nDescription.equals(null) || nDescription.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nDescription", "");
								else
									AlberenConstants.vNativeDescription.add("");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("nDescription", "");
								else
									AlberenConstants.vNativeDescription.add(nDescription);
							}

							// Non-empty "ck" values go straight to vClickURL for non-"3rd"
							// creatives. For "3rd" creatives the value is kept under
							// vClickTrackURL only if it contains the text "__oadest=__vid=", and
							// otherwise "" is stored. This key is separate from vClickTrackURL2,
							// which holds the "snt.ctra" list.
							String vClickURL = creativeObject.optString("ck");
							if((!vClickURL.equals("")) && (!vClickURL.equals(null)) && (vClickURL.length() != 0) ) {
								if (vfrom.equalsIgnoreCase("3rd")) {
									if (vClickURL.contains("__oadest=__vid=")) {
										hashMap.put("vClickTrackURL", vClickURL);
									} else {
										hashMap.put("vClickTrackURL", "");
									}
								} else AlberenConstants.vClickURL.add(vClickURL);
							}
							else {
								if (vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vClickTrackURL", "");
								else
									AlberenConstants.vClickURL.add("");
							}

							// The campaign banner name "cn" is plain text, with "" when absent.
							String vCampainBanner = creativeObject.optString("cn");
							if(vCampainBanner.equals("") || vCampainBanner.equals(null) || vCampainBanner.length() == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vCampainBanner",  "");
								else
									AlberenConstants.vCampainBanner.add("");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vCampainBanner",  vCampainBanner);
								else
									AlberenConstants.vCampainBanner.add(vCampainBanner);
							}

							// "cmp" lists alternate creatives, sorted by height: "50" goes to the
							// 50 slot, and "250" or any other height goes to the 250 slot. An
							// element that lacks "h" or "ct" is skipped. If the array has exactly
							// one element, the other slot is filled with "" so both vectors gain
							// an entry. If it has two or more, each valid element adds only to its
							// own slot. After the loop, a slot that no element filled (an empty
							// array, or no valid element for it) gets "".
							if(creativeObject.has("cmp")) {
								// optJSONArray gives null when "cmp" is present but not an array,
								// which takes the branch that stores four empty slot values.
								JSONArray nativecreatevieArray = creativeObject.optJSONArray("cmp");
								if(nativecreatevieArray != null){
                                    // Elements are visited in order. For a "3rd" creative, a later
                                    // element with the same height overwrites the earlier map
                                    // value.
                                    for (int i5 =0;i5<nativecreatevieArray.length();i5++) {
                                        // Each element must be an object; getJSONObject throws
                                        // otherwise and ends the whole parse.
                                        JSONObject nativeCreativeObj = nativecreatevieArray.getJSONObject(i5);
                                        String nativeH = nativeCreativeObj.optString("h");
										String nativeCt = nativeCreativeObj.optString("ct");
                                        // An element needs both a non-empty "h" and a non-empty
                                        // "ct". Its "c" may be missing, and is then stored as "".
                                        if ((!nativeH.equals("")) && (!nativeH.equals(null)) && (nativeH.length() != 0) &&
												! (nativeCt.equals("")) && (!nativeCt.equals(null)) && (nativeCt.length() != 0)){
                                            // The height is compared as text, so "50" matches but
                                            // "50.0" or " 50" falls through to the last branch and
                                            // fills the 250 slot.
                                            if (nativeH.equalsIgnoreCase("50")) {
                                                if (vfrom.equalsIgnoreCase("3rd")) {
													hashMap.put("vCampainBanner50", nativeCreativeObj.optString("c"));
													hashMap.put("vCampainBannerContentType50", nativeCreativeObj.optString("ct"));
												} else {
													AlberenConstants.vCampainBanner50.add(nativeCreativeObj.optString("c"));
													AlberenConstants.vCampainBannerContentType50.add(nativeCreativeObj.optString("ct"));
												}

                                                // Worked case: the one-element array
                                                // [{"h":"50","ct":"x","c":"u"}] adds "u" and "x" to
                                                // the 50 vectors and "" to both 250 vectors. Both
                                                // slots therefore grow by one, and the checks after
                                                // the loop add nothing.
                                                if (nativecreatevieArray.length() == 1) {
													if (vfrom.equalsIgnoreCase("3rd")) {
														hashMap.put("vCampainBanner250", "");
														hashMap.put("vCampainBannerContentType250", "");
													}
                                                    else{
														AlberenConstants.vCampainBanner250.add("");
														AlberenConstants.vCampainBannerContentType250.add("");
													}
                                                }
                                            } else if (nativeH.equalsIgnoreCase("250")) {
                                                if (vfrom.equalsIgnoreCase("3rd")) {
													hashMap.put("vCampainBanner250", nativeCreativeObj.optString("c"));
													hashMap.put("vCampainBannerContentType250", nativeCreativeObj.optString("ct"));
                                                }
                                                 else {
													AlberenConstants.vCampainBanner250.add(nativeCreativeObj.optString("c"));
													AlberenConstants.vCampainBannerContentType250.add(nativeCreativeObj.optString("ct"));
												}

                                                if (nativecreatevieArray.length() == 1) {
                                                	if (vfrom.equalsIgnoreCase("3rd")) {
														hashMap.put("vCampainBanner50", "");
														hashMap.put("vCampainBannerContentType50", "");
													}
													else {
														AlberenConstants.vCampainBanner50.add("");
														AlberenConstants.vCampainBannerContentType50.add("");
													}
												}

                                            }else {
                                                if (vfrom.equalsIgnoreCase("3rd")) {
													hashMap.put("vCampainBanner250", nativeCreativeObj.optString("c"));
													hashMap.put("vCampainBannerContentType250", nativeCreativeObj.optString("ct"));
												}
                                                 else {
													AlberenConstants.vCampainBanner250.add(nativeCreativeObj.optString("c"));
													AlberenConstants.vCampainBannerContentType250.add(nativeCreativeObj.optString("ct"));
												}

                                                if (nativecreatevieArray.length()==1) {
                                                     if (vfrom.equalsIgnoreCase("3rd")) {
														 hashMap.put("vCampainBanner50", "");
														 hashMap.put("vCampainBannerContentType50", "");
													 }
													else {
														 AlberenConstants.vCampainBanner50.add("");
														 AlberenConstants.vCampainBannerContentType50.add("");
													 }
												}
                                            }
                                        }
                                    }
									// each slot keeps one entry per creative of vBannerId ("3rd" ones are not in it)
									if (AlberenConstants.vCampainBanner50.size() < AlberenConstants.vBannerId.size()) {
										// Adds at most one entry per slot, so only a slot that
										// fell one behind is brought level. An array whose
										// elements were all skipped gets "" in both slots here.
										AlberenConstants.vCampainBanner50.add("");
										AlberenConstants.vCampainBannerContentType50.add("");
									}
									if (AlberenConstants.vCampainBanner250.size() < AlberenConstants.vBannerId.size()) {
										AlberenConstants.vCampainBanner250.add("");
										AlberenConstants.vCampainBannerContentType250.add("");
									}
                                }else{
                                	// A "cmp" holding something other than an array gives empty
                                	// values for both slots and both content types.
                                	if (vfrom.equalsIgnoreCase("3rd")) {
										hashMap.put("vCampainBanner50", "");
										hashMap.put("vCampainBanner250", "");
										hashMap.put("vCampainBannerContentType50", "");
										hashMap.put("vCampainBannerContentType250", "");
									} else {

										AlberenConstants.vCampainBanner50.add("");
										AlberenConstants.vCampainBanner250.add("");
										AlberenConstants.vCampainBannerContentType50.add("");
										AlberenConstants.vCampainBannerContentType250.add("");
									}
                                }

							}
							else {
								// Without "cmp" at all, the same four empty values are stored, so
								// every creative has the campaign slot keys or vector entries.
								if (vfrom.equalsIgnoreCase("3rd")){
									hashMap.put("vCampainBanner50",  "");
									hashMap.put("vCampainBanner250",  "");
									hashMap.put("vCampainBannerContentType50", "");
									hashMap.put("vCampainBannerContentType250", "");
								}
								else {
									AlberenConstants.vCampainBanner50.add("");
									AlberenConstants.vCampainBanner250.add("");
									AlberenConstants.vCampainBannerContentType50.add("");
									AlberenConstants.vCampainBannerContentType250.add("");
								}
							}

                            // Log URLs from "lg" and later "snt.lg" are joined with a '|' after
                            // each one. For example, ["a","b"] gives "a|b|". The same text also
                            // goes into the MD5 input. Without an "lg" array only "snt.lg" fills the one
                            // vLogURL entry added below for the creative.
                            if(creativeObject.has("lg")) {
                                JSONArray logzoneUrlArray = creativeObject.optJSONArray("lg");
								if(logzoneUrlArray != null){
                                    for (int i2=0; i2 < logzoneUrlArray.length(); i2++) {
                                        // Each element is turned into text with toString, so a
                                        // non-string element such as a number is stored in its
                                        // JSON text form.
                                        String vlogUrl = logzoneUrlArray.get(i2).toString();
                                        if (vlogUrl != null){
											LogURLs.append(vlogUrl).append('|');
											strMD5forBanner.append(vlogUrl).append("|");
                                        }
                                    }
                                }
                            }

							String vSize = creativeObject.optString("size");
							// The size follows the numeric rule: "" or 0 stores "", other numbers
							// are kept as text, and a non-number ends the parse.
							if(vSize.equals("") || vSize.equals(null) || Double.parseDouble(vSize) == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vSize", "");
								else
									AlberenConstants.vSize.add("");
							}
							   else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vSize", vSize);
								else
									AlberenConstants.vSize.add(vSize);
							}
							// vfrom is read again and is the same value as before. Because the
							// outer branch already tested for "3rd", the inner checks always store
							// "1" in the map, or "0" in vFrom for non-"3rd" entries, also those
							// without "from".
							vfrom = creativeObject.optString("from");
							if(!vfrom.equals("") && !vfrom.equals(null)){
								if(vfrom.equalsIgnoreCase("3rd")) {
									if (vfrom.equalsIgnoreCase("3rd"))
										hashMap.put("vFrom", "1");
									else AlberenConstants.vFrom.add("1");
								}
				               else {
									if (vfrom.equalsIgnoreCase("3rd"))
										hashMap.put("vFrom", "0");
									else AlberenConstants.vFrom.add("0");
								}
							}
					               else {
								if (vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vFrom", "1");
								else AlberenConstants.vFrom.add("0");
							}

							// The skip time is not parsed as a number. Only an absent "skp" takes
							// AlberenConstants.strAdToCloseAfter, so "0" or any other text is
							// stored unchanged.
							String vSkipTime = creativeObject.optString("skp");
							if(vSkipTime.equals("") || vSkipTime.equals(null) ){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vSkipTime", AlberenConstants.strAdToCloseAfter);
								else
									AlberenConstants.vSkipTime.add(AlberenConstants.strAdToCloseAfter);
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vSkipTime", vSkipTime);
								else
									AlberenConstants.vSkipTime.add(vSkipTime);
							}
							// "vdtrack" is read from the zone object at the top of the response,
							// not from the creative, so every creative in one parse gets the same
							// value.
							String vVidTrack = zoneObjectmain.optString("vdtrack");
							if(vVidTrack.equals("") || vVidTrack.equals(null) || Double.parseDouble(vVidTrack) == 0){
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vVidTrack", "");
								else
									AlberenConstants.vVidTrack.add("");
							}

							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vVidTrack", vVidTrack);
								else
									AlberenConstants.vVidTrack.add(vVidTrack);
							}

							// In "snt", a missing "vd" object leaves the video tracking URLs
							// empty. Its arrays "s", "f", "m", "t" and "c" are read with get*
							// methods: if one of them is missing, a JSONException ends the whole
							// parse.
							JSONObject snTracr = creativeObject.optJSONObject("snt");
							// "snt" is optional. Without it, only the "lg" URLs gathered above can
							// be non-empty, and every tracking field below gets "".
							if (snTracr!=null) {
								// optJSONArray treats a missing or non-array "lg" here as no URLs,
								// unlike the getJSONArray reads under "vd".
								JSONArray logUrlArray = snTracr.optJSONArray("lg");
								if (logUrlArray != null) {
									for (int i2 = 0; i2 < logUrlArray.length(); i2++) {
										String vlogUrl = logUrlArray.get(i2).toString();
										if (vlogUrl != null) {
											LogURLs.append(vlogUrl ).append('|');
											strMD5forBanner.append(vlogUrl).append("|");
										}
									}
								}
								// Click tracking URLs from "ctra" collect in their own buffer and
								// end up in vClickTrackURL, or under vClickTrackURL2 in a "3rd"
								// map.
								JSONArray clickTrackUrlArray = snTracr.optJSONArray("ctra");
								if (clickTrackUrlArray != null) {
									for (int i3 = 0; i3 < clickTrackUrlArray.length(); i3++) {
										String vclickTrackurl = clickTrackUrlArray.get(i3).toString();
										if (vclickTrackurl != null){
											ClikTrackUrls.append(vclickTrackurl).append('|');
										}
									}
								}
								JSONObject vdTrackObject = snTracr.optJSONObject("vd");
								if (vdTrackObject != null) {
									JSONArray startArray = vdTrackObject.getJSONArray("s");
									for (int i4 = 0; i4 < startArray.length(); i4++) {
										String startTrackUrl = startArray.get(i4).toString();
										if (startTrackUrl != null){
											StartUrls.append(startTrackUrl).append('|');
										}
									}
									// "f" fills the first-quartile buffer, stored as
									// vdTrackFirstQUrls.
									JSONArray firstQuartileArray = vdTrackObject.getJSONArray("f");
									for (int j = 0; j < firstQuartileArray.length(); j++) {
										String firstTrackUrl = firstQuartileArray.get(j).toString();
										if (firstTrackUrl != null) {
											FirstQuartUrls.append(firstTrackUrl).append('|');
										}
									}
									// "m" fills the buffer that is stored as vdTrackSecondQUrls.
									JSONArray midpointArray = vdTrackObject.getJSONArray("m");
									for (int k = 0; k < midpointArray.length(); k++) {
										String midTrackUrl = midpointArray.get(k).toString();
										if (midTrackUrl != null){
											SecondQuartUrls.append(midTrackUrl).append('|');
										}
									}
									// "t" fills the buffer that is stored as vdTrackMidPointUrls.
									JSONArray thirdQuartileArray = vdTrackObject.getJSONArray("t");
									for (int l = 0; l < thirdQuartileArray.length(); l++) {
										String thirdTrackUrl = thirdQuartileArray.get(l).toString();
										if (thirdTrackUrl != null){
											MidpointUrls.append(thirdTrackUrl).append('|');
										}
									}
									// "c" fills the completion buffer, stored as
									// vdTrackCompleteUrls.
									JSONArray completeArray = vdTrackObject.getJSONArray("c");
									for (int m = 0; m < completeArray.length(); m++) {
										String completeTrackUrl = completeArray.get(m).toString();
										if (completeTrackUrl != null){
											CompleteUrls.append(completeTrackUrl).append('|');
										}
									}
								}
							}
						// From here, each of the seven buffers becomes one value for the creative:
						// the joined text, or "" when nothing was appended. Each of these vectors
						// therefore gains exactly one entry per non-"3rd" creative.
						if(LogURLs.length()!=0) {
						if(vfrom.equalsIgnoreCase("3rd"))
						hashMap.put("vLogURL", LogURLs.toString());
						else
							AlberenConstants.vLogURL.add(LogURLs.toString());
								LogURLs.setLength(0);
					   }
					   else{
						if(vfrom.equalsIgnoreCase("3rd"))
						hashMap.put("vLogURL", "");
						else
							AlberenConstants.vLogURL.add("");
					  }

							if(ClikTrackUrls.length()!=0) {
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vClickTrackURL2", ClikTrackUrls.toString());
								else
									AlberenConstants.vClickTrackURL.add(ClikTrackUrls.toString());

								ClikTrackUrls.setLength(0);
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vClickTrackURL2", "");
								else
									AlberenConstants.vClickTrackURL.add("");
							}

							if((StartUrls.length()!=0)) {
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vdTrackStartURLs", StartUrls.toString());
								else
									AlberenConstants.vdTrackStartURLs.add(StartUrls.toString());

								StartUrls.setLength(0);
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vdTrackStartURLs", "");
								else
									AlberenConstants.vdTrackStartURLs.add("");
							}

							if((FirstQuartUrls.length()!=0)) {
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vdTrackFirstQUrls", FirstQuartUrls.toString());
								else
									AlberenConstants.vdTrackFirstQUrls.add(FirstQuartUrls.toString());

								FirstQuartUrls.setLength(0);
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
								hashMap.put("vdTrackFirstQUrls","");
								else
									AlberenConstants.vdTrackFirstQUrls.add("");
							}

							if((SecondQuartUrls.length()!=0)) {
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vdTrackSecondQUrls", SecondQuartUrls.toString());
								else
									AlberenConstants.vdTrackSecondQUrls.add(SecondQuartUrls.toString());

								SecondQuartUrls.setLength(0);
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
								hashMap.put("vdTrackSecondQUrls", "");
								else
									AlberenConstants.vdTrackSecondQUrls.add("");
							}
							if((MidpointUrls.length()!=0)) {
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vdTrackMidPointUrls", MidpointUrls.toString());
								else
									AlberenConstants.vdTrackMidPointUrls.add(MidpointUrls.toString());

								MidpointUrls.setLength(0);
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
								hashMap.put("vdTrackMidPointUrls", "");
								else
									AlberenConstants.vdTrackMidPointUrls.add("");
							}

							if((CompleteUrls.length()!=0)) {
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("vdTrackCompleteUrls", CompleteUrls.toString());
								else
									AlberenConstants.vdTrackCompleteUrls.add(CompleteUrls.toString());

								CompleteUrls.setLength(0);
							}
							else{
								if(vfrom.equalsIgnoreCase("3rd"))
								hashMap.put("vdTrackCompleteUrls", "");
								else
									AlberenConstants.vdTrackCompleteUrls.add("");
							}

							// The hash input is the '|'-joined log text built from "lg" and
							// "snt.lg". A creative without log URLs stores "" instead of a hash of
							// empty text.
							if(strMD5forBanner.length()!=0) {
								String md5ForBannerZone = Parameter.md5(strMD5forBanner.toString());
								if(vfrom.equalsIgnoreCase("3rd"))
									hashMap.put("md5Vector", md5ForBannerZone);
								else
									AlberenConstants.md5Vector.add(md5ForBannerZone);
								strMD5forBanner.setLength(0);
							}
							else {
								if(vfrom.equalsIgnoreCase("3rd"))
								hashMap.put("md5Vector","");
								else
								AlberenConstants.md5Vector.add("");
							}
								// Only "3rd" maps are kept. A non-"3rd" creative is already
								// complete in the vectors, and its map is dropped.
								if(vfrom.equalsIgnoreCase("3rd"))
								vast79Data.add(hashMap);
						}
					}
			        else {
						// A zone whose value is not an array, such as a string or a number, is
						// recorded the same way as an empty array.
						imgPathUrlTable.insertINZoneTable(datakey,0,0);
					}
				}
				// Reached only when every zone parsed without an exception.
				lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
				LogFile.log("i", "Base Url parse() copmleted ", className, lineNumber);
			} catch (Exception e) {
				lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
				LogFile.log("e", "Exception "+" creative parse  : " + e, className, lineNumber);
			}
			LogFile.logThread("ParseCreativeData","end parseCreative M");
		}

	/**
	 * Empties the shared creative vectors before a new parse fills them. Null vectors are skipped,
	 * not created.
	 */
	public void initialiseCreativeVector(){
		LogFile.logThread("ParseCreativeData","Start initialiseCreativeVector M");
		// The vectors up to vSkipTime are checked for null first. An empty vector is left as it
		// is, since clearing it would change nothing.
		if (AlberenConstants.vBannerURL!=null && AlberenConstants.vBannerURL.size()>0)
			AlberenConstants.vBannerURL.removeAllElements();
		if (AlberenConstants.vClickURL!=null && AlberenConstants.vClickURL.size()>0)
			AlberenConstants.vClickURL.removeAllElements();
		if (AlberenConstants.vLogURL!=null && AlberenConstants.vLogURL.size()>0)
			AlberenConstants.vLogURL.removeAllElements();
		if (AlberenConstants.vType!=null && AlberenConstants.vType.size()>0)
			AlberenConstants.vType.removeAllElements();
		if (AlberenConstants.vExpiryTime!=null && AlberenConstants.vExpiryTime.size()>0)
			AlberenConstants.vExpiryTime.removeAllElements();
		if (AlberenConstants.vCreativeExpiryTime!=null && AlberenConstants.vCreativeExpiryTime.size()>0)
			AlberenConstants.vCreativeExpiryTime.removeAllElements();
		if (AlberenConstants.vContentType!=null && AlberenConstants.vContentType.size()>0)
			AlberenConstants.vContentType.removeAllElements();
		if (AlberenConstants.vZoneId!=null && AlberenConstants.vZoneId.size()>0)
			AlberenConstants.vZoneId.removeAllElements();
		if (AlberenConstants.vVidTrack!=null && AlberenConstants.vVidTrack.size()>0)
			AlberenConstants.vVidTrack.removeAllElements();
		if (AlberenConstants.vHeight!=null && AlberenConstants.vHeight.size()>0)
			AlberenConstants.vHeight.removeAllElements();
		if (AlberenConstants.vWidth!=null && AlberenConstants.vWidth.size()>0)
			AlberenConstants.vWidth.removeAllElements();
		if (AlberenConstants.vClickTrackURL!=null && AlberenConstants.vClickTrackURL.size()>0)
			AlberenConstants.vClickTrackURL.removeAllElements();
		if (AlberenConstants.vdTrackStartURLs!=null && AlberenConstants.vdTrackStartURLs.size()>0)
			AlberenConstants.vdTrackStartURLs.removeAllElements();
		if (AlberenConstants.vdTrackFirstQUrls!=null && AlberenConstants.vdTrackFirstQUrls.size()>0)
			AlberenConstants.vdTrackFirstQUrls.removeAllElements();
		if (AlberenConstants.vdTrackSecondQUrls!=null && AlberenConstants.vdTrackSecondQUrls.size()>0)
			AlberenConstants.vdTrackSecondQUrls.removeAllElements();
		if (AlberenConstants.vdTrackMidPointUrls!=null && AlberenConstants.vdTrackMidPointUrls.size()>0)
			AlberenConstants.vdTrackMidPointUrls.removeAllElements();
		if (AlberenConstants.vdTrackCompleteUrls!=null && AlberenConstants.vdTrackCompleteUrls.size()>0)
			AlberenConstants.vdTrackCompleteUrls.removeAllElements();

		if (AlberenConstants.md5Vector!=null && AlberenConstants.md5Vector.size()>0)
			AlberenConstants.md5Vector.removeAllElements();
		if (AlberenConstants.vBannerId!=null && AlberenConstants.vBannerId.size()>0)
			AlberenConstants.vBannerId.removeAllElements();

		if (AlberenConstants.vSessionCap!=null && AlberenConstants.vSessionCap.size()>0)
			AlberenConstants.vSessionCap.removeAllElements();

		if (AlberenConstants.vDayCap!=null && AlberenConstants.vDayCap.size()>0)
			AlberenConstants.vDayCap.removeAllElements();
		if (AlberenConstants.vWeight!=null && AlberenConstants.vWeight.size()>0)
			AlberenConstants.vWeight.removeAllElements();
		if (AlberenConstants.vSkipTime!=null && AlberenConstants.vSkipTime.size()>0)
			AlberenConstants.vSkipTime.removeAllElements();
		// The vectors from here on are cleared without a null check, so each must already exist. A
		// null one throws NullPointerException, which parseCreative's handler catches, ending the
		// parse before any creative is read.
		AlberenConstants.vStatus.removeAllElements();
		AlberenConstants.vSize.removeAllElements();
		AlberenConstants.vFrom.removeAllElements();
		AlberenConstants.vDisplayType.removeAllElements();
		AlberenConstants.vNativeTitle.removeAllElements();
		AlberenConstants.vNativeSubTitle.removeAllElements();
		AlberenConstants.vNativeRating.removeAllElements();
		AlberenConstants.vNativeBottomText.removeAllElements();
		AlberenConstants.vNativePkgName.removeAllElements();
		AlberenConstants.vNativeEarnValue.removeAllElements();
		AlberenConstants.vNativeDescription.removeAllElements();
		AlberenConstants.vCampainBanner.removeAllElements();
		AlberenConstants.vCampainBanner50.removeAllElements();
		AlberenConstants.vCampainBanner250.removeAllElements();
		AlberenConstants.vCampainBannerContentType50.removeAllElements();
		AlberenConstants.vCampainBannerContentType250.removeAllElements();
		LogFile.logThread("ParseCreativeData","end initialiseCreativeVector M");
	}

	/**
	 * Reads the whole stream as text in the platform default charset. Every line, including the
	 * last, ends with "\n". A read error is thrown on, so that no part of an answer is parsed. The
	 * stream is always closed, even after an error.
	 */
	protected static String convertStreamToString(InputStream is) throws IOException {
		LogFile.logThread("ParseCreativeData","Start convertStreamToString M");
		// readLine splits on "\n", "\r" or "\r\n" and drops the terminator. The append below then
		// adds "\n", so "a\r\nb" becomes "a\nb\n".
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null)
			{
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			// Frame 2 here is parseCreative's frame, so the logged line number points into
			// parseCreative.
			int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
			LogFile.log("e", "Exception " + " convert stream to string  : " + e, "ParseCreativeData", lineNumber);
			// Rethrowing after logging makes parseCreative fail before it clears any vector.
			throw e;
		} finally {
			try {
				// Runs after both success and failure. A failure to close is only logged, so a
				// fully read response is still returned.
				is.close();
			} catch (IOException e) {
				int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
				LogFile.log("e", "Exception " + "  istream : " + e, "ParseCreativeData", lineNumber);
			}
		}
		// Reached only after reading has finished without an exception.
		LogFile.logThread("ParseCreativeData","end convertStreamToString M");
		return sb.toString();
	}
}
