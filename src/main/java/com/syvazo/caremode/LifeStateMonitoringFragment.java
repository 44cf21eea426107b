/*
 * Shows and edits the care mode settings of the current panel: the longest allowed time without
 * activity, the alarm delay, and an entry point to the plugin selection screen. Settings come from
 * the "care_mode" object in the JSON string argument. Each picker choice is sent to the panel
 * right away, and the confirmed value from the reply updates the local copy and the status text.
 * The fragment also listens on the EventBus for CareModePluginChange from the plugin screen and
 * stores the new plugin list in data, so the plugin screen opens with it next time.
 */
package com.syvazo.caremode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.TimePicker;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LifeStateMonitoringFragment extends BaseFragment implements IDeviceCallBack {
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_left_icon)
    ImageView commonBarLeftIcon;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.life_motion_acc_text)
    LocalTextView lifeMotionAccText;
    @BindView(R.id.life_monitor_acc_hint)
    LocalTextView lifeMonitorAccHint;
    @BindView(R.id.life_motion_acc_line_1)
    View lifeMotionAccLine1;
    @BindView(R.id.care_mode_life_motion_arrow)
    ImageView careModeLifeMotionArrow;
    @BindView(R.id.life_motion_acc_line_2)
    View lifeMotionAccLine2;
    @BindView(R.id.life_motion_acc_layout)
    RelativeLayout lifeMotionAccLayout;
    @BindView(R.id.care_mode_max_time_text)
    LocalTextView careModeMaxTimeText;
    @BindView(R.id.care_mode_max_time_status)
    LocalTextView careModeMaxTimeStatus;
    @BindView(R.id.care_mode_max_time_line_1)
    View careModeMaxTimeLine1;
    @BindView(R.id.care_mode_max_time_arrow)
    ImageView careModeMaxTimeArrow;
    @BindView(R.id.care_mode_max_time_line_2)
    View careModeMaxTimeLine2;
    @BindView(R.id.life_state_timepicker_layout)
    RelativeLayout lifeStateTimepickerLayout;
    @BindView(R.id.life_state_system_alarm_delay_text)
    LocalTextView lifeStateSystemAlarmDelayText;
    @BindView(R.id.life_state_system_alarm_delay_status)
    LocalTextView lifeStateSystemAlarmDelayStatus;
    @BindView(R.id.life_state_system_alarm_delay_line_2)
    View lifeStateSystemAlarmDelayLine2;
    @BindView(R.id.life_state_system_alarm_delay_arrow)
    ImageView lifeStateSystemAlarmDelayArrow;
    @BindView(R.id.life_state_system_alarm_delay_layout)
    RelativeLayout lifeStateSystemAlarmDelayLayout;

    private Unbinder unbinder;
    /**
     * Parsed argument, kept current: care_mode values are updated on confirmed replies, and
     * plugin_info on plugin change events. toPlugins passes it on as a string.
     */
    private JSONObject data;
    /**
     * No-activity limit in seconds, as read from "no_action_time"; shown in whole hours.
     */
    private int noActionTime;
    /**
     * Selected index in the 2h to 24h picker list; it is set on pick before the panel confirms.
     */
    int noActionTimeIndex;
    /**
     * Alarm delay in seconds, as read from "alarm_delay_time".
     */
    private int alarmDelayTime;
    /**
     * Selected index in the 30s to 90s picker list, where index i means 30 + 5*i seconds.
     */
    int delayTimeIndex;

    private Device mPanelDevice;
    private boolean isSelfOperate;

    public static LifeStateMonitoringFragment newInstance(String data) {
        LifeStateMonitoringFragment f = new LifeStateMonitoringFragment();
        Bundle b = new Bundle();
        b.putString("data", data);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.life_state_mon_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        findPanel();

        initView(rootView, savedInstanceState);
        initData();

        // Registered after initData, and unregistered in onDestroyView, so plugin change events
        // are received only while the view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
    }


    private void findPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(panelId) && DinHome.getInstance().getDevice(panelId) != null) {
            mPanelDevice = DinHome.getInstance().getDevice(panelId);
            mPanelDevice.registerDeviceCallBack(this);
        }

    }

    /**
     * Closes the screen right after its enter animation when there is no current panel or the
     * argument could not be parsed.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if (mPanelDevice == null || data == null) {
            showErrorToast();
            removeSelf();
        }
    }


    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getString(R.string.care_mode_life_motion_text));
        lifeMotionAccText.setLocalText(getString(R.string.life_motion_acc_text));
        lifeMonitorAccHint.setLocalText(getString(R.string.life_monitor_acc_hint));
        careModeMaxTimeText.setLocalText(getString(R.string.care_mode_max_time_text));
        lifeStateSystemAlarmDelayText.setLocalText(getString(R.string.life_state_system_alarm_delay_text));

        // getData also writes the two status texts, so it must run after binding; a parse failure
        // only logs and leaves the stored times at 0.
        try {
            getData();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Index 6 means 8h, the default when the stored value is not a whole hour from 2 to 24.
        // For example, 14400 seconds is 4h and gives index 2.
        noActionTimeIndex = 6;
        final ArrayList<String> maxNoActiontime = new ArrayList<>();
        for (int i = 2; i <= 24; i += 1) {
            maxNoActiontime.add(i + "h");
            if (noActionTime == i * 60 * 60) {
                noActionTimeIndex = i - 2;
            }
        }
        lifeStateTimepickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePicker fragment = TimePicker.newInstance(Local.s(getResources().getString(R.string.care_mode_max_time_text)),
                        maxNoActiontime, noActionTimeIndex);
                fragment.setCallBack(new TimePicker.ITimePickerCallBack() {
                    @Override
                    public void getSelect(String time, int position) {
                        noActionTimeIndex = position;
                        // Turns the picked position back into seconds: position 6 gives (6 + 2) *
                        // 3600 = 28800. The status text changes only when the panel confirms.
                        int seconds = (position + 2) * 60 * 60;
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        isSelfOperate = true;
                        mPanelDevice.submit(PanelParamsHelper.setCareModeNoAction(seconds));
                    }
                });
                getDelegateActivity().addCommonFragment(fragment);
            }
        });

        // Index 6 means 60s, the default when the stored delay is not one of the 5-second steps
        // from 30 to 90. For example, 45 seconds gives index 3.
        delayTimeIndex = 6;
        final ArrayList<String> delayTime = new ArrayList<>();
        for (int i = 30; i <= 90; i += 5) {
            delayTime.add(i + "s");
            if (alarmDelayTime == i) {
                delayTimeIndex = delayTime.size() - 1;
            }
        }
        lifeStateSystemAlarmDelayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePicker fragment = TimePicker.newInstance(Local.s(getResources().getString(R.string.life_state_system_alarm_delay_text)),
                        delayTime, delayTimeIndex);
                fragment.setCallBack(new TimePicker.ITimePickerCallBack() {
                    @Override
                    public void getSelect(String time, int position) {
                        delayTimeIndex = position;
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        isSelfOperate = true;
                        // Position 3 gives 3 * 5 + 30 = 45 seconds, the reverse of the list built
                        // above.
                        mPanelDevice.submit(PanelParamsHelper.setCareModeAlarmDelayTime(position * 5 + 30));
                    }
                });
                getDelegateActivity().addCommonFragment(fragment);
            }
        });

    }


    /**
     * Runs on the main thread and replaces plugin_info in data, so a later toPlugins call passes
     * the saved selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPluginChange(CareModePluginChange ev) {
        try {
            data.put("plugin_info", new JSONObject(ev.getData()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer division shows whole hours only: 5400 seconds shows as "1h".
     */
    private void updataTime() {
        careModeMaxTimeStatus.setText(noActionTime / 60 / 60 + "h");
        lifeStateSystemAlarmDelayStatus.setText(alarmDelayTime + "s");
    }

    /**
     * Reads the two times from the "care_mode" object and shows them right away; the picker
     * indices are derived from these values afterwards in initData.
     */
    private void getData() throws JSONException {
        Bundle b = getArguments();
        String d = b.getString("data");
        data = new JSONObject(d);
        JSONObject object = DDJSONUtil.getJSONObject(data, "care_mode");
        alarmDelayTime = DDJSONUtil.getInt(object, "alarm_delay_time");
        noActionTime = DDJSONUtil.getInt(object, "no_action_time");
        careModeMaxTimeStatus.setText(noActionTime / 60 / 60 + "h");
        careModeMaxTimeStatus.setVisibility(View.VISIBLE);
        lifeStateSystemAlarmDelayStatus.setText(alarmDelayTime + "s");
        lifeStateSystemAlarmDelayStatus.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    /**
     * The plugin screen gets the whole current data object; when it saves, it reports back through
     * the CareModePluginChange event.
     */
    @OnClick(R.id.life_motion_acc_layout)
    public void toPlugins() {
        getDelegateActivity().addCommonFragment(LifeMonitorPluginFragment.newInstance(data.toString()));
    }

    /**
     * Unregisters from the panel and the EventBus before unbinding, so no callback or event
     * touches views that have been cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }

        EventBus.getDefault().unregister(this);

        unbinder.unbind();
    }

    /**
     * Acts only on a reply with resultType 1 to a "set_caremode" command this screen sent; the
     * flag is cleared afterwards so later unrelated replies are ignored.
     */
    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || mPanelDevice == null) {
            return;
        }
        int status = DeviceHelper.getInt(map, "status", 0);
        if (DeviceHelper.getInt(map, "resultType", -1) == 1){
            if (isSelfOperate && "set_caremode".equals(cmd)){
                onSetCareModeState(status, map);
                isSelfOperate = false;
            }
        }
    }

    /**
     * On success, the reply's "result" string is parsed, and only the keys it contains update the
     * field, the care_mode copy in data and the status text. If data has no care_mode object,
     * nothing is updated, although the loading view is still closed.
     */
    private void onSetCareModeState(int status, Map map){
        DDLog.i(TAG, "onSetCareModeState, status: " + status + ", result: " + map);
        closeTimeOutLoadinFramgmentWithErrorAlert();
        if (1 == status){
            JSONObject object = DDJSONUtil.getJSONObject(data, "care_mode");
            if (object != null) {
                try {
                    JSONObject resultJSONObject = new JSONObject(DeviceHelper.getString(map, "result", ""));
                    if (DDJSONUtil.has(resultJSONObject, "alarm_delay_time")) {
                        alarmDelayTime = DDJSONUtil.getInt(resultJSONObject, "alarm_delay_time");
                        object.put("alarm_delay_time", alarmDelayTime);
                        updataTime();
                    }

                    if (DDJSONUtil.has(resultJSONObject, "no_action_time")) {
                        noActionTime = DDJSONUtil.getInt(resultJSONObject, "no_action_time");
                        object.put("no_action_time", noActionTime);
                        updataTime();
                    }

                } catch (JSONException e) {
                    DDLog.e(TAG, "Error");
                    e.printStackTrace();
                }
            }

        } else {
            showErrorToast();
        }
    }
}
