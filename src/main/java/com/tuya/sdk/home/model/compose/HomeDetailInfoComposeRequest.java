/*
 * Fetches a home's detail and its secondary detail, waits for both on a shared CountDownLatch with
 * a timeout, then merges the results and hands them to the cache model. The Builder attaches the
 * latch to each part request as it is added, and build() places the parts in two slots by type.
 * run() starts both parts in order on the calling thread and then blocks in await. If the primary
 * result is missing, it reports failure on the main thread. Otherwise it saves and parses on
 * TuyaExecutor's single-thread executor. The callback and model setters must be called before
 * run(), since the queued work reads them later.
 */
package com.tuya.sdk.home.model.compose;

import android.os.Handler;
import android.os.Looper;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.sdk.home.model.HomeCacheModel;
import com.tuya.sdk.home.model.ProductPanelInfoCacheModel;
import com.tuya.sdk.home.presenter.TuyaGetHomeListComposeCallback;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.api.ITuyaHomePlugin;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HomeDetailInfoComposeRequest implements Runnable {

    private static final String TAG = "HomeDetailInfoComposeRequest";

    private final long mHomeId;

    private final long mTimeoutMillis;

    private final Handler mHandler;

    private CountDownLatch mCountdownLatch;

    private TuyaGetHomeListComposeCallback<HomeBean> mComposeMissionCb;

    private HomeCacheModel mModel;

    private HomeDetailInfoRequest mBatchRequestA;

    private SecondaryHomeDetailInfoRequest mSecondaryBatchRequestB;

    private HomeDetailInfoComposeRequest(CountDownLatch countdownLatch, long homeId, long timeoutMillis) {
        this.mCountdownLatch = countdownLatch;
        this.mHomeId = homeId;
        this.mTimeoutMillis = timeoutMillis;
        // Both branches bind the Handler to the main looper, so failures posted through it always
        // reach the callback on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mHandler = new Handler();
        } else {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }


    public void setComposeMissionCallback(TuyaGetHomeListComposeCallback<HomeBean> mComposeMissionCb) {
        this.mComposeMissionCb = mComposeMissionCb;
    }


    public void setHomeCacheModel(HomeCacheModel homeCacheModel) {
        this.mModel = homeCacheModel;
    }

    @Override
    public void run() {

        // Each part runs in its own try, so an exception from the primary still lets the secondary
        // start. A part that throws without reaching its callback does not count down, so the
        // await below may last the full timeout.
        try {
            // 发起批量请求
            mBatchRequestA.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }

        try {
            mSecondaryBatchRequestB.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }

        // 任务执行完成或失败，都需要进行处理
        try {
            // The await result is only logged. After a timeout the code still reads whatever has
            // arrived, and a primary result not yet set reads as null and is reported as a
            // failure.
            boolean awaitResult = mCountdownLatch.await(this.mTimeoutMillis, TimeUnit.MILLISECONDS);
            L.i(TAG, "await result: " + awaitResult + ", continue running...");

            TuyaListDataBean batchAData = mBatchRequestA.get();
            TuyaSecondaryListDataBean batchBData = mSecondaryBatchRequestB.get();

            // A missing primary result ends the run. The code and message recorded by the failed
            // callback are posted, or fixed fallback strings when nothing was recorded, for
            // example after a timeout with no reply. Secondary data alone is never saved.
            if (batchAData == null) {
                if (mComposeMissionCb != null) {
                    HomeDetailInfoRequest.FailureInfo failureInfo = mBatchRequestA.getFailureInfo();
                    mHandler.post(() ->
                            mComposeMissionCb.onFailure(failureInfo != null ? failureInfo.errCode : "1203431",
                                    failureInfo != null ? failureInfo.errMsg : "get home failure"));
                }
                return;
            }

            // Secondary data is optional. When present, only its relation is copied onto the
            // primary bean here. It is also passed to save and parse below, where it may be null.
            if (batchBData != null) {
                batchAData.setRelation(batchBData.getRelation());
            }

            // Saving and parsing are queued on a single-thread executor, so run() returns right
            // after scheduling. Nothing is saved and the callback is never called when no cache
            // model was set.
            TuyaExecutor.getInstance().executeSingleThread(() -> {
                if (mModel != null) {
                    ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
                    if (plugin != null) {
                        // Cached product panel info on the device side is cleared before the new
                        // home data is stored.
                        plugin.getTuyaSmartDeviceInstance().clearAllDeviceProductPanelInfo();
                    }
                    ITuyaHomePlugin homePlugin = PluginManager.service(ITuyaHomePlugin.class);
                    // With auto-loading on, panel info for the home's products is fetched first,
                    // and home data is saved and parsed only in its success callback. On error the
                    // compose callback gets the error and nothing is saved.
                    if (homePlugin.getDataInstance().shouldAutoLoadPanelInfo()) {
                        // 先加载面板信息，再存储并解析家庭数据
                        ProductPanelInfoCacheModel productPanelInfoCacheModel = new ProductPanelInfoCacheModel();
                        productPanelInfoCacheModel.getAllProductPanelInfo(batchAData.getProductBeen(),
                                new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                                    @Override
                                    public void onSuccess(List<ProductPanelInfoBean> result) {
                                        mModel.saveHomeDataToLocalCompat(mHomeId, batchAData, batchBData);
                                        L.d(TAG, "parse data 1");
                                        mModel.parseHomeDataCompat(batchAData, batchBData, mComposeMissionCb);
                                    }

                                    @Override
                                    public void onError(String errorCode, String errorMessage) {
                                        mComposeMissionCb.onFailure(errorCode,errorMessage);
                                    }
                                });

                    } else {
                        mModel.saveHomeDataToLocalCompat(mHomeId, batchAData, batchBData);
                        L.d(TAG, "parse data 1");
                        mModel.parseHomeDataCompat(batchAData, batchBData, mComposeMissionCb);
                    }
                }
            });


        } catch (InterruptedException e) {
            // An interrupted await is only logged, and the compose callback is not called on this
            // path.
            L.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * The default timeout is 30 * 1000 = 30000 ms. The runnables list is copy-on-write and keeps
     * the order of add() calls.
     */
    public static class Builder {
        // 默认超时时间：毫秒
        private static final long DEFAULT_TIMEOUT_MILLIS = 30 * 1000;

        CountDownLatch latch;
        //保持顺序
        List<Runnable> runnables;

        long timeoutMillis = DEFAULT_TIMEOUT_MILLIS;

        public Builder(final CountDownLatch latch) {
            this.latch = latch;
            this.runnables = new CopyOnWriteArrayList<>();
        }

        /**
         * Null is ignored. Only the two part-request types receive the latch. Other runnables are
         * stored but never used by build().
         */
        public Builder add(Runnable runnable) {
            if (runnable != null) {
                runnables.add(runnable);
                if (runnable instanceof HomeDetailInfoRequest) {
                    ((HomeDetailInfoRequest) runnable).setCountdownLatch(latch);
                } else if (runnable instanceof SecondaryHomeDetailInfoRequest) {
                    ((SecondaryHomeDetailInfoRequest) runnable).setCountdownLatch(latch);
                }
            }
            return this;
        }

        public Builder timeout(long timeoutMillis) {
            // Zero or negative values fall back to the default: timeout(0) and timeout(-5) both
            // give 30000 ms, while timeout(5000) keeps 5000 ms.
            this.timeoutMillis = timeoutMillis <= 0 ? DEFAULT_TIMEOUT_MILLIS : timeoutMillis;
            return this;
        }

        /**
         * Slots are filled in add order, so if two runnables of the same type were added, the
         * later one wins. A type never added leaves its slot null.
         */
        public HomeDetailInfoComposeRequest build(long homeId) {
            HomeDetailInfoComposeRequest missionRequest = new HomeDetailInfoComposeRequest(latch, homeId, timeoutMillis);
            for (Runnable runnable : runnables) {
                if (runnable instanceof HomeDetailInfoRequest) {
                    missionRequest.mBatchRequestA = (HomeDetailInfoRequest) runnable;
                } else if (runnable instanceof SecondaryHomeDetailInfoRequest) {
                    missionRequest.mSecondaryBatchRequestB = (SecondaryHomeDetailInfoRequest) runnable;
                }
            }
            return missionRequest;
        }
    }

}
