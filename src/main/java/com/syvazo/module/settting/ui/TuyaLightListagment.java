/*
 * Shows the account's Tuya colour bulbs as a two-column grid and keeps each cell in step with live
 * device events. The grid is built only after the enter animation ends. reload fetches from
 * TuyaManager, rebuilds mData (one TuyaItemPlus per Device) alongside mTuyaDeviceList, and
 * registers this fragment as status listener and command callback on every device; clearData
 * undoes those registrations. Device add or remove events trigger a full reload, while online,
 * offline and command callbacks refresh only the matching cell on the UI thread. onDestroyView
 * unbinds the views, clears the lists and drops the list listener.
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
import java.util.Map;

public class TuyaLightListagment extends BaseFragment implements IDeviceListChangeListener, IDeviceStatusListener, IDeviceCallBack {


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
    LocalTextView finishBtn;

    private LightPlugGridAdapter mAdapter;
    /**
     * Filled only in reload's success path, in the same order as mTuyaDeviceList, so index i of
     * both describes the same device; null until initRecyclerView runs.
     */
    private ArrayList<TuyaItemPlus> mData;
    private Unbinder unbinder;
    /**
     * Every device this fragment is registered on; clear it through clearData so the registrations
     * are removed first.
     */
    ArrayList<Device> mTuyaDeviceList =new ArrayList<>();

    public static TuyaLightListagment newInstance() {
        return new TuyaLightListagment();
    }


    @Override
    public void initData() {
        super.initData();
        // The loading dialog is closed by whichever reload callback runs, including when the view
        // is already gone.
        showBlueTimeOutLoadinFramgment();
        commonBarTitle.setLocalText(getResources().getString(R.string.tuya_color_light));
        listviewEmpty.setLocalText(getResources().getString(R.string.listview_empty));
        finishBtn.setLocalText(getResources().getString(R.string.smart_plugin_edit_finish));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.smart_plugin_list_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // Building the list here means mData and mAdapter stay null until the animation finishes,
        // which is why clearData checks them for null.
        createPlugsList();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        mAdapter = new LightPlugGridAdapter(mData);
        // Two columns per row.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        //设置item间隔
        PanelItemDivider panelItemDivider = new PanelItemDivider(getActivity(), getResources().getColor(R.color.transparent), DensityUtils.dp2px(getContext(), 10));
        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.addItemDecoration(panelItemDivider);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DDLog.i(TAG, "setOnItemClickListener, position: " + position);
            // When the current permission forbids clicks, the tap is only logged.
            if (!SettingInfoHelper.getInstance().isWiFiPluginItemClickable()) {
                DDLog.e(TAG, "当前权限下该配件不能被点击的哦");
                return;
            }
            // position indexes mData directly, which matches the adapter because the adapter was
            // built on this same list.
            TuyaItemPlus tuyaItem = mData.get(position);
            getDelegateActivity().addCommonFragment(TuyaLightNewSettingfragment.newInstance(tuyaItem.getId(),tuyaItem.getName()));
        });

    }

    private void createPlugsList() {
        initRecyclerView();
        reload();
        // Add and remove events can only arrive after this call; onDestroyView removes the
        // registration.
        DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
    }

    private void reload() {
        // Empties the grid and drops old device registrations before the fetch, so stale devices
        // stop calling back while it runs.
        clearData();


        TuyaManager.getInstance().fetchTuya(new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                // Unbinding sets mRecyclerView to null, so a null here means the view was
                // destroyed; only the dialog is closed.
                if (mRecyclerView == null) {
                    closeLoadingFragment();
                    return;
                }
                // Clearing again means that if reloads overlap, for example onDeviceAdd firing
                // during a fetch, each success starts from empty lists instead of adding
                // duplicates.
                clearData();
                mTuyaDeviceList.addAll(TuyaManager.getInstance().getTuyaBulbList());
                for (int i = 0; i < mTuyaDeviceList.size(); i++) {
                    // The name comes from the device info map under "name", with "" if it is
                    // absent.
                    TuyaItemPlus plugin = new TuyaItemPlus(mTuyaDeviceList.get(i).getId(), String.valueOf(MapUtils.get(mTuyaDeviceList.get(i).getInfo(), "name", "")),12);
                    mData.add(plugin);
                    // Must follow mData.add, because updataTuyaColorLightStatus finds the cell by
                    // id in mData.
                    updataTuyaColorLightStatus(mTuyaDeviceList.get(i));
                    mTuyaDeviceList.get(i).registerDeviceStatusListener(TuyaLightListagment.this);
                    mTuyaDeviceList.get(i).registerDeviceCallBack(TuyaLightListagment.this);
                }
                i("reload end");
                updateEmptyViewVisibleState();
                mAdapter.notifyDataSetChanged();
                closeLoadingFragment();
            }

            @Override
            public void onError(int errorCode,String message) {
                if (mRecyclerView == null) {
                    closeLoadingFragment();
                    return;
                }
                // The lists still hold what the earlier clearData left (empty), so the empty
                // message is shown.
                updateEmptyViewVisibleState();
                mAdapter.notifyDataSetChanged();
                closeLoadingFragment();
            }
        });
    }

    /**
     * Finds the first cell whose id equals the device id and marks it loaded. Online means info
     * "state" equals 1, and only then is "isOn" read to pick LIGHT_ON or LIGHT_OFF. For example,
     * {state:1, isOn:false} gives online and LIGHT_OFF. {state:0} gives offline, and the previous
     * type is kept. With no matching cell, only a log line is written.
     */
    private void updataTuyaColorLightStatus(Device data) {
        if (data == null) return;
        TuyaItemPlus plugin = null;
        for (TuyaItemPlus tuyaItemPlus : mData) {
            if (tuyaItemPlus.getId().equals(data.getId())) {
                plugin = tuyaItemPlus;
                break;
            }
        }
        if (plugin == null) {
            i("plugin 为空:" + data.getId());
            return;
        }
        plugin.setLoadingStatus(TuyaItemPlus.LOADING_STATUS_SUCCESS);
        // A missing "state" defaults to -1, so the device counts as offline.
        boolean isOnline = (int) MapUtils.get(data.getInfo(), "state", -1) == 1;
        if (isOnline) {
            plugin.setOnline(true);
            boolean isOn = (boolean) MapUtils.get(data.getInfo(), "isOn", false);
            if (isOn) {
                plugin.setType(TuyaItem.LIGHT_ON);
            } else {
                plugin.setType(TuyaItem.LIGHT_OFF);
            }

        } else {
            plugin.setOnline(false);
        }

    }


    /**
     * Unregisters both callbacks on each tracked device before clearing, so removed devices no
     * longer update cells that are gone.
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
     * A grid with at least one item hides the empty message; a null or empty list shows it and
     * hides the grid.
     */
    private void updateEmptyViewVisibleState() {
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
        // Unbinding nulls the view fields, which reload's callbacks use to detect a destroyed
        // view.
        unbinder.unbind();
        clearData();
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
    }


    @Override
    public void onDeviceAdd(Device device) {
        i("onDeviceAdd");
        // Any change to the device list rebuilds everything rather than patching one cell.
        reload();
    }

    @Override
    public void onDeviceRemove(String deviceId) {
        i("onDeviceRemove");
        reload();
    }

    @Override
    public void online(String deviceId) {
        // Moved to the UI thread because it touches the adapter; the first device with this id is
        // refreshed and an unknown id does nothing.
        getActivity().runOnUiThread(() -> {
            for (Device device : mTuyaDeviceList){
                if (device.getId().equals(deviceId)){
                    updataTuyaColorLightStatus(device);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }

        });

    }

    @Override
    public void offline(String deviceId, String reason) {
        // Same path as online: the cell is refreshed from the device's current info map.
        getActivity().runOnUiThread(() -> {
            for (Device device : mTuyaDeviceList){
                if (device.getId().equals(deviceId)){
                    updataTuyaColorLightStatus(device);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }

        });

    }

    @Override
    public void onCmdCallBack(String id, String cmd, Map map) {
        // Commands for ids that are not in the tracked list are ignored.
        Device device=null;
        for (Device tempDevice : mTuyaDeviceList){
            if (tempDevice.getId().equals(id)){
                device=tempDevice;
                break;
            }
        }
        if(device==null){
            return;
        }
        Device finalDevice = device;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only these two commands change the grid; any other command is dropped.
                switch (cmd) {
                    case "tuya_set_on":
                        updataTuyaColorLightStatus(finalDevice);
                        mAdapter.notifyDataSetChanged();
                        break;

                    case "set_name":
                        updataTuyaColorLightStatus(finalDevice);
                        // Copies the new name from the device info map into every cell with this
                        // id.
                        for (TuyaItemPlus item : mData) {
                            if (item.getId().equals(finalDevice.getId())) {
                                item.setName(String.valueOf(MapUtils.get(finalDevice.getInfo(), "name", "")));
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        break;


                }
            }
        });
    }
}
