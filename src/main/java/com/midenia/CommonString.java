/*
 * Holds the app's shared constants and a little shared mutable state: table and column names, the
 * SQL CREATE TABLE statements built from those names, and server endpoint URLs. Static fields
 * initialize in textual order, so every name a statement uses must be declared above that
 * statement; a name declared later would still be null and appear as "null" inside the SQL.
 * Several URLs end in "name=" with no value so an id can be appended. The static package lists and
 * progress dialog are shared by every class that uses them.
 */
package com.midenia;

import android.app.ProgressDialog;

import java.util.ArrayList;

public class CommonString {
    /**
     * Names of the click-tracking table and its columns, used by CREATE_TABLE_TimeStamp below.
     */
    public static final String TABLE_Time = "App_times";
    public static final String KEY_pkgname = "pkgname";
    public static final String KEY_click = "click";
    public static final String KEY_install = "install";
    public static final String KEY_appname = "apname";
    public static final String KEY_status = "status";
    public static final String KEY_removestatus = "removestatus";
    public static final String KEY_clickurl = "clickurl";
    public static final String KEY_checksum = "checksum";
    /**
     * Names of the registration table and its columns; CREATE_TABLE_REG repeats the table name as
     * a literal that must stay equal to this value.
     */
    public static final String TABLE_R = "Registration_table";
    public static final String KEY_NAME = "name";
    public static final String KEY_email = "email";
    public static final String KEY_Address = "address";
    public static final String KEY_City = "city";
    public static final String KEY_Pincode = "pincode";
    public static final String KEY_PH_NO = "phone_number";
    public static final String KEY_Dob = "dob";
    public static final String KEY_sex = "Sex";
    public static final String KEY_profileid = "pid";
    /**
     * Names of the two single-column package tables; their CREATE statements also spell these
     * names out as literals.
     */
    public static final String TABLE_Tempold = "Temp_tableold";
    public static final String TABLE_Tempnew = "Temp_tablenew";

    /**
     * A single dialog shared by every caller, so whichever class sets it last owns it.
     */
    public static ProgressDialog prDialog;
    /**
     * Read once, when this class is first initialized; later changes to MainActivity.pid do not
     * reach this field.
     */
    static String getpid = MainActivity.pid;
    public static String base_master_url = "http://api.appmarket.example/api.php?id=com.midenia.market&ver=1.11&get=base";
    /**
     * Built once from getpid at class initialization. An empty pid gives a URL ending in
     * "pvalue=", and a null pid gives "pvalue=null" through string concatenation.
     */
    public static String app_master_url = "http://api.appmarket.example/api.php?id=com.midenia.market&ver=1.11&get=allapp&pvalue="
            + getpid;

    public static String cat_master_url = "http://api.appmarket.example/api.php?id=com.midenia.market&ver=1.11&get=cat";
    public static String subcat_master_url = "http://api.appmarket.example/api.php?id=com.midenia.market&ver=1.11&get=sub";
    /**
     * Ends with "rt=", so callers append the value.
     */
    public static String update_url = "http://api.appmarket.example/api.php?id=com.midenia.market&ver=1.11&get=update&rt=";

    /**
     * Prefixes that need an app id or a package name appended.
     */
    public static String apps_by_appid_url = "http://api.appmarket.example/api.php?id=com.midenia.market&ver=1.11&get=app&app_id=";
    public static String apps_by_pkg_url = "http://api.appmarket.example/api.php?id=com.midenia.market&ver=1.11&package=";

    /**
     * Each of these four profile URLs ends in "profile_id=" and needs the profile id appended.
     */
    public static String strProfileUrl = "http://api.appmarket.example/user_wizards.php?ver=1.11&profile_id=";
    public static String strBalanceUrl = "http://api.appmarket.example/user_balance.php?ver=1.11&profile_id=";
    public static String strTransUrl = "http://api.appmarket.example/user_transaction.php?ver=1.11&profile_id=";
    public static String strRedeemUrl = "http://api.appmarket.example/user_coupons.php?ver=1.11&profile_id=";
    public static String strHelp = "http://api.appmarket.example/help.php";
    public static String tc = "http://api.appmarket.example/tc.php";
    public static String how_to_redeem = "http://api.appmarket.example/how_to_redeem.php";
    public static String refer = "http://api.appmarket.example/refer.php";
    public static String user_details1 = "http://api.appmarket.example/user_detail.php?profile_id=";
    public static String p1_php_url = "http://api.appmarket.example/p1.php?ver=1.11";

    /**
     * Cleared and refilled with installed package names by CompleteAppsFragment.getListOfApp.
     */
    public static ArrayList<String> InstalledAppList = new ArrayList<String>();
    public static ArrayList<String> InstalledAppList1 = new ArrayList<String>();

    /**
     * Column names for the base, category and subcategory tables and their app mappings.
     */
    public static String key_baseid = "baseid";
    public static String key_basestatus = "basestatus";
    public static String key_baseorder = "baseorder";
    public static String key_basename = "basename";

    public static String key_catid = "catid";
    public static String key_catname = "catname";
    public static String key_catorder = "catorder";
    public static String key_catstatus = "catstatus";

    public static String key_subid = "subid";
    public static String key_suborder = "suborder";
    public static String key_substatus = "substatus";
    public static String key_subname = "subname";

    public static String key_appcheck = "appcheck";
    public static String key_installtext = "installtext";

    /**
     * Has the same value, "status", as KEY_status, so both names refer to one column name.
     */
    public static String key_statuscheck = "status";

    /**
     * Column names for the app tables. Some values have mixed case, such as "Dev_name" and
     * "App_rupee".
     */
    public static String key_appid = "appid";
    public static String key_appname = "appname";
    public static String key_description = "description";
    public static String key_ratingpts = "ratingpts";
    public static String key_rating = "rating";
    public static String key_size = "size";
    public static String key_installs = "installs";
    public static String key_packgenmae = "pkg_name";
    public static String key_devname = "Dev_name";
    public static String key_rupee = "App_rupee";
    public static String key_info = "App_info";
    public static String key_cat_ulr = "App_cat_url";
    public static String key_cat_type = "App_cat_type";
    public static String key_screnshoturl = "screnshoturl";
    public static String key_apptype = "apptype";
    public static String key_downloadurl = "downloadurl";
    public static String key_logurl = "logurl";
    public static String key_apporder = "App_order";

    /**
     * Autoincrement key column that begins every table created below except the registration,
     * click and temporary tables.
     */
    public static String KEY_ID = "_id";
    /**
     * Table names; each one is used by exactly one CREATE statement below.
     */
    public static String app_master_tablenew = "App_masternew";
    public static String base_master_table = "Base_master";
    public static String cat_master_table = "Cat_master";
    public static String app_master_table = "App_master";
    public static String deviceapp_master_table = "Device_Apps";
    public static String subcat_master_table = "Subcat_master";
    public static String bookmark_master_table = "Bookmark_table";

    public static String base_app_mapping = "Base_mapping_table";
    public static String cat_app_mapping = "Catr_mapping_table";
    public static String subcat_app_mapping = "SubCatr_mapping_table";

    /**
     * Each column except _id is VARCHAR, which SQLite stores with text affinity, so ids and orders
     * are compared as text unless converted.
     */
    public static String Create_table_basemaster = "CREATE TABLE "
            + base_master_table + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT ," + key_baseid
            + " VARCHAR, " + key_basename + " VARCHAR," + key_baseorder
            + " VARCHAR," + key_basestatus + " VARCHAR)";
    /**
     * Each mapping table links a base, category or subcategory id to an app id, with an order
     * column on every row; nothing here stops duplicate pairs.
     */
    public static String Create_table_base_app_mapping = "CREATE TABLE "
            + base_app_mapping + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT ," + key_baseid
            + " VARCHAR, " + key_appid + " VARCHAR," + key_apporder
            + " VARCHAR)";
    public static String Create_table_catr_app_mapping = "CREATE TABLE "
            + cat_app_mapping + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT ," + key_catid + " VARCHAR, "
            + key_appid + " VARCHAR," + key_apporder + " VARCHAR)";
    public static String Create_table_subcatr_app_mapping = "CREATE TABLE "
            + subcat_app_mapping + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT ," + key_subid + " VARCHAR, "
            + key_appid + " VARCHAR," + key_apporder + " VARCHAR)";
    /**
     * Twenty columns after _id, ending with appcheck, installtext and status.
     */
    public static String Create_table_appmaster = "CREATE TABLE "
            + app_master_table + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT ," + key_appid
            + " VARCHAR, " + key_appname + " VARCHAR," + key_apptype
            + " VARCHAR," + key_packgenmae + " VARCHAR, "
            + key_downloadurl + " VARCHAR," + key_logurl + " VARCHAR,"
            + key_size + " VARCHAR, " + key_rating + " VARCHAR,"
            + key_ratingpts + " VARCHAR," + key_description + " VARCHAR,"
            + key_screnshoturl + " VARCHAR," + key_installs + " VARCHAR,"
            + key_devname + " VARCHAR," + key_rupee + " VARCHAR,"
            + key_cat_type + " VARCHAR," + key_cat_ulr + " VARCHAR,"
            + key_info + " VARCHAR," + key_appcheck + " VARCHAR,"
            + key_installtext + " VARCHAR, " + key_statuscheck + " VARCHAR)";

    /**
     * Leaves out appcheck, installtext and status, and places Dev_name before screnshoturl, so its
     * column order differs from the app master table.
     */
    public static String Create_table_deviceappsinfo = "CREATE TABLE "
            + deviceapp_master_table + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT ," + key_appid + " VARCHAR,"
            + key_appname + " VARCHAR," + key_apptype + " VARCHAR,"
            + key_packgenmae + " VARCHAR, " + key_downloadurl + " VARCHAR,"
            + key_logurl + " VARCHAR," + key_size + " VARCHAR, " + key_rating
            + " VARCHAR," + key_ratingpts + " VARCHAR," + key_description
            + " VARCHAR," + key_devname + " VARCHAR," + key_screnshoturl
            + " VARCHAR," + key_installs + " VARCHAR," + key_rupee + " VARCHAR,"
            + key_cat_type + " VARCHAR," + key_cat_ulr + " VARCHAR," + key_info
            + " VARCHAR)";

    /**
     * Carries catid so each subcategory row points to its parent category.
     */
    public static String Create_table_subcatmaster = "CREATE TABLE "
            + subcat_master_table + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT ," + key_subid + " VARCHAR, "
            + key_subname + " VARCHAR," + key_suborder + " VARCHAR,"
            + key_substatus + " VARCHAR," + key_catid + " VARCHAR)";
    public static String Create_table_catmaster = "CREATE TABLE "
            + cat_master_table + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT ," + key_catid + " VARCHAR, "
            + key_catname + " VARCHAR," + key_catorder + " VARCHAR,"
            + key_catstatus + " VARCHAR)";

    /**
     * The UNIQUE app id means inserting an app already bookmarked breaks the constraint.
     */
    public static String Create_table_bookmark = "CREATE TABLE "
            + bookmark_master_table + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT ," + key_appid
            + " VARCHAR UNIQUE)";

    /**
     * Every column is NOT NULL and there is no _id column, so rows are addressed by SQLite's
     * implicit rowid.
     */
    public static String CREATE_TABLE_REG = "CREATE TABLE " + "Registration_table"
            + "(" + CommonString.KEY_NAME + " VARCHAR not null,"
            + CommonString.KEY_email + " VARCHAR not null,"
            + CommonString.KEY_Address + " VARCHAR not null,"
            + CommonString.KEY_City + " VARCHAR not null,"
            + CommonString.KEY_Pincode + " VARCHAR not null,"
            + CommonString.KEY_PH_NO + " VARCHAR not null,"
            + CommonString.KEY_Dob + " VARCHAR not null,"
            + CommonString.KEY_sex + " VARCHAR not null,"
            + CommonString.KEY_profileid + " VARCHAR not null" + ")";
    /**
     * No column has a constraint, so one package can appear in several rows.
     */
    public static String CREATE_TABLE_TimeStamp = "CREATE TABLE " + "App_times" + "("
            + KEY_pkgname + " VARCHAR," + KEY_click + " VARCHAR,"
            + KEY_install + " VARCHAR," + KEY_appname + " VARCHAR,"
            + KEY_status + " VARCHAR," + KEY_removestatus + " VARCHAR,"
            + KEY_clickurl + " VARCHAR," + KEY_checksum + " VARCHAR)";
    /**
     * Both temporary tables hold only package names, which may not be null.
     */
    public static String CREATE_TABLE_Temporaryold = "CREATE TABLE "
            + "Temp_tableold" + "(" + KEY_pkgname + " VARCHAR not null)";
    public static String CREATE_TABLE_Temporarynew = "CREATE TABLE "
            + "Temp_tablenew" + "(" + KEY_pkgname + " VARCHAR not null)";
    /**
     * Same columns as the app master table, but pkg_name is UNIQUE and appcheck is NOT NULL, so a
     * second row for a package or a row without appcheck is rejected.
     */
    public static String Create_table_appmasternew = "CREATE TABLE "
            + app_master_tablenew + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT ," + key_appid
            + " VARCHAR, " + key_appname + " VARCHAR," + key_apptype
            + " VARCHAR," + key_packgenmae + " VARCHAR UNIQUE, "
            + key_downloadurl + " VARCHAR," + key_logurl + " VARCHAR,"
            + key_size + " VARCHAR, " + key_rating + " VARCHAR,"
            + key_ratingpts + " VARCHAR," + key_description + " VARCHAR,"
            + key_screnshoturl + " VARCHAR," + key_installs + " VARCHAR,"
            + key_devname + " VARCHAR," + key_rupee + " VARCHAR,"
            + key_cat_type + " VARCHAR," + key_cat_ulr + " VARCHAR,"
            + key_info + " VARCHAR," + key_appcheck + " VARCHAR not null,"
            + key_installtext + " VARCHAR, " + key_statuscheck + " VARCHAR)";
}
