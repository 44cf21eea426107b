/*
 * Shows a switch list of panel plugins for one of two settings, home-arm membership or entry
 * delay, as chosen by the isShowEntryDelay argument. After the enter animation, it submits a get
 * command to the current panel device. The reply comes back through onCmdCallBack, which refills
 * the section map that the list adapter shares. Confirm builds three JSON arrays from the same row
 * lists and submits a set command, then waits for the matching reply or a 20 second timeout. The
 * panel callback, the EventBus registration and the timeout are all released in onDestroyView.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.panel.operate.bean.event.DeviceResultEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.CustomizeHomeArmAdapter;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PinnedHeaderListView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the panel device's callback in findPanel, so replies to both the get and the set
 * commands arrive in onCmdCallBack.
 */
public class DefineHomeArmFragment extends BaseFragment implements IDeviceCallBack {

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.definehomearm_description)
    LocalTextView definehomearmDescription;
    @BindView(R.id.definehomear_listview)
    PinnedHeaderListView definehomearListview;
    @BindView(R.id.definehomearm_confirm)
    LocalCustomButton definehomearmConfirm;
    private Unbinder unbinder;
    @BindView(R.id.entry_delay_text)
    TextView entryDelayText;
    @BindView(R.id.entry_delay_time)
    RelativeLayout entryDelayTime;
    @BindView(R.id.definehomearm_hint)
    LocalTextView definehomearmHint;

    /**
     * Read from the arguments in onCreateView before initData runs. It selects the texts, which
     * get and set commands are sent, and the key name written into the saved JSON.
     */
    private boolean isShowEntryDelay;   // Show Entry Delay time page.

    /**
     * Stays null when there is no current panel ID or no device for it, and onFinishAnim then
     * closes the fragment. Reset to null in onDestroyView so that later callbacks return early.
     */
    private Device mPanelDevice;
    private CustomizeHomeArmAdapter mAdapter;
    /**
     * Maps a section index to its rows and is shared by reference with the adapter. Section 0
     * holds official plugins if there are any, otherwise third-party ones; section 1 is used only
     * when both kinds exist. Null until createPlugsList runs.
     */
    private HashMap<Integer, ArrayList<Map<String, Object>>> mAllData;
    /**
     * Official rows: the plugins list followed by the newaskplugin entries. toSave reads switch
     * states from this list and mThirdPartyData, not from mAllData.
     */
    private final ArrayList<Map<String, Object>> mOfficalData = new ArrayList<>();
    private final ArrayList<Map<String, Object>> mThirdPartyData = new ArrayList<>();

    /**
     * Stays -1 until an entry delay reply or a picker selection sets it.
     */
    private int mEntryDelayTime = -1;
    private boolean entryDelaySoundEnable;

    /**
     * Runs the save timeout on the main thread. removeCallbacksAndMessages(null) in
     * onSetHomeArmInfo and onDestroyView cancels it.
     */
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * True only from toSave's submit until its reply is handled, so set replies this screen did
     * not start are ignored.
     */
    private boolean isSelfOperate;
    private int defaultIndex = 0;

    /**
     * The flag is stored in the fragment arguments, which Android keeps across recreation;
     * onCreateView reads it back.
     */
    public static DefineHomeArmFragment newInstance(boolean isShowEntryDelay) {
        DefineHomeArmFragment f = new DefineHomeArmFragment();
        Bundle b = new Bundle();
        b.putBoolean("isShowEntryDelay", isShowEntryDelay);
        f.setArguments(b);
        return f;
    }

    @Override
    public void initData() {
        super.initData();
        definehomearListview.setPinHeaders(false);
        if (isShowEntryDelay) {
            commonBarTitle.setLocalText(getResources().getString(R.string.advanced_setting_entry_delay));
            definehomearmDescription.setLocalText(getResources().getString(R.string.definehomearm_description));
            definehomearmHint.setLocalText(getResources().getString(R.string.homearm_hint_2));
            definehomearmHint.setVisibility(View.VISIBLE);
        } else {
            commonBarTitle.setLocalText(getResources().getString(R.string.device_managent_home_arm));
            definehomearmDescription.setLocalText(getResources().getString(R.string.homearm_empty_hint));
            definehomearmHint.setVisibility(View.GONE);
        }
        definehomearmConfirm.setLocalText(getResources().getString(R.string.definehomearm_confirm));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The loading view stays up until a get reply closes it, or until onFinishAnim aborts.
        showLoadingFragment(1);

        View view = inflater.inflate(R.layout.definehomearm_layout, container, false);
        // Views must be bound and the flag read before initData, which writes flag-dependent texts
        // into the bound views.
        unbinder = ButterKnife.bind(this, view);
        isShowEntryDelay = getArguments().getBoolean("isShowEntryDelay");
        findPanel();
        initData();
        EventBus.getDefault().register(this);
        return view;
    }

    private void findPanel() {
        String panelId;
        panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(panelId)) {
            // Registering here means replies can arrive as soon as commands are submitted from
            // onFinishAnim.
            if (DinHome.getInstance().getDevice(panelId) != null) {
                mPanelDevice = DinHome.getInstance().getDevice(panelId);
                mPanelDevice.registerDeviceCallBack(this);
            }
        }
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // With no panel device no command can be sent, so the fragment shows an error and removes
        // itself.
        if (mPanelDevice == null) {
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
            return;
        }
        createPlugsList();
    }

    private void createPlugsList() {
        mAllData = new HashMap<>();
        // The adapter keeps this map instance; later loads clear and refill it rather than
        // replacing it.
        mAdapter = new CustomizeHomeArmAdapter(getMainActivity(), mAllData, false);
        definehomearListview.setAdapter(mAdapter);
        View fv = new View(getActivity());
        // Blank footer, one pixel wide and as tall as the confirm layout dimension, adding that
        // much scroll room at the end of the list.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(1, getResources().getDimensionPixelOffset(R.dimen.definehomearm_confirm_layout_height));
        fv.setLayoutParams(lp);
        definehomearListview.addFooterView(fv);
        if (isShowEntryDelay)
            getEntryDelayData();
        else
            getHomeArmData();
    }

    private void getHomeArmData() {
        entryDelayTime.setVisibility(View.GONE);
        mPanelDevice.submit(PanelParamsHelper.getHomeArmInfo());
    }

    private void getEntryDelayData() {
        entryDelayTime.setVisibility(View.VISIBLE);
        mPanelDevice.submit(PanelParamsHelper.getEntryDelay());
    }

    /**
     * Formats seconds. For example, 0 or any negative value shows the no-delay text, 45 gives
     * "45s", 60 gives "60s", and 75 gives 75 / 60 = 1 and 75 % 60 = 15, so "1min 15s".
     */
    private void setDelayTime(int delay) {
        if (delay <= 0)
            entryDelayText.setText(Local.s(getResources().getString(R.string.no_delay)));
        else if (delay > 0 && delay <= 60)
            entryDelayText.setText(delay + "s");
        else {
            final int min = delay / 60;
            final int second = delay % 60;
            entryDelayText.setText(min + "min " + second + "s");
        }
    }

    @OnClick(R.id.common_bar_back)
    public void toBack() {
        removeSelf();
    }

    @OnClick(R.id.entry_delay_time)
    public void toTimerPicker() {
        TimePicker2 timerPicker = TimePicker2.newInstance(getResources().getString(R.string.advanced_setting_entry_delay), mEntryDelayTime, entryDelaySoundEnable);
        timerPicker.setCallBack(new TimePicker2.ITimePickerCallBack() {

            // Keeps the picked values in fields so the next toSave sends them; the list itself is
            // unchanged.
            @Override
            public void getSelect(int value, boolean isSoundEnable) {
                setDelayTime(value);
                mEntryDelayTime = value;
                entryDelaySoundEnable = isSoundEnable;
            }
        });
        getDelegateActivity().addCommonFragment(timerPicker);
    }


    @OnClick(R.id.definehomearm_confirm)
    public void toSave() {

        final int listSize = mAllData.size();

        try {

            showLoadingFragment(0);

            //保存服务器数据
            JSONArray jsonArray = new JSONArray();
            JSONArray thirdPartyjsonArray = new JSONArray();
            JSONArray askjsonArray = new JSONArray();
            //参数名
            String keyName = "homearmenable";
            // The same row format is used for both settings; only the boolean's key differs.
            if (isShowEntryDelay)
                keyName = "entrydelayenable";
            for (int i = 0, n = mOfficalData.size(); i < n; i++) {
                String pluginId = DeviceHelper.getString(mOfficalData.get(i), "ID", "");
                boolean isOpen = false;
                // Only a switch state of exactly 1 counts as on; a missing or other value sends
                // false.
                if (1 == DeviceHelper.getInt(mOfficalData.get(i), "PLUGIN_SWITCH_STATE", 0))
                    isOpen = true;
                // Rows carrying ASK_DATA are identified by their sendid and stype and go to a
                // separate array; other official rows are identified by ID.
                JSONObject askJson = DeviceHelper.getJsonObject(mOfficalData.get(i), "ASK_DATA");
                if (askJson != null) {
                    JSONObject j = new JSONObject();
                    j.put("sendid", DDJSONUtil.getString(askJson, "sendid"));
                    j.put("stype", DDJSONUtil.getString(askJson, "stype"));
                    j.put(keyName, isOpen);
                    askjsonArray.put(j);
                } else {
                    JSONObject j = new JSONObject();
                    j.put("id", pluginId);
                    j.put(keyName, isOpen);
                    jsonArray.put(j);
                }
            }

            // Every third-party row is sent by ID, whatever data it holds.
            for (int i = 0; i < mThirdPartyData.size(); i++) {
                String pluginId = DeviceHelper.getString(mThirdPartyData.get(i), "ID", "");
                boolean isOpen = false;
                if (1 == DeviceHelper.getInt(mThirdPartyData.get(i), "PLUGIN_SWITCH_STATE", 0))
                    isOpen = true;

                JSONObject j = new JSONObject();
                j.put("id", pluginId);
                j.put(keyName, isOpen);
                thirdPartyjsonArray.put(j);

            }

            // Set before submitting so that a reply arriving at once is still accepted by
            // onSetHomeArmInfo.
            isSelfOperate = true;

            if (isShowEntryDelay)
                mPanelDevice.submit(PanelParamsHelper.setEntryDelay(mEntryDelayTime, entryDelaySoundEnable, jsonArray.toString(), askjsonArray.toString(), thirdPartyjsonArray.toString()));
            else
                mPanelDevice.submit(PanelParamsHelper.setHomeArmInfo(jsonArray.toString(), askjsonArray.toString(), thirdPartyjsonArray.toString()));

            // If no accepted reply cancels this within 20 seconds, it shows an error, but only
            // while the fragment is still added. The loading view is left open if it has been
            // detached.
            mTimeoutHandler.postDelayed(() -> {
                if (isAdded()) {
                    closeLoadingFragment();
                    showErrorToast();
                }
            }, 20 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            closeLoadingFragment();
            showErrorToast();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceResultEvent ev) {
        // A successful plugin add reloads the current setting's list with the loading view shown
        // again.
        if ("ADD_PLUGIN".equals(ev.getCmdType()) && ev.getStatus() == 1) {
            showLoadingFragment(1);
            if (isShowEntryDelay)
                getEntryDelayData();
            else
                getHomeArmData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending timeout first, so it cannot fire against a destroyed view.
        mTimeoutHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onCmdCallBack(String iotId, String cmdName, Map result) {
        // Replies without an ID or command name are dropped, as are replies arriving after
        // onDestroyView has cleared mPanelDevice.
        if (TextUtils.isEmpty(iotId) || TextUtils.isEmpty(cmdName))
            return;
        if (mPanelDevice == null)
            return;

        final int status = DeviceHelper.getInt(result, "status", 0);
        final int resultType = DeviceHelper.getInt(result, "resultType", -1);

        // Unknown command names keep type -1, and neither switch branch runs for them.
        int type = -1;
        switch (cmdName) {

            case "get_homearm_info":
                type = 0;
                break;
            case "get_entrydelay":
                type = 1;
                break;
            case "set_entrydelay":
                type = 2;
                break;
            case "set_homearm_info":
                type = 3;
                break;
        }

        switch (type) {

            case 0:
                DDLog.i(TAG, "Customize home arm");
                // Get replies close the loading view whether they succeed or fail.
                Map<String, Object> ret = DeviceHelper.getMap(result, "result");
                onGetHomeArmInfo(status, ret);
                closeLoadingFragment();
                break;
            case 1:
                DDLog.i(TAG, "Entry Delay");
                Map<String, Object> ret1 = DeviceHelper.getMap(result, "result");
                onGetEntryDelay(status, ret1);
                closeLoadingFragment();
                break;
            case 2:
            case 3:
                DDLog.i(TAG, "SET Customize home arm or entry delay.");
                onSetHomeArmInfo(status, resultType);
                break;
        }
    }

    /**
     * On success, a missing time becomes 0 and shows as no delay. On failure, confirm stays
     * visible only when plugins were listed before, so the unloaded time of -1 is never sent.
     */
    private void onGetEntryDelay(int status, Map<String, Object> result) {
        DDLog.i(TAG, "onGetEntryDelay, status: " + status + ", result: " + result);
        if (1 == status) {
            initListData(result);
            mEntryDelayTime = DeviceHelper.getInt(result, "time", 0);
            entryDelaySoundEnable = DeviceHelper.getBoolean(result, "entrydelaysound", false);
            setDelayTime(mEntryDelayTime);
            definehomearmConfirm.setVisibility(View.VISIBLE);
            definehomearmDescription.setLocalText(getResources().getString(R.string.definehomearm_description));
        } else {
            definehomearmDescription.setLocalText(getResources().getString(R.string.definehomearm_description));
            if (mAllData != null && mAllData.size() > 0)
                definehomearmConfirm.setVisibility(View.VISIBLE);
            else {
                definehomearmConfirm.setVisibility(View.GONE);
                definehomearmDescription.setLocalText(getResources().getString(R.string.definehomearm_description));
            }
            showErrorToast();
        }
    }

    private void onSetHomeArmInfo(int status, int resultType) {
        DDLog.i(TAG, "onSetHomeArmInfo, status: " + status + ", resultType: " + resultType);
        // Only a resultType of 1 for a save started here stops the timeout. A failed status keeps
        // the screen open with an error, while success closes it.
        if (1 == resultType) {
            if (isSelfOperate) {
                mTimeoutHandler.removeCallbacksAndMessages(null);
                if (1 == status) {
                    isSelfOperate = false;
                    closeLoadingFragment();
                    showSuccess();
                    removeSelf();
                } else {
                    isSelfOperate = false;
                    closeLoadingFragment();
                    showErrorToast();
                }
            }
        }
    }

    /**
     * On failure the previously loaded list is left as it was. Confirm stays visible only if rows
     * from an earlier load exist.
     */
    private void onGetHomeArmInfo(int status, Map<String, Object> result) {
        DDLog.i(TAG, "onGetHomeArmInfo, status: " + status + ", result: " + result);
        if (1 == status) {

            initListData(result);

            if (mAllData != null && mAllData.size() > 0) {
                definehomearmConfirm.setVisibility(View.VISIBLE);
                definehomearmConfirm.setLocalText(getResources().getString(R.string.definehomearm_confirm));
                if (isShowEntryDelay)
                    definehomearmDescription.setLocalText(getResources().getString(R.string.definehomearm_description));
                else
                    definehomearmDescription.setLocalText(getResources().getString(R.string.customize_home_arem_description));
            } else {
                definehomearmConfirm.setVisibility(View.GONE);
                definehomearmDescription.setLocalText(getResources().getString(R.string.homearm_empty_hint));
            }

        } else {

            if (mAllData != null && mAllData.size() > 0) {
                definehomearmConfirm.setVisibility(View.VISIBLE);
                definehomearmConfirm.setLocalText(getResources().getString(R.string.definehomearm_confirm));
                if (isShowEntryDelay)
                    definehomearmDescription.setLocalText(getResources().getString(R.string.definehomearm_description));
                else
                    definehomearmDescription.setLocalText(getResources().getString(R.string.customize_home_arem_description));
            } else {
                definehomearmConfirm.setVisibility(View.GONE);
                definehomearmDescription.setLocalText(getResources().getString(R.string.homearm_empty_hint));
            }
            showErrorToast();
        }
    }

    /**
     * 初始默认数据
     */
    private void initListData(Map<String, Object> result) {

        // The same map and list objects the adapter references are cleared, so a reply with no
        // plugins leaves an empty list.
        mAllData.clear();
        mOfficalData.clear();
        mThirdPartyData.clear();
        List<Map<String, Object>> plugins;

        int pirCount = 0;
        // Skipped when the fragment is detached. The lists then stay cleared, and the adapter is
        // not notified.
        if (isAdded()) {

            plugins = DeviceHelper.getList(result, "plugins");
            // Counts the rows with SUBCATEGORY "09" in plugins. This count is the first insertion
            // index used for newaskplugin rows of the same subcategory.
            if (plugins.size() > 0) {
                for (int i = 0; i < plugins.size(); i++) {
                    Map<String, Object> map = plugins.get(i);
                    if ("09".equals(DeviceHelper.getString(map, "SUBCATEGORY", "")))
                        pirCount = pirCount + 1;
                }
                mOfficalData.addAll(plugins);
            }

            plugins = DeviceHelper.getList(result, "newaskplugin");
            if (plugins.size() > 0) {
                for (int i = 0; i < plugins.size(); i++) {
                    Map<String, Object> map = plugins.get(i);
                    if ("09".equals(DeviceHelper.getString(map, "SUBCATEGORY", ""))) {
                        // Each "09" ask row is inserted at pirCount, which then increments; other
                        // ask rows are appended. For example, with 3 plugins of which 2 are "09",
                        // the first "09" ask row goes to index 2 and the next to index 3.
                        mOfficalData.add(pirCount, map);
                        pirCount = pirCount + 1;
                    } else {
                        mOfficalData.add(map);
                    }
                }
            }

            if (mOfficalData.size() > 0)
                mAllData.put(0, mOfficalData);

            plugins = DeviceHelper.getList(result, "thirdpartyplugins");
            if (plugins.size() > 0)
                mThirdPartyData.addAll(plugins);

            // Third-party rows take key 0 when no official rows exist, so the sections are always
            // numbered from 0 without a gap.
            if (mThirdPartyData.size() > 0) {
                if (mAllData.get(0) == null)
                    mAllData.put(0, mThirdPartyData);
                else
                    mAllData.put(1, mThirdPartyData);
            }
            // Tells the list to redraw from the refilled map.
            mAdapter.notifyDataSetChanged();
        }
    }
}
