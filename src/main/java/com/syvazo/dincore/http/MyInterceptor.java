/*
 * Rewrites every outgoing request that has a body before it is sent, and inspects every response
 * afterwards. intercept encrypts the json and token fields with the injected ICrypt and appends a
 * gm field. It then either redirects the URL to a stored host or adds Host headers. The response
 * goes to checkStatus, which reads text bodies and reacts to Status -12 by posting a relogin or
 * logout event on EventBus. checkStatus also rebuilds the body it consumed. After that check, a
 * response that is not successful becomes an IOException.
 */
package com.syvazo.dincore.http;

import com.syvazo.dincore.crypt.ICrypt;
import com.syvazo.dincore.user.bean.LoginAgainEvent;
import com.syvazo.dincore.user.bean.LogoutEvent;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.dssupport.utils.HexUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInterceptor implements Interceptor {

    /**
     * Key under which getGMTime stores the timestamp inside the json payload. The field is public
     * and not final, so other code can change the key.
     */
    public static String GMTIME = "gmtime";
    /**
     * Value appended as the gm form field on every rewritten request.
     */
    public static String GM = "1";
    /**
     * URL substrings matched with contains. A -12 status from a matching URL posts LoginAgainEvent
     * instead of LogoutEvent.
     */
    private static String[] whiteList = {
            "/device/threeinone",
            "/device/homepage",
            "/device/get-device-info",
    }; //只有再这个列表里的接口才需要自动登陆


    /**
     * Checked before the white list, so a -12 status from a matching URL posts no event at all.
     */
    private static String[] ignoreList = {
            "/home/e2e-logout", //如果是注销，则不需要异地登陆弹窗
    };


    /**
     * Encodes both the json payload and the token; its output bytes are hex-encoded before they go
     * into the form.
     */
    private ICrypt iCrypt;
    /**
     * Used as the default for the apikey lookup and as the value of the Host and X-Online-Host
     * headers.
     */
    private String host;

    public MyInterceptor(String host, ICrypt iCrypt) {
        this.host = host;
        this.iCrypt = iCrypt;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {

        Request request = chain.request();


        String oldJson = "";
        // Only requests with a body are rewritten, so a bodyless request passes through unchanged.
        // The cast requires the body to be a FormBody, which is what the form-urlencoded IApi
        // methods produce.
        if (request.body() != null) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (int i = 0; i < ((FormBody) request.body()).size(); i++) {
                if (((FormBody) request.body()).name(i).equals("json")) {
                    oldJson = ((FormBody) request.body()).value(i);
                    // If the value is not valid JSON, the catch only prints the trace, so the
                    // rebuilt body carries no json field.
                    try {
                        JSONObject jsonObject = new JSONObject(oldJson);
                        String json = getRC4StringWithGMTime(jsonObject);
                        bodyBuilder.addEncoded("json", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (((FormBody) request.body()).name(i).equals("token")) {

                    // Appends an underscore and the current milliseconds times 1000 before
                    // encoding. For example, token "abc" at millisecond 5 becomes "abc_5000"
                    // before encryption and hex encoding.
                    String token = ((FormBody) request.body()).value(i) + "_" + (System.currentTimeMillis() * 1000);
                    token = HexUtil.bytesToHexString(iCrypt.encode(token.getBytes()));
                    bodyBuilder.addEncoded("token", token);

                } else {
                    // Every other field is copied under its own name, in its original order.
                    bodyBuilder.addEncoded(((FormBody) request.body()).name(i), ((FormBody) request.body()).value(i));
                }

            }

            // Appended after all copied fields, so gm is always the last form field.
            bodyBuilder.addEncoded("gm", GM);

            Request.Builder request1 = request.newBuilder();
            if (KV.containKey("apikey")) {
                // Substitutes the stored apikey value for the first match of the URL's host in the
                // URL string. The default argument is only used if the key disappears between the
                // containKey and getString calls.
                String tempUrl = request.url().toString().replaceFirst(request.url().host(), KV.getString("apikey", "https://" + host));
                request1.url(tempUrl);
                DDLog.i("widget helper", "++++ Exists :" + tempUrl + " ++++");
            } else {
                // Without a stored apikey the URL is kept, and the configured host is sent in both
                // headers.
                request1.addHeader("Host", host);
                request1.addHeader("X-Online-Host", host);
            }
            // Rebuilds the request as a POST with the rewritten body; the original method is not
            // kept.
            request = request1.post(bodyBuilder.build()).build();

        }

        Response originalResponse = chain.proceed(request);
        // Logging happens after proceed, and the logged body is oldJson, the plaintext payload
        // before encryption.
        DDLog.i("network", "request-->url:" + request.url() + " /body:" + oldJson);
        DDLog.i("network", "code:" + originalResponse.code() + " message:" + originalResponse.message() + " url:" + request.url()
                + "params:" + request.body());

        // checkStatus may return a new Response whose body was rebuilt from a string, so the
        // reference is replaced.
        originalResponse = checkStatus(oldJson, originalResponse, request.url().toString());
        // A non-2xx code closes the body, so the connection is released, and throws. Callers
        // therefore see a failure rather than the error response.
        if (!originalResponse.isSuccessful()) {
            DDLog.e("network", "code:" + originalResponse.code() + " message:" + originalResponse.message() + " url:" + request.url()
                    + "params:" + request.body());
            if (originalResponse.body() != null) originalResponse.body().close();
            throw new IOException("message:" + originalResponse.message() + " code:" + originalResponse.code());
        }
        return originalResponse;
    }

    /**
     * Reads the body only when it is text, parses it as JSON, and acts on Status -12. Reading
     * consumes the stream, so every path that read it returns a copy with a body rebuilt from
     * responseStr. Non-text or bodyless responses come back untouched.
     */
    private Response checkStatus(String oldJson, Response originalResponse, String url) {
        okhttp3.Response.Builder builder = originalResponse.newBuilder();
        // The copy shares the original body object. It is used only for hasBody and contentType,
        // while the actual read goes through originalResponse.
        okhttp3.Response clone = builder.build();
        ResponseBody responseBody = clone.body();
        String responseStr = "";
        try {
            if (HttpHeaders.hasBody(clone)) {
                if (responseBody == null) return originalResponse;
                MediaType contenType = responseBody.contentType();
                if (isPlaintext(contenType)) {
                    responseStr = originalResponse.body().string();
                    JSONObject respnoseJson = new JSONObject(responseStr);
                    DDLog.i("network", "response:" + respnoseJson.toString());
                    // A missing Status key or a non-JSON body throws here and lands in the generic
                    // catch, which still returns the full text as the body.
                    if (respnoseJson.getInt("Status") == -12) { // token error
                        logTokenErrorInfo(oldJson, responseStr, url);

                        // The ignore list is checked first, so a logout URL that also matched the
                        // white list would still post nothing.
                        if (isInIgnoreList(url)) { //主动注销的情况下，不需要去触发异地登陆弹窗

                        } else if (isInWhiteList(url)) {
                            DDLog.i("network", "-12!!!:need to autologin");
                            //这里表示这里的接口需要先自动重登陆再返回
                            EventBus.getDefault().post(new LoginAgainEvent());
                        } else {
                            DDLog.i("network", "-12!!!:but didn't need to autologin");
                            //只是拦截了不需要自动登陆的情况下
                            DDLog.e("network", "-12!!! 进入离线弹窗");
                            EventBus.getDefault().post(new LogoutEvent());
                        }
                    }


                    // the body has been consumed above, so it is rebuilt from the read string
                    responseBody = ResponseBody.create(contenType, responseStr);

                    return originalResponse.newBuilder().body(responseBody).build();
                }
            }
        } catch (IOException e) {
            // If the read itself failed, responseStr is still empty, so the caller receives an
            // empty body with the original content type.
            responseBody = ResponseBody.create(responseBody.contentType(), responseStr);
            return originalResponse.newBuilder().body(responseBody).build();
        } catch (Exception e) {
            // Reached for example when a text body is not JSON; responseStr then holds the full
            // text, so the caller sees the body unchanged.
            responseBody = ResponseBody.create(responseBody.contentType(), responseStr);
            return originalResponse.newBuilder().body(responseBody).build();
        }


        return originalResponse;
    }

    /**
     * Plain substring match, so "/device/homepage" also matches a URL such as
     * ".../device/homepage/v2/...".
     */
    private boolean isInWhiteList(String url) {
        for (String white : whiteList) {
            if (url.contains(white)) {
                return true;
            }
        }
        return false;
    }

    private boolean isInIgnoreList(String url) {
        for (String white : ignoreList) {
            if (url.contains(white)) {
                return true;
            }
        }
        return false;
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Returns true if the body in question probably contains human readable text, judged by its media type.
     */
    private static boolean isPlaintext(MediaType mediaType) {
        // "application/json; charset=utf-8" passes through its json subtype, "text/plain" through
        // its type, and "image/png" returns false.
        if (mediaType == null) return false;
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }

    /**
     * Uses the charset parameter of the content type, otherwise UTF-8.
     */
    private static Charset getCharset(MediaType contentType) {
        Charset charset = UTF8;
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        if (charset == null) charset = UTF8;
        return charset;
    }


    /**
     * Adds the timestamp to the object, serialises it, encodes the bytes with iCrypt and returns
     * the hex string that replaces the json form field.
     */
    public String getRC4StringWithGMTime(JSONObject jsonObject) {
        JSONObject object = getGMTime(jsonObject);
        String str = object.toString();
        return HexUtil.bytesToHexString(iCrypt.encode(str.getBytes()));
    }

    /**
     * Mutates and returns the same object. An existing gmtime key is overwritten with the current
     * milliseconds times 1000.
     */
    public JSONObject getGMTime(JSONObject jsonObject) {
        try {
            jsonObject.put(GMTIME, System.currentTimeMillis() * 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void logTokenErrorInfo(String request, String response, String url) {
        DDLog.e("network", "-12!!!,url is:" + url);
        DDLog.e("network", "-12!!!,request is:" + request);
        DDLog.e("network", "-12!!!,response is:" + response);
    }
}
