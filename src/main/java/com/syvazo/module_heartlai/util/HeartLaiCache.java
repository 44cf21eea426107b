/*
 * Supplies storage folder paths for logs, image cache and recordings, and adds saved pictures to
 * the gallery. A lazily created singleton stores the root directory given to init in a static
 * field, shared by every caller. On Android 10 (API level Q) and later, the log and image folders
 * are built from that root. On older versions they are fixed paths under external storage.
 */
package com.syvazo.module_heartlai.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

public class HeartLaiCache {
    private final static String ROOT_DIR = Environment.getExternalStorageDirectory().toString();
    public static String DINNET_RECORD_FILE_PATH = ROOT_DIR + "/Dinnet/.record/heartlai/";
    private final static String DINNET_FOLDER = ROOT_DIR + "/Dinnet/";
    private final static String LOG_FOLDER = ROOT_DIR + "/Dinnet/log/";
    private final static String LOG_FILENAME = "dinnet.log";
    private final static String IMAGE_CACHE = ROOT_DIR + "/Dinnet/image_cache/";

    private static volatile HeartLaiCache instance;

    private HeartLaiCache() {

    }

    public static HeartLaiCache getInstance() {
        if (instance == null) {
            synchronized (HeartLaiCache.class) {
                if (instance == null) {
                    instance = new HeartLaiCache();
                }
            }
        }
        return instance;
    }

    private static String mRootDir;

    public void init(String rootDir) {
        this.mRootDir = rootDir;
    }

    public String getLogFolder() {
        // If init has not run, mRootDir is null and the path starts with the text null.
        if (aboveAndroidx()) {
            return mRootDir + "/Dinnet/log/";
        }
        return LOG_FOLDER;
    }

    public String getImageFolder() {
        if (aboveAndroidx()) {
            return mRootDir + "/Dinnet/image_cache/";
        }
        return IMAGE_CACHE;
    }
    private boolean aboveAndroidx() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void updatePhoto(Activity activity, File file) {
        try {

            // The image is added to MediaStore, then the scan broadcast asks the media scanner to
            // index the file itself. If the file is missing, the exception is printed and the
            // broadcast is skipped.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            activity.sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
