/*
 * Lets the user browse the motion-detection events of a home's cameras on a time ruler and play
 * the recorded videos of the event under the cursor. At start it fetches the cameras with motion
 * in the last 30 days and builds one IpcTimePartInfo row per selected camera in mTimePartList,
 * which the portrait and fullscreen rulers share. The rulers fill those rows page by page through
 * requestMotionEvent. Choosing a time or tapping an event stops playback and starts a fresh
 * VideoRecordPlayManager, which asks onLoadMoreVideo for video URLs (fetched by
 * VideoListDownloadTask on mLoadPool into mVideoList), has them downloaded and hands each file to
 * onPlay. seekToCurrent turns ruler time into a video index and offset, and updatePlayProgress,
 * run every second, turns the player position back into ruler time. Sound, speed, snapshot,
 * download and fullscreen actions go through handleMenuClick and the shared mMenuConfig, and a
 * side card shows the cloud storage plan.
 */
package com.syvazo.dscam.timeline;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.syvazo.SyvaZoApplication;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.config.DDGlobalEnv;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dinnet.databinding.ActivityMotionRecordTimelinePlayerBinding;
import com.syvazo.dscam.DsCamMultiFullPlayActivity;
import com.syvazo.dscam.DsCamNetWorkSetting;
import com.syvazo.dscam.DsCamUpgradeEvent;
import com.syvazo.dscam.DsCamUpgradeManager;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.dscam.timeline.dialog.RecordSelectIpcBean;
import com.syvazo.model.AlertServicePlanUpdateEvent;
import com.syvazo.model.PlayMotionDetectedRecordEvent;
import com.syvazo.model.SOSevent;
import com.syvazo.model.event.HadLogoutEvent;
import com.syvazo.module.BaseFragmentActivity;
import com.syvazo.module.iap.CloudStorageServiceHelper;
import com.syvazo.module.iap.IapRootActivity;
import com.syvazo.module.iap.ServiceCardItemModel;
import com.syvazo.module.ipc.common.video.HttpVideoDownLoadTask;
import com.syvazo.module.ipc.common.video.IDownLoadTask;
import com.syvazo.module.ipc.common.video.VideoRecordPlayManager;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadAmountUpdateListener;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadEvent;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadListener;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadManager;
import com.syvazo.module.ipc.common.video.global.motion.MotionVideoDownloadTask;
import com.syvazo.module.ipc.heartlai.record.DownloadListener;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.LastMotionIpcListResponse;
import com.syvazo.module_home.bean.MotionEventDatesResponse;
import com.syvazo.module_home.bean.MotionEventResponse;
import com.syvazo.module_home.bean.MotionEventVideoResponse;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.plugin.widget.customview.ActionSheet;
import com.syvazo.plugin.widget.customview.ActionsheetDismiss;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.timeruler.IpcTimePartInfo;
import com.syvazo.ui.timeruler.TimePartEvent;
import com.syvazo.ui.timeruler.TimePartInfo;
import com.syvazo.ui.timeruler.TimePartLoadEvent;
import com.syvazo.ui.timeruler.TimeRulerView;
import com.syvazo.ui.timeruler.menu.MenuSelectDateView;
import com.syvazo.ui.timeruler.menu.MenuSelectTimeView;
import com.syvazo.ui.timeruler.menu.OnRecordMenuClickListener;
import com.syvazo.ui.timeruler.menu.RecordMenuType;
import com.syvazo.ui.timeruler.menu.RecordTimeLineBaseMenuView;
import com.syvazo.ui.timeruler.menu.listener.OnMultiIpcSelectedListener;
import com.syvazo.util.CalendarUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDDateUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.syvazo.util.PermissionUtil;
import com.syvazo.util.ScreenUtils;
import com.syvazo.util.StringStyle;
import com.iget.m5.R;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Implements MotionDownloadAmountUpdateListener so MotionDownloadManager can report task totals
 * and completions. It is registered in initDownloadStatus and removed in onDestroy. Its callbacks
 * may arrive off the UI thread, so each one that touches views hops to it with runOnUiThread.
 */
public class MotionRecordTimelinePlayerActivity extends BaseFragmentActivity implements MotionDownloadAmountUpdateListener {

    /**
     * Request code for the download list screen; onActivityResult refreshes the download button
     * state when that screen returns RESULT_OK.
     */
    private final static int REQ_DOWNLOAD_LIST = 2401;
    private String TAG = MotionRecordTimelinePlayerActivity.class.getSimpleName();

    /**
     * Points at either the portrait ruler (trv) or the ruler inside the fullscreen video menu, as
     * chosen by changeActivatedTimeRulerView. Reads of the cursor time, focus changes and load
     * results go through this field, so it must be set before any ruler callback can run.
     */
    TimeRulerView mActivatedTimeRulerView;
    private ActivityMotionRecordTimelinePlayerBinding mBinding;
    /**
     * Orientation and portrait card layout params saved by makeVideoFullScreen so that
     * exitVideoFullScreen can put them back after a rotation.
     */
    private int defaultScreenOrientationMode;
    private RelativeLayout.LayoutParams defaultVideoViewParams;

    /**
     * Camera, event and event time in milliseconds passed through the start Intent. While
     * isNeedInitPlay accepts them, the camera is put first on the ruler and the event gets focus
     * once loaded; cleanInitPlay then clears all three so this happens once.
     */
    private String mInitPlayIpcId;
    private String mInitPlayEventId;
    private long mInitEventTimeMillis;
    /**
     * Event whose videos are loaded or playing; null means nothing is selected. getPlayingEventId
     * and getPlayingIpcId read it, and onLoadMoreVideo, seekToCurrent and updatePlayProgress map
     * between ruler seconds and video milliseconds through its start and end times.
     */
    private TimePartEvent mPlayingTimePartEvent;
    /**
     * mMinCalendar is midnight 30 days back, mTodayCalendar is the moment initTimeline ran, and
     * mSelectCalendar holds the time the labels show; onTimeUpdate rewrites it on every ruler
     * move.
     */
    Calendar mMinCalendar, mTodayCalendar, mSelectCalendar;
    private Calendar mYesterdayCalendar;
    /**
     * Hour, minute and second of the displayed time, cached by onTimeUpdate so the fullscreen time
     * picker opens at the current ruler position.
     */
    int mCurrentHour, mCurrentMin, mCurrentSecond;
    /**
     * After 15 s the loading view gives up and calls showErrorToast, unless hideLoading was called
     * first.
     */
    private final static long DURATION_LOADING_TIMEOUT = 15 * 1000;

    /**
     * Loads the video list of an event page by page until the videos cover the requested offset,
     * the server returns no more videos, or the timeout is reached.
     */
    private static class VideoListDownloadTask implements Runnable {
        /**
         * The task runs on a pool thread; run blocks that thread while the SDK request is pending
         * and answers through Callback from the same thread, so the receiver has to switch threads
         * itself.
         */
        private static final String TAG = "VideoListDownloadTask";
        private static final long TIME_OUT_MILLIS = 15 * 1000;
        private final String homeId;
        private final String ipcId;
        private final String eventId;
        private final long startTime;
        private final long offsetTimeMillis;
        private final Callback callback;
        /**
         * Set from the UI thread by cancel and read by the pool thread after each wait, hence
         * volatile.
         */
        private volatile boolean intercept = false;

        /**
         * Set by the request's onError; run reports a null list once it sees it, which the
         * receiver treats as no videos.
         */
        private boolean failed = false;
        /**
         * Monitor that pairs the SDK callback with the waiting pool thread; newList is written and
         * read under it.
         */
        private final Object lock = new Object();
        /**
         * Videos collected over every page fetched so far, in server order; this is the list
         * handed to the callback.
         */
        private final List<MotionEventVideoResponse.VideosBean> resultList = new ArrayList<>();
        /**
         * Receives one page from the SDK callback; it is cleared at the top of each round so an
         * empty page shows up as size 0.
         */
        private final List<MotionEventVideoResponse.VideosBean> newList = new ArrayList<>();

        /**
         * Carries the eventId the task was built for, so the receiver can drop a result that
         * arrives after the user picked another event. A null list means the request failed.
         */
        interface Callback {
            void onResult(final String eventId, List<MotionEventVideoResponse.VideosBean> dataList);
        }

        public VideoListDownloadTask(String homeId, String ipcId, String eventId, long startTime, long offsetTimeMillis, Callback callback) {
            this.homeId = homeId;
            this.ipcId = ipcId;
            this.eventId = eventId;
            this.startTime = startTime;
            this.offsetTimeMillis = offsetTimeMillis;
            this.callback = callback;
        }

        /**
         * Only raises a flag; the pool thread notices it after its current wait ends and returns
         * without calling back.
         */
        public void cancel() {
            this.intercept = true;
        }

        /**
         * Fetches pages until the collected durations pass offsetTimeMillis, a page comes back
         * empty, a request fails or 15 s have passed since the first request. It returns without a
         * callback when the callback is null, the home or event id is empty, startTime is not
         * positive, or the task was cancelled.
         */
        @Override
        public void run() {
            if (callback == null) {
                DDLog.e(TAG, "没有callback，不进行下载！");
                return;
            }
            if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(eventId) || startTime <= 0) {
                DDLog.w(TAG, "下载条件出错");
                return;
            }
            if (intercept) {
                DDLog.w(TAG, "任务已被取消");
                return;
            }
            // Start of the overall 15 s budget, shared by every page this task fetches.
            long downloadStartTimeMillis = System.currentTimeMillis();
            while (true) {
                newList.clear();
                long loadStartTime = startTime;
                // Later pages start one past the last collected video's start time, so the request
                // begins after the video already held instead of at the event start.
                if (resultList.size() > 0) {
                    loadStartTime = resultList.get(resultList.size() - 1).getStart_time() + 1;
                }
                DDLog.i(TAG, "准备获取视频列表, " + eventId + " - " + loadStartTime);
                // The request is sent while holding lock, and the callbacks take lock before
                // notify. A callback that fires at once therefore waits until lock.wait releases
                // the monitor, so no notify is lost before the wait begins.
                synchronized (lock) {
                    DinHome.getInstance().getMotionEventVideos(homeId, ipcId, eventId,
                            loadStartTime, new IDefaultCallBack2<MotionEventVideoResponse>() {
                                @Override
                                public void onSuccess(MotionEventVideoResponse motionEventVideoResponse) {
                                    // A null response or result counts as an empty page, which
                                    // ends the loop with what was collected.
                                    final List<MotionEventVideoResponse.VideosBean> result = motionEventVideoResponse == null || motionEventVideoResponse.getResult() == null
                                            ? null : motionEventVideoResponse.getResult().getVideos();
                                    if (result == null || result.size() == 0) {
                                        synchronized (lock) {
                                            lock.notify();
                                        }
                                        return;
                                    }
                                    synchronized (lock) {
                                        newList.addAll(result);
                                        lock.notify();
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    DDLog.w(TAG, "getMotionEventVideos.onError, " + i + " : " + s);
                                    failed = true;
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }
                            });
                    try {
                        // A callback or the timeout wakes this wait. cancel() just sets the flag, so a
                        // cancelled task still blocks until the pending request returns or the
                        // timeout passes, and then drops its result.
                        lock.wait(TIME_OUT_MILLIS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Checked after the wait so a cancelled task drops a page that arrived late
                // instead of reporting it for an event that is no longer playing.
                if (intercept) {
                    return;
                }
                if (failed) {
                    callback.onResult(eventId, null);
                    return;
                }
                // An empty page means the server has no more videos; whatever was gathered,
                // possibly nothing, goes to the callback.
                if (newList.size() == 0) {
                    callback.onResult(eventId, resultList);
                    return;
                }
                resultList.addAll(newList);

                if (resultList.size() == 0) {
                    callback.onResult(eventId, resultList);
                    return;
                }

                // Stops once the summed lengths pass the wanted offset. Example: offsetTimeMillis
                // 25000 and videos of 10000 and 20000 ms give sums 10000 then 30000, and 30000 >
                // 25000, so the second page is not needed. With offset 0 the first video of
                // positive length is enough.
                boolean success = false;
                long videoDuration = 0;
                for (int i = 0; i < resultList.size(); i++) {
                    videoDuration += resultList.get(i).getLen();
                    if (videoDuration > offsetTimeMillis) {
                        success = true;
                        break;
                    }
                }
                if (success) {
                    callback.onResult(eventId, resultList);
                    return;
                }

                // Measured from before the first page, so a slow run of pages still ends with the
                // partial list once 15 s have passed in total.
                if (System.currentTimeMillis() - downloadStartTimeMillis > TIME_OUT_MILLIS) {
                    DDLog.i(TAG, "获取视频列表超时了！！！");
                    callback.onResult(eventId, resultList);
                    return;
                }
                DDLog.i(TAG, "开始下一次下载事件视频列表");
            }
        }
    }

    /**
     * True while the activity is in landscape; onConfigurationChanged sets it, and it decides
     * whether time, date and next/previous state go to the fullscreen menu or to the portrait
     * controls.
     */
    private boolean isFullScreen = false;
    /**
     * Videos of the playing event in play order. Its own monitor guards it because the list-load
     * result, the download factory and the seek code all read or extend it; stopPlay empties it
     * whenever a new event starts.
     */
    private final List<MotionEventVideoResponse.VideosBean> mVideoList = new ArrayList<>();

    /**
     * Replaced by a new instance in every startPlay; the old one is stopped in stopPlay first.
     */
    private VideoRecordPlayManager videoRecordPlayManager;

    /**
     * Set by startPlay(true) to ask for a seek to the ruler time once the first batch of videos
     * arrives; the load result in onLoadMoreVideo consumes it and clears it so the seek happens
     * once.
     */
    private volatile boolean mNeedSeedToCurrent = false;
    private VideoListDownloadTask mVideoListDownloadTask;
    /**
     * Seconds into the chosen video, set by seekToCurrent and applied by the prepared listener,
     * which then resets it to 0 so the next videos start from their beginning.
     */
    private int seekTime = 0;
    /**
     * Distance in milliseconds from the event start to the ruler cursor. onLoadMoreVideo passes it
     * to VideoListDownloadTask so enough pages are fetched to reach that point.
     */
    private long seekFromEventStartMillis = 0;
    /**
     * With zero core threads and a queue of 10, one worker runs queued list tasks in turn. More
     * workers, up to 4, start only when the queue is full, and beyond that submit throws
     * RejectedExecutionException. Idle workers end after 1 s.
     */
    private ThreadPoolExecutor mLoadPool = new ThreadPoolExecutor(0, 4, 1, TimeUnit.SECONDS, new ArrayBlockingQueue<>(10));
    /**
     * Set when the last video of an event ends; clickPlay then replays from the first video
     * instead of seeking to the ruler time.
     */
    private boolean isCompleted = false;

    /**
     * Set by onPlayComplete(true) and cleared when a download starts; onStop shows the error
     * dialog and onRestart skips resuming while it is set.
     */
    private boolean failed = false;

    /**
     * Counts startPlay calls; the render-start listener acts on the value 1, that is, on the first
     * render after the first startPlay.
     */
    private int playCount = 0;
    /**
     * Kept so showErrorToast can dismiss an earlier dialog before showing a new one, leaving at
     * most one on screen.
     */
    private AlertDialog errorDialog;

    /**
     * One config object drives both the portrait action menu and the fullscreen video menu. It
     * starts with the menu disabled, sound off and speed 1x.
     */
    private final RecordTimeLineBaseMenuView.ActionMenuConfig mMenuConfig = new RecordTimeLineBaseMenuView.ActionMenuConfigBuilder().
            setMenuEnable(false).setSoundOpened(false).setSpeed(1f).build();

    /**
     * Sound, snapshot and speed are switched together; they are enabled once the player is
     * prepared and disabled whenever playback stops, pauses or reloads.
     */
    private void setPlayerMenuEnable(final boolean enable) {
        if (enable) {
            mMenuConfig.setSoundEnable(true);
            mMenuConfig.setSnapshotEnable(true);
            mMenuConfig.setChangeSpeedEnable(true);
        } else {
            mMenuConfig.setSoundEnable(false);
            mMenuConfig.setSnapshotEnable(false);
            mMenuConfig.setChangeSpeedEnable(false);
        }
        onActionMenuUpdate();
    }

    /**
     * Call after any change to mMenuConfig; both menu views keep their own copy of what it shows.
     */
    private void onActionMenuUpdate() {
        mBinding.actionMenuView.updateConfig(mMenuConfig);
        mBinding.videoMenuView.updateConfig(mMenuConfig);
    }

    /**
     * Portrait and fullscreen variants of each action share a case. Returns false when a snapshot
     * is refused for missing storage permission; otherwise true, including when play or refresh is
     * ignored because nothing is selected.
     */
    private boolean handleMenuClick(int menuType, Object param) {
        switch (menuType) {
            case RecordMenuType.TYPE_ACTION_SOUND:
            case RecordMenuType.TYPE_FULLSCREEN_SOUND: {
                // The config stores whether sound is on while the player takes a mute flag, hence
                // the negation.
                boolean nextState = !mMenuConfig.isSoundOpened();
                mMenuConfig.setSoundOpened(nextState);
                onActionMenuUpdate();
                mBinding.videoView.setMute(!nextState);
                mBinding.actionMenuView.setMute(!nextState);
            }
            break;
            case RecordMenuType.TYPE_ACTION_SNAPSHOT:
            case RecordMenuType.TYPE_FULLSCREEN_SNAPSHOT: {
                // Below Marshmallow storage permission is granted at install, so the runtime check
                // is skipped there.
                if (DDSystemUtil.isMarshmallow() && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                    return false;
                }
                // The frame is flashed in the menu first, then written to disk; saveSnapshot
                // returns false for a null frame or any IO failure.
                final Bitmap snapshot = mBinding.videoView.getSnapshot();
                mBinding.videoMenuView.animaSnapshot(snapshot);
                boolean success = saveSnapshot(snapshot);
                if (success) {
                    showTopToast(getString(R.string.dscam_save_to_album));
                } else {
                    showTopToast(getString(R.string.failed_to_save_photo));
                }
            }
            break;
            case RecordMenuType.TYPE_ACTION_CHANGE_SPEED:
            case RecordMenuType.TYPE_FULLSCREEN_SPEED: {
                // Speeds cycle 1x → 2x → 0.5x → 1x. Any value other than 2x or 0.5x, such as the
                // initial 1x, leads to 2x.
                float currentPlaySpeed = mMenuConfig.getSpeed();
                float nextPlaySpeed;
                if (SPEED_2X == currentPlaySpeed) {
                    nextPlaySpeed = SPEED_0_5X;
                } else if (SPEED_0_5X == currentPlaySpeed) {
                    nextPlaySpeed = SPEED_1X;
                } else {
                    nextPlaySpeed = SPEED_2X;
                }
                mMenuConfig.setSpeed(nextPlaySpeed);
                onActionMenuUpdate();
                mBinding.videoView.setPlaySpeed(nextPlaySpeed);
                mBinding.actionMenuView.setSpeed(nextPlaySpeed);
            }
            break;
            case RecordMenuType.TYPE_ACTION_DOWNLOAD:
            case RecordMenuType.TYPE_FULLSCREEN_DOWNLOAD: {
                // Without storage permission the system prompt is shown and the download is not
                // queued; the user has to tap again after granting.
                if (PermissionUtil.isStoragePermissionDeny(this)) {
                    requestStoragePermission();
                    break;
                }
                download();
            }
            break;
            case RecordMenuType.TYPE_ACTION_FULLSCREEN: {
                makeVideoFullScreen(false);
            }
            break;
            case RecordMenuType.TYPE_FULLSCREEN_EXIT_FULLSCREEN: {
                exitVideoFullScreen(false);
            }
            break;

            case RecordMenuType.TYPE_FULLSCREEN_SELECT_DATE: {
                showFullscreenSelectDateMenu();
            }
            break;
            case RecordMenuType.TYPE_FULLSCREEN_SELECT_TIME: {
                showFullscreenSelectTimeMenu();
            }
            break;
            case RecordMenuType.TYPE_FULLSCREEN_SELECT_IPC: {
                showFullscreenSelectIpcMenu();
            }
            break;
            case RecordMenuType.TYPE_FULLSCREEN_FOCUS_NEXT_EVENT: {
                navigateNextOrPrevious(true, true);
            }
            break;
            case RecordMenuType.TYPE_FULLSCREEN_FOCUS_PREVIOUS_EVENT: {
                navigateNextOrPrevious(false, true);
            }
            break;
            case RecordMenuType.TYPE_COMMON_PLAY:
            case RecordMenuType.TYPE_COMMON_REFRESH: {
                // VIDEO_STATE_DEFAULT means no event is selected, so there is nothing to play or
                // reload.
                if (this.videoState == VIDEO_STATE_DEFAULT)
                    return true;
                clickPlay();
            }
            break;
            default:
                break;
        }
        return true;
    }

    /**
     * Rebuilds the ruler rows from the camera picker's result. An unchanged selection returns at
     * once. Otherwise playback stops, the unselected ids are saved per home
     * (requestLastMotionIpcList reads them back on the next launch) and rows are rebuilt in
     * mIpcListSrc order, not in picking order.
     */
    final OnMultiIpcSelectedListener mOnIpcSelectedListener = (selectedIpcList, unselectedIpcList) -> {
        DDLog.i(TAG, "SelectIpc: " + String.valueOf(selectedIpcList));
        if (this.mIpcListSelected.equals(selectedIpcList)) {
            DDLog.d(TAG, "IPC列表没有更新");
            return;
        }
        onSelectedEmpty();
        final String homeId = HomeManager.getInstance().getCurrentHome().getHomeID();
        DsCamUtils.saveTimeLineMotionUnselectedIds(homeId, unselectedIpcList);

        List<IpcTimePartInfo> newTimePartList = new ArrayList<>();
        long initTimeSec = -1;
        for (LastMotionIpcListResponse.IpcsBean ipcBean : this.mIpcListSrc) {
            final String ipcId = ipcBean.getIpc_id();

            // The first selected camera in source order gives the start time of the ruler, from
            // its getTime value.
            if (selectedIpcList.size() > 0 && selectedIpcList.contains(ipcId)) {
                if (-1 == initTimeSec) {
                    initTimeSec = ipcBean.getTime();
                }
                IpcTimePartInfo timePartInfo = new IpcTimePartInfo(ipcId, ipcBean.getName());
                newTimePartList.add(timePartInfo);
            }
        }
        // Cleared and refilled in place because both rulers were given this same list object in
        // initTimeline.
        this.mTimePartList.clear();
        this.mTimePartList.addAll(newTimePartList);
        this.mIpcListSelected.clear();
        this.mIpcListSelected.addAll(selectedIpcList);

        // With no camera selected the ruler starts at the current time.
        if (-1 == initTimeSec) {
            initTimeSec = System.currentTimeMillis() / 1000;
        }
        mActivatedTimeRulerView.setTimePartList(this.mTimePartList);
        if (this.mTimePartList.size() == 0) {
            mActivatedTimeRulerView.setInitTime(initTimeSec, true, false, true);
        } else {
            mActivatedTimeRulerView.setInitTime(initTimeSec, true, false, true, true);
        }
        onTimeUpdate(initTimeSec);
    };


    /**
     * The picker's month is 1-based while Calendar.MONTH is 0-based, hence the +1 in the
     * comparison and the -1 when setting. Picking the date already shown does nothing.
     */
    final MenuSelectDateView.OnDateSelectedListener mOnDateSelectedListener = (year, month, day) -> {
        DDLog.i(TAG, "OnDateClick: " + year + "." + month + "." + day);
        int selectYear = mSelectCalendar.get(Calendar.YEAR);
        int selectMonth = mSelectCalendar.get(Calendar.MONTH) + 1;
        int selectDay = mSelectCalendar.get(Calendar.DAY_OF_MONTH);
        if (selectYear == year && selectMonth == month && selectDay == day) {
            return;
        }
        mActivatedTimeRulerView.setScaleTimeMin();

        onSelectedEmpty();
        // Only the date fields change, so the time of day is kept. Example: showing the 5th at
        // 14:30:10 and picking the 3rd gives the 3rd at 14:30:10.
        mSelectCalendar.set(year, month - 1, day);
        mSelectCalendar.set(Calendar.MILLISECOND, 0);
        // A later date is clamped to the moment stored in mTodayCalendar, so the ruler cannot
        // start in the future.
        if (mSelectCalendar.after(mTodayCalendar)) {
            mSelectCalendar.setTimeInMillis(mTodayCalendar.getTimeInMillis());
        }
        long selectedSec = mSelectCalendar.getTimeInMillis() / 1000;
        mActivatedTimeRulerView.setInitTime(selectedSec, true, false, false, true);
        onTimeUpdate(selectedSec);
    };

    private final static float SPEED_0_5X = 0.5f;
    private final static float SPEED_1X = 1f;
    private final static float SPEED_2X = 2f;
    /**
     * States mirrored to the video menu by setVideoState: nothing selected, loading, playing,
     * paused by the user, and finished after the last video.
     */
    private final static int VIDEO_STATE_DEFAULT = 0;
    private final static int VIDEO_STATE_LOADING = 1;
    private final static int VIDEO_STATE_PLAYING = 2;
    private final static int VIDEO_STATE_PAUSED = 3;
    private final static int VIDEO_STATE_FINISHED = 4;
    private int videoState = 0;

    /**
     * Settings for the simulated download progress: the animation aims at 80 of 100 over about
     * five seconds, and onDownloadFinished jumps to 100 when the task really ends.
     */
    private final static Long DOWNLOAD_TARGET_TIME_MILLIS = 5000L;
    private final static int DOWNLOAD_TARGET_PROGRESS = 80;
    private final static int DOWNLOAD_MAX_PROGRESS = 100;
    private final static int DOWNLOAD_TARGET_UPDATE_NUM = DOWNLOAD_MAX_PROGRESS;
    /**
     * Subscription of the running progress animation; null or unsubscribed means no animation, as
     * isDownloadProgressAnim reports.
     */
    private Subscription downloadProgressSubscription;

    /**
     * One Date instance reused by both format helpers, so they are meant for the UI thread and
     * must not be called at the same time.
     */
    private final Date mDate = new Date();
    /**
     * Medium date and time in the Chinese locale; formatDateAndTime uses it for log text only.
     */
    private final DateFormat mDateFormat = DateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM,
            SimpleDateFormat.MEDIUM, Locale.CHINA);
    /**
     * Format of the time label under the ruler, for example 09:05:07.
     */
    private final SimpleDateFormat mRulerDateFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * needShowScrollUpHint stays false once the hint was dismissed in an earlier session (DBUtil
     * key). showScrollUpHint is true while the hint is on screen.
     */
    private boolean needShowScrollUpHint = true;
    private boolean showScrollUpHint = false;

    /**
     * Reads the optional target event from the Intent. A missing time becomes 0, which lies
     * outside the range isNeedInitPlay accepts, so no target is focused.
     */
    @Override
    protected boolean initVariables() {
        mInitPlayEventId = getIntent().getStringExtra(EXTRA_KEY_EVENT_ID);
        mInitPlayIpcId = getIntent().getStringExtra(EXTRA_KEY_IPC_ID);
        mInitEventTimeMillis = getIntent().getLongExtra(EXTRA_KEY_EVENT_TIME_MS, 0);
        return true;
    }

    private static final String EXTRA_KEY_EVENT_ID = "eventId";
    private static final String EXTRA_KEY_IPC_ID = "ipcId";
    private static final String EXTRA_KEY_EVENT_TIME_MS = "eventTime";

    /**
     * A visible action sheet is dismissed first through the event bus; otherwise back closes the
     * screen, except while the loading view is showing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (!ActionSheet.mDismissed) {
                EventBus.getDefault().post(new ActionsheetDismiss());
            } else {
                if (!mBinding.loadingView.isShowLoading()) {
                    toClose();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared exit path for back, the close button and the bus events that end this screen.
     */
    final void toClose() {
        finish();
    }

    /**
     * Binds the layout and wires the views. The activated ruler is chosen before initTimeline,
     * because the timeline's click handlers and network callbacks use mActivatedTimeRulerView.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        setTheme(R.style.ActionSheetStyleiOS7);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_motion_record_timeline_player);

        changeActivatedTimeRulerView(false);

        // Links the fullscreen ruler to the portrait one so a switch between them keeps the same
        // position.
        mBinding.videoMenuView.getTimeRulerView().syncWith(mBinding.trv);

        // Shows loading until the camera list arrives; requestLastMotionIpcList hides it on
        // success, and if that request fails the timeout fires showErrorToast.
        mBinding.loadingView.showLoading(DURATION_LOADING_TIMEOUT, this::showErrorToast);
        // A stored key means the scroll-up hint was dismissed before, so it is not shown again.
        if (DBUtil.Exists("KEY_TIME_LINE_MOTION_SCROLL_UP")) {
            needShowScrollUpHint = false;
        }
        onActionMenuUpdate();
        initTimeline();
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClose();
            }
        });

        // A single tap shows or hides the video menu; a double tap toggles play and pause, but not
        // while no event is selected.
        mBinding.videoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                mBinding.videoMenuView.toggleMenuView();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (videoState == VIDEO_STATE_DEFAULT)
                    return true;
                clickPlay();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.cvPlayer.getLayoutParams();
        // Keeps the card at a fixed aspect ratio: a 1080 px wide screen gives a 579 px high player
        // (1080 × 0.53625 = 579.15, truncated).
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(this) * 0.53625f);
        mBinding.cvPlayer.setLayoutParams(layoutParams);

        // Runs for every prepared video. It enables the player menu, applies the pending seekTime
        // and installs info and completion listeners on that player instance.
        mBinding.videoView.setOnPreparedListener(mp -> {
            DDLog.d(TAG, "OnPreparedListener: ");
            mMenuConfig.setMenuEnable(true);
            setPlayerMenuEnable(true);
            mp.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {

                    // The first rendered frame marks the video as playing. On the first render
                    // after the first startPlay, clickPlay is called once more and playCount goes
                    // to 2 so it does not repeat; if the view reports playing, that call pauses
                    // it.
                    if (IjkMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                        setVideoState(VIDEO_STATE_PLAYING);
                        if (1 == playCount) {
                            playCount++;
                            clickPlay();
                        }
                    }

                    return false;
                }
            });
            // The progress loop is restarted here only for the first video of the list; onPlay
            // restarts it for every video it starts.
            if (videoRecordPlayManager.getCurrentPlayIndex() == 0) {
                handler.removeCallbacks(updateProgressRunnable);
                handler.post(updateProgressRunnable);
            }
            DDLog.d(TAG, "loadData-->seekTime:" + seekTime);
            // seekTime is in seconds and the view takes milliseconds. Resetting it keeps later
            // videos of the same event from starting at the same offset.
            mBinding.videoView.seekTo(seekTime * 1000);
            seekTime = 0;
            // At the end of a file the last frame is kept as preview, then the manager moves to
            // the next video, or resets when there is none.
            mp.setOnCompletionListener(mp1 -> {
                DDLog.d(TAG, "OnCompletionListener: ");
                mBinding.videoMenuView.setPreviewImage(mBinding.videoView.getSnapshot());
                mBinding.videoView.pause();
                boolean hasNext = videoRecordPlayManager.next();
                if (!hasNext) {
                    videoRecordPlayManager.reset();
                }
            });

        });

        initDownloadStatus();

        mBinding.actionMenuView.setOnMenuClickListener(mActionMenuListener);

        mBinding.videoMenuView.setOnMenuClickListener(mActionMenuListener);
        mBinding.videoMenuView.setIsFullscreenMode(isFullScreen);

        // The plan card needs product schedules. If none are cached they are fetched and the card
        // is filled in by the listener's callback; otherwise it is filled in at once.
        if (CloudStorageServiceHelper.getInstance().getProductSchedules().size() == 0) {
            CloudStorageServiceHelper.getInstance().registerProductSchedulesListener(listProductSchedulesListener);
            CloudStorageServiceHelper.getInstance().fetchProductSchedules("");
        } else {
            initAlertServiceInfo();
        }
    }

    private final CloudStorageServiceHelper.OnListProductSchedulesListener listProductSchedulesListener = new CloudStorageServiceHelper.OnListProductSchedulesListener() {
        @Override
        public void onUpdate(List<ServiceCardItemModel> data) {
            initAlertServiceInfo();
        }
    };


    /**
     * Registers for the bus events handled below (unregistered in onDestroy) and loads the
     * ijkplayer native libraries before any video view plays.
     */
    @Override
    protected void loadData() {
        EventBus.getDefault().register(this);
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    /**
     * Returns the screen to the nothing-selected state: the ruler highlight is dropped, playback
     * and list loading stop, the menu is disabled and the download button goes back to idle.
     */
    final void onSelectedEmpty() {
        mActivatedTimeRulerView.deactivateSelectedTimePart();
        stopPlay();
        setVideoState(VIDEO_STATE_DEFAULT);
        mPlayingTimePartEvent = null;
        mMenuConfig.setMenuEnable(false);
        setPlayerMenuEnable(false);
        initLastDownloadStatus();
    }

    private final TimeRulerView.OnTimePartClickListener mTimePartClickListener = new TimeRulerView.OnTimePartClickListener() {
        // Tapping the event already selected restarts it from its first video. Tapping another one
        // stops the current event and plays the new one from its start, without a seek, since the
        // user picked the event rather than a time.
        @Override
        public void onTimePartClick(TimePartEvent timePartEvent) {
            mMenuConfig.setMenuEnable(true);
            mMenuConfig.setDownloadEnable(true);
            mMenuConfig.setSoundOpened(false);
            setPlayerMenuEnable(false);
            mNeedSeedToCurrent = false;
            seekFromEventStartMillis = 0;
            if (mPlayingTimePartEvent != null && mPlayingTimePartEvent.equals(timePartEvent)) {
                setVideoState(VIDEO_STATE_LOADING);
                isCompleted = false;
                videoRecordPlayManager.seekTo(0);
            } else {
                stopPlay();
                mPlayingTimePartEvent = timePartEvent;
                mBinding.videoMenuView.setPreviewImage(null);
                startPlay(false);
                initLastDownloadStatus();
            }
        }

        @Override
        public void onTimePartLongPress(TimePartEvent timePartEvent) {
            pausePlay();
            showDeleteTimePartMenu(timePartEvent);
        }
    };

    private final TimeRulerView.OnTimeEventListener mTimeChangedListener = new TimeRulerView.OnTimeEventListener() {

        // Follows every cursor move so the time and date labels stay current.
        @Override
        public void onTimeChanged(long newTimeValue) {
            onTimeUpdate(newTimeValue);
        }

        // The ruler asks for the events of a page and time range; the answer comes later through
        // onLoadFinished, so true is returned at once.
        @Override
        public boolean onNeedLoadEvents(final TimePartLoadEvent loadEvent) {
            requestMotionEvent(loadEvent);
            return true;
        }

        @Override
        public void onTimeRangeUpdate(long startTimeSec, long endTimeSec) {
            DDLog.i(TAG, "onTimeRangeUpdate, " + formatDateAndTime(startTimeSec * 1000) + "-" + formatDateAndTime(endTimeSec * 1000));
        }

        // Live view needs a focused camera that still exists, is connected and needs no firmware
        // upgrade; each failed condition shows its own dialog instead.
        @Override
        public void onGoLive(int pageIndex, List<String> focusIpcIds, String activatedIpcId) {
            DDLog.i(TAG, "onGoLive, pageIndex: " + pageIndex);
            if (TextUtils.isEmpty(activatedIpcId)) {
                showErrorToast();
                return;
            }
            final Device d = IPCManager.getInstance().getDsCamDeviceByID(activatedIpcId);
            if (d == null) {
                showIpcDeletedDialog(activatedIpcId);
                return;
            }

            if (DsCamUtils.isDeviceConnected(d)) {
                if (checkNeedUpgrade(d)) {
                    showUpgradeDialog(d);
                } else {
                    ArrayList<String> params = new ArrayList<>();
                    params.add(activatedIpcId);
                    DsCamMultiFullPlayActivity.start(MotionRecordTimelinePlayerActivity.this, params);
                }
            } else {
                showDeviceOfflineDialog(activatedIpcId);
            }
        }

        // Action 0 pauses playback. Action 2 hides the scroll-up hint for good, if it is showing,
        // by storing the DBUtil key that initViews checks.
        @Override
        public void onInteractAction(int action) {
            if (action == 0) {
                pausePlay();
            } else if (2 == action) {
                if (needShowScrollUpHint && showScrollUpHint) {
                    needShowScrollUpHint = false;
                    showScrollUpHint = false;
                    DBUtil.Put("KEY_TIME_LINE_MOTION_SCROLL_UP", true);
                    mBinding.tvScrollUpHint.setVisibility(View.GONE);
                }
            }
        }

        // Picks the first event of the activated camera at the cursor and plays it from the cursor
        // time. Returns its id, or null when the screen is closing or no event of that camera lies
        // under the cursor, in which case the selection is cleared.
        @Override
        public String onTimeSelected(int pageIndex, long currentSec, List<TimePartEvent> timePartEvents, String activatedDeviceId) {
            DDLog.i(TAG, "onTimeSelected, " + formatDateAndTime(currentSec * 1000) + ", info: " + timePartEvents + ", id: " + activatedDeviceId);
            if (isFinishing() || isDestroyed()) {
                return null;
            }
            String eventId = null;
            TimePartEvent playEvent = null;
            if (timePartEvents != null && timePartEvents.size() > 0 && !TextUtils.isEmpty(activatedDeviceId)) {
                for (int i = 0; i < timePartEvents.size(); i++) {
                    final TimePartEvent event = timePartEvents.get(i);
                    if (activatedDeviceId.equals(event.getDeviceId())) {
                        playEvent = event;
                        eventId = event.getEventId();
                        break;
                    }
                }
            }
            if (playEvent == null) {
                onSelectedEmpty();
                return null;
            }

            long currentSelectTime = mActivatedTimeRulerView.getCurrentTime();
            // Offset from the event start in milliseconds. Example: cursor 1025 s and event start
            // 1000 s give 25000 ms.
            long currentOffsetStart = (currentSelectTime - playEvent.getStartTime()) * 1000;
            mNeedSeedToCurrent = false;
            seekFromEventStartMillis = 0;
            // For the event already playing, a seek inside mVideoList is enough if the cached
            // videos already reach the offset. Otherwise the event restarts and keeps loading
            // pages until they do.
            if (mPlayingTimePartEvent != null && mPlayingTimePartEvent.equals(playEvent)) {
                boolean loaded = false;
                synchronized (mVideoList) {
                    if (mVideoList.size() > 0) {
                        long videoTotalDurationMillis = 0;
                        for (int i = 0; i < mVideoList.size(); i++) {
                            final MotionEventVideoResponse.VideosBean videosBean = mVideoList.get(i);
                            videoTotalDurationMillis += videosBean.getLen();
                            if (videoTotalDurationMillis > currentOffsetStart) {
                                loaded = true;
                                break;
                            }
                        }
                    }
                }
                if (loaded) {
                    seekToCurrent();
                } else {
                    stopPlay();
                    mPlayingTimePartEvent = playEvent;
                    mBinding.videoMenuView.setPreviewImage(null);
                    seekFromEventStartMillis = currentOffsetStart;
                    startPlay(true);
                }
            } else {
                // A different event: stop, remember it, and start with a seek to the cursor; the
                // download button is then refreshed for the new event.
                stopPlay();
                mPlayingTimePartEvent = playEvent;
                mBinding.videoMenuView.setPreviewImage(null);
                seekFromEventStartMillis = currentOffsetStart;
                startPlay(true);
                initLastDownloadStatus();
            }
            mMenuConfig.setDownloadEnable(true);
            onActionMenuUpdate();
            return eventId;
        }

        // The active ruler reports whether events exist before and after the focus; the enable
        // state goes to whichever controls are on screen.
        @Override
        public void onPreviousNextEventState(boolean havePrevious, boolean haveNext) {
            if (isFullScreen) {
                mBinding.videoMenuView.updateFullscreenNextPreEventEnable(havePrevious, haveNext);
            } else {
                updateNextPreEventEnable(havePrevious, haveNext);
            }
        }

        // Shows the focused camera's name, falling back to its id, and then to an empty string.
        @Override
        public void onActivatedIpcChanged(IpcTimePartInfo lastFocusedIpc, IpcTimePartInfo currentFocusedIpc) {
            String selectedIpcName = "";
            if (currentFocusedIpc != null) {
                if (!TextUtils.isEmpty(currentFocusedIpc.getDeviceName())) {
                    selectedIpcName = currentFocusedIpc.getDeviceName();
                } else if (!TextUtils.isEmpty(currentFocusedIpc.getDeviceId())) {
                    selectedIpcName = currentFocusedIpc.getDeviceId();
                }
            }
            mBinding.videoMenuView.setFocusedIpcName(selectedIpcName);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQ_DOWNLOAD_LIST == requestCode) {
            if (RESULT_OK == resultCode) {
                initLastDownloadStatus();
            }
        }
    }

    /**
     * Both menu views carry a download progress bar, so these setters update them together.
     */
    public void setDownloadProgressMax(int max) {
        mBinding.videoMenuView.setDownloadProgressMax(max);
        mBinding.actionMenuView.setDownloadProgressMax(max);
    }

    public void setDownloadProgressCurrent(int progress) {
        mBinding.videoMenuView.setDownloadProgressCurrent(progress);
        mBinding.actionMenuView.setDownloadProgressCurrent(progress);
    }

    private String getPlayingEventId() {
        return mPlayingTimePartEvent == null ? null : mPlayingTimePartEvent.getEventId();
    }

    private String getPlayingIpcId() {
        return mPlayingTimePartEvent == null ? null : mPlayingTimePartEvent.getDeviceId();
    }

    /**
     * Registers for download totals, makes the download list entry open the list screen, resets
     * progress to 0 of 100 and restores the state of any running download for the playing event.
     */
    private void initDownloadStatus() {
        if (isSupportVideoDownload()) {
            MotionDownloadManager.get().addMotionDownloadAmountListener(this);
            setDownloadIconVisible(true, false);
            mBinding.flDownloadList.setOnClickListener(v -> {
                MotionRecordDownloadListActivity.start(MotionRecordTimelinePlayerActivity.this, REQ_DOWNLOAD_LIST);
            });
            setDownloadProgressMax(DOWNLOAD_MAX_PROGRESS);
            setDownloadProgressCurrent(0);
            initLastDownloadStatus();
        } else {
            setDownloadIconVisible(false, false);
        }
    }

    private boolean isSupportVideoDownload() {
        return true;
    }

    /**
     * Starts from idle. If MotionDownloadManager still has a task for the playing event, the
     * listener is attached to it and the button shows downloading at 80 of 100.
     */
    private void initLastDownloadStatus() {
        changeDownloadViewStatus(false);
        final String playingEventId = getPlayingEventId();
        if (TextUtils.isEmpty(playingEventId)) {
            return;
        }
        final MotionVideoDownloadTask lastTask = MotionDownloadManager.get().monitorLastTask(playingEventId, downloadListener);
        changeDownloadViewStatus(lastTask != null);
        if (lastTask != null) {
            setDownloadProgressCurrent(DOWNLOAD_TARGET_PROGRESS);
        }
    }

    /**
     * Runs on the UI thread because download callbacks may come from other threads. Going idle
     * also stops the progress animation and clears downloadFinished, even when the screen is
     * closing.
     */
    private void changeDownloadViewStatus(final boolean downloading) {
        runOnUiThread(() -> {
            if (!downloading) {
                cancelVirtualProgressAnim();
                downloadFinished = false;
            }
            if (isFinishing() || isDestroyed()) {
                return;
            }
            DDLog.v(TAG, "changeDownloadViewStatus, downloading: " + downloading);
            mBinding.videoMenuView.changeDownloadViewStatus(downloading);
            mBinding.actionMenuView.changeDownloadViewStatus(downloading);
        });
    }

    /**
     * Attached to the task of the playing event. An exception returns the button to idle; per-file
     * callbacks only log, and completion is handled by onTaskCompleted instead.
     */
    private final MotionDownloadListener downloadListener = new MotionDownloadListener() {
        @Override
        public void onSuccess(Boolean result) {
            DDLog.i(TAG, "onSuccess, result: " + result);
        }

        @Override
        public void onException(Throwable error) {
            DDLog.e(TAG, "Error");
            error.printStackTrace();
            changeDownloadViewStatus(false);
        }

        @Override
        public void onDownloadSuccess(int current, int total, String filePath) {
            DDLog.v(TAG, "onDownloadSuccess, current: " + current + ", total: " + total + ", filePath: " + filePath);

        }

        @Override
        public void onDownloadError(int current, int total, Throwable throwable) {
            DDLog.w(TAG, "onDownloadError,  current: " + current + ", total: " + total + ", error: " + throwable.getMessage());
        }

        // Progress from a task picked up by initLastDownloadStatus shows as 80 of 100 unless the
        // simulated animation is already running.
        @Override
        public void onCurrent(int current, int total) {
            DDLog.v(TAG, "onCurrent,  current: " + current + ", total: " + total);
            changeDownloadViewStatus(true);
            if (!isDownloadProgressAnim()) {
                setDownloadProgressCurrent(DOWNLOAD_TARGET_PROGRESS);
            }
        }

    };

    /**
     * Queues a download of the whole playing event with its camera, name, start time and cover.
     * The button switches to downloading and the simulated progress starts right away, before the
     * manager reports anything.
     */
    private void download() {
        final String playingEventId = getPlayingEventId();
        if (TextUtils.isEmpty(playingEventId)) {
            changeDownloadViewStatus(false);
            return;
        }
        changeDownloadViewStatus(true);
        downloadFinished = false;
        startVirtualProgressAnim();

        final String homeId = DinHome.getInstance().getCurrentHome().getHomeID();
        MotionDownloadManager.get().addDownloadTask(SyvaZoApplication.getAppContext(), homeId,
                new MotionDownloadEvent(mPlayingTimePartEvent.getDeviceId(), mPlayingTimePartEvent.getDeviceName(),
                        playingEventId, mPlayingTimePartEvent.getStartTime(), mPlayingTimePartEvent.getCoverUrl()),
                downloadListener);
    }

    private void setDownloadIconVisible(final boolean tittleDownloadVisible, final boolean videoDownloadVisible) {
    }

    /**
     * Posts to the UI thread, so it can be called from any callback; the success icon is shown
     * next to the message.
     */
    private void showTopToast(final String message) {
        runOnUiThread(() -> {
            mBinding.commonTopToast.setLocalText(message);
            Drawable leftIcon = getResources().getDrawable(
                    R.drawable.icon_toast_succeed);
            leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(),
                    leftIcon.getMinimumHeight());
            mBinding.commonTopToast.setCompoundDrawables(
                    leftIcon, null, null, null);
            mBinding.commonTopToastLy.showToast();
        });
    }

    /**
     * Runs a simulated progress from 0 up to {@link #DOWNLOAD_TARGET_PROGRESS} while the real download is going on.
     */
    private void startVirtualProgressAnim() {
        // Any earlier animation is stopped first. The period is (5000 + 1000) / 100 = 60 ms and
        // take(80) emits values 0 to 79, so progress climbs 1 to 80 in about 4.8 s. On completion
        // it finishes only if downloadFinished is already set.
        cancelVirtualProgressAnim();
        setDownloadProgressMax(DOWNLOAD_MAX_PROGRESS);
        setDownloadProgressCurrent(0);
        downloadProgressSubscription =
                Observable
                        .interval((DOWNLOAD_TARGET_TIME_MILLIS.longValue() + 1000L) / DOWNLOAD_TARGET_UPDATE_NUM, TimeUnit.MILLISECONDS)
                        .take(DOWNLOAD_TARGET_PROGRESS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> {
                            DDLog.i(TAG, "value: " + value);
                            setDownloadProgressCurrent((int) (value + 1));
                        }, e -> {
                        }, () -> {
                            if (downloadFinished) {
                                onDownloadFinished();
                            }
                        });
    }

    /**
     * Fills the bar, then after 300 ms returns the button to idle and shows the saved toast, so
     * the full bar is visible briefly.
     */
    private void onDownloadFinished() {
        setDownloadProgressCurrent(DOWNLOAD_MAX_PROGRESS);
        handler.postDelayed(() -> {
            changeDownloadViewStatus(false);
            showTopToast(getString(R.string.saved_to_album));
        }, 300);
    }

    /**
     * The field is set to null only inside the check, so a finished subscription stays in place
     * but counts as not running.
     */
    private void cancelVirtualProgressAnim() {
        if (downloadProgressSubscription != null && !downloadProgressSubscription.isUnsubscribed()) {
            downloadProgressSubscription.unsubscribe();
            downloadProgressSubscription = null;
        }
    }

    private boolean isDownloadProgressAnim() {
        return downloadProgressSubscription != null && !downloadProgressSubscription.isUnsubscribed();
    }

    /**
     * Toggles playback. When paused it seeks back to the ruler time, which picks the video and
     * offset matching the cursor; after the event finished it restarts from the first video.
     */
    public void clickPlay() {
        if (mBinding.videoView.isPlaying()) {
            pausePlay();
        } else {
            setPlayerMenuEnable(false);
            if (!isCompleted) {
                seekToCurrent();
            } else {
                setVideoState(VIDEO_STATE_LOADING);
                isCompleted = false;
                videoRecordPlayManager.seekTo(0);
            }
        }
    }

    /**
     * A playing video keeps its current frame as preview before pausing. A video that is still
     * loading is marked paused too, with no preview, so it does not start playing later.
     */
    private void pausePlay() {
        if (mBinding.videoView.isPlaying()) {
            setPlayerMenuEnable(false);
            if (VIDEO_STATE_PLAYING == videoState) {
                mBinding.videoMenuView.setPreviewImage(mBinding.videoView.getSnapshot());
            }
            setVideoState(VIDEO_STATE_PAUSED);
            mBinding.videoView.pause();
            DDLog.i(TAG, "pausePlay, state11: " + videoState);
        } else if (VIDEO_STATE_PLAYING == videoState || VIDEO_STATE_LOADING == videoState) {
            setPlayerMenuEnable(false);
            setVideoState(VIDEO_STATE_PAUSED);
            mBinding.videoMenuView.setPreviewImage(null);
            DDLog.i(TAG, "pausePlay, state21: " + videoState);
        }
    }


    private void makeVideoFullScreen(boolean autoRotate) {
        // The requested orientation and the current params are saved before being replaced, so
        // exitVideoFullScreen can restore the portrait size. The rotation that the button's own
        // request brings saves nothing, as the params may be full size by then.
        if (!autoRotate || getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            defaultScreenOrientationMode = getRequestedOrientation();
            defaultVideoViewParams = (RelativeLayout.LayoutParams) mBinding.cvPlayer.getLayoutParams();
        }

        // Only the button path asks for landscape; with autoRotate the device already rotated and
        // requesting again is not needed.
        if (!autoRotate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mBinding.controlView.setVisibility(View.GONE);
        mBinding.commonBar.setVisibility(View.GONE);
        setDownloadIconVisible(false, true);
        // The full-size params are built 100 ms later from display metrics read at that time, not
        // at the call.
        mBinding.cvPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                final RelativeLayout.LayoutParams cvLayoutParams = new RelativeLayout.LayoutParams(
                        getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels);
                mBinding.cvPlayer.setLayoutParams(cvLayoutParams);
                mBinding.cvPlayer.setRadius(0f);

                final FrameLayout.LayoutParams flLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                mBinding.rlPlayer.setLayoutParams(flLayoutParams);
                mBinding.videoView.layout(10, 10, 10, 10);
            }
        }, 100);
        mBinding.videoMenuView.setIsFullscreenMode(true);
        /**
         * Hide the status bar
         */
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // FLAG_FULLSCREEN hides the status bar while the video fills the screen;
        // exitVideoFullScreen clears the same bit.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
    }

    /**
     * After a device rotation the saved orientation is restored; the exit button forces portrait
     * instead. Both paths put back the saved card params after 100 ms, with 16 dp rounded corners.
     */
    private void exitVideoFullScreen(boolean autoRotate) {
        if (autoRotate) {
            setRequestedOrientation(defaultScreenOrientationMode);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mBinding.controlView.setVisibility(View.VISIBLE);
        mBinding.commonBar.setVisibility(View.VISIBLE);
        setDownloadIconVisible(true, false);
        mBinding.cvPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.cvPlayer.setLayoutParams(defaultVideoViewParams);
                int cardRadius = DisplayUtil.dip2px(getApplicationContext(), 16);
                mBinding.cvPlayer.setRadius(cardRadius);

                final FrameLayout.LayoutParams flLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                mBinding.rlPlayer.setLayoutParams(flLayoutParams);
                mBinding.videoView.layout(10, 10, 10, 10);
            }
        }, 100);
        mBinding.videoMenuView.setIsFullscreenMode(false);
        // The portrait ruler becomes active again, so the cursor is moved to the playing position
        // at once instead of waiting up to a second for the progress loop.
        if (mPlayingTimePartEvent != null && mBinding.videoView.isPlaying()) {
            updatePlayProgress();
        }
        /**
         * Show the status bar
         */
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
    }

    /**
     * isFullScreen is switched before onTimeUpdate, so the time and date go to the labels of the
     * new orientation, then the ruler that matches it is activated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DDLog.d(TAG, "onConfigurationChanged: ");
        // The page is scrolled to the top and, in landscape, scrolling is locked so the full-size
        // player is not offset.
        mBinding.scrollView.scrollTo(0, 0);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            mBinding.scrollView.setEnableScroll(false);
            mBinding.llServiceRoot.setVisibility(View.INVISIBLE);
            isFullScreen = true;
            onTimeUpdate(mActivatedTimeRulerView.getCurrentTime());
            changeActivatedTimeRulerView(true);
            makeVideoFullScreen(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            mBinding.scrollView.setEnableScroll(true);
            mBinding.llServiceRoot.setVisibility(View.VISIBLE);
            isFullScreen = false;
            onTimeUpdate(mActivatedTimeRulerView.getCurrentTime());
            changeActivatedTimeRulerView(false);
            exitVideoFullScreen(true);
        }
    }

    /**
     * Deactivates the previous ruler before activating the chosen one, so only one of them reports
     * time and load events at a time.
     */
    private void changeActivatedTimeRulerView(boolean activateFullScreenTimeRuler) {
        if (mActivatedTimeRulerView != null) {
            mActivatedTimeRulerView.deactivate();
        }
        mActivatedTimeRulerView = activateFullScreenTimeRuler ?
                mBinding.videoMenuView.getTimeRulerView() : mBinding.trv;
        mActivatedTimeRulerView.activate();
    }

    /**
     * totalIndex is the last page index, so the indicators get totalIndex + 1 pages. The scroll-up
     * hint appears as soon as a second page exists and the hint was not dismissed before.
     */
    private final TimeRulerView.OnPageChangedListener mPageChangedListener = (currentIndex, totalIndex) -> {
        if (needShowScrollUpHint && totalIndex >= 1) {
            mBinding.tvScrollUpHint.setVisibility(View.VISIBLE);
            showScrollUpHint = true;
        }
        mBinding.pageIndicator.updateIndicatorSelected(currentIndex, totalIndex + 1);
        mBinding.videoMenuView.updateIndicatorSelected(currentIndex, totalIndex + 1);
    };

    /**
     * Callbacks of the VideoRecordPlayManager built in startPlay: it asks here for URL pages and
     * download tasks, and reports when a file is ready to play or the event is over.
     */
    private final VideoRecordPlayManager.VideoPlayListener motionDetectionPlayListener = new VideoRecordPlayManager.VideoPlayListener() {

        // URL of the video last handed to the view, used to skip a repeated onPlay for the video
        // already playing.
        private String currentPlayUrl = "";

        // Builds the local path <record folder><eventId>/<start_time>.avi, for example start 12345
        // gives .../12345.avi. Returns null when the index is out of range, the URL differs from
        // the cached video's, or no event is playing.
        @Override
        public IDownLoadTask createDownLoadTask(int index, String url, DownloadListener downloadListener) {
            String saveFileName = null;
            synchronized (mVideoList) {
                if (index >= 0 && index < mVideoList.size()) {
                    MotionEventVideoResponse.VideosBean videosBean = mVideoList.get(index);
                    final String videoUrl = videosBean.getUrl();
                    final long startTime = videosBean.getStart_time();
                    if (!TextUtils.isEmpty(videoUrl) && videoUrl.equals(url) && startTime > 0) {
                        saveFileName = String.valueOf(startTime);
                    }
                }
            }
            final String playingEventId = getPlayingEventId();
            if (!TextUtils.isEmpty(playingEventId) && !TextUtils.isEmpty(saveFileName)) {
                final String folder = new StringBuilder(DDGlobalEnv.getInstance().getRecordEventFolder())
                        .append(playingEventId).append(File.separator)
                        .append(saveFileName)
                        .append(".avi").toString();
                return new HttpVideoDownLoadTask(url, folder);
            }
            return null;
        }

        // Fetches the next page of URLs for the playing event, starting one past the last cached
        // start time or at the event start, and returns an empty result to the manager when the
        // home, camera, event or start time is missing.
        @Override
        public void onLoadMoreVideo(int startIndex, int c, VideoRecordPlayManager.OnLoadMoreVideoCallback callback) {
            DDLog.i(TAG, "onLoadMoreVideo, startIndex: " + startIndex + ", total: " + c);
            setVideoState(VIDEO_STATE_LOADING);
            long startTime = -1;
            synchronized (mVideoList) {
                if (mVideoList.size() > 0) {
                    startTime = mVideoList.get(mVideoList.size() - 1).getStart_time() + 1;
                } else if (mPlayingTimePartEvent != null) {
                    startTime = mPlayingTimePartEvent.getStartTime();
                }
            }
            final String homeId = HomeManager.getInstance().getCurrentHome().getHomeID();
            final String eventId = getPlayingEventId();
            final String ipcId = getPlayingIpcId();
            if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(ipcId) || TextUtils.isEmpty(eventId) || 0 >= startTime) {
                callback.onFinish(null);
                return;
            }
            long realSeekTimeMillis = 0;
            // The seek offset is used only while a seek is pending and only if it lies within the
            // event; otherwise 0 makes the task stop after the first page.
            if (mNeedSeedToCurrent && seekFromEventStartMillis > 0 && mPlayingTimePartEvent != null) {
                final long videoDuration = (mPlayingTimePartEvent.getEndTime() - mPlayingTimePartEvent.getStartTime()) * 1000;
                if (seekFromEventStartMillis < videoDuration) {
                    realSeekTimeMillis = seekFromEventStartMillis;
                }
            }
            // Only one list task is active; an older one is cancelled so its late result is
            // dropped.
            cancelGetVideoList();
            mVideoListDownloadTask = new VideoListDownloadTask(homeId, ipcId, eventId, startTime, realSeekTimeMillis, new VideoListDownloadTask.Callback() {

                @Override
                public void onResult(String eventId, List<MotionEventVideoResponse.VideosBean> dataList) {
                    // The result comes from a pool thread, hence the UI-thread hop. It is ignored
                    // if the screen is closing or the user moved to another event while it loaded,
                    // and a null or empty list finishes the load with no videos.
                    runOnUiThread(() -> {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        DDLog.i(TAG, "VideoListDownloadTask, onResult: " + dataList);
                        final String currentEventId = getPlayingEventId();
                        if (TextUtils.isEmpty(currentEventId) || TextUtils.isEmpty(eventId) || !currentEventId.equals(eventId)) {
                            DDLog.w(TAG, "eventId问题导致忽略请求结果!");
                            return;
                        }
                        if (dataList == null || dataList.size() == 0) {
                            if (callback != null) {
                                callback.onFinish(null);
                            }
                            return;
                        }
                        // The manager's total grows by the new page, and the URLs of the new page
                        // are inserted starting at index cacheCount, after the videos already
                        // cached, before the list is handed back.
                        synchronized (mVideoList) {
                            int newCount = dataList.size();
                            int cacheCount = mVideoList.size();
                            int newTotalCount = cacheCount + newCount;
                            videoRecordPlayManager.setTotalVideoCount(newTotalCount);
                            ArrayList<String> list = videoRecordPlayManager.createNullElementArrayList(new ArrayList<>(), newTotalCount);
                            for (int i = 0; i < dataList.size(); i++) {
                                MotionEventVideoResponse.VideosBean record = dataList.get(i);
                                list.add(cacheCount + i, record.getUrl());
                            }
                            mVideoList.addAll(dataList);
                            callback.onFinish(list);
                            // The pending seek runs once, now that mVideoList may reach the ruler
                            // time.
                            if (mNeedSeedToCurrent) {
                                mNeedSeedToCurrent = false;
                                seekFromEventStartMillis = 0;
                                seekToCurrent();
                            }
                        }
                    });
                }
            });
            // mLoadPool is null after onDestroy, so a late request is not submitted.
            if (mLoadPool != null) {
                mLoadPool.submit(mVideoListDownloadTask);
            }
        }

        // Called when the manager starts a download; loading is shown and the failed flag cleared,
        // so a stop or restart does not show the earlier error.
        @Override
        public void onDownLoad() {
            setVideoState(VIDEO_STATE_LOADING);
            MotionRecordTimelinePlayerActivity.this.failed = false;
        }

        // Starts the file with the current sound and speed settings and restarts the one-second
        // progress loop.
        @Override
        public void onPlay(int index, String url, String filePath) {
            if (mBinding.videoView.isPlaying() && url.equals(currentPlayUrl)) {
                DDLog.d(TAG, "当前url已经在播放中 ");
                return;
            }
            handler.removeCallbacks(updateProgressRunnable);
            handler.post(updateProgressRunnable);
            currentPlayUrl = url;
            mBinding.videoView.setVideoPath(filePath);
            mBinding.videoView.setMute(!mMenuConfig.isSoundOpened());
            mBinding.videoView.setPlaySpeed(mMenuConfig.getSpeed());
            mBinding.videoView.start();
        }

        @Override
        public boolean onDownloadFail(String url, String message) {
            return true;
        }

        // Called when the manager has no video left; the event is finished without error.
        @Override
        public void onCompletion() {
            DDLog.d(TAG, "onCompletion: " + videoRecordPlayManager.getCurrentPlayIndex());
            onPlayComplete(false);
        }
    };

    /**
     * Keeps the last frame as preview, marks the event finished and resets the manager, so the
     * next clickPlay replays from the start. With failed true the error dialog is also shown.
     */
    private void onPlayComplete(boolean failed) {
        this.failed = failed;
        isCompleted = true;
        setPlayerMenuEnable(false);
        setVideoState(VIDEO_STATE_FINISHED);
        mBinding.videoMenuView.setPreviewImage(mBinding.videoView.getSnapshot());
        mBinding.videoView.pause();
        videoRecordPlayManager.reset();
        if (failed) {
            showErrorToast();
        }
    }

    /**
     * Builds a fresh manager for mPlayingTimePartEvent. With needSeek the first page is not
     * downloaded right away (startNotAutoDownload) and the pending seek is applied when the list
     * arrives; otherwise playback starts from the first video.
     */
    private synchronized void startPlay(final boolean needSeek) {
        playCount++;
        videoRecordPlayManager = new VideoRecordPlayManager(motionDetectionPlayListener);
        setVideoState(VIDEO_STATE_LOADING);
        if (needSeek) {
            mNeedSeedToCurrent = true;
            videoRecordPlayManager.startNotAutoDownload();
        } else {
            mNeedSeedToCurrent = false;
            seekFromEventStartMillis = 0;
            videoRecordPlayManager.start();
        }
    }

    /**
     * Stops everything tied to the current event: the pending seek, the list task, the player, the
     * manager, the cached videos and the progress loop. Callers set a new event only after this.
     */
    private synchronized void stopPlay() {
        mNeedSeedToCurrent = false;
        seekFromEventStartMillis = 0;
        cancelGetVideoList();
        if (mBinding.videoView.isPlaying()) {
            mBinding.videoMenuView.setPreviewImage(null);
            mBinding.videoView.pause();
            mBinding.videoView.release(true);
        }
        if (videoRecordPlayManager != null) {
            videoRecordPlayManager.stop();
        }
        synchronized (mVideoList) {
            mVideoList.clear();
        }
        handler.removeCallbacks(updateProgressRunnable);
    }

    /**
     * Cancels and forgets the running list task; its thread may still be blocked in its wait, but
     * it will not call back.
     */
    private void cancelGetVideoList() {
        if (mVideoListDownloadTask != null) {
            mVideoListDownloadTask.cancel();
            mVideoListDownloadTask = null;
        }
    }

    /**
     * Keeps the field and the video menu's state display in step.
     */
    private void setVideoState(final int newState) {
        videoState = newState;
        mBinding.videoMenuView.setVideoState(newState);
    }

    /**
     * Seeks playback to the video and offset that match the current time of the activated time ruler.
     */
    private void seekToCurrent() {
        // Walks the cached videos, with lengths in milliseconds summed as whole seconds. Example:
        // start 1000, cursor 1025, lengths 10000 and 20000 give totals 10 and 30; 25 falls in (10,
        // 30], so index 1 and seekTime 15. A cursor at the start or outside the event uses index 0
        // and seekTime 0.
        if (mPlayingTimePartEvent == null || videoRecordPlayManager == null) {
            return;
        }
        int index = 0;
        seekTime = 0;
        synchronized (mVideoList) {
            long startTime = mPlayingTimePartEvent.getStartTime();
            long endTime = mPlayingTimePartEvent.getEndTime();
            long current = mActivatedTimeRulerView.getCurrentTime();
            if (mVideoList.size() > 0 && startTime <= current && current <= endTime) {
                long timeDiff = current - startTime;
                long lastTotalTime;
                long totalTime = 0;
                for (int i = 0; i < mVideoList.size(); i++) {
                    MotionEventVideoResponse.VideosBean videosBean = mVideoList.get(i);
                    lastTotalTime = totalTime;
                    totalTime += (videosBean.getLen() / 1000);
                    if (lastTotalTime < timeDiff && timeDiff <= totalTime) {
                        index = i;
                        seekTime = (int) (timeDiff - lastTotalTime);
                        break;
                    }
                }
            }
        }

        DDLog.i(TAG, "seekTo: " + index + ", seekTime: " + seekTime);
        setVideoState(VIDEO_STATE_LOADING);
        isCompleted = false;
        videoRecordPlayManager.seekTo(index);
    }

    /**
     * Created during construction on the main thread, so its runnables run on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Reposts itself every second until removeCallbacks in stopPlay or onDestroy; it moves the
     * ruler only while the view is playing.
     */
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBinding.videoView.isPlaying()) {
                updatePlayProgress();
            }
            handler.postDelayed(updateProgressRunnable, 1000);
        }
    };

    /**
     * Adds the lengths of the videos before the current one to the player position, clamps the sum
     * to the event length and rounds to seconds. Example: lengths 10000 and 20000, index 1,
     * position 4600 ms give 14600, so the cursor goes to start + (14600 + 500) / 1000 = start +
     * 15.
     */
    private void updatePlayProgress() {
        if (mPlayingTimePartEvent == null || videoRecordPlayManager == null) {
            return;
        }
        int playIndex = videoRecordPlayManager.getCurrentPlayIndex();
        long videoStartTime = 0;
        synchronized (mVideoList) {
            if (playIndex >= 0 && playIndex < mVideoList.size()) {
                for (int i = 0; i < playIndex; i++) {
                    videoStartTime += mVideoList.get(i).getLen();
                }
            }
        }
        long duration = (mPlayingTimePartEvent.getEndTime() - mPlayingTimePartEvent.getStartTime()) * 1000;
        long currentPosition = mBinding.videoView.getCurrentPosition() + videoStartTime;
        DDLog.d(TAG, "updatePlayProgress-->currentPosition:" + currentPosition + " /duration:" + duration);
        if (currentPosition > duration) {
            currentPosition = duration;
        } else if (currentPosition < 0) {
            currentPosition = 0;
        }
        long currentTime = mPlayingTimePartEvent.getStartTime() + (currentPosition + 500) / 1000;
        DDLog.i("updatePlayProgress, start: ", formatDateAndTime(mPlayingTimePartEvent.getStartTime() * 1000));
        DDLog.i("updatePlayProgress, current: ", formatDateAndTime(currentTime * 1000));
        mActivatedTimeRulerView.setCurrentTime(currentTime);
    }

    /**
     * Safe to call from any thread; the previous dialog is dismissed first so at most one error
     * dialog shows.
     */
    public final void showErrorToast() {
        runOnUiThread(() -> {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            errorDialog = AlertDialog.createBuilder(this)
                    .setOk(getResources().getString(R.string.ok))
                    .setContent(getResources().getString(R.string.failed_try_again))
                    .setOKListener(() -> errorDialog.dismiss())
                    .preBuilder();
            errorDialog.show();
        });
    }

    /**
     * Coming back to the screen resumes at the ruler time, unless the event had finished or
     * failed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        DDLog.d(TAG, "onRestart");
        if (!isCompleted && !failed) {
            seekToCurrent();
        }
    }

    /**
     * Leaving the screen pauses playback; a pending failure is reported now with the error dialog.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        pausePlay();
        if (failed) {
            showErrorToast();
        }
    }

    /**
     * Releases listeners, the pool and pending event requests before super.onDestroy, then
     * unregisters from the bus, releases the player and ends the native profile. stopPlay runs
     * last to drop the manager and cached videos.
     */
    @Override
    protected void onDestroy() {
        cancelVirtualProgressAnim();
        CloudStorageServiceHelper.getInstance().unregisterProductSchedulesListener(listProductSchedulesListener);
        MotionDownloadManager.get().removeAllTaskDownloadListener();
        MotionDownloadManager.get().removeMotionDownloadAmountListener(this);
        try {
            mLoadPool.shutdownNow();
            mLoadPool = null;
        } catch (Exception e) {
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        synchronized (unFinishedRequests) {
            if (unFinishedRequests.size() > 0) {
                for (Call<?> unFinishedRequest : unFinishedRequests.values()) {
                    if (unFinishedRequest != null) {
                        unFinishedRequest.cancel();
                    }
                }
            }
        }
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        EventBus.getDefault().unregister(this);
        mBinding.videoView.setOnPreparedListener(null);
        mBinding.videoView.release(true);
        mBinding.videoView.stopBackgroundPlay();
        IjkMediaPlayer.native_profileEnd();
        handler.removeCallbacksAndMessages(null);
        stopPlay();
    }

    /**
     * Another screen asked to play a motion record, so this one closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMotionDetectedRecordEvent(PlayMotionDetectedRecordEvent playMotionDetectedRecordEvent) {
        toClose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final HadLogoutEvent ev) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSOSevent(final SOSevent soSevent) {
        toClose();
    }

    /**
     * Converts ruler seconds to the selected calendar, caches the clock fields for the time picker
     * and updates the time label of the current mode, then the date label.
     */
    final void onTimeUpdate(final long timeInSecond) {
        final long timeMillis = timeInSecond * 1000;
        mSelectCalendar.setTimeInMillis(timeMillis);

        mCurrentHour = mSelectCalendar.get(Calendar.HOUR_OF_DAY);
        mCurrentMin = mSelectCalendar.get(Calendar.MINUTE);
        mCurrentSecond = mSelectCalendar.get(Calendar.SECOND);

        final String timeStr = formatTimeHHmm(timeMillis);
        if (isFullScreen) {
            setFullScreenDisplayTime(timeStr);
        } else {
            mBinding.tvTime.setText(timeStr);
        }
        updateDisplayDate();
    }

    /**
     * Shows Today or Yesterday when the selected date matches, else a formatted date with the
     * 0-based month turned 1-based, and refreshes the day arrows first.
     */
    private void updateDisplayDate() {
        updateNextPreDateEnable();
        String dateStr;
        if (CalendarUtil.isSameDate(mTodayCalendar, mSelectCalendar)) {
            dateStr = Local.s(getString(R.string.today));
        } else if (CalendarUtil.isSameDate(mYesterdayCalendar, mSelectCalendar)) {
            dateStr = Local.s(getString(R.string.yesterday));
        } else {
            int selectYear = mSelectCalendar.get(Calendar.YEAR);
            int selectMonthIndex = mSelectCalendar.get(Calendar.MONTH);
            int selectDay = mSelectCalendar.get(Calendar.DAY_OF_MONTH);
            int displayMonth = selectMonthIndex + 1;
            dateStr = CalendarUtil.formatYYYYMMDD(selectYear, displayMonth, selectDay);
        }
        if (isFullScreen) {
            setFullScreenDisplayDate(dateStr);
        } else {
            mBinding.tvDate.setText(dateStr);
        }
    }

    /**
     * Disabled arrows are dimmed to 40% opacity as well as disabled.
     */
    private void updateNextPreEventEnable(final boolean previousEnable, final boolean nextEnable) {
        if (previousEnable) {
            mBinding.ivPreviousTime.setEnabled(true);
            mBinding.ivPreviousTime.setAlpha(1.0f);
        } else {
            mBinding.ivPreviousTime.setEnabled(false);
            mBinding.ivPreviousTime.setAlpha(0.4f);
        }
        if (nextEnable) {
            mBinding.ivNextTime.setEnabled(true);
            mBinding.ivNextTime.setAlpha(1.0f);
        } else {
            mBinding.ivNextTime.setEnabled(false);
            mBinding.ivNextTime.setAlpha(0.4f);
        }
    }

    /**
     * The next-day arrow works only while the selected date is before today, and the previous-day
     * arrow only while it is after the date in mMinCalendar.
     */
    private void updateNextPreDateEnable() {
        if (CalendarUtil.isDateBefore(mSelectCalendar, mTodayCalendar, false)) {
            mBinding.ivNextDay.setEnabled(true);
            mBinding.ivNextDay.setAlpha(1.0f);
        } else {
            mBinding.ivNextDay.setEnabled(false);
            mBinding.ivNextDay.setAlpha(0.4f);
        }
        boolean previousDayEnable = CalendarUtil.isDateAfter(mSelectCalendar, mMinCalendar, false);
        if (previousDayEnable) {
            mBinding.ivPreviousDay.setEnabled(true);
            mBinding.ivPreviousDay.setAlpha(1.0f);
        } else {
            mBinding.ivPreviousDay.setEnabled(false);
            mBinding.ivPreviousDay.setAlpha(0.4f);
        }
    }

    private void setFullScreenDisplayTime(String timeStr) {
        mBinding.videoMenuView.setFullScreenDisplayTime(timeStr);
    }

    private void setFullScreenDisplayDate(String dateStr) {
        mBinding.videoMenuView.setFullScreenDisplayDate(dateStr);
    }

    /**
     * Used for log text; shares mDate with formatTimeHHmm.
     */
    private String formatDateAndTime(final long timeMillis) {
        mDate.setTime(timeMillis);
        return mDateFormat.format(mDate);
    }

    private String formatTimeHHmm(long timeMillis) {
        mDate.setTime(timeMillis);
        return mRulerDateFormat.format(mDate);
    }

    /**
     * Pending event requests keyed by their start time in milliseconds; each callback removes its
     * own entry, and onDestroy cancels what is left.
     */
    private final Map<Long, retrofit2.Call<?>> unFinishedRequests = new HashMap<>();

    /**
     * Asks for the events of the given cameras and time range. Both callbacks end with
     * onLoadFinished on the activated ruler, marked failed on error or bad status, except when the
     * screen is closing.
     */
    private void requestMotionEvent(final TimePartLoadEvent loadEvent) {
        DDLog.i(TAG, "requestMotionEvent, " + loadEvent.toString() + ", TimeRange: " + formatDateAndTime(loadEvent.getStartTime() * 1000) + "-" + formatDateAndTime(loadEvent.getEndTime() * 1000));
        final String homeId = HomeManager.getInstance().getCurrentHome().getHomeID();
        synchronized (unFinishedRequests) {
            final Long timeStamp = System.currentTimeMillis();
            final retrofit2.Call<?> call = DinHome.getInstance().getMotionEvents(homeId, loadEvent.getDeviceIds(), loadEvent.getStartTime(), loadEvent.getEndTime(), new IDefaultCallBack2<MotionEventResponse>() {
                @Override
                public void onSuccess(MotionEventResponse motionEventResponse) {
                    synchronized (unFinishedRequests) {
                        unFinishedRequests.remove(timeStamp);
                    }
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // A status other than 1 or a missing result counts as a failed load for that
                    // range.
                    if (1 != motionEventResponse.getStatus() || motionEventResponse.getResult() == null) {
                        mActivatedTimeRulerView.onLoadFinished(loadEvent, false);
                        return;
                    }
                    onLoadedMotionEvent(loadEvent, motionEventResponse.getResult().getEvents());
                }

                @Override
                public void onError(int i, String s) {
                    synchronized (unFinishedRequests) {
                        unFinishedRequests.remove(timeStamp);
                    }
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    DDLog.e(TAG, "requestMotionEvent error, i: " + i + ", s: " + s + String.valueOf(loadEvent));
                    mActivatedTimeRulerView.onLoadFinished(loadEvent, false);
                }
            });
            if (call != null) {
                unFinishedRequests.put(timeStamp, call);
            }
        }
    }

    /**
     * Adds the loaded events to the rows of the requested page. An empty list still ends the load
     * as successful so the ruler stops waiting.
     */
    private void onLoadedMotionEvent(final TimePartLoadEvent loadEvent, final List<MotionEventResponse.EventsBean> result) {
        if (result.size() == 0) {
            mActivatedTimeRulerView.onLoadFinished(loadEvent, true);
            return;
        }
        // Each page of the time ruler shows up to 4 cameras
        List<IpcTimePartInfo> localList = new ArrayList<>();
        // Example: 6 cameras and page 1 give startIndex 4, remainCount 2 and two rows. A page past
        // the end gives a negative count and no rows.
        int startIndex = loadEvent.getPageIndex() * 4;
        int remainCount = mTimePartList.size() - startIndex;
        int maxCount = Math.min(remainCount, 4);
        for (int i = 0; i < maxCount; i++) {
            localList.add(mTimePartList.get(startIndex + i));
        }

        boolean hadInitPlayEventId = false;

        if (localList.size() > 0) {
            for (MotionEventResponse.EventsBean bean : result) {
                final String ipcId = bean.getIpc_id();
                if (TextUtils.isEmpty(ipcId) || TextUtils.isEmpty(bean.getEvent_id())) {
                    continue;
                }
                // Notes whether the event passed in at start is part of this batch, so focus is
                // tried only once its row has the event.
                if (!hadInitPlayEventId && isNeedInitPlay() && bean.getEvent_id().equals(mInitPlayEventId)) {
                    hadInitPlayEventId = true;
                }
                for (int i = 0; i < localList.size(); i++) {
                    IpcTimePartInfo ipcTimePartInfo = localList.get(i);
                    final String localId = ipcTimePartInfo.getDeviceId();
                    if (ipcId.equals(localId)) {
                        // Event lengths come in milliseconds and start times in seconds, so the
                        // end is start + len / 1000.
                        final TimePartInfo timePartInfo = new TimePartInfo(bean.getEvent_id(), bean.getEvent_start_time(), bean.getEvent_start_time() + bean.getLen() / 1000, "");
                        ipcTimePartInfo.addTimePart(timePartInfo.getEventKey(), timePartInfo);
                        break;
                    }
                }
            }
        }
        mActivatedTimeRulerView.onLoadFinished(loadEvent, true);
        // The start event is cleared only if the ruler accepted the focus; otherwise a later page
        // can try again.
        if (isNeedInitPlay() && hadInitPlayEventId) {
            if (mActivatedTimeRulerView.setFocusEvent(mInitPlayIpcId, mInitPlayEventId, true)) {
                cleanInitPlay();
            }
        }
    }

    /**
     * The start target counts only when the camera and event ids are present and the event time
     * lies strictly between midnight 30 days back and the moment the timeline was built.
     */
    private boolean isNeedInitPlay() {
        final long minTimeMillis = mMinCalendar.getTimeInMillis();
        final long maxTimeMillis = mTodayCalendar.getTimeInMillis();
        DDLog.i(TAG, "isNeedInitPlay, ipcId: " + mInitPlayIpcId + ", eventId: " + mInitPlayEventId + ", time: " + formatDateAndTime(mInitEventTimeMillis));
        return !TextUtils.isEmpty(mInitPlayIpcId) && !TextUtils.isEmpty(mInitPlayEventId)
                && mInitEventTimeMillis > minTimeMillis && mInitEventTimeMillis < maxTimeMillis;
    }

    private void cleanInitPlay() {
        mInitPlayIpcId = null;
        mInitPlayEventId = null;
        mInitEventTimeMillis = 0;
    }

    /**
     * Moves the focus relative to the playing event, or to the portrait ruler's cursor when
     * nothing plays, and returns the event that got focus.
     */
    final TimePartEvent navigateNextOrPrevious(final boolean navigateNext, final boolean shouldNotify) {
        String eventId = null;
        long startTime;
        if (mPlayingTimePartEvent != null) {
            eventId = mPlayingTimePartEvent.getEventId();
            startTime = mPlayingTimePartEvent.getStartTime();
        } else {
            startTime = mBinding.trv.getCurrentTime();
        }
        if (navigateNext) {
            return mActivatedTimeRulerView.setFocusNextEvent(eventId, startTime, shouldNotify);
        } else {
            return mActivatedTimeRulerView.setFocusPreviousEvent(eventId, startTime, shouldNotify);
        }
    }

    private final static long ONE_DAY_SEC = 3600 * 24L;
    /**
     * mIpcListSrc holds every camera from the last-motion query, selected or not, for the pickers;
     * mIpcListSelected holds the selected ids; mTimePartList holds one row per selected camera;
     * mMotionDateList holds dates with events for the date picker.
     */
    final List<LastMotionIpcListResponse.IpcsBean> mIpcListSrc = new ArrayList<>();
    final List<String> mIpcListSelected = new ArrayList<>();
    private final List<IpcTimePartInfo> mTimePartList = new ArrayList<>();
    final List<String> mMotionDateList = new ArrayList<>();

    /**
     * Sets the date bounds, shows the current time, wires the controls and shares one listener set
     * and row list between both rulers, then requests the camera list and the event dates.
     */
    private void initTimeline() {
        final Date today = new Date();
        mTodayCalendar = Calendar.getInstance();
        mTodayCalendar.setTime(today);
        mMinCalendar = (Calendar) mTodayCalendar.clone();
        // The lower bound goes back 30 days and down to midnight, matching the 30-day window of
        // the camera query below.
        mMinCalendar.add(Calendar.DAY_OF_MONTH, -30);
        mMinCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mMinCalendar.set(Calendar.MINUTE, 0);
        mMinCalendar.set(Calendar.SECOND, 0);
        mMinCalendar.set(Calendar.MILLISECOND, 0);
        mYesterdayCalendar = Calendar.getInstance();
        mYesterdayCalendar.setTime(today);
        mYesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1);
        mSelectCalendar = Calendar.getInstance();
        mSelectCalendar.setTime(today);
        onTimeUpdate(today.getTime() / 1000);
        // Day arrows move the selected date by one day and keep the time of day;
        // updateNextPreDateEnable stops them at the bounds.
        mBinding.ivNextDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectCalendar.add(Calendar.DAY_OF_MONTH, 1);
                mSelectCalendar.set(Calendar.MILLISECOND, 0);
                long selectedSec = mSelectCalendar.getTimeInMillis() / 1000;
                mActivatedTimeRulerView.setInitTime(selectedSec, true, false, false, true);
                onTimeUpdate(selectedSec);
            }
        });
        mBinding.ivPreviousDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectCalendar.add(Calendar.DAY_OF_MONTH, -1);
                mSelectCalendar.set(Calendar.MILLISECOND, 0);
                long selectedSec = mSelectCalendar.getTimeInMillis() / 1000;
                mActivatedTimeRulerView.setInitTime(selectedSec, true, false, false, true);
                onTimeUpdate(selectedSec);
            }
        });
        // The date and time under the player open their pickers as dialogs: the fullscreen menu that
        // holds the other pickers is hidden until the video goes fullscreen (menu types 12 and 13).
        mBinding.tvDate.setOnClickListener(new MotionRecordTimelinePlayerActivity$7(this));
        // The fullscreen date and time pickers reuse the same listeners, so both modes change the
        // selection the same way.
        mBinding.videoMenuView.setFullscreenOnDateSelectedListener(mOnDateSelectedListener);
        mBinding.tvTime.setOnClickListener(new MotionRecordTimelinePlayerActivity$8(this));
        mBinding.videoMenuView.setFullscreenTimePickListener(mTimePickListener);

        // The camera picker marks a camera as selected only if its id is in mIpcListSelected.
        mBinding.ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.videoMenuView.setOnIpcSelectedListener(mOnIpcSelectedListener);
                List<RecordSelectIpcBean> ipcSelectListBySrc = new ArrayList<>();
                if (mIpcListSrc.size() > 0) {
                    final boolean hadSelected = mIpcListSelected.size() > 0;
                    for (LastMotionIpcListResponse.IpcsBean ipcBean : mIpcListSrc) {
                        final boolean selected = hadSelected && mIpcListSelected.contains(ipcBean.getIpc_id());
                        ipcSelectListBySrc.add(new RecordSelectIpcBean(ipcBean.getIpc_id(), ipcBean.getName(), selected));
                    }
                }
                mBinding.videoMenuView.setIpcSelectList(ipcSelectListBySrc);
                mBinding.videoMenuView.showSelectIpcSheet();
            }
        });
        mBinding.videoMenuView.setOnIpcSelectedListener(mOnIpcSelectedListener);
        mBinding.ivPreviousTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateNextOrPrevious(false, true);
            }
        });
        mBinding.ivNextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateNextOrPrevious(true, true);
            }
        });

        // Both rulers get the same listeners and the same row list; as only the activated one
        // reports, the handlers do not need to know which ruler called.
        mBinding.trv.setOnTimePartClickListener(mTimePartClickListener);
        mBinding.trv.setOnTimeChangedListener(mTimeChangedListener);
        mBinding.trv.setOnPageChangedListener(mPageChangedListener);
        mBinding.trv.setTimePartList(mTimePartList);
        mBinding.videoMenuView.getTimeRulerView().setOnTimePartClickListener(mTimePartClickListener);
        mBinding.videoMenuView.getTimeRulerView().setOnTimeChangedListener(mTimeChangedListener);
        mBinding.videoMenuView.getTimeRulerView().setOnPageChangedListener(mPageChangedListener);
        mBinding.videoMenuView.getTimeRulerView().setTimePartList(mTimePartList);

        // Asks for cameras with motion in the last 30 days, in seconds.
        long defaultEndTimeSec = System.currentTimeMillis() / 1000;
        long defaultStartTimeSec = defaultEndTimeSec - 30 * ONE_DAY_SEC;
        requestLastMotionIpcList(defaultStartTimeSec, defaultEndTimeSec);

        requestRecordDate();
    }

    /**
     * The sheet has one button at index 0 for delete. Dismissing it in any way releases the
     * long-press highlight on the ruler.
     */
    private void showDeleteTimePartMenu(final TimePartEvent timePartEvent) {
        ActionSheet.createBuilder(this.getApplicationContext(), getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.cancel)))
                .setLastButtonTextColor(getResources().getColor(R.color.color_minor_1))
                .setOtherButtonTitles(Local.s(getString(R.string.delete)))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        mActivatedTimeRulerView.cancelLongPressTimePart(timePartEvent.getEventId());
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            requestDeleteEvent(timePartEvent);
                        }
                    }
                }).show();
    }

    /**
     * Deletes one event on the server behind a loading view. On success the player is cleared if
     * that event was playing, and the ruler is told the result either way.
     */
    private void requestDeleteEvent(final TimePartEvent timePartEvent) {
        if (timePartEvent == null || TextUtils.isEmpty(timePartEvent.getEventId())) {
            showErrorToast();
            return;
        }
        mBinding.loadingView.showLoading(DURATION_LOADING_TIMEOUT, this::showErrorToast);
        DinSDK.getHomeInstance().deleteMotionDetectionRecord(HomeManager.getInstance().getCurrentHome().getHomeID(), Collections.singletonList(timePartEvent.getEventId()), new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                mBinding.loadingView.hideLoading();
                if (mPlayingTimePartEvent != null && timePartEvent.getEventId().equals(mPlayingTimePartEvent.getEventId())) {
                    onSelectedEmpty();
                }
                mActivatedTimeRulerView.setDeleteTimePartResult(timePartEvent, true);
            }

            @Override
            public void onError(int i, String s) {
                DDLog.w(TAG, "deleteMotionDetectionRecord onError, i: " + i + ", s: " + s);
                mBinding.loadingView.hideLoading();
                mActivatedTimeRulerView.setDeleteTimePartResult(timePartEvent, false);
            }
        });
    }

    /**
     * Applies the picked time to the selected date and moves the ruler there; playback is paused
     * first, and the menu stays disabled until a video is prepared again.
     */
    final MenuSelectTimeView.OnTimePickListener mTimePickListener = (hourOfDay, min, sec) -> {
        pausePlay();
        setPlayerMenuEnable(false);

        mSelectCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mSelectCalendar.set(Calendar.MINUTE, min);
        mSelectCalendar.set(Calendar.SECOND, sec);
        mSelectCalendar.set(Calendar.MILLISECOND, 0);
        long selectedSec = mSelectCalendar.getTimeInMillis() / 1000;
        mActivatedTimeRulerView.setInitTime(selectedSec, true, false, false, true);
        onTimeUpdate(selectedSec);
    };

    /**
     * Fills the camera lists from the server: sorts them, leaves saved unselected cameras out of
     * the ruler rows, puts the start camera first, and moves the ruler to the start event time,
     * the first selected camera's time or now.
     */
    private void requestLastMotionIpcList(final long startTimeSec, final long endTimeSec) {
        final String homeId = HomeManager.getInstance().getCurrentHome().getHomeID();
        DinHome.getInstance().getLastMotionIpcList(homeId, startTimeSec, endTimeSec, new IDefaultCallBack2<LastMotionIpcListResponse>() {
            @Override
            public void onSuccess(LastMotionIpcListResponse lastMotionIpcListResponse) {
                mBinding.loadingView.hideLoading();
                final List<LastMotionIpcListResponse.IpcsBean> result = lastMotionIpcListResponse.getResult().getIpcs();
                if (result == null || result.size() == 0) {
                    return;
                }
                Collections.sort(result, new MotionIpcBeanComparator());

                mIpcListSrc.clear();
                mIpcListSelected.clear();
                mTimePartList.clear();

                // Saved unselected cameras stay in mIpcListSrc so the pickers can still offer
                // them.
                final ArrayList<String> unSelectedIds = DsCamUtils.getTimeLineMotionUnselectedIds(homeId);
                long initTimeSec = -1;
                for (LastMotionIpcListResponse.IpcsBean ipcBean : result) {
                    final String ipcId = ipcBean.getIpc_id();
                    if (unSelectedIds.size() > 0 && unSelectedIds.contains(ipcId)) {
                        mIpcListSrc.add(ipcBean);
                        continue;
                    }

                    final IpcTimePartInfo timePartInfo = new IpcTimePartInfo(ipcId
                            , ipcBean.getName());
                    // The camera passed in at start is placed first and selected
                    if (isNeedInitPlay() && mInitPlayIpcId.equals(ipcId)) {
                        mTimePartList.add(0, timePartInfo);
                        mIpcListSelected.add(0, ipcId);
                        mIpcListSrc.add(0, ipcBean);
                        // The start event time is in milliseconds while the ruler takes seconds.
                        initTimeSec = mInitEventTimeMillis / 1000;
                    } else {
                        if (-1 == initTimeSec) {
                            initTimeSec = ipcBean.getTime();
                        }
                        mTimePartList.add(timePartInfo);
                        mIpcListSelected.add(ipcId);
                        mIpcListSrc.add(ipcBean);
                    }
                }
                if (-1 == initTimeSec) {
                    initTimeSec = System.currentTimeMillis() / 1000;
                }
                mActivatedTimeRulerView.setTimePartList(mTimePartList);
                if (isNeedInitPlay()) {
                    mActivatedTimeRulerView.setInitTime(initTimeSec, true, false, true);
                } else {
                    mActivatedTimeRulerView.setInitTime(initTimeSec, true, false, true, true);
                }
                onTimeUpdate(initTimeSec);
            }

            @Override
            public void onError(int i, String s) {
                DDLog.e(TAG, "i: " + i + ", s: " + s);
            }
        });
    }

    /**
     * Fetches the dates with events for the home's time zone; an empty code is sent when none is
     * known. The date picker marks these dates.
     */
    private void requestRecordDate() {
        final String homeId = HomeManager.getInstance().getCurrentHome().getHomeID();
        final String zoneCode = DDDateUtil.getDefaultTimeZoneCode();
        DinSDK.getHomeInstance().getMotionEventDates(homeId, zoneCode == null ? "" : zoneCode,
                new IDefaultCallBack2<MotionEventDatesResponse>() {
                    @Override
                    public void onSuccess(MotionEventDatesResponse motionEventDatesResponse) {
                        if (motionEventDatesResponse == null) {
                            return;
                        }
                        final List<String> result = motionEventDatesResponse.getResult().getDates();
                        mMotionDateList.clear();
                        if (result != null) {
                            mMotionDateList.addAll(result);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        DDLog.e(TAG, "i: " + i + ", s: " + s);
                    }
                });
    }

    /**
     * The dialog leads to the app's system settings, where a permanently denied permission can be
     * granted.
     */
    protected void showPermissionNotGrantTip(String tip, final String[] permission) {
        AlertDialog.createBuilder(this).setOk(getString(R.string.go_setting)).setOKListener(() -> PermissionDialogUtil.goIntentSetting(this)).setCancel(getString(R.string.ignore)).setContent(tip).preBuilder().show();
    }

    /**
     * Write permission is asked for only on older systems. The settings hint appears only if the
     * permission was already permanently denied before this request and still is after it.
     */
    protected void requestStoragePermission() {
        String[] permission;
        if (DDSystemUtil.aboveAndroidx()) {
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        final boolean denied = AndPermission.hasAlwaysDeniedPermission(this, permission);
        final String[] deniedTipPermissions = permission;
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .onGranted(permissions -> {
                })
                .onDenied(permissions -> {
                    DDLog.e("", "Storage permission deny!!!");
                    if (denied && AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        showPermissionNotGrantTip(getString(R.string.ipc_save_snapshot_without_permission), deniedTipPermissions);
                    }
                }).start();
    }

    /**
     * Writes a JPEG at quality 100 named <eventId>_<yyyy.MM.dd_HH.mm.ss>.jpg in the image folder,
     * replacing a file of the same name, and registers it with the gallery. Any failure returns
     * false.
     */
    private boolean saveSnapshot(final Bitmap snapshot) {
        if (snapshot == null) {
            return false;
        }
        final File file = new File(DDGlobalEnv.getInstance().getImageFolder());
        if (!file.exists()) {
            file.mkdirs();
        }
        String strDate = (new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss")).format(new java.util.Date());
        String fileName = DDGlobalEnv.getInstance().getImageFolder() + mPlayingTimePartEvent.getEventId() + "_" + strDate + ".jpg";
        final File snapshotFile = new File(fileName);
        if (snapshotFile.exists()) {
            snapshotFile.delete();
        }
        try {
            snapshotFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(snapshotFile)) {
                snapshot.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            DDSystemUtil.updatePhoto(this, snapshotFile);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the timeline with no target event; the ruler then starts at the first selected
     * camera's time.
     */
    public static void start(Context context) {
        start(context, null, null, 0);
    }

    /**
     * Opens the timeline focused on one event; the time must be in milliseconds and within the
     * last 30 days for isNeedInitPlay to accept it.
     */
    public static void start(Context context, String ipcId, String eventId, final long eventStartTimeMillis) {
        Intent starter = new Intent(context, MotionRecordTimelinePlayerActivity.class);
        starter.putExtra(EXTRA_KEY_EVENT_ID, eventId);
        starter.putExtra(EXTRA_KEY_IPC_ID, ipcId);
        starter.putExtra(EXTRA_KEY_EVENT_TIME_MS, eventStartTimeMillis);
        context.startActivity(starter);
    }

    /**
     * Both menu views send their clicks to handleMenuClick.
     */
    private final OnRecordMenuClickListener mActionMenuListener = this::handleMenuClick;

    /**
     * Ignores tasks for other events. A failure resets the button and shows the error dialog; a
     * success stops the simulated progress and finishes with a full bar and the saved toast.
     */
    @Override
    public void onTaskCompleted(MotionDownloadEvent event, boolean success) {
        runOnUiThread(() -> {
            final String completedEventId = event.getEventId();
            if (TextUtils.isEmpty(completedEventId) || !completedEventId.equals(getPlayingEventId())) {
                return;
            }
            if (!success) {
                changeDownloadViewStatus(false);
                showErrorToast();
                return;
            }
            downloadFinished = true;
            cancelVirtualProgressAnim();
            onDownloadFinished();
        });
    }

    @Override
    public void onTaskProgressUpdate(String eventId, int current, int total, boolean download) {

    }

    @Override
    public void onTaskAdd(MotionDownloadEvent event) {

    }

    /**
     * Shows the number of queued downloads on the list entry; at zero the badge and the entry are
     * hidden.
     */
    @Override
    public void onTaskAmountUpdate(int totalCount) {
        runOnUiThread(() -> {
            if (totalCount > 0) {
                mBinding.tvDownloadAmount.setVisibility(View.VISIBLE);
                mBinding.tvDownloadAmount.setText(String.valueOf(totalCount));
                mBinding.flDownloadList.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvDownloadAmount.setVisibility(View.GONE);
                mBinding.tvDownloadAmount.setText("");
                mBinding.flDownloadList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Written and read from different threads, hence volatile.
     */
    private volatile boolean downloadFinished = false;

    /**
     * A plan change redraws the service card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertServicePlanUpdateEvent alertServicePlanUpdateEvent) {
        initAlertServiceInfo();
    }

    /**
     * Returns early unless the home's level equals 30 and at least one camera exists. Without the
     * open service the beta card with a free trial text is shown; otherwise the first product
     * schedule is shown, or the card is hidden when there is none.
     */
    private void initAlertServiceInfo() {
        if (HomeManager.getInstance().getCurrentHome().getLevel() != 30) {
            return;
        }
        if (IPCManager.getInstance().getDsCamList().size() == 0) {
            return;
        }
        if (!CloudStorageServiceHelper.getInstance().isDsCamV005V006ServiceOpen()) {
            mBinding.layoutAlertServiceBeta.clCurrentPlanCard.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder()
                    .append(StringStyle.format(this, Local.s(getResources().getString(R.string.iap_cloud_storage_service_is_on)), R.style.iAPCurrentPlanDes1))
                    .append(" ")
                    .append(StringStyle.format(this, Local.s(getResources().getString(R.string.iap_free_trial)), R.style.iAPCurrentPlanDes2));
            ((LocalTextView) mBinding.layoutAlertServiceBeta.clCurrentPlanCard.findViewById(R.id.tv_current_subs_plan)).setText(stringBuilder);
            ((LocalCustomButton) mBinding.layoutAlertServiceBeta.clCurrentPlanCard.findViewById(R.id.btn_change_subs_plan)).setLocalText(getString(R.string.iap_what_is_cloud_storage));
            mBinding.layoutAlertServiceBeta.clCurrentPlanCard.findViewById(R.id.btn_change_subs_plan).setOnClickListener(v -> {
                clickCurrentPlanCard();
            });
        } else {
            if (CloudStorageServiceHelper.getInstance().getProductSchedules().size() == 0) {
                mBinding.layoutAlertService.setVisibility(View.GONE);
            } else {
                mBinding.layoutAlertService.setVisibility(View.VISIBLE);
                mBinding.layoutAlertService.setOnClickListener(v -> {
                    clickCurrentPlanCard();
                });
                mBinding.btnManage.setOnClickListener(v -> {
                    if (ServiceCardItemModel.isCurrentUserHaveCancelRequest("") || ServiceCardItemModel.isCurrentUserHaveUpgradeRequest("")) {
                        IapRootActivity.start(this, 0);
                    } else {
                        IapRootActivity.start(this, 3);
                    }
                });
                // Only the first schedule is shown; extra top padding is added when there is more
                // than one.
                ServiceCardItemModel listBean = CloudStorageServiceHelper.getInstance().getProductSchedules("").get(0);
                mBinding.layoutAlertService.findViewById(R.id.tv_name).setVisibility(View.VISIBLE);
                ((LocalTextView) mBinding.layoutAlertService.findViewById(R.id.tv_name)).setLocalText(listBean.isFamilyService() ? getString(R.string.family_service) : listBean.getName());
                ((TextView) mBinding.layoutAlertService.findViewById(R.id.tv_des)).setText(listBean.getServiceDateText(this));
                ((TextView) mBinding.layoutAlertService.findViewById(R.id.tv_des)).setTextColor(listBean.getServiceDateTextColor(this));
                ((ImageView) mBinding.layoutAlertService.findViewById(R.id.iv_expired)).setVisibility(listBean.isExpired() ? View.VISIBLE : View.GONE);
                if (CloudStorageServiceHelper.getInstance().getProductSchedules().size() > 1) {
                    mBinding.layoutAlertService.setPadding(0, DensityUtils.dp2px(this, 10), 0, 0);
                }
            }
        }
    }

    /**
     * Opens the subscription screen on a different start page depending on whether cameras exist
     * and whether the service is open.
     */
    public void clickCurrentPlanCard() {
        if (IPCManager.getInstance().getDsCamList().size() == 0) {
            IapRootActivity.start(this, 1);
        } else {
            if (!CloudStorageServiceHelper.getInstance().isDsCamV005V006ServiceOpen()) {
                IapRootActivity.start(this, 2);
            } else {
                IapRootActivity.start(this, 3);
            }
        }
    }

    // 检测该设备固件是否需要升级
    private boolean checkNeedUpgrade(Device dsCamDevice) {
        // A disconnected camera is reported as needing no upgrade; otherwise any state at or above
        // IPC_FIRMWARE_UPGRADE counts.
        boolean isConnect = DsCamUtils.isDeviceConnected(dsCamDevice);
        if (isConnect) {
            int state = DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(dsCamDevice.getId());
            return state >= DsCamUpgradeManager.IPC_FIRMWARE_UPGRADE;
        }
        return false;
    }

    /**
     * Offers a reconnect, which asks IPCManager to connect again, or a network setup, which is
     * posted on the bus and closes this screen.
     */
    public void showDeviceOfflineDialog(final String id) {
        AlertDialogV2 offlineDialog = AlertDialogV2.createBuilder(this).setContent(getResources().getString(R.string.ipc_failed_to_connect_the_network)).setOk(getResources().getString(R.string.ipc_reconnect_the_network)).setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network)).setCancel(getResources().getString(R.string.cancel)).setOKListener(new AlertDialogV2.AlertOkClickCallback() {
            @Override
            public void onOkClick() {
                Device device = DinSDK.getHomeInstance().getDevice(id);
                IPCManager.getInstance().connectDevice(device);
            }
        }).setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
            @Override
            public void onOkClick() {
                EventBus.getDefault().post(new DsCamNetWorkSetting(id));
                toClose();
            }
        }).preBuilder();
        offlineDialog.show();
    }

    /**
     * The device name replaces #plugin in the text. Update posts the upgrade request and closes
     * this screen; ignore skips this firmware version only when the upgrade is not forced.
     */
    private void showUpgradeDialog(Device d) {
        final boolean forceUpgrade = DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(d.getId()) == DsCamUpgradeManager.IPC_FIRMWARE_FORCE_UPGRADE;
        final String dialogContent = Local.s(getResources().getString(forceUpgrade ? R.string.ipc_upgrade_dialog_force : R.string.ipc_upgrade_dialog_nor)).replace("#plugin", DeviceHelper.getString(d, "name", " "));
        AlertDialog.createBuilder(this).setContent(dialogContent).setOk(getString(R.string.update)).setOKListener(() -> {
            EventBus.getDefault().post(new DsCamUpgradeEvent(d.getId()));
            toClose();
        }).setCancel(getString(R.string.ignore)).setCancelListener(() -> {
            if (!forceUpgrade) {
                DsCamUpgradeManager.getInstance().ignoreFirmwarVersion(d);
            }
        }).preBuilder().show();
    }

    /**
     * Looks up the deleted camera's name in mIpcListSrc to fill the #Camera_Name placeholder,
     * using an empty name when it is not found.
     */
    private void showIpcDeletedDialog(final String deviceId) {
        String name = "";
        if (!TextUtils.isEmpty(deviceId) && mIpcListSrc.size() > 0) {
            for (int i = 0; i < mIpcListSrc.size(); i++) {
                if (deviceId.equals(mIpcListSrc.get(i).getIpc_id())) {
                    name = mIpcListSrc.get(i).getName();
                    break;
                }
            }
        }
        final String content = Local.s(getResources().getString(R.string.video_time_line_ipc_deleted)).replace("#Camera_Name", name == null ? "" : name);

        AlertDialog.createBuilder(this).setContent(content).setOk(getResources().getString(R.string.ok)).setAutoDissmiss(true).preBuilder().show();
    }

    /**
     * Builds the same selection list as the portrait filter button, for the picker inside the
     * fullscreen menu.
     */
    private void showFullscreenSelectIpcMenu() {
        ArrayList<RecordSelectIpcBean> ipcSelectListBySrc = new ArrayList<>();
        if (mIpcListSrc.size() > 0) {
            final boolean hadSelected = mIpcListSelected.size() > 0;
            for (LastMotionIpcListResponse.IpcsBean ipcBean : mIpcListSrc) {
                final boolean selected = hadSelected && mIpcListSelected.contains(ipcBean.getIpc_id());
                ipcSelectListBySrc.add(new RecordSelectIpcBean(ipcBean.getIpc_id(), ipcBean.getName(), selected));
            }
        }
        mBinding.videoMenuView.showFullscreenSelectIpcMenu(ipcSelectListBySrc);
    }

    private void showFullscreenSelectTimeMenu() {
        mBinding.videoMenuView.showFullscreenSelectTimeMenu(mCurrentHour, mCurrentMin, mCurrentSecond);
    }

    /**
     * Bounds the picker at the 30-day minimum date, opens it on the selected date with 1-based
     * months and marks the dates that have events.
     */
    private void showFullscreenSelectDateMenu() {
        MenuSelectDateView.DateConfig dateConfig = new MenuSelectDateView.DateConfig()
                .minYear(mMinCalendar.get(Calendar.YEAR))
                .minMonth(mMinCalendar.get(Calendar.MONTH) + 1)
                .minDay(mMinCalendar.get(Calendar.DAY_OF_MONTH))
                .defaultYear(mSelectCalendar.get(Calendar.YEAR))
                .defaultMonth(mSelectCalendar.get(Calendar.MONTH) + 1)
                .defaultDay(mSelectCalendar.get(Calendar.DAY_OF_MONTH))
                .events(mMotionDateList);
        mBinding.videoMenuView.showFullscreenSelectDateMenu(dateConfig);
    }
}
