/*
 * Runs a single Google Play Billing purchase for a host app and reports the outcome through
 * IPayListener. The constructor reads all settings from the extra Bundle and builds a
 * BillingClient that sends purchase results back to this object. startPay checks the parameters,
 * connects, queries SKU details and launches the billing flow for target_sku_id on the UI thread;
 * the result then comes in through onPurchasesUpdated. That method passes the purchase JSON to
 * IPayHandler for verification and, when autoConsume is on, consumes an INAPP item or acknowledges
 * a SUBS item. setPayListener and setPayHandler belong before startPay, and release sets isRelease
 * and drops the activity, handler and listener so that late callbacks are ignored.
 */
package com.syvazo.paysdk.billing;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.syvazo.paysdk.core.IPayClient;
import com.syvazo.paysdk.core.IPayHandler;
import com.syvazo.paysdk.core.IPayListener;
import com.syvazo.paysdk.core.utils.PayLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleBillingClient implements IPayClient , PurchasesUpdatedListener {

    /**
     * The hash code in the tag lets log lines from several instances be told apart.
     */
    private final String TAG = "GoogleBillingClient@" + hashCode();
    private Activity activity;
    private Bundle extra;

    private IPayListener iPayListener;
    private IPayHandler iPayHandler;

    /**
     * Defaults to INAPP. The value sets the type of the SKU query, the owned-purchase query used
     * on ITEM_ALREADY_OWNED, and whether consumePurchase consumes or acknowledges.
     */
    private String skuType = BillingClient.SkuType.INAPP;
    /**
     * The SKU list sent to the details query. checkParms refuses to start when it is null or
     * empty.
     */
    private ArrayList<String> sku_ids = new ArrayList<>();
    /**
     * The one SKU from the query results that is launched. It is also matched against "productId"
     * when an already owned purchase is recovered.
     */
    private String target_sku_id = "";
    /**
     * Subscription replacement takes effect only when this and oldPuchaseToken are both non-empty,
     * but only the token goes into the update parameters.
     */
    private String oldSku ;
    private String oldPuchaseToken;
    private BillingClient billingClient;
    private String accountId;
    private String profileId;
    /**
     * When false, a verified purchase is reported as a success without being consumed or
     * acknowledged, and the caller has to do that step through the public methods.
     */
    private boolean autoConsume = true;
    /**
     * Applied as the replace-SKUs proration mode to every SUBS flow, not only to upgrades.
     */
    private int prorationMode= BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION;
    /**
     * 释放后忽略连接回调
     */
    private volatile boolean isRelease = false;

    /**
     * Bundle keys read by the constructor. KEY_PUCHASE_JSON is the key under which checkPurchase
     * hands the purchase JSON to IPayHandler.
     */
    public static final String KEY_OLD_SKU = "KEY_OLD_SKU";
    public static final String KEY_OLD_PUCHASE_TOKEN = "KEY_OLD_PUCHASE_TOKEN";
    public static final String KEY_PUCHASE_JSON = "KEY_PUCHASE_JSON";
    public static final String KEY_SKU_TYPE = "KEY_SKU_TYPE";
    public static final String KEY_SKU_IDS = "KEY_SKU_IDS";
    public static final String KEY_TARGET_SKU_ID = "KEY_TARGET_SKU_ID";
    public static final String KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID";
    public static final String KEY_PROFILE_ID = "KEY_PROFILE_ID";
    public static final String KEY_AUTO_CONSUME_OR_ACKNOWLEDGE = "KEY_AUTO_CONSUME_OR_ACKNOWLEDGE";
    public static final String KEY_PRORATION_MODE = "KEY_PRORATION_MODE";

    /**
     * SDK-defined codes passed to onPayFail. They travel in the same argument as raw Play Billing
     * response codes.
     */
    public static final int CODE_PARM_ERROR = 99;
    public static final int CODE_UNKNOW_ERROR = -1;

    public static final int CODE_QUERY_SKU_DETAIL_ERROR = 98;
    public static final int CODE_CHECK_PURCHASE_ERROR = 96;

    public static final int CODE_PURCHASE_PENDING = 97;

    /**
     * With a null extra every default stays in place: INAPP, an empty sku_ids list and an empty
     * target. startPay then stops in checkParms with code 99. A missing KEY_TARGET_SKU_ID yields
     * null, which TextUtils.isEmpty treats the same as empty.
     */
    public GoogleBillingClient(Activity activity,Bundle extra) {
        this.activity = activity;
        this.extra = extra;
        if(extra != null){
            PayLog.d(TAG, "pay extra-->" + extra.toString());
            accountId = extra.getString(KEY_ACCOUNT_ID,"");
            profileId = extra.getString(KEY_PROFILE_ID,"");
            oldSku = extra.getString(KEY_OLD_SKU,"");
            oldPuchaseToken = extra.getString(KEY_OLD_PUCHASE_TOKEN,"");
            skuType = extra.getString(KEY_SKU_TYPE,BillingClient.SkuType.INAPP);
            // The default list is replaced only when the key holds a value, so a missing key
            // leaves an empty list rather than null.
            if(extra.getSerializable(KEY_SKU_IDS) != null){
                sku_ids = (ArrayList<String>) extra.getSerializable(KEY_SKU_IDS);
            }
            target_sku_id = extra.getString(KEY_TARGET_SKU_ID);
            autoConsume = extra.getBoolean(KEY_AUTO_CONSUME_OR_ACKNOWLEDGE,true);
            prorationMode = extra.getInt(KEY_PRORATION_MODE,BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION);
        }
        // Play Billing requires pending purchases to be enabled before build. setListener(this)
        // routes every purchase result to onPurchasesUpdated.
        billingClient =  BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
    }

    @Override
    public void setPayListener(IPayListener iPayListener) {
        // Set this before startPay, because checkParms reports its failures through it
        // synchronously.
        this.iPayListener = iPayListener;
    }

    @Override
    public void setPayHandler(IPayHandler iPayHandler) {
        // If this is not set, onPurchasesUpdated treats the client as released and drops every
        // result.
        this.iPayHandler = iPayHandler;
    }

    @Override
    public void startPay() {
        if(!checkParms()){
            PayLog.e(TAG,"startPay-->checkParms error");
            return;
        }
        connectGooglePlay(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "startPay:onBillingSetupFinished: ");
                // Any non-OK setup code is handed to onPayFail unchanged. The call runs on the UI
                // thread when an activity is still held, and on the callback thread otherwise.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    //服务连接成功，开始查询skuDetail
                    querySkuDetailsAsyncInternal(skuType,sku_ids);
                }else{
                    if(iPayListener != null) {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iPayListener.onPayFail(billingResult.getResponseCode(),
                                            billingResult.getDebugMessage());
                                }
                            });
                        }else{
                            iPayListener.onPayFail(billingResult.getResponseCode(),
                                    billingResult.getDebugMessage());
                        }
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "startPay:onBillingServiceDisconnected: ");
            }
        });
    }

    @Override
    public void release() {
        PayLog.d(TAG,"release: ");
        isRelease = true;
        activity = null;
        iPayHandler = null;
        iPayListener = null;
    }

    /**
     * Failures are reported with CODE_PARM_ERROR on the calling thread, before any connection is
     * attempted.
     */
    private boolean checkParms(){
        if(sku_ids == null || sku_ids.size() == 0) {
            if(iPayListener != null) {
                iPayListener.onPayFail(CODE_PARM_ERROR, "sku_ids is empty");
            }
            return false;
        }
        if(TextUtils.isEmpty(target_sku_id)) {
            if(iPayListener != null) {
                iPayListener.onPayFail(CODE_PARM_ERROR, "target_sku_id is empty");
            }
            return false;
        }
        return true;
    }

    /**
     * Three cases. When already connected, the listener is called at once, synchronously, with a
     * made-up OK result. When a connection is in progress, the method returns without ever calling
     * this listener. Otherwise a new connection is started.
     */
    private void connectGooglePlay(final BillingClientStateListener listener){
        PayLog.d(TAG,"connectGooglePlay-->start connect");
        if(isConnected()){
            if(listener != null) {
                // This path is what querySkuDetailsAsync hits when called from startPay's setup
                // callback, so the SKU query follows without a second connection.
                listener.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).setDebugMessage("billing already connected").build());
            }
            return;
        }
        if(isConnecting()){
            return;
        }
        // The one-element array lets the anonymous callback clear the listener after the first
        // setup result. A later setup or disconnect callback then reaches no one.
        BillingClientStateListener[] listeners={listener};
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Once released, both callbacks do nothing, so no listener runs against a cleared
                // activity or pay listener.
                if (isRelease) {
                    return;
                }
                PayLog.d(TAG, "connectGooglePlay-->onBillingSetupFinished code:" + billingResult.getResponseCode() + " msg:" + billingResult.getDebugMessage());
                if (listeners[0] != null) {
                    Log.d(TAG, "onBillingSetupFinished: "+listeners[0].hashCode());
                    listeners[0].onBillingSetupFinished(billingResult);
                    listeners[0] = null;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (isRelease) {
                    return;
                }
                PayLog.d(TAG, "connectGooglePlay-->onBillingServiceDisconnected: " + Thread.currentThread().getName() + ", hash:" + hashCode());
                // A disconnect is passed on only if it arrives before setup finished, because the
                // reference is cleared after setup.
                if (listeners[0] != null) {
                    int h = listeners[0].hashCode();
                    Log.d(TAG, "onBillingServiceDisconnected: " + h);
                    listeners[0].onBillingServiceDisconnected();
                }
            }
        });
    }

    /**
     * Launches the flow on the UI thread for each returned detail whose SKU equals target_sku_id.
     * If no entry matches, or no activity is held, neither a launch nor a failure follows.
     */
    private void querySkuDetailsAsyncInternal(String skuType,ArrayList<String> skuIdList){
        PayLog.d(TAG,"querySkuDetailsAsync-->开始查询：skuType："+skuType+" /skuIdList:"+skuIdList.toString());
        querySkuDetailsAsync(skuType, skuIdList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                PayLog.d(TAG, "querySkuDetailsAsync-->onSkuDetailsResponse: " + Thread.currentThread().getName());
                PayLog.d(TAG, "querySkuDetailsAsync-->onSkuDetailsResponse: " +
                        "code:"+billingResult.getResponseCode()+" /msg:"+billingResult.getDebugMessage()+
                        " /skuDetailsList:"+((skuDetailsList == null  || skuDetailsList.size() == 0)?"skuDetailsList empty":skuDetailsList.size()));
                // An error code and an OK result with an empty list both end in
                // CODE_QUERY_SKU_DETAIL_ERROR with the same message.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size() > 0){
                    //连接成功,得到数据
                    for (SkuDetails  skuDetails: skuDetailsList) {
                        String sku = skuDetails.getSku();
                        PayLog.d(TAG, "querySkuDetailsAsync-->onSkuDetailsResponse: " + skuDetails.toString());
                        if (sku.equals(target_sku_id)) {
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        launchPurchas(skuDetails, oldSku, oldPuchaseToken);
                                    }
                                });
                            }
                        }
                    }
                }else{
                    if(iPayListener != null) {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iPayListener.onPayFail(CODE_QUERY_SKU_DETAIL_ERROR,
                                            "querySkuDetailsAsync:skuDetailsList empty!");
                                }
                            });
                        }else{
                            iPayListener.onPayFail(CODE_QUERY_SKU_DETAIL_ERROR
                                    ,"querySkuDetailsAsync:skuDetailsList empty!");
                        }
                    }
                }
            }
        });
    }

    /**
     * Connects first, then queries. A failed setup is turned into an ERROR result with a null
     * list, so the caller's failure branch runs. When billingClient is null the listener is never
     * called.
     */
    public void querySkuDetailsAsync(final String skuType, final ArrayList<String> skuIdList, final SkuDetailsResponseListener skuDetailsResponseListener){
        if(billingClient == null){
            PayLog.e(TAG,"querySkuDetailsAsync-->billingClient is null!");
            return;
        }
        connectGooglePlay(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "querySkuDetailsAsync:onBillingSetupFinished: ");
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuIdList).setType(skuType);
                    billingClient.querySkuDetailsAsync(params.build(),skuDetailsResponseListener);
                }else{
                    skuDetailsResponseListener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build(),null);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "querySkuDetailsAsync:onBillingServiceDisconnected: ");
            }
        });
    }

    /**
     * Builds the flow parameters and starts the Play purchase screen. Callers post it to the UI
     * thread. The response code it gets back is only logged; the purchase outcome arrives in
     * onPurchasesUpdated.
     */
    public void launchPurchas(SkuDetails skuDetails,String oldSku,String oldPurchaseToken){
        PayLog.d(TAG, "launchPurchas-->" + skuDetails.toString()
                + " /oldSku:" + oldSku
                + " /oldPurchaseToken:" + oldPurchaseToken
                + " /accountId:" + accountId
                + " /profileId:" + profileId
                + " /prorationMode:" + prorationMode
        );
        if(billingClient == null){
            PayLog.e(TAG,"querySkuDetailsAsync-->billingClient is null!");
            return;
        }
        // This starts a connection but does not wait for it. The flow is launched right after,
        // whatever the connection state.
        if(!isConnected()){
            connectGooglePlay(null);
        }
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails);
        BillingFlowParams.SubscriptionUpdateParams.Builder updateParamsBuilder
                = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
        // The old purchase token is added only for a SUBS item with both old values present. For
        // example, a SUBS item with an empty oldSku launches as a new subscription that still
        // carries the proration mode.
        if(BillingClient.SkuType.SUBS.equals(skuDetails.getType())
                && !TextUtils.isEmpty(oldSku)
                && !TextUtils.isEmpty(oldPurchaseToken) ){
            // 订阅升级/降级：替换旧的订阅
            PayLog.d(TAG,"");
            updateParamsBuilder.setOldSkuPurchaseToken(oldPurchaseToken);
        }
        // The account and profile ids are attached only when non-empty. An empty value sends no
        // id.
        if(!TextUtils.isEmpty(accountId)) {
            builder.setObfuscatedAccountId(accountId);
        }
        if(!TextUtils.isEmpty(profileId)) {
            builder.setObfuscatedProfileId(profileId);
        }
        // The update parameters, with the proration mode, are attached to every SUBS flow and
        // never to INAPP.
        if (BillingClient.SkuType.SUBS.equals(skuDetails.getType())) {
            updateParamsBuilder.setReplaceSkusProrationMode(prorationMode);
            builder.setSubscriptionUpdateParams(updateParamsBuilder.build());
        }
        BillingFlowParams flowParams = builder.build();
        BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
        PayLog.d(TAG,"launchPurchas-->result:"+result.getResponseCode());
    }

    /**
     * Called by Play Billing for every purchase result. It is not posted to the UI thread, so
     * listener calls from here run on the billing callback thread.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {

        // A null handler stands for a released client. Verification cannot run without it, so the
        // result is dropped.
        if(iPayHandler == null){
            //已释放
            return;
        }

        PayLog.d(TAG,"onPurchasesUpdated-->code:"+result.getResponseCode()+" msg:"+result.getDebugMessage());
        if(purchases != null && purchases.size() > 0) {
            for (Purchase purchase : purchases) {
                PayLog.v(TAG, "onPurchasesUpdated:" + purchase.toString());
            }
        }else{
            PayLog.e(TAG,"onPurchasesUpdated: purchases list empty");
        }
        // On OK only the first purchase is verified. An OK with an empty list still calls
        // checkPurchase(null), which hands the handler an empty Bundle.
        if(result.getResponseCode() == BillingClient.BillingResponseCode.OK){
            if(purchases != null && purchases.size()>0 ){
                checkPurchase(purchases.get(0));
            }else{
                PayLog.w(TAG,"purchase success,but purshase list is null");
                checkPurchase(null);
            }
        }else if(result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
            //取消支付
            if(iPayListener != null) {
                iPayListener.onPayCancel();
            }
        }else if(result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            //存在应用内商品未被消费或订阅未被确认
            PayLog.w(TAG,"onPurchasesUpdated-->存在应用内商品未被消费或订阅未被确认。");
            //解锁商品 ,并消费或者确认订阅
            billingClient.queryPurchasesAsync(skuType, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    PayLog.d(TAG, "onQueryPurchasesResponse: "+billingResult.getResponseCode()+","+billingResult.getDebugMessage());
                    if(list!= null && list.size() > 0){
                        Log.d(TAG, "onQueryPurchasesResponse: "+list.size());
                        for (Purchase purchase : list) {
                            String originalJson = purchase.getOriginalJson();
                            // Parsing the raw JSON gives the productId. A purchase whose JSON
                            // fails to parse is skipped, and the loop goes on to the next one.
                            try {
                                // 找到目标商品
                                JSONObject jsonObject = new JSONObject(originalJson);
                                if(jsonObject.has("productId")
                                        && !TextUtils.isEmpty(target_sku_id)
                                        && target_sku_id.equals(jsonObject.getString("productId"))) {
                                    checkPurchase(purchase);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else{
                        // When nothing is owned, the purchase history is fetched and only logged.
                        // The pay listener gets no callback on this path.
                        Log.d(TAG, "start queryPurchaseHistoryAsync: "+skuType);
                        billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                                if(list!= null && list.size() > 0){
                                    for (PurchaseHistoryRecord purchase : list) {
                                        Log.d(TAG, "onPurchaseHistoryResponse: "+purchase.getOriginalJson());
                                    }
                                }else{
                                    PayLog.d(TAG, "onPurchaseHistoryResponse:list empty");
                                }
                            }
                        });
                    }
                }
            });
        }else {
            //其他支付结果
            if(iPayListener != null) {
                // Any other response code reaches onPayFail with Play Billing's own code and debug
                // message.
                iPayListener.onPayFail(result.getResponseCode(), result.getDebugMessage());
            }
        }
    }

    /**
     * Hands the raw purchase JSON under KEY_PUCHASE_JSON to IPayHandler, which decides whether the
     * purchase is valid. For INAPP, success reaches iPayListener from
     * CommonConsumeResponseListener only after consumption returns OK. With no handler, nothing is
     * reported.
     */
    private void checkPurchase(final Purchase purchase){
        if(iPayHandler != null) {
            Bundle bundle = new Bundle();
            if(purchase != null) {
                bundle.putString(KEY_PUCHASE_JSON, purchase.getOriginalJson());
                PayLog.d(TAG, "accessPurchase-->start check:" + purchase.getOriginalJson());
            }else{
                PayLog.d(TAG, "accessPurchase-->start check: purchase null!");
            }
            // The callback's own Bundle arguments are ignored. Only the success or failure choice,
            // and the failure code and message, are used.
            iPayHandler.onAccessPayResult(bundle, new IPayHandler.OnAccessPayResultCallback() {
                @Override
                public void onAccessPaySuccess(Bundle bundle) {
                    PayLog.d(TAG, "accessPurchase-->onAccessPaySuccess");
                    //校验成功，消费商品
                    if (autoConsume) {
                        PayLog.d(TAG, "accessPurchase-->start consume");
                        consumePurchase(purchase);
                    } else {
                        PayLog.w(TAG, "accessPurchase-->purchase not consume or acknowledge:" + purchase);
                        if (iPayListener != null) {
                            iPayListener.onPaySuccess();
                        }
                    }
                }
                @Override
                public void onAccessPayFail(int code, String msg, Bundle bundle) {
                    PayLog.d(TAG, "accessPurchase-->onAccessPayFail:" + msg);
                    if (iPayListener != null) {
                        iPayListener.onPayFail(code,msg);
                    }
                }
            });
        }else{
            PayLog.w(TAG,"checkPurchase-->payhandler is null,do nothing!");
        }
    }

    /**
     * Acts only on a PURCHASED purchase. PENDING and other states are logged and nothing is
     * reported to the pay listener. The choice between consume and acknowledge follows the skuType
     * field, not the purchase's own type.
     */
    private void consumePurchase(Purchase purchase){
        if(purchase == null){
            PayLog.e(TAG,"consumePurchase-->purchase null!");
            return;
        }
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            PayLog.d(TAG,"consumePurchase-->开始消费或确认购买购买："+purchase.toString());
            if(BillingClient.SkuType.INAPP.equals(skuType)) {
                //消费商品
                consumeAsync(purchase.getPurchaseToken(), new CommonConsumeResponseListener() {
                    @Override
                    public void onConsumeSuccess(BillingResult billingResult, String outToken) {
                    }

                    @Override
                    public void onConsumeFail(BillingResult billingResult, String outToken) {
                    }
                });
            }else if(BillingClient.SkuType.SUBS.equals(skuType)){
                //确认购买
                acknowledgePurchase(purchase.getPurchaseToken(), new CommonAcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseSuccess(BillingResult billingResult) {

                    }

                    @Override
                    public void onAcknowledgePurchaseFail(BillingResult billingResult) {

                    }
                });
            }else{
                // A skuType that is neither INAPP nor SUBS fails the payment with
                // CODE_UNKNOW_ERROR, even though verification passed.
                PayLog.e(TAG,"consumePurchase-->unknow sku type:"+skuType);
                if(iPayListener != null) {
                    iPayListener.onPayFail(CODE_UNKNOW_ERROR,"unknow sku type:"+skuType);
                }
            }
        }else if(purchase.getPurchaseState() == Purchase.PurchaseState.PENDING){
            //未处理
            PayLog.e(TAG,"consumePurchase-->Purchase.PurchaseState.PENDING 未处理");
        }else{
            PayLog.e(TAG,"consumePurchase-->未处理的购买状态:"+purchase.getPurchaseState());
        }
    }

    /**
     * An inner, non-static class, so it can reach TAG and iPayListener. On OK it runs the success
     * hook and then onPaySuccess; otherwise it runs only the failure hook.
     */
    public abstract class CommonConsumeResponseListener implements ConsumeResponseListener{

        @Override
        public void onConsumeResponse(BillingResult billingResult, final String outToken) {
            if(billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                //消费成功
                PayLog.d(TAG,"onConsumeResponse-->消费成功 msg:"+outToken);
                onConsumeSuccess(billingResult,outToken);
                if(iPayListener != null) {
                    iPayListener.onPaySuccess();
                }
            }else {
                PayLog.e(TAG,"onConsumeResponse-->消费失败 code:"+billingResult.getResponseCode()+" msg:"+outToken);
                onConsumeFail(billingResult,outToken);
            }
        }

        public abstract void onConsumeSuccess(BillingResult billingResult, String outToken);

        public abstract void onConsumeFail(BillingResult billingResult, String outToken);
    }

    /**
     * Only sends the result to the subclass hooks. Unlike the consume listener, it does not call
     * iPayListener itself.
     */
    public abstract class CommonAcknowledgePurchaseResponseListener implements AcknowledgePurchaseResponseListener{
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if(billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                //订阅确认成功
                PayLog.d(TAG,"onAcknowledgePurchaseResponse-->订阅确认成功");
                onAcknowledgePurchaseSuccess(billingResult);
            }else {
                PayLog.e(TAG,"onAcknowledgePurchaseResponse-->订阅确认失败"+" code:"+billingResult.getResponseCode()+" msg:"+billingResult.getDebugMessage());
                onAcknowledgePurchaseFail(billingResult);
            }
        }

        public abstract void onAcknowledgePurchaseSuccess(BillingResult billingResult);

        public abstract void onAcknowledgePurchaseFail(BillingResult billingResult);
    }

    /**
     * An empty token or a null client returns without calling the listener. When not connected,
     * the consume is sent from the setup callback whatever its response code. If a connection is
     * already in progress, that callback is never invoked.
     */
    public void consumeAsync(final String purchaseToken, final CommonConsumeResponseListener commonConsumeResponseListener){
        if(TextUtils.isEmpty( purchaseToken)){
            PayLog.e(TAG,"consumeAsync-->purchaseToken null!");
            return;
        }
        if(billingClient == null){
            PayLog.e(TAG,"consumeAsync-->billingClient null!");
            return;
        }
        if(!isConnected()) {
            connectGooglePlay(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    billingClient.consumeAsync(consumeParams, commonConsumeResponseListener);
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }else {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
            billingClient.consumeAsync(consumeParams, commonConsumeResponseListener);
        }
    }

    /**
     * Unlike consumeAsync, this starts a connection without waiting for it and sends the
     * acknowledgement at once.
     */
    public void acknowledgePurchase(final String purchaseToken, final CommonAcknowledgePurchaseResponseListener commonAcknowledgePurchaseResponseListener){
        if(TextUtils.isEmpty(purchaseToken)){
            PayLog.e(TAG,"acknowledgePurchase-->purchaseToken null!");
            return;
        }
        if(billingClient == null){
            PayLog.e(TAG,"acknowledgePurchase-->billingClient null!");
            return;
        }
        if(!isConnected()) {
            connectGooglePlay(null);
        }
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, commonAcknowledgePurchaseResponseListener);
    }

    /**
     * A null client calls the listener with both arguments null, so listeners must accept a null
     * BillingResult. Otherwise the query is sent at once, after a connection attempt that is not
     * awaited.
     */
    public void queryPurchase(final String skuType,final PurchasesResponseListener listener ){
        if(billingClient == null){
            PayLog.e(TAG,"queryPurchase-->billingClient null!");
            if(listener != null){
                listener.onQueryPurchasesResponse(null,null);
            }
            return;
        }
        if(!isConnected()) {
            connectGooglePlay(null);
        }
        billingClient.queryPurchasesAsync(skuType,listener);
    }

    /**
     * Same connect-then-query pattern as queryPurchase, but for purchase history. A null client
     * returns without calling the listener.
     */
    public void queryPurchaseAsyn(final String skuType,final PurchaseHistoryResponseListener purchaseHistoryResponseListener ){
        if(billingClient == null){
            PayLog.e(TAG,"queryPurchase-->billingClient null!");
            return;
        }
        if(!isConnected()) {
            connectGooglePlay(null);
        }
        billingClient.queryPurchaseHistoryAsync(skuType,purchaseHistoryResponseListener);
    }

    public boolean isConnecting(){
        // Each of the three state checks returns false when billingClient is null, so "not
        // connecting" does not imply "connected".
        return billingClient != null && billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTING;
    }

    public boolean isConnected(){
        return billingClient != null && billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTED;
    }

    public boolean isDisconnected(){
        return billingClient != null && billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED;
    }
}
