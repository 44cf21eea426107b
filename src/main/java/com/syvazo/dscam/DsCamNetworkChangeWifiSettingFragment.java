/*
 * Presents a Wi-Fi form for a camera, checks the entered SSID and password, and hands them to the
 * shared camera network binder, whose result comes back through onBindResult. initData must run
 * first: it takes the binder from the plugin activator and registers this fragment as its
 * callback, and onDestroyView removes that registration. Each save or retry shows a loading
 * fragment with a timeout, which onBindResult closes; onTimeout reports failure through the same
 * error dialog. Remembered credentials live in DBUtil under the remember_wifi and
 * remember_wifi_password keys, and they prefill the form when the passed SSID matches.
 */
package com.syvazo.dscam;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dinnet.databinding.IpcWifiSettingBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_dscam.BaseCamNetworkManager;
import com.syvazo.module_dscam.DsCamNetworkManager;
import com.syvazo.module_dscam.v006.DsCamV006NetworkManager;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.ActivityController;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class DsCamNetworkChangeWifiSettingFragment extends MyBaseFragment<IpcWifiSettingBinding> implements IPluginBindCallBack, BaseMainActivity.ILoadingCallBack {

    /**
     * Null until initData accepts the plugin binder; while it is null, saving only shows an error
     * toast and onDestroyView has nothing to unregister.
     */
    private BaseCamNetworkManager mBinder;
    /**
     * SSID passed in through newInstance; it is also compared with the remembered SSID to decide
     * whether to prefill the passwords.
     */
    String wifiSSid;
    /**
     * Device id passed in through newInstance; after a successful bind it is used to look up and
     * connect the camera.
     */
    String id;


    /**
     * The fragment has to be created through this factory, since initData reads both values back
     * from the arguments and calls equals on the SSID.
     */
    public static DsCamNetworkChangeWifiSettingFragment newInstance(final String ssid, String deviceID) {
        DsCamNetworkChangeWifiSettingFragment ipcSettingFragment = new DsCamNetworkChangeWifiSettingFragment();
        Bundle data = new Bundle();
        data.putString("ssid", ssid);
        data.putString("deviceID", deviceID);
        ipcSettingFragment.setArguments(data);
        return ipcSettingFragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.ipc_wifi_setting;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonBarTitle.setText(Local.s("Wifi Setting"));
        mBinding.btnSave.setLocalText(getString(R.string.Confirm));

        mBinding.commonBarBack.setOnClickListener((v) -> toClose());

        mBinding.btnSave.setOnClickListener((v) -> toSave());

        mBinding.ipcWifiPasswordIcon.setOnClickListener((v) -> toShowNextPassword());

        mBinding.ipcWifiRepasswordIcon.setOnClickListener((v) -> toShowConfirmPassword());
    }

    @Override
    public void initData() {
        super.initData();

        BasePluginBinder binder = DinSDK.getPluginActivtor().getPluginBinder();
        // Only the two camera network manager types are accepted. Any other binder leaves mBinder
        // null and skips the rest of setup, including the form prefill and the SSID touch handler.
        if (!(binder instanceof DsCamNetworkManager) && !(binder instanceof DsCamV006NetworkManager)) {
            DDLog.e(TAG, "Error DsCamNetworkManager binder.");
            showErrorToast();
            return;
        }
        mBinder = (BaseCamNetworkManager) binder;
        mBinder.addBindCallBack(this);

        wifiSSid = getArguments().getString("ssid");
        id = getArguments().getString("deviceID");
        mBinding.ipcWifiName.setText(wifiSSid);

        mBinding.ipcWifiName.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ipc_wifi_set_name)));
        mBinding.ipcWifiPassword.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint)));
        mBinding.ipcWifiRePassword.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint_confirm)));

        // Both fields start masked; the toggle methods compare against this exact combined input
        // type to decide which way to switch.
        mBinding.ipcWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // The remember box starts checked on every open, so a save stores the credentials unless
        // the user unchecks it.
        mBinding.wifiRemember.setChecked(true);
        mBinding.wifiRemember.setText(Local.s(getResources().getString(R.string.remember_password)));
        // The fields are prefilled only when the passed SSID equals the last remembered one;
        // otherwise the password fields start empty.
        if (wifiSSid.equals(DBUtil.SGet("remember_wifi"))) {
            mBinding.ipcWifiPassword.setText(DBUtil.SGet("remember_wifi_password"));
            mBinding.ipcWifiRePassword.setText(DBUtil.SGet("remember_wifi_password"));
        }

        mBinding.ipcWifiName.setOnTouchListener((v, event) -> {
            // Tapping the right-hand drawable of the SSID field closes this page
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is the strip at the field's right edge that is as wide as the end
                // drawable. For example, with getRight at 1000 and a 60-pixel drawable, a release
                // at raw x 940 or more closes the page and consumes the event.
                if (event.getRawX() >= (mBinding.ipcWifiName.getRight() - mBinding.ipcWifiName.getCompoundDrawables()[2].getBounds().width())) {
                    removeSelf();
                    return true;
                }
            }

            // Other touches fall through, so the field still handles focus and editing as usual.
            return false;
        });
    }

    /**
     * Validation stops at the first failed check and reports it in a dialog with centered text and
     * an OK button. The checks run in this order: empty SSID, password mismatch, empty password,
     * missing binder.
     */
    public void toSave() {

        if ("".equals(mBinding.ipcWifiName.getText().toString())) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getDelegateActivity());
            builder.setMessage(Local.s("empty ssid is forbidden"));
            builder.setNegativeButton(Local.s("OK"), null);

            android.app.AlertDialog dlg = builder.show();
            TextView messageText = dlg.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }

        String pwd = mBinding.ipcWifiPassword.getText().toString();
        String repwd = mBinding.ipcWifiRePassword.getText().toString();

        // Mismatch is checked before emptiness, so two empty fields pass this check and are caught
        // by the next one.
        if (!pwd.equals(repwd)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getMainActivity());
            builder.setMessage(Local.s(getResources().getString(R.string.password_not_match)));
            builder.setNegativeButton(Local.s("OK"), null);
            android.app.AlertDialog dlg = builder.show();
            TextView messageText = dlg.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }

        if ("".equals(pwd) || "".equals(repwd)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getMainActivity());
            builder.setMessage(Local.s("empty ssid is forbidden"));
            builder.setNegativeButton(Local.s("OK"), null);
            android.app.AlertDialog dlg = builder.show();
            TextView messageText = dlg.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }

        if (mBinder == null) {
            showErrorToast();
            return;
        }

        if (mBinding.ipcWifiName.getText().toString().length() > 0) {
            // The loading fragment is shown before bindDevice, so that either the callback or its
            // timeout can close it; this fragment is passed as the ILoadingCallBack that receives
            // onTimeout.
            showTimeOutLoadinFramgmentWithCallBack(this);
            mBinder.setSsid((mBinding.ipcWifiName.getText().toString()));
            mBinder.setSsidPassword(pwd);
            mBinder.bindDevice(null);
            // The remembered pair is written or deleted here at submit time, before the bind
            // result is known, according to the checkbox state.
            if (mBinding.wifiRemember.isChecked()) {
                DBUtil.SPut("remember_wifi", mBinding.ipcWifiName.getText().toString());
                DBUtil.SPut("remember_wifi_password", mBinding.ipcWifiPassword.getText().toString());
            } else {
                DBUtil.Delete("remember_wifi");
                DBUtil.Delete("remember_wifi_password");
            }
        }
    }

    public void toClose() {
        removeSelf();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering keeps the shared binder from calling back into a fragment whose views are
        // gone. The null check covers the case where initData rejected the binder.
        if (mBinder != null) {
            mBinder.removeBindCallBack(this);
        }
    }


    /**
     * Switches both fields and both icons together, choosing the direction from the first field's
     * input type alone.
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
     * Switches only the confirm field and its icon, choosing the direction from that field's own
     * input type.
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
    public void onBindResult(final int code, String jsonStr) {
        if (code == 1) {
            this.getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBinding.wifiRemember.isChecked()){
                        DBUtil.SPut("remember_wifi", mBinding.ipcWifiName.getText().toString());
                        DBUtil.SPut("remember_wifi_password", mBinding.ipcWifiPassword.getText().toString());
                    }
                    // The camera is looked up by the id from the arguments and connected once the
                    // network change succeeds.
                    IPCManager.getInstance().connectDevice(IPCManager.getInstance().getDsCamDeviceByID(id));
                    closeLoadingFragmentWithCallBack();

                    // Returns to the camera list if one is on the fragment stack; otherwise all
                    // common fragments are cleared.
                    if(ActivityController.getInstance().getFragment(IPCListNewFragment.class)!=null){
                        getDelegateActivity().removeToFragment(IPCListNewFragment.class.getName());
                    }else {
                        getDelegateActivity().removeAllCommonFragment();
                    }
                }
            });
        } else {
            if (code == -70) {

                closeLoadingFragmentWithCallBack();
                showToast(getResources().getString(R.string.tiggle_has_plug));


                getDelegateActivity().removeToFragment(DsCamNetworkBleScanFragment.class.getName());
            } else if (code == -73) {

                closeLoadingFragmentWithCallBack();
                showToast(getResources().getString(R.string.add_ipc_limit_error));


                getDelegateActivity().removeToFragment(DsCamNetworkBleScanFragment.class.getName());
            } else {
                closeLoadingFragmentWithCallBack();
                showErrorConnectDialog(code);
            }
        }

    }


    /**
     * Kept so that a second failure while the dialog is still showing does not open another
     * dialog.
     */
    private AlertDialogV2 errorDialog;

    /**
     * Builds a dialog with three choices for the code's message. OK retries the bind with the
     * fields' current values, the second OK returns to the Wi-Fi list page, and Cancel closes this
     * page and returns to the advanced settings page.
     */
    private void showErrorConnectDialog(int code) {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        // The code, including -999 from onTimeout, only selects the message text here.
        String s = DsCamUtils.getConfigErrorMsgByCode(code);
        errorDialog = AlertDialogV2.createBuilder(getActivity())
                .setContent(Local.s(s))
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))
                .setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // The retry shows a fresh loading fragment, so its result or timeout is
                        // handled like a first attempt. It does not touch the remembered
                        // credentials.
                        showTimeOutLoadinFramgmentWithCallBack(DsCamNetworkChangeWifiSettingFragment.this);
                        // Retry sends the values currently entered in the text fields.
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
                        errorDialog.dismiss();
                        //跳回wifi List 编辑页
                        getDelegateActivity().removeToFragment(DsCamNetworkChangeWifiListFragment.class.getName());
                    }
                })
                .preBuilder();
        errorDialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.dismiss();
                //回退到IPC 设置页
                removeSelf();
                getDelegateActivity().removeToFragment(DsCamIPCAdvanceSettingFragment.class.getName());

            }
        });
        errorDialog.show();
    }


    /**
     * Called when the loading fragment times out with no bind result; it reuses the error dialog
     * so the user gets the same retry choices.
     */
    @Override
    public void onTimeout() {
        showErrorConnectDialog(-999);

    }
}
