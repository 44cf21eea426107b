/*
 * Retrofit service for this module's form-encoded POST calls. Each method takes the full request
 * address and a map of form fields, and returns a Call that has not started, for the caller to
 * execute or enqueue. Replies decode into StringResponseEntry or into the device-list and
 * alert-mode reply types.
 */
package com.syvazo.module_heartlai.http;

import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.module_heartlai.model.GetAlertModeResponse;
import com.syvazo.module_heartlai.model.GetDeviceListResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IHeartLaiApi {

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getAddIPCCall(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> newRequestCall(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<GetDeviceListResponse> getListTpIPCCall(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> setAlertModeCall(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<GetAlertModeResponse> getAlertModeCall(@Url String url, @FieldMap Map<String, Object> map);
}
