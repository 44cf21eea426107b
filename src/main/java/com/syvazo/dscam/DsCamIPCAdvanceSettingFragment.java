/*
 * Shows and acts on the advanced settings of one camera device, found through the "id" argument:
 * fixed fields (id, network, IP, RSSI, MAC), battery and firmware-version state, and actions for
 * time-zone sync, factory restore, network change and deletion. Each action is a map with a "cmd"
 * key passed to device.submit. Results arrive later in onCmdCallBack, which closes the loading
 * alert opened before the submit and then updates the screen or leaves it. Connection-state events
 * from EventBus and device removals from the home instance lead back into
 * updateUIOnDeviceStateChanged or close the page. While the device is connected but its battery
 * reads -1, a ten-second subscription keeps sending get_params until a value arrives, the device
 * drops, or the fragment stops.
 */
package com.syvazo.dscam;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.FragmentDscamAdvanceSettingBinding;
import com.syvazo.dscam.guide.DsCamUserGuideFragment;
import com.syvazo.dssupport.msctlib.MsctLog;
import com.syvazo.model.AppStateEvent;
import com.syvazo.model.event.ClickActionOnDeviceOfflineEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.iap.CloudStorageServiceHelper;
import com.syvazo.module.iap.GetLastTriggeredTimeResponse;
import com.syvazo.module.iap.GetServiceExpirationResponse;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module.settting.ui.FeedBackFragment;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Implements the device command callback and the device-list listener. Both are registered at the
 * end of initView and unregistered in onDestroyView, so callbacks only reach a fragment that
 * resolved its device.
 */
public class DsCamIPCAdvanceSettingFragment extends MyBaseFragment<FragmentDscamAdvanceSettingBinding> implements IDeviceCallBack, IDeviceListChangeListener {

    /**
     * Resolved once in initView from the "id" argument. When the lookup gives null, the fragment
     * removes itself before any listener or click handler is set.
     */
    private Device device;

    //是否已经发送过删除指令
    private boolean hasDelete;
    /**
     * Created lazily by showUnSyncedTip and then reused. padding, popupWidth and popupHeight are
     * filled at the same moment and only serve as offsets when showing it.
     */
    private PopupWindow unSyncedTipWindow;

    /**
     * 40dp converted to pixels when the popup is first built.
     */
    private int padding;

    /**
     * Measured natural size of the popup content. Together with padding it is used as a negative
     * offset so the tip sits above and to the left of its anchor.
     */
    private int popupWidth;
    private int popupHeight;

    /**
     * The id is stored under "id" and read back by initView with getString, so callers must create
     * the fragment through this method for getArguments to be non-null.
     */
    public static DsCamIPCAdvanceSettingFragment newInstance(String dsCamId) {
        Bundle args = new Bundle();
        args.putSerializable("id", dsCamId);
        DsCamIPCAdvanceSettingFragment fragment = new DsCamIPCAdvanceSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_advance_setting;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // EventBus registration comes before the null-device exit, so the unregister in
        // onDestroyView is matched on both paths.
        EventBus.getDefault().register(this);

        String id = getArguments().getString("id");
        device = IPCManager.getInstance().getDsCamDeviceByID(id);
        // On this early return no click handlers, device callback or list listener are attached.
        if (device == null) {
            showErrorToast();
            removeSelf();
            return;
        }
        mBinding.title.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.title.commonBarTitle.setLocalText("");

        mBinding.tvDeviceIdTitle.setLocalText(getString(R.string.ipc_device_id));
        mBinding.tvDeviceCurrentNetworkTitle.setLocalText(getString(R.string.dscam_advance_current_network));
        mBinding.tvDeviceCurrentBatteryTitle.setLocalText(getString(R.string.battery_quantity));
        mBinding.tvDeviceIpAddressTitle.setLocalText(getString(R.string.ip_address));
        mBinding.tvChangeNetwork.setLocalText(getString(R.string.ipc_change_network));
        mBinding.tvUserGuide.setLocalText(R.string.user_guide);
        mBinding.ipcTimeZone.setLocalText(getString(R.string.sync_time_zone));
        mBinding.ipcReset.setLocalText(getString(R.string.ipc_reset_device));
        mBinding.tvIpcVersionTitle.setLocalText(getString(R.string.ipc_version));
        mBinding.tvDeviceWifiRssiTitle.setLocalText(getString(R.string.dscam_advance_wifi_rssi));
        mBinding.tvDeviceMacAddressTitle.setLocalText(getString(R.string.mac_address));


        mBinding.tvDeviceId.setText(device.getId());
        mBinding.tvDeviceCurrentNetwork.setText(DeviceHelper.getString(device, "ssid", ""));
        mBinding.tvDeviceIpAddress.setText(DeviceHelper.getString(device, "ip", ""));
        // An RSSI of 0 counts as unknown and shows as empty text. Any other value, for example
        // -55, is shown as "-55".
        int rssi = DeviceHelper.getInt(device, "rssi", 0);
        mBinding.tvDeviceWifiRssi.setText(rssi == 0 ? "" : rssi + "");
        mBinding.tvDeviceMacAddress.setText(DeviceHelper.getString(device, "mac", ""));

        // Puts a dot before the version text when the firmware upgrade state reaches the
        // ignore-upgrade threshold.
        refreshIPCVersion();

        // Besides the alpha values, this also checks the time-zone tip and starts or stops battery
        // polling.
        updateUIOnDeviceStateChanged();

        mBinding.title.commonBarTitle.setLocalText(getString(R.string.advanced_setting));
        mBinding.title.commonBarRightIcon.setImageResource(R.drawable.icon_nav_more);
        mBinding.title.commonBarRightIcon.setVisibility(View.VISIBLE);
        mBinding.title.commonBarRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showMoreSettingDialog();
            }
        });
        mBinding.ipcReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the restore when the device is offline (an offline event is also posted),
                // connecting, or connected but needing an upgrade.
                if (assertDeviceOffline(device)) return;
                AlertDialog.createBuilder(getDelegateActivity())
                        .setOk(getResources().getString(R.string.resume))
                        .setCancel(getResources().getString(R.string.cancel))
                        .setContent(getResources().getString(R.string.ipc_restore_device))
                        .setOKListener(new AlertDialog.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {
                                // The loading alert opened here is closed by the "restore_default"
                                // branch of onCmdCallBack.
                                showTimeOutLoadinFramgmentWithErrorAlert();
                                restore();
                            }
                        })
                        .preBuilder()
                        .show();


            }
        });

        mBinding.tvUserGuide.setOnClickListener(v -> getDelegateActivity().addCommonFragment(DsCamUserGuideFragment.newInstance(device.getId())));
        mBinding.ipcTimeZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as restore. The set_tz reply is handled in onCmdCallBack, which also
                // re-checks the unsynced tip on success.
                if (assertDeviceOffline(device)) return;
                showTimeOutLoadinFramgmentWithErrorAlert();
                Map<String, Object> data = new HashMap<>();
                data.put("cmd", "set_tz");
                device.submit(data);
            }
        });

        mBinding.tvChangeNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a connected device that needs an upgrade is blocked here. Offline or
                // connecting devices still open the BLE scan screen.
                if (assertDeviceNeedUpgrade(device)) return;
                getDelegateActivity().addCommonFragment(DsCamNetworkBleScanFragment.newInstance(device.getId()));
            }
        });
        mBinding.llVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A device that is not connected goes straight to the upgrade screen, without
                // fetching versions first.
                if (!DsCamUtils.isDeviceConnected(device)) {
                    getMainActivity().addCommonFragment(DsCamUpgradeFragment.newInstance(device.getId(), false));
                    return;
                }

                Map<String, Object> versions = DeviceHelper.getMap(device, "versions");
                // When connected but the "versions" map is missing or empty, clickVersion is set.
                // The next successful get_params reply then closes the loading alert and opens the
                // upgrade screen.
                if (versions == null || versions.size() == 0) {
                    Log.e(TAG, "onClick: device version null");
                    showTimeOutLoadinFramgmentWithErrorAlert();
                    clickVersion = true;
                    Map<String, Object> parms = new HashMap<>();
                    parms.put("cmd", "get_params");
                    device.submit(parms);
                } else {
                    Log.d(TAG, "onClick: device version normal");
                    getMainActivity().addCommonFragment(DsCamUpgradeFragment.newInstance(device.getId(), false));
                }

            }
        });
        // Registration comes last, once the device is known to be non-null and the views are
        // wired.
        device.registerDeviceCallBack(this);
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }

    /**
     * Set by the version click when versions are missing, and cleared by the first successful
     * get_params reply.
     */
    private boolean clickVersion = false;

    /**
     * 先检查设备状态,检查成功后再检查设备是否需要升级
     * 访问需要升级后的功能之前调用,当设备不在线，连接中，或者需要升级时，返回true
     */
    private boolean assertDeviceOffline(final Device device) {
        // Only the offline case posts ClickActionOnDeviceOfflineEvent. If none of the three states
        // matches, the method returns false and the action goes ahead.
        if (DsCamUtils.isDeviceOffline(device)) {
            EventBus.getDefault().post(new ClickActionOnDeviceOfflineEvent(device.getId()));
            return true;
        } else if (DsCamUtils.isDeviceConnecting(device)) {
            return true;
        } else if (DsCamUtils.isDeviceConnected(device)) {
            return checkNeedUpgrade(device);
        }
        return false;
    }

    /**
     * 访问需要升级后的功能之前调用,当设备需要升级时，返回true
     */
    private boolean assertDeviceNeedUpgrade(final Device device) {
        // Unlike assertDeviceOffline, this lets offline and connecting devices through and blocks
        // only on a pending upgrade.
        if (DsCamUtils.isDeviceConnected(device)) {
            return checkNeedUpgrade(device);
        }
        return false;
    }

    private boolean checkNeedUpgrade(Device device) {
        if (DsCamUtils.isDeviceConnected(device)) {
            // Upgrade states at or above IPC_FIRMWARE_UPGRADE count as requiring an upgrade. A
            // disconnected device never does.
            return DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(device.getId()) >= DsCamUpgradeManager.IPC_FIRMWARE_UPGRADE;
        }
        return false;
    }

    private void updateUIOnDeviceStateChanged() {

        // A device with an empty "chip" value is handled like a disconnected one, so all info
        // titles are dimmed. tvChangeNetwork keeps whatever alpha it last had in this branch.
        if (!DsCamUtils.isDeviceConnected(device) || TextUtils.isEmpty(DeviceHelper.getString(device, "chip", ""))) {
            mBinding.tvDeviceCurrentBatteryTitle.setAlpha(0.5f);
            mBinding.tvDeviceCurrentNetworkTitle.setAlpha(0.5f);
            mBinding.tvDeviceWifiRssiTitle.setAlpha(0.5f);
            mBinding.tvDeviceIpAddressTitle.setAlpha(0.5f);
            mBinding.tvDeviceMacAddressTitle.setAlpha(0.5f);
            mBinding.ipcTimeZone.setAlpha(0.5f);
            mBinding.ipcReset.setAlpha(0.5f);
        } else {
            mBinding.tvDeviceCurrentBatteryTitle.setAlpha(1f);
            mBinding.tvDeviceCurrentNetworkTitle.setAlpha(1f);
            mBinding.tvDeviceWifiRssiTitle.setAlpha(1f);
            mBinding.tvDeviceIpAddressTitle.setAlpha(1f);
            mBinding.tvDeviceMacAddressTitle.setAlpha(1f);
            // 切换网络，点ipc 需要升级的灰色
            if (checkNeedUpgrade(device)) {
                mBinding.tvChangeNetwork.setAlpha(0.5f);
                mBinding.ipcTimeZone.setAlpha(0.5f);
                mBinding.ipcReset.setAlpha(0.5f);
            } else {
                mBinding.tvChangeNetwork.setAlpha(1f);
                mBinding.ipcTimeZone.setAlpha(1f);
                mBinding.ipcReset.setAlpha(1f);
            }

        }
        // Runs on every state change. The tip check posts its own view work to the UI thread.
        checkIfNeedShowUnSyncTimezone();
        updateBatteryStatus();
    }

    /**
     * Synchronized together with the null check, so repeated calls do nothing while a subscription
     * exists. interval(0, 10s) fires once at once and then every ten seconds on the io scheduler.
     */
    private synchronized void startGetParams() {
        if (mGetParamsSubscription != null) {
            return;
        }
        mGetParamsSubscription = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> getIPCInfo());
        DDLog.d(TAG, "startGetParams");
    }

    private synchronized void stopGetParams() {
        // The field is reset to null so that a later startGetParams can start a new subscription.
        if (mGetParamsSubscription != null && !mGetParamsSubscription.isUnsubscribed()) {
            mGetParamsSubscription.unsubscribe();
            mGetParamsSubscription = null;
            DDLog.d(TAG, "stopGetParams");
        }
    }

    /**
     * Non-null only while polling is active. It is written only inside the synchronized start and
     * stop methods.
     */
    private volatile Subscription mGetParamsSubscription;

    /**
     * A battery of -1 means not known yet: the spinner shows and polling starts. Any other value
     * shows the text and stops polling, for example 73 shows "73%" and a value below -1 shows
     * empty text. A disconnected device hides both and stops polling.
     */
    private void updateBatteryStatus() {
        if (DsCamUtils.isDeviceConnected(device)) {
            int battery = DsCamUtils.getDeviceBattery(device);
            if (battery == -1) {
                mBinding.pbBatteryLoading.setVisibility(View.VISIBLE);
                mBinding.tvDeviceCurrentBattery.setVisibility(View.GONE);
                startGetParams();
            } else {
                mBinding.pbBatteryLoading.setVisibility(View.GONE);
                mBinding.tvDeviceCurrentBattery.setVisibility(View.VISIBLE);
                mBinding.tvDeviceCurrentBattery.setText(battery >= 0 ? battery + "%" : "");
                stopGetParams();
            }
        } else {
            mBinding.pbBatteryLoading.setVisibility(View.GONE);
            mBinding.tvDeviceCurrentBattery.setVisibility(View.GONE);
            stopGetParams();
        }
    }

    /**
     * Called from the polling subscription on an io thread. The reply reaches onCmdCallBack as
     * "get_params".
     */
    private void getIPCInfo() {
        if (device == null) {
            return;
        }
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", "get_params");
        device.submit(parms);
        DDLog.v(TAG, "发送获取dscam信息指令");
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Reply handled in the "restore_default" branch of onCmdCallBack.
     */
    private void restore() {
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "restore_default");
        device.submit(data);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling resumes only when updateBatteryStatus runs again and still sees -1.
        stopGetParams();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // Re-checks the tip once the entry animation has ended and the anchor row is in its final
        // place.
        checkIfNeedShowUnSyncTimezone();
    }

    @Override
    public void onDestroyView() {
        // Dismisses the popup before the view goes away, since the popup is anchored to
        // ipcTimeZone.
        hideUnSyncedTip();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        // device is null only when initView left early, and then no callback was registered.
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }

    /**
     * Posts to the UI thread because updateUIOnDeviceStateChanged changes views directly.
     */
    public void updata() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUIOnDeviceStateChanged();
            }
        });

    }

    @Override
    public void onCmdCallBack(String s, String cmd, Map map) {
        // Callbacks may carry other device ids. Only replies for this device with a non-empty cmd
        // are handled.
        if (device == null || !device.getId().equals(s) || TextUtils.isEmpty(cmd)) {
            return;
        }
        Log.d(TAG, "onCmdCallBack: " + cmd);
        switch (cmd) {
            case "delete_device":
                // The status is unboxed from the reply map, and 1 means success. On success this
                // page closes and the stack goes back to IPCListNewFragment.
                if ((Integer) map.get("status") == 1) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    removeSelf();
                    getDelegateActivity().removeToFragment(IPCListNewFragment.class.getName());
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
                break;
            case "reset":
                // A successful reset chains into deleteDevice and leaves the loading alert open
                // until delete_device answers. On failure, hasDelete is cleared so a later attempt
                // can send delete_device again.
                if ((Integer) map.get("status") == 1) {
                    deleteDevice();
                } else {
                    hasDelete = false;
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
                break;
            case "set_tz":
                // On success the tip is checked again, because the device's time-zone state may
                // now count as synced.
                if ((Integer) map.get("status") == 1) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showSuccess();
                    checkIfNeedShowUnSyncTimezone();
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
                break;
            case "restore_default":
                if ((Integer) map.get("status") == 1) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
                break;
            case "get_params":
                // Only status 1 is handled. View updates are posted to the UI thread. A failed
                // reply leaves clickVersion set and the loading alert open.
                if ((Integer) map.get("status") == 1) {
                    getActivity().runOnUiThread(() -> {
                        refreshIPCVersion();
                        updateBatteryStatus();
                    });

                    if (clickVersion) {
                        clickVersion = false;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                getMainActivity().addCommonFragment(DsCamUpgradeFragment.newInstance(device.getId(), false));

                            }
                        });
                    }
                }

                break;
        }
    }


    /**
     * The sheet has one extra button, Delete, at index 0. It leads into the delete dialog chain
     * starting with showHasMotionRecordDialog.
     */
    private void showMoreSettingDialog() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setLastButtonTextColor(getContext().getResources().getColor(R.color.color_del_button_text))
                .setOtherButtonTitles(Local.s(getString(R.string.delete)))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            if (DsCamUtils.isDsCamV006Device(device)) {
                                showHasMotionRecordDialog();
                            } else {
                                showHasMotionRecordDialog();
                            }

                        }
                    }
                }).show();
    }

    /**
     * If the service has not expired, the transfer/delete dialog is shown. If it has expired, or
     * the reply is missing or has a status other than 1, the plain confirm is shown. On network
     * failure only the loading alert is closed.
     */
    private void checkCloudStorageServiceExpired() {
        DinsafeAPI.getApi()
                .checkDeviceServiceRemaining(device.getId())
                .enqueue(new Callback<GetServiceExpirationResponse>() {
                    @Override
                    public void onResponse(Call<GetServiceExpirationResponse> call, Response<GetServiceExpirationResponse> response) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        if (response == null || response.body() == null || response.body().getStatus() != 1) {
                            showConfirmDelDialog();
                            return;
                        }
                        if (!response.body().isService_expiration()) {
                            showConfirmDelDialog2();
                        } else {
                            showConfirmDelDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetServiceExpirationResponse> call, Throwable t) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                    }
                });
    }


    private void checkLastTriggeredTimeByIpcId() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinsafeAPI.getApi()
                .getLastTriggeredTimeByIpcId(device.getId())
                .enqueue(new Callback<GetLastTriggeredTimeResponse>() {
                    @Override
                    public void onResponse(Call<GetLastTriggeredTimeResponse> call, Response<GetLastTriggeredTimeResponse> response) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        if (response.body() == null || response.body().getStatus() != 1 || response.body().getResult() == null) {
                            showConfirmDelDialog();
                            return;
                        }
                        if (response.body().getResult().getTime() > 0) {
                            showHasMotionRecordDialog();
                        } else {
                            showConfirmDelDialog();
                        }

                    }

                    @Override
                    public void onFailure(Call<GetLastTriggeredTimeResponse> call, Throwable t) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();

                    }
                });
    }

    /**
     * The button labels differ from their slots: the OK slot shows Cancel and just closes, while
     * the Cancel slot shows Delete and continues the deletion.
     */
    private void showHasMotionRecordDialog() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.cancel))
                .setCancel(getResources().getString(R.string.delete))
                .setAutoDissmiss(true)
                .setContent(getResources().getString(R.string.delete_ipc_cloud_storage_has_motion_record))
                .setCancelListener(new AlertDialog.AlertCancelClickCallback() {
                    @Override
                    public void onClick() {
                        if (DsCamUtils.isDsCamV006Device(device)
                                && !CloudStorageServiceHelper.getInstance().isDsCamV006ServiceOpen()
                                || !CloudStorageServiceHelper.getInstance().isDsCamV005ServiceOpen()) {
                            showConfirmDelDialog();
                        } else {
                            // This path asks the server about service expiration before picking
                            // which confirm dialog to show. checkCloudStorageServiceExpired closes
                            // this loading alert.
                            showTimeOutLoadinFramgmentWithErrorAlert();
                            checkCloudStorageServiceExpired();
                        }

                    }
                })
                .preBuilder().show();
    }

    /**
     * A connected device with a known chip is reset first, and the reset reply then triggers
     * delete_device. Otherwise delete_device is sent directly.
     */
    private void deleteOrResetIpc() {
        if (!DsCamUtils.isDeviceConnected(device) || TextUtils.isEmpty(DeviceHelper.getString(device, "chip", ""))) {
            deleteDevice();
            return;
        }
        resetDevice();
    }

    /**
     * The loading alert opened on Yes stays until the reset or delete reply arrives or the device
     * is removed from the list.
     */
    private void showConfirmDelDialog() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Yes))
                .setCancel(getResources().getString(R.string.cancel))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        deleteOrResetIpc();
                    }
                })
                .preBuilder()
                .show();
    }


    /**
     * Three buttons: the OK slot shows Cancel and dismisses, the OK V2 slot shows Transfer and
     * opens the feedback page, and the Cancel slot shows Delete.
     */
    private void showConfirmDelDialog2() {
        AlertDialogV2 alertDialogV2 = AlertDialogV2.createBuilder(getActivity())
                .setContent(getResources().getString(R.string.delete_ipc_cloud_storage_not_expire))
                .setOk(getResources().getString(R.string.cancel))
                .setOkV2(getResources().getString(R.string.transfer))
                .setCancel(getResources().getString(R.string.delete))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        getDelegateActivity().addCommonFragment(FeedBackFragment.newInstance());
                    }
                })
                .preBuilder();
        // The Delete handler is attached to the built dialog so it can dismiss that same instance
        // before starting deletion.
        alertDialogV2.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogV2.dismiss();
                showTimeOutLoadinFramgmentWithErrorAlert();
                deleteOrResetIpc();
            }
        });

        alertDialogV2.show();
    }

    /**
     * The reply arrives in the "reset" branch of onCmdCallBack, which sends delete_device on
     * success.
     */
    private void resetDevice() {
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "reset");
        device.submit(data);
    }

    /**
     * Synchronized with the hasDelete flag, so reset replies and repeated confirms send at most
     * one delete_device until a failed reset clears the flag.
     */
    private synchronized void deleteDevice() {
        if (hasDelete) {
            MsctLog.i(TAG, "已经删除过ipc了，不需要在删除了");
            return;
        }
        hasDelete = true;
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "delete_device");
        data.put("id", device.getId());
        device.submit(data);
    }

    /**
     * Back is always consumed, and only this fragment is removed.
     */
    @Override
    public boolean onBackPressed() {
        removeSelf();
        return true;
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    /**
     * When this device leaves the home device list, the page closes the same way as after a
     * successful delete_device, on the UI thread.
     */
    @Override
    public void onDeviceRemove(String id) {
        if (device == null || !id.equals(device.getId())) {
            return;
        }
        getDelegateActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                removeSelf();
                getDelegateActivity().removeToFragment(IPCListNewFragment.class.getName());
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDsCamConnectStatusChangeEvent(DsCamStatusChange event) {
        // Status changes for other devices, or with an empty id, are ignored.
        if (event == null
                || TextUtils.isEmpty(event.getDeviceID())
                || !event.getDeviceID().equals(device.getId())) {
            return;
        }
        updata();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IPCUpgradeEvent event) {
        // Refreshes for any upgrade event, whatever its device.
        refreshIPCVersion();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStateEvent event) {
        // When the app goes to the background, this page closes.
        if (event.isBackground()) {
            removeSelf();
        }
    }

    private void refreshIPCVersion() {
        // States at or above IPC_FIRMWARE_IGNORE_UPGRADE show a leading dot. The trailing arrow is
        // always shown.
        if (DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(device.getId()) >= DsCamUpgradeManager.IPC_FIRMWARE_IGNORE_UPGRADE) {
            mBinding.tvIpcVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_dot, 0, R.drawable.btn_device_setting_arrow, 0);
        } else {
            mBinding.tvIpcVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.btn_device_setting_arrow, 0);
        }
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        // Each time the fragment is entered again the tip is rebuilt. onPauseFragment hides it.
        checkIfNeedShowUnSyncTimezone();
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        hideUnSyncedTip();
    }

    private void checkIfNeedShowUnSyncTimezone() {
        // The synced state is read on the calling thread, and only the popup change is posted to
        // the UI thread.
        boolean synced = DsCamUtils.isIpcTimezoneSynced(device);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (synced) {
                    hideUnSyncedTip();
                } else {
                    showUnSyncedTip();
                }
            }
        });
    }

    public void showUnSyncedTip() {
        if (unSyncedTipWindow == null) {
            // The content is measured with unspecified specs to get its natural size before any
            // window exists.
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_menu_ipc_unsync_timezone, null, false);
            ((LocalTextView) popupView.findViewById(R.id.tv_tip)).setLocalText(R.string.unsynced);
            popupView.measure(0, 0);
            padding = DisplayUtil.dip2px(getActivity(), 40);
            popupWidth = popupView.getMeasuredWidth();
            popupHeight = popupView.getMeasuredHeight();
            unSyncedTipWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            unSyncedTipWindow.setOutsideTouchable(false);

        }
        if (unSyncedTipWindow.isShowing()) {
            return;
        }
        // The isShowing guard stops a second show. The offsets place the tip above and left of
        // ipcTimeZone: with a width of 200px and a padding of 80px (40dp at density 2), x is -280.
        unSyncedTipWindow.showAsDropDown(mBinding.ipcTimeZone, -popupWidth - padding, -popupHeight - padding, Gravity.TOP | Gravity.RIGHT);
    }

    public void hideUnSyncedTip() {
        // Does nothing before the popup has been built or while it is hidden.
        if (unSyncedTipWindow != null && unSyncedTipWindow.isShowing()) {
            unSyncedTipWindow.dismiss();
        }
    }
}
