/*
 * Plays one recorded camera clip from a URL passed in the launch Intent, using an IJK-backed video
 * view with a play/pause overlay, two seek bars and time labels that a self-reposting Runnable
 * refreshes every second. initVariables reads the extras and looks up the camera, initViews wires
 * the buttons and sizes the player, and loadData registers on EventBus, loads the native player
 * libraries and starts playback. Full screen is entered either from the button, which forces
 * landscape, or by rotating the device through onConfigurationChanged. Both paths share
 * isFullScreen and the saved orientation and layout params. The activity closes itself on SOS or
 * play-record events, and its buttons lead to live view or the record list.
 */
package com.syvazo.module.settting.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dinnet.databinding.ActivityIpcSosRecordIjkplayerBinding;
import com.syvazo.dscam.DsCamMultiFullPlayActivity;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.model.GoMotionRecordListFragmentEvent;
import com.syvazo.model.PlayMotionDetectedRecordEvent;
import com.syvazo.model.SOSevent;
import com.syvazo.module.BaseFragmentActivity;
import com.syvazo.module.ipc.heartlai.HeartLaiFullPlayActivity;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.util.ActivityController;
import com.syvazo.util.ScreenUtils;
import com.githang.statusbar.StatusBarCompat;
import com.iget.m5.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IPCHeartLaiMotionRecordIJKPlayerActivity extends BaseFragmentActivity {

    private ActivityIpcSosRecordIjkplayerBinding mBinding;
    private String TAG = "HeartLai";
    private boolean isFullScreen = false;
    private String url;
    private String ipcId;
    private String ipcName;
    private String provider;
    private Device device;
    /**
     * Formats millisecond positions as minutes and seconds. For example, 75000 ms gives "01:15".
     * This relies on the UTC zone set in initViews.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
    /**
     * Stays true until the first prepare, so the loading spinner is hidden only once.
     */
    private boolean isAnimation = true;
    private Handler handler = new Handler();
    /**
     * Both fields are saved on entering full screen and restored on leaving it.
     */
    private LinearLayout.LayoutParams defaultVideoViewParams;
    private int defaultScreenOrientationMode;

    /**
     * The extra keys must match the ones read in initVariables.
     */
    public static void start(Context context, String url, String ipcId, String provider, String ipcname) {
        Intent starter = new Intent(context, IPCHeartLaiMotionRecordIJKPlayerActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("ipcId", ipcId);
        starter.putExtra("provider", provider);
        starter.putExtra("ipcname", ipcname);
        context.startActivity(starter);
    }


    @Override
    protected boolean initVariables() {
        url = getIntent().getStringExtra("url");
        ipcId = getIntent().getStringExtra("ipcId");
        provider =  getIntent().getStringExtra("provider");
        ipcName = getIntent().getStringExtra("ipcname");

        // The same ipcId is tried first as a DsCam id and then as a HeartLai PID. If neither
        // matches, device stays null and the go-live buttons are hidden.
        device = IPCManager.getInstance().getDsCamDeviceByID(ipcId);
        if (device == null) {
            device = IPCManager.getInstance().getHeartLaiDeviceByPID(ipcId);
        }
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ipc_sos_record_ijkplayer);
        // Without UTC the local offset would shift the minutes. For example, in a UTC+5:30 zone a
        // position of 0 would show "30:00".
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        StatusBarCompat.setStatusBarColor(this,
                getResources().getColor(R.color.black), false);

        mBinding.commonBar.commonBarBack.setOnClickListener((v) -> {
            finish();
        });

        mBinding.btnBackLand.setOnClickListener((v) -> {
            finish();
        });

        mBinding.btnBackLand2.setOnClickListener((v) -> {
            finish();
        });

        mBinding.resumePause.setOnClickListener((v) -> {
            clickPlay();
        });


        mBinding.btnFunctionPlayLand.setOnClickListener((v) -> {
            mBinding.llFunctionBtnLand.setVisibility(View.GONE);
            clickPlay();
        });


        mBinding.glviewFullscreen.setOnClickListener((v) -> {
            toFullScreen();
        });


        // The listener consumes every touch and toggles playback only on ACTION_UP, so one tap
        // toggles once.
        mBinding.videoView.setOnTouchListener((v, event)->{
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

        // 处理go live按钮显示问题, 没有对应设备时屏蔽go live 按钮
        if (device == null) {
            mBinding.btnGoLivePort.setVisibility(View.GONE);
            mBinding.btnGoLiveLand.setVisibility(View.GONE);
        } else {
            mBinding.btnGoLivePort.setVisibility(View.VISIBLE);
            mBinding.btnGoLiveLand.setVisibility(View.VISIBLE);
        }


        //把播放器高度设置成宽度的0.53625倍。
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.rlPlayer.getLayoutParams();
        // For example, a screen width of 1080 px gives 579.15, which is truncated to 579 px.
        layoutParams.height = (int) ((float) ScreenUtils.getScreenWidth(this) * 0.53625f);
        mBinding.rlPlayer.setLayoutParams(layoutParams);
    }

    @Override
    protected void loadData() {
        EventBus.getDefault().register(this);
        // The native player library must be loaded before the video view plays anything.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        mBinding.commonBar.commonBarTitle.setLocalText(ipcName);

        // The first prepare swaps the spinner for the full-screen button. Every prepare starts the
        // progress ticker. On completion the clip is rewound to 0 and paused, and the replay
        // control for the current mode is shown.
        mBinding.videoView.setOnPreparedListener(mp -> {
            if (isAnimation) {
                isAnimation = false;
                mBinding.imgLoading.setVisibility(View.GONE);
                mBinding.imgLoading.clearAnimation();
                mBinding.glviewFullscreen.setVisibility(View.VISIBLE);
            }
            handler.post(run);

            mp.setOnCompletionListener(mp1 -> {
                mBinding.seekBar.setProgress(0);
                mBinding.seekBarFullscreen.setProgress(0);
                mBinding.videoView.seekTo(0);
                mBinding.videoView.pause();
                if (isFullScreen) {
                    mBinding.llFunctionBtnLand.setVisibility(View.VISIBLE);
                } else {
                    mBinding.resumePause.setVisibility(View.VISIBLE);
                }
            });
        });

        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mBinding.imgLoading.startAnimation(operatingAnim);

        // The full-screen button stays hidden until the clip is prepared.
        mBinding.glviewFullscreen.setVisibility(View.GONE);
        mBinding.videoView.setVideoPath(url);
        mBinding.videoView.start();
    }


    private void clickAllMessage() {
        // If the record list fragment is already open, finishing returns to it. Otherwise an event
        // asks for the list to be opened first.
        if (ActivityController.getInstance().getFragment(IPCSosRecordListFragment.class) != null) {
            finish();
        } else {
            EventBus.getDefault().post(new GoMotionRecordListFragmentEvent());
            finish();
        }
    }

    private void clickGoLive() {
        // DsCam and V006 cameras both open the multi-play screen with a one-item id list, and
        // HeartLai cameras open their own player. Any other device type does nothing.
        if (DsCamUtils.isDsCamDevice(device)) {
            ArrayList<String> params = new ArrayList<>();
            params.add(ipcId);
            DsCamMultiFullPlayActivity.start(this, params);
        } else if (HeartLaiUtils.isHeartLaiDevice(device)) {
            HeartLaiFullPlayActivity.startActivity(this, ipcId);
        } else if (DsCamUtils.isDsCamV006Device(device)) {
            // V006
            ArrayList<String> params = new ArrayList<>();
            params.add(ipcId);
            DsCamMultiFullPlayActivity.start(this, params);
        }
    }

    /**
     * The overlay button is visible only while the clip is paused.
     */
    public void clickPlay() {
        if (mBinding.videoView.isPlaying()) {
            mBinding.resumePause.setVisibility(View.VISIBLE);
            mBinding.videoView.pause();
        } else {
            mBinding.resumePause.setVisibility(View.GONE);
            mBinding.videoView.start();
        }
    }

    public void toFullScreen() {
        if (!isFullScreen) {
            makeVideoFullScreen(false);
        } else {
            exitVideoFullScreen(false);
        }
        // The flag is flipped after the call, so the branch above chooses by the state before the
        // tap.
        isFullScreen = !isFullScreen;
    }

    private void makeVideoFullScreen(boolean autoRoate) {
        // The requested orientation and the current params are saved before the player is switched
        // to MATCH_PARENT, so that exit can restore them. The rotation that the button's own
        // request brings saves nothing, as the params may be full size by then.
        if (!autoRoate || getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            defaultScreenOrientationMode = getRequestedOrientation();
            defaultVideoViewParams = (LinearLayout.LayoutParams) mBinding.rlPlayer.getLayoutParams();
        }

        if (!autoRoate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mBinding.controlView.setVisibility(View.GONE);
        mBinding.btnBackLand.setVisibility(View.VISIBLE);
        mBinding.fullscreenControl.setVisibility(View.VISIBLE);
        mBinding.commonBar.getRoot().setVisibility(View.GONE);
        mBinding.glviewFullscreen.setImageResource(R.drawable.icon_ipc_small_screen);
        // The new params are applied 100 ms later from the player's message queue, after the
        // orientation request above.
        mBinding.rlPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mBinding.rlPlayer.setLayoutParams(params);
                mBinding.videoView.layout(10, 10, 10, 10);
            }
        }, 100);
    }

    private void exitVideoFullScreen(boolean isAutoRotate) {
        // The rotation path restores the saved orientation mode, while the button path forces
        // portrait.
        if (isAutoRotate) {
            setRequestedOrientation(defaultScreenOrientationMode);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mBinding.controlView.setVisibility(View.VISIBLE);
        mBinding.btnBackLand.setVisibility(View.GONE);
        mBinding.fullscreenControl.setVisibility(View.GONE);
        mBinding.llFunctionBtnLand.setVisibility(View.GONE);
        mBinding.commonBar.getRoot().setVisibility(View.VISIBLE);
        mBinding.commonBar.commonBarTitle.setLocalText(ipcName);
        mBinding.glviewFullscreen.setImageResource(R.drawable.icon_ipc_full_screen);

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
        Log.d(TAG, "onConfigurationChanged: ");
        // This callback runs only when the activity handles orientation changes itself instead of
        // being recreated. isFullScreen is set from the actual orientation rather than toggled, so
        // a later button tap picks the right branch.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            makeVideoFullScreen(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            exitVideoFullScreen(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player and its native resources once the activity is no longer visible.
        mBinding.videoView.release(true);
        mBinding.videoView.stopBackgroundPlay();
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The prepared listener is cleared and the ticker removed; otherwise the Runnable would
        // keep reposting itself every second after destruction.
        mBinding.videoView.setOnPreparedListener(null);
        mBinding.videoView.release(true);
        mBinding.videoView.stopBackgroundPlay();

        IjkMediaPlayer.native_profileEnd();
        handler.removeCallbacks(run);
    }

    /**
     * Reads the position and duration every second and mirrors them into both bars and both
     * labels. For example, a position of 30000 ms and a duration of 60000 ms show "00:30/01:00".
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            int currentPosition = mBinding.videoView.getCurrentPosition();
            int duration = mBinding.videoView.getDuration();
            mBinding.seekBar.setProgress(currentPosition);
            mBinding.seekBar.setMax(duration);

            mBinding.seekBarFullscreen.setProgress(currentPosition);
            mBinding.seekbarTime.setText(sdf.format(currentPosition) + "/" + sdf.format(duration));
            mBinding.seekBarFullscreenTime.setText(sdf.format(currentPosition) + "/" + sdf.format(duration));
            mBinding.seekBarFullscreen.setMax(duration);
            handler.postDelayed(run, 1000);
        }
    };


    /**
     * A request to play another record closes this player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMotionDetectedRecordEvent(PlayMotionDetectedRecordEvent playMotionDetectedRecordEvent) {
        finish();
    }


    /**
     * An SOS event closes the player as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSOSevent(SOSevent soSevent) {
        finish();
    }


}
