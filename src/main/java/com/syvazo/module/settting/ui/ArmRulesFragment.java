/*
 * Settings screen for the arming rules of the current panel. It finds the panel device by the
 * current panel ID and registers for its command results. Once the entry animation finishes, it
 * asks for the advanced settings and uses the reply to set the arm/disarm sound switch. Some rows
 * open other settings fragments directly; others submit a get command, and the result, routed by
 * command name in onCmdCallBack, opens a picker whose choice submits a set command. The
 * isSelfOperate flag limits set-result handling to commands this screen sent.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentArmRulesBinding;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArmRulesFragment extends BaseFragment implements IDeviceCallBack {
    private FragmentArmRulesBinding mBinding;
    /**
     * Set to true just before each set command is submitted from here. onCmdCallBack handles set
     * results only while it is true and clears it on the first one, so a set result that arrives
     * while it is false is ignored.
     */
    private boolean isSelfOperate;
    /**
     * Stays null when there is no current panel ID or no device is registered under it;
     * onFinishAnim then closes the screen with an error toast.
     */
    private Device mPanelDevice;

    public static ArmRulesFragment newInstance() {
        return new ArmRulesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This loading view stays up until the advanced-setting result arrives, or until
        // onFinishAnim finds no panel.
        showLoadingFragment(0, "");
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_arm_rules, container, false);
        // findPanel must run before initView and onFinishAnim, because both read mPanelDevice.
        findPanel();
        initView(mBinding.getRoot(), savedInstanceState);
        initData();
        return mBinding.getRoot();
    }

    private void findPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        // Returning here leaves mPanelDevice null; onFinishAnim and onCmdCallBack check for that.
        if (TextUtils.isEmpty(panelId) || DinHome.getInstance().getDevice(panelId) == null) {
            return;
        }
        mPanelDevice = DinHome.getInstance().getDevice(panelId);
        // Registering lets onCmdCallBack receive this device's results; it is paired with the
        // unregister call in onDestroyView.
        mPanelDevice.registerDeviceCallBack(this);
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if (null == mPanelDevice) {
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
            return;
        }
        // The first query is sent after the enter animation rather than in onCreateView. Its
        // result reaches onGetAdvanceSettingInfo, which closes the loading view and sets the sound
        // switch.
        mPanelDevice.submit(PanelParamsHelper.getAdvancedSetting());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPanelDevice) {
            // Paired with registerDeviceCallBack in findPanel. Clearing the field also makes any
            // later onCmdCallBack return early.
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        mBinding.commonBar.commonBarTitle.setLocalText(getString(R.string.device_managent_arm_rules));
        mBinding.tvCustomHomeArm.setLocalText(getString(R.string.device_managent_home_arm));
        mBinding.tvReadyToArm.setLocalText(getString(R.string.ready_to_arm));

        mBinding.advancedSettingEntryDelay.setLocalText(getResources().getString(R.string.advanced_setting_entry_delay));
        mBinding.advancedSettingExitDelay.setLocalText(getResources().getString(R.string.advanced_setting_exit_delay));
        mBinding.advancedSettingSosTime.setLocalText(getResources().getString(R.string.advanced_setting_sos_time));
        mBinding.tvDeviceArmDisarmSound.setLocalText(getResources().getString(R.string.advanced_setting_device_sound));

        mBinding.commonBar.commonBarBack.setOnClickListener(v -> removeSelf());

        mBinding.rlCustomHomeArm.setOnClickListener(v -> getDelegateActivity().addCommonFragment(DefineHomeArmFragment.newInstance(false)));

        mBinding.rlReadyToArm.setOnClickListener(v -> getDelegateActivity().addCommonFragment(ReadyToArmSettingFragment.newInstance()));

        // The entry delay row opens the same DefineHomeArmFragment as the custom home arm row,
        // passing true instead of false.
        mBinding.rlAdvancedSettingEntryDelay.setOnClickListener(v -> getDelegateActivity().addCommonFragment(DefineHomeArmFragment.newInstance(true)));
        // The exit delay and SOS time rows do not open a picker themselves. They submit a get
        // command, and the result handler opens the picker preset with the panel's current values.
        mBinding.rlAdvancedSettingExitDelay.setOnClickListener(v -> {
            showLoadingFragment(0, getResources().getString(R.string.loading));
            mPanelDevice.submit(PanelParamsHelper.getExitDelay());
        });
        mBinding.rlAdvancedSettingSosTime.setOnClickListener(v -> {
            showLoadingFragment(0, getResources().getString(R.string.loading));
            mPanelDevice.submit(PanelParamsHelper.getSirenTime());
        });

        // This touch listener replaces normal clicks on the switch. Returning true on ACTION_DOWN
        // keeps the gesture; on ACTION_UP a set command is sent instead of toggling locally. Other
        // actions return false.
        mBinding.switchDeviceArmDisarmSound.setOnTouchListener(new View.OnTouchListener() {
            int flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        flag = 0;
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (flag == 0) {
                            changeDeviceArmDisArmSoundStatus();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        // The whole sound row is hidden when common data says the arm/home-arm sound setting
        // should not be shown.
        if (!CommonDataUtil.getInstance().isShowDeviceArmHomeArmSound()) {
            mBinding.rlDeviceArmDisarmSound.setVisibility(View.GONE);
        }
    }

    /**
     * The switch itself changes only when onSetArmSound receives a successful result and flips it.
     */
    private void changeDeviceArmDisArmSoundStatus() {
        showLoadingFragment(0, "");
        isSelfOperate = true;
        // request the opposite of the switch's current state
        mPanelDevice.submit(PanelParamsHelper.setArmSound(!mBinding.switchDeviceArmDisarmSound.isOn()));
    }

    /**
     * Builds the picker labels from the panel's options: 0 becomes the localized silent text, and
     * any other value n becomes "nmin". For options [0, 1, 3] with settledTime 3, the labels are
     * [silent, 1min, 3min] and defaultIndex is 2. If settledTime matches no option, the picker
     * starts at index 0; on duplicates, the last match wins.
     */
    private void toChooseSirenTime(final List<Integer> data, int settledTime) {
        ArrayList<String> time = new ArrayList<>();
        int defaultIndex = 0;
        // A null option list means no picker is shown; the loading view was already closed by the
        // caller.
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // The Integer is unboxed here, so this compares values, not references.
            if (data.get(i) == settledTime) {
                defaultIndex = i;
            }
            if (data.get(i) == 0) {
                time.add(Local.s(getResources().getString(R.string.silent)));
            } else {
                time.add(String.valueOf(data.get(i)) + "min");
            }
        }
        TimePicker timePicker = TimePicker.newInstance(Local.s(getResources().getString(R.string.advanced_setting_sos_time)),
                time, defaultIndex);
        timePicker.setCallBack(new TimePicker.ITimePickerCallBack() {
            @Override
            public void getSelect(String select, int selectIndex) {
                showLoadingFragment(1);
                isSelfOperate = true;
                // The picker index maps back to the raw option value, so the panel receives 3
                // rather than the label "3min".
                mPanelDevice.submit(PanelParamsHelper.setSirenTime(data.get(selectIndex)));
            }
        });
        getDelegateActivity().addCommonFragment(timePicker);
    }

    /**
     * Opens the exit delay picker preset with the panel's time and exit-delay-sound flag. The
     * choice sends both values together in one set command.
     */
    private void toChooseExitDelayTime2(int time, boolean isSoundEnable) {
        TimePicker2 timePicker2 = TimePicker2.newInstance(Local.s(getResources().getString(R.string.exit_delay_time)), time, isSoundEnable);
        timePicker2.setCallBack(new TimePicker2.ITimePickerCallBack() {
            @Override
            public void getSelect(int selectTime, boolean selectIsSoundEnable) {
                showLoadingFragment(1);
                isSelfOperate = true;
                mPanelDevice.submit(PanelParamsHelper.setExitDelay(selectTime, selectIsSoundEnable));
            }
        });
        getDelegateActivity().addCommonFragment(timePicker2);
    }

    @Override
    public void onCmdCallBack(String deviceID, String cmd, Map cmdResultData) {
        // Results without a device ID or command, or results after onDestroyView cleared
        // mPanelDevice, are dropped.
        if (TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(cmd) || null == mPanelDevice) {
            return;
        }
        DDLog.i(TAG, "On advance setting cmd result: " + cmdResultData);
        // A status of 1 means success in every handler below. A missing status defaults to 0,
        // which is treated as failure; a missing resultType defaults to -1, which skips the set
        // branch.
        int status = DeviceHelper.getInt(cmdResultData, "status", 0);
        int resultType = DeviceHelper.getInt(cmdResultData, "resultType", -1);
        // Get results are handled whatever the value of isSelfOperate.
        if ("get_advanced_setting".equals(cmd)) {
            onGetAdvanceSettingInfo(status, cmdResultData);
        } else if ("get_exitdelay".equals(cmd)) {
            onGetExitDelayInfo(status, cmdResultData);
        } else if ("get_sirentime".equals(cmd)) {
            onGetSirenTimeInfo(status, cmdResultData);
        } else {
            // Set results are handled only when resultType is 1 and this screen sent the command.
            // isSelfOperate is cleared only by the result of one of these set commands.
            if (1 == resultType && isSelfOperate) {
                if ("set_exitdelay".equals(cmd)) {
                    isSelfOperate = false;
                    onSetExitDelay(status, cmdResultData);
                } else if ("set_arm_sound".equals(cmd)) {
                    isSelfOperate = false;
                    onSetArmSound(status, cmdResultData);
                } else if ("set_sirentime".equals(cmd)) {
                    isSelfOperate = false;
                    onSetSirenTimeInfo(status, cmdResultData);
                }
            }
        }
    }

    /**
     * Only the ison field is applied, to the sound switch. A failed status shows an error and
     * leaves the switch unchanged.
     */
    private void onGetAdvanceSettingInfo(int status, Map cmdResultData) {
        DDLog.i(TAG, "onGetAdvanceSettingInfo, status: " + status + ", result: " + cmdResultData);
        closeLoadingFragment();
        if (1 != status) {
            showErrorToast();
            return;
        }
        Map resultMap = DeviceHelper.getMap(cmdResultData, "result");
        boolean isOn = DeviceHelper.getBoolean(resultMap, "ison", false);
        DeviceHelper.getBoolean(resultMap, "offline_sms", false);
        DeviceHelper.getString(resultMap, "panel_name", "");
        mBinding.switchDeviceArmDisarmSound.setOn(isOn);
    }

    private void onGetExitDelayInfo(int status, Map cmdResultData) {
        DDLog.i(TAG, "onGetExitDelayInfo, status: " + status + ", result: " + cmdResultData);
        closeLoadingFragment();
        if (1 != status) {
            showErrorToast();
            return;
        }
        // A missing time defaults to 0 and a missing sound flag to false before the picker opens.
        Map dataMap = DeviceHelper.getMap(cmdResultData, "result");
        int time = DeviceHelper.getInt(dataMap, "time", 0);
        boolean isSoundEnable = DeviceHelper.getBoolean(dataMap, "exitdelaysound", false);
        toChooseExitDelayTime2(time, isSoundEnable);
    }

    private void onSetExitDelay(int status, Map cmdResultData) {
        DDLog.i(TAG, "onSetExitDelay, status: " + status + ", result: " + cmdResultData);
        closeLoadingFragment();
        if (1 == status) {
            showSuccess();
        } else {
            showErrorToast();
        }
    }

    private void onSetArmSound(int status, Map cmdResultData) {
        DDLog.i(TAG, "onSetArmSound, status: " + status + ", result: " + cmdResultData);
        closeLoadingFragment();
        if (1 == status) {
            // The new state comes from inverting the current switch, not from the reply. This
            // matches the inverted value that changeDeviceArmDisArmSoundStatus requested.
            mBinding.switchDeviceArmDisarmSound.setOn(!mBinding.switchDeviceArmDisarmSound.isOn());
        } else {
            showErrorToast();
        }
    }

    private void onGetSirenTimeInfo(int status, Map cmdResultData) {
        DDLog.i(TAG, "onGetSirenTimeInfo, status: " + status + ", result: " + cmdResultData);
        closeLoadingFragment();
        if (1 != status) {
            showErrorToast();
            return;
        }
        Map dataMap = DeviceHelper.getMap(cmdResultData, "result");
        // The raw list is passed on as List<Integer>; toChooseSirenTime returns without a picker
        // when it is null.
        List options = DeviceHelper.getList(dataMap, "options");
        int time = DeviceHelper.getInt(dataMap, "time", 0);

        toChooseSirenTime(options, time);
    }

    private void onSetSirenTimeInfo(int status, Map cmdResultData) {
        DDLog.i(TAG, "onSetSirenTimeInfo, status: " + status + ", result: " + cmdResultData);
        closeLoadingFragment();
        if (1 == status) {
            showSuccess();
        } else {
            showErrorToast();
        }
    }
}
