/*
 * Builds Retrofit calls for a security panel's cloud API. Each public method packs its arguments
 * into a JSONObject, puts that under json in a map next to the user's session token, and passes
 * the map and a full URL from Api.getUrl to one IPanelApi method. It returns the Call without
 * running it, so the caller decides when to execute or enqueue it. Commands go to /device/sendcmd/
 * with a cmd string, userid, devtoken and messageid, while reads use their own paths keyed by a
 * device id. Most payloads carry home_id read from PanelManager when the call is built, and some
 * get gmtime and gm stamps from two helpers; the shared IPanelApi proxy is the only state.
 */
package com.syvazo.panel.http;

import android.text.TextUtils;

import com.dinsafe.Dinsafe;
import com.syvazo.dincore.activtor.AddPlugsBuilder;
import com.syvazo.dincore.http.Api;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.plugin.PluginTypeHelper;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.operate.bean.AppMessageEntry;
import com.syvazo.panel.operate.bean.CategoryPlugsEntry;
import com.syvazo.panel.operate.bean.CmsProtocolEntry;
import com.syvazo.panel.operate.bean.CmsProtocolModel;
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
import com.syvazo.panel.util.PanelSecretUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Only getPanelApi hands out an instance: the private constructor and the Holder class mean one
 * PanelApi, and so one IPanelApi proxy, serves every caller in the process.
 */
public class PanelApi {
    /**
     * Key that getGM puts into the outer request map with the value 1, beside the json and token
     * entries rather than inside the payload.
     */
    public static final String GM = "gm";
    /**
     * Key that getGMTime puts inside the json payload; its value is the current epoch milliseconds
     * multiplied by 1000.
     */
    public static final String GMTIME = "gmtime";
    /**
     * Retrofit-generated IPanelApi implementation; every public method here ends by calling one of
     * its methods with a full URL and the request map.
     */
    private final IPanelApi services;

    /**
     * Returns the single instance; the first call triggers Holder's class initialization, which
     * runs the private constructor exactly once.
     */
    public static PanelApi getPanelApi() {
        return Holder.INSTANT;
    }

    /**
     * Builds the proxy from whatever Retrofit instance Api holds at first use, so Api has to be
     * set up before getPanelApi is first called; later Retrofit changes are not picked up.
     */
    private PanelApi() {
        services = Api.getApi().getRetrofit().create(IPanelApi.class);
    }

    /**
     * The JVM initializes this nested class once, on the first read of INSTANT, which gives lazy
     * creation with no explicit locking.
     */
    private static class Holder {
        private static final PanelApi INSTANT = new PanelApi();
    }

    /**
     * Adds gm=1 to the given map and returns that same map, so callers can wrap the map inline as
     * the service argument; an existing gm entry is overwritten.
     */
    private Map<String, Object> getGM(Map<String, Object> map) {
        map.put(GM, 1);
        return map;
    }

    /**
     * Adds gmtime to the given object and returns the same object. The value is milliseconds times
     * 1000: 1,700,000,000,000 becomes 1,700,000,000,000,000, still well inside a long. A
     * JSONException is only printed and the object is returned either way.
     */
    private JSONObject getGMTime(JSONObject jsonObject) {

        try {
            jsonObject.put(GMTIME, System.currentTimeMillis() * 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Generic command sender: the caller chooses the cmd string and the force flag, and the
     * payload goes to /device/sendcmd/ with neither gmtime nor gm. A null force leaves the key
     * out, because Android's JSONObject.put with a null value removes the mapping.
     */
    public Call<StringResponseEntry> getDeviceCmdCall(String uid, String deviceToken, String messageid, String cmd,
                                                      Boolean force) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", cmd);
            jsonObject.put("force", force);
            // home_id is read from PanelManager when the call is built, not when it runs, so
            // switching homes between building and executing does not change this request.
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException is only printed: any put after the failing one is skipped, but the
        // partly filled object is still placed here and sent.
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Unlike most methods in this class, the home id comes from the homeId argument instead of
     * PanelManager's current home, and the device is sent under device_id.
     */
    public Call<HomeDeviceInfoEntry> getHomeDeviceInfo(String homeId, String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("home_id", homeId);
            jsonObject.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // gmtime goes into the payload before it is stored, and gm is added to the map as it is
        // handed to the service.
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceInfo(Api.getApi().getUrl("/device/get-device-info/v2/"), getGM(map));
    }

    /**
     * Counts plugins for the given home; the device is sent under deviceid here, while
     * getHomeDeviceInfo sends the same kind of id under device_id.
     */
    public Call<HomePluginQuantityEntry> getHomePluginQuantityInfo(String homeId, String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("home_id", homeId);
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getPluginQuantityInfo(Api.getApi().getUrl("/device/count-plugin/"), getGM(map));
    }

    /**
     * Returns a raw ResponseBody, so the caller parses the plugin info itself; home_id comes from
     * PanelManager and the device key is device_id.
     */
    public Call<ResponseBody> getHomePluginInfo(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
            jsonObject.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getPluginInfo(Api.getApi().getUrl("/device/get-plugin-info/"), getGM(map));
    }

    /**
     * Asks the panel for plugin status through the TASK_PLUGIN_STATUS command, passing the wanted
     * subtype codes as one comma-separated stype string.
     */
    public Call<StringResponseEntry> getPluginStatus(String messageId, String devToken, String userId, ArrayList<String> sTypes, int type) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {

            // Joins sTypes with commas and no trailing separator: ["0A","1B"] becomes "0A,1B", a
            // single item is sent as it is, and a null or empty list gives an empty stype.
            StringBuilder sb = new StringBuilder();
            if (sTypes != null) {
                for (int i = 0; i < sTypes.size(); i++) {
                    sb.append(sTypes.get(i));
                    if (sTypes.size() - 1 != i) {
                        sb.append(",");
                    }
                }
            }

            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", devToken);
            jsonObject.put("cmd", "TASK_PLUGIN_STATUS");
            jsonObject.put("userid", userId);
            jsonObject.put("stype", sb.toString());
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    /**
     * Lists smart buttons of one panel under the current home and returns the raw body; the
     * request is stamped with gmtime and gm.
     */
    public Call<ResponseBody> getSmartButtonListCall(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getSmartButtonListData(Api.getApi().getUrl("/device/list-smart-button/"), getGM(map));
    }

    /**
     * Sends deviceid, category and home_id to the v4 specify-plugin setting path without gmtime or
     * gm; the response is raw and parsed by the caller.
     */
    public Call<ResponseBody> getSpecifyPlugin(String deviceId, int categoryId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("category", categoryId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.getSpecifyPlugin(Api.getApi().getUrl("/device/listspecifypluginsetting/v4/"), map);
    }

    /**
     * Lists relay settings of one panel, stamped with gmtime and gm; the caller parses the raw
     * body.
     */
    public Call<ResponseBody> getRelayListCall(String deviceid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getRelayListData(Api.getApi().getUrl("/device/listrelaysetting/"), getGM(map));
    }

    /**
     * Same payload shape as getSpecifyPlugin but sent to the v2 accessory setting path; neither
     * gmtime nor gm is added.
     */
    public Call<ResponseBody> getCategoryPlugsCallV4(String deviceId, int categoryId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("category", categoryId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.getCategoryPlugsCallV4(Api.getApi().getUrl("/device/listaccessorysetting/v2/"), map);
    }

    /**
     * Lists door sensor settings of one panel at the v2 path, stamped with gmtime and gm, and
     * returns the raw body.
     */
    public Call<ResponseBody> getDoorSensorListData(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDoorSensorListData(Api.getApi().getUrl("/device/listdoorsensorsetting/v2/"), getGM(map));
    }

    /**
     * Reads the home-arm settings from the v4 path, typed as HomeArmStatueEntry; no gmtime or gm
     * is added.
     */
    public Call<HomeArmStatueEntry> getHomeArmStatusCall(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.getHomeArmStatusCall(Api.getApi().getUrl("/device/listhomearmsetting/v4/"), map);
    }

    //entry delay
    public Call<EntryDelayModel> getEntryDelayCall(String deviceId) {
        // Reads the entry delay settings from the v4 path, typed as EntryDelayModel; the payload
        // has only deviceid and home_id.
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getEntryDelayCall(Api.getApi().getUrl("/device/listentrydelaysetting/v4/"), map);
    }

    /**
     * Entry-delay change command: the cmd string comes from type, so one method can send several
     * commands with the same optional fields.
     */
    public Call<StringResponseEntry> getChangeEntryDelayCall(String uid, String messageid, String deviceToken,
                                                             String type, int time, String data, String thirdParty, String askData, boolean entrydelaysound) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", type);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
            // A negative time means no time key, so -1 leaves it out; zero and any positive value
            // are sent.
            if (time >= 0) {
                jsonObject.put("time", time);
            }
            // datas, thirdpartydatas and newaskdatas are each sent only when non-null; an empty
            // string still counts as present and is sent.
            if (data != null) {
                jsonObject.put("datas", data);
            }
            if (thirdParty != null) {
                jsonObject.put("thirdpartydatas", thirdParty);
            }
            if (askData != null) {
                jsonObject.put("newaskdatas", askData);
            }
            // entrydelaysound is always sent, whichever optional fields were left out above.
            jsonObject.put("entrydelaysound", entrydelaysound);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }


    //    Text
    public Call<AppMessageEntry> getDeviceTextCall(String deviceId) {

        // Reads the panel's stored message text, typed as AppMessageEntry, from its own path
        // rather than through sendcmd.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceTextCall(Api.getApi().getUrl("/device/getdevicetext/"), map);
    }


    //    Text 2
    public Call<StringResponseEntry> getNewPushMessageCall(String userid, String devicetoken, String messageid, String lang) {

        // SET_DEVICE_TEXT_NEW carries only the language and no text, unlike getSaveMessage which
        // sends SET_DEVICE_TEXT with the text itself.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", userid);
            jsonObject.put("devtoken", devicetoken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("lang", lang);
            jsonObject.put("cmd", "SET_DEVICE_TEXT_NEW");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }


    public Call<StringResponseEntry> getSaveMessage(String uid, String deviceToken, String messageid,
                                                    String deviceText, String lang) {
        // Sends SET_DEVICE_TEXT with the text and its language; neither gmtime nor gm is added.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_DEVICE_TEXT");
            jsonObject.put("device_text", deviceText);
            jsonObject.put("lang", lang);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    //    Sos
    public Call<SosMessageEntry> getSosMessageCall(String deviceId) {
        // Reads the intimidation alarm setting, typed as SosMessageEntry, from its own path.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getSOSMessageCall(Api.getApi().getUrl("/device/getintimidationalarmsetting/"), map);
    }

    /**
     * SET_INTIMIDATIONALARM_DATA_ON sends the push text and the password together in one command,
     * while the three methods after it each change only enable, the password or the push text.
     */
    public Call<StringResponseEntry> getFirstChangeSos(String uid, String messageid, String devtoken, String pushliterary, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userid", uid);
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", devtoken);
            jsonObject.put("cmd", "SET_INTIMIDATIONALARM_DATA_ON");
            jsonObject.put("pushliterary", pushliterary);
            jsonObject.put("password", password);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Sends SET_INTIMIDATIONALARM_ENABLE with the boolean as enable.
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
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }


    /**
     * Sends SET_INTIMIDATIONALARM_PASSWORD with only the new password.
     */
    public Call<StringResponseEntry> getChangeSosPassword(String uid, String messageid, String devtoken, String password) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userid", uid);
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", devtoken);
            jsonObject.put("cmd", "SET_INTIMIDATIONALARM_PASSWORD");
            jsonObject.put("password", password);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }


    /**
     * Sends SET_INTIMIDATIONALARM_PUSH_TXT with only the new push text.
     */
    public Call<StringResponseEntry> getChangeSosMessage(String uid, String messageid, String devtoken, String pushliterary) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userid", uid);
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", devtoken);
            jsonObject.put("cmd", "SET_INTIMIDATIONALARM_PUSH_TXT");
            jsonObject.put("pushliterary", pushliterary);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);

    }


    //   Contact Id
    public Call<ContactIdResponseEntry> getContactIdCall(String deviceid) {

        // Reads the contact id settings, typed as ContactIdResponseEntry, from its own path.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getContactId(Api.getApi().getUrl("/device/getciddata/"), map);
    }

    /**
     * SET_CONTACTID sends enable, code, country code and phone together, so every field has to be
     * supplied on each change, not just the one that changed.
     */
    public Call<StringResponseEntry> getUpdateContactIdCall(String uid, String deviceToken, String messageid, boolean enable, String contactidcode, String countrycode, String phone) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_CONTACTID");
            jsonObject.put("enable", enable);
            jsonObject.put("contactidcode", contactidcode);
            jsonObject.put("countrycode", countrycode);
            jsonObject.put("phone", phone);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    //    Cms
    public Call<CmsProtocolEntry> getCmsData(String deviceId) {
        // Reads the CMS settings, stamped with gmtime and gm, typed as CmsProtocolEntry.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getCmsData(Api.getApi().getUrl("/device/getcmsdata/"), getGM(map));
    }

    /**
     * Sends SET_CMS_INFO with the protocol name and an info object taken either from the model's
     * raw info text or from its info bean.
     */
    public Call<StringResponseEntry> modifyCms(String messageId, String devToken, CmsProtocolModel cmsProtocolModel,
                                               String userId) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject info = new JSONObject();

        try {
            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", devToken);
            jsonObject.put("cmd", "SET_CMS_INFO");
            jsonObject.put("protocol_name", cmsProtocolModel.getProtocolName());
            jsonObject.put("userid", userId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
            // A non-empty info string is parsed into a nested object and sent as it is; if it is
            // not valid JSON, the JSONException ends the try block, so info is left out while the
            // fields before it stay.
            if (!TextUtils.isEmpty(cmsProtocolModel.getInfoStr())) {
                jsonObject.put("info", new JSONObject(cmsProtocolModel.getInfoStr()));
            } else {
                // Otherwise info is rebuilt field by field from the model's info bean, which must
                // then be non-null; encryption is read through isEncryption as a boolean.
                info.put("primary_ip", cmsProtocolModel.getInfo().getPrimary_ip());
                info.put("primary_port", cmsProtocolModel.getInfo().getPrimary_port());
                info.put("secondary_ip", cmsProtocolModel.getInfo().getSecondary_ip());
                info.put("secondary_port", cmsProtocolModel.getInfo().getSecondary_port());
                info.put("account_number", cmsProtocolModel.getInfo().getAccount_number());
                info.put("encryption", cmsProtocolModel.getInfo().isEncryption());
                info.put("encryption_key", cmsProtocolModel.getInfo().getEncryption_key());
                info.put("network", cmsProtocolModel.getInfo().getNetwork());
                jsonObject.put("info", info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

//   Ready to arm switch
    public Call<ReadyToArmSwitchStatusEntry> getReadyToArmSwitchStatus(String deviceId) {
        // Reads the ready-to-arm switch state; token is put before json here, which makes no
        // difference in a HashMap.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("token", UserManager.getInstance().getToken());
        map.put("json", getGMTime(jsonObject));

        return services.getReadyToArmSwitchStatus(Api.getApi().getUrl("/device/getrdasetting/"), getGM(map));
    }

    /**
     * Sends SET_READYTOARM with the enable flag, stamped with gmtime and gm.
     */
    public Call<StringResponseEntry> ChangeReadyToArmSwitchCall(String uid, String deviceToken, String messageid, boolean enable) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_READYTOARM");
            jsonObject.put("enable", enable);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));

    }

    //    Exit Delay Time
    public Call<TimePickerEntry> getDelayTimeCall(String deviceId) {

        // Reads the exit delay time, typed as TimePickerEntry, with no gmtime or gm.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getExitDelayTimeCall(Api.getApi().getUrl("/device/exitdelaytime/"), map);
    }

    /**
     * SET_EXITDELAY_2 always sends time, even a negative one, unlike getChangeEntryDelayCall which
     * drops negative times; the sound flag goes as exitdelaysound.
     */
    public Call<StringResponseEntry> getChangeExitDelayTimeCall(String uid, String deviceToken, String messageid,
                                                                int time, boolean exitdelaysound) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_EXITDELAY_2");
            jsonObject.put("time", time);
            jsonObject.put("exitdelaysound",exitdelaysound);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);

    }

    //    Siren Time
    public Call<TimePickerEntry> getSirenTimeCall(String deviceId) {

        // Reads the siren time, typed as TimePickerEntry like the exit delay read, from its own
        // path.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getSirenTimeCall(Api.getApi().getUrl("/device/sirentime/"), map);
    }

    /**
     * Sends SET_SIRENTIME with time as given, without any range check here.
     */
    public Call<StringResponseEntry> getChangeSirenTimeCall(String uid, String deviceToken, String messageid, int time) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_SIRENTIME");
            jsonObject.put("time", time);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    //   Rename tuya plugin name.
    public Call<StringResponseEntry> sendUpdateTuyaPluginNameCmd(String messageId, String deviceToken, String userId, String pluginId, String newName) {
        // Sends UPDATE_TUYA_NAME for one plugin id; the payload gets gmtime, but the map is passed
        // without gm.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", userId);
            jsonObject.put("cmd", "UPDATE_TUYA_NAME");
            jsonObject.put("pluginid", pluginId);
            jsonObject.put("name", newName);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    //   device setting. get advanced setting.
    public Call<GetAdvancedSettingResult> getAdvancedSetting(String deviceId) {

        // Reads the panel's advanced settings, stamped with gmtime and gm.
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getAdvancedSetting(Api.getApi().getUrl("/device/get-advanced-settings/"), getGM(map));
    }


    //    get device play sound setting
    public Call<GetPlaySoundSettingResult> getPlaySoundSetting(String deviceId) {

        // Reads the play-sound setting, stamped with gmtime and gm.
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getPlaySoundSetting(Api.getApi().getUrl("/device/getplaysoundsetting/"), getGM(map));

    }

    //    modify device play sound setting
    public Call<StringResponseEntry> setPlaySoundSettingCmd(String uid, String messageid, String deviceToken, boolean isOn) {

        // Sends SET_PLAYSOUND with the flag under ison, stamped with gmtime and gm.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_PLAYSOUND");
            jsonObject.put("ison", isOn);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));

    }


    //    Time Zone
    public Call<TimeZoneResponseEntry> getTimeZoneSettingCall(String deviceid) {

        // Reads the time zone setting, typed as TimeZoneResponseEntry, with no gmtime or gm.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getTimeZoneSettingCall(Api.getApi().getUrl("/device/gettimezonesetting/"), map);
    }

    /**
     * Sends SET_DEVICE_TIMEZONE_2 with the time zone string exactly as the caller gives it.
     */
    public Call<StringResponseEntry> getSetTimeZoneCall(String uid, String deviceToken, String messageid, String timezone) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_DEVICE_TIMEZONE_2");
            jsonObject.put("timezone", timezone);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }


    //   4G sim info
    public Call<FourGInfoEntry> get4GInfo(String deviceid) {

        // Reads the 4G settings, stamped with gmtime and gm; the returned ResultBean is the same
        // type set4GInfo sends back.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.get4GInfo(Api.getApi().getUrl("/device/getsim4gdata/"), getGM(map));
    }

    public Call<StringResponseEntry> set4GInfo(String uid, String deviceToken, String messageid, FourGInfoEntry.ResultBean resultBean) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            // info is the Gson text of resultBean, so it travels as a string value inside the
            // payload rather than as a nested object; a null bean becomes the text null.
            jsonObject.put("info", new Gson().toJson(resultBean));
            jsonObject.put("cmd", "SET_4G_INFO");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }


    //    Open BLE
    public Call<StringResponseEntry> callDeviceOpenBle(String uid, String deviceToken, String messageid, boolean isOpen) {

        // Sends SET_BT with the flag as bt, stamped with gmtime and gm.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_BT");
            jsonObject.put("bt", isOpen);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }


    //    Change Device Password
    public Call<StringResponseEntry> getChangeDevicePasswordCall(String uid, String messageid, String deviceToken,
                                                                 String old_password, String password) {

        // Sends RESET_PASSWORD with both the old and the new password in one payload.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "RESET_PASSWORD");
            jsonObject.put("old_password", old_password);
            jsonObject.put("password", password);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);

    }


    //    Reset Device
    public Call<StringResponseEntry> getResetDeviceCall(String uid, String deviceToken, String messageid,
                                                        String password, boolean retainplugins) {
        // Sends RESET_DEVICE with the password and whether plugins are kept.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "RESET_DEVICE");
            jsonObject.put("password", password);
            jsonObject.put("retainplugins", retainplugins);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }


    //  4G module sim data
    public Call<SimDataEntry> getSimData(String deviceid) {
        // Reads SIM data for the 4G module, stamped with gmtime and gm.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getSimData(Api.getApi().getUrl("/device/getsimdata/"), getGM(map));
    }


    //  Set Restrict Mode Sms
    public Call<StringResponseEntry> setRestrictModeSmsCmd(String uid, String deviceToken, String messageid, boolean isOn) {

        // Sends SET_OFFLINE_MODE_SMS with the flag as offline_sms, stamped with gmtime and gm.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_OFFLINE_MODE_SMS");
            jsonObject.put("offline_sms", isOn);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    //    DeviceName
    public Call<StringResponseEntry> getChangeDeviceNameCall(String deviceId, String name) {
        // Renames the panel at its own path rather than through sendcmd; only deviceid, name and
        // home_id are sent.
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("name", name);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getChangeDeviceNameCall(Api.getApi().getUrl("/device/modifydevicename/"), map);
    }

    //    Event List
    public Call<EventListEntry> getEventListData(String deviceid, int limit, long timestamp, String filters) {
        // Pages the event list: limit and timestamp are sent as given, and filters is a JSON array
        // parsed from the caller's text.
        final Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {

            // Any exception while parsing filters, from bad text or a null string, falls back to
            // an empty array, so the request still goes out with filters as [].
            JSONArray f = null;
            try {
                f = new JSONArray(filters);
            } catch (Exception e) {
                f = new JSONArray();
                e.printStackTrace();
            }

            jsonObject.put("deviceid", deviceid);
            jsonObject.put("limit", limit);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("filters", f);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getEventList(Api.getApi().getUrl("/device/list-eventlists/"), map);

    }

    //Event List Setting
    public Call<EventListSettingEntry> getEventListSetting(String deviceId) {

        // Reads the event list settings, sending the device under device_id rather than deviceid.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getEventListSetting(Api.getApi().getUrl("/device/get-eventlist-setting/"), getGM(map));
    }

    /**
     * Sends UPDATE_EVENTLIST_SETTING_2 with both log flags together; the map gets gm but the
     * payload has no gmtime.
     */
    public Call<StringResponseEntry> updateEventListSetting(String uid, String deviceToken, String messageid, boolean dwLog, boolean tamperLog) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "UPDATE_EVENTLIST_SETTING_2");
            jsonObject.put("dw_event_log", dwLog);
            jsonObject.put("tamper_event_log", tamperLog);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    //get sos status
    public Call<SosStatusEntry> getSOSStatusCall(String deviceid) {
        // Reads the SOS state, typed as SosStatusEntry, with no gmtime or gm.
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getSosStatusCall(Api.getApi().getUrl("/device/getsosstate/"), map);
    }


    /**
     * Same payload as the v4 category call but sent to the v3 path and typed as CategoryPlugsEntry
     * instead of a raw body.
     */
    public Call<CategoryPlugsEntry> getCategoryPlugsCallV3(String deviceId, int categoryId) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("category", categoryId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.getCategoryPlugsCallV3(Api.getApi().getUrl("/device/listspecifypluginsetting/v3/"), map);
    }

    /**
     * Remove other plug
     */
    public Call<StringResponseEntry> getDeleteOtherPlugsCmdCall(String uid, String deviceToken, String messageid, String plugId) {
        // Category is fixed at 20 instead of being derived from plugId as in
        // getDeletePlugsCmdCall; the map gets gm, the payload no gmtime.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "DELETE_PLUGIN");
            jsonObject.put("category", 20);
            jsonObject.put("pluginid", plugId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    /**
     * Returns null, with no call built, when the plugin's subtype code is unknown, so callers have
     * to check the result before running it.
     */
    public Call<StringResponseEntry> getAddPlugsCmdCall(AddPlugsBuilder builder) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            //userid|pluginid|deviceToken|messageid|category|subcategory
            jsonObject.put("userid", builder.getUid());
            jsonObject.put("pluginid", builder.getPlugid());
            jsonObject.put("devtoken", builder.getDeviceToken());
            jsonObject.put("messageid", builder.getMessageid());
            jsonObject.put("decodeid", builder.getDecodeid());
            jsonObject.put("cmd", "ADD_PLUGIN");
            // decodeid and siren_setting are sent as the builder supplies them, whether or not
            // they are empty.
            jsonObject.put("siren_setting", builder.getSirenSetting());
            String decodeId = "";

            // A non-empty decode id from the builder wins; otherwise the plugin id is converted
            // with Dinsafe.str64ToHexStr and that hex text is read instead.
            if (!TextUtils.isEmpty(builder.getDecodeid())) {
                decodeId = builder.getDecodeid();
            } else {
                decodeId = Dinsafe.str64ToHexStr(builder.getPlugid());
            }

            // Character 0 is the device type and characters 1 to 2 the subtype code, so decodeId
            // needs at least three characters.
            String dTypeString = decodeId.substring(0, 1);
            if (TextUtils.isEmpty(dTypeString)) {
                return null;
            }

            // The first character is a hex digit, so a letter A–F gives dType 10–15.
            int dType = Integer.parseInt(dTypeString, 16);
            String sTypeID = decodeId.substring(1, 3);
            // The lookup uses the raw two-character code; if PluginTypeHelper has no stype for it,
            // the method returns null below.
            String sType = PluginTypeHelper.getInstance().getSType(sTypeID);

            if (TextUtils.isEmpty(sType)) {
                return null;
            }

            // The subtype is remapped only after the lookup. Example: decodeId "530..." gives
            // dType 5 and code "30", sent as "05"; dType 8 with "30" becomes "07"; dType 7 always
            // sends "1B" whatever its code.
            if (dType == 5 && "30".equals(sTypeID)) {
                sTypeID = "05";
            } else if (dType == 6 && "30".equals(sTypeID)) {
                sTypeID = "05";
            } else if (dType == 8 && "30".equals(sTypeID)) {
                sTypeID = "07";
            } else if (dType == 7) {
                sTypeID = "1B";
            }

            // Types 5, 6, 8 and 9 become category 0 and type 7 becomes category 1; others, such as
            // 3 or 10 from an "A", are sent unchanged. Traced: "712..." ends as category 1,
            // subcategory "1B".
            if (dType == 5 ||
                    dType == 6 ||
                    dType == 8 ||
                    dType == 9) {
                dType = 0;
            } else if (dType == 7) {
                dType = 1;
            }
            jsonObject.put("category", dType);
            jsonObject.put("subcategory", sTypeID);

            jsonObject.put("pluginname", builder.getPlugName());
            // ipcdata is added only when the builder has IPC data, and is passed through
            // PanelSecretUtil.getSC first.
            if (!TextUtils.isEmpty(builder.getIpcData())) {
                jsonObject.put("ipcdata", PanelSecretUtil.getSC(builder.getIpcData()));
            }
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Unlike getAddPlugsCmdCall there is no decoding or lookup: category is fixed at 20 and
     * subcategory is the builder's sType, so this method never returns null.
     */
    public Call<StringResponseEntry> getAddNotOfficalPlugsCmdCall(AddPlugsBuilder builder) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            //userid|pluginid|deviceToken|messageid|category|subcategory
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
                jsonObject.put("ipcdata", PanelSecretUtil.getSC(builder.getIpcData()));
            }
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }


    /**
     * Deletes a plugin by its id, deriving the category from the id's hex form.
     */
    public Call<StringResponseEntry> getDeletePlugsCmdCall(String uid, String deviceToken, String messageid, String plugId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "DELETE_PLUGIN");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

            // There is no decode-id override here: the category always comes from the first
            // character of the decoded plugId, read as a hex digit.
            String dTypeString = Dinsafe.str64ToHexStr(plugId).substring(0, 1);
            if (TextUtils.isEmpty(dTypeString)) {
                return null;
            }

            // Same mapping as getAddPlugsCmdCall: 5, 6, 8 and 9 become 0, 7 becomes 1, others are
            // kept; an id whose hex form starts with "7" is sent with category 1.
            int dType = Integer.parseInt(dTypeString, 16);

            if (dType == 5 ||
                    dType == 6 ||
                    dType == 8 ||
                    dType == 9) {
                dType = 0;
            } else if (dType == 7) {
                dType = 1;
            }
            jsonObject.put("category", dType);

            // pluginid is the plugId argument as received, not its hex text.
            jsonObject.put("pluginid", plugId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Deletes a plugin, sending the qrcode as plugin id; the category is derived from plugId.
     */
    public Call<StringResponseEntry> getDeletePlugsCmdCall(String uid, String deviceToken, String messageid, String qrcode, String plugId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "DELETE_PLUGIN");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

            // The category is read from plugId, while the pluginid field carries qrcode; plugId
            // itself is not sent.
            String dTypeString = Dinsafe.str64ToHexStr(plugId).substring(0, 1);
            if (TextUtils.isEmpty(dTypeString)) {
                return null;
            }

            int dType = Integer.parseInt(dTypeString, 16);

            if (dType == 5 ||
                    dType == 6 ||
                    dType == 8 ||
                    dType == 9) {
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
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Sends DELETE_NEWASKPLUGIN identified by sendid, stype and id; no category is derived here.
     */
    public Call<StringResponseEntry> getDeleteASKPlugsCmdCall(String uid, String deviceToken, String messageid, String sendid, String stype, String id) {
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
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Renames a plugin, sending the qrcode as plugin id; the category is derived from pluginId.
     */
    public Call<StringResponseEntry> getChangePlugNameCall(String uid, String deviceToken, String messageid,
                                                           String qrcode, String pluginId, String plugName) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_PLUGINDATA");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

            // Category comes from pluginId with the same 5, 6, 8, 9 to 0 and 7 to 1 mapping, while
            // pluginid carries qrcode and the new name goes as plugin_item_name.
            String dTypeString = Dinsafe.str64ToHexStr(pluginId).substring(0, 1);
            if (TextUtils.isEmpty(dTypeString)) {
                return null;
            }

            int dType = Integer.parseInt(dTypeString, 16);
            if (dType == 5 ||
                    dType == 6 ||
                    dType == 8 ||
                    dType == 9) {
                dType = 0;
            } else if (dType == 7) {
                dType = 1;
            }
            jsonObject.put("category", dType);

            jsonObject.put("plugin_item_name", plugName);
            jsonObject.put("pluginid", qrcode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Renames a plugin with category fixed at 20; pluginid is plugId as received.
     */
    public Call<StringResponseEntry> getChangeOtherPlugNameCall(String uid, String deviceToken, String messageid,
                                                                String plugId, String plugName) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_PLUGINDATA");

            Dinsafe.str64ToHexStr(plugId);
            jsonObject.put("category", 20);

            jsonObject.put("plugin_item_name", plugName);
            jsonObject.put("pluginid", plugId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }


    /**
     * Turns a smart plug on or off; isOn is an int and is sent as a number under
     * plugin_item_smart_plug_enable.
     */
    public Call<StringResponseEntry> getSmartPlugsStatusChangeCall(String uid, String deviceToken, String messageid, String plugId, int isOn, boolean isNewAskPlug, String sendid, String stype) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            // isNewAskPlug picks the command and adds sendid, stype and a fixed dtype of 10; the
            // other form names the plug by pluginid alone.
            jsonObject.put("cmd", isNewAskPlug ? "SET_NEW_SMART_PLUG_ON" : "SET_SMART_PLUG_ENABLE");
            jsonObject.put("pluginid", plugId);
            jsonObject.put("plugin_item_smart_plug_enable", isOn);
            if (isNewAskPlug) {
                jsonObject.put("sendid", sendid);
                jsonObject.put("stype", stype);
                jsonObject.put("dtype", 10);
            }
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Sends SET_NEWASKSIRENDATA with advancesetting as a string, identifying the siren by sendid
     * and stype.
     */
    public Call<StringResponseEntry> getAskSirenSettingCall(String userid, String deviceToken, String messageid,
                                                            String sendid, String stype, String advancesetting) {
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
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Sends SET_WIRELESS_SIREN_ADVANCED_SETTING for a siren named by pluginid, with the setting as
     * a string.
     */
    public Call<StringResponseEntry> getSirenSettingCall(String uid, String deviceToken, String messageid,
                                                         String pluginid, String sirensetting) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", uid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SET_WIRELESS_SIREN_ADVANCED_SETTING");
            jsonObject.put("pluginid", pluginid);
            jsonObject.put("siren_setting", sirensetting);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }


    public Call<StringResponseEntry> getASKPluginModifyCall(String userId, String deviceToken, String messageid, String datas, String name) {

        Map<String, Object> map = new HashMap<>();

        try {
            // datas is parsed as the base object and the command fields are written over it, so a
            // same-named key in datas, such as cmd, is replaced; if datas is not valid JSON, the
            // map holds only the token.
            JSONObject data = new JSONObject(datas);
            data.put("messageid", messageid);
            data.put("devtoken", deviceToken);
            data.put("name", name);
            data.put("userid", userId);
            data.put("cmd", "SET_NEWASKPLUGINDATA");
            data.put("home_id", PanelManager.getInstance().getCurrentHomeId());
            map.put("json", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        map.put("token", UserManager.getInstance().getToken());
        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    //Door Bell
    public Call<ResponseBody> getListDoorBellCall(String deviceid) {
        // Lists the door bells of one panel; the raw body is returned for the caller to parse.
        Map<String, Object> map = new HashMap<>();

        try {
            JSONObject data = new JSONObject();
            data.put("deviceid", deviceid);
            data.put("home_id", PanelManager.getInstance().getCurrentHomeId());
            map.put("json", data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("token", UserManager.getInstance().getToken());

        return services.getListDoorBellCall(Api.getApi().getUrl("/device/listdoorbelldata/"), map);
    }

    /**
     * devtoken and home_id are written into the caller's own data object, so that object stays
     * changed after the call is built.
     */
    public Call<StringResponseEntry> getModifyDoorBellCall(String deviceToken, JSONObject data) {
        Map<String, Object> map = new HashMap<>();

        try {
            data.put("devtoken", deviceToken);
            data.put("home_id", PanelManager.getInstance().getCurrentHomeId());
            map.put("json", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("token", UserManager.getInstance().getToken());
        return services.getModifyDoorBellCall(Api.getApi().getUrl("/device/modifydoorbell/"), map);
    }

    /**
     * home_id is added to the caller's object, which is sent even if that put throws, since the
     * catch here takes any Exception.
     */
    public Call<StringResponseEntry> getAddDoorBellCall(JSONObject data) {
        Map<String, Object> map = new HashMap<>();
        try {
            data.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("json", data);
        map.put("token", UserManager.getInstance().getToken());
        return services.getAddDoorBellCall(Api.getApi().getUrl("/device/adddoorbell/"), map);
    }

    /**
     * Deletes a door bell by its id; the payload has only home_id, devtoken and id.
     */
    public Call<StringResponseEntry> getDeleteDoorBellCall(String deviceToken, String id) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("home_id", PanelManager.getInstance().getCurrentHomeId());
            data.put("devtoken", deviceToken);
            data.put("id", id);
            map.put("json", data);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", UserManager.getInstance().getToken());
        return services.getDeleteDoorBellCall(Api.getApi().getUrl("/device/deletedoorbell/"), map);
    }

    /**
     * Lists door bell captures; limit is fixed at 20, and timestamp is passed as given.
     */
    public Call<DoorBell> getDoorBellCapCall(String id, long timestamp) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("deviceid", id);
            data.put("limit", 20);
            data.put("timestamp", timestamp);
            data.put("home_id", PanelManager.getInstance().getCurrentHomeId());
            map.put("json", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", UserManager.getInstance().getToken());
        return services.getDoorBellCapCall(Api.getApi().getUrl("/device/listdoorbellcapture/"), map);
    }

    /**
     * Deletes one door bell capture by its id.
     */
    public Call<StringResponseEntry> getDeleteDoorBellCapCall(String id, String deviceToken) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("id", id);
            data.put("devtoken", deviceToken);
            data.put("home_id", PanelManager.getInstance().getCurrentHomeId());
            map.put("json", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("token", UserManager.getInstance().getToken());
        return services.getDeleteDoorBellCapCall(Api.getApi().getUrl("/device/deletedoorbellcapture/"), map);
    }

    public Call<StringResponseEntry> getTestSirenCall(String userid, String devicetoken, String sendid,
                                                      String stype, int music, int volume) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userid);
            jsonObject.put("devtoken", devicetoken);
            // The message id is generated here with RandomStringUtils instead of coming from the
            // caller.
            jsonObject.put("messageid", RandomStringUtils.getMessageId());
            jsonObject.put("sendid", sendid);
            // stype is added only when non-empty; null or "" leaves the key out.
            if (!TextUtils.isEmpty(stype)) {
                jsonObject.put("stype", stype);
            }
            // volume and music travel together: both are sent only when neither is -1, so music 2
            // with volume -1 sends neither.
            if (-1 != volume && -1 != music) {
                jsonObject.put("volume", volume);
                jsonObject.put("music", music);
            }
            jsonObject.put("cmd", "TEST_SIREN");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Sends TASK_DS_STATUS_OP with the caller's task string, stamped with gmtime and gm.
     */
    public Call<StringResponseEntry> getNotClosedDoorListDataCall(String userId, String deviceToken, String messageId, String task) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", userId);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("messageid", messageId);
            jsonObject.put("task", task);
            jsonObject.put("cmd", "TASK_DS_STATUS_OP");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    public Call<ResponseBody> getNewAskPlugInfo(String deviceid, String stype, String sendid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("stype", stype);
            jsonObject.put("sendid", sendid);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        // getGM returns the same map with gm added, so this reassignment only keeps the variable
        // pointing at it.
        map = getGM(map);
        // The JSONObject is built from the map's entries, so removing token from it leaves map,
        // which still carries the token to the service, unchanged.
        JSONObject jsonObject1 = new JSONObject(map);
        // keep the user token out of the log
        jsonObject1.remove("token");
        DDLog.d("Tri", jsonObject1.toString());
        return services.getNewAskPlugInfo(Api.getApi().getUrl("/pluginqrcode/getnewaskdata/"), map);
    }

    /**
     * Lists customized smart plugs of one panel, stamped with gmtime and gm.
     */
    public Call<ResponseBody> getCustomizeSmartPlugs(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        return services.getCustomizeSmartPlugs(Api.getApi().getUrl("/device/list-customize-smartplugs/"), getGM(map));
    }

    public Call<StringResponseEntry> setCustomizeSmartPlugs(String userId, String deviceToken, String messageId, String pluginId, String sendid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", userId);
            jsonObject.put("cmd", "CUSTOMIZE_REMOTE_CONTROL");
            jsonObject.put("pluginid", pluginId);
            // An empty or null sendid sends dtype 3 with empty sendid and stype; otherwise dtype
            // is 10, sendid is passed through and stype is "3E".
            jsonObject.put("dtype", TextUtils.isEmpty(sendid) ? 3 : 10);
            jsonObject.put("sendid", TextUtils.isEmpty(sendid) ? "" : sendid);
            jsonObject.put("stype", !TextUtils.isEmpty(sendid) ? "3E" : "");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    // Smart Button
    public Call<ResponseBody> getSmartButtonConfig(String deviceid, String sendid, String stype) {
        // Reads one smart button's configuration, named by sendid and stype, stamped with gmtime
        // and gm.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("sendid", sendid);
            jsonObject.put("stype", stype);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        return services.getSmartButtonConfig(Api.getApi().getUrl("/device/get-smart-button-conf/"), getGM(map));
    }

    public Call<StringResponseEntry> updateAndSaveSmartButtonConfig(String userId, String deviceToken, String messageId,
                                                                    String smartButtonSendId, String smartButtonStype,
                                                                    ArrayList<JSONObject> actionConfig) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", userId);
            jsonObject.put("cmd", "UPDATE_PLUGIN_CONF");
            jsonObject.put("sendid", smartButtonSendId);
            jsonObject.put("stype", smartButtonStype);

            // Null entries in actionConfig are skipped, and an empty list sends datas as [].
            JSONArray jsonArray = new JSONArray();
            for (JSONObject configJson : actionConfig) {
                if (configJson != null) {
                    jsonArray.put(configJson);
                }
            }
            jsonObject.put("datas", jsonArray);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The log is written before getGMTime, so the logged text lacks gmtime; it has no token
        // either, since the token goes only into the map.
        DDLog.d("SMARTBUTTON", jsonObject.toString());
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }


    /**
     * Sends SET_PLUGIN_BLOCK; the plugin goes under plugin_id, not the pluginid key used
     * elsewhere, and block is an int.
     */
    public Call<StringResponseEntry> getModifyPluginBlockCall(String userId, String deviceToken, String messageId, String pluginId,
                                                              String sendid, String stype, int block) {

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
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }


    //   Care Mode
    public Call<ResponseBody> getCareModeData(String deviceid) {

        // Reads care mode data, sending the device under device_id, stamped with gmtime and gm.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceid);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());
        return services.getCareModeData(Api.getApi().getUrl("/device/get-care-mode-data/"), getGM(map));
    }

    /**
     * SET_CAREMODE_DATA with only care_mode; the next two methods send the same cmd with a
     * different single field.
     */
    public Call<StringResponseEntry> getModifyCareModeCall(String uid, String deviceToken, String messageid, boolean isOn) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", uid);
            jsonObject.put("cmd", "SET_CAREMODE_DATA");
            jsonObject.put("care_mode", isOn);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    /**
     * SET_CAREMODE_DATA with only no_action_time, sent as given.
     */
    public Call<StringResponseEntry> getModifyCareModeNoActionTimeCall(String uid, String deviceToken, String messageid, int noActionTime) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", uid);
            jsonObject.put("cmd", "SET_CAREMODE_DATA");
            jsonObject.put("no_action_time", noActionTime);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    /**
     * SET_CAREMODE_DATA with only alarm_delay_time, sent as given.
     */
    public Call<StringResponseEntry> getModifyCareModeAlarmTimeCall(String uid, String deviceToken, String messageid, int alarmTime) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", uid);
            jsonObject.put("cmd", "SET_CAREMODE_DATA");
            jsonObject.put("alarm_delay_time", alarmTime);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    /**
     * Sends SET_CAREMODE_PLUGIN with the plugin data as one string under datas.
     */
    public Call<StringResponseEntry> getModifyCareModePluginCall(String uid, String deviceToken, String messageid, String pluginData) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", uid);
            jsonObject.put("cmd", "SET_CAREMODE_PLUGIN");
            jsonObject.put("datas", pluginData);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    /**
     * Sends CANCEL_NO_ACTION_SOS with only the common command fields.
     */
    public Call<StringResponseEntry> getCancelCareModeNoActionCall(String uid, String deviceToken, String messageid) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", uid);
            jsonObject.put("cmd", "CANCEL_NO_ACTION_SOS");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    /**
     * Sends NO_ACTION_SOS with only the common command fields, stamped with gmtime and gm.
     */
    public Call<StringResponseEntry> getCareModeNoActionSosCall(String uid, String deviceToken, String messageid) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("userid", uid);
            jsonObject.put("cmd", "NO_ACTION_SOS");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    /**
     * Home Exception
     */
    public Call<StringResponseEntry> getHomeExceptionAccessoryInfo(String messageId, String devToken, String userId) {
        // Sends the TASK_PLUGIN_EXCETION command, spelled as the panel expects it here, with no
        // other parameters.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageid", messageId);
            jsonObject.put("devtoken", devToken);
            jsonObject.put("cmd", "TASK_PLUGIN_EXCETION");
            jsonObject.put("userid", userId);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }

    /**
     * Sends RELAY_ACTION for the relay named by sendid; the action string is passed through
     * unchanged.
     */
    public Call<StringResponseEntry> getRelayControlCall(String userid, String devicetoken, String messageid,
                                                         String action, String sendid) {

        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("devtoken", devicetoken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("action", action);
            jsonObject.put("cmd", "RELAY_ACTION");
            jsonObject.put("userid", userid);
            jsonObject.put("sendid", sendid);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), getGM(map));
    }


    public Call<ResponseBody> getHomePluginDetails(String deviceId, int category, String stype, String sendid, String id) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
            jsonObject.put("device_id", deviceId);
            jsonObject.put("category", category);

            // A non-empty id names the plugin on its own; otherwise stype and sendid are sent
            // instead, and category is sent in both cases.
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
        map.put("token", UserManager.getInstance().getToken());

        return services.getPluginDetails(Api.getApi().getUrl("/device/get-plugin-details/"), getGM(map));
    }


    //delete device
    public Call<StringResponseEntry> deletePanel(String deviceId) {

        // Deletes a panel at its own path, stamped with gmtime and gm.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
            jsonObject.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", getGMTime(jsonObject));
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeleteDeviceCall(Api.getApi().getUrl("/device/delete-device/"), getGM(map));
    }

    /**
     * Sends ADD_NEWASKPLUGIN with the plugin description as one string.
     */
    public Call<StringResponseEntry> getAddNewASKPluginCall(String userid, String devicetoken, String messageid,
                                                            String plugin) {
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userid", userid);
            jsonObject.put("devtoken", devicetoken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("plugin", plugin);
            jsonObject.put("cmd", "ADD_NEWASKPLUGIN");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Update device firmware.
     */
    public Call<StringResponseEntry> updatePanelFirmware(String userid, String devicetoken, String messageid) {
        // Sends SYSTEM_UPDATERESET with only the common command fields.
        Map<String, Object> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("userid", userid);
            jsonObject.put("devtoken", devicetoken);
            jsonObject.put("messageid", messageid);
            jsonObject.put("cmd", "SYSTEM_UPDATERESET");
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());

        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }

    /**
     * Sends SET_DOOR_WINDOW_PUSH_STATUS; the plugin goes under plugin_id along with sendid and
     * stype.
     */
    public Call<StringResponseEntry> setDoorWindowPushStatus(String userid, String deviceToken, String messageid, String pluginId,
                                                             String sendid, String stype, boolean pushStatus) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("messageid", messageid);
            jsonObject.put("devtoken", deviceToken);
            jsonObject.put("cmd", "SET_DOOR_WINDOW_PUSH_STATUS");
            jsonObject.put("sendid", sendid);
            jsonObject.put("stype", stype);
            jsonObject.put("plugin_id", pluginId);
            jsonObject.put("push_status", pushStatus);
            jsonObject.put("userid", userid);
            jsonObject.put("home_id", PanelManager.getInstance().getCurrentHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("json", jsonObject);
        map.put("token", UserManager.getInstance().getToken());
        return services.getDeviceCmdCall(Api.getApi().getUrl("/device/sendcmd/"), map);
    }
}
