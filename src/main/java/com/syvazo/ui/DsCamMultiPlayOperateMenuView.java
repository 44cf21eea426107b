/*
 * Draws the overlay control menu for one camera's live view and keeps its buttons in step with a
 * shared ControllerConfig. Each button first asks the OnActionCallback. It then changes its icon
 * only when there is no callback or the callback returns true, and each update method writes the
 * new state back into the config. Enable flags in the config decide which buttons are active, and
 * disabled buttons are shown dimmed. The main menu hides itself five seconds after the last
 * interaction, and each interaction restarts that countdown. Switching to another device slides
 * the old menu out before the new one slides in, and recording shows a ticking timer with a
 * pulsing border.
 */
package com.syvazo.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.viewanimator.AnimationBuilder;
import com.syvazo.util.viewanimator.AnimationListener;
import com.syvazo.util.viewanimator.ViewAnimator;
import com.iget.m5.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * A RelativeLayout that inflates its own children, so it needs no child views in XML. All of its
 * state changes, timers and animations run on the main thread.
 */
public class DsCamMultiPlayOperateMenuView extends RelativeLayout {

    /**
     * Log tag passed to DDLog.
     */
    private static final String TAG = "DsCamMultiPlayOperateMenuView";

    /**
     * These state codes are only compared against one another inside this view. Each update method
     * turns one of them into an icon and into a config field.
     */
    private static final int SNAPSHOT_DEFAULT = 0;
    private static final int SNAPSHOT_PRESSED = 1;
    private static final int RESOLUTION_SD = 0;
    private static final int RESOLUTION_HD = 1;
    private static final int RESOLUTION_AUTO = 2;
    private static final int IR_CUT_ON = 1;
    private static final int IR_CUT_OFF = 0;
    /**
     * The light codes are public because they reach outside code through onLightClick and
     * ControllerConfig.lightState. updateLight shows the off icon for any value it does not
     * recognise.
     */
    public static final int LIGHT_OFF = 0;
    public static final int LIGHT_ON = 1;
    public static final int LIGHT_FLASH = 2;
    public static final int LIGHT_FLASH_SOUND = 3;
    private static final int SPEAK_ON = 1;
    private static final int SPEAK_OFF = 0;
    private static final int LISTENER_OFF = 0;
    private static final int LISTENER_ON = 1;

    /**
     * Slide, rotation and width animation length in milliseconds. It seeds the duration field.
     */
    private static final int DURATION_MENU_ANIMATOR = 300;
    /**
     * Milliseconds of inactivity before refreshTimer's posted task hides the menus.
     */
    private static final int DURATION_MENU_AUTO_HIDE = 5000;

    /**
     * 15 seconds after a flash mode is chosen, autoFlashOffTask puts the light button back to off.
     */
    private static final long AUTO_FLASH_OFF_TIME_MILLIS = 1000L * 15;

    private Context mContext;
    private ImageView ipcClose;
    private LinearLayout ipcMainControl;
    private ImageView ivMain1;
    private ImageView ivMain2;
    private ImageView ivMain3;
    private ImageView ivMain4;
    private ImageView ivMain5;
    private View ipcMoreLine;
    private RelativeLayout ipcMoreControl;
    private ImageView ivMore1;
    private ImageView ivMore2;
    private ImageView ivMore3;
    private FrameLayout flRecordTimer;
    private TextView tvRecordTimer;
    private View vRecordBorder;

    private LinearLayout llLight;
    private ImageView ipcLightAlarmFlash;
    private ImageView ipcLightFlash;
    private ImageView ipcLightOn;
    private ImageView ipcLightOff;

    /**
     * Reused for every timer label to avoid new allocations. It is only touched on the main
     * thread, because the interval result is observed there.
     */
    private final StringBuilder recordTimerSb = new StringBuilder();
    /**
     * Both fields are held so stopRecordTimer can cancel the pulsing border and the one-second
     * ticks. They are null while nothing is recording.
     */
    private AnimationBuilder recordTimerAnimBuilder;
    private Disposable recordTimerDisposable;

    /**
     * Starts with an empty id and the master switch off, so until updateFormConfig runs only the
     * more-menu and multi-menu buttons stay fully opaque. The field is final: new settings are
     * copied into this same object, and getConfig hands out this live instance.
     */
    private final ControllerConfig config = ControllerConfig.Builder.forDefault("").setEnable(false).create();

    /**
     * Carries only the auto-hide task. This lets removeCallbacksAndMessages(null) cancel the
     * countdown without touching taskHandler's tasks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Carries the flash auto-off and the delayed show-after-switch tasks. These are cancelled one
     * at a time by reference.
     */
    private final Handler taskHandler = new Handler(Looper.getMainLooper());
    /**
     * Changes only the icon and config.lightState. No callback is made.
     */
    private final Runnable autoFlashOffTask = () -> {
        updateLight(LIGHT_OFF);
    };
    /**
     * Posted by openNewMenu after the old menu has slid out. It collapses the more menu first, so
     * the new device's menu appears in its closed form.
     */
    private final Runnable showMainMenuTask = () -> {
        hideMoreMenuDirect();
        showMainMenu();
    };

    /**
     * These flags record the state the menus are heading to. They are set before the animations
     * run, so a toggle during an animation acts on the intended state.
     */
    private boolean mainMenuVisible = true;
    private boolean moreMenuVisible = false;

    private OnActionCallback actionCallback;

    private String deviceId;

    /**
     * True between a consumed talk press and its release. While it is true, the auto-hide task
     * returns without hiding.
     */
    private boolean isTalkButtonDown = false;

    /**
     * Animation length used by every menu animation and by openNewMenu's delay.
     */
    private int duration = DURATION_MENU_ANIMATOR;

    /**
     * Chains to the three-argument constructor, which does all the setup.
     */
    public DsCamMultiPlayOperateMenuView(Context context) {
        this(context, null);
    }

    public DsCamMultiPlayOperateMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DsCamMultiPlayOperateMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * The layout must be inflated before findView can look up children. updateUiByViewType then
     * draws the default, mostly disabled config.
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_dscam_play_controler, this, true);
        findView();
        updateUiByViewType();
    }

    /**
     * Stops the record timer and drops every pending task, so no runnable touches the views after
     * detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopRecordTimer();
        taskHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Looks up every child and installs its listener. Most handlers compute the opposite of the
     * current state and then ask the callback. The action is cancelled only when a callback exists
     * and returns false, so with no callback the state just flips locally.
     */
    private void findView() {
        ipcClose = (ImageView) findViewById(R.id.ipc_close);
        ipcMainControl = (LinearLayout) findViewById(R.id.ipc_main_control);
        ivMain1 = (ImageView) findViewById(R.id.iv_main_1);
        ivMain2 = (ImageView) findViewById(R.id.iv_main_2);

        llLight = (LinearLayout) findViewById(R.id.ll_light);
        ipcLightAlarmFlash = (ImageView) findViewById(R.id.ipc_light_alarm_flash);
        ipcLightFlash = (ImageView) findViewById(R.id.ipc_light_flash);
        ipcLightOn = (ImageView) findViewById(R.id.ipc_light_on);
        ipcLightOff = (ImageView) findViewById(R.id.ipc_light_off);

        ivMain3 = (ImageView) findViewById(R.id.iv_main_3);
        ivMain4 = (ImageView) findViewById(R.id.iv_main_4);
        ivMain5 = (ImageView) findViewById(R.id.iv_main_5);
        ipcMoreLine = findViewById(R.id.ipc_more_line);
        ipcMoreControl = (RelativeLayout) findViewById(R.id.ipc_more_control);
        ivMore1 = (ImageView) findViewById(R.id.iv_more_1);
        ivMore2 = (ImageView) findViewById(R.id.iv_more_2);
        ivMore3 = (ImageView) findViewById(R.id.iv_more_3);
        flRecordTimer = (FrameLayout) findViewById(R.id.fl_record_timer);
        tvRecordTimer = (TextView) findViewById(R.id.tv_record_timer);
        vRecordBorder = findViewById(R.id.v_record_border);

        ipcClose.setOnClickListener(v -> {
            if (null != actionCallback) {
                actionCallback.onCloseClick(v, deviceId);
            }
        });

        ivMain1.setOnClickListener(v -> {
            // Passes the state the more menu is about to take, e.g. true while it is hidden.
            // toggleMoreMenu restarts the auto-hide countdown.
            boolean cancel = null != actionCallback && !actionCallback.onMoreMenuNavClick(v, deviceId, !moreMenuVisible);
            if (!cancel) {
                toggleMoreMenu();
            }
        });

        ivMain2.setOnClickListener(v -> {
            // In the V006 layout this button opens the light picker instead of switching IR-cut.
            // The callback is asked later, when an option in the picker is chosen.
            if (ControllerViewType.TYPE_V006 == config.controlViewType) {
                refreshTimer();
                toggleLightView();
                return;
            }
            // Requests the inverse of the current value. For example, config.irCut true gives
            // IR_CUT_OFF, so the callback receives false.
            int irCutState = config.irCut ? IR_CUT_OFF : IR_CUT_ON;
            boolean cancel = null != actionCallback && !actionCallback.onIrCutClick(v, deviceId, IR_CUT_ON == irCutState);
            if (!cancel) {
                refreshTimer();
                updateIrCut(irCutState);
            }
        });

        ivMain3.setOnClickListener(v -> {
            // Same inversion as IR-cut: if listening is on now, the callback is asked for off.
            int listenState = config.listen ? LISTENER_OFF : LISTENER_ON;
            boolean cancel = null != actionCallback && !actionCallback.onListenClick(v, deviceId, LISTENER_ON == listenState);
            if (!cancel) {
                refreshTimer();
                updateListen(listenState);
            }
        });

        // Press-to-talk. Returning false on ACTION_DOWN, either with no callback or with a
        // refusal, means Android sends no further events of that gesture here, so the icon never
        // turns on. Release and cancel always report false and reset the icon, whatever the
        // callback returns.
        ivMain4.setOnTouchListener((v, event) -> {
            if (null == actionCallback) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    refreshTimer();
                    boolean consumedDown = actionCallback.onSpeakTouch(v, deviceId, true);
                    if (consumedDown) {
                        isTalkButtonDown = true;
                        updateSpeak(SPEAK_ON);
                    }
                    return consumedDown;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    actionCallback.onSpeakTouch(v, deviceId, false);
                    isTalkButtonDown = false;
                    updateSpeak(SPEAK_OFF);
                    // Restarts the countdown after release. This is needed because the auto-hide
                    // task that fired while the button was held returned without rescheduling.
                    refreshTimer();
                    return true;
            }
            return false;
        });

        // Each light option restarts the countdown, collapses the picker, then asks the callback.
        // Choosing off or on cancels any pending auto-off.
        ipcLightOff.setOnClickListener(v -> {
            refreshTimer();
            toggleLightView();
            boolean cancel = null != actionCallback && !actionCallback.onLightClick(v, deviceId, LIGHT_OFF);
            if (!cancel) {
                taskHandler.removeCallbacks(autoFlashOffTask);
                updateLight(LIGHT_OFF);
            }
        });

        ipcLightOn.setOnClickListener(v -> {
            refreshTimer();
            toggleLightView();
            boolean cancel = null != actionCallback && !actionCallback.onLightClick(v, deviceId, LIGHT_ON);
            if (!cancel) {
                taskHandler.removeCallbacks(autoFlashOffTask);
                updateLight(LIGHT_ON);
            }
        });

        ipcLightFlash.setOnClickListener(v -> {
            refreshTimer();
            toggleLightView();
            boolean cancel = null != actionCallback && !actionCallback.onLightClick(v, deviceId, LIGHT_FLASH);
            if (!cancel) {
                taskHandler.removeCallbacks(autoFlashOffTask);
                // Removing before posting leaves only one auto-off pending. Choosing a flash mode
                // again therefore restarts the full 15 seconds.
                taskHandler.postDelayed(autoFlashOffTask, AUTO_FLASH_OFF_TIME_MILLIS);
                updateLight(LIGHT_FLASH);
            }
        });

        ipcLightAlarmFlash.setOnClickListener(v -> {
            refreshTimer();
            toggleLightView();
            boolean cancel = null != actionCallback && !actionCallback.onLightClick(v, deviceId, LIGHT_FLASH_SOUND);
            if (!cancel) {
                // Same as plain flash: the auto-off is rescheduled, and only the icon code
                // differs.
                taskHandler.removeCallbacks(autoFlashOffTask);
                taskHandler.postDelayed(autoFlashOffTask, AUTO_FLASH_OFF_TIME_MILLIS);
                updateLight(LIGHT_FLASH_SOUND);
            }
        });

        // Only forwards the tap; it changes no local state.
        ivMain5.setOnClickListener(v -> {
            if (null != actionCallback) {
                actionCallback.onMultiMenuClick(v, deviceId);
            }
        });

        ivMore1.setOnClickListener(v -> {
            // Toggles between HD and SD. Any value other than HD goes to HD, so a current AUTO (2)
            // requests HD (1) and a current HD requests SD (0).
            int hdMode = RESOLUTION_HD == config.hd ? RESOLUTION_SD : RESOLUTION_HD;
            boolean cancel = null != actionCallback && !actionCallback.onHdModeClick(v, deviceId, hdMode);
            if (!cancel) {
                refreshTimer();
                updateHd(hdMode);
            }
        });

        // Snapshot press works like the talk button but sets no hold flag, so auto-hide can still
        // run while it is pressed. The pressed icon shows only when the callback accepts the
        // press.
        ivMore2.setOnTouchListener((v, event) -> {
            if (null == actionCallback) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    refreshTimer();
                    boolean consumedDown = actionCallback.onSnapshotTouch(v, deviceId, true);
                    if (consumedDown) {
                        updateSnapshot(SNAPSHOT_PRESSED);
                    }
                    return consumedDown;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    actionCallback.onSnapshotTouch(v, deviceId, false);
                    updateSnapshot(SNAPSHOT_DEFAULT);
                    refreshTimer();
                    return true;
            }
            return false;
        });

        ivMore3.setOnClickListener(v -> {
            // updateRecord must run before start or stop. Both of those end in updateViewEnable,
            // which reads config.recording to decide whether the resolution button is usable.
            boolean recordState = !config.recording;
            boolean cancel = null != actionCallback && !actionCallback.onRecordClick(v, deviceId, recordState);
            if (!cancel) {
                refreshTimer();
                updateRecord(recordState);
                if (recordState) {
                    startRecordTimer();
                } else {
                    stopRecordTimer();
                }
            }
        });
    }

    /**
     * Calling stopRecordTimer first means a restart never leaves two subscriptions or animations
     * running. The border alpha cycles through the listed values once per second with no end. The
     * interval emits 0 at once and then 1, 2, 3 each second, each value becoming the label.
     */
    private void startRecordTimer() {
        stopRecordTimer();
        flRecordTimer.setVisibility(View.VISIBLE);
        tvRecordTimer.setText(getFormatTimeSec(0L));
        recordTimerAnimBuilder = ViewAnimator.animate(vRecordBorder)
                .alpha(0f, 0.4f, 0.6f, 1f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.2f, 0.1f, 0f)
                .duration(1000)
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.RESTART);
        recordTimerAnimBuilder.start();
        recordTimerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> tvRecordTimer.setText(getFormatTimeSec(aLong)));
        updateViewEnable();
    }

    /**
     * Formats a second count as zero-padded HH:MM:SS, for example 3725 gives h=1, m=2, sec=5,
     * which is "01:02:05". Zero or negative gives "00:00:00". Hours are not capped, so 360000
     * seconds gives "100:00:00".
     */
    private String getFormatTimeSec(final long timeSec) {
        if (timeSec <= 0) {
            return "00:00:00";
        }
        int h = (int) (timeSec / 3600);
        int m = (int) (timeSec % 3600 / 60);
        int sec = (int) (timeSec % 60);
        // Empties the shared builder before each use, so earlier labels do not carry over.
        recordTimerSb.delete(0, recordTimerSb.length());
        if (h < 10) {
            recordTimerSb.append("0");
        }
        recordTimerSb.append(h).append(":");
        if (m < 10) {
            recordTimerSb.append("0");
        }
        recordTimerSb.append(m).append(":");
        if (sec < 10) {
            recordTimerSb.append("0");
        }
        recordTimerSb.append(sec);
        return recordTimerSb.toString();
    }

    /**
     * Works when nothing is running, because both handles are null-checked. It hides the overlay
     * and then lets updateViewEnable re-evaluate the resolution button.
     */
    private void stopRecordTimer() {
        DDLog.v(TAG, "stopRecordTimer");
        if (null != recordTimerAnimBuilder) {
            recordTimerAnimBuilder.cancel();
        }
        recordTimerAnimBuilder = null;
        if (null != recordTimerDisposable && !recordTimerDisposable.isDisposed()) {
            recordTimerDisposable.dispose();
        }
        recordTimerDisposable = null;
        flRecordTimer.setVisibility(View.GONE);
        updateViewEnable();
    }

    /**
     * Copies the new settings into the existing config, keeping the same object. A repeat of the
     * same non-empty device id only redraws the buttons and restarts the countdown. A different id
     * animates the old menu out, resets the light picker and flash auto-off, and opens the menu
     * again for the new device.
     */
    public void updateFormConfig(ControllerConfig newConfig) {
        DDLog.d(TAG, "updateFormConfig");
        // Read before updateFrom, because updateFrom overwrites config.deviceId.
        final String oldDeviceId = config.deviceId;
        final String newDeviceId = newConfig.deviceId;
        config.updateFrom(newConfig);
        this.deviceId = newConfig.deviceId;
        // Ends the timer whenever the new config is not recording or recording is disabled. The
        // timer is not started here.
        if (!config.isRecordEnable() || !config.isRecording()) {
            stopRecordTimer();
        }
        // An empty id never counts as the same device. For example, moving from "" to "" still
        // takes the full switch path.
        if (!TextUtils.isEmpty(newDeviceId) && newDeviceId.equals(oldDeviceId)) {
            refreshTimer();
            updateUiByViewType();
            return;
        }
        // True when a slide-out was started. openNewMenu uses it to delay the slide-in.
        boolean oldLastState = closeOldMenu();
        taskHandler.removeCallbacks(autoFlashOffTask);
        closeLightView();
        // The flash-with-sound option is shown only when the device reports support for it.
        // getLightViewWidth changes to match.
        ipcLightAlarmFlash.setVisibility(isSupportLightAlarmFlash() ? VISIBLE : GONE);
        updateUiByViewType();
        openNewMenu(oldLastState);
    }

    /**
     * Returns the live config, so changes made by a caller affect what this view reads.
     */
    public ControllerConfig getConfig() {
        return config;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Both layouts draw into the same ivMain2 icon: V006 shows the light state and the default
     * layout shows IR-cut. The snapshot icon is always reset to not pressed.
     */
    private void updateUiByViewType() {
        if (ControllerViewType.TYPE_V006 == config.controlViewType) {
            updateLight(config.lightState);
        } else {
            updateIrCut(config.irCut ? IR_CUT_ON : IR_CUT_OFF);
        }
        updateListen(config.listen ? LISTENER_ON : LISTENER_OFF);
        updateSpeak(config.talk ? SPEAK_ON : SPEAK_OFF);
        updateHd(config.hd);
        updateSnapshot(SNAPSHOT_DEFAULT);
        updateRecord(config.recording);
        updateViewEnable();
    }

    /**
     * A disabled button is made non-clickable and set to alpha 0.5. The more-menu and multi-menu
     * buttons ignore the master enable flag, while every other button needs it.
     */
    private void updateViewEnable() {
        if (config.isMoreMenuEnable()) {
            ivMain1.setEnabled(true);
            ivMain1.setAlpha(1f);
        } else {
            ivMain1.setEnabled(false);
            ivMain1.setAlpha(0.5f);
        }
        if (ControllerViewType.TYPE_V006 == config.controlViewType) {
            if (config.isLightEnable()) {
                ivMain2.setEnabled(true);
                ivMain2.setAlpha(1f);
            } else {
                ivMain2.setEnabled(false);
                ivMain2.setAlpha(0.5f);
            }
        } else {
            if (config.isIrCutEnable()) {
                ivMain2.setEnabled(true);
                ivMain2.setAlpha(1f);
            } else {
                ivMain2.setEnabled(false);
                ivMain2.setAlpha(0.5f);
            }
        }
        if (config.isListenEnable()) {
            ivMain3.setEnabled(true);
            ivMain3.setAlpha(1f);
        } else {
            ivMain3.setEnabled(false);
            ivMain3.setAlpha(0.5f);
        }
        if (config.isTalkEnable()) {
            ivMain4.setEnabled(true);
            ivMain4.setAlpha(1f);
        } else {
            ivMain4.setEnabled(false);
            ivMain4.setAlpha(0.5f);
        }
        if (config.isMultiMenuEnable()) {
            ivMain5.setEnabled(true);
            ivMain5.setAlpha(1f);
        } else {
            ivMain5.setEnabled(false);
            ivMain5.setAlpha(0.5f);
        }
        // Resolution also stays disabled while recording, even when HD switching is enabled.
        if (config.isHdEnable() && !config.isRecording()) {
            ivMore1.setEnabled(true);
            ivMore1.setAlpha(1f);
        } else {
            ivMore1.setEnabled(false);
            ivMore1.setAlpha(0.5f);
        }
        if (config.isSnapshotEnable()) {
            ivMore2.setEnabled(true);
            ivMore2.setAlpha(1f);
        } else {
            ivMore2.setEnabled(false);
            ivMore2.setAlpha(0.5f);
        }
        if (config.isRecordEnable()) {
            ivMore3.setEnabled(true);
            ivMore3.setAlpha(1f);
        } else {
            ivMore3.setEnabled(false);
            ivMore3.setAlpha(0.5f);
        }
    }

    private boolean isSupportLightAlarmFlash() {
        return config.supportFlashSound;
    }

    /**
     * Expanded picker width in dp: 228 when the fourth option is shown, 168 otherwise.
     * toggleLightView collapses it to 48 dp.
     */
    private float getLightViewWidth() {
        return isSupportLightAlarmFlash() ? 228 : 168;
    }

    /**
     * Collapses the picker with its animation, and only when it is showing.
     */
    private void closeLightView() {
        if (llLight.getVisibility() != View.GONE) {
            toggleLightView();
        }
    }

    /**
     * Chooses direction by the visibility at call time. Expanding makes the picker visible at the
     * start and grows it from 48 dp, fading from 0.3 to 1 over 200 ms. Collapsing reverses this
     * and sets GONE only when the animation stops.
     */
    private void toggleLightView() {
        if (llLight.getVisibility() == View.GONE) {
            ViewAnimator.animate(llLight)
                    .alpha(0.3f, 1f)
                    .dp().width(48, getLightViewWidth())
                    .duration(200)
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                        }
                    })
                    .onStart(new AnimationListener.Start() {
                        @Override
                        public void onStart() {
                            llLight.setVisibility(VISIBLE);
                        }
                    })
                    .start();
        } else {
            ViewAnimator.animate(llLight)
                    .alpha(1f, 0.3f)
                    .dp().width(getLightViewWidth(), 48)
                    .duration(200)
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            llLight.setVisibility(GONE);
                        }
                    })
                    .onStart(new AnimationListener.Start() {
                        @Override
                        public void onStart() {

                        }
                    })
                    .start();
        }
    }

    /**
     * Each call cancels the previous countdown and posts a new five-second one, so the menu hides
     * five seconds after the last interaction. When it fires, it marks the main menu hidden and
     * slides out each part that is still visible. The more panel's slide-out ends in
     * hideMoreMenuDirect, which also collapses the more menu.
     */
    private void refreshTimer() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returns without rescheduling, so the menu stays up until the talk release calls
                // refreshTimer again.
                if (isTalkButtonDown) {
                    return;
                }
                mainMenuVisible = false;

                if (ipcMainControl.getVisibility() == VISIBLE) {
                    ViewAnimator.animate(ipcMainControl).slideRightOut(ipcMainControl.getWidth())
                            .duration(duration)
                            .onStop(() -> ipcMainControl.setVisibility(GONE))
                            .start();
                    ViewAnimator.animate(ipcClose).slideLeftOut(ipcClose.getWidth())
                            .duration(duration)
                            .start();
                }
                ipcMoreLine.setVisibility(GONE);
                if (ipcMoreControl.getVisibility() == VISIBLE) {
                    ViewAnimator.animate(ipcMoreControl).slideRightOut(ipcMoreControl.getWidth())
                            .duration(duration)
                            .onStop(() -> hideMoreMenuDirect())
                            .start();
                }

            }
        }, DURATION_MENU_AUTO_HIDE);
    }

    /**
     * Public entry, such as for a tap on the video. It cancels a pending show-after-switch first,
     * so that delayed task cannot reverse this toggle.
     */
    public void toggleMainMenu() {
        taskHandler.removeCallbacks(showMainMenuTask);
        if (mainMenuVisible) {
            hideMainMenu();
        } else {
            showMainMenu();
        }
    }

    /**
     * refreshTimer runs before the visibility check, so calling this while already shown still
     * restarts the countdown. The divider beside the more panel appears only if the panel has a
     * measured width.
     */
    private void showMainMenu() {
        refreshTimer();
        if (mainMenuVisible) {
            return;
        }
        mainMenuVisible = true;

        ViewAnimator.animate(ipcMainControl).slideRightIn(ipcMainControl.getWidth())
                .duration(duration).onStart(() -> ipcMainControl.setVisibility(VISIBLE)).start();

        ViewAnimator.animate(ipcMoreControl)
                .slideRightIn(ipcMoreControl.getWidth()).duration(duration).onStart(() -> {
                            if (ipcMoreControl.getWidth() <= 0) {
                                ipcMoreLine.setVisibility(GONE);
                            } else {
                                ipcMoreLine.setVisibility(VISIBLE);
                            }
                        }
                ).start();

        ViewAnimator.animate(ipcClose).slideLeftIn(ipcClose.getWidth())
                .duration(duration)
                .start();
    }

    /**
     * Cancels the countdown first, because the menu is being hidden by hand. The more panel's
     * slide-out ends by collapsing the more menu.
     */
    private void hideMainMenu() {
        handler.removeCallbacksAndMessages(null);
        if (!mainMenuVisible) {
            return;
        }
        mainMenuVisible = false;

        ViewAnimator.animate(ipcMainControl).slideRightOut(ipcMainControl.getWidth())
                .duration(duration)
                .onStop(() -> ipcMainControl.setVisibility(GONE))
                .start();

        ViewAnimator.animate(ipcMoreControl)
                .slideRightOut(ipcMoreControl.getWidth())
                .duration(duration)
                .onStart(() -> ipcMoreLine.setVisibility(GONE))
                .onStop(() -> hideMoreMenuDirect())
                .start();

        ViewAnimator.animate(ipcClose).slideLeftOut(ipcClose.getWidth())
                .duration(duration).start();
    }

    /**
     * 关闭旧菜单
     *
     * @return 是否有走动画
     */
    private boolean closeOldMenu() {
        // Drops a show-after-switch left over from an earlier switch, so fast device changes do
        // not stack delayed slide-ins.
        taskHandler.removeCallbacks(showMainMenuTask);
        if (mainMenuVisible) {
            hideMainMenu();
            return true;
        }
        return false;
    }

    /**
     * 打开新菜单
     *
     * @param hasAlreadyAnim 是否播放过动画
     */
    private void openNewMenu(boolean hasAlreadyAnim) {
        // If nothing slid out, the menu is reset and shown at once. Otherwise the show waits
        // duration + 100 ms, which is 400 ms by default, so the slide-out finishes before the
        // slide-in starts.
        if (!hasAlreadyAnim) {
            hideMoreMenuDirect();
            showMainMenu();
            return;
        }
        taskHandler.postDelayed(showMainMenuTask, duration + 100);
    }

    /**
     * Collapses the more menu at once, with no animation. The arrow returns to 0° and the three
     * item widths to 0, which is the start value showMoreMenu animates from. Nothing is done when
     * the more menu is already marked hidden.
     */
    private void hideMoreMenuDirect() {
        if (!moreMenuVisible) {
            return;
        }
        ivMain1.setRotation(0);
        ViewGroup.LayoutParams layoutParams = ivMore1.getLayoutParams();
        layoutParams.width = 0;
        ivMore1.setLayoutParams(layoutParams);
        layoutParams = ivMore2.getLayoutParams();
        layoutParams.width = 0;
        ivMore2.setLayoutParams(layoutParams);
        layoutParams = ivMore3.getLayoutParams();
        layoutParams.width = 0;
        ivMore3.setLayoutParams(layoutParams);

        ipcMoreControl.setVisibility(GONE);
        ipcMoreLine.setVisibility(GONE);
        moreMenuVisible = false;
    }

    /**
     * Public so callers can toggle the more menu directly. It restarts the auto-hide countdown in
     * either direction.
     */
    public void toggleMoreMenu() {
        refreshTimer();
        if (moreMenuVisible) {
            hideMoreMenu();
        } else {
            showMoreMenu();
        }
    }

    /**
     * Rotates the arrow to -180° and widens the three items from 0 to 100 dp. The panel becomes
     * visible when the animation starts, and the divider appears only when it ends.
     */
    private void showMoreMenu() {
        if (moreMenuVisible) {
            return;
        }
        moreMenuVisible = true;

        ViewAnimator.animate(ivMain1)
                .rotation(-180)
                .duration(duration)
                .start();

        ViewAnimator.animate(ivMore1, ivMore2, ivMore3)
                .dp()
                .width(0, 100)
                .duration(duration)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        ipcMoreLine.setVisibility(VISIBLE);
                    }
                })
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        ipcMoreControl.setVisibility(VISIBLE);
                    }
                })
                .start();
    }

    /**
     * Reverses showMoreMenu. The panel is kept visible while the items shrink and is hidden
     * together with the divider at the end.
     */
    private void hideMoreMenu() {
        if (!moreMenuVisible) {
            return;
        }
        moreMenuVisible = false;

        ViewAnimator.animate(ivMain1)
                .rotation(0)
                .duration(duration)
                .start();

        ViewAnimator.animate(ivMore1, ivMore2, ivMore3)
                .dp().width(100, 0)
                .duration(duration)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        ipcMoreControl.setVisibility(VISIBLE);
                    }
                })
                .onStop(() -> {
                    ipcMoreControl.setVisibility(GONE);
                    ipcMoreLine.setVisibility(GONE);
                })
                .start();
    }

    /**
     * Any unrecognised code gets the off icon, but the raw code is still stored in
     * config.lightState.
     */
    private void updateLight(final int lightState) {
        int lightIcon;
        if (LIGHT_FLASH_SOUND == lightState) {
            lightIcon = R.drawable.icon_ipc_light_flashsound;
        } else if (LIGHT_FLASH == lightState) {
            lightIcon = R.drawable.icon_ipc_light_flash;
        } else if (LIGHT_ON == lightState) {
            lightIcon = R.drawable.icon_ipc_light_on;
        } else {
            lightIcon = R.drawable.icon_ipc_light_off;
        }
        ivMain2.setImageResource(lightIcon);
        config.lightState = lightState;
    }

    /**
     * Each update method sets the icon and writes the state back into config, so the next tap
     * inverts the value now shown.
     */
    private void updateIrCut(final int irCutState) {
        int irCutIcon = IR_CUT_ON == irCutState ? R.drawable.icon_ipc_ir_cut_on : R.drawable.icon_ipc_ir_cut_off;
        ivMain2.setImageResource(irCutIcon);
        config.irCut = IR_CUT_ON == irCutState;
    }

    private void updateListen(final int listenState) {
        int listenIcon = LISTENER_ON == listenState ? R.drawable.icon_ipc_sounds_on : R.drawable.icon_ipc_sounds_off;
        ivMain3.setImageResource(listenIcon);
        config.listen = LISTENER_ON == listenState;
    }

    private void updateSpeak(final int speakState) {
        int speakIcon = SPEAK_ON == speakState ? R.drawable.icon_ipc_talk_active : R.drawable.icon_ipc_talk_inactive;
        ivMain4.setImageResource(speakIcon);
        config.talk = SPEAK_ON == speakState;
    }

    /**
     * HD and SD have their own icons. Any other value, such as RESOLUTION_AUTO (2), shows the auto
     * icon and is stored unchanged.
     */
    private void updateHd(final int hdMode) {
        int hdIcon;
        if (RESOLUTION_HD == hdMode) {
            hdIcon = R.drawable.icon_ipc_resolution_hd;
        } else if (hdMode == RESOLUTION_SD) {
            hdIcon = R.drawable.icon_ipc_resolution_sd;
        } else {
            hdIcon = R.drawable.icon_ipc_resolution_auto;
        }
        ivMore1.setImageResource(hdIcon);
        config.hd = hdMode;
    }

    private void updateRecord(final boolean isRecording) {
        int recordIcon = isRecording ? R.drawable.icon_ipc_record_sel : R.drawable.icon_ipc_record;
        ivMore3.setImageResource(recordIcon);
        config.recording = isRecording;
    }

    /**
     * Only the pressed code gives the pressed icon and snapshotting true.
     */
    private void updateSnapshot(final int snapshotState) {
        int snapshotIcon = SNAPSHOT_PRESSED == snapshotState ? R.drawable.icon_ipc_screenshot_pressed : R.drawable.icon_ipc_screenshots;
        ivMore2.setImageResource(snapshotIcon);
        config.snapshotting = SNAPSHOT_PRESSED == snapshotState;
    }

    /**
     * Centres the timer on px and places it 15 dp below py, for example width 200 and px 540 give
     * leftMargin 440. This relies on the layout params having a fixed pixel width.
     */
    public void updateRecordTimerPosition(int px, int py) {
        RelativeLayout.LayoutParams lp = (LayoutParams) flRecordTimer.getLayoutParams();
        lp.leftMargin = (int) (px - lp.width / 2f);
        lp.topMargin = DensityUtils.dp2px(getContext(), 15) + py;
        flRecordTimer.setLayoutParams(lp);
    }

    /**
     * The callback may be null. Clicks then change state locally, and the talk and snapshot
     * buttons ignore touches.
     */
    public void setActionCallback(OnActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * Called on the main thread from the listeners. Each boolean or int argument is the state
     * being requested, not the current one.
     */
    public interface OnActionCallback {

        /**
         * 视屏格式切换
         *
         * @param view
         * @param deviceId
         * @param hdModeState
         * @return return - false则直接拦截
         */
        boolean onHdModeClick(View view, String deviceId, int hdModeState);

        /**
         * ir-cut切换
         *
         * @param view
         * @param deviceId
         * @param irCutState
         * @return return - false则直接拦截
         */
        boolean onIrCutClick(View view, String deviceId, boolean irCutState);

        /**
         * 设备闪光灯切换
         *
         * @param view
         * @param deviceId
         * @param lightState
         * @return return - false则直接拦截
         */
        boolean onLightClick(View view, String deviceId, int lightState);

        /**
         * 录像
         *
         * @param view
         * @param deviceId
         * @param isRecording
         * @return return - false则直接拦截
         */
        boolean onRecordClick(View view, String deviceId, boolean isRecording);

        /**
         * @param view
         * @param deviceId
         * @param listenState
         * @return return - false则直接拦截
         */
        boolean onListenClick(View view, String deviceId, boolean listenState);

        /**
         * 多人视频
         *
         * @param view
         * @param deviceId
         * @return 返回值未被使用
         */
        boolean onMultiMenuClick(View view, String deviceId);

        /**
         * 关闭
         *
         * @param view
         * @param deviceId
         */
        void onCloseClick(View view, String deviceId);

        /**
         * @param view
         * @param deviceId
         * @param isShow
         * @return return - false则直接拦截
         */
        boolean onMoreMenuNavClick(View view, String deviceId, boolean isShow);

        /**
         * 截图
         *
         * @param view
         * @param deviceId
         * @param isPressed
         * @return 按下时 - false则直接拦截
         */
        boolean onSnapshotTouch(View view, String deviceId, boolean isPressed);

        /**
         * 通讯
         *
         * @param view
         * @param deviceId
         * @param isPressed
         * @return 按下时 - false则直接拦截
         */
        boolean onSpeakTouch(View view, String deviceId, boolean isPressed);
    }

    /**
     * Holds both the current device state and the enable flags. The view writes the state fields
     * directly, while the flags change only through the constructor or updateFrom.
     */
    public static class ControllerConfig {
        private int controlViewType;
        private String deviceId;

        boolean listen;
        boolean talk;
        int hd;
        boolean irCut;
        boolean snapshotting;
        boolean recording;
        int lightState;
        boolean supportFlashSound;

        private boolean enable;
        private boolean moreMenuEnable;
        private boolean irCutEnable;
        private boolean lightEnable;
        private boolean listenEnable;
        private boolean talkEnable;
        private boolean multiMenuEnable;
        private boolean hdEnable;
        private boolean snapshotEnable;
        private boolean recordEnable;

        /**
         * Parameter order must match the call in Builder.create, because many neighbouring
         * arguments share a type.
         */
        public ControllerConfig(@ControllerViewType int controlViewType, String deviceId, boolean listen, boolean talk, int hd,
                                boolean irCut, boolean snapshotting, boolean recording, int lightState,
                                boolean supportFlashSound, boolean enable, boolean moreMenuEnable, boolean irCutEnable,
                                boolean lightEnable, boolean listenEnable, boolean talkEnable, boolean multiMenuEnable,
                                boolean hdEnable, boolean snapshotEnable, boolean recordEnable) {
            this.controlViewType = controlViewType;
            this.deviceId = deviceId;
            this.listen = listen;
            this.talk = talk;
            this.hd = hd;
            this.irCut = irCut;
            this.snapshotting = snapshotting;
            this.recording = recording;
            this.lightState = lightState;
            this.supportFlashSound = supportFlashSound;
            this.enable = enable;
            this.moreMenuEnable = moreMenuEnable;
            this.irCutEnable = irCutEnable;
            this.lightEnable = lightEnable;
            this.listenEnable = listenEnable;
            this.talkEnable = talkEnable;
            this.multiMenuEnable = multiMenuEnable;
            this.hdEnable = hdEnable;
            this.snapshotEnable = snapshotEnable;
            this.recordEnable = recordEnable;
        }

        public int getControlViewType() {
            return controlViewType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public boolean isListen() {
            return listen;
        }

        public boolean isTalk() {
            return talk;
        }

        public int getHd() {
            return hd;
        }

        public boolean isIrCut() {
            return irCut;
        }

        public boolean isSnapshotting() {
            return snapshotting;
        }

        public boolean isRecording() {
            return recording;
        }

        public int getLightState() {
            return lightState;
        }

        public boolean isSupportFlashSound() {
            return supportFlashSound;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isMoreMenuEnable() {
            return moreMenuEnable;
        }

        /**
         * This getter and the other feature getters, apart from more-menu and multi-menu, also
         * require the master enable flag.
         */
        public boolean isIrCutEnable() {
            return enable && irCutEnable;
        }

        public boolean isLightEnable() {
            return enable && lightEnable;
        }

        public boolean isListenEnable() {
            return enable && listenEnable;
        }

        public boolean isTalkEnable() {
            return enable && talkEnable;
        }

        public boolean isMultiMenuEnable() {
            return multiMenuEnable;
        }

        public boolean isHdEnable() {
            return enable && hdEnable;
        }

        public boolean isSnapshotEnable() {
            return enable && snapshotEnable;
        }

        public boolean isRecordEnable() {
            return recordEnable && enable;
        }

        /**
         * Copies every field, including the device id and view type. A null argument leaves this
         * config unchanged, and it returns this for chaining.
         */
        public ControllerConfig updateFrom(ControllerConfig newConfig) {
            if (null != newConfig) {
                this.controlViewType = newConfig.controlViewType;
                this.deviceId = newConfig.deviceId;
                this.listen = newConfig.listen;
                this.talk = newConfig.talk;
                this.hd = newConfig.hd;
                this.irCut = newConfig.irCut;
                this.snapshotting = newConfig.snapshotting;
                this.recording = newConfig.recording;
                this.lightState = newConfig.lightState;
                this.supportFlashSound = newConfig.supportFlashSound;
                this.enable = newConfig.enable;
                this.moreMenuEnable = newConfig.moreMenuEnable;
                this.irCutEnable = newConfig.irCutEnable;
                this.lightEnable = newConfig.lightEnable;
                this.listenEnable = newConfig.listenEnable;
                this.talkEnable = newConfig.talkEnable;
                this.multiMenuEnable = newConfig.multiMenuEnable;
                this.hdEnable = newConfig.hdEnable;
                this.snapshotEnable = newConfig.snapshotEnable;
                this.recordEnable = newConfig.recordEnable;
            }
            return this;
        }

        /**
         * The constructor is private, so building starts from forV006, forDefault or createFrom.
         * By default every feature is enabled except resolution switching.
         */
        public static class Builder {

            private int controlViewType = ControllerViewType.TYPE_DEFAULT;
            private String deviceId;

            private boolean listen = false;
            private boolean talk = false;
            private int hd = RESOLUTION_SD;
            private boolean irCut = false;
            private boolean snapshotting = false;
            private boolean recording = false;
            private int lightState = LIGHT_OFF;
            private boolean supportFlashSound = false;

            private boolean enable = true;
            private boolean moreMenuEnable = true;
            private boolean irCutEnable = true;
            private boolean lightEnable = true;
            private boolean listenEnable = true;
            private boolean talkEnable = true;
            private boolean multiMenuEnable = true;
            /**
             * Off by default, so the resolution button stays dimmed unless a caller enables it.
             */
            private boolean hdEnable = false;
            private boolean snapshotEnable = true;
            private boolean recordEnable = true;

            private Builder() {
            }

            public Builder setControlViewType(int controlViewType) {
                this.controlViewType = controlViewType;
                return this;
            }

            public Builder setDeviceId(String deviceId) {
                this.deviceId = deviceId;
                return this;
            }

            public Builder setListen(boolean listen) {
                this.listen = listen;
                return this;
            }

            public Builder setTalk(boolean talk) {
                this.talk = talk;
                return this;
            }

            public Builder setHd(int hd) {
                this.hd = hd;
                return this;
            }

            public Builder setIrCut(boolean irCut) {
                this.irCut = irCut;
                return this;
            }

            public Builder setSnapshotting(boolean snapshotting) {
                this.snapshotting = snapshotting;
                return this;
            }

            public Builder setRecording(boolean recording) {
                this.recording = recording;
                return this;
            }

            public Builder setLightState(int lightState) {
                this.lightState = lightState;
                return this;
            }

            public Builder setSupportFlashSound(boolean supportFlashSound) {
                this.supportFlashSound = supportFlashSound;
                return this;
            }

            public Builder setEnable(boolean enable) {
                this.enable = enable;
                return this;
            }

            public Builder setMoreMenuEnable(boolean moreMenuEnable) {
                this.moreMenuEnable = moreMenuEnable;
                return this;
            }

            public Builder setIrCutEnable(boolean irCutEnable) {
                this.irCutEnable = irCutEnable;
                return this;
            }

            public Builder setLightEnable(boolean lightEnable) {
                this.lightEnable = lightEnable;
                return this;
            }

            public Builder setListenEnable(boolean listenEnable) {
                this.listenEnable = listenEnable;
                return this;
            }

            public Builder setTalkEnable(boolean talkEnable) {
                this.talkEnable = talkEnable;
                return this;
            }

            public Builder setMultiMenuEnable(boolean multiMenuEnable) {
                this.multiMenuEnable = multiMenuEnable;
                return this;
            }

            public Builder setHdEnable(boolean hdEnable) {
                this.hdEnable = hdEnable;
                return this;
            }

            public Builder setSnapshotEnable(boolean snapshotEnable) {
                this.snapshotEnable = snapshotEnable;
                return this;
            }

            public Builder setRecordEnable(boolean recordEnable) {
                this.recordEnable = recordEnable;
                return this;
            }

            public ControllerConfig create() {
                return new ControllerConfig(controlViewType, deviceId, listen, talk, hd, irCut, snapshotting, recording, lightState, supportFlashSound, enable, moreMenuEnable, irCutEnable, lightEnable, listenEnable, talkEnable, multiMenuEnable, hdEnable, snapshotEnable, recordEnable);
            }


            /**
             * Starts a builder for the light-picker layout, where the second main button controls
             * the light.
             */
            public static Builder forV006(String deviceId, boolean supportFlashSound) {
                return new Builder().setDeviceId(deviceId).setControlViewType(ControllerViewType.TYPE_V006).setSupportFlashSound(supportFlashSound);
            }

            /**
             * Starts a builder for the layout where the second main button switches IR-cut.
             */
            public static Builder forDefault(String deviceId) {
                return new Builder().setDeviceId(deviceId).setControlViewType(ControllerViewType.TYPE_DEFAULT);
            }

            /**
             * Copies an existing config into a new builder, so a caller can change a few fields
             * and create a new config. A null config gives the defaults with an empty device id.
             */
            public static Builder createFrom(ControllerConfig config) {
                if (null == config) {
                    return forDefault("");
                }
                Builder builder;
                if (ControllerViewType.TYPE_V006 == config.controlViewType) {
                    builder = forV006(config.deviceId, config.supportFlashSound);
                } else {
                    builder = forDefault(config.deviceId);
                }
                builder.setListen(config.listen).setTalk(config.talk).setHd(config.hd).setIrCut(config.irCut)
                        .setSnapshotting(config.snapshotting).setRecording(config.recording).setLightState(config.lightState)
                        .setSupportFlashSound(config.supportFlashSound).setEnable(config.enable).setMoreMenuEnable(config.moreMenuEnable)
                        .setIrCutEnable(config.irCutEnable).setLightEnable(config.lightEnable).setListenEnable(config.listenEnable)
                        .setTalkEnable(config.talkEnable).setMultiMenuEnable(config.multiMenuEnable).setHdEnable(config.hdEnable)
                        .setSnapshotEnable(config.snapshotEnable).setRecordEnable(config.recordEnable);
                return builder;
            }
        }
    }

    /**
     * Source-only marker for int fields and parameters that hold a layout type. The chosen value
     * decides what the second main button does and which icon it shows.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    public @interface ControllerViewType {
        int TYPE_DEFAULT = 0;
        int TYPE_V006 = 1;
    }

}
