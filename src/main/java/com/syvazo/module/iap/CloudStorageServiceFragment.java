/*
 * Builds the cloud video storage service screen from three lists: a fixed feature list, service
 * cards taken from the shared CloudStorageServiceHelper singleton, and small banners fetched from
 * the server minus those the current user has stored as ignored. initData registers with EventBus
 * and with the helper's listener list, renders whatever the helper already holds, then fetches
 * fresh schedules when needed. The helper's onUpdate callback rebuilds the cards and closes the
 * loading view. Cards start collapsed to one item, and the "more" click appends the rest once.
 * onDestroyView undoes both registrations and, when a device id was given, empties the helper's
 * shared list.
 */
package com.syvazo.module.iap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dinnet.databinding.FragmentIpcCloudStorageServiceBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.ui.rv.OnBindItemChildClickListener;
import com.syvazo.util.DBUtil;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudStorageServiceFragment extends MyBaseFragment<FragmentIpcCloudStorageServiceBinding> {


    /**
     * Card adapter; while collapsed it holds only the first schedule, and after showMore it holds
     * the whole reordered list.
     */
    private BindMultiAdapter<ServiceCardItemModel> serviceCardAdapter = new BindMultiAdapter<>();
    private BindMultiAdapter<SmallBannerModel> bannerAdapter = new BindMultiAdapter<>();
    private String deviceId;
    /**
     * Once set by showMore it is never cleared here, so later rebuilds in initServiceCardList show
     * the full list instead of one card.
     */
    private boolean isShowMore = false;

    /**
     * No "deviceId" argument is stored, so initData reads null, which TextUtils.isEmpty treats as
     * empty; the screen then fetches only when the helper's cache is empty.
     */
    public static CloudStorageServiceFragment newInstance() {

        Bundle args = new Bundle();

        CloudStorageServiceFragment fragment = new CloudStorageServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the id under "deviceId", the key initData reads back.
     */
    public static CloudStorageServiceFragment newInstance(String deviceId) {

        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        CloudStorageServiceFragment fragment = new CloudStorageServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_ipc_cloud_storage_service;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // The back button removes this fragment; the right nav icon pushes the order list screen
        // on top.
        mBinding.title.commonBarBack.setOnClickListener(v -> {
            removeSelf();
        });
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.iap_video_cloud_service));
        mBinding.title.commonBarRightIcon.setImageResource(R.drawable.icon_nav_list);
        mBinding.title.commonBarRightIcon.setOnClickListener(v -> {
            getDelegateActivity().addCommonFragment(CloudStorageOrderListFragment.newInstance());
        });
        mBinding.title.commonBarRightIcon.setVisibility(View.VISIBLE);

        mBinding.rvServiceCard.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvServiceCard.setAdapter(serviceCardAdapter);
        serviceCardAdapter.openLoadAnimation();

        serviceCardAdapter.setOnBindItemChildClickListener(new OnBindItemChildClickListener<ServiceCardItemModel>() {
            @Override
            public void onItemChildClick(View view, int position, ServiceCardItemModel model) {
                // Renew passes the card's pid, then the model's pid only for service_type 0 (other
                // types get ""), the service type, and false.
                if (view.getId() == R.id.btn_renew) {
                    //renew
                    String cardPid = serviceCardAdapter.getData().get(position).getPid();
                    getDelegateActivity().addCommonFragment(CloudStorageServiceRenewFragment.newInstance(cardPid, model.getService_type() == 0 ? model.getPid() : "", model.getService_type(), false));
                } else if (view.getId() == R.id.ll_more) {
                    showMore();
                }


            }
        });


        mBinding.rvBanner.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvBanner.setAdapter(bannerAdapter);

        // The banner model carries the task id that the invitation screen is opened with.
        bannerAdapter.setOnBindItemClickListener((view, position, model) -> {
            getDelegateActivity().addCommonFragment(BetaUserClubInvitationFragment.newInstance(((SmallBannerModel) model).getTaskId()));
        });

        mBinding.tvFeatures.setLocalText(getString(R.string.features));
    }

    @Override
    public void initData() {
        super.initData();

        EventBus.getDefault().register(this);

        // Both factory methods set arguments, so getArguments is non-null when the fragment is
        // built through them.
        deviceId = getArguments().getString("deviceId");

        // Registered before any fetch is started below, so the fetch's callback reaches this
        // fragment; the helper ignores a listener that is already registered.
        CloudStorageServiceHelper.getInstance().registerProductSchedulesListener(listener);

        // initServiceCardList runs synchronously on the cached list, so cards from an earlier
        // fetch show at once and are replaced when onUpdate fires.
        initFunctionList();
        initServiceCardList();
        initTaskBannerList();

        // With a device id the list is always refetched behind the loading view; without one it is
        // fetched with "" only when the cache is null or empty.
        if (!TextUtils.isEmpty(deviceId)) {
            showBlueTimeOutLoadinFramgment();
            CloudStorageServiceHelper.getInstance().fetchProductSchedules(deviceId);
        } else {
            if (CloudStorageServiceHelper.getInstance().getProductSchedules() == null || CloudStorageServiceHelper.getInstance().getProductSchedules().size() == 0) {
                showBlueTimeOutLoadinFramgment();
                CloudStorageServiceHelper.getInstance().fetchProductSchedules("");
            }
        }
    }


    /**
     * Expands the collapsed card list a single time; repeat clicks return early. For three
     * schedules, item 0 stays and subList(1, 3) appends the other two.
     */
    private void showMore() {
        if (isShowMore) {
            return;
        }
        isShowMore = true;
        // Item 0 is the card that carried the more button; its flag is cleared and only that row
        // is redrawn.
        ServiceCardItemModel item = serviceCardAdapter.getItem(0);
        item.setShowMore(false);
        serviceCardAdapter.notifyItemChanged(0);

        ArrayList data = new ArrayList();
        // This call reorders the helper's list in place with the same rule initServiceCardList
        // used, so index 0 matches the card already shown and is skipped.
        List<ServiceCardItemModel> productSchedules = CloudStorageServiceHelper.getInstance().getProductSchedules(deviceId);
        if (productSchedules != null) {
            if (productSchedules.size() > 1) {
                data.addAll(productSchedules.subList(1, productSchedules.size()));
            }
        }

        serviceCardAdapter.addData(data);
    }

    /**
     * Static rows only; the adapter is kept by the RecyclerView, not by a field.
     */
    private void initFunctionList() {
        BindMultiAdapter<BaseBindModel> funtionItemAdapter = new BindMultiAdapter();
        mBinding.rvFunction.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvFunction.setAdapter(funtionItemAdapter);

        funtionItemAdapter.addData(new CloudStorageFunctionItem(R.drawable.icon_rights_cloud, R.string.iap_cloud_storage, R.string.iap_function_sub_title1));
        funtionItemAdapter.addData(new CloudStorageFunctionItem(R.drawable.icon_rights_picture, R.string.iap_function_title3, R.string.iap_function_sub_title3));
        funtionItemAdapter.addData(new CloudStorageFunctionItem(R.drawable.icon_rights_smoothplay, R.string.iap_function_title4, R.string.iap_function_sub_title4));
        funtionItemAdapter.addData(new CloudStorageFunctionItem(R.drawable.icon_rights_download, R.string.iap_function_title5, R.string.iap_function_sub_title5));


    }

    /**
     * When the helper's list is null or empty this returns without touching the adapter, so
     * earlier cards stay. Collapsed mode clears the adapter and adds only element 0 of the
     * reordered list, marking it to show the more button when more than one schedule exists.
     */
    private void initServiceCardList() {

        if (CloudStorageServiceHelper.getInstance().getProductSchedules() != null && CloudStorageServiceHelper.getInstance().getProductSchedules().size() > 0) {

            if (isShowMore) {
                serviceCardAdapter.setNewData(CloudStorageServiceHelper.getInstance().getProductSchedules(deviceId));
            } else {
                serviceCardAdapter.setNewData(null);

                serviceCardAdapter.addData(CloudStorageServiceHelper.getInstance().getProductSchedules(deviceId).get(0));
                // The unfiltered size equals the reordered size because
                // getProductSchedules(deviceId) reorders the same list without removing anything.
                if (CloudStorageServiceHelper.getInstance().getProductSchedules().size() > 1) {
                    //need show more btn
                    serviceCardAdapter.getItem(0).setShowMore(true);
                }
            }
        }
    }


    /**
     * Loads banners asynchronously; only a status of 1 with a non-empty result counts as success.
     */
    private void initTaskBannerList() {

        DinsafeAPI.getApi().listSmallBanner().enqueue(new Callback<ListSmallBannerResponse>() {
            @Override
            public void onResponse(Call<ListSmallBannerResponse> call, Response<ListSmallBannerResponse> response) {
                if (response != null && response.body() != null && response.body().getStatus() == 1
                        && response.body().getResult() != null && response.body().getResult().size() > 0) {


                    List<SmallBannerModel> data = new ArrayList<>();

                    //check local database
                    Set<String> ignoreSet = new HashSet<>();
                    // The ignore list is a JSON array string stored under "KEY_IGNORE_TASK_ID_"
                    // plus the user id; a parse error is printed and leaves the set with whatever
                    // ids were added before it.
                    try {
                        JSONArray ignoreList;
                        if (DBUtil.Exists("KEY_IGNORE_TASK_ID_" + UserManager.getInstance().getUser().getUser_id())) {
                            ignoreList = new JSONArray(DBUtil.Str("KEY_IGNORE_TASK_ID_" + UserManager.getInstance().getUser().getUser_id()));
                        } else {
                            ignoreList = new JSONArray();
                        }

                        if (ignoreList.length() > 0) {
                            for (int i = 0; i < ignoreList.length(); i++) {
                                String id = ignoreList.getString(i);
                                ignoreSet.add(id);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Keeps server order and drops each banner whose task_id is in the ignore set.
                    for (SmallBannerModel smallBannerModel : response.body().getResult()) {
                        boolean ignored = false;
                        try {
                            ignored = ignoreSet.contains(smallBannerModel.getTask_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!ignored) {
                            data.add(smallBannerModel);
                        }
                    }


                    bannerAdapter.setNewData(data);
                    // The banner list is hidden when every banner was filtered out.
                    mBinding.rvBanner.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    // Any other response, including status other than 1 or an empty result, clears
                    // and hides the banners, the same as a network failure below.
                    bannerAdapter.setNewData(null);
                    mBinding.rvBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ListSmallBannerResponse> call, Throwable t) {
                bannerAdapter.setNewData(null);
                mBinding.rvBanner.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Both registrations are removed so neither EventBus nor the helper calls back into this
        // destroyed view.
        EventBus.getDefault().unregister(this);
        CloudStorageServiceHelper.getInstance().unregisterProductSchedulesListener(listener);
        // With the field null, a later registerProductSchedulesListener(listener) returns early in
        // the helper and registers nothing.
        listener = null;
        // The shared cache is emptied only for device-specific screens; without a device id it
        // stays, and the next opening skips its fetch because the cache is non-empty.
        if (!TextUtils.isEmpty(deviceId)) {
            CloudStorageServiceHelper.getInstance().cleanProductSchedules();
        }

    }

    /**
     * Called by the helper after each notifying fetch, on success or failure; the data argument is
     * ignored and initServiceCardList rereads the helper's list.
     */
    private CloudStorageServiceHelper.OnListProductSchedulesListener listener = new CloudStorageServiceHelper.OnListProductSchedulesListener() {
        @Override
        public void onUpdate(List<ServiceCardItemModel> data) {
            initServiceCardList();

            closeLoadingFragment();
        }
    };


    /**
     * Reloads and refilters the banners against the stored ignore list.
     */
    @Subscribe
    public void onBetaUserInviteSuccessEvent(BetaUserInviteSuccessEvent event) {
        initTaskBannerList();
    }

    /**
     * Refetches for this screen's device id; the result arrives through listener.onUpdate, which
     * also calls closeLoadingFragment.
     */
    @Subscribe
    public void onUpdateServiceCardEvent(UpdateServiceCardEvent event) {
        CloudStorageServiceHelper.getInstance().fetchProductSchedules(this.deviceId);
    }
}
