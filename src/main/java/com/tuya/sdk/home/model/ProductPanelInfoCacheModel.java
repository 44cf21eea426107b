/*
 * Fetches product panel info for a list of products from the server, stores each returned bean in
 * the device plugin's device list manager, and reports a result list to the caller. Product ids
 * are collected in order, skipping empty ones, and split into batches of up to 20. A single batch
 * is sent as one request, and the server response is returned directly. Several batches are sent
 * as separate requests whose completions are counted. Once every batch has answered, the
 * multi-batch path rebuilds the result from the manager's cache for all requested ids, so partial
 * failures still return what is cached; it reports an error only when every batch failed.
 */
package com.tuya.sdk.home.model;

import android.text.TextUtils;

import androidx.collection.SparseArrayCompat;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.business.HomeListBusiness;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDeviceListManager;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductPanelInfoCacheModel {

    private final static String TAG = "ProductPanelInfoCacheModel";
    /**
     * Issues the batch panel-info requests for this model.
     */
    private HomeListBusiness mBusiness;

    public ProductPanelInfoCacheModel() {
        mBusiness = new HomeListBusiness();
    }

    public void getAllProductPanelInfo(final List<ProductBean> productBeanList, final ITuyaDataCallback<List<ProductPanelInfoBean>> callback) {
        // A null or empty list returns without any callback. A list whose ids are all empty also
        // leaves pIds empty and keyBatch at 1, so neither branch below runs and the callback is
        // never invoked.
        if (productBeanList == null || productBeanList.size() <= 0) return;

        L.d(TAG, "getAllProductPanelInfo:" + productBeanList.size());

        /*统一请求，然后存储在sdk内里*/
        List<String> productBeanIds = new ArrayList<>();

        /*分批次，如果productId超过20个，则拆分批次*/
        final int ONE_BATCH_SIZE = 20;
        // Batch keys start at 1 and grow by one per full batch, so after the loop keyBatch is the
        // key for any leftover partial batch.
        int keyBatch = 1;
        List<String> pIds = new ArrayList<>(ONE_BATCH_SIZE);
        SparseArrayCompat<List<String>> productListBatch = new SparseArrayCompat<>();

        for (ProductBean productBean : productBeanList) {
            if (!TextUtils.isEmpty(productBean.getId())) {
                productBeanIds.add(productBean.getId());
                pIds.add(productBean.getId());

                if (pIds.size() >= ONE_BATCH_SIZE) {
                    L.d(TAG, "batch Sufficient, Dump to SparseArrayCompat. pIds.size(): ." + pIds.size());
                    // The full list is stored read-only and pIds is replaced with a new list, so
                    // later additions never touch a stored batch.
                    productListBatch.put(keyBatch, Collections.unmodifiableList(pIds));
                    pIds = new ArrayList<>(ONE_BATCH_SIZE);
                    keyBatch += 1;
                }
            }
        }

        /*如果所有产品id个数不够ONE_BATCH_SIZE, 单次请求*/
        if (keyBatch == 1 && !pIds.isEmpty()) {
            // Fewer than 20 ids: productBeanIds and pIds hold the same ids, and the server
            // response is passed through without reading the cache again.
            L.d(TAG, "a batch to get ProductPanelInfoBatch ");
            productPanelInfoBatch(productBeanIds, new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                @Override
                public void onSuccess(List<ProductPanelInfoBean> result) {
                    if (callback != null)
                        callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (callback != null)
                        callback.onError(errorCode, errorMessage);
                }
            });
        } else if (keyBatch > 1) {

            /*如果总数据达到ONE_BATCH_SIZE, 分批处理*/
            if (!pIds.isEmpty()) {
                // Worked example: 45 ids fill keys 1 and 2 with 20 each, leaving keyBatch at 3
                // with 5 ids, which are stored here. Exactly 20 ids leave pIds empty, so only key
                // 1 exists and the multi-batch path still runs, with one batch.
                productListBatch.put(keyBatch, Collections.unmodifiableList(pIds));
            }
            L.d(TAG, productListBatch.size() + " batch to get ProductPanelInfoBatch ");
            getProductPanelInfoBeanEachByBatch(productListBatch, new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                @Override
                public void onSuccess(List<ProductPanelInfoBean> result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        }

    }

    private void getProductPanelInfoBeanEachByBatch(final SparseArrayCompat<List<String>> productListBatch, final ITuyaDataCallback<List<ProductPanelInfoBean>> listITuyaDataCallback) {
        if (productListBatch == null || productListBatch.isEmpty()) {
            L.e(TAG, "geProductPanelInfoBeanEachByBatch: productListBatch is empty, no batch!");
            return;
        }

        // Counters shared by every batch callback: index 0 counts successes and index 1 counts
        // failures. Completion is detected when their sum reaches the batch count.
        final int[] batchRequired = new int[]{0, 0};
        // This is the number of batches rather than the highest key, but the two match because
        // keys run from 1 with no gaps.
        final int keyLast = productListBatch.size();

        /*所有批次完成后，只要有一个批次成功则返回缓存结果，如果所有批次都失败则返回最后一个批次的错误信息*/
        for (int i = 0; i < keyLast; i++) {
            int keyBatch = productListBatch.keyAt(i);
            List<String> pIds = productListBatch.get(keyBatch);

            L.d(TAG, "keyBatch: " + keyBatch + ", pIds: " + pIds.size());
            productPanelInfoBatch(pIds, new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                @Override
                public void onSuccess(List<ProductPanelInfoBean> result) {
                    batchRequired[0] += 1;
                    // Whichever callback brings the total up to the batch count finishes the
                    // operation, and a success at that point returns the cached list.
                    if (batchRequired[0] + batchRequired[1] == keyLast) {
                        L.d(TAG, "getProductPanelInfoBeanEachByBatch last succeed" );
                        returnLastPanelInfoList(productListBatch, listITuyaDataCallback);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {

                    batchRequired[1] += 1;
                    if (batchRequired[0] + batchRequired[1] == keyLast) {
                        // At least one earlier batch succeeded, so the cached list is returned and
                        // this batch's error is dropped.
                        if (batchRequired[0] > 0) {
                            L.d(TAG, "getProductPanelInfoBeanEachByBatch last failed, but Succeeded before");
                            returnLastPanelInfoList(productListBatch, listITuyaDataCallback);
                        } else if (batchRequired[1] == keyLast) {
                            L.e(TAG, "getProductPanelInfoBeanEachByBatch all batch failed!!! ");
                            if (listITuyaDataCallback != null)
                                listITuyaDataCallback.onError(errorCode, errorMessage);
                        }
                    }
                }
            });
        }
    }


    private void productPanelInfoBatch(List<String> productBeanIds, final ITuyaDataCallback<List<ProductPanelInfoBean>> listITuyaDataCallback) {
        mBusiness.getPanelInfoBeanBatch(productBeanIds, new Business.ResultListener<ArrayList<ProductPanelInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ProductPanelInfoBean> bizResult, String apiName) {
                if (listITuyaDataCallback != null)
                    listITuyaDataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductPanelInfoBean> bizResult, String apiName) {

                ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
                // Each returned bean is cached in the device list manager before the callback
                // runs, which is what lets returnLastPanelInfoList read them back afterwards.
                ITuyaDeviceListManager manager = devicePlugin.getTuyaSmartDeviceInstance();
                if (bizResult != null && bizResult.size() > 0) {
                    for (ProductPanelInfoBean it : bizResult) {
                        manager.putDeviceProductPanelInfoBean(null, it);
                    }
                }

                // A null server result becomes an empty list, so this success path never delivers
                // null.
                if (listITuyaDataCallback != null)
                    listITuyaDataCallback.onSuccess(bizResult != null ? bizResult : new ArrayList<ProductPanelInfoBean>());
            }
        });
    }

    /**
     * Builds the final list by reading the cache for every requested id in batch-key order. It can
     * include beans cached earlier by other calls and leaves out ids with no cached bean; for
     * example, 25 ids with 22 cached give 22 entries.
     */
    private void returnLastPanelInfoList(SparseArrayCompat<List<String>> productListBatch, ITuyaDataCallback<List<ProductPanelInfoBean>> listITuyaDataCallback) {
        List<ProductPanelInfoBean> result = new ArrayList<>();

        int keyLast = productListBatch.size();
        List<String> pids = new ArrayList<>();
        for (int i = 0; i < keyLast; i++) {
            int key = productListBatch.keyAt(i);
            List<String> list = productListBatch.get(key);
            if (list != null) {
                pids.addAll(list);
            }

        }

        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        ITuyaDeviceListManager manager = devicePlugin.getTuyaSmartDeviceInstance();
        for (String pid : pids) {
            ProductPanelInfoBean productPanelInfoBean = manager.getDeviceProductPanelInfoBean(pid);
            if (productPanelInfoBean != null) {
                result.add(productPanelInfoBean);
            }
        }

        if (listITuyaDataCallback != null) {
            listITuyaDataCallback.onSuccess(result);
        }
    }
}
