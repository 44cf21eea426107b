/*
 * Collects a payment request through its builder and, at build time, creates a channel client by
 * looking up a fixed class name chosen by the Payment value. startPay and release only forward to
 * that client. Channel classes are resolved by name at runtime with Class.forName and built
 * through a public constructor. If loading or construction fails, the stack trace is printed and
 * the client stays null, so startPay and release do nothing. A null or unknown Payment makes
 * build() throw IllegalArgumentException.
 */
package com.syvazo.paysdk.core;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Constructor;

public class PayRequest {

    /**
     * Null when the channel class could not be loaded or constructed; both forwarding methods
     * check for this.
     */
    private IPayClient payClient;

    private Payment payment;
    private Activity activity;
    private IPayListener payListener;
    private IPayHandler payHandler;
    private String payInfoJson;
    private String appId;
    private Bundle extra;

    /**
     * Fully qualified names resolved by createPayClient; each class must implement IPayClient and
     * have a public constructor with exactly the parameter list used there.
     */
    private static final String CLASS_ALIPAY = "com.syvazo.paysdk.alipay.AlipayClient";
    private static final String CLASS_WXPAY = "com.syvazo.paysdk.wxpay.WXPayClient";
    private static final String CLASS_BILLING = "com.syvazo.paysdk.billing.GoogleBillingClient";

    /**
     * Does nothing without a client, so a failed channel load shows up only as the printed stack
     * trace.
     */
    public void startPay() {
        if (payClient != null) {
            payClient.startPay();
        }
    }

    public void release() {
        if (payClient != null) {
            payClient.release();
        }
    }

    public IPayClient getPayClient() {
        return payClient;
    }

    public Payment getPayment() {
        return payment;
    }

    public Bundle getExtra() {
        return extra;
    }

    public Activity getActivity() {
        return activity;
    }

    public IPayListener getPayListener() {
        return payListener;
    }

    public String getPayInfoJson() {
        return payInfoJson;
    }

    public String getAppId() {
        return appId;
    }

    public static PayRequestBuilder newBuilder() {
        return PayRequestBuilder.aPayRequest();
    }

    public static final class PayRequestBuilder {
        private Payment payment;
        private Activity activity;
        private IPayListener payListener;
        private IPayHandler payHandler;
        private String payInfoJson;
        private String appId;
        private Bundle extra;

        private PayRequestBuilder() {
        }

        public static PayRequestBuilder aPayRequest() {
            return new PayRequestBuilder();
        }

        public PayRequestBuilder setPayment(Payment payment) {
            this.payment = payment;
            return this;
        }

        public PayRequestBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public PayRequestBuilder setPayListener(IPayListener payListener) {
            this.payListener = payListener;
            return this;
        }

        public PayRequestBuilder setPayInfoJson(String payInfoJson) {
            this.payInfoJson = payInfoJson;
            return this;
        }

        public PayRequestBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public PayRequestBuilder setExtra(Bundle extra) {
            this.extra = extra;
            return this;
        }

        public PayRequestBuilder setPayHandler(IPayHandler payHandler) {
            this.payHandler = payHandler;
            return this;
        }

        /**
         * Copies every builder field into the new request, then creates the client last from the
         * same values.
         */
        public PayRequest build() {
            PayRequest payRequest = new PayRequest();
            payRequest.payInfoJson = payInfoJson;
            payRequest.activity = activity;
            payRequest.payListener = payListener;
            payRequest.payHandler = payHandler;
            payRequest.payment = payment;
            payRequest.appId = appId;
            payRequest.extra = extra;
            payRequest.payClient = createPayClient(payment, activity, payInfoJson, appId, extra);
            return payRequest;
        }

        /**
         * Loads the class for the chosen payment and calls its matching public constructor: ALIPAY
         * takes (activity, extra, payInfoJson), WXPAY takes (activity, extra, appId, payInfoJson),
         * BILLING takes only (activity, extra), so appId or payInfoJson are ignored where not
         * passed.
         */
        private IPayClient createPayClient(Payment payment, Activity activity, String payInfoJson, String appId, Bundle extra) {
            if (Payment.ALIPAY.equals(payment)) {
                try {
                    Class<?> alipayClass = Class.forName(CLASS_ALIPAY);
                    Constructor<?> constructor = alipayClass.getConstructor(Activity.class, Bundle.class, String.class);
                    IPayClient payClient = (IPayClient) constructor.newInstance(activity, extra, payInfoJson);
                    // Listener and handler are attached before the client is returned, so they are
                    // in place before any startPay call.
                    payClient.setPayListener(payListener);
                    payClient.setPayHandler(payHandler);
                    return payClient;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Payment.WXPAY.equals(payment)) {
                try {
                    Class<?> wxPayClass = Class.forName(CLASS_WXPAY);
                    Constructor<?> constructor = wxPayClass.getConstructor(Activity.class, Bundle.class, String.class, String.class);
                    IPayClient payClient = (IPayClient) constructor.newInstance(activity, extra, appId, payInfoJson);
                    payClient.setPayListener(payListener);
                    payClient.setPayHandler(payHandler);
                    return payClient;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Payment.BILLING.equals(payment)) {
                try {
                    Class<?> billingPayClass = Class.forName(CLASS_BILLING);
                    Constructor<?> constructor = billingPayClass.getConstructor(Activity.class, Bundle.class);
                    IPayClient payClient = (IPayClient) constructor.newInstance(activity, extra);
                    payClient.setPayListener(payListener);
                    payClient.setPayHandler(payHandler);
                    return payClient;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Also reached for a null payment, since equals on each constant returns false for
                // null.
                throw new IllegalArgumentException("PayRequestBuilder:illegal payment.");
            }
            // Only reached after an exception was caught in one of the three branches.
            return null;
        }
    }
}
