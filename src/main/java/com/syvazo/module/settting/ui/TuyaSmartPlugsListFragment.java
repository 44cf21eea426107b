/*
 * Shows the home's smart plugs in a two-column grid and keeps each tile in step with its device.
 * After the entry animation ends, createPlugsList builds the adapter, calls reload and registers
 * for device adds and removals, and each of those events calls reload again. reload asks
 * TuyaManager to fetch, then copies getTuyaPlugsList into mTuyaDeviceList, builds one TuyaItemPlus
 * per device in the same order in mData, and registers this fragment for each device's status and
 * command callbacks. Those callbacks find a device by id, refresh its item on the UI thread and
 * redraw the grid, while clearData and onDestroyView drop the registrations.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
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
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.model.TuyaItem;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.LightPlugGridAdapter;
import com.syvazo.module_home.DinSDK;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PanelItemDivider;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.MapUtils;
import com.syvazo.util.SettingInfoHelper;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 智能插座 管理
 */
public class TuyaSmartPlugsListFragment extends BaseFragment implements IDeviceStatusListener, IDeviceCallBack,
        IDeviceListChangeListener {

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
     * Adapter over mData, created in initRecyclerView; it stays null until the entry animation
     * ends, which is why clearData checks it.
     */
    private LightPlugGridAdapter mAdapter;

    private ArrayList<TuyaItemPlus> mData; //存储要展示在RecyclerView的数据集合

    /**
     * Devices this fragment is registered on, filled by reload in the same order as mData; the
     * callbacks look devices up here by id.
     */
    List<Device> mTuyaDeviceList = new ArrayList<>();


    private Unbinder unbinder;

    public static TuyaSmartPlugsListFragment newInstance() {
        return new TuyaSmartPlugsListFragment();
    }

    /**
     * Binds the views and sets their texts; the list itself is only built later, in onFinishAnim.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.smart_plugin_list_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // The loading view shown here is closed by closeLoadingFragment in reload's success or
        // error callback.
        showBlueTimeOutLoadinFramgment();
        commonBarTitle.setLocalText(getResources().getString(R.string.tuya_smart_plugin));
        listviewEmpty.setLocalText(getResources().getString(R.string.listview_empty));
        smartPluginFinish.setLocalText(getResources().getString(R.string.smart_plugin_edit_finish));
    }

    /**
     * Deferring the list to the end of the entry animation means no fetch starts before then.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        createPlugsList();
    }

    /**
     * Creates an empty mData and its adapter once; reload then fills mData in place and calls
     * notifyDataSetChanged rather than making a new adapter.
     */
    private void initRecyclerView() {

        mData = new ArrayList<>();
        mAdapter = new LightPlugGridAdapter(mData);
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        // The divider colour is transparent, so it only adds 10 dp of spacing between tiles.
        PanelItemDivider panelItemDivider = new PanelItemDivider(getActivity(), getResources().getColor(R.color.transparent), DensityUtils.dp2px(getContext(), 10.0F));
        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.addItemDecoration(panelItemDivider);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DDLog.i(TAG, "setOnItemClickListener, position: " + position);
            // When the setting forbids clicks on Wi-Fi plugin items, the click is only logged.
            if (!SettingInfoHelper.getInstance().isWiFiPluginItemClickable()) {
                DDLog.e(TAG, "当前权限下该配件不能被点击的哦");
                return;
            }
            // position indexes mData directly, so the grid must show mData in its list order.
            TuyaItemPlus tuyaItem = mData.get(position);
            // Opens the edit screen for an existing plug (setAdd false) with delete shown, passing
            // the plug's id and name and type "smart_plugin".
            getMainActivity().addCommonFragment(
                    ModifyTuyaFragment.newInstance(new Builder()
                            .setId(tuyaItem.getId())
                            .setAdd(false)
                            .setType("smart_plugin")
                            .setName(tuyaItem.getName())
                            .setShowDelete(true)));
        });
    }

    private void createPlugsList() {
        // The adapter must exist before reload, whose success callback calls
        // mAdapter.notifyDataSetChanged.
        initRecyclerView();
        reload();
        // Removed again in onDestroyView.
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }

    private void reload() {
        // Clearing at once leaves the grid empty while the fetch is running.
        clearData();

        TuyaManager.getInstance().fetchTuya(new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                // listviewEmpty is null after unbind, so a fetch that finishes after onDestroyView
                // only closes the loading view and leaves the lists alone.
                if (listviewEmpty == null) {
                    closeLoadingFragment();
                    return;
                }
                // clearData empties both lists and drops the listeners of any earlier fetch, so
                // items are rebuilt here in the order of getTuyaPlugsList.
                clearData();
                mTuyaDeviceList.addAll(TuyaManager.getInstance().getTuyaPlugsList());

                for (int i = 0; i < mTuyaDeviceList.size(); i++) {
                    // Item id is the device id and its name is the info entry "name", or "" when
                    // missing; the last argument 12 is the same for every item.
                    TuyaItemPlus plugin = new TuyaItemPlus(mTuyaDeviceList.get(i).getId(), String.valueOf(MapUtils.get(mTuyaDeviceList.get(i).getInfo(), "name", "")), 12);
                    mData.add(plugin);
                    // The status update must follow the add, because updataTuyaSmartPluginStatus
                    // finds the item by id in mData.
                    updataTuyaSmartPluginStatus(mTuyaDeviceList.get(i));
                    // Both registrations last until the next clearData, on a later reload or in
                    // onDestroyView.
                    mTuyaDeviceList.get(i).registerDeviceStatusListener(TuyaSmartPlugsListFragment.this);
                    mTuyaDeviceList.get(i).registerDeviceCallBack(TuyaSmartPlugsListFragment.this);
                }

                i("reload end");
                // Any exception from these three calls is printed and not rethrown.
                try {

                    updateEmptyViewVisibleState();
                    mAdapter.notifyDataSetChanged();
                    closeLoadingFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // On error the lists stay as clearData left them, so the empty label shows
                // whenever views are still bound.
                if (listviewEmpty != null) {
                    updateEmptyViewVisibleState();
                }
                closeLoadingFragment();
            }
        });
    }

    /**
     * Shows exactly one of the empty label and the grid; the label shows when mData is null or
     * empty.
     */
    private void updateEmptyViewVisibleState() {
        if (mData == null || mData.size() <= 0) {
            listviewEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            listviewEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters this fragment from every held device before clearing the list, so devices from
     * an earlier fetch stop calling back. The null checks let it run before initRecyclerView has
     * created mData and the adapter.
     */
    private void clearData() {
        if (mTuyaDeviceList != null) {
            for (Device device : mTuyaDeviceList) {
                device.unregisterDeviceCallBack(this);
                device.unregisterDeviceStatusListener(this);
            }
            mTuyaDeviceList.clear();
        }

        if (mData != null) {
            mData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Finds the item with the device's id by linear scan and logs and returns if none matches; the
     * new name is the info entry "name", or "" when missing.
     */
    private void updataTuyaSmartPluginName(Device device) {

        if (device == null) {
            return;
        }
        TuyaItemPlus plugin = null;
        for (TuyaItemPlus tuyaItemPlus : mData) {
            if (tuyaItemPlus.getId().equals(device.getId())) {
                plugin = tuyaItemPlus;
                break;
            }
        }

        if (plugin == null) {
            i("plugin 为空:" + device.getId());
            return;
        }
        String name = (String) MapUtils.get(device.getInfo(), "name", "");
        plugin.setName(name);
    }

    /**
     * Marks the item loaded, then sets online and on/off from the device info. Example: state 1
     * and isOn true gives online with TUYA_SMARTPLUGIN_ON; state 0, or a missing state read as -1,
     * sets online false and leaves the type as it was.
     */
    private void updataTuyaSmartPluginStatus(Device device) {
        if (device == null) {
            return;
        }
        TuyaItemPlus plugin = null;
        for (TuyaItemPlus tuyaItemPlus : mData) {
            if (tuyaItemPlus.getId().equals(device.getId())) {
                plugin = tuyaItemPlus;
                break;
            }
        }

        if (plugin == null) {
            i("plugin 为空:" + device.getId());
            return;
        }

        plugin.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
        int state = (int) MapUtils.get(device.getInfo(), "state", -1);
        boolean isOnline = state == 1 ? true : false;
        if (isOnline) {
            plugin.setOnline(true);
            // A missing isOn reads as false, which gives TUYA_SMARTPLUGIN_OFF.
            boolean isOn = (boolean) MapUtils.get(device.getInfo(), "isOn", false);
            if (isOn) {
                plugin.setType(TuyaItem.TUYA_SMARTPLUGIN_ON);
            } else {
                plugin.setType(TuyaItem.TUYA_SMARTPLUGIN_OFF);
            }
        } else {
            plugin.setOnline(false);
        }
    }


    /**
     * Bound to the back button by the view binding, which debounces the clicks.
     */
    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first. clearData touches only the lists, the devices and the adapter,
        // not bound views.
        unbinder.unbind();
        clearData();
        // Stops the add/remove reloads registered in createPlugsList.
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
    }

    @Override
    public void online(String id) {
        // The refresh is posted to the UI thread because it changes mData and redraws through the
        // adapter; only the first device with a matching id is refreshed.
        getActivity().runOnUiThread(() -> {
            for (Device device : mTuyaDeviceList) {
                if (device.getId().equals(id)) {
                    updataTuyaSmartPluginStatus(device);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        });
    }


    @Override
    public void offline(String id, String oldNetwork) {
        // Same refresh as online, and oldNetwork is not read; the tile shows offline only if the
        // device's info "state" is no longer 1.
        getActivity().runOnUiThread(() -> {
            for (Device device : mTuyaDeviceList) {
                if (device.getId().equals(id)) {
                    updataTuyaSmartPluginStatus(device);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }

        });
    }


    @Override
    public void onCmdCallBack(String objecId, String cmdName, Map data) {

        // The device lookup runs on the calling thread and only the refresh is posted; ids not in
        // mTuyaDeviceList are ignored.
        Device device = null;
        for (Device tempDevice : mTuyaDeviceList) {
            if (tempDevice.getId().equals(objecId)) {
                device = tempDevice;
                break;
            }
        }
        if (device == null) {
            return;
        }
        final Device finalDevice = device;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only "tuya_set_on" and "set_name" change the tile, and other cmdName values do
                // nothing; data is not read, since new values come from the device info.
                switch (cmdName) {
                    case "tuya_set_on":
                        updataTuyaSmartPluginStatus(finalDevice);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case "set_name":
                        updataTuyaSmartPluginName(finalDevice);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void onDeviceAdd(Device device) {
        i("onDeviceAdd");
        // Any add rebuilds the whole list rather than inserting one item.
        reload();
    }

    @Override
    public void onDeviceRemove(String s) {
        i("onDeviceRemove");
        // The removed id s is not used; the full reload drops the device because it is gone from
        // getTuyaPlugsList.
        reload();
    }
}
