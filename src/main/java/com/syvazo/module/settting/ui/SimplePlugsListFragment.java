/*
 * Shows one kind of panel plugin as a list, picked by the integer type argument (4, 11, 12, 5, 1
 * or 6), and sends each tap to the matching edit screen. When onFinishAnim runs, it picks a create
 * method. That method fetches the devices of one kind on a background executor and registers this
 * fragment for their callbacks. Back on the UI thread, it turns each device into a PlugsData row
 * in mData, the list the SimplePlugsItem adapter shows. Rows then change through device command
 * callbacks in onCmdCallBack, EventBus events, and callbacks from the edit screens it opens. A
 * swipe delete sets messageIndex and selfOperate before submitting the command, so the later
 * plugin_delete result removes the right row. onDestroyView undoes the setup: it unregisters from
 * EventBus and from each registered device under the same lock the loaders use, then releases the
 * devices fetched for the type.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.syvazo.model.SmartButtonActionDeleteEvent;
import com.syvazo.model.SmartButtonSceneData;
import com.syvazo.module.settting.adapter.SimplePlugsItem;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands itself through setCallBack to the door bell, scene and ASK edit screens it opens, so their
 * results come back into this list.
 */
public class SimplePlugsListFragment extends BaseTimeoutPluginFragment implements ModifyASKPlugsFragment.ICallBack {

    /**
     * ButterKnife.bind in onCreateView fills these view fields, and unbinder.unbind at the end of
     * onDestroyView clears them, so they may only be touched between those two calls.
     */
    @BindView(R.id.smart_plugs_list)
    SwipeMenuListView smartPlugsList;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.listview_empty)
    LocalTextView listviewEmpty;
    @BindView(R.id.smart_list_bottom_line)
    ImageView smartListBottomLine;
    @BindView(R.id.smart_list_bottom_text)
    LocalTextView smartListBottomText;
    @BindView(R.id.smart_list_bottom_left_icon)
    ImageView smartListBottomLeftIcon;
    @BindView(R.id.smart_list_bottom_goto)
    ImageView smartListBottomGoto;
    @BindView(R.id.smart_list_bottom_btn)
    RelativeLayout smartListBottomBtn;
    /**
     * Rows on screen. Each create method replaces it with a new list and builds plugsItem on that
     * same list, so any change to it needs notifyDataSetChanged to show. It stays null until
     * onFinishAnim reaches a create method.
     */
    private ArrayList<PlugsData> mData;
    /**
     * Adapter over mData, rebuilt by each create method. The event handlers and callbacks below
     * use it to rename, remove or refresh rows.
     */
    private SimplePlugsItem plugsItem;
    /**
     * Row targeted by the last tap (toChangePlugName) or the last confirmed swipe delete
     * (toDeleteItem). PlugsNameChangeEvent and the plugin_delete result both act on this row, so a
     * newer tap changes which row they hit.
     */
    private int messageIndex;
    private Unbinder unbinder;
    /**
     * True only while a delete submitted from this screen awaits its result. The plugin_delete
     * callback acts only when it is set, so delete results this screen did not start are ignored
     * there.
     */
    private boolean selfOperate;
    /**
     * Read only to decide whether rows may be tapped or swiped; the other methods read the type
     * from the arguments again.
     */
    private int mPluginType;
    /**
     * Devices this fragment registered itself on. onDestroyView walks this list to unregister, so
     * only devices added here get cleaned up.
     */
    private ArrayList<Device> mPluginDevices;
    /**
     * Set in onDestroyView so that a device lookup finishing later registers no callbacks and
     * touches no views.
     */
    private boolean mViewDestroyed;

    /**
     * stype value that, for type 1 lists, sends the ASK device to the scene screen with its
     * settled action instead of the plain ASK edit screen.
     */
    private static final String ASK_REMOTE_CONTROL_3A = "3A";


    /**
     * The type chooses the device kind. onFinishAnim and onDestroyView recognise 4, 11, 12, 5, 1
     * and 6 and only log anything else. The title goes straight to the bar text.
     */
    public static SimplePlugsListFragment newInstance(int type, String title) {
        SimplePlugsListFragment fragment = new SimplePlugsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        View smart_list_layout = inflater.inflate(R.layout.smart_list_layout, container, false);
        // Kept so onDestroyView can release the bindings after the rest of its cleanup has used
        // the views.
        unbinder = ButterKnife.bind(this, smart_list_layout);
        // The loading view stays up until a create method's UI step calls closeLoadingFragment, or
        // until onFinishAnim gives up because mPanelDevice is null.
        showBlueTimeOutLoadinFramgment();
        mPluginType = getArguments().getInt("type");
        // Reset on each new view, because an earlier onDestroyView on this same instance would
        // have left it true and blocked every later load.
        mViewDestroyed = false;
        // onFinishAnim treats a null mPanelDevice as a failed load and closes the screen.
        findPanel();
        initData();
        // Paired with unregister in onDestroyView; the @Subscribe handlers below run on the main
        // thread.
        EventBus.getDefault().register(this);


        return smart_list_layout;
    }


    /**
     * Sets the bar, empty and bottom button texts from arguments and resources, then turns on
     * swipe-to-delete only when rows are allowed to be edited.
     */
    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getArguments().getString("title"));
        listviewEmpty.setLocalText(getResources().getString(R.string.listview_empty));
        smartListBottomText.setLocalText(getResources().getString(R.string.setting_custom_btn));

        // Same check as toChangePlugName: the settings permission, or type 5, which is always
        // editable. When it fails, no menu creator is set and rows cannot be swiped open.
        if ((SettingInfoHelper.getInstance().isRFPluginItemClickable()) || (5 == mPluginType)) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    // The creator runs for each row, giving every row one red Delete item 90 dp
                    // wide.
                    SwipeMenuItem close = new SwipeMenuItem(getActivity());
                    close.setBackground(R.color.colorDelete);
                    close.setWidth(DisplayUtil.dip2px(getActivity(), 90.0F));
                    close.setTitleSize(13);
                    // -1 as an ARGB int is 0xFFFFFFFF, opaque white text.
                    close.setTitleColor(-1);
                    close.setTitle(Local.s(getResources().getString(R.string.smart_plugs_list_delete)));
                    menu.addMenuItem(close);
                }
            };

            // set creator
            smartPlugsList.setMenuCreator(creator);

            // set swipe direction
            smartPlugsList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

            smartPlugsList.setCloseInterpolator(new BounceInterpolator());
            // Menu item index 0 is the only item the creator adds, so every press on it starts the
            // delete confirmation for that row position.
            smartPlugsList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                    switch (index) {
                        case 0:
                            toDeleteItem(position);
                            break;
                    }
                    // Returning false lets SwipeMenuListView close the swiped row while the dialog
                    // shows.
                    return false;
                }
            });
        }
    }

    /**
     * Runs the load only once a panel device is known. Without one it closes the loading view,
     * shows an error and removes the fragment, so no create method runs and mData stays null.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if (mPanelDevice == null) {
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
            return;
        }
        // Each type maps to one create method, and onDestroyView releases the matching device
        // type, for example 4 with WirelessSiren and 12 with RollerShutter.
        int type = getArguments().getInt("type");
        if (type == 4) {
            createWirelessPlugsList();
        } else if (type == 11) {
            createDoorListPluginData();
        } else if (type == 12) {
            createRelayListPluginData();
        } else if (type == 5) {
            createSmartButtonPluginData();
        } else if (type == 1) {
            createRcPluginData();
        } else if (type == 6) {
            createKeypadPluginData();
        } else {
            DDLog.e(TAG, "unknow type!!!!!!! type: " + type);
        }
    }


    /**
     * Asks before deleting. On OK it looks up the row's device through DinHome by plugId and
     * submits the delete command to it. messageIndex and selfOperate change only on OK with a
     * device found, so a cancel or a failed lookup leaves them as they were.
     */
    private void toDeleteItem(final int index) {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        Device d = DinHome.getInstance().getDevice(mData.get(index).getPlugId());
                        if (d != null) {
                            // The row is removed later, in onPluginCmdCallback, using this saved
                            // position rather than the plugin id.
                            SimplePlugsListFragment.this.messageIndex = index;
                            DDLog.i(TAG, "Delete plugin.");
                            showTimeOutLoadinFramgmentWithErrorAlert();
                            // Set before submitting so the result callback, which may come back at
                            // any time after submit, already sees the delete as this screen's own.
                            selfOperate = true;
                            d.submit(PanelParamsHelper.deletePlugin());

                        } else {
                            DDLog.e(TAG, "No plugin Device.");
                        }
                    }
                }).preBuilder().show();


    }

    /**
     * 创建无线插头列表
     */
    private void createWirelessPlugsList() {
        // Fresh list and adapter each time, so a reload never shows rows left from an earlier one.
        mData = new ArrayList<PlugsData>();
        plugsItem = new SimplePlugsItem(getActivity(), mData);
        smartPlugsList.setAdapter(plugsItem);
        smartListBottomBtn.setVisibility(View.GONE);
        mPluginDevices = new ArrayList<>();
        // Started before the background lookup. The UI step below closes the loading view itself
        // once rows are built.
        startTimeoutCountDown();
        // The device lookup runs off the UI thread. thenUI runs the row building on the UI thread
        // after it.
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                List<Device> list = DinHome.getInstance().getDeviceByType("WirelessSiren");
                // Locked with onDestroyView so the two cannot interleave. Either these devices are
                // registered and added to mPluginDevices before onDestroyView unregisters that
                // list, or mViewDestroyed is already true and none are registered.
                synchronized (SimplePlugsListFragment.this) {
                    if (!mViewDestroyed && list != null && list.size() > 0) {
                        for (Device d : list) {
                            d.registerDeviceCallBack(SimplePlugsListFragment.this);
                        }
                        mPluginDevices.addAll(list);
                    }
                }
                // The returned value is not used; the UI step reads mPluginDevices directly.
                return mPluginDevices;
            }
        }).thenUI(result -> {
            // The view may have been destroyed while the lookup ran. Returning here keeps the code
            // from touching unbound views.
            if (mViewDestroyed) {
                return;
            }
            DDLog.i(TAG, "createWirelessPlugsList-getdata");
            // With no panel device, no rows are built, so the empty view shows even if devices
            // were found.
            if (mPanelDevice != null && mPluginDevices.size() > 0) {
                for (Device d : mPluginDevices) {
                    PlugsData plug = new PlugsData();
                    String pluginName = DeviceHelper.getString(d, "NAME", "");
                    // A blank NAME falls back to CommonDataUtil's default RF device name for that
                    // device.
                    if (TextUtils.isEmpty(pluginName)) {
                        pluginName = CommonDataUtil.getInstance().getDefaultRFDeviceName(d);
                    }
                    plug.setName(pluginName).setPlugId(d.getId())
                            .setDecodeid(DeviceHelper.getString(d, "DECODE_ID", ""))
                            .setSirenData(DeviceHelper.getString(d, "SIREN_DATA", ""));
                    // The status flags and ASK data are copied only for devices with ASK_DATA.
                    // Other rows keep PlugsData's defaults and a null ASK data, which sends a tap
                    // down the decode-id branch.
                    if (DeviceHelper.getJsonObject(d, "ASK_DATA") != null) {
                        plug.setTime(DeviceHelper.getLong(d, "time", 0L));
                        plug.setHasSignalLevel(DeviceHelper.getBoolean(d, "HAVE_SIGNAL_LEVEL", false));
                        plug.setCanTamper(DeviceHelper.getBoolean(d, "CAN_TAMPER", false));
                        plug.setCanCharging(DeviceHelper.getBoolean(d, "CAN_CHARGING", false));
                        plug.setHasBatteryLevel(DeviceHelper.getBoolean(d, "HAVE_BATTERY_LEVEL", false));
                        plug.setHasWebsocketLoading(DeviceHelper.getBoolean(d, "HAVE_WEB_SOCKET_LOADING", false));
                        plug.setCanReadyToArm(DeviceHelper.getBoolean(d, "CAN_READY_TO_ARM", false));
                        plug.setAskData(DeviceHelper.getJsonObject(d, "ASK_DATA"));
                    }
                    mData.add(plug);
                }
            }

            // Empty view and list are exclusive; this runs even when the loop added nothing.
            if (mData.size() <= 0) {
                listviewEmpty.setVisibility(View.VISIBLE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
            }

            plugsItem.notifyDataSetChanged();

            closeLoadingFragment();
        });
    }


    /**
     * Loads Doorbell devices the same way as the wireless list, keeping only name, id, decode id
     * and ASK data. The ASK data may be null, and the door bell screen then gets "{}".
     */
    private void createDoorListPluginData() {
        mData = new ArrayList<PlugsData>();
        plugsItem = new SimplePlugsItem(getActivity(), mData);
        smartPlugsList.setAdapter(plugsItem);
        smartListBottomBtn.setVisibility(View.GONE);
        mPluginDevices = new ArrayList<>();
        startTimeoutCountDown();
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                // Same registration rule as the other loaders: register only when the view still
                // exists, under the fragment lock.
                List<Device> list = DinHome.getInstance().getDeviceByType("Doorbell");
                synchronized (SimplePlugsListFragment.this) {
                    if (!mViewDestroyed && list != null && list.size() > 0) {
                        for (Device d : list) {
                            d.registerDeviceCallBack(SimplePlugsListFragment.this);
                        }
                        mPluginDevices.addAll(list);
                    }
                }
                return mPluginDevices;
            }
        }).thenUI(result -> {
            // Skips UI work when the view was destroyed during the lookup.
            if (mViewDestroyed) {
                return;
            }
            DDLog.i(TAG, "createDoorListPluginData-getdata");
            if (mPanelDevice != null && mPluginDevices.size() > 0) {
                for (Device d : mPluginDevices) {
                    PlugsData plug = new PlugsData();
                    String pluginName = DeviceHelper.getString(d, "NAME", "");
                    if (TextUtils.isEmpty(pluginName)) {
                        pluginName = CommonDataUtil.getInstance().getDefaultRFDeviceName(d);
                    }
                    plug.setName(pluginName).setPlugId(d.getId())
                            .setDecodeid(DeviceHelper.getString(d, "DECODE_ID", ""))
                            .setAskData(DeviceHelper.getJsonObject(d, "ASK_DATA"));
                    mData.add(plug);
                }
            }

            if (mData.size() <= 0) {
                listviewEmpty.setVisibility(View.VISIBLE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
            }

            plugsItem.notifyDataSetChanged();

            closeLoadingFragment();
        });
    }


    /**
     * Opens the edit screen for the tapped row, or only logs when rows are not editable. It
     * records the row in messageIndex first, so a later PlugsNameChangeEvent renames this row.
     */
    @OnItemClick(R.id.smart_plugs_list)
    public void toChangePlugName(int index) {
        if ((SettingInfoHelper.getInstance().isRFPluginItemClickable()) || (5 == mPluginType)) {//选项可点
            messageIndex = index;
            if (getArguments().getInt("type") == 11) {//doorbell专属界面
                // Type 11 always opens the door bell screen. The ASK data travels as a JSON
                // string, and a row without it sends "{}".
                ModifyDoorBellFragment frag = ModifyDoorBellFragment.newInstance(index,
                        mData.get(index).getName(), mData.get(index).getPlugId(),
                        false, mData.get(index).getAskData() != null
                                ? mData.get(index).getAskData().toString() : new JSONObject().toString());
                frag.setCallBack(this);
                getMainActivity().addCommonFragment(frag);
            } else if (getArguments().getInt("type") == 12) {//relay 专属界面
                // Type 12 opens the relay screen with the id and stype read from the ASK data plus
                // the row's send id. The callbacks below keep this list in step with what that
                // screen deletes or renames.
                PlugsData plugsData = mData.get(index);
                RelayControlFragment frag = RelayControlFragment.newInstance(index,
                        plugsData.getName(),
                        DDJSONUtil.getString(plugsData.getAskData(), "id"),
                        plugsData.getSendid(),
                        DDJSONUtil.getString(plugsData.getAskData(), "stype"));
                frag.setIRelayCallback(new RelayControlFragment.IRelayCallback() {
                    @Override
                    public void onDeleteRelay(int position) {
                        // Removes by the position handed to the relay screen, then updates the
                        // empty view to match the new size.
                        mData.remove(position);
                        plugsItem.notifyDataSetChanged();
                        if (mData.size() <= 0) {
                            listviewEmpty.setVisibility(View.VISIBLE);
                        } else {
                            listviewEmpty.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onChangeRelayName(int position, String name) {
                        onChangeName(position, name);
                    }
                });
                getMainActivity().addCommonFragment(frag);
            } else {
                //ASK设备按类型进入不同的修改界面
                if (mData.get(index).getAskData() != null) {
                    // For ASK devices the builder gathers what the edit screens need. The branches
                    // below differ only in how offline, low power and the siren options are worked
                    // out.
                    Builder builder = new Builder();
                    // stype 21 and 22 take the separate branch below. Every other stype has its
                    // state read from the ASK data.
                    if (!"21".equals(DDJSONUtil.getString(mData.get(index).getAskData(), "stype")) && !"22".equals(DDJSONUtil.getString(mData.get(index).getAskData(), "stype"))) {
                        boolean isOffline = false;
                        boolean isLowPower = false;
                        // && binds tighter than ||, so this reads (keeplive present and false and
                        // stype not 1C) or a failed status load. Example: keeplive false with
                        // stype 1C is not offline, unless isLoadStatusError is true.
                        if (DDJSONUtil.has(mData.get(index).getAskData(), "keeplive") && !DDJSONUtil.getBoolean(mData.get(index).getAskData(), "keeplive") && !DDJSONUtil.getString(mData.get(index).getAskData(), "stype").equals("1C") || mData.get(index).isLoadStatusError()) {
                            isOffline = true;
                        } else if (DDJSONUtil.has(mData.get(index).getAskData(), "power") && !DDJSONUtil.getBoolean(mData.get(index).getAskData(), "power")) {
                            isLowPower = true;
                        }

                        // A battery level reading overrides the power flag and applies even to an
                        // offline row.
                        if (mData.get(index).isHasBatteryLevel()) {//若支持电池电量，以电量等级为准
                            isLowPower = mData.get(index).isBatteryLevelLowBattery();
                        }

                        // Offline and low power go to the builder as worked out above. The siren
                        // options show only when advancesetting is non-empty, and the test option
                        // follows the test flag.
                        builder.setId(DDJSONUtil.getString(mData.get(index).getAskData(), "id")).setAdd(false)
                                .setOffical(true).setOffline(isOffline).setLowPower(isLowPower)
                                .setMessageIndex(messageIndex).setShowDelete(true).setName(mData.get(index).getName())
                                .setShowwave(false).setShowSiren(!TextUtils.isEmpty(DDJSONUtil.getString(mData.get(index).getAskData(), "advancesetting")))
                                .setShowSirenTest(DDJSONUtil.getBoolean(mData.get(index).getAskData(), "test"))
                                .setData(mData.get(index).getAskData());
                    } else {//stype为21或者22的设备单独处理
                        // stype 21 and 22 rows are never shown as offline or low power, and always
                        // show the siren options.
                        JSONObject aakdata = mData.get(index).getAskData();
                        // A device with no advancesetting has its separate siren fields folded
                        // into one advancesetting string before the builder reads the data.
                        if (TextUtils.isEmpty(DDJSONUtil.getString(mData.get(index).getAskData(), "advancesetting"))) {
                            //没有advancesetting时，用老设备的数据拼接
                            toGetSirentData(aakdata);
                        }

                        builder.setId(DDJSONUtil.getString(mData.get(index).getAskData(), "id")).setAdd(false)
                                .setOffical(true).setOffline(false).setLowPower(false)
                                .setMessageIndex(messageIndex).setShowDelete(true).setName(mData.get(index).getName())
                                .setShowwave(false).setShowSiren(true)
                                .setShowSirenTest(DDJSONUtil.getBoolean(mData.get(index).getAskData(), "test"))
                                .setData(mData.get(index).getAskData());
                    }
                    // Type 5 rows go to the scene screen. Type 1 rows with stype 3A go to it with
                    // their settled action. All other ASK rows go to the ASK plug edit screen.
                    if (getArguments().getInt("type") == 5) {//scene类型时
                        builder.setAskPlugin(true);
                        SmartButtonSceneFragment frag = SmartButtonSceneFragment.newInstance(builder, 5);
                        frag.setCallBack(this);
                        getMainActivity().addCommonFragment(frag);
                    } else if (getArguments().getInt("type") == 1 && ASK_REMOTE_CONTROL_3A.equals(DDJSONUtil.getString(mData.get(index).getAskData(), "stype"))) {//遥控类型
                        builder.setAskPlugin(true);
                        SmartButtonSceneFragment frag = SmartButtonSceneFragment.newInstance(builder, 1, mData.get(index).getSettledAction());
                        frag.setCallBack(this);
                        getMainActivity().addCommonFragment(frag);
                    } else {//其他类型进入ASK插头修改界面
                        if (mData.get(index).getAskData() != null) {
                            builder.setAskPlugin(true);
                        }
                        ModifyASKPlugsFragment fragment = ModifyASKPlugsFragment.newInstance(builder);
                        fragment.setCallBack(this);
                        getDelegateActivity().addCommonFragment(fragment);
                    }
                } else {  //没有ASK数据的设备
                    // Rows without ASK data open the rename screen. When a decode id exists, both
                    // a new and an old code are passed.
                    String decodeId = mData.get(index).getDecodeid();
                    if (!TextUtils.isEmpty(decodeId)) {
                        String newCode;
                        String oldCode;
                        // For a siren decode id, the converted decode id is the new code and the
                        // plugin id is the old one. Otherwise the two swap places.
                        if (CommonDataUtil.getInstance().checkIsSirenByDecodeId(decodeId)) { //吼叫
                            newCode = DDSecretUtil.hexStrToStr64(decodeId);
                            oldCode = mData.get(index).getPlugId();
                        } else {
                            newCode = mData.get(index).getPlugId();
                            oldCode = DDSecretUtil.hexStrToStr64(decodeId);
                        }
                        NavigatorUtil.getInstance().toModifyPlugsNameFragment(mData.get(index).getName(), newCode,
                                oldCode, false, mData.get(index).getSirenData(), true);
                    } else {
                        // With no decode id, only the plugin id identifies the device.
                        NavigatorUtil.getInstance().toModifyPlugsNameFragment(mData.get(index).getName(),
                                mData.get(index).getPlugId(), false, mData.get(index).getSirenData(), true);
                    }
                }


            }
        } else {//不可点
            DDLog.e(TAG, "当前权限下Item不能被点击哦$_$");
        }
    }

    @OnClick(R.id.common_bar_left_back)
    public void toClose() {
        // Closes this screen; the cleanup happens in onDestroyView.
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before the views are unbound, so no main-thread event handler reaches a
        // view after this.
        EventBus.getDefault().unregister(this);
        // Same lock as the loaders' registration step. Setting the flag and unregistering under it
        // means a lookup still running either registered earlier, and is undone here, or will see
        // the flag and skip.
        synchronized (this) {
            mViewDestroyed = true;
            if (mPluginDevices != null && mPluginDevices.size() > 0) {
                for (Device d : mPluginDevices) {
                    d.unregisterDeviceCallBack(this);
                }
            }
        }

        // Releases the same device type that the matching create method fetched from DinHome.
        int type = getArguments().getInt("type");
        //释放加载数据时获取的设备
        if (type == 4) {
            DinHome.getInstance().releaseDeviceByType("WirelessSiren");
        } else if (type == 11) {
            DinHome.getInstance().releaseDeviceByType("Doorbell");
        } else if (type == 12) {
            DinHome.getInstance().releaseDeviceByType("RollerShutter");
        } else if (type == 5) {//scene
            DinHome.getInstance().releaseDeviceByType("SmartButton");
        } else if (type == 1) {//remote control
            DinHome.getInstance().releaseDeviceByType("RemoteControl");
        } else if (type == 6) {
            DinHome.getInstance().releaseDeviceByType("KeyboardKeyTags");
        } else {
            DDLog.e(TAG, "unknow type!!!!!!! type: " + type);
        }

        // Last, because the steps above may still need bound fields.
        unbinder.unbind();
    }


    /**
     * Renames the row at messageIndex, the last tapped or confirmed-for-delete row, not a row
     * looked up from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PlugsNameChangeEvent ev) {
        plugsItem.changeName(messageIndex, ev.getName());

    }

    @OnClick(R.id.smart_list_bottom_btn)
    public void toCustomRemote() {
        // The bottom button leads to the custom remote list. Every loader that hides the button
        // does so here, so in practice it stays visible only for empty remote and keypad lists.
        getDelegateActivity().addCommonFragment(CustomRemoteListFragment.newInstance());
    }

    /**
     * Removes the first row whose non-empty plugin id equals pluginId. It does nothing when the
     * list is empty or has no match, for example a null id. The bottom button ends hidden either
     * way.
     */
    @Override
    public void onDeletePlug(String pluginId) {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (!TextUtils.isEmpty(mData.get(i).getPlugId()) && mData.get(i).getPlugId().equals(pluginId)) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index < mData.size()) {
            mData.remove(index);
            // Hands the adapter the same list again before refreshing.
            plugsItem.setData(mData);
            plugsItem.notifyDataSetChanged();
            // Rows with blank ids do not count, so a list holding only such rows still shows the
            // empty view.
            if (!hasPlugin()) {
                listviewEmpty.setVisibility(View.VISIBLE);
                smartListBottomBtn.setVisibility(View.GONE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
                smartListBottomBtn.setVisibility(View.GONE);
            }
        }
    }


    /**
     * True when at least one row has a non-empty plugin id. A null or empty mData gives false.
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
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPluginDeleteEvent(PluginDeleteEvent pluginDeleteEvent) {
        // Any exception from the removal is printed and swallowed, so one bad event cannot stop
        // the main-thread event delivery.
        try {
            onDeletePlug(pluginDeleteEvent.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChangeName(int index, String name) {
        // Renames by the given position in the adapter, without checking it against mData.
        plugsItem.changeName(index, name);
    }

    // 取老设备的siren数据，拼接成advancesetting（三个16进制字节，逗号分隔），并移除原有字段
    private void toGetSirentData(JSONObject aakdata) {
        // Each tone flag becomes one bit, 1 for true and 0 for false.
        int disarm_tone;
        if (DDJSONUtil.getBoolean(aakdata, "disarm_tone")) {
            disarm_tone = 1;
        } else {
            disarm_tone = 0;
        }
        int homearm_tone;
        if (DDJSONUtil.getBoolean(aakdata, "homearm_tone")) {
            homearm_tone = 1;
        } else {
            homearm_tone = 0;
        }
        int arm_tone;
        if (DDJSONUtil.getBoolean(aakdata, "arm_tone")) {
            arm_tone = 1;
        } else {
            arm_tone = 0;
        }
        int sos_time = DDJSONUtil.getInt(aakdata, "sos_time");
        int disarm_light = DDJSONUtil.getInt(aakdata, "disarm_light");
        int sos_light = DDJSONUtil.getInt(aakdata, "sos_light");
        int homearm_light = DDJSONUtil.getInt(aakdata, "homearm_light");
        int arm_light = DDJSONUtil.getInt(aakdata, "arm_light");

        int prompt_volume = DDJSONUtil.getInt(aakdata, "prompt_volume");
        int alarm_volume = DDJSONUtil.getInt(aakdata, "alarm_volume");

        // sos_time转为2进制，不够五位时前面补0
        String advancesetting_sos_time = Integer.toBinaryString(sos_time);
        if (advancesetting_sos_time.length() < 5) {
            int addZero = 5 - advancesetting_sos_time.length();
            for (int i = 0; i < addZero; i++) {
                advancesetting_sos_time = "0" + advancesetting_sos_time;
            }
        }

        // Three tone bits followed by five time bits. Example: disarm 1, homearm 0, arm 1,
        // sos_time 3 gives "10100011".
        String advancesetting10 = Integer.toBinaryString(disarm_tone) + Integer.toBinaryString(homearm_tone) + Integer.toBinaryString(arm_tone) + advancesetting_sos_time;
        // The bit string is read in base 2 and written in lowercase hex, so "10100011" becomes 163
        // and then "a3".
        String advancesetting10_hex = Integer.toHexString(Integer.valueOf(advancesetting10, 2));
        // Single hex digits get a leading zero, so 5 becomes "05" and each part stays at least two
        // characters.
        if (advancesetting10_hex.length() < 2) {
            advancesetting10_hex = "0" + advancesetting10_hex;
        }

        // The four light values, each passed through DDSecretUtil.intToByte, are joined in the
        // order disarm, sos, homearm, arm, then read as one base-2 number.
        String advancesetting11 = DDSecretUtil.intToByte(disarm_light) + DDSecretUtil.intToByte(sos_light) + DDSecretUtil.intToByte(homearm_light) + DDSecretUtil.intToByte(arm_light);
        String advancesetting11_hex = Integer.toHexString(Integer.valueOf(advancesetting11, 2));
        if (advancesetting11_hex.length() < 2) {
            advancesetting11_hex = "0" + advancesetting11_hex;
        }

        // The two volume parts fill the high bits, and "0000" fixes the low four bits at zero.
        String advancesetting12 = DDSecretUtil.intToByte(prompt_volume) + DDSecretUtil.intToByte(alarm_volume) + "0000";
        String advancesetting12_hex = Integer.toHexString(Integer.valueOf(advancesetting12, 2));
        if (advancesetting12_hex.length() < 2) {
            advancesetting12_hex = "0" + advancesetting12_hex;
        }
        // The three parts are joined with commas, for example "a3,xx,yy".
        String advancesetting = advancesetting10_hex + "," + advancesetting11_hex + "," + advancesetting12_hex;
        try {
            // Edits the passed object in place: it adds advancesetting and drops the ten source
            // keys, so only the combined form stays in it.
            aakdata.put("advancesetting", advancesetting);
            aakdata.remove("disarm_tone");
            aakdata.remove("homearm_tone");
            aakdata.remove("arm_tone");
            aakdata.remove("sos_time");
            aakdata.remove("disarm_light");
            aakdata.remove("sos_light");
            aakdata.remove("homearm_light");
            aakdata.remove("arm_light");
            aakdata.remove("prompt_volume");
            aakdata.remove("alarm_volume");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void createRelayListPluginData() {
        mData = new ArrayList<PlugsData>();
        plugsItem = new SimplePlugsItem(getActivity(), mData);
        smartPlugsList.setAdapter(plugsItem);
        smartListBottomBtn.setVisibility(View.GONE);
        mPluginDevices = new ArrayList<>();
        startTimeoutCountDown();
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                List<Device> shutters = DinHome.getInstance().getDeviceByType("RollerShutter");
                synchronized (SimplePlugsListFragment.this) {
                    if (!mViewDestroyed && shutters != null && shutters.size() > 0) {
                        for (Device d : shutters) {
                            d.registerDeviceCallBack(SimplePlugsListFragment.this);
                        }
                        mPluginDevices.addAll(shutters);
                    }
                }
                return mPluginDevices;
            }
        }).thenUI(result -> {
            if (mViewDestroyed) {
                return;
            }
            DDLog.i(TAG, "createRelayListPluginData-getdata");
            if (mPanelDevice != null && mPluginDevices.size() > 0) {
                for (Device d : mPluginDevices) {
                    PlugsData plug = new PlugsData();
                    String pluginName = DeviceHelper.getString(d, "NAME", "");
                    if (TextUtils.isEmpty(pluginName)) {
                        pluginName = CommonDataUtil.getInstance().getDefaultRFDeviceName(d);
                    }
                    plug.setName(pluginName).setPlugId(d.getId())
                            .setAskData(DeviceHelper.getJsonObject(d, "ASK_DATA"))
                            .setRelay(true)
                            .setSendid(DeviceHelper.getString(d, "SEND_ID", ""));
                    mData.add(plug);
                }
            }

            if (mData.size() <= 0) {
                listviewEmpty.setVisibility(View.VISIBLE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
            }

            plugsItem.notifyDataSetChanged();

            closeLoadingFragment();
        });
    }

    private void createSmartButtonPluginData() {
        DDLog.i(TAG, "createSmartButtonPluginData");
        mData = new ArrayList<PlugsData>();
        plugsItem = new SimplePlugsItem(getActivity(), mData);
        smartPlugsList.setAdapter(plugsItem);
        smartListBottomBtn.setVisibility(View.GONE);
        mPluginDevices = new ArrayList<>();
        startTimeoutCountDown();
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                List<Device> list = DinHome.getInstance().getDeviceByType("SmartButton");
                synchronized (SimplePlugsListFragment.this) {
                    if (!mViewDestroyed && list != null && list.size() > 0) {
                        for (Device d : list) {
                            d.registerDeviceCallBack(SimplePlugsListFragment.this);
                        }
                        mPluginDevices.addAll(list);
                    }
                }
                return mPluginDevices;
            }
        }).thenUI(devices -> {
            if (mViewDestroyed) {
                return;
            }
            DDLog.i(TAG, "plugin size: " + mPluginDevices.size());
            if (mPluginDevices != null && mPluginDevices.size() > 0) {
                for (Device p : mPluginDevices) {
                    // 获取插件名字
                    String pluginName = DeviceHelper.getString(p, "NAME", "");
                    // 名字为空时使用默认名字
                    if (TextUtils.isEmpty(pluginName)) {
                        pluginName = CommonDataUtil.getInstance().getDefaultRFDeviceName(p);
                    }
                    PlugsData plugData = new PlugsData();
                    plugData.setName(pluginName).setPlugId(p.getId())
                            .setHasSignalLevel(DeviceHelper.getBoolean(p, "HAVE_SIGNAL_LEVEL", false))
                            .setCanTamper(DeviceHelper.getBoolean(p, "CAN_TAMPER", false))
                            .setCanCharging(DeviceHelper.getBoolean(p, "CAN_CHARGING", false))
                            .setHasBatteryLevel(DeviceHelper.getBoolean(p, "HAVE_BATTERY_LEVEL", false))
                            .setHasWebsocketLoading(DeviceHelper.getBoolean(p, "HAVE_WEB_SOCKET_LOADING", false))
                            .setAskData(DeviceHelper.getJsonObject(p, "ASK_DATA"));
                    mData.add(plugData);
                }
            }
            if (mData.size() <= 0) {
                listviewEmpty.setVisibility(View.VISIBLE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
            }
            plugsItem.notifyDataSetChanged();
            closeLoadingFragment();
        });
    }

    /**
     * 插头状态改变的方法
     */
    @Override
    protected void onPluginStatusUpdate() {
        // Hands the adapter the current mData and redraws it, so changed PlugsData fields show up.
        plugsItem.setData(mData);
        plugsItem.notifyDataSetChanged();
    }

    /**
     * 获取当前插头List
     */
    @Override
    protected ArrayList<PlugsData> getCurrentPluginList() {
        // Returns the list itself, not a copy. It is null before a create method runs.
        return mData;
    }

    /**
     * Remote control loader. Unlike the wireless, door and relay loaders, it hides the bottom
     * button only when rows exist, so an empty remote list keeps the button.
     */
    private void createRcPluginData() {
        DDLog.i(TAG, "createRcPluginData");
        mData = new ArrayList<>();
        plugsItem = new SimplePlugsItem(getActivity(), mData);
        smartPlugsList.setAdapter(plugsItem);
        mPluginDevices = new ArrayList<>();
        startTimeoutCountDown();
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                List<Device> list = DinHome.getInstance().getDeviceByType("RemoteControl");
                synchronized (SimplePlugsListFragment.this) {
                    if (!mViewDestroyed && list != null && list.size() > 0) {
                        for (Device d : list) {
                            d.registerDeviceCallBack(SimplePlugsListFragment.this);
                        }
                        mPluginDevices.addAll(list);
                    }
                }
                return mPluginDevices;
            }
        }).thenUI(result -> {
            if (mViewDestroyed) {
                return;
            }
            DDLog.i(TAG, "createRcPluginData-getdata");
            // Rows need a panel device, as in the other loaders that check it.
            if (mPanelDevice != null && mPluginDevices.size() > 0) {
                for (Device d : mPluginDevices) {
                    PlugsData plug = new PlugsData();
                    String pluginName = DeviceHelper.getString(d, "NAME", "");
                    if (TextUtils.isEmpty(pluginName)) {
                        pluginName = CommonDataUtil.getInstance().getDefaultRFDeviceName(d);
                    }
                    plug.setName(pluginName).setPlugId(d.getId())
                            .setDecodeid(DeviceHelper.getString(d, "DECODE_ID", ""))
                            .setSirenData(DeviceHelper.getString(d, "SIREN_DATA", ""));
                    if (DeviceHelper.getJsonObject(d, "ASK_DATA") != null) {
                        plug.setTime(DeviceHelper.getLong(d, "time", 0L));
                        plug.setHasSignalLevel(DeviceHelper.getBoolean(d, "HAVE_SIGNAL_LEVEL", false));
                        plug.setCanTamper(DeviceHelper.getBoolean(d, "CAN_TAMPER", false));
                        plug.setCanCharging(DeviceHelper.getBoolean(d, "CAN_CHARGING", false));
                        plug.setHasBatteryLevel(DeviceHelper.getBoolean(d, "HAVE_BATTERY_LEVEL", false));
                        plug.setHasWebsocketLoading(DeviceHelper.getBoolean(d, "HAVE_WEB_SOCKET_LOADING", false));
                        plug.setCanReadyToArm(DeviceHelper.getBoolean(d, "CAN_READY_TO_ARM", false));
                        plug.setAskData(DeviceHelper.getJsonObject(d, "ASK_DATA"));
                        // 解析遥控器已设置的动作
                        SmartButtonSceneData smartButtonSceneData = SmartButtonUtil.parseSceneDataForRcFromJson(getContext(),
                                DDJSONUtil.getJSONObject(DeviceHelper.getJsonObject(d, "ASK_DATA"), "0"));
                        plug.setSettledAction(smartButtonSceneData);
                    }
                    mData.add(plug);
                }
            }

            if (mData.size() <= 0) {
                listviewEmpty.setVisibility(View.VISIBLE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
                smartListBottomBtn.setVisibility(View.GONE);
            }
            plugsItem.notifyDataSetChanged();
            closeLoadingFragment();
        });
    }

    /**
     * Keypad loader; it treats the bottom button like the remote loader, keeping it only when the
     * list is empty.
     */
    private void createKeypadPluginData() {
        DDLog.i(TAG, "createKeypadPluginData");
        mData = new ArrayList<>();
        plugsItem = new SimplePlugsItem(getActivity(), mData);
        smartPlugsList.setAdapter(plugsItem);
        mPluginDevices = new ArrayList<>();
        startTimeoutCountDown();
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                // Same locked register-or-skip rule as the other loaders.
                List<Device> list = DinHome.getInstance().getDeviceByType("KeyboardKeyTags");
                synchronized (SimplePlugsListFragment.this) {
                    if (!mViewDestroyed && list != null && list.size() > 0) {
                        for (Device d : list) {
                            d.registerDeviceCallBack(SimplePlugsListFragment.this);
                        }
                        mPluginDevices.addAll(list);
                    }
                }
                return mPluginDevices;
            }
        }).thenUI(result -> {
            // No UI work once the view is gone.
            if (mViewDestroyed) {
                return;
            }
            DDLog.i(TAG, "createKeypadPluginData-getdata");
            if (mPanelDevice != null && mPluginDevices.size() > 0) {
                for (Device d : mPluginDevices) {
                    PlugsData plug = new PlugsData();
                    String pluginName = DeviceHelper.getString(d, "NAME", "");
                    if (TextUtils.isEmpty(pluginName)) {
                        pluginName = CommonDataUtil.getInstance().getDefaultRFDeviceName(d);
                    }
                    plug.setName(pluginName).setPlugId(d.getId())
                            .setDecodeid(DeviceHelper.getString(d, "DECODE_ID", ""))
                            .setSirenData(DeviceHelper.getString(d, "SIREN_DATA", ""));
                    if (DeviceHelper.getJsonObject(d, "ASK_DATA") != null) {
                        plug.setTime(DeviceHelper.getLong(d, "time", 0L));
                        plug.setHasSignalLevel(DeviceHelper.getBoolean(d, "HAVE_SIGNAL_LEVEL", false));
                        plug.setCanTamper(DeviceHelper.getBoolean(d, "CAN_TAMPER", false));
                        plug.setCanCharging(DeviceHelper.getBoolean(d, "CAN_CHARGING", false));
                        plug.setHasBatteryLevel(DeviceHelper.getBoolean(d, "HAVE_BATTERY_LEVEL", false));
                        plug.setHasWebsocketLoading(DeviceHelper.getBoolean(d, "HAVE_WEB_SOCKET_LOADING", false));
                        plug.setCanReadyToArm(DeviceHelper.getBoolean(d, "CAN_READY_TO_ARM", false));
                        plug.setAskData(DeviceHelper.getJsonObject(d, "ASK_DATA"));
                    }
                    mData.add(plug);
                }
            }

            if (mData.size() <= 0) {
                listviewEmpty.setVisibility(View.VISIBLE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
                smartListBottomBtn.setVisibility(View.GONE);
            }
            plugsItem.notifyDataSetChanged();
            closeLoadingFragment();
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionChangedEvent(SmartButtonActionChangeEvent event) {
        DDLog.i(TAG, "onActionChangedEvent");
        if (mData == null || mData.size() <= 0 || event.getSmartButtonData() == null || TextUtils.isEmpty(event.getSmartButtonData().getTargetId()) || event.getNewAction() == null) {
            return;
        }
        String pluginId = event.getSmartButtonData().getTargetId();
        for (int i = 0; i < mData.size(); i++) {
            if (pluginId.equals(mData.get(i).getPlugId())) {
                mData.get(i).setSettledAction(event.getNewAction());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionDeletedEvent(SmartButtonActionDeleteEvent event) {
        DDLog.i(TAG, "onActionDeletedEvent");
        if (TextUtils.isEmpty(event.getPluginId())) {
            return;
        }
        String pluginId = event.getPluginId();
        for (int i = 0; i < mData.size(); i++) {
            if (pluginId.equals(mData.get(i).getPlugId())) {
                mData.get(i).setSettledAction(null);
            }
        }
    }

    /**
     * Only callbacks with resultType 1 and a non-empty device id and command go further. A missing
     * resultType reads as -1 and is dropped.
     */
    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map params) {
        int resultType = DeviceHelper.getInt(params, "resultType", -1);
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || 1 != resultType) {
            return;
        }
        // Messages from the panel device go one way; all other device ids are treated as plugin
        // messages.
        if (null != mPanelDevice && deviceId.equals(mPanelDevice.getId())) {
            onPanelCmdCallback(deviceId, cmd, params);
        } else {
            onPluginCmdCallback(deviceId, cmd, params);
        }
    }


    /**
     * Only successful panel messages (status 1) count. Of those, only plugin_state_change is used,
     * passing its result string, which may be null, on to updatePluginBattery.
     */
    private void onPanelCmdCallback(String deviceId, String cmd, Map params) {
        int status = DeviceHelper.getInt(params, "status", 0);
        if (1 != status) {
            return; // 响应不是正确返回值，不操作
        }
        String result = DeviceHelper.getString(params, "result", null);
        if ("plugin_state_change".equals(cmd)) {
            updatePluginBattery(result);
        }
    }

    /**
     * Handles plugin results. A failed status ends this screen's pending delete with an error; a
     * success either completes that delete or stores new siren settings.
     */
    private void onPluginCmdCallback(String deviceId, String cmd, Map params) {
        DDLog.i(TAG, "onPluginCmdCallback");
        int status = DeviceHelper.getInt(params, "status", 0);
        if (1 != status) {
            // A failed plugin_delete ends the loading view and shows an error only when this
            // screen started a delete.
            if (selfOperate && "plugin_delete".equals(cmd)) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
                selfOperate = false;
            }
            return;// 响应不是正确返回值，不操作
        }
        String result = DeviceHelper.getString(params, "result", null);
        // Removes the row saved in messageIndex through the adapter, then updates the empty view
        // and bottom button and clears selfOperate.
        if (selfOperate && "plugin_delete".equals(cmd)) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            plugsItem.remove(messageIndex);
            for (int i = 0; i < mData.size(); i++) {
                PlugsData plugsData = mData.get(i);
                if (plugsData.getPlugId().startsWith("!")) {
                    if (plugsData.getAskData() == null) {
                        continue;
                    }
                    String stype = DDJSONUtil.getString(plugsData.getAskData(), "stype");
                    if (ASK_REMOTE_CONTROL_3A.equals(stype)) {
                        break;
                    }
                }
            }
            // The bottom button ends hidden in both branches; only the empty view depends on size.
            if (mData.size() <= 0) {
                listviewEmpty.setVisibility(View.VISIBLE);
                smartListBottomBtn.setVisibility(View.GONE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
                smartListBottomBtn.setVisibility(View.GONE);
            }
            plugsItem.notifyDataSetChanged();
            selfOperate = false;
        } else if ("change_siren_setting".equals(cmd)) {
            DDLog.i(TAG, "CHANGE_SIREN_SETTING");
            try {
                JSONObject res = new JSONObject(result);
                String operationCMD = DDJSONUtil.getString(res, "operationCMD");
                // RF sirens match rows by plugin id. Only the first match is updated, and the
                // method returns there.
                if ("SET_WIRELESS_SIREN_ADVANCED_SETTING".equals(operationCMD)) { // RF吼叫
                    String pluginid = res.getString("pluginid");
                    for (int i = 0; i < mData.size(); i++) {
                        // A missing pluginid or setting key makes getString throw JSONException,
                        // which the catch below prints.
                        if (mData.get(i).getPlugId().equals(pluginid)) {
                            String sirendata = res.getString("plugin_item_wireless_siren_advanced_setting");
                            mData.get(i).setSirenData(sirendata);
                            return;
                        }
                    }
                } else { // ASK吼叫
                    // ASK sirens match rows by the sendid inside each row's ASK data. An empty
                    // sendid in the result stops here with a log.
                    String sendid = res.getString("sendid");
                    if (TextUtils.isEmpty(sendid)) {
                        DDLog.e(TAG, "null sendid");
                        return;
                    }
                    for (int i = 0; i < mData.size(); i++) {
                        String mSendid = DDJSONUtil.getString(mData.get(i).getAskData(), "sendid");
                        if (sendid.equals(mSendid)) {
                            String as = res.getString("advancesetting");
                            // Written into the row's ASK data object in place. Only the first
                            // matching row changes.
                            mData.get(i).getAskData().put("advancesetting", as);
                            return;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
