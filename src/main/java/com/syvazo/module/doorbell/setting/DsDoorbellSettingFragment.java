/*
 * Shows the settings screen for one video doorbell, found by an id passed in the arguments, and
 * keeps its rows in step with the device's info map and connection state. On creation it wires
 * each row to a child screen or dialog and paints the name, SD-card state and chime count from
 * cached info. It then picks a path by connection state: request fresh params when connected, show
 * a loading overlay while connecting, or show an offline dialog. Device replies reach
 * onCmdCallBack on any thread and are moved to the UI thread, where they close the overlay, show
 * errors and repaint. Device removal and chime events from EventBus also close or repaint the
 * screen, and onDestroyView drops every registered listener.
 */
package com.syvazo.module.doorbell.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.FragmentDsdoorbellSettingBinding;
import com.syvazo.dscam.DsCamIPCSDCardFragment;
import com.syvazo.dscam.DsCamNetWorkSetting;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.doorbell.chime.ChimeAddEvent;
import com.syvazo.module.doorbell.chime.ChimeListFragment;
import com.syvazo.module.doorbell.chime.ChimeListRefreshEvent;
import com.syvazo.module.iap.CloudStorageServiceHelper;
import com.syvazo.module.iap.IapRootActivity;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module.settting.ui.EdittextDialog;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.MapUtils;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DsDoorbellSettingFragment extends MyBaseFragment<FragmentDsdoorbellSettingBinding> implements IDeviceCallBack, IDeviceListChangeListener {

    /**
     * Static, so one Handler is shared by every instance of this screen; onDestroyView clears its
     * pending posts.
     */
    private static Handler handler = new Handler();

    /**
     * Looked up once in initView from the argument id; while it is null, setup stops early and
     * most handlers return at once.
     */
    private Device device;
    /**
     * Kept so that showDeviceOfflineDialog can tell whether a dialog is already open and avoid
     * stacking a second one.
     */
    private AlertDialogV2 offlineDialog;

    public static DsDoorbellSettingFragment newInstance(String devId) {
        Bundle args = new Bundle();
        // Stored with putSerializable but read back in initView with getString under the same key,
        // which works because the stored value is a String.
        args.putSerializable("id", devId);
        DsDoorbellSettingFragment fragment = new DsDoorbellSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dsdoorbell_setting;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Assumes the fragment was built through newInstance; otherwise getArguments returns null
        // here.
        String id = getArguments().getString("id");
        device = IPCManager.getInstance().getDsDoorbellDeviceByID(id);

        // An unknown id closes the screen after a toast; initData then sees the null device and
        // skips its setup.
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
            public void onClick(View view) {
                showChangeNameDialog();
            }
        });
        mBinding.tvRecordSettingTitle.setLocalText(getString(R.string.ipc_setting_record_setting));
        mBinding.tvDeviceSetting.setLocalText(getString(R.string.device_settings));

        mBinding.tvAdvanceSetting.setLocalText(getString(R.string.advanced_settings));
        mBinding.tvAdvanceSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DsDoorbellAdvanceSettingFragment dsCamAdvanceSettingFragment = DsDoorbellAdvanceSettingFragment.newInstance(device.getId());
                getDelegateActivity().addCommonFragment(dsCamAdvanceSettingFragment);
            }
        });

        mBinding.tvNoSdCard.setLocalText(getString(R.string.ipc_no_sd_card));
        mBinding.tvSdCard.setLocalText(getString(R.string.ipc_sd_card));
        mBinding.tvSdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tfCapacity of 0, or a missing key that defaults to 0L, means no card, so the
                // tap is ignored; the cast requires the stored value to be a Long.
                if (((Long) MapUtils.get(device.getInfo(), "tfCapacity", 0L)).longValue() == 0L) {
                    return;
                }
                DsCamIPCSDCardFragment dsCamIPCSDCardFragment = DsCamIPCSDCardFragment.newInstance(device.getId());
                getDelegateActivity().addCommonFragment(dsCamIPCSDCardFragment);
            }
        });

        mBinding.tvTitleAlertService.setLocalText(getString(R.string.iap_free_trial));
        mBinding.tvTurnOnService.setLocalText(getString(R.string.ipc_settting_turn_on_service));
        mBinding.switchCloudService.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOpened) {

            }
        });
        mBinding.tvServiceSetting.setLocalText(getString(R.string.iap_cloud_storage));
        mBinding.tvServiceSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no doorbell cloud service open, this opens the purchase flow with mode 2;
                // otherwise it opens mode 3 and passes this device's id.
                if (!CloudStorageServiceHelper.getInstance().isDsDoorbellServiceOpen()) {
                    IapRootActivity.start(getDelegateActivity(), 2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId", device.getId());
                    IapRootActivity.start(getDelegateActivity(), 3, bundle);
                }
            }
        });

        mBinding.tvChimesAdded.setLocalText(getResources().getString(R.string.chimes_added));
        mBinding.llChime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegateActivity().addCommonFragment(ChimeListFragment.newInstance(device.getId()));
            }
        });

        // Paints from the cached info first, so the rows show something before loadData asks the
        // device for fresh params.
        updata();

        loadData();
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);

    }

    /**
     * Three-way choice on connection state: connected sends get_params, connecting only shows the
     * overlay, and anything else closes any overlay and offers the offline dialog.
     */
    private void loadData() {
        if (DsCamUtils.isDeviceConnected(device)) {
            getIPCInfo();
        } else if (DsCamUtils.isDeviceConnecting(device)) {
            showTimeOutLoadinFramgment();
        } else {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showDeviceOfflineDialog(device);
        }
    }

    public void showDeviceOfflineDialog(Device device) {
        // Returns early while a previous dialog is still on screen, so repeated offline callbacks
        // do not stack dialogs.
        if (offlineDialog != null && offlineDialog.isShowing()) {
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
                        // The result of the reconnect comes back as a connect or
                        // connect_status_changed command in onCmdCallBack, which re-runs loadData.
                        IPCManager.getInstance().connectDevice(device);
                        showTimeOutLoadinFramgmentWithErrorAlert();
                    }
                }).setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // Hands network setup to whoever listens for this event, then closes this
                        // screen.
                        EventBus.getDefault().post(new DsCamNetWorkSetting(device.getId()));
                        removeSelf();
                    }
                }).preBuilder();
        offlineDialog.show();
    }

    private void getIPCInfo() {
        // The overlay stays up until the get_params reply in onCmdCallBack closes it.
        showTimeOutLoadinFramgmentWithErrorAlert();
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
        EventBus.getDefault().register(this);
        mBinding.tvPluginName.setText((String) MapUtils.get(device.getInfo(), "name", ""));
        mBinding.tvPlugsType.setLocalText(getResources().getString(R.string.video_doorbell));
        mBinding.tvPlugsId.setText(device.getId());

        // Needed so that replies to get_params, set_name and the connection commands reach
        // onCmdCallBack.
        device.registerDeviceCallBack(this);
        // Touch and enabled states come from the connection state at this moment, and a later
        // reconnect enables them again. The cloud-service row is touched only in the offline branch.
        if (DsCamUtils.isDeviceConnected(device)) {
            mBinding.tvSdCard.setAlpha(1f);
            mBinding.tvSdCard.setCanTouch(true);

            mBinding.llChime.setAlpha(1f);
            mBinding.llChime.setEnabled(true);

        } else {
            mBinding.tvSdCard.setAlpha(0.8f);
            mBinding.tvSdCard.setCanTouch(false);

            mBinding.llTurnOnService.setAlpha(0.8f);
            mBinding.switchCloudService.setEnabled(false);

            mBinding.llChime.setAlpha(0.8f);
            mBinding.llChime.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        // Pairs with the register call at the end of initView.
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }

    public void showChangeNameDialog() {
        // Auto-dismiss is off, so the OK listener must close the dialog itself, and both of its
        // branches do.
        EdittextDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Cancel))
                .setDefaultName(mBinding.tvPluginName.getText().toString())
                .setContent(getResources().getString(R.string.rename_accessory))
                .setAutoDismiss(false)
                .setOKListener(new EdittextDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(EdittextDialog dialog, String string) {
                        // An empty or illegal name shows an error toast and closes the dialog; the
                        // label and the device keep the old name.
                        if (TextUtils.isEmpty(string) || !RegxUtil.isLegalName(string)) {
                            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
                            dialog.dismiss();
                            return;
                        }
                        dialog.dismiss();
                        // The label is set before saveName because saveName reads the new name
                        // back from this label; if set_name fails, updata repaints the label from
                        // device info.
                        mBinding.tvPluginName.setText(string);
                        saveName();
                    }
                }).preBuilder().show();
    }

    private void saveName() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "set_name");
        data.put("name", mBinding.tvPluginName.getText().toString());
        device.submit(data);
    }

    /**
     * Posts to the UI thread, so callers on any thread may call it; each run repaints the name,
     * SD-card state and chime count from device.getInfo.
     */
    public void updata() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.tvPluginName.setText((String) MapUtils.get(device.getInfo(), "name", ""));

                // Example: tfCapacity 0L shows the no-card text and hides the card icon, while any
                // non-zero value such as 32000000000L hides the text and shows the icon.
                if (((Long) MapUtils.get(device.getInfo(), "tfCapacity", 0L)).longValue() == 0L) {
                    mBinding.tvNoSdCard.setVisibility(View.VISIBLE);
                    mBinding.imSdCardNor.setVisibility(View.GONE);
                } else {
                    mBinding.tvNoSdCard.setVisibility(View.GONE);
                    mBinding.imSdCardNor.setVisibility(View.VISIBLE);
                }
                // The cast requires chime_count to be an Integer; a missing key shows 0.
                int chime_count = (Integer) MapUtils.get(device.getInfo(), "chime_count", 0);
                mBinding.tvChimesCount.setText(String.valueOf(chime_count));
            }
        });
    }

    @Override
    public void onCmdCallBack(String devId, String cmd, Map cmdObject) {
        // Callbacks for other devices, or any that arrive before the device is known, are ignored.
        if (device == null || !device.getId().equals(devId)) {
            return;
        }
        if (TextUtils.isEmpty(cmd)) {
            return;
        }
        Log.d(TAG, "onCmdCallBack: " + cmd);
        // Replies may come from a worker thread, so all view work below runs on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (cmd) {
                    case "get_params":
                        DDLog.i(TAG, "收到获取dscam信息指令：" + ((Integer) cmdObject.get("status")).intValue());
                        // Status 1 means success. Either way the overlay closes and updata
                        // repaints, and any other status also shows an error toast.
                        if ((int) cmdObject.get("status") == 1) {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            DDLog.i(TAG, "get ipc info success:" + cmdObject.get("version"));
                        } else {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showErrorToast();
                        }
                        updata();
                        break;
                    case "delete_device":
                        // On success this screen closes and the back stack unwinds to the IPC
                        // list; on failure only an error toast is shown.
                        if ((int) cmdObject.get("status") == 1) {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            removeSelf();
                            getDelegateActivity().removeToFragment(IPCListNewFragment.class.getName());
                        } else {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showErrorToast();
                        }
                        break;
                    case "connect":
                    case "connect_status_changed":
                        // A missing networkState reads as -2. Values other than OFFLINE and
                        // CONNECTED leave the screen unchanged.
                        int networkState = DeviceHelper.getInt(device, "networkState", -2);
                        if (networkState == DsCamUtils.OFFLINE) {
                            loadData();
                        } else if (networkState == DsCamUtils.CONNECTED) {
                            // Re-enables every row that initData may have dimmed, including the
                            // cloud-service row and switch, before loadData requests params again.
                            mBinding.tvSdCard.setAlpha(1f);
                            mBinding.tvSdCard.setCanTouch(true);
                            mBinding.llTurnOnService.setAlpha(1f);
                            mBinding.switchCloudService.setEnabled(true);
                            mBinding.llChime.setAlpha(1f);
                            mBinding.llChime.setEnabled(true);
                            loadData();
                        }
                        break;
                    case "set_name":
                        if ((int) cmdObject.get("status") == 1) {
                            // Both branches repaint from device info, so after a failure the label
                            // drops the name the user typed and shows the stored one.
                            updata();
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        } else {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showErrorToast();
                            updata();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes back and closes only this screen.
        removeSelf();
        return true;
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String devId) {
        // Only the removal of the shown device closes the screen.
        if (device == null || !devId.equals(device.getId())) {
            return;
        }
        // The removal callback may arrive off the UI thread, so the overlay close and back-stack
        // unwinding are posted to it.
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
     * Runs on the main thread and repaints the chime count after a chime is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChimeAddEvent(ChimeAddEvent event) {
        updata();
    }

    /**
     * Shares its name with the handler above; EventBus tells the two apart by parameter type, and
     * this one repaints after a chime list refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChimeAddEvent(ChimeListRefreshEvent event) {
        updata();
    }
}
