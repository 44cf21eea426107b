/*
 * Declares the Retrofit endpoints the widget calls on the backend. Every POST method is
 * form-encoded. The caller's params map becomes the form fields, and appId fills the {appId} path
 * segment, so each request is addressed per application. Most replies are parsed into model
 * entries. The two GET methods take a complete URL instead of a relative path, so they can fetch
 * language data from whatever address the caller builds.
 */
package com.syvazo.plugin.widget.net;

import com.syvazo.plugin.widget.model.ListConfInfo;
import com.syvazo.plugin.widget.model.LoginResponse;
import com.syvazo.plugin.widget.model.OneConfInfo;
import com.syvazo.plugin.widget.model.StringResponseEntry;
import com.syvazo.plugin.widget.model.TimeTaskInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface IApi {
    @FormUrlEncoded
    @POST("/deviceaddon/listoneaddonconf/{appId}")
    Call<OneConfInfo> getOneConfCall(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @FormUrlEncoded
    @POST("/device/sendcmd/{appId}")
    Call<StringResponseEntry> getDeviceCmdCall(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @FormUrlEncoded
    @POST("/deviceaddon/listaddonconf/{appId}")
    Call<ListConfInfo> getListConfCall(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @FormUrlEncoded
    @POST("/deviceaddon/listtimerconf/{appId}")
    Call<TimeTaskInfo> getTimeTaskInfoCall(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    /**
     * Returns the raw ResponseBody rather than a typed entry, so the caller must read it, parse it
     * as needed and close it.
     */
    @FormUrlEncoded
    @POST("/device/listspecifypluginsetting/v4/{appId}")
    Call<ResponseBody> getSpecifyPlugin(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @FormUrlEncoded
    @POST("/deviceaddon/modifyconfcover/{appId}")
    Call<StringResponseEntry> modifyAntiInterfere(@FieldMap Map<String, Object> params,@Path("appId") String appId);

    /**
     * Posts to the same path as modifyTimeTask; the two differ only by name, so what gets changed
     * depends on the fields the caller puts in params.
     */
    @FormUrlEncoded
    @POST("/deviceaddon/modifyconf/{appId}")
    Call<StringResponseEntry> modifyAiFollow(@FieldMap Map<String, Object> params,@Path("appId") String appId);

    @FormUrlEncoded
    @POST("/deviceaddon/deleteconf/{appId}")
    Call<StringResponseEntry> deleteConf(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @FormUrlEncoded
    @POST("/deviceaddon/modifyconf/{appId}")
    Call<StringResponseEntry> modifyTimeTask(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @FormUrlEncoded
    @POST("/auth/getusersetting/{appId}")
    Call<LoginResponse> Login(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @GET
    Call<ResponseBody> getLanguageList(@Url String url);

    @GET
    Call<ResponseBody> getLanguageFile(@Url String url);
}
