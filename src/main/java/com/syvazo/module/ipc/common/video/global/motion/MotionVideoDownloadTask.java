/*
 * Downloads the motion-record clips for one event, identified by the task id, into the app's
 * external cache, converts each one with ffmpeg, and copies the results into the device video
 * gallery. doTask first asks for the record count, then pages through record URLs PAGE_SIZE at a
 * time starting at currentIndex, downloading each page before it requests the next. It repeats
 * until a freshly fetched count equals the count it has already worked through. The byte-array
 * lock guards the shared progress fields and is also the monitor that turns the asynchronous
 * record and ffmpeg callbacks into blocking waits. resume wipes all progress, and a download loop
 * that sees currentIndex changed under it stops.
 */
package com.syvazo.module.ipc.common.video.global.motion;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.module.ipc.common.video.HttpVideoDownLoadTask;
import com.syvazo.module.ipc.common.video.global.base.AbstractGlobalTask;
import com.syvazo.module.ipc.common.video.global.base.TaskManager;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.bean.IPCEventMotionRecordsResponse;
import com.syvazo.util.DDLog;
import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.iget.m5.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 事件回放视频下载任务的实现
 */
public class MotionVideoDownloadTask extends AbstractGlobalTask<Boolean, MotionDownloadListener> {
    private static final String DIR_FIRST = "Record"; //一级目录
    private static final String POSTFIX_VIDEO = ".mp4"; //附属名 最终
    private static final String POSTFIX_DOWNLOADING = ".downloading"; //附属名 正在下载中
    private static final String POSTFIX_TRANSFORM_VIDEO = "_transform"; // 附属名 转换
    private static final int PAGE_SIZE = 10; // 下载视频批量大小

    private final Context appContext;
    private final String homeId;

    /**
     * A zero-length array used only as a monitor. It guards the counters, newUrlList and
     * successPathList, and it is the object that getTotalCount, requestEventRecords and
     * transformFile wait on until their callbacks notify.
     */
    private final byte[] lock = new byte[0];
    /**
     * Starting at -1 means even a reported count of 0 differs on the first pass, so at least one
     * page request is made. reset sets 0 instead, so after resume a reported count of 0 ends the
     * task at once.
     */
    private int totalCount = -1; // 旧的总数量
    private int newTotalCount = 0; // 新总数量
    /**
     * Keyed by each record's own index, so download walks a page in ascending index order.
     * requestEventRecords refills it for every page.
     */
    private final TreeMap<Integer, String> newUrlList = new TreeMap<>(); // 新增的视频地址
    /**
     * The index of the next record to fetch. download also compares a snapshot of it against the
     * live value to detect a reset that happened while it was working.
     */
    private int currentIndex = 0; // 当前的目标Index

    /**
     * Insertion order fixes the order of gallery copies, and a file added twice is copied only
     * once.
     */
    private final LinkedHashSet<File> successPathList = new LinkedHashSet<>(); // 成功下载的列表

    public MotionVideoDownloadTask(TaskManager taskManager, Context appContext, String homeId, String taskId) {
        super(taskManager, taskId);
        this.appContext = appContext.getApplicationContext();
        this.homeId = homeId;
    }

    @Override
    public void setListener(MotionDownloadListener listener) {
        super.setListener(listener);
        if (listener != null) {
            // A newly attached listener gets the current progress at once. Before any count has
            // been fetched this is (0, -1).
            listener.onCurrent(currentIndex, totalCount);
        }
    }

    @Override
    protected Boolean doTask() throws IllegalStateException {
        successPathList.clear();
        while (true) {
            DDLog.v(TAG, "doTask...");
            checkContinue();
            getTotalCount();
            checkContinue();
            // The loop ends only when the count is unchanged. With a count of 25, the first pass
            // fetches pages at 0, 10 and 20. If the next count is still 25, the task copies and
            // returns. If it has grown to 27, another pass continues from currentIndex 25.
            if (totalCount == newTotalCount) {
                DDLog.d(TAG, "newTotalCount = oldTotalCount");
                checkAndCopy();
                // Returns true when at least one clip, converted or original, reached
                // successPathList.
                return !successPathList.isEmpty();
            } else {
                totalCount = newTotalCount;
                while (true) {
                    // A snapshot, because download advances currentIndex while it processes the
                    // page.
                    final int tempIndex = currentIndex;
                    checkContinue();
                    requestEventRecords(tempIndex);
                    checkContinue();
                    // Downloads only a non-empty page that stays within the count. For a total of
                    // 25 at index 20, a page of 5 gives 25 <= 25 and is downloaded. An empty or
                    // overshooting page breaks back to re-check the count.
                    if (!newUrlList.isEmpty() && (newUrlList.size() + tempIndex) <= totalCount) {
                        download();
                    } else {
                        break;
                    }
                }
            }
        }
    }

    private void checkAndCopy() {
        DDLog.i(TAG, "checkAndCopy");
        if (successPathList.size() < 1) return;
        // One millisecond prefix shared by the whole batch makes gallery names distinct from
        // earlier exports, e.g. "<millis>_3_transform.mp4".
        String suffix = System.currentTimeMillis() + "_";
        File[] files;
        synchronized (lock) {
            // The set is copied under the lock so the slow gallery copies run without holding it.
            files = successPathList.toArray(new File[0]);
        }
        for (File file : files) {
            videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(appContext, file, suffix);
        }

    }

    /**
     * Inserts a MediaStore video row named suffix + file name, then streams the file's bytes into
     * the row's descriptor.
     */
    private void videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(Context context, final File file, String suffix) {
        Uri uriSavedVideo;
        // 刷新Android 相册视频数据
        ContentValues values = new ContentValues();
        if (file != null && file.exists() && file.length() > 0) {
            // On Android Q and later the row goes under Movies/<app name>, and IS_PENDING=1 keeps
            // it hidden from other apps until it is cleared below. Older versions insert into
            // EXTERNAL_CONTENT_URI without a relative path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + context.getString(R.string.app_name));
                values.put(MediaStore.MediaColumns.TITLE, suffix + file.getName());
                values.put(MediaStore.Video.Media.DISPLAY_NAME, suffix + file.getName());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                // MediaStore expects DATE_ADDED in seconds, while DATE_TAKEN is in milliseconds.
                values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                Uri external = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                uriSavedVideo = context.getContentResolver().insert(external, values);
            } else {
                values.put(MediaStore.Video.Media.TITLE, suffix + file.getName());
                values.put(MediaStore.Video.Media.DISPLAY_NAME, suffix + file.getName());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                uriSavedVideo = context.getContentResolver().insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }

            try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uriSavedVideo, "w");
                 FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                 FileInputStream in = new FileInputStream(file);
                 FileChannel inChannel = in.getChannel();
                 FileChannel outChannel = fileOutputStream.getChannel()) {
                // A copy error is logged and its entry removed; the next file is still processed.
                outChannel.transferFrom(inChannel, 0, inChannel.size());
            } catch (Exception e) {
                e.printStackTrace();
                if (uriSavedVideo != null) {
                    context.getContentResolver().delete(uriSavedVideo, null, null);
                }
            }
            // Clearing IS_PENDING is what makes the Q+ entry visible in the gallery.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uriSavedVideo != null) {
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                context.getContentResolver().update(uriSavedVideo, values, null, null);
            }
        } else {
            DDLog.e(TAG, "File not exit!!!!");
        }
    }

    private void download() throws IllegalStateException {
        // Iterates over a copy so that reset clearing newUrlList cannot disturb this loop.
        TreeMap<Integer, String> tempUrlList = new TreeMap<>();
        tempUrlList.putAll(newUrlList);
        final Iterator<Map.Entry<Integer, String>> iterator = tempUrlList.entrySet().iterator();
        final StringBuilder sb = new StringBuilder();
        // The cache root is <external cache>/Record/<taskId>. Files are named by record index
        // below it, so a rerun of the same event finds earlier downloads.
        final String rootPath = sb.append(appContext.getExternalCacheDir().getAbsolutePath())
                .append(File.separator)
                .append(DIR_FIRST)
                .append(File.separator)
                .append(getTaskId()).toString();
        // Snapshotted so that every listener report in this page uses the same total.
        final int tempTotalCount = this.totalCount;

        while (iterator.hasNext()) {
            checkContinue(); // 检查任务状态
            // Each item is processed under the lock, so reset cannot run in between the steps. The
            // ffmpeg wait in transformFile releases the lock, though, which is why currentIndex is
            // re-checked afterwards.
            synchronized (lock) {
                final int tempIndex = currentIndex;
                sb.delete(0, sb.length());
                final Map.Entry<Integer, String> next = iterator.next();
                final Integer index = next.getKey();
                final String url = next.getValue();

                // For index 3 this gives <root>/3.mp4, the final cached name.
                final String cachePath = sb.append(rootPath)
                        .append(File.separator)
                        .append(index)
                        .append(POSTFIX_VIDEO)
                        .toString();

                final File cacheFile = new File(cachePath);
                if (!cacheFile.exists()) { // 若已存在，则跳过下载
                    // 下载成功的文件将被重命名
                    boolean success = true;
                    String tempPath;
                    {
                        sb.delete(0, sb.length());
                        // The clip is downloaded to <index>.downloading, so the .mp4 path only
                        // ever appears through the rename below.
                        tempPath = sb.append(rootPath)
                                .append(File.separator)
                                .append(index)
                                .append(POSTFIX_DOWNLOADING)
                                .toString();
                        HttpVideoDownLoadTask videoDownLoadTask = new HttpVideoDownLoadTask(url, tempPath);
                        videoDownLoadTask.setSequence(index);
                        DDLog.v(TAG, "start download, eventId: " + getTaskId() + ", index:" + index + ", total: " + tempTotalCount);
                        videoDownLoadTask.download();
                    }
                    File file = new File(tempPath);
                    // Success is judged only by whether the temporary file exists after download()
                    // returns.
                    success = file.exists();

                    if (success) { // 更名下载的文件
                        success = file.renameTo(cacheFile);
                        sb.delete(0, sb.length());
                        // The converted copy goes to <index>_transform.mp4 next to the original.
                        final String cacheTransformPath = sb.append(rootPath)
                                .append(File.separator)
                                .append(index)
                                .append(POSTFIX_TRANSFORM_VIDEO)
                                .append(POSTFIX_VIDEO)
                                .toString();

                        final File transformFile = new File(cacheTransformPath);
                        boolean transformSuccess = transformFile(cacheFile, transformFile);

                        // Results are reported only if no reset happened during this item, the
                        // ffmpeg wait included. Otherwise they belong to a stale run and are
                        // dropped.
                        if (tempIndex == currentIndex) {
                            if (success) {
                                if (transformSuccess) {
                                    // The converted file is preferred. If conversion failed, the
                                    // original cached clip is exported and reported instead.
                                    successPathList.add(transformFile);
                                    handleDownloadSuccess(index, tempTotalCount, cacheTransformPath);
                                } else {
                                    successPathList.add(cacheFile);
                                    handleDownloadSuccess(index, tempTotalCount, cachePath);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onDownloadError(index, tempTotalCount, new IllegalStateException("\u91cd\u547d\u540d\u51fa\u9519"));
                                }
                            }
                        }
                        DDLog.v(TAG, "Success, eventId: " + getTaskId() + ", index:" + index + ", total: " + tempTotalCount);
                    } else {
                        if (tempIndex == currentIndex) {
                            if (listener != null) {
                                listener.onDownloadError(index, tempTotalCount, new IllegalStateException("\u4e0b\u8f7d\u6587\u4ef6\u51fa\u9519"));
                            }
                        }
                        DDLog.e(TAG, "Error,  eventId: " + getTaskId() + ", index:" + index + ", total: " + tempTotalCount);
                    }
                } else {
                    // A cached clip skips the download but still goes through conversion, which
                    // reuses an existing _transform output.
                    DDLog.v(TAG, "\u5df2\u5b58\u5728\u7f13\u5b58, eventId: " + getTaskId() + ", index:" + index + ", total: " + tempTotalCount);
                    sb.delete(0, sb.length());
                    final String cacheTransformPath = sb.append(rootPath)
                            .append(File.separator)
                            .append(index)
                            .append(POSTFIX_TRANSFORM_VIDEO)
                            .append(POSTFIX_VIDEO)
                            .toString();

                    final File transformFile = new File(cacheTransformPath);
                    boolean transformSuccess = transformFile(cacheFile, transformFile);
                    if (tempIndex == currentIndex) {
                        if (transformSuccess) {
                            successPathList.add(transformFile);
                            handleDownloadSuccess(index, tempTotalCount, cacheTransformPath);
                        } else {
                            successPathList.add(cacheFile);
                            handleDownloadSuccess(index, tempTotalCount, cachePath);
                        }
                    }
                }

                // currentIndex advances after every processed item, whether it succeeded or
                // failed, so failures are not retried in this pass. A mismatch means a reset took
                // place, and the rest of this page is abandoned.
                if (tempIndex == currentIndex) {
                    currentIndex++;
                    DDLog.v(TAG, "SUCCESS: " + successPathList.size());
                } else {
                    DDLog.w(TAG, "\u5df2\u7ecf\u518d\u6b21\u8c03\u5ea6\u8be5\u4efb\u52a1");
                    return;
                }
            }
        }
    }

    private boolean transformFile(final File inFile, final File outFile) {
        // The class-level monitor lets only one conversion run at a time across all instances of
        // this task.
        synchronized (MotionVideoDownloadTask.class) {
            // A one-element array, so the anonymous callback can hand its result back to this
            // thread.
            final boolean[] transformSuccess = new boolean[]{true};
            // An output that already exists is reused and reported as converted.
            if (inFile.exists() && !outFile.exists()) {
                Log.d("ffcmd_" + hashCode(), "start transformFile: " + inFile.getAbsolutePath());
                FFmpegCmd.execute(buildTransformCmd(inFile.getAbsolutePath(), outFile.getAbsolutePath()), new OnHandleListener() {
                    @Override
                    public void onBegin() {
                        Log.d("ffcmd_" + MotionVideoDownloadTask.this.hashCode(), "onBegin: ");
                    }

                    @Override
                    public void onEnd(int resultCode, String resultMsg) {
                        // resultCode 0 means success. A failed output is deleted so the next call
                        // converts again instead of reusing a broken file.
                        transformSuccess[0] = resultCode == 0;
                        if (!transformSuccess[0]) {
                            outFile.delete();
                        }
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                        Log.d("ffcmd_" + MotionVideoDownloadTask.this.hashCode(), "onEnd: " + resultCode + " /" + resultMsg);
                    }
                });
                // Blocks until onEnd calls notifyAll. wait releases the lock, which download holds
                // around this call, so onEnd can enter it.
                synchronized (lock) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return transformSuccess[0];
            } else {
                return outFile.exists();
            }
        }
    }

    private String[] buildTransformCmd(String inFilePath, String outFilePath) {
        // ffmpeg -i /data/test/input -vcodec copy -map 0:1 -acodec aac -map 0:0 /data/test/output
        String cmd = "ffmpeg -i %s -vcodec copy -map 0:1 -acodec aac -map 0:0 %s";
        // The command is split on single spaces into argument tokens, so each of the two paths
        // must contain no spaces. It keeps input streams 1 and then 0, copying video and encoding
        // audio as AAC.
        return String.format(cmd, inFilePath, outFilePath).split(" ");
    }

    private void handleDownloadSuccess(int index, int totalCount, String cachePath) {
        Log.d(TAG, "handleDownloadSuccess: " + index + " / " + cachePath);
        if (listener != null) {
            listener.onDownloadSuccess(index, totalCount, cachePath);
        }
    }

    private void getTotalCount() {
        synchronized (lock) {
            // Zeroed first, so a failed request leaves a count of 0.
            newTotalCount = 0;
            // The callbacks notify on the same lock. lock.wait releases it so the callback thread
            // can enter, and any exception from the wait is ignored.
            DinHome.getInstance().getTotalMotionRecordCount(homeId, getTaskId(), new IDefaultCallBack2<Integer>() {
                @Override
                public void onSuccess(Integer response) {
                    newTotalCount = response;
                    synchronized (lock) {
                        lock.notify();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            });
            try {
                lock.wait();
            } catch (Exception ignore) {
            }
        }
    }

    private void requestEventRecords(int index) {
        synchronized (lock) {
            // Cleared first, so a failed request leaves an empty page, which ends doTask's page
            // loop.
            newUrlList.clear();
            // Requests up to PAGE_SIZE records beginning at the given record index.
            DinHome.getInstance().listEventMotionRecords(homeId, getTaskId(), index, PAGE_SIZE, new IDefaultCallBack2<IPCEventMotionRecordsResponse>() {
                @Override
                public void onSuccess(IPCEventMotionRecordsResponse recordsResponse) {
                    List<IPCEventMotionRecordsResponse.RecordsBean> list = recordsResponse.getResult();
                    if (list != null && list.size() > 0) {
                        for (IPCEventMotionRecordsResponse.RecordsBean bean : list) {
                            newUrlList.put(bean.getIndex(), bean.getUrl());
                        }
                    }
                    synchronized (lock) {
                        lock.notify();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            });
            try {
                lock.wait();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void resume() {
        DDLog.v(TAG, "resume");
        super.resume();
        // The reset after super.resume restarts progress from index 0. Clips already cached under
        // the task directory are then reused rather than downloaded again.
        reset();
    }

    @Override
    public void pause() {
        DDLog.v(TAG, "pause");
        super.pause();
    }

    private void reset() {
        DDLog.v(TAG, "reset");
        synchronized (lock) {
            // This is 0 rather than the initial -1, which changes how a reported count of 0 is
            // handled after a resume.
            totalCount = 0; // 旧的总数量
            newTotalCount = 0; // 新总数量
            currentIndex = 0; // 当前的目标Index
            newUrlList.clear(); // 新增的视频地址
            successPathList.clear();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        DDLog.d(TAG, "cancel!");
    }
}
