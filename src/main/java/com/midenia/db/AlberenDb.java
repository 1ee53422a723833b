/*
 * Keeps a local SQLite store of an app catalogue: master tables of groups, categories,
 * subcategories and apps; mapping tables that place apps in each group with an order; bookmarks,
 * device apps, a registration record, and per-package click and install tracking in App_times.
 * Most sync methods take a holder of parallel lists and rewrite a whole table by deleting all rows
 * and inserting them again inside one transaction. Read methods either fill a holder through its
 * setters or join a mapping table to app rows and return lists of HashMaps filtered against the
 * installed-package lists in CommonString. Two connections are in play: many methods use the
 * static db that open() sets, and the rest fetch this helper's own connection. App_times rows can
 * only move through status "0", "1", "2" and "3" in that order, because each update matches the
 * previous status.
 */
package com.midenia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.midenia.CommonString;
import com.midenia.delegates.AppGetterSetter;
import com.midenia.delegates.BaseGetterSetter;
import com.midenia.delegates.CaterGetterSetter;
import com.midenia.delegates.CatrMappingGetterSetter;
import com.midenia.delegates.MappingGetterSetter;
import com.midenia.delegates.Registration;
import com.midenia.delegates.SubCaterGetterSetter;
import com.midenia.delegates.SubcatrMappingGetterSetter;
import com.midenia.delegates.TimeSql;

import java.util.ArrayList;
import java.util.HashMap;

public class AlberenDb extends SQLiteOpenHelper {
    /**
     * Raising this number makes Android call onUpgrade on existing installs, which drops and
     * recreates every table, so all stored rows are lost.
     */
    public static final int DATABASE_VERSION = 2;
    /**
     * Changing this name opens a new, empty database file instead of upgrading the old one.
     */
    public static final String DATABASE_NAME = "ALBEREN_DATABASE_5";
    /**
     * Read only by open(), which uses it to build the shared helper.
     */
    private Context myContext;
    AppGetterSetter app;

    public AlberenDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        app = new AppGetterSetter();
    }

    /**
     * Shared helper that open() creates once. The static db is assigned only from this helper, so
     * every AlberenDb instance that calls open() gets the same connection, not its own.
     */
    static AlberenDb mDbHelper;
    /**
     * Shared connection used by every method that does not fetch its own. Those methods fail with
     * a NullPointerException if open() has not run yet; most of them catch and log it.
     */
    private static SQLiteDatabase db;

    /**
     * Marks the app_master_new rows for one package as 'pending' but leaves rows already at 'true'
     * alone. A row whose appcheck is NULL also stays unchanged, since NULL != 'true' is not true
     * in SQL. Example: 'test' becomes 'pending', while 'true' stays 'true'. The return value is 1
     * whether or not any row matched, and getPendingApps later lists the pending rows.
     */
    public int updateAppmaster(String strPkgName){
        SQLiteDatabase db = this.getWritableDatabase();
        String check = "UPDATE App_masternew SET  appcheck = 'pending' where pkg_name = 'com.hola.launcher'  AND appcheck != 'true'";
        // the UPDATE sent through rawQuery only runs once the cursor is read
        Cursor c =db.rawQuery( "UPDATE "+CommonString.app_master_tablenew+" SET "+CommonString.key_appcheck+" = 'pending' where "+CommonString.key_packgenmae+" = ? AND appcheck != 'true'" , new String[]{String.valueOf(strPkgName)});
        c.getCount();
        c.close();
        Log.d("query",check);
        return 1;
    }

    /**
     * Opens the shared writable database.
     */
    public SQLiteDatabase open() throws SQLException {
        // db is assigned only in this method, so whenever it is non-null, mDbHelper is already set
        // and the else branch can safely use it.
        if (db == null) {
            if (mDbHelper == null) {
                mDbHelper = new AlberenDb(myContext);
            }
            db = mDbHelper.getWritableDatabase();
        } else if (!db.isOpen()) {
            // Reached after close(): the field still holds the closed object, so a new connection
            // is fetched from the same shared helper.
            db = mDbHelper.getWritableDatabase();
        }
        return db;
    }
    /**
     * CLOSE DATABASE
     */
    public void close() {

        // Overrides SQLiteOpenHelper.close without calling super. Only the shared db is closed,
        // and any error is ignored. Connections this instance got through getWritableDatabase or
        // getReadableDatabase stay open, and the field is not cleared, which is why open() checks
        // isOpen.
        try {
            if (db != null && db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates twelve tables in this order, inside the transaction the framework wraps around
        // onCreate. If one statement fails, the tables after it are not created and the error is
        // only printed. Because nothing is thrown, the helper still records the version, so
        // onCreate does not run again for this file.
        try {
            db.execSQL(CommonString.Create_table_appmaster);
            db.execSQL(CommonString.Create_table_basemaster);
            db.execSQL(CommonString.Create_table_catmaster);
            db.execSQL(CommonString.Create_table_subcatmaster);
            db.execSQL(CommonString.Create_table_bookmark);
            db.execSQL(CommonString.Create_table_deviceappsinfo);
            db.execSQL(CommonString.Create_table_base_app_mapping);
            db.execSQL(CommonString.Create_table_catr_app_mapping);
            db.execSQL(CommonString.Create_table_subcatr_app_mapping);
            db.execSQL(CommonString.CREATE_TABLE_REG);
            db.execSQL(CommonString.CREATE_TABLE_TimeStamp);
            db.execSQL(CommonString.Create_table_appmasternew);


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds one registration row built from the Registration fields, storing the profile id in pid,
     * which is the column updateprofile matches on. SQLiteDatabase.insert reports failure by
     * returning -1, and that result is discarded here. This instance's connection is closed at the
     * end; the next getWritableDatabase call reopens it.
     */
    public void insertContacts(Registration contact2   ) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("name", contact2.getName());
        cv.put("email", contact2.getEmail());
        cv.put("address", contact2.getAddress());
        cv.put("city", contact2.getCity());
        cv.put("pincode", contact2.getPincode());
        cv.put("phone_number", contact2.getPhoneNumber());
        cv.put("dob", contact2.getDob());
        cv.put("Sex", contact2.getSex());
        cv.put("pid", contact2.getProfileid());

        db.insert("Registration_table", null, cv);
        db.close();
    }
    /**
     * Starts tracking a package at status "0" with its click time, URL and checksum. It does not
     * look for an existing row first; checkClickTime with status "0" tells whether one exists, and
     * updateClickTime refreshes it.
     */
    public void insertClickTime(String strPkgName,String strCheckSum,String strClickTime,String strClickUrl) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("pkgname", strPkgName);
        cv.put("click", strClickTime);
        cv.put("status", "0");
        cv.put("clickurl", strClickUrl);
        cv.put("checksum", strCheckSum);
        db.insert("App_times", null, cv);
        db.close();
    }
    /**
     * Returns how many App_times rows match both the package and the status, so 0 means none.
     * Status values are the strings "0" to "3" written by the methods of this class, so pass them
     * as text.
     */
    public int checkClickTime(String packagename, String status) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("App_times", null, "pkgname =? AND status =?", new String[]{packagename, status}, null,
                null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    /**
     * Refreshes the click time, checksum and URL of a row still at status "0".
     */
    public void updateClickTime(String strPkgName, String strCheckSum, String strClickTime, String strClickUrl) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("click", strClickTime);
        cv.put("clickurl", strClickUrl);
        cv.put("checksum", strCheckSum);

        // Matches status "0" only, so once updateInstallTime has moved the row to "1", this call
        // changes nothing.
        db.update("App_times", cv, "pkgname =? AND status =?", new String[]{strPkgName, "0"});
    }
    /**
     * Returns an open cursor over all Registration_table rows. The caller owns it and must close
     * it, since nothing here does.
     */
    public Cursor getAppCategorydetail() {
        String Table_Name = "Registration_table";       // select query
        String selectQuery1 = "SELECT  * FROM " + Table_Name;
        SQLiteDatabase db1 = this.getReadableDatabase();
        return db1.rawQuery(selectQuery1, null);
    }
    /**
     * Sets one column of the registration row whose pid equals value1. The column name in key goes
     * into the SQL text while both values are bound, so key must name an existing column or SQLite
     * raises an error. Example: key "city", value "abc", value1 "7" sets city to abc for pid 7.
     */
    public void updateprofile( String key, String value , String value1 ){
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c =db.rawQuery( "UPDATE Registration_table SET " +key+" = ? where pid = ?" , new String[]{String.valueOf(value), String.valueOf(value1)});
        c.getCount();
        c.close();
    }
    /**
     * Returns the first App_times row with the given status, or null when no row has it.
     */
    public TimeSql getTimeSqlData(String status) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("App_times", null, "status =?",
                new String[]{status}, null, null, null);
        TimeSql tsql = null;
        if (cursor.moveToFirst()) {
            // Columns are read by position, so the constructor receives index 4 first, then 1, 2,
            // 0, 3, 5, 6 and 7. The table needs at least eight columns, and adding, removing or
            // reordering columns in its definition shifts which value lands in which argument.
            tsql = new TimeSql(cursor.getString(4), cursor.getString(1), cursor.getString(2),
                    cursor.getString(0), cursor.getString(3), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7));
        }
        cursor.close();
        return tsql;
    }
    /**
     * Records the install time and moves the row from status "0" to "1". Returns the number of
     * rows changed, so 0 means no row for that package was at "0", either because it was already
     * advanced or because it was never inserted.
     */
    public int updateInstallTime(String strPkgName, String strInstallTime) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("install", strInstallTime);
        cv.put("status", "1");
        return db.update("App_times", cv, "pkgname =? AND status =?",
                new String[]{strPkgName, "0"});
    }
    /**
     * Moves rows from "1" to "2". Rows at any other status are untouched, and for them the return
     * is 0.
     */
    public int updateStatus(String strPkgName) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("status", "2");
        return db.update("App_times", cv, "pkgname =? AND status =?",
                new String[]{strPkgName, "1"});
    }
    /**
     * Moves rows from "2" to "3". Because each step matches only the previous status, a package
     * reaches "3" only after insertClickTime, updateInstallTime, updateStatus and this call have
     * run in that order; skipping one leaves the row where it was.
     */
    public int updateRemoveStatus(String strPkgName) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("status", "3");
        return db.update("App_times", cv, "pkgname =? AND status =?",
                new String[]{strPkgName, "2"});
    }

    /**
     * when the modification of the db is done
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
        try {
            // Drops every table in the list, so all stored data is lost on a version change, and
            // then creates the tables anew. If one DROP fails, the remaining drops are skipped and
            // the error is only printed.
            db.execSQL("DROP TABLE IF EXISTS " + CommonString.app_master_table);
            db.execSQL("DROP TABLE IF EXISTS " + CommonString.subcat_master_table);
            db.execSQL("DROP TABLE IF EXISTS " + CommonString.cat_master_table);
            db.execSQL("DROP TABLE IF EXISTS " + CommonString.base_master_table);
            db.execSQL("DROP TABLE IF EXISTS " + CommonString.deviceapp_master_table);
            db.execSQL("DROP TABLE IF EXISTS " + CommonString.bookmark_master_table);
            db.execSQL("DROP TABLE IF EXISTS " + CommonString.base_app_mapping);
            db.execSQL("DROP TABLE IF EXISTS " + CommonString.cat_app_mapping);
            db.execSQL("DROP TABLE IF EXISTS " + CommonString.subcat_app_mapping);
            db.execSQL("DROP TABLE IF EXISTS Registration_table");
            db.execSQL("DROP TABLE IF EXISTS App_times");
            db.execSQL("DROP TABLE IF EXISTS Temp_tableold");
            db.execSQL("DROP TABLE IF EXISTS Temp_tablenew");
            db.execSQL("DROP TABLE IF EXISTS " + CommonString.app_master_tablenew);
            // Rebuilds the schema on the same connection, still inside the framework's upgrade
            // transaction, so an upgraded install ends with the same tables as a fresh one.
            onCreate(db);


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



    /**
     * Removes every bookmark row for the id, including repeats added by InsertBookMArkData. Unlike
     * most methods on the shared db, this one has no try block, so any failure reaches the caller.
     */
    public void deleteBookamrk(String appid)
    {
        db.delete(CommonString.bookmark_master_table, CommonString.key_appid+" =?", new String[]{String.valueOf(appid)});
    }
    /**
     * Empties the device app table, the only way in this class to clear it, since
     * InsertDeviceAppdata only appends. Failures are swallowed without a log.
     */
    public void deleteDeviceApps()
    {
        try
        {
            db.delete(CommonString.deviceapp_master_table, null,null);
        }catch(Exception e)
        {

        }
    }
    /**
     * Rewrites the base table from parallel lists. The loop length comes from getBaseid(), so the
     * status, order and name lists need at least as many entries. A shorter list throws inside the
     * try, the transaction is never marked successful, and the old rows return. An empty id list
     * commits an empty table.
     */
    public void InsertBaseData(BaseGetterSetter obj)
    {
        // One ContentValues is reused for every row. All four keys are overwritten on each pass,
        // so no value carries over from the previous row.
        ContentValues values = new ContentValues();
        // The delete runs inside the transaction, so if an insert later fails, the table keeps
        // its old rows.
        db.beginTransaction();
        // The transaction begins before this try, so if the shared db is null, the exception is
        // thrown there and reaches the caller instead of the log below.
        try
        {
            db.delete(CommonString.base_master_table,null, null);
            for(int i=0;i<obj.getBaseid().size();i++)
            {
                values.put(CommonString.key_baseid, obj.getBaseid().get(i));
                values.put(CommonString.key_basestatus, obj.getBasestatus().get(i));
                values.put(CommonString.key_baseorder, obj.getBaseorder().get(i));
                values.put(CommonString.key_basename, obj.getBasename().get(i));
                // insert returns the new row id or -1. A -1 is only logged and does not roll back
                // the transaction.
                long val = db.insert(CommonString.base_master_table, null, values);
                Log.i("79", "val in basetable " + val);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("Database Exception while Insert Store Data ", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the app_master row for one id. The mapping tables keep their entries, and the inner
     * joins in getApps then find no app row for them. Errors are caught and dropped without a log.
     */
    public void deleteapps(String appid)
    {
        try
        {
            db.delete(CommonString.app_master_table, CommonString.key_appid+" =?", new String[]{String.valueOf(appid)});
        }catch(Exception e)
        {
            e.getMessage();
        }
    }
    /**
     * Rewrites the base-to-app mapping with the same delete-then-insert transaction as
     * InsertBaseData. Row i pairs getBaseid().get(i) with getAppid().get(i) and
     * getApporder().get(i), so the three lists must line up index by index.
     */
    public void InsertBaseMappingDaTA(MappingGetterSetter obj)
    {
        ContentValues values = new ContentValues();
        db.beginTransaction();
        try
        {
            db.delete(CommonString.base_app_mapping,null, null);
            for(int i=0;i<obj.getBaseid().size();i++)
            {
                values.put(CommonString.key_baseid, obj.getBaseid().get(i));
                values.put(CommonString.key_apporder, obj.getApporder().get(i));
                values.put(CommonString.key_appid, obj.getAppid().get(i));
                long val = db.insert(CommonString.base_app_mapping, null, values);
                Log.i("79", "val in mappingtable " + val);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("Database Exception while Insert Store Data ", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces all category-to-app mapping rows. The delete runs inside the transaction, as in
     * InsertBaseData.
     */
    public void InsertCatrMappingDaTA(CatrMappingGetterSetter obj)
    {
        ContentValues values = new ContentValues();
        db.beginTransaction();
        try
        {
            db.delete(CommonString.cat_app_mapping,null, null);
            // Lists are read by index up to getCatid().size(). getApporder and getAppid must be at
            // least as long, or the whole replacement rolls back.
            for(int i=0;i<obj.getCatid().size();i++)
            {
                values.put(CommonString.key_catid, obj.getCatid().get(i));
                values.put(CommonString.key_apporder, obj.getApporder().get(i));
                values.put(CommonString.key_appid, obj.getAppid().get(i));
                long val = db.insert(CommonString.cat_app_mapping, null, values);
                Log.i("79", "val in mappingtable " + val);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("Database Exception while Insert Store Data ", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same pattern for subcategory mappings, driven by getSubid().size(). Each row links a
     * subcategory id to an app id and its order, which the subcatr branches of getApps,
     * getPendingApps and getInstApps join on.
     */
    public void InsertSubCatrappingDaTA(SubcatrMappingGetterSetter obj)
    {
        ContentValues values = new ContentValues();
        db.beginTransaction();
        try
        {
            db.delete(CommonString.subcat_app_mapping,null, null);
            for(int i=0;i<obj.getSubid().size();i++)
            {
                values.put(CommonString.key_subid, obj.getSubid().get(i));
                values.put(CommonString.key_apporder, obj.getApporder().get(i));
                values.put(CommonString.key_appid, obj.getAppid().get(i));
                long val = db.insert(CommonString.subcat_app_mapping, null, values);
                Log.i("79", "val in mappingtable " + val);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("Database Exception while Insert Store Data ", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Replaces the category table. getCatrMasterData returns only rows stored with catstatus '1',
     * so any other status hides a category without deleting it.
     */
    public void InsertCatgData(CaterGetterSetter obj)
    {
        ContentValues values = new ContentValues();
        db.beginTransaction();
        try
        {
            db.delete(CommonString.cat_master_table,null, null);
            for(int i=0;i<obj.getCatid().size();i++)
            {
                values.put(CommonString.key_catid, obj.getCatid().get(i));
                values.put(CommonString.key_catstatus, obj.getCatstatus().get(i));
                values.put(CommonString.key_catorder, obj.getCatorder().get(i));
                values.put(CommonString.key_catname, obj.getCatname().get(i));
                long val = db.insert(CommonString.cat_master_table, null, values);
                Log.i("79", "val in cattablel " + val);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("Database Exception while Insert Store Data ", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces the subcategory table. Each row also stores its parent category id under key_catid,
     * which getSubCatg filters on together with substatus '1'.
     */
    public void InsertSubcatData(SubCaterGetterSetter obj)
    {
        ContentValues values = new ContentValues();
        db.beginTransaction();
        try
        {
            db.delete(CommonString.subcat_master_table,null, null);
            for(int i=0;i<obj.getSubid().size();i++)
            {
                values.put(CommonString.key_subid, obj.getSubid().get(i));
                values.put(CommonString.key_substatus, obj.getSubstatus().get(i));
                values.put(CommonString.key_suborder, obj.getSuborder().get(i));
                values.put(CommonString.key_subname, obj.getSubname().get(i));
                values.put(CommonString.key_catid, obj.getSubcatid().get(i));
                long val = db.insert(CommonString.subcat_master_table, null, values);
                Log.i("79", "val in subtable " + val);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("Database Exception while Insert Store Data ", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces app_master in one transaction. The appcheck value comes from getAppchecker(), and
     * getApps and getInstApps later split the rows on whether it equals 'true'.
     */
    public void InsertAppdata(AppGetterSetter obj)
    {
        ContentValues values = new ContentValues();
        db.beginTransaction();
        try
        {
            db.delete(CommonString.app_master_table,null, null);
            for(int i=0;i<obj.getAppid().size();i++)
            {
                values.put(CommonString.key_installtext, obj.getInstalltext().get(i));
                values.put(CommonString.key_appcheck, obj.getAppchecker().get(i));
                values.put(CommonString.key_appid, obj.getAppid().get(i));
                values.put(CommonString.key_appname, obj.getAppname().get(i));
                values.put(CommonString.key_packgenmae, obj.getPackgename().get(i));
                values.put(CommonString.key_downloadurl, obj.getDownloadurl().get(i));
                values.put(CommonString.key_logurl, obj.getLogurl().get(i));
                values.put(CommonString.key_installs, obj.getInsatlls().get(i));
                values.put(CommonString.key_size, obj.getSize().get(i));
                values.put(CommonString.key_rating, obj.getRating().get(i));
                values.put(CommonString.key_ratingpts, obj.getRatingpts().get(i));
                values.put(CommonString.key_description, obj.getDescription().get(i));
                values.put(CommonString.key_screnshoturl, obj.getScrenshotturl().get(i));
                // key_installs is put a second time with the same value, and ContentValues keeps
                // one entry per key.
                values.put(CommonString.key_installs, obj.getInsatlls().get(i));
                values.put(CommonString.key_devname, obj.getDevname().get(i));
                values.put(CommonString.key_apptype, obj.getApptype().get(i));
                values.put(CommonString.key_rupee, obj.getAppRupee().get(i));
                values.put(CommonString.key_cat_type, obj.getAppCat().get(i));
                values.put(CommonString.key_cat_ulr, obj.getAppCatUrl().get(i));
                values.put(CommonString.key_info, obj.getAppInfo().get(i));
                long val = db.insert(CommonString.app_master_table, null, values);
                Log.i("79", "val in apptable " + val);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("Database Exception while Insert Store Data ", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Merges apps into app_master_new without clearing it and without a transaction, so rows
     * written before a failure stay. An existing row that the OR IGNORE insert skips keeps its
     * appcheck, for example 'pending', unless the incoming checker is true.
     */
    public void InsertAppdata1(AppGetterSetter obj)
    {
        Cursor cur =null;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        try
        {


            // The puts below sit outside the inner try. A list shorter than getAppid() throws into
            // the outer catch and ends the loop, while a failure inside the inner try only skips
            // that one row.
            for(int i=0;i<obj.getAppid().size();i++)
            {
                values.put(CommonString.key_installtext, obj.getInstalltext().get(i));
                // appcheck is written as 'test' for every row here. The incoming checker is only
                // read into vi, for the update further down.
                values.put(CommonString.key_appcheck,"test" );
                String vi = obj.getAppchecker().get(i);
                values.put(CommonString.key_appid, obj.getAppid().get(i));
                values.put(CommonString.key_appname, obj.getAppname().get(i));
                values.put(CommonString.key_packgenmae, obj.getPackgename().get(i));
                String pkg = obj.getPackgename().get(i);
                values.put(CommonString.key_downloadurl, obj.getDownloadurl().get(i));
                values.put(CommonString.key_logurl, obj.getLogurl().get(i));
                values.put(CommonString.key_installs, obj.getInsatlls().get(i));
                values.put(CommonString.key_size, obj.getSize().get(i));
                values.put(CommonString.key_rating, obj.getRating().get(i));
                values.put(CommonString.key_ratingpts, obj.getRatingpts().get(i));
                values.put(CommonString.key_description, obj.getDescription().get(i));
                values.put(CommonString.key_screnshoturl, obj.getScrenshotturl().get(i));
                values.put(CommonString.key_installs, obj.getInsatlls().get(i));
                values.put(CommonString.key_devname, obj.getDevname().get(i));
                values.put(CommonString.key_apptype, obj.getApptype().get(i));
                values.put(CommonString.key_rupee, obj.getAppRupee().get(i));
                values.put(CommonString.key_cat_type, obj.getAppCat().get(i));
                values.put(CommonString.key_cat_ulr, obj.getAppCatUrl().get(i));
                values.put(CommonString.key_info, obj.getAppInfo().get(i));

                try {
                    // The condition compares the package column with itself, which holds for every
                    // row whose package is not NULL. So this counts those rows in the whole table
                    // rather than looking for this package, and pkgCheck runs the same query.
                    // Example: on an empty table the first app takes the plain insert, and from
                    // the second app on the table has a row, so the OR IGNORE statement is used.
                    cur = db.rawQuery(" SELECT * FROM " + CommonString.app_master_tablenew + " where "+ CommonString.key_packgenmae + " = " + CommonString.key_packgenmae ,null);

                if(cur.getCount()<=0) {
                    db.insert(CommonString.app_master_tablenew, null, values);
                }else {
                    // The 19 bound values must follow the column list in order. appcheck is the
                    // 17th column and gets the literal 'test', so it takes no placeholder.
                    db.execSQL("Insert  OR Ignore INTO " + CommonString.app_master_tablenew + " (" + CommonString.key_installtext + "," + CommonString.key_appid + "," + CommonString.key_appname + "," + CommonString.key_packgenmae + "," + CommonString.key_downloadurl + "," + CommonString.key_logurl + "," + CommonString.key_installs + "," + CommonString.key_size + "," + CommonString.key_rating + "," + CommonString.key_ratingpts + "," + CommonString.key_screnshoturl + "," + CommonString.key_installs + "," + CommonString.key_devname + "," + CommonString.key_apptype + "," + CommonString.key_rupee + "," + CommonString.key_cat_type + "," + CommonString.key_appcheck + "," + CommonString.key_cat_ulr + "," + CommonString.key_description + "," + CommonString.key_info + ")  values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'test',?,?,?)",
                            new Object[]{obj.getInstalltext().get(i), obj.getAppid().get(i), obj.getAppname().get(i), obj.getPackgename().get(i), obj.getDownloadurl().get(i), obj.getLogurl().get(i), obj.getInsatlls().get(i), obj.getSize().get(i), obj.getRating().get(i), obj.getRatingpts().get(i), obj.getScrenshotturl().get(i), obj.getInsatlls().get(i), obj.getDevname().get(i), obj.getApptype().get(i), obj.getAppRupee().get(i), obj.getAppCat().get(i), obj.getAppCatUrl().get(i), obj.getDescription().get(i), obj.getAppInfo().get(i)});

                }
                    cur.close();
                    // vi was read before the insert. A null value makes equalsIgnoreCase throw
                    // into the inner catch after the row has already been written. Any casing of
                    // "true" sets appcheck to 'true'.
                    if(vi.equalsIgnoreCase("true")) {
                        String check = "UPDATE App_masternew SET  appcheck = 'true' where pkg_name = '"+pkg+"'";
                        Cursor c = db.rawQuery("UPDATE " + CommonString.app_master_tablenew + " SET " + CommonString.key_appcheck + " = 'true' where " + CommonString.key_packgenmae + " = ?", new String[]{String.valueOf(pkg)});
                        c.getCount();
                        c.close();
                        Log.d("query", check);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

        } catch (Exception e) {
            Log.d("Database Exception while Insert Store Data ", e.getMessage());
        }
    }
    /**
     * Appends to Temp_tablenew the package name of every app_master row whose package is not NULL,
     * because the column is compared with itself. The SELECT yields one value per row, so
     * Temp_tablenew must have exactly one column. Earlier rows in Temp_tablenew are not removed,
     * errors are only printed, and comparedata reads the result.
     */
    public void copydata(){
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL(" INSERT INTO Temp_tablenew SELECT "+ CommonString.key_packgenmae + " FROM " + CommonString.app_master_table + " where "+ CommonString.key_packgenmae + " = " + CommonString.key_packgenmae);

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns true when Temp_tablenew holds at least one package with no matching pkgname in
     * Temp_tableold. The LEFT JOIN leaves pkgname NULL for unmatched rows, and the WHERE keeps
     * only those. Example: new {a, b} and old {a} give one row, for b, and true; identical sets
     * give false. A query error also yields false.
     */
    public boolean comparedata()
    {
        int count=0;


        try {
            Cursor cursor = db.rawQuery(" Select * FROM Temp_tablenew LEFT JOIN Temp_tableold ON " + CommonString.key_packgenmae + " = pkgname where pkgname IS NULL " ,null);
            count= cursor.getCount();
            cursor.close();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return count>0;

    }

    /**
     * Upserts by id: each app's existing row is deleted and a new one inserted, all in one
     * transaction, so a failure restores every row. Only thirteen distinct columns are written.
     * installtext, appcheck, rupee, category, category URL and info are not put, so the new row
     * gets their column defaults.
     */
    public void InsertAppbyIDdata(AppGetterSetter obj)
    {
        ContentValues values = new ContentValues();
        db.beginTransaction();
        try
        {
            for(int i=0;i<obj.getAppid().size();i++)
            {
                // The delete runs just before each insert, so an app sent twice in one call ends
                // with a single row that carries the later values.
                db.delete(CommonString.app_master_table,CommonString.key_appid+" =?", new String[]{String.valueOf(obj.getAppid().get(i))});
                values.put(CommonString.key_appid, obj.getAppid().get(i));
                values.put(CommonString.key_appname, obj.getAppname().get(i));
                values.put(CommonString.key_packgenmae, obj.getPackgename().get(i));
                values.put(CommonString.key_downloadurl, obj.getDownloadurl().get(i));
                values.put(CommonString.key_logurl, obj.getLogurl().get(i));
                values.put(CommonString.key_installs, obj.getInsatlls().get(i));
                values.put(CommonString.key_size, obj.getSize().get(i));
                values.put(CommonString.key_rating, obj.getRating().get(i));
                values.put(CommonString.key_ratingpts, obj.getRatingpts().get(i));
                values.put(CommonString.key_description, obj.getDescription().get(i));
                values.put(CommonString.key_screnshoturl, obj.getScrenshotturl().get(i));
                values.put(CommonString.key_installs, obj.getInsatlls().get(i));
                values.put(CommonString.key_devname, obj.getDevname().get(i));
                values.put(CommonString.key_apptype, obj.getApptype().get(i));
                long val = db.insert(CommonString.app_master_table, null, values);
                Log.i("79", "val in apptable " + val);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("Database Exception while Insert Store Data ", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Appends device apps in one transaction without clearing the table first; deleteDeviceApps
     * empties it. The loop runs to getAppname().size(), so every other list read here must be at
     * least that long. getDeviceappsInfo later finds a row by package name.
     */
    public void InsertDeviceAppdata(AppGetterSetter obj)
    {
        ContentValues values = new ContentValues();
        db.beginTransaction();
        try
        {
            for(int i=0;i<obj.getAppname().size();i++)
            {
                values.put(CommonString.key_appid, obj.getAppid().get(i));
                values.put(CommonString.key_appname, obj.getAppname().get(i));
                values.put(CommonString.key_apptype, obj.getApptype().get(i));
                values.put(CommonString.key_packgenmae, obj.getPackgename().get(i));
                values.put(CommonString.key_downloadurl, obj.getDownloadurl().get(i));
                values.put(CommonString.key_logurl, obj.getLogurl().get(i));
                values.put(CommonString.key_installs, obj.getInsatlls().get(i));
                values.put(CommonString.key_size, obj.getSize().get(i));
                values.put(CommonString.key_rating, obj.getRating().get(i));
                values.put(CommonString.key_ratingpts, obj.getRatingpts().get(i));
                values.put(CommonString.key_description, obj.getDescription().get(i));
                values.put(CommonString.key_screnshoturl, obj.getScrenshotturl().get(i));
                values.put(CommonString.key_installs, obj.getInsatlls().get(i));
                values.put(CommonString.key_devname, obj.getDevname().get(i));
                long val = db.insert(CommonString.deviceapp_master_table, null, values);
                Log.i("79", "val in deviceapp " + val);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("Database Exception while Insert Store Data ", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds one bookmark row for the id with no duplicate check. checkAppIDExists can be called
     * first, and getBookmarkapps reads ids with DISTINCT, so a repeated id shows once. If the
     * shared db is null, the exception is caught and logged, and nothing is stored.
     */
    public void InsertBookMArkData(String apid)
    {
        ContentValues values = new ContentValues();
        try
        {
            db.beginTransaction();
            values.put(CommonString.key_appid, apid);
            long val = db.insert(CommonString.bookmark_master_table, null, values);
            Log.i("79", "val in bookmark " + val);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Log.d("Database Exception while Insert Store Data ", e.getMessage());
        }
    }
    /**
     * Returns how many bookmark rows carry the id, so any value above 0 means the id is
     * bookmarked. Errors, including a null shared db, yield 0.
     */
    public int checkAppIDExists(String apid) {
        int count = 0;
        try {
            String query = "SELECT * from " + CommonString.bookmark_master_table + " where "
                    + CommonString.key_appid + " = ?";

            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(apid)});
            count = cursor.getCount();
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
    /**
     * Reads base rows with basestatus '1', in baseorder order, and passes each row's four values
     * to the setters of one holder. An empty result leaves the holder untouched, because
     * isAfterLast is true at once on a cursor with no rows. On failure the holder is returned with
     * whatever was set before the error.
     */
    public BaseGetterSetter getBaseMaserData()
    {
        BaseGetterSetter sb=new BaseGetterSetter();
        try{
            Cursor dbcursor = db.rawQuery("SELECT * from " + CommonString.base_master_table + " where "+ CommonString.key_basestatus + " = '1' ORDER BY "+ CommonString.key_baseorder, null);
            if (dbcursor != null) {
                dbcursor.moveToFirst();
                while (dbcursor.isAfterLast() == false)
                {

                    sb.setBaseid(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_baseid)));
                    sb.setBasename(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_basename)));
                    sb.setBasestatus(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_basestatus)));
                    sb.setBaseorder(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_baseorder)));

                    dbcursor.moveToNext();
                }
                dbcursor.close();
            }
        }catch(Exception e)
        {
            Log.e("Exception ", "tara " + e.getMessage());
        }
        return sb;
    }

    /**
     * Walks category rows with catstatus '1', ordered by catorder, in the same way. Besides the
     * four columns, each row also sets one fixed rupee text that does not come from the table, so
     * that value is the same for every category.
     */
    public CaterGetterSetter getCatrMasterData()
    {
        CaterGetterSetter sb=new CaterGetterSetter();
        try{
            Cursor dbcursor = db.rawQuery("SELECT * from " + CommonString.cat_master_table + " where "+ CommonString.key_catstatus + " = '1' ORDER BY "+ CommonString.key_catorder, null);
            if (dbcursor != null) {
                dbcursor.moveToFirst();
                while (dbcursor.isAfterLast() == false)
                {

                    sb.setCatid(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_catid)));
                    sb.setCatname(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_catname)));
                    sb.setCatstatus(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_catstatus)));
                    sb.setCatorder(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_catorder)));
                    sb.setAppRupee("â‚¹ 10");

                    dbcursor.moveToNext();
                }
                dbcursor.close();
            }
        }catch(Exception e)
        {
            Log.d("Exception when fetching Records!!!!!!!!!!!!!!!!!!!!!", e.getMessage());
        }
        return sb;
    }

    /**
     * Two passes: first the distinct bookmarked ids, then one app_master lookup per id. The result
     * is a set of parallel lists in bookmark order, without the ids that app_master no longer has.
     */
    public AppGetterSetter getBookmarkapps()
    {
        AppGetterSetter sb=new AppGetterSetter();
        ArrayList<String> appids = new ArrayList<String>();
        try{
            // The query has no ORDER BY, so the ids, and therefore the result lists, come in
            // whatever order SQLite returns them.
            Cursor dbcursor = db.rawQuery("SELECT DISTINCT " + CommonString.key_appid + " from " + CommonString.bookmark_master_table , null);
            if (dbcursor != null) {
                dbcursor.moveToFirst();
                while (dbcursor.isAfterLast() == false)
                {
                    appids.add(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appid)));
                    dbcursor.moveToNext();
                }
                dbcursor.close();
            }

            for(int i=0;i<appids.size();i++)
            {
                // A fresh cursor for each id is assigned to the same variable, and each one is
                // closed before the next lookup.
                dbcursor = db.rawQuery("SELECT * from " + CommonString.app_master_table + " where "+ CommonString.key_appid + " =?", new String[]{String.valueOf(appids.get(i))});
                // A bookmarked id no longer in app_master finds no row and is skipped.
                if (dbcursor != null && dbcursor.moveToFirst()) {

                    sb.setAppname(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appname)));
                    sb.setAppid(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appid)));
                    sb.setApptype(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_apptype)));
                    sb.setDownloadurl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_downloadurl)));
                    sb.setLogurl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_logurl)));
                    sb.setRatingpts(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_ratingpts)));
                    sb.setRating(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_rating)));
                    sb.setPackgename(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_packgenmae)));
                    sb.setInsatlls(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_installs)));
                    sb.setSize(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_size)));
                    sb.setDescription(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_description)));
                    sb.setScrenshotturl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_screnshoturl)));
                    sb.setDevname(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_devname)));
                    sb.setAppRupee(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_rupee)));
                    sb.setAppCat(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_cat_type)));
                    sb.setAppCatUrl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_cat_ulr)));
                    sb.setAppInfo(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_info)));
                    dbcursor.moveToNext();
                }
                dbcursor.close();
            }
        }catch(Exception e)
        {
            Log.d("Exception when fetching Records!!!!!!!!!!!!!!!!!!!!!", e.getMessage());
        }
        return sb;
    }

    /**
     * Fills the holder from the first device app row with this package name, or returns it empty
     * when none matches. Rows appended twice for one package by InsertDeviceAppdata are not told
     * apart. A null shared db is caught and logged.
     */
    public AppGetterSetter getDeviceappsInfo(String pkgname)
    {
        AppGetterSetter sb=new AppGetterSetter();

        try{
            Cursor dbcursor = db.rawQuery("SELECT * from " + CommonString.deviceapp_master_table + " where "+ CommonString.key_packgenmae + " =?", new String[]{String.valueOf(pkgname)});
            if (dbcursor != null) {
                dbcursor.moveToFirst();
                if (dbcursor.getCount() > 0) {

                    sb.setAppname(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appname)));
                    sb.setAppid(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appid)));
                    sb.setApptype(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_apptype)));
                    sb.setDownloadurl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_downloadurl)));
                    sb.setLogurl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_logurl)));
                    sb.setRatingpts(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_ratingpts)));
                    sb.setRating(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_rating)));
                    sb.setPackgename(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_packgenmae)));
                    sb.setInsatlls(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_installs)));
                    sb.setSize(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_size)));
                    sb.setDescription(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_description)));
                    sb.setScrenshotturl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_screnshoturl)));
                    sb.setDevname(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_devname)));
                    sb.setAppRupee(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_rupee)));
                    sb.setAppCat(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_cat_type)));
                    sb.setAppCatUrl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_cat_ulr)));
                    sb.setAppInfo(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_info)));

                    dbcursor.moveToNext();
                }
            }
            dbcursor.close();
        }catch(Exception e)
        {
            Log.d("Exception when fetching Records!!!!!!!!!!!!!!!!!!!!!", e.getMessage());
        }
        return sb;
    }
    /**
     * Looks up an app by display name and fills sb from the first match. If no app has that name,
     * the empty sb is returned.
     */
    public AppGetterSetter getAppDetails(String name)
    {
        AppGetterSetter sb=new AppGetterSetter();

        try{
            Cursor dbcursor = db.rawQuery("SELECT * from " + CommonString.app_master_table + " where "+ CommonString.key_appname + " =?", new String[]{String.valueOf(name)});
            if (dbcursor != null && dbcursor.moveToFirst()) {

                sb.setAppname(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appname)));
                sb.setApptype(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_apptype)));
                sb.setDownloadurl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_downloadurl)));
                sb.setLogurl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_logurl)));
                sb.setRatingpts(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_ratingpts)));
                sb.setRating(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_rating)));
                sb.setPackgename(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_packgenmae)));
                sb.setInsatlls(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_installs)));
                sb.setSize(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_size)));
                sb.setDescription(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_description)));
                sb.setScrenshotturl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_screnshoturl)));
                sb.setAppid(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appid)));
                sb.setDevname(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_devname)));
                sb.setAppRupee(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_rupee)));
                sb.setAppCat(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_cat_type)));
                sb.setAppCatUrl(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_cat_ulr)));
                sb.setAppInfo(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_info)));
                dbcursor.moveToNext();
            }
            dbcursor.close();
        }catch(Exception e)
        {
            Log.d("Exception when fetching Records!!!!!!!!!!!!!!!!!!!!!", e.getMessage());
        }
        return sb;
    }

    /**
     * Collects each distinct app name from app_master through the holder's name setter. No other
     * field is filled, and two apps with the same name give one entry.
     */
    public AppGetterSetter getAppmaster(){
        AppGetterSetter sb = new AppGetterSetter();
        try {
            Cursor dbcursor = db.rawQuery("SELECT DISTINCT " + CommonString.key_appname + " from " + CommonString.app_master_table, null);
            if (dbcursor != null) {
                dbcursor.moveToFirst();
                while (dbcursor.isAfterLast() == false) {

                    sb.setAppname(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appname)));
                    dbcursor.moveToNext();
                }
                dbcursor.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return sb;

    }

    /**
     * Lists the apps of one group as HashMaps. The flags are checked in the order base, category,
     * subcategory, and the first true one picks the mapping table the id is matched against. Only
     * the base query also drops rows whose appcheck is 'true', and NULL ones too, since NULL !=
     * 'true' is not true. If no flag is true, the cursor stays null, close throws, and the catch
     * returns the empty list.
     */
    public ArrayList getApps(String id,boolean bsecatr,boolean catrid,boolean subcatr)
    {
        ArrayList arraylist=new ArrayList();
        Cursor dbcursor=null;
        // Uses this instance's own connection rather than the shared db, so it does not depend on
        // open().
        SQLiteDatabase db=this.getWritableDatabase();
        try{
            if(bsecatr) {
                dbcursor = db.rawQuery("SELECT * from  " + CommonString.app_master_table + " AM INNER JOIN " + CommonString.base_app_mapping + " MP ON MP.appid = AM.appid where MP." + CommonString.key_baseid + "=? AND " +  CommonString.key_appcheck +"!='true' ORDER BY MP.App_order", new String[]{String.valueOf(id)});
                int count = dbcursor.getCount();
            }
            else if(catrid)
            {
                dbcursor = db.rawQuery("SELECT * from  " + CommonString.app_master_table + " AM INNER JOIN " + CommonString.cat_app_mapping + " MP ON MP.appid = AM.appid where MP." + CommonString.key_catid + " =? ORDER BY MP.App_order", new String[]{String.valueOf(id)});

            }
            else if(subcatr)
            {
                dbcursor = db.rawQuery("SELECT * from  " + CommonString.app_master_table + " AM INNER JOIN " + CommonString.subcat_app_mapping + " MP ON MP.appid = AM.appid where MP." + CommonString.key_subid + " =? ORDER BY MP.App_order", new String[]{String.valueOf(id)});
            }

            if (dbcursor != null)
            {
                dbcursor.moveToFirst();
                while (dbcursor.isAfterLast() == false)
                {
                    // A row is kept only when its package is absent from InstalledAppList.
                    // Example: a base group with apps A and B, where B's package is in the list,
                    // returns one map, for A.
                    if(!CommonString.InstalledAppList.contains(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_packgenmae))))
                    {
                        // The map keys are fixed strings that callers read by name. The rupee
                        // value is stored as "key_rupee" here but as "key_point" in getAllApp.
                        HashMap map=new HashMap();
                        map.put("key_appcheck",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appcheck)));
                        map.put("key_appname",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appname)));
                        map.put("key_appid",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appid)));
                        map.put("key_apptype",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_apptype)));
                        map.put("key_downloadurl",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_downloadurl)));
                        map.put("key_logurl",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_logurl)));
                        map.put("key_ratingpts",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_ratingpts)));
                        map.put("key_rating",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_rating)));
                        map.put("key_packgenmae",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_packgenmae)));
                        map.put("key_installs",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_installs)));
                        map.put("key_size",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_size)));
                        map.put("key_description",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_description)));
                        map.put("key_screnshoturl",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_screnshoturl)));
                        map.put("key_devname",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_devname)));
                        map.put("key_rupee",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_rupee)));
                        map.put("key_cat",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_cat_type)));
                        map.put("key_cat_url",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_cat_ulr)));
                        map.put("key_info",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_info)));
                        map.put("key_installtext",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_installtext)));
                        arraylist.add(map);
                    }
                    dbcursor.moveToNext();
                }

            }
            dbcursor.close();
        }
        catch (Exception e)
        {
            Log.d("Exception when fetching Records!!!!!!!!!!!!!!!!!!!!!", e.getMessage());
        }
        return arraylist;

    }

    /**
     * Counts app_master_new rows with a non-NULL package, since the package column is compared
     * with itself. InsertAppdata1 uses the same count to choose between a plain insert and INSERT
     * OR IGNORE, so 0 here means that path would take the plain insert.
     */
    public int pkgCheck(){
        SQLiteDatabase db = this.getWritableDatabase();
        int statuscount =0;
        try{
            Cursor cur =db.rawQuery(" SELECT * FROM " + CommonString.app_master_tablenew + " where "+ CommonString.key_packgenmae + " = " + CommonString.key_packgenmae ,null);
            statuscount = cur.getCount();
            cur.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return statuscount;
    }

    /**
     * Reads app_master_new rather than app_master. The base branch ignores id and lists every row
     * marked 'pending', the mark updateAppmaster sets. The category and subcategory branches join
     * that table with their mapping and do not filter appcheck. Unlike getApps, a row is kept only
     * when its package is in CommonString.InstalledAppList1.
     */
    public ArrayList getPendingApps(String id,boolean bsecatr,boolean catrid,boolean subcatr)
    {
        ArrayList arrayListpend = new ArrayList();
        Cursor dbcursor1 =null;
        try {
            if (bsecatr) {
                String test = "pending";
                dbcursor1 = db.rawQuery("SELECT * from  " + CommonString.app_master_tablenew+ " where " +  CommonString.key_appcheck +"= '"+test+"'" + " AND appcheck != 'true'", null);
                int count1 = dbcursor1.getCount();
            } else if (catrid) {
                dbcursor1 = db.rawQuery("SELECT * from  " + CommonString.app_master_tablenew + " AM INNER JOIN " + CommonString.cat_app_mapping + " MP ON MP.appid = AM.appid where MP." + CommonString.key_catid + " =? ORDER BY MP.App_order", new String[]{String.valueOf(id)});

            } else if (subcatr) {
                dbcursor1 = db.rawQuery("SELECT * from  " + CommonString.app_master_tablenew + " AM INNER JOIN " + CommonString.subcat_app_mapping + " MP ON MP.appid = AM.appid where MP." + CommonString.key_subid + " =? ORDER BY MP.App_order", new String[]{String.valueOf(id)});
            }

            if (dbcursor1 != null) {
                dbcursor1.moveToFirst();
                int count = dbcursor1.getCount();
                while (dbcursor1.isAfterLast() == false) {
                    // Example: rows P1 and P2 are both 'pending' and only P1's package is in
                    // InstalledAppList1, so the base branch returns one map, for P1.
                    if (CommonString.InstalledAppList1.contains(dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_packgenmae)))) {
                        HashMap map = new HashMap();
                        map.put("key_appcheck", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_appcheck)));
                        map.put("key_appname", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_appname)));
                        map.put("key_appid", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_appid)));
                        map.put("key_apptype", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_apptype)));
                        map.put("key_downloadurl", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_downloadurl)));
                        map.put("key_logurl", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_logurl)));
                        map.put("key_ratingpts", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_ratingpts)));
                        map.put("key_rating", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_rating)));
                        map.put("key_packgenmae", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_packgenmae)));
                        map.put("key_installs", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_installs)));
                        map.put("key_size", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_size)));
                        map.put("key_description", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_description)));
                        map.put("key_screnshoturl", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_screnshoturl)));
                        map.put("key_devname", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_devname)));
                        map.put("key_rupee", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_rupee)));
                        map.put("key_cat", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_cat_type)));
                        map.put("key_cat_url", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_cat_ulr)));
                        map.put("key_info", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_info)));
                        map.put("key_installtext", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_installtext)));
                        arrayListpend.add(map);
                    }
                    dbcursor1.moveToNext();
                }

            }
            dbcursor1.close();
        }
        catch (Exception e){
            Log.d("Exception when fetching Records!!!!!!!!!!!!!!!!!!!!!", e.getMessage());
        }
        return arrayListpend;

    }
    /**
     * Works like getApps but on the shared db. The base branch keeps only rows whose appcheck is
     * exactly 'true', while the category and subcategory branches run the same joins as getApps
     * with no appcheck filter. Packages in InstalledAppList are skipped, and with no flag set the
     * null cursor ends in the catch and the list comes back empty.
     */
    public ArrayList getInstApps(String id,boolean bsecatr,boolean catrid,boolean subcatr)
    {
        ArrayList arrayListpend = new ArrayList();
        Cursor dbcursor1 =null;
        try {

            if (bsecatr) {
                // Example: in one base group, an app with appcheck 'true' appears here and not in
                // getApps, while one with 'test' appears only in getApps.
                dbcursor1 = db.rawQuery("SELECT * from  " + CommonString.app_master_table + " AM INNER JOIN " + CommonString.base_app_mapping + " MP ON MP.appid = AM.appid where MP." + CommonString.key_baseid + "=? AND " +  CommonString.key_appcheck +"="+"'true'" + " ORDER BY MP.App_order", new String[]{String.valueOf(id)});
            } else if (catrid) {
                dbcursor1 = db.rawQuery("SELECT * from  " + CommonString.app_master_table + " AM INNER JOIN " + CommonString.cat_app_mapping + " MP ON MP.appid = AM.appid where MP." + CommonString.key_catid + " =? ORDER BY MP.App_order", new String[]{String.valueOf(id)});

            } else if (subcatr) {
                dbcursor1 = db.rawQuery("SELECT * from  " + CommonString.app_master_table + " AM INNER JOIN " + CommonString.subcat_app_mapping + " MP ON MP.appid = AM.appid where MP." + CommonString.key_subid + " =? ORDER BY MP.App_order", new String[]{String.valueOf(id)});
            }

            if (dbcursor1 != null) {
                dbcursor1.moveToFirst();
                while (dbcursor1.isAfterLast() == false) {
                    if(!CommonString.InstalledAppList.contains(dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_packgenmae)))) {
                        HashMap map = new HashMap();
                        map.put("key_appcheck", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_appcheck)));
                        map.put("key_appname", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_appname)));
                        map.put("key_appid", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_appid)));
                        map.put("key_apptype", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_apptype)));
                        map.put("key_downloadurl", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_downloadurl)));
                        map.put("key_logurl", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_logurl)));
                        map.put("key_ratingpts", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_ratingpts)));
                        map.put("key_rating", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_rating)));
                        map.put("key_packgenmae", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_packgenmae)));
                        map.put("key_installs", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_installs)));
                        map.put("key_size", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_size)));
                        map.put("key_description", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_description)));
                        map.put("key_screnshoturl", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_screnshoturl)));
                        map.put("key_devname", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_devname)));
                        map.put("key_rupee", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_rupee)));
                        map.put("key_cat", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_cat_type)));
                        map.put("key_cat_url", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_cat_ulr)));
                        map.put("key_info", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_info)));
                        map.put("key_installtext", dbcursor1.getString(dbcursor1.getColumnIndexOrThrow(CommonString.key_installtext)));
                        arrayListpend.add(map);
                    }
                    dbcursor1.moveToNext();
                }

            }
            dbcursor1.close();
        }
        catch (Exception e){
            Log.d("Exception when fetching Records!!!!!!!!!!!!!!!!!!!!!", e.getMessage());
        }
        return arrayListpend;

    }
    /**
     * Returns the subcategories of one category whose stored parent id equals id and whose
     * substatus is '1', ordered by suborder. The parent id itself is not copied into the holder,
     * and no match leaves the holder empty.
     */
    public SubCaterGetterSetter getSubCatg(String id)
    {
        SubCaterGetterSetter sb=new SubCaterGetterSetter();
        try{
            Cursor dbcursor = db.rawQuery("SELECT * from " + CommonString.subcat_master_table + " where "+ CommonString.key_catid + " =? AND "+CommonString.key_substatus+" = '1' ORDER BY "+CommonString.key_suborder, new String[]{String.valueOf(id)});
            if (dbcursor != null) {
                dbcursor.moveToFirst();
                while (dbcursor.isAfterLast() == false)
                {
                    sb.setSubid(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_subid)));
                    sb.setSubname(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_subname)));
                    sb.setSuborder(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_suborder)));
                    sb.setSubstatus(dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_substatus)));

                    dbcursor.moveToNext();
                }
                dbcursor.close();
            }
        }catch(Exception e)
        {
            Log.d("Exception when fetching Records!!!!!!!!!!!!!!!!!!!!!", e.getMessage());
        }
        return sb;
    }
    /**
     * Returns every app_master row as a map, with no status or installed-package filter. The keys
     * match getApps except that the rupee column is stored under "key_point", so a caller
     * switching between the two must read a different key. On an empty table the getCount check
     * skips the loop and an empty list is returned.
     */
    public ArrayList getAllApp()
    {
        ArrayList arraylist=new ArrayList();
        try{
            Cursor dbcursor = db.rawQuery("SELECT * from " + CommonString.app_master_table, null);
            if (dbcursor != null) {
                dbcursor.moveToFirst();
                if(dbcursor.getCount()>0)
                {
                    while (dbcursor.isAfterLast() == false)
                    {
                        HashMap map=new HashMap();
                        map.put("key_appcheck",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appcheck)));
                        map.put("key_appname",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appname)));
                        map.put("key_appid",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_appid)));
                        map.put("key_apptype",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_apptype)));
                        map.put("key_downloadurl",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_downloadurl)));
                        map.put("key_logurl",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_logurl)));
                        map.put("key_ratingpts",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_ratingpts)));
                        map.put("key_rating",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_rating)));
                        map.put("key_packgenmae",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_packgenmae)));
                        map.put("key_installs",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_installs)));
                        map.put("key_size",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_size)));
                        map.put("key_description",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_description)));
                        map.put("key_screnshoturl",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_screnshoturl)));
                        map.put("key_devname",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_devname)));
                        map.put("key_point",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_rupee)));
                        map.put("key_cat",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_cat_type)));
                        map.put("key_cat_url",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_cat_ulr)));
                        map.put("key_info",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_info)));
                        map.put("key_installtext",dbcursor.getString(dbcursor.getColumnIndexOrThrow(CommonString.key_installtext)));
                        arraylist.add(map);
                        dbcursor.moveToNext();
                    }
                }
            }
            dbcursor.close();
        }catch(Exception e)
        {
            Log.d("Exception when fetching Records!!!!!!!!!!!!!!!!!!!!!", e.getMessage());
        }
        return arraylist;
    }
}
