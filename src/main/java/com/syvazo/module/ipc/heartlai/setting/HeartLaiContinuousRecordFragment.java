/*
 * Shows and edits a camera's continuous-recording settings: an on/off flag plus a daily window
 * stored as start and stop hour and minute. initData registers this fragment as the device's
 * callback, shows a loading dialog and submits a read command. onCmdCallBack takes the reply,
 * fills the fields and refreshes the views on the UI thread through updataRecord. The two switches
 * and the circular seek bar write the same fields and mark the screen as changed. save submits
 * everything as one command, and a successful reply closes the fragment. The callback is
 * unregistered in onDestroyView.
 */
package com.syvazo.module.ipc.heartlai.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentHeartlaiContinuousRecordBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.ui.CircleSeekBar;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HeartLaiContinuousRecordFragment extends MyBaseFragment<FragmentHeartlaiContinuousRecordBinding> implements IDeviceCallBack {
    /**
     * Looked up by the "id" argument in initData. When no device is found the fragment removes
     * itself before registering any callback.
     */
    private Device device;
    /**
     * Sent as "enable": 1 means recording is on and 0 means off, matching the value read from the
     * device reply.
     */
    private int isEnableRecord = 0;
    /**
     * Together with the three fields below this holds the recording window. Start 0:00 with stop
     * 24:00 is the full-day form that both updataRecord and the recording switch listener test
     * for.
     */
    private int record_start_min = 0;
    private int record_stop_min = 0;
    private int record_start_hour = 0;
    private int record_stop_hour = 0;
    private AtomicInteger mCount = new AtomicInteger(2);
    /**
     * Set true by any switch or seek bar change and never reset here. While true, back navigation
     * shows the not-saved prompt instead of leaving.
     */
    private boolean isChangeSetting = false;

    public HeartLaiContinuousRecordFragment() {
    }

    /**
     * The ID is stored under "id", the key initData reads back.
     */
    public static HeartLaiContinuousRecordFragment newInstance(String deviceID) {
        Bundle args = new Bundle();
        args.putString("id", deviceID);
        HeartLaiContinuousRecordFragment fragment = new HeartLaiContinuousRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_heartlai_continuous_record;
    }

    @Override
    public void initData() {
        super.initData();
        String deviceId = getArguments().getString("id");
        device = IPCManager.getInstance().getHeartLaiDeviceByID(deviceId);
        if (device == null) {
            removeSelf();
            return;
        }

        // Registered before the read command is submitted, so the reply reaches onCmdCallBack.
        device.registerDeviceCallBack(this);
        // This loading dialog stays up until the read reply with status 1 closes it.
        showTimeOutLoadinFramgmentWithErrorAlert();

        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", "operate_camera_get_record_config");
        device.submit(parms);

        // The toolbar back button follows the same rule as onBackPressed: prompt if anything
        // changed, otherwise close.
        this.mBinding.title.commonBarBack.setOnClickListener(view -> {
            if (isChangeSetting) {
                showNotSaveTip();
            } else {
                removeSelf();
            }
        });
        this.mBinding.title.commonBarTitle.setLocalText(getString(R.string.ipc_setting_continuous_recording));
        mBinding.title.commonBarRightIcon.setVisibility(View.GONE);

        mBinding.btnSave.setLocalText(getString(R.string.save));
        mBinding.btnSave.setOnClickListener(view -> {
            save();
        });

        mBinding.tvContinuousRecording.setLocalText(getString(R.string.ipc_setting_continuous_recording));
        mBinding.tvRecordingTitle.setLocalText(getString(R.string.ipc_setting_recording_period));
        mBinding.tvMotionDetectFullDay.setLocalText(getString(R.string.full_day));

        // The full-day switch only rewrites the window fields and never moves the seek bar.
        // Switching it off therefore restores the window still shown on the bar.
        mBinding.switchMotionDetectFullDay.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                isChangeSetting = true;
                if (isOn) {
                    mBinding.llTimeSetting.setVisibility(View.GONE);
                    // Full day is stored as 0:00 to 24:00, so updataRecord and the recording
                    // switch recognise it later.
                    record_start_hour = 0;
                    record_start_min = 0;
                    record_stop_hour = 24;
                    record_stop_min = 0;

                } else {
                    mBinding.llTimeSetting.setVisibility(View.VISIBLE);
                    record_start_hour = IPCSettingUtils.getHourFormCircleSeekBarIndex(mBinding.csb.getStartIndex());
                    record_start_min = IPCSettingUtils.getMinFormCircleSeekBarIndex(mBinding.csb.getStartIndex());
                    int hour = IPCSettingUtils.getHourFormCircleSeekBarIndex(mBinding.csb.getEndIndex());
                    int min = IPCSettingUtils.getMinFormCircleSeekBarIndex(mBinding.csb.getEndIndex());
                    // An end position that converts to 0:00 is stored as 24:00, so the window ends
                    // at midnight instead of collapsing to the start of the day.
                    if (hour == 0 && min == 0) {
                        hour = 24;
                    }
                    record_stop_hour = hour;
                    record_stop_min = min;
                }
                Log.d(TAG, "onStateSwitched-->" + record_start_hour + ":" + record_start_min + "~~" + record_stop_hour + ":" + record_stop_min);
            }
        });

        IPCSettingUtils.initCommonStyleCircleSeekBar(getContext(), mBinding.csb);
        // Each drag refreshes the period label and recomputes all four window fields from the new
        // indices, using the same end-of-day rule as the full-day switch.
        mBinding.csb.setOnCircleSeekBarChangeListener(new CircleSeekBar.OnCircleSeekBarChangeListener() {
            @Override
            public void onSeekProgressChange(int startIndex, int endIndex) {
                Log.d("CircleSeekBar", "onSeekProgressChange--> startIndex:" + startIndex + " /endIndex:" + endIndex);
                isChangeSetting = true;
                mBinding.tvRecordingPeriodTime.setText(IPCSettingUtils.getFormatPeriod(getContext(), startIndex, endIndex));

                record_start_hour = IPCSettingUtils.getHourFormCircleSeekBarIndex(startIndex);
                record_start_min = IPCSettingUtils.getMinFormCircleSeekBarIndex(startIndex);
                int hour = IPCSettingUtils.getHourFormCircleSeekBarIndex(endIndex);
                int min = IPCSettingUtils.getMinFormCircleSeekBarIndex(endIndex);
                if (hour == 0 && min == 0) {
                    hour = 24;
                }

                record_stop_hour = hour;
                record_stop_min = min;
            }
        });

        // Turning recording on shows the period controls. It also sets the full-day switch from
        // the current fields, so a 0:00 to 24:00 window hides the seek bar.
        mBinding.switchContinuousRecording.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                isChangeSetting = true;
                if (isOn) {
                    isEnableRecord = 1;
                    mBinding.tvRecordingTitle.setVisibility(View.VISIBLE);
                    mBinding.llFullDay.setVisibility(View.VISIBLE);

                    if (record_start_hour == 0 && record_start_min == 0 && record_stop_hour == 24 && record_stop_min == 0) {
                        mBinding.switchMotionDetectFullDay.setOn(true);
                        mBinding.llTimeSetting.setVisibility(View.GONE);
                    } else {
                        mBinding.switchMotionDetectFullDay.setOn(false);
                        mBinding.llTimeSetting.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Turning recording off hides every period control but keeps the window
                    // fields, and save still sends them.
                    isEnableRecord = 0;
                    mBinding.llTimeSetting.setVisibility(View.GONE);
                    mBinding.tvRecordingTitle.setVisibility(View.GONE);
                    mBinding.llFullDay.setVisibility(View.GONE);
                }
            }
        });

        mBinding.sv.setInteracpt(true, false);
    }

    /**
     * Called from the save button and from the OK button of the not-saved prompt. It submits the
     * current field values, and the fragment closes only when a status 1 reply arrives in
     * onCmdCallBack.
     */
    private void save() {
        mCount.set(2);
        Map<String, Object> parms = new HashMap<>();
        parms.put("cmd", "operate_camera_config_record");
        parms.put("pro", "set_videorecord");
        parms.put("start_min", record_start_min);
        parms.put("stop_min", record_stop_min);
        parms.put("start_hour", record_start_hour);
        parms.put("stop_hour", record_stop_hour);
        // Credentials come from the device's stored "uid" and "password", with an empty string
        // when they are absent.
        parms.put("user", DeviceHelper.getString(device, "uid", ""));
        parms.put("pwd", DeviceHelper.getString(device, "password", ""));
        parms.put("chno", 0);
        parms.put("enable", isEnableRecord);
        device.submit(parms);

        // Closed in the success branch of the "operate_camera_config_record" reply.
        showTimeOutLoadinFramgmentWithErrorAlert();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (device != null) {
            device.unregisterDeviceCallBack(this);
        }
    }

    /**
     * Pushes the field values into the views. The recording switch and section visibility follow
     * isEnableRecord, and the full-day switch follows the 0:00 to 24:00 test. The seek bar and
     * period label are set from indices derived from the hours and minutes.
     */
    private void updataRecord() {

        if (isEnableRecord == 1) {
            mBinding.switchContinuousRecording.setOn(true);
            mBinding.tvRecordingTitle.setVisibility(View.VISIBLE);
            mBinding.llFullDay.setVisibility(View.VISIBLE);
            if (record_start_hour == 0 && record_start_min == 0 && record_stop_hour == 24 && record_stop_min == 0) {
                mBinding.switchMotionDetectFullDay.setOn(true);
                mBinding.llTimeSetting.setVisibility(View.GONE);
            } else {
                mBinding.switchMotionDetectFullDay.setOn(false);
                mBinding.llTimeSetting.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.switchContinuousRecording.setOn(false);
            mBinding.llTimeSetting.setVisibility(View.GONE);
            mBinding.tvRecordingTitle.setVisibility(View.GONE);
            mBinding.llFullDay.setVisibility(View.GONE);
        }

        // The seek bar has six steps per hour (10 minutes each)
        int start = record_start_hour * 6 + record_start_min / 10;
        // For example, start 8:30 gives 8 * 6 + 30 / 10 = 51, and stop 24:00 gives 24 * 6 = 144.
        int end = record_stop_hour * 6 + record_stop_min / 10;
        mBinding.csb.setStartIndex(start);
        mBinding.csb.setEndIndex(end);

        mBinding.tvRecordingPeriodTime.setText(IPCSettingUtils.getFormatPeriod(getContext(), start, end));

    }

    /**
     * OK saves, and the fragment then closes after a successful reply. Cancel discards the edits
     * and closes at once.
     */
    private void showNotSaveTip() {
        AlertDialog.createBuilder(getContext())
                .setContent(Local.s(getString(R.string.ipc_setting_not_save_tip)))
                .setOk(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .setOKListener(() -> {

                    save();
                })
                .setCancelListener(() -> {
                    removeSelf();
                })
                .preBuilder()
                .show();
    }

    @Override
    public boolean onBackPressed() {
        if (isChangeSetting) {
            showNotSaveTip();
            return true;
        } else {
            return super.onBackPressed();
        }
    }


    @Override
    public void onCmdCallBack(final String uuid, String cmd, final Map result) {

        // Replies are ignored unless they carry this fragment's device ID, because the callback
        // may receive events for other devices.
        if (this.device == null || TextUtils.isEmpty(uuid) || !uuid.equals(this.device.getId())) {
            return;
        }
        switch (cmd) {
            case "operate_camera_get_record_config":

                // Only status 1 is handled. Any other status leaves the loading dialog open.
                if ((int) result.get("status") == 1) {
                    try {
                        // If a cast or lookup fails partway, the fields assigned before the
                        // failure keep their new values. The rest keep their old ones, and the
                        // views are still refreshed below.
                        HashMap<String, Object> msg = (HashMap<String, Object>) result.get("result");
                        isEnableRecord = (int) msg.get("enable");
                        record_start_hour = (int) msg.get("start_hour");
                        record_stop_hour = (int) msg.get("stop_hour");
                        record_start_min = (int) msg.get("start_min");
                        record_stop_min = (int) msg.get("stop_min");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // View updates are posted to the UI thread through the hosting activity.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            updataRecord();

                        }
                    });
                }

                break;
            case "operate_camera_config_record":
                if ((int) result.get("status") == 1) {

                    // A successful write shows a toast and leaves the screen, so unsaved-change
                    // tracking no longer matters.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            getMainActivity().showTopToast(getString(R.string.success));
                            removeSelf();
                        }
                    });
                }
                break;
        }

    }
}
