/*
 * Declares the Retrofit endpoints for device commands, QR scanning and account operations such as
 * login, logout, verification codes, password changes, phone and email binding, upload tokens and
 * account deletion. Every method is a form-urlencoded POST. Its target comes from the url argument
 * at call time and its fields come from the map, so the request body is always a FormBody that
 * MyInterceptor can rewrite. The methods differ only in the type the response is converted to: a
 * raw ResponseBody, a login response, a register response, or StringResponseEntry.
 */
package com.syvazo.dincore.http;

import com.syvazo.dincore.user.bean.DinUserLoginResponse;
import com.syvazo.dincore.user.bean.RegisterResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation at runtime. Each returned Call does nothing until
 * execute() or enqueue() is called, and a Call can run only once.
 */
public interface IApi {


    /**
     * Returns the body unconverted, so the caller must read and close it itself. Retrofit rejects
     * a map that holds a null key or value, and turns each other value into a form field with
     * toString.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getDeviceCmdCall(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> getNewQRCodeScan(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> getNewQRCodetpIpcScan(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Login and LoginCW share a signature and a response type; what separates them is only the url
     * and fields the caller passes.
     */
    @FormUrlEncoded
    @POST
    Call<DinUserLoginResponse> Login(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<DinUserLoginResponse> LoginCW(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<RegisterResponse> validatePhoneCode(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<RegisterResponse> validateEmailCode(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Every method from here on converts the response into StringResponseEntry, so the Retrofit
     * instance needs a converter that can build that type.
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> logout(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> checkPasswordOnly(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> verifyCodeOnly(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> changePassword(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> changePasswordOnly(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> modifyUidPassword(@Url String url, @FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> modifyUid(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getPhoneValidateCode(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getEmailValidateCode(@Url String url, @FieldMap Map<String, Object> map);



    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getForgetPWDbyEmail(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getForgetPWDbyPhone(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> comfirmForgetPWDByPhoneCode(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> comfirmForgetPWDByEmailCode(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getUploadImage(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getUploadToken(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> deleteAccount(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> unbindPhone(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> verifyUnBindPhone(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> bindPhone(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> unbindEmail(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> verifyBindPhone(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> bindEmail(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> verifyBindEmail(@Url String url, @FieldMap Map<String, Object> map);



}
