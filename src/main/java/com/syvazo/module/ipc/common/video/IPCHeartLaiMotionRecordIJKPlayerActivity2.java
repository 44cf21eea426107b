/*
 * Plays the video behind a camera event as one continuous timeline. The video is either a series
 * of motion-detection clips, fetched from the home service ten at a time, or a single KCP
 * recording file. For dscam providers outside KCP mode, it can also save the event's video.
 * VideoRecordPlayManager drives the sequence: the chosen VideoPlayListener supplies download tasks
 * and clip lists, and its onPlay hands each downloaded file to the IJK video view. The seek bars
 * count whole seconds across all clips, so a position is split into a clip index and an in-clip
 * offset, and seekTime holds that offset until the prepared listener applies it. A one-second
 * handler loop writes playback back into both seek bars, and a timed virtual progress bar stands
 * in front of MotionDownloadManager's real download.
 */
package com.syvazo.module.ipc.common.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.syvazo.SyvaZoApplication;
import com.syvazo.common.IPCManager;
import com.syvazo.config.DDGlobalEnv;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dinnet.databinding.ActivityIpcSosRecordIjkplayer2Binding;
import com.syvazo.dscam.DsCamMultiFullPlayActivity;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.dscam.sdrecord.model.KcpVideoDownLoadTask;
import com.syvazo.model.GoMotionRecordListFragmentEvent;
import com.syvazo.model.PlayMotionDetectedRecordEvent;
import com.syvazo.model.SOSevent;
import com.syvazo.module.BaseFragmentActivity;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadEvent;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadListener;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadManager;
import com.syvazo.module.ipc.common.video.global.motion.MotionVideoDownloadTask;
import com.syvazo.module.ipc.heartlai.HeartLaiFullPlayActivity;
import com.syvazo.module.ipc.heartlai.record.DownloadListener;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.IPCSosRecordListFragment;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.bean.IPCEventMotionRecordsResponse;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.util.ActivityController;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.PermissionUtil;
import com.syvazo.util.ScreenUtils;
import com.githang.statusbar.StatusBarCompat;
import com.iget.m5.R;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IPCHeartLaiMotionRecordIJKPlayerActivity2 extends BaseFragmentActivity {

    /**
     * Number of records asked for per listEventMotionRecords request, starting at the index the
     * manager passes in.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The virtual download bar stops at this value and waits for the real download to finish
     * before jumping to DOWNLOAD_MAX_PROGRESS.
     */
    private static final int DOWNLOAD_TARGET_PROGRESS = 80;
    private static final int DOWNLOAD_MAX_PROGRESS = 100;

    //>_<: 提前设定虚拟进度条的时间
    private static final Long DOWNLOAD_TARGET_TIME_MILLIS = 5000L;

    //>_<: 每次指定时间更新的进度值, DOWNLOAD_TARGET_PROGRESS 为虚拟进度条播放的最大值, 下载完成后会从该值更新为 100
    private static final int DOWNLOAD_TARGET_UPDATE_NUM = DOWNLOAD_MAX_PROGRESS;

    private String TAG = "Video";
    /**
     * Used as the seek bar unit: seek bar max is clip count times this value. It stays 15 for
     * every provider except heartlai, where the prepared listener replaces it with the first
     * clip's rounded duration.
     */
    private int VIDEO_LENGHT = 15;//每个视频的时长 单位 ：秒

    private String provider;//视频提供方 heartlai / dscam / DSCAM_V006
    private String ipcId;
    private String eventId;
    private boolean mKcpMode = false; //是否为 KCP 录像文件模式

    private VideoRecordPlayManager videoRecordPlayManager;

    private boolean isFullScreen = false; //播放器是否处于全屏模式
    private RelativeLayout.LayoutParams defaultVideoViewParams; //播放窗口原始params配置，切换回原始尺寸需要用到
    private int defaultScreenOrientationMode; //非全屏播放类型，原始横竖屏模式
    private String ipcName;
    private String fileName;
    private Device device;
    private ActivityIpcSosRecordIjkplayer2Binding mBinding;
    /**
     * Formats millisecond offsets as elapsed time. initViews pins it to UTC so that, for example,
     * 37000 is printed as 00:37 rather than shifted by the device time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
    /**
     * In-clip offset in seconds, set by seekTo and used once, then cleared by the prepared
     * listener. This way, only the clip loaded by a seek starts mid-way.
     */
    private int seekTime = 0;
    /**
     * Set by onPlayComplete when the whole sequence has ended; clickPlay then restarts from clip 0
     * instead of resuming at the seek bar position.
     */
    private boolean isCompleted = false;
    /**
     * Last completion outcome; onStop shows the error dialog again when this is true, and
     * onDownLoad clears it for each new download.
     */
    private boolean failed = false;
    private AlertDialog errorDialog;

    private Handler handler = new Handler();
    /**
     * Runs every second for as long as the activity lives, rescheduling itself even while paused.
     * Callers therefore remove it before posting, so only one chain runs; onDestroy ends it
     * through removeCallbacksAndMessages.
     */
    private Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBinding.videoView.isPlaying()) {
                mBinding.resumePause.setVisibility(View.GONE);
                updatePlayProgress();
            }
            handler.postDelayed(this, 1000);
        }
    };


    /**
     * Opens the player for a motion event. The "kepMode" extra is false, so loadData picks
     * motionDetectionPlayListener. No fileName is passed.
     */
    public static void start(Context context, String eventID, String ipcID, String provider, String ipcName) {
        Intent starter = new Intent(context, IPCHeartLaiMotionRecordIJKPlayerActivity2.class);
        starter.putExtra("eventId", eventID);
        starter.putExtra("ipcId", ipcID);
        starter.putExtra("provider", provider);
        starter.putExtra("ipcname", ipcName);
        starter.putExtra("kepMode", false);

        context.startActivity(starter);
    }

    /**
     * 启动 KCP 录像播放
     */
    public static void startKcpRecord(Context context, String ipcID, String ipcName, String videoName) {
        // Passes no eventId or provider, so isSupportVideoDownload is false and download controls
        // stay hidden; the single file name is what kcpRecordPlayListener hands back as the clip
        // list.
        Intent starter = new Intent(context, IPCHeartLaiMotionRecordIJKPlayerActivity2.class);
        starter.putExtra("ipcId", ipcID);
        starter.putExtra("ipcname", ipcName);
        starter.putExtra("fileName", videoName);
        starter.putExtra("kepMode", true);
        context.startActivity(starter);
    }

    @Override
    protected boolean initVariables() {
        eventId = getIntent().getStringExtra("eventId");
        ipcId = getIntent().getStringExtra("ipcId");
        provider = getIntent().getStringExtra("provider");
        ipcName = getIntent().getStringExtra("ipcname");
        // The extra key is spelled "kepMode" in both starters and here; all three must match.
        mKcpMode = getIntent().getBooleanExtra("kepMode", false);
        fileName = getIntent().getStringExtra("fileName");

        // Looks the id up as a dscam device, then a HeartLai device by PID, then a doorbell. A
        // null result hides both Go Live buttons in initViews.
        device = IPCManager.getInstance().getDsCamDeviceByID(ipcId);
        if (device == null) {
            device = IPCManager.getInstance().getHeartLaiDeviceByPID(ipcId);
        }

        if (device == null) {
            device = IPCManager.getInstance().getDsDoorbellDeviceByID(ipcId);
        }

        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ipc_sos_record_ijkplayer2);
        // UTC makes the "mm:ss" pattern print a millisecond count as a plain duration.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        mBinding.commonBarTitle.setLocalText(ipcName);
        mBinding.commonBarBack.setOnClickListener(v -> finish());
        mBinding.btnBackLand.setOnClickListener(v -> finish());
        mBinding.btnBackLand2.setOnClickListener(v -> finish());
        mBinding.resumePause.setOnClickListener(v -> clickPlay());
        mBinding.btnFunctionPlayLand.setOnClickListener(v -> {
            mBinding.llFunctionBtnLand.setVisibility(View.GONE);
            clickPlay();
        });
        mBinding.glviewFullscreen.setOnClickListener(v -> toFullScreen());

        //>_<: 整个播放区域都能控制视频播放暂停
        mBinding.videoView.setOnTouchListener((v, event) -> {
            // Toggles play on finger release only; returning true consumes every touch, so the
            // view gets no other handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clickPlay();
            }
            return true;
        });

        mBinding.btnGoLivePort.setLocalText(getString(R.string.ipc_motion_detect_go_live));
        mBinding.btnGoLivePort.setOnClickListener(v -> clickGoLive());
        mBinding.btnGoLiveLand.setLocalText(getString(R.string.ipc_motion_detect_go_live));
        mBinding.btnGoLiveLand.setOnClickListener(v -> clickGoLive());
        mBinding.btnAllMessagePort.setLocalText(getString(R.string.contact_push_all));
        mBinding.btnAllMessagePort.setOnClickListener(v -> clickAllMessage());
        mBinding.btnAllMessageLand.setLocalText(getString(R.string.contact_push_all));
        mBinding.btnAllMessageLand.setOnClickListener(v -> clickAllMessage());
        mBinding.btnErrorRetry.setLocalText(getString(R.string.Retry));
        mBinding.llError.setVisibility(View.GONE);
        mBinding.btnErrorRetry.setOnClickListener(v -> clickPlay());

        if (mKcpMode) {
            //>_<: KCP 录像，不支持更多记录
            mBinding.btnAllMessagePort.setVisibility(View.GONE);
            mBinding.btnAllMessageLand.setVisibility(View.GONE);
        } else {
            mBinding.btnAllMessagePort.setVisibility(View.VISIBLE);
            mBinding.btnAllMessageLand.setVisibility(View.VISIBLE);
        }
        if (device == null) {
            mBinding.btnGoLivePort.setVisibility(View.GONE);
            mBinding.btnGoLiveLand.setVisibility(View.GONE);
        } else {
            mBinding.btnGoLivePort.setVisibility(View.VISIBLE);
            mBinding.btnGoLiveLand.setVisibility(View.VISIBLE);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.rlPlayer.getLayoutParams();
        // Player height follows screen width at a fixed 0.53625 ratio, for example 1080 px wide
        // gives 579 px high.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(this) * 0.53625f);
        mBinding.rlPlayer.setLayoutParams(layoutParams);

        mBinding.videoView.setOnPreparedListener(mp -> {
            DDLog.d(TAG, "OnPreparedListener: ");
            // Clip-level setup runs only when the first clip is prepared, so later clips do not
            // reset the seek bar range or restart the progress loop.
            if (videoRecordPlayManager.getCurrentPlayIndex() == 0) {
                if ("heartlai".equals(provider)) {
                    // HeartLai clips take their length from the real duration, for example 14600
                    // ms rounds to 15 s, and the seek bar becomes count times that, for example 4
                    // clips give 60.
                    VIDEO_LENGHT = Math.round(mBinding.videoView.getDuration() / 1000f);
                    Log.w(TAG, "OnPreparedListener: " + VIDEO_LENGHT);
                    mBinding.seekBar.setMax(videoRecordPlayManager.getTotalVideoCount() * VIDEO_LENGHT);
                    mBinding.seekBarFullscreen.setMax(mBinding.seekBar.getMax());
                }
                handler.removeCallbacks(updateProgressRunnable);
                handler.post(updateProgressRunnable);
            }

            DDLog.d(TAG, "loadData-->seekTime:" + seekTime);
            // Applies the offset chosen by seekTo, for example 7 s into the clip, and clears it so
            // the next clip starts at 0.
            mBinding.videoView.seekTo(seekTime * 1000);
            seekTime = 0;

            mp.setOnCompletionListener(mp1 -> {
                DDLog.d(TAG, "OnCompletionListener: ");
                mBinding.videoView.pause();
                // Advances to the next clip when one exists; at the end of the list the play
                // control is shown in the layout that is on screen, and the manager is reset.
                boolean hasNext = videoRecordPlayManager.next();
                if (!hasNext) {
                    //已经播放完毕了
                    if (isFullScreen) {
                        mBinding.llFunctionBtnLand.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.resumePause.setVisibility(View.VISIBLE);
                    }
                    videoRecordPlayManager.reset();
                }

            });

        });
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the time label follows the thumb; the clip is loaded once,
                // on release, through seekTo.
                if (fromUser) {
                    if (mBinding.videoView.isPlaying()) {
                        mBinding.videoView.pause();
                    }
                    onUserSeek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                DDLog.d(TAG, "onStartTrackingTouch: ");
                mBinding.videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DDLog.d(TAG, "onStopTrackingTouch: " + seekBar.getProgress() + "/" + seekBar.getSecondaryProgress());
                // Release maps the second count to a clip and offset and asks the manager to load
                // that clip.
                seekTo(seekBar.getProgress());
            }
        });

        mBinding.seekBarFullscreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (mBinding.videoView.isPlaying()) {
                        mBinding.videoView.pause();
                    }
                    onUserSeek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                DDLog.d(TAG, "onStartTrackingTouch: ");
                mBinding.videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DDLog.d(TAG, "onStopTrackingTouch: " + seekBar.getProgress() + "/" + seekBar.getSecondaryProgress());
                seekTo(seekBar.getProgress());
            }
        });
        // Both bars start at range 0 until the clip count or duration is known, so the label reads
        // 00:00/00:00.
        mBinding.seekBar.setMax(0);
        mBinding.seekBarFullscreen.setMax(0);
        onUserSeek(0);

        initDownloadStatus();
    }

    /**
     * Splits a timeline position in seconds into a clip and an offset. For example, with
     * VIDEO_LENGHT 15, progress 37 gives index 2 and seekTime 7.
     */
    private void seekTo(int progress) {

        //>_<: index: 当前视频索引值; seekTime: 当前视频的具体时长
        int index = progress / VIDEO_LENGHT;
        seekTime = progress % VIDEO_LENGHT;
        DDLog.d(TAG, "seekTo-->index:" + index + " /seekTime:" + seekTime);

        // The offset waits in seekTime for the prepared listener of the clip this call brings.
        videoRecordPlayManager.seekTo(index);
    }

    /**
     * Updates only the two time labels, not playback. The position is clamped to the seek bar
     * range: with max 60, progress 75 shows 01:00/01:00.
     */
    private void onUserSeek(int progress) {
        int currentPosition = progress * 1000;
        int duration = mBinding.seekBar.getMax() * 1000;
        if (currentPosition > duration) {
            currentPosition = duration;
        }
        DDLog.d(TAG, "updateTime-->currentPosition:" + currentPosition + " /duration:" + duration);
        mBinding.seekbarTime.setText(sdf.format(currentPosition) + "/" + sdf.format(duration));
        mBinding.seekBarFullscreenTime.setText(sdf.format(currentPosition) + "/" + sdf.format(duration));
    }

    @Override
    protected void loadData() {
        // Registered here and unregistered in onDestroy, so the activity closes on the SOS and
        // play-record events below.
        EventBus.getDefault().register(this);

        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        // The mode fixed at launch decides where clip lists and download tasks come from for the
        // whole session.
        if (mKcpMode) {
            videoRecordPlayManager = new VideoRecordPlayManager(kcpRecordPlayListener);
        } else {
            videoRecordPlayManager = new VideoRecordPlayManager(motionDetectionPlayListener);
        }
        showLoading();
        videoRecordPlayManager.start();
    }

    //返回事件查看所有记录
    private void clickAllMessage() {
        // When the record list fragment is already held by ActivityController, finishing is
        // enough; otherwise the event is posted first so a receiver can open that list.
        IPCSosRecordListFragment motionDetectionRecordListFragment = (IPCSosRecordListFragment) ActivityController.getInstance().getFragment(IPCSosRecordListFragment.class);
        if (motionDetectionRecordListFragment != null) {
            finish();
        } else {
            EventBus.getDefault().post(new GoMotionRecordListFragmentEvent());
            finish();
        }
    }

    //跳转实时监控
    private void clickGoLive() {

        // Checks run in this order; dscam and V006 devices both open the multi-view player with a
        // one-item id list. A device matching none of them does nothing.
        if (DsCamUtils.isDsCamDevice(device)) {
            ArrayList<String> cameradatas = new ArrayList<>();
            cameradatas.add(ipcId);
            DsCamMultiFullPlayActivity.start(this, cameradatas);
        } else if (HeartLaiUtils.isHeartLaiDevice(device)) {
            HeartLaiFullPlayActivity.startActivity(this, ipcId);
        } else if (DsCamUtils.isDsCamV006Device(device)) {
            ArrayList<String> cameradatas = new ArrayList<>();
            cameradatas.add(ipcId);
            DsCamMultiFullPlayActivity.start(this, cameradatas);
        }

    }

    /**
     * Has three outcomes: pause when playing; resume at the seek bar position when paused; restart
     * from the first clip when the sequence has completed.
     */
    public void clickPlay() {
        if (mBinding.videoView.isPlaying()) {
            mBinding.resumePause.setVisibility(View.VISIBLE);
            mBinding.videoView.pause();
        } else {
            if (!isCompleted) {
                //>_<: 暂停状态, 点击继续播放
                mBinding.resumePause.setVisibility(View.GONE);
                // Resuming reloads through seekTo, so playback restarts at the clip and whole
                // second the seek bar shows.
                seekTo(mBinding.seekBar.getProgress());
            } else {
                //>_<: 视频播放完成, 点击播放重置
                showLoading();
                isCompleted = false;
                // Passes a clip index, not seconds, and no seekTime is set, so the first clip
                // starts from its beginning.
                videoRecordPlayManager.seekTo(0);
            }
        }
    }

    public void toFullScreen() {
        if (!isFullScreen) makeVideoFullScreen(false);
        else exitVideoFullScreen(false);
        // The flag flips after the call, so makeVideoFullScreen and exitVideoFullScreen see the
        // state before the switch.
        isFullScreen = !isFullScreen;
    }

    //横竖屏切换及窗口大小调整
    private void makeVideoFullScreen(boolean autoRotate) {

        // Saves the requested orientation and player params, which exitVideoFullScreen restores.
        // The rotation that the button's own request brings saves nothing, as the params may be
        // full size by then.
        if (!autoRotate || getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            defaultScreenOrientationMode = getRequestedOrientation();
            defaultVideoViewParams = (RelativeLayout.LayoutParams) mBinding.rlPlayer.getLayoutParams();
        }

        // A button press requests landscape itself; a rotation that already happened needs no
        // request.
        if (!autoRotate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mBinding.controlView.setVisibility(View.GONE);
        mBinding.btnBackLand.setVisibility(View.VISIBLE);
        mBinding.fullscreenControl.setVisibility(View.VISIBLE);
        mBinding.commonBar.setVisibility(View.GONE);
        mBinding.glviewFullscreen.setImageResource(R.drawable.icon_ipc_small_screen);

        setDownloadIconVisible(false, true);

        // The size change is delayed 100 ms so it applies after the orientation request has taken
        // effect.
        mBinding.rlPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mBinding.rlPlayer.setLayoutParams(params);
                mBinding.videoView.layout(10, 10, 10, 10);
            }
        }, 100);
    }

    private void exitVideoFullScreen(boolean autoRotate) {

        // After a rotation, the saved orientation is requested again; a button press forces
        // portrait instead.
        if (autoRotate) {
            setRequestedOrientation(defaultScreenOrientationMode);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mBinding.controlView.setVisibility(View.VISIBLE);
        mBinding.btnBackLand.setVisibility(View.GONE);
        mBinding.fullscreenControl.setVisibility(View.GONE);
        mBinding.llFunctionBtnLand.setVisibility(View.GONE);
        mBinding.commonBar.setVisibility(View.VISIBLE);
        mBinding.commonBarTitle.setLocalText(ipcName);

        setDownloadIconVisible(true, false);

        mBinding.glviewFullscreen.setImageResource(R.drawable.icon_ipc_full_screen);

        // Puts back the params saved by makeVideoFullScreen, returning the player to its portrait
        // height.
        mBinding.rlPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.rlPlayer.setLayoutParams(defaultVideoViewParams);
                mBinding.videoView.layout(10, 10, 10, 10);

            }
        }, 100);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DDLog.d(TAG, "onConfigurationChanged: ");

        // Rotation also drives the layout, keeping isFullScreen in step when the user turns the
        // device instead of using the button.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            makeVideoFullScreen(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            exitVideoFullScreen(true);
        }
    }

    /**
     * Derives one timeline position from the clip index and player position. For example, clip 2
     * at 7400 ms gives progress 2*15+7 = 37, and the label shows 00:37.
     */
    private void updatePlayProgress() {

        int videoIndex = videoRecordPlayManager.getCurrentPlayIndex();
        int currentPositionSeconds = Math.round(mBinding.videoView.getCurrentPosition() / 1000f);
        int progressValue = (videoIndex * VIDEO_LENGHT) + currentPositionSeconds;

        // Kept in milliseconds and clamped to the seek bar range, so the label never runs past the
        // total even if a clip is longer than VIDEO_LENGHT.
        int currentPosition = videoRecordPlayManager.getCurrentPlayIndex() * VIDEO_LENGHT * 1000 + mBinding.videoView.getCurrentPosition();
        int duration = mBinding.seekBar.getMax() * 1000;
        if (currentPosition > duration) {
            currentPosition = duration;
        }
        DDLog.d(TAG, "updatePlayProgress-->currentPosition:" + currentPosition + " /duration:" + duration);
        // The seek bar itself keeps progress within its max, so progressValue needs no clamp here.
        mBinding.seekBar.setProgress(progressValue);
        mBinding.seekBarFullscreen.setProgress(progressValue);
        mBinding.seekbarTime.setText(sdf.format(Math.round(currentPosition / 1000f) * 1000) + "/" + sdf.format(duration));
        mBinding.seekBarFullscreenTime.setText(sdf.format(Math.round(currentPosition / 1000f) * 1000) + "/" + sdf.format(duration));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        mBinding.videoView.pause();

        // Both branches leave a paused player with the play control shown; a failed session also
        // brings the error dialog back.
        if (failed) {
            mBinding.resumePause.setVisibility(View.VISIBLE);
            mBinding.llError.setVisibility(View.GONE);
            showErrorToast();
        } else {
            mBinding.resumePause.setVisibility(View.VISIBLE);
            mBinding.llError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the virtual download bar before teardown so its main-thread updates do not touch
        // released views.
        cancelVirtualProgressAnim();

        // Detaches this screen from the event's download; the download itself is left with
        // MotionDownloadManager.
        MotionDownloadManager.get().removeListenerById(eventId);

        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }

        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        EventBus.getDefault().unregister(this);

        mBinding.videoView.setOnPreparedListener(null);
        mBinding.videoView.release(true);
        mBinding.videoView.stopBackgroundPlay();
        IjkMediaPlayer.native_profileEnd();
        // Removes every pending progress tick and delayed toast posted on this handler.
        handler.removeCallbacksAndMessages(null);

        if (videoRecordPlayManager != null) {
            videoRecordPlayManager.stop();
        }
    }

    /**
     * Another record being opened closes this player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMotionDetectedRecordEvent(PlayMotionDetectedRecordEvent motionDetectedRecordEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSOSevent(SOSevent sosEvent) {
        finish();
    }

    /**
     * While loading, both seek bars reject touches and their thumbs take the dark colour, so no
     * seek can start before a clip is ready.
     */
    private void showLoading() {
        mBinding.llError.setVisibility(View.GONE);
        mBinding.imgLoading.setVisibility(View.VISIBLE);
        mBinding.resumePause.setVisibility(View.GONE);
        // hideLoading reverses these two settings; onPlayComplete sets them again on failure.
        mBinding.seekBar.setCanTouch(false);
        mBinding.seekBarFullscreen.setCanTouch(false);
        mBinding.seekBar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_brand_dark_03)));
        mBinding.seekBarFullscreen.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_brand_dark_03)));
    }

    private void hideLoading() {
        mBinding.imgLoading.setVisibility(View.GONE);
        mBinding.seekBar.setCanTouch(true);
        mBinding.seekBarFullscreen.setCanTouch(true);
        mBinding.seekBar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_brand_primary)));
        mBinding.seekBarFullscreen.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_brand_primary)));
    }

    /**
     * Ends the session: the manager is reset, both bars are moved to their end, and the play
     * control is shown for the current layout.
     */
    private void onPlayComplete(boolean failed) {

        // Kept so onStop can show the error dialog again.
        this.failed = failed;
        isCompleted = true;
        hideLoading();
        mBinding.videoView.pause();
        videoRecordPlayManager.reset();
        // Passing the max fills the label with total/total, for example 01:00/01:00.
        onUserSeek(mBinding.seekBar.getMax());
        mBinding.seekBar.setProgress(mBinding.seekBar.getMax());
        mBinding.seekBarFullscreen.setProgress(mBinding.seekBarFullscreen.getMax());
        if (isFullScreen) {
            mBinding.llFunctionBtnLand.setVisibility(View.VISIBLE);
        } else {
            mBinding.resumePause.setVisibility(View.VISIBLE);
        }

        // A failure leaves the bars locked and dimmed, since there is nothing to seek.
        if (failed) {
            mBinding.seekBar.setCanTouch(false);
            mBinding.seekBarFullscreen.setCanTouch(false);
            mBinding.seekBar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_brand_dark_03)));
            mBinding.seekBarFullscreen.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_brand_dark_03)));
            showErrorToast();
        }

    }


    //<editor-fold desc="This is video download view">

    private final VideoRecordPlayManager.VideoPlayListener motionDetectionPlayListener = new VideoRecordPlayManager.VideoPlayListener() {
        // URL of the clip last given to the view, used in onPlay to ignore a repeated call for the
        // clip already playing.
        private String currentPlayUrl = "";

        @Override
        public IDownLoadTask createDownLoadTask(int index, String url, DownloadListener downloadListener) {
            // Each clip is cached as its index plus .avi inside a folder named after the event,
            // for example .../eventId/3.avi.
            String filePath = DDGlobalEnv.getInstance().getRecordEventFolder() + eventId + File.separator + index + ".avi";
            return new HttpVideoDownLoadTask(url, filePath);
        }

        @Override
        public void onLoadMoreVideo(int startIndex, int total, VideoRecordPlayManager.OnLoadMoreVideoCallback callback) {

            showLoading();

            // When the caller reaches the end of the loaded entries, or nothing is loaded yet (0
            // == 0), the total record count is fetched first. That count may have grown since the
            // last load.
            if (startIndex == total) {

                DinHome.getInstance().getTotalMotionRecordCount(DinHome.getInstance().getCurrentHome().getHomeID(), eventId, new IDefaultCallBack2<Integer>() {
                    @Override
                    public void onSuccess(Integer value) {

                        // Non-heartlai providers size the seek bar from the record count; heartlai
                        // waits for the real duration in the prepared listener.
                        if (!"heartlai".equals(provider)) {
                            mBinding.seekBar.setMax(value * VIDEO_LENGHT);
                            mBinding.seekBarFullscreen.setMax(mBinding.seekBar.getMax());
                            updatePlayProgress();
                        }

                        // The next page is fetched only when the count has changed; an unchanged
                        // count finishes with null.
                        if (value.intValue() != videoRecordPlayManager.getTotalVideoCount()) {
                            videoRecordPlayManager.setTotalVideoCount(value);

                            requestEventRecords(startIndex, callback);
                        } else {
                            // A null list is how both this path and every error path report that
                            // nothing more is available.
                            callback.onFinish(null);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        callback.onFinish(null);
                    }
                });
                return;
            }

            requestEventRecords(startIndex, callback);
        }

        @Override
        public void onDownLoad() {
            showLoading();
            failed=false;
        }

        private void requestEventRecords(int startIndex, VideoRecordPlayManager.OnLoadMoreVideoCallback callback) {
            // Requests PAGE_SIZE records starting at startIndex; a failure ends the load with
            // null.
            DinHome.getInstance().listEventMotionRecords(DinHome.getInstance().getCurrentHome().getHomeID(), eventId, startIndex, PAGE_SIZE, new IDefaultCallBack2<IPCEventMotionRecordsResponse>() {
                @Override
                public void onSuccess(IPCEventMotionRecordsResponse value) {
                    List<IPCEventMotionRecordsResponse.RecordsBean> urlList = value.getResult();
                    // The returned list always has one slot per known record; each record's URL is
                    // written at the record's own index, and other slots stay as created.
                    ArrayList<String> list = videoRecordPlayManager.createNullElementArrayList(new ArrayList<>(), videoRecordPlayManager.getTotalVideoCount());
                    if (urlList != null && urlList.size() > 0) {
                        for (IPCEventMotionRecordsResponse.RecordsBean url : urlList) {
                            list.set(url.getIndex(), url.getUrl());
                        }
                    }
                    callback.onFinish(list);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFinish(null);
                }
            });
        }

        @Override
        public void onPlay(int index, String url, String filePath) {
            hideLoading();
            // Skips a repeated call for the clip already playing, so the running clip does not
            // restart.
            if (mBinding.videoView.isPlaying() && url.equals(currentPlayUrl)) {
                DDLog.d(TAG, "当前url已经在播放中 ");
                return;
            }
            // Restarts the one-second progress loop so the bar tracks the new clip from its start.
            handler.removeCallbacks(updateProgressRunnable);
            handler.post(updateProgressRunnable);
            currentPlayUrl = url;

            mBinding.videoView.setVideoPath(filePath);
            mBinding.videoView.start();
        }

        @Override
        public boolean onDownloadFail(String url, String errorInfo) {
            return true;
        }

        @Override
        public void onCompletion() {
            DDLog.d(TAG, "onCompletion: " + videoRecordPlayManager.getCurrentPlayIndex());
            onPlayComplete(false);
        }
    };

    /**
     * 失败时候弹窗
     */
    public final void showErrorToast() {
        // Built on the UI thread, so listener callbacks on other threads can call it. An open
        // dialog is dismissed first, so only one shows, and its OK button closes the activity.
        runOnUiThread(() -> {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            errorDialog = AlertDialog.createBuilder(IPCHeartLaiMotionRecordIJKPlayerActivity2.this)
                    .setOk(getResources().getString(R.string.ok))
                    .setContent(getResources().getString(R.string.failed_try_again))
                    .setOKListener(() -> {
                        errorDialog.dismiss();
                        finish();
                    })
                    .preBuilder();

            errorDialog.show();

        });
    }

    //KCP 录像播放接口
    private final VideoRecordPlayManager.VideoPlayListener kcpRecordPlayListener = new VideoRecordPlayManager.VideoPlayListener() {
        // The url here is the file name given by onLoadMoreVideo; the task fetches it from the
        // camera by ipcId.
        @Override
        public IDownLoadTask createDownLoadTask(int index, String url, DownloadListener downloadListener) {
            DDLog.d(TAG, "createDownLoadTask: " + index + ", url: " + url);
            return new KcpVideoDownLoadTask(ipcId, url);
        }

        @Override
        public void onLoadMoreVideo(int currentIndex, int totalLength, VideoRecordPlayManager.OnLoadMoreVideoCallback callback) {
            DDLog.d(TAG, "onLoadMoreVideo: " + currentIndex + ", total: " + totalLength);

            // A KCP session is always one recording, so the total count is fixed at 1.
            videoRecordPlayManager.setTotalVideoCount(1);

            // Index 0 is the first load; a non-zero index equal to the total means the single file
            // was already handed out, so the load ends with null.
            if (currentIndex != 0 && currentIndex == totalLength) {
                // The callback is posted rather than run directly, so it reaches the manager from
                // the main loop and not within its own call.
                handler.post(() -> {
                    callback.onFinish(null);
                });
                return;
            }

            showLoading();
            // The KCP timeline is a single VIDEO_LENGHT span. The provider is null in this mode,
            // so the prepared listener never changes that value from 15.
            mBinding.seekBar.setMax(VIDEO_LENGHT);
            mBinding.seekBarFullscreen.setMax(VIDEO_LENGHT);

            handler.post(() -> {
                ArrayList<String> list = new ArrayList<>();
                list.add(fileName);
                callback.onFinish(list);
            });

        }

        @Override
        public void onDownLoad() {
            DDLog.d(TAG, "onDownLoad: ");
            failed = false;
            showLoading();
        }

        @Override
        public void onPlay(int index, String url, String filePath) {
            DDLog.d(TAG, "onPlay: " + index + ", url: " + url + ", filePath: " + filePath);
            hideLoading();
            // Unlike the motion listener, this check does not compare URLs; any playing clip is
            // left running.
            if (mBinding.videoView.isPlaying()) {
                DDLog.d(TAG, "当前url已经在播放中 ");
                return;
            }

            mBinding.seekBarFullscreen.setMax(VIDEO_LENGHT);

            handler.removeCallbacks(updateProgressRunnable);
            handler.post(updateProgressRunnable);

            mBinding.videoView.setVideoPath(filePath);
            mBinding.videoView.start();
        }

        @Override
        public boolean onDownloadFail(String url, String errorInfo) {
            DDLog.e(TAG, "onDownloadFail, url:" + url + ", msg: " + errorInfo);

            // Zero-range bars with onPlayComplete show an empty, locked timeline after a failed
            // fetch.
            mBinding.seekBar.setMax(0);
            mBinding.seekBarFullscreen.setMax(0);
            onPlayComplete(true);
            return false;
        }

        @Override
        public void onCompletion() {
            DDLog.d(TAG, "onCompletion: " + videoRecordPlayManager.getCurrentPlayIndex());
            onPlayComplete(false);
        }
    };

//>_<: 下载状态监听器
    private final MotionDownloadListener downloadListener = new MotionDownloadListener() {
        @Override
        public void onSuccess(Boolean result) {
            DDLog.i(TAG, "onSuccess, result: " + result);
            // Success is only recorded here when the virtual bar is still running; its completion
            // step shows the finished state later.
            downloadFinished = true;

            // With no virtual bar running, for example after reopening on an existing task, the
            // finished state shows at once.
            if (!isDownloadProgressAnim()) {
                onDownloadFinished();
            }

        }

        @Override
        public void onException(Throwable throwable) {
            DDLog.e(TAG, "Error");
            throwable.printStackTrace();

            // An error returns the download controls to the idle button.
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

        @Override
        public void onCurrent(int current, int total) {
            DDLog.v(TAG, "onCurrent,  current: " + current + ", total: " + total);

            changeDownloadViewStatus(true);

            // Progress reported before the virtual bar exists, as after reattaching in
            // initDownloadStatus, jumps straight to the 80 mark.
            if (!isDownloadProgressAnim()) {
                //>_<: 虚拟进度条未运行时, 直接设置为目标进度
                mBinding.pbDownloadProgress.setProgress(DOWNLOAD_TARGET_PROGRESS);
                mBinding.pbDownloadProgressTittle.setProgress(DOWNLOAD_TARGET_PROGRESS);
            }

        }
    };

    //>_<: 虚拟进度条定时器
    private Subscription downloadProgressSubscription;

    //>_<: 已下载完成标志
    private volatile boolean downloadFinished = false;

    /**
     * Fills the bar from 1 to 80 over a fixed time, independent of the real download. It then
     * waits at 80 until downloadFinished is set.
     */
    private void startVirtualProgressAnim() {
        cancelVirtualProgressAnim();

        mBinding.pbDownloadProgress.setMax(DOWNLOAD_MAX_PROGRESS);
        mBinding.pbDownloadProgress.setProgress(0);

        mBinding.pbDownloadProgressTittle.setMax(DOWNLOAD_MAX_PROGRESS);
        mBinding.pbDownloadProgressTittle.setProgress(0);

        // Long division gives (5000+1000)/100 = 60 ms per step, so 80 steps take about 4.8 s.
        final long interval = (DOWNLOAD_TARGET_TIME_MILLIS + 1000) / DOWNLOAD_TARGET_UPDATE_NUM;
        // take(80) emits tick values 0 to 79, shown as progress 1 to 80. The error handler is
        // empty, so an error leaves the bar where it stopped.
        downloadProgressSubscription = Observable
                .interval(interval, TimeUnit.MILLISECONDS)
                .take(DOWNLOAD_TARGET_PROGRESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    DDLog.i(TAG, "value: " + aLong);

                    mBinding.pbDownloadProgress.setProgress(aLong.intValue() + 1);
                    mBinding.pbDownloadProgressTittle.setProgress(aLong.intValue() + 1);
                }, e -> {
                }, () -> {
                    //HINT: 虚拟进度条走完后, 才会最终设置成功状态
                    if (downloadFinished) {
                        // If the download ends after this point, onSuccess finds no running bar
                        // and calls onDownloadFinished itself, so the finished state is shown
                        // once, on whichever side comes last.
                        onDownloadFinished();
                    }

                });

    }

    /**
     * Shows a full bar for 300 ms before switching back to the button and showing the saved toast.
     */
    private void onDownloadFinished() {
        mBinding.pbDownloadProgress.setProgress(DOWNLOAD_MAX_PROGRESS);
        mBinding.pbDownloadProgressTittle.setProgress(DOWNLOAD_MAX_PROGRESS);

        handler.postDelayed(() -> {
            changeDownloadViewStatus(false);
            showTopToast(getString(R.string.saved_to_album));
        }, 300);

    }

    /**
     * Clears the field only when a subscription was still active; a finished one is left in place,
     * and isDownloadProgressAnim reports it as not running.
     */
    private void cancelVirtualProgressAnim() {
        if (downloadProgressSubscription != null && !downloadProgressSubscription.isUnsubscribed()) {
            downloadProgressSubscription.unsubscribe();
            downloadProgressSubscription = null;
        }
    }

    /**
     * True only while the timer is subscribed. Once its take limit completes or it is cancelled,
     * the subscription reads as unsubscribed.
     */
    private boolean isDownloadProgressAnim() {
        return downloadProgressSubscription != null && !downloadProgressSubscription.isUnsubscribed();
    }

    private void initDownloadStatus() {
        // Download controls exist only for dscam providers outside KCP mode; otherwise both icons
        // are hidden.
        if (isSupportVideoDownload()) {
            setDownloadIconVisible(true, false);

            mBinding.btnDownload.setOnClickListener(v -> {
                // With storage permission denied, a tap only asks for permission; the download
                // needs another tap after granting.
                if (PermissionUtil.isStoragePermissionDeny(this)) {
                    requestStoragePermission();
                    return;
                }

                download();
            });

            mBinding.btnDownloadTittle.setOnClickListener(v -> {
                if (PermissionUtil.isStoragePermissionDeny(this)) {
                    requestStoragePermission();
                    return;
                }

                download();
            });

            mBinding.pbDownloadProgress.setMax(DOWNLOAD_MAX_PROGRESS);
            mBinding.pbDownloadProgress.setProgress(0);
            mBinding.pbDownloadProgressTittle.setMax(DOWNLOAD_MAX_PROGRESS);
            mBinding.pbDownloadProgressTittle.setProgress(0);

            // Reattaches to a download already running for this event, so reopening the screen
            // shows its state.
            MotionVideoDownloadTask lastTask = MotionDownloadManager.get().monitorLastTask(eventId, downloadListener);
            // An existing task shows as in progress at the 80 mark, since how far it has got is
            // not known here.
            changeDownloadViewStatus(lastTask != null);
            if (lastTask != null) {
                mBinding.pbDownloadProgress.setProgress(DOWNLOAD_TARGET_PROGRESS);
                mBinding.pbDownloadProgressTittle.setProgress(DOWNLOAD_TARGET_PROGRESS);
            }
        } else {
            setDownloadIconVisible(false, false);
        }
    }

    /**
     * Runs on the UI thread because download callbacks may arrive on other threads. It returns
     * early once the activity is finishing, so late callbacks touch no views.
     */
    private void changeDownloadViewStatus(final boolean isDownloading) {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            DDLog.v(TAG, "changeDownloadViewStatus, downloading: " + isDownloading);

            if (isDownloading) {
                mBinding.pbDownloadProgress.setVisibility(View.VISIBLE);
                mBinding.btnDownload.setVisibility(View.GONE);
                mBinding.pbDownloadProgressTittle.setVisibility(View.VISIBLE);
                mBinding.btnDownloadTittle.setVisibility(View.GONE);
            } else {
                mBinding.pbDownloadProgress.setVisibility(View.GONE);
                mBinding.btnDownload.setVisibility(View.VISIBLE);
                mBinding.pbDownloadProgressTittle.setVisibility(View.GONE);
                mBinding.btnDownloadTittle.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Shows progress, clears the finished flag, and starts the virtual bar before queueing, so a
     * quick onSuccess is held until the bar completes.
     */
    private void download() {
        changeDownloadViewStatus(true);

        downloadFinished = false;
        startVirtualProgressAnim();

        final String homeId = DinHome.getInstance().getCurrentHome().getHomeID();
        final String finalId = this.eventId;
        MotionDownloadEvent data = new MotionDownloadEvent(ipcId, ipcName, finalId, 0L, "");
        // The application context is passed so the queued task does not hold this activity.
        MotionDownloadManager.get().addDownloadTask(SyvaZoApplication.getAppContext(), homeId, data, downloadListener);
    }

    /**
     * The first flag controls the icon in the title bar and the second the floating icon over the
     * player; portrait shows the title one and full screen the floating one.
     */
    private void setDownloadIconVisible(final boolean isShowTittle, final boolean isShowFloatIcon) {
        if (!isSupportVideoDownload()) {
            mBinding.flDownload.setVisibility(View.INVISIBLE);
            mBinding.flDownloadTittle.setVisibility(View.INVISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the hidden icon in the layout.
            mBinding.flDownload.setVisibility(isShowFloatIcon ? View.VISIBLE : View.INVISIBLE);
            mBinding.flDownloadTittle.setVisibility(isShowTittle ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The provider is compared without regard to case, so "DSCAM" and "dscam" both qualify.
     */
    private boolean isSupportVideoDownload() {
        return ("dscam".equalsIgnoreCase(provider) || "DSCAM_V006".equalsIgnoreCase(provider)) && !mKcpMode;
    }

    private void showTopToast(final String msg) {
        runOnUiThread(() -> {
            mBinding.commonTopToast.setLocalText(msg);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_toast_succeed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.commonTopToast.setCompoundDrawables(drawable, null, null, null);
            mBinding.commonTopToastLy.showToast();
        });
    }

    /**
     * Offers the system settings screen for a permission the user has blocked for good.
     */
    protected void showPermissionNotGrantTip(final String tips, final String[] permissions) {
        AlertDialog.createBuilder(this)
                .setOk(getString(R.string.go_setting))
                .setOKListener(() -> PermissionDialogUtil.goIntentSetting(this))
                .setCancel(getString(R.string.ignore))
                .setContent(tips)
                .preBuilder()
                .show();
    }

    protected void requestStoragePermission() {
        String[] permissions;
        // Newer systems ask for read access only; older ones also ask for write access.
        if (DDSystemUtil.aboveAndroidx()) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        // Checked before the request, so the settings dialog appears only when the permission was
        // already permanently denied and the new request is denied again.
        final boolean permanentDenied = AndPermission.hasAlwaysDeniedPermission(this, permissions);
        final String[] permissionCopy = permissions;
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(grantedPermissions -> {
                })
                .onDenied(deniedPermissions -> {
                    DDLog.e("", "Storage permission deny!!!");
                    if (permanentDenied && AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
                        showPermissionNotGrantTip(getString(R.string.ipc_save_snapshot_without_permission), permissionCopy);
                    }
                }).start();
    }
    //</editor-fold>
}
