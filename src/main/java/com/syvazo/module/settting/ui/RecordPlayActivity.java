/*
 * Plays back one recorded file from a device. onCreate reads fileName, fileSize and userID from
 * the intent extras, attaches MyRender to the GLSurfaceView and calls DeviceSDK.startPlayRecord
 * from offset zero. Audio chunks come in through callBackAudioData and are queued on AudioBuffer,
 * the buffer audioPlayer was built over. Positions come in through both callBack_RecordPlayPos and
 * IPCPlayPos events and drive two progress bars, one for each layout mode. The flags isPlaying,
 * isSound and isFullScreen are shared between the click handlers and these callbacks, and onStart
 * and onStop pair the EventBus register and unregister calls.
 */
package com.syvazo.module.settting.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.IPCPlayPos;
import com.syvazo.model.IPCStatueEvent;
import com.syvazo.util.Local;
import com.iget.m5.R;

import hsl.p2pipcam.activity.BridgeService;
import hsl.p2pipcam.activity.MyRender;
import hsl.p2pipcam.activity.RecorderListener;
import hsl.p2pipcam.nativecaller.DeviceSDK;
import hsl.p2pipcam.util.AudioPlayer;
import hsl.p2pipcam.util.CustomBuffer;
import hsl.p2pipcam.util.CustomBufferData;
import hsl.p2pipcam.util.CustomBufferHead;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordPlayActivity extends Activity implements RecorderListener {
    private TextView nav_bar_name_textObj;
    GLSurfaceView glView;
    MyRender myRender;
    /**
     * Maximum of both progress bars and the denominator of the 85% end check; read from the
     * "fileSize" extra.
     */
    int fileSize;
    String fileName;
    private long mUserID;
    CustomBuffer AudioBuffer;
    AudioPlayer audioPlayer;
    int currentVolume;
    NumberProgressBar seekBar, seekBarFullScreen;
    ImageView resume_pause, volumeBtn, mFullScreen, mVolumeFullScreen;
    ProgressDialog progressDialog;
    RelativeLayout commonBar;
    LinearLayout controlView, mFullSrceenControl;
    /**
     * Last reported play position. The resume handler restarts playback from it, and the
     * end-of-record paths reset it to 0.
     */
    int progress = 0;
    /**
     * Starts false to match the mute icons set in onCreate; only the two volume buttons toggle it.
     */
    boolean isSound = false;
    /**
     * Starts true because onCreate begins playback right away. The video tap, onStop, type-100
     * events and the end-of-record check clear it.
     */
    boolean isPlaying = true;
    boolean isFullScreen = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_record_play);

        // Hands this activity to BridgeService as its RecorderListener, the interface that
        // callBackAudioData and callBack_RecordPlayPos implement.
        BridgeService.setRecorderListener(this);

        commonBar = (RelativeLayout) findViewById(R.id.common_bar);
        controlView = (LinearLayout) findViewById(R.id.control_view);
        mFullSrceenControl = (LinearLayout) findViewById(R.id.fullscreen_control);
        nav_bar_name_textObj = (TextView) findViewById(R.id.common_bar_title);
        nav_bar_name_textObj.setText(Local.s("Play Record"));

        this.glView = ((GLSurfaceView) findViewById(R.id.glview));
        this.myRender = new MyRender(this.glView);
        this.glView.setRenderer(this.myRender);
        Bundle bundle = getIntent().getExtras();

        // getExtras() is used without a null check, so the starter must supply a bundle with
        // "fileName", "fileSize" and "userID", as RecordSearchActivity does.
        fileName = bundle.getString("fileName");
        fileSize = bundle.getInt("fileSize");
        mUserID = bundle.getLong("userID");

        ImageView backBtn = (ImageView) findViewById(R.id.common_bar_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts CloseActivityEvent before finishing; onStop posts the same event again
                // while the activity closes.
                CloseActivityEvent event = new CloseActivityEvent();
                EventBus.getDefault().post(event);
                finish();
            }
        });
        resume_pause = (ImageView) findViewById(R.id.resume_pause);
        mVolumeFullScreen = (ImageView) findViewById(R.id.volume_fullscreen);
        mVolumeFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets both volume icons so the portrait and full-screen controls always show the
                // same sound state; the portrait volume handler does the same work.
                if (isSound) {
                    audioPlayer.AudioPlayStop();
                    mVolumeFullScreen.setImageResource(R.drawable.icon_ipc_video_mute);
                    volumeBtn.setImageResource(R.drawable.icon_ipc_video_mute);
                } else {
                    audioPlayer.AudioPlayStart();
                    mVolumeFullScreen.setImageResource(R.drawable.icon_ipc_video_sounds);
                    volumeBtn.setImageResource(R.drawable.icon_ipc_video_sounds);
                }
                isSound = !isSound;
            }
        });
        resume_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while paused. It restarts playback at the saved progress, so a pause
                // at position 420 resumes from 420, and it restarts audio only if sound was on.
                if (!isPlaying) {
                    isPlaying = true;
                    DeviceSDK.startPlayRecord(mUserID, fileName, progress);
                    if (isSound) {
                        audioPlayer.AudioPlayStart();
                    }
                    resume_pause.setVisibility(View.GONE);
                }
            }
        });

        mFullScreen = (ImageView) findViewById(R.id.glview_fullscreen);
        mFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering full screen requests landscape and pins this button to the top of its
                // parent. addRule with 0 clears ALIGN_PARENT_BOTTOM. It then hides the title bar,
                // seek bar, volume button and control row, and shows the full-screen control row.
                if (!isFullScreen) {

                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                    isFullScreen = true;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFullScreen
                            .getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    commonBar.setVisibility(View.GONE);
                    // seekBar and volumeBtn are assigned later in onCreate. That works because
                    // clicks can only arrive after onCreate has returned.
                    seekBar.setVisibility(View.GONE);
                    volumeBtn.setVisibility(View.GONE);
                    controlView.setVisibility(View.GONE);
                    resume_pause.setImageResource(R.drawable.icon_ipc_play_fullscreen);
                    mFullSrceenControl.setVisibility(View.VISIBLE);
                    mFullScreen.setImageResource(R.drawable.icon_ipc_small_screen);
                } else {
                    // Leaving full screen reverses each step: portrait orientation, button back at
                    // the bottom, portrait controls shown, full-screen row hidden, portrait icons
                    // restored.
                    isFullScreen = false;
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mFullScreen
                            .getLayoutParams();
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    commonBar.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    volumeBtn.setVisibility(View.VISIBLE);
                    controlView.setVisibility(View.VISIBLE);
                    mFullSrceenControl.setVisibility(View.GONE);
                    resume_pause.setImageResource(R.drawable.icon_ipc_play);
                    mFullScreen.setImageResource(R.drawable.icon_ipc_full_screen);
                }
            }
        });

        glView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the video pauses playback. It stops the record playback and the audio
                // player, clears AudioBuffer and shows the resume icon, and leaves progress as it
                // is for the resume handler.
                if (isPlaying) {
                    isPlaying = false;
                    DeviceSDK.stopPlayRecord(mUserID, fileName);
                    audioPlayer.AudioPlayStop();
                    AudioBuffer.ClearAll();
                    resume_pause.setVisibility(View.VISIBLE);
                }
            }
        });
        volumeBtn = (ImageView) findViewById(R.id.resume_pause_btn);
        volumeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSound) {
                    audioPlayer.AudioPlayStop();
                    volumeBtn.setImageResource(R.drawable.icon_ipc_video_mute);
                    mVolumeFullScreen.setImageResource(R.drawable.icon_ipc_video_mute);
                } else {
                    audioPlayer.AudioPlayStart();
                    volumeBtn.setImageResource(R.drawable.icon_ipc_video_sounds);
                    mVolumeFullScreen.setImageResource(R.drawable.icon_ipc_video_sounds);
                }
                isSound = !isSound;
            }
        });
        // Both volume icons start as mute, matching isSound being false.
        volumeBtn.setImageResource(R.drawable.icon_ipc_video_mute);
        mVolumeFullScreen.setImageResource(R.drawable.icon_ipc_video_mute);
        seekBar = (NumberProgressBar) findViewById(R.id.seekBar);
        seekBarFullScreen = (NumberProgressBar) findViewById(R.id.seekBar_fullscreen);
        // Both bars use fileSize as their maximum, so callback positions are drawn on the same
        // scale the end check divides by.
        seekBar.setMax(fileSize);
        seekBar.setReachedBarColor(getResources().getColor(R.color.text_blue_1));
        seekBarFullScreen.setMax(fileSize);
        seekBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        seekBarFullScreen.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        seekBarFullScreen.setReachedBarColor(getResources().getColor(R.color.text_blue_1));

        // The buffer, the player and the renderer binding are set up before startPlayRecord.
        // callBackAudioData writes into AudioBuffer, and every stop path calls audioPlayer and
        // AudioBuffer.
        this.AudioBuffer = new CustomBuffer();
        this.audioPlayer = new AudioPlayer(this.AudioBuffer);
        DeviceSDK.setRecordRender(mUserID, this.myRender);
        DeviceSDK.startPlayRecord(mUserID, fileName, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground ends the session. It posts CloseActivityEvent, drops the GL view
        // and renderer references, stops playback and audio, and dismisses any loading dialog. It
        // then unregisters from EventBus, balancing the register in onStart.
        CloseActivityEvent event = new CloseActivityEvent();
        EventBus.getDefault().post(event);
        // Re-reads userID from the intent extras before the stop call.
        Bundle bundle = getIntent().getExtras();
        mUserID = bundle.getLong("userID");
        glView = null;
        this.myRender = null;
        DeviceSDK.stopPlayRecord(mUserID, fileName);
        isPlaying = false;
        resume_pause.setVisibility(View.VISIBLE);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        this.audioPlayer.AudioPlayStop();
        this.AudioBuffer.ClearAll();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final IPCStatueEvent event) {
        // Type 11 replaces any open loading dialog with a new one. Type 100 runs the same reset as
        // the end-of-record check, including DeviceSDK.stopPlayStream. Other types are ignored.
        // The subscriber already runs on the main thread, so runOnUiThread runs each Runnable at
        // once.
        switch (event.getType()) {
            case 11:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The arguments make the dialog indeterminate and not cancelable, with no
                        // title.
                        progressDialog = ProgressDialog.show(RecordPlayActivity.this, null,
                                Local.s(getResources().getString(R.string.loading)), true, false);
                    }
                });
                break;
            case 100:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        DeviceSDK.stopPlayRecord(mUserID, fileName);
                        AudioBuffer.ClearAll();
                        audioPlayer.AudioPlayStop();
                        progress = 0;
                        seekBar.setProgress(progress);
                        seekBarFullScreen.setProgress(progress);
                        resume_pause.setVisibility(View.VISIBLE);
                        resume_pause.setClickable(true);
                        isPlaying = false;
                        DeviceSDK.stopPlayStream(mUserID);
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IPCPlayPos event) {
        // progress is set before the bar update so the Runnable reads the new position.
        progress = event.getPos();
        Log.e("", "pos:=" + event.getPos() + ",size:" + fileSize);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                seekBar.setProgress(progress);
                seekBarFullScreen.setProgress(progress);
            }
        });
        // Worked example: with fileSize 1000, pos 850 gives 0.85 and ends playback, while pos 849
        // gives 0.849 and only moves the bars. With fileSize 0, any positive pos gives Infinity
        // and ends playback, while pos 0 gives NaN and does not.
        if (progress * 1.0f / fileSize >= 0.85) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The end path stops the record and audio, rewinds both bars to 0, shows a
                    // clickable resume icon and marks playback stopped, so a later resume starts
                    // from position 0.
                    DeviceSDK.stopPlayRecord(mUserID, fileName);
                    AudioBuffer.ClearAll();
                    audioPlayer.AudioPlayStop();
                    progress = 0;
                    seekBar.setProgress(progress);
                    seekBarFullScreen.setProgress(progress);
                    resume_pause.setVisibility(View.VISIBLE);
                    resume_pause.setClickable(true);
                    isPlaying = false;
                    DeviceSDK.stopPlayStream(mUserID);
                }
            });
        }
    }

    @Override
    public void callBackAudioData(long nUserID, byte[] pcm, int size) {
        // Wraps each PCM chunk in a CustomBufferData whose head holds the chunk length and a fixed
        // startcode, then queues it on AudioBuffer. data.data refers to the caller's pcm array
        // itself.
        CustomBufferHead head = new CustomBufferHead();
        CustomBufferData data = new CustomBufferData();
        head.length = size;
        head.startcode = 0x00FF00FF;
        data.head = head;
        data.data = pcm;
        this.AudioBuffer.addData(data);
    }

    @Override
    public void callBack_RecordPlayPos(long userid, int pos) {
        // Runs the same position and end handling as the IPCPlayPos subscriber. progress is
        // written on the caller's thread, while the bar updates and the stop go through
        // runOnUiThread.
        progress = pos;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                seekBar.setProgress(progress);
                seekBarFullScreen.setProgress(progress);
            }
        });
        if (progress * 1.0f / fileSize >= 0.85) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeviceSDK.stopPlayRecord(mUserID, fileName);
                    AudioBuffer.ClearAll();
                    audioPlayer.AudioPlayStop();
                    progress = 0;
                    seekBar.setProgress(progress);
                    seekBarFullScreen.setProgress(progress);
                    resume_pause.setVisibility(View.VISIBLE);
                    resume_pause.setClickable(true);
                    isPlaying = false;
                    DeviceSDK.stopPlayStream(mUserID);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) { // 横竖屏转换
        super.onConfigurationChanged(config);
        // Both cases are empty, so this only calls super; the full-screen click handler sets the
        // layout for each orientation.
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_record_play, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed without any action; other items go to the default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
