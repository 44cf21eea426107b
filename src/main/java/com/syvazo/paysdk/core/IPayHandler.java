/*
 * Hook that receives a payment result Bundle and reports success or failure through the nested
 * callback.
 */
package com.syvazo.paysdk.core;

import android.os.Bundle;

public interface IPayHandler {
    void onAccessPayResult(Bundle payResult, OnAccessPayResultCallback callback);

    interface OnAccessPayResultCallback {
        void onAccessPaySuccess(Bundle payResult);
        void onAccessPayFail(int errorCode, String errorMsg, Bundle payResult);
    }
}
