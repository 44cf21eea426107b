/*
 * Step of the Bluetooth add flow that sends the panel its 4G settings and waits for the panel to
 * come online. After the entry animation the fragment registers as the command-result listener on
 * the current PanelBinder. Save starts a two-minute timeout and sends either automatic settings or
 * the APN, user name and password. onPanelResult then chains the replies: a successful Set4GInfo
 * triggers set4G, a successful Set4G waits for DeviceOnline, and DeviceOnline either binds the
 * panel to the current home first or finishes the flow straight away. A failure or the timeout
 * shows a result screen whose retry calls toSave again.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.HomeManager;
import com.syvazo.config.ErrorCode;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.model.BleCloseTimerEvent;
import com.syvazo.model.BleGetDeviceOnlineEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.panel.add.bean.PanelCmdResult;
import com.syvazo.panel.add.callback.IPanelCmdCallback;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BleStepThree4GFragment extends BaseFragment implements IPanelCmdCallback {
    private static final String KEY_PANEL_TYPE = "PANEL_TYPE";

    @BindView(R.id.switch4G)
    IOSSwitch switch4g;
    @BindView(R.id.common_bar_title)
    LocalTextView tvTitle;
    @BindView(R.id.rlInfo)
    RelativeLayout rlInfo;
    @BindView(R.id.etPsd)
    EditText etPsd;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etApn)
    EditText etApn;
    @BindView(R.id.btn_save)
    LocalCustomButton btnSave;
    @BindView(R.id.tv_4g_auto)
    LocalTextView mTv4gAuto;
    @BindView(R.id.tvApn)
    LocalTextView mTvApn;
    @BindView(R.id.tvUserName)
    LocalTextView mTvUserName;
    @BindView(R.id.tvPsd)
    LocalTextView mTvPsd;
    private Unbinder unbinder;
    /**
     * Read from the "mode" argument. Mode 1 makes the online step write netType 2 into the device
     * info, and the online event carries whether the mode is 0.
     */
    private int mMode;
    private PanelBinder mPanelBinder;
    /**
     * When 0, the panel has no home yet and is bound to the current home once it reports online.
     */
    private int mPanelType;
    /**
     * Timeout subscription; toSave and clean unsubscribe the previous one, so at most one is
     * active.
     */
    private Subscription subscribe;

    public static BleStepThree4GFragment newInstance(int mode, int panelType) {
        BleStepThree4GFragment fragment = new BleStepThree4GFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt(KEY_PANEL_TYPE, panelType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_4g, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mPanelType = getArguments().getInt(KEY_PANEL_TYPE);
        mMode = getArguments().getInt("mode");
        initView(rootView, savedInstanceState);
        initData();
        return rootView;
    }

    /**
     * Returns false and leaves mPanelBinder null when the plugin binder is not a PanelBinder. On
     * success this fragment receives that binder's command results until onDestroyView removes it.
     */
    private boolean findPanelBinder() {
        BasePluginBinder binder = DinSDK.getPluginActivtor().getPluginBinder();

        if (!(binder instanceof PanelBinder)) {
            DDLog.e(TAG, "Error panel binder.");
            return false;
        }

        mPanelBinder = (PanelBinder) binder;
        mPanelBinder.addPanelCmdResultListener(this);

        return true;
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The binder is looked up only once the entry animation ends; until then mPanelBinder is
        // null and toSave returns without doing anything.
        if (!findPanelBinder()) {
            showErrorToast();
            removeSelf();
        }
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        tvTitle.setLocalText(getString(R.string.advance_4g_title));
        mTv4gAuto.setLocalText(getString(R.string.advanced_setting_4g_auto));
        mTvApn.setLocalText(getString(R.string.advanced_setting_4g_apn));
        mTvUserName.setLocalText(getString(R.string.advance_4g_user_name));
        mTvPsd.setLocalText(getString(R.string.advance_4g_user_password));
        etApn.setHint(Local.s(getString(R.string.advanced_setting_4g_hint_type)));
        etUserName.setHint(Local.s(getString(R.string.advanced_setting_4g_hint_type)));
        etPsd.setHint(Local.s(getString(R.string.advanced_setting_4g_hint_type)));
        btnSave.setLocalText(getString(R.string.save));
        // With the switch on, the panel gets automatic settings, so the manual fields are hidden
        // (INVISIBLE keeps their space) and saving needs no input.
        switch4g.setOnSwitchStateChangeListener(isOn -> {
            updateSaveBtnEnable();
            if (isOn) rlInfo.setVisibility(View.INVISIBLE);
            else rlInfo.setVisibility(View.VISIBLE);
        });
        switch4g.setOn(true);
        etApn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveBtnEnable();
            }
        });
    }

    /**
     * Save is enabled when the switch is on or an APN has been typed; user name and password may
     * stay empty. Example: switch off and an empty APN give a disabled button at half opacity.
     */
    private void updateSaveBtnEnable() {
        if (switch4g.isOn()) {
            btnSave.setEnabled(true);
            btnSave.setAlpha(1);
        } else if (TextUtils.isEmpty(etApn.getText().toString())) {
            btnSave.setEnabled(false);
            btnSave.setAlpha(0.5f);
        } else {
            btnSave.setEnabled(true);
            btnSave.setAlpha(1);
        }
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @OnClick(R.id.btn_save)
    public void toSave() {
        if (mPanelBinder == null) {
            return;
        }
        // The loading screen stays up until clean runs on failure, on timeout or on a close-timer
        // event.
        showLoadingFragment(0);
        isTimeOut = false;
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        // take(1) makes the interval fire once, 120000 ms (two minutes) after Save. If nothing has
        // cleared the subscription by then, the timeout result screen is shown.
        subscribe = Observable.interval(120000, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Set before the result screen is shown, so a late command error does not
                        // open a second one.
                        isTimeOut = true;
                        clean();
                        BleStepWifiConnectResultFragment wifiConnectResultFragment = BleStepWifiConnectResultFragment.new4GResultInstance(mMode, mPanelType);
                        wifiConnectResultFragment.setCallBack(new BleStepWifiConnectResultFragment.IResult() {
                            @Override
                            public void toRetry() {
                                toSave();
                            }
                        });
                        getDelegateActivity().addCommonFragment(wifiConnectResultFragment);
                    }
                });
        // The call without arguments asks for automatic 4G settings; otherwise the three field
        // values are sent as typed.
        if (switch4g.isOn()) {
            mPanelBinder.set4GInfo();
        } else {
            mPanelBinder.set4GInfo(etApn.getText().toString(), etUserName.getText().toString(), etPsd.getText().toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPanelBinder is null when onFinishAnim never found a binder, and then there is no
        // listener to remove.
        if (mPanelBinder != null) {
            mPanelBinder.removePanelCmdResultListener(this);
        }
        // Stops a pending timeout so that its callback cannot add a result fragment after this
        // view is gone.
        clean();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Becomes true once the two-minute timeout fires, and each toSave resets it to false.
     */
    public boolean isTimeOut = false;

    private void fail() {
        DDLog.d(TAG, "onFail");
        showErrorToast();
        clean();
    }

    /**
     * Shared cleanup for failure, timeout, the close-timer event and view destruction. The timer
     * is only unsubscribed while it is still active.
     */
    private void clean() {
        DDLog.d(TAG, "clean");
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        closeLoadingFragment();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleCloseTimerEvent ev) {
        clean();
    }

    @Override
    public void onPanelResult(PanelCmdResult panelCmdResult) {
        DDLog.i(TAG, "onPanelResult： " + panelCmdResult);

        int status = panelCmdResult.getStatus();
        String cmd = panelCmdResult.getCmd();

        // Results without a command name are ignored. Only the three commands below are acted on;
        // any other command passes through the switch with no effect.
        if (TextUtils.isEmpty(cmd)) {
            DDLog.e(TAG, "Empty panel adder cmd.");
            return;
        }

        switch (cmd) {
            // Status 1 means success, so the second step, set4G, is sent only after the panel
            // accepted the settings.
            case "Set4GInfo":
                if (status == 1) {
                    mPanelBinder.set4G();
                } else {
                    onPanelCmdResultError();
                }
                break;
            case "Set4G":
                if (status == 1) {
                    // These flags in the shared data holder are set before the panel reports
                    // online; the flow continues when the DeviceOnline result arrives.
                    CommonDataUtil.getInstance().setCanToAddBleDevice(true);
                    CommonDataUtil.getInstance().setBleToAdd(false);
                    CommonDataUtil.getInstance().setBleToChange(false);
                    // 等待设备在线推送
                } else {
                    onPanelCmdResultError();
                }
                break;
            case "DeviceOnline":
                DDLog.d(TAG, "收到：LocalKey.BLE_CMD_DEVICE_ONLINE:");
                if (status == 1) { // 上线成功
                    // For a panel without a home, the name of the connected Bluetooth device is
                    // used as the panel id when binding.
                    if (mPanelType == 0) { // 没有家庭则先绑
                        if (mPanelBinder != null && mPanelBinder.getConnectedDevice() != null) {
                            onPanelWithoutFamilyOnline(mPanelBinder.getConnectedDevice().getName());
                        } else {
                            onPanelCmdResultError();
                        }
                    } else {
                        onPanelWithFamilyOnline();
                    }
                } else if (status == ErrorCode.ERROR_PANEL_WAS_BIND) { // 主机已被绑定
                    DDLog.e(TAG, "主机未删除，不能被添加");
                    clean();
                    showPanelHadBindDialog();
                    mPanelBinder.disconnectAllBle();
                } else {
                    onPanelCmdResultError();
                }
                break;
        }
    }

    /**
     * Does nothing after the timeout, because the timeout has already shown a result screen.
     * Otherwise the retry callback restarts the whole sequence through toSave.
     */
    private void onPanelCmdResultError() {
        DDLog.i(TAG, "onPanelCmdResultError");
        if (isTimeOut) {
            return;
        }
        clean();
        BleStepWifiConnectResultFragment wifiConnectResultFragment = BleStepWifiConnectResultFragment.new4GResultInstance(mMode, mPanelType);
        wifiConnectResultFragment.setCallBack(this::toSave);
        getDelegateActivity().addCommonFragment(wifiConnectResultFragment);
    }

    private void onPanelWithoutFamilyOnline(String panelId) {
        DDLog.i(TAG, "onPanelWithoutFamilyOnline");

        // Binds the panel to the home currently selected in HomeManager. On success the flow
        // continues as if the panel already had a home; on error the retry screen is shown.
        DinHome
                .getInstance()
                .bindPanel(HomeManager.getInstance().getCurrentHome().getHomeID(), panelId, new IDefaultCallBack() {
                    @Override
                    public void onSuccess() {
                        onPanelWithFamilyOnline();
                    }

                    @Override
                    public void onError(int i, String s) {
                        DDLog.e(TAG, "ERROR, I: " + i + ", s: " + s);
                        onPanelCmdResultError();
                    }
                });
    }

    private void onPanelWithFamilyOnline() {
        DDLog.i(TAG, "onPanelWithFamilyOnline");

        // Bluetooth is no longer needed once the panel is online over 4G, so all connections are
        // closed first.
        mPanelBinder.disconnectAllBle();
        Device currDevice = null;
        currDevice = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID());

        if (1 == mMode && currDevice != null) {// mode 为 1 时更新设备信息中的 netType
            Map<String, Object> info = currDevice.getInfo();
            if (info != null) {
                info.put("netType", 2);
            }
        }

        // Closes every screen of the add flow and returns home; the posted event carries true when
        // the mode is 0.
        getDelegateActivity().removeAllCommonFragment();
        getMainActivity().smoothToHome();
        EventBus.getDefault().post(new BleGetDeviceOnlineEvent(mMode == 0));
    }

    /**
     * 弹出主机已绑定对话框
     */
    private void showPanelHadBindDialog() {
        // The OK button closes all the flow's screens through the main activity and returns to
        // home.
        AlertDialog.createBuilder(getContext())
                .setOk("OK")
                .setOKListener(() -> {
                    getMainActivity().removeAllCommonFragment();
                    getMainActivity().smoothToHome();
                })
                .setContent(getString(R.string.ble_step_add_panel_had_bind_hint))
                .preBuilder()
                .show();
    }
}
