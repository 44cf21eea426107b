/*
 * Builds the request for each home-module server call and returns it as an unexecuted Retrofit
 * Call, through one shared IHomeApi proxy created from the Retrofit instance that Api holds.
 * Nearly every method follows the same path: it puts the arguments into a JSONObject, adds that
 * object to a map under "json" next to the current user token under "token", and passes the map
 * with a relative path that Api.getApi().getUrl resolves. queryHomeList sends only the token and
 * no "json" entry. Most motion, IPC and compat requests also get a "gmtime" stamp through
 * getGMTime, added after the other body keys. A JSONException is printed and swallowed, so the
 * request is still built with whatever keys were added before the failure.
 */
package com.syvazo.module_home.http;

import android.text.TextUtils;

import com.syvazo.dincore.http.Api;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.user.UserManager;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Holds no per-request state: every method builds a fresh map and JSONObject, so the one shared
 * instance can serve overlapping calls. Nothing is sent until the caller executes or enqueues the
 * returned Call, which is also where the response body is parsed into the declared response type.
 */
public class HomeApi {


    public static final String GM = "gm";
    /**
     * Body key under which getGMTime stores its timestamp; the server reads the key by exactly
     * this spelling.
     */
    public static final String GMTIME = "gmtime";
    /**
     * Created once, when the singleton is constructed, so it keeps whatever Retrofit instance Api
     * returned at that moment; a Retrofit instance Api replaces later is not picked up here.
     */
    private final IHomeApi services = Api.getApi().getRetrofit().create(IHomeApi.class);

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private HomeApi() {
    }

    /**
     * Returns the same HomeApi on every call; the first call triggers loading of Holder, which
     * builds the instance and its Retrofit proxy.
     */
    public static HomeApi getInstance() {
        return HomeApi.Holder.INSTANT;
    }

    /**
     * Holder idiom: the JVM initializes this nested class only once, on first access, so INSTANT
     * is built lazily and exactly once without explicit locking.
     */
    private static class Holder {
        private static final HomeApi INSTANT = new HomeApi();
    }

    private Map<String, Object> getGM(Map<String, Object> params) {
        params.put(GM, 1);
        return params;
    }

    /**
     * Mutates the given object in place and returns that same object, so "json = getGMTime(json)"
     * at the call sites is the same as calling it for its side effect.
     */
    private JSONObject getGMTime(JSONObject param) {
        try {
            // Stores the current wall-clock milliseconds multiplied by 1000, putting the value on
            // a microsecond scale; for example a clock reading of 1,234 ms is sent as 1,234,000.
            // The product is computed in long, because currentTimeMillis returns a long.
            param.put(GMTIME, 1000 * System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * The only request here without a "json" entry: the map holds just the token.
     */
    public Call<HomeListResponse> queryHomeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        return services.queryHomeList(Api.getApi().getUrl("/home/list-homes/"), params);
    }

    public Call<CreateHomeResponse> createHome(String homeName, String language) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        // Each method's put calls share a single try, so a failing put skips the keys after it but
        // the method still returns a Call with the partly filled object.
        try {

            json.put("home_name", homeName);

            json.put("language", language);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSONObject itself, not its string form, is the map value; how it is written onto the
        // wire is decided by the IHomeApi declaration and the Retrofit converters, not by this
        // class.
        params.put("json", json);

        // The token is read when the Call is built, so a Call built before a login change still
        // carries the old token when it runs.
        params.put("token", UserManager.getInstance().getToken());
        // The path is relative; getUrl supplies the rest, so each path has to match the server
        // route exactly, trailing slash included.
        return services.createHome(Api.getApi().getUrl("/home/new-home/"), params);
    }

    /**
     * Goes through the generic getStringCall method, so the reply is read as a plain
     * StringResponseEntry and not as a dedicated response type.
     */
    public Call<StringResponseEntry> reNameHome(String homeID, String name) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeID);

            json.put("home_name", name);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getStringCall(Api.getApi().getUrl("/home/rename-home/"), params);
    }

    /**
     * Page size, level and addtime are fixed at 50, 0 and 0, so callers cannot ask this method for
     * a different page or filter.
     */
    public Call<HomeMemberResponse> queryHomeMemberList(String homeID) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeID);

            json.put("page_size", 50);

            json.put("level", 0);

            json.put("addtime", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.queryHomeMemberList(Api.getApi().getUrl("/home/list-members/"), params);
    }

    /**
     * Body is home_id, user_id and level, plus notification flags taken from member when it is not
     * null.
     */
    public Call<StringResponseEntry> updateHomeMember(String homeid, String id, int level, HomeMember member) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeid);

            json.put("user_id", id);

            json.put("level", level);

            // With a null member only the three identifying keys are sent, the same body
            // changeFamilyMemberPermission sends to the same path.
            if (member != null) {
                json.put("push", member.isPush());
                json.put("push_sos", member.isPush_sos());
                json.put("push_info", member.isPush_info());
                json.put("push_sys", member.isPush_sys());


                // In compat mode the four sms flags are left out entirely and only the four push
                // flags go with the request; otherwise all eight are sent.
                if (!member.isCompatMode()) {
                    json.put("sms", member.isSms());
                    json.put("sms_sos", member.isSms_sos());
                    json.put("sms_info", member.isSms_info());
                    json.put("sms_sys", member.isSms_sys());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.updateHomeMember(Api.getApi().getUrl("/home/update-member/"), params);
    }

    /**
     * The argument is named params, so the request map is named paramsc; params must not be null,
     * because its getters are called without a check and a NullPointerException is not caught by
     * the JSONException handler.
     */
    public Call<StringResponseEntry> newHomeContact(String homeId, AddContactParams params) {

        Map<String, Object> paramsc = new HashMap<>();
        JSONObject json = new JSONObject();
        try {

            json.put("home_id", homeId);

            json.put("sms", params.isSms());

            json.put("sms_sos", params.isSms_sos());

            json.put("sms_info", params.isSms_info());

            json.put("sms_sys", params.isSms_sys());

            // The "contacts" key is omitted when the list is null or empty; for example a contact
            // list of size 0 sends only home_id and the four sms flags.
            if (params.getContacts() != null && params.getContacts().size() > 0) {

                JSONArray array = new JSONArray();
                // Each contact becomes its own object with only "name" and "phone", appended in
                // list order.
                for (AddContactParams.ContactBean bean : params.getContacts()) {
                    JSONObject object = new JSONObject();
                    object.put("name", bean.getName());
                    object.put("phone", bean.getPhone());
                    array.put(object);
                }

                json.put("contacts", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramsc.put("json", json);

        paramsc.put("token", UserManager.getInstance().getToken());
        return services.newHomeContact(Api.getApi().getUrl("/home/new-contacts/"), paramsc);
    }

    /**
     * Page size is fixed at 30 and no paging cursor is sent.
     */
    public Call<HomeContactResponse> listHomeContact(String homeId) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeId);

            json.put("page_size", 30);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.listHomeContact(Api.getApi().getUrl("/home/list-contacts/"), params);
    }

    /**
     * Identifies the contact by contact_id within the given home.
     */
    public Call<StringResponseEntry> removeHomeContact(String homeId, String contactId) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeId);

            json.put("contact_id", contactId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.removeHomeContact(Api.getApi().getUrl("/home/delete-contact/"), params);
    }

    /**
     * Sends every editable field of new_contact (sms flags, name, phone) alongside its contact_id,
     * so the caller must pass a fully populated contact and not just the changed fields;
     * new_contact must be non-null.
     */
    public Call<StringResponseEntry> updateHomeContact(String homeId, HomeContact new_contact) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeId);

            json.put("contact_id", new_contact.getContact_id());

            json.put("sms", new_contact.isSms());

            json.put("sms_sos", new_contact.isSms_sos());

            json.put("sms_info", new_contact.isSms_info());

            json.put("sms_sys", new_contact.isSms_sys());

            json.put("name", new_contact.getName());

            json.put("phone", new_contact.getPhone());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.updateHomeContact(Api.getApi().getUrl("/home/update-contact/"), params);
    }

    /**
     * The level passed here is sent with the request for an invitation code, and the reply is read
     * as a generic string response.
     */
    public Call<StringResponseEntry> getInvitationCode(String homeID, int level) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeID);

            json.put("level", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getStringCall(Api.getApi().getUrl("/home/new-invitation-code/"), params);
    }

    /**
     * Takes only the code; no home id is sent, and the reply is parsed as JoinHomeResponse.
     */
    public Call<JoinHomeResponse> verifyInvitationFamilyMemberCode(String invitation_code) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("code", invitation_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.verifyInvitationFamilyMember(Api.getApi().getUrl("/home/check-invitation-code/"), params);
    }

    /**
     * Posts to the same update-member path as updateHomeMember but through getStringCall and with
     * no notification flags.
     */
    public Call<StringResponseEntry> changeFamilyMemberPermission(String homeID, String user_id, int level) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeID);

            json.put("user_id", user_id);

            json.put("level", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getStringCall(Api.getApi().getUrl("/home/update-member/"), params);
    }

    /**
     * 移除成员
     */
    public Call<StringResponseEntry> removeFamilyMember(String homeID, String user_id) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeID);

            json.put("user_id", user_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        // Body holds only home_id and user_id, with no gmtime stamp, unlike deleteMemberCompat,
        // which adds one and uses the ext path.
        return services.getStringCall(Api.getApi().getUrl("/home/delete-member/"), params);
    }

    /**
     * 删除家
     */
    public Call<StringResponseEntry> removeHome(String homeID) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        // One of three home-deletion requests: this path gets no gmtime stamp, while
        // getForceDeleteHome and deleteHomeCompat use their own paths and are stamped.
        return services.getStringCall(Api.getApi().getUrl("/home/delete-home/"), params);
    }

    /**
     * 获取家详情
     */
    public Call<HomeInfoResponse> getHomeInfo(String homeID) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        // Body holds only home_id; the reply is parsed as HomeInfoResponse.
        return services.getHomeInfo(Api.getApi().getUrl("/home/get-info/"), params);
    }

    /**
     * Read side of the notification-language pair; setHomeNotificationLanguage writes to the
     * matching set path with the language string passed through unchanged.
     */
    public Call<StringResponseEntry> getHomeNotificationLanguage(String homeID) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getHomeNotificationLanguage(Api.getApi().getUrl("/home/get-notifications-language/"), params);
    }

    public Call<StringResponseEntry> setHomeNotificationLanguage(String homeID, String language) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeID);

            json.put("language", language);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.setHomeNotificationLanguage(Api.getApi().getUrl("/home/set-notifications-language/"), params);
    }

    /**
     * Login half of a pair with logoutHomeE2E; both send only home_id, and only login returns a
     * typed E2ELoginResponse.
     */
    public Call<E2ELoginResponse> loginHomeE2E(String homeID) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.loginHomeE2E(Api.getApi().getUrl("/home/e2e-login/"), params);
    }

    public Call<StringResponseEntry> logoutHomeE2E(String homeID) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.logoutHomeE2E(Api.getApi().getUrl("/home/e2e-logout/"), params);
    }

    /**
     * Posts to the count-contact path, and the reply is parsed as MemberAvatarsResponse.
     */
    public Call<MemberAvatarsResponse> getHomeMemberAvatars(String homeId) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getHomeMemberAvatars(Api.getApi().getUrl("/home/count-contact/"), params);
    }

    /**
     * Uses a /device/ path and the body key "deviceid" without an underscore, while
     * initHomeAndMemberCompat uses "device_id"; each spelling has to stay as written for its own
     * route.
     */
    public Call<StringResponseEntry> bindPanel(String homeId, String deviceid) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", homeId);

            json.put("deviceid", deviceid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.bindPanel(Api.getApi().getUrl("/device/bind-home/"), params);
    }

    /**
     * The id list is wrapped in a JSONArray as given, and gmtime is added after home_id.
     */
    public Call<StringResponseEntry> deleteIPCMotionDetectionRecord(List<String> event_ids, String home_id) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("event_ids", new JSONArray(event_ids));

            json.put("home_id", home_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stamped in a separate step after the try, so gmtime is still added even when an earlier
        // put has failed.
        json = getGMTime(json);
        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getDeleteIPCMotionDetectionRecord(Api.getApi().getUrl("/ipc/md/delete-event-motion-records/"), params);
    }

    /**
     * Providers are copied into a JSONArray in list order and sent together with the page size.
     */
    public Call<IPCMotionDetectionRecordResponse> getIPCMotionDetectionRecord(String home_id, List<String> providers, long addtime, int pagesize) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {
            JSONArray jsonArray = new JSONArray(providers);

            json.put("home_id", home_id);

            json.put("providers", jsonArray);

            json.put("page_size", pagesize);

            // addtime is sent only when positive; for example addtime 0 sends just home_id,
            // providers, page_size and gmtime, while addtime 5000 adds "addtime": 5000.
            if (addtime > 0) {
                json.put("addtime", addtime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = getGMTime(json);

        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getIPCMotionDetectionRecord(Api.getApi().getUrl("/ipc/md/get-event-list/"), params);
    }

    /**
     * Sends home_id and record_id plus gmtime; the reply is read as a generic string response.
     */
    public Call<StringResponseEntry> getIPCMotionDetectionRecordVideoUrl(String home_id, String record_id) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();

        try {

            json.put("home_id", home_id);

            json.put("record_id", record_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        json = getGMTime(json);
        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getIPCMotionDetectionRecordVideoUrl(Api.getApi().getUrl("/ipc/md/get-ipc-video-url/"), params);
    }

    /**
     * Sends only home_id plus gmtime; the reply is parsed as IsOnlyAdminResponse.
     */
    public Call<IsOnlyAdminResponse> getIsOnlyAdmin(String home_id) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {

            json.put("home_id", home_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        json = getGMTime(json);
        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getIsOnlyAdminUrl(Api.getApi().getUrl("/home/is-only-admin/"), params);
    }

    /**
     * Same body as getIsOnlyAdmin, posted to the force-delete path, and the reply is read as a
     * generic string response.
     */
    public Call<StringResponseEntry> getForceDeleteHome(String home_id) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {

            json.put("home_id", home_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        json = getGMTime(json);
        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getForceDeleteHomeUrl(Api.getApi().getUrl("/home/force-delete-home/"), params);
    }

    /**
     * Asks for a count for a single event_id; listEventMotionRecords pages through the same
     * event's records.
     */
    public Call<IPCMotionEventRecordCountResponse> getTotalMotionRecordCount(String home_id, String event_id) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {

            json.put("home_id", home_id);

            json.put("event_id", event_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = getGMTime(json);
        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getTotalMotionRecordCount(Api.getApi().getUrl("/ipc/md/get-total-motion-records/"), params);
    }

    /**
     * Offset-based paging: start_index and page_size go through unchanged, so a second page of 20
     * would be start_index 20, page_size 20.
     */
    public Call<IPCEventMotionRecordsResponse> listEventMotionRecords(String home_id, String event_id, int start_index, int page_size) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {

            json.put("home_id", home_id);

            json.put("event_id", event_id);

            json.put("start_index", start_index);

            json.put("page_size", page_size);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        json = getGMTime(json);
        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.listEventMotionRecords(Api.getApi().getUrl("/ipc/md/list-event-motion-records/"), params);
    }

    /**
     * Unlike the other IPC and event requests, this body gets no gmtime stamp.
     */
    public Call<EventListEntry> getEventListData(String homeId, String deviceid, int limit, long timestamp, String filters) {
        Map<String, Object> params = new HashMap<>();
        JSONArray array;
        // Catches any Exception, not just JSONException, so unparsable text, including a null
        // filters string, falls back to an empty array; for example "[1,2]" gives two filters,
        // while "abc" gives none.
        try {
            array = new JSONArray(filters);
        } catch (Exception e) {
            array = new JSONArray();
            e.printStackTrace();
        }
        JSONObject json = new JSONObject();
        try {
            // A null or empty deviceid is sent as an empty string, so the key is always present.
            json.put("deviceid", TextUtils.isEmpty(deviceid) ? "" : deviceid);
            json.put("limit", limit);
            json.put("timestamp", timestamp);
            json.put("filters", array);
            json.put("home_id", homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", json);
        params.put("token", UserManager.getInstance().getToken());
        return services.getEventList(Api.getApi().getUrl("/device/list-eventlists/"), params);
    }

    /**
     * Always sends an empty providers array; callers cannot narrow the request to particular
     * providers.
     */
    public Call<IPCFirmwareVersionResponse> getIPCFirmwareVersion(String home_id) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {

            json.put("home_id", home_id);

            json.put("providers", new JSONArray());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        json = getGMTime(json);
        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getIPCFirmwareVersion(Api.getApi().getUrl("/ipc/get-ipc-version-datas/"), params);
    }

    /**
     * The timezone string is passed through without any check or conversion.
     */
    public Call<MotionEventDatesResponse> getMotionEventDates(String homeId, String timezone) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {

            json.put("home_id", homeId);
            json.put("timezone", timezone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = getGMTime(json);
        params.put("json", json);
        params.put("token", UserManager.getInstance().getToken());
        return services.getMotionEventDates(Api.getApi().getUrl("/ipc/md/get-event-dates/"), params);
    }

    /**
     * eventStartTime and limit are sent as given along with the ipc and event ids, plus gmtime.
     */
    public Call<MotionEventVideoResponse> getMotionEventVideos(String homeId, String ipcId, String eventId, long eventStartTime, int limit) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("home_id", homeId);
            json.put("event_id", eventId);
            json.put("ipc_id", ipcId);
            json.put("event_start_time", eventStartTime);
            json.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = getGMTime(json);
        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.getMotionEventVideos(Api.getApi().getUrl("/ipc/md/get-event-videos/"), params);
    }

    /**
     * start_time and end_time are sent as given, without checking their order.
     */
    public Call<MotionEventResponse> getMotionEvents(String homeId, List<String> ipcIds, long startTime, long endTime) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("home_id", homeId);
            json.put("start_time", startTime);
            json.put("end_time", endTime);
            JSONArray array = new JSONArray();
            // A null or empty list still sends "ipc_ids" as an empty array, so the key is always
            // present; each id is appended in list order.
            if (ipcIds != null && ipcIds.size() > 0) {
                for (String ipcId : ipcIds) {
                    array.put(ipcId);
                }
            }
            json.put("ipc_ids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = getGMTime(json);
        params.put("json", json);
        params.put("token", UserManager.getInstance().getToken());
        return services.getMotionEvents(Api.getApi().getUrl("/ipc/md/get-events/"), params);
    }

    /**
     * Sends only home_id and the two time bounds, with no ipc filter, plus gmtime.
     */
    public Call<LastMotionIpcListResponse> getLastMotionIpcList(String homeId, long startTime, long endTime) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("home_id", homeId);
            json.put("start_time", startTime);
            json.put("end_time", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = getGMTime(json);
        params.put("json", json);
        params.put("token", UserManager.getInstance().getToken());
        return services.getLastMotionIpcList(Api.getApi().getUrl("/ipc/md/get-last-triggered-time/"), params);
    }

    /**
     * As in getMotionEvents, a null or empty id list becomes an empty "event_ids" array, not a
     * missing key.
     */
    public Call<MotionEventCoverResponse> getMotionEventCover(String homeId, List<String> eventIds) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            if (eventIds != null && eventIds.size() > 0) {
                for (String eventId : eventIds) {
                    array.put(eventId);
                }
            }
            json.put("home_id", homeId);
            json.put("event_ids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = getGMTime(json);
        params.put("json", json);
        params.put("token", UserManager.getInstance().getToken());
        return services.getMotionEventCover(Api.getApi().getUrl("/ipc/md/get-event-covers/"), params);
    }

    /**
     * Uses the /home/ext/ path and adds gmtime; otherwise it sends the same body as
     * removeFamilyMember.
     */
    public Call<StringResponseEntry> deleteMemberCompat(String homeId, String userId) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("home_id", homeId);
            json.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = getGMTime(json);
        params.put("json", json);
        params.put("token", UserManager.getInstance().getToken());
        return services.deleteMemberCompat(Api.getApi().getUrl("/home/ext/delete-member/"), params);
    }

    /**
     * The ext-path counterpart of removeHome, stamped with gmtime.
     */
    public Call<StringResponseEntry> deleteHomeCompat(String home_id) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("home_id", home_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = getGMTime(json);
        params.put("json", json);

        params.put("token", UserManager.getInstance().getToken());
        return services.deleteHomeCompat(Api.getApi().getUrl("/home/ext/delete-home/"), params);
    }

    /**
     * Sends no home_id; the body is built entirely from param, which must be non-null.
     */
    public Call<HomeInitResponse> initHomeAndMemberCompat(InitHomeCompatParams param) {
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            // All seven values come from param getters and are stored as returned; "notification"
            // takes whatever object getNotification returns.
            json.put("device_id", param.getDeviceId());
            json.put("device_token", param.getDeviceToken());
            json.put("language", param.getLanguage());
            json.put("device_name", param.getDeviceName());
            json.put("level", param.getLevel());
            json.put("push", param.isPush());
            json.put("notification", param.getNotification());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = getGMTime(json);
        params.put("json", json);
        params.put("token", UserManager.getInstance().getToken());
        return services.initHomeAndMemberCompat(Api.getApi().getUrl("/home/ext/init-home-and-member/"), params);
    }
}
