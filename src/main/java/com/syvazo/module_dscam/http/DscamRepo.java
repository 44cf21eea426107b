package com.syvazo.module_dscam.http;

import com.syvazo.module_dscam.bean.DsCamListResponse;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Enqueues the camera list request; the outcome reaches only the given Callback.
 */
public class DscamRepo {

    public void fetchDsCam(String homeID, Callback<DsCamListResponse> callback) {
        Call<DsCamListResponse> call = DsCamApi.getInstance().fetchDsCamList(homeID);
        call.enqueue(callback);
    }
}
