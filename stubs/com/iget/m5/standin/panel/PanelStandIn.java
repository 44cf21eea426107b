package com.iget.m5.standin.panel;

import com.iget.m5.standin.ble.BleDeviceStandIn;
import com.syvazo.dincore.crypt.DinHttpCrypt;
import com.syvazo.dincore.crypt.PanelCrypt;
import com.syvazo.panel.common.PanelConstant.Plugin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.eclipse.californium.core.CoapResource;
import org.eclipse.californium.core.CoapServer;
import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.core.network.config.NetworkConfig;
import org.eclipse.californium.core.server.resources.CoapExchange;
import org.iq80.snappy.Snappy;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the alarm panel (not the real one): it keeps its arm state, settings and plugins in
 * memory, takes commands from the cloud stand-in (PanelRoutes) or over CoAP on its LAN address, and
 * answers each one the way the app expects, with a "/device/cmdack" and "/device/result" message
 * pushed on the panel WebSocket. Settings read back hold what the last command wrote. On its LAN
 * address it also takes the trigger pairing's WebSocket and tells it each accessory triggered.
 */
public class PanelStandIn {

    /** Sends one message to the app's panel WebSocket. */
    public interface Pusher {
        void push(String text);
    }

    /** The count each plugin category is given under by /device/count-plugin/. */
    private static final Map<Integer, String> COUNTED = Map.of(0, "security_accessories", 1, "remote_controller",
            3, "smart_plug", 4, "siren", 5, "smart_button", 6, "keypad", 11, "door_bell", 12, "roller_shutter",
            111, "door_window");

    /** The sensor types (old sub category, newer stype) that are vibration sensors. */
    private static final Set<String> VIBRATION = Set.of("06", "19", "2C");

    /** The old sub categories of door and window sensors, of remote controllers and of keypads and RFID tags. */
    private static final Set<String> DOORS = Set.of("0B", "11", "16", "1C", "25", "38", "3D", "50");
    private static final Set<String> REMOTES = Set.of("01", "02", "04", "08", "0D", "1E", "3A");
    private static final Set<String> KEYPADS = Set.of("1B", "2F", "37");

    public final String deviceId;
    public final String token;
    public volatile int armStatus = 2;
    public volatile boolean sos;
    /** When the last SOS began, in nanoseconds as the panel gives its times. */
    public volatile long sosTime;
    private volatile String sosBy = "";
    /** false: commands are taken but never answered, as by a panel that went away. */
    public volatile boolean answering = true;
    /** The plugins (door and window sensors) open now: their names by id. */
    public final Map<String, String> open = new ConcurrentHashMap<>();
    /** Every command the panel received, oldest first. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /** Settings by the path that reads them. */
    private final Map<String, JSONObject> settings = new ConcurrentHashMap<>();
    private final JSONArray cms = new JSONArray();
    private final Map<Integer, JSONArray> plugins = new ConcurrentHashMap<>();
    /** Plugins of the newer (ASK) kind, by category, then by their stype. */
    private final Map<Integer, JSONObject> askPlugins = new ConcurrentHashMap<>();
    /** The ids of the plugins whose movement care mode watches. */
    private final Set<String> careModePlugins = ConcurrentHashMap.newKeySet();
    /** Smart buttons' actions by their sendid: the press ("0", "1", "2") to its scene. */
    private final Map<String, JSONObject> smartButtonActions = new ConcurrentHashMap<>();
    private Pusher pusher;
    private CoapServer coapServer;
    /** What the app set over BLE while adding the panel: Wi-Fi, LAN or 4G settings, name, password. */
    public final Map<String, String> setUp = new ConcurrentHashMap<>();
    /** The home (or, without one, the user) that the panel was bound to when it was added. */
    public volatile String boundTo;
    /** Told the home id when the panel binds itself to a home, as the panel tells the cloud. */
    public volatile Consumer<String> onBound;
    /** It has a 4G module: it says so when asked over BLE. */
    public volatile boolean fourG = true;
    /** When it last told of no action in care mode (ns since the epoch, as it tells it), 0 once cancelled. */
    public volatile long lastNoActionTime;
    /** The pictures its doorbell took (JPEG), by the key it told them under. */
    private final Map<String, byte[]> doorbellPictures = new ConcurrentHashMap<>();
    /** The signal of the Wi-Fi it is on, in dBm as it measures it. */
    public volatile int wifiRssi = -58;
    /** Its Wi-Fi module's MAC address, its own from the start. */
    public final String wifiMac;
    /** Its backup battery, in percent, and whether mains power charges it. */
    public volatile int batteryLevel = 100;
    public volatile boolean charging = true;
    /** Its LAN side: the WebSocket at port 1949 that the app's trigger pairing dials, on a loopback address of its own. */
    private MockWebServer lan;
    private String lanIp;
    /** The LAN sockets that asked it to learn accessories by their trigger (CMD_TRIGGERPAIR). */
    private final Set<WebSocket> pairing = ConcurrentHashMap.newKeySet();

    public PanelStandIn(String deviceId, String token) throws Exception {
        this.deviceId = deviceId;
        this.token = token;
        // a locally administered unicast address of its own
        byte[] mac = new byte[6];
        new Random().nextBytes(mac);
        mac[0] = (byte) (mac[0] & 0xFC | 0x02);
        wifiMac = String.format("%02X:%02X:%02X:%02X:%02X:%02X", mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]);
        JSONArray delays = new JSONArray("[0,15,30,45,60]");
        settings.put("/device/exitdelaytime/", new JSONObject().put("time", 0).put("exitdelaysound", true).put("options", delays));
        settings.put("/device/sirentime/", new JSONObject().put("time", 60).put("options", new JSONArray("[0,60,120,180]")));
        settings.put("/device/listentrydelaysetting/v4/", new JSONObject().put("time", 0).put("entrydelaysound", true)
                .put("options", delays).put("plugins", new JSONArray()).put("newaskplugin", new JSONArray())
                .put("thirdpartyplugins", new JSONArray()));
        settings.put("/device/getintimidationalarmsetting/", new JSONObject().put("enable", false).put("password", false).put("sms", ""));
        settings.put("/device/getciddata/", new JSONObject().put("enable", false).put("contactidcode", "")
                .put("countrycode", "").put("phone", ""));
        // care mode: on or off, the hours without movement before it asks, the seconds before it alarms
        settings.put("/device/get-care-mode-data/", new JSONObject().put("care_mode", new JSONObject()
                .put("care_mode", false).put("no_action_time", 86400).put("alarm_delay_time", 60)));
        settings.put("/device/getrdasetting/", new JSONObject().put("enable", false).put("url", ""));
        settings.put("/device/gettimezonesetting/", new JSONObject().put("timezone", "UTC")
                .put("timezonelist", new JSONArray("[\"UTC\",\"Europe/London\",\"Asia/Shanghai\"]")));
        settings.put("/device/getsim4gdata/", new JSONObject().put("automatic", true).put("node_name", "")
                .put("user_name", "").put("password", ""));
        // the arm/disarm sound and the restrict mode (SMS when offline), as the advanced settings give them
        settings.put("/device/get-advanced-settings/", new JSONObject().put("ison", false).put("offline_sms", false)
                .put("name", ""));
        // its SIM card (1: in and working) and the card's phone number, which texts reach it by
        settings.put("/device/getsimdata/", new JSONObject().put("sim", 1).put("d_phone", "+441234567890")
                .put("imei", "860000000000001").put("imsi", "234150000000001").put("csq", "20").put("pin", ""));
        // the smart plug its remote controls switch, as last chosen (CUSTOMIZE_REMOTE_CONTROL): none yet
        settings.put("/device/list-customize-smartplugs/", new JSONObject().put("pluginid", "").put("dtype", 0)
                .put("sendid", "").put("stype", ""));
    }

    public void setPusher(Pusher pusher) {
        this.pusher = pusher;
    }

    /** A plugin that the panel already knows, in the form its lists give it. */
    public void addPlugin(int category, String id, String name, String subcategory) throws Exception {
        plugins.computeIfAbsent(category, c -> new JSONArray()).put(new JSONObject().put("id", id).put("decodeid", "")
                .put("name", name).put("subcategory", subcategory).put("plugin_item_sub_category", subcategory)
                .put("enable", false));
    }

    /** A plugin of the newer kind that the panel already knows: it answers by its sendid and stype. */
    public void addAskPlugin(int category, String stype, String id, String name, String sendId) throws Exception {
        JSONObject byStype = askPlugins.computeIfAbsent(category, c -> new JSONObject());
        if (!byStype.has(stype)) {
            byStype.put(stype, new JSONArray());
        }
        byStype.getJSONArray(stype).put(new JSONObject().put("id", id).put("name", name).put("stype", stype)
                .put("sendid", sendId).put("push_status", false).put("keeplive", true).put("power", true));
    }

    /** The ASK plugin of that id, or null. */
    private JSONObject askPlugin(String id) throws Exception {
        for (JSONObject byStype : askPlugins.values()) {
            for (Iterator<String> stypes = byStype.keys(); stypes.hasNext(); ) {
                JSONArray list = byStype.getJSONArray(stypes.next());
                for (int i = 0; i < list.length(); i++) {
                    if (list.getJSONObject(i).getString("id").equals(id)) {
                        return list.getJSONObject(i);
                    }
                }
            }
        }
        return null;
    }

    /** The plugin of the newer kind of that stype and send id, whatever category it is kept under; null for none. */
    private JSONObject askPlugin(String stype, String sendid) throws Exception {
        JSONArray ofStype = askPlugins(new String[]{stype}).optJSONArray(stype);
        for (int i = 0; ofStype != null && i < ofStype.length(); i++) {
            if (ofStype.getJSONObject(i).optString("sendid").equals(sendid)) {
                return ofStype.getJSONObject(i);
            }
        }
        return null;
    }

    /** The open plugins as the panel lists them: id and name. */
    private JSONArray openPlugins() throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> plugin : open.entrySet()) {
            list.put(new JSONObject().put("id", plugin.getKey()).put("name", plugin.getValue()));
        }
        return list;
    }

    /** A smart button's actions as the panel keeps them (none until set). */
    public JSONObject smartButtonActions(String sendId) {
        return smartButtonActions.computeIfAbsent(sendId, k -> new JSONObject());
    }

    /** What a read of the given path returns as its Result, or null for a path the panel does not know. */
    public Object read(String path, JSONObject request) throws Exception {
        if (path.startsWith("/device/get-device-info/")) {
            return new JSONObject().put("arm_status", armStatus).put("sos", sos).put("token", token)
                    .put("ip", lanIp()).put("network", 1).put("firmware_version", "2.0.0")
                    // the Wi-Fi it was last set up with over BLE (on adding it, or on Change Network)
                    .put("ssid", setUp.getOrDefault("SetWifiName", ""))
                    .put("exitdelay", settings.get("/device/exitdelaytime/").getInt("time"))
                    .put("entrydelay", settings.get("/device/listentrydelaysetting/v4/").getInt("time"))
                    .put("timezone", settings.get("/device/gettimezonesetting/").getString("timezone"))
                    .put("sim", settings.get("/device/getsimdata/").getInt("sim")).put("wifi_rssi", wifiRssi)
                    .put("wifi_mac_addr", wifiMac).put("battery_level", batteryLevel).put("is_charge", charging)
                    .put("last_no_action_time", lastNoActionTime)
                    .put("no_action_time", settings.get("/device/get-care-mode-data/").getJSONObject("care_mode").getInt("no_action_time"))
                    .put("alarm_delay_time", settings.get("/device/get-care-mode-data/").getJSONObject("care_mode").getInt("alarm_delay_time"));
        }
        if (path.startsWith("/device/listspecifypluginsetting/") || path.startsWith("/device/listaccessorysetting/")) {
            // the newer kind by the stypes the app reads for the category: security accessories (0),
            // remote controllers and keypads (1, read by both), sirens (4); of the old kind, category
            // 1 gives its remote controllers and its keypads (kept under 6), each list keeping its own
            int category = request.optInt("category");
            JSONArray datas = new JSONArray(plugins.getOrDefault(category, new JSONArray()).toString());
            JSONArray keypads = category == 1 ? plugins.getOrDefault(6, new JSONArray()) : new JSONArray();
            for (int i = 0; i < keypads.length(); i++) {
                datas.put(keypads.get(i));
            }
            JSONObject ask = path.startsWith("/device/listaccessorysetting/") ? askPlugins(Plugin.NEW_PIR_SENSOR_IDS,
                    Plugin.NEW_DOOR_WINDOW_SENSOR_IDS, Plugin.NEW_LIQUID_SENSOR_IDS, Plugin.NEW_VIBRATION_SENSOR_IDS,
                    Plugin.NEW_SMOKE_SENSOR_IDS, Plugin.NEW_PANIC_BUTTON_IDS, Plugin.WIRED_BRIDGE_IDS)
                    : category == 1 ? askPlugins(Plugin.ASK_REMOTE_CONTROL_IDS, Plugin.ASK_WIRELESS_KEYPAD_IDS)
                    : category == 4 ? askPlugins(Plugin.ASK_WIRELESS_IDS) : new JSONObject();
            return new JSONObject().put("datas", datas)
                    .put("plugininfo", new JSONObject().put("category", category)).put("newaskdatas", ask);
        }
        if (path.startsWith("/device/count-plugin/")) {
            // how many plugins of each kind, by the categories the app counts them in (door sensors: 111)
            JSONObject counts = new JSONObject();
            for (Map.Entry<Integer, String> kind : COUNTED.entrySet()) {
                counts.put(kind.getValue(), count(kind.getKey()));
            }
            return counts;
        }
        if (path.startsWith("/device/getrdasetting/")) {
            // ready to arm needs door sensors: as many as it has
            return new JSONObject(settings.get(path).toString()).put("count", count(111));
        }
        if (path.startsWith("/device/listrelaysetting/")) {
            // its relays (roller shutters), each with its stype and sendid
            JSONArray relays = new JSONArray();
            JSONObject byStype = askPlugins.getOrDefault(12, new JSONObject());
            for (Iterator<String> stypes = byStype.keys(); stypes.hasNext(); ) {
                JSONArray ofStype = byStype.getJSONArray(stypes.next());
                for (int i = 0; i < ofStype.length(); i++) {
                    relays.put(ofStype.getJSONObject(i));
                }
            }
            return new JSONObject().put("datas", relays);
        }
        if (path.startsWith("/device/get-plugin-info/")) {
            // the plugins the home page shows: smart plugs, and door sensors split off by the vibration types
            JSONArray doors = new JSONArray();
            JSONArray vibrations = new JSONArray();
            JSONArray sensors = homePlugins(111);
            for (int i = 0; i < sensors.length(); i++) {
                JSONObject sensor = sensors.getJSONObject(i);
                (VIBRATION.contains(sensor.optString("stype", sensor.optString("sub_category"))) ? vibrations : doors).put(sensor);
            }
            return new JSONObject().put("plugin_info", new JSONObject().put("smart_plug", homePlugins(3))
                    .put("door_window", doors).put("vibration", vibrations));
        }
        if (path.startsWith("/device/get-plugin-details/")) {
            // a plugin of the newer kind as its lists give it, by its id or by its stype and send id,
            // whatever category it is kept under; null for none
            if (request.has("id")) {
                return askPlugin(request.getString("id"));
            }
            return askPlugin(request.optString("stype"), request.optString("sendid"));
        }
        if (path.startsWith("/device/listdoorsensorsetting/")) {
            return new JSONObject().put("datas", plugins.getOrDefault(111, new JSONArray()))
                    .put("newaskdatas", askPlugins(Plugin.OLD_DOOR_SENSOR_CATEGORIES, Plugin.NEW_DOOR_SENSOR_CATEGORIES));
        }
        if (path.startsWith("/device/listhomearmsetting/")) {
            // every plugin the panel knows, with whether home arm watches it
            JSONArray homeArm = new JSONArray();
            for (JSONArray list : plugins.values()) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject plugin = list.getJSONObject(i);
                    homeArm.put(new JSONObject().put("id", plugin.get("id")).put("name", plugin.get("name"))
                            .put("subcategory", plugin.get("subcategory")).put("homearmenable", plugin.optBoolean("homearmenable")));
                }
            }
            return new JSONObject().put("homearmsetting", homeArm).put("newaskplugin", new JSONArray())
                    .put("thirdpartyhomearmsetting", new JSONArray());
        }
        if (path.startsWith("/device/list-smart-button/")) {
            return new JSONObject().put("datas", askPlugins.getOrDefault(5, new JSONObject()));
        }
        if (path.startsWith("/device/get-smart-button-conf/")) {
            return smartButtonActions(request.optString("sendid"));
        }
        if (path.startsWith("/device/getcmsdata/")) {
            return cms;
        }
        if (path.startsWith("/device/get-care-mode-data/")) {
            // the plugins care mode can watch (PIRs, door sensors, smart plugs), by kind, each with whether it does
            JSONObject info = new JSONObject();
            for (JSONArray list : plugins.values()) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject p = list.getJSONObject(i);
                    String kind = Map.of("09", "pir", "0B", "door_window", "3E", "smart_plug").get(p.getString("subcategory"));
                    if (kind != null) {
                        JSONArray ofKind = info.optJSONArray(kind);
                        info.put(kind, (ofKind == null ? new JSONArray() : ofKind).put(new JSONObject().put("id", p.get("id"))
                                .put("name", p.get("name")).put("stype", p.get("subcategory"))
                                .put("care_mode", careModePlugins.contains(p.getString("id")))));
                    }
                }
            }
            return new JSONObject(settings.get(path).toString()).put("plugin_info", info);
        }
        if (path.startsWith("/device/list-customize-smartplugs/")) {
            // the smart plugs a remote control can switch: the old kind by id and name, the newer kind by stype; and the choice
            JSONArray datas = new JSONArray();
            JSONArray smartPlugs = plugins.getOrDefault(3, new JSONArray());
            for (int i = 0; i < smartPlugs.length(); i++) {
                datas.put(new JSONObject().put("id", smartPlugs.getJSONObject(i).get("id")).put("name", smartPlugs.getJSONObject(i).get("name")));
            }
            return new JSONObject().put("datas", datas).put("newaskdatas", askPlugins(Plugin.ASK_SMART_PLUG_IDS))
                    .put("customize_remote_control_data", settings.get(path));
        }
        if (path.startsWith("/device/getsosstate/")) {
            return new JSONObject().put("sosalarm", sos).put("isdevice", false).put("time", sosTime).put("uid", sosBy);
        }
        return settings.get(path);
    }

    /** Its plugins of the newer kind of the given stypes, by stype, whatever category each is kept under. */
    private JSONObject askPlugins(String[]... stypes) throws Exception {
        JSONObject byStype = new JSONObject();
        for (String[] kind : stypes) {
            for (String stype : kind) {
                JSONArray ofStype = new JSONArray();
                for (JSONObject kept : askPlugins.values()) {
                    JSONArray list = kept.optJSONArray(stype);
                    for (int i = 0; list != null && i < list.length(); i++) {
                        ofStype.put(list.getJSONObject(i));
                    }
                }
                if (ofStype.length() > 0) {
                    byStype.put(stype, ofStype);
                }
            }
        }
        return byStype;
    }

    /** How many plugins of a category it has, of the old and the newer kind. */
    private int count(int category) throws Exception {
        int count = plugins.getOrDefault(category, new JSONArray()).length();
        JSONObject byStype = askPlugins.getOrDefault(category, new JSONObject());
        for (Iterator<String> stypes = byStype.keys(); stypes.hasNext(); ) {
            count += byStype.getJSONArray(stypes.next()).length();
        }
        return count;
    }

    /** The plugins of a category as the home's plugin info gives them: the newer (ASK) kind as category 10. */
    private JSONArray homePlugins(int category) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray known = plugins.getOrDefault(category, new JSONArray());
        for (int i = 0; i < known.length(); i++) {
            JSONObject plugin = known.getJSONObject(i);
            list.put(new JSONObject().put("id", plugin.get("id")).put("category", category).put("name", plugin.get("name"))
                    .put("sub_category", plugin.get("subcategory")).put("decodeid", plugin.get("decodeid"))
                    .put("enable", plugin.optBoolean("enable")).put("keeplive", true));
        }
        JSONObject byStype = askPlugins.getOrDefault(category, new JSONObject());
        for (Iterator<String> stypes = byStype.keys(); stypes.hasNext(); ) {
            JSONArray ask = byStype.getJSONArray(stypes.next());
            for (int i = 0; i < ask.length(); i++) {
                list.put(new JSONObject(ask.getJSONObject(i).toString()).put("category", 10));
            }
        }
        return list;
    }

    /**
     * Carries out one command and answers it on the WebSocket: an ack for arm, disarm and home arm,
     * then the result, which holds the values the command set and the panel's time.
     */
    public void command(JSONObject cmd) throws Exception {
        received.add(cmd);
        if (!answering) {
            return;
        }
        String name = cmd.getString("cmd");
        JSONObject result = new JSONObject();
        int status = 1;
        switch (name) {
            case "TASK_ARM":
            case "TASK_DISARM":
            case "TASK_HOMEARM":
                JSONArray openPlugins = openPlugins();
                boolean warn = !"TASK_DISARM".equals(name) && openPlugins.length() > 0 && !cmd.optBoolean("force");
                // with Ready to Arm on, an open sensor holds the arming until the app sends it again with force
                boolean hold = warn && settings.get("/device/getrdasetting/").optBoolean("enable");
                if (warn) {
                    // the first open one named on its own, for the app's hint
                    result.put("plugins", openPlugins).put("force", hold)
                            .put("pluginid", openPlugins.getJSONObject(0).get("id")).put("pluginname", openPlugins.getJSONObject(0).get("name"));
                }
                if (!hold) {
                    armStatus = "TASK_ARM".equals(name) ? 0 : "TASK_HOMEARM".equals(name) ? 1 : 2;
                    if (armStatus == 2) {
                        sos = false;
                    }
                }
                answer("/device/cmdack", name, cmd, 1, null);
                break;
            case "TASK_SOS":
                sos = true;
                // raised by the user who sent it, at this time
                sosTime = System.currentTimeMillis() * 1000000L;
                sosBy = cmd.optString("userid");
                result.put("time", sosTime).put("uid", sosBy).put("isdevice", false);
                break;
            case "SET_EXITDELAY_2":
                set("/device/exitdelaytime/", cmd, result, "time", "exitdelaysound");
                result.put("sound", cmd.opt("exitdelaysound"));
                break;
            case "SET_ENTRYDELAY_2":
                set("/device/listentrydelaysetting/v4/", cmd, result, "time", "entrydelaysound");
                result.put("sound", cmd.opt("entrydelaysound"));
                break;
            case "SET_SIRENTIME":
                set("/device/sirentime/", cmd, result, "time");
                break;
            case "SET_INTIMIDATIONALARM_DATA_ON":
                settings.get("/device/getintimidationalarmsetting/").put("enable", true);
                // fall through: the first set-up also stores the message and the password
            case "SET_INTIMIDATIONALARM_PUSH_TXT":
            case "SET_INTIMIDATIONALARM_PASSWORD":
                JSONObject duress = settings.get("/device/getintimidationalarmsetting/");
                if (cmd.has("pushliterary")) {
                    duress.put("sms", cmd.getString("pushliterary"));
                }
                if (cmd.has("password")) {
                    duress.put("password", true);
                }
                result.put("sms", duress.get("sms"));
                break;
            case "SET_INTIMIDATIONALARM_ENABLE":
                set("/device/getintimidationalarmsetting/", cmd, result, "enable");
                break;
            case "SET_DOOR_WINDOW_PUSH_STATUS":
                JSONObject sensor = askPlugin(cmd.optString("plugin_id"));
                if (sensor == null) {
                    status = -1;
                } else {
                    sensor.put("push_status", cmd.getBoolean("push_status"));
                }
                result.put("plugin_id", cmd.opt("plugin_id")).put("push_status", cmd.opt("push_status"));
                break;
            case "SET_PLUGIN_BLOCK":
                // a door sensor's block mode, kept as its lists and details give it
                JSONObject blocked = askPlugin(cmd.optString("plugin_id"));
                if (blocked == null) {
                    status = -1;
                } else {
                    blocked.put("block", cmd.getInt("block"));
                }
                result.put("plugin_id", cmd.opt("plugin_id")).put("sendid", cmd.opt("sendid")).put("stype", cmd.opt("stype"))
                        .put("block", cmd.opt("block"));
                break;
            case "SET_NEWASKPLUGINDATA":
                // a plugin of the newer kind renamed: it keeps the name, and tells which plugin by its plugin_id
                JSONObject renamed = askPlugin(cmd.optString("id"));
                if (renamed == null) {
                    status = -1;
                } else {
                    renamed.put("name", cmd.getString("name"));
                }
                result.put("plugin_id", cmd.opt("id")).put("name", cmd.opt("name"));
                break;
            case "SET_PLAYSOUND":
                set("/device/get-advanced-settings/", cmd, result, "ison");
                break;
            case "SET_OFFLINE_MODE_SMS":
                set("/device/get-advanced-settings/", cmd, result, "offline_sms");
                break;
            case "SET_HOMEARM":
                JSONArray chosen = new JSONArray(cmd.optString("datas", "[]"));
                for (int i = 0; i < chosen.length(); i++) {
                    for (JSONArray known : plugins.values()) {
                        for (int k = 0; k < known.length(); k++) {
                            if (known.getJSONObject(k).getString("id").equals(chosen.getJSONObject(i).optString("id"))) {
                                known.getJSONObject(k).put("homearmenable", chosen.getJSONObject(i).optBoolean("homearmenable"));
                            }
                        }
                    }
                }
                break;
            case "RESET_PASSWORD":
                // the panel's password is the one set while adding it; a wrong old one is refused (-75)
                if (!cmd.optString("old_password").equals(setUp.get("SetDevicePassword"))) {
                    status = -75;
                } else {
                    setUp.put("SetDevicePassword", cmd.getString("password"));
                }
                break;
            case "SET_CONTACTID":
                set("/device/getciddata/", cmd, result, "enable", "contactidcode", "countrycode", "phone");
                break;
            case "CUSTOMIZE_REMOTE_CONTROL":
                set("/device/list-customize-smartplugs/", cmd, result, "pluginid", "dtype", "sendid", "stype");
                break;
            case "SET_READYTOARM":
                set("/device/getrdasetting/", cmd, result, "enable");
                break;
            case "SET_DEVICE_TIMEZONE_2":
                set("/device/gettimezonesetting/", cmd, result, "timezone");
                break;
            case "SET_4G_INFO":
                JSONObject info = new JSONObject(cmd.getString("info"));
                set("/device/getsim4gdata/", info, result, "automatic", "node_name", "user_name", "password");
                break;
            case "SET_CMS_INFO":
                JSONObject entry = new JSONObject().put("protocol_name", cmd.get("protocol_name")).put("info", cmd.get("info"));
                for (int i = 0; i < cms.length(); i++) {
                    if (cms.getJSONObject(i).getString("protocol_name").equals(cmd.getString("protocol_name"))) {
                        cms.remove(i);
                        break;
                    }
                }
                cms.put(entry);
                result = new JSONObject(entry.toString());
                break;
            case "SET_CAREMODE_DATA":
                JSONObject careMode = settings.get("/device/get-care-mode-data/").getJSONObject("care_mode");
                for (String key : new String[]{"care_mode", "no_action_time", "alarm_delay_time"}) {
                    if (cmd.has(key)) {
                        careMode.put(key, cmd.get(key));
                        result.put(key, cmd.get(key));
                    }
                }
                break;
            case "SET_CAREMODE_PLUGIN":
                JSONArray watched = new JSONArray(cmd.getString("datas"));
                careModePlugins.clear();
                for (int i = 0; i < watched.length(); i++) {
                    if (watched.getJSONObject(i).optBoolean("care_mode")) {
                        careModePlugins.add(watched.getJSONObject(i).getString("id"));
                    }
                }
                result.put("datas", watched);
                break;
            case "ADD_PLUGIN":
                // kept under its kind, by its type: door and vibration sensors 111; of the ones sent
                // as 0 or 1, remote controllers 1, keypads 6, other sensors security accessories (0)
                String type = cmd.optString("subcategory");
                int kind = DOORS.contains(type) || VIBRATION.contains(type) ? 111 : cmd.optInt("category") > 1
                        ? cmd.optInt("category") : REMOTES.contains(type) ? 1 : KEYPADS.contains(type) ? 6 : 0;
                addPlugin(kind, cmd.getString("pluginid"), cmd.optString("pluginname"), type);
                result.put("pluginid", cmd.get("pluginid")).put("category", kind);
                break;
            case "SET_WIRELESS_SIREN_ADVANCED_SETTING":
                result.put("pluginid", cmd.get("pluginid"))
                        .put("plugin_item_wireless_siren_advanced_setting", cmd.get("siren_setting"));
                break;
            case "SET_NEWASKSIRENDATA":
                // a siren of the newer kind, found by its stype and send id, keeps the setting, as its list and details give it
                JSONObject siren = askPlugin(cmd.optString("stype"), cmd.optString("sendid"));
                if (siren != null) {
                    siren.put("advancesetting", cmd.get("advancesetting"));
                }
                result.put("sendid", cmd.opt("sendid")).put("stype", cmd.opt("stype")).put("advancesetting", cmd.opt("advancesetting"));
                break;
            case "ADD_NEWASKPLUGIN":
                // kept under the category the app counts it in by its stype (PanelDevice.toChangePlugsNumber):
                // sirens 4, door and vibration sensors 111, relays 12, smart plugs 3, remote controllers 1,
                // smart buttons 5, keypads 6, any other a security accessory (0); with a send id of the
                // panel's own; answered as the app reads an added plugin: its send id as "id", its id as
                // "plugin_id", its name as "pluginname"
                JSONObject added = new JSONObject(cmd.getString("plugin"));
                String stype = added.getString("stype");
                int category = List.of(Plugin.ASK_WIRELESS_IDS).contains(stype) ? 4
                        : List.of(Plugin.OLD_DOOR_SENSOR_CATEGORIES).contains(stype) || List.of(Plugin.NEW_DOOR_SENSOR_CATEGORIES).contains(stype) ? 111
                        : "12".equals(stype) ? 12 : List.of(Plugin.ASK_SMART_PLUG_IDS).contains(stype) ? 3
                        : List.of(Plugin.ASK_REMOTE_CONTROL_IDS).contains(stype) ? 1 : List.of(Plugin.ASK_SMART_BUTTON_IDS).contains(stype) ? 5
                        : List.of(Plugin.ASK_WIRELESS_KEYPAD_IDS).contains(stype) ? 6 : 0;
                added.put("sendid", added.optString("sendid", Integer.toHexString(added.getString("id").hashCode())));
                addAskPlugin(category, stype, added.getString("id"), added.optString("name"), added.getString("sendid"));
                result.put("id", added.get("sendid")).put("plugin_id", added.get("id")).put("pluginname", added.optString("name"))
                        .put("stype", stype);
                break;
            case "UPDATE_PLUGIN_CONF":
                // each press given: its scene set, or cleared when the scene is empty
                JSONObject actions = smartButtonActions(cmd.optString("sendid"));
                JSONArray datas = cmd.getJSONArray("datas");
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject conf = datas.getJSONObject(i).getJSONObject("action_conf");
                    String press = datas.getJSONObject(i).getString("action");
                    if (conf.length() == 0) {
                        actions.remove(press);
                    } else {
                        actions.put(press, conf);
                    }
                }
                result.put("sendid", cmd.optString("sendid")).put("stype", cmd.optString("stype")).put("datas", datas);
                break;
            case "RESET_DEVICE":
                // only with the panel's own password (set while it was added); it leaves its home,
                // and forgets its plugins unless told to keep them
                if (!cmd.optString("password").equals(setUp.get("SetDevicePassword"))) {
                    status = -1;
                    break;
                }
                if (!cmd.optBoolean("retainplugins")) {
                    plugins.clear();
                    askPlugins.clear();
                }
                boundTo = null;
                break;
            case "DELETE_PLUGIN":
                // from the kind it is kept under, whatever category the app names
                for (JSONArray list : plugins.values()) {
                    for (int i = 0; i < list.length(); i++) {
                        if (list.getJSONObject(i).getString("id").equals(cmd.getString("pluginid"))) {
                            list.remove(i);
                            break;
                        }
                    }
                }
                result.put("pluginid", cmd.get("pluginid")).put("category", cmd.optInt("category"));
                break;
            case "DELETE_NEWASKPLUGIN":
                // the newer-kind plugin of that id, or of that stype and send id, whatever category it is
                // kept under; answered with the plugin_id the app matches it by and the stype it counts it by
                JSONObject gone = new JSONObject().put("id", cmd.opt("id")).put("sendid", cmd.opt("sendid")).put("stype", cmd.opt("stype"));
                status = -1;
                for (JSONObject byStype : askPlugins.values()) {
                    for (Iterator<String> stypes = byStype.keys(); stypes.hasNext(); ) {
                        String kept = stypes.next();
                        JSONArray list = byStype.getJSONArray(kept);
                        for (int i = list.length() - 1; i >= 0; i--) {
                            JSONObject p = list.getJSONObject(i);
                            if (p.getString("id").equals(cmd.optString("id"))
                                    || kept.equals(cmd.optString("stype")) && p.getString("sendid").equals(cmd.optString("sendid"))) {
                                gone = (JSONObject) list.remove(i);
                                status = 1;
                            }
                        }
                    }
                }
                result.put("plugin_id", gone.opt("id")).put("sendid", gone.opt("sendid")).put("stype", gone.opt("stype"));
                break;
            case "CANCEL_NO_ACTION_SOS":
                lastNoActionTime = 0;
                // and answered with what it was sent, as any other command
            default:
                for (Iterator<String> keys = cmd.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!"userid".equals(key) && !"devtoken".equals(key) && !"messageid".equals(key) && !"cmd".equals(key)) {
                        result.put(key, cmd.get(key));
                    }
                }
        }
        // a plugin keeps the name and the siren setting last sent for it, as its list gives them
        JSONObject plugin = plugin(cmd.optString("pluginid"));
        if (plugin != null) {
            if (cmd.has("plugin_item_name")) {
                plugin.put("name", cmd.get("plugin_item_name"));
            }
            if (cmd.has("siren_setting")) {
                plugin.put("siren_setting", cmd.get("siren_setting"));
            }
        }
        answer("/device/result", name, cmd, status, result.put("gmtime", System.currentTimeMillis() * 1000));
    }

    /**
     * Nothing watched by care mode moved for its time: the panel asks the app whether all is well
     * and alarms after the delay unless told so (CANCEL_NO_ACTION_SOS).
     */
    public void noAction() throws Exception {
        JSONObject careMode = settings.get("/device/get-care-mode-data/").getJSONObject("care_mode");
        lastNoActionTime = System.currentTimeMillis() * 1000000L;
        answer("/device/result", "NO_ACTION_NOTICE", new JSONObject(), 1, new JSONObject()
                .put("no_action_time", careMode.get("no_action_time")).put("alarm_delay_time", careMode.get("alarm_delay_time"))
                .put("last_no_action_time", lastNoActionTime));
    }

    /**
     * Its doorbell took a picture: a small JPEG of its own (64 by 48 pixels), kept under a new key,
     * told to the app with the message (DOORBELL_CAPTURE).
     */
    public void doorbellCapture(String message) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x2E7D32));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        String key = "bell-" + System.nanoTime() + ".jpg";
        doorbellPictures.put(key, jpeg.toByteArray());
        answer("/device/result", "DOORBELL_CAPTURE", new JSONObject(), 1, new JSONObject().put("img", key).put("message", message));
    }

    /** Mains power came back or went (charging): the panel tells the app with the message (UP_POWER). */
    public void powerChange(boolean charging, String message) throws Exception {
        this.charging = charging;
        answer("/device/result", "UP_POWER", new JSONObject(), 1, new JSONObject().put("ischarge", charging).put("message", message));
    }

    /** The doorbell's picture kept under that key, or null. */
    public byte[] doorbellPicture(String key) {
        return doorbellPictures.get(key);
    }

    /** The plugin of that id in any category, or null. */
    public JSONObject plugin(String id) throws Exception {
        for (JSONArray list : plugins.values()) {
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("id").equals(id)) {
                    return list.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private void set(String path, JSONObject from, JSONObject result, String... keys) throws Exception {
        for (String key : keys) {
            if (from.has(key)) {
                settings.get(path).put(key, from.get(key));
                result.put(key, from.get(key));
            }
        }
    }

    private void answer(String action, String cmdName, JSONObject cmd, int status, JSONObject result) throws Exception {
        if (pusher == null) {
            return;
        }
        JSONObject message = new JSONObject().put("Action", action).put("Cmd", cmdName).put("Status", status)
                .put("MessageId", cmd.optString("messageid")).put("Result", result == null ? "" : encode(result.toString()));
        pusher.push(message.toString());
    }

    /** The panel's coding of what it sends: hex of RC4 over Snappy-compressed text. */
    public static String encode(String text) {
        return ByteString.of(new DinHttpCrypt().encode(Snappy.compress(text.getBytes()))).hex();
    }

    /** Reads what the app sends: hex of RC4 over the text. */
    public static String decode(String hex) {
        return new String(new PanelCrypt().decode(hex.getBytes()));
    }

    /** The panel as a BLE device in range, answering the commands that add it to a home. */
    public BleDeviceStandIn bleDevice(String name, String mac, String service, String write, String notify) {
        // its state in the advertisement's service data, one bit each from the top: new (not bound yet), online, in a home
        int state = (boundTo == null ? 0x80 : 0) | (boundTo != null ? 0x40 | 0x20 : 0);
        byte[] advertised = {4, 0x16, (byte) 0xF0, (byte) 0xFF, (byte) state};
        return new BleDeviceStandIn(name, mac, advertised, service, write, notify,
                (BleDeviceStandIn.Notifier) this::answerBle).switchOn();
    }

    private List<byte[]> answerBle(byte[] written) {
        List<byte[]> answers = new ArrayList<>();
        try {
            JSONObject cmd = new JSONObject(decode(new String(written)));
            String name = cmd.getString("cmd");
            int status = 1;
            String result = "";
            switch (name) {
                case "IsNewDevice":
                    result = boundTo == null ? "1" : "0";
                    break;
                case "GetWifiList":
                    // one network a notification (status 2), then the end of the list
                    answers.add(bleAnswer(name, 2, "HomeWifi"));
                    break;
                case "Get4G":
                    result = fourG ? "1" : "0";
                    break;
                case "GetSIM":
                    // its SIM card's state, as /device/getsimdata/ gives it (0: none, 1: in and working)
                    result = String.valueOf(settings.get("/device/getsimdata/").getInt("sim"));
                    break;
                case "Set4GInfo":
                    // kept as its 4G settings: automatic ("a": "1"), or the APN, user and password given
                    JSONObject apn = settings.get("/device/getsim4gdata/").put("automatic", "1".equals(cmd.optString("a")));
                    if (!apn.getBoolean("automatic")) {
                        apn.put("node_name", cmd.optString("n")).put("user_name", cmd.optString("u")).put("password", cmd.optString("p"));
                    }
                    break;
                case "VerifyDevicePassword":
                    status = cmd.optString("password").equals(setUp.get("SetDevicePassword")) ? 1 : -1;
                    break;
                case "SetWifi":
                case "SetDHCP":
                case "SetSIP":
                case "Set4G":
                    // the network is set: the panel goes online and is bound to the home (or user) given
                    boundTo = cmd.has("home_id") ? cmd.getString("home_id") : cmd.optString("uid");
                    setUp.put("network", name);
                    if (onBound != null && cmd.has("home_id")) {
                        onBound.accept(boundTo);
                    }
                    // then it tells the app that it is online
                    answers.add(bleAnswer(name, 1, ""));
                    name = "DeviceOnline";
                    break;
                default:
                    for (String key : new String[]{"name", "password", "ip", "netmask", "gateway", "dns"}) {
                        if (cmd.has(key)) {
                            setUp.put(name, cmd.getString(key));
                        }
                    }
            }
            answers.add(bleAnswer(name, status, result));
        } catch (Exception e) {
            answers.clear();
        }
        return answers;
    }

    private static byte[] bleAnswer(String cmd, int status, String result) throws Exception {
        JSONObject answer = new JSONObject().put("cmd", cmd).put("status", status).put("result", result);
        return ByteString.of(new PanelCrypt().encode(answer.toString().getBytes())).hex().getBytes();
    }

    /**
     * The address it gives as its ip, where its LAN side listens (started on first use): a
     * loopback address of its own, since the app dials the fixed port 1949.
     */
    public synchronized String lanIp() throws IOException {
        Random random = new Random();
        for (int i = 0; lan == null; i++) {
            MockWebServer server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket socket, String text) {
                            try {
                                JSONObject cmd = new JSONObject(text);
                                received.add(cmd);
                                if ("CMD_TRIGGERPAIR".equals(cmd.optString("cmd"))) {
                                    pairing.add(socket);
                                }
                            } catch (Exception e) {
                                // not a command: nothing to do
                            }
                        }

                        @Override
                        public void onClosing(WebSocket socket, int code, String reason) {
                            pairing.remove(socket);
                            socket.close(1000, null);
                        }

                        @Override
                        public void onFailure(WebSocket socket, Throwable t, Response response) {
                            pairing.remove(socket);
                        }
                    });
                }
            });
            String ip = "127." + random.nextInt(256) + "." + random.nextInt(256) + "." + (1 + random.nextInt(254));
            try {
                server.start(InetAddress.getByName(ip), 1949);
                lan = server;
                lanIp = ip;
            } catch (IOException taken) {
                if (i == 20) {
                    throw taken;
                }
            }
        }
        return lanIp;
    }

    /**
     * An accessory in range is triggered: the panel tells each socket pairing its type and id, one of
     * the old kind by the eight hex digits of its id ("0B_1A2B3C4D"), one of the newer kind (ASK) by
     * its send id, marked as such ("16_5a1f_newask"), for the app to ask the cloud its details.
     */
    public void trigger(String stype, String id) {
        String told = stype + "_" + id + (id.matches("[0-9A-Fa-f]{8}") ? "" : "_newask");
        for (WebSocket socket : pairing) {
            socket.send(told);
        }
    }

    /** Listens for CoAP on its LAN address at the given port (the app uses CoAP's default port 5683). */
    public PanelStandIn startCoap(int port) throws IOException {
        NetworkConfig config = new NetworkConfig();
        NetworkConfig.setStandard(config);
        coapServer = new CoapServer(config);
        coapServer.addEndpoint(new CoapEndpoint.Builder().setNetworkConfig(config)
                .setInetSocketAddress(new InetSocketAddress(lanIp(), port)).build());
        coapServer.add(new CoapResource("action") {
            @Override
            public void handleGET(CoapExchange exchange) {
                exchange.respond(CoAP.ResponseCode.CONTENT, deviceId);
            }

            @Override
            public void handlePOST(CoapExchange exchange) {
                try {
                    JSONObject cmd = new JSONObject(decode(exchange.getRequestText()));
                    exchange.respond(CoAP.ResponseCode.CHANGED);
                    if (cmd.has("cmd")) {
                        command(cmd);
                    }
                } catch (Exception e) {
                    exchange.respond(CoAP.ResponseCode.BAD_REQUEST);
                }
            }
        });
        coapServer.start();
        return this;
    }

    public void stop() {
        if (coapServer != null) {
            coapServer.destroy();
        }
        if (lan != null) {
            try {
                lan.shutdown();
            } catch (IOException e) {
                // already down
            }
        }
    }
}
