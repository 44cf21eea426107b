/*
 * Chain step that stamps outgoing JSON payloads with a __time field, then always lets the chain
 * continue.
 */
package com.syvazo.dssupport.msctlib.interceptor;

import android.text.TextUtils;

import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;
import com.syvazo.dssupport.utils.FileLog;

import org.json.JSONException;
import org.json.JSONObject;

public class FixPayLoadHasTime extends AbsHandler<MsctDataFactory> {

    public FixPayLoadHasTime() {

    }


    @Override
    public boolean dispatcherTask() {
        return true;
    }

    @Override
    protected void handlerTask(MsctDataFactory request) {
        // An empty payload is replaced by a JSON object that holds only __time.
        if (TextUtils.isEmpty(request.getPayload())) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Milliseconds times 1,000,000 gives nanoseconds at millisecond resolution; for
                // example, 1,700 ms becomes 1,700,000,000.
                jsonObject.put("__time", System.currentTimeMillis() * 1000000L);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request.setPayload(jsonObject.toString());
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(request.getPayload());
            // An existing __time is kept, so running the step twice does not change the stamp.
            if (jsonObject.has("__time")) {
                return;
            }
            jsonObject.put("__time", System.currentTimeMillis() * 1000000L);
            request.setPayload(jsonObject.toString());
        } catch (Exception e) {
            FileLog.e("FixPayLoadHasTime", "add time fail,maybe it just a string ,not json");
        }
    }

    @Override
    protected void release() {

    }

}
