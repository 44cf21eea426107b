/*
 * Retrofit converter that unwraps a JSON envelope before Gson sees it. It reads the whole body and
 * acts on "Status". For Status 1 with a usable "Result", it decodes that field through
 * DDSecretUtil.getReverSC and puts it back as a JSON object, array or plain string. It then
 * re-serializes the envelope and has the TypeAdapter parse it. Any other Status is logged and
 * thrown as NetWorkException, and -12 also posts a LogoutEvent first.
 */
package com.syvazo.plugin.widget.net;

import android.text.TextUtils;

import com.syvazo.plugin.widget.model.LogoutEvent;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.util.DDLog;
import com.syvazo.plugin.widget.util.HttpHelper;
import com.google.gson.TypeAdapter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class DecodeGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    /**
     * Package-private, so only code in this package can build the converter around a Gson
     * TypeAdapter.
     */
    DecodeGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            JSONObject respnoseJson = null;
            try {
                // string() consumes the body. A JSONException here leaves respnoseJson null, which
                // ends in the IOException below. A JSONException after parsing, such as a missing
                // "Status", leaves the envelope non-null, so it is parsed undecoded.
                respnoseJson = new JSONObject(value.string());
                if (respnoseJson.getInt("Status") == 1) {
                    String oldResult = respnoseJson.optString("Result");
                    // An empty Result, or the text "null" in any case, is not decoded and passes
                    // through unchanged.
                    if (checkResult(oldResult)) {
                        String resultStr = DDSecretUtil.getReverSC(respnoseJson.getString("Result"));
                        try {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            // An empty return keeps the decoded object whole as Result. Otherwise
                            // the returned string is placed as an empty string when
                            // checkIsOnlyGMSTime holds, or else as an object, an array or raw
                            // text.
                            String isStringValue = HttpHelper.checkIsOnlyGMSTimeAndData(jsonObject);
                            if (TextUtils.isEmpty(isStringValue)) {
                                respnoseJson.put("Result", jsonObject);
                            } else {
                                if (HttpHelper.checkIsOnlyGMSTime(jsonObject)) {
                                    respnoseJson.put("Result", "");
                                } else {
                                    if (HttpHelper.checkIsJsonObject(isStringValue)) {
                                        respnoseJson.put("Result", new JSONObject(isStringValue));
                                    } else if (HttpHelper.checkIsJsonArray(isStringValue)) {
                                        respnoseJson.put("Result", new JSONArray(isStringValue));
                                    } else {
                                        respnoseJson.put("Result", isStringValue);
                                    }
                                }
                            }


                        } catch (Exception e) {
                            // Decoded text that is not a JSON object is tried as an array. Failing
                            // that, it is treated as text: when it starts with a quote, its first
                            // and last characters are removed, so "\"abc\"" becomes abc. The
                            // length check keeps a lone quote from breaking substring.
                            try {
                                JSONArray jsonArray = new JSONArray(resultStr);
                                respnoseJson.put("Result", jsonArray);
                            } catch (Exception e1) {
                                if (resultStr.toString().length() > 1 && resultStr.startsWith("\"")) {
                                    respnoseJson.put("Result", resultStr.toString().substring(1, resultStr.toString().length() - 1));
                                } else {
                                    respnoseJson.put("Result", resultStr.toString());
                                }
                            }


                        }

                    }

                } else {
                    // A LogoutEvent is posted before the throw, so subscribers react even though
                    // Retrofit reports the call as failed.
                    if (respnoseJson.getInt("Status") == -12) {
                        DDLog.logPoint(respnoseJson.getInt("Status") + ":" + respnoseJson.optString("ErrorMessage"));
                        EventBus.getDefault().post(new LogoutEvent());
                        throw new NetWorkException(respnoseJson.getInt("Status"), respnoseJson.optString("ErrorMessage"));
                    } else {
                        DDLog.logPoint(respnoseJson.getInt("Status") + ":" + respnoseJson.optString("ErrorMessage"));
                        throw new NetWorkException(respnoseJson.getInt("Status"), respnoseJson.optString("ErrorMessage"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                DDLog.logPoint("exceptions:" + e.getMessage());
            }
            if (respnoseJson == null) {
                DDLog.logPoint("Result decode onFail");
                throw new IOException("Result decode onFail");
            }


            // The possibly rewritten envelope is re-encoded as UTF-8 so the adapter parses the
            // decoded Result rather than the original body.
            InputStream inputStream = new ByteArrayInputStream(respnoseJson.toString().getBytes(UTF_8));
            Reader reader = new InputStreamReader(inputStream, UTF_8);
            DDLog.log("network", respnoseJson.toString());
            return adapter.fromJson(reader);
        } finally {
            // Closes the body on every path, including the NetWorkException and IOException
            // throws.
            value.close();
        }
    }

    /**
     * True only for a non-empty value whose lowercase form is not "null".
     */
    private boolean checkResult(String result) {
        return !(TextUtils.isEmpty(result) || "null".equals(result.toLowerCase()));
    }
}
