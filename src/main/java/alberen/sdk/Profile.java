/*
 * Holds one collected profile as plain mutable String properties: device and OS identifiers, app
 * and SDK details, location, carrier and network data, demographic fields, and account details for
 * two sign-in sources. Nearly every value field has a companion String whose name ends in _flag,
 * and `update_flag` stands alone. Every method is a getter or setter that reads or writes exactly
 * one field, with no checks, conversion or side effects, so callers may set properties in any
 * order. Two public static members, `profile_url` and `arrayList`, are shared by every instance
 * and are not read or written by any method here.
 */
package alberen.sdk;

import java.util.ArrayList;
import java.util.HashMap;

public class Profile {

	/**
	 * Public, static and not final, so any code can reassign it, and every Profile instance sees
	 * one value. The string already carries a query parameter, so code that adds parameters must
	 * join them with '&', not '?'.
	 */
	public static String profile_url = "http://profile.sdkhost.example/p.php?ver=1.0";
	/**
	 * One list shared by the whole class rather than per instance, so entries added for one
	 * profile are visible through any other. ArrayList and HashMap do no locking, so threads that
	 * change the list or its maps at the same time must coordinate outside this class.
	 */
	public static ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
	
	/**
	 * Every field here starts as null until its setter runs. Setters do not validate, trim or
	 * convert, so null, empty strings and malformed text such as a non-numeric latitude or speed
	 * are stored as given. Age, Gender, Language, Dob and Email begin with a capital letter, which
	 * the setters for those five rely on.
	 */
	private String project_id,device_id,os_id,advertisement_id,default_account_id,os_name,os_version,brand,model,manufacturer,
	app_name,package_name,api_version,sdk_version_name,latitude,longitude,country,city,region,street,postal_code,phone_no,telco_name,code,mnc,mcc,imsi,type,speed,
	profile_thread_timer,last_updated_time,Age,
	Gender,Language,Dob,Email,fb_id,fb_birthday,fb_email,fb_name,fb_first_name,fb_last_name,fb_locale,fb_gender,fb_updated_time,
	gmail_id,gmail_name,gmail_given_name,gmail_family_name,gmail_plus_link,gmail_picture,gmail_gender,gmail_locale,
	compilationid,contentLanguage,custom;
	/**
	 * Declared apart from the list above but behaves the same: null until set, stored as given,
	 * paired with `gprs_mac_id_flag`.
	 */
	private String gprs_mac_id;
	private String wifi_mac_id;
	
	/**
     * Project Id Flag
     */
    private String project_id_flag;
    
    /**
     * Each of these pairs with the gmail_ value field of the same stem. The flag and the value are
     * independent, so setting one never changes the other, and both stay null until set.
     */
    private String gmail_id_flag,gmail_name_flag,gmail_given_name_flag,gmail_family_name_flag,gmail_plus_link_flag,
    gmail_picture_flag,gmail_gender_flag,gmail_locale_flag;
    
    /**
     * This accessor and the fifteen after it handle the eight gmail flags in getter-then-setter
     * pairs. Each one touches only its own field.
     */
    public String getGmail_id_flag() {
		return gmail_id_flag;
	}

	public void setGmail_id_flag(String gmail_id_flag) {
		this.gmail_id_flag = gmail_id_flag;
	}

	public String getGmail_name_flag() {
		return gmail_name_flag;
	}

	public void setGmail_name_flag(String gmail_name_flag) {
		this.gmail_name_flag = gmail_name_flag;
	}

	public String getGmail_given_name_flag() {
		return gmail_given_name_flag;
	}

	public void setGmail_given_name_flag(String gmail_given_name_flag) {
		this.gmail_given_name_flag = gmail_given_name_flag;
	}

	public String getGmail_family_name_flag() {
		return gmail_family_name_flag;
	}

	public void setGmail_family_name_flag(String gmail_family_name_flag) {
		this.gmail_family_name_flag = gmail_family_name_flag;
	}

	public String getGmail_plus_link_flag() {
		return gmail_plus_link_flag;
	}

	public void setGmail_plus_link_flag(String gmail_plus_link_flag) {
		this.gmail_plus_link_flag = gmail_plus_link_flag;
	}

	public String getGmail_picture_flag() {
		return gmail_picture_flag;
	}

	public void setGmail_picture_flag(String gmail_picture_flag) {
		this.gmail_picture_flag = gmail_picture_flag;
	}

	public String getGmail_gender_flag() {
		return gmail_gender_flag;
	}

	public void setGmail_gender_flag(String gmail_gender_flag) {
		this.gmail_gender_flag = gmail_gender_flag;
	}

	public String getGmail_locale_flag() {
		return gmail_locale_flag;
	}

	public void setGmail_locale_flag(String gmail_locale_flag) {
		this.gmail_locale_flag = gmail_locale_flag;
	}

	/**
	* Device Id Flag
	*/
    private String device_id_flag;
    
    /**
     * FB Id  Flag
     */
    private String fb_id_flag;
    
    /**
     * The fb flag accessors come before the fb flag fields are declared. Java lets methods refer
     * to fields declared later in the class, so moving either block has no effect on behaviour.
     */
    public String getFb_id_flag() {
		return fb_id_flag;
	}

	public void setFb_id_flag(String fb_id_flag) {
		this.fb_id_flag = fb_id_flag;
	}

	/**
	 * Reads `fb_birthday_flag`, which is declared after this method. That forward reference is
	 * legal for instance fields used inside method bodies.
	 */
	public String getFb_birthday_flag() {
		return fb_birthday_flag;
	}

	public void setFb_birthday_flag(String fb_birthday_flag) {
		this.fb_birthday_flag = fb_birthday_flag;
	}

	public String getFb_email_flag() {
		return fb_email_flag;
	}

	public void setFb_email_flag(String fb_email_flag) {
		this.fb_email_flag = fb_email_flag;
	}

	public String getFb_first_name_flag() {
		return fb_first_name_flag;
	}

	public void setFb_first_name_flag(String fb_first_name_flag) {
		this.fb_first_name_flag = fb_first_name_flag;
	}

	public String getFb_gender_flag() {
		return fb_gender_flag;
	}

	public void setFb_gender_flag(String fb_gender_flag) {
		this.fb_gender_flag = fb_gender_flag;
	}

	public String getFb_last_name_flag() {
		return fb_last_name_flag;
	}

	public void setFb_last_name_flag(String fb_last_name_flag) {
		this.fb_last_name_flag = fb_last_name_flag;
	}

	public String getFb_locale_flag() {
		return fb_locale_flag;
	}

	public void setFb_locale_flag(String fb_locale_flag) {
		this.fb_locale_flag = fb_locale_flag;
	}

	public String getFb_name_flag() {
		return fb_name_flag;
	}

	public void setFb_name_flag(String fb_name_flag) {
		this.fb_name_flag = fb_name_flag;
	}

	/**
	 * The last fb flag accessor pair. The matching value is held separately in `fb_updated_time`
	 * and is not affected by this flag.
	 */
	public String getFb_updated_time_flag() {
		return fb_updated_time_flag;
	}

	public void setFb_updated_time_flag(String fb_updated_time_flag) {
		this.fb_updated_time_flag = fb_updated_time_flag;
	}

	/**
     * FB Birthday Flag
     */
    private String fb_birthday_flag;
   
    /**
     * FB Email Flag
     */
    private String fb_email_flag;
  
    /**
     * FB First Name Flag
     */
    private String fb_first_name_flag;
   
    /**
     * FB Gender Flag
     */
    private String fb_gender_flag;
   
    /**
     * FB Last Name Flag
     */
    private String fb_last_name_flag;
    
    /**
     * FB Locale Flag
     */
    private String fb_locale_flag;
    
    /**
     * FB Name Flag
     */
    private String fb_name_flag;
   
    /**
     * FB Updated Time Flag
     */
    private String fb_updated_time_flag;
  
    /**
     * OS Id FlAg
     */
    private String os_id_flag;
    
    /**
     * Advertisement Id FlAg
     */
    private String advertisement_id_flag;
    
    /**
     * Default Account Id FlAg
     */
    private String default_account_id_flag;
    
    /**
     * GPRS Mac Id FlAg
     */
    private String gprs_mac_id_flag;
    
    /**
     * WIFI Mac Id FlAg
     */
    private String wifi_mac_id_flag;
    
    /** 
     * OS Name FlAg 
     */
    private String os_name_flag;
    
    /**
     * OS Version FlAg
     */
    private String os_version_flag;
    
    /**
     * Brand FlAg
     */
    private String brand_flag;
   
    /** 
     * Model FlAg
     */
    private String model_flag;
    
  	/**
    * Manufacturer FlAg
    */
    private String manufacturer_flag;
   
    /** 
     * App Name FlAg
     */
    private String app_name_flag;
 
    /** 
     * Package Name FlAg
     */
    private String package_name_flag;
  
    /** 
     * API Version FlAg
     */
    private String api_version_flag;
    
    /**
     * SDK Version Name FlAg
     */
    private String sdk_version_name_flag;
    
    /**
     * Latitude FlAg
     */
    private String latitude_flag;
   
    /**
     * Longitude FlAg
     */
    private String longitude_flag;
   
    /**
     * Country FlAg
     */
    private String country_flag;
    
    /** 
     * City FlAg
     */
    private String city_flag;
    
    /** 
     * Region FlAg
     */
    private String region_flag;
  
    /** 
     * Street FlAg
     */
    private String street_flag;
    
    /** 
     * Postal Code FlAg
     */
    private String postal_code_flag;
    
    /** 
     * Phone No FlAg
     */
    private String phone_no_flag;
    
    /**
     * Telco Name FlAg
     */
    private String telco_name_flag;
   
    /**
     * Code FlAg
     */
    private String code_flag;
   
    /**
     * MNC FlAg
     */
    private String mnc_flag;
    
    /**
     * MCC FlAg
     */
    private String mcc_flag;
  
    /**
     * IMSI FlAg
     */
    private String imsi_flag;
    
    /**
     * Type FlAg
     */
    private String type_flag;
    
    /** 
    * Speed FlAg
    */
   private String speed_flag;
   
	/**
	 * Unlike the _flag fields around it, this one has no value field with the same stem. It is a
	 * single string for the whole profile, set only through `setUpdate_flag`.
	 */
	private String update_flag;

	/**
	 * The fb value accessors, eighteen methods in getter-then-setter pairs. Each writes one field
	 * declared in the long list at the top and never reads or changes the matching _flag field.
	 */
	public String getFb_id() {
		return fb_id;
	}

	public void setFb_id(String fb_id) {
		this.fb_id = fb_id;
	}

	public String getFb_birthday() {
		return fb_birthday;
	}

	public void setFb_birthday(String fb_birthday) {
		this.fb_birthday = fb_birthday;
	}

	public String getFb_email() {
		return fb_email;
	}

	public void setFb_email(String fb_email) {
		this.fb_email = fb_email;
	}

	public String getFb_first_name() {
		return fb_first_name;
	}

	public void setFb_first_name(String fb_first_name) {
		this.fb_first_name = fb_first_name;
	}

	public String getFb_gender() {
		return fb_gender;
	}

	public void setFb_gender(String fb_gender) {
		this.fb_gender = fb_gender;
	}

	public String getFb_last_name() {
		return fb_last_name;
	}

	public void setFb_last_name(String fb_last_name) {
		this.fb_last_name = fb_last_name;
	}

	public String getFb_locale() {
		return fb_locale;
	}

	public void setFb_locale(String fb_locale) {
		this.fb_locale = fb_locale;
	}

	public String getFb_name() {
		return fb_name;
	}

	public void setFb_name(String fb_name) {
		this.fb_name = fb_name;
	}

	public String getFb_updated_time() {
		return fb_updated_time;
	}

	public void setFb_updated_time(String fb_updated_time) {
		this.fb_updated_time = fb_updated_time;
	}

	/**
	 * The gmail value accessors, sixteen methods. `gmail_plus_link` and `gmail_picture` are plain
	 * Strings, so nothing here checks that they are well-formed links.
	 */
	public String getGmail_id() {
		return gmail_id;
	}

	public void setGmail_id(String gmail_id) {
		this.gmail_id = gmail_id;
	}

	public String getGmail_name() {
		return gmail_name;
	}

	public void setGmail_name(String gmail_name) {
		this.gmail_name = gmail_name;
	}

	public String getGmail_given_name() {
		return gmail_given_name;
	}

	public void setGmail_given_name(String gmail_given_name) {
		this.gmail_given_name = gmail_given_name;
	}

	public String getGmail_family_name() {
		return gmail_family_name;
	}

	public void setGmail_family_name(String gmail_family_name) {
		this.gmail_family_name = gmail_family_name;
	}

	public String getGmail_plus_link() {
		return gmail_plus_link;
	}

	public void setGmail_plus_link(String gmail_plus_link) {
		this.gmail_plus_link = gmail_plus_link;
	}

	public String getGmail_picture() {
		return gmail_picture;
	}

	public void setGmail_picture(String gmail_picture) {
		this.gmail_picture = gmail_picture;
	}

	public String getGmail_gender() {
		return gmail_gender;
	}

	public void setGmail_gender(String gmail_gender) {
		this.gmail_gender = gmail_gender;
	}

	public String getGmail_locale() {
		return gmail_locale;
	}

	public void setGmail_locale(String gmail_locale) {
		this.gmail_locale = gmail_locale;
	}

	/**
	 * From here through `setSpeed_flag`, accessors cover the flags for identifiers, OS, app,
	 * location and carrier fields. Each flag is read and written on its own, with no link to its
	 * value field.
	 */
	public String getProject_id_flag() {
		return project_id_flag;
	}

	public void setProject_id_flag(String project_id_flag) {
		this.project_id_flag = project_id_flag;
	}

	public String getDevice_id_flag() {
		return device_id_flag;
	}

	public void setDevice_id_flag(String device_id_flag) {
		this.device_id_flag = device_id_flag;
	}

	public String getOs_id_flag() {
		return os_id_flag;
	}

	public void setOs_id_flag(String os_id_flag) {
		this.os_id_flag = os_id_flag;
	}

	public String getAdvertisement_id_flag() {
		return advertisement_id_flag;
	}

	public void setAdvertisement_id_flag(String advertisement_id_flag) {
		this.advertisement_id_flag = advertisement_id_flag;
	}

	public String getDefault_account_id_flag() {
		return default_account_id_flag;
	}

	public void setDefault_account_id_flag(String default_account_id_flag) {
		this.default_account_id_flag = default_account_id_flag;
	}

	/**
	 * The two MAC-address flags pair with `gprs_mac_id` and `wifi_mac_id`, the only value fields
	 * declared on their own lines instead of in the shared list.
	 */
	public String getGprs_mac_id_flag() {
		return gprs_mac_id_flag;
	}

	public void setGprs_mac_id_flag(String gprs_mac_id_flag) {
		this.gprs_mac_id_flag = gprs_mac_id_flag;
	}

	public String getWifi_mac_id_flag() {
		return wifi_mac_id_flag;
	}

	public void setWifi_mac_id_flag(String wifi_mac_id_flag) {
		this.wifi_mac_id_flag = wifi_mac_id_flag;
	}

	public String getOs_name_flag() {
		return os_name_flag;
	}

	public void setOs_name_flag(String os_name_flag) {
		this.os_name_flag = os_name_flag;
	}

	public String getOs_version_flag() {
		return os_version_flag;
	}

	public void setOs_version_flag(String os_version_flag) {
		this.os_version_flag = os_version_flag;
	}

	public String getBrand_flag() {
		return brand_flag;
	}

	public void setBrand_flag(String brand_flag) {
		this.brand_flag = brand_flag;
	}

	public String getModel_flag() {
		return model_flag;
	}

	public void setModel_flag(String model_flag) {
		this.model_flag = model_flag;
	}

	public String getManufacturer_flag() {
		return manufacturer_flag;
	}

	public void setManufacturer_flag(String manufacturer_flag) {
		this.manufacturer_flag = manufacturer_flag;
	}

	public String getApp_name_flag() {
		return app_name_flag;
	}

	public void setApp_name_flag(String app_name_flag) {
		this.app_name_flag = app_name_flag;
	}

	public String getPackage_name_flag() {
		return package_name_flag;
	}

	public void setPackage_name_flag(String package_name_flag) {
		this.package_name_flag = package_name_flag;
	}

	public String getApi_version_flag() {
		return api_version_flag;
	}

	public void setApi_version_flag(String api_version_flag) {
		this.api_version_flag = api_version_flag;
	}

	public String getSdk_version_name_flag() {
		return sdk_version_name_flag;
	}

	public void setSdk_version_name_flag(String sdk_version_name_flag) {
		this.sdk_version_name_flag = sdk_version_name_flag;
	}
 	
    /**
     * The location flags start here: latitude, longitude, country, city, region, street and postal
     * code. Each pair is independent, so setting `latitude_flag` leaves `longitude_flag` as it
     * was.
     */
    public String getLatitude_flag() {
		return latitude_flag;
	}

	public void setLatitude_flag(String latitude_flag) {
		this.latitude_flag = latitude_flag;
	}
	public String getLongitude_flag() {
		return longitude_flag;
	}

	public void setLongitude_flag(String longitude_flag) {
		this.longitude_flag = longitude_flag;
	}
	public String getCountry_flag() {
		return country_flag;
	}

	public void setCountry_flag(String country_flag) {
		this.country_flag = country_flag;
	}
	public String getCity_flag() {
		return city_flag;
	}

	public void setCity_flag(String city_flag) {
		this.city_flag = city_flag;
	}
	public String getRegion_flag() {
		return region_flag;
	}

	public void setRegion_flag(String region_flag) {
		this.region_flag = region_flag;
	}
	public String getStreet_flag() {
		return street_flag;
	}

	public void setStreet_flag(String street_flag) {
		this.street_flag = street_flag;
	}
	public String getPostal_code_flag() {
		return postal_code_flag;
	}

	public void setPostal_code_flag(String postal_code_flag) {
		this.postal_code_flag = postal_code_flag;
	}
	public String getPhone_no_flag() {
		return phone_no_flag;
	}

	public void setPhone_no_flag(String phone_no_flag) {
		this.phone_no_flag = phone_no_flag;
	}
	/**
	 * The carrier and network flags: telco name, code, MNC, MCC, IMSI, type and speed, each in a
	 * getter-then-setter pair.
	 */
	public String getTelco_name_flag() {
		return telco_name_flag;
	}

	public void setTelco_name_flag(String telco_name_flag) {
		this.telco_name_flag = telco_name_flag;
	}
	public String getCode_flag() {
		return code_flag;
	}

	public void setCode_flag(String code_flag) {
		this.code_flag = code_flag;
	}
	public String getMnc_flag() {
		return mnc_flag;
	}

	public void setMnc_flag(String mnc_flag) {
		this.mnc_flag = mnc_flag;
	}
	public String getMcc_flag() {
		return mcc_flag;
	}

	public void setMcc_flag(String mcc_flag) {
		this.mcc_flag = mcc_flag;
	}
	public String getImsi_flag() {
		return imsi_flag;
	}

	public void setImsi_flag(String imsi_flag) {
		this.imsi_flag = imsi_flag;
	}
	public String getType_flag() {
		return type_flag;
	}

	public void setType_flag(String type_flag) {
		this.type_flag = type_flag;
	}
	public String getSpeed_flag() {
		return speed_flag;
	}

	public void setSpeed_flag(String speed_flag) {
		this.speed_flag = speed_flag;
	}
 	
    
    /**
     * Value accessors resume here with OS version, brand, model, manufacturer, app name and
     * package name. Other value accessors are spread through the class instead of grouped, so
     * search by field name rather than by position.
     */
    public String getOs_version() {
		return os_version;
	}

	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}
 	
    /**
     * `project_id` and `device_id` are plain Strings with no format rule here, so an empty string
     * counts as a set value and is different from null.
     */
    public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getOs_id() {
		return os_id;
	}

	public void setOs_id(String os_id) {
		this.os_id = os_id;
	}

	public String getAdvertisement_id() {
		return advertisement_id;
	}

	public void setAdvertisement_id(String advertisement_id) {
		this.advertisement_id = advertisement_id;
	}

	public String getDefault_account_id() {
		return default_account_id;
	}

	public void setDefault_account_id(String default_account_id) {
		this.default_account_id = default_account_id;
	}

	/**
	 * Stores the MAC address exactly as the caller passes it. No separator or letter case is
	 * imposed, so "AA:BB" and "aa-bb" are kept as two different values.
	 */
	public String getGprs_mac_id() {
		return gprs_mac_id;
	}

	public void setGprs_mac_id(String gprs_mac_id) {
		this.gprs_mac_id = gprs_mac_id;
	}

	public String getWifi_mac_id() {
		return wifi_mac_id;
	}

	public void setWifi_mac_id(String wifi_mac_id) {
		this.wifi_mac_id = wifi_mac_id;
	}
 	
    public String getApi_version() {
		return api_version;
	}

	public void setApi_version(String api_version) {
		this.api_version = api_version;
	}

	public String getSdk_version_name() {
		return sdk_version_name;
	}

	public void setSdk_version_name(String sdk_version_name) {
		this.sdk_version_name = sdk_version_name;
	}
 	
    /**
     * Latitude and longitude are text, not numbers. "12.5" is stored as the three-character
     * string, and no -90 to 90 or -180 to 180 range check runs, so numeric handling is left to
     * whoever reads them.
     */
    public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	/**
	 * Phone number, carrier name, code, MNC, MCC, IMSI, type and speed follow as text fields.
	 * Leading zeros in strings such as an MNC of "05" are kept, which a numeric type would drop.
	 */
	public String getPhone_no() {
		return phone_no;
	}

	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

	public String getTelco_name() {
		return telco_name;
	}

	public void setTelco_name(String telco_name) {
		this.telco_name = telco_name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMnc() {
		return mnc;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public String getMcc() {
		return mcc;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	/**
	 * The only access to `update_flag`. Nothing in this class sets it on its own when other fields
	 * change, so any meaning it carries depends entirely on callers.
	 */
	public String getUpdate_flag() {
		return update_flag;
	}

	public void setUpdate_flag(String update_flag) {
		this.update_flag = update_flag;
	}

	/**
	 * `postal_code` is kept as a String, so codes with letters or leading zeros, such as "02134",
	 * are stored unchanged.
	 */
	public String getPostal_code() {
		return postal_code;
	}

	public void setPostal_code(String postal_code) {
		this.postal_code = postal_code;
	}

	public String getOs_name() {
		return os_name;
	}

	public void setOs_name(String os_name) {
		this.os_name = os_name;
	}

	/**
	 * The timer value is stored as text. "60" and "abc" are both accepted, and any conversion to a
	 * number happens outside this class.
	 */
	public String getProfile_thread_timer() {
		return profile_thread_timer;
	}

	public void setProfile_thread_timer(String profile_thread_timer) {
		this.profile_thread_timer = profile_thread_timer;
	}

	/**
	 * The last-updated value is kept as an opaque String. This class neither parses it nor
	 * refreshes it when another setter runs.
	 */
	public String getLast_updated_time() {
		return last_updated_time;
	}

	public void setLast_updated_time(String last_updated_time) {
		this.last_updated_time = last_updated_time;
	}

	
    /**
     * Age Flag
     */
    private String age_flag;
   
    /**
     * Dob Flag
     */
    private String dob_flag;
 
    /**
     * Gender Flag
     */
    private String gender_flag;
   
    /**
     * Language Flag
     */
    private String language_flag;
  
    /**
     * Email Flag
     */
    private String email_flag;
    

	/**
	 * The demographic flags pair with Age, Dob, Gender, Language and Email, whose value fields
	 * begin with a capital letter while these flags do not.
	 */
	public String getAge_flag() {
		return age_flag;
	}

	public void setAge_flag(String age_flag) {
		this.age_flag = age_flag;
	}

	public String getDob_flag() {
		return dob_flag;
	}

	public void setDob_flag(String dob_flag) {
		this.dob_flag = dob_flag;
	}

	public String getGender_flag() {
		return gender_flag;
	}

	public void setGender_flag(String gender_flag) {
		this.gender_flag = gender_flag;
	}

	public String getLanguage_flag() {
		return language_flag;
	}

	public void setLanguage_flag(String language_flag) {
		this.language_flag = language_flag;
	}

	public String getEmail_flag() {
		return email_flag;
	}

	public void setEmail_flag(String email_flag) {
		this.email_flag = email_flag;
	}

	/**
	 * Returns the field `Age`, with a capital letter, from the list at the top. No field named
	 * `age` exists.
	 */
	public String getAge() {
		return Age;
	}

	/**
	 * The parameter `age` differs from the field `Age` only by letter case, so the plain
	 * assignment writes the field. If the parameter were renamed to `Age`, it would hide the field
	 * and this line would assign the parameter to itself, leaving the field unchanged.
	 */
	public void setAge(String age) {
		Age = age;
	}

	public String getDob() {
		return Dob;
	}

	/**
	 * Same rule as `setAge`: `dob` and `Dob` differ only by letter case, so the unqualified name
	 * on the left is the field.
	 */
	public void setDob(String dob) {
		Dob = dob;
	}

	public String getLanguage() {
		return Language;
	}

	/**
	 * `Language` is separate from `contentLanguage` further down. They are two fields with their
	 * own setters, and setting one does not change the other.
	 */
	public void setLanguage(String language) {
		Language = language;
	}

	public String getGender() {
		return Gender;
	}

	/**
	 * `Gender` is held apart from `fb_gender` and `gmail_gender`. The three are never copied into
	 * each other here.
	 */
	public void setGender(String gender) {
		Gender = gender;
	}

	public String getEmail() {
		return Email;
	}

	/**
	 * `Email` is held apart from `fb_email`. Setting either leaves the other unchanged.
	 */
	public void setEmail(String email) {
		Email = email;
	}

/**
 * Accessors for `compilationid` and `contentLanguage`, both declared in the list at the top,
 * followed by accessors for their flags, which are declared below these methods.
 */
public String getCompilationid() {
		return compilationid;
	}

	public void setCompilationid(String compilationid) {
		this.compilationid = compilationid;
	}

	public String getContentLanguage() {
		return contentLanguage;
	}

	public void setContentLanguage(String contentLanguage) {
		this.contentLanguage = contentLanguage;
	}

	/**
	 * Reads `compilationid_flag`, declared further down. The forward reference is legal because it
	 * occurs inside a method body.
	 */
	public String getCompilationid_flag() {
		return compilationid_flag;
	}

	public void setCompilationid_flag(String compilationid_flag) {
		this.compilationid_flag = compilationid_flag;
	}

	public String getContentLanguage_flag() {
		return contentLanguage_flag;
	}

	public void setContentLanguage_flag(String contentLanguage_flag) {
		this.contentLanguage_flag = contentLanguage_flag;
	}

	/**
	 * These two flag fields come after their accessors. Like every other field in the class, they
	 * start as null.
	 */
	private String compilationid_flag;
    private String contentLanguage_flag;

	/**
	 * `custom` is one opaque String. This class imposes no inner structure, so any format such as
	 * a delimited list is decided by the code that sets and reads it.
	 */
	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	/**
	 * Pairs with `custom` in the same way as the other flags: stored and returned unchanged, with
	 * no effect on the value.
	 */
	public String getCustom_flag() {
		return custom_flag;
	}

	public void setCustom_flag(String custom_flag) {
		this.custom_flag = custom_flag;
	}

	/**
	 * The last field in the class. It starts as null until `setCustom_flag` assigns it.
	 */
	private String custom_flag;
}
