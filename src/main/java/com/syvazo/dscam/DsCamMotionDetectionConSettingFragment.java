/*
 * Edits when a camera device's motion detection is active: either within a daily time window or
 * following the current panel's arm state. initView looks up the device from the "id" argument and
 * picks the mode from its "panel_follow" value, but only when follow-panel is supported. It then
 * fills the checkboxes, switch and circular seek bar from stored device values and registers for
 * device callbacks, list changes and EventBus events. Saving goes through toSave; in by-time mode
 * it may first post a timezone-sync request and resume in onEvent. It then submits a "set_md_time"
 * or "set_md_follow" map, and onCmdCallBack closes the screen when status is 1. isChangeSetting
 * records unsaved edits so leaving asks for confirmation.
 */
package com.syvazo.dscam;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dinnet.databinding.FragmentDscamMotionDetectionConSettingBinding;
import com.syvazo.model.event.IpcSyncTimezoneEvent;
import com.syvazo.model.event.NeedSyncIpcTimezoneEvent;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.ipc.heartlai.setting.IPCSettingUtils;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.CircleSeekBar;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the device command listener and the home device-list listener, so both
 * registrations made in initView are undone in onDestroyView.
 */
public class DsCamMotionDetectionConSettingFragment extends MyBaseFragment<FragmentDscamMotionDetectionConSettingBinding>
        implements IDeviceCallBack, IDeviceListChangeListener {

    /**
     * Mode values compared against mdType; only these two are ever assigned to it.
     */
    public static final int VIEW_TYPE_BY_TIME = 0;
    public static final int VIEW_TYPE_FOLLOW_PANEL = 1;

    /**
     * Set true by any checkbox row, the full-day switch, the seek bar or an actual mode change;
     * read by both back paths to decide whether to show the not-saved prompt.
     */
    private boolean isChangeSetting = false;
    /**
     * Raw map reused by saveMdByTime: "cmd" is put once in initView and each save overwrites the
     * two time keys, so repeated saves send the latest values.
     */
    Map par = new HashMap();
    private Device device;
    private int mdType = VIEW_TYPE_BY_TIME;

    public static DsCamMotionDetectionConSettingFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        DsCamMotionDetectionConSettingFragment fragment = new DsCamMotionDetectionConSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Registered before the device lookup so onDestroyView can unregister unconditionally,
        // even after the early return below.
        EventBus.getDefault().register(this);
        String id = getArguments().getString("id");
        device = IPCManager.getInstance().getDsCamDeviceByID(id);
        // A missing device closes the screen before any device callback is registered;
        // onDestroyView's null check covers this path.
        if (device == null) {
            showErrorToast();
            removeSelf();
            return;
        }
        boolean isSupportMdFollowPanel = DsCamUtils.isSupportMdFollowPanel();
        boolean panelFollow = DeviceHelper.getBoolean(device, "panel_follow", false);
        // Follow-panel is chosen only when supported and "panel_follow" is true; for example,
        // supported with "panel_follow" false gives by-time, and unsupported always gives by-time.
        mdType = isSupportMdFollowPanel ? (panelFollow ? VIEW_TYPE_FOLLOW_PANEL : VIEW_TYPE_BY_TIME) : VIEW_TYPE_BY_TIME;
        setChangeMdTypeEnable(isSupportMdFollowPanel);
        changeViewVisibleByType(mdType);

        // Each condition row toggles its checkbox and marks the screen dirty; the checkbox state
        // is only read at save time.
        mBinding.llConArm.setOnClickListener(v -> {
            isChangeSetting = true;
            mBinding.cbConArm.setChecked(!mBinding.cbConArm.isChecked());
        });
        mBinding.llConDisarm.setOnClickListener(v -> {
            isChangeSetting = true;
            mBinding.cbConDisarm.setChecked(!mBinding.cbConDisarm.isChecked());
        });
        mBinding.llConHomeArm.setOnClickListener(v -> {
            isChangeSetting = true;
            mBinding.cbConHomeArm.setChecked(!mBinding.cbConHomeArm.isChecked());
        });
        mBinding.llConSos.setOnClickListener(v -> {
            isChangeSetting = true;
            mBinding.cbConSos.setChecked(!mBinding.cbConSos.isChecked());
        });

        // Lets the user switch mode; setChangeMdTypeEnable disables this row when follow-panel is
        // unsupported.
        mBinding.llDetectionCon.setOnClickListener(v -> showSelectConTypeDialog());
        initConditionState();

        mBinding.title.commonBarTitle.setText("");
        mBinding.title.commonBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unsaved edits route through the confirmation dialog instead of closing directly.
                if (isChangeSetting) {
                    showNotSaveTip();
                } else {
                    removeSelf();
                }
            }
        });
        mBinding.btnSave.setOnClickListener(v -> toSave());
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.motion_detection_con));
        mBinding.sv.setInteracpt(true, false);
        par.put("cmd", "set_md_time");
        // Needed so the result of device.submit in either save path reaches onCmdCallBack.
        device.registerDeviceCallBack(this);
        mBinding.tvDetectionCon.setLocalText(getString(R.string.conditions_setting));
        mBinding.tvMotionDetectFullDay.setLocalText(getString(R.string.full_day));
        mBinding.btnSave.setLocalText(getString(R.string.save));

        IPCSettingUtils.initCommonStyleCircleSeekBar(getContext(), mBinding.csb);

        // The full-day switch only hides or shows the time window; saveMdByTime reads the switch
        // state to decide what to send.
        mBinding.switchMotionDetectFullDay.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                isChangeSetting = true;
                if (isOn) {
                    mBinding.llTimeSetting.setVisibility(View.GONE);
                } else {
                    mBinding.llTimeSetting.setVisibility(View.VISIBLE);
                }
            }
        });

        // Loads the stored begin and end times into the switch, seek bar and label.
        updata();


        // Dragging updates the period label immediately; the indices are converted to times only
        // in saveMdByTime.
        mBinding.csb.setOnCircleSeekBarChangeListener(new CircleSeekBar.OnCircleSeekBarChangeListener() {
            @Override
            public void onSeekProgressChange(int startIndex, int endIndex) {
                Log.d("CircleSeekBar", "onSeekProgressChange--> startIndex:" + startIndex + " /endIndex:" + endIndex);
                isChangeSetting = true;
                mBinding.tvRecordingPeriodTime.setText(IPCSettingUtils.getFormatPeriod(getContext(), startIndex, endIndex));
            }
        });

        // Lets onDeviceRemove close this screen if the device disappears while it is open.
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }

    /**
     * Shown when the panel is offline. OK still saves with the checkbox states as they are at that
     * moment, so the dialog warns but does not block.
     */
    private void showPanelOfflineDialog() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getString(R.string.got_it))
                .setContent(getString(R.string.motion_detection_alert_con_panel_offline))
                .setOKListener(() -> {
                    boolean arm = mBinding.cbConArm.isChecked();
                    boolean disarm = mBinding.cbConDisarm.isChecked();
                    boolean homeArm = mBinding.cbConHomeArm.isChecked();
                    boolean sos = mBinding.cbConSos.isChecked();
                    saveMdFollowPanel(arm, disarm, homeArm, sos);
                })
                .preBuilder()
                .show();
    }

    /**
     * By-time mode needs the camera's timezone synced first: it posts a request and stops, and
     * onEvent calls requestSaveChangedConfig later. Follow-panel mode skips this check.
     */
    private void toSave() {
        if (mdType == VIEW_TYPE_BY_TIME && !DsCamUtils.isIpcTimezoneSynced(device)) {
            EventBus.getDefault().post(new NeedSyncIpcTimezoneEvent(device.getId()));
        } else {
            requestSaveChangedConfig();
        }
    }

    private void requestSaveChangedConfig() {
        if (VIEW_TYPE_FOLLOW_PANEL == mdType) {
            boolean arm = mBinding.cbConArm.isChecked();
            boolean disarm = mBinding.cbConDisarm.isChecked();
            boolean homeArm = mBinding.cbConHomeArm.isChecked();
            boolean sos = mBinding.cbConSos.isChecked();
            // At least one condition must be ticked; with none, a toast is shown and nothing is
            // submitted.
            if (!arm && !disarm && !homeArm && !sos) {
                getMainActivity().showTopToast(R.drawable.icon_toast_fail,
                        getString(R.string.motion_detection_follow_panel_select_empty));
                return;
            }
            // The panel's online state decides whether to save directly or warn first.
            Device panel = DinSDK.getHomeInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID());
            boolean panelOnline = DeviceHelper.getBoolean(panel, "isOnline", false);
            if (!panelOnline) {
                showPanelOfflineDialog();
            } else {
                saveMdFollowPanel(arm, disarm, homeArm, sos);
            }
        } else {
            saveMdByTime();
        }
    }

    /**
     * Each condition defaults to checked when the device has no stored value.
     */
    private void initConditionState() {
        boolean onArm = DeviceHelper.getBoolean(device,
                "alertConArm", true);
        boolean onDisArm = DeviceHelper.getBoolean(device,
                "alertConDisarm", true);
        boolean onHomeArm = DeviceHelper.getBoolean(device,
                "alertConHomeArm", true);
        boolean onSos = DeviceHelper.getBoolean(device,
                "alertConSos", true);
        mBinding.cbConArm.setChecked(onArm);
        mBinding.cbConDisarm.setChecked(onDisArm);
        mBinding.cbConHomeArm.setChecked(onHomeArm);
        mBinding.cbConSos.setChecked(onSos);
    }

    /**
     * A local par shadows the field, so the "set_md_time" map is untouched. The current arm status
     * is mapped to a string: 0 gives "arm", 1 gives "homearm", and any other value, for example 2,
     * gives "disarm". Only checked conditions are added; unchecked ones are omitted rather than
     * sent as false.
     */
    private void saveMdFollowPanel(final boolean arm, final boolean disarm,
                              final boolean homeArm, final boolean sos) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        Device panel = DinSDK.getHomeInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID());
        int armStatus = DeviceHelper.getInt(panel, "armStatus", 0);
        String panelStatus = (armStatus == 0) ? "arm" : (1 == armStatus ? "homearm" : "disarm");

        Map<String, Object> par = new HashMap<>();
        par.put("cmd", "set_md_follow");
        par.put("panel_status", panelStatus);
        if (arm) {
            par.put("alertConArm", arm);
        }
        if (disarm) {
            par.put("alertConDisarm", disarm);
        }
        if (homeArm) {
            par.put("alertConHomeArm", homeArm);
        }
        if (sos) {
            par.put("alertConSos", sos);
        }
        device.submit(par);
    }

    /**
     * The unlocalised strings stay in menus for matching the clicked index; localMenus is only
     * what is displayed, and both arrays share index order.
     */
    private void showSelectConTypeDialog() {
        final String[] menus = {getResources().getString(R.string.follow_panel_status), getResources().getString(R.string.by_time)};
        final String[] localMenus = new String[menus.length];
        for (int i = 0; i < menus.length; i++) {
            localMenus[i] = Local.s(menus[i]);
        }

        ActionSheet.createBuilder(getDelegateActivity(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(localMenus).setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        String currentItem = menus[index];
                        int lastMdType = mdType;
                        if (currentItem.equals(getResources().getString(R.string.follow_panel_status))) {
                            mdType = VIEW_TYPE_FOLLOW_PANEL;
                            changeViewVisibleByType(VIEW_TYPE_FOLLOW_PANEL);
                        } else if (currentItem.equals(getResources().getString(R.string.by_time))) {
                            mdType = VIEW_TYPE_BY_TIME;
                            changeViewVisibleByType(VIEW_TYPE_BY_TIME);
                        }
                        // Re-picking the current mode does not count as a change.
                        if (lastMdType != mdType) {
                            isChangeSetting = true;
                        }
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();
    }

    /**
     * Also hides the navigation arrow so the disabled row does not look tappable.
     */
    private void setChangeMdTypeEnable(final boolean enable) {
        if (enable) {
            mBinding.llDetectionCon.setEnabled(true);
        } else {
            mBinding.llDetectionCon.setEnabled(false);
        }
        mBinding.ivChangeMdTypeNav.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Switching to by-time calls updata, which reloads the stored times and discards any unsaved
     * edits to the time window.
     */
    private void changeViewVisibleByType(final int type) {
        if (VIEW_TYPE_FOLLOW_PANEL == type) {
            mBinding.llByTime.setVisibility(View.GONE);
            mBinding.llFollowPanelState.setVisibility(View.VISIBLE);
            mBinding.tvDetectionConType.setLocalText(R.string.follow_panel_status);
            mBinding.detectionConSettingHint.setLocalText(R.string.motion_detection_hint_follow_panel);
        } else {
            mBinding.llByTime.setVisibility(View.VISIBLE);
            mBinding.llFollowPanelState.setVisibility(View.GONE);
            mBinding.tvDetectionConType.setLocalText(R.string.by_time);
            mBinding.detectionConSettingHint.setLocalText(R.string.motion_detection_hint_by_time);
            updata();
        }
    }

    /**
     * Full day, or a window whose start equals its end, is sent as 00:00–23:59. An end of "00:00"
     * or "24:00" becomes "23:59", so for example 22:00 to 00:00 is sent as 22:00–23:59.
     */
    private void saveMdByTime() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        if (mBinding.switchMotionDetectFullDay.isOn()) {
            par.put("md_begin_time", "00:00");
            par.put("md_end_time", "23:59");
        } else {
            String start = IPCSettingUtils.getFormatPeriodByIndex(mBinding.csb.getStartIndex());
            String end = IPCSettingUtils.getFormatPeriodByIndex(mBinding.csb.getEndIndex());
            if (start.equals(end)) {
                par.put("md_begin_time", "00:00");
                par.put("md_end_time", "23:59");
            } else {
                par.put("md_begin_time", start);
                par.put("md_end_time", "00:00".equals(end) || "24:00".equals(end) ? "23:59" : end);
            }
        }
        device.submit(par);
    }


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_motion_detection_con_setting;
    }

    /**
     * Results for other devices are ignored. A missing status reads as 0 and is treated as
     * failure. Both commands close the loading view before acting on the status.
     */
    @Override
    public void onCmdCallBack(String deviceID, String cmd, Map map) {
        DDLog.i(TAG, "onCmdCallBack: " + map);
        if (!deviceID.equals(device.getId())) {
            return;
        }
        int status = DeviceHelper.getInt(map, "status", 0);
        if (cmd.equals("set_md_time")) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            if (1 == status) {
                // Refreshes the views from the device's stored times before the screen closes.
                updata();
                removeSelf();
            } else {
                showErrorToast();
            }
        } else if ("set_md_follow".equals(cmd)) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            if (1 == status) {
                removeSelf();
            } else {
                showErrorToast();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here balances the registration in initView whether or not the device was
        // found.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the prompt is showing.
        if (isChangeSetting) {
            showNotSaveTip();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Save runs toSave, which may wait for a timezone sync before anything is submitted; Cancel
     * discards the edits and closes.
     */
    private void showNotSaveTip() {
        AlertDialog
                .createBuilder(getContext())
                .setContent(Local.s(getString(R.string.ipc_setting_not_save_tip)))
                .setOk(getString(R.string.save))
                .setCancel(getString(R.string.cancel))
                .setOKListener(() -> toSave())
                .setCancelListener(() -> removeSelf())
                .preBuilder()
                .show();
    }

    /**
     * Runs on the UI thread because it is also called from onCmdCallBack. It treats 00:00–23:59,
     * or any start equal to its end, as full day. Otherwise it converts times into 10-minute seek
     * bar indices.
     */
    private void updata() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String startTime = DeviceHelper.getString(device, "mdBeginTime", "08:00");
                String endTime = DeviceHelper.getString(device, "mdEndTime", "16:00");

                //full day is on --> "00:00" -> "23:59" || startTime = endTime
                mBinding.switchMotionDetectFullDay.setOn(("00:00".equals(startTime) && "23:59".equals(endTime)) || startTime.equals(endTime));

                if (mBinding.switchMotionDetectFullDay.isOn()) {
                    mBinding.llTimeSetting.setVisibility(View.GONE);
                } else {
                    mBinding.llTimeSetting.setVisibility(View.VISIBLE);

                    // Index = hour * 6 + minute / 10 with integer division, so "08:00" gives 48
                    // and "07:35" gives 45. Times are assumed to be "HH:mm".
                    int startIndex = Integer.parseInt(startTime.split(":")[0]) * 6 + Integer.parseInt(startTime.split(":")[1]) / 10;
                    // A stored end of "23:59" maps to index 0, so a window ending at midnight is
                    // shown ending at 0 rather than 143.
                    int endIndex = "23:59".equals(endTime) ? 0 : (Integer.parseInt(endTime.split(":")[0]) * 6 + Integer.parseInt(endTime.split(":")[1]) / 10);

                    mBinding.csb.setStartIndex(startIndex);
                    mBinding.csb.setEndIndex(endIndex);

                }

                // The label is refreshed from the seek bar's current indices even in full-day
                // mode.
                mBinding.tvRecordingPeriodTime.setText(IPCSettingUtils.getFormatPeriod(getContext(), mBinding.csb.getStartIndex(), mBinding.csb.getEndIndex()));
            }
        });
    }

    @Override
    public void onDeviceAdd(Device d) {

    }

    @Override
    public void onDeviceRemove(String id) {
        // Only the removal of this screen's device matters; the loading view is closed and
        // navigation returns to the camera list.
        if (device != null && id.equals(device.getId())) {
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
     * Delivered on the main thread. This is the continuation of a save that toSave held back
     * pending timezone sync.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IpcSyncTimezoneEvent event) {
        if (event != null) {
            // The save resumes only for a request event marked ignored whose device id matches
            // this screen's device.
            if (event.isRequest() && event.isIgnored() && !TextUtils.isEmpty(event.getDeviceId())
                    && event.getDeviceId().equals(device.getId())) {
                requestSaveChangedConfig();
            }
        }
    }
}
