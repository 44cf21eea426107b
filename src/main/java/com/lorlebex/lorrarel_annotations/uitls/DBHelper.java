/*
 * Opens the log database file rlog.db at version 1 and creates its log table when the file is new.
 * The constructor is private, so getOpenedDB is the only way in, and each call builds a new helper
 * and returns its writable database.
 */
package com.lorlebex.lorrarel_annotations.uitls;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the log database, whose table log holds (_id, msg) in that order.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "rlog.db";
    private static final int DB_VERSION = 1;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static SQLiteDatabase getOpenedDB(Context context) {
        return new DBHelper(context).getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this only when the file is first created. IF NOT EXISTS keeps the
        // statement harmless if the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS log (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
