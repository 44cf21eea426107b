/*
 * Rewrites outgoing form requests and checks their responses for a session error. In a request
 * with a body, the json field is encrypted by DinsafeAPI, the token is encrypted with a timestamp,
 * and gm=1 is added. The request then either goes to the stored apikey host or carries Host
 * headers naming the configured host. After the call, checkStatus reads a text body and, on Status
 * -12, posts a login-again or logout event depending on a URL whitelist. Unsuccessful HTTP codes
 * become an IOException.
 */
package com.syvazo.http;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.model.event.NeedLoginAgainEvent;
import com.syvazo.model.event.NeedLogoutEvent;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;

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
     * Paths matched by substring: a -12 on one of these posts NeedLoginAgainEvent, on any other
     * URL NeedLogoutEvent.
     */
    private static String[] whiteList = {"/device/threeinone", "/device/homepage","/device/get-device-info"};
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private String host;

    public MyInterceptor(String host) {
        this.host = host;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {

        // Holds the last raw json field value, or empty when there is none; it is logged and
        // passed to checkStatus for the -12 report.
        String v = "";
        Request request = chain.request();

        if (request.body() != null) {
            FormBody.Builder body = new FormBody.Builder();

            // Any body is taken to be a FormBody; another body type fails the cast with
            // ClassCastException.
            for (int i = 0; i < ((FormBody) (request.body())).size(); i++) {

                if (((FormBody) (request.body())).name(i).equals("json")) {
                    v = ((FormBody) (request.body())).value(i);
                    try {
                        // If the json value is not valid JSON, the exception is only printed and
                        // the field is left out of the new form.
                        JSONObject jsonObject = new JSONObject(v);
                        String rc4String = DinsafeAPI.getApi().getRC4StringWithGMTime(jsonObject);
                        body.addEncoded("json", rc4String);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (((FormBody) (request.body())).name(i).equals("token")) {
                    // The token gets "_" plus the current time in milliseconds times 1000 before
                    // encryption, so its value changes from request to request.
                    String tokenValue = DDSecretUtil.getSC(((FormBody) (request.body())).value(i) + "_" + System.currentTimeMillis() * 1000L);
                    body.addEncoded("token", tokenValue);
                } else {
                    body.addEncoded(((FormBody) (request.body())).name(i), ((FormBody) (request.body())).value(i));
                }

            }
            body.addEncoded("gm", "1");
            Request.Builder builder1 = request.newBuilder();
            if (DBUtil.Exists("apikey")) {

                // replaceFirst swaps the current host in the URL for the stored apikey value; in
                // this branch the Host headers are not added.
                String tempUrl = request.url().toString().replaceFirst(request.url().host(), DBUtil.Str("apikey"));
                builder1.url(tempUrl);
                DDLog.i("widget helper", "++++ Exists :" + tempUrl + " ++++");
            } else {
                builder1.addHeader("Host", host);
                builder1.addHeader("X-Online-Host", host);
            }


            // post() is forced, so the rewritten request is always a POST carrying the new form.
            request = builder1.post(body.build()).build();
        }


        Response originalResponse = chain.proceed(request);
        DDLog.i("network", "request-->url:" + request.url() + " /body:" + v);
        DDLog.i("network", "code:" + originalResponse.code() + " message:" + originalResponse.message() + " url:" + request.url() + "params:" + request.body());
        // Runs before the success check, so -12 events fire for non-2xx replies too; the returned
        // response has a fresh body whenever the original was read.
        originalResponse = checkStatus(v, originalResponse,request.url().toString());
        if (!originalResponse.isSuccessful()) {
            DDLog.log("network", "code:" + originalResponse.code() + " message:" + originalResponse.message() + " url:" + request.url() + "params:" + request.body());
            // Closing the body before throwing releases the connection.
            if (originalResponse.body() != null) originalResponse.body().close();
            throw new IOException("message:" + originalResponse.message() + " code:" + originalResponse.code());
        }
        return originalResponse;
    }



    private Response checkStatus(String request, Response response,String url) {
        ResponseBody responseBody = null;
        String responseBodyString = "";
        Response.Builder builder = response.newBuilder();
        // The clone shares the original body and is used only to check for a body and read its
        // content type.
        Response clone = builder.build();
        responseBody = clone.body();
        try {
            if (HttpHeaders.hasBody(clone)) {
                if (responseBody == null) {
                    return response;
                } else {

                    MediaType contentType = responseBody.contentType();
                    if (isPlaintext(contentType)) {
                        // Reading the string consumes the original body, which is why every later
                        // path rebuilds the response from responseBodyString.
                        responseBodyString = response.body().string();
                        JSONObject respnoseJson = new JSONObject(responseBodyString);
                        DDLog.i("network", "response:" + respnoseJson.toString());
                        if (respnoseJson.getInt("Status") == -12) {
                            logTokenErrorInfo(request, responseBodyString, url);
                            if (isInWhiteList(url)) {
                                DDLog.i("network", "-12!!!:need to autologin");
                                EventBus.getDefault().post(new NeedLoginAgainEvent());
                            }else{
                                DDLog.i("network", "-12!!!:but didn't need to autologin");
                                DDLog.writeOnlineLog("-12!!! 进入离线弹窗");
                                EventBus.getDefault().post(new NeedLogoutEvent());
                            }


                        }

                        // The body was consumed above, so rebuild the response with it
                        responseBody = ResponseBody.create(contentType, responseBodyString);
                        return response.newBuilder()
                                .body(responseBody)
                                .build();

                    } else {
                        return response;
                    }
                }
            } else {
                return response;
            }
        } catch (IOException e) {
            // A failed read leaves responseBodyString empty, so the rebuilt body is empty.
            responseBody = ResponseBody.create(responseBody.contentType(), responseBodyString);
            return response.newBuilder()
                    .body(responseBody)
                    .build();
        } catch (Exception e) {
            // Covers JSON failures, such as a text/plain body "OK" or a missing Status; the text
            // already read is kept as the new body.
            responseBody = ResponseBody.create(responseBody.contentType(), responseBodyString);
            return response.newBuilder()
                    .body(responseBody)
                    .build();
        }
    }

    private boolean isInWhiteList(String url){
        for(String white:whiteList){
            if(url.contains(white)){
                return true;
            }
        }
        return false;
    }

    private static boolean isPlaintext(MediaType mediaType) {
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

    private static Charset getCharset(MediaType contentType) {
        Charset charset = UTF8;
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        if (charset == null) charset = UTF8;
        return charset;
    }

    private void logTokenErrorInfo(String request, String response, String url){
        DDLog.writeOnlineLog("-12!!!,url is:"+url);
        DDLog.writeOnlineLog("-12!!!,request is:"+request);
        DDLog.writeOnlineLog("-12!!!,response is:"+response);
    }

}
