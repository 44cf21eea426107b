/*
 * Collects a password for a chosen Wi-Fi network and hands the SSID, password and encryption value
 * to a NetworkConfigurer to send to a device. newInstance stores the SSID, encryption and flags in
 * arguments and keeps the configurer on the instance. initData closes the screen at once if no
 * device is being configured; otherwise it fills the form, restores a remembered password and
 * registers configNetworkCallback. toSave validates the fields and starts configuration, and the
 * callback then finishes the flow or shows an error. onDestroyView tears down the configurer and
 * JNI sessions and asks IPCManager to reconnect cameras.
 */
package com.syvazo.module.ipc.heartlai.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.Builder;
import com.syvazo.module.settting.ui.ModifyASKPlugsFragment;
import com.syvazo.module_heartlai.add.NetworkConfigurer;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.NumberEditText;
import com.syvazo.util.DBUtil;
import com.syvazo.util.Local;
import com.heartlai.ipc.JniClient;
import com.iget.m5.R;

public class HeartLaiWifiSettingFragment extends BaseFragment {
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.btn_save)
    LocalCustomButton commonBarLeft;
    @BindView(R.id.common_title_bar)
    RelativeLayout commonTitleBar;
    @BindView(R.id.ipc_wifi_name)
    EditText ipcWifiName;
    @BindView(R.id.ipc_wifi_password)
    NumberEditText ipcWifiPassword;
    @BindView(R.id.ipc_wifi_re_password)
    NumberEditText ipcWifiRePassword;
    @BindView(R.id.wifi_remember)
    CheckBox wifiRemember;
    private Unbinder unbinder;
    /**
     * Static, so every instance shares it; onDestroyView clears all of its pending callbacks and
     * messages.
     */
    static Handler handler = new Handler();
    @BindView(R.id.ipc_wifi_password_icon)
    ImageView ipcWifiPasswordIcon;
    @BindView(R.id.ipc_wifi_repassword_icon)
    ImageView ipcWifiRepasswordIcon;
    String wifiSSid;
    Device model;
    /**
     * Encryption value taken from the chosen list entry and forwarded unchanged to setWifiExtra.
     */
    int en;
    /**
     * Chooses the branch in finishSetting: true opens plugin editing for a new device, and false
     * refreshes and closes.
     */
    boolean isAdd;
    boolean isAutoDisconnectAp = false;
    private NetworkConfigurer networkConfigurer;

    public static HeartLaiWifiSettingFragment newInstance(String ipcPid, String ssid, int en
            , boolean isAdd, boolean isAutoDisconnectAp
            , NetworkConfigurer networkConfigurer) {
        HeartLaiWifiSettingFragment ipcSettingFragment = new HeartLaiWifiSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", ipcPid);
        bundle.putString("ssid", ssid);
        bundle.putInt("en", en);
        bundle.putBoolean("isAdd", isAdd);
        bundle.putBoolean("isAutoDisconnectAp", isAutoDisconnectAp);
        ipcSettingFragment.networkConfigurer = networkConfigurer;
        ipcSettingFragment.setArguments(bundle);
        return ipcSettingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.ipc_wifi_setting, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        commonBarTitle.setText(Local.s("Wifi Setting"));
        commonBarLeft.setLocalText(getString(R.string.save));
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        isAdd = getArguments().getBoolean("isAdd");
        isAutoDisconnectAp = getArguments().getBoolean("isAutoDisconnectAp");
        en = getArguments().getInt("en");
        wifiSSid = getArguments().getString("ssid");
        // Without a configurer or a device being configured there is nothing to send, so the screen
        // closes before any view is filled.
        model = networkConfigurer == null ? null : networkConfigurer.getCurrentConfigDevice();
        if (model == null) {
            toClose();
            return;
        }
        ipcWifiName.setText(wifiSSid);
        ipcWifiName.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ipc_wifi_set_name)));
        // The SSID comes from the list screen and cannot be edited here.
        ipcWifiName.setEnabled(false);
        ipcWifiPassword.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint)));
        ipcWifiRePassword.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint_confirm)));
        // Both password fields start masked; the eye toggles compare against exactly this flag
        // combination to decide which way to switch.
        ipcWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        wifiRemember.setChecked(true);
        wifiRemember.setText(Local.s(getResources().getString(R.string.remember_password)));
        // The remembered password is filled in only when the stored SSID equals this one; a stored
        // "Home" with "Home" chosen fills both fields, while "Office" leaves them blank.
        if (wifiSSid.equals(DBUtil.SGet("remember_wifi"))) {
            ipcWifiPassword.setText(DBUtil.SGet("remember_wifi_password"));
            ipcWifiRePassword.setText(DBUtil.SGet("remember_wifi_password"));
        }
        // Registered last, after the device check, so results arrive only for a form that has been
        // filled.
        networkConfigurer.setOnConfigNetworkCallback(configNetworkCallback);
    }

    @OnClick(R.id.btn_save)
    public void toSave() {
        // Checks run in order, and each shows a centered one-button dialog and returns: empty
        // SSID, then mismatched passwords, then an empty password.
        if ("".equals(ipcWifiName.getText().toString())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getDelegateActivity());
            builder.setMessage(Local.s("empty ssid is forbidden"));
            builder.setNegativeButton(Local.s("OK"), null);
            AlertDialog alertDialog = builder.show();
            // The message view exists only after show(), so it is looked up afterwards to center
            // its text.
            TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }
        String pwd1 = ipcWifiPassword.getText().toString();
        String pwd2 = ipcWifiRePassword.getText().toString();
        // Mismatch is checked before emptiness, so one empty field and one filled field report a
        // mismatch.
        if (!pwd1.equals(pwd2)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
            builder.setMessage(Local.s(getResources().getString(R.string.password_not_match)));
            builder.setNegativeButton(Local.s("OK"), null);
            AlertDialog alertDialog = builder.show();
            TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }
        if ("".equals(pwd1) || "".equals(pwd2)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
            builder.setMessage(Local.s("empty ssid is forbidden"));
            builder.setNegativeButton(Local.s("OK"), null);
            AlertDialog alertDialog = builder.show();
            TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }
        // The name was already rejected when empty, so this block runs on every save that passes
        // the checks above.
        if (ipcWifiName.getText().toString().length() > 0) {
            showLoadingFragment(0, "");
            // SSID, password and encryption are set on the configurer before startConfig is
            // called.
            networkConfigurer.setWifiSSID(ipcWifiName.getText().toString());
            networkConfigurer.setWifiPWD(pwd1);
            networkConfigurer.setWifiExtra(en);
            networkConfigurer.startConfig();
            // The remembered pair is saved or deleted as soon as configuration starts, before its
            // result is known; on success it is written again if the box is still checked.
            if (wifiRemember.isChecked()) {
                DBUtil.SPut("remember_wifi", ipcWifiName.getText().toString());
                DBUtil.SPut("remember_wifi_password", ipcWifiPassword.getText().toString());
            } else {
                DBUtil.Delete("remember_wifi");
                DBUtil.Delete("remember_wifi_password");
            }
        }
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops anything still posted to the shared static handler before the views are unbound.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        if (networkConfigurer != null) {
            // Ends configuration with this view, then stops the JNI connections and reconnects all
            // HeartLai cameras through IPCManager.
            networkConfigurer.destory();
        }
        JniClient.stopAll();
        IPCManager.getInstance().connectAllHeartLaiIPC();
    }


    @OnClick(R.id.ipc_wifi_password_icon)
    public void toShowNextPassword() {
        // Switches both fields and both icons together, choosing the direction from the first
        // field's current input type.
        if (ipcWifiPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ipcWifiPasswordIcon.setImageResource(R.drawable.icon_form_show);
            ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_show);
            ipcWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
            ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        } else {
            ipcWifiPasswordIcon.setImageResource(R.drawable.icon_form_hide);
            ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_hide);
            ipcWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick(R.id.ipc_wifi_repassword_icon)
    public void toShowConfirmPassword() {
        // Switches only the confirm field and its icon, based on that field's own input type.
        if (ipcWifiRePassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_show);
            ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
            ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        } else {
            ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_hide);
            ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }


    /**
     * Registered with the configurer in initData; the success and fail handlers end the loading
     * state that toSave began.
     */
    private NetworkConfigurer.OnConfigNetworkCallback configNetworkCallback = new NetworkConfigurer.OnConfigNetworkCallback() {
        @Override
        public void onConfigNetworkSuccess() {
            Log.d(TAG, "onConfigNetworkSuccess: ");
            // View reads and fragment changes are posted to the UI thread.
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (wifiRemember.isChecked()) {
                        DBUtil.SPut("remember_wifi", ipcWifiName.getText().toString());
                        DBUtil.SPut("remember_wifi_password", ipcWifiPassword.getText().toString());
                    }
                    closeLoadingFragment();
                    finishSetting();
                }
            });
        }

        @Override
        public void onConfigNetworkFail() {
            Log.d(TAG, "onConfigNetworkFail: ");
            // Closes the loading indicator and shows an error; the form stays filled for another
            // attempt.
            closeLoadingFragment();
            showErrorToast();
        }

        @Override
        public void receiveData(Object... args) {

        }
    };

    /**
     * For an existing device, refreshes the camera list, shows success and removes all common
     * fragments; for a new device, it opens ModifyASKPlugsFragment built from the configured
     * device.
     */
    private void finishSetting() {
        if (!isAdd) {
            IPCManager.getInstance().fetchIPC(null);
            showSuccess();
            getDelegateActivity().removeAllCommonFragment();
        } else {
            // Looked up again here; with no device, the flow ends with an error and all common
            // fragments are removed.
            Device model = networkConfigurer.getCurrentConfigDevice();
            if (model == null) {
                showErrorToast();
                getDelegateActivity().removeAllCommonFragment();
                return;
            }
            Builder builder = new Builder();
            builder.setId(model.getId())
                    .setAdd(true)
                    .setOffical(true)
                    .setShowDelete(false)
                    .setShowwave(false)
                    .setData(DeviceHelper.getString(model, "sourceData", "{}"));
            Plugin plugin = new Plugin(model.getId());
            // The plugin carries the device id and, below, the same source data as the builder.
            plugin.setPluginTypeName("1F");
            plugin.setSourceData(builder.getData());
            getDelegateActivity().addCommonFragment(ModifyASKPlugsFragment.newInstance(builder, plugin));
        }
    }

}
