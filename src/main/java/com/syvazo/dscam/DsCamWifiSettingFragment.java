/*
 * Lets the user enter Wi-Fi credentials for a camera being added, then hands them to the active
 * camera plugin binder to start binding. initData checks that the SDK's current binder is one of
 * the two camera binder types. It then registers this fragment as the binder's bind callback and
 * as a device-list listener, and pre-fills a remembered password when the passed SSID matches the
 * stored one. toSave validates the fields, shows a timeout loading screen and calls bindDevice.
 * onBindResult or onTimeout then closes that screen and either opens camera configuration or shows
 * an error dialog whose buttons retry, go back or leave.
 */
package com.syvazo.dscam;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module_dscam.BaseCamBinder;
import com.syvazo.module_dscam.DsCamBinder;
import com.syvazo.module_dscam.v006.DsCamV006Binder;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class DsCamWifiSettingFragment extends MyBaseFragment<IpcWifiSettingBinding>
        implements IPluginBindCallBack, IDeviceListChangeListener,
        BaseMainActivity.ILoadingCallBack {
    /**
     * Set from the arguments in initData; used as the camera id when a successful bind reports no
     * id of its own.
     */
    String deviceID;
    /**
     * SSID passed to newInstance; compared with the remembered SSID to decide whether to pre-fill
     * the password fields.
     */
    String wifiSSid;
    /**
     * Kept so showErrorConnectDialog can skip building a second dialog while one is still showing,
     * and so its button listeners can dismiss it.
     */
    private AlertDialogV2 errorDialog;


    /**
     * Stays null if initData found no camera binder; toSave then shows an error instead of
     * binding, and onDestroyView skips removing the callback.
     */
    private BaseCamBinder mBinder;

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.ipc_wifi_setting;
    }

    /**
     * Arguments are read back in initData under the keys "ssid" and "deviceId", so the keys here
     * must match those reads.
     */
    public static DsCamWifiSettingFragment newInstance(String deviceId, String ssid) {
        DsCamWifiSettingFragment ipcSettingFragment = new DsCamWifiSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ssid", ssid);
        bundle.putString("deviceId", deviceId);
        ipcSettingFragment.setArguments(bundle);
        return ipcSettingFragment;
    }


    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        mBinding.commonBarTitle.setText(Local.s(getString(R.string.edit_tuya_title)));
        mBinding.btnSave.setLocalText(getString(R.string.Confirm));
        // Fixes the spacer at full width and 40dp tall with zero weight, so it no longer stretches
        // into leftover space in the linear layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.space.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(getContext() ,  40f);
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
        /**
         * 添加
         */
        BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();
        // Only the two camera binder types are accepted; any other binder shows an error and
        // returns before listeners are registered or arguments are read, leaving mBinder null.
        if (!(pluginBinder instanceof DsCamBinder)&&!(pluginBinder instanceof DsCamV006Binder)) {
            DDLog.e(TAG, "Error dscamBinder binder.");
            showErrorToast();
            return;
        }
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);

        mBinder = (BaseCamBinder) pluginBinder;
        mBinder.addBindCallBack(this);
        wifiSSid = getArguments().getString("ssid");
        deviceID = getArguments().getString("deviceId");
        mBinding.ipcWifiName.setText(wifiSSid);
        mBinding.ipcWifiName.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ipc_wifi_set_name)));
        mBinding.ipcWifiPassword.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint)));
        mBinding.ipcWifiRePassword.setHint(Local.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint_confirm)));
        // Both password fields start in input type 129, which toShowNextPassword and
        // toShowConfirmPassword test to decide which way to toggle.
        mBinding.ipcWifiPassword.setInputType(129);
        mBinding.ipcWifiRePassword.setInputType(129);
        mBinding.wifiRemember.setChecked(true);
        mBinding.wifiRemember.setText(Local.s(getResources().getString(R.string.remember_password)));
        // The name field consumes every touch. A touch-up at or right of where the right-hand
        // compound drawable begins closes the fragment; for example, a field whose right edge is
        // 1000px with a 60px drawable closes on a release at raw x 940 or more.
        mBinding.ipcWifiName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (event.getRawX() >= (mBinding.ipcWifiName.getRight() - mBinding.ipcWifiName.getCompoundDrawables()[2].getBounds().width())) {
                        removeSelf();
                        return true;
                    }
                }
                return true;
            }
        });

        // Both fields get the remembered password only when the stored SSID equals the one passed
        // in; otherwise they stay empty.
        if (wifiSSid.equals(DBUtil.SGet("remember_wifi"))) {
            mBinding.ipcWifiPassword.setText(DBUtil.SGet("remember_wifi_password"));
            mBinding.ipcWifiRePassword.setText(DBUtil.SGet("remember_wifi_password"));
        }


    }

    /**
     * Checks run in order: empty name, mismatched passwords, empty password, missing binder. The
     * first failure shows its message and returns without binding. On success the loading screen
     * is shown before bindDevice so the result callback can close it. The remember choice is
     * written or cleared right away, before any result arrives.
     */
    public void toSave() {
        String ssid = mBinding.ipcWifiName.getText().toString();
        if ("".equals(ssid)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getDelegateActivity());
            builder.setMessage(Local.s("empty ssid is forbidden"));
            builder.setNegativeButton(Local.s("OK"), null);
            AlertDialog alertDialog = builder.show();
            TextView messageText = alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }


        String pwd = mBinding.ipcWifiPassword.getText().toString();
        String rePwd = mBinding.ipcWifiRePassword.getText().toString();
        if (!pwd.equals(rePwd)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
            builder.setMessage(Local.s(getResources().getString(R.string.password_not_match)));
            builder.setNegativeButton(Local.s("OK"), null);
            AlertDialog alertDialog = builder.show();
            TextView messageText = alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }
        // Reached only when both strings are equal, so this rejects the case where both are empty.
        if ("".equals(pwd) ||
                "".equals(rePwd)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
            builder.setMessage(Local.s("empty ssid is forbidden"));
            builder.setNegativeButton(Local.s("OK"), null);
            AlertDialog alertDialog = builder.show();
            TextView messageText = alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }

        if (mBinder == null) {
            showErrorToast();
            return;
        }

        if (mBinding.ipcWifiName.getText().toString().length() > 0) {
            showTimeOutLoadinFramgmentWithCallBack(this);
            mBinder.setSsid(mBinding.ipcWifiName.getText().toString());
            mBinder.setSsidPassword(pwd);
            mBinder.bindDevice(null);
            if (mBinding.wifiRemember.isChecked()) {
                DBUtil.SPut("remember_wifi", mBinding.ipcWifiName.getText().toString());
                DBUtil.SPut("remember_wifi_password", mBinding.ipcWifiPassword.getText().toString());
            } else {
                DBUtil.Delete("remember_wifi");
                DBUtil.Delete("remember_wifi_password");
            }
        }
    }

    @Override
    public void onTimeout() {
        showErrorConnectDialog(-999);
    }

    public void toClose() {
        removeSelf();
    }


    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String device) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinder != null) {
            mBinder.removeBindCallBack(this);
        }
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
    }

    /**
     * Toggles both fields together between input types 129 and 1 and swaps both icons, using the
     * first field's current type to choose the direction.
     */
    public void toShowNextPassword() {
        if (mBinding.ipcWifiPassword.getInputType() == 129) {
            mBinding.ipcWifiPasswordIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.ipcWifiPassword.setInputType(1);
            mBinding.ipcWifiRePassword.setInputType(1);
        } else {
            mBinding.ipcWifiPasswordIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.ipcWifiPassword.setInputType(129);
            mBinding.ipcWifiRePassword.setInputType(129);
        }
    }


    /**
     * Toggles only the confirmation field and its icon, using that field's own type, so the two
     * fields can end up in different states.
     */
    public void toShowConfirmPassword() {

        if (mBinding.ipcWifiRePassword.getInputType() == 129) {
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.ipcWifiRePassword.setInputType(1);
            mBinding.ipcWifiRePassword.setInputType(1);
        } else {
            mBinding.ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.ipcWifiRePassword.setInputType(129);
            mBinding.ipcWifiRePassword.setInputType(129);
        }
    }

    @Override
    public void onBindResult(int result, final String bindDeviceId) {
        if (result == 1) {
            // Only the success branch is posted to the UI thread; the isAdded check inside drops
            // the result if the fragment was detached in the meantime.
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    // Stores the credentials again on success only when remember is checked; an
                    // unchecked choice was already cleared in toSave.
                    if (mBinding.wifiRemember.isChecked()) {
                        DBUtil.SPut("remember_wifi", mBinding.ipcWifiName.getText().toString());
                        DBUtil.SPut("remember_wifi_password", mBinding.ipcWifiPassword.getText().toString());
                    }
                    closeLoadingFragmentWithCallBack();

                    String camId;
                    // Prefers the id reported by the binder; a null or empty one falls back to the
                    // deviceId argument.
                    if(!TextUtils.isEmpty(bindDeviceId)){
                        camId = bindDeviceId;
                    }else{
                        camId = deviceID;
                    }
                    DDLog.i(TAG, "添加ipc成功：" + camId);
                    getDelegateActivity().addCommonFragment(AddDsCamConfigFragment.newInstance(camId));
                }
            });

        } else if (result == -70) {
            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.tiggle_has_plug));
            getDelegateActivity().removeToFragment(DsCamBleScanFragment.class.getName());
        } else if (result == -73) {
            closeLoadingFragmentWithCallBack();
            showToast(getResources().getString(R.string.add_ipc_limit_error));
            getDelegateActivity().removeToFragment(DsCamBleScanFragment.class.getName());
        } else if (result == 21 || result == 22) {
            // these results need no handling here
        } else if (result == 3) {
            DDLog.d(TAG,"固件恢复成功");
            closeLoadingFragmentWithCallBack();
            getDelegateActivity().removeAllCommonFragment();
        } else {
            closeLoadingFragmentWithCallBack();
            showErrorConnectDialog(result);
        }
    }

    /**
     * Maps the code to a message through DsCamUtils. A call while the dialog is still showing does
     * nothing, so a timeout and a failed result don't stack two dialogs.
     */
    private void showErrorConnectDialog(int result) {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        String content = DsCamUtils.getConfigErrorMsgByCode(result);
        content = Local.s(content);

        errorDialog = AlertDialogV2.createBuilder(getActivity())
                .setContent(content)
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))
                .setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // Retry reads the fields as they are now and restarts binding with a fresh
                        // timeout loading screen, as toSave does but without validation or
                        // updating the remember choice.
                        showTimeOutLoadinFramgmentWithCallBack(DsCamWifiSettingFragment.this);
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
                        // Goes back to the Wi-Fi list fragment, dropping the fragments above it.
                        getDelegateActivity().removeToFragment(DsCamWifiListFragment.class.getName());
                    }
                })
                .preBuilder();
        // Cancel is attached after building and leaves the whole add flow by removing all common
        // fragments.
        errorDialog.setCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorDialog.dismiss();
                        getDelegateActivity().removeAllCommonFragment();
                    }
                });

        errorDialog.show();
    }
}
