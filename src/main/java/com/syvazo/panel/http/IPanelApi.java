/*
 * Declares the Retrofit request methods for the panel's HTTP endpoints. A Retrofit instance turns
 * the interface into an implementation whose methods each build a form-encoded POST but do not
 * send it. Every method takes the endpoint path at call time through @Url and the form fields
 * through @FieldMap, so one request shape serves all endpoints and only the return type differs.
 * Typed returns are parsed by whatever converter the Retrofit instance was built with, while
 * ResponseBody returns hand the raw bytes to the caller. The request goes out only when the caller
 * runs execute or enqueue on the returned Call.
 */
package com.syvazo.panel.http;

import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.panel.operate.bean.AppMessageEntry;
import com.syvazo.panel.operate.bean.CategoryPlugsEntry;
import com.syvazo.panel.operate.bean.CmsProtocolEntry;
import com.syvazo.panel.operate.bean.ContactIdResponseEntry;
import com.syvazo.panel.operate.bean.DoorBell;
import com.syvazo.panel.operate.bean.EntryDelayModel;
import com.syvazo.panel.operate.bean.EventListEntry;
import com.syvazo.panel.operate.bean.EventListSettingEntry;
import com.syvazo.panel.operate.bean.FourGInfoEntry;
import com.syvazo.panel.operate.bean.GetAdvancedSettingResult;
import com.syvazo.panel.operate.bean.GetPlaySoundSettingResult;
import com.syvazo.panel.operate.bean.HomeArmStatueEntry;
import com.syvazo.panel.operate.bean.HomeDeviceInfoEntry;
import com.syvazo.panel.operate.bean.HomePluginQuantityEntry;
import com.syvazo.panel.operate.bean.ReadyToArmSwitchStatusEntry;
import com.syvazo.panel.operate.bean.SimDataEntry;
import com.syvazo.panel.operate.bean.SosMessageEntry;
import com.syvazo.panel.operate.bean.SosStatusEntry;
import com.syvazo.panel.operate.bean.TimePickerEntry;
import com.syvazo.panel.operate.bean.TimeZoneResponseEntry;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface IPanelApi {

    /**
     * Each entry in params becomes one form field. Retrofit rejects a null map, a null key or a
     * null value with an IllegalArgumentException when the call is run, so callers must leave out
     * absent values rather than put null. An empty map is accepted and sends an empty form body.
     */
    @POST @FormUrlEncoded Call<ContactIdResponseEntry> getContactId(@Url String actionUrl, @FieldMap Map<String,
            Object> params);

    @POST @FormUrlEncoded Call<SimDataEntry> getSimData(
            @Url String actionUrl,
            @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded Call<CmsProtocolEntry> getCmsData(@Url String actionUrl, @FieldMap Map<String, Object>
            params);

    @POST @FormUrlEncoded Call<TimeZoneResponseEntry> getTimeZoneSettingCall(@Url String actionUrl, @FieldMap Map<String, Object> params);


    @POST @FormUrlEncoded
    Call<TimePickerEntry> getSirenTimeCall(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded
    Call<SosMessageEntry> getSOSMessageCall(@Url String actionUrl, @FieldMap Map<String, Object> params);

    /**
     * Returns the raw ResponseBody without parsing it; the caller must read it or close it so the
     * connection is released.
     */
    @POST @FormUrlEncoded Call<ResponseBody> getNewAskPlugInfo(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded Call<TimePickerEntry> getExitDelayTimeCall(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded Call<ReadyToArmSwitchStatusEntry> getReadyToArmSwitchStatus(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded Call<EntryDelayModel> getEntryDelayCall(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded Call<HomeArmStatueEntry> getHomeArmStatusCall(@Url String actionUrl, @FieldMap Map<String, Object> params);

    /**
     * The fully qualified StringResponseEntry is the same class as the one imported above, so
     * these calls share one result type with getAddDoorBellCall and the other StringResponseEntry
     * methods.
     */
    @POST @FormUrlEncoded  Call<com.syvazo.dincore.http.StringResponseEntry> getChangeDeviceNameCall(
            @Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded  Call<com.syvazo.dincore.http.StringResponseEntry> getDeleteDeviceCall(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded Call<StringResponseEntry> getAddDoorBellCall(
            @Url String actionUrl, @FieldMap Map<String, Object> params);


    @POST @FormUrlEncoded Call<com.syvazo.dincore.http.StringResponseEntry> getModifyDoorBellCall(
            @Url String actionUrl, @FieldMap Map<String, Object> params);


    @POST @FormUrlEncoded Call<com.syvazo.dincore.http.StringResponseEntry> getDeleteDoorBellCall(
            @Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded Call<HomeDeviceInfoEntry> getDeviceInfo(@Url String actionUrl,
                                                                  @FieldMap Map<String,
                                                                          Object> params);

    @POST @FormUrlEncoded Call<HomePluginQuantityEntry> getPluginQuantityInfo(@Url
                                                                                                           String actionUrl,
                                                                                                       @FieldMap Map<String,
                                                                                                               Object>
                                                                                                               params);

    @POST @FormUrlEncoded Call<SosStatusEntry> getSosStatusCall(@Url String actionUrl,
                                                   @FieldMap Map<String,
                                                           Object> params);


    @POST @FormUrlEncoded Call<com.syvazo.dincore.http.StringResponseEntry> getDeviceCmdCall(

            @Url String actionUrl, @FieldMap Map<String, Object> params);

    /**
     * As with every typed method, a body the converter cannot map onto the result type fails the
     * Call: execute throws, and enqueue reports it through onFailure. A non-2xx status instead
     * gives a Response whose body is null and whose errorBody holds the payload.
     */
    @POST @FormUrlEncoded
    Call<EventListEntry> getEventList(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded
    Call<EventListSettingEntry> getEventListSetting(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded
    Call<FourGInfoEntry> get4GInfo(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded
    Call<GetAdvancedSettingResult> getAdvancedSetting(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded
    Call<GetPlaySoundSettingResult> getPlaySoundSetting(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded  Call<ResponseBody> getCareModeData(@Url String actionUrl, @FieldMap Map<String, Object> params);
    @POST @FormUrlEncoded  Call<ResponseBody> getListDoorBellCall(@Url String actionUrl, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded  Call<DoorBell> getDoorBellCapCall(@Url String actionUrl,
                                                             @FieldMap Map<String,
                                                                     Object> params);

    @POST @FormUrlEncoded  Call<StringResponseEntry> getDeleteDoorBellCapCall(@Url String actionUrl,
                                                             @FieldMap Map<String,
                                                                     Object> params);


    @POST @FormUrlEncoded Call<AppMessageEntry> getDeviceTextCall(@Url String actionUrl, @FieldMap Map<String,
            Object> params);

    /**
     * This method and the ones after it up to getCustomizeSmartPlugs return ResponseBody, so all
     * parsing of their results is left to the caller.
     */
    @POST @FormUrlEncoded Call<ResponseBody> getSmartButtonConfig(@Url String actionUrl, @FieldMap Map<String,
            Object> params);

    @POST @FormUrlEncoded Call<ResponseBody> getSpecifyPlugin(@Url String actionUrl, @FieldMap Map<String,
            Object> params);

    @POST @FormUrlEncoded Call<ResponseBody> getPluginDetails(@Url String actionUrl, @FieldMap Map<String,
            Object> params);

    @POST @FormUrlEncoded Call<ResponseBody> getPluginInfo(@Url String actionUrl, @FieldMap Map<String,
            Object> params);

    @POST @FormUrlEncoded Call<ResponseBody> getCategoryPlugsCallV4(@Url String actionUrl, @FieldMap Map<String,
            Object> params);

    @POST @FormUrlEncoded  Call<ResponseBody> getRelayListData(@Url String url, @FieldMap Map<String, Object> params);
    @POST @FormUrlEncoded  Call<ResponseBody> getDoorSensorListData(@Url String url, @FieldMap Map<String, Object> params);
    @POST @FormUrlEncoded  Call<ResponseBody> getSmartButtonListData(@Url String url, @FieldMap Map<String, Object> params);

    @POST @FormUrlEncoded Call<ResponseBody> getCustomizeSmartPlugs(@Url String actionUrl, @FieldMap Map<String,
            Object> params);

    /**
     * Unlike getCategoryPlugsCallV4, which returns a raw ResponseBody, this call is parsed by the
     * converter into CategoryPlugsEntry.
     */
    @POST @FormUrlEncoded  Call<CategoryPlugsEntry> getCategoryPlugsCallV3(@Url String actionUrl, @FieldMap Map<String, Object> params);

}
