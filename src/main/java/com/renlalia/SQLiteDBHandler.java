/*
 * An SQLiteOpenHelper for the OSGMDB database with three tables: a saved login, offline settings
 * and offline periods. onCreate builds all three tables, and a version bump drops and rebuilds
 * them empty. The login and setting tables are handled as single-row stores: reads take the first
 * row, and updates have no WHERE clause, so they change every row. The period table holds many
 * rows, keyed by description and filtered by dimension.
 */
package com.renlalia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SQLiteDBHandler extends SQLiteOpenHelper {

    /**
     * Raising this number runs onUpgrade on existing installs, which wipes every stored login,
     * setting and period.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "OSGMDB";

    private static final String TABLE_NAME = "LoginForm";
    private static final String KEY_ID = "id";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REMEMBERME = "rememberme";
    /**
     * This order fixes the cursor indexes 0 to 3 that getLoginFormData reads.
     */
    private static final String[] COLUMNS = {KEY_ID,KEY_USERNAME,KEY_PASSWORD,KEY_REMEMBERME};

    private static final String SETTING_TABLE_NAME = "sys_setting";
    private static final String SETTING_KEY_ID = "id";
    private static final String SETTING_KEY_LANGUAGE = "language";
    private static final String SETTING_KEY_KEYBOARD_STATUS = "keyboardstatus";
    private static final String SETTING_KEY_STATUS = "status";
    private static final String [] SETTING_COLUMNS = {SETTING_KEY_ID, SETTING_KEY_LANGUAGE, SETTING_KEY_KEYBOARD_STATUS, SETTING_KEY_STATUS};


    private static final String PERIOD_TABLE_NAME = "sys_period";
    private static final String PERIOD_KEY_ID = "id";
    private static final String PERIOD_KEY_DESCRIPTION = "description";
    private static final String PERIOD_KEY_DIMENSION = "dimension";
    private static final String PERIOD_KEY_TYPE = "periodtype";
    private static final String PERIOD_KEY_STATUS = "status";
    /**
     * This order fixes the indexes 0 to 4 used in getAllOfflinePeriodItems.
     * getAllOfflinePeriodDescription reads index 1, the description.
     */
    private static final String [] PERIOD_COLUMNS = {PERIOD_KEY_ID, PERIOD_KEY_DESCRIPTION, PERIOD_KEY_DIMENSION,PERIOD_KEY_TYPE, PERIOD_KEY_STATUS};

    public SQLiteDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String DATABASE_TABLE = "CREATE TABLE "+TABLE_NAME+" ( " +
                KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_USERNAME+" TEXT, "+
                KEY_PASSWORD+" TEXT, "+
                KEY_REMEMBERME+" INTEGER )";
        sqLiteDatabase.execSQL(DATABASE_TABLE);

        DATABASE_TABLE = "CREATE TABLE "+SETTING_TABLE_NAME+" ( " +
                SETTING_KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                SETTING_KEY_LANGUAGE+" TEXT, "+
                SETTING_KEY_KEYBOARD_STATUS+" INTEGER, "+
                SETTING_KEY_STATUS+" INTEGER )";
        sqLiteDatabase.execSQL(DATABASE_TABLE);

        DATABASE_TABLE = "CREATE TABLE "+PERIOD_TABLE_NAME+" ( " +
                PERIOD_KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                PERIOD_KEY_DESCRIPTION+" TEXT, "+
                PERIOD_KEY_DIMENSION+" INTEGER, "+
                PERIOD_KEY_TYPE+" INTEGER, "+
                PERIOD_KEY_STATUS+" INTEGER )";
        sqLiteDatabase.execSQL(DATABASE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // The old and new version numbers are ignored. Every upgrade drops all three tables and
        // recreates them empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ SETTING_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ PERIOD_TABLE_NAME);

        this.onCreate(sqLiteDatabase);
    }

    /**
     * Removes every row of the login table. After this, getLoginFormData returns an item that no
     * setter has filled.
     */
    public void deleteOne() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_NAME);
        db.close();
    }


    /**
     * The id argument is not used in the query. It returns whichever row the cursor gives first. A
     * NULL id or rememberme makes Integer.parseInt throw.
     */
    public LoginFormItem getLoginFormData(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME,COLUMNS,null,null,null,null,null,null);
        LoginFormItem item = new LoginFormItem();
        if(cursor!=null && cursor.moveToFirst()){
            item.setId(Integer.parseInt(cursor.getString(0)));
            item.setUsername(cursor.getString(1));
            item.setPassword(cursor.getString(2));
            item.setRememberme(Integer.parseInt(cursor.getString(3)));
        }
        if(cursor!=null){
            cursor.close();
        }
        return item;
    }

    /**
     * Always inserts a new row, so repeated calls pile up rows while getLoginFormData reads only
     * one of them. Use deleteOne first or updateLoginFormData instead.
     */
    public void addLoginFormData(LoginFormItem item){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_USERNAME,item.getUsername());
        values.put(KEY_PASSWORD,item.getPassword());
        values.put(KEY_REMEMBERME,item.getRememberme());
        db.insert(TABLE_NAME,null,values);
        db.close();
    }

    public int updateLoginFormData(LoginFormItem item){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_USERNAME,item.getUsername());
        values.put(KEY_PASSWORD,item.getPassword());
        values.put(KEY_REMEMBERME,item.getRememberme());
        // With no WHERE clause this rewrites every login row. It returns 0 when the table is
        // empty, and then the caller must insert instead.
        int i = db.update(
                TABLE_NAME,
                values, //columns/values
                null,
                null);
        db.close();
        return i;
    }

    /**********************For Offline Setting**************/

    public void deleteAllOfflineSettingItem() {
        SQLiteDatabase db = this.getWritableDatabase();
         db.execSQL("delete from " + SETTING_TABLE_NAME);
        db.close();
    }

    /**
     * Updates the keyboard status on every setting row. It returns true if at least one row
     * changed and false when no setting row exists yet.
     */
    public boolean updateOfflineKeyboardStatus(int keyboardstatus) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(SETTING_KEY_KEYBOARD_STATUS, keyboardstatus);

        return db.update(SETTING_TABLE_NAME, cv, null, null) > 0;
    }
    public boolean updateOfflineLanguage(String language) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(SETTING_KEY_LANGUAGE, language);
        return db.update(SETTING_TABLE_NAME, cv, null, null) > 0;
    }

    /**
     * Inserts without checking for an existing row, so calling it twice leaves two settings rows.
     */
    public void addOfflineSettingData(OfflineSettingItem item){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SETTING_KEY_LANGUAGE,item.getLanguage());
        values.put(SETTING_KEY_KEYBOARD_STATUS,item.getKeyboardstatus());
        values.put(SETTING_KEY_STATUS,item.getStatus());
        db.insert(SETTING_TABLE_NAME,null,values);
        db.close();
    }

    /**
     * Like getLoginFormData, it ignores id, reads only the first row, and returns an unfilled item
     * when the table is empty.
     */
    public OfflineSettingItem getOfflineSettingData(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(SETTING_TABLE_NAME,SETTING_COLUMNS,null,null,null,null,null,null);
        OfflineSettingItem item = new OfflineSettingItem();
        if(cursor!=null && cursor.moveToFirst()){
            item.setId(Integer.parseInt(cursor.getString(0)));
            item.setLanguage(cursor.getString(1));
            item.setKeyboardstatus(Integer.parseInt(cursor.getString(2)));
            item.setStatus(Integer.parseInt(cursor.getString(3)));
        }
        if(cursor!=null){
            cursor.close();
        }
        return item;
    }
    /**
     * Returns every settings row in cursor order, or an empty list when moveToFirst finds no rows.
     */
    public List<OfflineSettingItem> getAllOfflineSettingItems() {
        List<OfflineSettingItem> items = new LinkedList<OfflineSettingItem>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(SETTING_TABLE_NAME,SETTING_COLUMNS,null,null,null,null,null,null);
        OfflineSettingItem item = null;
        if(cursor.moveToFirst()){
            do{
                item = new OfflineSettingItem();
                item.setId(Integer.parseInt(cursor.getString(0)));
                item.setLanguage(cursor.getString(1));
                item.setKeyboardstatus(Integer.parseInt(cursor.getString(2)));
                item.setStatus(Integer.parseInt(cursor.getString(3)));

                items.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /**********************For Offline Period**************/
    public void deleteAllOfflinePeriodItem() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + PERIOD_TABLE_NAME);
        db.close();
    }

    /**
     * Deletes the period rows whose description equals the argument. It returns true only if at
     * least one row was removed.
     */
    public boolean deleteOfflinePeriodItem(String strDescription) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(PERIOD_TABLE_NAME,
                PERIOD_KEY_DESCRIPTION + "=?",
                strDescription == null ? null : new String[]{strDescription}) > 0;
    }

    /**
     * Has no WHERE clause, so every period row gets the same description.
     */
    public boolean updateOfflinePeriodItem(String strDescription) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(PERIOD_KEY_DESCRIPTION, strDescription);
        return db.update(PERIOD_TABLE_NAME, cv, null, null) > 0;
    }

    public void addOfflinePeriodData(OfflinePeriodItem item){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PERIOD_KEY_DESCRIPTION,item.getDescription());
        values.put(PERIOD_KEY_DIMENSION,item.getDimension());
        values.put(PERIOD_KEY_TYPE,item.getPeriodtype());
        values.put(PERIOD_KEY_STATUS,item.getStatus());
        db.insert(PERIOD_TABLE_NAME,null,values);
        db.close();
    }

    /**
     * Filters on the dimension column, passing the value as text; dimension 2 becomes the argument
     * "2". Only the description column is collected, in cursor order.
     */
    public List<String> getAllOfflinePeriodDescription(int dimension) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(PERIOD_TABLE_NAME, PERIOD_COLUMNS, PERIOD_KEY_DIMENSION + "=?", new String[]{String.valueOf(dimension)}, null, null, null, null);
        List<String> items = new ArrayList<String>();
        if(cursor.moveToFirst()){
            do{
                items.add(cursor.getString(1));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /**
     * Builds a full OfflinePeriodItem for each row. A NULL numeric column makes Integer.parseInt
     * throw.
     */
    public List<OfflinePeriodItem> getAllOfflinePeriodItems(int dimension) {
        List<OfflinePeriodItem> items = new LinkedList<OfflinePeriodItem>();
        String strDimension = String.valueOf(dimension);
        SQLiteDatabase db = this.getReadableDatabase();

        // The query has no selection, so this reads every row of the period table.
        Cursor cursor = db.query(PERIOD_TABLE_NAME, PERIOD_COLUMNS,null,null,null,null,null,null);
        OfflinePeriodItem item = null;
        if(cursor.moveToFirst()){
            do{
                item = new OfflinePeriodItem();
                item.setId(Integer.parseInt(cursor.getString(0)));
                item.setDescription(cursor.getString(1));
                item.setDimension(Integer.parseInt(cursor.getString(2)));
                item.setPeriodtype(Integer.parseInt(cursor.getString(3)));
                item.setStatus(Integer.parseInt(cursor.getString(4)));
                items.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return items;
    }
}
