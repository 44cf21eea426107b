/*
 * Offers one asynchronous entry point per home-module request: each method asks
 * HomeApi.getInstance() for a Retrofit Call built from its arguments, starts it with enqueue and
 * returns at once. The caller therefore gets the result only through the Callback it passed in.
 * Retrofit calls onResponse with the parsed body or an HTTP error, and onFailure for network or
 * conversion errors. The class has no fields, so its instances share nothing but the HomeApi
 * instance. Only getMotionEvents hands its Call back to the caller.
 */
package com.syvazo.module_home.http;

import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.module_home.bean.AddContactParams;
import com.syvazo.module_home.bean.CreateHomeResponse;
import com.syvazo.module_home.bean.E2ELoginResponse;
import com.syvazo.module_home.bean.EventListEntry;
import com.syvazo.module_home.bean.HomeContact;
import com.syvazo.module_home.bean.HomeContactResponse;
import com.syvazo.module_home.bean.HomeInfoResponse;
import com.syvazo.module_home.bean.HomeInitResponse;
import com.syvazo.module_home.bean.HomeListResponse;
import com.syvazo.module_home.bean.HomeMember;
import com.syvazo.module_home.bean.HomeMemberResponse;
import com.syvazo.module_home.bean.IPCEventMotionRecordsResponse;
import com.syvazo.module_home.bean.IPCFirmwareVersionResponse;
import com.syvazo.module_home.bean.IPCMotionDetectionRecordResponse;
import com.syvazo.module_home.bean.IPCMotionEventRecordCountResponse;
import com.syvazo.module_home.bean.InitHomeCompatParams;
import com.syvazo.module_home.bean.IsOnlyAdminResponse;
import com.syvazo.module_home.bean.JoinHomeResponse;
import com.syvazo.module_home.bean.LastMotionIpcListResponse;
import com.syvazo.module_home.bean.MemberAvatarsResponse;
import com.syvazo.module_home.bean.MotionEventCoverResponse;
import com.syvazo.module_home.bean.MotionEventDatesResponse;
import com.syvazo.module_home.bean.MotionEventResponse;
import com.syvazo.module_home.bean.MotionEventVideoResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Has only the implicit no-argument constructor, so callers may create one per use or share one
 * without coordination.
 */
public class HomeRepo {

    /**
     * Takes nothing but the callback; the parsed HomeListResponse, or the error, arrives there
     * once the request finishes on Retrofit's worker.
     */
    public void queryHomeList(Callback<HomeListResponse> callback) {
        Call<HomeListResponse> call = HomeApi.getInstance().queryHomeList();
        // enqueue returns immediately. A Call may be started only once, and enqueueing the same
        // Call a second time throws IllegalStateException.
        call.enqueue(callback);
    }

    /**
     * The language string travels with the name into HomeApi.createHome. The result is typed as
     * CreateHomeResponse rather than the StringResponseEntry most write requests here use.
     */
    public void createHome(String homeName, String language, Callback<CreateHomeResponse> callback) {
        Call<CreateHomeResponse> call = HomeApi.getInstance().createHome(homeName, language);
        call.enqueue(callback);
    }

    /**
     * Renaming reports back as a plain StringResponseEntry; no typed home data is returned.
     */
    public void reNameHome(String homeID, String homeName, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = HomeApi.getInstance().reNameHome(homeID, homeName);
        call.enqueue(callback);
    }

    public void queryHomeMemberList(String homeID, Callback<HomeMemberResponse> callback) {
        Call<HomeMemberResponse> call = HomeApi.getInstance().queryHomeMemberList(homeID);
        call.enqueue(callback);
    }

    /**
     * The numeric level is passed separately from the HomeMember object. Both reach
     * HomeApi.updateHomeMember unchanged, alongside the two ids.
     */
    public void updateHomeMember(String homeId, String userId, int level, HomeMember homeMember, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = HomeApi.getInstance().updateHomeMember(homeId, userId, level, homeMember);
        call.enqueue(callback);
    }

    /**
     * The AddContactParams object is passed whole to HomeApi, so any field added to it needs no
     * change here.
     */
    public void newHomeContact(String homeId, AddContactParams params, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = HomeApi.getInstance().newHomeContact(homeId, params);
        call.enqueue(callback);
    }

    public void listHomeContact(String homeId, Callback<HomeContactResponse> callback) {
        Call<HomeContactResponse> call = HomeApi.getInstance().listHomeContact(homeId);
        call.enqueue(callback);
    }

    public void removeHomeContact(String homeId, String contactId, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = HomeApi.getInstance().removeHomeContact(homeId, contactId);
        call.enqueue(callback);
    }

    public void updateHomeContact(String homeId, HomeContact param, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = HomeApi.getInstance().updateHomeContact(homeId, param);
        call.enqueue(callback);
    }

    /**
     * Forwards to HomeApi.getInvitationCode, whose name differs from this method's, with
     * grant_type unchanged.
     */
    public void getInvitationFamilyCode(String homeID, int grant_type, Callback<StringResponseEntry> callback){
        Call<StringResponseEntry> call = HomeApi.getInstance().getInvitationCode(homeID,grant_type);
        call.enqueue(callback);
    }

    /**
     * Needs only the code and no home id; the outcome is typed as JoinHomeResponse.
     */
    public void verifyInvitationFamilyMemberCode(String code, Callback<JoinHomeResponse> callback){
        Call<JoinHomeResponse> call = HomeApi.getInstance().verifyInvitationFamilyMemberCode(code);
        call.enqueue(callback);
    }


    /**
     * Sends grant_type for user_id within homeID through its own HomeApi method, separate from
     * updateHomeMember's level argument.
     */
    public void changeFamilyMemberPermission(String homeID, String user_id, int grant_type, Callback<StringResponseEntry> callback){
        Call<StringResponseEntry> call = HomeApi.getInstance().changeFamilyMemberPermission(homeID, user_id, grant_type);
        call.enqueue(callback);
    }

    public void removeFamilyMember(String homeID, String user_id, Callback<StringResponseEntry> callback){
        Call<StringResponseEntry> call = HomeApi.getInstance().removeFamilyMember(homeID, user_id);
        call.enqueue(callback);
    }

    /**
     * removeHome, getForceDeleteHome and deleteHomeCompat go to three different HomeApi methods.
     * Switching a caller between them changes the request that is sent.
     */
    public void removeHome(String homeID, Callback<StringResponseEntry> callback){
        Call<StringResponseEntry> call = HomeApi.getInstance().removeHome(homeID);
        call.enqueue(callback);
    }

    public void getHomeInfo(String homeId, Callback<HomeInfoResponse> callback){
        Call<HomeInfoResponse> call = HomeApi.getInstance().getHomeInfo(homeId);
        call.enqueue(callback);
    }

    public void getHomeNotificationLanguage(String homeId, Callback<StringResponseEntry> callback){
        Call<StringResponseEntry> call = HomeApi.getInstance().getHomeNotificationLanguage(homeId);
        call.enqueue(callback);
    }

    public void setHomeNotificationLanguage(String homeId, String voiceLanguage, Callback<StringResponseEntry> callback){
        Call<StringResponseEntry> call = HomeApi.getInstance().setHomeNotificationLanguage(homeId, voiceLanguage);
        call.enqueue(callback);
    }

    /**
     * Only login returns a typed E2ELoginResponse; logoutHomeE2E takes the same homeId and reports
     * back as StringResponseEntry.
     */
    public void loginHomeE2E(String homeId, Callback<E2ELoginResponse> callback){
        Call<E2ELoginResponse> call = HomeApi.getInstance().loginHomeE2E(homeId);
        call.enqueue(callback);
    }

    public void logoutHomeE2E(String homeId, Callback<StringResponseEntry> callback){
        Call<StringResponseEntry> call = HomeApi.getInstance().logoutHomeE2E(homeId);
        call.enqueue(callback);
    }

    public void getHomeMemberAvatars(String homeId, Callback<MemberAvatarsResponse> callback){
        Call<MemberAvatarsResponse> call = HomeApi.getInstance().getHomeMemberAvatars(homeId);
        call.enqueue(callback);
    }

    /**
     * Takes the home id first and panel_id second, in the same order HomeApi.bindPanel expects.
     */
    public void bindPanel(String homeId, String panel_id, Callback<StringResponseEntry> callback){
        Call<StringResponseEntry> call = HomeApi.getInstance().bindPanel(homeId, panel_id);
        call.enqueue(callback);
    }

    /**
     * provider is a list of strings forwarded as is. Unlike listEventMotionRecords, which takes
     * offset and limit, this request takes a long addtime with pagesize.
     */
    public void getMotionDetectionRecordList(String homeId, List<String> provider, long addtime, int pagesize, Callback<IPCMotionDetectionRecordResponse> callback){
        Call<IPCMotionDetectionRecordResponse> call = HomeApi.getInstance().getIPCMotionDetectionRecord(homeId, provider, addtime, pagesize);
        call.enqueue(callback);
    }

    public void deleteMotionDetectionRecord(String homeId, List<String> event_ids, Callback<StringResponseEntry> callback){
        // HomeApi's method takes the id list before the home id, so the arguments go in reverse of
        // this method's own order. Keep the two in step if either signature changes.
        Call<StringResponseEntry> call = HomeApi.getInstance().deleteIPCMotionDetectionRecord(event_ids, homeId);
        call.enqueue(callback);
    }

    public void getMotionDetectionRecordVideoUrl(String homeID, String record_id, Callback<StringResponseEntry> callback){
        Call<StringResponseEntry> call = HomeApi.getInstance().getIPCMotionDetectionRecordVideoUrl(homeID, record_id);
        call.enqueue(callback);
    }

    public void getIsOnlyAdmin(String homeId, Callback<IsOnlyAdminResponse> callback){
        Call<IsOnlyAdminResponse> call = HomeApi.getInstance().getIsOnlyAdmin(homeId);
        call.enqueue(callback);
    }


    public void getForceDeleteHome(String homeId, Callback<StringResponseEntry> callback){
        Call<StringResponseEntry> call = HomeApi.getInstance().getForceDeleteHome(homeId);
        call.enqueue(callback);
    }

    /**
     * Counts records for one event_id. listEventMotionRecords below takes the same ids plus offset
     * and limit to fetch them.
     */
    public void getTotalMotionRecordCount(String homeId, String event_id, Callback<IPCMotionEventRecordCountResponse> callback){
        Call<IPCMotionEventRecordCountResponse> call = HomeApi.getInstance().getTotalMotionRecordCount(homeId, event_id);
        call.enqueue(callback);
    }

    public void listEventMotionRecords(String home_id, String event_id, int offset, int limit, Callback<IPCEventMotionRecordsResponse> callback){
        Call<IPCEventMotionRecordsResponse> call = HomeApi.getInstance().listEventMotionRecords(home_id, event_id, offset, limit);
        call.enqueue(callback);
    }

    /**
     * filters is one String rather than a list, and timestamp is a long next to the int limit. All
     * five values reach HomeApi.getEventListData unchanged.
     */
    public void getEventListData(String homeId, String panelId, int limit, long timestamp, String filters, Callback<EventListEntry> callback){
        Call<EventListEntry> call = HomeApi.getInstance().getEventListData(homeId, panelId, limit, timestamp, filters);
        call.enqueue(callback);
    }


    public void getIPCFirmwareVersion(String homeId, Callback<IPCFirmwareVersionResponse> callback){
        Call<IPCFirmwareVersionResponse> call = HomeApi.getInstance().getIPCFirmwareVersion(homeId);
        call.enqueue(callback);
    }

    /**
     * The timezone string is passed alongside homeId.
     */
    public void getMotionEventDates(String homeId, String timezone, Callback<MotionEventDatesResponse> callback){
        Call<MotionEventDatesResponse> call = HomeApi.getInstance().getMotionEventDates(homeId, timezone);
        call.enqueue(callback);
    }

    /**
     * Scopes the video query by camera id, event id and the event's start time, capped by limit.
     */
    public void getMotionEventVideos(String homeId, String ipcId, String eventId, long eventStartTime, int limit, Callback<MotionEventVideoResponse> callback){
        Call<MotionEventVideoResponse> call = HomeApi.getInstance().getMotionEventVideos(homeId, ipcId, eventId, eventStartTime, limit);
        call.enqueue(callback);
    }

    /**
     * Returning the started Call lets the caller cancel the request in flight with Call.cancel()
     * or check isCanceled(). The callback still runs, with onFailure, after a cancel.
     */
    public Call<?> getMotionEvents(String homeId, List<String> ipcIds, long startTime, long endTime, Callback<MotionEventResponse> callback){
        Call<MotionEventResponse> call = HomeApi.getInstance().getMotionEvents(homeId, ipcIds, startTime, endTime);
        call.enqueue(callback);
        return call;
    }

    /**
     * The time window is the same pair of longs used by getMotionEvents, but without camera ids.
     */
    public void getLastMotionIpcList(String homeId, long startTime, long endTime, Callback<LastMotionIpcListResponse> callback){
        Call<LastMotionIpcListResponse> call = HomeApi.getInstance().getLastMotionIpcList(homeId, startTime, endTime);
        call.enqueue(callback);
    }

    /**
     * Takes a list of event ids so covers for several events come back in one
     * MotionEventCoverResponse.
     */
    public void getMotionEventCover(String homeId, List<String> eventIds, Callback<MotionEventCoverResponse> callback){
        Call<MotionEventCoverResponse> call = HomeApi.getInstance().getMotionEventCover(homeId, eventIds);
        call.enqueue(callback);
    }

    /**
     * Uses HomeApi.deleteMemberCompat, which is separate from removeFamilyMember even though both
     * take a home id and a user id.
     */
    public void deleteMemberCompat(String homeId, String userId, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = HomeApi.getInstance().deleteMemberCompat(homeId, userId);
        call.enqueue(callback);
    }

    public void deleteHomeCompat(String homeId, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = HomeApi.getInstance().deleteHomeCompat(homeId);
        call.enqueue(callback);
    }

    /**
     * Takes one InitHomeCompatParams object with no separate home id, and returns a typed
     * HomeInitResponse.
     */
    public void initHomeAndMemberCompat(InitHomeCompatParams params, Callback<HomeInitResponse> callback) {
        Call<HomeInitResponse> call = HomeApi.getInstance().initHomeAndMemberCompat(params);
        call.enqueue(callback);
    }
}
