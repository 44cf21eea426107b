/*
 * Declares the Retrofit form-encoded POST calls that read and save the Tuya account. The target
 * URL is passed with each call, and each map entry is sent as one form field.
 */
package com.syvazo.module_tuya.tuya.http;

import com.syvazo.dincore.http.StringResponseEntry;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface ITuyaApi {


    @FormUrlEncoded
    @POST
    Call<TuyaAccountResponse> getAccountCall(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> setAccountCall(@Url String url, @FieldMap Map<String, Object> map);

}
