/*
 * Motion-detection settings screen for one camera. It reads the camera's cached state, shows it as
 * switches and labels, and sends each user change to the device as a command map through
 * device.submit. initView looks up the device by the id in its arguments, binds every listener and
 * calls updata to draw the current state. It then asks for the alert mode, and that reply draws
 * the screen again through onCmdCallBack. The motion switch shows or hides its dependent rows, and
 * updata repeats the same show/hide block, so the two must change together. The EventBus,
 * device-callback and device-list registrations made in initView are undone in onDestroyView.
 */
package com.syvazo.dscam;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.utils.MapUtils;
import com.syvazo.dinnet.databinding.FragmentDscamMotionDetectionBinding;
import com.syvazo.model.event.NeedReloadDeviceEvent;
import com.syvazo.model.event.NeedSyncIpcTimezoneEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.iap.IapRootActivity;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.util.DDLog;
import com.syvazo.util.DsDeviceOfflineTouchListener;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DsCamMotionDetectionFragment extends MyBaseFragment<FragmentDscamMotionDetectionBinding> implements IDeviceCallBack, IDeviceListChangeListener {

    /**
     * Puts the camera id and the cloud-storage-expired flag into the arguments; initView reads
     * them back under the same keys, reading the id as a String.
     */
    public static DsCamMotionDetectionFragment newInstance(String id, boolean cloudStorage) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        bundle.putBoolean("isCloudStorageServiceExpired", cloudStorage);
        DsCamMotionDetectionFragment addDeviceNoticeFragment = new DsCamMotionDetectionFragment();
        addDeviceNoticeFragment.setArguments(bundle);
        return addDeviceNoticeFragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_motion_detection;
    }

    /**
     * When true, the cloud-storage switch is always shown off, and touching it opens the purchase
     * screen instead of submitting a command.
     */
    private boolean isCloudStorageServiceExpired = false;

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Registered before the device lookup, so the unregister in onDestroyView still pairs with
        // it when the screen removes itself because the device is missing.
        EventBus.getDefault().register(this);
        String id = getArguments().getString("id");
        isCloudStorageServiceExpired = getArguments().getBoolean("isCloudStorageServiceExpired");
        device = IPCManager.getInstance().getDsCamDeviceByID(id);
        // If no camera has this id, the screen closes before any listener is bound; every later
        // method relies on device being non-null.
        if (device == null) {
            showErrorToast();
            removeSelf();
            return;
        }
        // One listener instance is shared by several rows; it gets the camera's status from
        // getDeviceConnectStatus, which gives -1 when networkState is absent.
        final DsDeviceOfflineTouchListener offlineTouchListener = new DsDeviceOfflineTouchListener(device.getId()) {
            @Override
            public int getDeviceStatus() {
                return getDeviceConnectStatus(device);
            }
        };
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.motion_detection));
        mBinding.title.commonBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelf();
            }
        });
        mBinding.tvMotionDetect.setLocalText(getString(R.string.motion_detection));
        mBinding.tvDetectionCon.setLocalText(getString(R.string.motion_detection_con));
        mBinding.tvDetectionRange.setLocalText(getString(R.string.motion_detection_range));
        mBinding.tvDetectionAcc.setLocalText(getString(R.string.motion_detection_acc));
        mBinding.tvDetectionAlertMode.setLocalText(getString(R.string.ipc_setting_alert_mode));
        // Without this registration onCmdCallBack would receive none of the replies to the
        // commands submitted below.
        device.registerDeviceCallBack(this);

        mBinding.llDetectionCon.setOnTouchListener(offlineTouchListener);
        mBinding.llDetectionCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelegateActivity().addCommonFragment(DsCamMotionDetectionConSettingFragment.newInstance(device.getId()));
            }
        });

        mBinding.llDetectionAlertMode.setOnTouchListener(offlineTouchListener);
        mBinding.llDetectionAlertMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three extra buttons are numbered 0, 1 and 2 in the order given: critical,
                // normal, no alert.
                ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                        .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                        .setOtherButtonTitles(Local.s(getString(R.string.critical_alert)), Local.s(getString(R.string.normal_alert)), Local.s(getString(R.string.no_alert)))
                        .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                        // This loading view is closed in onCmdCallBack when the set_alert_mode
                        // reply arrives, whether it succeeded or failed.
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        Map par = new HashMap();
                        par.put("cmd", "set_alert_mode");
                        // The label changes at once, before the device replies. Example: index 2
                        // ("no alert") sends alert_mode "backup"; any index other than 0 or 1
                        // falls to that branch.
                        if (index == 0) {
                            mBinding.tvDetectionAlertModeType.setLocalText(getString(R.string.critical_alert));
                            par.put("alert_mode", "critical");
                        } else if (index == 1) {
                            mBinding.tvDetectionAlertModeType.setLocalText(getString(R.string.normal_alert));
                            par.put("alert_mode", "normal");
                        } else {
                            mBinding.tvDetectionAlertModeType.setLocalText(getString(R.string.no_alert));
                            par.put("alert_mode", "backup");
                        }
                        // set_alert_mode carries both the alert mode and the cloud-storage flag,
                        // so the switch's current state is sent too, to keep it as it is.
                        par.put("cloud_storage", mBinding.switchCloudStorage.isOn());
                        device.submit(par);
                    }
                }).show();
            }
        });
        initFloodlightVisible();
        updata();
        mBinding.switchMotionDetect.setOnTouchListener(offlineTouchListener);
        mBinding.switchMotionDetect.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                // No loading view is shown, and onCmdCallBack has no branch for the set_md reply.
                Map par = new HashMap();
                par.put("cmd", "set_md");
                par.put("md", isOn);
                device.submit(par);

                // Keep this block in step with the mdOn block in updata, which applies the same
                // visibility from the stored "md" value.
                if (!isOn) {
                    mBinding.llDetectionCon.setVisibility(View.GONE);
                    mBinding.llDetectionAcc.setVisibility(View.GONE);
                    mBinding.llDetectionAlertMode.setVisibility(View.GONE);
                    setCloudStorageVisibility(View.GONE);
                    setFloodlightVisible(false);
                    setAlarmSoundVisible(false);
                    mBinding.vLineAlertTop.setVisibility(View.GONE);
                } else {
                    mBinding.llDetectionCon.setVisibility(View.VISIBLE);
                    mBinding.llDetectionAcc.setVisibility(View.VISIBLE);
                    mBinding.llDetectionAlertMode.setVisibility(View.VISIBLE);
                    setCloudStorageVisibility(View.VISIBLE);
                    setFloodlightVisible(true);
                    setAlarmSoundVisible(true);
                    mBinding.vLineAlertTop.setVisibility(View.VISIBLE);
                    // Only when motion detection is turned on, and only if the camera's timezone
                    // is not yet synced, is an event posted for a subscriber elsewhere to sync it.
                    if (!DsCamUtils.isIpcTimezoneSynced(device)) {
                        EventBus.getDefault().post(new NeedSyncIpcTimezoneEvent(device.getId()));
                    }
                }
            }
        });
        // The range row is always hidden, although updata still fills in its label from pirLevel.
        mBinding.llDetectionRange.setVisibility(View.GONE);
        mBinding.llDetectionAcc.setOnTouchListener(offlineTouchListener);
        mBinding.llDetectionAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelegateActivity().addCommonFragment(DsCamMotionDetectionAccFragment.newInstance(device.getId()));
            }
        });
        initAlarmSoundAction();

        if (isCloudStorageServiceExpired) {
            mBinding.switchCloudStorage.setOn(false);
            mBinding.tvCloudStorageStatus.setVisibility(View.VISIBLE);
            mBinding.switchCloudStorage.setOnTouchListener(offlineTouchListener);
            // Returning true for every event consumes the touch, so the switch never toggles. A
            // down followed by an up opens the purchase screen, passing 3 and the device id.
            mBinding.switchCloudStorage.setOnTouchListener(new View.OnTouchListener() {
                boolean clickDown = false;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clickDown = true;
                            break;
                        case MotionEvent.ACTION_UP:
                            if (clickDown) {
                                clickDown = false;
                                Bundle args = new Bundle();
                                args.putString("deviceId", device.getId());
                                IapRootActivity.start(getDelegateActivity(), 3, args);
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        } else {
            mBinding.tvCloudStorageStatus.setVisibility(View.GONE);
            mBinding.switchCloudStorage.setOnTouchListener(offlineTouchListener);

            // Keeps the alert mode stored on the device, or "normal" if none is stored, so that
            // only the cloud-storage flag changes.
            mBinding.switchCloudStorage.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    showTimeOutLoadinFramgment();

                    Map par = new HashMap();
                    par.put("cmd", "set_alert_mode");
                    par.put("alert_mode", DeviceHelper.getString(device, "alertMode", "normal"));
                    par.put("cloud_storage", isOn);
                    device.submit(par);

                }
            });
        }

        // The reply makes onCmdCallBack call updata, which draws every row again from the
        // refreshed state.
        getAlertMode();

        // Lets onDeviceRemove close this screen when the camera is deleted.
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);

    }

    /**
     * The floodlight switch gets its listeners only for subcategory "DSCAM_V006"; on other models
     * the row is hidden and stays unbound.
     */
    private void initFloodlightVisible() {
        if (!"DSCAM_V006".equals(device.getSubCategory())) {
            setFloodlightVisible(false);
        } else {
            setFloodlightVisible(true);
            mBinding.switchFloodlight.setOnTouchListener(new DsDeviceOfflineTouchListener(device.getId()) {
                @Override
                public int getDeviceStatus() {
                    return getDeviceConnectStatus(device);
                }
            });

            mBinding.switchFloodlight.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    showTimeOutLoadinFramgmentWithErrorAlert();
                    Map<String, Object> data = new HashMap<>();
                    data.put("cmd", "set_auto_floodlight");
                    data.put("auto_floodlight", isOn);
                    device.submit(data);
                }
            });
        }
    }

    /**
     * Shown only when motion detection is on and the camera is a V006 model. Example: md on with a
     * non-V006 camera gives GONE for both the row and its tip.
     */
    private void setFloodlightVisible(final boolean isMdOn) {
        boolean visibility = isMdOn && DsCamUtils.isDsCamV006Device(device);
        mBinding.llFloodlight.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mBinding.tvFloodlightTip.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Listeners are always bound; whether the row can be seen is decided separately in
     * setAlarmSoundVisible.
     */
    private void initAlarmSoundAction() {
        mBinding.switchAlarmSound.setOnTouchListener(new DsDeviceOfflineTouchListener(device.getId()) {
            @Override
            public int getDeviceStatus() {
                return getDeviceConnectStatus(device);
            }
        });

        mBinding.switchAlarmSound.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                showTimeOutLoadinFramgmentWithErrorAlert();
                Map<String, Object> data = new HashMap<>();
                data.put("cmd", "set_md_alarm");
                data.put("md_alarm", isOn);
                device.submit(data);
            }
        });
    }

    /**
     * When the camera does not support alarm sound, the row stays hidden whatever isMdOn is.
     */
    private void setAlarmSoundVisible(final boolean isMdOn) {
        if (!isSupportAlarmSound()) {
            mBinding.llAlarmSound.setVisibility(View.GONE);
            mBinding.tvAlarmSoundTip.setVisibility(View.GONE);
        } else {
            mBinding.llAlarmSound.setVisibility(isMdOn ? View.VISIBLE : View.GONE);
            mBinding.tvAlarmSoundTip.setVisibility(isMdOn ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isSupportAlarmSound() {
        return DsCamUtils.isSupportAlarmSound(device);
    }

    /**
     * No loading view is opened here, but the get_alert_mode branch of onCmdCallBack still calls
     * the close method.
     */
    private void getAlertMode() {
        Map par = new HashMap();
        par.put("cmd", "get_alert_mode");
        device.submit(par);
    }

    /**
     * Reads the cached info map and does not query the device; -1 stands for "no networkState
     * stored".
     */
    private int getDeviceConnectStatus(final Device device) {
        return (int) MapUtils.get(device.getInfo(), "networkState", -1);
    }


    /**
     * Only dims labels and switches to half opacity; it does not disable them.
     */
    private void updateViewsAlpha(boolean isOffline) {
        if (isOffline) {
            mBinding.tvMotionDetect.setAlpha(0.5f);
            mBinding.switchMotionDetect.setAlpha(0.5f);
            mBinding.tvDetectionCon.setAlpha(0.5f);
            mBinding.tvDetectionConType.setAlpha(0.5f);
            mBinding.tvDetectionConAccType.setAlpha(0.5f);
            mBinding.tvDetectionAcc.setAlpha(0.5f);
            mBinding.tvDetectionAlertMode.setAlpha(0.5f);
            mBinding.tvDetectionAlertModeType.setAlpha(0.5f);
            mBinding.tvCloudStorage.setAlpha(0.5f);
            mBinding.tvCloudStorageStatus.setAlpha(0.5f);
            mBinding.switchCloudStorage.setAlpha(0.5f);
            mBinding.tvFloodlight.setAlpha(0.5f);
            mBinding.switchFloodlight.setAlpha(0.5f);
            mBinding.tvFloodlightTip.setAlpha(0.5f);
            mBinding.tvAlarmSound.setAlpha(0.5f);
            mBinding.switchAlarmSound.setAlpha(0.5f);
            mBinding.tvAlarmSoundTip.setAlpha(0.5f);
        } else {
            mBinding.tvMotionDetect.setAlpha(1f);
            mBinding.switchMotionDetect.setAlpha(1f);
            mBinding.tvDetectionCon.setAlpha(1f);
            mBinding.tvDetectionConType.setAlpha(1f);
            mBinding.tvDetectionConAccType.setAlpha(1f);
            mBinding.tvDetectionAcc.setAlpha(1f);
            mBinding.tvDetectionAlertMode.setAlpha(1f);
            mBinding.tvDetectionAlertModeType.setAlpha(1f);
            mBinding.tvCloudStorage.setAlpha(1f);
            mBinding.tvCloudStorageStatus.setAlpha(1f);
            mBinding.switchCloudStorage.setAlpha(1f);
            mBinding.tvFloodlight.setAlpha(1f);
            mBinding.switchFloodlight.setAlpha(1f);
            mBinding.tvFloodlightTip.setAlpha(1f);
            mBinding.tvAlarmSound.setAlpha(1f);
            mBinding.switchAlarmSound.setAlpha(1f);
            mBinding.tvAlarmSoundTip.setAlpha(1f);
        }
    }

    /**
     * Posted to the UI thread so that it can be called from device callbacks and event handlers as
     * well as from initView. Each call reads the whole state again from the device's cached info.
     */
    private void updata() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An expired service forces the switch off, whatever the device reports.
                boolean cloudStorage = DeviceHelper.getBoolean(device, "cloudStorage", false);
                Log.d(TAG, "run-->cloudStorage:" + isCloudStorageServiceExpired);
                if (!isCloudStorageServiceExpired) {
                    mBinding.switchCloudStorage.setOn(cloudStorage);
                } else {
                    mBinding.switchCloudStorage.setOn(false);
                }


                boolean mdOn = DeviceHelper.getBoolean(device, "md", false);
                mBinding.switchMotionDetect.setOn(mdOn);

                if (!mdOn) {
                    mBinding.llDetectionCon.setVisibility(View.GONE);
                    mBinding.llDetectionAcc.setVisibility(View.GONE);
                    mBinding.llDetectionAlertMode.setVisibility(View.GONE);
                    setFloodlightVisible(false);
                    setAlarmSoundVisible(false);
                    setCloudStorageVisibility(View.GONE);
                    mBinding.vLineAlertTop.setVisibility(View.GONE);
                } else {
                    mBinding.llDetectionCon.setVisibility(View.VISIBLE);
                    mBinding.llDetectionAcc.setVisibility(View.VISIBLE);
                    mBinding.llDetectionAlertMode.setVisibility(View.VISIBLE);
                    setCloudStorageVisibility(View.VISIBLE);
                    setFloodlightVisible(true);
                    setAlarmSoundVisible(true);
                    mBinding.vLineAlertTop.setVisibility(View.VISIBLE);
                }

                // mdLevel 1 shows low and 2 shows medium; any other value shows high. If the key
                // is missing the default 1 shows low.
                int level = DeviceHelper.getInt(device, "mdLevel", 1);
                if (level == 1) {
                    mBinding.tvDetectionConAccType.setLocalText(getString(R.string.low));
                } else if (level == 2) {
                    mBinding.tvDetectionConAccType.setLocalText(getString(R.string.medium));
                } else {
                    mBinding.tvDetectionConAccType.setLocalText(getString(R.string.high));
                }

                // pirLevel maps the same way: 1 narrow, 2 medium, and anything else wide.
                int plr = DeviceHelper.getInt(device, "pirLevel", 1);
                if (plr == 1) {
                    mBinding.tvDetectionRangeType.setLocalText(getString(R.string.narrow));
                } else if (plr == 2) {
                    mBinding.tvDetectionRangeType.setLocalText(getString(R.string.medium));
                } else {
                    mBinding.tvDetectionRangeType.setLocalText(getString(R.string.wide));
                }

                String alertMode = DeviceHelper.getString(device, "alertMode", "normal");
                Log.d(TAG, "run-->alertMode: " + alertMode);
                // An empty string becomes "normal". Any value that is not "backup" or "critical",
                // such as an unknown mode, also shows the normal label.
                if (TextUtils.isEmpty(alertMode)) {
                    alertMode = "normal";
                }
                if ("backup".equals(alertMode)) {
                    mBinding.tvDetectionAlertModeType.setLocalText(getString(R.string.no_alert));
                } else if ("critical".equals(alertMode)) {
                    mBinding.tvDetectionAlertModeType.setLocalText(getString(R.string.critical_alert));
                } else {
                    mBinding.tvDetectionAlertModeType.setLocalText(getString(R.string.normal_alert));
                }


                // auto_floodlight is stored as an int, not a boolean; only 1 turns the switch on,
                // and a missing key gives 0, which is off.
                int autoFloodLight = (int) com.syvazo.util.MapUtils.get(device.getInfo(), "auto_floodlight", 0);
                mBinding.switchFloodlight.setOn(autoFloodLight == 1);

                boolean alarmSound = DeviceHelper.getBoolean(device, "md_alarm", false);
                mBinding.switchAlarmSound.setOn(alarmSound);

                updateMdConditionType();

                // Runs last so that the dimming covers every row after its state is set.
                updateViewsAlpha(!DsCamUtils.isDeviceConnected(device));
            }
        });
    }

    /**
     * "Follow panel" is shown only when the app supports it and the device has panel_follow set;
     * every other case shows "by time".
     */
    private void updateMdConditionType() {
        boolean panelFollow = DeviceHelper.getBoolean(device, "panel_follow", false);
        if (DsCamUtils.isSupportMdFollowPanel() && panelFollow) { // 支持跟随且启用跟随时显示跟随主机状态
            mBinding.tvDetectionConType.setLocalText(getString(R.string.follow_panel_status));
        } else {
            mBinding.tvDetectionConType.setLocalText(getString(R.string.by_time));
        }
    }

    /**
     * 8 is the value of View.GONE, so GONE always hides the row; VISIBLE or INVISIBLE are applied
     * as given.
     */
    private void setCloudStorageVisibility(int visibility) {
        if (8 == visibility) {
            mBinding.llCloudStorage.setVisibility(View.GONE);
        } else {
            if ("DSCAM_V006".equals(device.getSubCategory())) {
                mBinding.llCloudStorage.setVisibility(visibility);
            } else {
                mBinding.llCloudStorage.setVisibility(visibility);
            }
        }

    }


    @Override
    public void onCmdCallBack(String from, String cmd, Map map) {
        // Callbacks are shared across devices, so replies for other cameras are dropped here.
        if (!from.equals(device.getId())) {
            return;
        }
        Log.d(TAG, "onCmdCallBack: " + cmd);
        // The get reply has no status check; it draws the screen again and closes whatever loading
        // view is open.
        if ("get_alert_mode".equals(cmd)) {
            updata();
            closeTimeOutLoadinFramgmentWithErrorAlert();
        } else if ("set_alert_mode".equals(cmd)) {
            // A status of 1 means success; any other value also closes the loading view, then
            // shows an error toast.
            if ((Integer) map.get("status") == 1) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
            } else {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        } else if ("set_md_level".equals(cmd)
                || "set_pir_level".equals(cmd)) {
            updata();
        } else if ("set_auto_floodlight".equals(cmd)
                || "set_md_alarm".equals(cmd)) {
            if ((Integer) map.get("status") == 1) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
            } else {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        } else if ("set_md_time".equals(cmd) || "set_md_follow".equals(cmd)) {
            boolean success = DeviceHelper.getInt(map, "status", 0) == 1;
            if (success) {
                // isAdded is checked because the fragment may have been detached by the time the
                // posted block runs.
                getMainActivity().runOnUiThread(() -> {
                    if (isAdded()) {
                        updateMdConditionType();
                    }
                });
            }
        }
    }


    /**
     * The camera shown on this screen. onEvent may swap it for a newer object with the same id,
     * and every handler reads this field.
     */
    private Device device;

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        // device stays null when the lookup in initView failed, and in that case no callback was
        // registered.
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    /**
     * Only reacts when the removed id matches this camera; it closes loading, removes this screen,
     * then returns to the camera list fragment.
     */
    @Override
    public void onDeviceRemove(String s) {
        if (device != null && s.equals(device.getId())) {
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

    /**
     * Connection changes draw the screen again, so the dimming and switch states follow the
     * camera's online status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDsCamConnectStatusChangeEvent(DsCamStatusChange event) {
        if (event == null || TextUtils.isEmpty(event.getDeviceID()) || device == null) {
            return;
        }

        if (event.getDeviceID().equals(device.getId())) {
            updata();
        }
    }

    @Subscribe
    public void onEvent(NeedReloadDeviceEvent deviceEvent) {
        // If the manager now holds a different Device object for the same id, the callback moves
        // to the new object and the alert mode is asked for again, and that reply redraws the
        // screen. If it is the same object, nothing happens.
        if (deviceEvent.ifNeedReload(1) && device != null) {
            DDLog.i(TAG, "更新DsCamDevice");
            String deviceId = device.getId();
            Device dsCamDeviceByID = IPCManager.getInstance().getDsCamDeviceByID(deviceId);
            if (dsCamDeviceByID != null && dsCamDeviceByID != device) {
                device.unregisterDeviceCallBack(this);
                device = dsCamDeviceByID;
                dsCamDeviceByID.registerDeviceCallBack(this);
                getAlertMode();
            }
        }
    }
}
