/*
 * Base for the part requests: holds the CountDownLatch assigned by a compose builder, which
 * subclasses count down through resultOk() once a callback finishes.
 */
package com.tuya.sdk.home.model.compose;

import com.tuya.smart.android.common.utils.L;

import java.util.concurrent.CountDownLatch;

class BasePartRequest {

    private CountDownLatch mCountdownLatch;

    final void setCountdownLatch(CountDownLatch countdownLatch) {
        this.mCountdownLatch = countdownLatch;
    }

    final void resultOk() {
        if (mCountdownLatch != null) {
            mCountdownLatch.countDown();
            L.i(this.getClass().getSimpleName(), "mCountdownLatch: " + mCountdownLatch.toString());
        }
    }
}
