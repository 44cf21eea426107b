package com.syvazo.module_dscam.http;

import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.module_dscam.bean.DsCamAlertModeResponse;
import com.syvazo.module_dscam.bean.DsCamE2ELoginResponse;
import com.syvazo.module_dscam.bean.DsCamListResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The camera and doorbell endpoints, posted as forms like the other cloud calls.
 */
public interface IDsCamApi {

    @FormUrlEncoded
    @POST
    Call<DsCamListResponse> fetchDsCamList(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<DsCamE2ELoginResponse> login(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<DsCamAlertModeResponse> getAlertMode(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getStringCall(@Url String url, @FieldMap Map<String, Object> param);
}
