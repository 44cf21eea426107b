/*
 * Builds the app's HTTP requests as Retrofit calls. A typical method packs its arguments into a
 * JSONObject and puts it under the "json" key of a parameter map, next to a session token under
 * "token". It hands the map to the shared IApi proxy and returns the Call or Observable unstarted,
 * so the caller decides when to run it. The exception is getIPCAlertServicePlanList, which
 * enqueues its call itself. Many device commands share one endpoint, getDeviceCmdCall, and differ
 * only in the "cmd" field. Newer methods stamp the payload through getGMTime and flag the map
 * through getGM; calls to a local device address or a separate purchase server build a one-off
 * OkHttp client and Retrofit.
 */
package com.syvazo.common;

import android.text.TextUtils;
import android.util.Log;

import com.dinsafe.Dinsafe;
import com.syvazo.config.APIKey;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.crypt.DinHttpCrypt;
import com.syvazo.dincore.http.Api;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.http.DecodeConverterFactory;
import com.syvazo.http.MyDns;
import com.syvazo.http.MyInterceptor;
import com.syvazo.model.AdEntry;
import com.syvazo.model.AddDeviceEntry;
import com.syvazo.model.AddPlugsBuilder;
import com.syvazo.model.BaseHttpEntry;
import com.syvazo.model.BindPhoneEntry;
import com.syvazo.model.CategoryPlugsEntry;
import com.syvazo.model.CheckWifiWorkEntry;
import com.syvazo.model.ContactItem;
import com.syvazo.model.ContactListData;
import com.syvazo.model.ContactsDataV2;
import com.syvazo.model.DeviceAlertServicePlanResponse;
import com.syvazo.model.DeviceSettingEntry;
import com.syvazo.model.DeviceStatusEntry;
import com.syvazo.model.DeviceTokenEntry;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.DoorBell;
import com.syvazo.model.ForgetPasswordEntry;
import com.syvazo.model.HueEntry;
import com.syvazo.model.IPCAlertServicePlanListResponse;
import com.syvazo.model.IPCAlertServiceSettingResponse;
import com.syvazo.model.IPCDataResponse;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.MainSectionPlugin;
import com.syvazo.model.MemberListEntry;
import com.syvazo.model.ModifyUidPassword;
import com.syvazo.model.MultiDataEntry;
import com.syvazo.model.NewAskPlugInfo;
import com.syvazo.model.PluginResponseEntry;
import com.syvazo.model.ReadyToArmSwitchStatusEntry;
import com.syvazo.model.RefreshDeviceWifiList;
import com.syvazo.model.RegisterAccount;
import com.syvazo.model.SosStatusEntry;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.model.SystemResponseEntry;
import com.syvazo.model.UserMainDevice;
import com.syvazo.model.home.HomeDeviceInfoEntry;
import com.syvazo.panel.operate.bean.HomePluginQuantityEntry;
import com.syvazo.module.iap.AdditionPackModel;
import com.syvazo.module.iap.GetDeviceExpirationDateResponse;
import com.syvazo.module.iap.GetLastTriggeredTimeResponse;
import com.syvazo.module.iap.GetServiceConfigResponse;
import com.syvazo.module.iap.GetServiceExpirationResponse;
import com.syvazo.module.iap.GetServiceOpenResponse;
import com.syvazo.module.iap.GetTaskDetailResponse;
import com.syvazo.module.iap.ListBigBannerResponse;
import com.syvazo.module.iap.ListCloudStorageServiceResponse;
import com.syvazo.module.iap.ListOrdersResponse;
import com.syvazo.module.iap.ListSmallBannerResponse;
import com.syvazo.module.iap.MonthlyPlanModel;
import com.syvazo.module.iap.ProductSchedulesResponse;
import com.syvazo.module.iap.StaticCloudServiceResponse;
import com.syvazo.module.interfaces.IApi;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.RandomStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;


import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class DinsafeAPI {

    /**
     * Declared volatile so that a thread reading it outside the lock in init sees a fully
     * constructed object. Together with init's double check, this ensures at most one instance is
     * created even when several threads call init at once.
     */
    private static volatile DinsafeAPI instance;
    /**
     * Proxy made from the shared Retrofit owned by Api. Methods that need a different host,
     * timeout or converter create a local IApi that shadows this field for that one call and leave
     * this field unchanged.
     */
    private IApi services;
    private Retrofit retrofit;
    /**
     * Key name that getGMTime writes into a payload. It is public and not final, so reassigning it
     * changes the key used by every later getGMTime call.
     */
    public static String GMTIME = "gmtime";
    /**
     * Map key that getGM sets to 1. It is sent beside "json" and "token" on many of the requests
     * that also carry a gmtime stamp, but not on all of them.
     */
    public static String GM = "gm";

    private OkHttpClient.Builder httpClientBuilder;
    /**
     * Connect timeout, in seconds, for most of the one-off OkHttp clients built below.
     * getDeviceWifiListCall uses 10 seconds instead, and getLanguageFile uses 180.
     */
    private final int TIMEOUT = 60;



    /**
     * The proxy is created once here and reused for the instance's lifetime. Api.getApi() must
     * therefore already hold a configured Retrofit when init runs.
     */
    private DinsafeAPI() {
        services = Api.getApi().getRetrofit().create(IApi.class);
    }

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the instance
     * exists. The second test, inside the lock, stops two threads that both saw null from each
     * building an instance. A repeat call after success does nothing.
     */
    public static void init() {
        if (instance == null) {
            synchronized (DinsafeAPI.class) {
                if (instance == null) {
                    instance = new DinsafeAPI();
                }
            }
        }
    }

    /**
     * Returns null until init has run, so every caller depends on init having been called during
     * startup.
     */
    public static DinsafeAPI getApi() {
        return instance;
    }

    /**
     * Login sends no session token, so the map carries only the credentials under "json". If a put
     * throws JSONException, the catch prints it and the call is still built from whatever fields
     * were added before the failure.
     */
    public Call<LoginResponse> login(String username, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", username);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<LoginResponse> loginCall = services.Login(map);

        return loginCall;
    }

    /**
     * Returns null instead of a Call when no token is stored, so callers must test for null before
     * enqueueing. When a token exists, the request carries only that token and no "json" entry.
     */
    public Call<UserMainDevice> getUserMainDevice() {
        if (!DBUtil.Exists("token")) {
            return null;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", DBUtil.Str("token"));
        Call<UserMainDevice> userMainDeviceListCall = services.getUserMainDeviceList(map);

        return userMainDeviceListCall;
    }

    /**
     * The new uid and password go in the payload, and the stored token goes beside them as a
     * separate map entry. No local check is made on either value.
     */
    public Call<ModifyUidPassword> modifyUidPasswordCall(String username, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", username);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<ModifyUidPassword> modifyUidPasswordCall = services.modifyUidPassword(map);

        return modifyUidPasswordCall;
    }

    /**
     * Sends the number under "phone". unbindPhoneCall and the two verify calls below use the same
     * token-based shape and add at most a "key" field.
     */
    public Call<BindPhoneEntry> bindPhoneCall(String phone) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<BindPhoneEntry> bindPhoneEntryCall = services.bindPhone(map);

        return bindPhoneEntryCall;
    }

    /**
     * Token-only request: no "json" entry is put, unlike in bindPhoneCall.
     */
    public Call<BindPhoneEntry> unbindPhoneCall() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", DBUtil.Str("token"));
        Call<BindPhoneEntry> mCall = services.unbindPhone(map);
        return mCall;
    }

    public Call<BindPhoneEntry> verifyBindPhoneCall(String key) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<BindPhoneEntry> verifyBindPhone = services.verifyBindPhone(map);

        return verifyBindPhone;
    }

    /**
     * Builds the same payload as verifyBindPhoneCall but returns StringResponseEntry rather than
     * BindPhoneEntry, so the two responses are parsed into different models.
     */
    public Call<StringResponseEntry> verifyUnBindPhoneCall(String key) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> mCall = services.verifyUnBindPhone(map);
        return mCall;
    }

    /**
     * The address is sent under the key "mail". getFeedBackCall uses "email" for its address
     * field.
     */
    public Call<StringResponseEntry> bindEmailCall(String email) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mail", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> bindEmailEntryCall = services.bindEmail(map);

        return bindEmailEntryCall;
    }

    /**
     * Sends the new uid through services.modifyUid under the same "uid" key that login uses.
     */
    public Call<StringResponseEntry> getChangeUidCall(String uid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> call = services.modifyUid(map);
        return call;
    }

    public Call<StringResponseEntry> unbindEmailCall() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", DBUtil.Str("token"));

        Call<StringResponseEntry> mCall = services.unbindEmail(map);
        return mCall;
    }

    /**
     * Checks a device password through the cloud with the stored token.
     * verifyMainDevicePasswordOnDevice sends the password straight to the device's local address
     * instead.
     */
    public Call<StringResponseEntry> verifyMainDevicePasswordCall(String deviceId, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> verifyMainDevicePassword = services.verifyMainDevicePassword(map);

        return verifyMainDevicePassword;
    }

    /**
     * Sends only the stored token. This method does not remove the token from DBUtil, so clearing
     * local session data is left to the caller.
     */
    public Call<StringResponseEntry> logout() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> logoutCall = services.logout(map);

        return logoutCall;
    }

    /**
     * Both the old and the new password go in the payload. No local check is made that they differ
     * or are non-empty.
     */
    public Call<StringResponseEntry> changePasswordCall(String oldpassword, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oldpassword", oldpassword);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> changePasswordEntryCall = services.changePassword(map);

        return changePasswordEntryCall;
    }

    /**
     * Unlike the plain calls above, the payload is stamped with gmtime and turned into a string by
     * getRC4StringWithGMTime. As a result, "json" holds a String rather than a JSONObject, and the
     * "gm" flag is added to the map.
     */
    public Call<MemberListEntry> getMemberList(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getRC4StringWithGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<MemberListEntry> memberListEntryCall = services.getMemberList(map);

        return memberListEntryCall;
    }

    public Call<StringResponseEntry> getUploadToken() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> uploadTokenCall = services.getUploadToken(map);

        return uploadTokenCall;
    }

    /**
     * Sends the image key string under "photo"; no image bytes pass through this method.
     */
    public Call<StringResponseEntry> uploadImageKey(String imageKey) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("photo", imageKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> uploadImageCall = services.getUploadImage(map);
        return uploadImageCall;
    }

    /**
     * Plain device-id request with the stored token; the response is parsed into
     * DeviceSettingEntry.
     */
    public Call<DeviceSettingEntry> getDeviceSettingCall(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<DeviceSettingEntry> deviceSettingEntryCall = services.getDeviceSettingCall(map);

        return deviceSettingEntryCall;
    }

    public Call<DeviceTokenEntry> getDeviceTokenCall(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<DeviceTokenEntry> deviceTokenEntryCall = services.getDeviceToken(map);

        return deviceTokenEntryCall;
    }

    /**
     * The category is sent as a JSON number. getPluginDatas sends its category as a String, so the
     * JSON type differs between the two kinds of call.
     */
    public Call<CategoryPlugsEntry> getCategoryPlugsCallV3(String deviceId, int categoryId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("category", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<CategoryPlugsEntry> categoryPlugsEntryCall = services.getCategoryPlugsCallV3(map);

        return categoryPlugsEntryCall;
    }

    /**
     * Same payload as getCategoryPlugsCallV3, but it returns a raw ResponseBody and leaves parsing
     * to the caller.
     */
    public Call<ResponseBody> getSpecifyPlugin(String deviceId, int categoryId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("category", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<ResponseBody> categoryPlugsEntryCall = services.getSpecifyPlugin(map);

        return categoryPlugsEntryCall;
    }

    /**
     * Adds a fixed "type" of 2 to the V3 payload; the response body is returned raw.
     */
    public Call<ResponseBody> getCategoryPlugsByTypeCall(String deviceId, int categoryId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("category", categoryId);
            jsonObject.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<ResponseBody> categoryPlugsEntryCall = services.getCategoryPlugsByTypeCall(map);

        return categoryPlugsEntryCall;
    }

    /**
     * Same payload as V3. Only the endpoint and the raw ResponseBody result differ.
     */
    public Call<ResponseBody> getCategoryPlugsCallV4(String deviceId, int categoryId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("category", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<ResponseBody> categoryPlugsEntryCall = services.getCategoryPlugsCallV4(map);

        return categoryPlugsEntryCall;
    }

    /**
     * Sends only the device id with the stored token; no local data is touched here.
     */
    public Call<StringResponseEntry> getDeleteDeviceCall(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> deleteDeviceCall = services.getDeleteDeviceCall(map);

        return deleteDeviceCall;
    }


    public Call<StringResponseEntry> getChangeDeviceNameCall(String deviceId, String name) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getChangeDeviceNameCall = services.getChangeDeviceNameCall(map);

        return getChangeDeviceNameCall;
    }

    /**
     * The plugin limit is sent under the key "pinglimit", so the parameter name and the wire key
     * differ. Both limits pass through unchecked, including zero or negative values.
     */
    public Call<MultiDataEntry> getMultiDataCall(String deviceId, int plugsLimit, int eventLimit) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("pinglimit", plugsLimit);
            jsonObject.put("eventlimit", eventLimit);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<MultiDataEntry> getMultiDataCall = services.getAllData(map);

        return getMultiDataCall;
    }

    /**
     * Generic device command: the caller supplies the command name and a message id, and the
     * payload holds nothing else. Commands that need extra fields use the wrappers below, which
     * post to this same endpoint with their own fields added.
     */
    public Call<StringResponseEntry> getDeviceCmdCall(String uid, String deviceToken, String messageid, String cmd) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * Unlike the four-argument overload, this one reads the home id and session token from
     * "widget_home_id" and "widget_user_token" through DBUtil.SGet, not from the normal "token"
     * entry. It also adds a boxed force flag. Android's JSONObject.put drops the key when given
     * null, so a null force or home id leaves that key out.
     */
    public Call<StringResponseEntry> getDeviceCmdCall(String uid, String deviceToken, String messageid, String cmd, Boolean force) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("home_id", DBUtil.SGet("widget_home_id"));
            jsonObject.put("cmd", cmd);
            jsonObject.put("force", force);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.SGet("widget_user_token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }


    /**
     * Takes cmd from the caller and adds the knock setting under "enable". getChangeSosEnable
     * builds the same shape with a fixed command name.
     */
    public Call<StringResponseEntry> getSetKnockToSOSCall(String uid, String deviceToken, String messageid, String cmd, boolean isKnock) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", cmd);
            jsonObject.put("enable", isKnock);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * Builds an ADD_PLUGIN command whose category and subcategory come from the plugin's hex id.
     * The first hex digit gives the category and the next two give the subcategory. The method
     * returns null without building a call when CommonDataUtil knows no subcategory for the id, so
     * callers must check for null.
     */
    public Call<StringResponseEntry> getAddPlugsCmdCall(AddPlugsBuilder builder) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", builder.getUid());
            jsonObject.put("pluginid", builder.getPlugid());
            jsonObject.put("devtoken", builder.getDeviceToken());
            jsonObject.put("messageid", builder.getMessageid());
            jsonObject.put("decodeid", builder.getDecodeid());
            jsonObject.put("cmd", "ADD_PLUGIN");
            jsonObject.put("siren_setting", builder.getSirenSetting());
            // A non-empty decode id is used as is. Otherwise the plugin id is converted by
            // str64ToHexStr, so both paths produce the string read as hex digits below.
            String decodeId;
            if (!TextUtils.isEmpty(builder.getDecodeid())) {
                decodeId = builder.getDecodeid();
            } else {
                decodeId = Dinsafe.str64ToHexStr(builder.getPlugid());
            }
            String dTypeString = decodeId.substring(0, 1);

            if (TextUtils.isEmpty(dTypeString)) {
                return null;
            }
            // Parsed in base 16, so a leading "7" gives 7 and a leading "A" gives 10.
            int dType = Integer.parseInt(dTypeString, 16);
            String sTypeID = decodeId.substring(1, 3);
            // The lookup uses the subcategory as read from the id, before the remapping below
            // changes it.
            String sType = CommonDataUtil.getInstance().getSType(sTypeID);
            if (TextUtils.isEmpty(sType)) {
                return null;
            }
            // Rewrites the subcategory for some categories. An id starting "530" has dType 5 and
            // subcategory "30", which becomes "05"; dType 6 with "30" also becomes "05"; dType 8
            // with "30" becomes "07"; dType 7 becomes "1B" whatever follows it.
            if (dType == 5 && "30".equals(sTypeID)) {
                sTypeID = "05";
            } else if (dType == 6 && "30".equals(sTypeID)) {
                sTypeID = "05";
            } else if (dType == 8 && "30".equals(sTypeID)) {
                sTypeID = "07";
            } else if (dType == 7) {
                sTypeID = "1B";
            }
            // Folds the categories: 5, 6, 8 and 9 become 0, 7 becomes 1, and any other value is
            // sent unchanged. Tracing an id starting "71B": dType is 7, the subcategory is forced
            // to "1B", and the category is sent as 1.
            if (dType == 5 || dType == 6 || dType == 8 || dType == 9) {
                dType = 0;
            } else if (dType == 7) {
                dType = 1;
            }
            jsonObject.put("category", dType);
            jsonObject.put("subcategory", sTypeID);

            jsonObject.put("pluginname", builder.getPlugName());
            // ipcdata is optional. When it is present, it is passed through DDSecretUtil.getSC
            // before being added to the payload.
            if (!TextUtils.isEmpty(builder.getIpcData())) {
                jsonObject.put("ipcdata", DDSecretUtil.getSC(builder.getIpcData()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * Variant outside the hex-id scheme: the category is fixed at 20 and the subcategory comes
     * straight from the builder. There is no lookup, so this method does not return null.
     */
    public Call<StringResponseEntry> getAddNotOfficalPlugsCmdCall(AddPlugsBuilder builder) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", builder.getUid());
            jsonObject.put("pluginid", builder.getPlugid());
            jsonObject.put("devtoken", builder.getDeviceToken());
            jsonObject.put("messageid", builder.getMessageid());
            jsonObject.put("decodeid", builder.getDecodeid());
            jsonObject.put("cmd", "ADD_PLUGIN");
            jsonObject.put("siren_setting", builder.getSirenSetting());

            jsonObject.put("category", 20);
            jsonObject.put("subcategory", builder.getsType());

            jsonObject.put("pluginname", builder.getPlugName());
            if (!TextUtils.isEmpty(builder.getIpcData())) {
                jsonObject.put("ipcdata", DDSecretUtil.getSC(builder.getIpcData()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }


    /**
     * Derives the category from the first hex digit of the converted plugin id with the same
     * folding as getAddPlugsCmdCall: 5, 6, 8 and 9 become 0, and 7 becomes 1. Unlike the add
     * command, it sends no subcategory.
     */
    public Call<StringResponseEntry> getDeletePlugsCmdCall(String uid, String messageid, String deviceToken, String plugId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "DELETE_PLUGIN");
            String dTypeString = Dinsafe.str64ToHexStr(plugId).substring(0, 1);

            if (TextUtils.isEmpty(dTypeString)) {
                return null;
            }
            int dType = Integer.parseInt(dTypeString, 16);
            if (dType == 5 || dType == 6 || dType == 8 || dType == 9) {
                dType = 0;
            } else if (dType == 7) {
                dType = 1;
            }
            jsonObject.put("category", dType);
            jsonObject.put("pluginid", plugId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * Same as the four-argument overload, except that the category is derived from plugId while
     * the value sent as "pluginid" is qrcode.
     */
    public Call<StringResponseEntry> getDeletePlugsCmdCall(String uid, String messageid, String deviceToken, String qrcode, String plugId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "DELETE_PLUGIN");
            String dTypeString = Dinsafe.str64ToHexStr(plugId).substring(0, 1);

            if (TextUtils.isEmpty(dTypeString)) {
                return null;
            }
            int dType = Integer.parseInt(dTypeString, 16);
            if (dType == 5 || dType == 6 || dType == 8 || dType == 9) {
                dType = 0;
            } else if (dType == 7) {
                dType = 1;
            }
            jsonObject.put("category", dType);
            jsonObject.put("pluginid", qrcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * These plugins are addressed by sendid, stype and id rather than by a single plugin id, and
     * they use their own DELETE_NEWASKPLUGIN command.
     */
    public Call<StringResponseEntry> getDeleteASKPlugsCmdCall(String uid, String messageid, String deviceToken, String sendid, String stype, String id) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "DELETE_NEWASKPLUGIN");
            jsonObject.put("sendid", sendid);
            jsonObject.put("stype", stype);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * The message id is generated here through RandomStringUtils.getMessageId rather than passed
     * in. isNewAskPlug picks the command name; when it is true, sendid, stype and a fixed dtype of
     * 10 are added. When it is false, those two arguments are ignored.
     */
    public Call<StringResponseEntry> getSmartPlugsStatusChangeCall(String uid, String deviceToken, String plugId, int isOn, boolean isNewAskPlug, String sendid, String stype) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", RandomStringUtils.getMessageId());
            jsonObject.put("cmd", isNewAskPlug ? "SET_NEW_SMART_PLUG_ON" : "SET_SMART_PLUG_ENABLE");
            jsonObject.put("pluginid", plugId);
            // isOn is an int, so the wire value is a JSON number, not a boolean.
            jsonObject.put("plugin_item_smart_plug_enable", isOn);

            if (isNewAskPlug) {
                jsonObject.put("sendid", sendid);
                jsonObject.put("stype", stype);
                jsonObject.put("dtype", 10);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * The data goes through DDSecretUtil.getSC, as in getAddPlugsCmdCall. The request uses
     * services.getChangeIPCPassword rather than the device command endpoint.
     */
    public Call<StringResponseEntry> getChangeIPCDataCall(String plugid, String deviceId, String data) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("pluginid", plugid);
            jsonObject.put("ipcdata", DDSecretUtil.getSC(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getChangeIPCPassword(map);

        return getDeviceCmdCall;
    }


    /**
     * No token is attached; the payload holds only the uid.
     */
    public Call<ForgetPasswordEntry> getForgetPWDMessageCall(String uid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<ForgetPasswordEntry> getCall = services.getForgetPWDMessageCall(map);

        return getCall;
    }

    /**
     * Also sent without a token. The key goes under "forgetonlyidandcode", and the response is
     * parsed as a LoginResponse, the same type login returns.
     */
    public Call<LoginResponse> getComfirmForgetPWDCall(String uid, String key, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("forgetonlyidandcode", key);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<LoginResponse> getCall = services.getComfirmForgetPWDCall(map);

        return getCall;
    }

    /**
     * Sends the fixed command SET_INTIMIDATIONALARM_ENABLE with the flag under "enable", through
     * the shared device command endpoint.
     */
    public Call<StringResponseEntry> getChangeSosEnable(String uid, String messageid, String devtoken, boolean enable) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", devtoken);
            jsonObject.put("cmd", "SET_INTIMIDATIONALARM_ENABLE");
            jsonObject.put("enable", enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * newuserpermission is an int and passes through without a range check.
     */
    public Call<StringResponseEntry> getShareQRCall(String deviceId, int newuserpermission) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("newuserpermission", newuserpermission);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getShareDeviceQR(map);

        return getCall;
    }

    /**
     * Falls back to an empty token when none is stored, so the share code can be sent before
     * login. getUserMainDevice, by contrast, returns null in that case.
     */
    public Call<AddDeviceEntry> getAddDevice(String qrCode) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sharecode", qrCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        if (DBUtil.Exists("token")) {
            map.put("token", DBUtil.Str("token"));
        } else {
            map.put("token", "");
        }
        Call<AddDeviceEntry> getCall = services.getAddDeviceCall(map);

        return getCall;
    }


    /**
     * Plain device-id request; the response is parsed into SosStatusEntry.
     */
    public Call<SosStatusEntry> getSOSStatusCall(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<SosStatusEntry> getCall = services.getSosStatusCall(map);

        return getCall;
    }

    /**
     * Creates a new OkHttp client and Retrofit for this one call, so connections are not shared
     * with the main client. The full address, with the key appended, is built here and handed to
     * the call; the base URL is set only because the Retrofit builder requires one.
     */
    public Call<ResponseBody> getLanguageList(String key) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl(APIKey.SERVER_IP)
                .addConverterFactory(GsonConverterFactory.create()).build();
        IApi services = retrofit.create(IApi.class);
        Call<ResponseBody> getCall = services.getLanguageList("http://local.vendor.example/api/languages/" + key);
        return getCall;

    }


    /**
     * Same construction as getLanguageList, but with a 180-second connect timeout and the caller's
     * full URL handed to the call.
     */
    public Call<ResponseBody> getLanguageFile(String url) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl(APIKey.SERVER_IP)
                .addConverterFactory(GsonConverterFactory.create()).build();
        IApi services = retrofit.create(IApi.class);
        Call<ResponseBody> getCall = services.getLanguageFile(url);
        return getCall;

    }

    /**
     * A null or empty deviceid is sent as an empty string, while homeId is put as given, so a null
     * homeId drops the "home_id" key from the payload.
     */
    public Call<StringResponseEntry> getFeedBackCall(String homeId, String deviceid, String content, String email) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("contents", content);
            jsonObject.put("email", email);
            jsonObject.put("deviceid", TextUtils.isEmpty(deviceid) ? "" : deviceid);

            jsonObject.put("home_id", homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getFeedBackCall(map);
        return getCall;
    }


    /**
     * unbinduid names the member to remove; the device id and stored token go with it.
     */
    public Call<StringResponseEntry> getDeleteMemberCall(String deviceid, String unbinduid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("unbinduid", unbinduid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getDeleteMemberCall(map);
        return getCall;
    }


    public Call<ContactListData> getContactsCall(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<ContactListData> getCall = services.getContactsListCall(map);

        return getCall;
    }

    /**
     * Sets three channel flags for one member in a single request. getModifydevicecontact sets
     * them separately for each message kind.
     */
    public Call<StringResponseEntry> getContactsPushTypeCall(String deviceid, String uid, boolean isCall, boolean isSms, boolean isPush) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("uid", uid);
            jsonObject.put("call", isCall);
            jsonObject.put("sms", isSms);
            jsonObject.put("push", isPush);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getContactsPushTypeCall(map);

        return getCall;
    }

    public Call<StringResponseEntry> getDeleteContactsCall(String deviceid, String contactid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("contactid", contactid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getDeleteContactsCall(map);

        return getCall;
    }

    /**
     * Talks to the device on its fixed local address instead of the cloud, with a short 10-second
     * connect timeout. The payload holds the current time in whole seconds by integer division;
     * for example, 5,999 ms becomes 5.
     */
    public Call<DeviceWifiList> getDeviceWifiListCall() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl("http://192.168.8.1:8077/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        IApi services = retrofit.create(IApi.class);
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("time", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        Call<DeviceWifiList> getCall = services.getDeviceWifiListCall(map);
        return getCall;
    }

    /**
     * Local-address request with no parameter map at all. The result is parsed into
     * RefreshDeviceWifiList.
     */
    public Call<RefreshDeviceWifiList> getRefreshWifiListCall() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl("http://192.168.8.1:8077/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        IApi services = retrofit.create(IApi.class);
        Call<RefreshDeviceWifiList> getCall = services.getRefreshWifiListCall();
        return getCall;
    }

    /**
     * Sends Wi-Fi credentials to the device at its local address. The token argument goes inside
     * the payload rather than as the map's "token" entry, and the password key is "passwd".
     */
    public Call<StringResponseEntry> getCheckDeviceCall(String token, String ssid, String password) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl("http://192.168.8.1:8077/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        IApi services = retrofit.create(IApi.class);

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("ssid", ssid);
            jsonObject.put("passwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<StringResponseEntry> getCall = services.getCheckDeviceCall(map);

        return getCall;
    }

    /**
     * Both tokens come from the caller. cacheToken goes inside the payload and token becomes the
     * map's session entry, so the stored token is not read here.
     */
    public Call<CheckWifiWorkEntry> getCheckDeviceWifiWorkCall(String cacheToken, String token) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", cacheToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", token);
        Call<CheckWifiWorkEntry> getCall = services.getCheckDeviceWifiWorkCall(map);

        return getCall;
    }


    /**
     * Registration without a session: no token is sent, and "macaddress" is always an empty
     * string.
     */
    public Call<RegisterAccount> getAutoRegisterAccount(String regfrom, String system) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("regfrom", regfrom);
            jsonObject.put("macaddress", "");
            jsonObject.put("system", system);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<RegisterAccount> getCall = services.getAutoRegisterAccount(map);

        return getCall;
    }

    /**
     * newpermission is an int and passes through without a check.
     */
    public Call<StringResponseEntry> getModifyUserPermissionCall(String deviceid, String userid, int newpermission) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("userid", userid);
            jsonObject.put("newpermission", newpermission);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getModifyUserPermissionCall(map);
        return getCall;
    }

    /**
     * Token-free request keyed by a fixed "short" value hard-coded in this method.
     */
    public Call<SystemResponseEntry> getAppUpdataCall() {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("short", "APP_SHORT_ID_PLACEHOLDER");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<SystemResponseEntry> getCall = services.getAppUpdataCall(map);
        return getCall;
    }

    /**
     * Local-address request whose payload is a fixed device token and nothing else.
     * getSetStaticIpCall sends the same payload when its address is empty, though to a different
     * endpoint.
     */
    public Call<StringResponseEntry> getSetDHCPIpCall() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl("http://192.168.8.1:8077/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        IApi services = retrofit.create(IApi.class);

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", "DEVICE_AP_TOKEN_PLACEHOLDER");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<StringResponseEntry> getCall = services.getSetDHCPIpCall(map);
        return getCall;
    }

    /**
     * The four network fields are added only when address is non-empty, and netmask, gateway and
     * dns are not checked. A null one is dropped by JSONObject.put, so the device can receive an
     * address without, for example, a gateway.
     */
    public Call<StringResponseEntry> getSetStaticIpCall(String address, String netmask, String gateway, String dns) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl("http://192.168.8.1:8077/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        IApi services = retrofit.create(IApi.class);

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", "DEVICE_AP_TOKEN_PLACEHOLDER");
            if (!TextUtils.isEmpty(address)) {
                jsonObject.put("address", address);
                jsonObject.put("netmask", netmask);
                jsonObject.put("gateway", gateway);
                jsonObject.put("dns", dns);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<StringResponseEntry> getCall = services.getSetStaticIpCall(map);
        return getCall;
    }


    /**
     * Pages by offset: limit 10 and skip 20 asks for the third page of ten. No token is sent.
     */
    public Call<AdEntry> getAdListCall(int limit, int skip) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("limit", limit);
            jsonObject.put("skip", skip);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<AdEntry> getCall = services.getAdListCall(map);
        return getCall;
    }

    /**
     * Checks the password against the device at its local address using the fixed device token.
     * The NotExitAp variant below sends an identical payload through a different IApi method.
     */
    public Call<StringResponseEntry> verifyMainDevicePasswordOnDevice(String password) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl("http://192.168.8.1:8077/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        IApi services = retrofit.create(IApi.class);

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", "DEVICE_AP_TOKEN_PLACEHOLDER");
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<StringResponseEntry> getCall = services.verifyMainDevicePasswordOnDevice(map);
        return getCall;
    }

    public Call<StringResponseEntry> verifyMainDevicePasswordOnDeviceNotExitAp(String password) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl("http://192.168.8.1:8077/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        IApi services = retrofit.create(IApi.class);

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", "DEVICE_AP_TOKEN_PLACEHOLDER");
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<StringResponseEntry> getCall = services.verifyMainDevicePasswordOnDeviceNotExitAP(map);
        return getCall;
    }

    /**
     * Plain device-id request with the stored token through services.getSosMessageCall.
     */
    public Call<StringResponseEntry> getSosMessageCallV2(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getSosMessageCall(map);

        return getCall;
    }

    /**
     * Sends SET_SOSTEXT with the text under "sos_text". No length or content check is applied
     * here.
     */
    public Call<StringResponseEntry> getSetSosMessage(String uid, String deviceToken, String messageid, String message) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_SOSTEXT");
            jsonObject.put("sos_text", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * Retrofit is built on the server base URL, but the call itself is given the full local
     * address. The IApi proxy is created inline and not kept.
     */
    public Call<StringResponseEntry> getExitApCall() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl(APIKey.SERVER_IP)
                .addConverterFactory(GsonConverterFactory.create()).build();


        Call<StringResponseEntry> getCall = retrofit.create(IApi.class).getExitApCall("http://192.168.8.1:8077/exitap");
        return getCall;

    }

    public Call<ContactsDataV2> getListmemberContactsV2(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<ContactsDataV2> call = services.getListmemberContactsV2(map);
        return call;
    }

    /**
     * Copies nine per-kind flags into the payload: call, push and sms, each for sys, info and sos.
     * It also sends the three overall switches and the permission, which goes under
     * "newpermission"; the contact is addressed by uid.
     */
    public Call<StringResponseEntry> getModifydevicecontact(String deviceid, ContactItem data) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("uid", data.getUid());
            jsonObject.put("call_sys", data.isCall_sys());
            jsonObject.put("call_info", data.isCall_info());
            jsonObject.put("call_sos", data.isCall_sos());
            jsonObject.put("push_sys", data.isPush_sys());
            jsonObject.put("push_info", data.isPush_info());
            jsonObject.put("push_sos", data.isPush_sos());
            jsonObject.put("sms_sys", data.isSms_sys());
            jsonObject.put("sms_info", data.isSms_info());
            jsonObject.put("sms_sos", data.isSms_sos());
            jsonObject.put("call", data.isCall());
            jsonObject.put("push", data.isPush());
            jsonObject.put("sms", data.isSms());
            jsonObject.put("newpermission", data.getPermission());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> call = services.getModifydevicecontact(map);
        return call;
    }


    /**
     * For manually added contacts, addressed by contactid rather than uid. It sends name and phone
     * with the call and sms flags, but no push flags and no permission.
     */
    public Call<StringResponseEntry> getModifycontactmanually(String deviceid, ContactItem data) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("contactid", data.getContactid());
            jsonObject.put("call_sys", data.isCall_sys());
            jsonObject.put("call_info", data.isCall_info());
            jsonObject.put("call_sos", data.isCall_sos());
            jsonObject.put("name", data.getName());
            jsonObject.put("phone", data.getPhone());
            jsonObject.put("sms_sys", data.isSms_sys());
            jsonObject.put("sms_info", data.isSms_info());
            jsonObject.put("sms_sos", data.isSms_sos());
            jsonObject.put("call", data.isCall());
            jsonObject.put("sms", data.isSms());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> call = services.getModifycontactmanually(map);
        return call;
    }

    /**
     * contacts is put as a String, so the server receives a quoted string value rather than a
     * nested JSON array. The caller must serialize the list itself.
     */
    public Call<StringResponseEntry> getAddmulticontactmanually(String deviceid, String contacts) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("contacts", contacts);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getAddmulticontactmanually(map);

        return getCall;
    }

    /**
     * Sends CUSTOMIZE_BUTTON for one plugin through the device command endpoint.
     */
    public Call<StringResponseEntry> getSaveCustomRemoteCall(String uid, String messageid, String deviceToken, String plugId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "CUSTOMIZE_BUTTON");
            jsonObject.put("pluginid", plugId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * Sends only the stored token; the reply is parsed as a LoginResponse, like login's.
     */
    public Call<LoginResponse> getUserDataCall() {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        map.put("token", DBUtil.Str("token"));
        Call<LoginResponse> getCall = services.getUserDataCall(map);
        return getCall;
    }


    /**
     * Token-free log report with a single "log" field.
     */
    public Call<StringResponseEntry> getLogCall(String log) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log", log);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        Call<StringResponseEntry> getCall = services.getLogCall(map);

        return getCall;
    }

    /**
     * Adds a fixed "system" value of "android" and the stored token to the log payload.
     */
    public Call<StringResponseEntry> getLogCallV2(String log) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("system", "android");
            jsonObject.put("log", log);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getLogCallV2(map);

        return getCall;
    }

    /**
     * Uses a different shape from the other requests: there are no "json" or "token" keys. The map
     * holds only "zip" set to 0 and the log text, passed through DDSecretUtil.getSC, under
     * "content".
     */
    public Call<StringResponseEntry> getLogUploadCall(String log) {
        Map<String, Object> map = new HashMap<>();
        map.put("zip", 0);
        map.put("content", DDSecretUtil.getSC(log));
        Call<StringResponseEntry> getCall = services.getLogUploadCall(map);

        return getCall;
    }


    /**
     * Stamps the object with gmtime, serializes it, and passes the text through
     * DDSecretUtil.getSC. The stamp changes the caller's JSONObject in place. The returned String
     * is what getMemberList and getDeviceStatusForWidget send as "json".
     */
    public String getRC4StringWithGMTime(JSONObject jsonObject) {
        return DDSecretUtil.getSC(getGMTime(jsonObject).toString());
    }

    /**
     * Writes System.currentTimeMillis() * 1000, so the stamp is in microsecond units with only
     * millisecond precision; 1,500 ms becomes 1,500,000. The same object is returned, so callers
     * can pass the result straight into map.put.
     */
    public JSONObject getGMTime(JSONObject jsonObject) {
        try {
            jsonObject.put(GMTIME, System.currentTimeMillis() * 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Mutates and returns the same map. Both map = getGM(map) and the map1 variable used in some
     * callers therefore refer to the original object.
     */
    public Map<String, Object> getGM(Map<String, Object> map) {
        map.put(GM, 1);
        return map;
    }

    /**
     * Sends SET_NEWASKSIRENDATA addressed by sendid and stype. advancesetting is passed as the
     * caller's string without parsing.
     */
    public Call<StringResponseEntry> getAskSirenSettingCall(String userid, String deviceToken, String messageid, String sendid, String stype, String advancesetting) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("cmd", "SET_NEWASKSIRENDATA");
            jsonObject.put("sendid", sendid);
            jsonObject.put("stype", stype);
            jsonObject.put("advancesetting", advancesetting);
            jsonObject.put("userid", userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * Sends SET_WIRELESS_SIREN_ADVANCED_SETTING addressed by pluginid, whereas
     * getAskSirenSettingCall addresses the siren by sendid and stype.
     */
    public Call<StringResponseEntry> getSirenSettingCall(String userid, String deviceToken, String messageid, String pluginid, String sirensetting) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_WIRELESS_SIREN_ADVANCED_SETTING");
            jsonObject.put("pluginid", pluginid);
            jsonObject.put("siren_setting", sirensetting);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    public Call<PluginResponseEntry> getPluginCall(String appversion) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appversion", appversion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<PluginResponseEntry> getDeviceCmdCall = services.getPluginCall(map);

        return getDeviceCmdCall;

    }

    /**
     * shortId goes to the IApi method as a separate argument beside the map, not inside the
     * payload.
     */
    public Call<ResponseBody> getNewQRCodeScan(String shortId, String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<ResponseBody> getCall = services.getNewQRCodeScan(shortId, map);
        return getCall;
    }

    /**
     * Returns an RxJava Observable; with Retrofit's RxJava adapter, no request is made until it is
     * subscribed. The plugin description is sent as one string under "plugin" with the
     * ADD_NEWASKPLUGIN command.
     */
    public Observable<StringResponseEntry> getAddNewASKPluginCall(String userid, String devicetoken, String messageid, String plugin) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userid);
            jsonObject.put("devtoken", devicetoken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("plugin", plugin);
            jsonObject.put("cmd", "ADD_NEWASKPLUGIN");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Observable<StringResponseEntry> getDeviceCmdCall = services.getAddNewASKPluginObservable(map);

        return getDeviceCmdCall;

    }

    public Call<ResponseBody> getHeartBitListCall(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<ResponseBody> getCall = services.getHeartBitListCall(map);
        return getCall;
    }

    /**
     * Starts from the caller's JSON text and overwrites messageid, devtoken, name, userid and cmd
     * on top of it. If datas cannot be parsed, the catch runs before "json" is put, so the request
     * carries the token alone.
     */
    public Call<StringResponseEntry> getASKPluginModifyCall(String messageid, String datas, String deviceToken, String name, String userId) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject(datas);
            data.put("messageid", messageid);
            data.put("devtoken", deviceToken);
            data.put("name", name);
            data.put("userid", userId);
            data.put("cmd", "SET_NEWASKPLUGINDATA");
            map.put("json", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getDeviceCmdCall(map);
        return getCall;
    }

    public Call<ResponseBody> getListDoorBellCall(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("deviceid", deviceid);
            map.put("json", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", DBUtil.Str("token"));
        Call<ResponseBody> getCall = services.getListDoorBellCall(map);
        return getCall;
    }

    /**
     * Adds devtoken to the caller's own JSONObject, so the object passed in stays changed after
     * this method returns.
     */
    public Call<StringResponseEntry> getModifyDoorBellCall(JSONObject data, String deviceToken) {
        Map<String, Object> map = new HashMap<>();
        try {
            data.put("devtoken", deviceToken);
            map.put("json", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getModifyDoorBellCall(map);
        return getCall;
    }

    /**
     * Passes the caller's object through as it is, with no devtoken or message id added.
     */
    public Call<StringResponseEntry> getAddDoorBellCall(JSONObject data) {
        Map<String, Object> map = new HashMap<>();
        map.put("json", data);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getAddDoorBellCall(map);
        return getCall;
    }

    /**
     * The page size is fixed at 20, and timestamp is passed through as given.
     */
    public Call<DoorBell> getDoorBellCapCall(String id, long timestamp) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("deviceid", id);
            data.put("limit", 20);
            data.put("timestamp", timestamp);
            map.put("json", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", DBUtil.Str("token"));
        Call<DoorBell> getCall = services.getDoorBellCapCall(map);
        return getCall;
    }

    public Call<StringResponseEntry> getDeleteDoorBellCapCall(String id, String deviceToken) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("id", id);
            data.put("devtoken", deviceToken);
            map.put("json", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getDeleteDoorBellCapCall(map);
        return getCall;
    }

    /**
     * Like getModifyDoorBellCall, this writes devtoken and messageid into the caller's object
     * before sending it through services.getAddIPCCall.
     */
    public Call<StringResponseEntry> getAddIpcCall(JSONObject data, String messageid, String devicetoken) {
        Map<String, Object> map = new HashMap<>();
        try {
            data.put("devtoken", devicetoken);
            data.put("messageid", messageid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", data);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getAddIPCCall(map);
        return getDeviceCmdCall;
    }

    public Call<StringResponseEntry> getDeleteIpcCall(String id, String messageid, String devicetoken) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("devtoken", devicetoken);
            data.put("messageid", messageid);
            data.put("id", id);
            map.put("json", data);
        } catch (JSONException e) {
        }
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeleteIPCCall(map);
        return getDeviceCmdCall;
    }

    /**
     * key is parsed as JSON text and devtoken is added to it. If parsing fails, no "json" entry is
     * put and the request carries the token alone.
     */
    public Call<StringResponseEntry> modifyXiaoHeiCall(String key, String devicetoken) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject(key);
            data.put("devtoken", devicetoken);
            map.put("json", data);
        } catch (JSONException e) {
        }
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.modifyXiaoHeiCall(map);
        return getDeviceCmdCall;
    }

    /**
     * -1 marks an unset value: volume and music are sent only when both differ from -1, so passing
     * -1 for either leaves both out. stype is omitted when empty, and the message id is generated
     * here.
     */
    public Call<StringResponseEntry> getTestSirenCall(String userid, String sendid, String stype, String devicetoken, int music, int volume) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userid);
            jsonObject.put("devtoken", devicetoken);
            jsonObject.put("messageid", RandomStringUtils.getMessageId());
            jsonObject.put("sendid", sendid);
            if (!TextUtils.isEmpty(stype)) {
                jsonObject.put("stype", stype);
            }
            if (-1 != volume && -1 != music) {
                jsonObject.put("volume", volume);
                jsonObject.put("music", music);
            }

            jsonObject.put("cmd", "TEST_SIREN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * The country code is sent under "countrycode" and the password under "passwd". The uid
     * argument goes inside the payload, separate from the stored session token.
     */
    public Call<StringResponseEntry> getTuyaAccount(String devtoken, String username, String passwd, String code, String uid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devtoken", devtoken);
            jsonObject.put("username", username);
            jsonObject.put("passwd", passwd);
            jsonObject.put("countrycode", code);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> getCall = services.getTuyaAccount(map);
        return getCall;
    }


    /**
     * category is a String here, unlike the int used by the category-plugin calls above.
     */
    public Call<MainSectionPlugin> getPluginDatas(String deviceid, String category) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("category", category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<MainSectionPlugin> getCall = services.getPluginDatas(map);
        return getCall;
    }

    /**
     * Same wire shape as getMemberList: the stamped payload is sent as a getSC string, and the
     * "gm" flag is added.
     */
    public Call<DeviceStatusEntry> getDeviceStatusForWidget(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", DBUtil.Str("token"));
        map.put("json", getRC4StringWithGMTime(jsonObject));
        map = getGM(map);
        Call<DeviceStatusEntry> deviceStatusEntryCall = services.getDeviceStatusForWidget(map);

        return deviceStatusEntryCall;
    }

    /**
     * Sends the stamped payload as a plain JSONObject, not through getSC as
     * getDeviceStatusForWidget does. It returns an Observable that runs on subscription.
     */
    public Observable<ReadyToArmSwitchStatusEntry> getReadyToArmSwitchStatus(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", DBUtil.Str("token"));
        map.put("json", getGMTime(jsonObject));
        map = getGM(map);
        Observable<ReadyToArmSwitchStatusEntry> getReadyToArmSwitchStatusCall = services.getReadyToArmSwitchStatus(map);

        return getReadyToArmSwitchStatusCall;
    }


    /**
     * Follows the pattern of the newer calls: the payload is stamped by getGMTime, the stored
     * token is added, and getGM adds the "gm" flag.
     */
    public Call<ResponseBody> getDoorSensorListData(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<ResponseBody> categoryPlugsEntryCall = services.getDoorSensorListData(map);

        return categoryPlugsEntryCall;
    }


    /**
     * Sends TASK_DS_STATUS_OP with the caller's task string through the same device command
     * endpoint that the older, unstamped commands use.
     */
    public Call<StringResponseEntry> getNotClosedDoorListDataCall(String userid, String devicetoken, String messageid, String task) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userid);
            jsonObject.put("devtoken", devicetoken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("task", task);
            jsonObject.put("cmd", "TASK_DS_STATUS_OP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    public Call<ResponseBody> getRelayListCall(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<ResponseBody> getCall = services.getRelayListData(map);
        return getCall;
    }

    /**
     * The command is RELAY_ACTION; action and sendid come from the caller unchecked.
     */
    public Call<StringResponseEntry> getRelayControlCall(String userid, String devicetoken, String messageid, String action, String sendid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devtoken", devicetoken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("action", action);
            jsonObject.put("cmd", "RELAY_ACTION");
            jsonObject.put("userid", userid);
            jsonObject.put("sendid", sendid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    /**
     * Catches any Exception while building the payload, not only JSONException.
     */
    public Call<NewAskPlugInfo> getNewAskPlugInfo(String deviceid, String stype, String sendid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("stype", stype);
            jsonObject.put("sendid", sendid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        // JSONObject(map) copies the entries, so removing "token" from the copy leaves the map
        // that is sent untouched.
        JSONObject jsonObject1 = new JSONObject(map);
        // Keep the user token out of the log
        jsonObject1.remove("token");
        DDLog.d("Tri", jsonObject1.toString());
        Call<NewAskPlugInfo> getNewAskInfoCall = services.getNewAskPlugInfo(map);
        return getNewAskInfoCall;
    }


    /**
     * action is free text chosen by the caller. The use-mode method below sends the same command
     * name with action fixed to "actmode".
     */
    public Call<StringResponseEntry> controlSwitchBotCall(String uid, String deviceToken, String messageid, String action, String pluginId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_SWITCH_BOT");
            jsonObject.put("action", action);
            jsonObject.put("id", pluginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map);

        return getDeviceCmdCall;
    }

    public Call<ResponseBody> getSwitchBotListDataCall(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<ResponseBody> getCall = services.getSwitchBotListData(map);
        return getCall;
    }

    /**
     * Sends the item's id and name with the device id to a dedicated endpoint rather than the
     * device command endpoint. The delete and rename methods below follow the same shape.
     */
    public Call<StringResponseEntry> collectSwitchBotCall(String pluginId, String pluginName, String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("id", pluginId);
            jsonObject.put("name", pluginName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<StringResponseEntry> getDeviceCmdCall = services.collectSwitchBotCall(map);

        return getDeviceCmdCall;
    }

    public Call<StringResponseEntry> deleteSwitchBotCall(String pluginId, String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("id", pluginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<StringResponseEntry> getDeviceCmdCall = services.deleteSwitchBotCall(map);

        return getDeviceCmdCall;
    }

    public Call<StringResponseEntry> setSwitchBotNameCall(String pluginId, String deviceId, String name) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("id", pluginId);
            jsonObject.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<StringResponseEntry> getDeviceCmdCall = services.setSwitchBotNameCall(map);

        return getDeviceCmdCall;
    }

    /**
     * Sends the same command as the control method above, with action fixed to "actmode" and the
     * mode flag under the key "actmode". map1 is the same map object, because getGM returns its
     * argument.
     */
    public Call<StringResponseEntry> changeSwitchBotUseMode(String uid, String deviceToken, String messageid, boolean isUseWallMode, String pluginId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_SWITCH_BOT");
            jsonObject.put("action", "actmode");
            jsonObject.put("actmode", isUseWallMode);
            jsonObject.put("id", pluginId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        Map<String, Object> map1 = getGM(map);
        Call<StringResponseEntry> getDeviceCmdCall = services.getDeviceCmdCall(map1);

        return getDeviceCmdCall;
    }

    /**
     * Requests item status through the device command endpoint; the reply is parsed as a
     * StringResponseEntry, like the other commands.
     */
    public Call<StringResponseEntry> getSwitchBotStatusListCall(String deviceToken, String uid, String messageId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", uid);
            jsonObject.put("cmd", "TASK_SWITCH_BOT_STATUS");
            jsonObject.put("messageid", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<StringResponseEntry> getCall = services.getDeviceCmdCall(map);

        return getCall;
    }

    /**
     * Inside the payload, "token" carries the device token passed in. The map's "token" entry is
     * still the stored session token, so the same key name holds two different values at two
     * levels.
     */
    public Call<StringResponseEntry> setTuyaUid(String tuyaUid, String deviceToken) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", tuyaUid);
            jsonObject.put("token", deviceToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        Map<String, Object> map1 = getGM(map);
        Call<StringResponseEntry> setTuyaUid = services.setTuyaUid(map1);

        return setTuyaUid;
    }

    /**
     * The item is addressed by pid with display name pname. The rename method below sends the same
     * three fields to a different endpoint.
     */
    public Call<StringResponseEntry> addPhilipsHue(String deviceid, String pid, String pname) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("pid", pid);
            jsonObject.put("pname", pname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<StringResponseEntry> addPhilipsHue = services.addPhilipsHue(map);

        return addPhilipsHue;
    }

    public Call<StringResponseEntry> setPhilipsHueName(String deviceid, String pid, String pname) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("pid", pid);
            jsonObject.put("pname", pname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<StringResponseEntry> setPhilipsHueName = services.setPhilipsHueName(map);

        return setPhilipsHueName;
    }

    /**
     * Deletion needs only the device id and pid.
     */
    public Call<StringResponseEntry> delPhilipsHue(String deviceid, String pid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("pid", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<StringResponseEntry> delPhilipsHue = services.delPhilipsHue(map);

        return delPhilipsHue;
    }

    public Call<HueEntry> getPhilipsHue(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<HueEntry> responseEntryCall = services.getPhilipsHue(map);

        return responseEntryCall;
    }

    /**
     * Builds the device command shape with TASK_PLUGIN_EXCETION but sends it through
     * services.getHomeExceptionAccessory.
     */
    public Call<StringResponseEntry> getHomeExceptionAccessoryInfo(String messageId, String devToken, String userId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", devToken);
            jsonObject.put("cmd", "TASK_PLUGIN_EXCETION");
            jsonObject.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.getHomeExceptionAccessory(map);
    }


    /**
     * Joins sTypes with commas and no spaces: ["A","B","C"] becomes "A,B,C", and a one-element
     * list gives just that element. A null or empty list sends an empty string.
     */
    public Call<StringResponseEntry> getPluginStatus(String messageId, String devToken, String userId, ArrayList<String> sTypes, int type) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            StringBuilder sb = new StringBuilder();
            if (null != sTypes) {
                for (int i = 0; i < sTypes.size(); i++) {
                    sb.append(sTypes.get(i));
                    if ((sTypes.size() - 1) != i) {
                        sb.append(",");
                    }
                }
            }


            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", devToken);
            jsonObject.put("cmd", "TASK_PLUGIN_STATUS");
            jsonObject.put("userid", userId);
            jsonObject.put("stype", sb.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.getPluginStatus(map);

    }

    public Call<ResponseBody> getCustomizeSmartPlugs(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.getCustomizeSmartPlugs(map);
    }

    /**
     * An empty or null sendid selects dtype 3 with an empty sendid and stype. Otherwise the
     * payload has dtype 10, the given sendid and stype "3E". So "" gives (3, "", "") and "S1"
     * gives (10, "S1", "3E").
     */
    public Call<StringResponseEntry> setCustomizeSmartPlugs(String messageId, String deviceToken, String userId, String pluginId, String sendid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", userId);
            jsonObject.put("cmd", "CUSTOMIZE_REMOTE_CONTROL");
            jsonObject.put("pluginid", pluginId);
            jsonObject.put("dtype", TextUtils.isEmpty(sendid) ? 3 : 10);
            jsonObject.put("sendid", TextUtils.isEmpty(sendid) ? "" : sendid);
            jsonObject.put("stype", !TextUtils.isEmpty(sendid) ? "3E" : "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.setCustomizeSmartPlugs(map);
    }

    /**
     * Stamped with gmtime but sent without the "gm" flag.
     */
    public Call<ResponseBody> getIPCList(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        Call<ResponseBody> getDeviceCmdCall = services.getIPCList(map);

        return getDeviceCmdCall;
    }

    /**
     * The plugin id fills both "pluginid" and "decodeid", and the category is the string "12".
     * userid joins the current user's uid and the plugin name with a dash, e.g. uid "u1" and name
     * "Lamp" give "u1-Lamp". DinSDK's user must be loaded, because getUser() is dereferenced
     * directly.
     */
    public Call<StringResponseEntry> uploadTuyaEventList(String messageId, String homeId, String devToken, String plugId, String eventcmd, String subcategory, String pluginName) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devtoken", devToken);
            jsonObject.put("pluginid", plugId);
            jsonObject.put("decodeid", plugId);
            jsonObject.put("eventcmd", eventcmd);
            jsonObject.put("messageid", messageId);
            jsonObject.put("subcategory", subcategory);
            jsonObject.put("category", "12");
            jsonObject.put("home_id", homeId);
            jsonObject.put("userid", DinSDK.getUserInstance().getUser().getUid() + "-" + pluginName);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.uploadTuyaEventList(map);
    }

    /**
     * Sends a delete command for one plugin id through the device command endpoint, with the stamp
     * and flag.
     */
    public Call<StringResponseEntry> sendDeleteTuyaPluginCmd(String messageId, String deviceToken, String userId, String pluginId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", userId);
            jsonObject.put("cmd", "DELETE_TUYA_PLUGIN");
            jsonObject.put("pluginid", pluginId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.getDeviceCmdCall(map);
    }

    /**
     * Sends the rename command with the new name under "name".
     */
    public Call<StringResponseEntry> sendUpdateTuyaPluginNameCmd(String messageId, String deviceToken, String userId, String pluginId, String newName) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", userId);
            jsonObject.put("cmd", "UPDATE_TUYA_NAME");
            jsonObject.put("pluginid", pluginId);
            jsonObject.put("name", newName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.getDeviceCmdCall(map);
    }

    /**
     * Uses the underscore keys device_id and ipc_id, and stamps gmtime without setting the "gm"
     * flag.
     */
    public Call<IPCAlertServiceSettingResponse> getIPCAlertServiceSetting(String device_id, String ipc_id) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", device_id);
            jsonObject.put("ipc_id", ipc_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject = getGMTime(jsonObject);
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<IPCAlertServiceSettingResponse> call = services.getIPCAlertServiceSetting(map);
        return call;
    }

    /**
     * Sends only the enable flag. The shared helper adds devtoken, ipc_id and the stamp, so the
     * other settings are not part of this request.
     */
    public Call<StringResponseEntry> modifyIPCAlertServiceSettingEnable(String devtoken, String ipc_id, boolean enable) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("enable", enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return modifyIPCAlertServiceSetting(devtoken, ipc_id, jsonObject);
    }

    /**
     * Sends the full detail set in one request. Hours and minutes go as separate ints with no
     * range check, so a window from 22:30 to 06:00 is start_hour 22, start_min 30, end_hour 6,
     * end_min 0.
     */
    public Call<StringResponseEntry> modifyIPCAlertServiceSettingDetail(String devtoken, String ipc_id,
                                                                        String alert_conditions,
                                                                        String alert_mode,
                                                                        boolean arm,
                                                                        boolean disarm,
                                                                        boolean homearm,
                                                                        boolean sos,
                                                                        int start_hour,
                                                                        int start_min,
                                                                        int end_hour,
                                                                        int end_min) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("alert_conditions", alert_conditions);
            jsonObject.put("alert_mode", alert_mode);
            jsonObject.put("arm", arm);
            jsonObject.put("disarm", disarm);
            jsonObject.put("homearm", homearm);
            jsonObject.put("sos", sos);
            jsonObject.put("start_hour", start_hour);
            jsonObject.put("start_min", start_min);
            jsonObject.put("end_hour", end_hour);
            jsonObject.put("end_min", end_min);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modifyIPCAlertServiceSetting(devtoken, ipc_id, jsonObject);
    }

    /**
     * Shared by the two public modify methods. It adds devtoken and ipc_id to the caller's object,
     * stamps it, and sends it with the stored token, without the "gm" flag.
     */
    private Call<StringResponseEntry> modifyIPCAlertServiceSetting(String devtoken, String ipc_id, JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        try {
            jsonObject.put("devtoken", devtoken);
            jsonObject.put("ipc_id", ipc_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        Call<StringResponseEntry> call = services.modifyIPCAlertServiceSetting(map);
        return call;
    }

    /**
     * Stamped device_id payload sent without the "gm" flag.
     */
    public Call<DeviceAlertServicePlanResponse> getCurrentIPCAlertServicePlan(String device_id) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", device_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject = getGMTime(jsonObject);
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<DeviceAlertServicePlanResponse> call = services.getCurrentIPCAlertServicePlan(map);
        return call;
    }


    public void getIPCData(String home_id, String pid, String provider
            , final OnGetIPCDataCallback onGetIPCDataCallback
    ) {
    }

    /**
     * Builds the stamped home_id, pid and provider payload, sent without the "gm" flag.
     */
    private Call<IPCDataResponse> getIPCDataCall(String home_id, String pid, String provider) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", home_id);
            jsonObject.put("pid", pid);
            jsonObject.put("provider", provider);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject = getGMTime(jsonObject);
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<IPCDataResponse> call = services.getIPCData(map);
        return call;
    }

    private Call<IPCAlertServicePlanListResponse> getIPCAlertServicePlanListCall(String device_id) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", device_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject = getGMTime(jsonObject);
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));
        Call<IPCAlertServicePlanListResponse> call = services.getIPCAlertServicePlanList(map);
        return call;
    }


    /**
     * Enqueues the request immediately and also returns the Call. The caller can cancel it, but
     * must not execute or enqueue it again. Results arrive on the callback, which may be null.
     */
    public Call getIPCAlertServicePlanList(String device_id
            , final OnIPCAlertServicePlanListCallback onIPCAlertServicePlanListCallback
    ) {
        Call<IPCAlertServicePlanListResponse> ipcAlertServicePlanListCall = getIPCAlertServicePlanListCall(device_id);
        ipcAlertServicePlanListCall.enqueue(new Callback<IPCAlertServicePlanListResponse>() {
            @Override
            public void onResponse(Call<IPCAlertServicePlanListResponse> call
                    , Response<IPCAlertServicePlanListResponse> response
            ) {
                // A missing response, body or result is reported as onFail, the same way as a
                // network failure.
                if (response == null || response.body() == null || response.body().getResult() == null) {
                    if (onIPCAlertServicePlanListCallback != null) {
                        onIPCAlertServicePlanListCallback.onFail();
                    }
                    return;
                }

                IPCAlertServicePlanListResponse.ResultBean result = response.body().getResult();

                List<AdditionPackModel> one_time_product = result.getOne_time_product();
                List<MonthlyPlanModel> subscription_product = result.getSubscription_product();
                // The shared CommonDataUtil copy of the remainders and subscription is updated
                // before the callback runs, so the callback already sees the new values.
                CommonDataUtil.getInstance().updateAlertServiceInfo(result.getRemainder(), result.getOt_remainder(), result.getSubscription());


                if (onIPCAlertServicePlanListCallback != null) {
                    // The callback receives its arguments in this order: subscription products,
                    // then one-time products, then the subscription's vip value, then the user's
                    // vip value.
                    onIPCAlertServicePlanListCallback.onSuccess(subscription_product, one_time_product, result.getSubscription().getVip(), result.getUser_vip());
                }
            }

            @Override
            public void onFailure(Call<IPCAlertServicePlanListResponse> call, Throwable t) {
                if (onIPCAlertServicePlanListCallback != null) {
                    onIPCAlertServicePlanListCallback.onFail();
                }
            }
        });

        return ipcAlertServicePlanListCall;
    }


    /**
     * Sends the check to a separate server through a new OkHttp client per call. The client uses
     * MyInterceptor keyed by APIKey.DOMIAN_DOU, the MyDns resolver, HTTP/1.1 only, a 60-second
     * connect timeout and DecodeConverterFactory for responses. The payload is stamped, but no
     * "gm" flag is set.
     */
    public Call<StringResponseEntry> verifyInAppProduct(String device_id, String product_id, String order_data) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", device_id);
            jsonObject.put("product_id", product_id);
            jsonObject.put("order_data", order_data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject = getGMTime(jsonObject);
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new MyInterceptor(APIKey.DOMIAN_DOU))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .dns(new MyDns())
                .protocols(Arrays.asList(Protocol.HTTP_1_1));

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .baseUrl(APIKey.DOU_SERVER_IP)
                .addConverterFactory(DecodeConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        IApi services = retrofit.create(IApi.class);


        Call<StringResponseEntry> call = services.verifyInAppProduct(map);
        return call;
    }

    /**
     * Same client setup as verifyInAppProduct. The payload adds group_id and the is_downgrade flag
     * to the product and order fields.
     */
    public Call<StringResponseEntry> verifySubscriptionProduct(String device_id
            , String group_id
            , String product_id
            , String order_data, boolean is_downgrade) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", device_id);
            jsonObject.put("group_id", group_id);
            jsonObject.put("product_id", product_id);
            jsonObject.put("order_data", order_data);
            jsonObject.put("is_downgrade", is_downgrade);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject = getGMTime(jsonObject);
        map.put("json", jsonObject);
        map.put("token", DBUtil.Str("token"));

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new MyInterceptor(APIKey.DOMIAN_DOU))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .dns(new MyDns())
                .protocols(Arrays.asList(Protocol.HTTP_1_1));

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .baseUrl(APIKey.DOU_SERVER_IP)
                .addConverterFactory(DecodeConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        IApi services = retrofit.create(IApi.class);


        Call<StringResponseEntry> call = services.verifySubscriptionProduct(map);
        return call;
    }


    /**
     * The plugin id goes under "plugin_id" with an underscore, unlike the "pluginid" key used by
     * the other plugin commands. block is an int.
     */
    public Call<StringResponseEntry> getModifyPluginBlockCall(String messageId, String deviceToken, String userId, String pluginId, String sendid, String stype, int block) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", userId);
            jsonObject.put("cmd", "SET_PLUGIN_BLOCK");
            jsonObject.put("plugin_id", pluginId);
            jsonObject.put("sendid", sendid);
            jsonObject.put("stype", stype);
            jsonObject.put("block", block);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.getDeviceCmdCall(map);
    }


    /**
     * Uses the underscore key "device_id", with the stamp and flag.
     */
    public Call<ResponseBody> getCareModeData(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        Call<ResponseBody> getCall = services.getCareModeData(map);

        return getCall;
    }

    /**
     * care_mode is sent as a JSON boolean through the device command endpoint.
     */
    public Call<StringResponseEntry> getModifyCareModeCall(String messageId, String deviceToken, String userId, boolean isOn) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", userId);
            jsonObject.put("cmd", "SET_CAREMODE_DATA");
            jsonObject.put("care_mode", isOn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.getDeviceCmdCall(map);
    }




 /*
     **********
     home core interface
     **********
     */

    public Call<HomeDeviceInfoEntry> getHomeDeviceInfo(String deviceId) {
        // The four home core calls send "device_id" with the gmtime stamp and the "gm" flag; this
        // one is parsed into HomeDeviceInfoEntry.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.getDeviceInfo(map);

    }

    public Call<ResponseBody> getHomePluginInfo(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.getPluginInfo(map);
    }

    /**
     * A non-empty id takes priority: the payload then carries id and leaves out stype and sendid.
     * With an empty or null id, it carries stype and sendid instead. category is sent in both
     * cases.
     */
    public Call<ResponseBody> getHomePluginDetails(String deviceId, int category, String stype, String sendid, String id) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("category", category);
            if (TextUtils.isEmpty(id)) {
                jsonObject.put("stype", stype);
                jsonObject.put("sendid", sendid);
            } else {
                jsonObject.put("id", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.getPluginDetails(map);
    }

    public Call<HomePluginQuantityEntry> getHomePluginQuantityInfo(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", DBUtil.Str("token"));
        map = getGM(map);
        return services.getPluginQuantityInfo(map);
    }

     /*
     **********
     iap interface
     **********
     */


    /**
     * List product schedules.
     */
    public Call<ProductSchedulesResponse> listProductSchedules(String deviceId, String providers) {
        // Unlike the earlier calls, the purchase calls take the token from UserManager rather than
        // DBUtil. The home id is read from HomeManager's current home at call time. A null
        // providers value is sent as an empty string.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
            jsonObject.put("pid", deviceId);
            jsonObject.put("providers", providers == null ? "" : providers);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);
        return services.listProductSchedules(map);
    }


    /**
     * List cloud storage service product plans.
     */
    public Call<ListCloudStorageServiceResponse> listCloudStorageServicePlan() {
        // No payload: the map holds only the UserManager token and the "gm" flag.
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);
        return services.listCloudStorageServicePlan(map);
    }


    /**
     * Built on the dincore interceptor, resolver and decoder, with a DinHttpCrypt instance and
     * APIKey.IAP_CHECK_IP as the base URL. Unlike verifyCloudProduct, it does not restrict
     * protocols and does set the "gm" flag. The Log.d line writes only the method name.
     */
    public Call<BaseHttpEntry> verifyAllowedToBuy(String deviceId, int product_type) {
        Log.d("TAG", "verifyAllowedToBuy");
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
            jsonObject.put("pid", deviceId);
            jsonObject.put("product_type", product_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);


        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new com.syvazo.dincore.http.MyInterceptor(APIKey.IAP_CHECK, new DinHttpCrypt()))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .dns(new com.syvazo.dincore.http.MyDns());
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .baseUrl(APIKey.IAP_CHECK_IP)
                .addConverterFactory(com.syvazo.dincore.http.DecodeConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();


        IApi services = retrofit.create(IApi.class);

        Call<BaseHttpEntry> result = services.verifyAllowedToBuy(map);

        return result;
    }

    /**
     * Same server as verifyAllowedToBuy, but forced to HTTP/1.1 and sent without the "gm" flag.
     * product_type is an int, and order_data is passed through as given.
     */
    public Call<BaseHttpEntry> verifyCloudProduct(String device_id, String product_id, int product_type, String order_data) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
            jsonObject.put("pid", device_id);
            jsonObject.put("product_type", product_type);
            jsonObject.put("product_id", product_id);
            jsonObject.put("order_data", order_data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject = getGMTime(jsonObject);
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new com.syvazo.dincore.http.MyInterceptor(APIKey.IAP_CHECK, new DinHttpCrypt()))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .dns(new com.syvazo.dincore.http.MyDns())
                .protocols(Arrays.asList(Protocol.HTTP_1_1));

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .baseUrl(APIKey.IAP_CHECK_IP)
                .addConverterFactory(com.syvazo.dincore.http.DecodeConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        IApi services = retrofit.create(IApi.class);


        Call<BaseHttpEntry> call = services.verifyCloudProduct(map);
        return call;
    }

    /**
     * List orders.
     */
    public Call<ListOrdersResponse> listOrders(long lasttime, String providers) {
        // Pages by time: lasttime is the cursor, and the page size is fixed at 20 orders per
        // request.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
            jsonObject.put("page_size", 20);
            jsonObject.put("lasttime", lasttime);
            jsonObject.put("providers", providers == null ? "" : providers);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);


        return services.listOrders(map);
    }

    /**
     * Shares verifyCloudProduct's client setup. The debug line computes a new time value the same
     * way as gmtime, so it can differ slightly from the stamp in the payload.
     */
    public Call<BaseHttpEntry> verifyRechargeCode(String device_id, String code) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
            jsonObject.put("pid", device_id);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject = getGMTime(jsonObject);
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        DDLog.d("iap", "verifyRechargeCode: " + System.currentTimeMillis() * 1000);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new com.syvazo.dincore.http.MyInterceptor(APIKey.IAP_CHECK, new DinHttpCrypt()))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .dns(new com.syvazo.dincore.http.MyDns())
                .protocols(Arrays.asList(Protocol.HTTP_1_1));

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .baseUrl(APIKey.IAP_CHECK_IP)
                .addConverterFactory(com.syvazo.dincore.http.DecodeConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        IApi services = retrofit.create(IApi.class);
        Call<BaseHttpEntry> call = services.verifyRechargeCode(map);
        return call;
    }

    /**
     * Current-home id plus pid, sent through the shared proxy with the UserManager token and the
     * "gm" flag.
     */
    public Call<GetDeviceExpirationDateResponse> getDeviceServiceExpirationData(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
            jsonObject.put("pid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);


        return services.getDeviceServiceExpirationData(map);
    }


    /**
     * Check if device service remaining.
     */
    public Call<GetServiceExpirationResponse> checkDeviceServiceRemaining(String deviceId) {
        // Same payload as getDeviceServiceExpirationData, sent to a different endpoint and parsed
        // as GetServiceExpirationResponse.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
            jsonObject.put("pid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);


        return services.checkDeviceServiceRemaining(map);
    }


    /**
     * Addresses the item by ipc_id within the current home, with the stamp and flag.
     */
    public Call<GetLastTriggeredTimeResponse> getLastTriggeredTimeByIpcId(String ipcId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
            jsonObject.put("ipc_id", ipcId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);
        return services.getLastTriggeredTimeByIpcId(map);
    }

    /**
     * Check if home service expired.
     */
    public Call<GetServiceExpirationResponse> checkHomeServiceExpired() {
        // Home-level check: the payload carries only the current home id.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);


        return services.checkHomeServiceExpired(map);
    }


    /**
     * Get cloud storage service config.
     */
    public Call<GetServiceConfigResponse> getServiceConfig() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);
        return services.getServiceConfig(map);
    }


    /**
     * Get IAP service open or not, one price provider open or not.
     */
    public Call<GetServiceOpenResponse> getServiceOpen(final String providers) {
        // A null providers value is sent as an empty string, and no home id is sent.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("providers", providers == null ? "" : providers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);
        return services.getServiceOpen(map);
    }


    /**
     * Submit join email.
     */
    public Call<BaseHttpEntry> submitJoinEmail(String email, String task_id) {
        // Not tied to a home: the payload holds only email and task_id.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("email", email);
            jsonObject.put("task_id", task_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);
        return services.submitJoinEmail(map);
    }


    /**
     * List home page big banner.
     */
    public Call<ListBigBannerResponse> listBigBanner() {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);
        return services.listBigBanner(map);
    }


    /**
     * List home page small banner.
     */
    public Call<ListSmallBannerResponse> listSmallBanner() {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);
        return services.listSmallBanner(map);
    }


    /**
     * Get task detail.
     */
    public Call<GetTaskDetailResponse> getTaskDetail(String task_id) {
        // task_id is sent together with the current home id.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
            jsonObject.put("task_id", task_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        map = getGM(map);
        return services.getTaskDetail(map);
    }


    /**
     * Get static IAP info.
     */
    public Call<StaticCloudServiceResponse> getIapStaticInfo() {
        // Fetches fixed information from a separate static host through a new Gson-backed client,
        // with no token, parameter map or flag.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().client(httpClientBuilder.build()).baseUrl("https://static.vendor.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        IApi services = retrofit.create(IApi.class);
        return services.getIapStaticInfo();
    }

    public interface OnGetIPCDataCallback {

        void onSuccess(Device device);

        void onFail();
    }

    /**
     * Receives the parsed plan lists from getIPCAlertServicePlanList; onFail covers both transport
     * failures and empty responses. The vip values are boxed Integers and may be null.
     */
    public interface OnIPCAlertServicePlanListCallback {
        void onSuccess(List<MonthlyPlanModel> subscriptionProducts,
                       List<AdditionPackModel> oneTimeProducts,
                       Integer vip,
                       Integer userVip);

        void onFail();
    }

}
