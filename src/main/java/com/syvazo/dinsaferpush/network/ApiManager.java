package com.syvazo.dinsaferpush.network;

import android.app.Application;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.ActionExecutor;
import com.syvazo.dinsaferpush.core.AliasCallback;
import com.syvazo.dinsaferpush.core.DLog;

/**
 * 第三方推送（极光，小米，华为，firebase）接口
 */
public class ApiManager {

    /**
     * 初始化OKGO
     */
    public static void init(Application application) {
        // Run this before setAlias or unsetAlias. Their requests go through the OkGo client
        // configured here.
        SyvazoPushApi.initOkGo(application);
    }

    /**
     * 推送SDK绑定设备的推送token和对应的用数据用户的uid
     *
     * @param syvazoAppId 大众中app申请的appId
     * @param pushChannel   推送渠道
     * @param token         推送TOKEN
     * @param alial         登录用户的唯一id
     * @param secretKey     大众中app申请的appKey(动态通知key)
     * @param applicationid 第三方推送渠道申请appid
     * @param responseCallback       接口监听
     */
    public static void setAlias(String syvazoAppId, PushChannel pushChannel,
                                String token, String alial,String secretKey,
                                String applicationid,
                                AliasCallback responseCallback) {
        // A null executor means the request is built and posted to the server here.
        setAlias(syvazoAppId, pushChannel, token, alial, secretKey,applicationid, responseCallback, null);
    }

    /**
     * custom execute operations,take about replacing ip or url when setAlias<br/>
     * ！Note，if the param 'executor' isn't null, the params are handed to it instead of sending the request,
     * so {@link #setServiceUrl(String, String)} is not used.<br/>
     *
     * @param syvazoAppId 同上
     * @param pushChannel   同上
     * @param token         同上
     * @param alial         同上
     * @param secretKey     同上
     * @param applicationid 第三方推送渠道appId
     * @param responseCallback       同上
     * @param executor      逻辑执行器，用来替换原始请求.
     */
    public static void setAlias(String syvazoAppId, PushChannel pushChannel,
                                String token, String alial,String secretKey,
                                String applicationid,
                                AliasCallback responseCallback,
                                ActionExecutor executor) {
        // The checks run in order and stop at the first failure, so the callback gets exactly one
        // onFail message. secretKey and applicationid are not checked and are passed on as given.
        if (TextUtils.isEmpty(syvazoAppId)) {
            if (responseCallback != null) {
                responseCallback.onFail("syvazoAppId is null,please check.");
            }
            DLog.d("SyvazoPush", "setAlias: syvazoAppId is null,please check. ");
            return;
        }
        // Rejecting a null channel here means toPushType below never sees null.
        if (pushChannel == null) {
            if (responseCallback != null) {
                responseCallback.onFail("thirdparty push channel is null,please check.");
            }
            return;
        }
        if (TextUtils.isEmpty(token)) {
            if (responseCallback != null) {
                responseCallback.onFail("token is null,please check.");
            }
            return;
        }
        // TextUtils.isEmpty treats null and "" the same, so both are rejected.
        if (TextUtils.isEmpty(alial)) {
            if (responseCallback != null) {
                responseCallback.onFail("alial is null");
            }
            return;
        }

        // The channel is passed both as the enum and as its numeric push type.
        SyvazoPushApi.setAlias(syvazoAppId, pushChannel, toPushType(pushChannel), token, alial, secretKey,applicationid, responseCallback, executor);
    }

    /**
     * Set server url
     *
     * @param testServiceUrl Debug system. if empty,use default value.
     * @param apiServiceUrl  Release system. if empty,use default value.
     */
    public static void setServiceUrl(String testServiceUrl, String apiServiceUrl) {
        // Each URL is handled on its own. An empty or malformed test URL does not stop the release
        // URL from being set. A rejected value leaves SyvazoUrl unchanged for that URL.
        if (TextUtils.isEmpty(testServiceUrl)) {
            DLog.e("SyvazoPush", "setServiceUrl: testServiceUrl empty,skip.");
        } else if (testServiceUrl.startsWith("http://") || testServiceUrl.startsWith("https://")) {
            SyvazoUrl.setTestServiceUrl(testServiceUrl);
        } else {
            DLog.e("SyvazoPush", "setServiceUrl: url must be start with 'http://' or 'https://'");
        }
        //release string
        if (TextUtils.isEmpty(apiServiceUrl)) {
            DLog.e("SyvazoPush", "setServiceUrl: apiServiceUrl empty,skip.");
        } else if (apiServiceUrl.startsWith("http://") || apiServiceUrl.startsWith("https://")) {
            SyvazoUrl.setApiServiceUrl(apiServiceUrl);
        } else {
            DLog.e("SyvazoPush", "setServiceUrl: url must be start with 'http://' or 'https://'");
        }
    }

    /**
     * Numeric code sent as PushType: FCM 1, HMS 2, XIAOMI 3, JPUSH 4. Null or any other channel
     * gives -1.
     */
    private static int toPushType(PushChannel pushChannel) {
        if (pushChannel == null) return -1;
        if (pushChannel == PushChannel.FCM) return 1;
        if (pushChannel == PushChannel.HMS) return 2;
        if (pushChannel == PushChannel.XIAOMI) return 3;
        if (pushChannel == PushChannel.JPUSH) return 4;
        return -1;
    }

    /**
     * 推送SDK解除 设备的推送token和对应用户的uid绑定
     *
     * @param syvazoAppId 大众中app申请的appId
     * @param token         推送TOKEN
     * @param alial         登录用户的唯一id
     * @param secretKey     大众中app申请的appKey(动态通知key)
     * @param applicationid 第三方推送渠道appId
     * @param callback       接口监听
     */
    public static void unsetAlias(String syvazoAppId, String token, String alial, String secretKey,
                                  String applicationid, AliasCallback callback) {
        unsetAlias(syvazoAppId, token, alial, secretKey,applicationid, callback, null);
    }

    /**
     * custom execute operations,take about replacing ip or url when unsetAlias <br/>
     * ！Note，if the param 'executor' isn't null, the params are handed to it instead of sending the request,
     * so {@link #setServiceUrl(String, String)} is not used.<br/>
     *
     * @param syvazoAppId 同上
     * @param token         同上
     * @param alial         同上
     * @param secretKey     同上
     * @param applicationid 第三方推送渠道appId
     * @param callback       同上
     * @param executor      逻辑执行器，用来替换原始请求.
     */
    public static void unsetAlias(String syvazoAppId, String token, String alial, String secretKey,
                                  String applicationid,
                                  AliasCallback callback, ActionExecutor executor) {
        // There is no channel argument, so only the app id, token and alias are checked. Each
        // failure is logged as well as reported to the callback.
        if (TextUtils.isEmpty(syvazoAppId)) {
            if (callback != null) {
                callback.onFail("syvazoAppId is null,please check.");
            }
            DLog.d("SyvazoPush", "unSetAlias: syvazoAppId is null,please check. ");
            return;
        }
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onFail("token is null");
            }
            DLog.d("SyvazoPush", "unSetAlias: token is null");
            return;
        }
        if (TextUtils.isEmpty(alial)) {
            if (callback != null) {
                callback.onFail("alial is null");
            }
            DLog.d("SyvazoPush", "unSetAlias: alial is null");
            return;
        }

        SyvazoPushApi.unsetAlias(syvazoAppId, token, alial,secretKey, applicationid, callback, executor);
    }




    /**
     * 解析SDK绑定设备的推送token和对应的用数据用户的uid
     *
     * @param syvazoAppId 大众中app申请的appId
     * @param pushChannel   推送渠道
     * @param token         推送TOKEN
     * @param alial         登录用户的唯一id
     * @param secretKey     大众中app申请的appKey(动态通知key)
     * @param applicationid 第三方推送渠道申请appid
     * @param aliasCallback       接口监听
     */
    public static void setAliasWithoutToken(String syvazoAppId, PushChannel pushChannel,
                                String token, String alial,String secretKey,
                                String applicationid,
                                AliasCallback aliasCallback) {
        // Same checks as setAlias, but there is no executor path: the request is always built and
        // sent by SyvazoPushApi.setAliasWithoutToken.
        if (TextUtils.isEmpty(syvazoAppId)) {
            if (aliasCallback != null) {
                aliasCallback.onFail("syvazoAppId is null,please check.");
            }
            DLog.d("SyvazoPush", "setAlias: syvazoAppId is null,please check. ");
            return;
        }
        if (pushChannel == null) {
            if (aliasCallback != null) {
                aliasCallback.onFail("thirdparty push channel is null,please check.");
            }
            return;
        }
        if (TextUtils.isEmpty(token)) {
            if (aliasCallback != null) {
                aliasCallback.onFail("token is null,please check.");
            }
            return;
        }
        if (TextUtils.isEmpty(alial)) {
            if (aliasCallback != null) {
                aliasCallback.onFail("alial is null");
            }
            return;
        }

        SyvazoPushApi.setAliasWithoutToken(syvazoAppId, pushChannel, toPushType(pushChannel), token, alial, secretKey,applicationid, aliasCallback);
    }

}
