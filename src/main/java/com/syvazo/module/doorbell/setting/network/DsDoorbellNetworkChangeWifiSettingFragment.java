/*
 * Shows a form for entering a new Wi-Fi name and password for a doorbell and hands them to the
 * doorbell network binder. initData looks up that binder from the plugin activator, registers this
 * fragment as its bind callback and pre-fills the password when the SSID matches a remembered one.
 * toSave checks the form, starts a loading view with a timeout, and sets SSID and password on the
 * binder before calling bindDevice. The outcome returns through onBindResult, or onTimeout if none
 * arrives, and the page then navigates back or opens a retry dialog. The callback is removed in
 * onDestroyView.
 */
package com.syvazo.module.doorbell.setting.network;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dinnet.databinding.IpcWifiSettingBinding;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.doorbell.setting.DsDoorbellAdvanceSettingFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module_dscam.doorbell.DsDoorbellNetworkManager;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

/**
 * Implements the bind callback to receive connection results and the loading callback to learn
 * when the loading view times out.
 */
public class DsDoorbellNetworkChangeWifiSettingFragment extends MyBaseFragment<IpcWifiSettingBinding> implements IPluginBindCallBack, BaseMainActivity.ILoadingCallBack {
    /**
     * Held so showErrorConnectDialog can skip opening a second dialog while one is visible, and so
     * the button listeners can dismiss it.
     */
    private AlertDialogV2 errorDialog;
    /**
     * SSID passed in through newInstance; compared against the remembered SSID to decide whether
     * to pre-fill the passwords.
     */
    String wifiSSid;
    String id;
    /**
     * Stays null if initData finds a binder of another type; toSave and onDestroyView both check
     * for that.
     */
    private DsDoorbellNetworkManager mBinder;

    /**
     * The "ssid" and "deviceID" keys must match the ones initData reads back from the arguments.
     */
    public static DsDoorbellNetworkChangeWifiSettingFragment newInstance(String ssid, String id) {
        DsDoorbellNetworkChangeWifiSettingFragment f = new DsDoorbellNetworkChangeWifiSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ssid", ssid);
        bundle.putString("deviceID", id);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.ipc_wifi_setting;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mBinding.commonBarTitle.setText(Local.s("Wifi Setting"));
        mBinding.btnSave.setLocalText(getString(R.string.Confirm));
        mBinding.commonBarBack.setOnClickListener((v) -> {
            toClose();
        });
        mBinding.btnSave.setOnClickListener((v) -> {
            toSave();
        });

        mBinding.ipcWifiPasswordIcon.setOnClickListener((v) -> {
            toShowNextPassword();
        });
        mBinding.ipcWifiRepasswordIcon.setOnClickListener((v) -> {
            toShowConfirmPassword();
        });

    }

    @Override
    public void initData() {
        super.initData();
        BasePluginBinder binder = DinSDK.getPluginActivtor().getPluginBinder();
        if (!(binder instanceof DsDoorbellNetworkManager)) {
            DDLog.e(TAG, "Error DsDoorbellNetworkManager binder.");
            showErrorToast();
            return;
        }
        mBinder = (DsDoorbellNetworkManager) binder;
        // Paired with removeBindCallBack in onDestroyView.
        mBinder.addBindCallBack(this);

        wifiSSid = getArguments().getString("ssid");
        id = getArguments().getString("deviceID");
        mBinding.ipcWifiName.setText(wifiSSid);
        mBinding.ipcWifiName.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ipc_wifi_set_name)));
        mBinding.ipcWifiPassword.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint)));
        mBinding.ipcWifiRePassword.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint_confirm)));
        // Masked password type; both toggle methods compare against this exact combined value to
        // decide which way to switch.
        mBinding.ipcWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        // Remember starts checked on every open, so saving stores the password unless the user
        // clears it.
        mBinding.wifiRemember.setChecked(true);
        mBinding.wifiRemember.setText(Local.s(getResources().getString(R.string.remember_password)));
        // Pre-fills both password fields only when the stored SSID equals the one passed in, e.g.
        // stored "Home" and passed "Home" fills them, while passed "Office" leaves them blank.
        if (wifiSSid.equals(DBUtil.SGet("remember_wifi"))) {
            mBinding.ipcWifiPassword.setText(DBUtil.SGet("remember_wifi_password"));
            mBinding.ipcWifiRePassword.setText(DBUtil.SGet("remember_wifi_password"));
        }

        // Tapping the right-hand drawable of the SSID field closes this page
        mBinding.ipcWifiName.setOnTouchListener((v, event) -> {
            // Acts only on finger lift; returning false otherwise lets normal text editing handle
            // the touch.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables is the right drawable; with a right edge of 1000
                // and a drawable 60 wide, taps at x of 940 or more close the page.
                if (event.getRawX() >= (mBinding.ipcWifiName.getRight() - mBinding.ipcWifiName.getCompoundDrawables()[2].getBounds()
                        .width())) {
                    removeSelf();
                    return true;
                }
            }
            return false;
        });

    }

    /**
     * Checks run in order: binder, empty SSID, password mismatch, empty password. The first
     * failing check shows a dialog and returns without contacting the binder.
     */
    public void toSave() {
        if (mBinder == null) {
            showErrorToast();
            return;
        }
        if ("".equals(mBinding.ipcWifiName.getText().toString())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getDelegateActivity());
            builder.setMessage(Local.s("empty ssid is forbidden"));
            builder.setNegativeButton(Local.s("OK"), null);
            AlertDialog alertDialog = builder.show();
            TextView messageText = alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }

        String password = mBinding.ipcWifiPassword.getText().toString();
        String confirmPassword = mBinding.ipcWifiRePassword.getText().toString();
        // Equality is checked before emptiness, so "abc" against "abd" stops here, while two empty
        // fields pass on to the next check.
        if (!password.equals(confirmPassword)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
            builder.setMessage(Local.s(getResources().getString(R.string.password_not_match)));
            builder.setNegativeButton(Local.s("OK"), null);
            AlertDialog alertDialog = builder.show();
            TextView messageText = alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;

        }

        // At this point both fields are equal, so this fails only when the password is empty,
        // which leads to the dialog in the else branch.
        if (!"".equals(password) && !"".equals(confirmPassword)) {
            String ssid = mBinding.ipcWifiName.getText().toString();
            if (ssid.length() > 0) {
                // Passing this as the callback makes onTimeout run if no bind result arrives in
                // time.
                showTimeOutLoadinFramgmentWithCallBack(this);
                // SSID and password are set on the binder before bindDevice(null) starts the
                // attempt.
                mBinder.setSsid(mBinding.ipcWifiName.getText().toString());
                mBinder.setSsidPassword(password);
                mBinder.bindDevice(null);

                // The remember choice is stored before the result is known; the reconnect button
                // in the error dialog reads the form, not these stored keys.
                if (mBinding.wifiRemember.isChecked()) {
                    DBUtil.SPut("remember_wifi", mBinding.ipcWifiName.getText().toString());
                    DBUtil.SPut("remember_wifi_password", mBinding.ipcWifiPassword.getText().toString());
                } else {
                    // Clearing remember deletes both keys, so the next open of this page shows
                    // empty password fields.
                    DBUtil.Delete("remember_wifi");
                    DBUtil.Delete("remember_wifi_password");
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
            builder.setMessage(Local.s("empty ssid is forbidden"));
            builder.setNegativeButton(Local.s("OK"), null);
            AlertDialog alertDialog = builder.show();
            TextView messageText = alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
        }
    }

    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinder != null) {
            mBinder.removeBindCallBack(this);
        }
    }

    /**
     * Decides by the first field's type but switches both fields and both icons together.
     */
    public void toShowNextPassword() {
        if (mBinding.ipcWifiPassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            mBinding.ipcWifiPasswordIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.ipcWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            mBinding.ipcWifiPasswordIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.ipcWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Switches only the confirm field, so the two fields can end up in different states; the other
     * toggle then decides by the first field alone.
     */
    public void toShowConfirmPassword() {
        if (mBinding.ipcWifiRePassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void onBindResult(int i, String s) {
        if (i == 1) {
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stores the remembered pair again on success when the box is still checked.
                    if (mBinding.wifiRemember.isChecked()) {
                        DBUtil.SPut("remember_wifi", mBinding.ipcWifiName.getText().toString());
                        DBUtil.SPut("remember_wifi_password", mBinding.ipcWifiPassword.getText().toString());
                    }

                    closeLoadingFragmentWithCallBack();
                    removeSelf();
                    // Unwinds the back stack to the advanced settings page.
                    getDelegateActivity().removeToFragment(DsDoorbellAdvanceSettingFragment.class.getName());
                }
            });

        } else if (i == -70) {

            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.tiggle_has_plug));
            // Returns to the BLE scan page so a different device can be chosen.
            getDelegateActivity().removeToFragment(DsDoorbellNetworkBleScanFragment.class.getName());

        } else if (i == -73) {

            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.add_ipc_limit_error));
            getDelegateActivity().removeToFragment(DsDoorbellNetworkBleScanFragment.class.getName());

        } else {

            closeLoadingFragmentWithCallBack();
            showErrorConnectDialog(i);

        }
    }

    /**
     * Opens a dialog with three choices: retry with the current form, go back to the Wi-Fi list,
     * or cancel back to advanced settings.
     */
    private void showErrorConnectDialog(int i) {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }

        // The message comes from DsCamUtils by code; onTimeout passes -999.
        String msg = Local.s(DsCamUtils.getConfigErrorMsgByCode(i));

        errorDialog = AlertDialogV2.createBuilder(getActivity())
                .setContent(msg)
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))
                .setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // Retrying sends the SSID and password currently in the form again, not
                        // the remembered ones.
                        showTimeOutLoadinFramgmentWithCallBack(DsDoorbellNetworkChangeWifiSettingFragment.this);
                        mBinder.setSsid(mBinding.ipcWifiName.getText().toString());
                        mBinder.setSsidPassword(mBinding.ipcWifiPassword.getText().toString());
                        mBinder.bindDevice(null);
                    }

                })
                .setCanCancel(true)
                .setCancel(getString(R.string.Cancel))
                .setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // Dismissed before navigating to the Wi-Fi list so the dialog does not
                        // remain over the new page.
                        errorDialog.dismiss();
                        getDelegateActivity().removeToFragment(DsDoorbellNetworkChangeWifiListFragment.class.getName());
                    }
                })
                .preBuilder();
        errorDialog.setCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel leaves this page and unwinds to advanced settings instead of just
                        // closing the dialog.
                        errorDialog.dismiss();
                        removeSelf();
                        getDelegateActivity().removeToFragment(DsDoorbellAdvanceSettingFragment.class.getName());
                    }
                });

        errorDialog.show();
    }

    @Override
    public void onTimeout() {
        showErrorConnectDialog(-999);
    }
}
