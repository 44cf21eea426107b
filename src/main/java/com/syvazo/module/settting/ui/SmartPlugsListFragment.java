/*
 * Shows the home's smart plugs in a two-column grid and keeps the grid in step with device command
 * results. After the enter animation ends, createPlugsList loads the "SmartPlug" devices off the
 * UI thread. On the UI thread it then registers this fragment as their callback and turns each
 * device into a TuyaItemPlug row. Tapping a row stores its position in messageIndex and opens an
 * edit page; rename results come back through onChangeName or a PlugsNameChangeEvent and are
 * applied to that row. onCmdCallBack removes deleted plugs and updates switch state, and
 * onDestroyView undoes the EventBus and device registrations and releases the devices.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinsdk.DinSDKHelper;
import com.syvazo.dinsdk.ExecutorAction;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.model.PlugsNameChangeEvent;
import com.syvazo.model.TuyaItemPlug;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.LightPlugGridAdapter;
import com.syvazo.module_home.DinHome;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PanelItemDivider;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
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
 * Serves as the ModifyASKPlugsFragment callback for ask-plug edits and as the device callback for
 * every loaded plug.
 */
public class SmartPlugsListFragment extends BaseFragment implements ModifyASKPlugsFragment.ICallBack, IDeviceCallBack {

    public static SmartPlugsListFragment newInstance() {
        return new SmartPlugsListFragment();
    }

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar)
    RelativeLayout commonBar;
    @BindView(R.id.smart_plugs_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.listview_empty)
    LocalTextView listviewEmpty;
    @BindView(R.id.smart_plugin_finish)
    LocalTextView smartPluginFinish;
    /**
     * Rows shown by mAdapter. The adapter is built on this same list, so rows are added or removed
     * here and the adapter is then notified.
     */
    private ArrayList<TuyaItemPlus> mData;
    private LightPlugGridAdapter mAdapter;
    /**
     * Position of the last tapped row, used later to pick the row a rename applies to. It stays 0
     * until a row is tapped.
     */
    private int messageIndex;
    private Unbinder unbinder;

    /**
     * Devices loaded for this screen, kept so onDestroyView can unregister the callback from each
     * of them.
     */
    private ArrayList<Device> mPluginDevices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.smart_plugin_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData needs the bound views, so it must run after ButterKnife.bind; it also starts
        // the loading indicator that createPlugsList later closes.
        initData();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        showBlueTimeOutLoadinFramgment();
        commonBarTitle.setLocalText(getResources().getString(R.string.device_managent_smart_plug));
        listviewEmpty.setLocalText(getResources().getString(R.string.listview_empty));
        smartPluginFinish.setLocalText(getResources().getString(R.string.smart_plugin_edit_finish));
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The list is built only once the enter animation has finished, not in onCreateView.
        createPlugsList();
    }

    private void openModifyAskPlugsPage() {
        // Returns without effect unless a row was tapped at a valid position, e.g. messageIndex 3
        // with only 3 rows returns here.
        if (mData == null || messageIndex < 0 || messageIndex >= mData.size()) {
            return;
        }

        // The cast holds because createPlugsList adds only TuyaItemPlug rows.
        TuyaItemPlug mItem = (TuyaItemPlug) mData.get(messageIndex);

        // Opens the ask-plug editor for an existing plug: not adding, with delete shown and the
        // wave and siren options hidden. It passes the plug's ask data and its row index so
        // onChangeName can update the same row.
        Builder builder = new Builder();
        builder.setName(mItem.getName()).setId(mItem.getId()).setAdd(false).
                setShowDelete(true).setAskPlugin(true).setOffical(true).setMessageIndex(messageIndex).
                setShowwave(false).setShowSiren(false).setShowSirenTest(false).setData(mItem.getAskData());
        ModifyASKPlugsFragment fragment = ModifyASKPlugsFragment.newInstance(builder);
        fragment.setCallBack(this);
        getDelegateActivity().addCommonFragment(fragment);
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        mAdapter = new LightPlugGridAdapter(mData);
        // Two columns, with the divider adding 10 dp of transparent spacing between cells.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        PanelItemDivider panelItemDivider = new PanelItemDivider(getActivity(), getResources().getColor(R.color.transparent), DensityUtils.dp2px(getContext(), 10.0F));
        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.addItemDecoration(panelItemDivider);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DDLog.i(TAG, "setOnItemClickListener, position: " + position);
            TuyaItemPlug mItem = (TuyaItemPlug) mData.get(position);
            // Stored before any editor opens so that a later PlugsNameChangeEvent updates this
            // row.
            messageIndex = position;
            if (mItem.isAskPlug()) {
                openModifyAskPlugsPage();
            } else {
                // A plug with a decode id has it converted and passed on as the old plugin id; a
                // plug without one opens the same edit page without it.
                if (!TextUtils.isEmpty(mItem.getDecodeid())) {
                    String oldPluginId = DDSecretUtil.hexStrToStr64(mItem.getDecodeid());
                    ModifyPlugsFragment fragment = ModifyPlugsFragment.newInstance(mItem.getName(), mItem.getId(),
                            oldPluginId, false, true, true, false);
                    getDelegateActivity().addCommonFragment(fragment);
                } else {
                    ModifyPlugsFragment fragment = ModifyPlugsFragment.newInstance(mItem.getName(), mItem.getId(), false, true, true, false);
                    getDelegateActivity().addCommonFragment(fragment);
                }
            }
        });
    }

    private void createPlugsList() {
        initRecyclerView();

        mPluginDevices = new ArrayList<>();
        // runAction only collects the devices. Callbacks are registered, rows are built and views
        // are touched in thenUI.
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                // Returns the home's devices of type SmartPlug. A null or empty result leaves the
                // list empty, so the empty text is shown.
                List<Device> devices = DinHome.getInstance().getDeviceByType("SmartPlug");
                if (devices != null && devices.size() > 0) {
                    mPluginDevices.addAll(devices);
                }
                return devices;
            }
        }).thenUI(result -> {
            // The view may be gone by the time the load finishes, and building rows then would
            // touch unbound views.
            if (getView() == null) {
                return;
            }
            if (mPluginDevices != null && mPluginDevices.size() > 0) {
                for (Device device : mPluginDevices) {
                    // Registering here routes each plug's command results to onCmdCallBack.
                    device.registerDeviceCallBack(SmartPlugsListFragment.this);
                    boolean needOnlineState = DeviceHelper.getBoolean(device, "HAVE_ONLINE_STATE", false);
                    int switchState = DeviceHelper.getInt(device, "PLUGIN_SWITCH_STATE", 0);
                    String pluginName = DeviceHelper.getString(device, "NAME", "");
                    // A device with no stored name gets a default RF device name instead.
                    if (TextUtils.isEmpty(pluginName)) {
                        pluginName = CommonDataUtil.getInstance().getDefaultRFDeviceName(device);
                    }
                    TuyaItemPlug mTuyaItemPlug = new TuyaItemPlug(pluginName, device.getId());
                    mTuyaItemPlug.setDecodeid(DeviceHelper.getString(device, "DECODE_ID", ""));
                    mTuyaItemPlug.setAskPlug(DeviceHelper.getBoolean(device, "IS_ASK_SMART_PLUG", false));
                    mTuyaItemPlug.setNeedOnlineState(needOnlineState);
                    mTuyaItemPlug.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
                    // Switch state 1 becomes row type 0 and any other state becomes 1, e.g. state
                    // 0 gives type 1. onCmdCallBack uses the same mapping, with type 0 meaning on.
                    int switchStateTemp = 1;
                    if (1 == switchState) {
                        switchStateTemp = 0;
                    }
                    mTuyaItemPlug.setType(switchStateTemp);
                    mTuyaItemPlug.setSendid(DeviceHelper.getString(device, "SEND_ID", null));
                    mTuyaItemPlug.setStype(DeviceHelper.getString(device, "S_TYPE", null));
                    mTuyaItemPlug.setAskData(DeviceHelper.getJsonObject(device, "ASK_DATA"));
                    mTuyaItemPlug.setOnline(DeviceHelper.getBoolean(device, "isonline", false));
                    mData.add(mTuyaItemPlug);
                }
            }

            // Runs even when no device was found, so the empty text replaces the grid and the
            // loading indicator is closed whenever the view still exists.
            updateEmptyViewVisibleState();
            mAdapter.notifyDataSetChanged();
            closeLoadingFragment();
        });
    }

    private void updateEmptyViewVisibleState() {
        // A null or empty list shows the empty text and hides the grid.
        if (mData != null && mData.size() > 0) {
            listviewEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            listviewEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The event and device callbacks are removed before the views are unbound at the end.
        EventBus.getDefault().unregister(this);
        if (mPluginDevices != null && mPluginDevices.size() > 0) {
            for (Device device : mPluginDevices) {
                device.unregisterDeviceCallBack(this);
            }
        }

        // Releases the devices obtained by type in createPlugsList.
        DinHome.getInstance().releaseDeviceByType("SmartPlug");
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlugsNameChangeEvent ev) {
        // Applies to the row at messageIndex, the one last tapped.
        mData.get(messageIndex).setName(ev.getName());
        mAdapter.notifyItemChanged(messageIndex);
    }

    /**
     * Deletions are not handled here; rows are removed when a plugin_delete command result reaches
     * onCmdCallBack.
     */
    @Override
    public void onDeletePlug(String id) {
    }

    @Override
    public void onChangeName(int messageIndex, String name) {
        // Uses the index the editor passes back, which it received through setMessageIndex.
        mData.get(messageIndex).setName(name);
        mAdapter.notifyItemChanged(messageIndex);
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd)) {
            DDLog.e(TAG, "Empty deviceId or cmd");
            return;
        }

        // Only successful results go on: both status and resultType must be 1. Missing values
        // default to 0 and -1, so such results are rejected.
        int status = DeviceHelper.getInt(map, "status", 0);
        int resultType = DeviceHelper.getInt(map, "resultType", -1);
        if (1 != resultType || 1 != status) {
            DDLog.e(TAG, "Error status or result type.");
            return;
        }

        String result = DeviceHelper.getString(map, "result", null);
        DDLog.i(TAG, "On plug cmd result: " + result);
        // The id key depends on the operation: DELETE_PLUGIN results carry pluginid, and other
        // results carry plugin_id.
        if ("plugin_delete".equals(cmd)) {
            try {
                JSONObject object = new JSONObject(result);
                String operationCMD = DDJSONUtil.getString(object, "operationCMD");
                String pluginId;
                if ("DELETE_PLUGIN".equals(operationCMD)) {
                    pluginId = DDJSONUtil.getString(object, "pluginid");
                } else {
                    pluginId = DDJSONUtil.getString(object, "plugin_id");
                }

                if (TextUtils.isEmpty(pluginId)) {
                    DDLog.e(TAG, "Error, empty delete plug id.");
                    return;
                }

                // remove plug
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getId().equals(pluginId)) {
                        mData.remove(i);
                        break;
                    }
                }
                updateEmptyViewVisibleState();
                mAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("plug_change_on".equals(cmd)) {
            try {
                JSONObject object = new JSONObject(result);
                String operationCMD = DDJSONUtil.getString(object, "operationCMD");
                String pluginId = DDJSONUtil.getString(object, "pluginid");
                boolean isOn;
                // The enable flag arrives as the string "1" for SET_SMART_PLUG_ENABLE results and
                // as an int otherwise. On maps to type 0 and off to 1, matching createPlugsList.
                if ("SET_SMART_PLUG_ENABLE".equals(operationCMD)) {
                    isOn = "1".equals(DDJSONUtil.getString(object, "plugin_item_smart_plug_enable"));
                } else {
                    if (1 == DDJSONUtil.getInt(object, "plugin_item_smart_plug_enable")) {
                        isOn = true;
                    } else {
                        isOn = false;
                    }
                }

                if (TextUtils.isEmpty(pluginId)) {
                    DDLog.e(TAG, "Error, empty delete plug id.");
                    return;
                }

                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getId().equals(pluginId)) {
                        mData.get(i).setType(isOn ? 0 : 1);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
