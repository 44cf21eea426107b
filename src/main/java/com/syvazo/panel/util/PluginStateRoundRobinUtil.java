/*
 * Polls the panel for the status of selected plugin types every 15 seconds until stopped. Callers
 * feed stype codes through addStypeWithFilter, which keeps only codes in a fixed target list.
 * startQueryPluginStatusRoundRobin then copies the collected codes and schedules a repeating
 * request that carries them with the stored device token and user id. The response of each request
 * is not read here. stopQueryPluginStatusRoundRobin cancels the schedule, so a later start can
 * begin again with the current code set.
 */
package com.syvazo.panel.util;

import android.text.TextUtils;

import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.http.PanelApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 配件状态轮询查询辅助类
 */

public class PluginStateRoundRobinUtil {

    private static final String TAG = PluginStateRoundRobinUtil.class.getSimpleName();
    /**
     * Used both as the delay before the first request and as the gap between later requests, in
     * seconds.
     */
    private static final int ROUND_ROBIN_TIME_SECOND = 15;

    /**
     * Codes collected for polling; the set drops a code that is added more than once.
     */
    private final Set<String> mStypeSet = new HashSet<>();
    /**
     * Whitelist filled once in the constructor; only these 13 codes can reach the poll.
     */
    private final ArrayList<String> mStypeTargets = new ArrayList<>();
    /**
     * Snapshot of mStypeSet taken at start. Codes added or cleared afterwards take effect only
     * after stopping and starting again.
     */
    private ArrayList<String> mStypeList;
    private String mDeviceToken;
    private String mUserId;
    /**
     * Non-null and subscribed while polling runs; start and stop use it to tell whether a poll is
     * active.
     */
    private Subscription mRoundRobinSubscribe;

    public PluginStateRoundRobinUtil(String deviceToken, String userId) {
        this.mDeviceToken = deviceToken;
        this.mUserId = userId;
        initFilterType();
    }

    private void initFilterType() {
        DDLog.i(TAG, "initFilterType");
        mStypeTargets.clear();
        mStypeTargets.add("2C");
        mStypeTargets.add("2F");
        mStypeTargets.add("3D");
        mStypeTargets.add("3E");
        mStypeTargets.add("34");
        mStypeTargets.add("35");
        mStypeTargets.add("36");
        mStypeTargets.add("38");
        mStypeTargets.add("39");
        mStypeTargets.add("3A");
        mStypeTargets.add("3B");
        mStypeTargets.add("3C");
        mStypeTargets.add("3F");
    }

    public void startQueryPluginStatusRoundRobin() {
        DDLog.i(TAG, "startQueryPluginStatusRoundRobin");
        // A live subscription means polling already runs, so a second start returns without
        // creating another timer.
        if (mRoundRobinSubscribe != null && !mRoundRobinSubscribe.isUnsubscribed()) {
            DDLog.i(TAG, "正在轮询配件状态中，不重复开启轮询");
            return;
        }
        // With no codes there is nothing to ask for, so no timer starts; codes must be added
        // before this call.
        if (mStypeSet.size() <= 0) {
            DDLog.e(TAG, "需要轮询配件状态的stype列表为空，不开启轮询");
            return;
        }
        mStypeList = new ArrayList<>(mStypeSet);
        mRoundRobinSubscribe = Observable.interval(ROUND_ROBIN_TIME_SECOND, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        DDLog.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DDLog.e(TAG, "onError: ");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object s) {
                        DDLog.d(TAG, "onNext");
                        onQueryPluginStatusRoundRobin();
                    }
                });
    }

    public void stopQueryPluginStatusRoundRobin() {
        DDLog.i(TAG, "stopQueryPluginStatusRoundRobin");
        if (mRoundRobinSubscribe != null && !mRoundRobinSubscribe.isUnsubscribed()) {
            mRoundRobinSubscribe.unsubscribe();
            // Clearing the reference lets the next start pass the running check.
            mRoundRobinSubscribe = null;
        }
    }

    private void onQueryPluginStatusRoundRobin() {
        DDLog.i(TAG, "onQueryPluginStatusRoundRobin");
        String messageId = RandomStringUtils.getMessageId();
        Call<StringResponseEntry> call = PanelApi.getPanelApi()
                .getPluginStatus(messageId, mDeviceToken, mUserId, mStypeList, 3);
        try {
            // Runs the request synchronously on the timer's thread and discards the response. An
            // IOException is printed and the next tick tries again.
            call.execute();
            DDLog.i(TAG, "发送查询配件状态信息CMD请求，Thread: " + Thread.currentThread().getName());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the collected codes but not the snapshot that a running poll already uses.
     */
    public void cleanStype() {
        mStypeSet.clear();
    }

    public void addStypeWithFilter(String stype) {
        if (TextUtils.isEmpty(stype)) {
            return;
        }
        if (mStypeTargets.contains(stype)) {
            mStypeSet.add(stype);
        }
    }
}
