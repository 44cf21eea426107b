/*
 * Shows the panel's security accessories as a list grouped by subcategory, and keeps that list in
 * step with device commands and app events. After the loading animation, onFinishAnim calls
 * createPlugsList, which fetches the accessory devices on a background executor, registers this
 * fragment as their callback, then builds mData on the UI thread as header rows each followed by
 * its device rows. Taps, swipe deletes, EventBus events and device callbacks arriving through
 * onCmdCallBack all find rows in mData by row index or plugin id, edit them in place and refresh
 * the SecurityPlugsItem adapter. The background lookup and onDestroyView share mViewDestroyed and
 * mPluginDevices under a lock on this fragment.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dinsdk.DinSDKHelper;
import com.syvazo.dinsdk.ExecutorAction;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.model.PlugsData;
import com.syvazo.model.PlugsNameChangeEvent;
import com.syvazo.model.SmartButtonActionChangeEvent;
import com.syvazo.module.settting.adapter.SecurityPlugsItem;
import com.syvazo.module.settting.ui.event.PluginDeleteEvent;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.syvazo.util.NavigatorUtil;
import com.syvazo.util.SettingInfoHelper;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SecurityPlugsListFragment extends BaseTimeoutPluginFragment implements ModifyDoorSensorAndPirPlugsFragment.ICallBack {

    /**
     * Subcategory keys used to group devices in createPlugsList; a device whose subcategory
     * matches none of them is not listed.
     */
    private static final String WIRED_BRIDGE = "3F";
    private static final String OLD_PANIC_BUTTON_07 = "07";
    private static final String OLD_SMOKE_SENSOR_05 = "05";
    private static final String OLD_PIR_SENSOR_09 = "09";
    private static final String OLD_DOOR_WINDOW_SENSOR_0B = "0B";
    private static final String OLD_VIBRATION_SENSOR_06 = "06";
    private static final String OLD_LIQUID_SENSOR_0E = "0E";


    private SecurityPlugsItem plugsItem;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.security_listview)
    SwipeMenuListView securityListview;
    @BindView(R.id.listview_empty)
    LocalTextView listviewEmpty;


    /**
     * Row index in mData of the last tapped or delete-confirmed row; rename results and a
     * successful plugin_delete result act on this row.
     */
    private int messageIndex;
    /**
     * True while a delete started from this screen waits for its plugin_delete result; such
     * results arriving while it is false are not acted on.
     */
    boolean selfOperate;
    /**
     * Rows shown by the adapter: each non-empty group gives one header row (empty name, no plugin
     * id) followed by its device rows.
     */
    private ArrayList<PlugsData> mData;

    /**
     * Devices this fragment registered itself on as a callback; onDestroyView unregisters each of
     * them.
     */
    private ArrayList<Device> mPluginDevices;
    /**
     * Set in onDestroyView so that a device lookup finishing later registers no callbacks and
     * touches no views.
     */
    private boolean mViewDestroyed;

    private Unbinder unbinder;

    public SecurityPlugsListFragment() {
    }

    public static SecurityPlugsListFragment newInstance() {
        return new SecurityPlugsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.security_plugs_list_layout, container, false);
        showBlueTimeOutLoadinFramgment();
        // Reset because the same instance may get a new view after an earlier onDestroyView set
        // the flag.
        mViewDestroyed = false;
        // Binding has to come before initData, which writes to the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        findPanel();
        initData();
        // Unregistered in onDestroyView, so the event handlers only run while the views exist.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        listviewEmpty.setLocalText(getResources().getString(R.string.listview_empty));
        commonBarTitle.setLocalText(getResources().getString(R.string.device_managent_security_accessories));
        // The swipe delete menu is only installed when RF plugin rows are clickable; otherwise
        // rows cannot be swiped to delete.
        if (SettingInfoHelper.getInstance().isRFPluginItemClickable()) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    int type = menu.getViewType();
                    // Only rows whose adapter view type is 1 get a menu, and it holds a single
                    // item, so menu index 0 in the click listener below is the delete action.
                    if (type == 1) {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                        deleteItem.setBackground(R.color.colorDelete);
                        deleteItem.setWidth(DisplayUtil.dip2px(getActivity(), 90));
                        deleteItem.setTitleSize(13);
                        // -1 is the color int 0xFFFFFFFF, opaque white.
                        deleteItem.setTitleColor(-1);
                        deleteItem.setTitle(Local.s(getResources().getString(R.string.smart_plugs_list_delete)));
                        // delete
                        menu.addMenuItem(deleteItem);
                    }
                }
            };
            securityListview.setMenuCreator(creator);
            securityListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
            securityListview.setCloseInterpolator(new BounceInterpolator());
            securityListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                    switch (index) {
                        case 0:
                            toDeleteItem(position);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
        securityListview.setEmptyView(listviewEmpty);
    }


    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // With no panel device by the time the animation ends, the list is not built: the screen
        // reports an error and removes itself.
        if (mPanelDevice == null) {
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
            return;
        }
        createPlugsList();
    }

    /**
     * Asks for confirmation, then sends a delete command to the device behind the row; the outcome
     * arrives later in onPluginCmdCallback as a plugin_delete result.
     */
    private void toDeleteItem(final int position) {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        Device device = DinHome.getInstance().getDevice(mData.get(position).getPlugId());
                        if (device != null) {
                            DDLog.i(TAG, "Delete plugin.");
                            showTimeOutLoadinFramgmentWithErrorAlert();
                            // Records that this screen started the delete and which row it was, so
                            // the plugin_delete success can remove that row.
                            selfOperate = true;
                            messageIndex = position;
                            device.submit(PanelParamsHelper.deletePlugin());
                        } else {
                            DDLog.e(TAG, "No plugin Device.");
                        }
                    }
                })
                .preBuilder()
                .show();
    }

    /**
     * Replaces mData and the adapter with empty ones, starts the inherited timeout countdown, and
     * fills the rows once the background lookup returns.
     */
    private void createPlugsList() {

        mData = new ArrayList<>();
        plugsItem = new SecurityPlugsItem(getActivity(), mData);
        securityListview.setAdapter(plugsItem);
        mPluginDevices = new ArrayList<>();
        startTimeoutCountDown();
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                List<Device> devices = DinHome.getInstance().getDeviceByType("SecurityAccessory");
                // The lock pairs with onDestroyView: either the callbacks are registered before
                // destruction and then unregistered there, or the destroyed flag is seen and none
                // are registered.
                synchronized (SecurityPlugsListFragment.this) {
                    if (!mViewDestroyed && devices != null && devices.size() > 0) {
                        for (Device device : devices) {
                            device.registerDeviceCallBack(SecurityPlugsListFragment.this);
                        }
                        mPluginDevices.addAll(devices);
                    }
                }
                return mPluginDevices;
            }
        }).thenUI(result -> {
            // The view may have been destroyed while the lookup ran; building rows then would
            // touch unbound views.
            if (mViewDestroyed) {
                return;
            }
            DDLog.i(TAG, "createPlugsList-getdata");
            // LinkedHashMap keeps insertion order, so groups appear in this fixed order whatever
            // order the devices come in.
            LinkedHashMap<String, ArrayList<PlugsData>> dataMap = new LinkedHashMap<>();

            dataMap.put(OLD_PIR_SENSOR_09, new ArrayList<>());
            dataMap.put(OLD_DOOR_WINDOW_SENSOR_0B, new ArrayList<>());
            dataMap.put(OLD_VIBRATION_SENSOR_06, new ArrayList<>());
            dataMap.put(OLD_LIQUID_SENSOR_0E, new ArrayList<>());
            dataMap.put(OLD_PANIC_BUTTON_07, new ArrayList<>());
            dataMap.put(OLD_SMOKE_SENSOR_05, new ArrayList<>());
            dataMap.put(WIRED_BRIDGE, new ArrayList<>());

            if (mPanelDevice != null && mPluginDevices.size() > 0) {
                for (Device device : mPluginDevices) {
                    String pluginName = DeviceHelper.getString(device, "NAME", "");
                    String subcategory = DeviceHelper.getString(device, "SUBCATEGORY", "");
                    if (TextUtils.isEmpty(pluginName)) {
                        pluginName = CommonDataUtil.getInstance().getDefaultRFDeviceName(device);
                    }
                    PlugsData plug = new PlugsData();
                    // The row's name holds the subcategory and its description the display name;
                    // only header rows get an empty name.
                    plug.setName(subcategory)
                            .setDecodeid(DeviceHelper.getString(device, "DECODE_ID", ""))
                            .setDescription(pluginName)
                            .setPlugId(device.getId());
                    // Only devices with ASK_DATA get capability flags and ask data; rows without
                    // it take the decode id or plain rename route in toChangePlugName.
                    if (DeviceHelper.getJsonObject(device, "ASK_DATA") != null) {
                        plug.setHasSignalLevel(DeviceHelper.getBoolean(device, "HAVE_SIGNAL_LEVEL", false))
                                .setCanTamper(DeviceHelper.getBoolean(device, "CAN_TAMPER", false))
                                .setCanCharging(DeviceHelper.getBoolean(device, "CAN_CHARGING", false))
                                .setHasBatteryLevel(DeviceHelper.getBoolean(device, "HAVE_BATTERY_LEVEL", false))
                                .setHasWebsocketLoading(DeviceHelper.getBoolean(device, "HAVE_WEB_SOCKET_LOADING", false))
                                .setAskData(DeviceHelper.getJsonObject(device, "ASK_DATA"));
                    }
                    ArrayList<PlugsData> plugsData = dataMap.get(subcategory);
                    if (plugsData != null) {
                        plugsData.add(plug);
                    }

                }
            }
            // Example: two devices in subcategory 0B and one in 07 give five rows: header 0B, its
            // two devices, header 07, its one device.
            for (String key : dataMap.keySet()) {
                if (dataMap.get(key).size() > 0) {
                    // The header label comes from the subcategory of the group's first row.
                    String name = DisplayUtil.getNameBySubCategoryID(dataMap.get(key).get(0).getName());
                    PlugsData plugsData = new PlugsData();
                    plugsData.setName("").setDescription(name);
                    mData.add(plugsData);
                    mData.addAll(dataMap.get(key));
                }
            }


            if (mData.size() <= 0) {
                listviewEmpty.setVisibility(View.VISIBLE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
            }

            plugsItem.setData(mData);
            plugsItem.notifyDataSetChanged();
            closeLoadingFragment();
        });


    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        synchronized (this) {
            mViewDestroyed = true;
            if (mPluginDevices != null && mPluginDevices.size() > 0) {
                for (Device device : mPluginDevices) {
                    device.unregisterDeviceCallBack(this);
                }
            }
        }
        DinHome.getInstance().releaseDeviceByType("SecurityAccessory");
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlugsNameChangeEvent event) {
        // Rename results land on messageIndex, the row tapped last.
        plugsItem.changeName(messageIndex, event.getName());
    }

    @OnItemClick(R.id.security_listview)
    public void toChangePlugName(final int index) {
        if (!SettingInfoHelper.getInstance().isRFPluginItemClickable()) {
            DDLog.e(TAG, "当前权限下Item不能被点击哦$_$");
            return;
        }
        messageIndex = index;

        // Header rows have an empty name, so taps on them do nothing.
        if (!TextUtils.isEmpty(mData.get(index).getName())) {

            if (mData.get(index).getAskData() != null) {
                messageIndex = index;
                boolean isLowPower = false;
                boolean isOffline = false;
                Builder builder = new Builder();
                // Offline when ask data has keeplive false and stype is not "1C", or the status
                // load failed; otherwise low power when power is false. Example: keeplive false,
                // stype "1C", power false gives online but low power.
                if ((DDJSONUtil.has(mData.get(index).getAskData(), "keeplive") && !DDJSONUtil.getBoolean(mData.get(index).getAskData(), "keeplive") && !DDJSONUtil.getString(mData.get(index).getAskData(), "stype").equals("1C"))
                        || mData.get(index).isLoadStatusError()) {
                    isOffline = true;
                } else if (DDJSONUtil.has(mData.get(index).getAskData(), "power") && !DDJSONUtil.getBoolean(mData.get(index).getAskData(), "power")) {
                    isLowPower = true;
                }

                // When the device reports a battery level, that level decides low power instead of
                // the power flag; offline is unaffected.
                if (mData.get(index).isHasBatteryLevel()) {
                    isLowPower = mData.get(index).isBatteryLevelLowBattery();
                }

                builder.setId(DDJSONUtil.getString(mData.get(index).getAskData(), "id")).setAdd(false).setOffical(true).setOffline(isOffline)
                        .setLowPower(isLowPower).setMessageIndex(messageIndex)
                        .setShowDelete(true).setName(mData.get(index).getDescription())
                        .setShowwave(false).setData(mData.get(index).getAskData());

                ModifyDoorSensorAndPirPlugsFragment modifyASKPlugsFragment = ModifyDoorSensorAndPirPlugsFragment.newInstance(builder);
                modifyASKPlugsFragment.setCallBack(this);
                getDelegateActivity().addCommonFragment(modifyASKPlugsFragment);
            } else if (!TextUtils.isEmpty(mData.get(index).getDecodeid())) {
                // The hex decode id is converted by DDSecretUtil and passed on as the old plugin
                // id.
                String oldPluginId = DDSecretUtil.hexStrToStr64(mData.get(index).getDecodeid());
                NavigatorUtil.getInstance().toModifyPlugsNameFragment(mData.get(index).getDescription(), mData.get(index).getPlugId(), oldPluginId, false, true);
            } else {
                NavigatorUtil.getInstance().toModifyPlugsNameFragment(mData.get(index).getDescription(), mData.get(index).getPlugId(), false, true);
            }

        }
    }

    @Override
    public void onChangeName(int index, String name) {
        // Applies the name to messageIndex, the row opened from toChangePlugName.
        plugsItem.changeName(messageIndex, name);
    }

    @Override
    public void onBlockModeChange(String pluginID, int mode) {
        DDLog.i(TAG, "onBlockModeChange:" + mode);
        // Stores the mode under "block" in the first row with this plugin id; a JSONException lets
        // the loop go on to later rows.
        for (int i = 0; i < mData.size(); i++) {
            if (pluginID.equals(mData.get(i).getPlugId())) {
                JSONObject askData = mData.get(i).getAskData();
                try {
                    askData.put("block", mode);
                    mData.get(i).setAskData(askData);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onDelete(String id) {
        Log.e(TAG, "onDeletePlug: " + id);
        if (mData != null && mData.size() > 0) {
            // Searches by plugin id, skipping header rows with empty ids; the first match is
            // removed and no match leaves the list unchanged.
            int index = -1;
            for (int i = 0; i < mData.size(); i++) {
                Log.w(TAG, "onDelete: " + mData.get(i).getPlugId());
                if (!TextUtils.isEmpty(mData.get(i).getPlugId()) && mData.get(i).getPlugId().equals(id)) {
                    index = i;
                    break;
                }
            }

            Log.e(TAG, "onDeletePlug: " + index);
            if (index < 0 || index >= mData.size())
                return;

            mData.remove(index);
            plugsItem.setData(mData);
            plugsItem.notifyDataSetChanged();
            // Header rows can remain after the last device row goes, so emptiness is judged by
            // hasPlugin rather than by the size of mData.
            if (!hasPlugin()) {
                listviewEmpty.setVisibility(View.VISIBLE);
                securityListview.setVisibility(View.GONE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
                securityListview.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * True when any row carries a plugin id, that is when there is at least one device row; a list
     * of only headers counts as empty.
     */
    private boolean hasPlugin() {
        if (mData == null || mData.size() == 0)
            return false;
        boolean hasPlugin = false;
        for (PlugsData mDatum : mData) {
            if (!TextUtils.isEmpty(mDatum.getPlugId())) {
                hasPlugin = true;
                break;
            }
        }
        return hasPlugin;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPluginDeleteEvent(PluginDeleteEvent pluginDeleteEvent) {
        // Exceptions from onDelete are caught and printed so they do not propagate into the
        // EventBus delivery.
        try {
            onDelete(pluginDeleteEvent.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartButtonActionChangeEvent event) {
        // Writes the new music and volume into the "0" object of the target row's ask data,
        // refreshes, and stops at the first matching row.
        for (PlugsData data : mData) {
            if (!event.getSmartButtonData().getTargetId().equals(data.getPlugId())) {
                continue;
            }
            JSONObject configData = DDJSONUtil.getJSONObject(data.getAskData(), "0");
            try {
                configData.put("music", event.getNewAction().getActionData().getMusicIndex());
                configData.put("volume", event.getNewAction().getActionData().getVolumeIndex());
                plugsItem.setData(mData);
                plugsItem.notifyDataSetChanged();
                break;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rows are edited in place in mData, so re-setting the list and notifying redraws the new
     * status.
     */
    @Override
    protected void onPluginStatusUpdate() {
        plugsItem.setData(mData);
        plugsItem.notifyDataSetChanged();
    }

    /**
     * Returns the live row list, header rows included.
     */
    @Override
    protected ArrayList<PlugsData> getCurrentPluginList() {
        return mData;
    }

    @Override
    public void onCmdCallBack(String deviceId, final String cmd, final Map map) {
        // Only callbacks with resultType 1 and a non-empty device id and command go on; the
        // panel's id routes to onPanelCmdCallback and any other id is handled as a plugin.
        int resultType = DeviceHelper.getInt(map, "resultType", -1);
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || 1 != resultType) return;
        if (mPanelDevice != null && deviceId.equals(mPanelDevice.getId())) {
            onPanelCmdCallback(deviceId, cmd, map);
        } else {
            onPluginCmdCallback(deviceId, cmd, map);
        }
    }

    /**
     * Only a status of 1 with command plugin_state_change is used; its result string goes to
     * updatePluginBattery.
     */
    private void onPanelCmdCallback(String deviceId, String cmd, Map map) {
        int status = DeviceHelper.getInt(map, "status", 0);
        if (1 != status) return;
        String result = DeviceHelper.getString(map, "result", null);
        if ("plugin_state_change".equals(cmd)) {
            updatePluginBattery(result);
        }
    }


    private void onPluginCmdCallback(String deviceId, final String cmd, Map map) {
        DDLog.i(TAG, "onPluginCmdCallback");
        // A status of 1 marks success; any other value ends handling after the check below.
        int status = DeviceHelper.getInt(map, "status", 0);
        if (1 != status) {
            // A failed status for a plugin_delete command closes the delete loading view while a
            // delete from this screen is pending.
            if (selfOperate && "plugin_delete".equals(cmd)) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
                selfOperate = false;
            }
            return;
        }
        String result = DeviceHelper.getString(map, "result", null);
        // A successful delete started here removes messageIndex, the row confirmed in
        // toDeleteItem.
        if (selfOperate && "plugin_delete".equals(cmd)) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            plugsItem.remove(messageIndex);
            selfOperate = false;
            plugsItem.notifyDataSetChanged();

        } else if ("plugin_online_change".equals(cmd)) {

            try {
                // A malformed result throws JSONException, which is printed; the adapter is
                // refreshed either way.
                JSONObject jsonObject = new JSONObject(result);
                String operateCmd = DDJSONUtil.getString(jsonObject, "operationCMD");
                String sendid = DDJSONUtil.getString(jsonObject, "sendid");

                // Rows are matched by the sendid in their ask data; keeplive becomes false only
                // for PLUGIN_OFFLINE and true for any other operation.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getAskData() != null &&
                            DDJSONUtil.getString(mData.get(i).getAskData(), "sendid").equals(sendid)) {
                        mData.get(i).getAskData().put("keeplive", !"PLUGIN_OFFLINE".equals(operateCmd));
                        break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            plugsItem.notifyDataSetChanged();
        } else if ("plugin_power_change".equals(cmd)) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                String operateCmd = DDJSONUtil.getString(jsonObject, "operationCMD");
                String pluginid = DDJSONUtil.getString(jsonObject, "pluginid");

                // Rows are matched by plugin id; power becomes false only for EVENT_LOWERPOWER and
                // true for any other operation.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getAskData() != null &&
                            mData.get(i).getPlugId().equals(pluginid)) {
                        mData.get(i).getAskData().put("power", !"EVENT_LOWERPOWER".equals(operateCmd));
                        break;
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            plugsItem.notifyDataSetChanged();
            showSuccess();
        } else if ("plugin_configblock".equals(cmd)) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                String pluginid = DDJSONUtil.getString(jsonObject, "plugin_id");

                // Rows are matched by plugin id, and the result's block value is copied into the
                // first match's ask data.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getAskData() != null &&
                            mData.get(i).getPlugId().equals(pluginid)) {
                        mData.get(i).getAskData().put("block", DDJSONUtil.getInt(jsonObject, "block"));
                        break;
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            plugsItem.notifyDataSetChanged();
        }
    }

}
