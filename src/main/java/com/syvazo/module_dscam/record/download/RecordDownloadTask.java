/*
 * Downloads one photo or video record of a device into a temp file and, once every byte has
 * arrived, renames it to its final local name. Callers run prepare() to create an empty temp file,
 * then onRealStart() to start a 60-second timer, then feed chunks to onReceiveData(): the first
 * chunk is JSON giving the file size and opens the output stream, and later chunks are appended
 * until the byte count matches. Success, overflow, errors and the timeout all go through
 * release(), which sets the finished flag, closes the stream and cancels the timer, before the
 * result goes to the single registered callback. Tasks are equal by owner, file name and type,
 * never by priority or progress.
 */
package com.syvazo.module_dscam.record.download;

import android.text.TextUtils;

import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.utils.FileLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Description: 表示一个资源
 */
public class RecordDownloadTask {
    /**
     * Source-only marker for int type values; it lists no allowed values, so it does not limit
     * which int is passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecordType {
    }

    private static final String TAG = "RecordDownloadTask";

    public static final String RECORD_TYPE_VIDEO_STR = "video";
    public static final String RECORD_TYPE_PHOTO_STR = "photo";

    /**
     * The comparator sorts the larger type first, so video (1) goes ahead of photo (0), and
     * undefined (-1) goes after both.
     */
    public static final int RECORD_TYPE_UNDEFINE = -1;
    public static final int RECORD_TYPE_PHOTO = 0;
    public static final int RECORD_TYPE_VIDEO = 1;

    public static final int ERROR_CODE_DEFAULT = -1;
    /**
     * Sent when the header reports a file size of zero or less.
     */
    public static final int ERROR_CODE_NOT_EXIT = -404;

    /**
     * A slash in a remote name becomes an underscore, so the local name is one file inside the
     * device directory rather than a subpath.
     */
    public static final String SEPARATOR_DEFAULT = "/";
    public static final String SEPARATOR_REPLACED = "_";

    //下载超时时间，60秒
    private static final long TIME_OUT_SECONDS = 60;

    //下载超时计时器
    private static final ScheduledExecutorService mTimeoutScheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Unknown types give "", and that empty string is what callbacks then receive as the type.
     */
    public static String getTypeInString(int type) {
        if (RECORD_TYPE_VIDEO == type) {
            return RECORD_TYPE_VIDEO_STR;
        } else if (RECORD_TYPE_PHOTO == type) {
            return RECORD_TYPE_PHOTO_STR;
        }
        return "";
    }

    /**
     * Null or any other string maps to RECORD_TYPE_UNDEFINE.
     */
    public static int getTypeByString(String type) {
        if (RECORD_TYPE_VIDEO_STR.equals(type)) {
            return RECORD_TYPE_VIDEO;
        } else if (RECORD_TYPE_PHOTO_STR.equals(type)) {
            return RECORD_TYPE_PHOTO;
        }
        return RECORD_TYPE_UNDEFINE;
    }

    //job相关信息
    private final String owner;   //对应设备的did
    private final String fileName; //对应的文件名
    @RecordType
    private final int type; //类型
    /**
     * Priority affects ordering only; equals and hashCode ignore it.
     */
    private int priority; //同类型下，根据优先级排序

    //下载进度
    private long totalLength; //文件总大小：byte
    private long currentLength; //当前已保存大小：byte

    /**
     * Once true, later chunks are dropped and a pending timeout does nothing.
     */
    private boolean finished = false;

    private FileOutputStream mOs;          //输出流
    private File downloadTempFile;         //保存的文件

    private RecordDownloadCallback mCallback; //下载回调
    private ScheduledFuture<?> mScheduleFuture;


    /**
     * Priority is left at 0.
     */
    public RecordDownloadTask(String deviceId, String fileName, @RecordType int type) {
        this.owner = deviceId;
        this.fileName = fileName;
        this.type = type;
    }

    public RecordDownloadTask(String deviceId, String fileName, @RecordType int type, int priority) {
        this.owner = deviceId;
        this.fileName = fileName;
        this.type = type;
        this.priority = priority;
    }

    /**
     * The 60 seconds count from this call for the whole download, not from the last chunk, and the
     * timer is not reset when data arrives.
     */
    public void onRealStart() {
        scheduleTimeOut();
    }

    /**
     * Any existing temp file is deleted first, so a download never appends to an earlier partial
     * file. Returns false when the device directory is missing or any step throws. The output
     * stream is not opened here but by the header chunk, which needs the temp file that this
     * method sets.
     */
    public boolean prepare() {
        try {
            File downloadDir = RecordFileUtils.get().getRecordInstanceRootDir(this);
            String localTempFileName = getLocalTempFileName();

            if (downloadDir != null && !TextUtils.isEmpty(localTempFileName)) {
                downloadTempFile = new File(downloadDir, localTempFileName);
                if (downloadTempFile.exists()) {
                    downloadTempFile.delete();
                }
                FileLog.d(TAG, "缓存目录: " + downloadTempFile.getAbsolutePath());
                downloadTempFile.createNewFile();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A callback can be set only once; a second call throws even when it passes the same callback.
     */
    public void setDownloadCallback(RecordDownloadCallback callback) {
        if (mCallback != null) {
            throw new IllegalArgumentException("You have set callback before");
        } else {
            mCallback = callback;
        }
    }

    /*内部释放 */
    public void release() {
        finished = true;
        try {
            if (mOs != null) {
                mOs.close();
            }

            if (mScheduleFuture != null) {
                mScheduleFuture.cancel(true);
                mScheduleFuture = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拷贝
    public static RecordDownloadTask copy(RecordDownloadTask origin) {
        return new RecordDownloadTask(origin.getOwner(), origin.getFileName(), origin.getType(), origin.getPriority());
    }

    public boolean isPhotoTask() {
        return type == RECORD_TYPE_PHOTO;
    }

    public boolean isVideoTask() {
        return type == RECORD_TYPE_VIDEO;
    }

    /**
     * Holds the same lock as the timeout task, so a chunk and the timeout never run at once. The
     * index is not used. Example: a first chunk {"filesize":1000} sets totalLength to 1000, and
     * each later chunk is written to the file.
     */
    public synchronized void onReceiveData(int index, byte[] data) {
        if (finished) {
            return;
        }
        if (totalLength <= 0) {
            parseFileTotalLength(data);
        } else {
            onSaveMediaData(data);
        }
    }

    private void onSaveMediaData(byte[] data) {
        try {
            mOs.write(data);
            // Each chunk is flushed at once, so currentLength matches what has reached the file.
            mOs.flush();
            currentLength += data.length;
            FileLog.d(TAG, "当前文件大小： " + currentLength);
            // Completion needs an exact match: chunks of 600 then 400 against a total of 1000
            // succeed, while 600 then 500 reach 1100 and fail with the overflow reason.
            if (currentLength == totalLength) {
                //下载处理
                File saveFile = renameFile();
                // Finishing before the callback runs means chunks arriving after success are
                // ignored.
                release();
                if (saveFile != null) {
                    FileLog.i(TAG, "下载成功: " + fileName);
                    if (mCallback != null) {
                        mCallback.onSuccess(fileName, getTypeInString(type), saveFile.getAbsolutePath());
                    }
                } else {
                    notifyFailed(-1, "Error on rename file");
                }
            } else if (currentLength > totalLength) {
                //收到的数据超过文件总大小
                release();
                notifyFailed(-1, "current: " + currentLength + ", total: " + totalLength);
            }
        } catch (Exception e) {
            //失败处理
            release();
            e.printStackTrace();
            notifyFailed(-1, "Error on saving media data");
        }
    }

    private void parseFileTotalLength(byte[] data) {
        try {
            // The whole header must come in this one chunk as JSON text, decoded with the platform
            // default charset.
            String decode = new String(data);
            FileLog.i(TAG, owner + "Receive decode:" + decode);
            JSONObject instance = new JSONObject(decode);
            totalLength = DDJSONUtil.getLong(instance, "filesize");
            FileLog.d(TAG, getCompleteFileName() + "文件总大小: " + totalLength);

            // A size of zero or less is reported as a missing file with ERROR_CODE_NOT_EXIT, and
            // the empty temp file is removed.
            if (totalLength <= 0) {
                //空数据
                if (downloadTempFile != null && downloadTempFile.exists()) {
                    downloadTempFile.delete();
                }
                release();
                notifyFailed(ERROR_CODE_NOT_EXIT, "File's total length is zero or file not exit!!!");
            } else {
                // prepare() must have succeeded first: with a null temp file this constructor
                // throws, and the catch below reports the failure.
                mOs = new FileOutputStream(downloadTempFile);
            }
        } catch (Exception e) {
            if (downloadTempFile != null && downloadTempFile.exists()) {
                downloadTempFile.delete();
            }
            release();
            e.printStackTrace();
            notifyFailed(-1, "Error on parseFileTotalLength");
        }
    }

    private void scheduleTimeOut() {
        mScheduleFuture = mTimeoutScheduler.schedule(() -> {
            // Checking finished under the task lock stops a download that has just finished from
            // also being reported as timed out.
            synchronized (RecordDownloadTask.this) {
                if (finished) {
                    return;
                }
                if (downloadTempFile != null && downloadTempFile.exists()) {
                    downloadTempFile.delete();
                }
                release();
                notifyFailed(-1, "Task timeout after 60s");
            }
        }, TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    //文件重命名逻辑处理
    private File renameFile() {
        try {
            File downloadDir = RecordFileUtils.get().getRecordInstanceRootDir(this);
            String localCompleteFileName = getLocalCompleteFileName();
            if (downloadDir.exists() && !TextUtils.isEmpty(localCompleteFileName)) {
                File mediaFile = new File(downloadDir, localCompleteFileName);
                if (mediaFile.exists()) {
                    mediaFile.delete();
                }
                if (downloadTempFile.renameTo(mediaFile)) {
                    return mediaFile;
                }
            }
        } catch (Exception e) {
            FileLog.e(TAG, "Error on renameFile");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every failure path uses -1 except the empty-size case, which uses ERROR_CODE_NOT_EXIT.
     */
    private void notifyFailed(int errorCode, String reason) {
        FileLog.e(TAG, "Error, code: " + errorCode + ", message: " + reason);
        if (mCallback != null) {
            mCallback.onFailed(fileName, getTypeInString(type), errorCode, reason);
        }
    }

    public String getOwner() {
        return owner;
    }

    public String getFileName() {
        return fileName;
    }

    public int getType() {
        return type;
    }

    public long getTotalLength() {
        return totalLength;
    }

    /**
     * Any value above zero makes onReceiveData treat the next chunk as media data, not as the JSON
     * header.
     */
    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isFinished() {
        return finished;
    }

    //处理本地文件名称
    public String getLocalCompleteFileName() {
        String completeFileName = getCompleteFileName();
        if (TextUtils.isEmpty(completeFileName)) {
            return null;
        }
        return completeFileName.replace(SEPARATOR_DEFAULT, SEPARATOR_REPLACED);
    }

    /**
     * Example: video "rec/a" gives "rec_a.mp4.temp", the file that is written while the download
     * runs.
     */
    public String getLocalTempFileName() {
        String completeFileName = getTempFileName();
        if (TextUtils.isEmpty(completeFileName)) {
            return null;
        }
        return completeFileName.replace(SEPARATOR_DEFAULT, SEPARATOR_REPLACED);
    }

    /**
     * An undefined type adds no suffix and returns the bare file name.
     */
    public String getCompleteFileName() {
        if (type == RECORD_TYPE_PHOTO) {
            return fileName + RecordFileUtils.POSTFIX_PHOTO;
        } else if (RECORD_TYPE_VIDEO == type) {
            return fileName + RecordFileUtils.POSTFIX_VIDEO;
        }
        return fileName;
    }

    public String getTempFileName() {
        String completeFileName = getCompleteFileName();
        if (TextUtils.isEmpty(completeFileName)) {
            return null;
        }
        return completeFileName + RecordFileUtils.POSTFIX_DOWNLOADING;
    }

    /**
     * Two tasks for the same device file and type are equal even with different priorities, so a
     * copy equals its origin.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecordDownloadTask that = (RecordDownloadTask) o;
        return type == that.type && Objects.equals(owner, that.owner) && Objects.equals(fileName, that.fileName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(owner, fileName, type);
    }


    @Override
    public String toString() {
        return "RecordDownloadTask{" +
                "owner='" + owner + '\'' +
                ", fileName='" + fileName + '\'' +
                ", type=" + type +
                ", priority=" + priority +
                '}';
    }
}
