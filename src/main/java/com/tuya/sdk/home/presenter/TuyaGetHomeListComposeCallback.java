/*
 * Lets one success report reach both the deprecated one-argument onSuccess and the abstract
 * two-argument version that also carries the secondary-success flag. Producers call
 * onComposeSuccess, and subclasses implement the flagged overload.
 */
package com.tuya.sdk.home.presenter;

import com.tuya.smart.android.common.utils.L;

public abstract class TuyaGetHomeListComposeCallback<T> implements TuyaGetHomeListCallback<T> {

    private static final String TAG = "TuyaGetHomeListComposeCallback";

    /**
     * The body is empty so that subclasses only need to implement the flagged overload.
     */
    @Deprecated
    @Override
    public void onSuccess(T homeBean) {
    }

    /**
     * Each call has its own try block, so an exception thrown by the legacy hook is logged and the
     * flagged overload still runs.
     */
    public final void onComposeSuccess(T homeBean, boolean isSecondarySuccess) {
        try {
            onSuccess(homeBean);
        } catch (Exception e) {
            L.e(TAG, e.getMessage(),e);
        }

        try {
            onSuccess(homeBean, isSecondarySuccess);
        } catch (Exception e) {
            L.e(TAG, e.getMessage(),e);
        }
    }

    public abstract void onSuccess(T homeBean, boolean isSecondarySuccess);
}
