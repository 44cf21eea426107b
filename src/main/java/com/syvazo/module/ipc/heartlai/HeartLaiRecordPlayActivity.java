/*
 * Plays back recordings stored on a camera's SD card: it checks the card, fetches the list of
 * recorded dates and one day's records, draws those records on a time ruler and starts the first
 * one. Requests go out as "cmd" maps through Device.submit. Replies arrive on bridge callback
 * threads as JSON text, audio chunks and YUV frames, and are handed to the main thread through
 * mHandler or MyHander before any view is touched. Dragging the ruler or picking a calendar day
 * sends seek or new-list requests that read the shared strFilePath and startTime. Both message
 * dialogs finish the activity when OK is pressed.
 */
package com.syvazo.module.ipc.heartlai;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.PlayMotionDetectedRecordEvent;
import com.syvazo.model.SOSevent;
import com.syvazo.module.BaseFragmentActivity;
import com.syvazo.module.ipc.heartlai.setting.DateVo;
import com.syvazo.module.ipc.heartlai.setting.VideoVo;
import com.syvazo.module.ipc.heartlai.widget.CalendarAdapter;
import com.syvazo.module.ipc.heartlai.widget.DialogForCalendar;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_heartlai.HeartLaiServiceManager;
import com.syvazo.util.DDLog;
import com.syvazo.util.DeviceParmsBuilder;
import com.githang.statusbar.StatusBarCompat;
import com.heartlai.ipc.BridgeService;
import com.heartlai.ipc.entity.CustomBuffer;
import com.heartlai.ipc.entity.CustomBufferData;
import com.heartlai.ipc.entity.CustomBufferHead;
import com.heartlai.ipc.interfaces.OnValueChangeListener;
import com.heartlai.ipc.utils.AudioPlayer;
import com.heartlai.ipc.utils.RecordInfo;
import com.heartlai.ipc.utils.ScreenUtil;
import com.heartlai.ipc.widget.MyLiveViewGLMonitor;
import com.heartlai.ipc.widget.VideoRulerView;
import com.iget.m5.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with BridgeService for exit, time, render and playback callbacks, and with
 * HeartLaiServiceManager for JSON replies. These callbacks can run off the main thread, so they
 * only store values and post messages; view work happens in the handlers.
 */
public class HeartLaiRecordPlayActivity extends BaseFragmentActivity implements BridgeService.VideoExitInterface, BridgeService.BackVideoTimeInterface,
        BridgeService.WindowRendering, BridgeService.PlayBackInterface, CalendarAdapter.OnItemClickListenr, View.OnTouchListener, MyLiveViewGLMonitor.OnfigCangeInterface,
        BridgeService.SHIXCOMMONInterface {
    private static final String TAG = HeartLaiRecordPlayActivity.class.getSimpleName();

    ProgressDialog progressDialog;

    @BindView(R.id.lin_rule)
    RelativeLayout linRule;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.vrv_rule)
    VideoRulerView vrvRule;
    @BindView(R.id.lin_view)
    LinearLayout linView;
    @BindView(R.id.gl_monitor)
    com.heartlai.ipc.widget.MyLiveViewGLMonitor mMonitor;

    private Device device;

    private String uid;
    private String password;
    private String id;

    /**
     * Record segments drawn on the ruler. setVideoTimeSlot rebuilds this list from vos, and
     * getVideoStartTime searches it when the ruler is released, so it is empty until the first
     * record list has been handled.
     */
    List<RecordInfo> data = new ArrayList<>();

    boolean isShowRule = true;

    boolean isShowTime = false;

    /**
     * True while the finger drags the ruler. The HANDLER_REFRESH_CURRENTTIME branch skips ruler
     * and label updates while it is set, so incoming playback times cannot pull the ruler away
     * from the finger.
     */
    boolean isBarMoving = false;

    Handler timeoutHandler;

    // Time picked by dragging the time ruler
    long BarMoveFinishCurrentTime = 0;

    boolean isOneStart = false;

    /**
     * Guards the start sequence sent from mHandler (messages 3040 and 3020) and startVideoFile so
     * that start_play_back and start_video are not sent twice. It is volatile because both the
     * main thread and callback paths read it.
     */
    volatile boolean isStartVideo = false;

    DateVo vo;

    /**
     * Records parsed from the latest list reply. setVideoTimeSlot copies them into data and then
     * clears this list, so startVideoFile must read it before that copy happens.
     */
    List<VideoVo> vos;

    SimpleDateFormat sdf;

    String tempStr = null, dateStringStart, dateStringEnd;

    String[] tempStrs;

    private String strFilePath;

    long startTime, endTime;

    DialogForCalendar forCalendar;

    /**
     * Latest YUV frame and its size, written by callBackPlaybackVideoData on the bridge thread and
     * read by MyHander on the main thread. Only the array reference is stored; no copy is made
     * here.
     */
    private byte[] videodata = null;

    private int videoDataLen = 0;

    SurfaceHolder playHolder;

    private int nVideoWidth = 0;

    private int nVideoHeight = 0;

    boolean isOneShow = true;

    boolean bDisplayFinished = false;

    boolean isStartAudio = false;

    private CustomBuffer audioBuffer = null;

    private AudioPlayer audioPlayer = null;

    /**
     * Start code written into the header of every audio chunk before it goes into audioBuffer for
     * the AudioPlayer built on that buffer.
     */
    private static final int AUDIO_BUFFER_START_CODE = 0x00ff00ff;

    // Playback time reported by the camera, in seconds
    int newTime = 0;

    private AlertDialog mErrorDialog;
    private AlertDialog mMessageDialog;

    // Set once the list of recorded dates has been received
    private boolean mInitVideoRecordSuccess;

    /**
     * The device id is the only extra. initPageArgsWithError reads it back under the same "id"
     * key.
     */
    public static Intent getStartIntent(Context context, String deviceID) {
        Intent intent = new Intent(context, HeartLaiRecordPlayActivity.class);
        intent.putExtra("id", deviceID);
        return intent;
    }


    /**
     * The window must be made full screen before setContentView, and ButterKnife binding must
     * happen before initView touches mMonitor and the ruler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");

        EventBus.getDefault().register(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ipc_heart_lai_play_back_layout);

        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);

        ButterKnife.bind(this);

        // If no device can be resolved, the activity shows a dialog whose OK button finishes it,
        // and it skips initView and initData. Because of that, none of the bridge listeners or the
        // audio player are set up in this case.
        if (this.initPageArgsWithError()) {
            showToast(getString(R.string.empty_record_file));
            DDLog.e(TAG, "Init Activity start params ERROR.");
            return;
        }
        initView();
        initData();
    }

    @Override
    protected boolean initVariables() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }


    /**
     * Undoes everything initData registered and clears both handlers' pending messages and the
     * timeout before the dialogs close. This keeps a late callback or a delayed runnable from
     * touching a destroyed window.
     */
    @Override
    protected void onDestroy() {
        DDLog.i(TAG, "onDestroy");

        EventBus.getDefault().unregister(this);

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        HeartLaiServiceManager.getInstance().removeSHIXCOMMONInterface(this);

        BridgeService.removeVideoExitInterface(this);
        BridgeService.removeWindowRendering(this);
        BridgeService.removeBackVideoTimeInterface(this);
        BridgeService.setPlayBackInterface(null);

        // Drops queued time refreshes, list results and the runnables posted by showToast.
        mHandler.removeCallbacksAndMessages(null);

        hideLoadingProgress();

        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }

        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
        }


        super.onDestroy();
    }

    /**
     * Reads the start extras; returns true when the camera can't be resolved.
     */
    private boolean initPageArgsWithError() {
        DDLog.i(TAG, "initPageArgs");
        Intent startIntent = getIntent();
        id = startIntent.getStringExtra("id");

        if (TextUtils.isEmpty(id)) {
            DDLog.e(TAG, "Camera id and CameraParamsVo can't be null either.");
            return true;
        }

        // The device comes from the IPCManager registry by id. A null result, like an empty id, is
        // reported as an error so that onCreate stops.
        device = IPCManager.getInstance().getHeartLaiDeviceByID(id);
        if (device != null) {
            return false;
        } else {
            return true;
        }
    }

    public void initView() {
        playHolder = mMonitor.getHolder();
        // Only destruction of the surface matters here: playback and audio are stopped when the
        // monitor surface goes away, for example when the activity leaves the screen.
        playHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                DDLog.i(TAG, "surfaceDestroyed");
                stopListenAndVideo();
            }
        });
        DDLog.i(TAG, "initView");
        // The monitor starts disabled, and its screen size is seeded so that the pinch zoom in
        // resetMonitorSize has a full-screen rectangle to start from.
        mMonitor.setEnabled(false);
        mMonitor.setScreenSize(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
    }

    public void initData() {
        DDLog.i(TAG, "initData");

        // uid and password are read with "" as the default, so a device missing these keys yields
        // empty strings rather than null.
        uid = DeviceHelper.getString(device, "uid", "");
        password = DeviceHelper.getString(device, "password", "");
        BridgeService.addVideoExitInterface(this);
        HeartLaiServiceManager.getInstance().addSHIXCOMMONInterface(this);
        BridgeService.addWindowRendering(this);
        BridgeService.addBackVideoTimeInterface(this);
        initAudioPlayer();

        // calendar, vo and sdf are created here before checkSDCard, initVideoRule and the reply
        // handlers use them. initVideoRule reads calendar to set the ruler's day, so this order
        // must stay.
        dates = new ArrayList<>();
        myHander = new MyHander(this);
        calendar = Calendar.getInstance();
        vo = new DateVo();
        vos = new ArrayList<>();
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Starts the chain: SD info request, then (on reply 109 with status 1) getVedioFile, then
        // the date and record lists. The 20 s loading timeout begins here.
        checkSDCard();

        initVideoRule();

        forCalendar = DialogForCalendar.getInstance(this);
        forCalendar.addOnItemClickListener(this);

    }

    /**
     * Shows the loading dialog with its 20 s error timeout first, so a device that never answers
     * ends in the retry dialog rather than a spinner that never stops.
     */
    private void checkSDCard() {
        DDLog.i(TAG, "checkSDCard");
        if (device != null) {
            this.showTimeOutLoadinFramgmentWithErrorAlert();
            Map<String, Object> parms = new HashMap<>();
            parms.put("cmd", "operate_camera_get_sd_info");
            device.submit(parms);
        }
    }

    /**
     * Requests the record list from the start of today until now.
     */
    private void getVedioFile() {
        // Sends two requests: the file-parameter request, then a record list for today from
        // 00:00:00 to the current moment. It also sets vo to today so that later list results and
        // getStartTime use today's date.
        DDLog.i(TAG, "getVedioFile");
        device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_get_file_params").build());
        Date date = new Date();
        calendar.setTime(date);
        vo.setYear(calendar.get(Calendar.YEAR));
        vo.setMonth(calendar.get(Calendar.MONTH) + 1);
        vo.setDay(calendar.get(Calendar.DAY_OF_MONTH));

        // calendar still holds today's date; moving it to midnight gives the range start. Example:
        // at 14:30:15 the range is 00:00:00 to 14:30:15 of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        startTime = calendar.getTimeInMillis();
        endTime = date.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateStringStart = sdf.format(startTime);
        dateStringEnd = sdf.format(endTime);
        device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_get_video").parm("dateStringStart", dateStringStart).parm("dateStringEnd", dateStringEnd).build());
    }

    /**
     * Binds the ruler to the selected day and wires its drag listener. Both callbacks do nothing
     * until the date list has been received (mInitVideoRecordSuccess), so an early drag cannot
     * seek into an empty record list.
     */
    private void initVideoRule() {
        DDLog.i(TAG, "initVideoRule");
        tvCurrentTime.setVisibility(View.VISIBLE);
        vrvRule.setSelectTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        vrvRule.setmListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                if (mInitVideoRecordSuccess == false) {
                    DDLog.i(TAG, "onValueChange, mInitVideoRecordSuccess = FALSE.");
                    return;
                }
                // The released ruler position is turned into milliseconds, then moved to a
                // playable time. That call also sets strFilePath to the record that holds the
                // time.
                BarMoveFinishCurrentTime = getVideoStartTime(data,
                        vrvRule.getTimeInMillis(value));
                startTime = BarMoveFinishCurrentTime;
                // A seek is sent only when a playable time was found (getVideoStartTime returns -1
                // past the last record) and a file is known. The file is reopened first, then
                // start_video_offset jumps to the formatted time.
                if (BarMoveFinishCurrentTime > 0 && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(strFilePath)) {
                    isCallBack = false;
                    isVideoTrue = false;
                    device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_play_back").parm("strFilePath", strFilePath).parm("var2", 100).build());
                    device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_video_offset").parm("BarMoveFinishCurrentTime", sdf.format(BarMoveFinishCurrentTime)).build());
                }
                // Clearing the flag here lets the HANDLER_REFRESH_CURRENTTIME branch move the
                // ruler again with incoming playback times.
                isBarMoving = false;
            }

            @Override
            public void onMoving(String time) {
                if (mInitVideoRecordSuccess == false) {
                    DDLog.i(TAG, "onMoving, mInitVideoRecordSuccess = FALSE.");
                    return;
                }
                tvCurrentTime.setText(time);
                // Setting the flag freezes automatic ruler updates while the finger moves. The
                // current file is reopened on each move event while a file is known.
                isBarMoving = true;
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(strFilePath)) {
                    device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_play_back").parm("strFilePath", strFilePath).parm("var2", 100).build());
                }

            }
        });
    }

    // Returns the playable time for checkTime: itself if inside a record, otherwise shortly after the next record starts
    private long getVideoStartTime(List<RecordInfo> vrv, long checkTime) {
        // Two passes over the records. The first returns checkTime when some record holds it; the
        // second returns 10 000 ms after the first record starting later than checkTime. Example
        // with records [1000,5000) and [8000,9000): 3000 gives 3000, 6000 gives 18000, and 9500
        // gives -1. strFilePath is set to the matching record's file in both hits.
        DDLog.i(TAG, "getVideoStartTime");
        Iterator<RecordInfo> it = vrv.iterator();
        RecordInfo vo;
        while (it.hasNext()) {
            vo = it.next();
            if (checkTime >= vo.getStartTime() && checkTime < vo.getEndTime()) {
                strFilePath = vo.getFileName();
                return checkTime;
            }
        }


        // No record holds checkTime, so the list is scanned again from the start for the first
        // later record. This relies on the list being in time order for "first" to mean "next".
        it = vrv.iterator();
        while (it.hasNext()) {
            vo = it.next();
            if (vo.getStartTime() > checkTime) {
                strFilePath = vo.getFileName();
                return vo.getStartTime() + 10000;
            }
        }


        return -1;
    }

    @Override
    public void onExit() {
        DDLog.i(TAG, "onExit");
        pop();
    }

    /**
     * Receives the current playback time (seconds).
     */
    @Override
    public void callBackVideoTime(String DID, int Time) {
        // Time arrives in seconds and is turned into milliseconds. Example: 1000 s becomes 1 000
        // 000 ms, which is the value the ruler and sdf use.
        long timeCurrent = (long) Time * 1000;
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeCurrent);
        newTime = Time;

        // This runs on the bridge callback thread, so the time goes to the main looper as message
        // HANDLER_REFRESH_CURRENTTIME before any view is touched.
        Message msg = new Message();
        msg.what = HANDLER_REFRESH_CURRENTTIME;
        msg.obj = timeCurrent;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onRender() {

    }

    /**
     * Called when the surface is destroyed. Audio stops before the device is told to stop playback
     * and video.
     */
    public void stopListenAndVideo() {
        DDLog.i(TAG, "stopListenAndVideo");
        stopListen();
        stopVideo();
    }

    private void stopVideo() {
        DDLog.i(TAG, "stopVideo");
        device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_stop_play_back").build());
        device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_stop_video").build());

    }

    /**
     * Starts audio, then plays the first record of the new list. The first time this runs, it
     * stops video, waits 100 ms, opens the file with var2 0 and starts video at startTime. Later
     * runs reopen with var2 100 and seek with start_video_offset instead. An empty vos or an
     * unnamed first record shows the empty-record dialog.
     */
    private void startVideoFile() {

        startListen();
        if (vos != null && vos.size() > 0) {

            // A file chosen earlier is reopened before strFilePath switches to the first record of
            // the new list.
            if (!TextUtils.isEmpty(strFilePath)) {
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_play_back").parm("strFilePath", strFilePath).parm("var2", 100).build());
            }
            strFilePath = vos.get(0).getFileName();
            isBarMoving = false;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // getStartTime both returns and stores into startTime the later of the record start
            // and 00:00:02 on the selected day. The ruler then jumps there.
            startTime = getStartTime(vos.get(0));
            if (TextUtils.isEmpty(strFilePath)) {
                showToast(getString(R.string.empty_record_file));
                return;
            }

            vrvRule.setCurrentIime(startTime);
            // isOneStart makes the stop/sleep/start path run only once per activity. Every later
            // list change goes through the seek branch.
            if (!isOneStart) {

                isStartVideo = false;
                // Stop first, then start playback
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_stop_video").build());
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Video is started only after the file is opened, and isStartVideo is set
                // afterwards so that message 3040 does not send the pair again.
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_play_back").parm("strFilePath", strFilePath).parm("var2", 0).build());
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_video").parm("startTime", sdf.format(startTime)).build());
                isStartVideo = true;
                isOneStart = true;

            } else {
                // Clears the callback flags before the seek so that a reply with cmd 118 and
                // result -1 can set isCallBack again and trigger message 3020.
                isCallBack = false;
                isVideoTrue = false;
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_play_back").parm("strFilePath", strFilePath).parm("var2", 100).build());
                device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_video_offset").parm("BarMoveFinishCurrentTime", sdf.format(startTime)).build());
            }
        } else {
            showToast(getString(R.string.empty_record_file));
        }
    }

    /**
     * The result is clamped to no earlier than 00:00:02 on the day in this.vo, or on the current
     * date if this.vo is null. Example: a record starting at 23:50 on the previous day is played
     * from 00:00:02. A record at 08:15 keeps 08:15. The field startTime is overwritten as a side
     * effect.
     */
    long getStartTime(VideoVo vo) {
        Calendar cal = Calendar.getInstance();
        if (this.vo != null) {
            cal.set(Calendar.YEAR, this.vo.getYear());
            cal.set(Calendar.MONTH, this.vo.getMonth() - 1);
            cal.set(Calendar.DAY_OF_MONTH, this.vo.getDay());
        }

        // Milliseconds are not reset here, so the clamp value carries the current millisecond part
        // from Calendar.getInstance.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 2);
        startTime = cal.getTimeInMillis();
        if (vo.getStartTime() > startTime) {
            startTime = vo.getStartTime();
        }
        return startTime;
    }


    /**
     * Builds the record segments shown on the time ruler.
     */
    private void setVideoTimeSlot() {
        // Each record becomes a segment from its start to start + duration. For example, a start
        // of 60 000 with a 30 000 duration gives [60000, 90000).
        data.clear();
        for (VideoVo vo : vos) {
            RecordInfo rto = new RecordInfo();
            rto.setStartTime(vo.getStartTime());
            rto.setEndTime(vo.getStartTime() + vo.getDuration());
            rto.setFileName(vo.getFileName());
            // Alarm records get type 2 and the rest type 1. The ruler receives these types with
            // each segment.
            if (vo.isAlarm()) {
                rto.setType(2);
            } else {
                rto.setType(1);
            }
            data.add(rto);
        }
        // vos is emptied once copied, so data becomes the only record list. startVideoFile has to
        // run before this method, as the 5321 branch does.
        vos.clear();
        vrvRule.setVedioArea(data);
    }

    private void pop() {
        DDLog.i(TAG, "pop");
        finish();
    }

    /**
     * Despite the name, this shows a modal dialog that cannot be cancelled and whose OK button
     * finishes the activity. The dialog is built in a runnable posted to mHandler, so any thread
     * may call this.
     */
    private void showToast(final String head) {
        DDLog.i(TAG, "showToast, msg: " + head);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The runnable can run after the activity starts closing. Showing a dialog on a
                // finished window would fail, so it returns early.
                if (isFinishing() || isDestroyed()) {
                    DDLog.e(TAG, "Activity is destroyed.");
                    return;
                }

                // Any loading dialog and its timeout are cleared first, so the timeout error
                // dialog cannot appear on top of this one.
                closeTimeOutLoadinFramgmentWithErrorAlert();

                // Only one message dialog is kept: a showing one is closed and replaced by the new
                // text.
                if (mMessageDialog != null && mMessageDialog.isShowing()) {
                    mMessageDialog.dismiss();
                    mMessageDialog = null;
                }

                mMessageDialog = AlertDialog
                        .createBuilder(HeartLaiRecordPlayActivity.this)
                        .setOk("OK")
                        .setOKListener(new AlertDialog.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {
                                pop();
                            }
                        })
                        .setCanCancel(false)
                        .setAutoDissmiss(true)
                        .setContent(head)
                        .preBuilder();
                mMessageDialog.show();
            }
        });
    }

    /**
     * Hides the loading dialog and cancels the timeout.
     */
    public final void closeTimeOutLoadinFramgmentWithErrorAlert() {
        DDLog.i(TAG, "closeTimeOutLoadinFramgmentWithErrorAlert");
        hideLoadingProgress();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows the loading dialog and an error alert if it times out.
     */
    public final void showTimeOutLoadinFramgmentWithErrorAlert() {
        // Each call restarts the 20 s countdown by clearing the previous handler's callbacks
        // before posting a new one. If no reply closes it in time, the loading dialog is hidden
        // and the retry dialog is shown.
        DDLog.i(TAG, "showTimeOutLoadinFramgmentWithErrorAlert");
        showLoadingProgress();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        // new Handler() binds to the calling thread's looper. The existing calls come from the
        // main thread during initData.
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingProgress();
                showErrorToast();
            }
        }, 20* 1000);
    }

    /**
     * The ProgressDialog is created once and reused while it exists. hideLoadingProgress sets it
     * to null, so the next show creates a new one.
     */
    private void showLoadingProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(HeartLaiRecordPlayActivity.this, null, null, true, false);
        } else {
            progressDialog.show();
        }
    }

    private void hideLoadingProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The dialog is built lazily and reused on later calls. Its OK button finishes the activity,
     * and runOnUiThread lets the timeout or any thread call this.
     */
    public final void showErrorToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mErrorDialog == null) {
                    mErrorDialog = AlertDialog
                            .createBuilder(HeartLaiRecordPlayActivity.this)
                            .setOk("OK")
                            .setContent(getResources().getString(R.string.failed_try_again))
                            .setOKListener(new AlertDialog.AlertOkClickCallback() {
                                @Override
                                public void onOkClick() {
                                    pop();
                                }
                            }).preBuilder();
                }
                mErrorDialog.show();
            }
        });

    }


    /**
     * The player reads from the same CustomBuffer that callBackPlaybackAudioData fills, and
     * registering the playback interface here is what routes audio and video chunks into this
     * activity.
     */
    private void initAudioPlayer() {
        DDLog.i(TAG, "initAudioPlayer");
        audioBuffer = new CustomBuffer();
        audioPlayer = new AudioPlayer(audioBuffer);
        BridgeService.setPlayBackInterface(this);
    }

    /**
     * Both audio methods lock on the activity, so starting and stopping cannot interleave. Stop
     * halts the player before clearing, and start clears stale chunks before the player begins
     * reading.
     */
    public void stopListen() {
        DDLog.i(TAG, "stopListen");
        synchronized (this) {
            audioPlayer.AudioPlayStop();
            audioBuffer.ClearAll();
        }
    }

    public void startListen() {
        DDLog.i(TAG, "startListen, Thread: " + Thread.currentThread().getName());
        synchronized (this) {
            audioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();
        }
    }

    /**
     * Runs on a bridge thread and dispatches on "cmd". 109 is the SD status, 115 the list of days
     * with records, 116 one day's records and 118 a playback result. Parsing errors are printed
     * and the reply is dropped, so a pending loading timeout still fires.
     */
    @Override
    public void CallBackSHIXJasonCommon(String DID, String jason) {
        DDLog.i(TAG, "CallBackSHIXJasonCommon, DID: " + DID + ", jason: " + jason);
        try {
            // The parsed object is kept in a field that is overwritten by every reply.
            object = new JSONObject(jason);
            if (object.has("cmd")) {
                // Record file list
                if (object.getString("cmd").equals("116")) {

                    JSONObject b = new JSONObject(jason);
                    // Only a non-negative result is handled. A negative result leaves the loading
                    // dialog to its timeout.
                    int result = b.getInt("result");
                    if (result >= 0) {
                        int ap_number = b.getInt("count");

                        // An empty day goes to message 4242, which shows the empty-record dialog
                        // only when no recorded date is known at all.
                        if (ap_number == 0) {
                            mHandler.sendEmptyMessage(4242);
                        } else {
                            vos.clear();
                            for (int i = 0; i < ap_number; i++) {
                                String temp = "name[" + i + "]";
                                String name = b.getString(temp);
                                temp = "name[" + i + "]";
                                tempStr = b.getString(temp);
                                // A file name is cut at its first "." and split on "_". Field 0 is
                                // the date and field 1 the time, field 2 the length in seconds,
                                // and field 4 marks an alarm record when it equals "m". A name
                                // without a dot or with fewer than five fields throws here.
                                tempStr = tempStr.substring(0, tempStr.indexOf("."));
                                tempStrs = tempStr.split("_");

                                VideoVo vo = new VideoVo();
                                tempStrs[0].substring(0, 4);
                                tempStrs[0].substring(4, 6);
                                tempStrs[0].substring(6, 8);
                                vo.setFileName(name);

                                vo.setStartTime(VideoVo.str2TimeStamp(tempStrs[0], tempStrs[1]));

                                // The length is stored in milliseconds. Example: a field of "60"
                                // gives 60 000.
                                vo.setDuration(Long.parseLong(tempStrs[2]) * 1000);

                                if (tempStrs[4].equals("m")) {
                                    vo.setAlarm(true);
                                } else {
                                    vo.setAlarm(false);
                                }
                                vos.add(vo);
                            }
                            // Parsing stays on the bridge thread. Message 5321 moves the ruler
                            // update and playback start to the main thread.
                            mHandler.sendEmptyMessage(5321);
                        }
                    }


                } else if (object.getInt("cmd") == 115) {
                    // The known recorded days are replaced as a whole in VideoVo's static list.
                    // hasVideoOnDay reads that list to mark calendar cells.
                    int ap_number = object.getInt("count");
                    DDLog.i(TAG, "\u89c6\u9891\u5929\u6570: " + ap_number);
                    VideoVo.clearDate();
                    for (int i = 0; i < ap_number; i++) {
                        String temp = "date[" + i + "]";
                        tempStr = object.getString(temp);
                        VideoVo.addDate(tempStr);
                    }
                    // Called off the main thread, so continue through the handler
                    mHandler.sendEmptyMessage(1024);
                } else if (object.getInt("cmd") == 118) {
                    // Only result -1 is acted on. It sets isCallBack and asks the main thread
                    // (message 3020) to stop and restart playback.
                    if (object.getInt("result") == -1) {
                        isCallBack = true;
                        mHandler.sendEmptyMessage(3020);
                    }
                } else if (object.getInt("cmd") == 109) {
                    // SD card status; 1 means a usable card
                    if (object.has("status")) {
                        // Status 1 continues to the record requests, which run straight from this
                        // callback thread. Any other status ends in the empty-record dialog.
                        if (object.getInt("status") == 1) {
                            getVedioFile();
                        } else {
                            mHandler.sendEmptyMessage(3030);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the calendar and close buttons are bound here. The next-day and previous-day cases move
     * the calendar month through setData.
     */
    @OnClick({R.id.btn_calendar, R.id.btn_close})
    public void onClick(View view) {
        DDLog.i(TAG, "onClick, ID: " + view.getId());
        switch (view.getId()) {
            case R.id.btn_calendar:
                if (forCalendar != null) {
                    forCalendar.showCalender();
                }
                break;
            case R.id.btn_close:
                pop();
                break;
            case R.id.lin_next_day:
                setData(true);
                break;
            case R.id.lin_previous_day:
                setData(false);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it is created there in initData. For every frame it resizes
     * the monitor and then hands over the latest YUV buffer. A frame arriving before this message
     * runs replaces videodata, so only the newest frame is drawn.
     */
    class MyHander extends Handler {
        WeakReference<FragmentActivity> reference;

        public MyHander(FragmentActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isOneShow) {
                isOneShow = false;
            }

            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

            int heightPixels = getWindowManager().getDefaultDisplay().getHeight();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait the monitor gets a 3:2 box. Example: a 1080 px wide screen gives
                // 1080 × 720.
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(screenWidth, screenWidth * 2 / 3);
                mMonitor.setLayoutParams(ll);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the monitor fills the whole display and is centred.
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(screenWidth, heightPixels);
                ll.gravity = Gravity.CENTER;
                mMonitor.setLayoutParams(ll);
            }

            // Width and height come from the same callback as the frame. bDisplayFinished is
            // cleared by that callback and set again here after the frame is handed over.
            mMonitor.setYuvFrameData(videodata, nVideoWidth, nVideoHeight);
            bDisplayFinished = true;

        }
    }

    /**
     * Asks for one whole day, 00:00:00 to 23:59:59, of the chosen date. It changes the shared
     * calendar field, which setDate later clones.
     */
    private void getVedioFile(DateVo vo) {
        DDLog.i(TAG, "getVedioFile, DateVo");
        calendar.set(Calendar.YEAR, vo.getYear());
        calendar.set(Calendar.MONTH, vo.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, vo.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        startTime = calendar.getTimeInMillis();
        // Seconds are set but milliseconds are not. Both ends are formatted to whole seconds by
        // sdf, so the request text is not affected.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        endTime = calendar.getTimeInMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStringStart = sdf.format(startTime);
        String dateStringEnd = sdf.format(endTime);

        device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_get_video").parm("dateStringStart", dateStringStart).parm("dateStringEnd", dateStringEnd).build());
    }


    @Override
    public void onItemClick(DateVo date) {
        DDLog.i(TAG, "onItemClick");
        if (date.getYear() == vo.getYear() && date.getMonth() == vo.getMonth() && date.getDay() == vo.getDay()) {
            forCalendar.dismiss();
            return;
        }

        if (!date.isHasVedio()) {
            showToast(getString(R.string.empty_record_file));
        } else {
            forCalendar.dismiss();
            // The selection is stored before setDate, because setDate marks the cell that matches
            // selectYear, selectMonth and selectDay.
            selectYear = date.getYear();
            selectMonth = date.getMonth();
            selectDay = date.getDay();

            forCalendar.setDate(selectYear, selectMonth, selectDay);
            setDate();

            vo = date;
            // vo must change before the reply arrives, since message 5321 and getStartTime read
            // the day from vo.
            getVedioFile(date);
        }

    }

    /**
     * Calendar cells for the shown month, always filled to 42 entries by setDate and setData.
     */
    List<DateVo> dates;

    Calendar calendar, mCalendar;

    /**
     * Builds a 6 × 7 grid for the selected month, starting on the Sunday on or before day 1. Each
     * cell gets the selected flag and a has-record flag. The shown year and month are stored for
     * setData's month steps.
     */
    public void setDate() {
        DDLog.i(TAG, "setDate");
        dates.clear();
        // Working on a clone keeps the shared calendar, which getVedioFile uses, unchanged.
        mCalendar = (Calendar) calendar.clone();
        mCalendar.set(Calendar.YEAR, selectYear);
        mCalendar.set(Calendar.MONTH, selectMonth - 1);
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        this.year = year;
        this.month = month;
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so weekDay counts the days since Sunday.
        // Example: if the 1st is a Wednesday, weekDay is 3 and the grid starts 3 days earlier.
        weekDay = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        mCalendar.add(Calendar.DAY_OF_MONTH, -weekDay);
        // 42 cells is six full weeks, enough for any month plus the leading days of the previous
        // month.
        int maxNumber = 42;
        while (dates.size() < maxNumber) {
            year = mCalendar.get(Calendar.YEAR);
            month = mCalendar.get(Calendar.MONTH) + 1;
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            DateVo vo = new DateVo();
            vo.setYear(year);
            vo.setMonth(month);
            vo.setDay(day);
            boolean isSelect = false;
            if (year == selectYear && month == selectMonth && day == selectDay) {
                isSelect = true;
                vo.setSelect(isSelect);
            } else {
                isSelect = false;
                vo.setSelect(isSelect);
            }
            // The same local is reused: it first holds the selection flag, then the has-record
            // flag for this cell.
            isSelect = hasVideoOnDay(year, month, day);
            vo.setHasVedio(isSelect);
            dates.add(vo);
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Moves the shown month forward when bool is true and back when it is false, then rebuilds the
     * same 42-cell grid as setDate. Nothing happens before setDate has created mCalendar.
     */
    private void setData(boolean bool) {
        DDLog.i(TAG, "setData, isNext: " + bool);
        if (mCalendar == null) {
            return;
        }
        mCalendar.set(Calendar.YEAR, this.year);
        mCalendar.set(Calendar.MONTH, this.month - 1);
        // Going forward stops when the shown year equals currentYear and currentMonth is not after
        // the shown month. Going back has no limit.
        if (bool) {
            if (currentYear == this.year) {
                if (currentMonth <= this.month) {
                    return;
                } else {
                    mCalendar.add(Calendar.MONTH, 1);
                }
            } else {
                mCalendar.add(Calendar.MONTH, 1);
            }

        } else {
            mCalendar.add(Calendar.MONTH, -1);
        }

        // From here on the code matches setDate: it finds the Sunday on or before the 1st and
        // fills 42 cells with selection and record flags.
        dates.clear();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        this.year = year;
        this.month = month;
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        weekDay = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        mCalendar.add(Calendar.DAY_OF_MONTH, -weekDay);
        int maxNumber = 42;
        while (dates.size() < maxNumber) {
            year = mCalendar.get(Calendar.YEAR);
            month = mCalendar.get(Calendar.MONTH) + 1;
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            DateVo date = new DateVo();
            date.setYear(year);
            date.setMonth(month);
            date.setDay(day);
            boolean isSelect = false;
            if (year == selectYear && month == selectMonth && day == selectDay) {
                isSelect = true;
                date.setSelect(isSelect);
            } else {
                isSelect = false;
                date.setSelect(isSelect);
            }
            isSelect = hasVideoOnDay(year, month, day);
            date.setHasVedio(isSelect);
            dates.add(date);
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Each known date string must carry the year at characters 0–3, the month at 5–6 and the day
     * at 8–9, as in a yyyy-MM-dd layout. Other layouts make parseInt throw.
     */
    private boolean hasVideoOnDay(int year, int month, int day) {
        DDLog.i(TAG, "hasVideoOnDay, year: " + year + ", month: " + month + ", day: " + day);
        for (String time : VideoVo.keys) {
            if (year == Integer.parseInt(time.substring(0, 4)) && month == Integer.parseInt(time.substring(5, 7)) && day == Integer.parseInt(time.substring(8, 10))) {
                return true;
            }
        }
        return false;
    }

    JSONObject object;

    /**
     * isCallBack is set on a failed playback reply (118 with result -1) and cleared before each
     * seek. Both flags are volatile because the bridge thread and the main thread write them.
     */
    volatile boolean isCallBack;

    volatile boolean isVideoTrue;

    /**
     * selectYear, selectMonth and selectDay hold the picked calendar day. year and month hold the
     * month the grid shows, and weekDay the leading offset of the last grid built.
     */
    int selectYear, selectMonth, selectDay, year, month, weekDay, currentYear, currentMonth;

    private static final int HANDLER_REFRESH_CURRENTTIME = 3;


    private MyHander myHander;

    /**
     * Bound to the main looper, so bridge threads can post here and all view changes happen on the
     * UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Moves the ruler only to times before endTime, the end of the requested range,
                // and records them in startTime so a later restart resumes there. The time label
                // updates even past endTime. Nothing changes while the ruler is being dragged.
                case HANDLER_REFRESH_CURRENTTIME:
                    if (!isBarMoving && isShowRule) {
                        if ((long) msg.obj < endTime) {
                            vrvRule.setCurrentIime((long) msg.obj);
                            startTime = (long) msg.obj;
                        }
                        String str = sdf.format((long) msg.obj);
                        tvCurrentTime.setText(str);
                    }

                    break;
                // The date list has arrived, so the ruler drag listener starts working. The
                // loading timeout is cancelled and both the dialog's and this activity's calendar
                // grids are rebuilt from the new dates.
                case 1024:
                    // Recorded dates received; refresh the calendar
                    mInitVideoRecordSuccess = true;
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    forCalendar.setDate();
                    setDate();
                    break;
                // Starts playback at startTime only if it has not started yet. An empty
                // strFilePath ends in the empty-record dialog.
                case 3040:
                    if (!isStartVideo) {
                        isStartVideo = true;
                        if (TextUtils.isEmpty(strFilePath)) {
                            showToast(getString(R.string.empty_record_file));
                            return;
                        }
                        device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_play_back").parm("strFilePath", strFilePath).parm("var2", 0).build());
                        device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_video").parm("startTime", sdf.format(startTime)).build());

                    }
                    break;

                // Stops video, waits 100 ms on the main thread, then reopens strFilePath with var2
                // 0 and starts video at startTime, the last time the ruler reached.
                case 3020:
                    if (!TextUtils.isEmpty(id)) {
                        // Stop first, then start playback again

                        isStartVideo = false;

                        device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_stop_video").build());
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (!isStartVideo) {
                            isStartVideo = true;
                            if (TextUtils.isEmpty(strFilePath)) {
                                showToast(getString(R.string.empty_record_file));
                                return;
                            }
                            device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_play_back").parm("strFilePath", strFilePath).parm("var2", 0).build());
                            device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_start_video").parm("startTime", sdf.format(startTime)).build());

                        }
                    }
                    break;

                // The SD card status was not 1, so the empty-record dialog is shown.
                case 3030:
                    showToast(getString(R.string.empty_record_file));

                    break;

                // The selected day has no records. The file-parameter request is sent again, and
                // the dialog appears only if no day with records is known at all; otherwise this
                // only logs.
                case 4242:
                    device.submit(DeviceParmsBuilder.newBuilder().cmd("operate_camera_get_file_params").build());
                    if (VideoVo.keys == null || VideoVo.keys.size() <= 0) {
                        showToast(getString(R.string.empty_record_file));
                    } else {
                        DDLog.i(TAG, "\u6709\u5176\u4ed6\u65e5\u671f\u5305\u542b\u89c6\u9891");
                    }
                    break;
                // The ruler is moved to the day in vo first. startVideoFile must run before
                // setVideoTimeSlot, because the latter empties vos after copying it into data.
                case 5321:
                    if (vrvRule != null) {
                        vrvRule.setSelectTime(vo.getYear(), vo.getMonth(), vo.getDay());
                    }
                    startVideoFile();
                    setVideoTimeSlot();
                    break;

                default:
                    break;

            }
        }
    };


    /**
     * Each of these EventBus events closes playback. They are delivered on the main thread because
     * of ThreadMode.MAIN and only arrive between register in onCreate and unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMotionDetectedRecordEvent(PlayMotionDetectedRecordEvent event) {
        finish();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayLiveEvent(CloseActivityEvent event) {
        finish();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSOSevent(SOSevent event) {
        finish();

    }

    // Playback audio data
    @Override
    public void callBackPlaybackAudioData(byte[] data, int length) {

        // Each audio chunk is wrapped with a header holding its length and the fixed start code,
        // then queued. The AudioPlayer built on audioBuffer reads from that queue.
        CustomBufferHead head = new CustomBufferHead();
        CustomBufferData videoData = new CustomBufferData();

        head.length = length;
        head.startcode = AUDIO_BUFFER_START_CODE;
        videoData.head = head;
        videoData.data = data;
        audioBuffer.addData(videoData);

    }

    // Playback video frames
    @Override
    public void callBackPlaybackVideoData(String DID, byte[] data, int h264Data, int length, int width, int height, int time) {

        // Frames for any other camera than this device's cameraPID are dropped. A device without
        // that key yields "" and so matches nothing with a real id.
        if (!DID.equals(DeviceHelper.getString(device, "cameraPID", ""))) {
            return;
        }
        // The frame's time goes through the same path as a time callback, so the ruler follows the
        // video frames.
        callBackVideoTime(DID, time);

        bDisplayFinished = false;
        videodata = data;
        videoDataLen = length;
        Message msg = new Message();

        nVideoWidth = width;
        nVideoHeight = height;
        msg.what = 1;
        // Drawing is left to MyHander on the main thread. This thread only stores the frame and
        // its size.
        myHander.sendMessage(msg);

    }

    /**
     * Two-finger moves drive pinch zoom. A single finger tracks a drag (over 40 px from the down
     * point) or a tap (under 50 px between down and up) and reports the mode through setTouchMove.
     * A pinch that is zoomed returns true to consume the event; every other path returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.gl_monitor) {

            int eventcnt = event.getPointerCount();
            int eventpos = event.getAction() & MotionEvent.ACTION_MASK;
            // When the second finger lands, the distance between the fingers is stored as the
            // baseline. Later moves compare against it to decide whether to zoom in or out.
            if (MotionEvent.ACTION_POINTER_DOWN == eventpos && 2 == eventcnt) {
                mMonitor.setTouchMove(2);
                for (int i = 0; i < eventcnt; i++) {
                    float X = event.getX(i);
                    float Y = event.getY(i);

                    new Point((int) X, (int) Y);
                }
                // The baseline is the straight-line distance between the fingers. Example: x and y
                // gaps of 300 and 400 px give 500.
                xlenOld = Math.abs((int) event.getX(0) - (int) event.getX(1));
                ylenOld = Math.abs((int) event.getY(0) - (int) event.getY(1));
                nLenStart = Math.sqrt((double) xlenOld * (double) xlenOld + (double) ylenOld * (double) ylenOld);
            } else if (MotionEvent.ACTION_MOVE == eventpos && 2 == eventcnt) {
                mMonitor.setTouchMove(2);
                for (int i = 0; i < eventcnt; i++) {
                    float X = event.getX(i);
                    float Y = event.getY(i);

                    new Point((int) X, (int) Y);
                }
                // The new gaps are compared with the last ones. Only a change of at least 20 px on
                // one axis counts as a zoom step.
                int xlen = Math.abs((int) event.getX(0) - (int) event.getX(1));
                int ylen = Math.abs((int) event.getY(0) - (int) event.getY(1));

                int moveX = Math.abs(xlen - xlenOld);
                int moveY = Math.abs(ylen - ylenOld);

                double nLenEnd = Math.sqrt((double) xlen * (double) xlen + (double) ylen * (double) ylen);

                // Ignore small finger movements
                if (moveX < 20 && moveY < 20) {
                    return false;
                }
                // Zoom happens only when isPort is false. A larger finger distance zooms in and a
                // smaller one zooms out. The baseline then moves to the current distance, so each
                // step is relative to the last one.
                if (!isPort) {
                    if (nLenEnd > nLenStart) {
                        resetMonitorSize(true, nLenEnd);
                    } else {
                        resetMonitorSize(false, nLenEnd);
                    }
                }
                xlenOld = xlen;
                ylenOld = ylen;
                nLenStart = nLenEnd;

                return true;
            } else if (1 == eventcnt) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        action_down_x = event.getRawX();
                        action_down_y = event.getRawY();

                        lastX = action_down_x;
                        lastY = action_down_y;
                        x1 = event.getX();
                        y1 = event.getY();


                        mMonitor.setTouchMove(0);
                        break;
                    case MotionEvent.ACTION_UP:
                        x2 = event.getX();
                        y2 = event.getY();
                        // A release within 50 px of where the finger started on both axes counts
                        // as a tap. All stored points are reset for the next gesture.
                        if (Math.abs(x1 - x2) < 50 && Math.abs(y1 - y2) < 50) {
                            isSecondDown = false;
                        }
                        x1 = 0;
                        x2 = 0;
                        y1 = 0;
                        y2 = 0;
                        isDown = false;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // The first move after a release records the start point again. Drag mode
                        // (1) is entered once the finger has moved more than 40 px from the raw
                        // down point.
                        if (!isDown) {
                            x1 = event.getX();
                            y1 = event.getY();
                            isDown = true;
                        }
                        x2 = event.getX();
                        y2 = event.getY();
                        if (mMonitor.getTouchMove() == 0) {
                            move_x = event.getRawX();
                            move_y = event.getRawY();
                            if (Math.abs(move_x - action_down_x) > 40 || Math.abs(move_y - action_down_y) > 40) {
                                mMonitor.setTouchMove(1);
                            }
                        }

                        break;
                }
            }
        }


        return false;
    }

    /**
     * Pinch state kept between touch events: the last finger gaps and distance, plus the step
     * sizes set by resetMonitorSize.
     */
    int xlenOld = 0;
    int moveX = 0;
    int ylenOld = 0;
    int moveY = 0;
    double nLenStart = 0;
    boolean isPort = false;

    // Zooms the monitor in or out according to the pinch distance
    private void resetMonitorSize(boolean isBig, double xylen) {

        // The monitor's rectangle is filled with the full screen size when it has not been set
        // yet, so the first zoom starts from a full-screen view.
        if(mMonitor.height == 0 && mMonitor.width == 0)
            initMatrix((int)mMonitor.screen_width,(int)mMonitor.screen_height);

        // A zero distance resets the view to the full-screen rectangle at state 0.
        if (xylen == 0) {
            mMonitor.setState(0);
            mMonitor.setMatrix(0, 0, (int) mMonitor.screen_width, (int) mMonitor.screen_height);
            return;
        }

        // The step is half the finger distance across, and the same step scaled by the screen's
        // aspect ratio vertically. Example: on a 1920 × 1080 screen, a distance of 400 gives moveX
        // 200 and moveY 112.
        moveX =	(int)(xylen / 2);
        moveY =	(int)((xylen * mMonitor.screen_height / mMonitor.screen_width) / 2);

        if (isBig) {
            // Zooming in grows the rectangle by the step and shifts it left and down by half the
            // step, so it stays centred. This only happens while it is no more than twice the
            // screen size on both axes. With the example step, width grows by 200 and left moves
            // by -100.
            if ( (mMonitor.width <= mMonitor.screen_width * 2) && (mMonitor.height <= mMonitor.screen_height * 2)) {
                mMonitor.left -= moveX / 2;
                mMonitor.bottom -= moveY / 2;
                mMonitor.width += moveX;
                mMonitor.height += moveY;
            }
        } else {
            // Zooming out shrinks the rectangle by the step and shifts it back by half the step,
            // centred the same way.
            mMonitor.left += moveX / 2;
            mMonitor.bottom += moveY / 2;
            mMonitor.width -= moveX;
            mMonitor.height -= moveY;
        }

        // If the rectangle would be smaller than the screen or offset past the top-left corner, it
        // snaps back to full screen. Zooming out therefore never shows a view smaller than the
        // display.
        if (mMonitor.left > 0 || mMonitor.width < (int)mMonitor.screen_width
                || mMonitor.height < (int)mMonitor.screen_height || mMonitor.bottom > 0) {
            initMatrix((int)mMonitor.screen_width, (int)mMonitor.screen_height);
        }

        // State 1 marks a rectangle wider than the screen and state 0 marks full size. The final
        // rectangle is then pushed to the monitor.
        if (mMonitor.width > (int)mMonitor.screen_width) {
            mMonitor.setState(1);
        } else {
            mMonitor.setState(0);
        }
        mMonitor.setMatrix(mMonitor.left, mMonitor.bottom, mMonitor.width, mMonitor.height);
    }

    /**
     * Sets the monitor's rectangle to the origin with the given size. resetMonitorSize uses this
     * as its full-screen reset.
     */
    private void initMatrix(int width, int height) {
        mMonitor.left = 0;
        mMonitor.bottom = 0;
        mMonitor.width = width;
        mMonitor.height = height;
    }

    /**
     * View-relative points of the current single-finger gesture. onTouch uses them to tell a tap
     * from a drag.
     */
    private float x1, y1, x2, y2;
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * isDown marks that the first move of a gesture has recorded its start point. isSecondDown is
     * cleared on a tap.
     */
    private boolean isDown = false, isSecondDown = false;


    private float action_down_x, action_down_y;

    float lastX, lastY, move_x, move_y;

    @Override
    public void CallBackOnfigStatu(int arg0) {

    }
}
