/*
 * Fragment screen for a colour-capable light device that is looked up by the "id" argument. It
 * shows a colour wheel, a brightness seek bar with a floating percent label, and an on/off button.
 * Each resume looks the device up again and registers for its command callbacks and status events,
 * and each pause unregisters them, so device updates reach the screen only while it is resumed.
 * User actions go out as command maps through Device.submit, and every device callback re-reads
 * the device info map through updataStatus to redraw the controls. A posted switch-change event
 * only restyles the switch and enables or disables the controls.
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
import com.syvazo.ui.ColorWheelView;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.syvazo.util.MapUtils;
import com.iget.m5.R;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TuyaColorModeFragment extends BaseFragment implements
        IDeviceCallBack, IDeviceStatusListener {
    private static final String COLOR_MODE = "colour";
    private static final String WHITE_MODE = "white";
    public static String TAG = "TuyaColorModeFragment";

    @BindView(R.id.colorPickerView)
    ColorWheelView colorPickerView;
    @BindView(R.id.tv_seekBar_percent)
    TextView tvSeekBarPercent;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.img_btn_left)
    ImageView imgBtnLeft;
    @BindView(R.id.text_btn_switch)
    LocalTextView textBtnSwitch;
    @BindView(R.id.btn_tuya_switch)
    RelativeLayout btnTuyaSwitch;
    private Unbinder unbinder;
    /**
     * Colour last submitted by toSetColor; updataStatus compares the reported colour against it to
     * tell an echo of this screen's own change from a change made elsewhere.
     */
    private int myLastColor = 0;
    private boolean isMyChangeColor = false;

    /**
     * Latest colour from the wheel's callback, or from the device during a resync; this value, not
     * the wheel's current reading, is what toSetColor sends.
     */
    private int currentColor;

    private Device mDevice;

    /**
     * The id goes into the arguments bundle so initData can read it back, including after the
     * fragment is recreated by the system.
     */
    public static TuyaColorModeFragment newInstance(String id) {
        TuyaColorModeFragment lightSettingagment = new TuyaColorModeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        lightSettingagment.setArguments(bundle);
        return lightSettingagment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.tuya_color_mode_setting_layout,
                container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // EventBus registration spans the view's lifetime and is paired with the unregister in
        // onDestroyView, while the device listeners follow the shorter resume-to-pause span.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the device lookup, listener registration and a full resync
        // happen again each time the screen comes back.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        DDLog.d(TAG, "onDestroyView");
        if (mDevice != null) {
            mDevice.unregisterDeviceCallBack(TuyaColorModeFragment.this);
            mDevice.unregisterDeviceStatusListener(TuyaColorModeFragment.this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing device closes the screen before any listener or view wiring happens.
        mDevice = DinSDK.getHomeInstance().getDevice(getArguments().getString("id"));
        if (mDevice == null) {
            showErrorToast();
            removeSelf();
            return;
        }
        mDevice.registerDeviceCallBack(TuyaColorModeFragment.this);
        mDevice.registerDeviceStatusListener(TuyaColorModeFragment.this);
        seekBar.setMax(100);
        // Press feedback only: the button is dimmed while held. Returning false leaves the event
        // unconsumed, so the click bound in the view binding still fires.
        btnTuyaSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        btnTuyaSwitch.setAlpha(1f);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        btnTuyaSwitch.setAlpha(0.7f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        btnTuyaSwitch.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DDLog.d(TAG, "点击了seekBar, progress is " + progress);
                // Sets a floor of 10%; setting progress to 10 re-enters this callback with 10,
                // which then takes the else branch. The label is moved to sit above the thumb in
                // both cases.
                if (progress < 10) {
                    seekBar.setProgress(10);
                    tvSeekBarPercent.setText("10%");
                } else {
                    seekBar.setProgress(progress);
                    tvSeekBarPercent.setText(progress + "%");
                }
                changeTvPercentPath();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                DDLog.d(TAG, "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DDLog.d(TAG, "onStopTrackingTouch");
                // Brightness is sent only when the drag ends. The wheel mask uses a 0–255 scale:
                // progress 50 gives 50*255/100 = 127 with integer division.
                int finalProgress = seekBar.getProgress();
                int conMaxProgress = 255;
                int realProgress = finalProgress * conMaxProgress / 100;
                colorPickerView.setMask(realProgress);
                toSetColor(currentColor);

            }
        });
        // Deferred until after layout, because before that the seek bar width is 0 and the label
        // would be placed at its left edge.
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                changeTvPercentPath();
            }
        });
        //颜色选择器
        colorPickerView.setCallBack(new ColorWheelView.ICallBack() {
            @Override
            public void onChange(int color, boolean isFromUser) {
                // Only records the colour; nothing is sent until the finger lifts in the touch
                // listener below.
                currentColor = color;
            }
        });
        colorPickerView.setPreviewInvisibleWhiteNoTouch(true);
        colorPickerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Sends once per gesture, on ACTION_UP; returning false lets the wheel itself
                // still process the touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toSetColor(colorPickerView.getColor());
                }
                return false;
            }

        });
        updataStatus();

    }

    @OnClick(R.id.btn_tuya_switch)
    public void toChangeSwitch() {
        DDLog.d(TAG, "toChangeSwitch:");
        // Requests the opposite of the currently reported state; the screen restyles when the
        // device's reply triggers updataStatus, not here.
        Map par = new HashMap();
        par.put("cmd", "tuya_set_on");
        par.put("isOn", !isLightOn());
        mDevice.submit(par);

    }


    /**
     * 改变开关
     */
    public void changeSwitchStatus() {
        // While the light is off, the wheel and seek bar are disabled and drawn at half opacity,
        // so colour and brightness cannot be changed.
        if (isLightOn()) {
            textBtnSwitch.setLocalText(getResources().getString(R.string.smart_plugin_on));
            imgBtnLeft.setImageResource(R.drawable.icon_plugin_setting_bulb_tuya_on);
            btnTuyaSwitch.setBackground(getResources().getDrawable(R.drawable.tuya_btn_rectangle));
            colorPickerView.setEnabled(true);
            seekBar.setEnabled(true);
            colorPickerView.setAlpha(1f);
            tvSeekBarPercent.setAlpha(1f);
            seekBar.setAlpha(1f);

        } else {
            textBtnSwitch.setLocalText(getResources().getString(R.string.smart_plugin_off));
            imgBtnLeft.setImageResource(R.drawable.icon_plugin_setting_bulb_tuya_off);
            btnTuyaSwitch.setBackground(getResources().getDrawable(R.drawable.tuya_btn_rectangle_off));
            seekBar.setEnabled(false);
            colorPickerView.setEnabled(false);
            colorPickerView.setAlpha(0.5f);
            tvSeekBarPercent.setAlpha(0.5f);
            seekBar.setAlpha(0.5f);
        }
    }

    @Subscribe
    public void onEventMainThread(TuyaLightSwitchChangeEvent event) {
        changeSwitchStatus();
    }

    /**
     * Submits nothing when the device is missing, the light is off or it is not in colour mode.
     * Brightness goes out as a fraction, so progress 75 becomes 0.75, giving a range of 0.1 to 1.0
     * with the 10% floor.
     */
    private void toSetColor(int color) {
        if (mDevice == null) {
            return;
        }
        i("toSetColor, color is" + color);
        i("toSetColor, colorPickerView.getMask()" + colorPickerView.getMask());
        logStatus();
        if (!isLightOn()) {
            return;
        }
        if (isColorMode()) {
            Map par = new HashMap();
            par.put("cmd", "tuya_set_blub_color");
            par.put("color", currentColor);
            par.put("brightness", seekBar.getProgress() / 100f);
            // Recorded before submitting so the device's echo of this colour is recognised in
            // updataStatus and does not reset the controls.
            myLastColor = currentColor;
            mDevice.submit(par);
        }
    }

    /**
     * Splits a packed ARGB int into its red, green and blue bytes; 0xFF8000 gives 255, 128, 0. The
     * alpha byte takes no part in the result.
     */
    public static float[] color2hsb(int color) {
        int alpha = color >>> 24;
        int rgbR = (color >> 16) & 0xFF;
        int rgbG = (color >> 8) & 0xFF;
        int rgbB = color & 0xFF;
        return rgb2hsb(rgbR, rgbG, rgbB);
    }

    /**
     * Returns hue in degrees (0–360), saturation (0–1) and brightness (0–1); a channel outside
     * 0–255 throws AssertionError. Sorting a copy yields max and min. Example: (255, 0, 128) has
     * max 255 and min 0, so brightness and saturation are both 1; red is max with green below
     * blue, so hue = (0-128)*60/255 + 360 ≈ 329.9.
     */
    public static float[] rgb2hsb(int rgbR, int rgbG, int rgbB) {
        float hsbH = 0F;
        float hsbS = 0F;
        float hsbB = 0F;
        if (rgbR < 0 || rgbR > 255) {
            throw new java.lang.AssertionError();
        }
        if (rgbG < 0 || rgbG > 255) {
            throw new java.lang.AssertionError();
        }
        if (rgbB < 0 || rgbB > 255) {
            throw new java.lang.AssertionError();
        }
        int[] rgb = new int[]{rgbR, rgbG, rgbB};
        Arrays.sort(rgb);
        int max = rgb[2];
        int min = rgb[0];
        hsbB = max / 255.0f;
        // Black would divide by zero here, so its saturation is fixed at 0.
        if (max == 0) {
            hsbS = 0;
        } else {
            hsbS = (float) (max - min) / max;
        }
        // Greys have no hue and get 0. The red-max case is split so hue never goes negative; when
        // two channels tie for max, the first matching branch wins.
        if (max == min) {
            hsbH = 0;
        } else if (max == rgbR && rgbG >= rgbB) {
            hsbH = ((rgbG - rgbB) * 60f / (max - min)) + 0;
        } else if (max == rgbR && rgbG < rgbB) {
            hsbH = ((rgbG - rgbB) * 60f / (max - min)) + 360;
        } else if (max == rgbG) {
            hsbH = ((rgbB - rgbR) * 60f / (max - min)) + 120;
        } else if (max == rgbB) {
            hsbH = ((rgbR - rgbG) * 60f / (max - min)) + 240;
        }
        float[] result = new float[3];
        result[0] = hsbH;
        result[1] = hsbS;
        result[2] = hsbB;
        return result;
    }

    private void updataStatus() {
        DDLog.d(TAG, "updataStatus");
        logStatus();
        int state = (int) MapUtils.get(mDevice.getInfo(), "state", -1);
        if (state == 1) {
        }
        if (!isLightOn()) {
            DDLog.d(TAG, "IsOff");
        }
        changeSwitchStatus();
        DDLog.d(TAG, "IsOn");
        if (isColorMode()) {
            DDLog.d(TAG, " IsWhite");
        }
        DDLog.d(TAG, "IsColor");
        // A missing colour falls back to the literal 0xff0000ff.
        int finalColor = (int) MapUtils.get(mDevice.getInfo(), "color", 0xff0000ff);
        // A reported colour equal to the last one this screen sent is treated as its own echo, and
        // the wheel, seek bar and label stay as the user set them; any other colour resyncs all
        // three.
        if (finalColor == myLastColor) {
            isMyChangeColor = true;
        } else {
            isMyChangeColor = false;
        }
        if (!isMyChangeColor) {
            colorPickerView.setColor(finalColor);
            // The device's brightness fraction becomes whole percent, and the mask is then
            // rescaled to 0–255 from the progress the seek bar actually holds.
            int finalProgress = convertRemoteBrightProgress();
            seekBar.setProgress(finalProgress);
            int conMaxProgress = 255;
            int realProgress = seekBar.getProgress() * conMaxProgress / 100;
            colorPickerView.setMask(realProgress);
            tvSeekBarPercent.setText(seekBar.getProgress() + "%");
            changeTvPercentPath();
            currentColor = finalColor;
        }
    }

    private void logStatus() {
        DDLog.d(TAG, " 开关状态：" + isLightOn() + " 模式：" + isColorMode());
    }

    /**
     * Moves the percent label above the thumb. With a 500 px bar, 20 px padding on each side and
     * progress 50, the track is 460 px and the label's left margin becomes the bar's left margin
     * plus 230. Both casts require the two views to sit in a RelativeLayout.
     */
    private void changeTvPercentPath() {
        int w = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        int hSpace = w * seekBar.getProgress() / 100;
        RelativeLayout.LayoutParams bp = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvSeekBarPercent.getLayoutParams();
        lp.setMargins(bp.leftMargin + hSpace, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        tvSeekBarPercent.setLayoutParams(lp);
        tvSeekBarPercent.invalidate();
        tvSeekBarPercent.setVisibility(View.VISIBLE);
    }

    /**
     * Read fresh from the device info map on each call; a missing key or missing device counts as
     * off.
     */
    private boolean isLightOn() {
        if (mDevice == null) return false;
        return (boolean) MapUtils.get(mDevice.getInfo(), "isOn", false);
    }

    private boolean isColorMode() {
        if (mDevice == null) return false;
        // Only the exact mode string "colour" counts; a missing mode defaults to white.
        return ((String) MapUtils.get(mDevice.getInfo(), "mode", WHITE_MODE)).equals(COLOR_MODE);
    }

    /**
     * Turns the 0–1 fraction into whole percent, truncating, so 0.755 becomes 75. Going through
     * the decimal string avoids binary rounding: 0.29 gives 29, where a double multiply would give
     * 28.999… and truncate to 28.
     */
    private int convertRemoteBrightProgress() {
        if (mDevice == null) return 0;
        Number brightness = (Number) MapUtils.get(mDevice.getInfo(), "brightness", 0);
        int realProgress = (int) new BigDecimal(String.valueOf(brightness)).multiply(new BigDecimal(100)).setScale(0,
                BigDecimal.ROUND_DOWN).doubleValue();
        return realProgress;
    }

    /**
     * Every command reply, online event and offline event resyncs the whole screen from the device
     * info.
     */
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
