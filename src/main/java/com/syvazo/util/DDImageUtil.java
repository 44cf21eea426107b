package com.syvazo.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.syvazo.ui.BaseTextDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures: avatars drawn from a name, photos read from a file or the gallery, made small for
 * upload and saved.
 */
public class DDImageUtil {

    /** The largest upload: photos are scaled down until their JPEG fits. */
    private static final int MAX_UPLOAD_BYTES = 100 * 1024;
    private static final int SELF_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int[] OTHER_COLORS = {Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0xFB, 0x8C, 0x00),
            Color.rgb(0x8E, 0x24, 0xAA), Color.rgb(0x00, 0x89, 0x7B), Color.rgb(0x6D, 0x4C, 0x41)};

    /** A round avatar with the name's first letter: the user's own in blue, others by their name. */
    public static BaseTextDrawable getBaseTextDrawable(Context context, String name, boolean isSelf) {
        String text = name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
        int color = isSelf ? SELF_COLOR : OTHER_COLORS[Math.abs(String.valueOf(name).hashCode()) % OTHER_COLORS.length];
        return new BaseTextDrawable(text, color, Color.WHITE);
    }

    public static Bitmap decodeFile(File file) {
        return file == null || !file.exists() ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap decodeUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The file behind a gallery picture's content address; the address's own path otherwise. */
    public static String getRealPathFromURI(Uri uri, Context context) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            DDLog.e("DDImageUtil", "getRealPathFromURI: " + e.getMessage());
        }
        return uri.getPath();
    }

    /** Halves the picture until its JPEG is at most MAX_UPLOAD_BYTES. */
    public static Bitmap compressImage(Bitmap image) {
        Bitmap result = image;
        while (jpegSize(result) > MAX_UPLOAD_BYTES && result.getWidth() > 1 && result.getHeight() > 1) {
            result = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, true);
        }
        return result;
    }

    private static int jpegSize(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.size();
    }

    /** Writes the picture to the path (its folder made when missing); recycle frees it afterwards. */
    public static boolean saveBitmap(Bitmap image, String path, Bitmap.CompressFormat format, boolean recycle) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return image.compress(format, 100, out);
        } catch (Exception e) {
            DDLog.e("DDImageUtil", "saveBitmap: " + e.getMessage());
            return false;
        } finally {
            if (recycle) {
                image.recycle();
            }
        }
    }
}
