/*
 * Shows the current home's motion-detection records from the single "heartlai" provider as a paged
 * list, with a service card above it. onCreateView binds the views and sets up an adapter that
 * starts with null data, then initData wires up scrolling, swipe-to-delete, the empty state and
 * the service card. onFinishAnim loads the first page. Each pull-up loads the next page, using the
 * record time of the last loaded item as a cursor. The adapter's list and the currentTime cursor
 * are shared by loading, deleting and item taps. onDestroyView undoes the EventBus and
 * schedule-listener registrations and unbinds the views, and the list callbacks check a bound view
 * for null before touching the screen.
 */
package com.syvazo.module.settting.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.model.AlertServicePlanUpdateEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.iap.CloudStorageServiceHelper;
import com.syvazo.module.iap.IapRootActivity;
import com.syvazo.module.iap.ServiceCardItemModel;
import com.syvazo.module.ipc.common.video.IPCHeartLaiMotionRecordIJKPlayerActivity2;
import com.syvazo.module.settting.adapter.IpcSosRecordListAdapter;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.IPCMotionDetectionRecordResponse;
import com.syvazo.ui.IPCSosRecordListView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PullToRefreshLayout;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.syvazo.util.StringStyle;
import com.iget.m5.R;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IPCSosRecordListFragment extends BaseFragment {
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_left)
    ImageView commonBarLeft;
    @BindView(R.id.common_title_bar)
    RelativeLayout commonTitleBar;
    @BindView(R.id.ipc_sos_record_listview)
    IPCSosRecordListView ipcSosRecordListview;
    @BindView(R.id.ipc_sos_record_pulllayout)
    PullToRefreshLayout ipcSosRecordPulllayout;
    @BindView(R.id.listview_empty)
    LocalTextView listviewEmpty;
    @BindView(R.id.head_view)
    RelativeLayout headView;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.pull_icon)
    ImageView pullIcon;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.loading_icon_2)
    ImageView loadingIcon2;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.tv_video_list_hint)
    LocalTextView tvVideoListHint;
    @BindView(R.id.layout_alert_service)
    ViewGroup llAlertService;
    @BindView(R.id.layout_alert_service_beta)
    View llAlertServiceBeta;
    private IpcSosRecordListAdapter adapter;
    private Unbinder unbinder;
    /**
     * Paging cursor sent with every list request. It is -1 until onLoadMore copies the record time
     * of the last loaded item into it.
     */
    private long currentTime = -1;
    /**
     * Number of records asked for per request.
     */
    private int pagesize = 20;
    /**
     * The one provider name passed to every list request.
     */
    private final List<String> providers = Collections.singletonList("heartlai");

    public static IPCSosRecordListFragment newInstance() {
        return new IPCSosRecordListFragment();
    }

    /**
     * onRefresh is empty, so pulling down fetches nothing; only pulling up (onLoadMore) requests
     * more records.
     */
    private PullToRefreshLayout.OnRefreshListener refreshListen = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // For example, with 20 records loaded, the 20th record's record time becomes the
            // cursor; a null or empty list resets it to -1 so the request starts from the
            // beginning.
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                currentTime = adapter.getData().get(adapter.getData().size() - 1).getRecordtime();
            } else {
                currentTime = -1;
            }
            DinSDK.getHomeInstance().getMotionDetectionRecordList(HomeManager.getInstance().getCurrentHome().getHomeID(), providers, currentTime, pagesize, new IDefaultCallBack2<IPCMotionDetectionRecordResponse>() {
                @Override
                public void onSuccess(IPCMotionDetectionRecordResponse ipcSosRecord) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    // The screen may have been left while the page loaded; its views are unbound.
                    if (listviewEmpty == null) {
                        return;
                    }
                    // Only status 1 changes the list. Any other status, like onError, ends the
                    // load-more state with setDelayHide(true) and loadmoreFinish(1).
                    if (ipcSosRecord.getStatus() == 1) {

                        // The adapter is built with null data, so the first page replaces it;
                        // later pages are appended to the same list, e.g. 20 loaded plus 20
                        // returned gives 40.
                        if (adapter.getData() == null) {
                            adapter.setData(ipcSosRecord.getResult());
                        } else {
                            adapter.getData().addAll(ipcSosRecord.getResult());
                        }
                        // Shows either the empty-list text or the hint, never both, based on the
                        // total count after the append.
                        if (adapter.getData().size() > 0) {
                            listviewEmpty.setVisibility(View.GONE);
                            tvVideoListHint.setVisibility(View.VISIBLE);
                        } else {
                            listviewEmpty.setVisibility(View.VISIBLE);
                            tvVideoListHint.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();

                        // Success passes 0 and no delayed hide; the failure branches below pass 1
                        // with a delayed hide.
                        pullToRefreshLayout.setDelayHide(false);
                        pullToRefreshLayout.loadmoreFinish(0);
                    } else {
                        pullToRefreshLayout.setDelayHide(true);
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    pullToRefreshLayout.setDelayHide(true);
                    pullToRefreshLayout.loadmoreFinish(1);
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ipc_sos_list_layout, container, false);
        // Binding must come before the adapter is attached, because ipcSosRecordListview stays
        // null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this, view);
        adapter = new IpcSosRecordListAdapter(getDelegateActivity(), null);
        ipcSosRecordListview.setAdapter(adapter);
        // initData runs once per created view, so its EventBus registration pairs with the
        // unregister in onDestroyView; EventBus throws if the same subscriber is registered twice.
        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        commonBarTitle.setLocalText(getResources().getString(R.string.video_list));
        // Pull-up starts enabled; the scroll listener below turns it on or off as the list moves.
        ipcSosRecordListview.setIsCanPullUp(true);
        ipcSosRecordPulllayout.setOnRefreshListener(refreshListen);
        ipcSosRecordListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // A last visible position of -1 means no rows are laid out, so getChildAt below
                // would have no child to read.
                if (ipcSosRecordListview == null || ipcSosRecordListview.getLastVisiblePosition() == -1) {
                    return;
                }

                // Allow pull-up only when the last item is fully visible at the bottom
                if (ipcSosRecordListview.getLastVisiblePosition() == (ipcSosRecordListview
                        .getAdapter().getCount()
                        - 1) &&
                        ipcSosRecordListview.getChildAt
                                (ipcSosRecordListview.getChildCount
                                        () - 1).getBottom() <=
                                ipcSosRecordListview.getHeight()) {
                    // For example, with 20 rows, pull-up is allowed only when row 19 is visible
                    // and its bottom edge is at or above the list's height; a partly cut-off last
                    // row turns it off.
                    ipcSosRecordListview.setIsCanPullUp(true);

                } else {
                    ipcSosRecordListview.setIsCanPullUp(false);
                }
            }
        });


        // Each row gets one left-swipe menu item: a 90dp-wide delete button with a white title.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());

                deleteItem
                        .setBackground(R.color.colorDelete);

                deleteItem.setWidth(DisplayUtil.dip2px(
                        getActivity(), 90));
                deleteItem.setTitleSize(13);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitle(Local.s(getResources().getString(R.string.smart_plugs_list_delete)));

                menu.addMenuItem(deleteItem);

            }
        };
        ipcSosRecordListview.setMenuCreator(creator);

        ipcSosRecordListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        ipcSosRecordListview
                .setCloseInterpolator(new BounceInterpolator());

        ipcSosRecordListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item (delete). Returning false lets SwipeMenuListView
                // close the menu after the click.
                switch (index) {
                    case 0:
                        toDeleteItem(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // The empty text is shown until a load returns records.
        listviewEmpty.setLocalText(getResources().getString(R.string.ipc_sos_record_empty));
        listviewEmpty.setVisibility(View.VISIBLE);
        tvVideoListHint.setLocalText(getString(R.string.video_list_page_hint));
        tvVideoListHint.setVisibility(View.GONE);

        // With no cached product schedules, the card is drawn only after the registered listener
        // reports the fetch result; otherwise it is drawn at once from the cache.
        if (CloudStorageServiceHelper.getInstance().getProductSchedules().size() == 0) {
            CloudStorageServiceHelper.getInstance().registerProductSchedulesListener(listProductSchedulesListener);
            CloudStorageServiceHelper.getInstance().fetchProductSchedules("");
        } else {
            initAlertServiceInfo();
        }

    }

    /**
     * Shows nothing unless the current home's level is 30 and at least one heartlai camera exists.
     * Then it shows either the beta card, when the service is not open, or the plan card built
     * from the first product schedule.
     */
    private void initAlertServiceInfo() {
        if (HomeManager.getInstance().getCurrentHome().getLevel() != 30) {
            return;
        }

        if(IPCManager.getInstance().getHeartLaiList().size() == 0 ){
            return;
        }
        if (!CloudStorageServiceHelper.getInstance().isHeartLaiServiceOpen()) {
            llAlertServiceBeta.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder()
                    .append(StringStyle.format(getContext(), Local.s(getResources().getString(R.string.iap_cloud_storage_service_is_on)) , R.style.iAPCurrentPlanDes1)).append(" ")
                    .append(StringStyle.format(getContext(), Local.s(getResources().getString(R.string.iap_free_trial)), R.style.iAPCurrentPlanDes2));
            ((LocalTextView) llAlertServiceBeta.findViewById(R.id.tv_current_subs_plan)).setText(stringBuilder);
            ((LocalCustomButton) llAlertServiceBeta.findViewById(R.id.btn_change_subs_plan)).setLocalText(getString(R.string.iap_what_is_cloud_storage));
            // The beta card's button leads to the same destination choice as tapping either card.
            llAlertServiceBeta.findViewById(R.id.btn_change_subs_plan).setOnClickListener(v -> {
                clickCurrentPlanCard();
            });
        } else {

            // Zero schedules hides the plan card. With two or more, the first one is still shown,
            // and 10dp of top padding is added.
            int n = CloudStorageServiceHelper.getInstance().getProductSchedules().size();
            if (n == 0) {
                llAlertService.setVisibility(View.GONE);
            } else {
                llAlertService.setVisibility(View.VISIBLE);
                ServiceCardItemModel listBean = CloudStorageServiceHelper.getInstance().getProductSchedules("").get(0);
                llAlertService.findViewById(R.id.tv_name).setVisibility(View.VISIBLE);
                ((LocalTextView) llAlertService.findViewById(R.id.tv_name)).setLocalText(listBean.isFamilyService() ? getContext().getString(R.string.family_service) : listBean.getName());
                ((TextView) llAlertService.findViewById(R.id.tv_des)).setText(listBean.getServiceDateText(getContext()));
                ((TextView) llAlertService.findViewById(R.id.tv_des)).setTextColor(listBean.getServiceDateTextColor(getContext()));
                ((ImageView) llAlertService.findViewById(R.id.iv_expired)).setVisibility(listBean.isExpired() ? View.VISIBLE : View.GONE);
                if (n > 1) {
                    llAlertService.setPadding(0, DensityUtils.dp2px(getContext(), 10), 0, 0);
                }
            }
        }

    }

    /**
     * Asks for confirmation, then deletes the record at this position by its event id. On success
     * it removes that same position from the adapter's list; on failure it shows an error toast
     * and leaves the list unchanged.
     */
    private void toDeleteItem(final int position) {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // The loading dialog is closed in both delete callbacks.
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        DinSDK.getHomeInstance().deleteMotionDetectionRecord(HomeManager.getInstance().getCurrentHome().getHomeID(), Collections.singletonList(adapter.getData().get(position).getEvent_id()), new IDefaultCallBack() {
                            @Override
                            public void onSuccess() {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                adapter.getData().remove(position);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                showErrorToast();
                            }
                        });
                    }
                }).preBuilder().show();
    }

    /**
     * Loads the first page after the enter animation, passing the cursor (-1 at first). Unlike
     * onLoadMore, it replaces the adapter's list instead of appending.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getHomeInstance().getMotionDetectionRecordList(HomeManager.getInstance().getCurrentHome().getHomeID(), providers, currentTime, pagesize, new IDefaultCallBack2<IPCMotionDetectionRecordResponse>() {
            @Override
            public void onSuccess(IPCMotionDetectionRecordResponse ipcSosRecord) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // A null listviewEmpty means the views were unbound by onDestroyView before the
                // reply arrived, so the screen is left alone.
                if (ipcSosRecord.getStatus() == 1 && listviewEmpty != null) {
                    adapter.setData(ipcSosRecord.getResult());
                    adapter.notifyDataSetChanged();
                    if (adapter.getData().size() > 0) {
                        listviewEmpty.setVisibility(View.GONE);
                        tvVideoListHint.setVisibility(View.VISIBLE);
                    } else {
                        listviewEmpty.setVisibility(View.VISIBLE);
                        tvVideoListHint.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }
        });
    }


    @OnItemClick(R.id.ipc_sos_record_listview)
    public void toItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores true under the tapped record's event id and redraws the list, then opens the
        // player with that record's event id, camera id, provider and camera name.
        DBUtil.Put(adapter.getData().get(position).getEvent_id(), true);
        adapter.notifyDataSetChanged();
        IPCHeartLaiMotionRecordIJKPlayerActivity2.start(getDelegateActivity(), adapter.getData().get(position).getEvent_id(), adapter.getData().get(position).getIpcId(), adapter.getData().get(position).getProvider(), adapter.getData().get(position).getIpcname());
        getMainActivity().setNotNeedToLogin(true);
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    /**
     * Picks the argument for IapRootActivity: 1 when there are no heartlai cameras, 2 when there
     * are cameras but the service is not open, and 3 otherwise.
     */
    @OnClick({R.id.layout_alert_service, R.id.layout_alert_service_beta})
    public void clickCurrentPlanCard() {
        if(IPCManager.getInstance().getHeartLaiList().size() == 0){
            IapRootActivity.start(getMainActivity() , 1);
        }else if (!CloudStorageServiceHelper.getInstance().isHeartLaiServiceOpen()) {
            IapRootActivity.start(getMainActivity() , 2);
        } else {
            IapRootActivity.start(getMainActivity() , 3);
        }
    }

    /**
     * Registered only when the schedule cache was empty in initData; each update redraws the
     * service card.
     */
    private CloudStorageServiceHelper.OnListProductSchedulesListener listProductSchedulesListener = new CloudStorageServiceHelper.OnListProductSchedulesListener() {
        @Override
        public void onUpdate(List<ServiceCardItemModel> data) {
            initAlertServiceInfo();
        }
    };

    /**
     * Runs on the main thread because it changes views; it redraws the card whenever a plan-update
     * event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertServicePlanUpdateEvent updateEvent) {
        initAlertServiceInfo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in initData. After unbind the bound fields
        // are null, which is what the listviewEmpty checks in the list callbacks rely on.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        CloudStorageServiceHelper.getInstance().unregisterProductSchedulesListener(listProductSchedulesListener);
    }
}
