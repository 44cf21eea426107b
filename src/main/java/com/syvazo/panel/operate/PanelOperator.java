/*
 * Coordinates panel communication: it owns the WebSocket connection manager, queues panel
 * commands, and sends EventBus events to the current panel device. The constructor registers with
 * EventBus, so event handlers can fire even before initPanelOperator runs. initPanelOperator
 * stores the application and WebSocket domain, creates the PanelConnectManager, and starts a
 * one-second timer that asks DeviceWorkQueue to expire timed-out tasks. Arm, disarm, home-arm and
 * SOS calls each turn into a DeviceCmdTask with a fresh message id, which the caller gets back to
 * match later acks and results. Most event handlers pass the event to PanelManager's current panel
 * device and do nothing when there is no current device.
 */
package com.syvazo.panel.operate;

import android.app.Application;
import android.text.TextUtils;

import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.DeivceChangeEvent;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.common.IPanelOperator;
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
import com.syvazo.panel.operate.callback.PanelCallback;
import com.syvazo.panel.operate.net.IPanelWebSocketCallBack;
import com.syvazo.panel.operate.net.PanelConnectManager;
import com.syvazo.panel.operate.task.DeviceCmdTask;
import com.syvazo.panel.operate.task.DeviceWorkQueue;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PanelOperator implements IPanelOperator {

    private static final String TAG = PanelOperator.class.getSimpleName();
    /**
     * Set together with mWsDomain by initPanelOperator; checkInit treats either one being unset as
     * "not initialised".
     */
    private Application mApp;
    private String mWsDomain;
    /**
     * Also serves as the "already initialised" marker: initPanelOperator refuses to run while this
     * is non-null, and destroyPanelOperator clears it so a later init can succeed.
     */
    private PanelConnectManager mPanelConnectManager;
    /**
     * Only stored and returned here; nothing in this class reads it to change behaviour.
     */
    private boolean mCanCoap = false;

    /**
     * Handle for the one-second timeout poller; kept so start can avoid a second timer and stop
     * can cancel it.
     */
    private Subscription mTaskTimeoutSubscription;

    public boolean isCanCoap() {
        return mCanCoap;
    }

    public void setCanCoap(boolean canCoap) {
        mCanCoap = canCoap;
    }

    public PanelOperator() {
        EventBus.getDefault().register(this);
    }

    /**
     * Checks both stored inputs rather than the connection manager, so after destroyPanelOperator
     * this check still passes. The connection calls then reach their own null checks and quietly
     * do nothing or return a default.
     */
    private void checkInit() {
        if (mApp == null || TextUtils.isEmpty(mWsDomain)) {
            throw new NullPointerException("You must call method initPanelOperator before use.");
        }
    }

    public String getWsDomain() {
        return mWsDomain;
    }

    @Override
    public synchronized void initPanelOperator(Application app, String wsDomain) {
        if (mPanelConnectManager != null) {
            DDLog.e(TAG, "Error on initPanelOperator because PanelOperator can only init one time.");
            return;
        }
        mApp = app;
        mWsDomain = wsDomain;
        mPanelConnectManager = new PanelConnectManager();
        // The timeout poller starts only after the manager exists, so queued command tasks are
        // expired only once the operator is live.
        startCheckTaskTimeOut();
    }

    /**
     * Stops the poller first, then tears down the connection. Because the manager becomes null, a
     * later initPanelOperator call will run again and replace mApp and mWsDomain.
     */
    public void destroyPanelOperator() {
        stopCheckTaskTimeOut();
        if (mPanelConnectManager != null) {
            mPanelConnectManager.destroyPanelConnection();
            mPanelConnectManager = null;
        }
    }

    @Override
    public void connectWs() {
        checkInit();
        if (mPanelConnectManager != null) {
            mPanelConnectManager.connectWebSocket();
        }
    }

    @Override
    public void toCloseWs() {
        checkInit();
        if (mPanelConnectManager != null) {
            mPanelConnectManager.toCloseWs();
        }
    }

    @Override
    public boolean isWsConnect() {
        // Returns false both when the manager is absent and when it reports no connection, so
        // callers cannot tell those cases apart.
        checkInit();
        if (mPanelConnectManager != null) {
            return mPanelConnectManager.isConnect();
        }
        return false;
    }

    @Override
    public String getWsCloseReason() {
        checkInit();
        if (mPanelConnectManager != null) {
            return mPanelConnectManager.getCloseReason();
        }
        // An empty string stands for "no manager"; otherwise the manager's own close reason is
        // returned as is.
        return "";
    }

    /**
     * Idempotent: if a live subscription exists the call returns, so repeated starts never stack
     * several pollers ticking on the same queue.
     */
    public void startCheckTaskTimeOut() {
        if (mTaskTimeoutSubscription != null && !mTaskTimeoutSubscription.isUnsubscribed()) {
            return;
        }
        // Observable.interval emits every second on a background scheduler; observeOn moves each
        // tick to the Android main thread, so checkTaskIsTimeOut always runs there.
        mTaskTimeoutSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        DeviceWorkQueue.getInstance().checkTaskIsTimeOut();
                    }
                });
    }

    /**
     * Clearing the field after unsubscribing lets startCheckTaskTimeOut build a fresh subscription
     * next time instead of keeping a dead handle.
     */
    public void stopCheckTaskTimeOut() {
        if (mTaskTimeoutSubscription != null && !mTaskTimeoutSubscription.isUnsubscribed()) {
            mTaskTimeoutSubscription.unsubscribe();
            mTaskTimeoutSubscription = null;
        }
    }

    public String getWsIp() {
        checkInit();
        String apiKey = KV.getString("apikey", mWsDomain);
        return "wss://" + apiKey + "/device/ws/v2/" + DinCore.getInstance().getAppID();
    }

    /**
     * Variant where the caller supplies the message id. The task is queued only when a current
     * panel with panel info exists; otherwise the command is dropped with no feedback.
     */
    public void doDeviceCmd(String messageId, String type) {
        DDLog.d(TAG, "doDeviceCmd, messageId: " + messageId + "type: " + type);
        if (PanelManager.getInstance().getCurrentPanelDevice() == null
                || PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo() == null) {
            return;
        }
        DeviceWorkQueue.getInstance().addTask(new DeviceCmdTask(messageId, type));
    }

    /**
     * Generates the message id itself and returns it, so the caller can match the later ack or
     * result event. Unlike the other overload it does not check for a current panel; the sendCmd*
     * methods below do that check before calling it.
     */
    public String doDeviceCmd(String type, boolean fastMode) {
        DDLog.d(TAG, "doDeviceCmd, type: " + type);
        String messageId = RandomStringUtils.getMessageId();
        DeviceWorkQueue.getInstance().addTask(new DeviceCmdTask(messageId, type, fastMode));
        return messageId;
    }

    /**
     * Returns null when there is no current panel or panel info, and otherwise the message id of
     * the queued "TASK_ARM" task.
     */
    public String sendCmdArm(boolean fastMode) {
        DDLog.i(TAG, "sendCmdArm");
        if (PanelManager.getInstance().getCurrentPanelDevice() == null
                || PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo() == null) {
            return null;
        }
        return doDeviceCmd("TASK_ARM", fastMode);
    }

    /**
     * Same guard and return contract as sendCmdArm, queuing "TASK_DISARM".
     */
    public String sendCmdDisArm(boolean fastMode) {
        DDLog.i(TAG, "sendCmdDisArm");
        if (PanelManager.getInstance().getCurrentPanelDevice() == null
                || PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo() == null) {
            return null;
        }
        return doDeviceCmd("TASK_DISARM", fastMode);
    }

    /**
     * Same guard and return contract as sendCmdArm, queuing "TASK_HOMEARM".
     */
    public String sendCmdHomeArm(boolean fastMode) {
        DDLog.i(TAG, "sendCmdHomeArm");
        if (PanelManager.getInstance().getCurrentPanelDevice() == null
                || PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo() == null) {
            return null;
        }
        return doDeviceCmd("TASK_HOMEARM", fastMode);
    }

    /**
     * SOS is always queued with fastMode false; unlike the arm calls, the caller cannot choose the
     * mode.
     */
    public String sendCmdSos() {
        DDLog.i(TAG, "sendCmdSos");
        if (PanelManager.getInstance().getCurrentPanelDevice() == null
                || PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo() == null) {
            return null;
        }
        return doDeviceCmd("TASK_SOS", false);
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread; the current device's
     * handler must cope with being called off the main thread.
     */
    @Subscribe
    public void onEvent(EventListTimeOutCheck checkTimeEvent) {
        DDLog.i(TAG, "onEvent, EventListTimeOutCheck");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice()
                    .onEventListTimeOutCheckEvent(checkTimeEvent);
        }
    }

    @Subscribe
    public void onEvent(EventListDataFixTime fixTimeEvent) {
        DDLog.i(TAG, "onEvent, EventListDataFixTime");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice()
                    .onEventListDataFixTimeEvent(fixTimeEvent);
        }
    }

    @Subscribe
    public void onEvent(DeviceEventListEvent eventListEvent) {
        DDLog.i(TAG, "onEvent, DeviceEventListEvent");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice()
                    .onDeviceEventListEvent(eventListEvent);
        }
    }

    /**
     * MAIN thread mode: the ack reaches the device on the UI thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceCmdAckEvent deviceCmdAckEvent) {
        DDLog.i(TAG, "onEvent, deviceCmdAckEvent");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice().onDeviceCmdAckEvent(deviceCmdAckEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceSimStatueEvent simStatueEvent) {
        DDLog.i(TAG, "onEvent, DeviceSimStatueEvent");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice().onDeviceSimStatueEvent(simStatueEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowBlockToastEvent ev) {
        DDLog.i(TAG, "onEvent, ShowBlockToastEvent");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice().onShowBlockToastEvent(ev);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceResultEvent deviceResultEvent) {
        DDLog.i(TAG, "onEvent, DeviceResultEvent");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice().onDeviceResultEvent(deviceResultEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfflineEvent ev) {
        DDLog.i(TAG, "onEvent, OfflineEvent");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice().onOfflineEvent(ev);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserNetworkEvent ev) {
        DDLog.i(TAG, "onEvent, UserNetworkEvent");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice().onUserNetworkEvent(ev);
        }
    }

    /**
     * Delivered on the posting thread. The event is first passed to the current device if one
     * exists. After that, type 1 also triggers a plugin status request for the current panel
     * token, whether or not a current device was present.
     */
    @Subscribe
    public void onEvent(WebSocketEvent webSocketEvent) {
        DDLog.i(TAG, "onEvent, WebSocketEvent");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice().onWebSocketEvent(webSocketEvent);
        }
        if (webSocketEvent.getType() == 1) {
            PanelManager.getInstance().requestGetPluginStatus(
                    PanelManager.getInstance().getCurrentPanelToken()
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PingUpdataEvent pingUpdataEvent) {
        DDLog.i(TAG, "onEvent, PingUpdataEvent");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice().onPingUpdataEvent(pingUpdataEvent);
        }
    }

    /**
     * Handles only the plugin name update command; every other command in CommonCmdEvent is
     * ignored. Nothing is sent when there is no current panel token.
     */
    @Subscribe
    public void onEvent(CommonCmdEvent event) {
        if ("UPDATE_TUYA_DEVICE_NAME".equals(event.getCmd())) {
            try {
                if (TextUtils.isEmpty(PanelManager.getInstance().getCurrentPanelToken())) {
                    return;
                }
                // The extra must be a JSON object with "pluginid" and "name" string fields. Bad
                // JSON or a missing key throws JSONException, which the catch below absorbs, so no
                // request goes out.
                JSONObject jsonObject = new JSONObject(event.getExtra());
                PanelManager.getInstance().getNetworkRequestManager().requestUpdateTuyaPluginName(
                        PanelManager.getInstance().getCurrentPanelToken(),
                        RandomStringUtils.getMessageId(),
                        jsonObject.getString("pluginid"),
                        jsonObject.getString("name"),
                        new PanelCallback.NetworkResult<StringResponseEntry>() {
                            // The result is not used; success and failure of the rename are both
                            // ignored here.
                            @Override
                            public void onSuccess(StringResponseEntry result) {

                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {

                            }
                        }
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posting-thread delivery, like the event-list handlers above.
     */
    @Subscribe
    public void onEvent(DeivceChangeEvent event) {
        DDLog.i(TAG, "onEvent, DeivceChangeEvent");
        if (PanelManager.getInstance().getCurrentPanelDevice() != null) {
            PanelManager.getInstance().getCurrentPanelDevice().onDeivceChangeEvent(event);
        }
    }

    /**
     * Maps an internal upper-case command name to the lower-case command name used elsewhere. A
     * null input gives null, and any name not listed is returned unchanged. For example "FOO"
     * stays "FOO", while "TASK_HOMEARM" becomes "operation_arm".
     */
    public static String transformFromPanelOperatorCmd(String cmd) {
        if (cmd == null) {
            return null;
        }
        switch (cmd) {
            case "SET_4G_INFO":
                cmd = "set_4g_info";
                break;
            case "SET_CMS_INFO":
                cmd = "set_cms_info";
                break;
            case "SET_CAREMODE_DATA":
                cmd = "set_caremode";
                break;
            case "SET_CAREMODE_PLUGIN":
                cmd = "set_caremode_plugins";
                break;
            case "UPDATE_EVENTLIST_SETTING_2":
                cmd = "set_eventlist_setting";
                break;
            case "CANCEL_NO_ACTION_SOS":
                cmd = "caremode_cancel_sos";
                break;
            case "NO_ACTION_SOS":
                cmd = "caremode_noaction_sos";
                break;
            case "RESET_DEVICE":
                cmd = "reset_panel";
                break;
            case "RESET_PASSWORD":
                cmd = "set_panel_password";
                break;
            case "TASK_PLUGIN_EXCETION":
                cmd = "get_exception_plugs";
                break;
            case "TASK_DS_STATUS_OP":
                cmd = "get_unclose_plugs";
                break;
            case "CUSTOMIZE_REMOTE_CONTROL":
                cmd = "save_customize_smart_plugs";
                break;
            // Several inputs share one output. TASK_SOS, TASK_INTIMIDATIONALARM_SOS,
            // TASK_ANTIINTERFER_SOS, TASK_FC_SOS and TASK_FC_SOS_PANEL all become "operation_sos",
            // so the reverse mapping cannot be recovered from the result.
            case "TASK_SOS":
                cmd = "operation_sos";
                break;
            case "TASK_INTIMIDATIONALARM_SOS":
                cmd = "operation_sos";
                break;
            case "TASK_ANTIINTERFER_SOS":
                cmd = "operation_sos";
                break;
            case "NO_ACTION_NOTICE":
                cmd = "caremode_noaction";
                break;
            case "LOW_BATTERY":
                cmd = "panel_lowpower";
                break;
            // Fall-through labels: both upgrade-related names map to the single "panel_upgrading"
            // value.
            case "UPDATEING_SYSTEM":
            case "SYSTEM_UPDATERESET":
                cmd = "panel_upgrading";
                break;
            case "UPDATE_AUTH":
                cmd = "panel_authority_changed";
                break;
            case "UP_POWER":
                cmd = "panel_powerchanged";
                break;
            case "SET_PLUGINDATA":
            case "SET_NEWASKPLUGINDATA":
                cmd = "plugin_setname";
                break;
            case "DELETE_PLUGIN":
            case "DELETE_NEWASKPLUGIN":
                cmd = "plugin_delete";
                break;
            case "UPDATE_PLUGIN_CONF":
                cmd = "update_plugin_config";
                break;
            case "TEST_SIREN":
                cmd = "test_siren";
                break;
            case "SET_READYTOARM":
                cmd = "set_readytoarm_status";
                break;
            case "SET_DEVICE_TEXT_NEW":
                cmd = "set_message_language";
                break;
            case "SET_PLAYSOUND":
                cmd = "set_arm_sound";
                break;
            case "SET_DEVICE_TEXT":
                cmd = "set_message_template";
                break;
            case "EVENT_FULLPOWER":
            case "EVENT_LOWERPOWER":
                cmd = "plugin_power_change";
                break;
            case "PLUGIN_OFFLINE":
            case "PLUGIN_ONLINE":
                cmd = "plugin_online_change";
                break;
            case "TASK_PLUGIN_STATUS":
                cmd = "plugin_state_change";
                break;
            case "SET_PLUGIN_BLOCK":
                cmd = "plugin_configblock";
                break;
            case "SET_EXITDELAY_2":
                cmd = "set_exitdelay";
                break;
            case "SET_ENTRYDELAY_2":
                cmd = "set_entrydelay";
                break;
            case "SET_HOMEARM":
                cmd = "set_homearm_info";
                break;
            case "SET_SIRENTIME":
                cmd = "set_sirentime";
                break;
            case "SET_CONTACTID":
                cmd = "set_panel_ciddata";
                break;
            case "SET_DEVICE_TIMEZONE_2":
                cmd = "set_timezone";
                break;
            case "SET_OFFLINE_MODE_SMS":
                cmd = "set_restrict_mode";
                break;
            case "SET_INTIMIDATIONALARM_DATA_ON":
                cmd = "init_duress_info";
                break;
            case "SET_INTIMIDATIONALARM_ENABLE":
                cmd = "enable_duress";
                break;
            case "SET_INTIMIDATIONALARM_PASSWORD":
                cmd = "set_duress_password";
                break;
            case "SET_INTIMIDATIONALARM_PUSH_TXT":
                cmd = "set_duress_sms";
                break;
            // Arm, disarm and home-arm all collapse to "operation_arm"; the arm mode has to be
            // carried outside this name.
            case "TASK_ARM":
            case "TASK_DISARM":
            case "TASK_HOMEARM":
                cmd = "operation_arm";
                break;
            case "TASK_FC_SOS":
                cmd = "operation_sos";
                break;
            case "TASK_FC_SOS_PANEL":
                cmd = "operation_sos";
                break;
            case "SET_SMART_PLUG_ENABLE":
            case "SET_NEW_SMART_PLUG_ON":
                cmd = "plug_change_on";
                break;
            case "SET_BT":
                cmd = "open_panel_bluetooth";
                break;
            case "RELAY_ACTION":
                cmd = "control_rely_action";
                break;
            case "SET_NEWASKSIRENDATA":
            case "SET_WIRELESS_SIREN_ADVANCED_SETTING":
                cmd = "change_siren_setting";
                break;
            case "SET_DOOR_WINDOW_PUSH_STATUS":
                cmd = "set_door_window_push_status";
                break;
        }

        // Reached both after a match, with the reassigned name, and when no case matched, with the
        // original input.
        return cmd;
    }

    /**
     * Ignored silently before initPanelOperator or after destroyPanelOperator, because the manager
     * is null then. Callers that register too early must register again after init.
     */
    public void addCallBack(IPanelWebSocketCallBack callback) {
        if (mPanelConnectManager != null) {
            mPanelConnectManager.addCallBack(callback);
        }
    }

    /**
     * Same null rule as addCallBack. After destroy there is nothing to remove from, and a callback
     * added to an earlier manager does not carry over to a new one.
     */
    public void removeCallBack(IPanelWebSocketCallBack callback) {
        if (mPanelConnectManager != null) {
            mPanelConnectManager.removeCallBack(callback);
        }
    }
}
