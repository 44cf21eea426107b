/*
 * Lists the panel's door and window sensor plugins in one swipeable list, grouped under a header
 * row for smart sensors and one for common sensors, and keeps the rows current as device results
 * and bus events arrive. onCreateView binds views, sets up swipe-to-delete and registers for bus
 * events; when onFinishAnim runs with a panel present, createPlugsList loads the devices off the
 * main thread, registers this fragment as their callback and builds mData on the UI thread. Device
 * results reach onCmdCallBack, which splits them between panel and plugin handlers that edit each
 * row's ASK_DATA JSON and redraw the adapter. messageIndex and selfOperate tie a delete or rename
 * started here to its later result.
 */
package com.syvazo.module.settting.ui;

import android.graphics.Color;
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
import com.syvazo.module.settting.adapter.DoorSensorItem;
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
import com.syvazo.util.SmartButtonUtil;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the editor's ICallBack so renames, block mode changes and deletes made in
 * ModifyDoorSensorAndPirPlugsFragment flow back into mData without reloading the list.
 */
public class DoorSensorListFragment extends BaseTimeoutPluginFragment implements ModifyDoorSensorAndPirPlugsFragment.ICallBack {
    /**
     * Each label serves three roles: the group key in createPlugsList, the localized header text,
     * and the name field of every row in that group; header rows get an empty name instead, which
     * is how item clicks skip them.
     */
    private static final String OLD_DOOR_SENSOR = "Common window/door sensor";
    private static final String NEW_DOOR_SENSOR = "Smart window/door sensor";
    /**
     * Adapter over mData; a new one is built on every createPlugsList call.
     */
    private DoorSensorItem plugsItem;
    @BindView(R.id.security_listview)
    SwipeMenuListView securityListview;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.listview_empty)
    LocalTextView listviewEmpty;

    /**
     * Rows shown by the adapter: for each non-empty group, a header row followed by its sensors.
     * Header rows carry no plug id, so id lookups and hasPlugin pass over them.
     */
    private ArrayList<PlugsData> mData;
    /**
     * Set when the delete dialog's OK submits a delete; it makes a plugin_delete result remove the
     * row at messageIndex, and it is cleared once that result arrives, whether it succeeded or
     * failed.
     */
    private boolean selfOperate;
    /**
     * Row index of the last delete, edit or click; renames from the bus and from the editor
     * callback are applied to this row rather than to an index they carry.
     */
    private int messageIndex;
    /**
     * Devices this fragment is registered on as callback; also the lock that orders registration
     * in the loader against unregistration in onDestroyView.
     */
    private ArrayList<Device> mPluginDevices;
    /**
     * Set in onDestroyView so the background loader and its UI step stop touching a torn-down
     * view.
     */
    private boolean mViewDestroyed;
    private Unbinder unbinder;

    public static DoorSensorListFragment newInstance() {
        return new DoorSensorListFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.security_plugs_list_layout, container, false);
        // The loading overlay stays up until createPlugsList fills the list, or until onFinishAnim
        // finds no panel and closes it.
        showBlueTimeOutLoadinFramgment();
        // Reset here because the fragment instance can outlive one view and be given another.
        mViewDestroyed = false;
        unbinder = ButterKnife.bind(this, rootView);
        // onFinishAnim later checks mPanelDevice and leaves the screen when it is null.
        findPanel();
        initData();
        // Registered after the views are bound; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void initData() {
        super.initData();
        listviewEmpty.setLocalText(getResources().getString(R.string.listview_empty));
        commonBarTitle.setLocalText(getResources().getString(R.string.device_management_door_sensor));

        // Swipe-to-delete is wired only when the current permission lets RF plugin rows be
        // clicked; otherwise no delete menu is created.
        if (SettingInfoHelper.getInstance().isRFPluginItemClickable()) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    // Only rows the adapter reports as view type 1 get the 90dp delete button.
                    if (menu.getViewType() == 1) {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(
                                getActivity());
                        deleteItem.setBackground(R.color.colorDelete);
                        deleteItem.setWidth(DisplayUtil.dip2px(getActivity(), 90));
                        deleteItem.setTitleSize(13);
                        deleteItem.setTitleColor(Color.WHITE);
                        deleteItem.setTitle(Local.s(getResources().getString(R.string.smart_plugs_list_delete)));
                        menu.addMenuItem(deleteItem);
                    }
                }
            };
            securityListview.setMenuCreator(creator);

            securityListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

            securityListview.setCloseInterpolator(new BounceInterpolator());
            securityListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final int position, SwipeMenu swipeMenu, int index) {
                    // Each menu holds a single item, so index 0 is the delete button.
                    switch (index) {
                        case 0:
                            toDeleteItem(position);
                            break;
                        default:
                            break;
                    }
                    // Returning false lets the list close the menu after the click; the row itself
                    // is removed only when the delete result comes back.
                    return false;
                }
            });

        }

        // The list shows the empty view while the adapter is empty; createPlugsList and onDelete
        // also toggle it by hand.
        securityListview.setEmptyView(listviewEmpty);


    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // Without a panel there is nothing to list, so the loader is dismissed, an error is shown
        // and the fragment removes itself.
        if (mPanelDevice == null) {
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
            return;
        }
        createPlugsList();
    }

    private void toDeleteItem(final int position) {

        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // The row is read when OK is pressed, using the position captured when the
                        // menu was tapped.
                        Device device = DinHome.getInstance().getDevice(mData.get(position).getPlugId());
                        if (device != null) {

                            showTimeOutLoadinFramgmentWithErrorAlert();
                            // selfOperate and messageIndex must be set before submit so that the
                            // plugin_delete result handled in onPluginCmdCallback can find and
                            // remove this row.
                            selfOperate = true;
                            messageIndex = position;
                            device.submit(PanelParamsHelper.deletePlugin());
                        } else {
                            DDLog.e(TAG, "No device!!!");
                            showErrorToast();
                        }
                    }
                }).preBuilder().show();
    }

    /**
     * 创建plugList数据表
     */
    private void createPlugsList() {

        // Every call starts from a fresh list and adapter, so a repeated load never duplicates
        // rows.
        mData = new ArrayList<>();
        plugsItem = new DoorSensorItem(getActivity(), mData);
        securityListview.setAdapter(plugsItem);
        mPluginDevices = new ArrayList<>();
        startTimeoutCountDown();


        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {

                // Runs off the main thread through the SDK executor.
                List<Device> devices = DinHome.getInstance().getDeviceByType("DoorWindowSensor");
                if (devices != null && devices.size() > 0) {
                    // mViewDestroyed is checked under the same lock that onDestroyView takes, so
                    // either the devices are registered here and later unregistered there, or the
                    // view is already gone and none are registered.
                    synchronized (mPluginDevices) {
                        if (!mViewDestroyed) {
                            for (Device device : devices) {
                                device.registerDeviceCallBack(DoorSensorListFragment.this);
                            }
                            mPluginDevices.addAll(devices);
                        }
                    }
                }
                // The returned list is ignored; the UI step reads mPluginDevices directly.
                return mPluginDevices;
            }
        }).thenUI((ignored) -> {
            // The view may have been destroyed while loading; touching bound views then would
            // fail.
            if (mViewDestroyed) {
                return;
            }
            DDLog.i(TAG, "createPlugsList-getdata");
            // Insertion order fixes display order: smart sensors first, then common sensors.
            LinkedHashMap<String, ArrayList<PlugsData>> dataMap = new LinkedHashMap<>();

            ArrayList<PlugsData> oldDoorSensorList = new ArrayList<>();
            ArrayList<PlugsData> newDoorSensorList = new ArrayList<>();
            dataMap.put(NEW_DOOR_SENSOR, newDoorSensorList);
            dataMap.put(OLD_DOOR_SENSOR, oldDoorSensorList);
            if (mPanelDevice != null && mPluginDevices.size() > 0) {
                for (Device device : mPluginDevices) {
                    // IS_SMART_DOOR_SENSOR picks the group and decides which fields are copied; a
                    // missing flag counts as a common sensor.
                    boolean isSmartDoorSensor = DeviceHelper.getBoolean(device, "IS_SMART_DOOR_SENSOR", false);

                    PlugsData plug = new PlugsData();
                    String pluginName = DeviceHelper.getString(device, "NAME", "");
                    // A device with no name falls back to a generated default name.
                    if (TextUtils.isEmpty(pluginName)) {
                        pluginName = CommonDataUtil.getInstance().getDefaultRFDeviceName(device);
                    }
                    // Smart sensors copy each capability flag, defaulting to false, plus their
                    // ASK_DATA as is.
                    if (isSmartDoorSensor) {
                        plug
                                .setName(NEW_DOOR_SENSOR)
                                .setDescription(pluginName)
                                .setPlugId(device.getId())
                                .setHasSignalLevel(DeviceHelper.getBoolean(device, "HAVE_SIGNAL_LEVEL", false))
                                .setCanTamper(DeviceHelper.getBoolean(device, "CAN_TAMPER", false))
                                .setCanReadyToArm(DeviceHelper.getBoolean(device, "CAN_READY_TO_ARM", false))
                                .setCanCharging(DeviceHelper.getBoolean(device, "CAN_CHARGING", false))
                                .setHasBatteryLevel(DeviceHelper.getBoolean(device, "HAVE_BATTERY_LEVEL", false))
                                .setHasWebsocketLoading(DeviceHelper.getBoolean(device, "HAVE_WEB_SOCKET_LOADING", false))
                                .setAskData(DeviceHelper.getJsonObject(device, "ASK_DATA"));
                        newDoorSensorList.add(plug);
                    } else {


                        // Common sensors keep their DECODE_ID, which toChangePlugName uses to
                        // choose the rename path when no ASK_DATA is present.
                        plug
                                .setName(OLD_DOOR_SENSOR)
                                .setDecodeid(DeviceHelper.getString(device, "DECODE_ID", ""))
                                .setDescription(pluginName)
                                .setPlugId(device.getId());
                        // Only common sensors that have ASK_DATA get it copied, with ready-to-arm
                        // forced off; the others keep null ASK_DATA and are edited through the
                        // rename screen.
                        if (DeviceHelper.getJsonObject(device, "ASK_DATA") != null) {

                            plug
                                    .setTime(DeviceHelper.getLong(device, "time", 0))
                                    .setCanReadyToArm(false)
                                    .setAskData(DeviceHelper.getJsonObject(device, "ASK_DATA"));

                        }
                        oldDoorSensorList.add(plug);
                    }


                }
            }

            // Example: two smart sensors and no common ones give mData = [header "Smart
            // window/door sensor", sensor1, sensor2]; the empty common group adds no header.
            for (String key : dataMap.keySet()) {
                if (dataMap.get(key).size() > 0) {
                    PlugsData plugsData = new PlugsData();
                    plugsData
                            .setName("")
                            .setDescription(Local.s(key));
                    mData.add(plugsData);
                    mData.addAll(dataMap.get(key));
                }
            }

            // mData is empty only when neither group had a sensor, which includes the cases of no
            // panel or no devices found.
            if (mData.size() <= 0) {
                listviewEmpty.setVisibility(View.VISIBLE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
            }
            plugsItem.setData(mData);
            plugsItem.notifyDataSetChanged();
            // Closes the overlay shown in onCreateView.
            closeLoadingFragment();
        });
    }

    @OnClick(R.id.common_bar_close)
    public void toClose() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mViewDestroyed = true;
        // mPluginDevices is null when createPlugsList never ran, for instance when onFinishAnim
        // found no panel.
        if (mPluginDevices != null) {
            synchronized (mPluginDevices) {
                for (Device device : mPluginDevices) {
                    device.unregisterDeviceCallBack(this);
                }
            }
        }
        // Pairs with the getDeviceByType call in createPlugsList.
        DinHome.getInstance().releaseDeviceByType("DoorWindowSensor");
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlugsNameChangeEvent ev) {
        // The event carries only the new name, so it is applied to the row that the last click
        // recorded in messageIndex.
        plugsItem.changeName(messageIndex, ev.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartButtonActionChangeEvent ev) {
        for (PlugsData data : mData) {
            // Matches the row whose plug id equals the smart button's target; only the first match
            // is updated.
            if (ev.getSmartButtonData().getTargetId().equals(data.getPlugId())) {
                JSONObject configData = DDJSONUtil.getJSONObject(data.getAskData(), "0");
                try {
                    // The action config lives under key "0" of the row's ASK_DATA; it is created
                    // there when absent so that later edits of this row can see it.
                    if (null == configData) {
                        configData = new JSONObject();
                        data.getAskData().put("0", configData);
                    }
                    configData.put("music", ev.getNewAction().getActionData().getMusicIndex());
                    configData.put("volume", ev.getNewAction().getActionData().getVolumeIndex());
                    configData.put("name", ev.getNewAction().getTargetData().getTargetName());
                    configData.put("pluginid", ev.getNewAction().getTargetData().getTargetId());
                    configData.put("scenary", SmartButtonUtil.getSceneStringByType(ev.getNewAction().getSceneType()));
                    configData.put("sendid", ev.getNewAction().getTargetData().getSendid());
                    configData.put("stype", ev.getNewAction().getTargetData().getStype());
                    plugsItem.setData(mData);
                    plugsItem.notifyDataSetChanged();
                    // The break sits inside the try, so a JSONException keeps the loop running and
                    // a later row with the same id may be tried.
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnItemClick(R.id.security_listview)
    public void toChangePlugName(int index) {
        // Same permission gate as the swipe menu.
        if (!SettingInfoHelper.getInstance().isRFPluginItemClickable()) {
            DDLog.e(TAG, "当前权限下Item不能被点击哦$_$");
            return;
        }
        messageIndex = index;

        // Header rows have an empty name, so clicks on them do nothing.
        if (!TextUtils.isEmpty(mData.get(index).getName())) {
            // There are three edit paths: rows with ASK_DATA open the full sensor editor, rows
            // with only a decode id open the rename screen with the converted id, and all other
            // rows open the plain rename screen.
            if (mData.get(index).getAskData() != null) {
                this.messageIndex = index;
                Builder builder = new Builder();
                boolean isOffline = false;
                boolean isLowPower = false;
                // A row is offline when keeplive is present and false, except for stype "1C", or
                // when loading its status failed. Example: keeplive false, stype "1C" and power
                // false give not offline but low power.
                if ((DDJSONUtil.has(mData.get(index).getAskData(), "keeplive") && !DDJSONUtil.getBoolean(mData.get(index).getAskData(), "keeplive") && !DDJSONUtil.getString(mData.get(index).getAskData(), "stype").equals("1C")) || mData.get(index).isLoadStatusError()) {
                    isOffline = true;
                } else if (DDJSONUtil.has(mData.get(index).getAskData(), "power") && !DDJSONUtil.getBoolean(mData.get(index).getAskData(), "power")) {
                    isLowPower = true;
                }
                // Rows with a battery level reading use it instead of the power flag; this applies
                // to offline rows too.
                if (mData.get(index).isHasBatteryLevel()) {
                    isLowPower = mData.get(index).isBatteryLevelLowBattery();
                }

                builder
                        .setId(DDJSONUtil.getString(mData.get(index).getAskData(), "id"))
                        .setAdd(false)
                        .setOffical(true)
                        .setOffline(isOffline)
                        .setLowPower(isLowPower)
                        .setMessageIndex(messageIndex)
                        .setShowDelete(true)
                        .setName(mData.get(index).getDescription())
                        .setShowwave(false)
                        .setDecodeId(mData.get(index).getDecodeid())
                        .setData(mData.get(index).getAskData());
                ModifyDoorSensorAndPirPlugsFragment modifyASKPlugsFragment = ModifyDoorSensorAndPirPlugsFragment.newInstance(builder);
                // Registering this fragment as callback routes the editor's onChangeName,
                // onBlockModeChange and onDelete back here.
                modifyASKPlugsFragment.setCallBack(this);
                getDelegateActivity().addCommonFragment(modifyASKPlugsFragment);

            } else if (!TextUtils.isEmpty(mData.get(index).getDecodeid())) {
                // The decode id is converted before it is passed to the rename screen as the old
                // plugin id.
                String oldPluginId = DDSecretUtil.hexStrToStr64(mData.get(index).getDecodeid());
                NavigatorUtil.getInstance().toModifyPlugsNameFragment(mData.get(index).getDescription(), mData.get(index).getPlugId(), oldPluginId, false, true);
            } else {
                NavigatorUtil.getInstance().toModifyPlugsNameFragment(mData.get(index).getDescription(), mData.get(index).getPlugId(), false, true);
            }
        }
    }

    @Override
    public void onChangeName(int index, String name) {
        // Uses messageIndex, set by the click that opened the editor, rather than the index
        // argument.
        plugsItem.changeName(messageIndex, name);
    }

    @Override
    public void onBlockModeChange(String pluginID, int mode) {
        DDLog.i(TAG, "onBlockModeChange:" + mode);
        // Writes the block value into the first row with this plugin id.
        for (int i = 0; i < mData.size(); i++) {
            if (pluginID.equals(mData.get(i).getPlugId())) {
                JSONObject askData = mData.get(i).getAskData();
                try {
                    askData.put("block", mode);
                    mData.get(i).setAskData(askData);
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onDelete(String id) {
        Log.e(TAG, "onDeletePlug: " + id + "");

        if (mData != null && mData.size() > 0) {
            int index = -1;
            for (int i = 0; i < mData.size(); i++) {
                // Header rows have no plug id and are skipped.
                if (!TextUtils.isEmpty(mData.get(i).getPlugId()) && mData.get(i).getPlugId().equals(id)) {
                    index = i;
                    break;
                }
            }
            Log.e(TAG, "onDeletePlug: " + index + "");
            // When no row matches, index stays at -1 and nothing changes.
            if (index >= 0 && index < mData.size()) {
                mData.remove(index);
                plugsItem.setData(mData);
                plugsItem.notifyDataSetChanged();
                // hasPlugin ignores headers, so removing the last sensor shows the empty view even
                // though header rows remain. Example: [header, s1] minus s1 leaves [header], and
                // the list is hidden.
                if (!hasPlugin()) {
                    listviewEmpty.setVisibility(View.VISIBLE);
                    securityListview.setVisibility(View.GONE);
                } else {
                    listviewEmpty.setVisibility(View.GONE);
                    securityListview.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * True when at least one row carries a plug id, which only sensor rows have.
     */
    private boolean hasPlugin() {
        if (mData == null || mData.size() == 0) {
            return false;
        } else {
            for (PlugsData mDatum : mData) {
                if (!TextUtils.isEmpty(mDatum.getPlugId())) {
                    return true;
                }
            }
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPluginDeleteEvent(PluginDeleteEvent pluginDeleteEvent) {
        // Deletes reported over the bus take the same path as editor deletes; any failure is
        // printed and swallowed.
        try {
            onDelete(pluginDeleteEvent.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPluginStatusUpdate() {
        // Hook the base class uses after it changes plugin status; mData is redrawn as it stands.
        plugsItem.setData(mData);
        plugsItem.notifyDataSetChanged();
    }

    @Override
    protected ArrayList<PlugsData> getCurrentPluginList() {
        // Hands the base class the live list, so its status changes land in the rows shown.
        return mData;
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        // A missing resultType reads as -1 and, like an empty id or command, the result is
        // dropped.
        int resultType = DeviceHelper.getInt(map, "resultType", -1);
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || 1 != resultType) {
            return;
        }
        // Results from the panel device go to the panel handler; everything else is treated as a
        // plugin result.
        if (mPanelDevice != null && deviceId.equals(mPanelDevice.getId())) {
            onPanelCmdCallback(deviceId, cmd, map);
        } else {
            onPluginCmdCallback(deviceId, cmd, map);
        }
    }

    private void onPanelCmdCallback(String deviceId, String cmd, Map map) {
        int status = DeviceHelper.getInt(map, "status", 0);
        // Panel results whose status is not 1 are ignored.
        if (1 != status) {
            return;
        }
        String result = DeviceHelper.getString(map, "result", null);

        if ("plugin_state_change".equals(cmd)) {
            updatePluginBattery(result);
        } else if("TASK_DS_STATUS".equals(cmd)){
            updatePluginState(cmd, result);
        }

    }

    private void onPluginCmdCallback(String deviceId, String cmd, Map map) {
        DDLog.i(TAG, "onPluginCmdCallback");
        int status = DeviceHelper.getInt(map, "status", 0);
        // A failed plugin_delete is reported only when this screen started it. Failures of other
        // commands are dropped silently.
        if (1 != status) {
            if (selfOperate && "plugin_delete".equals(cmd)) {
                // 自己操作，接收到status:false提示失败，其他情况不处理
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
                selfOperate = false;
            }
            return;
        }
        String result = DeviceHelper.getString(map, "result", null);
        // A successful delete started here removes the row recorded in messageIndex through the
        // adapter; the device id of the result is not compared.
        if (selfOperate && "plugin_delete".equals(cmd)) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            plugsItem.remove(messageIndex);
            selfOperate = false;
            return;
        }
        // plugin_online_change matches rows by the sendid in their ASK_DATA, not by plug id.
        if ("plugin_online_change".equals(cmd)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String operateCmd = DDJSONUtil.getString(jsonObject, "operationCMD");
                String sendid = DDJSONUtil.getString(jsonObject, "sendid");
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getAskData() != null && DDJSONUtil.getString(mData.get(i).getAskData(), "sendid").equals(sendid)) {
                        // keeplive becomes false only for PLUGIN_OFFLINE; toChangePlugName reads
                        // it to mark the row offline.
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

                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getAskData() != null && mData.get(i).getPlugId().equals(pluginid)) {
                        // power becomes false only for EVENT_LOWERPOWER, which toChangePlugName
                        // turns into a low-power flag unless the row has a battery level.
                        mData.get(i).getAskData().put("power", !"EVENT_LOWERPOWER".equals(operateCmd));
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            plugsItem.notifyDataSetChanged();
            // Of the plugin results, only power changes show a success indicator.
            showSuccess();

        } else if ("plugin_configblock".equals(cmd)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Matches rows by the result's plugin_id and overwrites the same block key that
                // onBlockModeChange sets.
                String pluginid = DDJSONUtil.getString(jsonObject, "plugin_id");

                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getAskData() != null && mData.get(i).getPlugId().equals(pluginid)) {
                        mData.get(i).getAskData().put("block", DDJSONUtil.getInt(jsonObject, "block"));
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            plugsItem.notifyDataSetChanged();
        } else if ("set_door_window_push_status".equals(cmd)) {
            String plugin_id = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                plugin_id = DDJSONUtil.getString(jsonObject, "plugin_id");
                boolean push_status = DDJSONUtil.getBoolean(jsonObject, "push_status");
                // An empty plugin_id skips the loop; any parse failure is logged.
                if (!TextUtils.isEmpty(plugin_id)) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getAskData() != null && plugin_id.equals(mData.get(i).getPlugId())) {
                            mData.get(i).getAskData().put("push_status", push_status);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                DDLog.e(TAG, "Error on update push_status");
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads result either as an object carrying a plugins array or, when that fails, as a bare
     * array, then copies each entry's enable flag onto every row with that id.
     */
    private void updatePluginState(String cmd, String result) {
        DDLog.i(TAG, "updatePluginState, ev: " + result);
        try {
            JSONArray js;
            try {
                JSONObject jObj = new JSONObject(result);
                // Always true here, since the only caller passes TASK_DS_STATUS; a non-empty
                // message shows an auto-dismissing dialog whose postfix is the first plugin's id.
                if ("TASK_DS_STATUS".equals(cmd)) {
                    String message = DDJSONUtil.getString(jObj, "message");
                    String postfix = "";
                    try {
                        JSONArray plugins = DDJSONUtil.getJSONarray(jObj, "plugins");
                        if (plugins != null && plugins.length() > 0) {
                            postfix = DDJSONUtil.getString((JSONObject) plugins.get(0), "id");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(message)) {
                        AlertDialog.createBuilder(getDelegateActivity())
                                .setAutoDissmiss(true)
                                .setContentColor(getResources().getColor(R.color.common_dialog_content))
                                .setType(2)
                                .setPostfix(postfix)
                                .setBackgroundTint(-1)
                                .setOk(getResources().getString(R.string.ok))
                                .setContent(message)
                                .preBuilder().show();
                    }
                }

                js = DDJSONUtil.getJSONarray(jObj, "plugins");
            } catch (Exception e) {
                // Any failure reading the result as an object, including one while showing the
                // dialog, lands here and retries it as an array; if that throws as well, the outer
                // catch logs it.
                js = new JSONArray(result);
            }
            if (js != null && js.length() > 0) {
                boolean hadUpdate = false;
                for (int i = 0; i < js.length(); i++) {
                    JSONObject itemJson = (JSONObject) js.get(i);
                    // Entries without an enable key are skipped.
                    if (DDJSONUtil.has(itemJson, "enable")) {
                        String itemId = DDJSONUtil.getString(itemJson, "id");
                        boolean enable = DDJSONUtil.getBoolean(itemJson, "enable");
                        if (!TextUtils.isEmpty(itemId) && mData != null && mData.size() > 0) {
                            for (int j = 0; j < mData.size(); j++) {
                                // No break, so every row with this id is updated.
                                if (itemId.equals(mData.get(j).getPlugId())) {
                                    mData.get(j).setEnable(enable);
                                    hadUpdate = true;
                                }
                            }
                        }
                    }
                }
                // The adapter is redrawn only when some row changed.
                if (hadUpdate) {
                    plugsItem.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            DDLog.e(TAG, "Error on updatePluginState");
            e.printStackTrace();
        }
    }

}
