/*
 * Shows and edits the settings of one camera device, which is looked up by the id passed to
 * newInstance. initView wires each control to build a command map and pass it to device.submit.
 * initData registers the fragment with EventBus, the home device list and the device's own
 * callback, and asks a connected camera for its current settings. Replies come back through
 * onCmdCallBack, which switches on the command name to refresh switches, commit or revert the
 * name, or carry the two-step SD card format forward. Cloud storage expiry and alert service
 * settings come from HTTP calls, and onDestroyView undoes every registration made in initData.
 */
package com.syvazo.module.ipc.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.config.LocalKey;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.FragmentIpcSettingBinding;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.IPCAlertServiceSettingResponse;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.iap.CloudStorageServiceHelper;
import com.syvazo.module.iap.GetDeviceExpirationDateResponse;
import com.syvazo.module.iap.IapRootActivity;
import com.syvazo.module.ipc.heartlai.HeartLaiRecordPlayActivity;
import com.syvazo.module.ipc.heartlai.event.IPCInfoChangeEvent;
import com.syvazo.module.ipc.heartlai.setting.HeartLaiContinuousRecordFragment;
import com.syvazo.module.ipc.heartlai.setting.HeartLaiIPCAdvanceSettingFragment;
import com.syvazo.module.ipc.heartlai.setting.HeartLaiMotionDetectionFragment;
import com.syvazo.module.ipc.heartlai.setting.IPCAlertServiceSettingFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module.settting.ui.ApStepHeartLaiIpcFragment;
import com.syvazo.module.settting.ui.EdittextDialog;
import com.syvazo.module.settting.ui.event.PluginDeleteEvent;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDDateUtil;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.Local;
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

/**
 * Acts as its own device callback and device list listener, so command replies and device removals
 * reach this instance for as long as it stays registered.
 */
public class IPCSettingFragment extends MyBaseFragment<FragmentIpcSettingBinding> implements IDeviceCallBack, IDeviceListChangeListener {

    /**
     * Resolved once in initView from the "id" argument. Most later code uses it without a null
     * check, so it must be non-null once initView has passed its early return.
     */
    private Device device;

    /**
     * Cached result of getIPCAlertServiceSetting. While it is null, toServiceSetting fetches it
     * instead of opening the alert service screen.
     */
    private IPCAlertServiceSettingResponse.ResultBean ipcAlertServiceSetting;
    /**
     * Kept only so onDestroyView can cancel a request that is still pending.
     */
    private Call<GetDeviceExpirationDateResponse> getDeviceExpirationDateResponseCall;
    /**
     * Set to true only when the user confirms formatting. onCmdCallBack acts on an
     * "operate_camera_get_sd_info" reply only while this is true, and clears it as soon as such a
     * reply is taken.
     */
    private boolean isClickFormatSdCard = false;
    /**
     * Holds the expired flag from the last expiry response whose body was non-null.
     */
    private boolean isCloudStorageServiceExpired = false;

    /**
     * The id is written with putSerializable and read back with getString in initView, which works
     * because a String is stored under the same "id" key.
     */
    public static IPCSettingFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putSerializable("id", id);
        IPCSettingFragment fragment = new IPCSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_ipc_setting;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Requires arguments set by newInstance, because getArguments() is dereferenced directly.
        String id = getArguments().getString("id");
        device = IPCManager.getInstance().getHeartLaiDeviceByID(id);
        // If no camera with this id is known, the fragment removes itself and wires no controls.
        if (device == null) {
            removeSelf();
            return;
        }
        mBinding.title.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.title.commonBarTitle.setLocalText("");
        mBinding.tvPluginName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeNameDialog();
            }
        });
        mBinding.tvVideo.setLocalText(getString(R.string.ipc_video));
        mBinding.tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag here stops a stale SD info reply from being treated as a
                // format request after the user leaves for playback.
                isClickFormatSdCard = false;
                EventBus.getDefault().post(new CloseActivityEvent());
                getDelegateActivity().startActivity(HeartLaiRecordPlayActivity.getStartIntent(getDelegateActivity(), device.getId()));
            }
        });
        mBinding.tvRecordSettingTitle.setLocalText(getString(R.string.ipc_setting_record_setting));
        mBinding.tvContinuousRecording.setLocalText(getString(R.string.ipc_setting_continuous_recording));
        mBinding.tvContinuousRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainActivity().addCommonFragment(HeartLaiContinuousRecordFragment.newInstance(device.getId()));

            }
        });
        mBinding.tvMotionDetection.setVisibility(View.VISIBLE);
        mBinding.tvMotionDetection.setLocalText(Local.s(getString(R.string.ipc_motion_detection)));
        mBinding.tvMotionDetection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelegateActivity().addCommonFragment(HeartLaiMotionDetectionFragment.newInstance(device.getId()));
            }
        });
        mBinding.tvHd.setLocalText(getString(R.string.HD));
        mBinding.switchHd.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                // Sends only the new HD state. The switch is not re-read from the device
                // afterwards.
                Map<String, Object> parms = new HashMap<>();
                parms.put("cmd", "operate_camera_hdMode");
                parms.put("hdMode", isOn);
                device.submit(parms);
            }
        });
        mBinding.tvHorizontalFlipText.setLocalText(Local.s("Horizontal Flip"));
        mBinding.switchHorizontalFlipBtn.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                Map<String, Object> parms = new HashMap<>();
                parms.put("cmd", "operate_camera_mirror");
                parms.put("mirror", isOn);
                // The mirror command always carries both axes, so the axis that did not change is
                // copied from the other switch. For example, turning horizontal on while vertical
                // is off sends mirror=true and flip=false.
                parms.put("flip", mBinding.switchVerticalFlipBtn.isOn());//垂直翻转以当前垂直翻转的状态为准，设置一次
                device.submit(parms);
            }
        });
        mBinding.tvVerticalFliptText.setLocalText(Local.s("Vertical Flip"));
        mBinding.switchVerticalFlipBtn.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                Map<String, Object> parms = new HashMap<>();
                parms.put("cmd", "operate_camera_mirror");
                // Same pairing as the horizontal switch: for example, turning vertical on while
                // horizontal is on sends mirror=true and flip=true.
                parms.put("mirror", mBinding.switchHorizontalFlipBtn.isOn());//水平翻转以当前水平翻转的状态为准，设置一次
                parms.put("flip", isOn);
                device.submit(parms);
            }
        });
        mBinding.tvFormatSd.setLocalText(Local.s("Format SD Card"));
        mBinding.tvFormatSd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.createBuilder(getDelegateActivity())
                        .setContent(Local.s("Are you sure you want to format SD Card?")).setOk("Yes").setCancel("No")
                        .setOKListener(new AlertDialog.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {
                                // Formatting starts with a query, not the format itself. The
                                // loading dialog stays up and the flag is set before the SD info
                                // request, and onCmdCallBack decides from the reply whether to
                                // send the real format command.
                                showTimeOutLoadinFramgmentWithErrorAlert();
                                isClickFormatSdCard = true;
                                Map<String, Object> parms = new HashMap<>();
                                parms.put("cmd", "operate_camera_get_sd_info");
                                device.submit(parms);
                            }
                        }).preBuilder().show();
            }
        });

        mBinding.tvTitleAlertService.setLocalText(getString(R.string.iap_free_trial));
        mBinding.tvTurnOnService.setLocalText(getString(R.string.ipc_settting_turn_on_service));

        // Toggling this switch sends nothing. Its state is only set from the alert service
        // response.
        mBinding.switchCloudService.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
            }
        });
        mBinding.tvServiceSetting.setLocalText(getString(R.string.iap_video_cloud_service));
        mBinding.tvServiceSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the service is not open, the purchase screen opens with mode 2. Otherwise
                // it opens with mode 3 and a deviceId, which falls back to the device id when
                // cameraPID is empty.
                if (!CloudStorageServiceHelper.getInstance().isHeartLaiServiceOpen()) {
                    IapRootActivity.start(getDelegateActivity(), 2);
                } else {
                    Bundle bundle = new Bundle();
                    String cameraPID = DeviceHelper.getString(device, "cameraPID", "");
                    // 没有cameraPID时直接使用deviceId
                    bundle.putString("deviceId", TextUtils.isEmpty(cameraPID) ? device.getId() : cameraPID);
                    IapRootActivity.start(getDelegateActivity(), 3, bundle);
                }

            }
        });
        mBinding.tvDeviceSetting.setLocalText(getString(R.string.device_settings));
        mBinding.tvAdvanceSetting.setLocalText(getString(R.string.advanced_settings));

        mBinding.tvAdvanceSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelegateActivity().addCommonFragment(HeartLaiIPCAdvanceSettingFragment.newInstance(device.getId()));
            }
        });
        mBinding.llAlertService.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();


        // Each registration here has a matching unregister in onDestroyView. EventBus delivers the
        // delete and rename events, and the device list listener delivers removals.
        EventBus.getDefault().register(this);
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
        mBinding.tvPluginName.setText(DeviceHelper.getString(device, "name", ""));
        mBinding.tvPlugsType.setLocalText(CommonDataUtil.getInstance().getASKNameByBSType(device.getSubCategory()));
        mBinding.tvPlugsId.setText(device.getId());

        device.registerDeviceCallBack(this);
        // Only a connected camera is asked for its settings. The spinners shown by
        // startIPCSettingLoading are hidden again when the "operate_camera_get_setting" reply
        // reaches onCmdCallBack. When the camera is offline, the rows are dimmed and their
        // controls disabled instead.
        if (HeartLaiUtils.isDeviceConnected(device)) {
            mBinding.llHd.setEnabled(true);
            mBinding.llHd.setAlpha(1f);
            startIPCSettingLoading();
            Map<String, Object> parms = new HashMap<>();
            parms.put("cmd", "operate_camera_get_setting");
            device.submit(parms);
        } else {
            mBinding.tvVideo.setCanTouch(false);
            mBinding.tvContinuousRecording.setCanTouch(false);
            mBinding.tvMotionDetection.setCanTouch(false);
            mBinding.llHd.setAlpha(0.5f);
            mBinding.switchHd.setEnabled(false);
            mBinding.llHorizontalFlip.setAlpha(0.5f);
            mBinding.switchHorizontalFlipBtn.setEnabled(false);
            mBinding.llVerticalFlip.setAlpha(0.5f);
            mBinding.switchVerticalFlipBtn.setEnabled(false);
            mBinding.tvFormatSd.setCanTouch(false);
            mBinding.llTurnOnService.setAlpha(0.5f);
            mBinding.switchCloudService.setEnabled(false);
        }
        // A camera that is still connecting gets no offline prompt. Only one that is neither
        // connected nor connecting does.
        if (!HeartLaiUtils.isDeviceConnected(device) && !HeartLaiUtils.isDeviceConnecting(device)) {
            showDeviceOfflineDialog(device);
        }
        // Expiry is fetched only when the cloud storage service is open.
        if (CloudStorageServiceHelper.getInstance().isHeartLaiServiceOpen()) {
            getCloudStorageServiceInfo();
        }
    }

    /**
     * Queries the service expiry by cameraPID, which is an empty string when the device has none.
     * The call is stored so it can be cancelled.
     */
    private void getCloudStorageServiceInfo() {
        showTimeOutLoadinFramgment();
        String cameraPID = DeviceHelper.getString(device, "cameraPID", "");
        getDeviceExpirationDateResponseCall = DinsafeAPI.getApi().getDeviceServiceExpirationData(cameraPID);
        getDeviceExpirationDateResponseCall.enqueue(new Callback<GetDeviceExpirationDateResponse>() {
            @Override
            public void onResponse(Call<GetDeviceExpirationDateResponse> call, Response<GetDeviceExpirationDateResponse> response) {
                // A null response or body leaves the title as it was, but the loading dialog is
                // still closed.
                if (null != response && null != response.body()) {
                    isCloudStorageServiceExpired = response.body().isExpired();
                    if (!response.body().isExpired()) {
                        // Date takes milliseconds, so the division by 1,000,000 means the server
                        // value is in nanoseconds. For example, 1700000000000000000 becomes
                        // 1700000000000 ms before it is formatted as yyyy-MM-dd.
                        mBinding.tvTitleAlertService.setText(Local.s(getString(R.string.iap_expiration_date)) + DDDateUtil.formatDate(new Date(response.body().getExpiration_date() / 1000000L), "yyyy-MM-dd"));
                    } else {
                        mBinding.tvTitleAlertService.setLocalText(R.string.expired);
                    }
                }
                closeLoadingFragment();
            }

            @Override
            public void onFailure(Call<GetDeviceExpirationDateResponse> call, Throwable t) {
                // A network failure closes the loading dialog through the variant that shows an
                // error alert.
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The pending expiry request is cancelled and its reference dropped before the base
        // teardown runs.
        if (null != getDeviceExpirationDateResponseCall) {
            getDeviceExpirationDateResponseCall.cancel();
            getDeviceExpirationDateResponseCall = null;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Uses device without a null check, so this assumes initView found the device.
        device.unregisterDeviceCallBack(this);
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
    }

    /**
     * Auto-dismiss is off, so both branches dismiss the dialog themselves. A name that is
     * non-empty and passes RegxUtil.isLegalName is shown in the label at once and then saved. Any
     * other name shows a failure toast and leaves the label unchanged.
     */
    public void showChangeNameDialog() {
        EdittextDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Cancel)).setDefaultName(mBinding.tvPluginName.getText().toString())
                .setContent(getResources().getString(R.string.rename_accessory))
                .setAutoDismiss(false)
                .setOKListener(new EdittextDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(EdittextDialog dialog, String name) {
                        if (!TextUtils.isEmpty(name) && RegxUtil.isLegalName(name)) {
                            dialog.dismiss();
                            mBinding.tvPluginName.setText(name);
                            saveName();
                        } else {
                            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
                            dialog.dismiss();
                        }
                    }
                })
                .preBuilder().show();
    }

    /**
     * Reads the name back from the label that showChangeNameDialog just set and sends it with the
     * current home id. The "operate_camera_name" case of onCmdCallBack either commits it to device
     * info or puts the stored name back on the label.
     */
    private void saveName() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "operate_camera_name");
        data.put("name", mBinding.tvPluginName.getText().toString());
        data.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
        device.submit(data);
    }

    /**
     * Reads cached values from the device info map. hdMode defaults to false, and mirroMode
     * defaults to 1. Both flip switches are decoded by HeartLaiUtils from that same mirroMode
     * integer.
     */
    public void updata() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 更新高清及翻转状态
                mBinding.switchHd.setOn(DeviceHelper.getBoolean(device, "hdMode", false));
                mBinding.switchHorizontalFlipBtn.setOn(HeartLaiUtils.isMirrorOn(DeviceHelper.getInt(device, "mirroMode", 1)));
                mBinding.switchVerticalFlipBtn.setOn(HeartLaiUtils.isFlipOn(DeviceHelper.getInt(device, "mirroMode", 1)));
            }
        });

    }

    /**
     * When nothing is cached, this only starts the fetch and returns. The response fills the cache
     * and the switch but does not navigate, so navigation needs a later call once the data is
     * loaded.
     */
    public void toServiceSetting() {
        if (ipcAlertServiceSetting == null) {
            showTimeOutLoadinFramgmentWithErrorAlert();
            getIPCAlertServiceSetting();
            return;
        }
        getMainActivity().addCommonFragment(IPCAlertServiceSettingFragment.newInstance(device.getId(), ipcAlertServiceSetting));
    }

    /**
     * Asks for the alert service setting with the current device id from CommonDataUtil and this
     * camera's id. A null result or a missing ipc_service turns the switch off. Any response, with
     * or without a body, ends the alert service spinner, while a failure only closes the loading
     * dialog.
     */
    private void getIPCAlertServiceSetting() {
        DinsafeAPI.getApi().getIPCAlertServiceSetting(CommonDataUtil.getInstance().getCurrentDeviceId(),
                device.getId()).enqueue(new Callback<IPCAlertServiceSettingResponse>() {
            @Override
            public void onResponse(Call<IPCAlertServiceSettingResponse> call, Response<IPCAlertServiceSettingResponse> response) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (response.body() != null) {
                    ipcAlertServiceSetting = response.body().getResult();
                    if (ipcAlertServiceSetting == null || ipcAlertServiceSetting.getIpc_service() == null) {
                        mBinding.switchCloudService.setOn(false);
                    } else {
                        mBinding.switchCloudService.setOn(ipcAlertServiceSetting.getIpc_service().getEnable());
                    }
                }
                stopAlertServiceLoading();
            }

            @Override
            public void onFailure(Call<IPCAlertServiceSettingResponse> call, Throwable t) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }
        });
    }

    /**
     * Sends the enable flag with the current device token and camera id. A non-2xx response and a
     * network failure both end in an error toast after the loading dialog is closed.
     */
    private void modifyIPCAlertServiceSettingEnable(boolean enable) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinsafeAPI.getApi().modifyIPCAlertServiceSettingEnable(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getToken(),
                device.getId(), enable).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (!response.isSuccessful()) {
                    showErrorToast();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        });
    }

    /**
     * Posts to the UI thread so it can be called from any thread. When the caller is already on
     * the UI thread, runOnUiThread runs the block at once.
     */
    private void showFormatSdCardSuccess() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showToast("Format SD Card is completed");
            }
        });
    }

    /**
     * Also closes the loading dialog, so callers that already closed it get a second close call.
     */
    private void showNoSdCard() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showToast("SD card not detected");
            }
        });

    }

    /**
     * Swaps the cloud service switch for its progress bar and disables the service row.
     * stopAlertServiceLoading reverses each of these steps.
     */
    private void startAlertServiceLoading() {
        mBinding.tvServiceSetting.setCanTouch(false);
        mBinding.switchCloudService.setVisibility(View.GONE);
        mBinding.pbLoadingCloudService.setVisibility(View.VISIBLE);
    }

    private void stopAlertServiceLoading() {
        mBinding.tvServiceSetting.setCanTouch(true);
        mBinding.pbLoadingCloudService.setVisibility(View.GONE);
        mBinding.switchCloudService.setVisibility(View.VISIBLE);
    }

    /**
     * Hides each of the three camera switches behind a spinner until the settings reply arrives.
     */
    private void startIPCSettingLoading() {
        mBinding.switchHd.setVisibility(View.GONE);
        mBinding.pbLoadingHd.setVisibility(View.VISIBLE);

        mBinding.switchHorizontalFlipBtn.setVisibility(View.GONE);
        mBinding.pbLoadingHorizontalFlip.setVisibility(View.VISIBLE);

        mBinding.switchVerticalFlipBtn.setVisibility(View.GONE);
        mBinding.pbLoadingVerticalFlip.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread. A delete event for any other device id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPluginDeleteEvent(PluginDeleteEvent pluginDeleteEvent) {
        if (pluginDeleteEvent.getId().equals(device.getId())) {
            removeSelf();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIPCInfoChangeEvent(IPCInfoChangeEvent ipcInfoChangeEvent) {
        // Re-reads the name through IPCManager by id rather than from the held device reference.
        if (ipcInfoChangeEvent.getId().equals(device.getId())) {
            mBinding.tvPluginName.setText(DeviceHelper.getString(IPCManager.getInstance().getHeartLaiDeviceByID(device.getId()), "name", ""));
        }
    }

    /**
     * Restores the three switches hidden by startIPCSettingLoading and hides their spinners.
     */
    private void stopIPCSettingLoading() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.switchHd.setVisibility(View.VISIBLE);
                mBinding.pbLoadingHd.setVisibility(View.GONE);

                mBinding.switchHorizontalFlipBtn.setVisibility(View.VISIBLE);
                mBinding.pbLoadingHorizontalFlip.setVisibility(View.GONE);

                mBinding.switchVerticalFlipBtn.setVisibility(View.VISIBLE);
                mBinding.pbLoadingVerticalFlip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replies for other devices, and replies with an empty command, are dropped before any thread
     * hop. The rest are handled on the UI thread, where each known command is matched and unknown
     * ones fall through with no effect. Each handled case casts data's "status" to int, so the
     * reply must carry an integer status.
     */
    @Override
    public void onCmdCallBack(String id, final String cmd, Map data) {
        if (IPCSettingFragment.this.device == null || !IPCSettingFragment.this.device.getId().equals(id) || TextUtils.isEmpty(cmd))
            return;
        Log.d(TAG, "onCmdCallBack: " + cmd);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (cmd) {
                    case "operate_camera_name":
                        // Status 1 writes the new name into the device info map, so later
                        // DeviceHelper reads see it. Any other status puts the stored name back on
                        // the label and shows an error toast.
                        if ((int) data.get("status") == 1) {
                            if (IPCSettingFragment.this.device != null) {
                                IPCSettingFragment.this.device.getInfo().put("name", mBinding.tvPluginName.getText().toString());
                            }
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        } else {
                            mBinding.tvPluginName.setText(DeviceHelper.getString(IPCSettingFragment.this.device, "name", ""));
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showErrorToast();
                        }
                        break;
                    case "operate_camera_get_sd_info":
                        // An SD info reply that did not come from the format button is logged and
                        // ignored.
                        if (!isClickFormatSdCard) {
                            DDLog.i(TAG, "onCmdCallBack: 没有点击格式化sd卡");
                            return;
                        }
                        isClickFormatSdCard = false;
                        int status = (int) data.get("status");
                        if (status == 1) {
                            Map<String, Object> result = (Map<String, Object>) data.get("result");
                            int cardStatus = DeviceHelper.getInt(result, "status", -1);
                            int size = DeviceHelper.getInt(result, "total_size", 0);
                            // Formatting goes ahead only when the card status is 1 and total_size
                            // is at least 100. For example, status 1 with size 64 ends in "SD card
                            // not detected", while status 1 with size 32000 sends the format
                            // command and keeps the loading dialog open until that reply arrives.
                            // A missing result gives status -1 and size 0, which also ends in the
                            // no-card toast.
                            if (cardStatus == 1 && size >= 100) {
                                Map<String, Object> parms = new HashMap<>();
                                parms.put("cmd", "operate_camera_format_sd");
                                device.submit(parms);
                                return;
                            }
                        }
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showNoSdCard();
                        break;
                    case "operate_camera_format_sd":
                        // Only status 1 gives the completion toast. Any other status just closes
                        // the loading dialog.
                        if ((int) data.get("status") == 1) {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showFormatSdCardSuccess();
                        } else {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        }
                        break;
                    // Refreshes the switches from device info first and then reveals them.
                    case "operate_camera_get_setting":
                        updata();
                        stopIPCSettingLoading();
                        break;
                }
            }
        });

    }

    /**
     * Does nothing for devices that HeartLaiUtils does not treat as HeartLai. The parameter
     * shadows the field, so the dialog callbacks act on the device passed in. Any exception while
     * building or showing the dialog is caught, and then no dialog appears.
     */
    public void showDeviceOfflineDialog(Device device) {
        try {
            if (HeartLaiUtils.isHeartLaiDevice(device)) {
                AlertDialogV2.Builder builder = AlertDialogV2.createBuilder(getDelegateActivity())
                        .setContent(getDelegateActivity().getResources().getString(R.string.ipc_failed_to_connect_the_network))
                        .setCancel(getDelegateActivity().getResources().getString(R.string.cancel))
                        .setOk(getDelegateActivity().getResources().getString(R.string.ipc_reconnect_the_network))
                        .setOKListener(new AlertDialogV2.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {
                                // Reconnecting sends a disconnect command first and then a connect
                                // command, in that order.
                                Map<String, Object> args = new HashMap<String, Object>();
                                args.put("cmd", "operate_camera_disconnect");
                                device.submit(args);

                                Map<String, Object> args1 = new HashMap<String, Object>();
                                args1.put("cmd", "operate_camera_connect");
                                device.submit(args1);

                            }
                        });

                // Only admin-level users in the current home get the second button, which reopens
                // network setup. That setup uses the device's sourceData, defaulting to "{}".
                if (LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel()) {
                    builder.setOkV2(getDelegateActivity().getResources().getString(R.string.ipc_reconfigure_the_network)).setOKV2Listener(new AlertDialogV2.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {
                            getDelegateActivity().addCommonFragment(ApStepHeartLaiIpcFragment.newInstance(DeviceHelper.getString(device, "sourceData", "{}"), false, HeartLaiUtils.getSourceDataIpcType(device)));
                        }
                    });
                }
                builder.preBuilder().show();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Added devices need no handling on this screen.
     */
    @Override
    public void onDeviceAdd(Device device) {
    }

    /**
     * When this camera is removed, every common fragment is removed, not just this one.
     */
    @Override
    public void onDeviceRemove(String id) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (id.equals(device.getId())) {
                    getDelegateActivity().removeAllCommonFragment();
                }
            }
        });

    }
}
