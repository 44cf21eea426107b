package com.syvazo.paysdk.core;

/**
 * Each value selects one client class in PayRequest.createPayClient.
 */
public enum Payment {
    ALIPAY,//支付宝
    WXPAY, //微信支付
    BILLING //谷歌支付
}
