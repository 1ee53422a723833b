/*
 * Turns JSON response strings into holder objects, with one static method per response shape. Each
 * method parses the text with org.json and reads either one "data" object or each element of a
 * "data" array. The base, category and subcategory parsers also fill a static mapping object
 * (basemapping, catrmapping, submapping). Each of these methods replaces its mapping object at the
 * start of every call, and the object holds parallel lists that link a parent id to its apps' ids
 * and orders. Parse errors never reach the caller: each method prints the JSONException and
 * returns its result object as filled so far.
 */
package com.midenia.delegates;

import com.midenia.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHandler {

	/**
	 * A fresh instance is assigned on each baseJsonHandler call, so a reference kept from an
	 * earlier call still sees only that call's lists.
	 */
	public static MappingGetterSetter basemapping;
	public static SubcatrMappingGetterSetter submapping;
	public static CatrMappingGetterSetter catrmapping;
	public static RegistrationJsonGetterSetter register;
	/**
	 * Copied once, when JsonHandler is first initialized; later changes to MainActivity.pid are
	 * not seen here.
	 */
	static String getpid = MainActivity.pid;

	/**
	 * Reads the fields of the single "data" object into a new Registration. optString gives an
	 * empty string for a missing key rather than throwing, and nullcheck then skips that setter,
	 * so an absent field keeps Registration's default. Only the parse and the "data" lookup can
	 * throw, and both come before any setter, so a failure returns an unfilled Registration.
	 */
	public static Registration profileJsonHandler(String data) {
		Registration profile = new Registration();
		try {
			JSONObject json = new JSONObject(data);

			JSONObject jsonObj = json.getJSONObject("data");
			String name = jsonObj.optString("name").toString();
			String email = jsonObj.optString("email").toString();
			String address = jsonObj.optString("address1").toString();
			String city = jsonObj.optString("city").toString();
			String pincode = jsonObj.optString("pin").toString();
			String mobile = jsonObj.optString("mobile").toString();
			String gender = jsonObj.optString("gender").toString();
			String dob = jsonObj.optString("dob").toString();
			String profileid = jsonObj.optString("profileId").toString();

			if (nullcheck(name))
				profile.setName(name);
			if (nullcheck(email))
				profile.setEmail(email);
			if (nullcheck(address))
				profile.setAddress(address);
			if (nullcheck(city))
				profile.setCity(city);
			if (nullcheck(pincode))
				profile.setPincode(pincode);
			if (nullcheck(mobile))
				profile.setPhoneNumber(mobile);
			if (nullcheck(gender))
				profile.setSex(gender);
			if (nullcheck(dob))
				profile.setDob(dob);
			if (nullcheck(profileid))
				profile.setProfileid(profileid);

			String s = "Name" + name + "email" + email + "address" + address
					+ "city" + city + "pin" + pincode + "mobile" + mobile
					+ "gender" + gender + "Dob" + dob;
		}

		catch (JSONException e1) {
			e1.printStackTrace();
		}
		return profile;
	}

	/**
	 * For each base entry in the "data" array, passes four required values to baseobj. getString
	 * throws on a missing key, which ends the whole loop. An entry's apps, if present, must sit in
	 * apps.data. After a failure, entries already read stay in baseobj and basemapping, and the
	 * same baseobj is returned either way.
	 */
	public static BaseGetterSetter baseJsonHandler(String data) {
		BaseGetterSetter baseobj = new BaseGetterSetter();
		try {
			// Assigned before the parse, so even input that is not JSON leaves basemapping empty
			// rather than holding the previous call's lists.
			basemapping = new MappingGetterSetter();
			JSONObject json = new JSONObject(data);

			JSONArray jsonArray = json.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObj = jsonArray.getJSONObject(i);
				String id = jsonObj.getString("base_id");
				baseobj.setBaseid(id);
				baseobj.setBasename(jsonObj.getString("base_name"));
				baseobj.setBaseorder(jsonObj.getString("base_order"));
				baseobj.setBasestatus(jsonObj.getString("base_status"));
				// Getting value of Apps
				if (jsonObj.has("apps")) {
					JSONArray appsArray = jsonObj.getJSONObject("apps")
							.getJSONArray("data");
					for (int j = 0; j < appsArray.length(); j++) {

						JSONObject appsValObj = appsArray.getJSONObject(j);
						// The base id is appended once per app, so basemapping's three lists stay
						// the same length and line up by index. For example, two apps under base
						// "3" add "3","3" to baseid. Both app values are read first, so an entry
						// missing one appends nothing.
						String appid = appsValObj.getString("app_id");
						String apporder = appsValObj.getString("app_order");
						basemapping.setBaseid(id);
						basemapping.setAppid(appid);
						basemapping.setApporder(apporder);

					}
				}

			}
			return baseobj;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return baseobj;
	}

	/**
	 * Requires type, status and value on every element of "data", passed to the setters in array
	 * order. A missing key stops the loop, and the earlier elements stay applied.
	 */
	public static UpdateGetterSetter UpdateHandler(String data) {
		UpdateGetterSetter baseobj = new UpdateGetterSetter();

		try {
			JSONObject json = new JSONObject(data);
			JSONArray jsonArray = json.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObj = jsonArray.getJSONObject(i);
				baseobj.setType(jsonObj.getString("type"));
				baseobj.setStatus(jsonObj.getString("status"));
				baseobj.setVal(jsonObj.getString("value"));

			}
			return baseobj;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return baseobj;
	}

	/**
	 * Has the same shape as baseJsonHandler, but for category entries. The four cat_ keys are
	 * required on each entry and go to baseobj, while the entry's apps go to catrmapping.
	 */
	public static CaterGetterSetter Catmaster(String data) {
		CaterGetterSetter baseobj = new CaterGetterSetter();

		try {
			// Reset on each call. As in baseJsonHandler, each app adds one matching entry to the
			// cat id, app id and app order lists, once both of its values are read.
			catrmapping = new CatrMappingGetterSetter();
			JSONObject json = new JSONObject(data);
			JSONArray jsonArray = json.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				baseobj.setCatid(jsonObj.getString("cat_id"));
				baseobj.setCatname(jsonObj.getString("cat_name"));
				baseobj.setCatorder(jsonObj.getString("cat_order"));
				baseobj.setCatstatus(jsonObj.getString("cat_status"));
				if (jsonObj.has("apps")) {
					JSONArray appsArray = jsonObj.getJSONObject("apps")
							.getJSONArray("data");
					for (int j = 0; j < appsArray.length(); j++) {

						JSONObject appsValObj = appsArray.getJSONObject(j);
						String appid = appsValObj.getString("app_id");
						String apporder = appsValObj.getString("app_order");
						// cat_id is taken from the parent entry, not the app, which ties each app
						// row to its category.
						catrmapping.setCatid(jsonObj.getString("cat_id"));
						catrmapping.setAppid(appid);
						catrmapping.setApporder(apporder);

					}
				}

			}
			return baseobj;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return baseobj;
	}

	/**
	 * Each subcategory entry appends one value to each of baseobj's five lists, in the order
	 * subid, subname, suborder, substatus, subcatid. A missing key throws after that entry's
	 * earlier lists have grown; for example, an entry without sub_status adds to subid, subname
	 * and suborder only.
	 */
	public static SubCaterGetterSetter subact(String data) {
		SubCaterGetterSetter baseobj = new SubCaterGetterSetter();

		try {
			// Reset on each call. Each app adds its parent's sub_id once both of its values are
			// read, so the three submapping lists stay aligned by index.
			submapping = new SubcatrMappingGetterSetter();
			JSONObject json = new JSONObject(data);
			JSONArray jsonArray = json.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObj = jsonArray.getJSONObject(i);
				baseobj.setSubid(jsonObj.getString("sub_id"));
				baseobj.setSubname(jsonObj.getString("sub_name"));
				baseobj.setSuborder(jsonObj.getString("sub_order"));
				baseobj.setSubstatus(jsonObj.getString("sub_status"));
				baseobj.setSubcatid(jsonObj.getString("sub_cat_id"));
				if (jsonObj.has("apps")) {

					// Getting value of Apps
					JSONArray appsArray = jsonObj.getJSONObject("apps")
							.getJSONArray("data");
					for (int j = 0; j < appsArray.length(); j++) {

						JSONObject appsValObj = appsArray.getJSONObject(j);
						String appid = appsValObj.getString("app_id");
						String apporder = appsValObj.getString("app_order");
						submapping.setSubid(jsonObj.getString("sub_id"));
						submapping.setAppid(appid);
						submapping.setApporder(apporder);

					}
				}
			}
			return baseobj;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return baseobj;
	}

	/**
	 * Requires all nineteen keys on every "data" element; one missing key, such as "tandc", throws
	 * and skips the rest of that element and all later ones. Note that "point" feeds setAppRupee
	 * and "completed" feeds setAppchecker.
	 */
	public static AppGetterSetter AppJsonHandler(String data) {
		AppGetterSetter baseobj = new AppGetterSetter();

		try {

			JSONObject json = new JSONObject(data);

			JSONArray jsonArray = json.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObj = jsonArray.getJSONObject(i);
				baseobj.setAppid(jsonObj.getString("app_id"));
				baseobj.setAppname(jsonObj.getString("app_name"));
				baseobj.setPackgename(jsonObj.getString("package_name"));
				baseobj.setDownloadurl(jsonObj.getString("download_url"));
				baseobj.setApptype(jsonObj.getString("appType"));
				baseobj.setLogurl(jsonObj.getString("logo_url"));
				baseobj.setScrenshotturl(jsonObj.getString("screenShot_url"));
				baseobj.setDescription(jsonObj.getString("description"));
				baseobj.setRatingpts(jsonObj.getString("rating_points"));
				baseobj.setRating(jsonObj.getString("ratings"));
				baseobj.setSize(jsonObj.getString("size"));
				baseobj.setInsatlls(jsonObj.getString("installs"));
				baseobj.setDevname(jsonObj.getString("developer_name"));
				baseobj.setAppRupee(jsonObj.getString("point"));
				baseobj.setAppCat(jsonObj.getString("category_type"));
				baseobj.setAppCatUrl(jsonObj.getString("category_icon"));
				baseobj.setAppInfo(jsonObj.getString("tandc"));
				baseobj.setAppchecker(jsonObj.getString("completed"));
				baseobj.setInstalltext(jsonObj.getString("button_text"));

			}
			return baseobj;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return baseobj;
	}

	/**
	 * True only for a non-null, non-empty string; whitespace such as " " counts as present.
	 */
	public static boolean nullcheck(String st) {
		boolean bln = false;

		try {
			if (st != null && !st.isEmpty()) {
				bln = true;
			}
		} catch (Exception e) {
		}
		return bln;

	}

}
