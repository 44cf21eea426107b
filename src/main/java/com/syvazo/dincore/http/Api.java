/*
 * Builds one shared Retrofit client for the account, upload and QR-code endpoints, and turns each
 * user action into a Call that the caller must execute or enqueue. init creates the singleton once
 * from a DinCore, wiring an OkHttp client with MyInterceptor, MyDns and the decoding converter,
 * and getApi hands that instance out. Every request method fills a map whose "json" entry holds
 * the request fields. For actions on a signed-in user the map also carries a "token" entry read
 * from UserManager. The map is passed to the matching IApi method together with a path resolved
 * through urls. Nothing is sent until the returned Call runs.
 */
package com.syvazo.dincore.http;

import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.crypt.DinHttpCrypt;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dincore.user.bean.DinUserLoginResponse;
import com.syvazo.dincore.user.bean.RegisterResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class Api {

    /**
     * Built once in the constructor. getRetrofit exposes it, so any other interface created from
     * it shares this client, interceptor and converter.
     */
    private Retrofit retrofit;
    /**
     * Retrofit proxy for IApi; every request method below ends in one of its calls.
     */
    private IApi services;
    private OkHttpClient.Builder httpClientBuilder;
    /**
     * Turns a relative path such as "/user/login/" into the request URL. It is built with the
     * DinCore app id, so every endpoint here gets that id applied the same way.
     */
    private Urls urls;
    /**
     * volatile so that the double-checked locking in init publishes a fully constructed Api to
     * other threads.
     */
    private static volatile Api instance;

    private final int TIMEOUT = 60000;

    /**
     * The same domain feeds both the interceptor and the base URL, so the two always agree. The
     * connect timeout is 60 seconds; the write and read timeouts are 20 seconds each.
     */
    private Api(DinCore dinCore) {
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new MyInterceptor(dinCore.getDomain(), new DinHttpCrypt()))
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .dns(new MyDns())
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS);

        // Responses pass through DecodeConverterFactory, and calls can also be adapted to RxJava.
        // The base URL is "https:" followed directly by the domain string, with nothing inserted
        // between them.
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(DecodeConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https:" + dinCore.getDomain()).build();

        services = retrofit.create(IApi.class);
        urls = Urls.builder().appid(dinCore.getAppID()).build();
    }

    /**
     * Only the first call creates the instance; later calls are ignored, even with a different
     * DinCore. The second null check inside the lock stops two racing threads from each building
     * one.
     */
    public static void init(DinCore dinCore) {
        if (instance == null) {
            synchronized (Api.class) {
                if (instance == null) {
                    instance = new Api(dinCore);
                }
            }
        }
    }

    /**
     * Returns null until init has run, so any request method called before that fails on a null
     * Api.
     */
    public static Api getApi() {
        return instance;
    }

    public String getUrl(String url) {
        return urls.getUrl(url);
    }


    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Picks the account key from loginType: 0 sends "email", 1 sends "phone", and any other value,
     * such as 2 or -1, sends "uid". The password is always added and no token is sent.
     */
    public Call<DinUserLoginResponse> login(int loginType, String account, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            if (loginType == 0) {
                jsonObject.put("email", account);
            } else if (loginType == 1) {
                jsonObject.put("phone", account);
            } else {
                jsonObject.put("uid", account);
            }
            jsonObject.put("password", password);
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with whatever fields
            // were set before it. Every builder below follows the same pattern.
            e.printStackTrace();
        }
        // The request fields travel as a JSONObject under the "json" key. How the map becomes the
        // request itself is left to IApi and the client.
        map.put("json", jsonObject);

        return services.Login(getUrl("/user/login/"), map);
    }

    public Call<StringResponseEntry> logout() {
        Map<String, Object> map = new HashMap<>();
        // The token is read once, when this Call is built. A token that changes later is not
        // picked up by an already built Call.
        map.put("token", UserManager.getInstance().getToken());
        return services.logout(getUrl("/user/logout/"), map);
    }

    /**
     * Sends the uid account and its new password together with the current token.
     */
    public Call<StringResponseEntry> modifyUidPasswordCall(String username, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", username);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.modifyUidPassword(getUrl("/user/change-uid-password/"), map);
    }


    /**
     * Asks the change-phone-binding send-code path to send a code to phone. verifyBindPhoneCall
     * then submits that code on its own path.
     */
    public Call<StringResponseEntry> bindPhoneCall(String phone) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.bindPhone(getUrl("/user/change-phone-binding-send-code/"), map);
    }

    /**
     * Send-code step for removing a phone binding; verifyUnBindPhoneCall submits the received
     * code.
     */
    public Call<StringResponseEntry> unbindPhoneCall(String phone) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.unbindPhone(getUrl("/user/unbind-phone-send-code/"), map);
    }

    /**
     * Submits the account and the received code with the token, completing the change of phone
     * binding.
     */
    public Call<StringResponseEntry> verifyBindPhoneCall(String account, String code) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.verifyBindPhone(getUrl("/user/change-phone-binding-verify-code/"), map);
    }

    public Call<StringResponseEntry> verifyUnBindPhoneCall(String account, String code) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.verifyUnBindPhone(getUrl("/user/unbind-phone-verify-code/"), map);
    }

    /**
     * Send-code step for changing the email binding; verifyBindEmailCall submits the received
     * code.
     */
    public Call<StringResponseEntry> bindEmailCall(String account) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.bindEmail(getUrl("/user/change-email-binding-send-code/"), map);
    }

    public Call<StringResponseEntry> verifyBindEmailCall(String account, String code) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.verifyBindEmail(getUrl("/user/change-email-binding-verify-code/"), map);
    }

    /**
     * Send-code step for removing an email binding; verifyUnBindEmailCall submits the received
     * code.
     */
    public Call<StringResponseEntry> unbindEmailCall(String account) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.unbindEmail(getUrl("/user/unbind-email-send-code/"), map);
    }

    public Call<StringResponseEntry> verifyUnBindEmailCall(String account, String code) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.verifyUnBindPhone(getUrl("/user/unbind-email-verify-code/"), map);
    }

    /**
     * Requires the current password as "oldpassword" beside the new one, plus the token, and uses
     * the v2 change-password path.
     */
    public Call<StringResponseEntry> changePasswordCall(String oldpassword, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oldpassword", oldpassword);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.changePassword(getUrl("/auth/changepwd/v2/"), map);
    }

    /**
     * Sends the requested new uid as "account" with the token. Only the Call is built here;
     * nothing is changed locally.
     */
    public Call<StringResponseEntry> getChangeUidCall(String uid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.modifyUid(getUrl("/user/change-uid/"), map);
    }

    /**
     * First step of resetting a forgotten password by email. No token is sent, and
     * comfirmForgetPWDByEmailCode completes the flow.
     */
    public Call<StringResponseEntry> getForgetPWDbyEmail(String uid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);

        return services.getForgetPWDbyEmail(getUrl("/user/forget-password-email-send-code/"), map);
    }

    /**
     * Sends the account, the received code as "code" and the new password as "new_password", all
     * without a token.
     */
    public Call<StringResponseEntry> comfirmForgetPWDByEmailCode(String uid, String key, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", uid);
            jsonObject.put("code", key);
            jsonObject.put("new_password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);

        return services.comfirmForgetPWDByEmailCode(getUrl("/user/forget-password-email-verify-code/"), map);
    }

    /**
     * Phone counterpart of getForgetPWDbyEmail, also sent without a token.
     */
    public Call<StringResponseEntry> getForgetPWDbyPhone(String uid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);

        return services.getForgetPWDbyPhone(getUrl("/user/forget-password-phone-send-code/"), map);
    }

    /**
     * Same fields as the email confirmation, but sent to the phone verify-code path.
     */
    public Call<StringResponseEntry> comfirmForgetPWDByPhoneCode(String uid, String key, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", uid);
            jsonObject.put("code", key);
            jsonObject.put("new_password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);

        return services.comfirmForgetPWDByPhoneCode(getUrl("/user/forget-password-phone-verify-code/"), map);
    }

    /**
     * The map holds only the session token; there is no "json" entry.
     */
    public Call<StringResponseEntry> getUploadToken() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getInstance().getToken());
        return services.getUploadToken(getUrl("/uploader/getuptoken/"), map);
    }

    /**
     * Stores imageKey under "photo" through the v3 user-info update path.
     */
    public Call<StringResponseEntry> uploadImageKey(String imageKey) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("photo", imageKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getUploadImage(getUrl("/auth/modifyuserinfos/v3/"), map);
    }

    /**
     * shortId is used twice, as "types_id" in the body and in the path, so "abc" yields
     * "/qrcode/scan/abc/". The Call is typed as a raw ResponseBody rather than
     * StringResponseEntry.
     */
    public Call<ResponseBody> getNewQRCodeScan(String shortId, String currentDeviceID) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("types_id", shortId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getNewQRCodeScan(getUrl("/qrcode/scan/" + shortId + "/"), map);
    }

    /**
     * Same as getNewQRCodeScan, with home_id added to the body and "ipc/" inserted in the path, so
     * "abc" yields "/qrcode/scan/ipc/abc/".
     */
    public Call<ResponseBody> getNewQRCodetpIpcScan(String shortId, String currentDeviceID, String home_id) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("types_id", shortId);
            jsonObject.put("home_id", home_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getNewQRCodetpIpcScan(getUrl("/qrcode/scan/ipc/" + shortId + "/"), map);
    }

    /**
     * Sign-up step one by phone, sent without a token; validatePhoneCode submits the received
     * code.
     */
    public Call<StringResponseEntry> getPhoneValidateCode(String account) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);


        return services.getPhoneValidateCode(getUrl("/user/sign-up-phone-send-code/"), map);
    }

    /**
     * Sign-up step two by phone. Its Call is typed as RegisterResponse instead of
     * StringResponseEntry.
     */
    public Call<RegisterResponse> validatePhoneCode(String account, String code) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);


        return services.validatePhoneCode(getUrl("/user/sign-up-phone-verify-code/"), map);
    }


    /**
     * Sign-up step one by email, sent without a token; validateEmailCode submits the received
     * code.
     */
    public Call<StringResponseEntry> getEmailValidateCode(String account) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);


        return services.getEmailValidateCode(getUrl("/user/sign-up-email-send-code/"), map);
    }

    /**
     * Sign-up step two by email, also typed as RegisterResponse.
     */
    public Call<RegisterResponse> validateEmailCode(String account, String code) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);


        return services.validateEmailCode(getUrl("/user/sign-up-email-verify-code/"), map);
    }


    /**
     * Sends an empty JSON object along with the token to the logoff path.
     */
    public Call<StringResponseEntry> deleteAccount() {
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.deleteAccount(getUrl("/user/logoff/"), map);
    }


    /**
     * Submits the account and code with the token. No other field travels with them.
     */
    public Call<StringResponseEntry> verifyCodeOnly(String account, String code) {
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("account", account);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.verifyCodeOnly(getUrl("/user/only-verify-code/"), map);
    }

    /**
     * Sends the account and new password with the token to the plain change-password path, unlike
     * changePasswordCall, which also needs the old password.
     */
    public Call<StringResponseEntry> changePasswordOnly(String account, String password) {
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("account", account);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.changePasswordOnly(getUrl("/user/change-password/"), map);
    }

    /**
     * Sends only the password and the token.
     */
    public Call<StringResponseEntry> checkPasswordOnly(String password) {
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.checkPasswordOnly(getUrl("/user/check-password/"), map);
    }


    /**
     * Alternative login keyed by "user_id" rather than email, phone or uid. It goes through
     * LoginCW to the ext login path and, like login, sends no token.
     */
    public Call<DinUserLoginResponse> loginCompat(String userId, String pwd) {
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);

        return services.LoginCW(getUrl("/user/ext/login/"), map);
    }


}
