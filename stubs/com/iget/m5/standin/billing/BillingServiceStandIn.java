/*
 * Answers the billing client's binder calls from the purchases map: the buy, owned, history and
 * consume calls read or change it, while product details are made up from the asked ids.
 */
package com.iget.m5.standin.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzg;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the store's billing service (not the real one) that Google's billing client binds
 * to. It offers every product asked for and answers unpaid: a purchase flow ends as cancelled and
 * nothing is owned, unless a test's own call (setPurchase) has recorded a purchase, which is then
 * owned. Bound under Robolectric in place of the store's service.
 */
public class BillingServiceStandIn extends Binder implements zze {

    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    public static final String PACKAGE = "com.android.vending";
    public static final String SERVICE = "com.android.vending.billing.InAppBillingService";
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_ALREADY_OWNED = 7;

    /** product id to purchase JSON, for purchases a test has set */
    private final Map<String, String> purchases = new ConcurrentHashMap<>();

    public BillingServiceStandIn() {
        attachInterface(this, DESCRIPTOR);
    }

    /** Records a purchase of productId (only a test calls this). */
    public void setPurchase(String packageName, String productId, String type) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "standin-" + productId)
                    .put("packageName", packageName)
                    .put("productId", productId)
                    .put("type", type)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", "token-" + productId)
                    .put("acknowledged", false);
            purchases.put(productId, json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isOwned(String productId) {
        return purchases.containsKey(productId);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    private static Bundle code(int responseCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        return bundle;
    }

    private Bundle details(String type, Bundle skus) {
        Bundle bundle = code(OK);
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> ids = skus == null ? null : skus.getStringArrayList("ITEM_ID_LIST");
        if (ids != null) {
            for (String id : ids) {
                try {
                    // Every product gets the same fixed price, with its id as title and
                    // description, where the real store lists the prices set for the app.
                    list.add(new JSONObject().put("productId", id).put("type", type)
                            .put("title", id).put("name", id).put("description", id)
                            .put("price", "$1.00").put("price_amount_micros", 1000000L)
                            .put("price_currency_code", "USD").toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        bundle.putStringArrayList("DETAILS_LIST", list);
        return bundle;
    }

    private Bundle owned() {
        Bundle bundle = code(OK);
        ArrayList<String> items = new ArrayList<>(purchases.keySet());
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String item : items) {
            data.add(purchases.get(item));
            // Signatures are empty, where the real store signs each purchase's data.
            signatures.add("");
        }
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    private Bundle consume(String purchaseToken) {
        for (String productId : purchases.keySet()) {
            if (("token-" + productId).equals(purchaseToken)) {
                purchases.remove(productId);
            }
        }
        return code(OK);
    }

    // isBillingSupported (with and without extras): every type is supported
    @Override
    public int zzr(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public int zzc(int apiVersion, String packageName, String type, Bundle extras) {
        return OK;
    }

    // consumePurchase
    @Override
    public int zza(int apiVersion, String packageName, String purchaseToken) {
        return consume(purchaseToken).getInt("RESPONSE_CODE");
    }

    // acknowledgePurchase
    @Override
    public Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extras) {
        // The real store marks the purchase acknowledged; here the stored JSON keeps acknowledged
        // false.
        return code(OK);
    }

    // consumePurchase with extras
    @Override
    public Bundle zze(int apiVersion, String packageName, String purchaseToken, Bundle extras) {
        return consume(purchaseToken);
    }

    // getBuyIntent: the buyer does not pay, unless a test set the purchase, which is then owned
    @Override
    public Bundle zzf(int apiVersion, String packageName, String sku, String type, String payload) {
        // The real store answers with a BUY_INTENT that opens its purchase screen; this one never
        // does, so no purchase completes through the flow.
        return code(isOwned(sku) ? ITEM_ALREADY_OWNED : USER_CANCELED);
    }

    @Override
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras) {
        return zzf(apiVersion, packageName, sku, type, payload);
    }

    // purchase history
    @Override
    public Bundle zzh(int apiVersion, String packageName, String type, String continuationToken, Bundle extras) {
        return owned();
    }

    // owned purchases
    @Override
    public Bundle zzi(int apiVersion, String packageName, String type, String continuationToken) {
        return owned();
    }

    @Override
    public Bundle zzj(int apiVersion, String packageName, String type, String continuationToken, Bundle extras) {
        return owned();
    }

    // product details
    @Override
    public Bundle zzk(int apiVersion, String packageName, String type, Bundle skus) {
        return details(type, skus);
    }

    @Override
    public Bundle zzl(int apiVersion, String packageName, String type, Bundle skus, Bundle extras) {
        return details(type, skus);
    }

    // subscription management and in-app messages: nothing to show
    @Override
    public Bundle zzm(int apiVersion, String packageName, String sku, String type, Bundle extras) {
        return code(OK);
    }

    @Override
    public void zzn(int apiVersion, String packageName, Bundle extras, zzg callback) {
    }
}
