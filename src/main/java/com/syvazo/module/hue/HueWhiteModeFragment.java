/*
 * Shows one Hue light's on/off switch and a brightness slider, and sends changes through the
 * BridgeModule singleton. The light is looked up by the identifier from the arguments in onResume
 * and again whenever the page becomes visible. That cached LightPoint is shared by the switch
 * handler, the brightness sends and the status refresh. Moving the slider only redraws the percent
 * label; the brightness is sent on release, paired with currentColor. A switch tap requests the
 * opposite of the cached on state, and the cache is flipped only after the bridge reports success.
 */
package com.syvazo.module.hue;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.syvazo.dinnet.databinding.TuyaWhiteModeSettingLayoutBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.util.DDLog;
import com.iget.m5.R;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;

import java.util.List;

public class HueWhiteModeFragment extends MyBaseFragment<TuyaWhiteModeSettingLayoutBinding> {
    /**
     * Lowest brightness the slider allows; with BRIGHT_MAX as the slider maximum, 23 is shown as 9
     * percent.
     */
    private static final int BRIGHT_MIN = 23;
    private static final int BRIGHT_MAX = 254;
    /**
     * Stays -1 in this class and is passed as the color argument on every setLightColor call.
     */
    private int currentColor = -1;

    private String lightIdentifier;

    /**
     * Null until onResume or a visible setUserVisibleHint loads it, so the handlers that read it
     * depend on that order.
     */
    private LightPoint lightPoint;

    public static HueWhiteModeFragment newInstance(String lightIdentifier) {

        Bundle args = new Bundle();
        args.putString("lightIdentifier", lightIdentifier);
        HueWhiteModeFragment fragment = new HueWhiteModeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.tuya_white_mode_setting_layout;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        // The slider value is the raw brightness sent to the light, up to 254, not a percentage.
        mBinding.seekBar.setMax(BRIGHT_MAX);
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DDLog.d(TAG, "onProgressChanged");
                // Values under the floor snap back to 23; setProgress re-enters this listener with
                // 23, and the label is fixed at 23 / 254 * 100 = 9.05, truncated to 9%.
                if (progress < BRIGHT_MIN) {
                    mBinding.seekBar.setProgress(BRIGHT_MIN);
                    mBinding.tvSeekBarPercent.setText(9 + "%");
                } else
                    mBinding.tvSeekBarPercent.setText((int) (progress * 1.0 / (BRIGHT_MAX) * 100) + "%");
                changeTvPercentPath();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                DDLog.d(TAG, "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DDLog.d(TAG, "onStopTrackingTouch");
                // Dragging only updated the label; the new brightness is sent when the finger
                // lifts.
                toSetColor(currentColor);
            }
        });

        mBinding.seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Also sends on ACTION_UP; returning false leaves the event to the SeekBar's
                // normal handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toSetColor(currentColor);
                }
                return false;
            }
        });

        // Deferred until after layout, when the slider height used by changeTvPercentPath is
        // known; before layout getHeight returns 0.
        mBinding.seekBar.post(new Runnable() {
            @Override
            public void run() {
                changeTvPercentPath();
            }
        });

        mBinding.btnTuyaSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Dims the button while pressed as touch feedback; CANCEL and UP restore
                        // full opacity.
                        mBinding.btnTuyaSwitch.setAlpha(0.7f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mBinding.btnTuyaSwitch.setAlpha(1f);
                        break;
                    case MotionEvent.ACTION_UP:
                        mBinding.btnTuyaSwitch.setAlpha(1f);
                        // Requests the opposite of the cached on state; the view refresh is
                        // wrapped in runOnUiThread so it runs on the main thread whatever thread
                        // the callback uses.
                        BridgeModule.getInstance().setLightOnOrOff(
                                !lightPoint.getLightState().isOn(), lightPoint, new BridgeModule.OnBridgeActionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // The cache is flipped only after success, so
                                        // changeSwitchStatus shows the confirmed state; a failure
                                        // leaves both cache and UI unchanged.
                                        lightPoint.getLightState().setOn(!lightPoint.getLightState().isOn());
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
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The key must match the one written in newInstance.
        lightIdentifier = getArguments().getString("lightIdentifier");
        BridgeModule.getInstance().init(getContext());
        DDLog.d(TAG, "initData: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume so the page works on the bridge's current LightPoint object.
        lightPoint = BridgeModule.getInstance().getLightByIdentifier(lightIdentifier);
        DDLog.d(TAG, "onResume: ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DDLog.d(TAG, "setUserVisibleHint: ");

        // isInit guards against views that are not yet bound; when shown, the slider, label and
        // switch are filled from the light's stored brightness and on state, e.g. brightness 127
        // shows 50%.
        if (isInit && isVisibleToUser) {
            lightPoint = BridgeModule.getInstance().getLightByIdentifier(lightIdentifier);

            mBinding.seekBar.setProgress(lightPoint.getLightState().getBrightness());
            mBinding.tvSeekBarPercent.setText((int) (((mBinding.seekBar.getProgress()) * 1.0 / (BRIGHT_MAX) * 100)) + "%");
            changeSwitchStatus();
            // If the stored brightness was below 23, the listener has already snapped the slider
            // to 23, so 23 is what gets sent.
            toSetColor(currentColor);
        }
    }

    private void toSetColor(int currentColor) {
        // Brightness is the slider's raw value, not the percent shown.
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

    //调整提示亮度的百分比的位置
    private void changeTvPercentPath() {
        // Track length is taken as height minus left and right padding, scaled by progress / 254;
        // multiplying before dividing keeps integer precision, e.g. height 500 with padding 20
        // each at progress 127 gives 460 * 127 / 254 = 230.
        int topMargin = (mBinding.seekBar.getHeight() - mBinding.seekBar.getPaddingLeft() - mBinding.seekBar.getPaddingRight()) * mBinding.seekBar.getProgress() / BRIGHT_MAX;
        RelativeLayout.LayoutParams seekBarRp = (RelativeLayout.LayoutParams) mBinding.seekBar.getLayoutParams();

        RelativeLayout.LayoutParams iconUp = (RelativeLayout.LayoutParams) mBinding.imgUp.getLayoutParams();

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mBinding.tvSeekBarPercent.getLayoutParams();
        // The label's top margin is the slider height minus that offset, shifted by the slider and
        // up-icon margins and the icon height, and raised by the label's own height, so higher
        // progress moves the label up.
        rlp.setMargins(rlp.leftMargin, mBinding.seekBar.getHeight() - topMargin + seekBarRp.topMargin + iconUp.topMargin
                        + mBinding.imgUp.getHeight() - mBinding.tvSeekBarPercent.getHeight()
                , rlp.rightMargin, rlp.bottomMargin);
        mBinding.tvSeekBarPercent.setLayoutParams(rlp);
        mBinding.tvSeekBarPercent.invalidate();
        mBinding.tvSeekBarPercent.setVisibility(View.VISIBLE);
    }

    public void changeSwitchStatus() {
        // Reads the cached LightPoint, so it shows whatever the last lookup or successful toggle
        // left there.
        boolean isOn = lightPoint.getLightState().isOn();

        if (isOn) {
            mBinding.textBtnSwitch.setLocalText(getResources().getString(R.string.smart_plugin_on));
            mBinding.imgBtnLeft.setImageResource(R.drawable.icon_plugin_setting_bulb_tuya_on);
            mBinding.btnTuyaSwitch.setBackground(getResources().getDrawable(R.drawable.tuya_btn_rectangle));
            mBinding.seekBar.setEnabled(true);
            mBinding.seekBar.setAlpha(1f);
            mBinding.tvSeekBarPercent.setAlpha(1f);

        } else {
            mBinding.textBtnSwitch.setLocalText(getResources().getString(R.string.smart_plugin_off));
            mBinding.imgBtnLeft.setImageResource(R.drawable.icon_plugin_setting_bulb_tuya_off);
            mBinding.btnTuyaSwitch.setBackground(getResources().getDrawable(R.drawable.tuya_btn_rectangle_off));
            // With the light off the slider is disabled and dimmed to half opacity, along with the
            // label.
            mBinding.seekBar.setEnabled(false);
            mBinding.seekBar.setAlpha(0.5f);
            mBinding.tvSeekBarPercent.setAlpha(0.5f);
        }
    }
}
