/*
 * Shows the settings screen for one camera, looked up by the id passed to newInstance, and ties
 * each row to a sub-screen or to a device command. Commands go out through device.submit as maps
 * with a "cmd" key. Replies come back in onCmdCallBack, which switches to the UI thread, closes
 * the loading overlay and refreshes views through updata. The connection and upgrade state decides
 * whether rows are dimmed and whether assertDeviceOffline blocks a tap or raises the single
 * offlineDialog. initData registers the event bus and device callback once initView has resolved
 * device, and onDestroyView removes those registrations and cancels the pending expiry request.
 */
package com.syvazo.dscam;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.FragmentDscamIpcSettingBinding;
import com.syvazo.model.event.ClickActionOnDeviceOfflineEvent;
import com.syvazo.model.event.IpcSyncTimezoneEvent;
import com.syvazo.model.event.NeedReloadDeviceEvent;
import com.syvazo.model.event.NeedSyncIpcTimezoneEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.iap.CloudStorageServiceHelper;
import com.syvazo.module.iap.GetDeviceExpirationDateResponse;
import com.syvazo.module.iap.IapRootActivity;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module.settting.ui.EdittextDialog;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.util.ActivityController;
import com.syvazo.util.DDDateUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.MapUtils;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DsCamIPCSettingFragment extends MyBaseFragment<FragmentDscamIpcSettingBinding> implements IDeviceCallBack, IDeviceListChangeListener {

    /**
     * Resolved in initView from the "id" argument. The NeedReloadDeviceEvent handler may swap it
     * for a newer instance from IPCManager.
     */
    private Device device;
    /**
     * Static, so every instance of this fragment shares it; onDestroyView clears all callbacks and
     * messages queued on it.
     */
    private static Handler handler = new Handler();
    /**
     * Kept so onDestroyView can cancel a request that is still in flight and drop the reference.
     */
    private Call<GetDeviceExpirationDateResponse> getDeviceExpirationDateResponseCall;

    /**
     * At most one offline dialog exists at a time. showDeviceOfflineDialog returns early while it
     * is showing, and hideDeviceOfflineDialog cancels it and sets it back to null.
     */
    private AlertDialogV2 offlineDialog;

    /**
     * The id is stored with putSerializable, but initView reads it with getString; that works
     * because the stored value is a String.
     */
    public static DsCamIPCSettingFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        DsCamIPCSettingFragment DsCamIPCSettingFragment = new DsCamIPCSettingFragment();
        DsCamIPCSettingFragment.setArguments(bundle);
        return DsCamIPCSettingFragment;
    }

    /**
     * Stays false until the expiry response arrives. A tap on motion detection before then passes
     * false to DsCamMotionDetectionFragment.
     */
    private boolean isCloudStorageServiceExpired = false;

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_ipc_setting;
    }

    @Override
    public void initView(View inflateView, Bundle args) {
        super.initView(inflateView, args);
        String id = getArguments().getString("id");
        device = IPCManager.getInstance().getDsCamDeviceByID(id);
        // If no camera matches the id, the screen shows an error and closes. initData and
        // onDestroyView both guard against the null device that remains.
        if (device == null) {
            showErrorToast();
            removeSelf();
            return;
        }

        mBinding.title.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.title.commonBarTitle.setLocalText("");
        mBinding.title.vDivider.setVisibility(View.GONE);

        mBinding.tvPluginName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeNameDialog();
            }
        });

        mBinding.tvRecordSettingTitle.setLocalText(getString(R.string.ipc_setting_record_setting));

        mBinding.tvMotionDetection.setVisibility(View.VISIBLE);

        mBinding.tvMotionDetection.setLocalText(Local.s(getString(R.string.ipc_motion_detection_dscam)));
        mBinding.tvMotionDetection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the tap when the camera is offline (and shows the dialog), still
                // connecting, or connected but due for a firmware upgrade.
                if (assertDeviceOffline(device)) {
                    return;
                }
                getDelegateActivity().addCommonFragment(DsCamMotionDetectionFragment.newInstance(device.getId(), isCloudStorageServiceExpired));
            }
        });

        mBinding.tvDeviceSetting.setLocalText(getString(R.string.device_settings));
        mBinding.tvAdvanceSetting.setLocalText(getString(R.string.advanced_settings));
        View.OnClickListener advanceClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other rows, advanced settings opens without checking the connection
                // state.
                getDelegateActivity().addCommonFragment(DsCamIPCAdvanceSettingFragment.newInstance(device.getId()));
            }
        };
        mBinding.ivAdvanceNor.setOnClickListener(advanceClick);
        mBinding.tvAdvanceSetting.setOnClickListener(advanceClick);

        mBinding.tvNoSdCard.setLocalText(getString(R.string.ipc_no_sd_card));
        mBinding.tvSdCard.setLocalText(getString(R.string.ipc_sd_card));
        View.OnClickListener sdClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assertDeviceOffline(device)) {
                    return;
                }
                // Read through Number so any boxed numeric type in the info map works. A capacity
                // of 0, which is also the default when the key is missing, means no card, so the
                // tap does nothing.
                long tfCapacity = ((Number) MapUtils.get(device.getInfo(), "tfCapacity", 0L)).longValue();
                if (tfCapacity == 0) {
                    return;
                }
                getDelegateActivity().addCommonFragment(DsCamIPCSDCardFragment.newInstance(device.getId()));
            }
        };
        mBinding.imSdCardNor.setOnClickListener(sdClick);
        mBinding.tvSdCard.setOnClickListener(sdClick);

        mBinding.tvTitleAlertService.setLocalText(getString(R.string.iap_free_trial));
        mBinding.tvTurnOnService.setLocalText(getString(R.string.ipc_settting_turn_on_service));
        mBinding.switchCloudService.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {

            }
        });
        mBinding.tvServiceSetting.setLocalText(getString(R.string.iap_video_cloud_service));

        mBinding.tvServiceSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the service, the purchase activity starts in mode 2 with no device. With
                // it, the activity starts in mode 3 and receives this camera's id under
                // "deviceId".
                if (!CloudStorageServiceHelper.getInstance().isDsCamV005V006ServiceOpen()) {
                    IapRootActivity.start(getDelegateActivity(), 2);
                } else {
                    Bundle data = new Bundle();
                    data.putString("deviceId", device.getId());
                    IapRootActivity.start(getDelegateActivity(), 3, data);
                }
            }
        });
        if ("DSCAM_V006".equals(device.getSubCategory())) {
            mBinding.llAlertService.setVisibility(View.VISIBLE);
        } else {
            mBinding.llAlertService.setVisibility(View.VISIBLE);
        }

        mBinding.tvFlipSetting.setLocalText(getString(R.string.flip));

        mBinding.tvFlipSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!assertDeviceOffline(device)) {
                    getDelegateActivity().addCommonFragment(DsCamFlipFragment.newInstance(device.getId()));
                }
            }
        });

        // Maps the switch to video_mode "webrtc" when on and "kcp" when off. A successful
        // "set_video_mode" reply in onCmdCallBack refreshes the views and then sends a reboot
        // command.
        mBinding.switchWebrtc.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                showTimeOutLoadinFramgmentWithErrorAlert();
                Map<String, Object> data = new HashMap<>();
                data.put("cmd", "set_video_mode");
                if (isOn) {
                    data.put("video_mode", "webrtc");
                } else {
                    data.put("video_mode", "kcp");
                }
                device.submit(data);
            }
        });
        // Fills the name, SD card row and transport switch from cached device info before any
        // fresh data arrives. The list listener is registered so onDeviceRemove can close this
        // screen.
        updata();
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // Contact with the camera starts only after the entry animation has finished.
        loadData();
    }

    /**
     * Index 0 ("IR cut") sends set_gray with gray=true; any other index sends gray=false.
     * Cancelling sends nothing.
     */
    private void showIRActionSheet() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager()).
                setTitle(false).
                setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(Local.s(getString(R.string.ir_cut)), Local.s(getString(R.string.color_night)))
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                showTimeOutLoadinFramgmentWithErrorAlert();
                Map<String, Object> parms = new HashMap<>();
                parms.put("cmd", "set_gray");
                if (index == 0) {
                    parms.put("gray", true);
                } else {
                    parms.put("gray", false);
                }
                device.submit(parms);
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        }).show();

    }

    /**
     * Connected: request parameters and hide the offline dialog. Connecting: show a plain loading
     * overlay and hide the dialog. Any other state: close the overlay with an error alert. The
     * timezone dot is refreshed in all three cases.
     */
    private void loadData() {
        if (DsCamUtils.isDeviceConnected(device)) {
            getIPCInfo();
            hideDeviceOfflineDialog();
        } else if (DsCamUtils.isDeviceConnecting(device)) {
            showTimeOutLoadinFramgment();
            hideDeviceOfflineDialog();
        } else {
            closeTimeOutLoadinFramgmentWithErrorAlert();
        }
        checkIfNeedTipIpcTimezoneUnSynced();
    }

    private void hideDeviceOfflineDialog() {
        if (offlineDialog != null && offlineDialog.isShowing()) {
            offlineDialog.cancel();
            offlineDialog = null;
        }
    }

    /**
     * Returns true when the caller must abort its action. Only the offline case gives visible
     * feedback; the connecting and upgrade-pending cases block silently. A state that is none of
     * offline, connecting or connected returns false.
     */
    private boolean assertDeviceOffline(final Device device) {
        if (DsCamUtils.isDeviceOffline(device)) {
            showDeviceOfflineDialog(device);
            return true;
        } else if (DsCamUtils.isDeviceConnecting(device)) {
            return true;
        } else if (DsCamUtils.isDeviceConnected(device)) {
            if (checkNeedUpgrade(device)) {
                return true;
            }
        }
        return false;
    }

    private int getDeviceConnectStatus(final Device device) {
        // The (int) cast unboxes the value, so "networkState" must be stored as an Integer; -1 is
        // returned when the key is absent.
        return (int) com.syvazo.dincore.utils.MapUtils.get(device.getInfo(), "networkState", -1);
    }

    /**
     * Not shown while a dialog is already up or while a DsCamUpgradeFragment exists. "Reconnect"
     * retries the connection under a loading overlay. "Reconfigure" unwinds to this screen by
     * class name, removes it, then posts DsCamNetWorkSetting for the device.
     */
    public void showDeviceOfflineDialog(Device device) {
        if (offlineDialog != null && offlineDialog.isShowing()) {
            return;
        }
        if (ActivityController.getInstance().getFragment(DsCamUpgradeFragment.class) != null) {
            DDLog.w(TAG, "showDeviceOfflineDialog: ipc升级中不弹离线弹窗");
            return;
        }
        offlineDialog = AlertDialogV2.createBuilder(getActivity())
                .setContent(getResources().getString(R.string.ipc_failed_to_connect_the_network))
                .setOk(getResources().getString(R.string.ipc_reconnect_the_network))
                .setOkV2(getResources().getString(R.string.ipc_reconfigure_the_network))
                .setCancel(getResources().getString(R.string.cancel))
                .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        IPCManager.getInstance().connectDevice(device);
                        showTimeOutLoadinFramgmentWithErrorAlert();
                    }
                }).setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        getMainActivity().removeToFragment(DsCamIPCSettingFragment.class.getName());
                        removeSelf();
                        EventBus.getDefault().post(new DsCamNetWorkSetting(device.getId()));
                    }
                }).preBuilder();
        offlineDialog.show();
    }

    private void getIPCInfo() {
        // The overlay is skipped while an upgrade screen is open. The "get_params" request is
        // still sent, and its reply is handled in onCmdCallBack.
        if (ActivityController.getInstance().getFragment(DsCamUpgradeFragment.class) == null) {
            showTimeOutLoadinFramgmentWithErrorAlert();
        }
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", "get_params");
        device.submit(parms);
        DDLog.i(TAG, "发送获取dscam信息指令");
    }

    @Override
    public void initData() {
        super.initData();
        if (device == null) {
            return;
        }
        // Paired with unregister in onDestroyView. It only runs when device resolved, so a
        // closed-on-error screen never subscribes.
        EventBus.getDefault().register(this);
        mBinding.tvPluginName.setText((String) MapUtils.get(device.getInfo(), "name", ""));
        mBinding.tvPlugsType.setLocalText(getResources().getString(R.string.smart_camera));
        mBinding.tvPlugsId.setText(device.getId());
        // Without this registration, replies to submitted commands would never reach
        // onCmdCallBack.
        device.registerDeviceCallBack(this);

        updateByDeviceStatue();
        // The expiry lookup runs only when the cloud service is open; otherwise the free-trial
        // title set in initView stays.
        if (CloudStorageServiceHelper.getInstance().isDsCamV005V006ServiceOpen()) {
            getCloudStorageServiceInfo();
        }
    }

    private void getCloudStorageServiceInfo() {
        showTimeOutLoadinFramgment();
        getDeviceExpirationDateResponseCall = DinsafeAPI.getApi().getDeviceServiceExpirationData(device.getId());
        getDeviceExpirationDateResponseCall.enqueue(new Callback<GetDeviceExpirationDateResponse>() {
            @Override
            public void onResponse(Call<GetDeviceExpirationDateResponse> call, Response<GetDeviceExpirationDateResponse> response) {
                if (response != null && response.body() != null) {
                    // The expiration value is divided by 1,000,000 before building a Date in
                    // milliseconds, so it is treated as nanoseconds. For example, 5,000,000,000
                    // becomes 5,000 ms.
                    isCloudStorageServiceExpired = response.body().isExpired();
                    if (!response.body().isExpired()) {
                        ((FragmentDscamIpcSettingBinding) mBinding).tvTitleAlertService.setText(Local.s(getString(R.string.iap_expiration_date)) + DDDateUtil.formatDate(new Date(response.body().getExpiration_date() / 1000000L), "yyyy-MM-dd"));
                    } else {
                        ((FragmentDscamIpcSettingBinding) mBinding).tvTitleAlertService.setLocalText(R.string.expired);
                    }
                }
                // Reached for every response, including a null body, so the overlay closes without
                // an error. Only a transport failure shows the error alert.
                closeLoadingFragment();
            }

            @Override
            public void onFailure(Call<GetDeviceExpirationDateResponse> call, Throwable t) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }
        });
    }

    /**
     * A row is dimmed to half opacity when the camera is disconnected, due for an upgrade, or
     * reports an empty "chip". Dimming does not stop taps; the click handlers still rely on
     * assertDeviceOffline. Only the cloud switch is actually disabled.
     */
    private void updateByDeviceStatue() {
        if (!DsCamUtils.isDeviceConnected(device)
                || checkNeedUpgrade(device)
                || TextUtils.isEmpty(DeviceHelper.getString(device, "chip", ""))) {
            mBinding.tvSdCard.setAlpha(0.5f);
            mBinding.tvFlipSetting.setAlpha(0.5f);
            mBinding.llTurnOnService.setAlpha(0.5f);
            mBinding.tvMotionDetection.setAlpha(0.5f);
            mBinding.switchCloudService.setEnabled(false);
        } else {
            mBinding.tvSdCard.setAlpha(1f);
            mBinding.tvFlipSetting.setAlpha(1f);
            mBinding.llTurnOnService.setAlpha(1f);
            mBinding.tvMotionDetection.setAlpha(1f);
            mBinding.switchCloudService.setEnabled(true);
        }

    }

    /**
     * Returns false for any camera that is not connected. Otherwise it compares the upgrade
     * manager's state for this id against IPC_FIRMWARE_UPGRADE, and any state at or above it
     * counts as pending.
     */
    private boolean checkNeedUpgrade(Device device) {
        if (DsCamUtils.isDeviceConnected(device)) {
            DsCamUpgradeManager instance = DsCamUpgradeManager.getInstance();
            int firmwareUpgradeState = instance.getFirmwareUpgradeState(device.getId());
            return firmwareUpgradeState >= DsCamUpgradeManager.IPC_FIRMWARE_UPGRADE;
        }
        return false;
    }

    /**
     * Undoes every registration made in initView and initData and cancels the expiry call, so no
     * callback touches the destroyed views.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
        if (getDeviceExpirationDateResponseCall != null) {
            getDeviceExpirationDateResponseCall.cancel();
            getDeviceExpirationDateResponseCall = null;
        }
    }

    /**
     * Auto-dismiss is off, so each branch dismisses the dialog itself. Empty or illegal names show
     * an error toast, and an unchanged name sends nothing. Otherwise the label is updated at once
     * and then saved.
     */
    public void showChangeNameDialog() {
        EdittextDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.Confirm)).setCancel(getResources().getString(R.string.Cancel))
                .setDefaultName(mBinding.tvPluginName.getText().toString()).setContent(getResources().getString(R.string.rename_accessory))
                .setAutoDismiss(false)
                .setOKListener(new EdittextDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(EdittextDialog dialog, String content) {
                        if (TextUtils.isEmpty(content) || !RegxUtil.isLegalName(content)) {
                            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
                            dialog.dismiss();
                            return;
                        }
                        dialog.dismiss();
                        if (content.equals(mBinding.tvPluginName.getText().toString())) {
                            return;
                        }
                        mBinding.tvPluginName.setText(content);
                        saveName();
                    }
                }).preBuilder().show();
    }

    /**
     * Sends the text now in the label. On a successful "set_name" reply, updata rewrites the label
     * from device info.
     */
    private void saveName() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "set_name");
        data.put("name", mBinding.tvPluginName.getText().toString());
        device.submit(data);
    }

    /**
     * Runs on the UI thread because device callbacks can arrive on other threads. A zero capacity
     * shows the "no SD card" label and hides the arrow. video_mode defaults to "kcp", and only
     * "webrtc" turns the switch on.
     */
    public void updata() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkIfNeedTipIpcTimezoneUnSynced();

                mBinding.tvPluginName.setText((String) MapUtils.get(device.getInfo(), "name", ""));
                if (((Number) MapUtils.get(device.getInfo(), "tfCapacity", 0L)).longValue() == 0) {
                    mBinding.tvNoSdCard.setVisibility(View.VISIBLE);
                    mBinding.imSdCardNor.setVisibility(View.GONE);
                } else {
                    mBinding.tvNoSdCard.setVisibility(View.GONE);
                    mBinding.imSdCardNor.setVisibility(View.VISIBLE);
                }

                String video_mode = (String) MapUtils.get(device.getInfo(), "video_mode", "kcp");
                if ("webrtc".equals(video_mode)) {
                    mBinding.switchWebrtc.setOn(true);
                } else {
                    mBinding.switchWebrtc.setOn(false);
                }
            }
        });

    }

    @Override
    public void onCmdCallBack(String id, final String cmd, final Map map) {
        // Drops replies meant for another device, or with no command, before anything is posted to
        // the UI thread.
        if (device == null || !device.getId().equals(id) || TextUtils.isEmpty(cmd)) {
            return;
        }
        Log.d(TAG, "onCmdCallBack: " + cmd);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (cmd) {
                    case "set_name":
                        // Each status check casts map.get("status") to int, so the reply must
                        // carry an Integer there; 1 is treated as success.
                        if ((int) map.get("status") == 1) {
                            updata();
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        } else {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showErrorToast();
                        }

                        break;
                    case "connect_status_changed":
                    case "connect":
                        // Defaults to -2 when the key is missing. Only OFFLINE and CONNECTED
                        // reload data; any other value, such as connecting, is ignored here.
                        int state = DeviceHelper.getInt(device, "networkState", -2);
                        if (state == DsCamUtils.OFFLINE) {
                            loadData();
                        } else if (state == DsCamUtils.CONNECTED) {
                            loadData();
                        }
                        break;
                    case "get_params":
                        DDLog.i(TAG, "收到获取dscam信息指令：" + (int) map.get("status"));
                        // While the advanced settings screen is stacked above, its own overlay is
                        // left alone. updata still refreshes this screen either way.
                        if (!getMainActivity().isCommonFragmentExist(DsCamIPCAdvanceSettingFragment.class.getSimpleName())) {
                            if ((int) map.get("status") == 1) {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                DDLog.i(TAG, "get ipc info success:" + String.valueOf(map.get("version")));
                            } else {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                showErrorToast();
                            }
                        }
                        updata();
                        break;
                    case "set_video_mode":

                        // On success the views refresh, a reboot is sent so the new transport mode
                        // applies, and the overlay closes.
                        if ((int) map.get("status") == 1) {
                            updata();
                            sendRebootCmd();
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        } else {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showErrorToast();
                        }
                        break;
                    case "delete_device":
                        // On success this screen closes and the stack unwinds to the camera list.
                        if ((int) map.get("status") == 1) {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            removeSelf();
                            getDelegateActivity().removeToFragment(IPCListNewFragment.class.getName());
                        } else {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showErrorToast();
                        }

                        break;
                    case "set_tz":
                        // On success the timezone dot is cleared and the change is broadcast.
                        // Overlay handling and toasts are skipped while the advanced settings
                        // screen is open, as with get_params.
                        if ((int) map.get("status") == 1) {
                            checkIfNeedTipIpcTimezoneUnSynced();
                            EventBus.getDefault().post(new IpcSyncTimezoneEvent(device.getId()));
                            if (!getMainActivity().isCommonFragmentExist(DsCamIPCAdvanceSettingFragment.class.getSimpleName())) {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                showSuccess();
                            }
                        } else {
                            if (!getMainActivity().isCommonFragmentExist(DsCamIPCAdvanceSettingFragment.class.getSimpleName())) {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                showErrorToast();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The reply to "reboot" falls into the default branch of onCmdCallBack and is ignored.
     */
    private void sendRebootCmd() {
        Map args = new HashMap();
        args.put("cmd", "reboot");
        device.submit(args);

    }

    /**
     * Always consumes the back press after closing itself.
     */
    @Override
    public boolean onBackPressed() {
        removeSelf();
        return true;
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String id) {
        // Ignores removals of other devices. A match closes this screen on the UI thread and
        // unwinds to the camera list, the same as a successful delete_device reply.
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

    /**
     * Only status changes for this camera re-evaluate row dimming; null events and empty ids are
     * dropped first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDsCamConnectStatusChangeEvent(DsCamStatusChange dsCamStatusChange) {
        if (dsCamStatusChange == null) {
            return;
        }
        if (TextUtils.isEmpty(dsCamStatusChange.getDeviceID())) {
            return;
        }
        if (!dsCamStatusChange.getDeviceID().equals(device.getId())) {
            return;
        }
        updateByDeviceStatue();
    }

    /**
     * No thread mode is given, so this runs on the posting thread. When the registry now holds a
     * different instance for the same id, the callback moves to it so replies keep arriving. A
     * missing or identical instance leaves things unchanged.
     */
    @Subscribe
    public void onEvent(NeedReloadDeviceEvent reloadDeviceEvent) {
        if (reloadDeviceEvent.ifNeedReload(1) && device != null) {
            DDLog.i(TAG, "更新DsCamDevice");
            String deviceId = device.getId();
            Device dsCamDeviceByID = IPCManager.getInstance().getDsCamDeviceByID(deviceId);
            if (dsCamDeviceByID != null && dsCamDeviceByID != device) {
                device.unregisterDeviceCallBack(this);
                device = dsCamDeviceByID;
                device.registerDeviceCallBack(this);
            }
        }
    }

    /**
     * Lets other components ask this screen to show its offline dialog for this camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickActionOnDeviceOfflineEvent clickActionOnDeviceOfflineEvent) {
        if (clickActionOnDeviceOfflineEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(clickActionOnDeviceOfflineEvent.getDeviceId())) {
            return;
        }
        if (!clickActionOnDeviceOfflineEvent.getDeviceId().equals(device.getId())) {
            return;
        }
        showDeviceOfflineDialog(device);
    }

    /**
     * Shows the timezone prompt only when the event names this camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedSyncIpcTimezoneEvent needSyncIpcTimezoneEvent) {
        if (needSyncIpcTimezoneEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(needSyncIpcTimezoneEvent.getDeviceId())) {
            return;
        }
        if (!needSyncIpcTimezoneEvent.getDeviceId().equals(device.getId())) {
            return;
        }
        showIpcTimezoneUnSyncDialog(device);
    }

    /**
     * "#Camera_Name" in the hint is replaced with the device name, or an empty string. Confirm
     * sends set_tz. Ignore posts IpcSyncTimezoneEvent with its second argument set to true.
     */
    private void showIpcTimezoneUnSyncDialog(final Device device) {
        AlertDialog.createBuilder(getActivity())
                .setContent(Local.s(getString(R.string.ipc_timezone_unsync_hint)).replace("#Camera_Name", DeviceHelper.getString(device,"name","")))
                .setOk(Local.s(getString(R.string.Confirm)))
                .setCancel(Local.s(getString(R.string.ignore)))
                .setAutoDissmiss(true)
                .setOKListener(() -> {
                    sendSyncTimezoneCmd(device);
                })
                .setCancelListener(() -> {
                    EventBus.getDefault().post(new IpcSyncTimezoneEvent(device.getId(), true));
                })
                .preBuilder()
                .show();
    }

    /**
     * Sends set_tz with no other fields under an overlay; the "set_tz" branch of onCmdCallBack
     * closes it.
     */
    private void sendSyncTimezoneCmd(final Device device) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "set_tz");
        device.submit(data);
    }

    /**
     * The dot shows while the camera's timezone is unsynced. INVISIBLE keeps its layout space when
     * hidden, so the row does not shift.
     */
    private void checkIfNeedTipIpcTimezoneUnSynced() {
        boolean timezoneSynced = DsCamUtils.isIpcTimezoneSynced(device);
        mBinding.vDot.setVisibility(timezoneSynced ? View.INVISIBLE : View.VISIBLE);
    }
}
