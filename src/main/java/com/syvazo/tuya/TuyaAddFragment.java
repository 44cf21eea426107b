/*
 * Screen that starts adding a Tuya Wi-Fi accessory. It reads the Plugin from its arguments and
 * picks a hint and a looping animation by product id. On Next it checks location permission, GPS
 * and the Wi-Fi connection in turn. If the current network matches the remembered one, saved
 * credentials can be reused; otherwise the user goes to TuyaEditWifiFragment. Binding runs through
 * the shared PluginActivatorManager, which answers through onBindResult: success reloads the Wi-Fi
 * plug list and opens ModifyTuyaFragment, while failure clears the remembered credentials and
 * shows an error.
 */
package com.syvazo.tuya;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syvazo.config.APIKey;
import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.common.Device;
import com.syvazo.dinnet.databinding.AddTuyaBinding;
import com.syvazo.dinsdk.DinSDKHelper;
import com.syvazo.dinsdk.ExecutorAction;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.Builder;
import com.syvazo.module.settting.ui.ModifyTuyaFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.activator.PluginActivatorManager;
import com.syvazo.module_tuya.tuya.TuyaBinder;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TuyaAddFragment extends MyBaseFragment<AddTuyaBinding> implements IPluginBindCallBack ,TuyaBinder.ActivatorCallback{


    /**
     * Set by newInstance as a plain field, not through the arguments Bundle. It is registered for
     * bind results in initData, then destroyed and cleared in onDestroyView.
     */
    private PluginActivatorManager pluginActivatorManager;

    /**
     * Read back from the arguments in initData; its source data is JSON that carries the productid
     * used for the hint, the animation and the Tuya type.
     */
    private Plugin plugin;


    public static TuyaAddFragment newInstance(Plugin plugin, PluginActivatorManager pluginActivatorManager) {
        TuyaAddFragment tuyaAddFragment = new TuyaAddFragment();
        tuyaAddFragment.pluginActivatorManager = pluginActivatorManager;
        Bundle bundle = new Bundle();
        // Stored under the key "plugin", which initData must read with the same key.
        bundle.putSerializable("plugin", plugin);
        tuyaAddFragment.setArguments(bundle);
        return tuyaAddFragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.add_tuya;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.add_tuya_title));
        mBinding.addTuyaHint.setLocalText(getResources().getString(R.string.add_tuya_hint));
        mBinding.addTuyaNext.setLocalText(getResources().getString(R.string.Next));

        mBinding.commonBarBack.setOnClickListener((View v) -> {
            removeSelf();
        });

        mBinding.addTuyaNext.setOnClickListener((View v) -> {
            toCheckWifi();
        });

    }

    @Override
    public void initData() {
        super.initData();

        // The arguments are set only in newInstance, so this fragment must be created through it.
        plugin = (Plugin) getArguments().getSerializable("plugin");

        // Default animation, replaced by the bulb animation when the product id is a color light.
        String animUrl = "json/animation_add_tuya_accessory.json";

        try {
            // On a JSONException the default hint and animation are kept.
            JSONObject jsonObject = new JSONObject(plugin.getSourceData());
            String productid = DDJSONUtil.getString(jsonObject, "productid");
            // Linear search: the first matching product id switches to the bulb hint and
            // animation, and the loop stops.
            for (int i = 0; i < APIKey.TUYA_COLOR_LIGHT_PRODUCTID.length; i++) {
                String pid = APIKey.TUYA_COLOR_LIGHT_PRODUCTID[i];
                if (pid.equals(productid)) {
                    mBinding.addTuyaHint.setLocalText(getResources().getString(R.string.add_tuya_bulb_hint));
                    animUrl = "json/animation_add_tuya_accessory_bulb.json";
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        mBinding.addTuyaIcon.setRepeatCount(-1);
        mBinding.addTuyaIcon.setAnimation(animUrl);
        // Registers this fragment so bindDevice, called later in toAddTuya, reports its outcome to
        // onBindResult.
        pluginActivatorManager.addBindCallBack(this);
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The animation is only loaded in initData; playback starts here, after the base class
        // finishes its animation.
        toStartAnim();
    }

    /**
     * Runs the checks in order; any failed check shows a prompt and returns, so the user must
     * press Next again.
     */
    private void toCheckWifi() {
        // From Marshmallow on, reading the current SSID needs location access, so the flow stops
        // until coarse location is granted.
        if (DDSystemUtil.isMarshmallow()) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogUtil.showNeedWIFILocationDialog(getMainActivity());
                return;
            }
        }
        // With GPS off, toOpenGPS is called and the flow stops here.
        if (!DDSystemUtil.isOpenGPS(getContext())) {
            toOpenGPS(0);
            return;
        }
        String wifiName = WiFiUtil.getCurrentSSID(getDelegateActivity());

        // Covers both no Wi-Fi connection and an empty SSID; OK opens the system Wi-Fi settings.
        if (!DDSystemUtil.isWiFi(getDelegateActivity()) || TextUtils.isEmpty(wifiName)) {
            AlertDialog.createBuilder(getDelegateActivity())
                    .setAutoDissmiss(true)
                    .setContent(getResources().getString(R.string.add_tuya_no_wifi))
                    .setOk(getResources().getString(R.string.add_tuya_to_setwifi))
                    .setOKListener(new AlertDialog.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {

                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

                        }
                    })
                    .setCancel(getResources().getString(R.string.cancel))
                    .preBuilder().show();
            return;
        }


        // Remembered credentials live in DBUtil under remember_wifi and remember_wifi_password;
        // showAddError deletes both.
        String rememberName = DBUtil.SGet("remember_wifi");

        // Reuse is offered only when the current SSID equals the remembered one and a password is
        // stored. In that dialog, OK opens the edit screen for another network, and the cancel
        // button, labelled Confirm, binds with the saved values.
        if (wifiName.equals(rememberName) && !TextUtils.isEmpty(DBUtil.SGet("remember_wifi_password"))) {
            String sigStr = Local.s(getResources().getString(R.string.add_tuya_has_wifi));
            String contentStr = sigStr + " " + wifiName;
            AlertDialog.createBuilder(getDelegateActivity())
                    .setContent(contentStr)
                    .setAutoDissmiss(true)
                    .setOk(getResources().getString(R.string.add_tuya_other_wifi))
                    .setOKListener(new AlertDialog.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {

                            getMainActivity().addCommonFragment(TuyaEditWifiFragment.newInstance(plugin, pluginActivatorManager));

                        }
                    })
                    .setCancel(getResources().getString(R.string.Confirm))
                    .setCancelColor(ContextCompat.getColor(getDelegateActivity(), R.color.colorLogout))
                    .setCancelListener(new AlertDialog.AlertCancelClickCallback() {
                        @Override
                        public void onClick() {

                            // The values are read again from DBUtil at click time rather than
                            // captured earlier.
                            toAddTuya(DBUtil.SGet("remember_wifi"), DBUtil.SGet("remember_wifi_password"));
                        }
                    })
                    .preBuilder()
                    .show();
        } else {
            getMainActivity().addCommonFragment(TuyaEditWifiFragment.newInstance(plugin, pluginActivatorManager));
        }


    }

    /**
     * Both values must be non-empty. Otherwise the error dialog appears, which also deletes the
     * remembered credentials. The SSID and password are set on the manager before bindDevice, and
     * the activator callback is attached right after bindDevice is called.
     */
    public void toAddTuya(final String wifiName, final String wifiPwd) {
        if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPwd)) {
            showAddError();
            return;
        }

        // The loading screen stays until onBindResult closes it in either branch.
        showLoadingFragment(1);
        pluginActivatorManager.setWifiSSID(wifiName);
        pluginActivatorManager.setWifiPassword(wifiPwd);
        pluginActivatorManager.bindDevice(plugin);
        ((TuyaBinder) pluginActivatorManager.getPluginBinder()).setActivatorCallback(this);
    }

    /**
     * Deleting the remembered credentials means the next attempt will not offer them again. The OK
     * handler is empty, so this screen stays for another try; Cancel removes all common fragments.
     */
    private void showAddError() {

        DBUtil.Delete("remember_wifi");
        DBUtil.Delete("remember_wifi_password");
        AlertDialog.createBuilder(getMainActivity())
                .setIsShowSuccessView(true)
                .setIsSuccess(false)
                .setContent(getResources().getString(R.string.add_tuya_fail))
                .setOk(getResources().getString(R.string.add_tuya_add_again))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {


                    }
                }).setCancelListener(new AlertDialog.AlertCancelClickCallback() {
            @Override
            public void onClick() {
                getDelegateActivity().removeAllCommonFragment();
            }
        })
                .setCancel(getResources().getString(R.string.cancel)).preBuilder().show();

    }


    /**
     * Returns early when the binding has no animation view; otherwise it sets alpha back to fully
     * opaque before playing.
     */
    private void toStartAnim() {
        if (mBinding.addTuyaIcon == null) {
            return;
        }
        mBinding.addTuyaIcon.setAlpha(1f);
       mBinding.addTuyaIcon.playAnimation();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the looping animation. The manager is destroyed and set to null so the teardown
        // runs only once.
        mBinding.addTuyaIcon.cancelAnimation();
        if (pluginActivatorManager != null) {
            pluginActivatorManager.destroyActivator();
            pluginActivatorManager = null;
        }
    }

    @Override
    public void onBindResult(int bindCode, String plugId) {


        // Only bindCode 1 counts as success; any other code, for example 0, closes the loading
        // screen and shows the error dialog.
        if (bindCode == 1) {

            // 刷新插件列表
            DinSDKHelper.getInstance().excute(new ExecutorAction() {
                @Override
                public Object runAction() {
                    // Runs as an executor action that reloads devices of type "WIFIPlug" and hands
                    // the list to the thenUI callback.
                    List<Device> result = DinSDK.getHomeInstance().getDeviceByType("WIFIPlug");
                    i("reload and get plug size:" + result.size());
                    return result;
                }
            }).thenUI(result -> {
                // If the source data fails to parse, jsonObject stays null and is passed to
                // DDJSONUtil.getString as it is.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(plugin.getSourceData());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String productid = DDJSONUtil.getString(jsonObject, "productid");
                // Closes the loading screen and removes this fragment before opening the edit
                // screen.
                closeLoadingFragment();
                removeSelf();
                // Opens ModifyTuyaFragment in add mode for the new plugId, with delete hidden and
                // the Tuya type taken from the product id.
                Builder builder = new Builder().setId(plugId).setType(TuyaUtils.getTuyaTypeByProductId(productid)).setAdd(true).setShowDelete(false);
                getMainActivity().addCommonFragment(ModifyTuyaFragment.newInstance(builder));
            });

        } else {
            closeLoadingFragment();
            showAddError();
        }
    }

    @Override
    public boolean onActiveInteract(DeviceBean deviceBean) {
        // Answers the TuyaBinder activator callback with the result of
        // TuyaUtils.checkIsOfficalTuya for the found device's product id.
        return TuyaUtils.checkIsOfficalTuya(deviceBean.getProductId());
    }
}
