/*
 * Keeps one shared instance that owns a "records" directory in the application's external cache,
 * with one subdirectory per device owner. The temp and finished files of each task live there.
 * Tasks ask it for their device directory, and callers can ask for a finished file if it exists.
 */
package com.syvazo.module_dscam.record.download;

import com.syvazo.dincore.DinCore;
import com.syvazo.dssupport.utils.FileLog;

import java.io.File;

/**
 * Description: 管理缓存文件位置
 */
public class RecordFileUtils {

    public static final String POSTFIX_DOWNLOADING = ".temp";
    public static final String POSTFIX_PHOTO = ".jpg";
    public static final String POSTFIX_VIDEO = ".mp4";


    private static final String TAG = "RecordFileUtils";
    private static final String ROOT_DIR_NAME = "records";


    private final File cacheRoot;

    /**
     * Runs once, on the first get(). Holder class initialization makes that creation thread-safe
     * without locking.
     */
    private RecordFileUtils() {
        File externalCacheDir = DinCore.getInstance().getApplication().getExternalCacheDir();
        cacheRoot = new File(externalCacheDir, ROOT_DIR_NAME);
        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs();
        }
        FileLog.i(TAG, "Record缓存根目录: " + cacheRoot.getAbsolutePath());
    }

    public static RecordFileUtils get() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final RecordFileUtils INSTANCE = new RecordFileUtils();
    }

    /**
     * Creates the owner directory on demand, and returns null if it still does not exist
     * afterwards.
     */
    public File getRecordInstanceRootDir(RecordDownloadTask task) {
        File dir = new File(cacheRoot, task.getOwner());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.exists() ? dir : null;
    }

    /**
     * Null means the directory is missing or no finished file of that local name is present.
     */
    public File getRecordFile(RecordDownloadTask task) {
        File recordDir = getRecordInstanceRootDir(task);
        if (recordDir == null) {
            return null;
        } else {
            File recordFile = new File(recordDir, task.getLocalCompleteFileName());
            return recordFile.exists() ? recordFile : null;
        }
    }
}
