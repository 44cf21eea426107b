/*
 * Writes log messages both to Android logcat and to a per-run text file under the app's external
 * cache directory, and also dumps the logcat buffer once into a companion file. Each public level
 * method logs to logcat, then goes through writeLog and log to writelog. On first use, writelog
 * builds the shared static file paths, then appends one timestamped line per call. The paths are
 * kept in volatile statics and built from the class-load time in today, so one process run writes
 * to a single pair of files.
 */
package com.syvazo.dssupport.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.syvazo.dssupport.msctlib.DSSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class FileLog {

    private static final String TAG           = "FileLog";
    private static volatile String mLogPath      = null;
    private static volatile String mSystemLogPath      = null;
    /**
     * Captured once at class load and used to name the log files, so every file written in one
     * process run carries the same timestamp.
     */
    private static final Date   today         = new Date();
    /**
     * Gates every public logging method; when false, nothing reaches logcat or the file.
     */
    private static boolean enabled = true;

    public static void d(String moduleName, String info) {
        if (enabled) {
            // A null info shows as an empty logcat message, but the file still gets "module:null"
            // because string concatenation turns null into that text; e, w and v behave the same.
            Log.d(moduleName, info == null ? "" : formatMsg(moduleName, info));
            writeLog(moduleName + ":" + formatMsg(moduleName, info));
        }
    }

    public static void e(String moduleName, String info) {
        if (enabled) {
            Log.e(moduleName, info == null ? "" : formatMsg(moduleName, info));
            writeLog(moduleName + ":" + formatMsg(moduleName, info));
        }
    }

    public static void w(String moduleName, String info) {
        if (enabled) {
            Log.w(moduleName, info == null ? "" : formatMsg(moduleName, info));
            writeLog(moduleName + ":" + formatMsg(moduleName, info));
        }
    }

    public static void v(String moduleName, String info) {
        if (enabled) {
            Log.v(moduleName, info == null ? "" : formatMsg(moduleName, info));
            writeLog(moduleName + ":" + formatMsg(moduleName, info));
        }
    }

    public static void i(String moduleName, String info) {
        if (enabled) {
            // Unlike the other levels, a null message is dropped entirely here, and the file line
            // puts tabs rather than a colon between module and message.
            if (info == null) {
                return;
            }
            Log.i(moduleName, formatMsg(moduleName, info));
            writeLog(moduleName + "\t\t" + formatMsg(moduleName, info));
        }
    }

    public static void log(String moduleName, String info) {
        // Empty or null info is skipped, and a missing module name falls back to TAG.
        if (enabled && !TextUtils.isEmpty(info)) {
            String tag = TextUtils.isEmpty(moduleName) ? TAG : moduleName;
            writelog(tag, info);
        }
    }

    private static void writeLog(String info) {
        // Always passes TAG, so a file line from the level methods reads "<timestamp>\tFileLog
        // module:message".
        log(TAG, info);
    }

    private static String formatMsg(String moduleName, String info) {
        return info;
    }

    private static String getCurrentProcessName() {
        String processName = "";
        // Matches this process by pid among the running ones; returns an empty string when none
        // matches or when the lookup throws.
        int p = android.os.Process.myPid();
        try {
            Context mContext = DSSDK.getInstance().getApplication();
            ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == p) {
                    processName = processInfo.processName;
                    return processName;
                }
            }
        } catch (Exception e) {
            android.util.Log.w(TAG, e.getMessage());
        }
        return processName;
    }

    private static String getStackTrace1() {
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        StringBuffer str = new StringBuffer();
        // The first two frames are skipped; with a 20-frame stack, count is 8 and frames 2 to 7
        // are appended, so six lines at most.
        int count = Math.min(8, st.length);
        for (int i = 0; i < count - 2; i++) {
            str.append("\u2551 ").append(st[i + 2].toString());
            str.append("\r\n");
        }
        return str.toString();

    }

    private static void writelog(String tag, String msg) {
        // Paths are set up once; if the context or the external cache directory is unavailable,
        // the exception leaves mLogPath null, this message is not written, and the next call tries
        // again.
        if (mLogPath == null) {
            try {
                Context ctx = DSSDK.getInstance().getApplication();
                String cacheRootPath = ctx.getExternalCacheDir().getAbsolutePath();
                String path = cacheRootPath + File.separator + "logs" + File.separator + formatDate(today, "yyyy-MM-dd_HH_mm_ss_SSS");
                mLogPath = path + ".log";
                mSystemLogPath = path + "_sys.log";
                // Reached only on the call that sets the paths, so the logcat dump normally runs
                // once per process run.
                getSystemLog();
            } catch (Exception e) {
                android.util.Log.w(TAG, "EMPTY CONTEXT");
            }
        }
        if (!TextUtils.isEmpty(mLogPath)) {
            writeLog(mLogPath, tag + "  " + msg);
        }
    }

    private static void getSystemLog(){

        if(TextUtils.isEmpty(mSystemLogPath))
            return;

        // Dump the current logcat buffer into the system log file on a background thread
        new Thread(()-> {
            java.lang.Process p = null;
            try {
                Log.i("wp start", "wp start");
                // logcat -d prints the current buffer and exits, so the read loop ends at end of
                // stream instead of blocking.
                p = Runtime.getRuntime().exec("logcat -d");
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {

                    String line;
                    while ((line =bufferedReader.readLine()) != null) {
                        // Each logcat line gets its own timestamp prefix, and the file is reopened
                        // for every line.
                        writeLog(mSystemLogPath , line );
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.i("wp error", e.toString());
            } finally {
                if (p != null) {
                    p.destroy();
                }
            }

        }).start();
    }

    private static void writeLog(String filePath, String msg) {
        StringBuffer sb = new StringBuffer();
        sb.append(formatDate(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
        sb.append("\t");
        sb.append(msg);
        appendLog(filePath, sb.toString());
    }

    private static String formatDate(Date date, String format) {
        // A new formatter is made per call because SimpleDateFormat instances are not thread-safe,
        // and logging also comes from the dump thread.
        SimpleDateFormat formater = new SimpleDateFormat(format);
        return formater.format(date);
    }

    private static void appendLog(String filePath, String msg) {
        if (openOrCreateLogFile(filePath)) {
            appendData(filePath, (msg + "\n").getBytes());
        }
    }

    private static boolean openOrCreateLogFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                File mFile = file.getParentFile();
                // Creates missing parent directories, such as logs, before the file itself; any
                // failure returns false and the line is dropped.
                if (!mFile.exists()) {
                    mFile.mkdirs();
                }
                file.createNewFile();
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean appendData(String path, byte[] data) {
        try {
            File file = new File(path);
            // Opens in append mode for a single write and closes again; a file missing at this
            // point is skipped but still reported as true.
            if (file.exists()) {
                try (FileOutputStream fos = new FileOutputStream(file, true)) {
                    fos.write(data);
                    fos.flush();
                }
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
