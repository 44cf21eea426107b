/*
 * Collects the Wi-Fi name and password used to pair a plugin device, passes them to the activator
 * manager, and reacts to the bind result. On start it pre-fills the SSID from the current Wi-Fi
 * and restores a remembered password when that SSID matches the saved one, while a combined text
 * stream enables Next only when both fields are non-empty. Next stores the credentials on the
 * manager, starts binding and registers this fragment as activator callback. onBindResult saves or
 * clears the remembered credentials, then opens ModifyTuyaFragment on success or an error dialog
 * otherwise.
 */
package com.syvazo.tuya;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.common.Device;
import com.syvazo.dinnet.databinding.EditTuyaWifiBinding;
import com.syvazo.dinsdk.DinSDKHelper;
import com.syvazo.dinsdk.ExecutorAction;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.Builder;
import com.syvazo.module.settting.ui.ModifyTuyaFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.activator.PluginActivatorManager;
import com.syvazo.module_tuya.tuya.TuyaBinder;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class TuyaEditWifiFragment extends MyBaseFragment<EditTuyaWifiBinding> implements IPluginBindCallBack, TuyaBinder.ActivatorCallback {
    /**
     * Masked-password input type; toChangePassShow compares the field's current type against it to
     * decide which way to toggle.
     */
    private static final int SHOW_PASSWORD_CODE = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
    private PluginActivatorManager pluginActivatorManager;

    private Plugin plugin;

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.edit_tuya_wifi;
    }

    /**
     * The manager is assigned straight to the field, while only the plugin travels in the
     * arguments Bundle and is read back in initData.
     */
    public static TuyaEditWifiFragment newInstance(Plugin plugin, PluginActivatorManager pluginActivatorManager) {
        TuyaEditWifiFragment tuyaAddFragment = new TuyaEditWifiFragment();
        tuyaAddFragment.pluginActivatorManager = pluginActivatorManager;
        Bundle bundle = new Bundle();
        bundle.putSerializable("plugin", plugin);
        tuyaAddFragment.setArguments(bundle);
        return tuyaAddFragment;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.edit_tuya_title));
        mBinding.tuyaEditWifiHint.setLocalText(getResources().getString(R.string.tuya_edit_wifi_hint));
        mBinding.editTuyaNext.setLocalText(getResources().getString(R.string.Next));
        // The password starts masked, matching the hide icon state that toChangePassShow expects.
        mBinding.tuyaEditWifiPassword.setInputType(SHOW_PASSWORD_CODE);
        mBinding.tuyaEditWifiPassword.setHint(Local.s(getResources().getString(R.string.tuya_edit_wifi_password_hint)));
        // Checked by default; onBindResult reads this box to decide whether to save or delete the
        // stored SSID and password.
        mBinding.tuyaEditRemember.setChecked(true);
        mBinding.tuyaEditRemember.setText(Local.s(getResources().getString(R.string.remember_password)));
        mBinding.commonBarBack.setOnClickListener((e) -> removeSelf());
        mBinding.editTuyaNext.setOnClickListener(view -> {
            toCheckWifi();
        });

        //触发显示、隐藏WIFI密码
        mBinding.tuyaEditWifiPasswordIcon.setOnClickListener(view -> {
            toChangePassShow();
        });

        //点击切换WIFI
        mBinding.tuyaEditWifiSsid.setOnClickListener(v -> {
            toChangeWifi();
        });
    }

    @Override
    public void initData() {
        super.initData();
        initSSid();

        Observable<CharSequence> observableSsid = RxTextView.textChanges(mBinding.tuyaEditWifiSsid);
        Observable<CharSequence> observablePassword = RxTextView.textChanges(mBinding.tuyaEditWifiPassword);

        // textChanges emits each field's current text on subscribe, so the button state is set at
        // once; e.g. an SSID "Home" with an empty password gives false, so Next is disabled at
        // half alpha.
        Observable.combineLatest(observableSsid, observablePassword, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence ssid, CharSequence password) {
                return !TextUtils.isEmpty(ssid.toString()) && !TextUtils.isEmpty(password.toString());
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    mBinding.editTuyaNext.setAlpha(1);
                } else {
                    mBinding.editTuyaNext.setAlpha(0.5f);
                }
                // Besides the alpha change, the button is actually enabled or disabled so an empty
                // field cannot start a bind.
                RxView.enabled(mBinding.editTuyaNext).call(aBoolean);
            }
        });
        // The plugin must be loaded here before toAddTuya runs, since bindDevice receives it.
        plugin = (Plugin) getArguments().getSerializable("plugin");

        // Registers for bind results; onDestroyView removes this registration and drops the
        // manager reference.
        pluginActivatorManager.addBindCallBack(this);
    }

    /**
     * Called from initData and onResume, so coming back from Wi-Fi settings refreshes the SSID;
     * the saved password is restored only when the current SSID equals the saved one, otherwise
     * the field is cleared.
     */
    private void initSSid() {
        String wifi = WiFiUtil.getCurrentSSID(getDelegateActivity());
        mBinding.tuyaEditWifiSsid.setText(wifi);
        if (wifi.equals( DBUtil.SGet("remember_wifi"))) {
            mBinding.tuyaEditWifiPassword.setText(DBUtil.SGet("remember_wifi_password"));
        } else {
            mBinding.tuyaEditWifiPassword.setText("");
        }
    }


    /**
     * If the field holds the masked type it switches to plain TYPE_CLASS_TEXT with the show icon,
     * otherwise back to masked with the hide icon.
     */
    public void toChangePassShow() {
        if (mBinding.tuyaEditWifiPassword.getInputType() == SHOW_PASSWORD_CODE) {
            mBinding.tuyaEditWifiPasswordIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.tuyaEditWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            mBinding.tuyaEditWifiPasswordIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.tuyaEditWifiPassword.setInputType(SHOW_PASSWORD_CODE);
        }
        // Moves the cursor to the end of the text after the input type change.
        mBinding.tuyaEditWifiPassword.setSelection(mBinding.tuyaEditWifiPassword.getText().length());
    }

    /**
     * 跳到WIFI设置页面
     */
    public void toChangeWifi() {
        // Leaves the app for system settings; the new network shows up through onResume calling
        // initSSid.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onResume() {
        super.onResume();
        initSSid();
    }

    private void toCheckWifi() {
        toAddTuya(mBinding.tuyaEditWifiSsid.getText().toString(), mBinding.tuyaEditWifiPassword.getText().toString());
    }



    /**
     * Shows loading, stores the credentials on the manager before bindDevice is called, then casts
     * the manager's binder to TuyaBinder, which throws ClassCastException if it is another binder
     * type.
     */
    public void toAddTuya(String ssid, String password) {
        showLoadingFragment(1);
        pluginActivatorManager.setWifiSSID(ssid);
        pluginActivatorManager.setWifiPassword(password);
        pluginActivatorManager.bindDevice(plugin);
        ((TuyaBinder) pluginActivatorManager.getPluginBinder()).setActivatorCallback(this);
    }

    /**
     * Clears the remembered credentials even when onBindResult has just saved them. OK removes
     * only this fragment so the user can try again; Cancel removes all common fragments.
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
                        removeSelf();
                    }
                })
                .setCancelListener(new AlertDialog.AlertCancelClickCallback() {
                    @Override
                    public void onClick() {
                        getDelegateActivity().removeAllCommonFragment();
                    }
                })
                .setCancel(getResources().getString(R.string.cancel))
                .preBuilder()
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null check keeps a second call from failing once the reference has been dropped.
        if (pluginActivatorManager != null) {
            pluginActivatorManager.removeBindCallBack(this);
            pluginActivatorManager = null;
        }

    }

    /**
     * Remembered credentials are saved or deleted first, whatever the outcome; only code 1 counts
     * as success, any other code closes loading and shows the error dialog.
     */
    @Override
    public void onBindResult(int code, String id) {

        if(mBinding.tuyaEditRemember.isChecked()){
            DBUtil.SPut("remember_wifi",mBinding.tuyaEditWifiSsid.getText().toString());
            DBUtil.SPut("remember_wifi_password",mBinding.tuyaEditWifiPassword.getText().toString());
        }else{
            DBUtil.Delete("remember_wifi");
            DBUtil.Delete("remember_wifi_password");
        }

        if (code == 1) {

            // runAction runs on the SDK executor, and the thenUI block that follows runs on the UI
            // thread after it returns.
            DinSDKHelper.getInstance().excute(new ExecutorAction() {
                @Override
                public Object runAction() {

                    List<Device> plug = DinSDK.getHomeInstance().getDeviceByType("WIFIPlug");
                    DDLog.i(TAG,"reload and get plug size:"+plug.size());
                    return plug;
                }
            }).thenUI((Object result) -> {
                JSONObject sourceData = null;
                try {
                    // If the plugin's source data is not valid JSON the exception is printed and
                    // sourceData stays null.
                    sourceData = new JSONObject(plugin.getSourceData());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The productid picks the fragment type through getTuyaTypeByProductId, which
                // falls back to "smart_plugin" for unknown ids.
                String productId = DDJSONUtil.getString(sourceData, "productid");
                // Loading is closed and this fragment removed before the edit screen is added, so
                // this fragment is removed before ModifyTuyaFragment is added.
                closeLoadingFragment();
                removeSelf();
                // The id from the bind result opens the edit screen in add mode with the delete
                // option hidden.
                Builder builder = new Builder()
                        .setId(id)
                        .setType(TuyaUtils.getTuyaTypeByProductId(productId))
                        .setAdd(true)
                        .setShowDelete(false);
                getMainActivity().addCommonFragment(ModifyTuyaFragment.newInstance(builder));
            });
        } else {
            closeLoadingFragment();
            showAddError();
        }
    }

    @Override
    public boolean onActiveInteract(DeviceBean deviceBean) {
        // Answers the activator with whether the found device's product id appears in either
        // product id list in APIKey.
        return TuyaUtils.checkIsOfficalTuya(deviceBean.getProductId());
    }
}
