/*
 * Advanced settings screen for the panel whose id CommonDataUtil reports as current. onCreateView
 * finds that panel, registers this fragment for its command replies and fills the labels. After
 * the enter animation a get_advanced_setting request is submitted. Every reply comes back through
 * onCmdCallBack, which routes it by command name and uses the shared isSelfOperate flag to accept
 * only replies to set commands sent from this screen. The change-network flow runs in order:
 * permission checks, asking the panel to open Bluetooth, a filtered BLE scan, connect, then
 * opening BleStepCheckPasswordFragment, all under one 20-second timeout that ends in fail().
 */
package com.syvazo.module.settting.ui;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.syvazo.SyvaZoApplication;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.BleCloseTimerEvent;
import com.syvazo.model.WindowFocusChangedEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.add.ui.BleCheckBluetoothDialog;
import com.syvazo.module.add.ui.BleStepCheckPasswordFragment;
import com.syvazo.module.settting.ui.model.FourGSettingFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.panel.add.callback.IPanelConnectListener;
import com.syvazo.panel.add.callback.IPanelScanListener;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AdvancedSettingFragment extends BaseFragment implements IDeviceCallBack, IPanelConnectListener {

    String TAG = "AdvancedSettingFragment bletest";

    public static AdvancedSettingFragment newInstance() {

        return new AdvancedSettingFragment();
    }

    /**
     * The views below are bound by ButterKnife in onCreateView and are valid only until
     * unbinder.unbind() at the end of onDestroyView.
     */
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.advanced_setting_label)
    LocalTextView advancedSettingLabel;
    @BindView(R.id.advanced_setting_4g)
    LocalTextView advancedSetting4g;
    @BindView(R.id.advanced_setting_4g_nor)
    android.widget.ImageView advancedSetting4gNor;
    @BindView(R.id.advanced_setting_4g_line)
    View advancedSetting4gLine;
    @BindView(R.id.advanced_setting_change_network)
    LocalTextView advancedSettingChangeNetwork;
    @BindView(R.id.advanced_setting_change_password)
    LocalTextView advancedSettingChangePassword;
    @BindView(R.id.advanced_setting_reset)
    LocalTextView advancedSettingReset;
    @BindView(R.id.advanced_setting_version)
    LocalTextView advancedSettingVersion;
    @BindView(R.id.advanced_setting_net)
    LocalTextView advancedSettingNet;
    @BindView(R.id.advanced_setting_net_name)
    TextView advancedSettingNetName;
    @BindView(R.id.advanced_setting_net_line)
    View advancedSettingNetLine;
    @BindView(R.id.advanced_setting_version_number)
    TextView advancedSettingVersionNumber;
    @BindView(R.id.advanced_setting_language)
    LocalTextView advancedSettingLanguage;
    @BindView(R.id.advanced_setting_deviceid_label)
    LocalTextView advancedSettingDeviceidLabel;
    @BindView(R.id.advanced_setting_deviceid)
    TextView advancedSettingDeviceid;

    @BindView(R.id.rl_restrict_mode)
    RelativeLayout rlRestrictMode;
    @BindView(R.id.tv_restrict_mode)
    LocalTextView tvRestrictMode;
    @BindView(R.id.switch_restrict_mode)
    IOSSwitch switchRestrictMode;
    @BindView(R.id.device_management_timezone_setting)
    LocalTextView deviceManagementTimezoneSetting;
    @BindView(R.id.device_management_timezone_setting_nor)
    ImageView deviceManagementTimezoneSettingNor;

    /**
     * Kept in fields so the confirm step can dismiss the old-password and new-password dialogs
     * once the passwords match.
     */
    private ChangePasswordDialog oldPsdDialog;

    private ChangePasswordDialog newPsdDialog;
    private String settleDeviceName;
    private String oldPassword;

    /**
     * The single-shot 20-second timer of the Bluetooth flow. It is replaced by each
     * callDeviceOpenBle and unsubscribed by clean() and onDestroyView.
     */
    private Subscription subscribe;
    /**
     * Stays null until the panel confirms its Bluetooth is open and toConnectBleDevice creates it.
     */
    private PanelBinder mPanelBinder;

    /**
     * Null when there is no current panel id or DinHome has no device for it. onDestroyView sets
     * it back to null, and onCmdCallBack then drops all replies.
     */
    private Device mPanelDevice;

    /**
     * Set just before a set command is submitted and cleared by that command's reply or by the
     * password timeout.
     */
    private boolean isSelfOperate;
    /**
     * Read from the matched BLE device during the scan and passed on to
     * BleStepCheckPasswordFragment.
     */
    private boolean isSupport4G;
    private Unbinder unbinder;
    /**
     * Defaults to true and is overwritten when the scan finds the panel. It is passed on as 1 or
     * 0.
     */
    private boolean isPanelWithFamily = true;

    /**
     * Carries only the 20-second password-change timeout, so removing all its callbacks in
     * onSetPanelPassword cancels nothing else.
     */
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries only the delayed scan start, cleared before a new one is queued and in
     * onDestroyView.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The loading view shown here is closed by the get_advanced_setting reply, or by
        // onFinishAnim when no panel was found.
        showLoadingFragment(0, "");
        View view = inflater.inflate(R.layout.advanced_setting_layout, container, false);
            unbinder = ButterKnife.bind(this, view);
            // Must run before the next three calls, because they all read mPanelDevice.
            findPanel();
            updateRestrictVisibilityState();
            update4gNetworkSettingVisibilityState();
            initData();
            // Registration lets the two @Subscribe handlers receive WindowFocusChangedEvent and
            // BleCloseTimerEvent. The matching unregister is in onDestroyView.
            EventBus.getDefault().register(this);
            return view;
    }

    /**
     * Registering this fragment as the device's callback routes replies to every submit() into
     * onCmdCallBack. If the id is empty or unknown, nothing is registered.
     */
    private void findPanel() {
        String deviceid = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(deviceid) && DinHome.getInstance().getDevice(deviceid) != null) {
            mPanelDevice = DinHome.getInstance().getDevice(deviceid);
            mPanelDevice.registerDeviceCallBack(this);
        }
    }

    /**
     * The settings request is sent only after the enter animation. Without a panel the screen
     * shows an error and removes itself instead.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if (mPanelDevice == null) {
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
            return;
        }

        mPanelDevice.submit(PanelParamsHelper.getAdvancedSetting());
    }

    /**
     * The restrict-mode row is hidden here in every case, but the switch state is still updated
     * from replies.
     */
    private void updateRestrictVisibilityState() {
        //TODO 限制短信
        rlRestrictMode.setVisibility(View.GONE);
    }

    /**
     * 4g 网络设置入口 只有 4g 版本显示
     */
    private void update4gNetworkSettingVisibilityState() {
        // A missing key falls back to "2g", which hides the entry. The comparison ignores case, so
        // "4g" and "4G" both show the entry, label, arrow and divider together.
        String simNetwork = DeviceHelper.getString(mPanelDevice, "sim_network", "2g");
        boolean is4G = "4G".equalsIgnoreCase(simNetwork);

        int visibility = is4G ? View.VISIBLE : View.GONE;
        DDLog.i(TAG, "update4gNetworkSettingVisibilityState, visibility: " + visibility);

        advancedSetting4g.setVisibility(visibility);
        advancedSetting4gNor.setVisibility(visibility);
        advancedSetting4gLine.setVisibility(visibility);
    }

    @OnClick(R.id.common_bar_close)
    public void toClose() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    /**
     * Sets the localized labels, hides the current-network rows and shows the time-zone entry only
     * for firmware accepted by checkShowPlugin.
     */
    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.device_management_advanced_label));
        advancedSettingLabel.setLocalText(getResources().getString(R.string.advanced_setting_label));
        advancedSetting4g.setLocalText(getResources().getString(R.string.advanced_setting_4g));
        advancedSettingChangeNetwork.setLocalText(getResources().getString(R.string.advanced_setting_change_network));
        advancedSettingChangePassword.setLocalText(getResources().getString(R.string.advanced_setting_change_password));
        advancedSettingReset.setLocalText(getResources().getString(R.string.advanced_setting_reset));
        advancedSettingVersion.setLocalText(getResources().getString(R.string.advanced_setting_version));
        advancedSettingNet.setLocalText(getResources().getString(R.string.advanced_setting_current_net));
        advancedSettingDeviceidLabel.setLocalText(getResources().getString(R.string.advanced_setting_deviceid));
        // Shows an empty string when no panel was found.
        advancedSettingDeviceid.setText(mPanelDevice == null || TextUtils.isEmpty(mPanelDevice.getId()) ? "" : mPanelDevice.getId());
        tvRestrictMode.setLocalText(getResources().getString(R.string.advanced_setting_restrict_mode));

        // The current-network rows are hidden here regardless of network state.
        advancedSettingNet.setVisibility(View.GONE);
        advancedSettingNetName.setVisibility(View.GONE);
        advancedSettingNetLine.setVisibility(View.GONE);
        changeVersonNumber();

        deviceManagementTimezoneSettingNor.setVisibility(View.GONE);
        deviceManagementTimezoneSetting.setVisibility(View.GONE);
        deviceManagementTimezoneSetting.setLocalText(getResources().getString(R.string.select_time_zone));
        // Only the part before the first "/" is checked. For example, "1.2.3/abc" splits into
        // ["1.2.3", "abc"], and "1.2.3" decides whether the time-zone entry appears.
        String deviceVersionCode = DeviceHelper.getString(mPanelDevice, "firmwareVersion", null);
        if (!TextUtils.isEmpty(deviceVersionCode)) {
            String[] currentVersions = deviceVersionCode.split("/");
            if (currentVersions != null && currentVersions.length >= 1) {
                if (CommonDataUtil.getInstance().checkShowPlugin(currentVersions[0])) {
                    deviceManagementTimezoneSetting.setLocalText(getResources().getString(R.string.select_time_zone));
                    deviceManagementTimezoneSettingNor.setVisibility(View.VISIBLE);
                    deviceManagementTimezoneSetting.setVisibility(View.VISIBLE);
                }
            }
        }
        // Returning true for DOWN and UP consumes those events, so the switch never toggles
        // itself. Its state changes only through setOn in the reply handlers. A request goes out
        // on UP when flag is still 0; other actions return false.
        switchRestrictMode.setOnTouchListener(new View.OnTouchListener() {
            int flag = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 当手指按下的时候
                        flag = 0;
                        return true;
                    case MotionEvent.ACTION_UP:
                        // 当手指离开的时候
                        if (flag == 0){
                            changeRestrictModeSmsStatus();
                        }
                        return true;
                }
                return false;
            }
        });

    }

    /**
     * Requests the opposite of the switch's current state. For example, a switch that is off sends
     * setRestrictMode(true). No timeout is scheduled here, so the loading view waits for the
     * reply.
     */
    private void changeRestrictModeSmsStatus() {
        showLoadingFragment(0, "");
        // Marks the set_restrict_mode reply (resultType 1) as the answer to this request. See
        // onCmdCallBack.
        isSelfOperate = true;
        mPanelDevice.submit(PanelParamsHelper.setRestrictMode(!switchRestrictMode.isOn()));
    }

    /**
     * When the firmware version is empty, the previous text stays. Otherwise the full string is
     * shown, including any "/" parts.
     */
    public void changeVersonNumber() {

        String currenthardwareversion = DeviceHelper.getString(mPanelDevice, "firmwareVersion", null);
        if (TextUtils.isEmpty(currenthardwareversion)) {
            return;
        }
        advancedSettingVersionNumber.setText(currenthardwareversion);
    }

    @OnClick(R.id.advanced_setting_4g)
    public void to4GSettingFragment() {
        getDelegateActivity().addCommonFragment(FourGSettingFragment.newInstance());
    }

    @OnClick({R.id.device_management_timezone_setting_nor, R.id.device_management_timezone_setting})
    public void toSetTimeZone() {
        getMainActivity().addCommonFragment(TimeZoneFragment.newInstance(true));
    }

    @OnClick({R.id.advanced_setting_reset, R.id.advanced_setting_reset_nor})
    public void toResetDevice() {
        getDelegateActivity().addCommonFragment(ResetPasswordFragment.newInstance());
    }

    /**
     * Below API 31, BLE scanning needs both location permissions and location services turned on.
     * From API 31 it needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT. Any missing item shows its prompt
     * and stops here, so callDeviceOpenBle runs only when every check passes.
     */
    @OnClick({R.id.advanced_setting_change_network, R.id.advanced_setting_change_network_nor})
    public void toChangeNetwork() {
        /** 如果没有权限再去请求权限 */
        if (Build.VERSION.SDK_INT < 31) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogUtil.showNeedBleLocationPermissionDialog(getMainActivity());
                return;
            }
            if (!DDSystemUtil.isOpenGPS(getContext())) {
                toOpenGPS(0);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogUtil.requestBluetoothPermission(getMainActivity());
                return;
            }
        }
        callDeviceOpenBle();
    }

    /**
     * First of three chained dialogs: old password, new password, then confirm. With auto-dismiss
     * off, an OK press with anything but exactly 4 characters does nothing and the dialog stays
     * open. Cancel callbacks are empty.
     */
    @OnClick({R.id.advanced_setting_change_password, R.id.advanced_setting_change_password_nor})
    public void toChangeDevicePassword() {
        oldPsdDialog = ChangePasswordDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Cancel))
                .setContent(getResources().getString(R.string.advance_change_panel_input_old_pwd_title))
                .setAutoDismiss(false)
                .setOKListener(new ChangePasswordDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(ChangePasswordDialog dialog, String password) {
                        if (!TextUtils.isEmpty(password) && password.length() == 4) {
                            oldPassword = password;
                            inputNewPassword();
                        }
                    }

                    @Override
                    public void onCancel(ChangePasswordDialog dialog) {
                    }
                }).preBuilder();
        oldPsdDialog.show();
    }

    /**
     * The entered new password goes to the confirm step. The old-password dialog stays open
     * underneath.
     */
    private void inputNewPassword() {
        newPsdDialog = ChangePasswordDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Next))
                .setCancel(getResources().getString(R.string.Back))
                .setContent(getResources().getString(R.string.re_password_panel_dialog_tittle))
                .setAutoDismiss(false)
                .setOKListener(new ChangePasswordDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(ChangePasswordDialog dialog, String password) {
                        if (!TextUtils.isEmpty(password) && password.length() == 4) {
                            toConfirmPassword(password);
                        }

                    }

                    @Override
                    public void onCancel(ChangePasswordDialog dialog) {
                    }
                }).preBuilder();
        newPsdDialog.show();
    }

    /**
     * The confirm dialog is not kept in a field and is dismissed through its callback argument. A
     * mismatch shows a toast and leaves it open for another try.
     */
    private void toConfirmPassword(final String firstPassword) {
        ChangePasswordDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Back))
                .setContent(getResources().getString(R.string.re_password_panel_dialog_tittle2))
                .setAutoDismiss(false)
                .setOKListener(new ChangePasswordDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(ChangePasswordDialog dialog, String password) {

                        if (!TextUtils.isEmpty(password) && password.length() == 4) {
                            if (checkPassword(firstPassword, password)) {
                                dialog.dismiss();
                                if (newPsdDialog != null && newPsdDialog.isShowing()) {
                                    newPsdDialog.dismiss();
                                }
                                if (oldPsdDialog != null && oldPsdDialog.isShowing()) {
                                    oldPsdDialog.dismiss();
                                }
                                // At this point password equals firstPassword, so either one could
                                // be sent.
                                toDoChangePassword(password);
                            } else {
                                showToast(Local.s(getResources().getString(R.string.password_not_match)));
                            }
                        }

                    }

                    @Override
                    public void onCancel(ChangePasswordDialog dialog) {

                    }
                }).preBuilder().show();
    }

    /**
     * The old and new passwords go out in one command. If no reply arrives within 20 000 ms, the
     * timeout clears isSelfOperate so a late reply is ignored, then shows an error, but only while
     * the fragment is still added. onSetPanelPassword removes this timeout.
     */
    private void toDoChangePassword(String password) {
        showLoadingFragment(0);
        isSelfOperate = true;
        mPanelDevice.submit(PanelParamsHelper.setPanelPassword(oldPassword, password));
        mTimeoutHandler.postDelayed(() -> {
            if(isAdded()){
                closeLoadingFragment();
                isSelfOperate = false;
                showErrorToast();
            }
        }, 20000);
    }

    /**
     * Exact, case-sensitive equality. For example, "1234" and "1243" return false. firstPassword
     * is non-null because it already passed the emptiness and length check.
     */
    private boolean checkPassword(String firstPassword, String password) {
        if (!firstPassword.equals(password)) {
            return false;
        }
        return true;
    }

    /**
     * Tears down in this order: the pending scan start, the BLE timer, scanning and connections
     * plus the binder, EventBus, the password timeout and the device callback. The views are
     * unbound last.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if (mPanelBinder != null) {
            mPanelBinder.stopScanPanel();
            mPanelBinder.disconnectAllBle();
            mPanelBinder.destroyBinder();
            mPanelBinder.destroyAdder();
        }
        EventBus.getDefault().unregister(this);
        mTimeoutHandler.removeCallbacksAndMessages(null);
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        unbinder.unbind();
    }


    /**
     * Network 0 shows the cable label. Otherwise the SSID is shown, and if it is empty while
     * "ble_connected_ssid" exists in DBUtil, that stored value is copied into the device info and
     * deleted, so it is used only once.
     */
    private void checkNetStatus() {
        if (DeviceInfoHelper.getInstance().getCurrentDeviceInfo() == null)
        {
            return;
        }
        if (DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getNetwork() == 0) {
            advancedSettingNetName.setText(Local.s(getResources().getString(R.string.advanced_setting_net_cable)));
        } else {
            if ("".equals(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getSsid()) && DBUtil.Exists("ble_connected_ssid")) {
                DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setSsid(DBUtil.SGet("ble_connected_ssid"));
                DBUtil.Delete("ble_connected_ssid");
            }
            advancedSettingNetName.setText(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getSsid());
        }
    }

    /**
     * 链接设备蓝牙
     */
    private void callDeviceOpenBle() {
        if (!BleManager.getInstance().isBlueEnable()) {
            showOpenPhoneBle();
            return;
        }
        DDLog.d(TAG, "callDeviceOpenBle");
        showLoadingFragment(1);
        isCanFail = true;
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        // interval(...).take(1) emits once, 20 000 ms after subscribing, on the main thread. That
        // single onNext calls fail() unless clean() has unsubscribed first, so one timer covers
        // the panel reply, scan, connect and notify steps.
        subscribe = Observable.interval(20000, TimeUnit.MILLISECONDS)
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
                        fail();
                    }
                });
        isSelfOperate = true;
        mPanelDevice.submit(PanelParamsHelper.openPanelBluetooth(true));
    }

    /**
     * 开始通过蓝牙链接设备
     */
    private void toConnectBleDevice() {
        /** 1. 初始化 binder */
        DinSDK.getPluginActivtor().setup(SyvaZoApplication.getAppContext());
        DinSDK.getPluginActivtor().createPanelBinder();

        BasePluginBinder binder = DinSDK.getPluginActivtor().getPluginBinder();

        if (!(binder instanceof PanelBinder)) {
            DDLog.e(TAG, "Error panel binder.");
            showErrorToast();
            return;
        }

        mPanelBinder = (PanelBinder) binder;
        // Missing user data falls back to empty strings for both ids.
        mPanelBinder.init(SyvaZoApplication.getInstance(), DinSDK.getUserInstance().getUser() != null ? DinSDK.getUserInstance().getUser().getUid() : "", DinSDK.getUserInstance().getUser() != null ? DinSDK.getUserInstance().getUser().getUser_id() : "",
                HomeManager.getInstance().getCurrentHome().getHomeID());
        /** 额外的扫描规则。只搜索特定 uuid 的设备 */
        mPanelBinder.initScanRule(0, new String[]{"21607c6c-88c9-4270-bda1-a8ef167ddf0a"},
                "08a4a09f-f1f8-4696-a608-e06241f0a103", "c298e090-71a7-421e-a2c5-0f99c5489c99");

        /** 2. 开始扫描主机 */
        mHandler.removeCallbacksAndMessages(null);
        // Any earlier queued start is removed first, so only one scan start waits. It runs 500 ms
        // later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPanelBinder.startScanPanel(bleScanCallback);
            }
        }, 500);
    }

    /**
     * 扫描设备回调
     */
    private final IPanelScanListener bleScanCallback = new IPanelScanListener() {
        @Override
        public void onScanStarted(boolean success) {
            DDLog.d(TAG, "开始扫描");
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            DDLog.d(TAG, "扫描中:" + bleDevice.getName());
            if (bleDevice.getName() == null){
                return;
            }
            if (!bleDevice.getName().equals(CommonDataUtil.getInstance().getCurrentPanelID())) {
                return;
            }
            if (mPanelBinder != null) {
                /** 查找到想要的设备。直接链接该设备 */
                isPanelWithFamily = PanelBinder.isDeviceWithFamily(bleDevice);
                isSupport4G = PanelBinder.isDeviceSupport4G(bleDevice);
                mPanelBinder.connect(bleDevice, AdvancedSettingFragment.this);
            }

        }

        // An empty result list leads to no action here. A search that finds nothing ends when the
        // 20-second timer calls fail().
        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {

            if (scanResultList.isEmpty()) {

            }
        }
    };

    /**
     * 用户是否取消了打开手机蓝牙
     */
    private boolean isQuit = false;

    /**
     * Acts only while BleStepCheckPasswordFragment is in the stack. If phone Bluetooth is off
     * there and the user has not declined, the enable prompt is shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WindowFocusChangedEvent ev) {
        DDLog.d(TAG, "onWindowFocusChanged:");
        if (!getDelegateActivity().isCommonFragmentExist(BleStepCheckPasswordFragment.class.getName())) {
            return;
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            if (isQuit) {
                return;
            }
            showOpenPhoneBle();
        }
    }

    /**
     * Shared by both Bluetooth prompts. Each show method returns early while either prompt is
     * visible, so at most one is on screen.
     */
    BleCheckBluetoothDialog dialog = null;

    /**
     * 开启设备蓝牙
     */
    public void showOpenDeviceBle() {
        if (dialog != null && dialog.isShowing()) {
            DDLog.d(TAG, "dialog != null && dialog.isShowing()");
            return;
        }
        DDLog.d(TAG, "dialog == null ||  dialog.isNotShowing()");
        dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 1);
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                if (mPanelBinder != null && mPanelBinder.isOpenedBluetooth() && mPanelDevice != null) {
                    dialog.dismiss();
                    getDelegateActivity().removeToFragment(AdvancedSettingFragment.class.getName());
                    callDeviceOpenBle();
                }
            }

            @Override
            public void clickCanal() {
                dialog.dismiss();
                getDelegateActivity().removeToFragment(AdvancedSettingFragment.class.getName());
            }
        });
        dialog.show();
    }

    /**
     * Type-0 prompt about the phone's Bluetooth. OK proceeds only once the phone's Bluetooth is
     * actually enabled, otherwise the prompt stays open.
     */
    public void showOpenPhoneBle() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        isQuit = false;
        dialog = new BleCheckBluetoothDialog(getDelegateActivity(), 0);
        dialog.setOnBtnClickListener(new BleCheckBluetoothDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                if (BleManager.getInstance().isBlueEnable() && mPanelDevice != null) {
                    dialog.dismiss();
                    getDelegateActivity().removeToFragment(AdvancedSettingFragment.class.getName());
                    callDeviceOpenBle();
                }
            }

            @Override
            public void clickCanal() {
                isQuit = true;
                dialog.dismiss();
                getDelegateActivity().removeToFragment(AdvancedSettingFragment.class.getName());
            }
        });

        dialog.show();
    }

    /**
     * Several sources can call fail(): the timer, a panel refusal, a connect failure and a notify
     * failure. This guard makes only the first call per attempt act, and callDeviceOpenBle re-arms
     * it.
     */
    boolean isCanFail = true;

    /**
     * 设置流程结束。结束所有流程
     */
    private void fail() {
        if (!isCanFail) {
            return;
        }
        DDLog.d(TAG, "onFail");
        showErrorToast();
        if (mPanelBinder != null) {
            mPanelBinder.disconnectAllBle();
        }
        clean();
        isCanFail = false;
    }

    /**
     * Stops the loading view, the timer and any scan, but keeps the BLE connection. This lets the
     * success path hand the connection to the next fragment.
     */
    private void clean() {
        closeLoadingFragment();
        DDLog.d(TAG, "clean");
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        BleManager.getInstance().cancelScan();
    }

    /**
     * Ends the Bluetooth flow through clean(), without the error toast that fail() shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleCloseTimerEvent ev) {
        clean();
    }

    /**
     * Drops replies with no id or command, and every reply after onDestroyView. A missing status
     * reads as 0, which every handler treats as failure. A missing resultType reads as -1, so such
     * set replies are ignored.
     */
    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map result) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || mPanelDevice == null) {
            return;
        }
        DDLog.i(TAG, "On advance setting cmd result: " + result);
        int status = DeviceHelper.getInt(result, "status", 0);
        int resultType = DeviceHelper.getInt(result, "resultType", -1);
        if ("get_advanced_setting".equals(cmd)) {
            onGetAdvanceSettingInfo(status, result);
        } else {
            // Only replies with resultType 1 count, and only while isSelfOperate is set. This way,
            // replies to commands this screen did not send are ignored. The flag is cleared only
            // by the reply to one of these set commands. The get_advanced_setting reply above is
            // handled whether or not the flag is set.
            if (resultType == 1 && isSelfOperate) {
                if ("set_restrict_mode".equals(cmd)) {
                    isSelfOperate = false;
                    onSetRestrictMode(status, result);
                } else if ("set_panel_password".equals(cmd)) {
                    isSelfOperate = false;
                    onSetPanelPassword(status, result);
                } else if ("open_panel_bluetooth".equals(cmd)) {
                    isSelfOperate = false;
                    onPanelOpenBluetooth(status, result);
                }
            }
        }
    }

    /**
     * Closes the loading view opened in onCreateView. Only offline_sms is applied to the switch,
     * and it reads false when absent.
     */
    private void onGetAdvanceSettingInfo(int status, Map result) {
        DDLog.i(TAG, "onGetAdvanceSettingInfo, status: " + status + ", result: " + result);
        closeLoadingFragment();
        if (1 != status) {
            showErrorToast();
            return;
        }
        Map resultMap = DeviceHelper.getMap(result, "result");
        boolean isOpen = DeviceHelper.getBoolean(resultMap, "ison", false);
        boolean restrictModeOn = DeviceHelper.getBoolean(resultMap, "offline_sms", false);
        String panelName = DeviceHelper.getString(resultMap, "panel_name", "");
        switchRestrictMode.setOn(restrictModeOn);

    }

    /**
     * On success the switch is flipped rather than set from the reply. This works because the
     * touch listener keeps the switch from changing while the request is pending. For example, on,
     * then a false request, then success, turns it off.
     */
    private void onSetRestrictMode(int status, Map result) {
        DDLog.i(TAG, "onSetArmSound, status: " + status + ", result: " + result);
        closeLoadingFragment();
        if (1 == status) {
            switchRestrictMode.setOn(!switchRestrictMode.isOn());
        } else {
            showErrorToast();
        }
    }

    /**
     * Cancels the 20-second timeout before showing the result. On failure, an originStatus of -75
     * selects the change_uid_unbind_wrong_password message; any other value shows the generic
     * error.
     */
    private void onSetPanelPassword(int status, Map result) {
        DDLog.i(TAG, "onSetPanelPassword, status: " + status + ", result: " + result);
        mTimeoutHandler.removeCallbacksAndMessages(null);
        closeLoadingFragment();
        if (1 == status) {
            showSuccess();
        } else {
            int originStatus = (int) result.get("originStatus");
            if (originStatus == -75) {
                showToast(getString(R.string.change_uid_unbind_wrong_password));
            } else {
                showErrorToast();
            }
        }
    }

    /**
     * On success the loading view and timer stay up while scanning starts. On failure fail() ends
     * the whole flow.
     */
    private void onPanelOpenBluetooth(int status, Map result) {
        DDLog.i(TAG, "onSetPanelOpenBluetooth, status: " + status + ", result: " + result);
        if (1 == status) {
            toConnectBleDevice();
        } else {
            fail();
        }
    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        // A failed connect ends the attempt through fail(). A repeat call is ignored once
        // isCanFail is false.
        fail();
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {

    }

    /**
     * Closes the loading view with an error, pops back to this screen and offers the prompt to
     * reopen the panel's Bluetooth, which can restart the flow.
     */
    @Override
    public void onDisConnected(BleDevice bleDevice, boolean isActiveDisConnected, BluetoothGatt gatt, int status) {
        closeTimeOutLoadinFramgmentWithErrorAlert();
        // 隐藏最上层fragment
        getMainActivity().removeToFragment(AdvancedSettingFragment.class.getName());
        showOpenDeviceBle();
    }

    /**
     * Last step of the Bluetooth flow. clean() stops the timer and loading view but keeps the
     * connection, then the next step opens with mode 1, the family flag as 1 or 0, and the 4G
     * flag.
     */
    @Override
    public void onNotifySuccess() {
        clean();
        getDelegateActivity().addCommonFragment(BleStepCheckPasswordFragment.newInstance(
                1, isPanelWithFamily ? 1 : 0, isSupport4G));
    }

    @Override
    public void onNotifyFailure(BleDevice bleDevice, BleException exception) {
        // Notification setup failure ends the attempt the same way as a connect failure.
        fail();
    }

}
