/*
 * Models one camera device on top of the shared Device base: it turns caller command maps into
 * JSON messages sent over a KCP channel, turns the camera's JSON replies back into cached fields,
 * and republishes those fields through the info map and dispatched results. Callers enter through
 * submit, which does one of three things: it sends a message with sendByte, calls the HTTP
 * DsCamApi for name, alert mode and deletion, or hands record file work to SDCardRecordManager.
 * Replies arrive through kcpCallBack into handlerKcpResponse, and connection changes arrive
 * through channelCallBack; both update fields and then call convertToInfo so the info map mirrors
 * them. ChannelManager owns the proxy and LAN channels, and a successful full get_params reply
 * starts a LAN connection to the address the camera reports. Once the isDelete flag is set by
 * delete, deleteDirect or a reset reply, every connection callback returns early.
 */
package com.syvazo.module_dscam.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.syvazo.dincore.common.Cmd;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dincore.utils.MapUtils;
import com.syvazo.dssupport.msctlib.kcp.IKcpCallBack;
import com.syvazo.dssupport.msctlib.kcp.IKcpCreateCallBack;
import com.syvazo.dssupport.msctlib.netty.IMultipleSender;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.channel.Channel;
import com.syvazo.module_dscam.channel.ChannelManager;
import com.syvazo.module_dscam.channel.IChannelCallBack;
import com.syvazo.module_dscam.channel.LanChannel;
import com.syvazo.module_dscam.channel.ProxyChannel;
import com.syvazo.module_dscam.http.DsCamApi;
import com.syvazo.module_dscam.record.download.SDCardRecordManager;
import com.syvazo.module_dscam.utils.MyMessageIdHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCamDevice extends Device {
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name rather than
     * BaseCamDevice.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * -1 means disconnected, 0 connecting and 1 connected, as set by channelCallBack. It is
     * published as networkState, and channelCallBack compares against it to suppress repeated
     * notifications.
     */
    protected int connectStatus = -1;
    protected boolean hd = false;
    protected boolean vflip = false;
    protected boolean hflip = false;
    protected String tz = "";
    protected String ssid = "";
    protected String ip = "";
    protected int battery = -1;
    protected boolean charging = false;
    /**
     * Held as long because replies may carry these sizes as Integer or Long; -1 remains until the
     * first full get_params reply.
     */
    protected long tf_capacity = -1;
    protected long tf_used = -1;
    protected boolean md = false;
    protected boolean gray = false;
    protected int md_level = -1;
    protected int pir_level = -1;
    /**
     * Empty until a reply sets them; replies that omit the times fall back to 08:00 and 23:00.
     */
    protected String mdBeginTime = "";
    protected String mdEndTime = "";
    protected String alertMode = "";
    protected boolean cloudStorage = false;
    /**
     * These four flags record which panel states motion detection follows; they are rebuilt from
     * the follow_status array of get_params and set_md_follow replies.
     */
    protected boolean alertConArm = false;
    protected boolean alertConDisarm = false;
    protected boolean alertConHomeArm = false;
    protected boolean alertConSos = false;
    protected boolean panelFollow = false;
    protected String lanIp = "";
    /**
     * Zero until a get_params reply supplies a port; startLanConnect refuses any port of zero or
     * below.
     */
    protected int lanPort;
    protected String mac = "";
    protected int rssi = 0;
    protected String chip = "";
    /**
     * Version entries from every versions reply are merged into this map and never removed, except
     * that upgradeFirmware replaces it with a new empty map. LinkedHashMap keeps the insertion
     * order when the map is published.
     */
    protected Map versions = new LinkedHashMap();
    protected String bleVersion = "";
    protected String _3861Version = "";
    protected String _3518AppVersion = "";
    protected String _3518UbootVersion = "";
    protected String _3518RootfsVersion = "";

    /**
     * Nothing in this class ever sets this back to false, so a device stays deleted for the rest
     * of its life.
     */
    protected boolean isDelete = false;
    protected String name;
    protected String homeID;
    protected String receiveID;
    protected String group_id;
    protected Long addtime;
    /**
     * Starts as kcp and is replaced by get_params and set_video_mode replies; convertToInfo does
     * not publish it.
     */
    protected String videoMode = "kcp";

    protected IMultipleSender sender;
    protected IKcpCallBack kcpCallBack;
    protected ChannelManager channelManager;
    /**
     * Created last in each constructor and given this device; destory clears its download tasks.
     */
    private final SDCardRecordManager sdCardRecordManager;
    private int floodlight;
    private int auto_floodlight;
    private boolean md_alarm = false;
    /**
     * Creates the message ids sent with get_record_list, del_record_file and upgrade requests and
     * recognises them in replies, so results can be marked as owned by this client; destory clears
     * it.
     */
    private final MyMessageIdHolder messageIdHolder = new MyMessageIdHolder();
    /**
     * A cached pool that runs LAN connect tasks off the caller's thread; see startLanConnect.
     */
    protected ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Builds a device from separate values. Unlike the other constructor, a null receiveID or
     * groupID is kept as null rather than replaced with an empty string.
     */
    public BaseCamDevice(IMultipleSender sender, String pid, String homeID, String receiveID, String groupID, Long addTime, String subCategory) {
        this.receiveID = receiveID;
        this.group_id = groupID;
        this.addtime = addTime;
        this.homeID = homeID;
        this.sender = sender;
        this.setId(pid);
        this.setCategory(2);
        this.setSubCategory(subCategory);
        // The name field is never assigned before this point in this constructor, so this check
        // always sets the name to "ipc".
        if (TextUtils.isEmpty(this.name)) this.name = "ipc";
        if (this.homeID == null) this.homeID = "";
        // Runs before the channel manager exists, which works because convertToInfo only reads
        // fields.
        this.convertToInfo();
        // In this callback onClose does nothing, whereas the second constructor's callback
        // disconnects.
        this.kcpCallBack = new IKcpCallBack() {
            @Override
            public void onMessage(int conv, byte[] msg) {
                // The bytes are decoded with the platform default charset. Malformed JSON is only
                // printed, and no result is dispatched, so a caller waiting on that command hears
                // nothing.
                try {
                    String j = new String(msg);
                    FileLog.v(TAG, "receive decode:" + j);
                    JSONObject jsonObject = new JSONObject(j);
                    handlerKcpResponse(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(String s) {
            }

            @Override
            public void onClose() {
            }
        };
        // kcpCallBack must be assigned before this line because ChannelManager receives it.
        // channelCallBack is already non-null here because instance field initializers run before
        // the constructor body.
        this.channelManager = new ChannelManager(this, homeID, this.kcpCallBack);
        this.channelManager.setChannelCallBack(this.channelCallBack);
        sdCardRecordManager = new SDCardRecordManager(this);
    }

    /**
     * Builds a device from one entry of a server list response. A null end id, group id or home id
     * becomes an empty string, and an empty name becomes "ipc", before the info map is first
     * filled.
     */
    public BaseCamDevice(IMultipleSender msctSender, String homeID, DsCamListResponse.ResultBean deviceBean, String subCategory) {
        this.sender = msctSender;
        this.setId(deviceBean.getPid());
        this.setCategory(2);
        this.setSubCategory(subCategory);
        this.name = deviceBean.getName();
        this.receiveID = deviceBean.getEnd_id();
        this.group_id = deviceBean.getGroup_id();
        this.addtime = deviceBean.getAddtime();
        this.homeID = homeID;

        if (TextUtils.isEmpty(this.name)) this.name = "ipc";
        if (receiveID == null) this.receiveID = "";
        if (this.group_id == null) this.group_id = "";
        if (this.homeID == null) this.homeID = "";

        this.convertToInfo();
        this.kcpCallBack = new IKcpCallBack() {
            @Override
            public void onMessage(int conv, byte[] msg) {
                try {
                    String j = new String(msg);
                    FileLog.v(TAG, "receive decode:" + j);
                    JSONObject jsonObject = new JSONObject(j);
                    handlerKcpResponse(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(String msg) {
            }

            // When the KCP session closes, this callback tears down the channels through
            // disconnect.
            @Override
            public void onClose() {
                FileLog.i(TAG, "onClose");
                disconnect();
            }
        };
        this.channelManager = new ChannelManager(this, homeID, this.kcpCallBack);
        this.channelManager.setChannelCallBack(this.channelCallBack);
        sdCardRecordManager = new SDCardRecordManager(this);
    }

    /**
     * Translates channel events into connectStatus changes and into connect and
     * connect_status_changed results. Each handler compares against the current status so that
     * repeated events do not produce repeated notifications.
     */
    protected IChannelCallBack channelCallBack = new IChannelCallBack() {
        @Override
        public void onConnect() {
            // Events that arrive after deletion are dropped, so a removed device never reports
            // itself online or offline.
            if (isDelete) return;
            // A second onConnect while already at 1 sends nothing, so listeners see one connect
            // result and one dispatchOnline for each transition.
            if (connectStatus == 1) return;
            connectStatus = 1;
            convertToInfo();

            Map result = Cmd.getDefaultResultMap(true, "connect");
            result.put("connect_status", 1);
            dispatchResult("connect", result);
            Map result2 = Cmd.getDefaultResultMap(true, "connect_status_changed");
            result2.put("connect_status", 1);
            dispatchResult("connect_status_changed", result2);
            dispatchOnline();
        }

        @Override
        public void onConnecting() {
            if (isDelete) return;
            // The connect result is built with false and connect_status 0, so a listener can tell
            // that an attempt is in progress but not yet complete.
            if (connectStatus == 0) return;
            Map result = Cmd.getDefaultResultMap(false, "connect");
            result.put("connect_status", 0);
            connectStatus = 0;
            convertToInfo();
            dispatchResult("connect", result);
        }

        @Override
        public void onDisconnect(int code, String message) {
            if (isDelete) return;
            // The old status is kept before the reset so the non-8001 branch can tell whether a
            // real transition from connecting or connected took place.
            int lastConnectStatus = connectStatus;
            connectStatus = -1;
            convertToInfo();

            // Code 8001 always answers the pending connect with the error message, even when the
            // status was already -1, and sends no offline event. With any other code, a device
            // already at -1 sends nothing, while one at 0 or 1 sends connect_status_changed and
            // dispatchOffline.
            if (code == 8001) {
                Map result = Cmd.getDefaultResultMap(false, "connect");
                result.put("errorMessage", message);
                result.put("connect_status", -1);
                dispatchResult("connect", result);
            } else {
                if (lastConnectStatus == -1) return;
                Map result = Cmd.getDefaultResultMap(true, "connect_status_changed");
                result.put("connect_status", -1);
                dispatchResult("connect_status_changed", result);
                dispatchOffline(message);
            }
        }
    };

    /**
     * Turns one decoded camera reply into a result map and, on success, into field updates. The
     * map starts from Cmd's default for the cmd and records the raw status as origin_status. Every
     * key of the reply is then copied over it, so reply keys win on a clash. Only status 1 counts
     * as success. Both the failure branch and the end of the second switch dispatch once for the
     * reply's cmd, including commands that keep no local state, such as keepalive or format_tf.
     */
    protected void handlerKcpResponse(JSONObject result) {
        String cmd = DDJSONUtil.getString(result, "cmd");
        int status = DDJSONUtil.getInt(result, "status");

        Map resultMap = Cmd.getDefaultResultMap(status == 1, cmd);
        Map tempResult = MapUtils.fromJson(result);
        resultMap.put("origin_status", status);
        if (tempResult != null && tempResult.size() > 0) {
            for (Object k : tempResult.keySet()) {
                resultMap.put(k, tempResult.get(k));
            }
        }
        // For the three commands whose requests carry a messageid, owned tells listeners whether
        // this client sent the request. The flag is set before the status check, so failed replies
        // carry it too, and it is written into both maps.
        String messageId = DDJSONUtil.getString(result, "messageid");
        switch (cmd) {
            case "del_record_file":
            case "get_record_list":
            case "upgrade":
                boolean isMyMessageId = messageIdHolder.isMyMessageId(cmd, messageId) > 0;
                resultMap.put("owned", isMyMessageId);
                tempResult.put("owned", isMyMessageId);
                break;
        }
        // A failed reply is dispatched with an errorMessage and changes no cached field.
        if (status != 1) {
            resultMap.put("errorMessage", "cmd:" + cmd + " not work");
            dispatchResult(cmd, resultMap);
            return;
        }

        switch (cmd) {
            case "get_params":
                // Only a reply that contains versions is treated as a full parameter set; any
                // other get_params reply updates only charging. For example, a reply with status 1
                // and charging true but no versions sets charging, republishes the info map and
                // starts no LAN connection.
                if (tempResult.containsKey("versions")) {
                    hd = (boolean) MapUtils.get(tempResult, "hd", false);
                    vflip = (boolean) MapUtils.get(tempResult, "vflip", false);
                    hflip = (boolean) MapUtils.get(tempResult, "hflip", false);
                    tz = (String) MapUtils.get(tempResult, "tz", "");
                    ssid = (String) MapUtils.get(tempResult, "ssid", "");
                    ip = (String) MapUtils.get(tempResult, "ip", "");
                    battery = (int) MapUtils.get(tempResult, "battery", -1);
                    charging = (boolean) MapUtils.get(tempResult, "charging", false);
                    // Numbers may arrive boxed as Integer or Long depending on their size. The
                    // type is checked first because casting a boxed Integer straight to long
                    // throws ClassCastException.
                    if (MapUtils.get(tempResult, "tf_capacity", -1) instanceof Integer) {
                        tf_capacity = (long) ((int) (MapUtils.get(tempResult, "tf_capacity", -1)));
                    } else {
                        tf_capacity = (long) MapUtils.get(tempResult, "tf_capacity", -1);
                    }
                    if (MapUtils.get(tempResult, "tf_capacity", -1) instanceof Integer) {
                        tf_capacity = (long) ((int) (MapUtils.get(tempResult, "tf_capacity", -1)));
                    } else {
                        tf_capacity = (long) MapUtils.get(tempResult, "tf_capacity", -1);
                    }
                    if (MapUtils.get(tempResult, "tf_used", -1) instanceof Integer) {
                        tf_used = (long) ((int) (MapUtils.get(tempResult, "tf_used", -1)));
                    } else {
                        tf_used = (long) MapUtils.get(tempResult, "tf_used", -1);
                    }

                    md = (boolean) MapUtils.get(tempResult, "md", false);
                    md_level = (int) MapUtils.get(tempResult, "md_level", -1);
                    pir_level = (int) MapUtils.get(tempResult, "pir_level", -1);
                    mdBeginTime = (String) MapUtils.get(tempResult, "md_begin_time", "08:00");
                    mdEndTime = (String) MapUtils.get(tempResult, "md_end_time", "23:00");

                    mac = (String) MapUtils.get(tempResult, "mac", "");
                    rssi = (int) MapUtils.get(tempResult, "rssi", 0);
                    gray = (boolean) MapUtils.get(tempResult, "gray", false);

                    // The LAN address is taken from the reported ip, and the port goes through the
                    // same Integer or Long check before being narrowed to int.
                    lanIp = ip;
                    if (MapUtils.get(tempResult, "port", -1) instanceof Integer) {
                        lanPort = (int) (MapUtils.get(tempResult, "port", -1));
                    } else {
                        lanPort = (int) (long) (MapUtils.get(tempResult, "port", -1));
                    }
                    chip = (String) MapUtils.get(tempResult, "chip", "hi3518ev300");
                    JSONArray versionsArray = null;
                    // The versions value is first read as a fastjson array of objects, and each
                    // object's entries are merged into the map. If the value has another type, the
                    // cast throws and the catch reads it as a plain map instead.
                    try {
                        versionsArray = (JSONArray) MapUtils.get(tempResult, "versions", new JSONObject());
                        if (versionsArray != null && versionsArray.size() > 0) {
                            for (int i = 0; i < versionsArray.size(); i++) {
                                com.alibaba.fastjson.JSONObject jsonObject = versionsArray.getJSONObject(i);
                                versions.putAll(jsonObject.getInnerMap());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Map<String, String> v = (Map<String, String>) MapUtils.get(tempResult, "versions", new LinkedHashMap<String, String>());
                        if (v != null) {
                            // The list iterator starts at v.size() and walks the entries from last
                            // to first. New keys therefore enter versions in reverse order of the
                            // reply map, while keys already present keep their position and take
                            // the new value.
                            ListIterator<Map.Entry<String, String>> li = new ArrayList<>(v.entrySet()).listIterator(v.size());
                            while (li.hasPrevious()) {
                                Map.Entry<String, String> entry = li.previous();
                                versions.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }


                    // The version fields are read from the accumulated map, so a key absent from
                    // this reply keeps the value from an earlier reply.
                    if (versions != null && versions.size() > 0) {
                        bleVersion = (String) MapUtils.get(versions, "ble", "");
                        _3861Version = (String) MapUtils.get(versions, "3861", "");
                        _3518AppVersion = (String) MapUtils.get(versions, "3518_app", "");
                        _3518UbootVersion = (String) MapUtils.get(versions, "3518_uboot", "");
                        _3518RootfsVersion = (String) MapUtils.get(versions, "3518_rootfs", "");
                    }
                    videoMode = (String) MapUtils.get(tempResult, "video_mode", "kcp");
                    floodlight = (int) MapUtils.get(tempResult, "floodlight", -1);
                    auto_floodlight = (int) MapUtils.get(tempResult, "auto_floodlight", 0);
                    md_alarm = (boolean) MapUtils.get(tempResult, "md_alarm", false);

                    // All four flags are cleared first, so only the states named in this reply
                    // stay on.
                    panelFollow = (boolean) MapUtils.get(tempResult, "panel_follow", false);
                    alertConArm = false;
                    alertConDisarm = false;
                    alertConHomeArm = false;
                    alertConSos = false;
                    try {
                        JSONArray follow_status = (JSONArray) MapUtils.get(tempResult, "follow_status", new JSONObject());
                        // "sos" is compared case-sensitively and the other states are not. For
                        // example, ["SOS","Arm"] sets only alertConArm. An empty array turns on
                        // sos and arm.
                        if (follow_status != null && follow_status.size() > 0) {
                            for (int i = 0; i < follow_status.size(); i++) {
                                String stateStr = follow_status.getString(i);
                                if ("sos".equals(stateStr)) {
                                    alertConSos = true;
                                } else if ("arm".equalsIgnoreCase(stateStr)) {
                                    alertConArm = true;
                                } else if ("disarm".equalsIgnoreCase(stateStr)) {
                                    alertConDisarm = true;
                                } else if ("homearm".equalsIgnoreCase(stateStr)) {
                                    alertConHomeArm = true;
                                }
                            }
                        } else {
                            alertConSos = true;
                            alertConArm = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The info map is republished before the LAN attempt. startLanConnect returns
                    // early if the LAN channel is already connected or the reported address is
                    // empty or has no positive port.
                    convertToInfo();
                    startLanConnect(lanIp, lanPort);
                } else {
                    // A reply without versions is read only for charging; every other cached field
                    // is left as it was.
                    charging = (boolean) MapUtils.get(tempResult, "charging", false);
                    convertToInfo();
                }
                break;
            case "set_md":
                // Single-value replies are read from the raw JSON reply through DDJSONUtil rather
                // than from the merged map, and each one republishes the info map.
                md = DDJSONUtil.getBoolean(result, "md");
                convertToInfo();
                break;
            case "set_gray":
                gray = DDJSONUtil.getBoolean(result, "gray");
                convertToInfo();
                break;
            case "set_md_level":
                md_level = DDJSONUtil.getInt(result, "md_level");
                convertToInfo();
                break;
            case "set_pir_level":
                pir_level = DDJSONUtil.getInt(result, "pir_level");
                convertToInfo();
                break;
            case "set_vflip":
                vflip = DDJSONUtil.getBoolean(result, "vflip");
                convertToInfo();
                break;
            case "set_hflip":
                hflip = DDJSONUtil.getBoolean(result, "hflip");
                convertToInfo();
                break;
            case "set_tz":
                tz = DDJSONUtil.getString(result, "tz");
                convertToInfo();
                break;
            case "restore_default":
                // The reply carries the values after the reset, and any that are missing fall back
                // to the same defaults as in get_params.
                hd = (boolean) MapUtils.get(tempResult, "hd", false);
                vflip = (boolean) MapUtils.get(tempResult, "vflip", false);
                hflip = (boolean) MapUtils.get(tempResult, "hflip", false);
                tz = (String) MapUtils.get(tempResult, "tz", "");
                md = (boolean) MapUtils.get(tempResult, "md", false);
                md_level = (int) MapUtils.get(tempResult, "md_level", -1);
                pir_level = (int) MapUtils.get(tempResult, "pir_level", -1);
                mdBeginTime = (String) MapUtils.get(tempResult, "md_begin_time", "08:00");
                mdEndTime = (String) MapUtils.get(tempResult, "md_end_time", "23:00");
                convertToInfo();
                break;
            case "format_tf":
                break;
            case "reset":
                // The device is marked deleted before reboot is sent, so channel events caused by
                // the camera going away are ignored.
                isDelete = true;
                reboot();
                break;
            case "set_factory":
                break;
            case "led_test":
                break;
            case "set_md_time":
                // set_md_time turns panel following off and set_md_follow turns it on, so locally
                // the two schedule modes exclude each other.
                panelFollow = false;
                mdBeginTime = (String) MapUtils.get(tempResult, "md_begin_time", "08:00");
                mdEndTime = (String) MapUtils.get(tempResult, "md_end_time", "23:00");
                convertToInfo();
                break;
            case "set_md_follow":
                panelFollow = true;
                alertConArm = false;
                alertConDisarm = false;
                alertConHomeArm = false;
                alertConSos = false;
                try {
                    JSONArray follow_status = (JSONArray) MapUtils.get(tempResult, "follow_status", new JSONObject());
                    // Unlike get_params, an empty follow_status here leaves all four flags off.
                    if (follow_status != null && follow_status.size() > 0) {
                        for (int i = 0; i < follow_status.size(); i++) {
                            String stateStr = follow_status.getString(i);
                            if ("sos".equals(stateStr)) {
                                alertConSos = true;
                            } else if ("arm".equalsIgnoreCase(stateStr)) {
                                alertConArm = true;
                            } else if ("disarm".equalsIgnoreCase(stateStr)) {
                                alertConDisarm = true;
                            } else if ("homearm".equalsIgnoreCase(stateStr)) {
                                alertConHomeArm = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                convertToInfo();
                break;
            case "keepalive":
                break;
            case "get_reg_token":
                break;
            case "ipc-ver-num-updated":
                // A version push merges into versions the same way get_params does, but without
                // the fallback that reads a plain map.
                JSONArray versionsArray = null;
                try {
                    versionsArray = (JSONArray) MapUtils.get(tempResult, "versions", new JSONObject());
                    if (versionsArray != null && versionsArray.size() > 0) {
                        for (int i = 0; i < versionsArray.size(); i++) {
                            com.alibaba.fastjson.JSONObject jsonObject = versionsArray.getJSONObject(i);
                            versions.putAll(jsonObject.getInnerMap());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (versions != null && versions.size() > 0) {
                    bleVersion = (String) MapUtils.get(versions, "ble", "");
                    _3861Version = (String) MapUtils.get(versions, "3861", "");
                    _3518AppVersion = (String) MapUtils.get(versions, "3518_app", "");
                    _3518UbootVersion = (String) MapUtils.get(versions, "3518_uboot", "");
                    _3518RootfsVersion = (String) MapUtils.get(versions, "3518_rootfs", "");
                }

                convertToInfo();
                break;
            case "set_video_mode":
                videoMode = DDJSONUtil.getString(result, "video_mode");
                convertToInfo();
                break;
            case "set_md_alarm":
                md_alarm = DDJSONUtil.getBoolean(result, "md_alarm");
                convertToInfo();
                break;
        }
        dispatchResult(cmd, resultMap);
    }

    /**
     * Sends a bare reboot command and returns at once. A JSON error is swallowed, and any reply
     * goes through the generic handling in handlerKcpResponse.
     */
    private void reboot() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "reboot");
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
        }
    }

    /**
     * Copies every cached field into the map returned by getInfo. Some keys are renamed to
     * camelCase, such as tf_capacity to tfCapacity, while others keep their snake-case names. Any
     * field change has to be followed by this call or the info map goes stale. The versions map is
     * stored by reference, so later merges into it are visible until upgradeFirmware replaces it.
     */
    protected void convertToInfo() {
        Map jsonObject = getInfo();
        jsonObject.put("name", this.name);
        jsonObject.put("networkState", this.connectStatus);
        jsonObject.put("addtime", this.addtime);
        jsonObject.put("hd", this.hd);
        jsonObject.put("vflip", this.vflip);
        jsonObject.put("hflip", this.hflip);
        jsonObject.put("tz", this.tz);
        jsonObject.put("ssid", this.ssid);
        jsonObject.put("ip", this.ip);
        jsonObject.put("battery", this.battery);
        jsonObject.put("charging", this.charging);
        jsonObject.put("tfCapacity", this.tf_capacity);
        jsonObject.put("tfUsed", this.tf_used);
        jsonObject.put("md", this.md);
        jsonObject.put("mdLevel", this.md_level);
        jsonObject.put("pirLevel", this.pir_level);
        jsonObject.put("mdBeginTime", this.mdBeginTime);
        jsonObject.put("mdEndTime", this.mdEndTime);
        jsonObject.put("alertMode", this.alertMode);
        jsonObject.put("cloudStorage", this.cloudStorage);
        jsonObject.put("alertConArm", this.alertConArm);
        jsonObject.put("alertConDisarm", this.alertConDisarm);
        jsonObject.put("alertConHomeArm", this.alertConHomeArm);
        jsonObject.put("alertConSos", this.alertConSos);
        jsonObject.put("panel_follow", this.panelFollow);

        jsonObject.put("mac", this.mac);
        jsonObject.put("rssi", this.rssi);
        jsonObject.put("gray", this.gray);
        jsonObject.put("chip", this.chip);
        jsonObject.put("versions", this.versions);
        jsonObject.put("ble", this.bleVersion);
        jsonObject.put("3861", this._3861Version);
        jsonObject.put("3518_app", this._3518AppVersion);
        jsonObject.put("3518_uboot", this._3518UbootVersion);
        jsonObject.put("3518_rootfs", this._3518RootfsVersion);

        jsonObject.put("floodlight", this.floodlight);
        jsonObject.put("auto_floodlight", this.auto_floodlight);
        jsonObject.put("md_alarm", this.md_alarm);
    }

    /**
     * Routes a caller command by its cmd value. Name, alert mode and deletion go to the server;
     * camera settings go over KCP; record file fetching goes to SDCardRecordManager; an unknown
     * cmd is answered with a "not support" error that echoes the cmd.
     */
    @Override
    public void submit(Map arg) {
        String cmd = (String) arg.get("cmd");
        switch (cmd) {
            case "set_name":
                setName((String) arg.get("name"));
                break;
            case "delete_device":
                delete();
                break;
            case "connect":
                connect();
                break;
            case "disconnect":
                disconnect();
                break;

            case "get_params":
                getIPCInfo();
                break;
            case "set_alert_mode":
                setAlertMode(arg);
                break;
            case "set_md_follow":
                setMdFollow(arg);
                break;
            case "get_alert_mode":
                getAlertMode();
                break;
            case "set_tz":
                snycTimeZone();
                break;
            case "get_record_list":
                getRecordList(arg);
                break;
            case "get_record_file":
                sdCardRecordManager.requestRecordFile(arg);
                break;
            case "stop_record_file_fetch":
                sdCardRecordManager.clearAllDownloadTask();
                break;
            case "del_record_file":
                deleteRecordFile(arg);
                break;
            case "set_pir_level":
                setPirLevel(arg);
                break;
            case "upgrade":
                upgradeFirmware(arg);
                break;

            // These commands are passed through unchanged. setCam serializes the whole arg map,
            // including cmd and any extra keys, and sends it without a connection check; the reply
            // comes back through handlerKcpResponse.
            case "set_md":
            case "set_md_level":
            case "set_vflip":
            case "set_hflip":
            case "format_tf":
            case "restore_default":
            case "reset":
            case "set_gray":
            case "set_md_time":
            case "led_test":
            case "set_factory":
            case "get_reg_token":
            case "set_video_mode":
            case "reboot":
            case "set_auto_floodlight":
            case "set_floodlight":
            case "set_md_alarm":
                setCam(arg);
                break;


            default:
                Map result = Cmd.getDefaultResultMap(false, null);
                result.put("errorMessage", "cmd:" + cmd + " not support");
                dispatchResult(cmd, result);
                break;
        }
    }


    /**
     * Only the presence of each key counts, not its value. For example,
     * {"alertConArm":false,"alertConSos":true} sends follow_status ["arm","sos"] with panel_status
     * defaulting to "disarm". The local flags change only when the reply arrives.
     */
    private void setMdFollow(Map arg) {
        String panelStatus = DeviceHelper.getString(arg, "panel_status", "disarm");
        org.json.JSONArray status = new org.json.JSONArray();
        if (arg.containsKey("alertConArm")) status.put("arm");
        if (arg.containsKey("alertConDisarm"))
            status.put("disarm");
        if (arg.containsKey("alertConHomeArm"))
            status.put("homearm");
        if (arg.containsKey("alertConSos")) status.put("sos");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "set_md_follow");
            jsonObject.put("follow_status", status);
            jsonObject.put("panel_status", panelStatus);
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, "set_md_follow");
            result.put("errorMessage", "params error");
            dispatchResult("set_md_follow", result);
        }
    }

    /**
     * Ignores the caller's arguments. The GMT calendar only supplies the current instant, and the
     * formatter uses the default zone, so the offset sent is the device's own. The result is "tzn"
     * followed by the formatted offset and ":00".
     */
    private void snycTimeZone() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date currentLocalTime = calendar.getTime();
        DateFormat date = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
        String localTime = date.format(currentLocalTime);
        localTime = "tzn" + localTime + ":00";
        FileLog.i("timezone", localTime);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "set_tz");
            jsonObject.put("tz", localTime);
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, "set_tz");
            result.put("errorMessage", "params error");
            dispatchResult("set_tz", result);
        }
    }

    /**
     * Fields update only when the body and its result are non-null, but any response, including an
     * empty body or an HTTP error, is answered with success and the cached values. Only a
     * transport failure reports an error.
     */
    private void getAlertMode() {
        DsCamApi.getInstance().getAlertMode(homeID, getId(), getSubCategory().toUpperCase()).enqueue(new Callback<DsCamAlertModeResponse>() {
            @Override
            public void onResponse(Call<DsCamAlertModeResponse> call, Response<DsCamAlertModeResponse> response) {
                DsCamAlertModeResponse dsCamAlertModeResponse = response.body();
                if (dsCamAlertModeResponse != null && dsCamAlertModeResponse.getResult() != null) {
                    DsCamAlertModeResponse.ResultBean result = dsCamAlertModeResponse.getResult();
                    alertMode = result.getAlert_mode();
                    cloudStorage = result.isCloud_storage();
                    convertToInfo();
                }
                Map result = Cmd.getDefaultResultMap(true, "get_alert_mode");
                result.put("alert_mode", alertMode);
                result.put("cloud_storage", cloudStorage);
                dispatchResult("get_alert_mode", result);
            }

            @Override
            public void onFailure(Call<DsCamAlertModeResponse> call, Throwable t) {
                Map result = Cmd.getDefaultResultMap(false, "get_alert_mode");
                result.put("errorMessage", "sender is null");
                dispatchResult("get_alert_mode", result);
            }
        });
    }


    /**
     * Local state changes only after the server accepts the change.
     */
    private void setAlertMode(Map arg) {
        // A missing alert_mode becomes an empty string and a missing cloud_storage becomes false
        // before the request is sent.
        String localAlertMode = DeviceHelper.getString(arg, "alert_mode", "");
        boolean localCloudStorage = DeviceHelper.getBoolean(arg, "cloud_storage", false);
        DsCamApi.getInstance().setAlertMode(homeID, getId(), getSubCategory().toUpperCase(), localAlertMode, localCloudStorage, null, null, null, null).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (!response.isSuccessful()) {
                    Map result = Cmd.getDefaultResultMap(false, "set_alert_mode");
                    result.put("errorMessage", "code:" + response.code());
                    dispatchResult("set_alert_mode", result);
                    return;
                }
                alertMode = localAlertMode;
                // A server-accepted "critical" mode is stored and published as "normal"; every
                // other mode is stored as sent.
                if ("critical".equals(alertMode)) alertMode = "normal";
                cloudStorage = localCloudStorage;
                convertToInfo();
                Map result = Cmd.getDefaultResultMap(true, "set_alert_mode");
                dispatchResult("set_alert_mode", result);
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                Map result = Cmd.getDefaultResultMap(false, "set_alert_mode");
                result.put("errorMessage", "sender is null");
                dispatchResult("set_alert_mode", result);
            }
        });
    }

    /**
     * Sends the caller's map as JSON exactly as given. No result is dispatched here; the only
     * answer is the camera's reply.
     */
    private void setCam(Map arg) {
        String par = MapUtils.toJson(arg);
        byte[] msg = par.getBytes();
        sendByte(msg);
    }

    /**
     * When not connected, this answers at once with an error instead of sending. The request adds
     * client "Android", and the reply is handled by the get_params branch of handlerKcpResponse.
     */
    private void getIPCInfo() {
        if (!channelManager.isConnect()) {
            Map result = Cmd.getDefaultResultMap(false, "get_params");
            result.put("errorMessage", "cam is no connect");
            dispatchResult("get_params", result);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "get_params");
            jsonObject.put("client", "Android");
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, "get_params");
            result.put("errorMessage", "params error");
            dispatchResult("get_params", result);
        }
    }

    /**
     * Reads the camelCase key pirLevel, defaulting to 1, and sends it as pir_level. The cached
     * level changes only when the camera's reply arrives.
     */
    public void setPirLevel(Map arg) {
        if (!channelManager.isConnect()) {
            Map result = Cmd.getDefaultResultMap(false, "set_pir_level");
            result.put("errorMessage", "cam is no connect");
            dispatchResult("set_pir_level", result);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            int pirLevel = DeviceHelper.getInt(arg, "pirLevel", 1);
            jsonObject.put("cmd", "set_pir_level");
            jsonObject.put("pir_level", pirLevel);
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, "set_pir_level");
            result.put("errorMessage", "params error");
            dispatchResult("set_pir_level", result);
        }
    }

    /**
     * Errors raised locally are always marked owned, since this client made the request. The
     * messageid sent here is what handlerKcpResponse later checks to mark the reply as owned;
     * begin defaults to an empty string.
     */
    public void getRecordList(Map arg) {
        if (!channelManager.isConnect()) {
            Map result = Cmd.getDefaultResultMap(false, "get_record_list");
            result.put("errorMessage", "cam is no connect");
            result.put("owned", true);
            dispatchResult("get_record_list", result);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String messageId = messageIdHolder.createMessageId("get_record_list");
            String begin = DeviceHelper.getString(arg, "begin", "");
            jsonObject.put("cmd", "get_record_list");
            jsonObject.put("begin", begin);
            jsonObject.put("messageid", messageId);
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, "get_record_list");
            result.put("errorMessage", "params error");
            result.put("owned", true);
            dispatchResult("get_record_list", result);
        }
    }

    /**
     * Uses the same ownership scheme as getRecordList; a missing file name is sent as an empty
     * string.
     */
    public void deleteRecordFile(Map arg) {
        if (!channelManager.isConnect()) {
            Map result = Cmd.getDefaultResultMap(false, "del_record_file");
            result.put("errorMessage", "cam is no connect");
            result.put("owned", true);
            dispatchResult("del_record_file", result);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String messageId = messageIdHolder.createMessageId("del_record_file");
            String fileName = DeviceHelper.getString(arg, "file", "");
            jsonObject.put("cmd", "del_record_file");
            jsonObject.put("file", fileName);
            jsonObject.put("messageid", messageId);
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, "del_record_file");
            result.put("errorMessage", "params error");
            result.put("owned", true);
            dispatchResult("del_record_file", result);
        }
    }

    private void upgradeFirmware(Map arg) {
        if (!channelManager.isConnect()) {
            Map result = Cmd.getDefaultResultMap(false, "upgrade");
            result.put("errorMessage", "cam is no connect");
            result.put("owned", true);
            dispatchResult("upgrade", result);
            return;
        }
        String url = DeviceHelper.getString(arg, "url", "");
        String md5 = DeviceHelper.getString(arg, "md5", "");
        String type = DeviceHelper.getString(arg, "type", "");
        // url, md5 and type are all required; if any is empty, nothing is sent and an owned error
        // is dispatched.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5) || TextUtils.isEmpty(type)) {
            Map result = Cmd.getDefaultResultMap(false, "upgrade");
            result.put("errorMessage", "request parm error");
            result.put("owned", true);
            dispatchResult("upgrade", result);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "upgrade");
            jsonObject.put("url", url);
            jsonObject.put("md5", md5);
            jsonObject.put("type", type);
            jsonObject.put("messageid", messageIdHolder.createMessageId("upgrade"));
            FileLog.d(TAG, "upgradeFirmware: " + jsonObject.toString());
            byte[] msg = jsonObject.toString().getBytes();
            sendByte(msg);
            // After sending, the version fields and map are cleared and republished, so old
            // versions stop showing until the camera reports new ones through ipc-ver-num-updated
            // or get_params.
            bleVersion = "";
            _3861Version = "";
            _3518AppVersion = "";
            _3518UbootVersion = "";
            _3518RootfsVersion = "";
            versions = new LinkedHashMap();
            convertToInfo();
        } catch (JSONException e) {
            Map result = Cmd.getDefaultResultMap(false, "upgrade");
            result.put("errorMessage", "params error");
            result.put("owned", true);
            dispatchResult("upgrade", result);
        }
    }

    /**
     * Only delegates to ChannelManager; connectStatus changes later, through channelCallBack.
     */
    public void disconnect() {
        channelManager.disconnect();
    }

    /**
     * The server deletes first. Only on a successful response is the device marked deleted,
     * disconnected, released and removed; a failure or an error response leaves it fully live.
     */
    private void delete() {
        DsCamApi.getInstance().deleteIpc(homeID, getId(), getSubCategory().toUpperCase()).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (!response.isSuccessful()) {
                    Map result = Cmd.getDefaultResultMap(false, "delete_device");
                    result.put("errorMessage", "code:" + response.code());
                    dispatchResult("delete_device", result);
                    return;
                }
                FileLog.i(TAG, "删除ipc成功");
                Map result = Cmd.getDefaultResultMap(true, "delete_device");
                dispatchResult("delete_device", result);
                isDelete = true;
                disconnect();
                destory();
                remove();
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                FileLog.i(TAG, "删除ipc失败：" + t.getCause());
                Map result = Cmd.getDefaultResultMap(false, "delete_device");
                result.put("errorMessage", "mes:" + t.getMessage());
                dispatchResult("delete_device", result);
            }
        });
    }

    /**
     * Removes the device locally without any server call. isDelete is set first so any channel
     * callback caused by disconnect returns early; then resources are released and the device is
     * removed.
     */
    public void deleteDirect() {
        isDelete = true;
        disconnect();
        destory();
        remove();
    }

    /**
     * The name changes locally only after the server accepts it.
     */
    private void setName(String newname) {
        DsCamApi.getInstance().setName(homeID, getId(), getSubCategory().toUpperCase(), newname).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (!response.isSuccessful()) {
                    Map result = Cmd.getDefaultResultMap(false, "set_name");
                    result.put("errorMessage", "code:" + response.code());
                    dispatchResult("set_name", result);
                    return;
                }
                name = newname;
                convertToInfo();
                Map result = Cmd.getDefaultResultMap(true, "set_name");
                dispatchResult("set_name", result);
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                Map result = Cmd.getDefaultResultMap(false, "set_name");
                result.put("errorMessage", "sender is null");
                dispatchResult("set_name", result);
            }
        });
    }

    /**
     * Applies a name without the server, for example one learned elsewhere. An empty name becomes
     * "ipc", and success is always dispatched.
     */
    public void setNameDirect(String newname) {
        name = newname;
        if (TextUtils.isEmpty(name)) {
            name = "ipc";
        }
        convertToInfo();
        Map result = Cmd.getDefaultResultMap(true, "set_name");
        dispatchResult("set_name", result);
    }

    /**
     * Uses whatever channel ChannelManager currently returns. When there is none, the message is
     * dropped with only a log line and no result is dispatched, so the caller gets no answer.
     */
    protected void sendByte(byte[] msg) {
        Channel channel = channelManager.getChannel();
        if (channel != null) {
            channel.kcpCmdSend(msg);
        } else {
            FileLog.e(TAG, "want to send something but no channel connect");
        }
    }

    /**
     * The proxy channel gets the group and receive ids before connect is called, and its progress
     * is reported through channelCallBack.
     */
    private void connect() {
        FileLog.e(TAG, "ipc connect groupID:" + group_id);
        // channel 0 is the proxy channel
        ProxyChannel channel = (ProxyChannel) channelManager.getChannel(Channel.PROXY);
        channel.setGroup_id(group_id);
        channel.setReceiveID(receiveID);
        channel.connect();
    }

    /**
     * Delegates to ChannelManager, which owns the KCP sessions; removeKcp undoes this by conv.
     */
    public void createKcp(int type, int sessionID, IKcpCreateCallBack kcpCreateCallBack) {
        channelManager.createKcp(type, sessionID, kcpCreateCallBack);
    }

    public void removeKcp(int conv) {
        channelManager.removeKcp(conv);
    }

    public IMultipleSender getMultiSender() {
        return sender;
    }

    /**
     * Returns early when the LAN channel is already connected, the ip is empty or the port is zero
     * or below. The task reads lanIp and lanPort when it runs, so the latest call's address wins.
     * Locking on channelCallBack keeps concurrent tasks from interleaving, and the LAN connection
     * starts only while ChannelManager reports a connection.
     */
    public void startLanConnect(final String ip, final int port) {
        // channel 1 is the LAN channel
        LanChannel lanChannel = (LanChannel) channelManager.getChannel(Channel.LAN);
        if (lanChannel.isConnect()) return;
        if (TextUtils.isEmpty(ip) || port <= 0) return;
        this.lanIp = ip;
        this.lanPort = port;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (channelCallBack) {
                    LanChannel lanChannel = (LanChannel) channelManager.getChannel(Channel.LAN);
                    lanChannel.setIp(lanIp);
                    lanChannel.setPort(lanPort);
                    if (channelManager.isConnect())
                        lanChannel.connect();
                }
            }
        });
    }

    /**
     * The base class is released first, then pending downloads and channels. Message ids are
     * cleared last, so replies to earlier requests are no longer marked owned.
     */
    @Override
    public void destory() {
        super.destory();
        sdCardRecordManager.clearAllDownloadTask();
        channelManager.destory();
        messageIdHolder.cleanAllMessageId();
    }

    /**
     * Reconnects through the proxy channel so the new remote address is used; the group and
     * receive ids are set again inside connect.
     */
    public void onRemoteAddressUpdated() {
        FileLog.i("RemoteAddressUpdated", getId() + "onRemoteAddressUpdated");
        disconnect();
        connect();
    }
}
