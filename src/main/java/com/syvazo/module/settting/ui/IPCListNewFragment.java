/*
 * Lists the cameras held by IPCManager in a sectioned RecyclerView, with one section for DS
 * cameras and one for Heart Lai cameras, and keeps that list current. The list is built by
 * createPlugsList once the entry animation finishes. It is rebuilt on IPCListUpdateEvent or on
 * certain device commands, and only redrawn on others. initData subscribes the fragment to
 * EventBus, and createPlugsList registers it as the callback on every listed device; onDestroyView
 * undoes both, then stops camera playback. When multi-play is supported, the title bar's right
 * icon opens a full-screen player for several cameras.
 */
package com.syvazo.module.settting.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dinnet.databinding.FragmentIpcListNewBinding;
import com.syvazo.dscam.DsCamMultiFullPlayActivity;
import com.syvazo.dscam.DsCamPlayerManager;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.ipc.heartlai.event.IPCInfoChangeEvent;
import com.syvazo.module.ipc.heartlai.event.IPCListUpdateEvent;
import com.syvazo.module.settting.adapter.ipc.IpcItemSection;
import com.syvazo.module.settting.adapter.ipc.IpcSectionAdapter;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IDeviceCallBack so that every device placed in the list reports its commands to
 * onCmdCallBack.
 */
public class IPCListNewFragment extends MyBaseFragment<FragmentIpcListNewBinding> implements IDeviceCallBack {

    private IpcSectionAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Section keys are localized titles filled in by initData, before any section is added. Each
     * one is both the adapter's section tag and the text passed to its IpcItemSection.
     */
    private String SECTION_HEART_LAI;
    private String SECTION_DSCAM;
    /**
     * Both lists are replaced wholesale by createPlugsList, and onDestroyView unregisters from
     * whatever they hold at that moment.
     */
    private List<Device> heartLaiIpcList = new ArrayList<>();
    private List<Device> dscamList = new ArrayList<>();

    public static IPCListNewFragment newInstance() {
        return new IPCListNewFragment();
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_ipc_list_new;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonBar.commonBarTitle.setLocalText(getResources().getString(R.string.device_managent_ip_camera));
        mBinding.tvEmptyHint.setLocalText(getResources().getString(R.string.listview_empty));
        mBinding.commonBar.commonBarBack.setOnClickListener(v -> {
            removeSelf();
        });
        // Visibility is decided once, when the view is created, and is not re-checked later.
        updateTittleRightIconVisible();
        mBinding.commonBar.commonBarRightIcon.setOnClickListener(v -> {
            ArrayList<String> ids = DsCamUtils.getMultiPlayDsCamIds();
            // With no multi-play camera ids, an error toast is shown instead of launching the
            // player.
            if (ids.size() == 0) {
                getMainActivity().showErrorToast();
                return;
            }
            DsCamMultiFullPlayActivity.start(getMainActivity(),ids );
        });
    }

    private void updateTittleRightIconVisible() {
        if (DsCamUtils.supportStaticMultiPlay()) {
            mBinding.commonBar.commonBarRightIcon.setImageResource(R.drawable.icon_home_screen_multiple);
            mBinding.commonBar.commonBarRightIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the icon keeps its space in the bar layout.
            mBinding.commonBar.commonBarRightIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        SECTION_HEART_LAI = Local.s("Heart Lai IPC");
        SECTION_DSCAM = Local.s("DS Camera");
        // Paired with the unregister in onDestroyView; the two @Subscribe handlers only receive
        // events between these calls.
        EventBus.getDefault().register(this);
        showBlueTimeOutLoadinFramgment();
        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new IpcSectionAdapter();
        mBinding.rvIpc.setLayoutManager(mLayoutManager);
        mBinding.rvIpc.setAdapter(mAdapter);

        // The listener only logs attachment; detachment is ignored.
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
        // Sections are only built here, so the adapter stays empty until the entry animation ends.
        createPlugsList();
        mAdapter.notifyDataSetChanged();
    }

    private String TAG = "heartlai";

    /**
     * Clears all sections and rebuilds them from fresh IPCManager lists, registering this fragment
     * on each device. It toggles the empty hint and closes the loading overlay at the end. It runs
     * on the main thread, called from the animation end, event handlers and onCmdCallBack.
     */
    private void createPlugsList() {
        showTimeOutLoadinFramgment();
        dscamList = IPCManager.getInstance().getDsCamList();
        heartLaiIpcList = IPCManager.getInstance().getHeartLaiList();
        try {
            // A failure while clearing sections is logged and the rebuild still goes ahead.
            mAdapter.removeAllSections();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When both lists are empty, only the empty hint is shown and no section is added.
        if (heartLaiIpcList.size() <= 0 && dscamList.size() <= 0) {
            mBinding.tvEmptyHint.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvEmptyHint.setVisibility(View.GONE);
            for (Device device : dscamList) {
                device.registerDeviceCallBack(this);
            }

            for (Device device : heartLaiIpcList) {
                device.registerDeviceCallBack(this);
            }

            // Headers appear only when both kinds exist. For example, 2 DS and 0 Heart Lai cameras
            // give a single headerless section, while 2 and 1 give two sections with headers.
            boolean showHeader = dscamList.size() > 0 && heartLaiIpcList.size() > 0;
            if (dscamList.size() > 0) {
                // The DS section is added first, so it shows above Heart Lai. The cast requires
                // IPCManager to hand back an ArrayList; any other List type throws
                // ClassCastException.
                mAdapter.addSection(SECTION_DSCAM, new IpcItemSection(getMainActivity(), SECTION_DSCAM, (ArrayList<Device>) dscamList, false, showHeader));
            }
            if (heartLaiIpcList.size() > 0) {
                mAdapter.addSection(SECTION_HEART_LAI, new IpcItemSection(getMainActivity(), SECTION_HEART_LAI, (ArrayList<Device>) heartLaiIpcList, false, showHeader));
            }
        }
        closeLoadingFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        for (Device device : dscamList) {
            device.unregisterDeviceCallBack(this);
        }
        for (Device device : heartLaiIpcList) {
            device.unregisterDeviceCallBack(this);
        }
        // Leaving the screen stops every DS camera stream and disconnects cameras that are not
        // online.
        DsCamPlayerManager.getInstance().stopAllCam();
        IPCManager.getInstance().disconnectNotOnlineCamera();
    }

    @Override
    public void onCmdCallBack(String deviceID, String cmd, Map result) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An id found among DS cameras is handled here, and the return skips the Heart Lai
                // loop. Only set_name, connect and get_params redraw; other commands are ignored.
                for (Device device : dscamList) {
                    if (deviceID.equals(device.getId())) {
                        if ("set_name".equals(cmd)) {
                            mAdapter.notifyDataSetChanged();
                        } else if ("connect".equals(cmd)) {
                            mAdapter.notifyDataSetChanged();
                        } else if ("get_params".equals(cmd)) {
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }

                for (Device device : heartLaiIpcList) {
                    if (deviceID.equals(device.getId())) {
                        if ("camera_status_change".equals(cmd)) {
                            mAdapter.notifyDataSetChanged();
                        } else if ("operate_camera_name".equals(cmd)) {
                            // A rename rebuilds the sections, not just redraws them.
                            createPlugsList();
                            mAdapter.notifyDataSetChanged();
                        } else if ("operate_camera_change_password".equals(cmd)) {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            // Expects result to carry an integer "status", where 1 means success;
                            // any other value shows an error toast.
                            if ((int) result.get("status") != 1) {
                                showErrorToast();
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if ("operate_camera_delete".equals(cmd)) {
                            // After a deletion, the camera lists are fetched again through
                            // IPCManager and the sections rebuilt on success; errors leave the
                            // list as it was.
                            IPCManager.getInstance().fetchIPC(new IDefaultCallBack() {
                                @Override
                                public void onSuccess() {
                                    // The fetch can finish after the view is destroyed, and
                                    // mBinding would then be unusable.
                                    if (getView() == null) {
                                        return;
                                    }
                                    createPlugsList();
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(int nCode, String error) {

                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * A list update rebuilds all sections, while an info change below only redraws existing rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IPCListUpdateEvent event) {
        createPlugsList();
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IPCInfoChangeEvent event) {
        mAdapter.notifyDataSetChanged();
    }
}
