/*
 * Lists the chimes attached to one doorbell. initData looks up the doorbell by the id from
 * newInstance, registers as its callback and submits "get_chime_list". The reply arrives in
 * onCmdCallBack, which moves to the UI thread, stores the list in chimeList and renders it through
 * refreshChimeList. Tapping a row opens ChimeSettingFragment, the add button opens
 * AddChimeFragment, and either EventBus event sends the request again. Both the EventBus
 * registration and the device callback are released in onDestroyView.
 */
package com.syvazo.module.doorbell.chime;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentChimesListBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.plugin.widget.customview.rv.decoration.ItemDividerDecoration;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.ui.rv.OnBindItemClickListener;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * chime list fragment
 */
public class ChimeListFragment extends MyBaseFragment<FragmentChimesListBinding> implements IDeviceCallBack {

    /**
     * Attached to rv in initView and refilled from chimeList on every successful reply.
     */
    private BindMultiAdapter<ChimeListItemModel> adapter = new BindMultiAdapter<>();
    private String doorbellId;
    private Device doorbellDevice;
    /**
     * Null until the first successful reply, then replaced by each new reply.
     */
    private ArrayList<Device> chimeList;

    public static ChimeListFragment newInstance(String doorbellId) {
        Bundle args = new Bundle();
        args.putString("doorbellId", doorbellId);
        ChimeListFragment fragment = new ChimeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_chimes_list;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this);
        // 设置标题
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.chimes_added));

        // 设置返回按钮
        mBinding.title.commonBarBack.setOnClickListener((v) -> {
            removeSelf();
        });

        // set add chime btn
        mBinding.btnAddChime.setLocalText(getString(R.string.add_a_chime));
        // The lambda reads doorbellId when the button is clicked, not when it is set up, so it
        // sees the value that initData stores.
        mBinding.btnAddChime.setOnClickListener((v) -> {
            getDelegateActivity().addCommonFragment(
                    AddChimeFragment.newInstance(doorbellId)
            );
        });

        // 设置rv
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rv.setAdapter(adapter);
        // 设置间隔线
        mBinding.rv.addItemDecoration(new ItemDividerDecoration(getContext(), 0,
                false));
        adapter.setOnBindItemClickListener(new OnBindItemClickListener<ChimeListItemModel>() {
            @Override
            public void onItemClick(View v, int position, ChimeListItemModel model) {
                // Passes both the chime's id and its Device object, marked as opened from the
                // settings list.
                getDelegateActivity().addCommonFragment(
                        ChimeSettingFragment.newInstance(doorbellId, model.getDevice().getId(), model.getDevice(), ChimeSettingFragment.FROM_TYPE_SETTING)
                );
            }
        });

        // 设置空提示
        mBinding.tvEmptyHint.setLocalText(getResources().getString(R.string.listview_empty));

    }

    @Override
    public void initData() {
        super.initData();
        doorbellId = getArguments().getString("doorbellId");
        doorbellDevice = IPCManager.getInstance().getDsDoorbellDeviceByID(doorbellId);
        // If no doorbell matches, the screen closes without sending a request. doorbellDevice then
        // stays null, which is why onDestroyView checks it.
        if (doorbellDevice == null) {
            removeSelf();
            return;
        }
        doorbellDevice.registerDeviceCallBack(this);
        requestChimeList();
    }

    private void requestChimeList() {
        // This loading view is closed only in the get_chime_list branch of onCmdCallBack, on
        // success or failure.
        showTimeOutLoadinFramgment();
        HashMap<String, Object> data = new HashMap<>();
        data.put("cmd", "get_chime_list");
        doorbellDevice.submit(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (doorbellDevice != null) {
            doorbellDevice.unregisterDeviceCallBack(this);
        }
    }

    @Override
    public void onCmdCallBack(final String id, final String cmd, final Map map) {
        // Replies from other devices are dropped here, on the callback thread, before any switch
        // to the UI thread.
        if (!id.equals(doorbellId)) return;
        Log.d(TAG, "onCmdCallBack: " + cmd);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int status = (int) map.get("status");
                switch (cmd) {
                    case "get_chime_list":
                        // Status 1 means success. Any other value only closes the loading view and
                        // leaves the previously shown rows in place.
                        if (status == 1) {
                            // The entries are Device objects, and each one is wrapped as-is in a
                            // ChimeListItemModel.
                            chimeList = (ArrayList<Device>) map.get("list");
                            refreshChimeList();
                            closeLoadingFragment();
                        } else {
                            closeLoadingFragment();
                            // 请求失败
                        }
                        break;
                }
            }
        });
    }

    private void refreshChimeList() {
        // Clearing first makes each refresh rebuild the rows from chimeList instead of appending
        // them to the old ones.
        adapter.setNewData(null);
        // A null or empty list hides the RecyclerView and shows the empty hint instead.
        if (chimeList == null || chimeList.size() == 0) {
            Log.d(TAG, "refreshChimeList: climeList empty");
            mBinding.rv.setVisibility(View.GONE);
            mBinding.tvEmptyHint.setVisibility(View.VISIBLE);
        } else {
            Log.w(TAG, "refreshChimeList: "+chimeList.size() );
            mBinding.rv.setVisibility(View.VISIBLE);
            mBinding.tvEmptyHint.setVisibility(View.GONE);
            for (Device device : chimeList) {
                adapter.addData(new ChimeListItemModel(device));
            }
        }
        // One full notify is sent after all rows are added.
        adapter.notifyDataSetChanged();
    }

    /**
     * The event's id and name are not read; any add simply triggers a fresh list request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChimeAddEvent(ChimeAddEvent event) {
        requestChimeList();
    }
    /**
     * 刷新chime list
     * @param event refresh chime list event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChimeAddEvent(ChimeListRefreshEvent event) {
        requestChimeList();
    }
}
