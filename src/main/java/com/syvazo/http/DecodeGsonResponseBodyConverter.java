/*
 * Turns a Retrofit response body into T by first parsing it as a JSON envelope with Status,
 * ErrorMessage and Result fields. A Status other than 1 becomes a NetWorkException. With Status 1,
 * a non-empty Result string is decrypted with DDSecretUtil.getReverSC and put back as an object,
 * array or string, and the rewritten envelope goes to the Gson adapter. The body is closed in the
 * finally block.
 */
package com.syvazo.http;

import android.text.TextUtils;

import com.syvazo.util.DDLog;
import com.syvazo.util.HttpHelper;
import com.google.gson.TypeAdapter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class DecodeGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final TypeAdapter<T> adapter;
    DecodeGsonResponseBodyConverter( TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            JSONObject respnoseJson = null;
            try {
                // Reads the whole body once; if it is not a JSON object, respnoseJson stays null
                // and the code below throws IOException.
                respnoseJson = new JSONObject(value.string());

                // A missing Status or Result raises JSONException after respnoseJson is set, so
                // the envelope goes to the adapter undecoded.
                if (respnoseJson.getInt("Status") != 1) {
                    if (respnoseJson.getInt("Status") == -12) {
                        DDLog.logPoint(respnoseJson.getInt("Status") + ":" + respnoseJson.optString("ErrorMessage"));
                        // NetWorkException is unchecked, so it passes the JSONException handler
                        // and reaches the caller with the server's status and message.
                        throw new NetWorkException(respnoseJson.getInt("Status"), respnoseJson.optString("ErrorMessage"));

                    }

                    DDLog.logPoint(respnoseJson.getInt("Status") + ":" + respnoseJson.optString("ErrorMessage"));
                    throw new NetWorkException(respnoseJson.getInt("Status"), respnoseJson.optString("ErrorMessage"));

                } else {
                    String oldResult = respnoseJson.getString("Result");
                    // checkResult skips an empty Result and "null" in any case, such as "NULL",
                    // leaving Result as sent.
                    if (checkResult(oldResult)) {

                        // Decrypt Result and put the decoded value back under the "Result" key
                        String resultStr = DDSecretUtil.getReverSC(respnoseJson.getString("Result"));

                        try {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            // An empty helper result puts the decrypted object back as is;
                            // otherwise Result becomes empty when checkIsOnlyGMSTime holds, else
                            // the returned string is parsed as an object or array, or kept as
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
                            try {
                                JSONArray jsonArray = new JSONArray(resultStr);
                                respnoseJson.put("Result", jsonArray);
                            } catch (Exception e1) {
                                // Plain string result: strip surrounding quotes if present
                                if (resultStr.toString().length() > 1 && resultStr.toString().startsWith("\"")) {
                                    respnoseJson.put("Result", resultStr.toString().substring(1, resultStr.toString().length() - 1));
                                } else {
                                    respnoseJson.put("Result", resultStr.toString());
                                }
                            }
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                DDLog.logPoint("exceptions:"+e.getMessage());
            }

            if (respnoseJson == null) {
                DDLog.logPoint("Result decode onFail");

                throw new IOException("Result decode onFail");
            }


            // The adapter reads the re-serialised envelope in UTF-8, because the original body was
            // already consumed.
            InputStream inputStream = new ByteArrayInputStream(respnoseJson.toString().getBytes(UTF_8));
            Reader reader = new InputStreamReader(inputStream, UTF_8);
            DDLog.log("network", respnoseJson.toString());
            return adapter.fromJson(reader);
        } finally {
            value.close();
        }

    }

    private boolean checkResult(String string) {
        if (TextUtils.isEmpty(string) || "null".equals(string.toLowerCase()))
            return false;
        return true;
    }


}
