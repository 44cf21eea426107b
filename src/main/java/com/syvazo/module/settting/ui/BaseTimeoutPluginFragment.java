/*
 * Base for screens that list plugins whose status comes from the panel. Subclasses call findPanel,
 * supply the list through getCurrentPluginList and redraw in onPluginStatusUpdate. While the
 * screen is resumed or entered, the panel is asked to start round-robin plugin status queries;
 * pausing asks it to stop. updatePluginBattery merges a status result into matching PlugsData
 * entries, and a 20-second main-thread timer marks entries still loading as failed. Both paths
 * redraw and restart the round robin.
 */
package com.syvazo.module.settting.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.PlugsData;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTimeoutPluginFragment extends BaseFragment implements IDeviceCallBack {

    /**
     * In milliseconds: 20 seconds pass between startTimeoutCountDown and onLoadStatusTimeOut.
     */
    private static final int TIMEOUT_DURATION = 20000;

    protected Device                mPanelDevice;

    /**
     * Bound to the main looper, so the timeout runs on the UI thread. Only timeout runnables are
     * posted to it, which lets cancelTimeoutCountDown clear everything.
     */
    private  Handler mTimeOutHandler = new Handler(Looper.getMainLooper());

    protected void findPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (TextUtils.isEmpty(panelId) || DinHome.getInstance().getDevice(panelId) == null) {
            return;
        }
        mPanelDevice = DinHome.getInstance().getDevice(panelId);
        mPanelDevice.registerDeviceCallBack(this);
    }

    @Override
    public void onDestroyView() {
        // The timeout is cancelled first so that onLoadStatusTimeOut cannot run after the view is
        // gone.
        cancelTimeoutCountDown();
        if (null != mPanelDevice) {
            // Polling is stopped while the device is still held, before the callback is
            // unregistered and the field cleared.
            mPanelDevice.submit(PanelParamsHelper.stopRoundRobinPluginState());
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        super.onDestroyView();
    }


    protected void cancelTimeoutCountDown() {
        DDLog.i(TAG, "cancelTimeoutCountDown");
        mTimeOutHandler.removeCallbacksAndMessages(null);
    }

    protected void startTimeoutCountDown() {
        DDLog.i(TAG, "startTimeoutCountDown");
        // Each call posts another runnable rather than replacing an earlier one. Call
        // cancelTimeoutCountDown first to keep a single pending timeout.
        mTimeOutHandler.postDelayed(() -> {
            DDLog.i(TAG, "Loading timeout after " + TIMEOUT_DURATION);
            onLoadStatusTimeOut();
        }, TIMEOUT_DURATION);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both the Android lifecycle and the BaseFragment enter/pause callbacks start and stop
        // polling, so the same start or stop command may be sent more than once.
        stopQueryPluginStatusRoundRobin();
    }

    @Override
    public void onResume() {
        super.onResume();
        startQueryPluginStatusRoundRobin();
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        DDLog.i(TAG, "onPauseFragment");
        stopQueryPluginStatusRoundRobin();
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        DDLog.i(TAG, "onEnterFragment");
        startQueryPluginStatusRoundRobin();
    }

    protected void updatePluginBattery(String result) {
        DDLog.i(TAG, "updatePluginBattery, RESULT: " + result);
        // Any result cancels the timeout first, even one that is then ignored as empty.
        cancelTimeoutCountDown();
        ArrayList<PlugsData> sourceData = getCurrentPluginList();
        if (null == sourceData || sourceData.size() <= 0 || TextUtils.isEmpty(result)) {
            return;
        }
        // The result is parsed again for each plugin in the list, and each plugin scans the whole
        // array for its ID.
        for (PlugsData plugsData : sourceData) {
            boolean lowPower = false;
            JSONObject object;
            JSONArray js;
            try {
                // Accepts either an object holding a plugins array or a bare JSON array. If the
                // first form throws, the text is parsed as an array.
                try {
                    js = DDJSONUtil.getJSONarray(new JSONObject(result), "plugins");
                } catch (Exception e) {
                    js = new JSONArray(result);
                }
                if (null != js && js.length() > 0) {
                    for (int i = 0; i < js.length(); i++) {
                        object = (JSONObject) js.get(i);
                        if (object.get("id").equals(plugsData.getPlugId())) {
                            // A matching entry clears its error and loading flags. Each field
                            // below is copied only when present, so absent fields keep their
                            // previous values.
                            plugsData.setLoadStatusError(false).setLoadingView(false);
                            if (object.has("enable")) {
                                plugsData.setEnable(object.getBoolean("enable"));
                            }
                            if (object.has("battery_level")) {
                                plugsData.setBatteryLevel(object.getInt("battery_level"));
                                // A battery level of exactly 255 sets lowPower, which puts this
                                // entry back into the loading state below.
                                lowPower = 255 == plugsData.getBatteryLevel();
                            }
                            if (object.has("rssi")) {
                                plugsData.setSignalValue(object.getInt("rssi"));
                            }
                            if (object.has("tamper")) {
                                plugsData.setTamper(object.getBoolean("tamper"));
                            }
                            if (object.has("charging")) {
                                plugsData.setCharging(object.getBoolean("charging"));
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                // A parse error stops merging for this plugin only; the loading check below still
                // runs.
                e.printStackTrace();
            }
            // After merging, an entry with lowPower shows loading again, while an entry still
            // loading becomes an error. For example, a plugin that is missing from the result and
            // was loading ends with loadStatusError true and the loading view off.
            if (lowPower) {
                plugsData.setLoadingView(true);
            } else if (plugsData.isLoadingView() == true) {
                plugsData.setLoadStatusError(true).setLoadingView(false);
            }
        }
        onPluginStatusUpdate();
        startQueryPluginStatusRoundRobin();
    }

    protected void onLoadStatusTimeOut() {
        DDLog.i(TAG, "onLoadStatusTimeOut");
        ArrayList<PlugsData> sourceData = getCurrentPluginList();
        if (null == sourceData || sourceData.size() <= 0) {
            return;
        }
        for (PlugsData plugin : sourceData) {
            // Only entries still loading are marked failed; entries that were already updated keep
            // their state.
            if (true == plugin.isLoadingView()) {
                plugin.setLoadStatusError(true).setLoadingView(false);
            }
        }
        onPluginStatusUpdate();
        startQueryPluginStatusRoundRobin();
    }

    protected void startQueryPluginStatusRoundRobin() {
        if(null != mPanelDevice) {
            mPanelDevice.submit(PanelParamsHelper.startRoundRobinPluginState());
        } else {
            DDLog.e(TAG, "Error on startQueryPluginStatusRoundRobin because panel device is null");
        }
    }

    protected void stopQueryPluginStatusRoundRobin() {
        if(null != mPanelDevice) {
            mPanelDevice.submit(PanelParamsHelper.stopRoundRobinPluginState());
        } else {
            DDLog.e(TAG, "Error on stopQueryPluginStatusRoundRobin because panel device is null");
        }
    }

    /**
     * Returns the list that updatePluginBattery and onLoadStatusTimeOut change in place; a null or
     * empty list makes both return without a redraw.
     */
    protected abstract ArrayList<PlugsData> getCurrentPluginList();

    protected abstract void onPluginStatusUpdate();

}
