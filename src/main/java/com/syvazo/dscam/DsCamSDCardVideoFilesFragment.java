/*
 * Lists the current home's motion-detection video records for the "heartlai" and "DSCAM"
 * providers, which it fetches through DinSDK with a page size of 20. onFinishAnim loads a page
 * that replaces the adapter data. Pulling up at the bottom of the list fetches the next page,
 * using the last loaded record's record time as the cursor, and appends it. Swiping a row offers
 * delete, which removes the record on the server and then locally. Tapping a row fetches its video
 * URL and opens a player. The adapter's list is shared state, and every callback indexes it by row
 * position.
 */
package com.syvazo.dscam;

import android.graphics.Color;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dinnet.databinding.FragmentDscamSdcardVideoFilesBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.ipc.common.video.IPCHeartLaiMotionRecordIJKPlayerActivity2;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.IPCMotionDetectionRecordResponse;
import com.syvazo.ui.PullToRefreshLayout;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DsCamSDCardVideoFilesFragment extends MyBaseFragment<FragmentDscamSdcardVideoFilesBinding> {

    private DsCamSDCardVideoFileAdapter adapter;
    /**
     * Time cursor sent with each list request. It is -1 when nothing is loaded, and onLoadMore
     * sets it from the last loaded record, so onFinishAnim sends -1 unless a load-more has already
     * run.
     */
    private long currentTime = -1;
    /**
     * Page size sent with every list request, in both the first load and each load-more.
     */
    private int pagesize = 20;
    /**
     * Provider filter for list requests: the first entry stays lowercase and the second becomes
     * "DSCAM" after uppercasing.
     */
    private List<String> providers = Arrays.asList("heartlai", "dscam".toUpperCase());

    public static DsCamSDCardVideoFilesFragment newInstance() {
        return new DsCamSDCardVideoFilesFragment();
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_sdcard_video_files;
    }

    /**
     * Wires the title bar, pull-to-refresh, swipe menu and row clicks. The adapter starts with
     * null data, so getData() can return null until the first successful load, and the empty view
     * stays visible until then.
     */
    @Override
    public void initData() {
        super.initData();
        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.ipc_video_files));
        mBinding.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.ipcSosRecordListview.setIsCanPullUp(true);
        mBinding.ipcSosRecordPulllayout.setOnRefreshListener(refreshListen);
        mBinding.ipcSosRecordListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Allow pull-up only when the last item is fully visible
                if (mBinding.ipcSosRecordListview != null && mBinding.ipcSosRecordListview.getLastVisiblePosition() != -1) {
                    // Pull-up is allowed only when the adapter's last index is the last visible
                    // position and that row's bottom fits inside the list. For example, with 20
                    // rows, last visible 19, row bottom 980 and list height 1000, pull-up is
                    // enabled; a bottom of 1040 disables it.
                    if (mBinding.ipcSosRecordListview.getLastVisiblePosition() == mBinding.ipcSosRecordListview.getAdapter().getCount() - 1 && mBinding.ipcSosRecordListview.getChildAt(mBinding.ipcSosRecordListview.getChildCount() - 1).getBottom() <= mBinding.ipcSosRecordListview.getHeight()) {
                        mBinding.ipcSosRecordListview.setIsCanPullUp(true);
                    } else {
                        mBinding.ipcSosRecordListview.setIsCanPullUp(false);
                    }
                }
            }
        });
        // Builds one delete item per row, so index 0 is the only menu index the click listener
        // handles.
        SwipeMenuCreator creator = menu -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            deleteItem.setBackground(R.color.colorDelete);
            deleteItem.setWidth(DisplayUtil.dip2px(getActivity(), 90));
            deleteItem.setTitleSize(13);
            deleteItem.setTitleColor(Color.WHITE);
            deleteItem.setTitle(Local.s(getResources().getString(
                    R.string.smart_plugs_list_delete)));
            menu.addMenuItem(deleteItem);
        };
        mBinding.ipcSosRecordListview.setMenuCreator(creator);
        mBinding.ipcSosRecordListview.setSwipeDirection(1);
        mBinding.ipcSosRecordListview.setCloseInterpolator(new BounceInterpolator());
        mBinding.ipcSosRecordListview.setOnMenuItemClickListener((position, menu, index) -> {
            switch (index) {
                case 0:
                    toDeleteItem(position);
                    break;
            }
            return false;
        });
        mBinding.ipcSosRecordListview.setOnItemClickListener((parent, view, position, id) -> toItemClick(parent, view, position, id));
        mBinding.listviewEmpty.setLocalText(getResources().getString(R.string.ipc_sos_record_empty));
        mBinding.listviewEmpty.setVisibility(View.VISIBLE);
        adapter = new DsCamSDCardVideoFileAdapter(getDelegateActivity(), null);
        mBinding.ipcSosRecordListview.setAdapter(adapter);
    }

    /**
     * Asks for confirmation and then deletes the record at this row position. The same position is
     * used to read the id before the request and to remove the row after success.
     */
    private void toDeleteItem(int position) {
        AlertDialog.createBuilder(getDelegateActivity()).
                setOk(getResources().getString(R.string.smart_plugs_list_delete_yes)).
                setCancel(getResources().getString(
                        R.string.smart_plugs_list_delete_no)).
                setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm)).
                setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        // Sends a one-element id list. The row is dropped locally only in
                        // onSuccess, so a failed delete leaves the list unchanged and shows an
                        // error toast.
                        DinSDK.getHomeInstance().deleteMotionDetectionRecord(HomeManager.getInstance().getCurrentHome().getHomeID(), Collections.singletonList(adapter.getData().get(position).getId()), new IDefaultCallBack() {
                            @Override
                            public void onSuccess() {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                adapter.getData().remove(position);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(int error, String msg) {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                showErrorToast();
                            }
                        });
                    }
                }).preBuilder().show();
    }

    /**
     * Runs the first load once the fragment's enter animation ends. A status of 1 replaces the
     * adapter data and toggles the empty view by size. Any other status, or an error, only closes
     * the loading alert and leaves the list as it was.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getHomeInstance().getMotionDetectionRecordList(HomeManager.getInstance().getCurrentHome().getHomeID(), providers, currentTime, pagesize, new IDefaultCallBack2<IPCMotionDetectionRecordResponse>() {
            @Override
            public void onSuccess(IPCMotionDetectionRecordResponse ipcSosRecord) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (ipcSosRecord.getStatus() == 1) {
                    adapter.setData(ipcSosRecord.getResult());
                    adapter.notifyDataSetChanged();
                    if (adapter.getData().size() > 0) {
                        mBinding.listviewEmpty.setVisibility(View.GONE);
                    } else {
                        mBinding.listviewEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int error, String msg) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }
        });
    }

    /**
     * Only the load-more side does anything; pull-down refresh is a no-op.
     */
    private PullToRefreshLayout.OnRefreshListener refreshListen = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Cursor derivation: if the last loaded record has record time T, the next request is
            // sent with T. With a null or empty list it falls back to -1, the same value as the
            // initial load.
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                currentTime = adapter.getData().get(adapter.getData().size() - 1).getRecordtime();
            } else {
                currentTime = -1;
            }
            DinSDK.getHomeInstance().getMotionDetectionRecordList(HomeManager.getInstance().getCurrentHome().getHomeID(), providers, currentTime, pagesize, new IDefaultCallBack2<IPCMotionDetectionRecordResponse>() {
                @Override
                public void onSuccess(IPCMotionDetectionRecordResponse ipcSosRecord) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    if (ipcSosRecord.getStatus() == 1) {
                        // Appends the page when data exists. Otherwise the page becomes the data,
                        // which covers the case where the adapter was never filled.
                        if (adapter.getData() == null) {
                            adapter.setData(ipcSosRecord.getResult());
                        } else {
                            adapter.getData().addAll(ipcSosRecord.getResult());
                        }
                        if (adapter.getData().size() > 0) {
                            mBinding.listviewEmpty.setVisibility(View.GONE);
                        } else {
                            mBinding.listviewEmpty.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // A status-1 response ends load-more with code 0 and no delayed hide. A
                        // different status or a request error ends it with code 1 and a delayed
                        // hide, and leaves the list untouched.
                        pullToRefreshLayout.setDelayHide(false);
                        pullToRefreshLayout.loadmoreFinish(0);
                    } else {
                        pullToRefreshLayout.setDelayHide(true);
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                }

                @Override
                public void onError(int error, String msg) {
                    pullToRefreshLayout.setDelayHide(true);
                    pullToRefreshLayout.loadmoreFinish(1);
                }
            });
        }
    };

    /**
     * Fetches the playback URL for the tapped record. On success it writes true under the record
     * id in DBUtil, refreshes the adapter, and starts the player with the URL and the record's IPC
     * id, provider and name. It then calls setNotNeedToLogin(true) on the main activity. On
     * failure it shows an error toast.
     */
    private void toItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getHomeInstance().getMotionDetectionRecordVideoUrl(HomeManager.getInstance().getCurrentHome().getHomeID(), adapter.getData().get(position).getId(), new IDefaultCallBack2<String>() {
            @Override
            public void onSuccess(String url) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // The position captured at click time indexes the adapter list again here, after
                // the network round trip.
                DBUtil.Put(adapter.getData().get(position).getId(), true);
                adapter.notifyDataSetChanged();
                IPCHeartLaiMotionRecordIJKPlayerActivity2.start(getDelegateActivity(), url, adapter.getData().get(position).getIpcId(), adapter.getData().get(position).getProvider(), adapter.getData().get(position).getIpcname());
                getMainActivity().setNotNeedToLogin(true);
            }

            @Override
            public void onError(int error, String msg) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        });
    }

}
