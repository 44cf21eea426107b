/*
 * Turns each Retrofit response body into the typed result by first unwrapping the server envelope.
 * convert reads the body once as JSON and raises NetWorkException for any Status other than 1.
 * Otherwise it decodes the encoded Result string through DinHttpCrypt and replaces Result with the
 * decoded object, array or plain string, using HttpHelper to strip the MyInterceptor.GMTIME entry.
 * The whole envelope is then re-serialized and handed to the Gson TypeAdapter. The body is closed
 * on every path.
 */
package com.syvazo.dincore.http;

import android.text.TextUtils;

import com.syvazo.dincore.crypt.DinHttpCrypt;
import com.syvazo.dincore.crypt.ICrypt;
import com.syvazo.dssupport.utils.DDLog;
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

    /**
     * Gson adapter for the target type T, supplied through the package-private constructor.
     */
    private final TypeAdapter<T> adapter;

    DecodeGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * One crypt instance per converter, used only to decode Result.
     */
    private ICrypt iCrypt = new DinHttpCrypt();

    @Override
    public T convert(ResponseBody value) throws IOException {

        try {
            JSONObject respnoseJson = null;
            try {
                // value.string() consumes the body, so it is read exactly once, here.
                respnoseJson = new JSONObject(value.string());
                // Any Status other than 1 is logged and raised as a NetWorkException carrying that
                // status and ErrorMessage. The -12 branch behaves the same way.
                if (respnoseJson.getInt("Status") != 1) {
                    if (respnoseJson.getInt("Status") == -12) {
                        DDLog.e("network", respnoseJson.getInt("Status") + ":" + respnoseJson.optString("ErrorMessage"));
                        throw new NetWorkException(respnoseJson.getInt("Status"), respnoseJson.optString("ErrorMessage"));
                    }
                    DDLog.e("network", respnoseJson.getInt("Status") + ":" + respnoseJson.optString("ErrorMessage"));
                    throw new NetWorkException(respnoseJson.getInt("Status"), respnoseJson.optString("ErrorMessage"));
                } else {

                    String oldResult = respnoseJson.getString("Result");

                    // A Result that is empty, or is the text "null" in any letter case, is left
                    // untouched and reaches the adapter as is.
                    if (checkResult(oldResult)) {
                        // Result holds the encoded payload. Its bytes, in the platform default
                        // charset, are decoded and turned back into a string.
                        String resultStr = new String(iCrypt.decode(respnoseJson.getString("Result").getBytes()));
                        try {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            // null here means the decoded object is not a GMTIME wrapper, so it
                            // becomes Result as is. For {GMTIME: t, "list": [1,2]} the helper
                            // removes GMTIME and returns "[1,2]", which the branches below turn
                            // into a JSONArray.
                            String isStringValue = HttpHelper.checkIsOnlyGMSTimeAndData(jsonObject);
                            if (isStringValue == null) {
                                //result is jsonObject
                                respnoseJson.put("Result", jsonObject);
                            } else {

                                // This check must follow the call above. A two-key object has
                                // already lost GMTIME there, so only an original lone-GMTIME
                                // object reaches this branch and becomes an empty Result.
                                if (HttpHelper.checkIsOnlyGMSTime(jsonObject)) {
                                    respnoseJson.put("Result", "");
                                    // empty str
                                } else if (HttpHelper.checkIsJsonObject(isStringValue)) {
                                    // JsonObject
                                    respnoseJson.put("Result", new JSONObject(isStringValue));
                                } else if (HttpHelper.checkIsJsonArray(isStringValue)) {
                                    // JsonArray
                                    respnoseJson.put("Result", new JSONArray(isStringValue));
                                } else {
                                    //other String
                                    respnoseJson.put("Result", isStringValue);
                                }
                            }
                        } catch (Exception e) {
                            //result is jsonArray
                            try {
                                // Reached when the decoded text is not a JSON object, or when
                                // handling it threw; a JSON array is tried next.
                                JSONArray jsonArray = new JSONArray(resultStr);
                                respnoseJson.put("Result", jsonArray);
                            } catch (Exception e1) {
                                //String
                                if (resultStr.toString().length() > 1 && resultStr.startsWith("\"")) {
                                    respnoseJson.put("Result", resultStr.toString().substring(1, resultStr.toString().length() - 1));
                                } else {
                                    respnoseJson.put("Result", resultStr.toString());
                                }

                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSON error, such as an unparseable body or a missing Status or Result, is only
                // logged. If the body itself parsed, the envelope goes on to the adapter with
                // whatever changes were made so far.
                e.printStackTrace();
                DDLog.e("network", "exceptions:" + e.getMessage());
            }
            // respnoseJson is null only when the body was not a JSON object, and that case becomes
            // an IOException.
            if (respnoseJson == null) {
                DDLog.e("network", "Result decode onFail");
                throw new IOException("Result decode onFail");
            }
            // The adapted envelope is re-encoded as UTF-8 and read back by Gson, so T sees Result
            // as a nested object, array or string.
            InputStream inputStream = new ByteArrayInputStream(respnoseJson.toString().getBytes(UTF_8));
            Reader reader = new InputStreamReader(inputStream, UTF_8);
            return adapter.fromJson(reader);
        } finally {
            // Closes the body even when parsing or adaptation throws.
            value.close();
        }
    }

    private boolean checkResult(String string) {
        return !TextUtils.isEmpty(string) && !"null".equals(string.toLowerCase());
    }
}
