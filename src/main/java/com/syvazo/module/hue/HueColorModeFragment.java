/*
 * Shows one Hue light's on/off switch, color wheel and brightness bar, and sends changes to the
 * bridge through BridgeModule. refreshData looks the light up in BridgeModule by the identifier
 * from the arguments and copies its brightness, color and on state into the views; it runs from
 * initData and again on each onResume. The wheel's callback only records the picked color in
 * currentColor. That color and the bar's progress are sent together by toSetColor when a finger
 * lifts from the wheel or leaves the bar. The switch asks for the inverse of the cached on state,
 * and updates the cached state and the views only after the bridge reports success.
 */
package com.syvazo.module.hue;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.syvazo.dinnet.databinding.TuyaColorModeSettingLayoutBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.ui.ColorWheelView;
import com.syvazo.util.DDLog;
import com.iget.m5.R;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;
import com.philips.lighting.hue.sdk.wrapper.utilities.HueColor;

import java.util.List;

public class HueColorModeFragment extends MyBaseFragment<TuyaColorModeSettingLayoutBinding> {

    /**
     * Light from the BridgeModule lookup, replaced on each refreshData; while it is null the
     * switch does nothing on release.
     */
    private LightPoint lightPoint;
    private String lightIdentifier;
    /**
     * Bar range: progress runs 0 to 254, and values under 23 snap back to 23, so the lowest label
     * shown is 9%.
     */
    private static final int BRIGHT_MIN = 23;
    private static final int BRIGHT_MAX = 254;

    /**
     * Last color reported by the wheel, sent on each finger lift from the wheel or the bar.
     */
    private int currentColor;

    /**
     * The identifier travels in the arguments and is read back in initData.
     */
    public static HueColorModeFragment newInstance(String lightIdentifier) {

        Bundle args = new Bundle();
        args.putString("lightIdentifier", lightIdentifier);
        HueColorModeFragment fragment = new HueColorModeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.tuya_color_mode_setting_layout;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Only the upper bound is set here; the lower bound is enforced in onProgressChanged.
        mBinding.seekBar.setMax(BRIGHT_MAX);
        mBinding.btnTuyaSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Dimmed while pressed; ACTION_UP and ACTION_CANCEL restore full alpha.
                        mBinding.btnTuyaSwitch.setAlpha(0.7f);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (lightPoint == null) {
                            mBinding.btnTuyaSwitch.setAlpha(1f);
                            return false;
                        }
                        mBinding.btnTuyaSwitch.setAlpha(1f);

                        // Asks for the opposite of the cached state. The cached state is set to
                        // the requested state only in onSuccess, so the UI follows the bridge's confirmation.
                        final boolean targetOn = !lightPoint.getLightState().isOn();
                        BridgeModule.getInstance().setLightOnOrOff(targetOn, lightPoint, new BridgeModule.OnBridgeActionCallback() {
                            @Override
                            public void onSuccess() {

                                lightPoint.getLightState().setOn(targetOn);

                                // Posting keeps the view changes on the UI thread, whichever
                                // thread delivers onSuccess.
                                getDelegateActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        changeSwitchStatus();

                                    }
                                });
                            }

                            @Override
                            public void onFail(ReturnCode returnCode, List<HueError> errorList) {

                            }
                        });

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mBinding.btnTuyaSwitch.setAlpha(1f);
                        break;
                }
                // Returning false leaves the event to the button's own handling.
                return false;
            }
        });
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DDLog.d(TAG, "点击了seekBar, progress is " + progress);
                // Clamp, e.g. dragging to 10 resets progress to 23; setProgress calls this
                // listener again with 23, and the label reads 9% because 23/254*100 truncates to
                // 9.
                if (progress < BRIGHT_MIN) {
                    seekBar.setProgress(BRIGHT_MIN);
                    mBinding.tvSeekBarPercent.setText("9%");
                } else {
                    // Truncated percentage: progress 127 gives 50%, 254 gives 100%.
                    mBinding.tvSeekBarPercent.setText((int) (progress * 1.0 / (BRIGHT_MAX * 1.0) * 100) + "%");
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
                // The wheel's mask takes the new progress first, then currentColor and that
                // progress go out in one bridge call.
                mBinding.colorPickerView.setMask(seekBar.getProgress());
                toSetColor(currentColor);
            }
        });
        // Posted so the label is placed after the bar is laid out; before layout getWidth returns
        // 0 and the label would sit at the bar's left edge.
        mBinding.seekBar.post(new Runnable() {
            @Override
            public void run() {
                changeTvPercentPath();
            }
        });
        mBinding.colorPickerView.setCallBack(new ColorWheelView.ICallBack() {
            @Override
            public void onChange(int color, boolean isFromUser) {
                DDLog.d(TAG, "colorPickerView--> onChange: color:" + color);
                // Only records the color; nothing is sent until the finger lifts from the wheel.
                currentColor = color;


            }
        });
        mBinding.colorPickerView.setPreviewInvisibleWhiteNoTouch(true);
        mBinding.colorPickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Sending on lift only means a drag across the wheel produces one bridge
                    // request, not one per move.
                    case MotionEvent.ACTION_UP:
                        mBinding.colorPickerView.setMask(mBinding.seekBar.getProgress());
                        toSetColor(currentColor);
                        break;
                }
                return false;
            }
        });

        mBinding.colorPickerView.setEnabled(true);
    }

    @Override
    public void initData() {
        super.initData();

        // Must be set before refreshData, which looks the light up by this identifier.
        lightIdentifier = getArguments().getString("lightIdentifier");
        // The bridge is initialised before the first lookup.
        BridgeModule.getInstance().init(getContext());
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");

        return super.onCreateView(inflater, container, savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the light from BridgeModule each time the page resumes, so the views follow the
        // latest cached state.
        refreshData();
        DDLog.d(TAG, "onResume: " + currentColor);


    }


    private void refreshData() {
        lightPoint = BridgeModule.getInstance().getLightByIdentifier(lightIdentifier);
        Log.d(TAG, "refreshData:lightIdentifier: " + lightIdentifier);

        Log.d(TAG, "refreshData: " + (lightPoint == null ? "null" : "not null"));

        if (lightPoint != null) {

            // setProgress fires onProgressChanged, so a brightness under 23 is raised to 23 on the
            // bar and the label is repositioned.
            mBinding.seekBar.setProgress(lightPoint.getLightState().getBrightness());


            HueColor.RGB rgb = lightPoint.getLightState().getColor().getRGB();

            // Packs the light's red, green and blue components into an int color with full alpha.
            int rgb1 = Color.rgb(rgb.r, rgb.g, rgb.b);
            mBinding.colorPickerView.setColor(rgb1);
            mBinding.colorPickerView.setMask(mBinding.seekBar.getProgress());
            // Read back from the wheel rather than taken from rgb1, so currentColor holds the
            // value the wheel actually settled on.
            currentColor = mBinding.colorPickerView.getColor();
            mBinding.tvSeekBarPercent.setText((int) (mBinding.seekBar.getProgress() * 1.0 / (BRIGHT_MAX * 1.0) * 100) + "%");
            changeSwitchStatus();
        }
    }

    private void toSetColor(int currentColor) {

        // The bar's progress, 23 to 254, is sent as the brightness without scaling.
        float brightNess = mBinding.seekBar.getProgress();

        BridgeModule.getInstance().setLightColor(currentColor, brightNess, lightPoint, new BridgeModule.OnBridgeActionCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(ReturnCode returnCode, List<HueError> errorList) {

            }
        });
    }


    private void changeTvPercentPath() {
        // Label offset is the track width times progress over 254, multiplied before dividing to
        // keep integer precision; e.g. a 508 px track at progress 127 gives 254 px, added to the
        // bar's own left margin.
        int leftMargin = (mBinding.seekBar.getWidth() - mBinding.seekBar.getPaddingLeft() - mBinding.seekBar.getPaddingRight()) * mBinding.seekBar.getProgress() / BRIGHT_MAX;
        RelativeLayout.LayoutParams mLayoutParams1 = (RelativeLayout.LayoutParams) mBinding.seekBar.getLayoutParams();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBinding.tvSeekBarPercent.getLayoutParams();
        lp.setMargins(mLayoutParams1.leftMargin + leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        mBinding.tvSeekBarPercent.setLayoutParams(lp);
        mBinding.tvSeekBarPercent.invalidate();
        mBinding.tvSeekBarPercent.setVisibility(View.VISIBLE);
    }

    /**
     * Requires lightPoint to be non-null; sets the switch look from the cached on state and
     * enables and dims the bar and wheel to match.
     */
    public void changeSwitchStatus() {

        if (lightPoint.getLightState().isOn()) {
            mBinding.textBtnSwitch.setLocalText(getResources().getString(R.string.smart_plugin_on));
            mBinding.imgBtnLeft.setImageResource(R.drawable.icon_plugin_setting_bulb_tuya_on);
            mBinding.btnTuyaSwitch.setBackground(getResources().getDrawable(R.drawable.tuya_btn_rectangle));
            //亮度以及色彩可用
            mBinding.colorPickerView.setEnabled(true);
            mBinding.seekBar.setEnabled(true);

            mBinding.colorPickerView.setAlpha(1f);
            mBinding.tvSeekBarPercent.setAlpha(1f);
            mBinding.seekBar.setAlpha(1f);
        } else {
            mBinding.textBtnSwitch.setLocalText(getResources().getString(R.string.smart_plugin_off));
            mBinding.imgBtnLeft.setImageResource(R.drawable.icon_plugin_setting_bulb_tuya_off);
            mBinding.btnTuyaSwitch.setBackground(getResources().getDrawable(R.drawable.tuya_btn_rectangle_off));
            //亮度以及色彩不可用
            mBinding.seekBar.setEnabled(false);
            mBinding.colorPickerView.setEnabled(false);

            mBinding.colorPickerView.setAlpha(0.5f);
            mBinding.tvSeekBarPercent.setAlpha(0.5f);
            mBinding.seekBar.setAlpha(0.5f);
        }

        // The offline overlay depends only on reachability, whatever the on or off state.
        if (lightPoint.getLightState().isReachable() == false) {
            mBinding.layoutOffline.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutOffline.setVisibility(View.GONE);
        }
    }


}
