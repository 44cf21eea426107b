/*
 * Shows and edits the motion-detection alarm settings of one camera, found by the id argument,
 * along with the current home's alert mode. On start the fragment registers itself as the device
 * callback and submits two read commands. Their replies arrive in onCmdCallBack, which replaces
 * alarmModel and repaints the widgets through updata on the UI thread. Each switch, the seek bar
 * and the sensitivity dialog write straight into alarmModel and set isChangeSetting, so leaving
 * with unsaved edits asks first. Saving serializes alarmModel with the device uid and password and
 * sends it, and the fragment closes only after a success reply; alert-mode changes are sent at
 * once as their own command.
 */
package com.syvazo.module.ipc.heartlai.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentHeartlaiMotionDetectionBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.CircleSeekBar;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartLaiMotionDetectionFragment extends MyBaseFragment<FragmentHeartlaiMotionDetectionBinding> implements IDeviceCallBack {
    private Device device;
    /**
     * Working copy of the alarm settings. User edits are written here, and a successful get reply
     * replaces the whole object with the device's values.
     */
    private AlarmModel alarmModel = new AlarmModel();
    /**
     * Sensitivity labels in low, middle, high order; the position picked in the dialog selects the
     * level stored in toChangeSensitivity.
     */
    private String[] mSensitivityData;
    private AtomicInteger mCount = new AtomicInteger(2);
    /**
     * Set true by any user edit; back navigation reads it to decide whether to ask before
     * discarding.
     */
    private boolean isChangeSetting = false;

    /**
     * The id is stored under the "id" key, which initData reads back to look up the device.
     */
    public static HeartLaiMotionDetectionFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        HeartLaiMotionDetectionFragment fragment = new HeartLaiMotionDetectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_heartlai_motion_detection;
    }

    @Override
    public void initData() {
        super.initData();
        // With no matching device the fragment removes itself before registering any callback,
        // which is why onDestroyView checks device for null.
        device = IPCManager.getInstance().getHeartLaiDeviceByID(getArguments().getString("id"));
        if (device == null) {
            removeSelf();
            return;
        }
        // Registration comes before the submits so their replies reach onCmdCallBack;
        // onDestroyView undoes it.
        device.registerDeviceCallBack(this);
        // One loading overlay covers both reads, and the handler of each successful reply closes
        // it.
        showTimeOutLoadinFramgmentWithErrorAlert();
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", "operate_camera_get_alarm_info");
        device.submit(parms);
        parms = new HashMap<>();
        parms.put("cmd", "get_alert_mode");
        // The alert mode is read per home, so the current home's id goes with the command.
        parms.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
        device.submit(parms);
        // Same rule as onBackPressed: unsaved edits trigger the prompt, otherwise the fragment
        // just leaves.
        mBinding.title.commonBarBack.setOnClickListener((v) -> {
            if (isChangeSetting) {
                showNotSaveTip();
            } else removeSelf();
        });
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.device_ipc_motion));
        mBinding.title.commonBarRightIcon.setVisibility(View.GONE);
        mBinding.btnSave.setLocalText(getString(R.string.save));
        mBinding.btnSave.setOnClickListener((v) -> {
            save();
        });
        mBinding.tvMotionDetect.setLocalText(getString(R.string.device_ipc_motion));
        mBinding.tvAlertSound.setLocalText(getString(R.string.ipc_setting_alarm_sound));
         mBinding.ipcMotionSensitivityText.setLocalText(getString(R.string.ipc_motion_sensitivity_text));
        mBinding.tvRecordingTitle.setLocalText(getString(R.string.ipc_setting_detection_period));
        // The order must match the index mapping in toChangeSensitivity.
        mSensitivityData = new String[]{
                Local.s(getResources().getString(R.string.motion_sensitivity_low)),
                Local.s(getResources().getString(R.string.motion_sensitivity_middle)),
                Local.s(getResources().getString(R.string.motion_sensitivity_high))
        };
        mBinding.ipcMotionSensitivityNumber.setOnClickListener((v) -> {
            toChangeSensitivity();
        });
        mBinding.ipcMotionSensitivityText .setOnClickListener((v) -> {
            toChangeSensitivity();
        });

        mBinding.tvMotionDetectFullDay.setLocalText(getString(R.string.full_day));
        mBinding.switchMotionDetectFullDay.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                // Turning full day on or off changes the range and sets isChangeSetting.
                isChangeSetting = true;
                if (isOn) {
                    mBinding.llTimeSetting.setVisibility(View.GONE);
                    // Full day is stored as 0:00 to 24:00, the exact pattern that updata and the
                    // main switch test to turn this switch back on.
                    alarmModel.setStart_hour(0);
                    alarmModel.setStart_min(0);
                    alarmModel.setStop_hour(24);
                    alarmModel.setStop_min(0);
                } else {
                    mBinding.llTimeSetting.setVisibility(View.VISIBLE);
                    // Turning full day off takes the range from the seek bar's current handles
                    // instead of keeping 0:00 to 24:00.
                    alarmModel.setStart_hour(IPCSettingUtils.getHourFormCircleSeekBarIndex(mBinding.csb.getStartIndex()));
                    alarmModel.setStart_min(IPCSettingUtils.getMinFormCircleSeekBarIndex(mBinding.csb.getStartIndex()));
                    int stop_hour = IPCSettingUtils.getHourFormCircleSeekBarIndex(mBinding.csb.getEndIndex());
                    int stop_min = IPCSettingUtils.getMinFormCircleSeekBarIndex(mBinding.csb.getEndIndex());
                    // An end at midnight is stored as 24:00, so a range running to the end of the
                    // day does not end at 0:00. For example, an end index that yields 0 h 0 min
                    // becomes stop 24:00.
                    if (stop_hour == 0 && stop_min == 0) {
                        stop_hour = 24;
                    }
                    alarmModel.setStop_hour(stop_hour);
                    alarmModel.setStop_min(stop_min);
                }
            }
        });
        IPCSettingUtils.initCommonStyleCircleSeekBar(getContext(),mBinding.csb);
        mBinding.csb.setOnCircleSeekBarChangeListener(new CircleSeekBar.OnCircleSeekBarChangeListener() {
            @Override
            public void onSeekProgressChange(int startIndex, int endIndex) {
                Log.d("CircleSeekBar", "onSeekProgressChange--> startIndex:" + startIndex + " /endIndex:" + endIndex);
                isChangeSetting = true;
                // Runs on every drag step, so the period label and alarmModel follow the handles
                // live.
                mBinding.tvRecordingPeriodTime.setText(IPCSettingUtils.getFormatPeriod(getContext(),startIndex,endIndex));
                alarmModel.setStart_hour(IPCSettingUtils.getHourFormCircleSeekBarIndex(startIndex));
                alarmModel.setStart_min(IPCSettingUtils.getMinFormCircleSeekBarIndex(startIndex));
                int stop_hour = IPCSettingUtils.getHourFormCircleSeekBarIndex(endIndex);
                int stop_min = IPCSettingUtils.getMinFormCircleSeekBarIndex(endIndex);
                if (stop_hour == 0 && stop_min == 0) {
                    stop_hour = 24;
                }
                alarmModel.setStop_hour(stop_hour);
                alarmModel.setStop_min(stop_min);
            }
        });
        mBinding.switchMotionDetect.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                isChangeSetting = true;
                // Enabling sets both enable and record. The full-day switch and time row are then
                // derived from the stored range so they match the model.
                if (isOn) {
                    alarmModel.setEnable(1);
                    alarmModel.setRecord(1);
                    setSubOptionVisibility(View.VISIBLE);
                    if (alarmModel.getStart_hour() == 0 && alarmModel.getStart_min() == 0 && alarmModel.getStop_hour() == 24 && alarmModel.getStop_min() == 0) {
                        mBinding.switchMotionDetectFullDay.setOn(true);
                        mBinding.llTimeSetting.setVisibility(View.GONE);
                    } else {
                        mBinding.switchMotionDetectFullDay.setOn(false);
                        mBinding.llTimeSetting.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Disabling clears both flags and hides every dependent row, including the
                    // time row.
                    alarmModel.setEnable(0);
                    alarmModel.setRecord(0);
                    setSubOptionVisibility(View.GONE);
                    mBinding.llTimeSetting.setVisibility(View.GONE);
                }
            }
        });
        mBinding.switchAlertSound.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                isChangeSetting = true;
                if (isOn) {
                    // Stored as 1 for on and 0 for off, the values updata checks.
                    alarmModel.setAudio_out(1);
                } else {
                    alarmModel.setAudio_out(0);
                }
            }
        });
        mBinding.sv.setInteracpt(true, false);


        mBinding.tvDetectionAlertMode.setLocalText(getString(R.string.ipc_setting_alert_mode));
        mBinding.llDetectionAlertMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The alert mode does not go through save: it is sent as its own command as soon
                // as an option is picked, and it does not set isChangeSetting.
                ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                        .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                        .setOtherButtonTitles(
                                Local.s(getString(R.string.critical_alert)),
                                Local.s(getString(R.string.normal_alert)),
                                Local.s(getString(R.string.no_alert)))
                        .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                        showTimeOutLoadinFramgmentWithErrorAlert();
                        Map par = new HashMap<>();
                        par.put("cmd", "set_alert_mode");
                        par.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
                        // Index 0 maps to "critical", 1 to "normal", and any other index to
                        // "backup", which is labelled as no alert. The label changes before the
                        // device replies.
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
                        device.submit(par);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }
                }).show();
            }
        });
    }

    /**
     * Dialog positions map to levels 0, 2 and 4, which fit the thresholds in updata: below 2 is
     * low, 2 is middle, above 2 is high. For example, a level of 3 read from the device shows as
     * high, and picking high stores 4.
     */
    public void toChangeSensitivity() {
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(getDelegateActivity());
        listDialog.setItems(mSensitivityData, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isChangeSetting = true;
                if (which == 0) {
                    alarmModel.setLevel(which);
                } else if (which == 1) {
                    alarmModel.setLevel(2);
                } else {
                    alarmModel.setLevel(4);
                }
                // Repaints every widget so the sensitivity label shows the new level.
                updata();
            }
        });
        listDialog.show();
    }

    private void save() {
        try {
            mCount.set(2);
            // The alarm type is set before each send, so it is present even if the reply model
            // lacked it.
            alarmModel.setAlarm_type("motion_detect");
            // The uid and password come from the device's data, each defaulting to an empty
            // string. If serialization throws JSONException, the error is only printed, nothing is
            // sent and no overlay is shown.
            String send = AlarmModel.toJson(alarmModel, DeviceHelper.getString(device, "uid", ""), DeviceHelper.getString(device, "password", ""));
            Map<String, Object> parms = new HashMap<>();
            parms.put("cmd", "operate_camera_set_alarm_info");
            parms.put("savedInfo", send);
            device.submit(parms);
            showTimeOutLoadinFramgmentWithErrorAlert();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds every widget from alarmModel. It is called after a successful read and after a
     * sensitivity choice.
     */
    private void updata() {
        if (alarmModel.getEnable() == 1) {
            mBinding.switchMotionDetect.setOn(true);
            setSubOptionVisibility(View.VISIBLE);
            // Only exactly 0:00 to 24:00 counts as full day; any other range shows the time row.
            if (alarmModel.getStart_hour() == 0 && alarmModel.getStart_min() == 0 && alarmModel.getStop_hour() == 24 && alarmModel.getStop_min() == 0) {
                mBinding.switchMotionDetectFullDay.setOn(true);
                mBinding.llTimeSetting.setVisibility(View.GONE);
            } else {
                mBinding.switchMotionDetectFullDay.setOn(false);
                mBinding.llTimeSetting.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.switchMotionDetect.setOn(false);
            setSubOptionVisibility(View.GONE);
            mBinding.llTimeSetting.setVisibility(View.GONE);
        }
        if (alarmModel.getAudio_out() == 1) {
            mBinding.switchAlertSound.setOn(true);
        } else {
            mBinding.switchAlertSound.setOn(false);
        }
        if (alarmModel.getLevel() < 2) {
            mBinding.ipcMotionSensitivityNumber.setText(Local.s(getResources().getString(R.string.motion_sensitivity_low)));
        } else if (alarmModel.getLevel() == 2) {
            mBinding.ipcMotionSensitivityNumber.setText( Local.s(getResources().getString(R.string.motion_sensitivity_middle)));
        } else {
            mBinding.ipcMotionSensitivityNumber.setText(Local.s(getResources().getString(R.string.motion_sensitivity_high)));
        }

        // Each seek-bar index stands for ten minutes: hour times 6 plus minutes divided by 10,
        // with leftover minutes dropped. For example, 8:35 gives 48 + 3 = 51, and a full-day end
        // of 24:00 gives 144.
        int startIndex = alarmModel.getStart_hour() * 6 + alarmModel.getStart_min()/10;
        int endIndex =  alarmModel.getStop_hour() * 6 + alarmModel.getStop_min()/10;
        mBinding.csb.setStartIndex(startIndex);
        mBinding.csb.setEndIndex(endIndex);
        mBinding.tvRecordingPeriodTime.setText(IPCSettingUtils.getFormatPeriod(getContext(),startIndex,endIndex));
    }

    /**
     * OK runs save, and the fragment stays open until the set reply succeeds. Cancel drops the
     * edits by removing the fragment.
     */
    private void showNotSaveTip() {
        com.syvazo.module.settting.ui.AlertDialog.createBuilder(getContext())
                .setContent(Local.s(getString(R.string.ipc_setting_not_save_tip)))
                .setOk(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .setOKListener(() -> {
                    save();
                }).setCancelListener(() -> {
            removeSelf();
        })
                .preBuilder()
                .show();
    }

    /**
     * llTimeSetting is left out because its visibility also depends on the full-day switch, so
     * each caller sets it separately.
     */
    private void setSubOptionVisibility(int visibility) {
        Log.d(TAG, "setSubOptionVisibility: " + (visibility == View.VISIBLE));
        mBinding.llAlarmSound.setVisibility(visibility);
        mBinding.rlMotionSensitivity.setVisibility(visibility);
        mBinding.tvRecordingTitle.setVisibility(visibility);
        mBinding.llFullDay.setVisibility(visibility);
        mBinding.llDetectionAlertMode.setVisibility(visibility);
    }


    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the unsaved-changes prompt is shown.
        if( isChangeSetting ){
           showNotSaveTip();
           return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The device is null when initData removed the fragment early, and then no callback was
        // registered.
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }

    @Override
    public void onCmdCallBack(String sn, String cmd, Map map) {
        // Only replies whose serial matches this device's id are handled.
        if (device == null || TextUtils.isEmpty(sn) || !sn.equals(device.getId())) return;
        switch (cmd) {
            case "operate_camera_get_alarm_info":
                // In every branch a status of 1 marks success.
                if ((int) map.get("status") == 1) {
                    HashMap<String, Object> result = null;
                    JSONObject resultJson;
                    try {
                        // The reply's result map goes through JSONObject to a string so that
                        // AlarmModel.jsonToModel can parse it. The parsed model replaces
                        // alarmModel, including any unsaved edits.
                        result = (HashMap<String, Object>) map.get("result");
                        resultJson = new JSONObject(result);
                        alarmModel = AlarmModel.jsonToModel(resultJson.toString());
                        // Widget updates and closing the overlay are posted to the UI thread with
                        // runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updata();
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "operate_camera_set_alarm_info":
                if ((int) map.get("status") == 1) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            // After a successful save the user sees a success toast and the
                            // fragment leaves, without asking about unsaved edits.
                            getMainActivity().showTopToast(getString(R.string.success));
                            removeSelf();
                        }
                    });

                }
                break;
            case "get_alert_mode":
                if ((int) map.get("status") == 1) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            // A missing or empty mode leaves the row as it is. A non-empty mode
                            // makes the row fully opaque and clickable. "backup" shows as no
                            // alert, matching the mapping used when setting, and any unrecognised
                            // value shows as normal.
                            String alertMode = (String) map.get("alert_mode");
                            Log.d(TAG, "run-->alertMode: " +alertMode);
                            if (!TextUtils.isEmpty(alertMode)) {
                                    mBinding.llDetectionAlertMode.setAlpha(1);
                                    mBinding.llDetectionAlertMode.setClickable(true);
                                if ("backup".equals(alertMode)) {
                                    mBinding.tvDetectionAlertModeType.setLocalText(getString(R.string.no_alert));
                                } else if ("critical".equals(alertMode)) {
                                    mBinding.tvDetectionAlertModeType.setLocalText(getString(R.string.critical_alert));
                                } else {
                                    mBinding.tvDetectionAlertModeType.setLocalText(getString(R.string.normal_alert));
                                }
                            }
                        }
                    });

                }
                break;
            case "set_alert_mode":
                if ((int) map.get("status") == 1) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        }
                    });
                }else{
                    // A failed set only shows an error toast; the label already shows the chosen
                    // option.
                    getMainActivity().showErrorToast();
                }
                break;
        }
    }
}
