/*
 * Copies a finished video file into the shared video collection so the gallery lists it. A
 * MediaStore row is inserted first with the name, MIME type and timestamp, and the file's bytes
 * are then streamed into the content URI returned for that row. If the copy fails, that row is
 * deleted again.
 */
package com.syvazo.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.iget.m5.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a recorded video into the phone's gallery (MediaStore), so the album shows it.
 */
public class VideoCopyUtil {

    private VideoCopyUtil() {
    }

    /**
     * Adds the file to the gallery's videos as prefix + its name; from Android Q on under
     * Movies/&lt;app name&gt;. A missing or empty file is skipped.
     */
    public static void videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(Context context, File file, String prefix) {
        // Zero-length files are skipped as well as missing ones, so a recording that never
        // received data gets no gallery entry.
        if (file == null || !file.exists() || file.length() <= 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, prefix + file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, prefix + file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // DATE_ADDED is counted in seconds, so the milliseconds are divided by 1000: 12 345 ms
        // becomes 12.
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        Uri collection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + context.getString(R.string.app_name));
            collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        Uri uri = context.getContentResolver().insert(collection, values);
        // A null URI means the provider created no row, so there is nothing to write into or
        // delete.
        if (uri == null) {
            return;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            DDLog.e("VideoCopyUtil", "copy to gallery failed: " + e.getMessage());
            // Deleting the row keeps an empty or half-written video out of the gallery.
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
