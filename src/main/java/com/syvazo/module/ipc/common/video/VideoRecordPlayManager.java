/*
 * Downloads recorded videos one at a time and passes each finished file to a VideoPlayListener for
 * playback. setTotalVideoCount sizes one url slot and one task slot per video. The listener's
 * onLoadMoreVideo callback fills the url slots, and add() asks the listener to build a download
 * task for each slot and queues it. start, next and seekTo choose an index. download() then
 * records that task's url as currentPlayUrl and queues it again at IMMEDIATELY priority. The
 * shared DownloadListener forwards only callbacks for currentPlayUrl, and posts them to the main
 * thread.
 */
package com.syvazo.module.ipc.common.video;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvazo.module.ipc.heartlai.record.DownloadListener;
import com.syvazo.util.DDLog;

import java.util.ArrayList;

public class VideoRecordPlayManager {
    private String TAG = getClass().getSimpleName();

    private int currentPlayIndex = 0;//当前播放的下标
    private int totalVideoCount = 0;//总共的视频数量
    private VideoPlayListener videoPlayListener;
    private Handler handler;
    private String currentPlayUrl;//当前等待的视频url DownloadListener中用来判断当前服务器请求下来的url 是否是当前视频url
    private VideoDownloadQueue downloadQueue;
    /**
     * One listener object serves every task. It is passed to createDownLoadTask and also set on
     * the task in add(). Callbacks that reach the player are posted through handler, so they run
     * on the main looper.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(String url) {
            DDLog.d(TAG, "onStart: " + url);
            // A start is dropped when no url has been chosen yet, or when it belongs to another
            // queued slot rather than the one being waited for.
            if (TextUtils.isEmpty(currentPlayUrl) || !currentPlayUrl.equals(url)) {
                return;
            }

            handler.post(() -> {
                // stop() nulls videoPlayListener, so the check runs again when the posted runnable
                // executes.
                if (videoPlayListener == null) return;
                videoPlayListener.onDownLoad();
            });

        }

        @Override
        public void onProgress(String url, int progress) {

        }

        @Override
        public void onFinish(String url, String filepath) {
            DDLog.d(TAG, "onFinish: " + url + " /// " + filepath);
            // Like onStart, a finish is ignored until download() has picked a current url.
            if (TextUtils.isEmpty(currentPlayUrl)) {
                return;
            }
            if (!TextUtils.isEmpty(currentPlayUrl)) {
                // A download that finishes for another slot, for example one queued by add() ahead
                // of time, is only logged. Its file is not passed to onPlay.
                if (!TextUtils.isEmpty(currentPlayUrl) && !currentPlayUrl.equals(url)) {
                    DDLog.d(TAG, "onFinish: 视频下载完了 但是当前播放的不是该视频 " + url);
                    return;
                }
            }

            DDLog.d(TAG, "onFinish: 开始播放 " + currentPlayIndex + "   " + url);

            if (videoPlayListener == null) return;
            handler.post(() -> {
                if (videoPlayListener == null) return;
                // currentPlayIndex is read when the runnable runs on the main thread, not when
                // onFinish fired.
                videoPlayListener.onPlay(currentPlayIndex, url, filepath);
            });
        }

        @Override
        public void onFail(String url, String error) {
            DDLog.d(TAG, "onFail: " + url + " ///" + error);

            // Unlike onStart and onFinish, a failure is still reported when no current url has
            // been chosen yet.
            if (!TextUtils.isEmpty(currentPlayUrl)) {
                if (!TextUtils.isEmpty(currentPlayUrl)) {
                    if (!currentPlayUrl.equals(url)) {
                        return;
                    }
                }
            }

            handler.post(() -> {
                if (videoPlayListener == null) {
                    return;
                }
                // The listener's answer decides whether to move on. true calls next(), which plays
                // the following slot or asks for more urls.
                boolean isNext = videoPlayListener.onDownloadFail(url, error);
                if (isNext) {
                    next();
                }
            });
        }
    };
    /**
     * Index-aligned with video positions. A slot stays null until add() stores its url.
     * setTotalVideoCount rebuilds the list.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Aligned with urls. A slot is null until add() gets a non-null task from the listener.
     */
    private ArrayList<IDownLoadTask> downLoadTasks = new ArrayList<>();

    public VideoRecordPlayManager(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
        handler = new Handler(Looper.getMainLooper());
        downloadQueue = new VideoDownloadQueue();
    }

    /**
     * Inserts size nulls so that later set(index, …) calls have an element to replace. Callers
     * pass a fresh list, so the nulls land at 0..size-1.
     */
    public <T> ArrayList<T> createNullElementArrayList(ArrayList<T> arrayList, int size) {
        for (int i = 0; i < size; i++) {
            arrayList.add(i, null);
        }
        return arrayList;
    }


    public int getTotalVideoCount() {
        return totalVideoCount;
    }

    public void setTotalVideoCount(int totalVideoCount) {
        // A zero count is ignored, so the slots never shrink to nothing. The same count keeps the
        // existing urls and tasks untouched.
        if (totalVideoCount == 0) return;
        if (this.totalVideoCount != totalVideoCount) {
            this.totalVideoCount = totalVideoCount;

            // Existing urls are carried over up to the new size. Growing from 3 to 5 keeps slots
            // 0..2 and leaves 3 and 4 null. Shrinking from 5 to 3 drops slots 3 and 4.
            ArrayList<String> tempUrls = new ArrayList<>(this.totalVideoCount);
            tempUrls = createNullElementArrayList(tempUrls, this.totalVideoCount);

            for (int i = 0; i < urls.size() && i < this.totalVideoCount; i++) {
                tempUrls.set(i, urls.get(i));
            }

            urls = tempUrls;


            // Tasks are not carried over. After a resize, download() finds no task at any index
            // until add() fills that slot again, even where the url was kept.
            ArrayList<IDownLoadTask> downLoadTempTasks = new ArrayList<>(this.totalVideoCount);
            downLoadTempTasks = createNullElementArrayList(downLoadTempTasks, this.totalVideoCount);
            downLoadTasks = downLoadTempTasks;

        }
    }

    public void add(int index, String url) {
        // Out-of-range indices are dropped silently. This includes every index while the count is
        // still 0.
        if (index < 0 || index >= this.totalVideoCount) return;


        urls.set(index, url);

        // If the listener returns null, the url is still stored but the slot gets no task, so
        // download() on that index only logs an error.
        IDownLoadTask downLoadTask = videoPlayListener.createDownLoadTask(index, url, downloadListener);
        if (downLoadTask != null) {
            downLoadTask.setDownLoadListener(downloadListener);
            downLoadTask.setSequence(index);
            downLoadTasks.set(index, downLoadTask);
            // Queued right away at the task's own priority. download() later raises the one being
            // played.
            downloadQueue.add(downLoadTask);
        }


    }

    public void start() {
        startAutoDownload(true);
    }

    public void startNotAutoDownload() {
        startAutoDownload(false);
    }

    /**
     * Starts the queue, then asks the listener for urls starting at the current index. With auto
     * set, slot 0 is played once they arrive.
     */
    private void startAutoDownload(boolean auto) {
        downloadQueue.start();
        videoPlayListener.onLoadMoreVideo(currentPlayIndex, totalVideoCount, new OnLoadMoreVideoCallback() {
            @Override
            public void onFinish(ArrayList<String> videoUrls) {
                if (videoUrls != null && videoUrls.size() != 0) {
                    for (int i = 0; i < videoUrls.size(); i++) {
                        if (!TextUtils.isEmpty(videoUrls.get(i))) {
                            // Entry i of the returned list goes to slot i, whatever playIndex was
                            // passed. Empty entries are skipped, and entries past totalVideoCount
                            // are dropped by add().
                            add(i, videoUrls.get(i));
                        }
                    }

                    if (auto) {
                        download(0);
                    }

                } else {
                    // A null or empty answer ends the session: the index goes back to 0 and
                    // onCompletion is called.
                    reset();
                    videoPlayListener.onCompletion();
                }
            }
        });
    }

    /**
     * Returns false only when no count has been set. Otherwise it returns true, even when the move
     * waits on onLoadMoreVideo.
     */
    public boolean next() {

        if (totalVideoCount == 0) {
            return false;
        }

        //已经播放到最后一个视频 但是调用了next方法，查看自己的urls列表是否有后续的url  如果没有则需要网络请求获取 并停止播放 重置下标
        if (currentPlayIndex + 1 >= totalVideoCount || TextUtils.isEmpty(urls.get(currentPlayIndex + 1))) {
            videoPlayListener.onLoadMoreVideo(currentPlayIndex + 1, totalVideoCount, new OnLoadMoreVideoCallback() {
                @Override
                public void onFinish(ArrayList<String> videoUrls) {
                    if (videoUrls != null && videoUrls.size() != 0) {
                        for (int i = 0; i < videoUrls.size(); i++) {
                            if (!TextUtils.isEmpty(videoUrls.get(i))) {
                                add(i, videoUrls.get(i));
                            }
                        }
                        // On this path the index advances only after the callback delivers urls.
                        currentPlayIndex++;
                        download(currentPlayIndex);
                    } else {
                        reset();
                        videoPlayListener.onCompletion();
                    }
                }
            });

        } else {
            // Pre-increment, so the slot after the current one is downloaded and the index already
            // points at it.
            download(++currentPlayIndex);
            return true;
        }

        return true;
    }

    //播放即将播放的视频
    public void seekTo(int index) {
        // Accepts 0..totalVideoCount-1; the urls.size() check keeps the lookup in range.
        if (index < 0 || index >= totalVideoCount) return;
        currentPlayIndex = index;
        String seekToUrl = "";
        if (index < urls.size()) {
            seekToUrl = urls.get(currentPlayIndex);
        }
        // A slot with no url asks the listener for urls starting at the sought index.
        if (TextUtils.isEmpty(seekToUrl)) {
            videoPlayListener.onLoadMoreVideo(currentPlayIndex, totalVideoCount, new OnLoadMoreVideoCallback() {
                @Override
                public void onFinish(ArrayList<String> videoUrls) {
                    if (videoUrls != null && videoUrls.size() != 0) {
                        for (int i = 0; i < videoUrls.size(); i++) {
                            if (!TextUtils.isEmpty(videoUrls.get(i))) {
                                add(i, videoUrls.get(i));
                            }
                        }

                        // Plays whichever index is current when the callback runs.
                        download(currentPlayIndex);

                    } else {
                        reset();
                        videoPlayListener.onCompletion();
                    }
                }
            });
        } else {
            download(currentPlayIndex);
        }
    }


    /**
     * Setting currentPlayUrl here is what lets downloadListener forward callbacks for this url. A
     * slot without a task only logs an error and leaves the previous url in place.
     */
    private void download(int currentIndex) {
        if (downLoadTasks.get(currentIndex) == null) {
            DDLog.e(TAG, "download-->index task is null: " + currentIndex);
            return;
        }
        currentPlayUrl = downLoadTasks.get(currentIndex).getUrl();

        // The task was already queued by add(). Here its priority is raised to IMMEDIATELY and it
        // is handed to the queue again.
        downLoadTasks.get(currentIndex).setPriority(VideoDownloadQueue.Priority.IMMEDIATELY);
        downloadQueue.add(downLoadTasks.get(currentIndex));
    }

    /**
     * Cancels every task and stops the queue. It then drops pending main-thread posts so no onPlay
     * or onDownLoad arrives afterwards. Because videoPlayListener becomes null, later calls that
     * use it directly, such as add() or next(), would throw NullPointerException.
     */
    public void stop() {
        for (IDownLoadTask task : downLoadTasks) {
            if (task != null) {
                task.cancel();
            }
        }

        downloadQueue.stop();
        handler.removeCallbacksAndMessages(null);
        downLoadTasks.clear();
        videoPlayListener = null;
        downloadListener = null;
        currentPlayIndex = 0;

    }

    /**
     * Only the index is reset. The urls, the tasks and currentPlayUrl are kept.
     */
    public void reset() {
        currentPlayIndex = 0;
    }

    // 缓存之后的视频
    private void cacheNext(int after) {

        // Raises the after slots following the current one to HIGH and queues them again. Slots
        // past the end or without a task are skipped. With index 2 and after 2, slots 3 and 4 are
        // raised.
        for (int i = 1; i <= after; i++) {
            if (currentPlayIndex + i < downLoadTasks.size()) {
                if (downLoadTasks.get(currentPlayIndex + i) != null) {
                    downLoadTasks.get(currentPlayIndex + i).setPriority(VideoDownloadQueue.Priority.HIGH);
                    downloadQueue.add(downLoadTasks.get(currentPlayIndex + i));
                }
            }
        }
    }

    public int getCurrentPlayIndex() {
        return currentPlayIndex;
    }

    /**
     * Callbacks the host supplies: it builds the download tasks, fetches url lists, and receives
     * the download, play, completion and failure events.
     */
    public interface VideoPlayListener {
        IDownLoadTask createDownLoadTask(int index, String url, DownloadListener downloadListener);

        void onLoadMoreVideo(int playIndex, int totalCount, OnLoadMoreVideoCallback callback);

        void onDownLoad();

        void onPlay(int postion, String url, String filepath);

        void onCompletion();

        boolean onDownloadFail(String url, String error);

    }

    /**
     * Delivers a url list in which position i fills slot i.
     */
    public interface OnLoadMoreVideoCallback {
        void onFinish(ArrayList<String> urls);
    }
}
