/*
 * Shows an on/off switch and a brightness bar for the light device whose id is passed in the
 * arguments, and sends brightness only while the device reports white mode. initData looks up the
 * Device, registers this fragment for command answers and online/offline status, wires the
 * vertical bar and the switch, then calls updataStatus. Each device callback and each switch event
 * reads the device info map again through isLightOn, isWhiteMode and getBrightNess and redraws the
 * views. User input reaches the device through Device.submit as maps keyed by "cmd". onDestroyView
 * undoes the registrations made in onCreateView and initData.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.model.TuyaLightSwitchChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.VerticalSeekBar;
import com.syvazo.util.DDLog;
import com.syvazo.util.MapUtils;
import com.iget.m5.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TuyaWhiteModeFragment extends BaseFragment implements IDeviceCallBack, IDeviceStatusListener {

    /**
     * Passed as the default when the device info has no "mode" entry, so a missing mode counts as
     * not white.
     */
    private static final String COLOR_MODE = "colour";

    private static final String WHITE_MODE = "white";

    /**
     * Stays null when the lookup in initData fails; most helpers check for null before reading the
     * info map.
     */
    private Device mDevice;

    @BindView(R.id.img_up)
    ImageView imgUp;
    @BindView(R.id.seekBar)
    VerticalSeekBar seekBar;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.img_btn_left)
    ImageView imgBtnLeft;
    @BindView(R.id.text_btn_switch)
    LocalTextView textBtnSwitch;
    @BindView(R.id.btn_tuya_switch)
    RelativeLayout btnTuyaSwitch;
    @BindView(R.id.tv_seekBar_percent)
    TextView tvSeekBarPercent;

    private Unbinder unbinder;

    public static TuyaWhiteModeFragment newInstance(String id) {
        TuyaWhiteModeFragment lightSettingagment = new TuyaWhiteModeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        lightSettingagment.setArguments(bundle);
        return lightSettingagment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.tuya_white_mode_setting_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initData runs after binding because it configures the bound views; EventBus registration
        // follows, so switch events only arrive once the views exist.
        initData();
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        DDLog.d(TAG, "onDestroyView");
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Needed because initData leaves mDevice null when the lookup fails, and then no listeners
        // were registered.
        if (mDevice != null) {
            mDevice.unregisterDeviceCallBack(this);
            mDevice.unregisterDeviceStatusListener(this);
        }
        // Nulls the bound view fields, so nothing may touch them after this point.
        unbinder.unbind();
    }

    @Override
    public void initData() {
        super.initData();

        String did = getArguments().getString("id");
        mDevice = DinSDK.getHomeInstance().getDevice(did);
        if (mDevice == null) {
            // With no device there is nothing to control, so the fragment removes itself before
            // any listener or view is wired.
            showErrorToast();
            removeSelf();
            return;
        }
        mDevice.registerDeviceCallBack(this);
        mDevice.registerDeviceStatusListener(this);
        // A 0–100 range lets progress serve directly as the label's percentage and, divided by
        // 100, as the brightness value.
        seekBar.setMax(100);
        // 使用setOnSeekBarChangeListener设置一个监听器
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 当进度值改变时被调用
                DDLog.d(TAG, "onProgressChanged");
                // Keeps a 10% floor: dragging to 4 snaps the bar back to 10 and the label to
                // "10%", so no brightness below 0.10 is sent.
                if (progress < 10) {
                    seekBar.setProgress(10);
                    tvSeekBarPercent.setText(10 + "%");

                } else {

                    seekBar.setProgress(progress);
                    tvSeekBarPercent.setText(progress + "%");

                }

                changeTvPercentPath();


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 当开始滑动时被调用
                DDLog.d(TAG, "onStartTrackingTouch");

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 当停止滑动时被调用
                DDLog.d(TAG, "onStopTrackingTouch");
                // Sends brightness once the drag ends, not on every step.
                toSetColor();


            }
        });

        // Also sends when the finger lifts, which covers taps that move the thumb. Returning false
        // lets the bar still handle the touch.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toSetColor();
                }
                return false;
            }
        });

        // Posted so the label is placed after layout, when getHeight no longer returns zero.
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                changeTvPercentPath();
            }
        });

        // Only dims the switch while it is pressed; returning false lets the click still reach
        // toChangeSwitch.
        btnTuyaSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btnTuyaSwitch.setAlpha(0.7f);
                        break;
                    case MotionEvent.ACTION_UP:
                        btnTuyaSwitch.setAlpha(1f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        btnTuyaSwitch.setAlpha(1f);
                        break;

                }
                return false;
            }
        });


        updataStatus();

    }


    /**
     * When the light is off, the bar is disabled and drawn with its label at half opacity, so
     * brightness cannot be changed.
     */
    public void changeSwitchStatus() {
        if (isLightOn()) {
            textBtnSwitch.setLocalText(getResources().getString(R.string.smart_plugin_on));
            imgBtnLeft.setImageResource(R.drawable.icon_plugin_setting_bulb_tuya_on);
            btnTuyaSwitch.setBackground(getResources().getDrawable(R.drawable.tuya_btn_rectangle));
            seekBar.setEnabled(true);
            seekBar.setAlpha(1f);
            tvSeekBarPercent.setAlpha(1f);
        } else {
            textBtnSwitch.setLocalText(getResources().getString(R.string.smart_plugin_off));
            imgBtnLeft.setImageResource(R.drawable.icon_plugin_setting_bulb_tuya_off);
            btnTuyaSwitch.setBackground(getResources().getDrawable(R.drawable.tuya_btn_rectangle_off));
            seekBar.setEnabled(false);
            seekBar.setAlpha(0.5f);
            tvSeekBarPercent.setAlpha(0.5f);
        }
    }

    @Subscribe
    public void onEventMainThread(TuyaLightSwitchChangeEvent event) {
        changeSwitchStatus();
    }


    /**
     * Submits only when the device exists, is on and is in white mode; otherwise the bar moves
     * without reaching the device. Progress 75 is sent as brightness 0.75.
     */
    private void toSetColor() {
        i("toSetColor");
        if (mDevice == null) {
            return;
        }

        logStatus();


        if (!isLightOn()) {
            return;
        }

        if (!isWhiteMode()) {
            return;
        } else {
            i("toSetColor--is white");
            Map par = new HashMap();
            par.put("cmd", "tuya_set_blub_color");
            float brightness = (float) seekBar.getProgress() / 100f;
            par.put("brightness", brightness);

            mDevice.submit(par);
        }
    }

    @OnClick(R.id.btn_tuya_switch)
    public void toChangeSwitch() {
        DDLog.d(TAG, "toChangeSwitch");
        Map par = new HashMap();
        par.put("cmd", "tuya_set_on");
        // Requests the opposite of the known state. The views change later, when the device
        // answers through onCmdCallBack.
        par.put("isOn", !isLightOn());
        mDevice.submit(par);

        logStatus();


    }

    /**
     * Offline means a "state" other than 1 (-1 when missing); then every view is left as it was.
     * An online device always gets its brightness applied to the bar and label, whatever its mode.
     */
    private void updataStatus() {
        DDLog.d(TAG, "updataStatus");

        logStatus();

        boolean isOnline = ((Integer) MapUtils.get(mDevice.getInfo(), "state", -1)) == 1;
        if (!isOnline) {
            return;
        }


        if (!isLightOn()) {
            DDLog.d(TAG, "IsOff");
        }

        changeSwitchStatus();


        DDLog.d(TAG, "IsOn");
        if (!isWhiteMode()) {
            DDLog.d(TAG, "IsColor");
        }
        DDLog.d(TAG, "IsWhite");

        int brightProgress = getBrightNess();

        // If this changes the progress, onProgressChanged runs too, so a stored value under 10 is
        // shown as 10.
        seekBar.setProgress(brightProgress);
        tvSeekBarPercent.setText(brightProgress + "%");

        changeTvPercentPath();

    }

    private void logStatus() {
        DDLog.d(TAG, " 开关状态：" + isLightOn() + " 模式：" + isWhiteMode());
    }

    /**
     * Places the percent label beside the thumb. The travel length subtracts the left and right
     * paddings because the bar is drawn rotated. Example: height 500 with paddings of 20 gives
     * 460, and progress 50 gives offsetY 230. The top margin is then 270 plus the bar's and the up
     * icon's top margins and the icon's height, minus the label's height.
     */
    private void changeTvPercentPath() {
        int height1 = seekBar.getHeight() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        int jindu = seekBar.getProgress();

        int offsetY = height1 * jindu / 100;

        RelativeLayout.LayoutParams seekBarRp = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();

        RelativeLayout.LayoutParams iconUp = (RelativeLayout.LayoutParams) imgUp.getLayoutParams();

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) tvSeekBarPercent.getLayoutParams();

        int topMargin = seekBar.getHeight() - offsetY + seekBarRp.topMargin + iconUp.topMargin + imgUp.getHeight() - tvSeekBarPercent.getHeight();

        rlp.setMargins(rlp.leftMargin, topMargin, rlp.rightMargin, rlp.bottomMargin);

        tvSeekBarPercent.setLayoutParams(rlp);

        tvSeekBarPercent.invalidate();

        tvSeekBarPercent.setVisibility(View.VISIBLE);
    }

    private boolean isLightOn() {
        if (mDevice == null) {
            return false;
        }

        return (boolean) MapUtils.get(mDevice.getInfo(), "isOn", false);
    }

    private boolean isWhiteMode() {
        if (mDevice == null) {
            return false;
        }

        return ((String) MapUtils.get(mDevice.getInfo(), "mode", COLOR_MODE)).equals(WHITE_MODE);
    }

    private int getBrightNess() {
        if (mDevice == null) {
            return 0;
        }

        Number brightness = (Number) MapUtils.get(mDevice.getInfo(), "brightness", 0);
        // Going through the decimal string avoids binary rounding: 0.29 becomes exactly 29, while
        // 0.29 * 100 in double arithmetic gives 28.999999999999996, which would truncate to 28.
        BigDecimal decimal = new BigDecimal(String.valueOf(brightness)).multiply(new BigDecimal(100));
        // Rounds down, so 0.567 gives 56.
        int pencent = (int) decimal.setScale(0, BigDecimal.ROUND_DOWN).doubleValue();

        return pencent;
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map params) {
        updataStatus();

    }

    @Override
    public void online(String deviceId) {
        updataStatus();
    }

    @Override
    public void offline(String deviceId, String reason) {
        updataStatus();
    }
}
