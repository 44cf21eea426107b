/*
 * Builds a download URL with a deadline from an object name, derives a local .avi path from the
 * same name, and passes both with the listener to DownloadUtil.
 */
package com.syvazo.module.ipc.heartlai.record;

import android.util.Log;

import com.syvazo.config.DDGlobalEnv;
import com.syvazo.http.DDSecretUtil;

public class HeartLaiRecordFileUtil {

    private static String TAG = "HeartLaiRecord";

    public static void downlaodRecord(String objectName, DownloadListener downloadListener) {

        String aliossPath = "http://s.doorbell.example/" + objectName;
        // The deadline is an epoch-millisecond time three minutes ahead: 3 × 60 × 1000 = 180000 ms
        // added to now.
        String url = DDSecretUtil.privateDownloadUrlWithDeadline(aliossPath, System.currentTimeMillis() + 3 * 60 * 1000);
        String filename = DDGlobalEnv.DINNET_RECORD_FILE_PATH + objectName + ".avi";
        Log.d(TAG, "downlaodRecord: "+url);
        Log.d(TAG, "downlaodRecord: "+filename);
        DownloadUtil.download(url,filename,downloadListener);
    }
}
