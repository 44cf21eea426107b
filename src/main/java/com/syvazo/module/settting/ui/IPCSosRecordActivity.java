/*
 * Plays a recorded video whose URL and camera name come from the intent, showing progress in both
 * a portrait control bar and a full-screen control bar. initData passes the URL through
 * DDSecretUtil.privateDownloadUrlWithDeadline, starts playback and shows a spinning loading image.
 * On prepare it hides that image, reveals the full-screen toggle and starts a once-a-second
 * progress runnable. Full screen is entered by the toggle button, which requests landscape, or by
 * rotating the device, which reaches onConfigurationChanged. Both paths swap control bars and
 * resize the video after 100 ms, and they share isFullScreen and the saved layout params and
 * orientation. ButterKnife binds the views in onCreate before initData touches them.
 */
package com.syvazo.module.settting.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.ui.FullScreenVideo;
import com.syvazo.ui.LocalTextView;
import com.githang.statusbar.StatusBarCompat;
import com.iget.m5.R;

import java.util.Locale;

/**
 * Expects "url" and "ipcname" string extras in the launching intent.
 */
public class IPCSosRecordActivity extends Activity {

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.video_view)
    FullScreenVideo videoView;
    @BindView(R.id.resume_pause)
    ImageView resumePause;
    @BindView(R.id.glview_fullscreen)
    ImageView glviewFullscreen;
    @BindView(R.id.volume_fullscreen)
    ImageView volumeFullscreen;
    @BindView(R.id.seekBar_fullscreen)
    NumberProgressBar seekBarFullscreen;
    @BindView(R.id.fullscreen_control)
    LinearLayout fullscreenControl;
    @BindView(R.id.seekBar)
    NumberProgressBar seekBar;
    @BindView(R.id.resume_pause_btn)
    ImageView resumePauseBtn;
    @BindView(R.id.control_view)
    LinearLayout controlView;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.common_bar)
    RelativeLayout commonbar;
    @BindView(R.id.seekBar_fullscreen_time)
    TextView seekBarFullscreenTime;
    @BindView(R.id.seekbar_time)
    TextView seekbarTime;
    @BindView(R.id.img_loading)
    ImageView imgLoading;
    /**
     * Portrait layout params of the video, saved on entering full screen and restored on leaving
     * it; null until first saved.
     */
    private RelativeLayout.LayoutParams defaultVideoViewParams;
    /**
     * Orientation requested before going full screen, which onConfigurationChanged restores when
     * returning to portrait.
     */
    private int defaultScreenOrientationMode = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private String url, ipcName;
    /**
     * Kept in step by toFullScreen and onConfigurationChanged, so the button and rotation paths
     * agree on the current mode.
     */
    private boolean isFullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipc_sos_record);
        // Binding must precede initData, which uses the bound views at once.
        ButterKnife.bind(this);
        initData();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
    }

    /**
     * Ensures the loading image is torn down only on the first prepare, not on later ones.
     */
    private boolean isAnimation = true;

    private Handler handler = new Handler();
    /**
     * Copies position and duration into both bars and time labels, then reposts itself every 1000
     * ms until onDestroy removes it. For example, at 75000 of 180000 ms the labels read
     * "01:15/03:00".
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            int current = videoView.getCurrentPosition();
            int total = videoView.getDuration();
            seekBar.setProgress(current);
            seekBar.setMax(total);
            seekBarFullscreen.setProgress(current);
            seekbarTime.setText(formatTime(current) + "/" + formatTime(total));
            seekBarFullscreenTime.setText(formatTime(current) + "/" + formatTime(total));
            seekBarFullscreen.setMax(total);
            handler.postDelayed(run, 1000);
        }
    };

    /**
     * Formats millisecond positions as minutes and seconds, e.g. 75000 ms gives "01:15" and an
     * hour and a quarter gives "75:00".
     */
    private String formatTime(int millis) {
        // Integer division drops partial seconds, so 999 ms shows as "00:00".
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @OnClick(R.id.glview_fullscreen)
    public void toFullScreen() {
        if (!isFullScreen) {
            makeVideoFullScreen();
        } else {
            exitVideoFullScreen();
        }
        // The flag flips after the switch, so it reflects the mode just entered.
        isFullScreen = !isFullScreen;
    }

    private void initData() {
        url = getIntent().getStringExtra("url");
        ipcName = getIntent().getStringExtra("ipcname");
        commonBarTitle.setLocalText(ipcName);
        // The possibly rewritten URL replaces the intent value before it is handed to the player.
        url = DDSecretUtil.privateDownloadUrlWithDeadline(url);
        videoView.setVideoPath(url);
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (isAnimation) {
                    isAnimation = false;
                    imgLoading.setVisibility(View.GONE);
                    imgLoading.clearAnimation();
                    glviewFullscreen.setVisibility(View.VISIBLE);
                }
                handler.post(run);
                // On completion, the video rewinds to 0 and pauses with the resume icon showing;
                // the progress runnable keeps running.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        seekBar.setProgress(0);
                        seekBarFullscreen.setProgress(0);
                        resumePause.setVisibility(View.VISIBLE);
                        videoView.seekTo(0);
                        videoView.pause();
                    }
                });
            }
        });
        // Every finger lift on the video toggles play and pause; returning true consumes all touch
        // events.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        clickPlay();
                        break;
                }
                return true;
            }
        });
        //加载动画.先引用动画资源
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotation);
        //LinearInterpolator为匀速动画内插器
        LinearInterpolator lin = new LinearInterpolator();
        //放入动画内插器
        operatingAnim.setInterpolator(lin);
        imgLoading.startAnimation(operatingAnim);
        // The full-screen toggle stays hidden until the video is prepared.
        glviewFullscreen.setVisibility(View.GONE);
    }

    private void makeVideoFullScreen() {
        // The current orientation and params must be saved before they change, so that
        // exitVideoFullScreen can restore them.
        defaultScreenOrientationMode = getRequestedOrientation();
        defaultVideoViewParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        controlView.setVisibility(View.GONE);
        fullscreenControl.setVisibility(View.VISIBLE);
        commonbar.setVisibility(View.GONE);
        glviewFullscreen.setImageResource(R.drawable.icon_ipc_small_screen);
        // Resizing is posted 100 ms later. setLayoutParams requests a new layout, so the zero-size
        // bounds from layout(10, 10, 10, 10) are replaced on the next pass.
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                videoView.setLayoutParams(params);
                videoView.layout(10, 10, 10, 10);
            }
        }, 100);
    }

    @OnClick(R.id.resume_pause)
    public void clickPlay() {
        if (videoView.isPlaying()) {
            resumePause.setVisibility(View.VISIBLE);
            videoView.pause();
        } else {
            resumePause.setVisibility(View.GONE);
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.setOnPreparedListener(null);
        // Without this, the progress runnable would keep rescheduling itself after the activity is
        // gone.
        handler.removeCallbacks(run);
    }

    @OnClick(R.id.common_bar_back)
    public void toBack() {
        finish();
    }

    private void exitVideoFullScreen() {
        // Requests portrait explicitly; the saved defaultScreenOrientationMode is only re-applied
        // by onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        controlView.setVisibility(View.VISIBLE);
        fullscreenControl.setVisibility(View.GONE);
        commonbar.setVisibility(View.VISIBLE);
        // Re-applies the camera name to the title when the bar becomes visible again.
        commonBarTitle.setLocalText(ipcName);
        glviewFullscreen.setImageResource(R.drawable.icon_ipc_full_screen);

        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.setLayoutParams(defaultVideoViewParams);
                videoView.layout(10, 10, 10, 10);
            }
        }, 100);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Defaults are saved only when not already full screen. This way a rotation after
            // pressing the button does not overwrite the portrait params saved by
            // makeVideoFullScreen.
            if (!isFullScreen) {
                defaultScreenOrientationMode = getRequestedOrientation();
                defaultVideoViewParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            }
            isFullScreen = true;
            controlView.setVisibility(View.GONE);
            fullscreenControl.setVisibility(View.VISIBLE);
            commonbar.setVisibility(View.GONE);
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    videoView.setLayoutParams(params);
                    videoView.layout(10, 10, 10, 10);
                }
            }, 100);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            // Returns to the orientation saved before landscape, which may differ from forced
            // portrait.
            setRequestedOrientation(defaultScreenOrientationMode);
            controlView.setVisibility(View.VISIBLE);
            fullscreenControl.setVisibility(View.GONE);
            commonbar.setVisibility(View.VISIBLE);
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The params are still null if portrait arrives before anything was saved; the
                    // view then keeps its current params.
                    if (defaultVideoViewParams == null) {
                        return;
                    }
                    videoView.setLayoutParams(defaultVideoViewParams);
                    videoView.layout(10, 10, 10, 10);
                }
            }, 100);
        }
    }
}
