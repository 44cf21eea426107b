/*
 * Shows and edits advanced settings of one camera device, which is looked up by the "id" argument.
 * Each action sends a command map through device.submit. Results come back through onCmdCallBack,
 * which dispatches on the same cmd strings and updates the views. The device field is set in
 * initData and read by every handler. The fragment registers itself as the device's callback there
 * and unregisters in onDestroyView. Deleting starts in the more menu and may pass through two
 * server checks (service expiration, last triggered time) before the delete command is sent.
 */
package com.syvazo.module.ipc.heartlai.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentHeartLaiIpcAdvanceSetttingBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.iap.CloudStorageServiceHelper;
import com.syvazo.module.iap.GetLastTriggeredTimeResponse;
import com.syvazo.module.iap.GetServiceExpirationResponse;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module.settting.ui.ApStepHeartLaiIpcFragment;
import com.syvazo.module.settting.ui.EdittextDialog;
import com.syvazo.module.settting.ui.FeedBackFragment;
import com.syvazo.module.settting.ui.event.PluginDeleteEvent;
import com.syvazo.module_heartlai.add.NetworkConfigurer;
import com.syvazo.module_heartlai.add.impl.HeartLaiNetworkConfigurer;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.ui.ActionSheet;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class HeartLaiIPCAdvanceSettingFragment extends MyBaseFragment<FragmentHeartLaiIpcAdvanceSetttingBinding> implements IDeviceCallBack {

    /**
     * Tag for the debug log that records every accepted command callback.
     */
    private static final String TAG = HeartLaiIPCAdvanceSettingFragment.class.getSimpleName();
    /**
     * Set once in initData; stays null only when the lookup fails, and in that case the fragment
     * removes itself.
     */
    private Device device;


    /**
     * Stores the id under "id", the key initData reads back; a fragment built without these
     * arguments would fail there because getArguments() returns null.
     */
    public static HeartLaiIPCAdvanceSettingFragment newInstance(String id) {
        HeartLaiIPCAdvanceSettingFragment ipcSettingFragment = new HeartLaiIPCAdvanceSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ipcSettingFragment.setArguments(bundle);
        return ipcSettingFragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_heart_lai_ipc_advance_settting;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonTitleBar.commonBarTitle.setText(Local.s(getResources().getString(R.string.advanced_settings)));
        mBinding.commonTitleBar.commonBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelf();
            }
        });
        mBinding.commonTitleBar.commonBarRightIcon.setImageResource(R.drawable.icon_nav_more);
        mBinding.commonTitleBar.commonBarRightIcon.setVisibility(View.VISIBLE);
        // The right icon opens an action sheet whose only option is delete.
        mBinding.commonTitleBar.commonBarRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreSettingDialog();
            }
        });

        mBinding.llPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChangePassword();
            }
        });
        mBinding.ipcSettingIpcStatus.setLocalText(getString(R.string.ipc_status));
        mBinding.ipcSettingIpcPassword.setLocalText(getString(R.string.ipc_password));
        mBinding.ipcSettingIpcPid.setLocalText(getString(R.string.ipc_setting_ipc_pid));
        mBinding.tvDeviceCurrentNetworkTitle.setLocalText(getString(R.string.dscam_advance_current_network));
        mBinding.ipcSettingIpcIp.setLocalText(getString(R.string.ipc_setting_ipc_ip));
        mBinding.ipcNetworkConfig.setLocalText(getString(R.string.modify_plugs_network_2));


        mBinding.ipcNetworkConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the device's raw "sourceData" string (empty when absent) and its camera
                // type to the AP setup step.
                getMainActivity().addCommonFragment(ApStepHeartLaiIpcFragment.newInstance(DeviceHelper.getString(device, "sourceData", ""), false, HeartLaiUtils.getSourceDataIpcType(device)));
            }
        });

        mBinding.ipcWifiSetting.setLocalText("Wifi Setting");

        mBinding.ipcWifiSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The configurer is given its parameters before the Wi-Fi list is created, so the
                // list receives it ready to use; the home id is read from the current home at
                // click time, and "{}" stands in when there is no source data.
                NetworkConfigurer networkConfigurer = new HeartLaiNetworkConfigurer();
                Bundle bundle = new Bundle();
                bundle.putString("id", device.getId());
                bundle.putString("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
                bundle.putString("data", DeviceHelper.getString(device, "sourceData", "{}"));
                bundle.putBoolean("isAdd", false);
                bundle.putBoolean("isAutoDisconnectAp", true);
                networkConfigurer.setConfigParms(getContext(), bundle);
                getMainActivity().addCommonFragment(HeartLaiWifiListFragment.newInstance(DeviceHelper.getString(device, "cameraPID", ""), true, false, false, networkConfigurer));
            }
        });
        mBinding.syncTimezoneText.setLocalText("SYNC with phone's timezone");

        mBinding.syncTimezoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncTimezone();
            }
        });


    }

    /**
     * Hides the SSID text behind a spinner; the operate_camera_get_wifi branch of onCmdCallBack
     * reverses this and fills in "wifi_ssid".
     */
    private void getCurrentWifi() {
        mBinding.pbLoadingIpcWifi.setVisibility(View.VISIBLE);
        mBinding.tvDeviceCurrentNetwork.setVisibility(View.GONE);
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", "operate_camera_get_wifi");
        device.submit(parms);
    }

    @Override
    public void initData() {
        super.initData();
        String id = getArguments().getString("id");
        // On a failed lookup the method returns before registering, so onDestroyView's null check
        // skips the unregister.
        device = IPCManager.getInstance().getHeartLaiDeviceByID(id);
        if (device == null) {
            removeSelf();
            return;
        }
        // Registered before any submit, so results of the commands below reach onCmdCallBack.
        device.registerDeviceCallBack(this);
        // Only a connected device is asked for settings and Wi-Fi; the IP spinner stays visible
        // until the get_setting result arrives.
        if (HeartLaiUtils.isDeviceConnected(device)) {
            Map<String, Object> parms = new HashMap<>();
            parms.put("cmd", "operate_camera_get_setting");
            device.submit(parms);
            mBinding.pbLoadingIpcIp.setVisibility(View.VISIBLE);
            mBinding.ipcSettingIpcIpText.setVisibility(View.GONE);

            getCurrentWifi();
        } else {
            // Offline state is fixed at this point: the password row is dimmed to half opacity and
            // disabled, four rows lose touch, and the network config row stays usable.
            mBinding.llPwd.setAlpha(0.5f);
            mBinding.llPwd.setEnabled(false);
            mBinding.tvDeviceCurrentNetworkTitle.setCanTouch(false);
            mBinding.ipcSettingIpcIp.setCanTouch(false);
            mBinding.syncTimezoneText.setCanTouch(false);
            mBinding.ipcWifiSetting.setCanTouch(false);
        }
        // Runs in both branches to show the values the device already holds; for a connected
        // device it runs again when the settings result arrives.
        updata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (device != null) {
            // Stops later command results from reaching this fragment once its views are gone.
            device.unregisterDeviceCallBack(this);
        }
    }


    /**
     * Shows a loading view with a timeout alert; the operate_camera_sync_timezone branch closes
     * it.
     */
    public void syncTimezone() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", "operate_camera_sync_timezone");
        device.submit(parms);
    }

    /**
     * Closes the loading view and shows the toast together on the UI thread.
     */
    private void showMsg(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showToast(msg);
            }
        });
    }


    /**
     * Reads status, password, PID and IP from the device with empty-string defaults, so missing
     * fields clear the text. The work is posted to the UI thread because onCmdCallBack also calls
     * it.
     */
    public void updata() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.ipcSettingIpcStatusText.setLocalText(HeartLaiUtils.isDeviceConnected(device) ? getString(R.string.ipc_online) : getString(R.string.ipc_off_online));
                mBinding.ipcPasswordText.setText(DeviceHelper.getString(device, "password", ""));
                mBinding.ipcSettingIpcPidText.setText(DeviceHelper.getString(device, "cameraPID", ""));
                mBinding.ipcSettingIpcIpText.setText(DeviceHelper.getString(device, "IPaddress", ""));

            }
        });

    }


    /**
     * Connection is checked again at click time because the row's enabled state was decided only
     * once, in initData.
     */
    public void toChangePassword() {
        if (!HeartLaiUtils.isDeviceConnected(device)) {
            showToast(getResources().getString(R.string.ipc_off_online_toast));
            return;
        }

        EdittextDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Cancel))
                .setDefaultName(DeviceHelper.getString(device, "password", ""))
                .setContent(getResources().getString(R.string.ipc_input_password))
                .setAutoDismiss(false)
                .setOKListener(new EdittextDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(EdittextDialog dialog, String string) {
                        // Auto-dismiss is off, so an empty entry leaves the dialog open; only
                        // non-empty text closes it and sends the change.
                        if (TextUtils.isEmpty(string)) {
                            return;
                        }
                        dialog.dismiss();
                        // This loading view is closed in the operate_camera_change_password
                        // branch, whatever the status.
                        showBlueTimeOutLoadinFramgmentWithBack();
                        Map<String, Object> parms = new HashMap<>();
                        parms.put("cmd", "operate_camera_change_password");
                        parms.put("password", string);
                        device.submit(parms);
                    }
                }).preBuilder().show();
    }


    private void showMoreSettingDialog() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(new String[]{Local.s(getString(R.string.delete))})
                .setLastButtonTextColor(getContext().getResources().getColor(R.color.color_del_button_text))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 is the single delete entry. Without the cloud storage service,
                        // deletion goes straight to confirmation; with it, the server checks run
                        // first.
                        if (index == 0) {
                            if (!CloudStorageServiceHelper.getInstance().isHeartLaiServiceOpen()) {
                                showConfirmDelDialog();
                            } else {
                                showTimeOutLoadinFramgmentWithErrorAlert();
                                checkCloudStorageServiceExpired();
                            }
                        }
                    }
                }).show();
    }

    private void checkCloudStorageServiceExpired() {
        // Falls back to the device id when "cameraPID" is missing; the later trigger-time check
        // always uses the device id.
        String id = DeviceHelper.getString(device, "cameraPID", device.getId());

        // Status 1 with an expired service leads to the trigger-time check, and status 1 with a
        // live service leads to the transfer-or-delete dialog. A null body or any other status is
        // treated like an expired service. On failure only the loading view closes and deletion
        // stops.
        DinsafeAPI.getApi().checkDeviceServiceRemaining(id).enqueue(new retrofit2.Callback<GetServiceExpirationResponse>() {
            @Override
            public void onResponse(Call<GetServiceExpirationResponse> call, Response<GetServiceExpirationResponse> response) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (response.body() != null && response.body().getStatus() == 1) {
                    if (response.body().isService_expiration()) {
                        checkLastTriggeredTimeByIpcId();
                    } else {
                        showConfirmDelDialog2();
                    }
                } else {
                    checkLastTriggeredTimeByIpcId();
                }
            }

            @Override
            public void onFailure(Call<GetServiceExpirationResponse> call, Throwable t) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }
        });
    }

    /**
     * Reopens loading because the expiration check closed its own before calling here.
     */
    private void checkLastTriggeredTimeByIpcId() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinsafeAPI.getApi().getLastTriggeredTimeByIpcId(device.getId()).enqueue(new retrofit2.Callback<GetLastTriggeredTimeResponse>() {
            @Override
            public void onResponse(Call<GetLastTriggeredTimeResponse> call, Response<GetLastTriggeredTimeResponse> response) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // A time above 0 means a motion record exists and gets the warning dialog. A time
                // of 0, a missing result or a status other than 1 all fall back to the plain
                // confirmation. On failure nothing more happens.
                if (response.body() != null && response.body().getStatus() == 1 && response.body().getResult() != null) {
                    if (response.body().getResult().getTime() > 0) {
                        showHasMotionRecordDialog();
                    } else {
                        showConfirmDelDialog();
                    }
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
     * The slots are swapped: the OK button shows "cancel" and does nothing more, while the cancel
     * slot shows "delete" and sends the delete command.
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
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        Map<String, Object> data = new HashMap<>();
                        data.put("cmd", "operate_camera_delete");
                        // The home id is read at click time and sent with the delete command.
                        data.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
                        device.submit(data);
                    }
                }).preBuilder().show();
    }


    /**
     * Plain yes/no confirmation; only the OK button sends the delete command, using the current
     * home id.
     */
    private void showConfirmDelDialog() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        Map<String, Object> data = new HashMap<>();
                        data.put("cmd", "operate_camera_delete");
                        data.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
                        device.submit(data);
                    }
                }).preBuilder().show();


    }

    /**
     * Offers three choices while the service is still running: cancel, transfer (opens the
     * feedback page), or delete.
     */
    private void showConfirmDelDialog2() {
        final AlertDialogV2 alertDialogV2 = AlertDialogV2.createBuilder(getActivity())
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
        // Set after preBuilder because the listener needs the built dialog to dismiss it. Choosing
        // delete still goes through the trigger-time check rather than deleting at once.
        alertDialogV2.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogV2.dismiss();
                checkLastTriggeredTimeByIpcId();
            }
        });

        alertDialogV2.show();


    }


    @Override
    public void onCmdCallBack(String id, String cmd, Map map) {
        // Drops results for any other device id, for a missing device, and for an empty command.
        if (device == null || !device.getId().equals(id) || TextUtils.isEmpty(cmd)) {
            return;
        }
        Log.d(TAG, "onCmdCallBack: " + cmd);

        switch (cmd) {
            // updata posts the text first, then the spinner is swapped back for the IP text.
            case "operate_camera_get_setting":
                updata();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.pbLoadingIpcIp.setVisibility(View.GONE);
                        mBinding.ipcSettingIpcIpText.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case "operate_camera_get_wifi":
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.pbLoadingIpcWifi.setVisibility(View.GONE);
                        mBinding.tvDeviceCurrentNetwork.setVisibility(View.VISIBLE);
                        // The SSID is read from the device's "wifi_ssid" field when the result
                        // arrives, not from the map.
                        mBinding.tvDeviceCurrentNetwork.setText(DeviceHelper.getString(device, "wifi_ssid", ""));
                    }
                });
                break;
            case "operate_camera_change_password":
                // "status" is cast to int; on 1 the new password is taken from the map's "pwd[0]"
                // entry. The loading view closes in both cases.
                if ((int) map.get("status") == 1) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    mBinding.ipcPasswordText.setText((String) map.get("pwd[0]"));
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                }
                break;
            case "operate_camera_sync_timezone":
                // On success the confirmation toast is shown and the fragment closes; any other
                // status only closes the loading view, without a message.
                if ((int) map.get("status") == 1) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showMsg("Smart camera's timezone is synchronized with your smartphone");
                    removeSelf();
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                }
                break;
            case "operate_camera_delete":
                // On success the fragment closes and a PluginDeleteEvent carrying the device id is
                // posted on the default EventBus; the device field still holds the device, so its
                // id is available. Any other status shows an error toast.
                if ((int) map.get("status") == 1) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    removeSelf();
                    EventBus.getDefault().post(new PluginDeleteEvent(device.getId()));
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
                break;
        }
    }
}
