/*
 * Payment channel client contract: start, release, attach listener and handler.
 */
package com.syvazo.paysdk.core;

public interface IPayClient {
    void startPay();
    void release();
    void setPayListener(IPayListener payListener);
    void setPayHandler(IPayHandler payHandler);
}
