/*
 * Sends alias bind and unbind requests to the push backend through OkGo. initOkGo installs the
 * shared HTTP client and must run before any request. Each request builds a JSON map of the user
 * id, token and other fields, passes it with secretKey through NativeHelper.getEncode, and posts
 * the result as form field Args next to AppId. SyvazoPushCore.isApiService picks the release or
 * test base URL. When an ActionExecutor is given, the parameters go to it in a Bundle instead and
 * no request is made; results reach the AliasCallback from the OkGo callbacks.
 */
package com.syvazo.dinsaferpush.network;

import android.app.Application;
import android.os.Bundle;

import com.apns.secret.NativeHelper;
import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.ActionExecutor;
import com.syvazo.dinsaferpush.core.AliasCallback;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.core.SyvazoPushCore;
import com.syvazo.dinsaferpush.network.callback.JsonCallback;
import com.syvazo.dinsaferpush.network.model.BaseResponse;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.Response;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * SyvaZo push open api
 */
class SyvazoPushApi {
    /**
     * Builds the URL from the SyvazoUrl base with appId appended directly, with no separator
     * added. The release or test base is chosen on every call, so a change reported by
     * SyvazoPushCore applies to the next request.
     */
    private static String getUnsetAliasUrl(String appId) {
        if (SyvazoPushCore.isApiService()) {
            return SyvazoUrl.getApiUnsetAliasUrl() + appId;
        } else {
            return SyvazoUrl.getTestUnsetAliasUrl() + appId;
        }
    }

    /**
     * Makes the same release-or-test choice as getUnsetAliasUrl, but for the bind endpoint shared
     * by setAlias and setAliasWithoutToken.
     */
    private static String getAliasUrl(String appId) {
        if (SyvazoPushCore.isApiService()) {
            return SyvazoUrl.getApiAliasUrl() + appId;
        } else {
            return SyvazoUrl.getTestAliasUrl() + appId;
        }
    }

    /**
     * 初始化OKGo
     */
    public static void initOkGo(Application application) {
        // The client built here is installed into OkGo, so the logging, timeouts and protocol list
        // below apply to every later post in this class.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);
        //timeouts
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        // Read, write and connect timeouts are all 60000 ms, which is 60 seconds.
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // Limits the client to HTTP/1.1, so HTTP/2 is not negotiated even if the server offers it.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        OkGo.getInstance().init(application)
                .setOkHttpClient(builder.build());
        // Reads the protocols back from the installed client and logs them, showing the
        // restriction took effect.
        for (Protocol p : OkGo.getInstance().getOkHttpClient().protocols()) {
            DLog.d("SyvazoPush",p.toString());
        }
    }


    /**
     * 解析SDK绑定设备的推送token和对应的用数据用户的uid
     *
     * @param syvazoAppId 大众中app申请的appId
     * @param pushChannel   推送渠道
     * @param pushChannelType 推送渠道类型表示
     * @param token         推送TOKEN
     * @param alial         登录用户的唯一id
     * @param secretKey     大众中app申请的appKey(动态通知key)
     * @param applicationid 第三方推送渠道申请appid
     * @param aliasCallback       接口监听
     */
    public static void setAliasWithoutToken(String syvazoAppId, PushChannel pushChannel, int pushChannelType,
                                String token, String alial, String secretKey,
                                String applicationid,
                                AliasCallback aliasCallback) {
        DLog.d("SyvazoPush", "syvazoAppId:" + syvazoAppId + "/pushChannelType:" + pushChannelType + "/alias:" + alial + "/token:" + token);
        // 1.创建Json对象
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // Unlike setAlias, the third-party app id goes under the key novatoken rather than
        // applicationid. There is no executor branch, so a request is always sent.
        hashMap.put("Uid", alial);
        hashMap.put("Token", token);
        hashMap.put("novatoken", applicationid);
        // PushType is whatever number the caller chose. ApiManager maps FCM to 1, HMS to 2, XIAOMI
        // to 3 and JPUSH to 4, and anything else to -1.
        hashMap.put("PushType", pushChannelType);
        // Time is in epoch milliseconds, taken when the map is built.
        hashMap.put("Time", System.currentTimeMillis());
        Gson gson = new Gson();
        String argsJson = gson.toJson(hashMap);
        DLog.d("SyvazoPush", "setAlias:argsJson " + argsJson);
        // The JSON text and secretKey go to NativeHelper.getEncode. Its result, not the raw JSON,
        // is what the server receives as Args.
        String enArgsJson = NativeHelper.getEncode(secretKey, argsJson);
        DLog.d("SyvazoPush", "setAlias:enArgsJson " + enArgsJson);

        // Posts AppId and Args as form parameters. retryCount(3) lets OkGo retry the post up to
        // three times before onError is reached.
        OkGo.<BaseResponse>post(getAliasUrl(syvazoAppId))
                .retryCount(3)
                .params("AppId", syvazoAppId)
                .params("Args", enArgsJson)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        // onError reports only when the response carries an exception; without one
                        // the callback is not invoked.
                        if (aliasCallback != null && response != null && response.getException() != null) {
                            aliasCallback.onFail(response.getException().getMessage());
                        }

                    }

                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        // Success requires the parsed BaseResponse to report isSuccess. Otherwise
                        // the server's status and error message are passed to onFail. When no
                        // callback is set, nothing is reported either way.
                        if (response != null && response.body().isSuccess() && null != aliasCallback) {
                            aliasCallback.onSuccess();
                        } else {
                            if (null != aliasCallback)
                                aliasCallback.onFail("request error(code:" + response.body().getStatus() + ",message：" + response.body().getErrorMessage() + "）");

                        }
                    }
                });

    }

    /**
     * 解析SDK绑定设备的推送token和对应的用数据用户的uid
     *
     * @param syvazoAppId 大众中app申请的appId
     * @param pushChannel   推送渠道
     * @param pushChannelType 推送渠道类型表示
     * @param token         推送TOKEN
     * @param alial         登录用户的唯一id
     * @param secretKey     大众中app申请的appKey(动态通知key)
     * @param applicationid 第三方推送渠道申请appid
     * @param aliasCallback       接口监听
     */
    public static void setAlias(String syvazoAppId, PushChannel pushChannel, int pushChannelType,
                                String token, String alial, String secretKey,
                                String applicationid,
                                AliasCallback aliasCallback) {
        // Delegates with a null executor, so a request is always built and sent.
        setAlias(syvazoAppId, pushChannel, pushChannelType, token, alial, secretKey,applicationid, aliasCallback, null);
    }

    public static void setAlias(String syvazoAppId, PushChannel pushChannel, int pushChannelType,
                                String token, String alial, String secretKey,
                                String applicationid,
                                AliasCallback aliasCallback, ActionExecutor executor) {
        // 1.创建Json对象
        if (executor != null) {//put params of alias in bundle. then let executor deal with it.
            // In the executor branch, the unencoded parameters, including secretKey, go into a
            // Bundle under these keys and executor.doAction takes over. No URL is resolved and no
            // request is made here.
            Bundle bundle = new Bundle();
            bundle.putString("syvazoAppId", syvazoAppId);
            bundle.putSerializable("pushChannel", pushChannel);
            bundle.putInt("pushChannelType", pushChannelType);
            bundle.putString("token", token);
            bundle.putString("alias", alial);
            bundle.putString("secretKey", secretKey);
            bundle.putString("applicationid", applicationid);
            executor.doAction(bundle,aliasCallback);
        } else {
            // The field names here are what the server receives. For an FCM token, PushType is 1,
            // and the third-party app id goes under applicationid.
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("Uid", alial);
            hashMap.put("Token", token);
            hashMap.put("PushType", pushChannelType);
            hashMap.put("applicationid", applicationid);
            hashMap.put("Time", System.currentTimeMillis());
            Gson gson = new Gson();
            String argsJson = gson.toJson(hashMap);
            DLog.d("SyvazoPush", "setAlias:argsJson " + argsJson);


            String enArgsJson = NativeHelper.getEncode(secretKey, argsJson);
            DLog.d("SyvazoPush", "setAlias:enArgsJson " + enArgsJson);


            // The URL is resolved once and logged, so the address actually posted to can be
            // checked.
            String url = getAliasUrl(syvazoAppId);
            DLog.d("SyvazoPush", "setAlias: "+url);
            OkGo.<BaseResponse>post(url)
                    .retryCount(3)
                    .params("AppId", syvazoAppId)
                    .params("Args", enArgsJson)
                    .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                        @Override
                        public void onError(Response<BaseResponse> response) {
                            super.onError(response);
                            if (aliasCallback != null && response != null && response.getException() != null) {
                                aliasCallback.onFail(response.getException().getMessage());
                            }

                        }

                        @Override
                        public void onSuccess(Response<BaseResponse> response) {
                            // Uses the same result handling as setAliasWithoutToken: onSuccess
                            // only when the body reports success.
                            if (response != null && response.body().isSuccess() && null != aliasCallback) {
                                aliasCallback.onSuccess();
                            } else {
                                if (null != aliasCallback)
                                    aliasCallback.onFail("request error(code:" + response.body().getStatus() + ",message：" + response.body().getErrorMessage() + "）");

                            }
                        }
                    });
        }
    }


    /**
     * 取消绑定（关联）设备的推送token和对应用户的uid
     *
     * @param syvazoAppId 大众中app申请的appId
     * @param token         推送TOKEN
     * @param alial         登录用户的唯一id
     * @param secretKey     大众中app申请的appKey(动态通知key)
     * @param applicationid 第三方推送渠道申请appid
     * @param callback       接口监听
     */
    public static void unsetAlias( String syvazoAppId, String token, String alial, String secretKey,
                                   String applicationid, AliasCallback callback) {
        // Delegates with a null executor, so the request is always sent.
        unsetAlias(syvazoAppId, token, alial,secretKey, applicationid, callback, null);
    }

    /**
     * 取消绑定（关联）设备的推送token和对应用户的uid
     *
     * @param syvazoAppId 大众中app申请的appId
     * @param token         推送TOKEN
     * @param alial         登录用户的唯一id
     * @param secretKey     大众中app申请的appKey(动态通知key)
     * @param applicationid 第三方推送渠道申请appid
     * @param aliasCallback       接口监听
     */
    public static void unsetAlias(String syvazoAppId, String token, String alial, String secretKey,
                                  String applicationid,
                                  AliasCallback aliasCallback, ActionExecutor executor) {
        // 1.创建Json对象
        if (executor != null) {
            // The unbind Bundle has no pushChannel or pushChannelType keys, so an executor
            // handling both actions cannot rely on them here.
            Bundle bundle = new Bundle();
            bundle.putString("syvazoAppId", syvazoAppId);
            bundle.putString("token", token);
            bundle.putString("alias", alial);
            bundle.putString("secretKey", secretKey);
            bundle.putString("applicationid", applicationid);
            executor.doAction(bundle, aliasCallback);
        } else {
            // Unbind sends no PushType; only Uid, Token, applicationid and Time are encoded.
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("Uid", alial);
            hashMap.put("Token", token);
            hashMap.put("applicationid", applicationid);
            hashMap.put("Time", System.currentTimeMillis());
            Gson gson = new Gson();
            String argsJson = gson.toJson(hashMap);
            DLog.d("SyvazoPush", "unSetAlias:argsJson " + argsJson);
            String enArgsJson = NativeHelper.getEncode(secretKey, argsJson);
            DLog.d("SyvazoPush", "unSetAlias:enArgsJson " + enArgsJson);
            // Posts to the unbind endpoint with the same form fields and retry count as setAlias.
            OkGo.<BaseResponse>post(getUnsetAliasUrl(syvazoAppId))
                    .retryCount(3)
                    .params("AppId", syvazoAppId)
                    .params("Args", enArgsJson)
                    .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                        @Override
                        public void onError(Response<BaseResponse> response) {
                            super.onError(response);
                            if (aliasCallback != null && response != null && response.getException() != null) {
                                aliasCallback.onFail(response.getException().getMessage());
                            }

                        }

                        @Override
                        public void onSuccess(Response<BaseResponse> response) {
                            // As in setAlias, a BaseResponse that does not report success is
                            // passed to onFail with its status and error message.
                            if (response != null && response.body().isSuccess() && null != aliasCallback) {
                                aliasCallback.onSuccess();
                            } else {
                                if (null != aliasCallback)
                                    aliasCallback.onFail("request error(code:" + response.body().getStatus() + ",message：" + response.body().getErrorMessage() + "）");

                            }
                        }
                    });
        }
    }
}
