/*
 * Models one alarm panel as a Device: submit turns command maps into operator or network requests,
 * and the public onX handlers fold panel pushes back into mCurrentPanel and the shared info map
 * before reporting through dispatchResult. Commands whose outcome comes later as a panel result
 * register a generated message id in mMessageIdMap; onDeviceResultOrAckEvent counts a result as
 * this client's own only while its id is still there, and onDeviceResultEvent drops the id after
 * dispatching. Arm, disarm and home-arm results are ordered by their gmtime against mLastCmdTime
 * and reconciled with the DeviceWorkQueue backup, with lastArmState kept as the rollback point.
 * The request*Sync methods fill mPluginDeviceMap and the per-type id sets, which
 * releasePluginDeviceByType empties one category at a time and destory tears down.
 */
package com.syvazo.panel.bean.device;

import android.text.TextUtils;

import com.syvazo.dincore.common.DeivceChangeEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.dssupport.plugin.PluginTypeHelper;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.bean.CustomizeHomeArmResult;
import com.syvazo.panel.bean.DoorSensorResult;
import com.syvazo.panel.bean.HomePluginResult;
import com.syvazo.panel.bean.SecurityPluginResult;
import com.syvazo.panel.bean.SimplePluginResult;
import com.syvazo.panel.common.PanelResultBuilder;
import com.syvazo.panel.operate.PanelOperator;
import com.syvazo.panel.operate.bean.AppMessageEntry;
import com.syvazo.panel.operate.bean.CmsProtocolModel;
import com.syvazo.panel.operate.bean.ContactIdResponseEntry;
import com.syvazo.panel.operate.bean.EventListSettingEntry;
import com.syvazo.panel.operate.bean.FourGInfoEntry;
import com.syvazo.panel.operate.bean.GetAdvancedSettingResult;
import com.syvazo.panel.operate.bean.HomePluginEntry;
import com.syvazo.panel.operate.bean.HomePluginQuantityEntry;
import com.syvazo.panel.operate.bean.PanelInfo;
import com.syvazo.panel.operate.bean.ReadyToArmSwitchStatusEntry;
import com.syvazo.panel.operate.bean.SimDataEntry;
import com.syvazo.panel.operate.bean.SosMessageEntry;
import com.syvazo.panel.operate.bean.SosStatusEntry;
import com.syvazo.panel.operate.bean.TimePickerEntry;
import com.syvazo.panel.operate.bean.TimeZoneResponseEntry;
import com.syvazo.panel.operate.bean.UnCloseDoorEntry;
import com.syvazo.panel.operate.bean.event.DeviceCmdAckEvent;
import com.syvazo.panel.operate.bean.event.DeviceEventListEvent;
import com.syvazo.panel.operate.bean.event.DeviceResultEvent;
import com.syvazo.panel.operate.bean.event.DeviceSimStatueEvent;
import com.syvazo.panel.operate.bean.event.EventListDataFixTime;
import com.syvazo.panel.operate.bean.event.EventListTimeOutCheck;
import com.syvazo.panel.operate.bean.event.OfflineEvent;
import com.syvazo.panel.operate.bean.event.PingUpdataEvent;
import com.syvazo.panel.operate.bean.event.ShowBlockToastEvent;
import com.syvazo.panel.operate.bean.event.UserNetworkEvent;
import com.syvazo.panel.operate.bean.event.WebSocketEvent;
import com.syvazo.panel.operate.bean.param.CustomizeHomeArmParams;
import com.syvazo.panel.operate.callback.PanelCallback;
import com.syvazo.panel.operate.task.CheckTimeOutTask;
import com.syvazo.panel.operate.task.DeviceWorkQueue;
import com.syvazo.panel.util.PanelDBHelper;
import com.syvazo.panel.util.PanelPluginUtil;
import com.syvazo.panel.util.PluginStateRoundRobinUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PanelDevice extends Device {
    private static final String TAG = PanelDevice.class.getSimpleName();
    /**
     * Every plugin device this panel has created or loaded, keyed by plugin id. getDeviceById
     * reads it, onDeivceChangeEvent and releasePluginDeviceByType remove and destroy entries, and
     * destory destroys all values. A later put for the same id replaces the entry, so the list
     * requests below reuse an existing instance where they can.
     */
    private final Map<String, Device> mPluginDeviceMap;
    /**
     * Each of these sets records which plugin ids a given list request or add handler produced, so
     * releasePluginDeviceByType can free one category without touching the others. An id may sit
     * in several sets at once: a smart plug from requestHomePluginListSync is added to both
     * mSmartPlugIds and mHomePluginIds.
     */
    private final Set<String> mSmartButtonIds;
    private final Set<String> mSmartPlugIds;
    private final Set<String> mRelayIds;
    private final Set<String> mSecurityIds;
    private final Set<String> mDoorSensorIds;
    private final Set<String> mWirelessSirenIds;
    private final Set<String> mKeypadIds;
    private final Set<String> mRemoteControlIds;
    private final Set<String> mDoorbellIds;
    private final Set<String> mOtherPluginIds;
    /**
     * Ids filled by requestHomePluginListSync, addOldPlugin and addAskPlugin. Releasing any other
     * category skips ids found here, so a device shared with the home plugin list stays alive
     * until "HomePlugin" itself is released.
     */
    private final Set<String> mHomePluginIds;

    /**
     * Message id to command string for requests this client sent and still waits on. Presence
     * decides the owner flag of a dispatched result. Entries leave in onDeviceResultEvent after
     * dispatch, and some onError callbacks remove theirs directly.
     */
    private final Map<String, String> mMessageIdMap;
    /**
     * Last confirmed arm status, used as the rollback point. The values written in this class are
     * 0 with TASK_ARM, 1 with TASK_HOMEARM and 2 with TASK_DISARM. updateInfoMap and the arm
     * callbacks refresh it; rollback_arm_state and onEventListTimeOutCheckEvent write it back to
     * the panel.
     */
    private int lastArmState;
    /**
     * Largest gmtime accepted from an arm, disarm or home-arm result; it starts at 0. A result
     * whose gmtime is lower leaves the arm status alone. Example: after accepting 100, a result
     * with 90 is ignored, while 100 or 101 is applied.
     */
    private long mLastCmdTime;
    /**
     * Panel snapshot that backs the info map; the event handlers mutate it in place and persist it
     * through PanelDBHelper.savePanelInfo. updateInfoMap(PanelInfo, boolean) replaces it only when
     * the device id matches.
     */
    private PanelInfo mCurrentPanel;
    private HomePluginEntry mHomePluginInfo;
    /**
     * Last plugin quantity received for get_plugsandmembers. It stays null until the first
     * success, and on a later error it is served again instead of an error.
     */
    private HomePluginQuantityEntry.PluginBean mPluginQuantityInfo;
    /**
     * Built with the panel token and the current user's uid. submit starts and stops its round
     * robin, destory and releasePluginDeviceByType stop it, and the sync list requests reset its
     * stype list with cleanStype before adding the stypes the server returned.
     */
    private final PluginStateRoundRobinUtil mPluginStateQueryUtil;

    /**
     * Returns null instead of throwing for a null info or an empty device id. The constructor
     * itself reads panelInfo.getToken(), so it must never receive null.
     */
    public static PanelDevice createFromPanelInfo(PanelInfo panelInfo) {
        if (panelInfo == null || TextUtils.isEmpty(panelInfo.getDeviceId())) {
            return null;
        }

        return new PanelDevice(panelInfo.getDeviceId(), panelInfo);
    }


    /**
     * Collections are created before updateInfoMap runs, because that call reads mCurrentPanel and
     * may already send a firmware upgrade request. The constructor also reads the uid of the user
     * UserManager currently holds.
     */
    public PanelDevice(String deviceId, PanelInfo panelInfo) {
        super(deviceId, 0, null, null);
        this.mSmartButtonIds = new HashSet<>();
        this.mSmartPlugIds = new HashSet<>();
        this.mRelayIds = new HashSet<>();
        this.mSecurityIds = new HashSet<>();
        this.mDoorSensorIds = new HashSet<>();
        this.mWirelessSirenIds = new HashSet<>();
        this.mKeypadIds = new HashSet<>();
        this.mRemoteControlIds = new HashSet<>();
        this.mDoorbellIds = new HashSet<>();
        this.mOtherPluginIds = new HashSet<>();
        this.mHomePluginIds = new HashSet<>();

        this.mMessageIdMap = new HashMap<>();
        // Placeholder rollback value (the disarm value); updateInfoMap(true) just below overwrites
        // it with the panel's own arm status.
        this.lastArmState = 2;
        this.mPluginDeviceMap = new HashMap<>();
        this.mCurrentPanel = panelInfo;
        mPluginStateQueryUtil = new PluginStateRoundRobinUtil(panelInfo.getToken(), UserManager.getInstance().getUser().getUid());
        // Fills the info map from panelInfo and may request a firmware upgrade when
        // checkIfNeedUpgradeFirmware says so.
        updateInfoMap(true);
    }

    /**
     * Stops the plugin status round robin first, then destroys every plugin device, then the base
     * device. The map and the id sets keep their entries afterward.
     */
    @Override
    public void destory() {
        mPluginStateQueryUtil.stopQueryPluginStatusRoundRobin();
        Collection<Device> pluginDevices = this.mPluginDeviceMap.values();
        for (Device device : pluginDevices) {
            device.destory();
        }
        super.destory();
    }


    /**
     * Dispatches on the "cmd" entry. A null or empty map throws IllegalArgumentException; an empty
     * cmd only logs. Any later exception is caught below and only logged, so no result is
     * dispatched: a missing key unboxed by (int) or (boolean) throws NullPointerException, and a
     * value of the wrong boxed type throws ClassCastException. Query commands reply from their
     * callback with dispatchResult. Set commands register a message id and reply here only on
     * error; their success comes back later as a panel result event carrying that id.
     */
    @Override
    public void submit(Map arg0) {
        // Only the keys are logged, the values may hold passwords
        DDLog.i(TAG, "submit param: " + (arg0 != null ? arg0.keySet() : null));
        if (arg0 == null || arg0.size() <= 0) {
            throw new IllegalArgumentException("submit param can not be null");
        }

        try {
            // Final so the anonymous callbacks below can capture it and pass it back as the
            // result's command name.
            final String cmd = (String) arg0.get("cmd");
            if (TextUtils.isEmpty(cmd)) {
                DDLog.e(TAG, "Empty cmd");
                return;
            }

            // Variables declared in one case stay in scope for the later cases of this switch,
            // which is why time, messageId and messageId3 are assigned again further down without
            // a type.
            switch (cmd) {
                case "operation_arm":
                    // armStatus 0 sends arm, 2 sends disarm and 1 sends home arm; any other value
                    // logs and sends nothing. The id returned by the operator is recorded only
                    // when it is non-null, so the ack and result for it count as this client's
                    // own.
                    int action = (int) arg0.get("armStatus");
                    boolean force = (boolean) arg0.get("force");
                    String messageId = null;
                    if (action == 0) {
                        messageId = PanelManager.getInstance().getPanelOperator().sendCmdArm(force);
                    } else if (action == 2) {
                        messageId = PanelManager.getInstance().getPanelOperator().sendCmdDisArm(force);
                    } else if (action == 1) {
                        messageId = PanelManager.getInstance().getPanelOperator().sendCmdHomeArm(force);
                    } else {
                        DDLog.e(TAG, "Not support yet.");
                    }
                    if (messageId != null) {
                        this.mMessageIdMap.put(messageId, cmd);
                    }
                    break;
                case "operation_sos":
                    // The SOS id is recorded so that the TASK_SOS result handled in
                    // onDeviceResultEvent is reported with owner set.
                    messageId = PanelManager.getInstance().getPanelOperator().sendCmdSos();
                    this.mMessageIdMap.put(messageId, cmd);
                    break;
                case "get_simcard_info":
                    // Query pattern: the request goes out by device id, the reply is the callback
                    // itself, so no message id is registered. Success copies the SIM fields into a
                    // flat map and error reports code and message as text.
                    PanelManager.getInstance().getNetworkRequestManager().requestGetSimData(getId(), new PanelCallback.NetworkResult<SimDataEntry>() {

                        @Override
                        public void onSuccess(SimDataEntry result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("d_phone", result.getResult().getD_phone());
                            resultMap.put("sim", result.getResult().getSim());
                            resultMap.put("imei", result.getResult().getImei());
                            resultMap.put("imsi", result.getResult().getImsi());
                            resultMap.put("csq", result.getResult().getCsq());
                            resultMap.put("pin", result.getResult().getPin());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "restrict_sms_string":
                    int type = (int) arg0.get("armType");
                    break;
                case "get_exitdelay":
                    // Same query pattern as get_simcard_info, returning the exit delay time, sound
                    // flag and selectable options.
                    PanelManager.getInstance().getNetworkRequestManager().requestGetExitDelayTime(getId(), new PanelCallback.NetworkResult<TimePickerEntry>() {

                        @Override
                        public void onSuccess(TimePickerEntry result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("time", result.getResult().getTime());
                            resultMap.put("exitdelaysound", result.getResult().isExitdelaysound());
                            resultMap.put("options", result.getResult().getOptions());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });

                    break;
                case "set_exitdelay":
                    // Both values must be present as Integer and Boolean; a missing key throws
                    // during unboxing before any id is registered.
                    int time = (int) arg0.get("time");
                    boolean soundEnable = (boolean) arg0.get("soundEnable");
                    final String messageId2 = RandomStringUtils.getMessageId();
                    // Registered before the request is sent, so any result event for this id
                    // counts as owned. onError removes it again, because no result event will
                    // follow a failed request.
                    mMessageIdMap.put(messageId2, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestChangeExitDelayTime(mCurrentPanel.getToken(), messageId2, time, soundEnable, new PanelCallback.NetworkResult<StringResponseEntry>() {

                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            mMessageIdMap.remove(messageId2);
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_entrydelay":
                    // Query pattern; the map adds the entry delay sound flag and three plugin
                    // lists (official, third-party and ask plugins) to the time and options.
                    PanelManager.getInstance().getNetworkRequestManager().requestEntryDelayResult(getId(), new PanelCallback.NetworkResult<CustomizeHomeArmResult>() {

                        @Override
                        public void onSuccess(CustomizeHomeArmResult result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("time", result.getTime());
                            resultMap.put("options", result.getOptions());
                            resultMap.put("entrydelaysound", result.isEntrydelaysound());
                            resultMap.put("plugins", result.getOfficialPlugin());
                            resultMap.put("thirdpartyplugins", result.getThirdPartPlugin());
                            resultMap.put("newaskplugin", result.getAskPlugin());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_entrydelay":
                    // Reuses time from the set_exitdelay case; it must be assigned here because a
                    // variable declared in another case is not initialised on this path.
                    time = (int) arg0.get("time");
                    final boolean entryDelaySound = (boolean) arg0.get("entrydelaysound");
                    final String plugins = (String) arg0.get("datas");
                    final String thirdPartPlugins = (String) arg0.get("thirdpartydatas");
                    final String askPlugs = (String) arg0.get("newaskdatas");
                    String messageId3 = RandomStringUtils.getMessageId();
                    this.mMessageIdMap.put(messageId3, cmd);
                    // The long CustomizeHomeArmParams constructor carries time and sound as well;
                    // set_homearm_info below uses the short one with only the three plugin
                    // strings.
                    PanelManager.getInstance().getNetworkRequestManager().requestConfirmCustomizeHomeArm(getId(), mCurrentPanel.getToken(), new CustomizeHomeArmParams(messageId3, plugins, askPlugs, thirdPartPlugins, time, entryDelaySound),
                            new PanelCallback.NetworkResult<String>() {
                                @Override
                                public void onSuccess(String result) {

                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                                }
                            });
                    break;
                case "get_sirentime":
                    // Reads the same TimePickerEntry shape as get_exitdelay and fills the same
                    // three keys.
                    PanelManager.getInstance().getNetworkRequestManager().requestGetSirenTime(getId(), new PanelCallback.NetworkResult<TimePickerEntry>() {

                        @Override
                        public void onSuccess(TimePickerEntry result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("time", result.getResult().getTime());
                            resultMap.put("exitdelaysound", result.getResult().isExitdelaysound());
                            resultMap.put("options", result.getResult().getOptions());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_sirentime":
                    // The (Integer) cast then auto-unboxes into the int time, which behaves like
                    // the (int) casts elsewhere: null throws and any other type throws
                    // ClassCastException.
                    time = (Integer) arg0.get("time");
                    final String sirenMessageId = RandomStringUtils.getMessageId();

                    mMessageIdMap.put(sirenMessageId, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestChangeSirenTime(mCurrentPanel.getToken(), sirenMessageId, time, new PanelCallback.NetworkResult<StringResponseEntry>() {

                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            // As with set_exitdelay, a failed request removes its id so no stale
                            // owner entry is left behind.
                            mMessageIdMap.remove(sirenMessageId);
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_homearm_info":
                    // Same as get_entrydelay without the entry delay sound flag.
                    PanelManager.getInstance().getNetworkRequestManager().requestCustomizeHomeArmResult(getId(),
                            new PanelCallback.NetworkResult<CustomizeHomeArmResult>() {

                                @Override
                                public void onSuccess(CustomizeHomeArmResult result) {
                                    Map<String, Object> resultMap = new HashMap<>();
                                    resultMap.put("time", result.getTime());
                                    resultMap.put("options", result.getOptions());
                                    resultMap.put("plugins", result.getOfficialPlugin());
                                    resultMap.put("thirdpartyplugins", result.getThirdPartPlugin());
                                    resultMap.put("newaskplugin", result.getAskPlugin());
                                    dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                                }
                            });
                    break;
                case "set_homearm_info":
                    final String plugins2 = (String) arg0.get("datas");
                    final String thirdPartPlugins2 = (String) arg0.get("thirdpartydatas");
                    final String askPlugs2 = (String) arg0.get("newaskdatas");
                    // messageId3 is the variable declared in set_entrydelay, given a fresh id
                    // here.
                    messageId3 = RandomStringUtils.getMessageId();
                    this.mMessageIdMap.put(messageId3, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestConfirmCustomizeHomeArm(getId(), mCurrentPanel.getToken(), new CustomizeHomeArmParams(messageId3, plugins2, askPlugs2, thirdPartPlugins2),
                            new PanelCallback.NetworkResult<String>() {
                                @Override
                                public void onSuccess(String result) {

                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                                }
                            });
                    break;
                case "get_duress_info":
                    // The "password" entry carries the boolean from isPassword, not a password
                    // value.
                    PanelManager.getInstance().getNetworkRequestManager().requestCurrentPanelIntimidateSosState(getId(), mCurrentPanel.getToken(), new PanelCallback.NetworkResult<SosMessageEntry>() {
                        @Override
                        public void onSuccess(SosMessageEntry result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("enable", result.getResult().isEnable());
                            resultMap.put("password", result.getResult().isPassword());
                            resultMap.put("sms", result.getResult().getSms());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "init_duress_info":
                    final String sms = (String) arg0.get("sms");
                    final String password = (String) arg0.get("password");
                    final String messageId4 = RandomStringUtils.getMessageId();
                    // The duress commands from here to set_duress_sms share the set pattern:
                    // register an id, send with the panel token, stay silent on success and
                    // dispatch an error on failure.
                    mMessageIdMap.put(messageId4, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestOpenPanelIntimidateSosFirst(mCurrentPanel.getToken(), messageId4, sms, password, new PanelCallback.NetworkResult<String>() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "enable_duress":
                    final boolean enable = (boolean) arg0.get("enable");
                    final String messageId5 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId5, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestChangePanelIntimidateSosState(mCurrentPanel.getToken(), messageId5, enable, new PanelCallback.NetworkResult<String>() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_duress_password":
                    final String password2 = (String) arg0.get("password");
                    final String messageId6 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId6, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestChangePanelIntimidateSosPassword(mCurrentPanel.getToken(), messageId6, password2, new PanelCallback.NetworkResult<String>() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_duress_sms":
                    final String sms2 = (String) arg0.get("sms");
                    final String messageId7 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId7, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestChangePanelIntimidateSosMessage(mCurrentPanel.getToken(), messageId7, sms2, new PanelCallback.NetworkResult<String>() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "delete_panel":

                    // Unlike reset_panel, success is taken from this callback. The result is
                    // dispatched first, while this device is still registered, then the socket is
                    // closed, all devices are released, manager state is reset and this device
                    // removes itself. onDeviceResultOrAckEvent runs the same teardown when a
                    // delete result arrives.
                    PanelManager.getInstance().getNetworkRequestManager().requestDeletePanel(getId(), new PanelCallback.NetworkResult<String>() {
                        @Override
                        public void onSuccess(String result) {
                            DDLog.i(TAG, "成功删除离线主机");
                            dispatchResult(cmd, PanelResultBuilder.<Object>success(cmd, true, "").createResult());
                            // 删除KV中的设备ID
                            KV.remove("CURRENT_DEVICE_ID");
                            // 关闭WebSocket
                            PanelManager.getInstance().getPanelOperator().toCloseWs();
                            PanelManager.getInstance().releaseAllDevices();
                            PanelManager.getInstance().resetDeviceInfo();
                            remove();
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "rename_panel":
                    final String panelName = (String) arg0.get("name");
                    // The local name is changed only after the server accepts it: the info map
                    // entry if a map exists, and the manager's current panel name.
                    PanelManager.getInstance().getNetworkRequestManager().requestChangePanelName(getId(), panelName, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {
                            if (getInfo() != null) {
                                getInfo().put("name", panelName);
                            }
                            PanelManager.getInstance().setCurrentPanelName(panelName);
                            dispatchResult(cmd, PanelResultBuilder.<Object>success(cmd, true, "").createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "reset_panel":
                    String password3 = (String) arg0.get("password");
                    boolean retainPlugins = (boolean) arg0.get("retainPlugins");
                    final String messageId8 = RandomStringUtils.getMessageId();
                    // Success is not reported here; onDeviceResultOrAckEvent handles the reset
                    // result with status 1 and then runs the same teardown as delete_panel.
                    mMessageIdMap.put(messageId8, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestResetPanel(mCurrentPanel.getToken(), messageId8, password3, retainPlugins, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_panel_eventlist":
                    // The (long) cast on an Object requires a boxed Long: a timestamp passed as
                    // Integer throws ClassCastException. The request asks for pages of 20 events
                    // before that timestamp, with the filters string passed through unchanged.
                    final long timestamp = (long) arg0.get("timestamp");
                    String filters = (String) arg0.get("filters");
                    PanelManager.getInstance().getNetworkRequestManager().requestGetEventList(getId(), mCurrentPanel.getToken(), 20, timestamp, filters, new PanelCallback.NetworkResult<List<Map<String, Object>>>() {
                        @Override
                        public void onSuccess(List<Map<String, Object>> result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("eventlist", result);
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_eventlist_setting":
                    PanelManager.getInstance().getNetworkRequestManager().requestGetEventListSetting(getId(), new PanelCallback.NetworkResult<EventListSettingEntry>() {
                        @Override
                        public void onSuccess(EventListSettingEntry result) {
                            // The two log flags are nested under "eventlist_setting" rather than
                            // placed at the top level of the result map.
                            Map<String, Object> temp = new HashMap<>();
                            temp.put("dw_event_log", result.getResult().isDw_event_log());
                            temp.put("tamper_event_log", result.getResult().isTamper_event_log());
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("eventlist_setting", temp);
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_eventlist_setting":
                    // Caller keys are "doorWindow" and "tamper", while the matching get result
                    // uses dw_event_log and tamper_event_log.
                    boolean dwLog = (boolean) arg0.get("doorWindow");
                    boolean tamperLog = (boolean) arg0.get("tamper");
                    final String messageId9 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId9, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestUpdateEventListSetting(mCurrentPanel.getToken(), messageId9, dwLog, tamperLog, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_panel_sosinfo":
                    // Query pattern that copies every SOS field, including who or which plugin
                    // raised it, into the result map.
                    PanelManager.getInstance().getNetworkRequestManager().requestGetSosStatus(getId(), new PanelCallback.NetworkResult<SosStatusEntry>() {
                        @Override
                        public void onSuccess(SosStatusEntry result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("sosalarm", result.getResult().isSosalarm());
                            resultMap.put("isdevice", result.getResult().isdevice());
                            resultMap.put("time", result.getResult().getTime());
                            resultMap.put("uid", result.getResult().getUid());
                            resultMap.put("photo", result.getResult().getPhoto());
                            resultMap.put("pluginid", result.getResult().getPluginid());
                            resultMap.put("pluginname", result.getResult().getPluginname());
                            resultMap.put("intimidationmessage", result.getResult().getIntimidationmessage());
                            resultMap.put("subcategory", result.getResult().getSubcategory());
                            resultMap.put("category", result.getResult().getCategory());
                            resultMap.put("sostype", result.getResult().getSostype());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_panel_ciddata":
                    PanelManager.getInstance().getNetworkRequestManager().requestGetContactId(getId(), new PanelCallback.NetworkResult<ContactIdResponseEntry>() {
                        @Override
                        public void onSuccess(ContactIdResponseEntry result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("enable", result.getResult().isEnable());
                            resultMap.put("contactidcode", result.getResult().getContactidcode());
                            resultMap.put("countrycode", result.getResult().getCountrycode());
                            resultMap.put("phone", result.getResult().getPhone());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_panel_ciddata":
                    final String messageId10 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId10, cmd);
                    final boolean enable2 = (boolean) arg0.get("enable");
                    final String contactIdCode = (String) arg0.get("contactidcode");
                    final String countryCode = (String) arg0.get("countrycode");
                    final String phone = (String) arg0.get("phone");
                    // getPanelInfo() returns mCurrentPanel, so this token is the same one the
                    // other set commands use.
                    PanelManager.getInstance().getNetworkRequestManager().requestChangeContactIdCall(getPanelInfo().getToken(), messageId10, enable2, contactIdCode, countryCode, phone,
                            new PanelCallback.NetworkResult<String>() {
                                @Override
                                public void onSuccess(String result) {

                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                                }
                            });

                    break;

                case "get_timezone":
                    PanelManager.getInstance().getNetworkRequestManager().requestGetPanelTimeZone(getId(), new PanelCallback.NetworkResult<TimeZoneResponseEntry>() {
                        @Override
                        public void onSuccess(TimeZoneResponseEntry result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("timezone", result.getResult().getTimezone());
                            resultMap.put("timezonelist", result.getResult().getTimezonelist());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_timezone":
                    final String messageId11 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId11, cmd);
                    final String setTimeZone = (String) arg0.get("timezone");
                    // The only set command here that also schedules a timeout task, keyed by the
                    // same message id. onDeviceResultEvent removes it when a result with that id
                    // arrives, and onError below removes it when the request itself fails.
                    PanelManager.getInstance().getTimeoutChecker().addTask(new CheckTimeOutTask(cmd, messageId11));
                    PanelManager.getInstance().getNetworkRequestManager().requestChangePanelTimeZone(mCurrentPanel.getToken(), messageId11, setTimeZone, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            PanelManager.getInstance().getTimeoutChecker().removeTaskById(messageId11);
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_readytoarm_status":
                    PanelManager.getInstance().getNetworkRequestManager().requestCurrentReadyToArmStatus(getId(), new PanelCallback.NetworkResult<ReadyToArmSwitchStatusEntry>() {
                        @Override
                        public void onSuccess(ReadyToArmSwitchStatusEntry result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("url", result.getResult().getUrl());
                            resultMap.put("count", result.getResult().getCount());
                            resultMap.put("enable", result.getResult().isEnable());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_readytoarm_status":
                    final String messageId12 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId12, cmd);
                    final boolean enable3 = (boolean) arg0.get("enable");
                    PanelManager.getInstance().getNetworkRequestManager().requestChangeReadyToArmState(mCurrentPanel.getToken(), messageId12, enable3, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_advanced_setting":
                    // panel_name is taken from the result's getName, beside the ison and
                    // offline_sms flags.
                    PanelManager.getInstance().getNetworkRequestManager().requestPanelAdvancedSetting(getId(), new PanelCallback.NetworkResult<GetAdvancedSettingResult>() {
                        @Override
                        public void onSuccess(GetAdvancedSettingResult result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("ison", result.getResult().isIson());
                            resultMap.put("offline_sms", result.getResult().isOffline_sms());
                            resultMap.put("panel_name", result.getResult().getName());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_arm_sound":
                    final String messageId13 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId13, cmd);
                    final boolean on = (boolean) arg0.get("on");
                    PanelManager.getInstance().getNetworkRequestManager().requestChangePlaySoundSetting(mCurrentPanel.getToken(), messageId13, on, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_restrict_mode":
                    final String messageId14 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId14, cmd);
                    final boolean on2 = (boolean) arg0.get("on");
                    PanelManager.getInstance().getNetworkRequestManager().requestChangeRestrictModeState(mCurrentPanel.getToken(), messageId14, on2, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "open_panel_bluetooth":
                    final String messageId15 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId15, cmd);
                    final boolean on3 = (boolean) arg0.get("on");
                    // This set command dispatches success straight from the callback as well as
                    // registering its id. A later panel result with the same id is therefore
                    // dispatched again, this time with owner set.
                    PanelManager.getInstance().getNetworkRequestManager().requestCallDeviceOpenBle(mCurrentPanel.getToken(), messageId15, on3, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>success(cmd, true, "").createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_panel_password":
                    final String messageId16 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId16, cmd);
                    final String password4 = (String) arg0.get("password");
                    final String old_password = (String) arg0.get("old_password");
                    // The request takes the old password before the new one, the reverse of the
                    // order in which they are read above.
                    PanelManager.getInstance().getNetworkRequestManager().requestChangePanelPasswordCall(mCurrentPanel.getToken(), messageId16, old_password, password4, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_4g_info":
                    PanelManager.getInstance().getNetworkRequestManager().requestGet4GInfo(getId(), new PanelCallback.NetworkResult<FourGInfoEntry>() {
                        @Override
                        public void onSuccess(FourGInfoEntry result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("automatic", result.getResult().isAutomatic());
                            resultMap.put("node_name", result.getResult().getNodeName());
                            resultMap.put("password", result.getResult().getPassword());
                            resultMap.put("user_name", result.getResult().getUserName());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_4g_info":
                    final String messageId17 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId17, cmd);
                    boolean automatic = (boolean) arg0.get("automatic");
                    String node_name = (String) arg0.get("node_name");
                    String password5 = (String) arg0.get("password");
                    String userName = (String) arg0.get("user_name");
                    // ResultBean takes user name before password, unlike the order the values are
                    // read from the map.
                    FourGInfoEntry.ResultBean params = new FourGInfoEntry.ResultBean(automatic, node_name, userName, password5);
                    PanelManager.getInstance().getNetworkRequestManager().requestSet4GInfo(mCurrentPanel.getToken(), messageId17, params, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_cms_info":
                    PanelManager.getInstance().getNetworkRequestManager().requestGetCmsData(getId(), new PanelCallback.NetworkResult<List<Map<String, Object>>>() {
                        @Override
                        public void onSuccess(List<Map<String, Object>> result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("datas", result);
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_cms_info":
                    final String messageId18 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId18, cmd);
                    String protocolName = (String) arg0.get("protocolName");
                    String info = (String) arg0.get("info");
                    CmsProtocolModel protocolModel = new CmsProtocolModel(protocolName, info);
                    PanelManager.getInstance().getNetworkRequestManager().requestModifyCms(mCurrentPanel.getToken(), messageId18, protocolModel, new PanelCallback.NetworkResult<String>() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_caremode":
                    // The care mode data is passed on as the raw string from the server, without
                    // building a map.
                    PanelManager.getInstance().getNetworkRequestManager().requestCareModeData(getId(), mCurrentPanel.getToken(), new PanelCallback.NetworkResult<String>() {
                        @Override
                        public void onSuccess(String result) {
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, result).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_caremode":
                    final String messageId19 = RandomStringUtils.getMessageId();
                    // Only the first key present is applied, checked in the order on,
                    // noActionTime, alarmDelayTime. The id is generated every time but registered
                    // only when one of them matches; with none of the keys present nothing is sent
                    // and no result is dispatched.
                    if (arg0.containsKey("on")) {
                        boolean on4 = (boolean) arg0.get("on");
                        mMessageIdMap.put(messageId19, cmd);
                        PanelManager.getInstance().getNetworkRequestManager().requestModifyCareMode(mCurrentPanel.getToken(), messageId19, on4, new PanelCallback.NetworkResult<StringResponseEntry>() {
                            @Override
                            public void onSuccess(StringResponseEntry result) {

                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                            }
                        });
                    } else if (arg0.containsKey("noActionTime")) {
                        int noActionTime = (int) arg0.get("noActionTime");
                        mMessageIdMap.put(messageId19, cmd);
                        PanelManager.getInstance().getNetworkRequestManager().requestModifyCareModeNoActionTime(mCurrentPanel.getToken(), messageId19, noActionTime, new PanelCallback.NetworkResult<StringResponseEntry>() {

                            @Override
                            public void onSuccess(StringResponseEntry result) {

                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                            }
                        });
                    } else if (arg0.containsKey("alarmDelayTime")) {
                        int alarmDelayTime = (int) arg0.get("alarmDelayTime");
                        mMessageIdMap.put(messageId19, cmd);
                        PanelManager.getInstance().getNetworkRequestManager().requestModifyCareModeAlarmTime(mCurrentPanel.getToken(), messageId19, alarmDelayTime, new PanelCallback.NetworkResult<StringResponseEntry>() {

                            @Override
                            public void onSuccess(StringResponseEntry result) {

                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                            }
                        });
                    }
                    break;
                case "set_caremode_plugins":
                    final String messageId20 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId20, cmd);
                    String plugins3 = (String) arg0.get("plugins");
                    PanelManager.getInstance().getNetworkRequestManager().requestModifyCareModePlugin(mCurrentPanel.getToken(), messageId20, plugins3, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;

                case "caremode_cancel_sos":
                    final String messageId21 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId21, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestCancelCareModeNoAction(mCurrentPanel.getToken(), messageId21, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;

                case "caremode_noaction_sos":
                    final String messageId22 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId22, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestCareModeNoActionSos(mCurrentPanel.getToken(), messageId22, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_unclose_plugs":
                    // Although named get, this follows the set pattern: the list of doors left
                    // open arrives later as a panel result for messageId24, so the id is
                    // registered.
                    final String messageId24 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId24, cmd);
                    String taskType = (String) arg0.get("task");
                    PanelManager.getInstance().getNetworkRequestManager().requestNotClosedDoorListData(mCurrentPanel.getToken(), messageId24, taskType, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_exception_plugs":
                    // Same as get_unclose_plugs: the reply comes back as a panel result for the
                    // registered id.
                    final String messageId23 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId23, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestHomeExceptionAccessoryInfo(mCurrentPanel.getToken(), messageId23, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_panel_message":
                    PanelManager.getInstance().getNetworkRequestManager().requestPanelNotificationLanguage(getId(), new PanelCallback.NetworkResult<AppMessageEntry>() {
                        @Override
                        public void onSuccess(AppMessageEntry result) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("device_text", result.getResult().getDevice_text());
                            resultMap.put("lang", result.getResult().getLang());
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, resultMap).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_message_language":
                    final String messageId25 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId25, cmd);
                    String langId = (String) arg0.get("langID");
                    // A null message changes only the language; set_message_template below sends
                    // the same request with a message text.
                    PanelManager.getInstance().getNetworkRequestManager().requestChangePanelNotificationLanguage(mCurrentPanel.getToken(), null, messageId25, langId, new PanelCallback.NetworkResult<String>() {
                        @Override
                        public void onSuccess(String result) {
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "set_message_template":
                    final String messageId26 = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId26, cmd);
                    String langId2 = (String) arg0.get("langID");
                    String message = (String) arg0.get("message");
                    PanelManager.getInstance().getNetworkRequestManager().requestChangePanelNotificationLanguage(mCurrentPanel.getToken(), message, messageId26, langId2, new PanelCallback.NetworkResult<String>() {
                        @Override
                        public void onSuccess(String result) {
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "get_plugsandmembers":
                    // Queried by the manager's current home id and this panel's id. Success caches
                    // the bean and copies the counts into the info map. Error still dispatches
                    // success, built from the cached bean, so before any success the caller gets
                    // an empty quantity_info map.
                    PanelManager.getInstance().getNetworkRequestManager().requestGetPluginQuantityInfo(PanelManager.getInstance().getCurrentHomeId(), getId(), new PanelCallback.NetworkResult<HomePluginQuantityEntry.PluginBean>() {
                        @Override
                        public void onSuccess(HomePluginQuantityEntry.PluginBean result) {
                            mPluginQuantityInfo = result;
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, parsePluginQuantityEntryToMap(result)).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, parsePluginQuantityEntryToMap(mPluginQuantityInfo)).createResult());
                        }
                    });
                    break;
                case "start_round_robin_plugin_state":
                    // Starts and stops the plugin status polling that the sync list requests set
                    // up with stypes.
                    mPluginStateQueryUtil.startQueryPluginStatusRoundRobin();
                    break;
                case "stop_round_robin_plugin_state":
                    mPluginStateQueryUtil.stopQueryPluginStatusRoundRobin();
                    break;

                case "get_customize_smart_plugs":
                    PanelManager.getInstance().getNetworkRequestManager().requestCustomizeSmartPlugs(getId(), getPanelInfo().getToken(), new PanelCallback.NetworkResult<String>() {
                        @Override
                        public void onSuccess(String result) {
                            dispatchResult(cmd, PanelResultBuilder.success(cmd, true, result).createResult());
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "save_customize_smart_plugs":
                    // Reuses the messageId variable declared in the operation_arm case, given a
                    // fresh random id.
                    messageId = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId, cmd);
                    String pluginId = (String) arg0.get("ID");
                    String sendId = (String) arg0.get("SEND_ID");
                    PanelManager.getInstance().getNetworkRequestManager().requestSetCustomizeSmartPlugs(getPanelInfo().getToken(), messageId, pluginId, sendId, new PanelCallback.NetworkResult<StringResponseEntry>() {
                        @Override
                        public void onSuccess(StringResponseEntry result) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                        }
                    });
                    break;
                case "rollback_arm_state":
                    // Writes the saved rollback point back, persists it and announces it under
                    // "on_arm_state_rollback" instead of this command's name.
                    mCurrentPanel.setArm_status(lastArmState);
                    getInfo().put("armStatus", lastArmState);
                    PanelDBHelper.savePanelInfo(mCurrentPanel);
                    dispatchResult("on_arm_state_rollback", PanelResultBuilder.<String>success("on_arm_state_rollback", true, "").createResult());
                    break;
                case "operation_ws_connection":
                    // 1 asks the manager to fetch panel info again, -1 closes the socket, and any
                    // other value does nothing.
                    int connect = (int) arg0.get("connection");
                    if (1 == connect) {
                        PanelManager.getInstance().requestGetPanelInfo(getId());
                    } else if (-1 == connect) {
                        PanelManager.getInstance().getPanelOperator().toCloseWs();
                    }
                    break;
                default:
                    DDLog.e(TAG, "Not support cmd: " + cmd);
                    break;
            }
        } catch (Exception e) {
            // Unboxing and cast failures from the map values above end here and are only logged,
            // so the caller gets no result for that command.
            DDLog.i(TAG, "Error on submit");
            e.printStackTrace();
        }
    }

    /**
     * Maps the server count fields to the info map key names, so roller_shutter becomes
     * relayAccessoryCount. The counts are also written into the info map, where
     * toChangePlugsNumber later steps them: doorSensorCount 3 followed by an ADD_PLUGIN of
     * category 111 becomes 4. A null bean yields {"quantity_info": {}} and leaves the info map as
     * it was.
     */
    private Map<String, Object> parsePluginQuantityEntryToMap(HomePluginQuantityEntry.PluginBean bean) {
        Map<String, Object> result = new HashMap<>();

        Map<String, Object> pluginMap = new HashMap<>();
        if (bean != null) {
            pluginMap.put("doorbellCount", bean.getDoor_bell());
            pluginMap.put("thirdPartyAccessoryCount", bean.getThird_party_accessory());
            pluginMap.put("ipCameraCount", bean.getIpc());
            pluginMap.put("doorSensorCount", bean.getDoor_window());
            pluginMap.put("keypadAccessoryCount", bean.getKeypad());
            pluginMap.put("relayAccessoryCount", bean.getRoller_shutter());
            pluginMap.put("remoteControlCount", bean.getRemote_controller());
            pluginMap.put("securityAccessoryCount", bean.getSecurity_accessories());
            pluginMap.put("sirenCount", bean.getSiren());
            pluginMap.put("smartButtonCount", bean.getSmart_button());
            pluginMap.put("smartPlugCount", bean.getSmart_plug());

            if (getInfo() != null) {
                getInfo().putAll(pluginMap);
            }
        }


        result.put("quantity_info", pluginMap);
        return result;
    }


    public Device getDeviceById(String deviceId) {
        // Returns null both when no plugin has been loaded and when the id is unknown.
        if (this.mPluginDeviceMap.size() <= 0) {
            return null;
        }
        return this.mPluginDeviceMap.get(deviceId);
    }

    /**
     * Creates the info map if the base device has none, then mirrors mCurrentPanel into it under
     * the app-facing keys.
     */
    public void updateInfoMap(boolean needCheckUpgrade) {
        Map<String, Object> panelParams = getInfo();
        if (panelParams == null) {
            panelParams = new HashMap<>();
            setInfo(panelParams);
        }

        // Every refresh from panel info becomes the new rollback point, so a rollback after this
        // call restores the status the server just reported.
        lastArmState = mCurrentPanel.getArm_status();

        panelParams.put("isOnline", !mCurrentPanel.isDeviceOffline());
        panelParams.put("armStatus", mCurrentPanel.getArm_status());
        panelParams.put("sos", mCurrentPanel.isSos());
        panelParams.put("exitDelay", mCurrentPanel.getExitdelay());
        panelParams.put("entryDelay", mCurrentPanel.getEntrydelay());
        panelParams.put("role", mCurrentPanel.getPermission());
        panelParams.put("isMessageSet", mCurrentPanel.isHas_device_text_set());
        panelParams.put("timezone", mCurrentPanel.getTimezone());
        panelParams.put("isCharge", mCurrentPanel.isIs_charge());
        panelParams.put("batteryLevel", mCurrentPanel.getBattery_level());
        panelParams.put("netType", mCurrentPanel.getNetwork());
        panelParams.put("lanIP", mCurrentPanel.getIp());
        panelParams.put("simStatus", mCurrentPanel.getSim());
        panelParams.put("upgrading", mCurrentPanel.isIs_update_mode());
        panelParams.put("deviceToken", mCurrentPanel.getToken());
        panelParams.put("firmwareVersion", mCurrentPanel.getFirmware_version());
        panelParams.put("ssid", mCurrentPanel.getSsid());
        panelParams.put("wifi_mac_addr", mCurrentPanel.getWifi_mac_addr());
        panelParams.put("wifi_rssi", mCurrentPanel.getWifi_rssi());

        // The check returns false while the panel already reports update mode, so a refresh during
        // an upgrade does not send the request again. The request's outcome is ignored, and
        // "upgrading" is set true locally at once; the next refresh overwrites it with the panel's
        // own flag.
        if (needCheckUpgrade && checkIfNeedUpgradeFirmware(mCurrentPanel.isIs_update_mode(), mCurrentPanel.getFirmware_version())) {
            DDLog.i(TAG, "发送升级指令了");
            PanelManager.getInstance().getNetworkRequestManager().requestUpdatePanelFirmware(mCurrentPanel.getToken(), RandomStringUtils.getMessageId(), new PanelCallback.NetworkResult<String>() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });
            panelParams.put("upgrading", true);
        }
    }

    /**
     * 检查是否需要升级主机
     *
     * @param upgrading
     * @param firmwareVersion
     */
    private boolean checkIfNeedUpgradeFirmware(boolean upgrading, String firmwareVersion) {
        // Only the part before the first "/" is the version, split on dots. Fewer than three parts
        // needs an upgrade, a major above 1 does not, and a major below 1 does. For major 1, a
        // minor above 0 does not; otherwise only a patch of 0 or less does. Examples: "1.0.0/x"
        // true, "1.0.3" false, "1.2.0" false, "2" true. A non-numeric part throws
        // NumberFormatException and ends as false.
        if (upgrading || TextUtils.isEmpty(firmwareVersion)) {
            return false;
        }

        try {
            boolean needUpgrade = false;
            String[] currentVersions = firmwareVersion.split("/");
            // split takes a regular expression, so the dot is escaped; an unescaped "." would
            // match every character.
            String[] versionCode = currentVersions[0].split("\\.");
            if (3 > versionCode.length) {
                return true;
            }

            int code = Integer.parseInt(versionCode[0]);
            if (code > 1) {
                // 如果versionCode大于1，我们认为不需要升级
                return false;
            } else if (code < 1) {
                // 如果版本号是0，则认为需要升级至最新
                return true;
            }

            // Reached only for major version 1.
            code = Integer.parseInt(versionCode[1]);
            if (code > 0) {
                return false;
            }

            // Reached only for version 1.0.x; needUpgrade stays false for a patch above 0.
            code = Integer.parseInt(versionCode[2]);
            needUpgrade = code <= 0 ? true : needUpgrade;

            return needUpgrade;
        } catch (Exception e) {
            DDLog.e(TAG, "Error on check if need upgrade panel.");
            e.printStackTrace();
        }


        return false;
    }


    public void updateHomePluginInfo(HomePluginEntry homePluginEntry) {

    }


    /**
     * Ignores null info and info for another device id, so one panel's data never replaces this
     * panel's snapshot.
     */
    public void updateInfoMap(PanelInfo panelInfo, boolean needCheckUpgrade) {
        if (panelInfo == null || !getId().equals(panelInfo.getDeviceId())) {
            return;
        }

        this.mCurrentPanel = panelInfo;
        updateInfoMap(needCheckUpgrade);
    }

    public PanelInfo getPanelInfo() {
        return this.mCurrentPanel;
    }


    /**
     * Reports under "panel_offline" whichever way the flag goes, with the state in the "isonline"
     * entry.
     */
    private void notifyPanelOnlineState(boolean operateSelf, boolean isOnline) {
        Map<String, Object> result = new HashMap<>();
        result.put("isonline", isOnline);
        dispatchResult("panel_offline", PanelResultBuilder.success("panel_offline", operateSelf, result).createResult());
    }

    /**
     * Reports the socket state under "operation_ws_connection", the same name submit handles for
     * connect and close requests.
     */
    private void notifyPanelWsConnectState(boolean operateSelf, int connection) {
        Map<String, Object> result = new HashMap<>();
        result.put("connection", connection);
        dispatchResult("operation_ws_connection", PanelResultBuilder.success("operation_ws_connection", operateSelf, result).createResult());
    }

    private void notifyPanelRenew(boolean operateSelf) {
        dispatchResult("panel_renew", PanelResultBuilder.success("panel_renew", operateSelf, "").createResult());
    }


    /**
     * Does what rollback_arm_state does, then clears every pending timeout task and reconnects the
     * socket.
     */
    public void onEventListTimeOutCheckEvent(EventListTimeOutCheck checkTimeEvent) {
        DDLog.i(TAG, "onEvent, EventListTimeOutCheck");
        mCurrentPanel.setArm_status(lastArmState);
        getInfo().put("armStatus", lastArmState);
        PanelDBHelper.savePanelInfo(mCurrentPanel);
        dispatchResult("on_arm_state_rollback", PanelResultBuilder.<String>success("on_arm_state_rollback", true, "").createResult());
        PanelManager.getInstance().getTimeoutChecker().cleanAllTask();

        PanelManager.getInstance().getPanelOperator().connectWs();
    }

    public void onEventListDataFixTimeEvent(EventListDataFixTime fixTimeEvent) {
        DDLog.i(TAG, "onEvent, EventListDataFixTime");

    }

    public void onDeviceEventListEvent(DeviceEventListEvent eventListEvent) {
        DDLog.i(TAG, "onEvent, DeviceEventListEvent");
    }

    public void onDeviceSimStatueEvent(DeviceSimStatueEvent simStatueEvent) {
        DDLog.i(TAG, "onEvent, DeviceSimStatueEvent");
    }

    /**
     * Passes the blocked command type and the plugin data from the event on under
     * "show_block_toast".
     */
    public void onShowBlockToastEvent(ShowBlockToastEvent ev) {

        DDLog.i(TAG, "onEvent, ShowBlockToastEvent");

        Map<String, Object> result = new HashMap<>();
        result.put("operationCMD", ev.getCmdType());
        result.put("plugin", ev.getPlugin());
        dispatchResult("show_block_toast", PanelResultBuilder.success("show_block_toast", true, result).createResult());
    }

    /**
     * True only for the three arm-state commands that onDeviceCmdAckEvent reconciles; null gives
     * false.
     */
    private boolean isCMDArmDisarmHomeArm(String type) {
        if ("TASK_ARM".equals(type)
                || "TASK_DISARM".equals(type)
                || "TASK_HOMEARM".equals(type)
                ) {
            return true;
        }
        return false;
    }

    //接收到操作指令
    public void onDeviceCmdAckEvent(DeviceCmdAckEvent deviceCmdAckEvent) {
        // Reconciles an arm-state ack with the DeviceWorkQueue backup, then reports it as an ack.
        // The first block branches on the backup size (0, 1, or more); the second block always
        // runs and sets the final status from the ack type. The ack's own result is replaced by a
        // small JSON object, and other command types return at once.
        DDLog.i(TAG, "onEvent, deviceCmdAckEvent");
        if (!isCMDArmDisarmHomeArm(deviceCmdAckEvent.getCmdType())) {
            return;
        }

        // With an empty backup, an arm with an exit delay above 0 is shown as armed at once; the
        // block after this one sets 0 for every arm ack anyway.
        if (DeviceWorkQueue.getInstance().getQueueBackUpSize() == 0) {
            // 如果后台备份的数量为0， 则直接响应当前操作指令的结果
            if (deviceCmdAckEvent.getCmdType().equals("TASK_ARM") && mCurrentPanel.getExitdelay() > 0) {
                mCurrentPanel.setArm_status(0);
                getInfo().put("armStatus", 0);
            }
        } else if (DeviceWorkQueue.getInstance().getQueueBackUpSize() == 1) {
            // The single backup task either is this ack, which for an arm marks it acknowledged,
            // or is another task. In the second case a pending arm at its head is dropped, and if
            // nothing remains the status follows this ack's type.
            if (DeviceWorkQueue.getInstance().getQueueBackUp().get(0).taskId.equals(deviceCmdAckEvent.getMessageId())) {
                if (deviceCmdAckEvent.getCmdType().equals("TASK_ARM")) {
                    mCurrentPanel.setArm_status(0);
                    getInfo().put("armStatus", 0);
                    DeviceWorkQueue.getInstance().setAckTaskById(deviceCmdAckEvent.getMessageId());

                }
            } else {
                if (DeviceWorkQueue.getInstance().getQueueBackUp().get(0).type.equals("TASK_ARM")) {
                    DeviceWorkQueue.getInstance().removeTaskByIndex(0);
                    if (DeviceWorkQueue.getInstance().getQueueBackUpSize() == 0) {
                        if ("TASK_ARM".equals(deviceCmdAckEvent.getCmdType())) {
                            mCurrentPanel.setArm_status(0);
                            getInfo().put("armStatus", 0);
                        } else if ("TASK_DISARM".equals(deviceCmdAckEvent.getCmdType())) {
                            mCurrentPanel.setArm_status(2);
                            getInfo().put("armStatus", 2);
                        } else if ("TASK_HOMEARM".equals(deviceCmdAckEvent.getCmdType())) {
                            mCurrentPanel.setArm_status(1);
                            getInfo().put("armStatus", 1);
                        }
                    }
                }
            }
        } else {
            // Disarm or home arm removes every pending arm task. Decrementing the index after a
            // removal checks the element that shifted into that slot: [ARM, ARM, DISARM] loses
            // index 0 twice and leaves [DISARM].
            if (deviceCmdAckEvent.getCmdType().equals("TASK_DISARM") || deviceCmdAckEvent.getCmdType().equals("TASK_HOMEARM")) {
                for (int mm = 0; mm < DeviceWorkQueue.getInstance().getQueueBackUpSize(); mm++) {
                    if (DeviceWorkQueue.getInstance().getQueueBackUp().get(mm).type.equals("TASK_ARM")) {
                        DeviceWorkQueue.getInstance().removeTaskByIndex(mm);
                        mm--;
                    }
                }

            } else if (deviceCmdAckEvent.getCmdType().equals("TASK_ARM")) {
                // The bound size - 1 keeps the last task untouched. Example: [ARM, DISARM, ARM]
                // checks only the first two and leaves [DISARM, ARM].
                for (int mm = 0; mm < DeviceWorkQueue.getInstance().getQueueBackUpSize() - 1; mm++) {
                    if (DeviceWorkQueue.getInstance().getQueueBackUp().get(mm).type.equals("TASK_ARM")) {
                        DeviceWorkQueue.getInstance().removeTaskByIndex(mm);
                        mm--;
                    }
                }

                // The last remaining task being an arm means this arm ack matches what is still
                // queued, so it is applied and acknowledged.
                if (DeviceWorkQueue.getInstance().getQueueBackUp().getLast().type.equals("TASK_ARM")) {
                    // 如果后台最后一个是布防指令，则直接响应当前操作的结果
                    mCurrentPanel.setArm_status(0);
                    getInfo().put("armStatus", 0);
                    DeviceWorkQueue.getInstance().setAckTaskById(deviceCmdAckEvent.getMessageId());
                }
            }
        }

        // For an arm, earlier arm tasks are stripped except the last, this ack's own task is
        // removed when more than one task remains, the status becomes 0 and the task is marked
        // acknowledged. Disarm and home arm remove every arm task and set 2 or 1.
        if (deviceCmdAckEvent.getCmdType().equals("TASK_ARM")) {
            // 如果是操作布防，需要把对应的，内部指令进行移除
            for (int n = 0; n < DeviceWorkQueue.getInstance().getQueueBackUpSize() - 1; n++) {
                if (DeviceWorkQueue.getInstance().getQueueBackUp().get(n).type.equals("TASK_ARM")) {
                    DeviceWorkQueue.getInstance().removeTaskByIndex(n);
                    n--;
                }
            }

            if (DeviceWorkQueue.getInstance().getQueueBackUpSize() > 1) {
                DeviceWorkQueue.getInstance().removeTaskById(deviceCmdAckEvent.getMessageId());
            }
            mCurrentPanel.setArm_status(0);
            getInfo().put("armStatus", 0);
            DeviceWorkQueue.getInstance().setAckTaskById(deviceCmdAckEvent.getMessageId());
        } else if (deviceCmdAckEvent.getCmdType().equals("TASK_DISARM") || deviceCmdAckEvent.getCmdType().equals("TASK_HOMEARM")) {
            for (int nn = 0; nn < DeviceWorkQueue.getInstance().getQueueBackUpSize(); nn++) {
                if (DeviceWorkQueue.getInstance().getQueueBackUp().get(nn).type.equals("TASK_ARM")) {
                    DeviceWorkQueue.getInstance().removeTaskByIndex(nn);
                    nn--;
                }
            }

            if ("TASK_DISARM".equals(deviceCmdAckEvent.getCmdType())) {
                mCurrentPanel.setArm_status(2);
                getInfo().put("armStatus", 2);
            } else if ("TASK_HOMEARM".equals(deviceCmdAckEvent.getCmdType())) {
                mCurrentPanel.setArm_status(1);
                getInfo().put("armStatus", 1);
            }
        }


        // Falls back to the ack's own result if the JSON cannot be built. Only an arm adds
        // exitDelay, so the app can show the countdown.
        String result = deviceCmdAckEvent.getReslut();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("operationCMD", deviceCmdAckEvent.getCmdType());
            if ("TASK_ARM".equals(deviceCmdAckEvent.getCmdType())) {
                jsonObject.put("exitDelay", mCurrentPanel.getExitdelay());
            }
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isAck true makes onDeviceResultOrAckEvent dispatch with index 0, and the delete and
        // reset teardown never runs for an ack.
        onDeviceResultOrAckEvent(true, deviceCmdAckEvent.getCmdType(), deviceCmdAckEvent.getStatus(), deviceCmdAckEvent.getMessageId(), result);
    }

    public void onDeviceResultEvent(DeviceResultEvent deviceResultEvent) {
        // The timeout task and the queued task for this id are removed first, so operateQueueSize
        // counts only the operations still pending after this one.
        PanelManager.getInstance().getTimeoutChecker().removeTaskById(deviceResultEvent.getMessageId());
        DeviceWorkQueue.getInstance().removeTaskById(deviceResultEvent.getMessageId());
        int operateQueueSize = DeviceWorkQueue.getInstance().getQueueBackUpSize();

        DDLog.i(TAG, "onEvent, DeviceResultEvent: " + deviceResultEvent + ", queueBackupSize: " + operateQueueSize);
        // For the arm, SOS and power cases the result must be a JSON object. A JSONException there
        // reaches the outer catch, leaves the original result text unchanged and skips
        // savePanelInfo.
        String result = deviceResultEvent.getReslut();
        // 在这里我们更新现有Panel的配置信息
        try {
            String operateCmd = deviceResultEvent.getCmdType();
            if (!TextUtils.isEmpty(operateCmd)) {
                boolean isLatestCmd;
                switch (operateCmd) {
                    case "UPDATEING_SYSTEM":
                    case "SYSTEM_UPDATERESET":
                        getInfo().put("upgrading", true);
                        break;
                    case "TASK_ARM":
                        // The callback decides whether the arm applies; is_latest_cmd tells the
                        // app whether its gmtime was newer than every earlier one, and
                        // backup_queue_size how many operations are still pending.
                        isLatestCmd = newArmCallBackAction(deviceResultEvent);
                        JSONObject jsonObject = new JSONObject(result);
                        jsonObject.put("operationCMD", operateCmd);
                        jsonObject.put("backup_queue_size", operateQueueSize);
                        jsonObject.put("is_latest_cmd", isLatestCmd);
                        result = jsonObject.toString();
                        break;

                    case "TASK_DISARM":
                        // The size passed here is read after the removal above, so it equals
                        // operateQueueSize; a value of 0 lets the disarm clear the SOS flag.
                        isLatestCmd = DisArmCallBackAction(deviceResultEvent, DeviceWorkQueue.getInstance().getQueueBackUpSize());
                        jsonObject = new JSONObject(result);
                        jsonObject.put("operationCMD", operateCmd);
                        jsonObject.put("backup_queue_size", operateQueueSize);
                        jsonObject.put("is_latest_cmd", isLatestCmd);
                        result = jsonObject.toString();
                        break;
                    case "TASK_HOMEARM":
                        isLatestCmd = newHomeArmCallBackAction(deviceResultEvent);
                        jsonObject = new JSONObject(result);
                        jsonObject.put("operationCMD", operateCmd);
                        jsonObject.put("backup_queue_size", operateQueueSize);
                        jsonObject.put("backup_queue_size", operateQueueSize);
                        jsonObject.put("is_latest_cmd", isLatestCmd);
                        result = jsonObject.toString();
                        break;
                    case "TASK_SOS":
                    case "TASK_INTIMIDATIONALARM_SOS":
                    case "TASK_ANTIINTERFER_SOS":
                    case "TASK_FC_SOS":
                    case "TASK_FC_SOS_PANEL":
                    case "NO_ACTION_SOS":
                        // 仅剩一条布防指令时将其移除
                        if (DeviceWorkQueue.getInstance().getQueueBackUpSize() == 1
                                && DeviceWorkQueue.getInstance().getQueueBackUp().get(0).type.equals("TASK_ARM")) {
                            DeviceWorkQueue.getInstance().removeTaskByIndex(0);
                        }
                        boolean sos = !"TASK_INTIMIDATIONALARM_SOS".equals(operateCmd);
                        mCurrentPanel.setSos(sos);
                        getInfo().put("sos", sos);
                        jsonObject = new JSONObject(result);
                        jsonObject.put("operationCMD", operateCmd);
                        result = jsonObject.toString();
                        break;
                    case "UP_POWER":
                        // Has its own try so a bad payload only skips the isCharge update; the
                        // result is passed on unchanged.
                        try {
                            jsonObject = new JSONObject(deviceResultEvent.getReslut());
                            if (getInfo() != null) {
                                getInfo().put("isCharge", DDJSONUtil.getBoolean(jsonObject, "ischarge"));
                            }
                        } catch (Exception e) {
                            DDLog.e(TAG, "Error on parse result.");
                            e.printStackTrace();
                        }
                        break;
                    case "EVENT_LOWERPOWER":
                    case "EVENT_FULLPOWER":
                        // Power level events are only tagged with operationCMD; nothing in the
                        // panel state changes.
                        jsonObject = new JSONObject(deviceResultEvent.getReslut());
                        jsonObject.put("operationCMD", operateCmd);
                        result = jsonObject.toString();
                        break;
                    case "SET_EXITDELAY_2":
                        try {
                            // The panel's exit delay and the info map follow the time the panel
                            // confirmed.
                            jsonObject = new JSONObject(deviceResultEvent.getReslut());
                            int time = DDJSONUtil.getInt(jsonObject, "time");
                            boolean soundEnable = DDJSONUtil.getBoolean(jsonObject, "sound");
                            mCurrentPanel.setExitdelay(time);
                            getInfo().put("exitDelay", time);
                        } catch (Exception e) {
                            DDLog.e(TAG, "Error on parse result for cmd: " + operateCmd);
                            e.printStackTrace();
                        }
                        break;
                    case "SET_ENTRYDELAY_2":
                        try {
                            jsonObject = new JSONObject(deviceResultEvent.getReslut());
                            int time = DDJSONUtil.getInt(jsonObject, "time");
                            boolean soundEnable = DDJSONUtil.getBoolean(jsonObject, "sound");
                            mCurrentPanel.setEntrydelay(time);
                            getInfo().put("entryDelay", time);
                        } catch (Exception e) {
                            DDLog.e(TAG, "Error on parse result.");
                            e.printStackTrace();
                        }
                        break;
                    case "SET_DEVICE_TIMEZONE_2":
                        try {
                            jsonObject = new JSONObject(deviceResultEvent.getReslut());
                            String timezone = DDJSONUtil.getString(jsonObject, "timezone");
                            long offset = DDJSONUtil.getLong(jsonObject, "offset");
                            // An empty timezone leaves the current value in place.
                            if (!TextUtils.isEmpty(timezone)) {
                                mCurrentPanel.setTimezone(timezone);
                                getInfo().put("timezone", timezone);
                            }
                        } catch (Exception e) {
                            DDLog.e(TAG, "Error on parse result.");
                            e.printStackTrace();
                        }
                        break;
                    case "UPDATE_EVENTLIST_SETTING_2":
                        try {
                            jsonObject = new JSONObject(deviceResultEvent.getReslut());
                            boolean dw_event_log = DDJSONUtil.getBoolean(jsonObject, "dw_event_log");
                            boolean tamper_event_log = DDJSONUtil.getBoolean(jsonObject, "tamper_event_log");
                        } catch (Exception e) {
                            DDLog.e(TAG, "Error on parse result.");
                            e.printStackTrace();
                        }
                        break;
                    case "ADD_PLUGIN":
                        // A new plugin is created and registered first, then the matching count in
                        // the info map is stepped up.
                        addOldPlugin(deviceResultEvent);
                        toChangePlugsNumber(deviceResultEvent);
                        break;
                    case "ADD_NEWASKPLUGIN":
                        addAskPlugin(deviceResultEvent);
                        toChangePlugsNumber(deviceResultEvent);
                        break;
                    case "DELETE_PLUGIN":
                        // Deletions only lower the count; the plugin device itself leaves the map
                        // through onDeivceChangeEvent or releasePluginDeviceByType.
                        toChangePlugsNumber(deviceResultEvent);
                        break;
                    case "DELETE_NEWASKPLUGIN":
                        toChangePlugsNumber(deviceResultEvent);
                        break;
                }

                // Persists the panel after every non-empty command, including ones no case
                // matched.
                PanelDBHelper.savePanelInfo(mCurrentPanel);
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Update panel info error on cmd result.");
            e.printStackTrace();
        }

        // Dispatched before the id is removed, because the owner flag is read from mMessageIdMap
        // during dispatch.
        onDeviceResultOrAckEvent(false, deviceResultEvent.getCmdType(), deviceResultEvent.getStatus(), deviceResultEvent.getMessageId(), result);
        this.mMessageIdMap.remove(deviceResultEvent.getMessageId());
    }

    /**
     * The operator command name is translated into the app command name; an empty translation
     * dispatches nothing and skips the teardown. Status 1 means success and any other status an
     * error, with the raw status attached by withOriginStatus. Index 1 marks a final result and 0
     * an ack.
     */
    private void onDeviceResultOrAckEvent(boolean isAck, String operatorCmd, int status, String messageId, String result) {
        String cmd = PanelOperator.transformFromPanelOperatorCmd(operatorCmd);
        // Owner is true only while the id is still registered, that is, for requests this client
        // sent through submit or the operator.
        boolean owner = !TextUtils.isEmpty(messageId) && mMessageIdMap.containsKey(messageId);
        if (TextUtils.isEmpty(cmd)) {
            DDLog.e(TAG, "Empty cmd type.");
            return;
        }
        if (1 == status) {
            dispatchResult(cmd, PanelResultBuilder.<Object>success(cmd, owner, !isAck ? 1 : 0, result).withOriginStatus(status).createResult());
        } else {
            dispatchResult(cmd, PanelResultBuilder.<Object>error(cmd, owner, !isAck ? 1 : 0, result).withOriginStatus(status).createResult());
        }

        // Teardown runs only for a final successful result of reset_panel or delete_panel; it
        // follows the same order as the delete_panel success callback in submit.
        if (!isAck && 1 == status) {
            // 如果成功删除或重置主机，则我们需要执行离线动作
            if ("reset_panel".equals(cmd) ||
                    "delete_panel".equals(cmd)) {
                DDLog.i(TAG, "删除或重置主机");
                // 删除KV中的设备ID
                KV.remove("CURRENT_DEVICE_ID");
                // 关闭WebSocket
                PanelManager.getInstance().getPanelOperator().toCloseWs();
                PanelManager.getInstance().releaseAllDevices();
                PanelManager.getInstance().resetDeviceInfo();
                remove();
            }
        }
    }

    /**
     * Updates the info map and the panel snapshot separately, each only when present, and then
     * reports the panel as offline with owner set.
     */
    public void onOfflineEvent(OfflineEvent ev) {
        DDLog.i(TAG, "onEvent, OfflineEvent");
        if (getInfo() != null) {
            getInfo().put("isOnline", false);
        }
        if (mCurrentPanel != null) {
            mCurrentPanel.setDeviceOffline(true);
        }
        notifyPanelOnlineState(true, false);
    }

    /**
     * Reports "user_network_error" with an empty map; nothing in the panel state changes.
     */
    public void onUserNetworkEvent(UserNetworkEvent ev) {
        DDLog.i(TAG, "onEvent, UserNetworkEvent");
        Map<String, Object> result = new HashMap<>();
        dispatchResult("user_network_error", PanelResultBuilder.success("user_network_error", true, result).createResult());
    }

    public void onWebSocketEvent(WebSocketEvent webSocketEvent) {
        DDLog.i(TAG, "onEvent, onWebSocketEvent");
        // Socket event type 1 is passed on as 1 and every other type as -1.
        notifyPanelWsConnectState(true, 1 == webSocketEvent.getType() ? 1 : -1);
    }

    /**
     * Ping values update the panel snapshot first and are then copied into the info map. The
     * original ping text is dispatched with owner false, since no request from this client caused
     * it.
     */
    public void onPingUpdataEvent(PingUpdataEvent pingUpdataEvent) {
        DDLog.i(TAG, "onEvent, PingUpdataEvent");
        mCurrentPanel.setBattery_level(pingUpdataEvent.getBatteryLevel());
        mCurrentPanel.setIs_charge(pingUpdataEvent.isCharging());
        mCurrentPanel.setNetwork(pingUpdataEvent.getNetType());
        mCurrentPanel.setIp(pingUpdataEvent.getIpAddress());
        mCurrentPanel.setWifi_rssi(pingUpdataEvent.getWifi_rssi());

        if (getInfo() != null) {
            getInfo().put("batteryLevel", mCurrentPanel.getBattery_level());
            getInfo().put("netType", mCurrentPanel.getNetwork());
            getInfo().put("lanIP", mCurrentPanel.getIp());
            getInfo().put("isCharge", mCurrentPanel.isIs_charge());
            getInfo().put("wifi_rssi", mCurrentPanel.getWifi_rssi());
        }

        dispatchResult("panel_ping_info", PanelResultBuilder.success("panel_ping_info", false, pingUpdataEvent.getOriginalResult()).createResult());
    }

    public void onDeivceChangeEvent(DeivceChangeEvent event) {
        DDLog.i(TAG, "onEvent, onDeivceChangeEvent");
        // Only remove events are handled; the device is taken out of the map and destroyed, while
        // add events are ignored here.
        if (event.isRemove()) {
            if (event.getDevice() != null) {
                String deviceId = event.getDevice().getId();
                Device remove = this.mPluginDeviceMap.remove(deviceId);
                if (remove != null) {
                    remove.destory();
                }
            }
        }
    }

    /**
     * Applies an arm result by its gmtime. The latest flag needs a strictly newer time, but the
     * state update also accepts an equal one: with mLastCmdTime 100, gmtime 100 updates and
     * returns false, 101 updates and returns true, 99 changes nothing and returns false. A Gson
     * parse failure is not a JSONException, so it propagates to the catch in onDeviceResultEvent.
     */
    private boolean newArmCallBackAction(DeviceResultEvent ev) {
        DDLog.i(TAG, "newArmCallBackAction");
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(ev.getReslut());
            long time = DDJSONUtil.getLong(jsonObject, "gmtime");
            boolean IS_LATEST_CMD;
            if (time > mLastCmdTime) {
                IS_LATEST_CMD = true;
            } else {
                IS_LATEST_CMD = false;
            }
            // A non-empty plugins list marks doors left open. Without force the arm applies as
            // usual. With force the state is put back to lastArmState, but only for a result this
            // client did not send, and the rollback point stays unchanged.
            if (!TextUtils.isEmpty(DDJSONUtil.getString(jsonObject, "plugins"))) {
                UnCloseDoorEntry.ResultBean unCloseDoorEntry = gson.fromJson(ev.getReslut(), UnCloseDoorEntry.ResultBean.class);
                if (unCloseDoorEntry.getPlugins().size() > 0) {
                    if (!unCloseDoorEntry.isForce()) {
                        if (time >= mLastCmdTime) {
                            mLastCmdTime = time;
                            mCurrentPanel.setArm_status(0);
                            getInfo().put("armStatus", 0);
                        }
                        this.lastArmState = mCurrentPanel.getArm_status();
                    } else {
                        if (!mMessageIdMap.containsKey(ev.getMessageId())) {
                            mCurrentPanel.setArm_status(lastArmState);
                            getInfo().put("armStatus", lastArmState);
                        }
                    }
                } else {
                    if (time >= mLastCmdTime) {
                        mLastCmdTime = time;
                        mCurrentPanel.setArm_status(0);
                        getInfo().put("armStatus", 0);
                    }
                    this.lastArmState = mCurrentPanel.getArm_status();
                }
            } else {
                if (time >= mLastCmdTime) {
                    mLastCmdTime = time;
                    mCurrentPanel.setArm_status(0);
                    getInfo().put("armStatus", 0);
                }
                this.lastArmState = mCurrentPanel.getArm_status();
            }
            return IS_LATEST_CMD;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A disarm newer than or equal to mLastCmdTime posts a DeviceCmdAckEvent built from this
     * result on the default EventBus. It clears the SOS flag when no operations remain, sets
     * status 2, saves the panel and makes disarm the rollback point. Older results only log. The
     * latest flag uses the same strict comparison as the arm callback.
     */
    private boolean DisArmCallBackAction(DeviceResultEvent ev, int size) {
        DDLog.i(TAG, "DisArmCallBackAction");
        boolean IS_LATEST_CMD;
        try {
            JSONObject jsonObject = new JSONObject(ev.getReslut());
            long time = DDJSONUtil.getLong(jsonObject, "gmtime");
            if (time > mLastCmdTime) {
                IS_LATEST_CMD = true;
            } else {
                IS_LATEST_CMD = false;
            }

            DDLog.i(TAG, "dis arm:" + time);
            if (time >= mLastCmdTime) {
                mLastCmdTime = time;
                DeviceCmdAckEvent ev1 = new DeviceCmdAckEvent(ev.getCmdType(), ev.getStatus(), ev.getMessageId());

                EventBus.getDefault().post(ev1);
                if (size == 0) {
                    mCurrentPanel.setSos(false);
                    getInfo().put("sos", false);
                    PanelDBHelper.savePanelInfo(mCurrentPanel);
                }
                mCurrentPanel.setArm_status(2);
                getInfo().put("armStatus", 2);
                PanelDBHelper.savePanelInfo(mCurrentPanel);
                this.lastArmState = mCurrentPanel.getArm_status();
            } else {
                DDLog.i(TAG, "ignore arm");
            }
            return IS_LATEST_CMD;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Mirrors newArmCallBackAction for home arm: it returns the same strict latest flag and has
     * the same forced-open-doors rollback, but the state change itself is done by
     * HomeArmCallBackAction. The rollback point is taken from the panel afterward even when the
     * time check skipped the change.
     */
    private boolean newHomeArmCallBackAction(DeviceResultEvent ev) {
        try {

            JSONObject jsonObject = new JSONObject(ev.getReslut());
            long time = DDJSONUtil.getLong(jsonObject, "gmtime");
            boolean IS_LATEST_CMD;
            if (time > mLastCmdTime) {
                IS_LATEST_CMD = true;
            } else {
                IS_LATEST_CMD = false;
            }
            if (!TextUtils.isEmpty(DDJSONUtil.getString(jsonObject, "plugins"))) {
                Gson gson = new Gson();
                UnCloseDoorEntry.ResultBean unCloseDoorEntry = gson.fromJson(ev.getReslut(), UnCloseDoorEntry.ResultBean.class);
                if (unCloseDoorEntry.getPlugins().size() > 0) {
                    if (!unCloseDoorEntry.isForce()) {
                        HomeArmCallBackAction(ev);
                        this.lastArmState = mCurrentPanel.getArm_status();
                    } else {
                        if (!mMessageIdMap.containsKey(ev.getMessageId())) {
                            mCurrentPanel.setArm_status(lastArmState);
                            getInfo().put("armStatus", lastArmState);
                        }
                    }
                } else {
                    HomeArmCallBackAction(ev);
                    this.lastArmState = mCurrentPanel.getArm_status();
                }
            } else {
                HomeArmCallBackAction(ev);
                this.lastArmState = mCurrentPanel.getArm_status();
            }
            return IS_LATEST_CMD;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true on every path, and the callers ignore the value. A result no older than
     * mLastCmdTime posts a DeviceCmdAckEvent on the default EventBus, sets status 1 and saves the
     * panel; an older one only logs.
     */
    private boolean HomeArmCallBackAction(DeviceResultEvent ev) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(ev.getReslut());
            long time = DDJSONUtil.getLong(jsonObject, "gmtime");

            DDLog.i(TAG, "home arm:" + time);
            if (time >= mLastCmdTime) {
                mLastCmdTime = time;
                DeviceCmdAckEvent ev1 = new DeviceCmdAckEvent(ev.getCmdType(), ev.getStatus(), ev.getMessageId());
                EventBus.getDefault().post(ev1);
                mCurrentPanel.setArm_status(1);
                getInfo().put("armStatus", 1);
                PanelDBHelper.savePanelInfo(mCurrentPanel);
            } else {
                DDLog.i(TAG, "ignore arm");
            }
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Adjusts one count in the info map after a successful plugin add or delete. Other command
     * types and any status other than 1 return without change. The count is read with 0 passed as
     * the default and clamped at 0 after the step: a count of 0 followed by a delete stays 0.
     */
    private void toChangePlugsNumber(DeviceResultEvent ev) {
        DDLog.i(TAG, "toChangePlugsNumber");
        JSONObject mResult;

        boolean IS_ADD;
        if ("ADD_PLUGIN".equals(ev.getCmdType()) || "ADD_NEWASKPLUGIN".equals(ev.getCmdType())) {
            IS_ADD = true;
        } else if ("DELETE_PLUGIN".equals(ev.getCmdType()) || "DELETE_NEWASKPLUGIN".equals(ev.getCmdType())) {
            IS_ADD = false;
        } else {
            return;
        }

        if (ev.getStatus() != 1) {
            DDLog.e(TAG, "添加配件或删除配件失败");
            return;
        }

        try {
            mResult = new JSONObject(ev.getReslut());
            String stype = DDJSONUtil.getString(mResult, "stype");
            int category;
            // Ask plugins have no category field, so the stype groups are mapped to the categories
            // used below. Example: stype "3E" gives category 3 and so steps smartPlugCount; an
            // stype outside every group gives 0, the security accessory count.
            if ("DELETE_NEWASKPLUGIN".equals(ev.getCmdType()) || "ADD_NEWASKPLUGIN".equals(ev.getCmdType())) {

                if (("21").equals(stype)
                        || ("22").equals(stype)
                        || ("34").equals(stype)
                        || ("35").equals(stype)) {
                    category = 4;
                } else if (("11").equals(stype)
                        || ("16").equals(stype)
                        || ("19").equals(stype)
                        || ("38").equals(stype)
                        || ("1C").equals(stype)
                        || ("25").equals(stype)
                        || ("2C").equals(stype)
                        || ("3D").equals(stype)) {
                    category = 111;
                } else if (("12").equals(stype)) {
                    category = 12;
                } else if ("3E".equals(stype)) {
                    category = 3;
                } else if (("1E").equals(stype)
                        || ("3A").equals(stype)) {// Remote Control
                    category = 1;
                } else if ("3B".equals(stype)) {
                    category = 5;
                } else if (("2F").equals(stype)) {// Keypad
                    category = 6;
                } else {
                    category = 0;
                }
            } else {
                // getInt throws JSONException when "category" is missing; the catch at the end
                // then leaves every count unchanged. The category is overridden by the type name
                // the helper returns for the decodeid, or for the pluginid when there is no
                // decodeid.
                category = mResult.getInt("category");
                if (DDJSONUtil.has(mResult, "decodeid")) {
                    stype = PluginTypeHelper.getInstance().getSTypeByDecodeid(mResult.getString("decodeid"));
                    if ("Vibration Sensor".equals(stype) || "Door Window Sensor".equals(stype)) {
                        category = 111;
                    } else if ("Wireless Keypad".equals(stype) || "RFID Tag".equals(stype)) {
                        category = 6;
                    }
                } else {
                    stype = PluginTypeHelper.getInstance().getSTypeByID(mResult.getString("pluginid"));
                    if ("Vibration Sensor".equals(stype) || "Door Window Sensor".equals(stype)) {
                        category = 111;
                    } else if ("Wireless Keypad".equals(stype) || "RFID Tag".equals(stype)) {
                        category = 6;
                    }
                }
            }

            // Each matched category steps exactly one key; categories that match none of these
            // branches change nothing.
            if (category == 0) {
                int securityAccessoryCount = DeviceHelper.getInt(getInfo(), "securityAccessoryCount", 0);
                if (IS_ADD) {
                    securityAccessoryCount++;
                } else {
                    securityAccessoryCount--;
                }
                if (getInfo() != null) {
                    getInfo().put("securityAccessoryCount", Math.max(securityAccessoryCount, 0));
                }
            } else if (category == 6) {
                int keypadAccessoryCount = DeviceHelper.getInt(getInfo(), "keypadAccessoryCount", 0);
                if (IS_ADD) {
                    keypadAccessoryCount++;
                } else {
                    keypadAccessoryCount--;
                }
                if (getInfo() != null) {
                    getInfo().put("keypadAccessoryCount", Math.max(keypadAccessoryCount, 0));
                }
            } else if (category == 1) {
                int remoteControlCount = DeviceHelper.getInt(getInfo(), "remoteControlCount", 0);
                if (IS_ADD) {
                    remoteControlCount++;
                } else {
                    remoteControlCount--;
                }
                if (getInfo() != null) {
                    getInfo().put("remoteControlCount", Math.max(remoteControlCount, 0));
                }
            } else if (category == 3) {
                int smartPlugCount = DeviceHelper.getInt(getInfo(), "smartPlugCount", 0);
                if (IS_ADD) {
                    smartPlugCount++;
                } else {
                    smartPlugCount--;
                }
                if (getInfo() != null) {
                    getInfo().put("smartPlugCount", Math.max(smartPlugCount, 0));
                }
            } else if (category == 5) {
                int smartButtonCount = DeviceHelper.getInt(getInfo(), "smartButtonCount", 0);
                if (IS_ADD) {
                    smartButtonCount++;
                } else {
                    smartButtonCount--;
                }
                if (getInfo() != null) {
                    getInfo().put("smartButtonCount", Math.max(smartButtonCount, 0));
                }
            } else if (category == 4) {
                int sirenCount = DeviceHelper.getInt(getInfo(), "sirenCount", 0);
                if (IS_ADD) {
                    sirenCount++;
                } else {
                    sirenCount--;
                }

                if (getInfo() != null) {
                    getInfo().put("sirenCount", Math.max(sirenCount, 0));
                }
            } else if (category == 20) {
                int thirdPartyAccessoryCount = DeviceHelper.getInt(getInfo(), "thirdPartyAccessoryCount", 0);
                if (IS_ADD) {
                    thirdPartyAccessoryCount++;
                } else {
                    thirdPartyAccessoryCount--;
                }
                if (getInfo() != null) {
                    getInfo().put("thirdPartyAccessoryCount", Math.max(thirdPartyAccessoryCount, 0));
                }
            } else if (category == 11) {
                int doorbellCount = DeviceHelper.getInt(getInfo(), "doorbellCount", 0);
                if (IS_ADD) {
                    doorbellCount++;
                } else {
                    doorbellCount--;
                }
                if (getInfo() != null) {
                    getInfo().put("doorbellCount", Math.max(doorbellCount, 0));
                }
            } else if (category == 111) {
                int doorSensorCount = DeviceHelper.getInt(getInfo(), "doorSensorCount", 0);
                if (IS_ADD) {
                    doorSensorCount++;
                } else {
                    doorSensorCount--;
                }
                if (getInfo() != null) {
                    getInfo().put("doorSensorCount", Math.max(doorSensorCount, 0));
                }
            } else if (category == 12) {
                int relayAccessoryCount = DeviceHelper.getInt(getInfo(), "relayAccessoryCount", 0);
                if (IS_ADD) {
                    relayAccessoryCount++;
                } else {
                    relayAccessoryCount--;
                }
                if (getInfo() != null) {
                    getInfo().put("relayAccessoryCount", Math.max(relayAccessoryCount, 0));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only categories 3 and 111 create a device; the info flags differ for each. The new device
     * goes into the map and mHomePluginIds, then an add DeivceChangeEvent is posted on the default
     * EventBus. Any exception is only logged, so a bad payload adds nothing while the count step
     * in onDeviceResultEvent still runs.
     */
    private void addOldPlugin(DeviceResultEvent ev) {
        DDLog.i(TAG, "addOldPlugin");
        try {
            JSONObject jsonObject = new JSONObject(ev.getReslut());
            int category = PanelPluginUtil.getOldPluginCategory(jsonObject);
            String id, name, decodeid, subcategory;

            if (3 == category) {
                id = DDJSONUtil.getString(jsonObject, "pluginid");
                name = DDJSONUtil.getString(jsonObject, "pluginname");
                decodeid = DDJSONUtil.getString(jsonObject, "decodeid");
                subcategory = DDJSONUtil.getString(jsonObject, "sub_category");

                SmartPlugDevice smartPlugDevice = new SmartPlugDevice(id, category, subcategory, getId());
                Map<String, Object> pluginParams = new HashMap<>();
                pluginParams.put("NAME", name);
                pluginParams.put("CATEGORY", category);
                pluginParams.put("SUBCATEGORY", subcategory);
                pluginParams.put("DECODE_ID", decodeid);
                pluginParams.put("HAVE_LOADING_STATE", true);
                pluginParams.put("LOADING_STATE", 1);
                pluginParams.put("IS_ASK_SMART_PLUG", false);
                pluginParams.put("HAVE_ONLINE_STATE", false);
                smartPlugDevice.setInfo(pluginParams);

                this.mPluginDeviceMap.put(id, smartPlugDevice);
                this.mHomePluginIds.add(id);

                DeivceChangeEvent deivceChangeEvent = new DeivceChangeEvent(smartPlugDevice);
                deivceChangeEvent.setAdd(true);
                EventBus.getDefault().post(deivceChangeEvent);

            } else if (111 == category) {
                id = DDJSONUtil.getString(jsonObject, "pluginid");
                name = DDJSONUtil.getString(jsonObject, "pluginname");
                decodeid = DDJSONUtil.getString(jsonObject, "decodeid");
                subcategory = DDJSONUtil.getString(jsonObject, "sub_category");

                DoorSensorDevice doorSensorDevice = new DoorSensorDevice(id, category, subcategory, getId());
                Map<String, Object> pluginParams = new HashMap<>();
                pluginParams.put("NAME", name);
                pluginParams.put("CATEGORY", category);
                pluginParams.put("SUBCATEGORY", subcategory);
                pluginParams.put("DECODE_ID", decodeid);
                pluginParams.put("LOADING_STATE", 1);
                pluginParams.put("HAVE_LOADING_STATE", false);
                pluginParams.put("HAVE_ONLINE_STATE", false);
                pluginParams.put("isonline", true);
                doorSensorDevice.setInfo(pluginParams);

                this.mPluginDeviceMap.put(id, doorSensorDevice);
                this.mHomePluginIds.add(id);

                DeivceChangeEvent deivceChangeEvent = new DeivceChangeEvent(doorSensorDevice);
                deivceChangeEvent.setAdd(true);
                EventBus.getDefault().post(deivceChangeEvent);
            }
        } catch (Exception e) {
            DDLog.e(TAG, "addOldPlugin-ERROR!!!!!!!!!!");
            e.printStackTrace();
        }
    }

    private void addAskPlugin(DeviceResultEvent ev) {
        DDLog.i(TAG, "addAskPlugin");
        try {
            JSONObject jsonObject = new JSONObject(ev.getReslut());
            // Ask plugins store CATEGORY 10 on the device whatever type was detected. The
            // payload's "id" becomes SEND_ID and "plugin_id" is the map key, and both kinds report
            // an online state.
            int category = PanelPluginUtil.getAskPluginType(jsonObject);
            String id, name;
            if (3 == category) {
                String sendid = DDJSONUtil.getString(jsonObject, "id");
                String stype = DDJSONUtil.getString(jsonObject, "stype");
                id = DDJSONUtil.getString(jsonObject, "plugin_id");
                name = DDJSONUtil.getString(jsonObject, "pluginname");

                SmartPlugDevice smartPlugDevice = new SmartPlugDevice(id, 10, null, getId());
                Map<String, Object> pluginParams = new HashMap<>();
                pluginParams.put("NAME", name);
                pluginParams.put("CATEGORY", 10);
                pluginParams.put("SEND_ID", sendid);
                pluginParams.put("S_TYPE", stype);
                pluginParams.put("LOADING_STATE", 1);
                pluginParams.put("IS_ASK_SMART_PLUG", true);
                pluginParams.put("HAVE_LOADING_STATE", true);
                pluginParams.put("HAVE_ONLINE_STATE", true);
                pluginParams.put("isonline", true);
                smartPlugDevice.setInfo(pluginParams);

                this.mPluginDeviceMap.put(id, smartPlugDevice);
                this.mHomePluginIds.add(id);

                DeivceChangeEvent deivceChangeEvent = new DeivceChangeEvent(smartPlugDevice);
                deivceChangeEvent.setAdd(true);
                EventBus.getDefault().post(deivceChangeEvent);
            } else if (111 == category) {
                id = DDJSONUtil.getString(jsonObject, "plugin_id");
                name = DDJSONUtil.getString(jsonObject, "pluginname");
                String stype = DDJSONUtil.getString(jsonObject, "stype");
                String sendId = DDJSONUtil.getString(jsonObject, "id");

                DoorSensorDevice doorSensorDevice = new DoorSensorDevice(id, 10, null, getId());
                Map<String, Object> pluginParams = new HashMap<>();
                pluginParams.put("NAME", name);
                pluginParams.put("CATEGORY", 10);
                pluginParams.put("SEND_ID", sendId);
                pluginParams.put("S_TYPE", stype);
                pluginParams.put("LOADING_STATE", 1);
                pluginParams.put("HAVE_LOADING_STATE", false);
                pluginParams.put("HAVE_ONLINE_STATE", true);
                pluginParams.put("isonline", true);
                doorSensorDevice.setInfo(pluginParams);

                this.mPluginDeviceMap.put(id, doorSensorDevice);
                this.mHomePluginIds.add(id);

                DeivceChangeEvent deivceChangeEvent = new DeivceChangeEvent(doorSensorDevice);
                deivceChangeEvent.setAdd(true);
                EventBus.getDefault().post(deivceChangeEvent);
            }

        } catch (Exception e) {
            DDLog.e(TAG, "addAskPlugin-ERROR!!!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * An empty panel id returns an empty list without a request. Each returned button is
     * registered in the map and in mSmartButtonIds, replacing any entry with the same id.
     */
    public ArrayList<SmartButtonDevice> requestSmartButtonListSync() {
        String panelId = getId();

        if (TextUtils.isEmpty(panelId)) {
            return new ArrayList<>();
        }

        ArrayList<SmartButtonDevice> smartButtonDevices = PanelManager.getInstance().getNetworkRequestManager().requestSmartButtonListSync(panelId);
        for (SmartButtonDevice smartButtonDevice : smartButtonDevices) {
            this.mSmartButtonIds.add(smartButtonDevice.getId());
            this.mPluginDeviceMap.put(smartButtonDevice.getId(), smartButtonDevice);
        }

        return smartButtonDevices;
    }

    /**
     * An existing SmartPlugDevice with the same id is kept and updated from the fresh one, which
     * is then destroyed, so objects already holding the old instance stay valid. Only ids not seen
     * before add the new device.
     */
    public ArrayList<SmartPlugDevice> requestSmartPlugListSync() {
        String panelId = getId();

        if (TextUtils.isEmpty(panelId)) {
            return new ArrayList<>();
        }

        ArrayList<SmartPlugDevice> smartPlugDevices = PanelManager.getInstance().getNetworkRequestManager().requestSmartPlugListSync(panelId);

        ArrayList<SmartPlugDevice> resultList = new ArrayList<>();
        for (SmartPlugDevice device : smartPlugDevices) {
            this.mSmartPlugIds.add(device.getId());
            Object oldDevice = this.mPluginDeviceMap.get(device.getId());
            if (oldDevice instanceof SmartPlugDevice) {
                DDLog.i(TAG, "更新SmartPlug信息");
                // 更新
                SmartPlugDevice oldPlugDevice = (SmartPlugDevice) oldDevice;
                oldPlugDevice.updateInfo(device);
                resultList.add(oldPlugDevice);
                device.destory();
            } else {
                this.mPluginDeviceMap.put(device.getId(), device);
                resultList.add(device);
            }
        }

        return resultList;
    }

    /**
     * Roller shutters are tracked in mRelayIds, the set released by "RollerShutter".
     */
    public ArrayList<RelayDevice> requestRollerShutterListSync() {
        String panelId = getId();

        if (TextUtils.isEmpty(panelId)) {
            return new ArrayList<>();
        }

        ArrayList<RelayDevice> devices = PanelManager.getInstance().getNetworkRequestManager().requestRollerShutterListSync(panelId);
        for (RelayDevice device : devices) {
            this.mRelayIds.add(device.getId());
            this.mPluginDeviceMap.put(device.getId(), device);
        }

        return devices;
    }

    public ArrayList<SecurityDevice> requestSecurityAccessoryResultSync() {
        // The stype list is reset even when the panel id is empty, so polling then has no stypes
        // from this request.
        mPluginStateQueryUtil.cleanStype();
        String panelId = getId();

        if (TextUtils.isEmpty(panelId)) {
            return new ArrayList<>();
        }

        SecurityPluginResult devices = PanelManager.getInstance().getNetworkRequestManager().requestSecurityAccessoryResultSync(panelId);
        if (devices != null && devices.getsTypeSet() != null && devices.getsTypeSet().size() > 0) {
            for (String stype : devices.getsTypeSet()) {
                mPluginStateQueryUtil.addStypeWithFilter(stype);
            }
        }

        ArrayList<SecurityDevice> resultList = new ArrayList<>();
        // The six sensor groups are merged into one list in a fixed order, each device also
        // registered in the map and in mSecurityIds.
        if (devices != null) {
            if (devices.getPirSensors() != null && devices.getPirSensors().size() > 0) {
                for (SecurityDevice device : devices.getPirSensors()) {
                    this.mSecurityIds.add(device.getId());
                    this.mPluginDeviceMap.put(device.getId(), device);
                    resultList.add(device);
                }
            }

            if (devices.getDoorWindowSensors() != null && devices.getDoorWindowSensors().size() > 0) {
                for (SecurityDevice device : devices.getDoorWindowSensors()) {
                    this.mSecurityIds.add(device.getId());
                    this.mPluginDeviceMap.put(device.getId(), device);
                    resultList.add(device);
                }
            }

            if (devices.getLiquidSensors() != null && devices.getLiquidSensors().size() > 0) {
                for (SecurityDevice device : devices.getLiquidSensors()) {
                    this.mSecurityIds.add(device.getId());
                    this.mPluginDeviceMap.put(device.getId(), device);
                    resultList.add(device);
                }
            }

            if (devices.getSmokeSensors() != null && devices.getSmokeSensors().size() > 0) {
                for (SecurityDevice device : devices.getSmokeSensors()) {
                    this.mSecurityIds.add(device.getId());
                    this.mPluginDeviceMap.put(device.getId(), device);
                    resultList.add(device);
                }
            }

            if (devices.getPanicButtons() != null && devices.getPanicButtons().size() > 0) {
                for (SecurityDevice device : devices.getPanicButtons()) {
                    this.mSecurityIds.add(device.getId());
                    this.mPluginDeviceMap.put(device.getId(), device);
                    resultList.add(device);
                }
            }

            if (devices.getWiredBridges() != null && devices.getWiredBridges().size() > 0) {
                for (SecurityDevice device : devices.getWiredBridges()) {
                    this.mSecurityIds.add(device.getId());
                    this.mPluginDeviceMap.put(device.getId(), device);
                    resultList.add(device);
                }
            }
        }

        return resultList;
    }

    public ArrayList<DoorSensorDevice> requestDoorSensorResultSync() {
        mPluginStateQueryUtil.cleanStype();
        String panelId = getId();

        if (TextUtils.isEmpty(panelId)) {
            return new ArrayList<>();
        }

        DoorSensorResult result = PanelManager.getInstance().getNetworkRequestManager().requestDoorSensorResultSync(panelId);
        if (result != null && result.getsTypeSet() != null && result.getsTypeSet().size() > 0) {
            for (String stype : result.getsTypeSet()) {
                mPluginStateQueryUtil.addStypeWithFilter(stype);
            }
        }

        // Old and new door sensors share the reuse-and-update rule of requestSmartPlugListSync and
        // end up in one list, old ones first.
        ArrayList<DoorSensorDevice> resultList = new ArrayList<>();
        if (result != null) {
            if (result.getOldDoorSensors() != null && result.getOldDoorSensors().size() > 0) {
                for (DoorSensorDevice device : result.getOldDoorSensors()) {
                    this.mDoorSensorIds.add(device.getId());
                    Object oldDevice = this.mPluginDeviceMap.get(device.getId());
                    if (oldDevice instanceof DoorSensorDevice) {
                        DDLog.i(TAG, "更新Doorsensor信息");
                        DoorSensorDevice doorSensorDevice = (DoorSensorDevice) oldDevice;
                        doorSensorDevice.updateInfo(device);

                        resultList.add(doorSensorDevice);
                        device.destory();
                    } else {
                        this.mPluginDeviceMap.put(device.getId(), device);
                        resultList.add(device);
                    }
                }
            }

            if (result.getNewDoorSensors() != null && result.getNewDoorSensors().size() > 0) {
                for (DoorSensorDevice device : result.getNewDoorSensors()) {
                    this.mDoorSensorIds.add(device.getId());
                    Object oldDevice = this.mPluginDeviceMap.get(device.getId());
                    if (oldDevice instanceof DoorSensorDevice) {
                        DDLog.i(TAG, "更新Doorsensor信息");
                        DoorSensorDevice doorSensorDevice = (DoorSensorDevice) oldDevice;
                        doorSensorDevice.updateInfo(device);

                        resultList.add(doorSensorDevice);
                        device.destory();
                    } else {
                        this.mPluginDeviceMap.put(device.getId(), device);
                        resultList.add(device);
                    }
                }
            }
        }

        return resultList;
    }

    public ArrayList<WirelessSirenDevice> requestWirelessSirenResultSync() {
        mPluginStateQueryUtil.cleanStype();
        String panelId = getId();

        if (TextUtils.isEmpty(panelId)) {
            return new ArrayList<>();
        }

        SimplePluginResult<WirelessSirenDevice> result = PanelManager.getInstance().getNetworkRequestManager().requestWirelessSirenResultSync(panelId);
        if (result != null && result.getsTypeSet() != null && result.getsTypeSet().size() > 0) {
            for (String stype : result.getsTypeSet()) {
                mPluginStateQueryUtil.addStypeWithFilter(stype);
            }
        }

        // Returns the result's own list. With a null result or list it returns a new empty one,
        // and nothing is registered.
        if (result != null && result.getPluginList() != null) {
            for (WirelessSirenDevice device : result.getPluginList()) {
                this.mWirelessSirenIds.add(device.getId());
                this.mPluginDeviceMap.put(device.getId(), device);
            }

            return result.getPluginList();
        }

        return new ArrayList<>();
    }

    public ArrayList<KeypadDevice> requestKeypadDeviceListSync() {
        mPluginStateQueryUtil.cleanStype();
        String panelId = getId();

        if (TextUtils.isEmpty(panelId)) {
            return new ArrayList<>();
        }

        SimplePluginResult<KeypadDevice> result = PanelManager.getInstance().getNetworkRequestManager().requestKeypadResultSync(panelId);
        if (result != null && result.getsTypeSet() != null && result.getsTypeSet().size() > 0) {
            for (String stype : result.getsTypeSet()) {
                mPluginStateQueryUtil.addStypeWithFilter(stype);
            }
        }

        // Same pattern as the siren list, with ids tracked in mKeypadIds, the set released by
        // "KeyboardKeyTags".
        if (result != null && result.getPluginList() != null) {
            for (KeypadDevice device : result.getPluginList()) {
                this.mPluginDeviceMap.put(device.getId(), device);
                this.mKeypadIds.add(device.getId());
            }

            return result.getPluginList();
        }

        return new ArrayList<>();
    }

    public ArrayList<RemoteControlDevice> requestRemoteControlResultSync() {
        mPluginStateQueryUtil.cleanStype();
        String panelId = getId();

        if (TextUtils.isEmpty(panelId)) {
            return new ArrayList<>();
        }

        SimplePluginResult<RemoteControlDevice> result = PanelManager.getInstance().getNetworkRequestManager().requestRemoteControlResultSync(panelId);
        if (result != null && result.getsTypeSet() != null && result.getsTypeSet().size() > 0) {
            for (String stype : result.getsTypeSet()) {
                mPluginStateQueryUtil.addStypeWithFilter(stype);
            }
        }

        if (result != null && result.getPluginList() != null) {
            for (RemoteControlDevice device : result.getPluginList()) {
                this.mPluginDeviceMap.put(device.getId(), device);
                this.mRemoteControlIds.add(device.getId());
            }

            return result.getPluginList();
        }

        return new ArrayList<>();
    }

    public ArrayList<DoorBellDevice> requestListDoorBellSync() {
        String panelId = getId();

        if (TextUtils.isEmpty(panelId)) {
            return new ArrayList<>();
        }

        // Unlike the other list requests, this one also sends the panel token.
        ArrayList<DoorBellDevice> doorbellDeviceList = PanelManager.getInstance().getNetworkRequestManager().requestListDoorBellSync(panelId, mCurrentPanel.getToken());
        for (DoorBellDevice device : doorbellDeviceList) {
            this.mDoorbellIds.add(device.getId());
            this.mPluginDeviceMap.put(device.getId(), device);
        }

        return doorbellDeviceList;
    }

    public ArrayList<OtherDevice> requestOtherPluginListSync() {
        String panelId = getId();

        if (TextUtils.isEmpty(panelId)) {
            return new ArrayList<>();
        }

        ArrayList<OtherDevice> otherDevices = PanelManager.getInstance().getNetworkRequestManager().requestOtherPluginListSync(panelId);
        for (OtherDevice device : otherDevices) {
            this.mOtherPluginIds.add(device.getId());
            this.mPluginDeviceMap.put(device.getId(), device);
        }

        return otherDevices;
    }

    public ArrayList<Device> requestHomePluginListSync() {
        String panelId = getId();

        if (TextUtils.isEmpty(panelId)) {
            return new ArrayList<>();
        }

        ArrayList<Device> homePlugins = new ArrayList<>();

        // Smart plugs, door sensors and vibration sensors each follow the reuse-and-update rule.
        // Every id also goes into its type set and into mHomePluginIds; vibration sensors are
        // tracked in mDoorSensorIds too.
        HomePluginResult homePluginResult = PanelManager.getInstance().getNetworkRequestManager().requestGetPluginInfoSync(getId());
        for (SmartPlugDevice device : homePluginResult.getSmartPlugList()) {
            Object oldDevice = this.mPluginDeviceMap.get(device.getId());
            if (oldDevice instanceof SmartPlugDevice) {
                DDLog.i(TAG, "更新SmartPlug信息");
                // 更新
                SmartPlugDevice oldPlugDevice = (SmartPlugDevice) oldDevice;
                oldPlugDevice.updateInfo(device);
                homePlugins.add(oldPlugDevice);
                device.destory();
            } else {
                this.mPluginDeviceMap.put(device.getId(), device);
                homePlugins.add(device);
            }
            this.mSmartPlugIds.add(device.getId());
            this.mHomePluginIds.add(device.getId());
        }

        for (DoorSensorDevice device : homePluginResult.getDoorSensorList()) {
            Object oldDevice = this.mPluginDeviceMap.get(device.getId());
            if (oldDevice instanceof DoorSensorDevice) {
                DDLog.i(TAG, "更新Doorsensor信息");
                DoorSensorDevice doorSensorDevice = (DoorSensorDevice) oldDevice;
                doorSensorDevice.updateInfo(device);
                homePlugins.add(doorSensorDevice);
                device.destory();
            } else {
                this.mPluginDeviceMap.put(device.getId(), device);
                homePlugins.add(device);
            }

            this.mDoorSensorIds.add(device.getId());
            this.mHomePluginIds.add(device.getId());
        }

        for (DoorSensorDevice device : homePluginResult.getVibrateSensorList()) {
            Object oldDevice = this.mPluginDeviceMap.get(device.getId());
            if (oldDevice instanceof DoorSensorDevice) {
                DDLog.i(TAG, "更新Doorsensor信息");
                DoorSensorDevice doorSensorDevice = (DoorSensorDevice) oldDevice;
                doorSensorDevice.updateInfo(device);
                homePlugins.add(doorSensorDevice);
                device.destory();
            } else {
                this.mPluginDeviceMap.put(device.getId(), device);
                homePlugins.add(device);
            }

            this.mDoorSensorIds.add(device.getId());
            this.mHomePluginIds.add(device.getId());
        }

        return homePlugins;
    }

    /**
     * Stops status polling before any check, even for an empty name. An unknown name returns
     * false; a known type whose set is empty returns true without doing anything.
     */
    public boolean releasePluginDeviceByType(String sub) {
        mPluginStateQueryUtil.stopQueryPluginStatusRoundRobin();
        if (TextUtils.isEmpty(sub)) {
            return false;
        }

        DDLog.i(TAG, "releasePluginDeviceByType, type: " + sub);

        boolean released = true;
        Set<String> targetPluginIds;
        int type = -1;
        switch (sub) {
            case "SmartButton":
                type = 0;
                break;
            case "HomePlugin":
                type = 10;
                break;
            case "SmartPlug":
                type = 1;
                break;
            case "RollerShutter":
                type = 2;
                break;
            case "SecurityAccessory":
                type = 3;
                break;
            case "DoorWindowSensor":
                type = 4;
                break;
            case "WirelessSiren":
                type = 5;
                break;
            case "RemoteControl":
                type = 6;
                break;
            case "KeyboardKeyTags":
                type = 7;
                break;
            case "Doorbell":
                type = 8;
                break;
            case "OtherPlugin":
                type = 9;
                break;
            default:
                break;
        }

        switch (type) {
            case 0:
                targetPluginIds = this.mSmartButtonIds;
                break;
            case 1:
                targetPluginIds = this.mSmartPlugIds;
                break;
            case 2:
                targetPluginIds = this.mRelayIds;
                break;
            case 3:
                targetPluginIds = this.mSecurityIds;
                break;
            case 4:
                targetPluginIds = this.mDoorSensorIds;
                break;
            case 5:
                targetPluginIds = this.mWirelessSirenIds;
                break;
            case 6:
                targetPluginIds = this.mRemoteControlIds;
                break;
            case 7:
                targetPluginIds = this.mKeypadIds;
                break;
            case 8:
                targetPluginIds = this.mDoorbellIds;
                break;
            case 9:
                targetPluginIds = this.mOtherPluginIds;
                break;
            case 10:
                targetPluginIds = this.mHomePluginIds;
                break;
            default:
                released = false;
                targetPluginIds = null;
                break;
        }

        if (targetPluginIds == null || targetPluginIds.size() <= 0) {
            return released;
        }

        // Compared by reference, because the switch above assigned the field itself. Releasing
        // home plugins also removes those ids from the door sensor and smart plug sets, so a later
        // release of those types cannot touch the destroyed devices.
        if (targetPluginIds == this.mHomePluginIds) {
            // 将所有的Homeplugin都进行销毁
            for (String deviceId : targetPluginIds) {
                if (this.mDoorSensorIds.contains(deviceId)) {
                    this.mDoorSensorIds.remove(deviceId);
                }

                if (this.mSmartPlugIds.contains(deviceId)) {
                    this.mSmartPlugIds.remove(deviceId);
                }

                Device device = this.mPluginDeviceMap.remove(deviceId);
                if (device != null) {
                    device.destory();
                }
            }

            targetPluginIds.clear();
        } else {
            // Ids are collected and removed after the loop, since removing from the set while
            // iterating it would throw ConcurrentModificationException. Ids also in mHomePluginIds
            // are skipped and stay in both this set and the map: a plug loaded by
            // requestHomePluginListSync survives a "SmartPlug" release but not a "HomePlugin" one.
            ArrayList<String> needReleaseIds = new ArrayList<>();
            for (String deviceId : targetPluginIds) {
                if (this.mHomePluginIds.contains(deviceId)) {
                    continue;
                }

                Device device = this.mPluginDeviceMap.remove(deviceId);
                if (device != null) {
                    device.destory();
                }

                needReleaseIds.add(deviceId);
            }

            if (needReleaseIds.size() > 0) {
                targetPluginIds.removeAll(needReleaseIds);
            }
        }

        return released;
    }
}
