/*
 * Rewrites every request that has a body before sending it, and turns unsuccessful responses into
 * IOExceptions. The form fields are copied into a new form body. The json field is re-encoded
 * through DinsafeAPI, the token field is passed through DDSecretUtil.getSC with a timestamp, and
 * other fields are copied as they are. Then gm=1 is appended. The rebuilt request goes out as a
 * POST with Host and X-Online-Host headers set to the URL host.
 */
package com.syvazo.plugin.widget.net;

import com.syvazo.http.DDSecretUtil;
import com.syvazo.util.DDLog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //只处理requestBody不为null的情况
        if (request.body() != null) {
            FormBody.Builder body = new FormBody.Builder();

            //遍历请求参数
            for (int i=0;i<((FormBody) request.body()).size();i++) {
                if(((FormBody) request.body()).name(i).equals("json")){
                    String value = ((FormBody) request.body()).value(i);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(value);
                        String rc4String = DinsafeAPI.getApi().getRC4StringWithGMTime(jsonObject);
                        body.addEncoded("json",rc4String);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if(((FormBody) request.body()).name(i).equals("token")){
                    // The suffix is the current time in milliseconds times 1000, joined to the raw
                    // token by an underscore; e.g. a token abc at clock 1234 ms gives abc_1234000
                    // before getSC is applied.
                    String tokenValue = DDSecretUtil.getSC(((FormBody) request.body()).value(i) + "_" + System.currentTimeMillis() * 1000);
                    body.addEncoded("token",tokenValue);
                } else{
                    body.addEncoded(((FormBody) request.body()).name(i),((FormBody) request.body()).value(i));
                }
            }
            body.addEncoded("gm","1");

            //新建新的请求
            Request.Builder builder=request.newBuilder();
            builder.addHeader("Host",request.url().host());
            builder.addHeader("X-Online-Host",request.url().host());
            // post() also sets the method, so a request with a body always leaves as a POST
            // carrying the new form body.
            request =  builder.post(body.build()).build();
        }
        //发送request
        Response originalResponse = chain.proceed(request);
        DDLog.i("network", "code:"+originalResponse.code()+" message:"+originalResponse.message()+" url:"+request.url()+"params:"+request.body());
        if (!originalResponse.isSuccessful()) {
            DDLog.log("network", "code:"+originalResponse.code()+" message:"+originalResponse.message()+" url:"+request.url()+"params:"+request.body());
            // Closing the body before throwing releases the connection, since no caller ever
            // receives this response.
            if (originalResponse.body() != null) originalResponse.body().close();
            throw new IOException("message:"+originalResponse.message()+" code:"+originalResponse.code());
        }

        return originalResponse;
    }
}
