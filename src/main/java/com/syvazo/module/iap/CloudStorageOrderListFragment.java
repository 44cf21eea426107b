/*
 * Shows a paged list of cloud storage orders with pull-to-refresh and load-more. Both gestures,
 * and the first load, go through requestEventListData. It cancels any running request and fetches
 * one page from the server on an io thread. It then replaces each paid order's price and currency
 * with the store's localized price through the billing client, and hands the list to the main
 * thread for the adapter. The date of the last loaded order serves as the paging cursor. The
 * request disposable and the lazily built billing client are shared state, both released in
 * onDestroyView.
 */
package com.syvazo.module.iap;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.dinnet.databinding.FragmentCloudStorageOrderListBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.main.view.CommonRefreshFooter;
import com.syvazo.module.main.view.CommonRefreshHeader;
import com.syvazo.paysdk.billing.GoogleBillingClient;
import com.syvazo.paysdk.core.PayRequest;
import com.syvazo.paysdk.core.Payment;
import com.syvazo.paysdk.core.utils.PayLog;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.util.DDLog;
import com.iget.m5.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

public class CloudStorageOrderListFragment extends MyBaseFragment<FragmentCloudStorageOrderListBinding> {
    protected String TAG = "GoogleBillingClient======";
    /**
     * Holds the rows on screen; the date of its last item is the cursor for the next page.
     */
    private BindMultiAdapter<CloudStorageOrderModel> adapter = new BindMultiAdapter<>();
    /**
     * Built on the io thread the first time a page contains a priced product, then reused until
     * the view is destroyed.
     */
    private GoogleBillingClient payClient;
    /**
     * Monitor the billing callback uses to wake the io thread, which is blocked in map until store
     * prices arrive.
     */
    private final Object lock = new Object(); // lock order list price
    /**
     * Subscription of the latest request, kept so that a new refresh, a load-more or view teardown
     * can dispose it first.
     */
    private Disposable requestDisposable = null;

    /**
     * Factory that attaches an empty argument bundle.
     */
    public static CloudStorageOrderListFragment newInstance() {
        Bundle args = new Bundle();
        CloudStorageOrderListFragment fragment = new CloudStorageOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_cloud_storage_order_list;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.title.commonBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelf();
            }
        });
        mBinding.title.commonBarTitle.setLocalText(getString(R.string.order));

        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rv.setAdapter(adapter);


        // The header and footer are tinted white, and the header hides its last-refresh time.
        ClassicsHeader header = new CommonRefreshHeader(getContext());
        header.setEnableLastTime(false);
        header.setAccentColor(getResources().getColor(R.color.white));
        mBinding.srl.setRefreshHeader(header);
        ClassicsFooter footer = new CommonRefreshFooter(getContext());
        footer.setAccentColor(getResources().getColor(R.color.white));
        mBinding.srl.setRefreshFooter(footer);
        mBinding.srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Log.d(TAG, "onRefresh: ");
                // false restarts from the newest orders and replaces the whole list.
                requestEventListData(false);
            }
        });
        mBinding.srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Log.d(TAG, "onLoadMore: ");
                // true continues after the oldest loaded order and appends to the list.
                requestEventListData(true);
            }
        });

        mBinding.tvListviewEmpty.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        // Shows a loader that the first page's onNext or onError closes.
        showBlueTimeOutLoadinFramgment();
        requestEventListData(false);
    }


    /**
     * Loads one page of orders. loadMore picks both the cursor and whether onNext appends or
     * replaces.
     */
    private void requestEventListData(final boolean loadMore) {
        // The previous request is disposed first so that two pages cannot be applied out of order.
        cancel();
        long lastTime = 0;
        List<CloudStorageOrderModel> data = adapter.getData();
        if (loadMore && data != null && data.size() > 0) {
            // The cursor is the date of the last row, so the server returns the orders that come
            // after it.
            lastTime = data.get(data.size() - 1).getDate();
        } else {
            // On a refresh, or when the list is empty, the cursor is now on the scale of order
            // dates, which the order model divides by 1,000,000 to get milliseconds; for example,
            // 5,000 ms becomes 5,000,000,000.
            lastTime = System.currentTimeMillis() * 1000000;
        }
        // An effectively final copy, so the anonymous subscriber can read it.
        long lastTimeToLoad = lastTime;
        Observable.create(new ObservableOnSubscribe<List<CloudStorageOrderModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CloudStorageOrderModel>> emitter) throws Exception {
                Log.d(TAG, "subscribe: ");
                // The call runs synchronously, which is why the chain subscribes on
                // Schedulers.io().
                Response<ListOrdersResponse> response = DinsafeAPI.getApi().listOrders(lastTimeToLoad, CloudStorageServiceHelper.getInstance().getOpenedProvidersParam()).execute();
                // A failed response, a missing body or a null result becomes an error, which ends
                // the refresh and shows the error alert.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    emitter.onNext(response.body().getResult());
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable("get order list error"));
                }
            }
        }).map(new Function<List<CloudStorageOrderModel>, List<CloudStorageOrderModel>>() {
            @Override
            public List<CloudStorageOrderModel> apply(List<CloudStorageOrderModel> listBeans) throws Exception {

                //Set get product list param
                Set<String> productIds = new HashSet<>();
                // Only non-empty product ids that don't contain "trial" are priced from the store.
                // The set keeps one entry when several orders share a product.
                for (CloudStorageOrderModel listBean : listBeans) {
                    if (!TextUtils.isEmpty(listBean.getProduct_id()) &&!listBean.getProduct_id().contains("trial")){
                        productIds.add(listBean.getProduct_id());
                    }
                }
                // With nothing to price, the list is returned as the server sent it and no billing
                // client is created.
                if (productIds.size() == 0) {
                    return listBeans;
                }
                if (payClient == null) {
                    payClient = (GoogleBillingClient) PayRequest.newBuilder()
                            .setPayment(Payment.BILLING)
                            .setActivity(getActivity())
                            .build().getPayClient();
                }


                ArrayList<String> allIds = new ArrayList<>(productIds);
                int size = allIds.size();
                ArrayList<String> others = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    allIds.add(String.valueOf(System.currentTimeMillis() + i));
                }
                allIds.addAll(others);

                // A single-element array lets the anonymous callback set the flag that the waiting
                // thread reads.
                final boolean[] skuQueryDone = {false};
                payClient.querySkuDetailsAsync(BillingClient.SkuType.INAPP, allIds, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // On a non-OK code or an empty list no prices change, but the waiter is
                        // still released below.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size() > 0) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                PayLog.d(TAG, "querySkuDetailsAsync-->onSkuDetailsResponse: " + skuDetails.toString());
                                String sku = skuDetails.getSku();
                                if (others.contains(sku)) {
                                    continue;
                                }
                                // One product can match several orders, so every order with that
                                // id is updated.
                                for (CloudStorageOrderModel listBean : listBeans) {
                                    if (sku.equals(listBean.getProduct_id())) {

                                        try {
                                            // Store prices come in micros; for example, 2,990,000
                                            // becomes 2.99.
                                            double priceNum=skuDetails.getPriceAmountMicros()/1000000.0;
                                            DDLog.i(TAG,String.format("origin price:%s%f",listBean.getTrans_currency(),listBean.getPrice()));
                                            listBean.setPrice(priceNum);
                                            listBean.setTrans_currency(skuDetails.getPriceCurrencyCode());
                                            DDLog.i(TAG,String.format("tranceForm price:%s%f",listBean.getTrans_currency(),listBean.getPrice()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                            }
                        }

                        // The flag is set under the lock before notify, so a callback that
                        // finishes before the wait starts is still seen by the loop.
                        synchronized (lock) {
                            skuQueryDone[0] = true;
                            lock.notify();
                        }

                    }
                });


                // Blocks the io thread until the callback has run. The while loop also covers
                // spurious wake-ups.
                synchronized (lock) {
                    while (!skuQueryDone[0]) {
                        lock.wait();
                    }
                }

                // These are the same list objects, now carrying store prices wherever a product
                // matched.
                return listBeans;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CloudStorageOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that cancel() can stop this request.
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(List<CloudStorageOrderModel> listBeans) {
                        Log.d(TAG, "onNext: ");
                        // On load-more, an empty page marks the end, so the footer stops offering
                        // more.
                        if (loadMore) {
                            if (listBeans != null && listBeans.size() > 0) {
                                adapter.addData(listBeans);
                                mBinding.srl.finishLoadMore();
                            } else {
                                mBinding.srl.finishLoadMore();
                                mBinding.srl.setNoMoreData(true);
                            }
                        } else {
                            // A refresh replaces every row and closes the loader started in
                            // initData.
                            adapter.setNewData(listBeans);
                            mBinding.srl.finishRefresh();
                            closeLoadingFragment();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                        // A failed load-more only stops the footer; a failed refresh also closes
                        // the loader with an error alert.
                        if (loadMore) {
                            mBinding.srl.finishLoadMore();
                        } else {
                            mBinding.srl.finishRefresh();
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: ");
                    }
                });

    }

    /**
     * Disposing drops any pending onNext, so a superseded page never reaches the adapter.
     */
    private void cancel() {
        if (requestDisposable != null) {
            if (!requestDisposable.isDisposed()) {
                requestDisposable.dispose();
                requestDisposable = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled before the billing client is released, so a late result does
        // not reach the binding after the view is gone.
        cancel();
        if (payClient != null) {
            payClient.release();
            payClient = null;
        }
        super.onDestroyView();
    }
}
