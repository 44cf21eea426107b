/*
 * Runs PayRequest's billing flow against a bound BillingServiceStandIn and reports whichever of
 * the listener or the pay handler answers first. The helper pay builds a fresh activity and a
 * request for one SKU on each call, then pumps the main looper until an outcome arrives. The test
 * expects a SKU with no purchase set to end in cancel, and once a purchase is set, expects the
 * handler to be asked to verify it.
 */
package com.syvazo.paysdk.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.iget.m5.standin.billing.BillingServiceStandIn;
import com.iget.m5.standin.billing.BillingStandIns;
import com.syvazo.paysdk.billing.GoogleBillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class PayRequestTest {

    private static String pay(String sku) throws Exception {
        // Four slots leave room for the few outcomes one payment can produce; only the first is
        // read.
        BlockingQueue<String> outcome = new ArrayBlockingQueue<>(4);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extra = new Bundle();
        // The SKU list and the target SKU both hold the one SKU, and the list is an ArrayList
        // because putSerializable needs a Serializable value.
        extra.putSerializable(GoogleBillingClient.KEY_SKU_IDS, new ArrayList<>(Arrays.asList(sku)));
        extra.putString(GoogleBillingClient.KEY_TARGET_SKU_ID, sku);
        PayRequest.newBuilder().setPayment(Payment.BILLING).setActivity(activity).setExtra(extra)
                .setPayHandler((result, callback) -> outcome.add("verify " + result.getString(GoogleBillingClient.KEY_PUCHASE_JSON)))
                .setPayListener(new IPayListener() {
                    public void onPaySuccess() { outcome.add("paid"); }
                    public void onPayFail(int code, String msg) { outcome.add("fail " + code); }
                    public void onPayCancel() { outcome.add("cancel"); }
                }).build().startPay();
        // Polls for up to 5 s of real time, idling the main looper on each pass so that posted
        // billing callbacks run; if nothing arrives, poll returns null and the caller's assertion
        // fails.
        long end = System.currentTimeMillis() + 5000;
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return outcome.poll();
    }

    @Test
    public void billingAnswersUnpaidUnlessAPurchaseWasSet() throws Exception {
        BillingServiceStandIn store = BillingStandIns.bind(RuntimeEnvironment.getApplication());
        assertEquals("cancel", pay("cloud_month"));
        store.setPurchase("com.iget.m5", "cloud_year", "inapp");
        // Only the six-letter prefix is compared, because the purchase JSON after it comes from
        // the store.
        assertEquals("verify", pay("cloud_year").substring(0, 6));
    }
}
