/*
 * Advanced settings page for one doorbell, found by the "id" argument. It shows device properties
 * as read-only text and sends commands through device.submit: set_tz, restore_default, reset and
 * delete_device. Results come back later in onCmdCallBack, matched by cmd, and a "status" of 1
 * means success. Each command path opens a timeout loading overlay before submitting, and the
 * matching callback closes it. Removing a connected device sends reset first, and a successful
 * reset chains into delete_device. A disconnected device is deleted directly. A successful delete,
 * reported either by the callback or by onDeviceRemove from the home device list, closes this page
 * and returns to IPCListNewFragment.
 */
package com.syvazo.module.doorbell.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.FragmentDsdoorbellAdvanceSettingBinding;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.dssupport.msctlib.MsctLog;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.doorbell.setting.network.DsDoorbellNetworkBleScanFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.ActionSheet;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;

public class DsDoorbellAdvanceSettingFragment extends MyBaseFragment<FragmentDsdoorbellAdvanceSettingBinding> implements IDeviceCallBack, IDeviceListChangeListener {
    private Device device;
    private boolean hasDelete;
    public static DsDoorbellAdvanceSettingFragment newInstance(String id) {
        Bundle args = new Bundle();
        // The id is stored with putSerializable but read back with getString in initView; that
        // works because the value is a String.
        args.putSerializable("id",id);
        DsDoorbellAdvanceSettingFragment fragment = new DsDoorbellAdvanceSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dsdoorbell_advance_setting;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        String id = getArguments().getString("id");
        device = IPCManager.getInstance().getDsDoorbellDeviceByID(id);
        // With no device for this id the page shows an error and closes. It returns before any
        // listener is registered, which is why onDestroyView checks device for null.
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
        mBinding.ipcTimeZone.setLocalText(getString(R.string.sync_time_zone));
        mBinding.ipcReset.setLocalText(getString(R.string.ipc_reset_device));
        mBinding.tvIpcVersionTitle.setLocalText(getString(R.string.ipc_version));
        mBinding.tvDeviceWifiRssiTitle.setLocalText(getString(R.string.dscam_advance_wifi_rssi));
        mBinding.tvDeviceMacAddressTitle.setLocalText(getString(R.string.mac_address));
        mBinding.tvDeviceId.setText(device.getId());
        int battery = DsCamUtils.getDeviceBattery(device);
        // A battery level of 0 or below is shown as empty; for example, 85 becomes "85%".
        mBinding.tvDeviceCurrentBattery.setText(battery > 0 ? battery + "%" : "");
        mBinding.tvDeviceCurrentNetwork.setText(DeviceHelper.getString(device, "ssid",""));
        mBinding.tvDeviceIpAddress.setText(DeviceHelper.getString(device, "ip",""));
        mBinding.tvIpcVersion.setText(DeviceHelper.getString(device, "version",""));
        // A missing "rssi" property falls back to 0 and is shown as "0".
        mBinding.tvDeviceWifiRssi.setText(""+DeviceHelper.getInt(device, "rssi",0));
        mBinding.tvDeviceMacAddress.setText(DeviceHelper.getString(device, "mac",""));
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
                // Only OK sends restore_default. The overlay opened here is closed by the
                // "restore_default" case in onCmdCallBack.
                AlertDialog.createBuilder(getDelegateActivity())
                        .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                        .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                        .setContent(getResources().getString(R.string.ipc_restore_device))
                        .setOKListener(new AlertDialog.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {
                                showTimeOutLoadinFramgmentWithErrorAlert();
                                restore();
                            }
                        }).preBuilder().show();
            }
        });
        mBinding.ipcTimeZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set_tz is sent with no other fields. Its callback closes the overlay and, on
                // status 1, shows success.
                showTimeOutLoadinFramgmentWithErrorAlert();
                Map<String, Object> data2 = new HashMap<>();
                data2.put("cmd", "set_tz");
                device.submit(data2);
            }
        });

        mBinding.tvChangeNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network change flow receives only the device id.
                getDelegateActivity().addCommonFragment(DsDoorbellNetworkBleScanFragment.newInstance(device.getId()));
            }
        });

        // Both registrations happen only after the device lookup succeeds; onDestroyView removes
        // both.
        device.registerDeviceCallBack(this);
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }

    @Override
    public void initData() {
        super.initData();

    }

    private void restore() {
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "restore_default");
        device.submit(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }

    public void updata() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onCmdCallBack(String id, String cmd, Map map) {
        // Callbacks for other devices and callbacks with an empty cmd are ignored.
        if (device != null && device.getId().equals(id)) {
            if (TextUtils.isEmpty(cmd)) {
                return;
            }
            Log.d(TAG, "onCmdCallBack: " + cmd);
            switch (cmd) {
                case "delete_device":
                    // The cast needs map to hold an Integer under "status"; a missing value fails
                    // with a NullPointerException when unboxed. On success the page closes and the
                    // back stack unwinds to IPCListNewFragment. On failure hasDelete is cleared so
                    // a later delete can be submitted again.
                    if ((int) map.get("status") == 1) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        removeSelf();
                        getDelegateActivity().removeToFragment(IPCListNewFragment.class.getName());
                    } else {
                        hasDelete = false;
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showErrorToast();
                    }
                    break;
                case "reset":
                    // A successful reset goes straight into deleteDevice. The overlay opened for
                    // the reset stays up until delete_device answers.
                    if ((int) map.get("status") == 1) {
                        deleteDevice();

                    } else {
                        hasDelete = false;
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showErrorToast();
                    }
                    break;
                case "restore_default":
                    // Success only closes the overlay; the page stays open and shows no message.
                    if ((int) map.get("status") == 1) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();

                    } else {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showErrorToast();
                    }
                    break;
                case "set_tz":
                    if ((int) map.get("status") == 1) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showSuccess();

                    } else {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showErrorToast();
                    }
                    break;
            }
        }
    }


    private void showMoreSettingDialog() {
        // The sheet has a single extra button: "reset" when the device is connected, otherwise
        // "delete". That button is index 0.
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(),
                getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setLastButtonTextColor(getContext().getResources().getColor(R.color.color_del_button_text))
                .setOtherButtonTitles(DsCamUtils.isDeviceConnected(device) ? Local.s(getString(R.string.reset)) : Local.s(getString(R.string.delete)))
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet,
                                  boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {
                    showConfirmDelDialog();
                }
            }
        }).show();

    }

    private void showConfirmDelDialog() {
        // Connection state is checked again here, both for the text and when OK is pressed. The
        // action therefore follows the state at the moment of confirmation, not the state when the
        // sheet was opened.
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.ok))
                .setCancel(getResources().getString(R.string.cancel))
                .setContent(DsCamUtils.isDeviceConnected(device) ? getResources().getString(R.string.reset_device_content_hint) : getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        if (DsCamUtils.isDeviceConnected(device)) {
                            resetDevice();
                        } else {
                            deleteDevice();
                        }
                    }
                })
                .preBuilder().show();
    }

    private void resetDevice() {
        Map<String, Object> data = new HashMap<>();
        // Only the cmd is sent. The "reset" callback turns a success into a delete.
        data.put("cmd", "reset");
        device.submit(data);
    }

    private synchronized void deleteDevice() {
        // hasDelete stays true from the first submit until a failure callback clears it. For
        // example, if two successful "reset" callbacks arrive, delete_device is submitted only
        // once. The method is synchronized so that checking and setting the flag cannot
        // interleave.
        if (hasDelete) {
            MsctLog.i(TAG, "已经删除过ipc了，不需要在删除了");
            return;
        }
        hasDelete = true;
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "delete_device");
        // The payload also carries the device id alongside the cmd.
        data.put("id", device.getId());
        device.submit(data);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes this page and returns true, so the back press is consumed here.
        removeSelf();
        return true;
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String deviceId) {
        // A removal seen through the home device list also ends the page. This covers a delete
        // that completes without a delete_device callback reaching this fragment. The work is
        // posted to the UI thread before the overlay and fragments are touched.
        if (device != null && deviceId.equals(device.getId())) {
            getDelegateActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    removeSelf();
                    getDelegateActivity().removeToFragment(IPCListNewFragment.class.getName());
                }
            });

        }
    }

}
