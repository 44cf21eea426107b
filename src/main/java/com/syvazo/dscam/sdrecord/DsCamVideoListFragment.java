/*
 * Shows the recordings stored on a camera device, pages through them by file name, and lets the
 * user play or delete them. Each request is a command map sent with mDevice.submit, and the reply
 * comes back through onCurrentDeviceCmdResult, which moves it to the UI thread. The mLoadMore
 * flag, set by every query, tells the reply handler whether to append a page or replace the whole
 * list. Whether a file has been read is stored in DBUtil under the key userId_deviceId_fileName:
 * it is written on play, checked when rows are built, and removed on delete.
 */
package com.syvazo.dscam.sdrecord;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dinnet.databinding.FragmentDscamVideoListBinding;
import com.syvazo.dscam.sdrecord.model.DsCamRecordModel;
import com.syvazo.model.event.NeedReloadDeviceEvent;
import com.syvazo.module.ipc.common.video.IPCHeartLaiMotionRecordIJKPlayerActivity2;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.PullToRefreshLayout;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DsCamVideoListFragment extends DsCamLiveRecordFragment<FragmentDscamVideoListBinding> {
    /**
     * Pulling down does nothing here. Pulling up asks for the page that begins at the file name of
     * the last row shown.
     */
    private final PullToRefreshLayout.OnRefreshListener refreshListen = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // The last row's file name is the paging cursor. With no rows, the null query resets
            // mLoadMore to false, so its reply replaces the list, and the load-more spinner is
            // finished at once with the same code a successful page uses.
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                queryVideoList(adapter.getData().get(adapter.getData().size() - 1).getFileName());
            } else {
                queryVideoList(null);
                pullToRefreshLayout.setDelayHide(false);
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }
    };
    private DsCamVideoListAdapter adapter;
    /**
     * Handed to the adapter when it is created. Reply handlers change this list in place and then
     * call notifyDataSetChanged.
     */
    private final List<DsCamRecordModel> mRecordList = new ArrayList<>();
    /**
     * Set by each queryVideoList call and read when the get_record_list reply arrives.
     */
    private boolean mLoadMore = false;
    /**
     * Runs refreshTask from the photo-download callback. onDestroyView clears its pending posts.
     */
    private final Handler mMainH = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = () -> {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Stays empty when no user is logged in, so the read-state keys then begin with an underscore.
     */
    private String mUserId = "";

    public DsCamVideoListFragment() {
    }

    /**
     * The device id stored under "id" is read back by provideDeviceId.
     */
    public static DsCamVideoListFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putSerializable("id", id);
        DsCamVideoListFragment fragment = new DsCamVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_video_list;
    }

    @Override
    protected String provideDeviceId() {
        return getArguments().getString("id");
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Without a device the fragment closes before any setup, because queryVideoList submits to
        // mDevice with no null check.
        if (mDevice == null) {
            removeSelf();
            return;
        }
        EventBus.getDefault().register(this);
        // This loading view stays up until the first-page reply, success or failure, closes it.
        showTimeOutLoadinFramgmentWithErrorAlert();
        if (DinSDK.getUserInstance().getUser() != null) {
            mUserId = DinSDK.getUserInstance().getUser().getUid();
        }
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.ipc_setting_video_files));
        mBinding.title.commonBarBack.setOnClickListener(v -> removeSelf());

        initListView();
        queryVideoList(null);
    }

    private void initListView() {
        mBinding.pullToRefresh.setOnRefreshListener(refreshListen);
        mBinding.smlvVideoList.setIsCanPullUp(true);
        // Pull-up is turned on only when the last row is visible and its bottom fits inside the
        // list, which means the list is scrolled to its end.
        mBinding.smlvVideoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The position is -1 when no rows are laid out, and in that case the pull-up state
                // is left as it was.
                if (mBinding.smlvVideoList.getLastVisiblePosition() != -1) {
                    if (mBinding.smlvVideoList.getLastVisiblePosition() == mBinding.smlvVideoList.getAdapter().getCount() -1 &&
                            mBinding.smlvVideoList.getChildAt(mBinding.smlvVideoList.getChildCount() - 1).getBottom() <= mBinding.smlvVideoList.getHeight()) {
                        mBinding.smlvVideoList.setIsCanPullUp(true);
                    } else {
                        mBinding.smlvVideoList.setIsCanPullUp(false);
                    }
                }
            }
        });
        // Each row gets one left-swipe button, which is menu index 0, the delete button.
        SwipeMenuCreator creator = menu -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            deleteItem.setBackground(R.color.colorDelete);
            deleteItem.setWidth(DisplayUtil.dip2px(getActivity(), 90));
            deleteItem.setTitleSize(13);
            deleteItem.setTitleColor(Color.WHITE);
            deleteItem.setTitle(Local.s(getResources().getString(R.string.smart_plugs_list_delete)));
            menu.addMenuItem(deleteItem);
        };
        mBinding.smlvVideoList.setMenuCreator(creator);
        mBinding.smlvVideoList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        mBinding.smlvVideoList.setCloseInterpolator(new BounceInterpolator());
        mBinding.smlvVideoList.setOnMenuItemClickListener((position, swipeMenu, index) -> {
            if (index == 0) { // delete
                toDeleteItem(position);
            }

            // With this library, returning false lets the swipe menu close after the click.
            return false;
        });
        mBinding.smlvVideoList.setOnItemClickListener(this::toItemClick);
        mBinding.listviewEmpty.setLocalText(getResources().getString(R.string.ipc_sos_record_empty));
        // The empty label shows until the first reply decides from the row count.
        mBinding.listviewEmpty.setVisibility(View.VISIBLE);

        adapter = new DsCamVideoListAdapter(getDelegateActivity(), mRecordList);
        mBinding.smlvVideoList.setAdapter(adapter);
    }

    /**
     * Marks the clicked file as read, both in storage and on the row, then opens the player with
     * the device id, the device name (defaulting to empty) and the file name.
     */
    private void toItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        DsCamRecordModel clickItem = mRecordList.get(position);
        if (!TextUtils.isEmpty(mDeviceId) && !TextUtils.isEmpty(clickItem.getFileName())) {
            // For example, user "u1", device "d1" and file "a.mp4" give the key "u1_d1_a.mp4".
            // onGetRecordList checks this key and tryDelete removes it.
            DBUtil.Put(mUserId + "_" + mDeviceId + "_" + clickItem.getFileName(), true);
            clickItem.setReadBefore(true);
            adapter.notifyDataSetChanged();
            getMainActivity().setNotNeedToLogin(true);
            IPCHeartLaiMotionRecordIJKPlayerActivity2.startKcpRecord(getDelegateActivity(), mDevice.getId(),
                    DeviceHelper.getString(mDevice, "name", ""), clickItem.getFileName());
        } else {
            showErrorToast();
        }
    }

    /**
     * Only the OK button leads to deletion. The position captured at swipe time is used when OK is
     * pressed.
     */
    private void toDeleteItem(final int position) {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        tryDelete(position);
                    }
                })
                .preBuilder()
                .show();
    }


    /**
     * The local read flag is removed before the device answers. The row itself stays until a
     * del_record_file reply with status 1 names the file.
     */
    private void tryDelete(final int position) {
        DsCamRecordModel clickItem = mRecordList.get(position);
        if (mDevice != null && !TextUtils.isEmpty(mDeviceId) && !TextUtils.isEmpty(clickItem.getFileName())) {
            showTimeOutLoadinFramgmentWithErrorAlert();
            DBUtil.Delete(mUserId + "_" + mDeviceId + "_" + clickItem.getFileName());
            Map m = new HashMap();
            m.put("cmd", "del_record_file");
            m.put("file", clickItem.getFileName());
            mDevice.submit(m);
        } else {
            showErrorToast();
        }
    }


    private void queryVideoList(final String lastFileName) {
        DDLog.i(TAG, "queryVideoList, lastFileName: " + lastFileName);
        // An empty or null cursor means the first page, and that reply replaces the list instead
        // of appending to it.
        mLoadMore = !TextUtils.isEmpty(lastFileName);

        Map m = new HashMap();
        m.put("cmd", "get_record_list");
        // For the first page "begin" is put in the map as null.
        m.put("begin", lastFileName);
        mDevice.submit(m);
    }

    @Override
    protected void onCurrentDeviceCmdResult(final int status, final String cmd, final Map map) {
        super.onCurrentDeviceCmdResult(status, cmd, map);
        // Replies are moved to the UI thread because the handlers change views and the adapter's
        // list.
        if ("get_record_list".equals(cmd)) {
            Log.d(TAG, "onCmdCallBack: " + map);
            getMainActivity().runOnUiThread(() -> {
                onGetRecordList(status, map);
            });
        } else if ("del_record_file".equals(cmd)) {
            getMainActivity().runOnUiThread(() -> {
                onDeleteRecordResult(status, map);
            });
        }
    }

    /**
     * 删除录像的结果
     */
    private void onDeleteRecordResult(final int status, final Map map) {
        DDLog.i(TAG, "onDeleteRecordResult, map: " + map);
        // A successful delete removes the row even when "owned" is false. The error toast and
        // closing the loading view happen only for owned replies.
        final boolean owned = DeviceHelper.getBoolean(map, "owned", false);
        final String fileName = DeviceHelper.getString(map, "file", "");

        if (status == 1 && !TextUtils.isEmpty(fileName)) {
            // Only the first row whose file name matches is removed, and the loop stops there
            // because the list has just shifted.
            for (int i = 0; i < mRecordList.size(); i++) {
                DsCamRecordModel item = mRecordList.get(i);
                if (fileName.equals(item.getFileName())) {
                    mRecordList.remove(i);
                    if (adapter.getData().size() > 0) {
                        mBinding.listviewEmpty.setVisibility(View.GONE);
                    } else {
                        mBinding.listviewEmpty.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            if (owned) {
                showErrorToast();
            }
        }

        if (owned) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
        }
    }

    /**
     * 查询录像列表的查询结果
     */
    private void onGetRecordList(final int status, final Map map) {
        // Replies whose "owned" flag is false or missing are dropped, whichever request is
        // pending.
        DDLog.i(TAG, "onGetRecordList, map: " + map);
        final boolean owned = DeviceHelper.getBoolean(map, "owned", false);
        if (!owned) {
            DDLog.e(TAG, "不是自己请求的，不处理");
            return;
        }

        if (status == 1) {
            final List<String> list = DeviceHelper.getList(map, "list");
            // In load-more mode the new names are appended after the current rows. An empty page
            // leaves the rows as they are but still finishes the spinner with code 0.
            if (mLoadMore) {
                if (list.size() > 0) {
                    for (String fileName : list) {
                        DsCamRecordModel item = new DsCamRecordModel(fileName);
                        item.setReadBefore(DBUtil.contain(mUserId + "_" + mDeviceId + "_" + fileName));
                        mRecordList.add(item);
                    }
                }
                if (adapter.getData().size() > 0) {
                    mBinding.listviewEmpty.setVisibility(View.GONE);
                } else {
                    mBinding.listviewEmpty.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();

                mBinding.pullToRefresh.setDelayHide(false);
                mBinding.pullToRefresh.loadmoreFinish(0);
            } else {
                // For the first page the whole list is rebuilt from the reply, and each name is
                // checked against the stored read flags.
                closeTimeOutLoadinFramgmentWithErrorAlert();
                mRecordList.clear();
                for (String fileName : list) {
                    DsCamRecordModel item = new DsCamRecordModel(fileName);
                    item.setReadBefore(DBUtil.contain(mUserId + "_" + mDeviceId + "_" + fileName));
                    mRecordList.add(item);
                }
                if (adapter.getData().size() > 0) {
                    mBinding.listviewEmpty.setVisibility(View.GONE);
                } else {
                    mBinding.listviewEmpty.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failed page finishes the spinner with code 1 and delayed hiding. A failed first
            // page closes the loading view, shows a toast and keeps the current rows.
            if (mLoadMore) {
                mBinding.pullToRefresh.setDelayHide(true);
                mBinding.pullToRefresh.loadmoreFinish(1);

            } else {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        }
    }


    /**
     * Stores the local path on the first row with a matching name. It returns true only when a row
     * changed, so the caller redraws only then.
     */
    private boolean updateRecordPhoto(final String fileName, final String filePath) {
        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(filePath)) {
            for (int i = 0; i < mRecordList.size(); i++) {
                DsCamRecordModel item = mRecordList.get(i);
                if (fileName.equals(item.getFileName())) {
                    item.setFilePath(filePath);
                    return true;
                }
            }
        }

        return false;
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Drops a pending refreshTask so it cannot run after the views are gone, then asks the
        // device to stop fetching record files.
        mMainH.removeCallbacksAndMessages(null);
        if (mDevice != null) {
            Map m2 = new HashMap();
            m2.put("cmd", "stop_record_file_fetch");
            mDevice.submit(m2);

        }
        super.onDestroyView();
    }


    @Override
    protected void onDownloadedRecordPhotoFailed(final int status, final String deviceId, final String fileName, final String errorMsg) {
        super.onDownloadedRecordPhotoFailed(status, deviceId, fileName, errorMsg);
    }

    @Override
    protected void onDownloadedRecordPhotoSuccess(String deviceId, String fileName, String filePath) {
        // The result is posted through the main-thread handler so notifyDataSetChanged runs on the
        // main thread.
        super.onDownloadedRecordPhotoSuccess(deviceId, fileName, filePath);
        DDLog.i(TAG, "success" + filePath);
        final boolean updated = updateRecordPhoto(fileName, filePath);
        if (updated) {
            mMainH.post(refreshTask);
        }
    }


    @Subscribe
    public void onEvent(NeedReloadDeviceEvent reloadDeviceEvent) {
        // When a reload is signalled for code 1, the fragment looks up the current device object
        // with the same id. If a different instance is returned, the callback is moved from the
        // old object to the new one so command replies keep reaching this fragment.
        if (reloadDeviceEvent.ifNeedReload(1) && mDevice != null) {
            DDLog.i(TAG, "更新DsCamDevice");
            String deviceId = mDevice.getId();
            Device newDevice = IPCManager.getInstance().getDsCamDeviceByID(deviceId);
            if (newDevice != null && newDevice != mDevice) {
                mDevice.unregisterDeviceCallBack(this);
                mDevice = newDevice;
                mDevice.registerDeviceCallBack(this);
            }
        }
    }
}
