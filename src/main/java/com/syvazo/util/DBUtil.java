/*
 * Wraps one process-wide LevelDB store in the files dir under db, plus a SharedPreferences file
 * named record, behind static accessors and instance wrappers that delegate to them. Almost every
 * accessor first calls checkDb, which reopens the store whenever the handle is null, so after
 * clearDB the next read or write recreates it. Reads return null, false or 0 for absent keys.
 * Objects are stored as Gson JSON strings and longs as decimal strings, and SPut and SGet pass
 * values through DDSecretUtil. All state is static, so the constructor opens the store only once.
 */
package com.syvazo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvazo.SyvaZoApplication;
import com.syvazo.http.DDSecretUtil;
import com.google.gson.Gson;

import im.amomo.leveldb.LevelDB;

import java.io.File;

public class DBUtil {


    Context context;

    /**
     * Static, so one SharedPreferences instance is shared by every instance and every static call.
     */
    static SharedPreferences sharedPreferences;

    public DBUtil(Context ctx) {
        context = ctx;
        if (sharedPreferences == null) {
            // Opened from the application context rather than ctx, while the LevelDB path below
            // uses ctx's files dir.
            sharedPreferences = SyvaZoApplication.getAppContext().getSharedPreferences("record", Context.MODE_PRIVATE);
        }
        DDLog.d("DBUtil", "new db and ldb 是否等于null ?" + (ldb == null));
        if (ldb == null) {
            DDLog.d("DBUtil", "开始new db");
            ldb = DBFactory.open(new File(ctx.getFilesDir(), "db"));
            DDLog.d("DBUtil", "new db 成功?" + (ldb == null));
        }
    }

    /**
     * Reports whether the store is open without opening it, unlike checkDb.
     */
    public static boolean ISInit() {
        if (ldb == null) {
            return false;
        } else {
            return true;
        }
    }

    public static void checkDb() {
        DDLog.d("DBUtil", "check db and ldb 是否等于null ?" + (ldb == null));
        if (ldb == null) {
            DDLog.d("DBUtil", "checkDb 开始new db");
            ldb = DBFactory.open(new File(SyvaZoApplication.getAppContext().getFilesDir(), "db"));
            DDLog.d("DBUtil", "checkDb new db 成功?" + (ldb == null));
        }
    }

    private static LevelDB ldb = null;


    /**
     * Does nothing if the store is not open; otherwise it closes the store, nulls the handle and
     * deletes the files under db.
     */
    public static void clearDB(Context ctx) {
        if (ldb != null) {
            //delete files
            ldb.close();
            ldb = null;
            File extDir;
            // Falls back to the external files dir if getFilesDir throws.
            try {
                extDir = ctx.getFilesDir();
            } catch (Exception e) {
                extDir = ctx.getExternalFilesDir(null);
            }
            File db = new File(extDir, "db");
            DDFileUtil.delAllFile(db.getPath());
        }
    }

    public static void SaveSP(String key, String data) {
        if (sharedPreferences == null) {
            sharedPreferences = SyvaZoApplication.getAppContext().getSharedPreferences("record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, data);
        editor.commit();
    }


    public static boolean SpExists(String key) {
        if (sharedPreferences == null) {
            sharedPreferences = SyvaZoApplication.getAppContext().getSharedPreferences("record", Context.MODE_PRIVATE);
        }
        if (key == null) return false;
        // A key exists here only if it holds a non-null String value.
        if (sharedPreferences.getString(key, null) != null) return true;
        return false;
    }


    @Deprecated
    public static boolean Exists(String key) {
        // Unlike contain, returns false when the store is closed instead of reopening it.
        if (ldb == null) return false;
        checkDb();
        if (key == null) return false;
        if (ldb.exists(key)) return true;
        return false;
    }

    public static boolean contain(String key) {
        checkDb();
        if (key == null) return false;
        if (ldb.exists(key)) return true;
        return false;
    }


    /**
     * Instance wrappers like this one call checkDb and then delegate to the matching static
     * method.
     */
    public String string(String key) {
        checkDb();
        return Str(key);
    }

    public static String Str(String key) {
        checkDb();
        // An absent key yields null without calling getString.
        if (!ldb.exists(key)) {
            return null;
        }
        return ldb.getString(key);
    }


    public boolean bool(String key) {
        checkDb();
        return Bool(key);
    }


    public static boolean Bool(String key) {
        checkDb();
        if (!ldb.exists(key)) {
            return false;
        }
        return ldb.getBoolean(key);
    }

    public int num(String key) {
        checkDb();
        return Num(key);
    }

    public static int Num(String key) {
        checkDb();
        if (!ldb.exists(key)) {
            return 0;
        }
        return ldb.getInt(key);
    }


    public long lum(String key) {
        checkDb();
        return Lum(key);
    }

    public static long Lum(String key) {
        checkDb();
        if (!ldb.exists(key)) {
            return 0;
        }

        // Reads back the decimal string written by Put(String, long); a value that is not a number
        // makes parseLong throw NumberFormatException.
        String numStr = DBUtil.Str(key);
        long k = Long.parseLong(numStr);
        return k;
    }


    public float fnum(String key) {
        checkDb();
        return Fnum(key);
    }

    public static float Fnum(String key) {
        checkDb();
        if (!ldb.exists(key)) {
            return 0;
        }

        return ldb.getFloat(key);
    }


    public void put(String key, Object obj) {
        checkDb();
        Put(key, obj);
    }

    /**
     * Serialises obj to JSON with a new Gson and stores the string; read it back with Str.
     */
    public static void Put(String key, Object obj) {
        checkDb();
        Gson gson = new Gson();
        String objStr = gson.toJson(obj);
        Put(key, objStr);
    }

    public void put(String key, String val) {
        checkDb();
        Put(key, val);
    }


    public static void Put(String key, String val) {
        checkDb();
        // Every Put overload silently ignores a null key.
        if (key == null) return;
        ldb.put(key, val);
    }

    public void put(String key, int val) {
        checkDb();
        Put(key, val);
    }

    public static void Put(String key, int val) {
        checkDb();
        if (key == null) return;
        ldb.put(key, val);
    }


    public void put(String key, boolean val) {
        checkDb();
        Put(key, val);
    }

    public static void Put(String key, boolean val) {
        checkDb();
        if (key == null) return;
        ldb.put(key, val);
    }

    public void put(String key, float val) {
        checkDb();
        Put(key, val);
    }

    public static void Put(String key, float val) {
        checkDb();
        if (key == null) return;
        ldb.put(key, val);
    }


    public void put(String key, double val) {
        checkDb();
        Put(key, val);
    }

    public static void Put(String key, double val) {
        checkDb();
        if (key == null) return;
        ldb.put(key, val);
    }

    public void put(String key, short val) {
        checkDb();
        Put(key, val);
    }

    public static void Put(String key, short val) {
        checkDb();
        if (key == null) return;
        ldb.put(key, val);
    }

    public static void SPut(String key, Object obj) {
        checkDb();
        Gson gson = new Gson();
        String objStr = gson.toJson(obj);
        SPut(key, objStr);
    }

    public static void SPut(String key, String val) {
        checkDb();
        if (key == null) return;
        // The value passes through DDSecretUtil.getSC before storing, so read it only with SGet,
        // because Str returns the transformed string.
        ldb.put(key, DDSecretUtil.getSC(val));
    }

    public static String SGet(String key) {
        checkDb();
        if (!ldb.exists(key)) {
            return null;
        }
        return DDSecretUtil.getReverSCWithOutSnappy(ldb.getString(key));
    }

    public void put(String key, long val) {
        checkDb();
        Put(key, val);
    }

    public static void Put(String key, long val) {
        checkDb();
        if (key == null) return;
        // Stored as its decimal string, which is how Lum reads it back.
        ldb.put(key, String.valueOf(val));
    }

    //删除key值
    public void delete(String key) {
        checkDb();
        Delete(key);
    }


    public static void Delete(String key) {
        checkDb();
        if (key == null) return;
        DDLog.i("DBUtil", "Delete:" + key);
        ldb.delete(key);
    }


    //删除所有的Key
    public static void destroyDB() {
        // Any exception from destroy is printed and swallowed, and ldb keeps its reference
        // afterwards.
        try {
            if (ldb != null) {
                ldb.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes a fixed set of seven keys from the LevelDB store, each through Delete.
     */
    public static void removeWidgetInfo() {
        DBUtil.Delete("widget_home_id");
        DBUtil.Delete("widget_user_token");
        DBUtil.Delete("widget_uid");
        DBUtil.Delete("widget_current_device_name");
        DBUtil.Delete("device_token");
        DBUtil.Delete("widget_current_family_name");
        DBUtil.Delete("widget_family_level");
    }

}
