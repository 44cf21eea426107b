package com.syvazo.paysdk.core;

/**
 * 支付结果监听
 */
public interface IPayListener {
    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付失败
     */
    void onPayFail(int errorCode, String errorMsg);

    /**
     * 支付取消
     */
    void onPayCancel();
}
