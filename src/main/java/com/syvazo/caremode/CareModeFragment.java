/*
 * Screen that shows and toggles the panel's care mode and summarises which door/window, PIR and
 * smart plug accessories take part in it. On creation it finds the current panel device, registers
 * as its command callback and subscribes to EventBus; after the entry animation it submits a
 * get_caremode request. The panel answers through onCmdCallBack, which parses the JSON into data,
 * derives isOpenCareMode, isHasPlugin and isHasChoosePlugin, and refreshes the status label and
 * hint bar. Toggling the switch sends set_caremode, plugin changes posted on EventBus rewrite
 * data's plugin_info, and onDestroyView undoes each registration.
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
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.RandomStringUtils;
import com.iget.m5.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CareModeFragment extends BaseFragment implements IDeviceCallBack {

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_left_icon)
    ImageView commonBarLeftIcon;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.lt_view)
    ImageView ltView;
    @BindView(R.id.care_mode_switch_line_1)
    View careModeSwitchLine1;
    @BindView(R.id.care_mode_switch_text)
    LocalTextView careModeSwitchText;
    @BindView(R.id.care_mode_switch)
    IOSSwitch careModeSwitch;
    @BindView(R.id.care_mode_switch_line_2)
    View careModeSwitchLine2;
    @BindView(R.id.care_mode_switch_layout)
    RelativeLayout careModeSwitchLayout;
    @BindView(R.id.care_mode_hint)
    LocalTextView careModeHint;
    @BindView(R.id.care_mode_life_motion_line_1)
    View careModeLifeMotionLine1;
    @BindView(R.id.care_mode_life_motion_text)
    LocalTextView careModeLifeMotionText;
    @BindView(R.id.care_mode_life_motion_arrow)
    ImageView careModeLifeMotionArrow;
    @BindView(R.id.care_mode_life_motion_status)
    LocalTextView careModeLifeMotionStatus;
    @BindView(R.id.care_mode_life_motion_hint_bar)
    ImageView careModeLifeMotionHintBar;
    @BindView(R.id.care_mode_life_motion_line_2)
    View careModeLifeMotionLine2;
    @BindView(R.id.care_mode_life_motion_layout)
    RelativeLayout careModeLifeMotionLayout;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, where unbind
     * sets every bound view field back to null.
     */
    private Unbinder unbinder;

    private String messageID;
    private boolean isErrorStatus = false;
    /**
     * Panel for the current panel ID, or null if none was found; while null, onFinishAnim closes
     * the screen and onCmdCallBack ignores replies.
     */
    private Device mPanelDevice;

    /**
     * Care mode JSON from the last successful get_caremode reply, holding a care_mode object and a
     * plugin_info object; null until that reply parses.
     */
    private JSONObject data;

    /**
     * Care mode state as last read from data; onSetCareModeState puts the switch back to it when a
     * self-started change fails.
     */
    private boolean isOpenCareMode;

    /**
     * isHasPlugin means some door_window, pir or smart_plug list is non-empty; isHasChoosePlugin
     * means some entry in them has care_mode true. checkIsHasPlugin recomputes both.
     */
    private boolean isHasPlugin = false;
    private boolean isHasChoosePlugin = false;

    /**
     * True from a switch toggle until the set_caremode reply, so only changes started on this
     * screen show feedback and open follow-up screens.
     */
    private boolean isSelfOperate;


    public CareModeFragment() {
    }

    public static CareModeFragment newInstance() {
        return new CareModeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflateView = inflater.inflate(R.layout.care_mode_layout, container, false);
        // This timeout loading alert stays up until onGetCareModeData or onFinishAnim closes it.
        showTimeOutLoadinFramgmentWithErrorAlert();
        unbinder = ButterKnife.bind(this, inflateView);
        findPanel();
        initView(inflateView, savedInstanceState);
        initData();
        // Undone in onDestroyView; without it onPluginChange would never be called.
        EventBus.getDefault().register(this);

        return inflateView;
    }

    /**
     * The fragment registers as the device callback only when both the ID and the device exist;
     * otherwise mPanelDevice stays null.
     */
    private void findPanel() {
        String panelID = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(panelID) && DinHome.getInstance().getDevice(panelID) != null) {
            mPanelDevice = DinHome.getInstance().getDevice(panelID);
            mPanelDevice.registerDeviceCallBack(this);
        }
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if (mPanelDevice == null) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
            removeSelf();
            return;
        }
        // Sent only after the entry animation; the reply returns through onCmdCallBack with cmd
        // get_caremode.
        mPanelDevice.submit(PanelParamsHelper.getCareMode());
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
    }


    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getString(R.string.care_mode_life_title));
        careModeLifeMotionText.setLocalText(getString(R.string.care_mode_life_motion_text));
        careModeHint.setLocalText(getString(R.string.care_mode_hint));
        careModeSwitchText.setLocalText(getString(R.string.care_mode_switch_text));

        // Each toggle shows the loading alert and sends set_caremode with the new state;
        // isSelfOperate marks the coming reply as answering this screen's own request.
        careModeSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                showTimeOutLoadinFramgmentWithErrorAlert();
                isSelfOperate = true;
                mPanelDevice.submit(PanelParamsHelper.setCareModeEnable(isOn));
                messageID = RandomStringUtils.getMessageId();
            }
        });

        // Opens the monitoring detail screen with the current data as a JSON string; taps before
        // data has arrived are ignored.
        careModeLifeMotionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                getDelegateActivity().addCommonFragment(LifeStateMonitoringFragment.newInstance(
                        data.toString()));
            }
        });
    }

    /**
     * The done label shows only when care mode is on and some accessory is chosen; the hint bar
     * shows when care mode is on but there is no accessory or none is chosen. Example: care mode
     * on and a pir list with one entry whose care_mode is false gives isHasPlugin true and
     * isHasChoosePlugin false, so the label is hidden and the hint bar visible.
     */
    private void updata() {
        if (isOpenCareMode && isHasChoosePlugin) {
            careModeLifeMotionStatus.setLocalText(getString(R.string.done));
            careModeLifeMotionStatus.setVisibility(View.VISIBLE);
        } else {
            careModeLifeMotionStatus.setVisibility(View.GONE);
        }

        if ((isOpenCareMode && (!isHasPlugin || !isHasChoosePlugin))) {
            careModeLifeMotionHintBar.setVisibility(View.VISIBLE);
        } else {
            careModeLifeMotionHintBar.setVisibility(View.GONE);
        }
    }

    /**
     * Resets both accessory flags, reads care_mode.care_mode into isOpenCareMode and the switch,
     * then scans the door_window, pir and smart_plug lists of plugin_info in that order. Any
     * non-empty list sets isHasPlugin; the first entry with care_mode true sets isHasChoosePlugin
     * and returns at once. Example: door_window is [{care_mode:false}] and pir is
     * [{care_mode:true}]: isHasPlugin turns true at the door list and the method returns inside
     * the pir loop with both flags true.
     */
    private void checkIsHasPlugin() throws JSONException {
        // With no data yet, the flags and the switch keep their previous values.
        if (data == null) {
            return;
        }
        isHasPlugin = false;
        isHasChoosePlugin = false;
        JSONObject careModeJSONObject = DDJSONUtil.getJSONObject(data, "care_mode");
        isOpenCareMode = DDJSONUtil.getBoolean(careModeJSONObject, "care_mode");
        careModeSwitch.setOn(isOpenCareMode);
        JSONObject careModeData = DDJSONUtil.getJSONObject(data, "plugin_info");
        //门磁
        JSONArray doorJSONArray = DDJSONUtil.getJSONarray(careModeData, "door_window");
        if (doorJSONArray != null && doorJSONArray.length() > 0) {
            isHasPlugin = true;
            for (int i = 0; i < doorJSONArray.length(); i++) {
                JSONObject jsonObject = doorJSONArray.getJSONObject(i);
                boolean isDoorValid = DDJSONUtil.getBoolean(jsonObject, "care_mode");
                if (isDoorValid) {
                    isHasChoosePlugin = true;
                    return;
                }
            }
        }

        //人体
        JSONArray pirJSONArray = DDJSONUtil.getJSONarray(careModeData, "pir");
        if (pirJSONArray != null && pirJSONArray.length() > 0) {
            isHasPlugin = true;
            for (int i = 0; i < pirJSONArray.length(); i++) {
                JSONObject jsonObject = pirJSONArray.getJSONObject(i);
                boolean isPirValid = DDJSONUtil.getBoolean(jsonObject, "care_mode");
                if (isPirValid) {
                    isHasChoosePlugin = true;
                    return;
                }
            }
        }

        // Smart plugs are reached only when no door or PIR entry was chosen.
        JSONArray smartPlugJSONArray = DDJSONUtil.getJSONarray(careModeData, "smart_plug");
        if (smartPlugJSONArray != null && smartPlugJSONArray.length() > 0) {
            isHasPlugin = true;
            for (int i = 0; i < smartPlugJSONArray.length(); i++) {
                JSONObject jsonObject = smartPlugJSONArray.getJSONObject(i);
                boolean isSmartPlugValid = DDJSONUtil.getBoolean(jsonObject, "care_mode");
                if (isSmartPlugValid) {
                    isHasChoosePlugin = true;
                    return;
                }
            }
        }
    }


    /**
     * Runs on the main thread; replaces plugin_info in data with the event's JSON and recomputes
     * the flags and indicators. A malformed event string is only logged, leaving data unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPluginChange(CareModePluginChange ev) {
        try {
            data.put("plugin_info", new JSONObject(ev.getData()));
            checkIsHasPlugin();
            updata();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }


    /**
     * Unregisters from the panel and EventBus and unbinds views, so later replies and plugin
     * events no longer reach this fragment once its view fields are null.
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
     * Replies without mid or cmd, or arriving after the panel reference is dropped, are ignored,
     * and the rest are routed by cmd name alone. status defaults to 0 and resultType to -1 when
     * absent; get_caremode is handled whatever its resultType, while set_caremode is handled only
     * when resultType is 1, after which isSelfOperate is cleared.
     */
    @Override
    public void onCmdCallBack(String mid, String cmd, Map result) {
        if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(cmd) || mPanelDevice == null) {
            return;
        }
        int status = DeviceHelper.getInt(result, "status", 0);
        int resultType = DeviceHelper.getInt(result, "resultType", -1);
        if ("get_caremode".equals(cmd)) {
            onGetCareModeData(status, result);
        } else if (resultType == 1 && "set_caremode".equals(cmd)) {
            onSetCareModeState(status, result);
            isSelfOperate = false;
        }
    }

    /**
     * Any status other than 1 ends in the error toast with data left as it was. On success the
     * result string is parsed into data and the flags and indicators are refreshed; a parse
     * failure is only logged and the timeout alert is not closed here.
     */
    private void onGetCareModeData(int status, Map result) {
        DDLog.i(TAG, "onGetCareModeData, status: " + status + ", result: " + result);
        closeLoadingFragment();
        if (1 != status) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
            return;
        }
        try {
            String careModeStr = DeviceHelper.getString(result, "result", "");
            data = new JSONObject(careModeStr);

            checkIsHasPlugin();
            updata();
            closeTimeOutLoadinFramgmentWithErrorAlert();
        } catch (Exception e) {
            DDLog.e(TAG, "Error");
            e.printStackTrace();
        }
    }

    /**
     * Merges the reply into the cached care_mode object: the care_mode flag and, when present,
     * alarm_delay_time and no_action_time. Nothing is merged unless status is 1 and data already
     * holds a care_mode object.
     */
    private void onSetCareModeState(int status, Map result) {
        DDLog.i(TAG, "onSetCareModeState, status: " + status + ", result: " + result);

        JSONObject careModeJSONObject = DDJSONUtil.getJSONObject(data, "care_mode");
        if (1 == status && careModeJSONObject != null) {
            try {
                String resultStr = DeviceHelper.getString(result, "result", "");
                JSONObject resultJSONObject = new JSONObject(resultStr);
                if (DDJSONUtil.has(resultJSONObject, "care_mode")) {
                    DDLog.i(TAG, "Update local data.");
                    final boolean isOpen = DDJSONUtil.getBoolean(resultJSONObject, "care_mode");
                    careModeJSONObject.put("care_mode", isOpen);
                    // For a self-started toggle the flags are recomputed from the merged data;
                    // turning care mode on with no chosen accessory then opens the monitoring
                    // screen followed by the accessory picker.
                    if (isSelfOperate) {
                        checkIsHasPlugin();
                        updata();
                        if (isOpen && !isHasChoosePlugin) {
                            getDelegateActivity().addCommonFragment(LifeStateMonitoringFragment.newInstance(
                                    data.toString()));
                            getDelegateActivity().addCommonFragment(LifeMonitorPluginFragment.newInstance(data.toString()));
                        }
                    }

                }
                if (DDJSONUtil.has(resultJSONObject, "alarm_delay_time")) {
                    careModeJSONObject.put("alarm_delay_time", DDJSONUtil.getInt(resultJSONObject, "alarm_delay_time"));
                }
                if (DDJSONUtil.has(resultJSONObject, "no_action_time")) {
                    careModeJSONObject.put("no_action_time", DDJSONUtil.getInt(resultJSONObject, "no_action_time"));
                }
            } catch (JSONException e) {
                DDLog.e(TAG, "Error");
                e.printStackTrace();
            }
        }

        // Feedback is given only for this screen's own request; on failure the switch goes back to
        // isOpenCareMode, the state from the last parse.
        if (isSelfOperate) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            if (1 == status) {
                showSuccess();
            } else {
                careModeSwitch.setOn(isOpenCareMode);
                showErrorToast();
            }
        }
    }

}
