/*
 * Lists doorbell capture records for the current device, loads older records page by page, opens a
 * tapped record's image and deletes records by swiping left. initData wires up the list, the swipe
 * menu and the pull layout. The first fetch starts only in onFinishAnim, which builds an empty
 * list and adapter and then calls toGetList. Both fetch paths append to the shared mData list and
 * push it to the adapter, and load-more uses the last row's record time as the next starting
 * point. mCall holds the latest request so onDestroyView can cancel it before unbinding the views.
 */
package com.syvazo.module.settting.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.model.DoorBell;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.DoorBellAdapter;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PhotoViewFragment;
import com.syvazo.ui.PullToRefreshLayout;
import com.syvazo.ui.RefrashSwipeListview;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoorBellCapListFragment extends BaseFragment {

    private Unbinder unbinder;
    /**
     * Created in createPlugsList and shared by the adapter, the fetch callbacks, the delete
     * callback and the item click. Positions in the list view index into it directly.
     */
    private ArrayList<DoorBell.ResultBean> mData;
    private DoorBellAdapter adapter;
    /**
     * Only the most recent fetch is kept here, and only that one is cancelled in onDestroyView.
     */
    private Call<DoorBell> mCall;

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.head_view)
    RelativeLayout headView;
    @BindView(R.id.door_bell_cap_listview)
    RefrashSwipeListview doorbellListview;
    @BindView(R.id.pull_icon)
    ImageView pullIcon;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.loading_icon_2)
    ImageView loadingIcon2;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @BindView(R.id.door_bell_pulllayout)
    PullToRefreshLayout doorBellPulllayout;
    @BindView(R.id.listview_empty)
    LocalTextView listviewEmpty;

    public static DoorBellCapListFragment newInstance() {

        return new DoorBellCapListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.door_bell_cap_layout, container, false);
        // This loading view appears at once and is closed by closeLoadingFragment in the fetch
        // callbacks.
        showBlueTimeOutLoadinFramgment();
        unbinder = ButterKnife.bind(this, v);

        initData();
        return v;
    }

    @Override
    public void initData() {
        super.initData();
        listviewEmpty.setLocalText(getResources().getString(R.string.door_listview_empty));
        commonBarTitle.setLocalText(getResources().getString(R.string.device_managent_doorbell_cap));
        doorBellPulllayout.setOnRefreshListener(refreshListen);
        // Pull-up stays disabled until onScroll sees the last row fully on screen.
        doorbellListview.setIsCanPullUp(false);
        // The load text stays hidden until the first fetch returns records.
        doorBellPulllayout.notShowLoadText();
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(R.color.colorDelete);
                deleteItem.setWidth(DisplayUtil.dip2px(getActivity(), 90));
                deleteItem.setTitleSize(13);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitle(Local.s(getResources().getString(R.string.smart_plugs_list_delete)));
                menu.addMenuItem(deleteItem);
            }
        };
        doorbellListview.setMenuCreator(creator);
        doorbellListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        doorbellListview.setCloseInterpolator(new BounceInterpolator());

        doorbellListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The swipe menu has a single item, so index 0 is the delete action.
                switch (index) {
                    case 0:
                        toDeleteItem(position);
                        break;
                }
                return false;
            }
        });
        doorbellListview.setEmptyView(listviewEmpty);
        doorbellListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A last visible position of -1 means no rows are laid out, for example when the
                // list is empty. Pull-up then keeps its previous state, which starts as false.
                if (doorbellListview != null && doorbellListview.getLastVisiblePosition() != -1) {
                    // Pull-up is allowed only when the last adapter row is visible and its bottom
                    // fits inside the list. With 10 rows, a last visible position of 9 and a last
                    // child bottom of 800 in a list 900 high, pull-up turns on. A bottom of 950
                    // keeps it off.
                    if (doorbellListview.getLastVisiblePosition() == doorbellListview.getAdapter().getCount() - 1 &&
                            (doorbellListview.getChildAt(doorbellListview.getChildCount() - 1).getBottom() <= doorbellListview.getHeight())) {
                        doorbellListview.setIsCanPullUp(true);
                    } else {
                        doorbellListview.setIsCanPullUp(false);
                    }
                }
            }
        });

    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The first fetch waits for the enter animation, so list setup and network work do not run
        // during it.
        createPlugsList();
    }

    private void toDeleteItem(final int i) {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        // i is the position captured when the menu item was pressed. The server
                        // delete uses that row's id and the token from the current device info.
                        DinsafeAPI.getApi().getDeleteDoorBellCapCall(mData.get(i).getId(), DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getToken()).enqueue(new Callback<StringResponseEntry>() {
                            @Override
                            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                                // Only a successful HTTP response removes the row. An HTTP error
                                // code or a transport failure keeps it and shows an error.
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                if (!response.isSuccessful()) {
                                    showErrorToast();
                                    return;
                                }
                                mData.remove(i);
                                adapter.setData(mData);
                                adapter.notifyDataSetChanged();
                                // 刷新布局，判断listview 是否为空
                                if (mData.size() <= 0) {
                                    listviewEmpty.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                showErrorToast();
                            }
                        });
                    }
                })
                .preBuilder().show();
    }

    private void createPlugsList() {
        // Each call starts from a fresh, empty list and adapter, so records are not duplicated
        // across calls.
        mData = new ArrayList<>();
        adapter = new DoorBellAdapter(getActivity(), mData);
        doorbellListview.setAdapter(adapter);
        showTimeOutLoadinFramgment();
        toGetList();
    }

    private void toGetList() {
        // The first page passes the current time scaled by 1,000,000 as its starting point.
        // Load-more later passes a row's getRecordtime() in the same parameter.
        mCall = DinsafeAPI.getApi().getDoorBellCapCall(CommonDataUtil.getInstance().getCurrentDeviceId(), System.currentTimeMillis() * 1000000);
        mCall.enqueue(new Callback<DoorBell>() {
            @Override
            public void onResponse(Call<DoorBell> call, Response<DoorBell> response) {
                DoorBell doorBell = response.body();
                // A missing or empty body leaves the list unchanged and the empty view visible.
                // Only a non-empty result hides the empty view and shows the load text.
                if (doorBell != null && doorBell.getResult().size() > 0) {
                    mData.addAll(doorBell.getResult());
                    adapter.setData(mData);
                    adapter.notifyDataSetChanged();
                    doorBellPulllayout.showLoadText();
                    listviewEmpty.setVisibility(View.GONE);
                }
                closeLoadingFragment();
            }

            @Override
            public void onFailure(Call<DoorBell> call, Throwable t) {
                closeLoadingFragment();
            }
        });
    }

    /**
     * Fetches the page that starts from the given record time and appends it to the list. It is
     * called only from onLoadMore.
     */
    private void toGetList(long time) {
        mCall = DinsafeAPI.getApi().getDoorBellCapCall(CommonDataUtil.getInstance().getCurrentDeviceId(), time);
        mCall.enqueue(new Callback<DoorBell>() {
            @Override
            public void onResponse(Call<DoorBell> call, Response<DoorBell> response) {
                DoorBell doorBell = response.body();
                if (doorBell != null && doorBell.getResult().size() > 0) {
                    mData.addAll(doorBell.getResult());
                    adapter.setData(mData);
                    adapter.notifyDataSetChanged();
                    listviewEmpty.setVisibility(View.GONE);
                }
                // After any response, even one with no new rows, the pull layout finishes loading
                // with state 0 and no delayed hide.
                doorBellPulllayout.setDelayHide(false);
                doorBellPulllayout.loadmoreFinish(0);
                closeLoadingFragment();
            }

            @Override
            public void onFailure(Call<DoorBell> call, Throwable t) {
                closeLoadingFragment();
                // Only onDestroyView cancels mCall, and it unbinds the views right after, so a
                // cancelled call leaves the pull layout untouched.
                if (call.isCanceled()) {
                    return;
                }
                // A failure that was not a cancel finishes loading with state 1 and a delayed
                // hide.
                doorBellPulllayout.setDelayHide(true);
                doorBellPulllayout.loadmoreFinish(1);
            }
        });
    }

    private PullToRefreshLayout.OnRefreshListener refreshListen = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Load-more continues from the record time of the last row in mData, so it needs at
            // least one row. Pull-up is enabled only when a last row is visible, so an empty list
            // never reaches this call.
            toGetList(mData.get(mData.size() - 1).getRecordtime());
        }
    };


    @OnItemClick(R.id.door_bell_cap_listview)
    public void toView(int index) {

        // The row's image path is appended to a fixed host and passed through
        // privateDownloadUrlWithDeadline before the photo viewer opens it.
        PhotoViewFragment photoViewFragment = PhotoViewFragment.newInstance(DDSecretUtil.privateDownloadUrlWithDeadline("http://s.doorbell.example/" + mData.get(index).getImg()));
        getMainActivity().addCommonFragment(photoViewFragment);

    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling sends the pending callback to onFailure. There, the cancelled check keeps the
        // load-more path away from the views that are unbound next.
        if (mCall != null) {
            mCall.cancel();
        }
        unbinder.unbind();

    }
}
