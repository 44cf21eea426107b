/*
 * Refreshes a home's device list with the same wait-and-merge flow used for home detail. A
 * HomeDeviceListRequest is the primary part and the secondary detail request is the second part,
 * both counting down one shared latch. After waiting up to the timeout, a missing device list is
 * reported as failure on the main thread. Otherwise the secondary data is saved and both results
 * are parsed on TuyaExecutor's single-thread executor. There is no panel-info step and no relation
 * copy.
 */
package com.tuya.sdk.home.model.compose;

import android.os.Handler;
import android.os.Looper;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.sdk.home.model.HomeCacheModel;
import com.tuya.sdk.home.presenter.TuyaGetHomeListComposeCallback;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HomeDeviceListComposeRequest implements Runnable {
    private static final String TAG = "HomeDeviceListComposeRequest";

    private final long mHomeId;

    private final long mTimeoutMillis;

    private final Handler mHandler;

    private CountDownLatch mCountdownLatch;

    private TuyaGetHomeListComposeCallback<Boolean> mComposeMissionCb;

    private HomeCacheModel mModel;

    private HomeDeviceListRequest mBatchRequestA;

    private SecondaryHomeDetailInfoRequest mSecondaryBatchRequestB;

    private HomeDeviceListComposeRequest(CountDownLatch countdownLatch, long homeId, long timeoutMillis) {
        this.mCountdownLatch = countdownLatch;
        this.mHomeId = homeId;
        this.mTimeoutMillis = timeoutMillis;
        // Either branch gives a main-looper Handler, so failures reach the callback on the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mHandler = new Handler();
        } else {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }


    public void setComposeMissionCallback(TuyaGetHomeListComposeCallback<Boolean> mComposeMissionCb) {
        this.mComposeMissionCb = mComposeMissionCb;
    }


    public void setHomeCacheModel(HomeCacheModel homeCacheModel) {
        this.mModel = homeCacheModel;
    }

    @Override
    public void run() {

        // Separate try blocks let the secondary part start even if the primary throws. A part that
        // never counts down makes await run to its timeout.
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
            // The await result is only logged. After a timeout, a device list that has not arrived
            // reads as null and is reported as failure.
            boolean awaitResult = mCountdownLatch.await(this.mTimeoutMillis, TimeUnit.MILLISECONDS);
            L.i(TAG, "await result: " + awaitResult + ", continue running...");

            TuyaListDataBean batchAData = mBatchRequestA.get();
            TuyaSecondaryListDataBean batchBData = mSecondaryBatchRequestB.get();

            // The failure uses the recorded code and message when the primary callback failed, and
            // fixed fallback strings otherwise, for example after a timeout.
            if (batchAData == null) {
                if (mComposeMissionCb != null) {
                    HomeDeviceListRequest.FailureInfo failureInfo = mBatchRequestA.getFailureInfo();
                    mHandler.post(() ->
                            mComposeMissionCb.onFailure(failureInfo != null ? failureInfo.errCode : "10011",
                                    failureInfo != null ? failureInfo.errMsg : "get device list failure"));
                }
                return;
            }

            // Only secondary data is saved here, possibly as null, and parsing receives both
            // beans. Nothing runs and the callback is never called when no cache model was set.
            TuyaExecutor.getInstance().executeSingleThread(() -> {
                if (mModel != null) {
                    mModel.saveSecondaryHomeData(mHomeId, batchBData);
                    mModel.parseDeviceListData(batchAData, batchBData, mComposeMissionCb);
                }
            });


        } catch (InterruptedException e) {
            // An interrupted await is only logged, and the callback is not called.
            L.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Default timeout is 30 * 1000 = 30000 ms. The copy-on-write list keeps add order.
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
         * Null is skipped. The latch goes only to the device-list and secondary part types, and
         * other runnables are kept but unused.
         */
        public Builder add(Runnable runnable) {
            if (runnable != null) {
                runnables.add(runnable);
                if (runnable instanceof HomeDeviceListRequest) {
                    ((HomeDeviceListRequest) runnable).setCountdownLatch(latch);
                } else if (runnable instanceof SecondaryHomeDetailInfoRequest) {
                    ((SecondaryHomeDetailInfoRequest) runnable).setCountdownLatch(latch);
                }
            }
            return this;
        }

        public Builder timeout(long timeoutMillis) {
            // Non-positive values reset to 30000 ms; timeout(0) gives 30000 ms and timeout(8000)
            // stays 8000 ms.
            this.timeoutMillis = timeoutMillis <= 0 ? DEFAULT_TIMEOUT_MILLIS : timeoutMillis;
            return this;
        }

        /**
         * Later runnables of the same type overwrite earlier ones. A slot whose type was never
         * added stays null.
         */
        public HomeDeviceListComposeRequest build(long homeId) {
            HomeDeviceListComposeRequest missionRequest = new HomeDeviceListComposeRequest(latch, homeId, timeoutMillis);
            for (Runnable runnable : runnables) {
                if (runnable instanceof HomeDeviceListRequest) {
                    missionRequest.mBatchRequestA = (HomeDeviceListRequest) runnable;
                } else if (runnable instanceof SecondaryHomeDetailInfoRequest) {
                    missionRequest.mSecondaryBatchRequestB = (SecondaryHomeDetailInfoRequest) runnable;
                }
            }
            return missionRequest;
        }
    }
}
