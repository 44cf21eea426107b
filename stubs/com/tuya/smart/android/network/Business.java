package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.iget.m5.standin.tuya.TuyaCloudStandIn;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

/**
 * Stand-in for the Tuya SDK class of this name (not the real one): sends each call to the Tuya cloud stand-in
 * and hands its JSON answer, read as the asked type, to the listener.
 */
public class Business {

    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    private volatile boolean destroyed;

    public <T> void asyncRequest(ApiParams params, Class<T> type, ResultListener<T> listener) {
        answer(params, listener, json -> JSON.parseObject(json, type));
    }

    public <T> void asyncArrayList(ApiParams params, Class<T> type, ResultListener<ArrayList<T>> listener) {
        answer(params, listener, json -> new ArrayList<>(JSON.parseArray(json, type)));
    }

    private interface Reader<R> {
        R read(String json);
    }

    private <R> void answer(ApiParams params, ResultListener<R> listener, Reader<R> reader) {
        TuyaCloudStandIn.Answer answer = TuyaCloudStandIn.get().call(params.getApiName(), params.getGid(), params.getPostData());
        if (destroyed || listener == null) {
            return;
        }
        if (answer.success) {
            listener.onSuccess(new BusinessResponse(null, null), reader.read(answer.json), params.getApiName());
        } else {
            listener.onFailure(new BusinessResponse(answer.errorCode, answer.errorMsg), null, params.getApiName());
        }
    }

    public void onDestroy() {
        destroyed = true;
    }
}
