/*
 * Stores text log entries as rows of a SQLite table "log" with columns _id and msg, using a
 * database handle opened once in the constructor. Single rows are added, updated or deleted by id.
 * A bounded batch is read back as LogModel objects through queryCursor, and can then be removed by
 * passing those models to the list form of delete.
 */
package com.lorlebex.lorrarel_annotations.uitls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lorlebex.lorrarel_annotations.uitls.model.LogModel;

import java.util.ArrayList;

public class DBManager {

    /**
     * Shared instance, built lazily by getInstance; the field has the same name as the class.
     */
    private static DBManager DBManager;

    public DBManager(Context context) {
        this.db = DBHelper.getOpenedDB(context);
    }

    private SQLiteDatabase db;

    public static DBManager getInstance(Context context){
        if(DBManager==null){
            DBManager = new DBManager(context.getApplicationContext());
        }
        return DBManager;
    }
    /**
     * add text log
     *
     * @param logModel
     */
    public void add(LogModel logModel) {
        db.beginTransaction();
        try {
            // Positional insert: the table must have exactly two columns in this order, with null
            // given for _id and the message bound as a parameter.
            db.execSQL("insert into log values (null, ?)", new Object[]{logModel.msg});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * delete text by id
     *
     * @param id
     */
    public void delete(int id) {
        db.delete("log", "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * clear all information
     */
    public void clear() {
        // An empty where clause adds no WHERE, so every row is removed.
        db.delete("log", "", new String[]{});
    }

    /**
     * update text log by id
     *
     * @param _id
     * @param log
     */
    public void update(int _id, LogModel log) {
        ContentValues cv = new ContentValues();
        cv.put("msg", log.msg);
        db.update("log", cv, "_id = ?", new String[]{String.valueOf(_id)});
    }

    /**
     * query logs, at most limit rows
     *
     * @return ArrayList<LogModel>
     */
    public ArrayList<LogModel> query(int limit) {
        ArrayList<LogModel> logList = new ArrayList<LogModel>();
        // There is no ORDER BY, so SQLite's scan order decides which rows fill the limit; query(3)
        // returns at most three entries.
        Cursor c = queryCursor("log", limit);
        while (c.moveToNext()) {
            LogModel log = new LogModel();
            log._id = c.getInt(c.getColumnIndex("_id"));
            log.msg = c.getString(c.getColumnIndex("msg"));
            logList.add(log);
        }
        c.close();
        return logList;
    }

    public void delete(ArrayList<LogModel> logModels) {
        String[] ids = new String[logModels.size()];
        for (int i = 0; i < logModels.size(); i++) {
            ids[i] = String.valueOf(logModels.get(i).get_id());
        }
        // Ids are plain numbers, so joining them is enough: ids 4, 7 and 9 give "DELETE FROM log
        // WHERE _id IN (4, 7, 9);".
        String args = TextUtils.join(", ", ids);
        db.execSQL(String.format("DELETE FROM log WHERE _id IN (%s);", args));
    }

    /**
     * query rows of a table, at most limit rows
     *
     * @return Cursor
     */
    public Cursor queryCursor(String tableName, int limit) {
        return db.rawQuery("select * from " + tableName+" limit "+limit, null);
    }

}
