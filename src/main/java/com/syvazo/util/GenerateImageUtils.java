package com.syvazo.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.syvazo.config.DDGlobalEnv;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

public class GenerateImageUtils {
	/**
	 * Size in pixels for both axes; the pixel loops read only the first 300 × 300 cells of the
	 * matrix, so the buffer holds 90,000 entries.
	 */
	private static int QR_WIDTH = 300;
    private static int QR_HEIGHT = 300;
    public static Bitmap createQRImage(String resultcode) {
        try {
            if (resultcode == null || "".equals(resultcode) || resultcode.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level Q lets roughly a quarter of the modules be damaged and still decode, at the
            // cost of a denser symbol for the same text.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(resultcode, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);

            DDLog.i("GenerateImageUtils", "resultcode" + resultcode);

            // 二维码生成算法的内容
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major indexing: a set module at x = 5, y = 2 lands at index 2 × 300
                        // + 5 = 605 and is painted opaque black; unset modules become opaque
                        // white.
                        pixels[y * QR_WIDTH + x] = 0xFF000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            // 生成位图,Bitmap.createBitmap();Bitmap.setPixels();
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            return bitmap;
        } catch (Exception e) {
            // An encoder or bitmap failure is printed, and the method falls through to return
            // null, so callers must handle a null bitmap.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Snapshot size comes from the view's current width and height, so the view must already be
     * laid out: a zero dimension makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap captureView(View v) {
        // 创建对应大小的bitmap
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // 存储bitmap到画布，于是view的内容就到了bmp里面了
        Canvas canvas = new Canvas(bmp);
        v.draw(canvas);
        return bmp;
    }

    /**
     * 获取多媒体文件的mime type
     *
     * @param file 要获取mime type的文件
     * @return 返回文件的mime type
     */
    public static String getMimeType(File file) {
        FileNameMap filenameMap = URLConnection
                .getFileNameMap();
        // The type comes from the name's extension only; the file is never read, so it need not
        // exist, and an unknown extension gives null.
        String mimetype = filenameMap.getContentTypeFor(file.getName());
        return mimetype;
    }

    public static String saveImage(Activity mActivity, Bitmap bitmap) {
        OutputStream os = null;
        // The name has one-second resolution, so two saves within the same second get the same
        // name.
        String fileName = "ipcQR" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".png";
        // The folder is created even on the Android 10+ path, where the File is used only for its
        // name and MIME type.
        File dirs = new File(DDGlobalEnv.getInstance().getImageFolder());
        String filePath = null;
        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        File file = new File(dirs, fileName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file));
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            ContentResolver resolver = mActivity.getContentResolver();
            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // Insert returns null when the provider refuses the entry; nothing has been written
            // yet, so there is nothing to delete.
            if (insertUri == null) return null;

            // A write exception is printed, the inserted entry is removed, and null is returned.
            try (OutputStream out = resolver.openOutputStream(insertUri)) {
                byte[] bitmaps = getbitmaptobytes(bitmap);
                out.write(bitmaps);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                resolver.delete(insertUri, null, null);
                return null;
            }

            DDLog.i("GenerateImageUtils", "path: " + insertUri.getPath());

            // This is the path part of the content URI, not a filesystem path, so it cannot be
            // opened as a File.
            filePath = insertUri.getPath();

            return filePath;
        } else {

            String state = Environment.getExternalStorageState();
            // Storage is written only when it is mounted; any other state shows a toast and
            // returns null.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                DDLog.i("GenerateImageUtils", "sdcard_mount");
                FileOutputStream fstream  = null;
                byte[] bitmaps = getbitmaptobytes(bitmap);
                try {
                    fstream = new FileOutputStream(file);
                    os = new BufferedOutputStream(fstream);
                    os.write(bitmaps);

                    DDSystemUtil.updatePhoto(mActivity, file);
                    filePath = "file://" + dirs.getPath() + "/" + fileName;
                    DDLog.i("GenerateImageUtils", "filePath1 = " + filePath);
                    // The finally block still closes the stream before this value reaches the
                    // caller; closing the buffered stream flushes it and closes fstream too.
                    return filePath;
                } catch (Exception e) {
                    e.printStackTrace();
                    DDLog.i("GenerateImageUtils", "保存本地图片异常！！！");
                } finally {
                    if (os != null) {
                        try {
                            os.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                }
                // Reached only after a failed write or update, when filePath is still null.
                return filePath;

            } else {
                Toast.makeText(mActivity, "SDCard存储空间不足", Toast.LENGTH_SHORT).show();
                return null;
            }

        }
    }

    public static void reflash_dir_fileName(Activity mActivity, File dirs, String fileName) {

        int sysVersionCode = Build.VERSION.SDK_INT;
        // API 19 is KitKat; older versions get a media-mounted broadcast, newer ones a scan
        // request for the single file.
        if (sysVersionCode < 19) {
            mActivity.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + dirs.getPath() + "/" + fileName)));
        } else {
            mActivity.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + dirs.getPath() + "/" + fileName)));
        }
    }

    private static byte[] getbitmaptobytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
