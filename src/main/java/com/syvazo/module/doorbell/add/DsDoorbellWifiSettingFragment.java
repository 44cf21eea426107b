/*
 * Collects the Wi-Fi name and password for a doorbell being added, passes them to the shared
 * DsDoorbellBinder and moves the user on according to the bind result. initData gets the binder
 * from DinSDK and registers this fragment as its bind callback and as a device list listener.
 * toSave checks the fields, shows a loading screen whose timeout calls onTimeout, and starts
 * bindDevice. onBindResult or onTimeout then picks the next screen, and unlisted codes open a
 * retry dialog. Credentials can be kept under the remember_wifi keys and are prefilled later for
 * the same SSID, and onDestroyView undoes the registrations.
 */
package com.syvazo.module.doorbell.add;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.IpcWifiSettingBinding;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module_dscam.doorbell.DsDoorbellBinder;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class DsDoorbellWifiSettingFragment extends MyBaseFragment<IpcWifiSettingBinding> implements IPluginBindCallBack, IDeviceListChangeListener, BaseMainActivity.ILoadingCallBack {

    /**
     * Both values come from the fragment arguments in initData. wifiSSid must be non-null there,
     * because equals is called on it.
     */
    String wifiSSid;
    String deviceID;
    /**
     * Stays null when the activator's binder is not a doorbell binder. toSave and onDestroyView
     * check for that case.
     */
    private DsDoorbellBinder mBinder;
    /**
     * Kept so showErrorConnectDialog can tell whether a dialog is already on screen and avoid
     * stacking a second one.
     */
    private AlertDialogV2 errorDialog;

    /**
     * The "ssid" and "deviceId" keys written here are the ones initData reads back.
     */
    public static DsDoorbellWifiSettingFragment newInstance(String deviceID, String ssid) {
        DsDoorbellWifiSettingFragment ipcSettingFragment = new DsDoorbellWifiSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ssid", ssid);
        bundle.putString("deviceId", deviceID);
        ipcSettingFragment.setArguments(bundle);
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
        // Gives the spacer a fixed 40dp height with weight 0, so it no longer stretches to fill
        // leftover space.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.space.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(getContext(), 40);
        params.weight = 0;
        mBinding.space.setLayoutParams(params);

        mBinding.commonBarBack.setOnClickListener(v -> toClose());
        mBinding.btnSave.setOnClickListener(v -> toSave());
        mBinding.ipcWifiPasswordIcon.setOnClickListener(v -> toShowNextPassword());
        mBinding.ipcWifiRepasswordIcon.setOnClickListener(v -> toShowConfirmPassword());

    }

    @Override
    public void initData() {
        super.initData();

        // The plugin activator holds one current binder. Any type other than DsDoorbellBinder
        // aborts setup with an error toast, before any listener is registered.
        BasePluginBinder mBinder = DinSDK.getPluginActivtor().getPluginBinder();
        if (!(mBinder instanceof DsDoorbellBinder)) {
            DDLog.e(TAG, "Error DsDoorbellBinder binder.");
            showErrorToast();
            return;
        }
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
        this.mBinder = (DsDoorbellBinder) mBinder;
        // From here on, bind outcomes arrive through onBindResult on this fragment until
        // onDestroyView removes the callback.
        this.mBinder.addBindCallBack(this);
        wifiSSid = getArguments().getString("ssid");
        deviceID = getArguments().getString("deviceId");
        mBinding.ipcWifiName.setText(wifiSSid);
        mBinding.ipcWifiName.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ipc_wifi_set_name)));
        mBinding.ipcWifiPassword.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint)));
        mBinding.ipcWifiRePassword.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint_confirm)));

        mBinding.ipcWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mBinding.wifiRemember.setChecked(true);
        mBinding.wifiRemember.setText(Local.s(getResources().getString(R.string.remember_password)));
        // Index 2 of getCompoundDrawables is the right-hand drawable. A release whose raw X falls
        // within that icon's width of the right edge closes the screen. For example, with right
        // 1000 and a 60px icon, any rawX of 940 or more closes it. The listener returns true in
        // both branches, so it consumes every touch on the name field.
        mBinding.ipcWifiName.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() >= (mBinding.ipcWifiName.getRight() - mBinding.ipcWifiName.getCompoundDrawables()[2].getBounds().width())) {
                    removeSelf();
                    return true;
                }
            }
            return true;
        });

        // Prefills both password fields only when the passed SSID equals the last remembered one.
        if (wifiSSid.equals(DBUtil.SGet("remember_wifi"))) {
            mBinding.ipcWifiPassword.setText(DBUtil.SGet("remember_wifi_password"));
            mBinding.ipcWifiRePassword.setText(DBUtil.SGet("remember_wifi_password"));
        }
    }

    /**
     * Checks run in order: binder present, name not empty, the two passwords equal, then passwords
     * not empty. Each failed check shows a centred one-button dialog and stops.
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
            AlertDialog dialog = builder.show();
            TextView messageText = dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }

        String pwd1 = mBinding.ipcWifiPassword.getText().toString();
        String pwd2 = mBinding.ipcWifiRePassword.getText().toString();

        if (!pwd1.equals(pwd2)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
            builder.setMessage(Local.s(getResources().getString(R.string.password_not_match)));
            builder.setNegativeButton(Local.s("OK"), null);
            AlertDialog dialog = builder.show();
            TextView messageText = dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        } else if ("".equals(pwd1) || "".equals(pwd2)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
            builder.setMessage(Local.s("empty ssid is forbidden"));
            builder.setNegativeButton(Local.s("OK"), null);
            AlertDialog dialog = builder.show();
            TextView messageText = dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }

        // The loading screen gets this fragment as its callback, so a timeout lands in onTimeout.
        // The SSID and password are set on the binder before bindDevice starts the bind.
        if (mBinding.ipcWifiName.getText().toString().length() > 0) {
            showTimeOutLoadinFramgmentWithCallBack(this);
            mBinder.setSsid(mBinding.ipcWifiName.getText().toString());
            mBinder.setSsidPassword(pwd1);
            mBinder.bindDevice(null);
            // The remember choice is applied here before any result comes back. Unchecking it
            // erases both stored keys.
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

        // mBinder stays null when initData found no doorbell binder
        if (mBinder != null) {
            mBinder.removeBindCallBack(this);
        }
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
    }

    /**
     * Switches both password fields at once, choosing the direction from the first field's current
     * input type, so the two fields and icons stay in step.
     */
    public void toShowNextPassword() {
        if (mBinding.ipcWifiPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            mBinding.ipcWifiPasswordIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.ipcWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            mBinding.ipcWifiPasswordIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.ipcWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Switches only the confirmation field and its icon, going by that field's own input type.
     */
    public void toShowConfirmPassword() {
        if (mBinding.ipcWifiRePassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mBinding.ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Code 1 means success. That branch is posted to the UI thread and does nothing if the
     * fragment is no longer added. Codes -70 and -73 show the tiggle_has_plug and
     * add_ipc_limit_error strings and return to DsDoorbellBleScanFragment. Every other code opens
     * the retry dialog.
     */
    @Override
    public void onBindResult(int result, String msg) {
        if (result == 1) {
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        // The credentials are stored again here only when the box is still ticked.
                        // Success then clears all common fragments and opens naming for deviceID.
                        if (mBinding.wifiRemember.isChecked()) {
                            DBUtil.SPut("remember_wifi", mBinding.ipcWifiName.getText().toString());
                            DBUtil.SPut("remember_wifi_password", mBinding.ipcWifiPassword.getText().toString());
                        }
                        closeLoadingFragmentWithCallBack();
                        DDLog.i(TAG, "添加ipc成功：" + deviceID);
                        getDelegateActivity().removeAllCommonFragment();
                        getDelegateActivity().addCommonFragment(AddDsDoorbellSetNameFragment.newInstance(deviceID));
                    }
                }
            });


        } else if (result == -70) {
            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.tiggle_has_plug));
            getDelegateActivity().removeToFragment(DsDoorbellBleScanFragment.class.getName());
        } else if (result == -73) {
            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.add_ipc_limit_error));
            getDelegateActivity().removeToFragment(DsDoorbellBleScanFragment.class.getName());
        } else {
            closeLoadingFragmentWithCallBack();
            showErrorConnectDialog(result);
        }
    }

    /**
     * The message text comes from DsCamUtils.getConfigErrorMsgByCode for the given code. It is
     * also used with -999 from onTimeout.
     */
    private void showErrorConnectDialog(int code) {
        if (this.errorDialog != null && this.errorDialog.isShowing()) {
            return;
        }
        String msg = DsCamUtils.getConfigErrorMsgByCode(code);

        this.errorDialog = AlertDialogV2.createBuilder(getActivity())
                .setContent(Local.s(msg))
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))
                .setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgmentWithCallBack(DsDoorbellWifiSettingFragment.this);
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
                        getDelegateActivity().removeToFragment(DsDoorbellWifiListFragment.class.getName());
                    }
                })
                .preBuilder();
        // Cancel closes the dialog and clears every common fragment instead of staying on this
        // screen.
        this.errorDialog.setCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorDialog.dismiss();
                        getDelegateActivity().removeAllCommonFragment();
                    }
                });
        this.errorDialog.show();
    }

    /**
     * Device list changes are registered for but not acted on here.
     */
    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String str) {

    }

    /**
     * Called by the loading screen when no bind result arrived in time. The -999 code goes through
     * the same dialog as failed binds.
     */
    @Override
    public void onTimeout() {
        showErrorConnectDialog(-999);
    }
}
