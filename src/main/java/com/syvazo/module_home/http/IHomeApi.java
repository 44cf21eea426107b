/*
 * Declares the Retrofit interface from which this package builds its home and camera requests.
 * Every method shown has the same shape: a form-encoded POST whose whole endpoint comes from the
 * @Url argument and whose body comes from the @FieldMap. No method fixes its own path or field
 * names, so the caller supplies both. The return type alone decides how Retrofit's converter
 * parses the reply. Any request whose reply fits StringResponseEntry can therefore also be sent
 * through getStringCall.
 */
package com.syvazo.module_home.http;

import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.module_home.bean.CreateHomeResponse;
import com.syvazo.module_home.bean.E2ELoginResponse;
import com.syvazo.module_home.bean.EventListEntry;
import com.syvazo.module_home.bean.HomeContactResponse;
import com.syvazo.module_home.bean.HomeInfoResponse;
import com.syvazo.module_home.bean.HomeInitResponse;
import com.syvazo.module_home.bean.HomeListResponse;
import com.syvazo.module_home.bean.HomeMemberResponse;
import com.syvazo.module_home.bean.IPCEventMotionRecordsResponse;
import com.syvazo.module_home.bean.IPCFirmwareVersionResponse;
import com.syvazo.module_home.bean.IPCMotionDetectionRecordResponse;
import com.syvazo.module_home.bean.IPCMotionEventRecordCountResponse;
import com.syvazo.module_home.bean.IsOnlyAdminResponse;
import com.syvazo.module_home.bean.JoinHomeResponse;
import com.syvazo.module_home.bean.LastMotionIpcListResponse;
import com.syvazo.module_home.bean.MemberAvatarsResponse;
import com.syvazo.module_home.bean.MotionEventCoverResponse;
import com.syvazo.module_home.bean.MotionEventDatesResponse;
import com.syvazo.module_home.bean.MotionEventResponse;
import com.syvazo.module_home.bean.MotionEventVideoResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface IHomeApi {

    /**
     * query home list
     *
     * @return Call<HomeListResponse>
     */
    @FormUrlEncoded
    @POST
    Call<HomeListResponse> queryHomeList(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * create home
     *
     * @return Call<CreateHomeResponse>
     */
    @FormUrlEncoded
    @POST
    Call<CreateHomeResponse> createHome(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * post non-object param to get call
     *
     * @return Call<StringResponseEntry>
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getStringCall(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * query home member list
     *
     * @return Call<HomeMemberResponse>
     */
    @FormUrlEncoded
    @POST
    Call<HomeMemberResponse> queryHomeMemberList(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * update home member info
     *
     * @return Call<StringResponseEntry>
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> updateHomeMember(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * new home contact
     *
     * @return Call<StringResponseEntry>
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> newHomeContact(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * list home contact
     *
     * @return Call<HomeContactResponse>
     */
    @FormUrlEncoded
    @POST
    Call<HomeContactResponse> listHomeContact(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * remove home contact
     *
     * @return Call<StringResponseEntry>
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> removeHomeContact(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * update home contact
     *
     * @return Call<StringResponseEntry>
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> updateHomeContact(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * verify invitation family member code
     *
     * @return Call<JoinHomeResponse>
     */
    @FormUrlEncoded
    @POST
    Call<JoinHomeResponse> verifyInvitationFamilyMember(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * get home info
     *
     * @return Call<HomeInfoResponse>
     */
    @FormUrlEncoded
    @POST
    Call<HomeInfoResponse> getHomeInfo(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * The Url suffix in the name does not make this return a URL. Like every method here it takes
     * its endpoint from the url argument, and the reply is parsed as IsOnlyAdminResponse.
     */
    @FormUrlEncoded
    @POST
    Call<IsOnlyAdminResponse> getIsOnlyAdminUrl(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * The reply is parsed as a plain StringResponseEntry, the same type getStringCall produces.
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getForceDeleteHomeUrl(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * get notification language
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getHomeNotificationLanguage(@Url String url, @FieldMap Map<String, Object> param);


    /**
     * Setting the language declares a StringResponseEntry result, the same type as the getter
     * above.
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> setHomeNotificationLanguage(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * Login and logout below differ only in result type: E2ELoginResponse here,
     * StringResponseEntry for logout.
     */
    @FormUrlEncoded
    @POST
    Call<E2ELoginResponse> loginHomeE2E(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> logoutHomeE2E(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * The reply type is MemberAvatarsResponse, whatever path the caller passes.
     */
    @FormUrlEncoded
    @POST
    Call<MemberAvatarsResponse> getHomeMemberAvatars(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * The panel id and home id travel only inside the field map, not in the path.
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> bindPanel(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * Which records come back depends only on the fields the caller puts in the map, since the
     * method adds none.
     */
    @FormUrlEncoded
    @POST
    Call<IPCMotionDetectionRecordResponse> getIPCMotionDetectionRecord(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * Despite the get prefix, this is a POST like the rest, with a plain StringResponseEntry
     * result.
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getDeleteIPCMotionDetectionRecord(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> getIPCMotionDetectionRecordVideoUrl(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * The count and the record list below are two separate requests with their own reply types.
     */
    @FormUrlEncoded
    @POST
    Call<IPCMotionEventRecordCountResponse> getTotalMotionRecordCount(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<IPCEventMotionRecordsResponse> listEventMotionRecords(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * The reply type is EventListEntry, not a Response-suffixed class like most methods here.
     */
    @FormUrlEncoded
    @POST
    Call<EventListEntry> getEventList(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<IPCFirmwareVersionResponse> getIPCFirmwareVersion(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<MotionEventDatesResponse> getMotionEventDates(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<MotionEventVideoResponse> getMotionEventVideos(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * Each method from here to getMotionEventCover parses its reply into its own Motion…Response
     * type, so they cannot share getStringCall.
     */
    @FormUrlEncoded
    @POST
    Call<MotionEventResponse> getMotionEvents(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<LastMotionIpcListResponse> getLastMotionIpcList(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<MotionEventCoverResponse> getMotionEventCover(@Url String url, @FieldMap Map<String, Object> param);

    /**
     * The two compat deletions declare StringResponseEntry, while the compat initialisation below
     * declares HomeInitResponse.
     */
    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> deleteMemberCompat(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<StringResponseEntry> deleteHomeCompat(@Url String url, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST
    Call<HomeInitResponse> initHomeAndMemberCompat(@Url String url, @FieldMap Map<String, Object> param);
}
