/*
 * Lists the doorbell devices from IPCManager in a single-section RecyclerView and keeps that list
 * up to date. The list is first built in onFinishAnim, after the entry animation ends, not in
 * initData. It is rebuilt on each IPCListUpdateEvent. Every rebuild unregisters this fragment from
 * the previous devices before registering it on the new ones, so doorbellList names the devices
 * whose callbacks reach it. Device command callbacks are posted to the UI thread before the
 * adapter is refreshed. onDestroyView undoes the EventBus and device registrations, stops camera
 * playback and disconnects cameras that are not online.
 */
package com.syvazo.module.doorbell.play;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentIpcListNewBinding;
import com.syvazo.dscam.DsCamPlayerManager;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.ipc.heartlai.event.IPCInfoChangeEvent;
import com.syvazo.module.ipc.heartlai.event.IPCListUpdateEvent;
import com.syvazo.module.settting.adapter.ipc.IpcItemSection;
import com.syvazo.module.settting.adapter.ipc.IpcSectionAdapter;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorbellListFragment extends MyBaseFragment<FragmentIpcListNewBinding> implements IDeviceCallBack {
    private List<Device> doorbellList = new ArrayList<>();
    private IpcSectionAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Serves as both the log tag and the key and tag of the single adapter section.
     */
    private String TAG = "dsdoorbell";


    public static DoorbellListFragment newInstance() {
        return new DoorbellListFragment();
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_ipc_list_new;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonBar.commonBarTitle.setLocalText(getResources().getString(R.string.video_doorbell));
        mBinding.tvEmptyHint.setLocalText(getResources().getString(R.string.listview_empty));
        mBinding.commonBar.commonBarBack.setOnClickListener(v -> removeSelf());
    }

    @Override
    public void initData() {
        super.initData();
        // Paired with the unregister in onDestroyView so event subscriptions do not outlive the
        // view.
        EventBus.getDefault().register(this);
        showBlueTimeOutLoadinFramgment();
        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new IpcSectionAdapter();
        mBinding.rvIpc.setLayoutManager(mLayoutManager);
        mBinding.rvIpc.setAdapter(mAdapter);
        mBinding.rvIpc.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                DDLog.i(TAG, "onChildViewAttachedToWindow");
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The list is built only once the entry animation has finished.
        createPlugsList();
    }

    private void createPlugsList() {
        showTimeOutLoadinFramgment();
        // Detach from the old Device objects before the list is replaced; otherwise they keep
        // calling back, and devices still present would be registered twice.
        for (Device device : doorbellList) {
            device.unregisterDeviceCallBack(this);
        }
        doorbellList = IPCManager.getInstance().getAllDoorbellDevice();
        // A failure while clearing sections is only printed, so the rebuild still continues.
        try {
            mAdapter.removeAllSections();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (doorbellList.size() <= 0) { //无设备
            mBinding.tvEmptyHint.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvEmptyHint.setVisibility(View.GONE);
            for (Device device : doorbellList) {
                device.registerDeviceCallBack(this);
            }
            if (doorbellList.size() > 0) {
                // All doorbells go into one section keyed by TAG. The cast requires
                // getAllDoorbellDevice to return an ArrayList; any other List type throws a
                // ClassCastException here.
                mAdapter.addSection(TAG, new IpcItemSection(getMainActivity(), TAG, (ArrayList<Device>) doorbellList, false, false));

            }
        }
        closeLoadingFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Stops devices from calling back into a fragment whose view is gone.
        for (Device device : doorbellList) {
            device.unregisterDeviceCallBack(this);
        }
        DsCamPlayerManager.getInstance().stopAllCam();
        IPCManager.getInstance().disconnectNotOnlineCamera();
    }

    @Override
    public void onCmdCallBack(final String deviceID, String cmd, final Map map) {
        final Activity activity = getActivity();
        // A detached fragment has no activity, so callbacks arriving then are dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only devices in the current list count. Both "set_name" and "connect" redraw the
                // whole adapter, and other commands for a listed device change nothing. The loop
                // stops at the first matching id.
                for (Device device : doorbellList) {
                    if (deviceID.equals(device.getId())) {
                        if ("set_name".equals(cmd)) {
                            mAdapter.notifyDataSetChanged();
                        } else if ("connect".equals(cmd)) {
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IPCListUpdateEvent event) {
        // createPlugsList replaces the sections; the notify afterwards redraws the rows.
        createPlugsList();
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IPCInfoChangeEvent event) {
        mAdapter.notifyDataSetChanged();
    }



}
