/*
 * Wraps one Hue LightPoint as a grid item for the light list's adapter, binding icon, name, status
 * and two click targets. getModels builds one model per light and stamps each with whether
 * BridgeModule was connected at that moment. That flag and the light state read at construction
 * decide whether the item looks offline, on or off. Tapping the icon toggles the light through
 * BridgeModule and spins a loading image until the callback, and tapping the colour button opens
 * the control page for that light.
 */
package com.syvazo.module.hue;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.SmartPluginGridItemBinding;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.util.DDLog;
import com.iget.m5.R;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightState;

import java.util.ArrayList;
import java.util.List;

public class HueLightModel implements BaseBindModel<SmartPluginGridItemBinding> {
    /**
     * Source light; its identifier goes to the control page, and its state is read again at toggle
     * time.
     */
    private LightPoint lightPoint;
    /**
     * Connection state copied in when the model is built; it does not follow later changes, so the
     * list has to rebuild models to reflect a dropped bridge.
     */
    private boolean bridgeReachable;
    /**
     * Taken from the light in the constructor; getIcon and getStatusText read this field, while
     * the toggle asks lightPoint afresh.
     */
    private LightState lightState;

    public HueLightModel(boolean bridgeReachable, LightPoint lightPoint) {
        this.lightPoint = lightPoint;
        this.bridgeReachable = bridgeReachable;
        lightState = lightPoint.getLightState();
        Log.d("hue" + lightPoint.getName(), "HueLightModel:hue: " + lightState.getHue() + "/bright:" + lightState.getBrightness());
        Log.d("hue" + lightPoint.getName(), "HueLightModel:rgb: " + lightState.getColor().getRGB().r
                + "," + lightState.getColor().getRGB().g + "," + lightState.getColor().getRGB().b + "/bright:" + lightState.getColor().getBrightness());
    }

    @Override
    public int getLayoutID() {
        return R.layout.smart_plugin_grid_item;
    }

    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder holder, SmartPluginGridItemBinding smartPluginGridItemBinding) {
        DDLog.d("huehue", "convert: " + getIcon());
        smartPluginGridItemBinding.mainSectionIcon.setImageResource(getIcon());
        smartPluginGridItemBinding.mainSectionName.setText(lightPoint.getName());
        smartPluginGridItemBinding.mainSectionStatus.setLocalText(smartPluginGridItemBinding.getRoot().getResources().getString(getStatusText()));
        // The colour button stays visible but is disabled and drawn at half alpha while the bridge
        // was not connected.
        if (bridgeReachable) {
            smartPluginGridItemBinding.btnColorChange.setEnabled(true);
            smartPluginGridItemBinding.btnColorChange.setAlpha(1f);
        } else {
            smartPluginGridItemBinding.btnColorChange.setEnabled(false);
            smartPluginGridItemBinding.btnColorChange.setAlpha(0.5f);
        }
        smartPluginGridItemBinding.btnColorChange.setVisibility(View.VISIBLE);

        smartPluginGridItemBinding.btnColorChange.setFocusable(true);
        smartPluginGridItemBinding.btnColorChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseMainActivity) v.getContext()).addCommonFragment(HueLightControlFragement.newInstance(lightPoint.getIdentifier()));
            }
        });
        // The icon takes taps only when both the light and the bridge are reachable.
        smartPluginGridItemBinding.mainSectionIcon.setEnabled(lightState.isReachable() && bridgeReachable);
        smartPluginGridItemBinding.mainSectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBtnToLoading((ImageView) v);
                // Requests the opposite of the current on state, so on becomes off and off becomes
                // on; success and failure both restore the icon.
                BridgeModule.getInstance().setLightOnOrOff(!lightPoint.getLightState().isOn(), lightPoint, new BridgeModule.OnBridgeActionCallback() {
                    @Override
                    public void onSuccess() {
                        setBtnToNormal((ImageView) v);
                    }

                    @Override
                    public void onFail(ReturnCode returnCode, List<HueError> list) {
                        setBtnToNormal((ImageView) v);
                    }
                });
            }
        });
    }

    /**
     * Offline icon unless both the light and the bridge are reachable, else on or off from the
     * light state.
     */
    public int getIcon() {
        if (lightState.isReachable() && bridgeReachable) {
            if (lightState.isOn()) {
                return R.drawable.icon_main_bulb_tuya_on;
            } else {
                return R.drawable.icon_main_bulb_tuya_off;
            }
        }
        return R.drawable.icon_main_bulb_tuya_offline;
    }

    /**
     * Same decision as getIcon, returning a string resource for the status line.
     */
    public int getStatusText() {
        if (lightState.isReachable() && bridgeReachable) {
            if (lightState.isOn()) {
                return R.string.smart_plugin_on;
            } else {
                return R.string.smart_plugin_off;
            }
        }
        return R.string.tuya_plugin_offline;
    }

    /**
     * Returns null for a null list and an empty list for an empty one; isConnected is read once,
     * so every model in a batch shares the same flag.
     */
    public static List<HueLightModel> getModels(List<LightPoint> lightPoints) {
        if (lightPoints != null) {
            boolean bridgeReachable = BridgeModule.getInstance().isConnected();
            Log.d("hue", "getModels:bridgeReachable: " + bridgeReachable);
            ArrayList<HueLightModel> hueLightModels = new ArrayList<>();
            for (LightPoint lightPoint : lightPoints) {
                hueLightModels.add(new HueLightModel(bridgeReachable, lightPoint));
            }
            return hueLightModels;
        } else
            return null;
    }

    private void setBtnToLoading(ImageView imageView) {
        // Replaces the icon with a loading image that spins until setBtnToNormal puts the state
        // icon back.
        imageView.setImageResource(R.drawable.icon_main_btn_loading);
        startRotation(imageView);
    }

    private void setBtnToNormal(ImageView imageView) {
        imageView.setImageResource(getIcon());
        stopRotation(imageView);
    }

    private void startRotation(View view) {
        // Clearing first keeps a second tap from leaving an older animation running.
        view.clearAnimation();
        Animation operatingAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        view.startAnimation(operatingAnim);
    }

    private void stopRotation(View view) {
        view.clearAnimation();
    }

}
