/*
 * Sends tagged messages to the Android log, stores each one through DBManager, and lets callers
 * read or delete a batch of stored rows. init must run first; until then writes are dropped and
 * reads fail on the null manager.
 */
package com.lorlebex.lorrarel_annotations.uitls;

import android.content.Context;
import android.util.Log;

import com.lorlebex.lorrarel_annotations.uitls.model.LogModel;

import java.util.ArrayList;

public class RLog {

    private static DBManager dbManager;
    /**
     * Starts false, so d, e and i do nothing unless it is set to true.
     */
    private static boolean isDebug = false;


    private static RLog log;

    public static RLog getLog() {
        if (log != null) {
            return log;
        }
        return log = new RLog();
    }

    public static void init(Context context){
        dbManager =new DBManager(context);
        log =new RLog();
    }

    public void d(String tag, String msg) {
        if (isDebug) {
            if (msg == null) {
                return;
            }
            Log.d(tag, msg);
            writeLog(msg);
        }
    }


    public void e(String tag, String msg) {
        if (isDebug) {
            if (msg == null) {
                return;
            }
            Log.e(tag, msg);
            writeLog(msg);
        }
    }

    public void i(String tag, String msg) {
        if (isDebug) {
            if (msg == null) {
                return;
            }
            Log.i(tag, msg);
            writeLog(msg);
        }
    }

    public void writeLog(String msg) {
        if (isDebug) {
            Log.i(RLog.class.getSimpleName(), msg);
        }
        // The message is stored even when isDebug is false; only the extra Log.i call depends on
        // it.
        insertLog(msg);
    }


    public void insertLog(String msg){
        LogModel model =new LogModel();
        model.msg =msg;
        if(dbManager!=null)dbManager.add(model);
    }

    public String getLogPointFile(int numberLine){
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<LogModel> logModels = dbManager.query(numberLine);
        for(int i=0;i<logModels.size();i++){
            // Each message is followed by a blank line, so two rows give "a\n\nb\n\n".
            stringBuilder.append(logModels.get(i).getMsg()).append("\n\n");
        }
        return stringBuilder.toString();
    }
    public void detLogPoint(int numberLine){
        // Runs the same query as getLogPointFile, so passing the same count targets the batch just
        // read.
        ArrayList<LogModel> logModels = dbManager.query(numberLine);
        dbManager.delete(logModels);
    }




}
