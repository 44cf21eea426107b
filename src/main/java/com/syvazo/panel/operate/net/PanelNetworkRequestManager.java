/*
 * Wraps PanelRepository calls for one alarm panel and its plugins, and reports each outcome
 * through a NetworkResult callback or a return value. Most asynchronous methods follow one shape:
 * write calls first check the signed-in user and the panel token, then enqueue a Retrofit Callback
 * that passes on the body when its status is 1 and reports onError(-1) otherwise, while transport
 * failures go through onRequestError. The synchronous variants wait for the Response inline and
 * fall back to PanelDBHelper caches, empty lists or null instead of throwing. The panel-info and
 * plugin requests also push results into PanelManager's device objects, its websocket operator and
 * its callback helper, and cancel an earlier call of the same kind before starting. Every request
 * shares the single repository created in the constructor, and write calls read the uid of
 * UserManager's current user at the moment they are issued.
 */
package com.syvazo.panel.operate.net;

import android.text.TextUtils;

import com.syvazo.dincore.activtor.AddPlugsBuilder;
import com.syvazo.dincore.http.NetWorkException;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.bean.CustomizeHomeArmResult;
import com.syvazo.panel.bean.DoorSensorResult;
import com.syvazo.panel.bean.HomePluginResult;
import com.syvazo.panel.bean.SecurityPluginResult;
import com.syvazo.panel.bean.SimplePluginResult;
import com.syvazo.panel.bean.device.DoorBellDevice;
import com.syvazo.panel.bean.device.KeypadDevice;
import com.syvazo.panel.bean.device.OtherDevice;
import com.syvazo.panel.bean.device.PanelDevice;
import com.syvazo.panel.bean.device.RelayDevice;
import com.syvazo.panel.bean.device.RemoteControlDevice;
import com.syvazo.panel.bean.device.SmartButtonDevice;
import com.syvazo.panel.bean.device.SmartPlugDevice;
import com.syvazo.panel.bean.device.WirelessSirenDevice;
import com.syvazo.panel.http.PanelRepository;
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
import com.syvazo.panel.operate.bean.HomePluginEntry;
import com.syvazo.panel.operate.bean.HomePluginQuantityEntry;
import com.syvazo.panel.operate.bean.PanelInfo;
import com.syvazo.panel.operate.bean.ReadyToArmSwitchStatusEntry;
import com.syvazo.panel.operate.bean.SimDataEntry;
import com.syvazo.panel.operate.bean.SosMessageEntry;
import com.syvazo.panel.operate.bean.SosStatusEntry;
import com.syvazo.panel.operate.bean.TimePickerEntry;
import com.syvazo.panel.operate.bean.TimeZoneResponseEntry;
import com.syvazo.panel.operate.bean.event.OfflineEvent;
import com.syvazo.panel.operate.bean.event.UserNetworkEvent;
import com.syvazo.panel.operate.bean.param.CustomizeHomeArmParams;
import com.syvazo.panel.operate.callback.PanelCallback.NetworkResult;
import com.syvazo.panel.util.DDSystemUtil;
import com.syvazo.panel.util.PanelDBHelper;
import com.syvazo.panel.util.PanelDataTransformer;
import com.syvazo.panel.util.PanelSecretUtil;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 面板网络请求管理，用来管理发起面板相关的http请求
 */

public class PanelNetworkRequestManager implements IPanelNetworkManager {
    private static final String TAG = PanelNetworkRequestManager.class.getSimpleName();

    /**
     * Created once in the constructor and never replaced, so every request and every cancel issued
     * by one manager instance goes through this same repository object.
     */
    private final PanelRepository mPanelRepository;

    public PanelNetworkRequestManager() {
        this.mPanelRepository = new PanelRepository();
    }

    /**
     * Body status that means success; the panel-info and plugin-quantity handlers compare
     * getStatus() against this constant, while the other handlers compare against the literal 1.
     */
    private static final int RESPONSE_CODE_SUCCESS = 1;

    /**
     * Shared failure path for the onFailure handlers below. A NetWorkException keeps its own
     * status and description, so a server-side code such as -24 reaches the caller unchanged; any
     * other Throwable (timeouts, IO errors, cancellations) is collapsed to -1 with a fixed text. A
     * null callback is tolerated here: the error is still logged and the stack trace printed, but
     * nothing is reported. The method is synchronized on this manager, so two failures that arrive
     * together log and report one after the other.
     */
    private synchronized <T> void onRequestError(String apiName, Throwable t, NetworkResult<T> resultCallback) {
        DDLog.e(TAG, "Error on " + apiName);
        t.printStackTrace();
        if (null != resultCallback) {
            // Only NetWorkException carries a server status; checking its type first keeps that
            // status from being lost in the generic branch.
            if (t instanceof NetWorkException) {
                NetWorkException ne = (NetWorkException) t;
                resultCallback.onError(ne.getStatus(), ne.getMsgDes());
            } else {
                resultCallback.onError(-1, "UNKNOWN ERROR!");
            }
        }
    }

    /**
     * Status that requestUpdatePanelInfo's failure handler reads off a NetWorkException to decide
     * that the panel itself is offline and to post OfflineEvent.
     */
    private static final int RESPONSE_CODE_DEVICE_OFFLINE = -24;

    /**
     * Guard run before requests that need the user's uid or the panel token. It returns true after
     * reporting -4001 when there is no current user, the user's uid is empty, or the given token
     * is null or empty, and the caller must then return at once. Unlike onRequestError it calls
     * onError without a null check, so callers must pass a non-null callback. Passing the guard is
     * what lets the callers read getUser().getUid() afterwards without a further null check.
     */
    private <T> boolean checkEmptyUserOrPanel(String devicesToken, NetworkResult<T> resultCallback) {
        if (null == UserManager.getInstance().getUser() || TextUtils.isEmpty(UserManager.getInstance().getUser().getUid()) || TextUtils.isEmpty(devicesToken)) {
            DDLog.e(TAG, "Error because user or device is null.");
            resultCallback.onError(-4001, "User or device is null");
            return true;
        }

        return false;
    }

    /**
     * Refreshes the info of a known panel without a result callback: success is written into the
     * PanelDevice and decides whether the websocket is connected or closed, while failure is
     * turned into EventBus events. An empty deviceId, or one PanelManager does not know, only logs
     * an error and sends no request at all.
     */
    @Override
    public void requestUpdatePanelInfo(String homeId, String deviceId) {
        DDLog.i(TAG, "requestUpdatePanelInfo, deviceId: " + deviceId);

        if (!TextUtils.isEmpty(deviceId) && null != PanelManager.getInstance().getPanelOrPluginDevice(deviceId)) {
            // Drops any info request still running so only the newest request goes on to update
            // the device and the websocket.
            mPanelRepository.cancelGetPanelInfo();

            mPanelRepository.getPanelInfo(homeId, deviceId, new Callback<HomeDeviceInfoEntry>() {
                @Override
                public void onResponse(Call<HomeDeviceInfoEntry> call, Response<HomeDeviceInfoEntry> response) {
                    DDLog.i(TAG, "requestGetDeviceInfo - SUCCESS");
                    // A body is used only when it exists, its status equals RESPONSE_CODE_SUCCESS
                    // and it carries a result; any other reply is silently ignored, with no cache
                    // fallback and no event posted.
                    if (null != response.body() && RESPONSE_CODE_SUCCESS == response.body().getStatus() && null != response.body().getResult()) {
                        // A fresh server answer is treated as proof the panel is reachable, so the
                        // offline flag is cleared before the info is handed to the device.
                        response.body().getResult().setDeviceOffline(false);

                        // The guard above used getPanelOrPluginDevice, but the update needs a
                        // PanelDevice; if the id belongs to something else this lookup gives null
                        // and the reply is dropped.
                        PanelDevice panelDevice = PanelManager.getInstance().getPanelDeviceById(deviceId);

                        if (null != panelDevice) {
                            DDLog.d(TAG, "Device info update and try reconnect websocket.");
                            panelDevice.updateInfoMap(response.body().getResult(), false);

                            // The websocket choice reads the offline flag of the same result
                            // object after updateInfoMap has run: toCloseWs when it reads offline,
                            // connectWs otherwise.
                            if (null != response.body().getResult() && response.body().getResult().isDeviceOffline()) {
                                PanelManager.getInstance().getPanelOperator().toCloseWs();
                            } else {
                                PanelManager.getInstance().getPanelOperator().connectWs();
                            }
                        }
                    }
                }

                // Failures are mapped to app-wide events only while the panel is still known: SSL
                // handshake and unknown-host errors post UserNetworkEvent, a NetWorkException with
                // status -24 posts OfflineEvent, and any other failure is only logged.
                @Override
                public void onFailure(Call<HomeDeviceInfoEntry> call, Throwable t) {
                    DDLog.e(TAG, "requestGetDeviceInfo - ERROR");
                    t.printStackTrace();
                    PanelDevice panelDevice = PanelManager.getInstance().getPanelDeviceById(deviceId);
                    if (panelDevice != null) {
                        if (t instanceof SSLHandshakeException || t instanceof UnknownHostException) {
                            EventBus.getDefault().post(new UserNetworkEvent());
                        } else if (t instanceof NetWorkException && RESPONSE_CODE_DEVICE_OFFLINE == ((NetWorkException) t).getStatus()) {
                            EventBus.getDefault().post(new OfflineEvent());
                        }
                    }
                }
            });
        } else {
            DDLog.e(TAG, "panel or panel's id is empty.");
        }
    }

    /**
     * Blocking counterpart of requestUpdatePanelInfo that returns the info instead of pushing it
     * into PanelManager. A good reply is cached and returned marked online; a bad reply or any
     * exception returns the cached copy marked offline, and the result is null when nothing was
     * cached yet.
     */
    @Override
    public PanelInfo requestGetPanelInfoSync(String homeId, String panelId) {
        DDLog.i(TAG, "requestGetPanelInfoSync, panelId: " + panelId);
        PanelInfo panelInfo = null;
        try {
            // The repository hands back the Response directly, so the calling thread is held until
            // the request completes or throws.
            Response<HomeDeviceInfoEntry> response = mPanelRepository.getPanelInfoSync(homeId, panelId);

            if (null != response.body() && RESPONSE_CODE_SUCCESS == response.body().getStatus() && null != response.body().getResult()) {
                DDLog.d(TAG, "Device info update.");
                panelInfo = response.body().getResult();
                // savePanelInfo receives only the object, so the requested panelId is stamped onto
                // it first; the id the cache keeps is then the one resolveDeviceInfoFromCache is
                // later asked for.
                panelInfo.setDeviceId(panelId);
                panelInfo.setDeviceOffline(false);

                // 设备在线，将设备相关信息缓存
                PanelDBHelper.savePanelInfo(panelInfo);
            } else {
                DDLog.e(TAG, "Device info is null, resolve from cache.");
                // 数据异常，缓存中取数据
                panelInfo = PanelDBHelper.resolveDeviceInfoFromCache(panelId);

                if (null != panelInfo) {
                    // The cached copy is flagged offline so callers can tell it is not a live
                    // answer; a null cache result is returned as null.
                    panelInfo.setDeviceOffline(true);
                }
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestGetPanelInfoSync");
            e.printStackTrace();

            // Any exception, including a failing connection or a null body access, ends up on the
            // same cache fallback as a bad status, again marked offline.
            panelInfo = PanelDBHelper.resolveDeviceInfoFromCache(panelId);
            if (null != panelInfo) panelInfo.setDeviceOffline(true);
        }

        return panelInfo;
    }

    /**
     * Fetches plugin counts for a panel and always answers the callback: a good reply is saved to
     * the database and returned, while a bad reply or a transport failure falls back to the
     * database copy. The callback helper is told that loading started and whether it succeeded, so
     * screens can show progress.
     */
    @Override
    public void requestGetPluginQuantityInfo(String homeId, final String deviceId, final NetworkResult<HomePluginQuantityEntry.PluginBean> resultCallback) {
        DDLog.i(TAG, "requestGetPluginQuantityInfo, deviceId: " + deviceId);
        // Any earlier quantity request is cancelled first, so two overlapping calls do not both
        // write the database and report to the helper.
        mPanelRepository.cancelGetPluginQuantityEntry();
        mPanelRepository.getPluginQuantityEntry(homeId, deviceId, new Callback<HomePluginQuantityEntry>() {

            @Override
            public void onResponse(Call<HomePluginQuantityEntry> call, Response<HomePluginQuantityEntry> response) {
                DDLog.i(TAG, "requestGetPluginQuantityInfo - SUCCESS");
                HomePluginQuantityEntry homePluginQuantityEntry = response.body();

                // Only a successful entry with a result is written to the database; a bad reply
                // replaces the local variable with the cached entry, which may itself be null.
                if (null != homePluginQuantityEntry && RESPONSE_CODE_SUCCESS == homePluginQuantityEntry.getStatus() && null != homePluginQuantityEntry.getResult()) {
                    DDLog.d(TAG, "Plugin quantity info update.");
                    // 数据更新到数据库
                    PanelDBHelper.savePanelPluginQuantityInfo(deviceId, homePluginQuantityEntry);
                } else {
                    DDLog.e(TAG, "Plugin quantity info ERROR.");
                    homePluginQuantityEntry = PanelDBHelper.resolvePanelPluginQuantityInfo(deviceId);
                }

                // One check serves both the fresh and the cached entry: a non-null result reports
                // onSuccess and helper true, otherwise onError(-1) and helper false, so the
                // callback fires exactly once per reply.
                if (null != homePluginQuantityEntry && null != homePluginQuantityEntry.getResult()) {
                    resultCallback.onSuccess(homePluginQuantityEntry.getResult());
                    PanelManager.getInstance().getPanelCallbackHelper().onGetPanelPluginQuantity(true);
                } else {
                    resultCallback.onError(-1, "Unknown error.");
                    PanelManager.getInstance().getPanelCallbackHelper().onGetPanelPluginQuantity(false);
                }
            }

            // A transport failure does not go through onRequestError here; it uses the same cache
            // lookup as a bad reply, so an offline user still sees the last saved counts.
            @Override
            public void onFailure(Call<HomePluginQuantityEntry> call, Throwable t) {
                DDLog.e(TAG, "requestGetPluginQuantityInfo - ERROR");
                t.printStackTrace();
                // 数据请求异常，从数据库中取缓存
                HomePluginQuantityEntry homePluginQuantityEntry = PanelDBHelper.resolvePanelPluginQuantityInfo(deviceId);
                if (null != homePluginQuantityEntry && null != homePluginQuantityEntry.getResult()) {
                    resultCallback.onSuccess(homePluginQuantityEntry.getResult());
                    PanelManager.getInstance().getPanelCallbackHelper().onGetPanelPluginQuantity(true);
                } else {
                    resultCallback.onError(-1, "Unknown error.");
                    PanelManager.getInstance().getPanelCallbackHelper().onGetPanelPluginQuantity(false);
                }
            }
        });
        // The start notification is sent after the request has been handed to the repository; the
        // helper receives the device id only through onStartGetHomePlugin, not here.
        PanelManager.getInstance().getPanelCallbackHelper().onStartGetPanelPluginQuantity();
    }

    /**
     * Loads the plugin info of a panel, turns it into a HomePluginEntry and applies it to
     * PanelManager's current panel device, reporting success or failure to the callback helper.
     * Parse or processing errors fall back to the cached JSON string; a transport failure only
     * reports false.
     */
    @Override
    public void requestUpdatePluginInfo(final String deviceId) {
        DDLog.i(TAG, "requestGetPluginInfo, deviceId: " + deviceId);
        // The previous plugin-info request is cancelled first so a slow older reply cannot
        // overwrite a newer one on the current panel device.
        mPanelRepository.cancelGetHomePluginInfo();

        mPanelRepository.getHomePluginInfo(deviceId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "requestGetPluginInfo - SUCCESS");
                // Every step from reading the body to applying the entry sits in one try block, so
                // a null body, malformed JSON or a missing Result field all land on the cache
                // fallback below.
                try {
                    // tools to decode
                    JSONObject tempJSONObject = new JSONObject(response.body().string());
                    // Only the Result field is used; its value is turned into a string, passed
                    // through PanelSecretUtil.getReverSC, and what comes back must itself be a
                    // JSON object for the next step.
                    String result = PanelSecretUtil.getReverSC(String.valueOf(tempJSONObject.get("Result")));
                    DDLog.d(TAG, "plugin info, RESULT: " + result);
                    JSONObject resultJson = new JSONObject(result);
                    HomePluginEntry homePluginEntry = HomePluginEntry.parseFromJson(resultJson);

                    // The entry is applied to the current panel device, whichever panel that is,
                    // not looked up by deviceId; with no current panel the parsed data is
                    // discarded but success is still reported.
                    if (null != PanelManager.getInstance().getCurrentPanelDevice()) {
                        PanelManager.getInstance().getCurrentPanelDevice().updateHomePluginInfo(homePluginEntry);
                    }

                    PanelManager.getInstance().getPanelCallbackHelper().onGetHomePlugin(true);
                } catch (Exception e) {
                    DDLog.e(TAG, "ERROR.");
                    e.printStackTrace();
                    // 数据请求异常，从本地缓存区取
                    try {
                        // This fallback only reads the cache; this async path never writes it, and
                        // only requestGetPluginInfoSync stores fresh plugin info.
                        HomePluginEntry cachedEntry = HomePluginEntry.parseFromJson(new JSONObject(PanelDBHelper.resolveHomePluginInfoFromCache(deviceId)));
                        if (null != PanelManager.getInstance().getCurrentPanelDevice()) {
                            PanelManager.getInstance().getCurrentPanelDevice().updateHomePluginInfo(cachedEntry);
                        }
                    } catch (Exception ce) {
                        ce.printStackTrace();
                    }
                    // The helper gets false even when cached data was applied, so listeners learn
                    // that the live request failed.
                    PanelManager.getInstance().getPanelCallbackHelper().onGetHomePlugin(false);
                }
            }

            // Unlike a bad reply, a transport failure does not consult the cache; the device is
            // left unchanged and the helper is told false.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DDLog.e(TAG, "requestGetPluginInfo - ERROR");
                t.printStackTrace();
                PanelManager.getInstance().getPanelCallbackHelper().onGetHomePlugin(false);
            }
        });

        // Passes deviceId to the helper after enqueuing so listeners know which panel is loading.
        PanelManager.getInstance().getPanelCallbackHelper().onStartGetHomePlugin(deviceId);
    }

    /**
     * Blocking fetch of plugin info that caches the processed Result string and builds a
     * HomePluginResult from it. A null body or any exception switches to the cached string, and
     * whatever string is chosen is then parsed once as JSON.
     */
    @Override
    public HomePluginResult requestGetPluginInfoSync(String panelId) {
        DDLog.i(TAG, "requestGetPluginInfoSync, panelId: " + panelId);
        // tools to decode
        String result = null;
        Response<ResponseBody> response = null;
        try {
            response = mPanelRepository.getHomePluginInfoSync(panelId);
            if (null != response.body()) {
                // An OkHttp ResponseBody can be read only once, so string() is called a single
                // time and the text kept in tempJSONObject.
                JSONObject tempJSONObject = new JSONObject(response.body().string());
                // The string saved below is the one after getReverSC, so the cache holds the same
                // form that the parsing step below and the async fallback expect.
                result = PanelSecretUtil.getReverSC(String.valueOf(tempJSONObject.get("Result")));

                // 数据更新到数据库
                PanelDBHelper.saveHomePluginInfo(panelId, result);

                DDLog.d(TAG, "plugin info, RESULT: " + result);
            } else {
                DDLog.e(TAG, "Device plugin info is null, resolve from cache.");
                // 数据异常，缓存中取数据
                result = PanelDBHelper.resolveHomePluginInfoFromCache(panelId);
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestGetPanelInfoSync");
            e.printStackTrace();
            // 数据请求异常，从本地缓存区取
            result = PanelDBHelper.resolveHomePluginInfoFromCache(panelId);
        }

        // If result is still null or not valid JSON, construction throws, the error is logged, and
        // resultJson stays null.
        JSONObject resultJson = null;
        try {
            resultJson = new JSONObject(result);
        } catch (Exception e) {
            DDLog.e(TAG, "Error ");
            e.printStackTrace();
        }

        // parseFromHomePluginEntry is always called, with a null JSON object when nothing usable
        // was found, so how an empty result looks is decided there.
        return HomePluginResult.parseFromHomePluginEntry(panelId, resultJson);
    }

    /**
     * Stops the three home-screen requests that requestUpdatePanelInfo,
     * requestGetPluginQuantityInfo and requestUpdatePluginInfo start; this is the only method here
     * that is not an interface override.
     */
    public void cancelHomeNetworkRequest() {
        DDLog.d(TAG, "cancelNetworkRequest");
        mPanelRepository.cancelGetPanelInfo();
        mPanelRepository.cancelGetPluginQuantityEntry();
        mPanelRepository.cancelGetHomePluginInfo();
    }

    /**
     * Asks for the state of home plugins of the listed stype codes for the given panel token.
     */
    @Override
    public void requestHomePluginStatus(String panelToken) {
        DDLog.d(TAG, "requestHomePluginStatus");
        // Twelve stype codes are sent as given; adding or removing one changes which plugin states
        // are requested.
        ArrayList<String> sTtypeTargets = new ArrayList<>();
        sTtypeTargets.add("2C");
        sTtypeTargets.add("2F");
        sTtypeTargets.add("3D");
        sTtypeTargets.add("3E");
        sTtypeTargets.add("34");
        sTtypeTargets.add("35");
        sTtypeTargets.add("36");
        sTtypeTargets.add("38");
        sTtypeTargets.add("39");
        sTtypeTargets.add("3A");
        sTtypeTargets.add("3B");
        sTtypeTargets.add("3C");
        // No callback is passed, so any reply is handled outside this method and nothing is
        // reported back to the caller from here.
        mPanelRepository.getHomePluginState(panelToken, sTtypeTargets);
    }

    /**
     * Lists the smart buttons of a panel. A reply with no body is reported as success with null, a
     * body the transformer cannot parse gives onError(-1), and transport failures go through
     * onRequestError.
     */
    @Override
    public void requestSmartButtonList(final String panelId, final NetworkResult<ArrayList<SmartButtonDevice>> resultCallback) {
        DDLog.d(TAG, "requestSmartButtonList");
        mPanelRepository.getSmartButtonList(panelId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestSmartButtonList");
                // An empty body is not an error here: callers must handle onSuccess(null) as well
                // as a list.
                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                // The raw body is handed to the transformer together with panelId; a null return
                // is the only signal that parsing failed.
                final ArrayList<SmartButtonDevice> smartButtonDeviceList = PanelDataTransformer.parseSmartButtonList(panelId, response.body());
                if (null == smartButtonDeviceList) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(smartButtonDeviceList);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestSmartButtonList", t, resultCallback);
            }
        });
    }

    /**
     * Blocking variant that never returns null: a failed request, an empty body or a failed parse
     * all yield an empty list.
     */
    @Override
    public ArrayList<SmartButtonDevice> requestSmartButtonListSync(String panelId) {
        ArrayList<SmartButtonDevice> result = null;
        try {
            Response<ResponseBody> response = mPanelRepository.getSmartButtonListSync(panelId);

            // Exceptions from the call or the parser are caught below, so one bad request cannot
            // escape to the caller.
            if (null != response.body()) {
                result = PanelDataTransformer.parseSmartButtonList(panelId, response.body());
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestSmartButtonListSync");
            e.printStackTrace();
        }


        // Callers therefore cannot tell "no smart buttons" from "request failed"; both arrive as
        // an empty list.
        if (null == result) {
            result = new ArrayList<>();
        }

        return result;
    }

    /**
     * Lists smart plugs through the generic plugin-list call with category argument 3. Null body
     * gives onSuccess(null), a failed parse gives onError(-1).
     */
    @Override
    public void requestSmartPlugList(final String panelId, final NetworkResult<ArrayList<SmartPlugDevice>> resultCallback) {
        DDLog.d(TAG, "requestSmartPlugList");
        mPanelRepository.getSpecifyPluginList(panelId, 3, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestSmartPlugList");
                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                final ArrayList<SmartPlugDevice> smartPlugDeviceList = PanelDataTransformer.parseSmartPlugList(panelId, response.body());
                if (null == smartPlugDeviceList) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(smartPlugDeviceList);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestSmartPlugList", t, resultCallback);
            }
        });
    }

    /**
     * Blocking variant using the same category argument 3; any failure or empty body yields an
     * empty list, never null.
     */
    @Override
    public ArrayList<SmartPlugDevice> requestSmartPlugListSync(String panelId) {
        ArrayList<SmartPlugDevice> result = null;
        try {
            Response<ResponseBody> response = mPanelRepository.getSpecifyPluginListSync(panelId, 3);

            if (null != response.body()) {
                result = PanelDataTransformer.parseSmartPlugList(panelId, response.body());
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestSmartPlugListSync");
            e.printStackTrace();
        }

        if (null == result) {
            result = new ArrayList<>();
        }

        return result;
    }

    /**
     * Lists the panel's relay plugins through getRelayPluginList and parses them with
     * parseRelayList. Null body gives onSuccess(null), a null parse gives onError(-1), and
     * transport errors go through onRequestError.
     */
    @Override
    public void requestRollerShutterList(final String panelId, final NetworkResult<ArrayList<RelayDevice>> resultCallback) {
        DDLog.d(TAG, "requestRollerShutterList");
        mPanelRepository.getRelayPluginList(panelId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "requestRollerShutterList");
                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                final ArrayList<RelayDevice> relayDevices = PanelDataTransformer.parseRelayList(panelId, response.body());

                if (null == relayDevices) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(relayDevices);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestRollerShutterList", t, resultCallback);
            }
        });
    }

    /**
     * Blocking relay list; exceptions are logged and swallowed, and null is replaced by an empty
     * list before returning.
     */
    @Override
    public ArrayList<RelayDevice> requestRollerShutterListSync(String panelId) {
        DDLog.i(TAG, "requestRollerShutterListSync");
        ArrayList<RelayDevice> result = null;
        try {
            Response<ResponseBody> response = mPanelRepository.getRelayPluginListSync(panelId);

            if (null != response.body()) {
                result = PanelDataTransformer.parseRelayList(panelId, response.body());
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestRollerShutterListSync");
            e.printStackTrace();
        }

        if (null == result) {
            result = new ArrayList<>();
        }

        return result;
    }

    /**
     * Fetches security accessories with the second argument 0 and parses them into a
     * SecurityPluginResult. The callback handling matches the list methods above: null body means
     * onSuccess(null).
     */
    @Override
    public void requestSecurityAccessoryResult(final String panelId, final NetworkResult<SecurityPluginResult> resultCallback) {
        DDLog.d(TAG, "requestSecurityAccessoryResult");
        mPanelRepository.getSecurityAccessoryList(panelId, 0, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on: requestSecurityAccessoryResult");
                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                SecurityPluginResult securityDevices = PanelDataTransformer.parseSecurityPluginResult(panelId, response.body());

                if (null == securityDevices) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(securityDevices);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestSecurityAccessoryResult", t, resultCallback);
            }
        });
    }

    /**
     * Blocking variant; unlike the list methods it does not substitute an empty result, so callers
     * receive null after any failure or empty body.
     */
    @Override
    public SecurityPluginResult requestSecurityAccessoryResultSync(String panelId) {
        DDLog.i(TAG, "requestSecurityAccessoryResultSync");
        SecurityPluginResult result = null;
        try {
            Response<ResponseBody> response = mPanelRepository.getSecurityAccessoryListSync(panelId, 0);

            if (null != response.body()) {
                result = PanelDataTransformer.parseSecurityPluginResult(panelId, response.body());
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestSecurityAccessoryResultSync");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fetches door sensors and parses them into a DoorSensorResult; a null body gives
     * onSuccess(null), a failed parse onError(-1).
     */
    @Override
    public void requestDoorSensorResult(final String panelId, final NetworkResult<DoorSensorResult> resultCallback) {
        DDLog.d(TAG, "requestDoorSensorResult");
        mPanelRepository.getDoorSensorList(panelId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on: requestDoorSensorResult");
                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }
                DoorSensorResult doorSensorDevices = PanelDataTransformer.parseDoorSensorResult(panelId, response.body());

                if (null == doorSensorDevices) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(doorSensorDevices);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestDoorSensorResult", t, resultCallback);
            }
        });
    }

    /**
     * Blocking variant that may return null after any exception or an empty body.
     */
    @Override
    public DoorSensorResult requestDoorSensorResultSync(String panelId) {
        DDLog.i(TAG, "requestDoorSensorResultSync");
        DoorSensorResult result = null;
        try {
            Response<ResponseBody> response = mPanelRepository.getDoorSensorListSync(panelId);

            if (null != response.body()) {
                result = PanelDataTransformer.parseDoorSensorResult(panelId, response.body());
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestDoorSensorResultSync");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fetches wireless sirens through the generic plugin-list call with category argument 4 and
     * parses them into a SimplePluginResult.
     */
    @Override
    public void requestWirelessSirenResult(final String panelId, final NetworkResult<SimplePluginResult<WirelessSirenDevice>> resultCallback) {
        DDLog.d(TAG, "requestDoorSensorResult");
        mPanelRepository.getSpecifyPluginList(panelId, 4, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestWirelessSirenResult");
                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }
                SimplePluginResult<WirelessSirenDevice> wirelessSirenResult = PanelDataTransformer.parseWirelessSirenResult(panelId, response.body());

                if (null == wirelessSirenResult) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(wirelessSirenResult);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestWirelessSirenResult", t, resultCallback);
            }
        });
    }

    /**
     * Blocking siren fetch with the same category argument 4; returns null on failure rather than
     * an empty result.
     */
    @Override
    public SimplePluginResult<WirelessSirenDevice> requestWirelessSirenResultSync(String panelId) {
        DDLog.i(TAG, "requestWirelessSirenResultSync");
        SimplePluginResult<WirelessSirenDevice> result = null;
        try {
            Response<ResponseBody> response = mPanelRepository.getSpecifyPluginListSync(panelId, 4);

            if (null != response.body()) {
                result = PanelDataTransformer.parseWirelessSirenResult(panelId, response.body());
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestWirelessSirenResultSync");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fetches remote controls through the generic plugin-list call with category argument 1.
     */
    @Override
    public void requestRemoteControlResult(final String panelId, final NetworkResult<SimplePluginResult<RemoteControlDevice>> resultCallback) {
        DDLog.d(TAG, "requestRemoteControlResult");
        mPanelRepository.getSpecifyPluginList(panelId, 1, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestRemoteControlResult");
                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }
                final SimplePluginResult<RemoteControlDevice> remoteControlResult = PanelDataTransformer.parseRemoteControlResult(panelId, response.body());

                if (null == remoteControlResult) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(remoteControlResult);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestRemoteControlResult", t, resultCallback);
            }
        });
    }

    /**
     * Blocking remote-control fetch; returns null after an exception or an empty body.
     */
    @Override
    public SimplePluginResult<RemoteControlDevice> requestRemoteControlResultSync(String panelId) {
        DDLog.d(TAG, "requestRemoteControlResult");

        SimplePluginResult<RemoteControlDevice> result = null;
        try {
            Response<ResponseBody> response = mPanelRepository.getSpecifyPluginListSync(panelId, 1);

            if (null != response.body()) {
                result = PanelDataTransformer.parseRemoteControlResult(panelId, response.body());
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestRemoteControlResult");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fetches keypads through the generic plugin-list call with category argument 1 and parses
     * them with parseKeypadResult.
     */
    @Override
    public void requestKeypadResult(final String panelId, final NetworkResult<SimplePluginResult<KeypadDevice>> resultCallback) {
        DDLog.d(TAG, "requestKeypadResult");
        mPanelRepository.getSpecifyPluginList(panelId, 1, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestKeypadResult");
                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }
                SimplePluginResult<KeypadDevice> keypadResult = PanelDataTransformer.parseKeypadResult(panelId, response.body());

                if (null == keypadResult) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(keypadResult);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestKeypadResult", t, resultCallback);
            }
        });
    }

    /**
     * Blocking keypad fetch with category argument 1; null when the call fails, the body is empty
     * or parsing fails.
     */
    @Override
    public SimplePluginResult<KeypadDevice> requestKeypadResultSync(String panelId) {
        DDLog.d(TAG, "requestKeypadResultSync");
        SimplePluginResult<KeypadDevice> result = null;
        try {
            Response<ResponseBody> response = mPanelRepository.getSpecifyPluginListSync(panelId, 1);

            if (null != response.body()) {
                result = PanelDataTransformer.parseKeypadResult(panelId, response.body());
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestKeypadResultSync");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Loads the customized home-arm setup of a panel. A missing body or a status other than 1 is
     * reported as onSuccess(null), not as an error; only a parse failure gives onError(-1).
     */
    @Override
    public void requestCustomizeHomeArmResult(final String panelId, final NetworkResult<CustomizeHomeArmResult> resultCallback) {
        DDLog.d(TAG, "requestCustomizeHomeArmResult");
        mPanelRepository.getCustomizeHomeArmResult(panelId, new Callback<HomeArmStatueEntry>() {
            @Override
            public void onFailure(Call<HomeArmStatueEntry> call, Throwable t) {
                onRequestError("requestCustomizeHomeArmResult", t, resultCallback);
            }

            @Override
            public void onResponse(Call<HomeArmStatueEntry> call, Response<HomeArmStatueEntry> response) {
                DDLog.i(TAG, "Success on requestCustomizeHomeArmResult");
                // Bad status counts as "no data" here, unlike the write calls below where it is
                // reported as an error.
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                CustomizeHomeArmResult result = PanelDataTransformer.parseCustomizeHomeArmResult(panelId, response.body());

                if (null == result) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Loads entry-delay settings; the result is also typed CustomizeHomeArmResult, built by
     * parseEntryDelayResult. A missing body or bad status gives onSuccess(null).
     */
    @Override
    public void requestEntryDelayResult(final String panelId, final NetworkResult<CustomizeHomeArmResult> resultCallback) {
        DDLog.d(TAG, "requestEntryDelayResult");
        mPanelRepository.getEntryDelayResult(panelId, new Callback<EntryDelayModel>() {
            @Override
            public void onFailure(Call<EntryDelayModel> call, Throwable t) {
                onRequestError("requestEntryDelayResult", t, resultCallback);
            }

            @Override
            public void onResponse(Call<EntryDelayModel> call, Response<EntryDelayModel> response) {
                DDLog.i(TAG, "Success on requestEntryDelayResult");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                CustomizeHomeArmResult result = PanelDataTransformer.parseEntryDelayResult(panelId, response.body());

                if (null == result) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Sends the confirmed home-arm configuration: three plugin lists are turned into JSON array
     * strings and sent with the command, message id, entry-delay time and sound flag. Success
     * delivers the body's result string, a bad status gives onError(-1).
     */
    @Override
    public void requestConfirmCustomizeHomeArm(String panelId, String panelToken, CustomizeHomeArmParams params, final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestConfirmCustomizeHomeArm");

        // Stops before reading params if the user or token is missing, so the later getUid() call
        // is guarded.
        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        JSONArray jsonArray = new JSONArray();
        JSONArray thirdPartyjsonArray = new JSONArray();
        JSONArray askjsonArray = new JSONArray();

        // The key under which each plugin's open state is written comes from params; for example a
        // key "x" and an official plugin with id "a" that is open give {"id":"a","x":true}.
        String stateKey = params.getStateConfirmKey();
        // official plugins
        if (params.getOfficialPlugins() != null && params.getOfficialPlugins().size() > 0) {
            // A plugin whose put throws JSONException is left out of the array while the rest are
            // still added.
            for (CustomizeHomeArmParams.PluginInfo pluginInfo : params.getOfficialPlugins()) {
                JSONObject plugin = new JSONObject();
                try {
                    plugin.put("id", pluginInfo.getId());
                    plugin.put(stateKey, pluginInfo.isOpened());
                    jsonArray.put(plugin);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // ASK plugins
        if (params.getAskPlugins() != null && params.getAskPlugins().size() > 0) {
            // ASK plugins are identified by sendid and stype instead of id, with the open state
            // under the same key.
            for (CustomizeHomeArmParams.AskPluginInfo pluginInfo : params.getAskPlugins()) {
                JSONObject plugin = new JSONObject();
                try {
                    plugin.put("sendid", pluginInfo.getSendId());
                    plugin.put("stype", pluginInfo.getsType());
                    plugin.put(stateKey, pluginInfo.isOpened());
                    askjsonArray.put(plugin);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // third-party plugins
        if (params.getThirdPartPlugins() != null && params.getThirdPartPlugins().size() > 0) {
            // Third-party plugins use the same id/state shape as the official ones but go into
            // their own array and request field.
            for (CustomizeHomeArmParams.PluginInfo pluginInfo : params.getThirdPartPlugins()) {
                JSONObject plugin = new JSONObject();
                try {
                    plugin.put("id", pluginInfo.getId());
                    plugin.put(stateKey, pluginInfo.isOpened());
                    thirdPartyjsonArray.put(plugin);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // fall back to the raw strings from params when no plugin list was given
        String plugins = jsonArray.length() > 0
                ? jsonArray.toString() : params.getPluginsStr();
        // A list that was given but whose every entry failed to serialize also leaves its array
        // empty and so also takes the raw string from params.
        String thirdPartPlugins = thirdPartyjsonArray.length() > 0
                ? thirdPartyjsonArray.toString() : params.getThirdPartPluginsStr();
        String askPlugins = askjsonArray.length() > 0
                ? askjsonArray.toString() : params.getAskPluginsStr();


        // The uid is read from the current user at send time; the guard above ensures it is
        // non-empty.
        mPanelRepository.getConfirmCustomizeHomeArmResult(UserManager.getInstance().getUser().getUid(), panelToken, params.getMessageId(),
                params.getCmd(), params.getEntryDelayTime(), plugins, thirdPartPlugins, askPlugins,
                params.isEntryDelaySoundEnable(), new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestConfirmCustomizeHomeArm");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestConfirmCustomizeHomeArm", t, resultCallback);
                    }
                });
    }

    /**
     * Reads the notification language setting for a panel; a good reply hands the whole
     * AppMessageEntry to the callback.
     */
    @Override
    public void requestPanelNotificationLanguage(String panelId, final NetworkResult<AppMessageEntry> resultCallback) {
        DDLog.d(TAG, "requestPanelNotificationLanguage");
        mPanelRepository.getPanelNotificationLanguage(panelId, new Callback<AppMessageEntry>() {
            @Override
            public void onResponse(Call<AppMessageEntry> call, Response<AppMessageEntry> response) {
                DDLog.i(TAG, "Success on requestPanelNotificationLanguage");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<AppMessageEntry> call, Throwable t) {
                onRequestError("requestPanelNotificationLanguage", t, resultCallback);
            }
        });
    }

    /**
     * Changes the panel's notification language. The same callback object serves both request
     * forms chosen below, which differ only in whether deviceText is sent.
     */
    @Override
    public void requestChangePanelNotificationLanguage(String panelToken, String deviceText, String messageId,
                                                       String lang, final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestChangePanelNotificationLanguage");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        Callback<StringResponseEntry> callback = new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestChangePanelNotificationLanguage");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body().getResult());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestChangePanelNotificationLanguage", t, resultCallback);
            }
        };

        // The firmware version is cut at the first "/" and compared with "0.1": for example
        // "2.3/abc" is compared as "2.3". Any result other than -1 selects the call without
        // deviceText, -1 selects the one with it. This needs a current panel device whose panel
        // info and firmware version are non-null.
        if (-1 != DDSystemUtil.VersionComparison(PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo().
                getFirmware_version().split("/")[0], "0.1")) {
            mPanelRepository.setPanelNotificationLanguage(UserManager.getInstance().getUser().getUid(), panelToken, messageId, lang, callback);
        } else {
            mPanelRepository.setPanelNotificationLanguage(UserManager.getInstance().getUser().getUid(), panelToken, messageId, deviceText, lang, callback);
        }
    }

    /**
     * Reads the duress SOS state. The token is checked for the user guard, but the request itself
     * is keyed by panelId; the whole SosMessageEntry is returned on success.
     */
    @Override
    public void requestCurrentPanelIntimidateSosState(String panelId, String panelToken, final NetworkResult<SosMessageEntry> resultCallback) {
        DDLog.d(TAG, "requestCurrentPanelIntimidateSosState");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getPanelIntimidateSosState(panelId, new Callback<SosMessageEntry>() {
            @Override
            public void onResponse(Call<SosMessageEntry> call, Response<SosMessageEntry> response) {
                DDLog.i(TAG, "Success on requestCurrentPanelIntimidateSosState");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SosMessageEntry> call, Throwable t) {
                onRequestError("requestCurrentPanelIntimidateSosState", t, resultCallback);
            }
        });
    }

    /**
     * Turns on duress SOS for the first time, sending pushliterary and password together with the
     * message id; success delivers the result string.
     */
    @Override
    public void requestOpenPanelIntimidateSosFirst(String panelToken, String messageId, String pushliterary,
                                                   String password, final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestOpenPanelIntimidateSosFirst");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.openPanelIntimidateSosFirst(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                pushliterary, password, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestOpenPanelIntimidateSosFirst");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestOpenPanelIntimidateSosFirst", t, resultCallback);
                    }
                });
    }

    /**
     * Switches duress SOS on or off with the given flag; the body's result string is passed on
     * when status is 1.
     */
    @Override
    public void requestChangePanelIntimidateSosState(String panelToken, String messageId, boolean enable,
                                                     final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestChangePanelIntimidateSosState");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.changePanelIntimidateSosState(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                enable, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestChangePanelIntimidateSosState");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestChangePanelIntimidateSosState", t, resultCallback);
                    }
                });
    }

    /**
     * Changes the duress SOS password; same guard, status check and result-string delivery as the
     * other SOS writes.
     */
    @Override
    public void requestChangePanelIntimidateSosPassword(String panelToken, String messageId, String password,
                                                        final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestChangePanelIntimidateSosPassword");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.changePanelIntimidateSosPassword(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                password, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestChangePanelIntimidateSosPassword");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestChangePanelIntimidateSosPassword", t, resultCallback);
                    }
                });
    }

    /**
     * Changes the duress SOS message text sent as pushliterary; success delivers the result
     * string.
     */
    @Override
    public void requestChangePanelIntimidateSosMessage(String panelToken, String messageId, String pushliterary,
                                                       final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestChangePanelIntimidateSosMessage");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.changePanelIntimidateSosMessage(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                pushliterary, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestChangePanelIntimidateSosMessage");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestChangePanelIntimidateSosMessage", t, resultCallback);
                    }
                });
    }

    /**
     * Reads the contact ID settings of a panel by panelId; no user or token guard is applied
     * because no uid is sent.
     */
    @Override
    public void requestGetContactId(String panelId, final NetworkResult<ContactIdResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestGetContactId");

        mPanelRepository.getContactId(panelId, new Callback<ContactIdResponseEntry>() {
            @Override
            public void onResponse(Call<ContactIdResponseEntry> call, Response<ContactIdResponseEntry> response) {
                DDLog.i(TAG, "Success on requestGetContactId");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ContactIdResponseEntry> call, Throwable t) {
                onRequestError("requestGetContactId", t, resultCallback);
            }
        });
    }

    /**
     * Updates contact ID calling: the enable flag, contactIdCode, countryCode and phone are sent
     * as given, and success delivers the result string.
     */
    @Override
    public void requestChangeContactIdCall(String panelToken, String messageId, boolean enable, String contactIdCode,
                                           String countryCode, String phone, final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestChangeContactIdCall");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.updateContactIdCall(UserManager.getInstance().getUser().getUid(), panelToken, messageId, enable,
                contactIdCode, countryCode, phone, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestChangeContactIdCall");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestChangeContactIdCall", t, resultCallback);
                    }
                });
    }

    /**
     * Reads the CMS protocol data and turns it into a list of maps. There is no status check here:
     * the transformer receives the body, possibly null, and decides; a null return becomes
     * onError(-1).
     */
    @Override
    public void requestGetCmsData(String panelId, final NetworkResult<List<Map<String, Object>>> resultCallback) {
        DDLog.d(TAG, "requestGetCmsData");

        mPanelRepository.getCmsData(panelId, new Callback<CmsProtocolEntry>() {
            @Override
            public void onResponse(Call<CmsProtocolEntry> call, Response<CmsProtocolEntry> response) {
                DDLog.i(TAG, "Success on requestGetCmsData");

                List<Map<String, Object>> result = PanelDataTransformer.parseCmsData(response.body());

                if (null == result) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Call<CmsProtocolEntry> call, Throwable t) {
                onRequestError("requestGetCmsData", t, resultCallback);
            }
        });
    }

    /**
     * Sends a CmsProtocolModel to change CMS settings; success delivers the result string of the
     * body.
     */
    @Override
    public void requestModifyCms(String panelToken, String messageId, CmsProtocolModel protocolModel, final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestModifyCms");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.modifyCms(UserManager.getInstance().getUser().getUid(), panelToken, messageId, protocolModel, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestModifyCms");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body().getResult());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestModifyCms", t, resultCallback);
            }
        });
    }

    /**
     * Reads whether ready-to-arm is enabled; the whole status entry is returned on success.
     */
    @Override
    public void requestCurrentReadyToArmStatus(String panelId, final NetworkResult<ReadyToArmSwitchStatusEntry> resultCallback) {
        DDLog.d(TAG, "requestCurrentReadyToArmStatus");

        mPanelRepository.getReadyToArmStatus(panelId, new Callback<ReadyToArmSwitchStatusEntry>() {
            @Override
            public void onResponse(Call<ReadyToArmSwitchStatusEntry> call, Response<ReadyToArmSwitchStatusEntry> response) {
                DDLog.i(TAG, "Success on requestCurrentReadyToArmStatus");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ReadyToArmSwitchStatusEntry> call, Throwable t) {
                onRequestError("requestCurrentReadyToArmStatus", t, resultCallback);
            }
        });
    }

    /**
     * Switches ready-to-arm on or off. From here on most write calls hand the whole
     * StringResponseEntry to the callback instead of only its result string.
     */
    @Override
    public void requestChangeReadyToArmState(String panelToken, String messageId, boolean enable,
                                             final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestChangeReadyToArmState");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.ChangeReadyToArmState(UserManager.getInstance().getUser().getUid(), panelToken, messageId, enable,
                new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestChangeReadyToArmState");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestChangeReadyToArmState", t, resultCallback);
                    }
                });
    }

    /**
     * Reads the exit delay as a TimePickerEntry; a missing body or bad status becomes onError(-1).
     */
    @Override
    public void requestGetExitDelayTime(String panelId, final NetworkResult<TimePickerEntry> resultCallback) {
        DDLog.d(TAG, "requestGetExitDelayTime");

        mPanelRepository.getExitDelayTime(panelId, new Callback<TimePickerEntry>() {
            @Override
            public void onResponse(Call<TimePickerEntry> call, Response<TimePickerEntry> response) {
                DDLog.i(TAG, "Success on requestGetExitDelayTime");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<TimePickerEntry> call, Throwable t) {
                onRequestError("requestGetExitDelayTime", t, resultCallback);
            }
        });
    }

    /**
     * Sets the exit delay time and its sound flag, both sent as given without range checks here.
     */
    @Override
    public void requestChangeExitDelayTime(String panelToken, String messageId, int time, boolean exitdelaysound,
                                           final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestChangeExitDelayTime");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.changeExitDelayTime(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                time, exitdelaysound, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestChangeExitDelayTime");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestChangeExitDelayTime", t, resultCallback);
                    }
                });
    }

    /**
     * Reads the siren time as a TimePickerEntry.
     */
    @Override
    public void requestGetSirenTime(String panelId, final NetworkResult<TimePickerEntry> resultCallback) {
        DDLog.d(TAG, "requestGetSirenTime");

        mPanelRepository.getSirenTime(panelId, new Callback<TimePickerEntry>() {
            @Override
            public void onResponse(Call<TimePickerEntry> call, Response<TimePickerEntry> response) {
                DDLog.i(TAG, "Success on requestGetSirenTime");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<TimePickerEntry> call, Throwable t) {
                onRequestError("requestGetSirenTime", t, resultCallback);
            }
        });
    }

    /**
     * Sets the siren time; the int is passed through unchanged, so any range rule lives on the
     * server or in the caller.
     */
    @Override
    public void requestChangeSirenTime(String panelToken, String messageId, int time, final NetworkResult<StringResponseEntry>
            resultCallback) {
        DDLog.d(TAG, "requestChangeSirenTime");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.changeSirenTime(UserManager.getInstance().getUser().getUid(), panelToken, messageId, time, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestChangeSirenTime");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestChangeSirenTime", t, resultCallback);
            }
        });
    }

    /**
     * Renames a plugin by sending pluginId and newName with the message id; the whole response
     * entry is returned on success.
     */
    @Override
    public void requestUpdateTuyaPluginName(String panelToken, String messageid, String pluginId, String newName,
                                            final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestChangeSirenTime");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.updateTuyaPluginName(UserManager.getInstance().getUser().getUid(), panelToken, messageid, pluginId, newName,
                new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestUpdateTuyaPluginName");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestUpdateTuyaPluginName", t, resultCallback);
                    }
                });
    }

    /**
     * Reads the advanced settings of a panel and returns the whole result object when status is 1.
     */
    @Override
    public void requestPanelAdvancedSetting(String panelId, final NetworkResult<GetAdvancedSettingResult> resultCallback) {
        DDLog.d(TAG, "requestPanelAdvancedSetting");

        mPanelRepository.getAdvancedSetting(panelId, new Callback<GetAdvancedSettingResult>() {
            @Override
            public void onResponse(Call<GetAdvancedSettingResult> call, Response<GetAdvancedSettingResult> response) {
                DDLog.i(TAG, "Success on requestPanelAdvancedSetting");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GetAdvancedSettingResult> call, Throwable t) {
                onRequestError("requestPanelAdvancedSetting", t, resultCallback);
            }
        });
    }

    /**
     * Reads the play-sound setting and unwraps it: the callback receives only the Boolean from
     * isOn(), not the entry.
     */
    @Override
    public void requestGetPlaySoundSetting(String panelId, final NetworkResult<Boolean> resultCallback) {
        DDLog.d(TAG, "requestGetPlaySoundSetting");

        mPanelRepository.getPlaySoundSetting(panelId, new Callback<GetPlaySoundSettingResult>() {
            @Override
            public void onResponse(Call<GetPlaySoundSettingResult> call, Response<GetPlaySoundSettingResult> response) {
                DDLog.i(TAG, "Success on requestGetPlaySoundSetting");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body().isOn());
            }

            @Override
            public void onFailure(Call<GetPlaySoundSettingResult> call, Throwable t) {
                onRequestError("requestGetPlaySoundSetting", t, resultCallback);
            }
        });
    }

    /**
     * Turns play sound on or off; the guard runs first because the request carries the user's uid.
     */
    @Override
    public void requestChangePlaySoundSetting(String panelToken, String messageId, boolean isOn,
                                              final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestChangePlaySoundSetting");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.setPlaySoundSetting(UserManager.getInstance().getUser().getUid(), panelToken, messageId, isOn, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestChangePlaySoundSetting");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestChangePlaySoundSetting", t, resultCallback);
            }
        });
    }

    /**
     * Reads the panel's time zone entry.
     */
    @Override
    public void requestGetPanelTimeZone(String panelId, final NetworkResult<TimeZoneResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestGetPanelTimeZone");

        mPanelRepository.getPanelTimeZone(panelId, new Callback<TimeZoneResponseEntry>() {
            @Override
            public void onResponse(Call<TimeZoneResponseEntry> call, Response<TimeZoneResponseEntry> response) {
                DDLog.i(TAG, "Success on requestGetPanelTimeZone");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<TimeZoneResponseEntry> call, Throwable t) {
                onRequestError("requestGetPanelTimeZone", t, resultCallback);
            }
        });
    }

    /**
     * Sets the panel's time zone to the given string, passed through unchanged.
     */
    @Override
    public void requestChangePanelTimeZone(String panelToken, String messageId, String timezone,
                                           final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestChangePanelTimeZone");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.changePanelTimeZone(UserManager.getInstance().getUser().getUid(), panelToken, messageId, timezone, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestChangePanelTimeZone");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestChangePanelTimeZone", t, resultCallback);
            }
        });
    }

    /**
     * Reads the panel's 4G settings as a FourGInfoEntry.
     */
    @Override
    public void requestGet4GInfo(String panelId, final NetworkResult<FourGInfoEntry> resultCallback) {
        DDLog.d(TAG, "requestGet4GInfo");
        mPanelRepository.get4GInfo(panelId, new Callback<FourGInfoEntry>() {
            @Override
            public void onResponse(Call<FourGInfoEntry> call, Response<FourGInfoEntry> response) {
                DDLog.i(TAG, "Success on requestGet4GInfo");

                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<FourGInfoEntry> call, Throwable t) {
                onRequestError("requestGet4GInfo", t, resultCallback);
            }
        });
    }

    /**
     * Writes 4G settings from the given ResultBean, usually one obtained from requestGet4GInfo and
     * edited by the caller.
     */
    @Override
    public void requestSet4GInfo(String panelToken, String messageId, FourGInfoEntry.ResultBean bean,
                                 final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestSet4GInfo");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.set4GInfo(UserManager.getInstance().getUser().getUid(), panelToken, messageId, bean, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestSet4GInfo");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestSet4GInfo", t, resultCallback);
            }
        });
    }

    /**
     * Asks the panel to open or close BLE according to isOpen.
     */
    @Override
    public void requestCallDeviceOpenBle(String panelToken, String messageId, boolean isOpen,
                                         final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestCallDeviceOpenBle");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.callDeviceOpenBle(UserManager.getInstance().getUser().getUid(), panelToken, messageId, isOpen, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestCallDeviceOpenBle");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestCallDeviceOpenBle", t, resultCallback);
            }
        });
    }

    /**
     * Changes the panel password; both the old and the new password are sent, and checking the old
     * one is left to the server.
     */
    @Override
    public void requestChangePanelPasswordCall(String panelToken, String messageId, String old_password,
                                               String password, final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestChangePanelPasswordCall");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.changeDevicePassword(UserManager.getInstance().getUser().getUid(), panelToken, messageId, old_password, password,
                new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestChangePanelPasswordCall");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestChangePanelPasswordCall", t, resultCallback);
                    }
                });
    }

    /**
     * Resets the panel, sending the password and whether plugins are kept; success only means the
     * request was accepted with status 1.
     */
    @Override
    public void requestResetPanel(String panelToken, String messageId, String password, boolean retainPlugins,
                                  final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestResetPanel");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.resetPanel(UserManager.getInstance().getUser().getUid(), panelToken, messageId, password,
                retainPlugins, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestResetPanel");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestResetPanel", t, resultCallback);
                    }
                });
    }

    /**
     * Reads SIM data of a panel; no guard since only panelId is sent.
     */
    @Override
    public void requestGetSimData(String panelId, final NetworkResult<SimDataEntry> resultCallback) {
        DDLog.d(TAG, "requestGetSimData");

        mPanelRepository.getSimData(panelId, new Callback<SimDataEntry>() {
            @Override
            public void onResponse(Call<SimDataEntry> call, Response<SimDataEntry> response) {
                DDLog.i(TAG, "Success on requestGetSimData");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SimDataEntry> call, Throwable t) {
                onRequestError("requestGetSimData", t, resultCallback);
            }
        });
    }

    /**
     * Switches restrict mode on or off through a uid- and token-bound request.
     */
    @Override
    public void requestChangeRestrictModeState(String panelToken, String messageId, boolean isOn,
                                               final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestChangeRestrictModeState");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.changeRestrictModeState(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                isOn, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestChangeRestrictModeState");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestChangeRestrictModeState", t, resultCallback);
                    }
                });
    }

    /**
     * Renames the panel by panelId; there is no user or token guard because neither is sent.
     */
    @Override
    public void requestChangePanelName(String panelId, String name, final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestChangePanelName");

        mPanelRepository.changePanelName(panelId, name, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestChangePanelName");

                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestChangePanelName", t, resultCallback);
            }
        });
    }

    /**
     * Loads one page of events. The token is only used for the guard; the request carries panelId,
     * the page size, the start timestamp and the filter string, and the transformer turns the body
     * into a list of maps.
     */
    @Override
    public void requestGetEventList(String panelId, String panelToken, int limit, long timestamp, String filters,
                                    final NetworkResult<List<Map<String, Object>>> resultCallback) {
        DDLog.d(TAG, "requestGetEventList");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        // A timestamp of 0 or less means "start from now", with the current milliseconds
        // multiplied by a million; for example 2,000 ms becomes 2,000,000,000. A positive
        // timestamp is sent as given.
        long ts = timestamp <= 0 ? System.currentTimeMillis() * 1000 * 1000 : timestamp;
        // Any limit below 1, including 0 and negatives, is sent as 20. Values of 1 and above pass
        // through.
        int count = limit < 1 ? 20 : limit;

        mPanelRepository.getEventListData(panelId, count, ts, filters, new Callback<EventListEntry>() {
            @Override
            public void onResponse(Call<EventListEntry> call, Response<EventListEntry> response) {
                DDLog.i(TAG, "Success on requestGetEventList");
                // No status check here; the transformer gets the body, possibly null, and a null
                // list becomes onError(-1).
                List<Map<String, Object>> result = PanelDataTransformer.parseEventList(response.body());

                if (null == result) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Call<EventListEntry> call, Throwable t) {
                onRequestError("requestGetEventList", t, resultCallback);
            }
        });
    }

    /**
     * Reads event-list settings; the whole entry is returned on success.
     */
    @Override
    public void requestGetEventListSetting(String panelId, final NetworkResult<EventListSettingEntry> resultCallback) {
        DDLog.d(TAG, "requestGetEventListSetting");
        mPanelRepository.getEventListSetting(panelId, new Callback<EventListSettingEntry>() {
            @Override
            public void onResponse(Call<EventListSettingEntry> call, Response<EventListSettingEntry> response) {
                DDLog.i(TAG, "Success on requestGetEventListSetting");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<EventListSettingEntry> call, Throwable t) {
                onRequestError("requestGetEventListSetting", t, resultCallback);
            }
        });
    }

    /**
     * Updates event-list settings with the dwLog and tamperLog flags sent as given.
     */
    @Override
    public void requestUpdateEventListSetting(String panelToken, String messageId, boolean dwLog, boolean tamperLog,
                                              final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestUpdateEventListSetting");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.updateEventListSetting(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                dwLog, tamperLog, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestUpdateEventListSetting");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestUpdateEventListSetting", t, resultCallback);
                    }
                });
    }

    /**
     * Reads the SOS status entry of a panel by panelId.
     */
    @Override
    public void requestGetSosStatus(String panelId, final NetworkResult<SosStatusEntry> resultCallback) {
        DDLog.d(TAG, "requestGetSosStatus");

        mPanelRepository.getSosStatus(panelId, new Callback<SosStatusEntry>() {
            @Override
            public void onResponse(Call<SosStatusEntry> call, Response<SosStatusEntry> response) {
                DDLog.i(TAG, "Success on requestGetSosStatus");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SosStatusEntry> call, Throwable t) {
                onRequestError("requestGetSosStatus", t, resultCallback);
            }
        });
    }

    /**
     * Lists other plugins through getCategoryPlugsCallV3 with the argument 0. A missing body or a
     * status other than 1 is reported as onSuccess(null); only a failed parse gives onError(-1).
     */
    @Override
    public void requestOtherPluginList(final String panelId, final NetworkResult<ArrayList<OtherDevice>> resultCallback) {
        DDLog.d(TAG, "requestOtherPluginList");
        mPanelRepository.getCategoryPlugsCallV3(panelId, 0, new Callback<CategoryPlugsEntry>() {
            @Override
            public void onFailure(Call<CategoryPlugsEntry> call, Throwable t) {
                onRequestError("requestOtherPluginList", t, resultCallback);
            }

            @Override
            public void onResponse(Call<CategoryPlugsEntry> call, Response<CategoryPlugsEntry> response) {
                DDLog.i(TAG, "requestOtherPluginList");

                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                ArrayList<OtherDevice> otherDevices = PanelDataTransformer.parseOtherPluginList(panelId, response.body());

                if (null == otherDevices) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(otherDevices);
                }
            }
        });
    }

    /**
     * Blocking variant; the status is not checked here, and any failure or empty body yields an
     * empty list rather than null.
     */
    @Override
    public ArrayList<OtherDevice> requestOtherPluginListSync(String panelId) {
        DDLog.i(TAG, "requestOtherPluginListSync");
        ArrayList<OtherDevice> result = null;
        try {
            Response<CategoryPlugsEntry> response = mPanelRepository.getCategoryPlugsCallV3Sync(panelId, 0);

            if (null != response.body()) {
                result = PanelDataTransformer.parseOtherPluginList(panelId, response.body());
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestOtherPluginListSync");
            e.printStackTrace();
        }

        if (null == result) {
            result = new ArrayList<>();
        }

        return result;
    }

    /**
     * Deletes one plugin of the other-plugin kind by plugId.
     */
    @Override
    public void requestDeleteOtherPlugin(String panelToken, String messageId, String plugId,
                                         final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestDeleteOtherPlugin");
        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.deleteOtherPlugs(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                plugId, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestDeleteOtherPlugin");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestDeleteOtherPlugin", t, resultCallback);
                    }
                });
    }

    /**
     * Adds plugins from a prepared builder. The guard runs before the token is stored in the
     * builder, so an empty token never reaches it; the builder is modified in place.
     */
    @Override
    public void requestAddPlugs(String panelToken, AddPlugsBuilder builder, final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestAddPlugs");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;
        // Overwrites whatever device token the builder held, so the request always targets the
        // panel the caller named.
        builder.setDeviceToken(panelToken);
        mPanelRepository.addPlugs(builder, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestAddPlugs");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestAddPlugs", t, resultCallback);
            }
        });
    }

    /**
     * Adds non-official plugins; the builder is sent as given after the user and token guard.
     */
    @Override
    public void requestAddNotOfficialPlugs(String panelToken, AddPlugsBuilder builder, final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestAddNotOfficialPlugs");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.addNotOfficialPlugs(builder, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestAddNotOfficialPlugs");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestAddNotOfficialPlugs", t, resultCallback);
            }
        });
    }

    /**
     * Deletes a plugin by plugId; this overload sends no qrcode.
     */
    @Override
    public void requestDeletePlugs(String panelToken, String messageid, String plugId, final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestDeletePlugs");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.deletePlugs(UserManager.getInstance().getUser().getUid(), panelToken, messageid, plugId, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestDeletePlugs");
                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }
                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestDeletePlugs", t, resultCallback);
            }
        });
    }

    /**
     * Deletes a plugin by plugId together with its qrcode; the reply handling matches the overload
     * above.
     */
    @Override
    public void requestDeletePlugs(String panelToken, String messageid, String qrcode, String plugId,
                                   final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestDeletePlugs");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.deletePlugs(UserManager.getInstance().getUser().getUid(), panelToken, messageid, qrcode, plugId,
                new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestDeletePlugs");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }
                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestDeletePlugs", t, resultCallback);
                    }
                });
    }

    /**
     * Deletes an ASK plugin, identified by sendid, stype and id together.
     */
    @Override
    public void requestDeleteASKPlugs(String panelToken, String messageid, String sendid, String stype, String id,
                                      final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestDeleteASKPlugs");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.deleteASKPlugs(UserManager.getInstance().getUser().getUid(), panelToken, messageid, sendid, stype, id,
                new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestDeleteASKPlugs");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }
                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestDeleteASKPlugs", t, resultCallback);
                    }
                });
    }

    /**
     * Renames a plugin identified by qrcode and pluginId.
     */
    @Override
    public void requestChangePlugName(String panelToken, String messageid, String qrcode, String pluginId, String plugName,
                                      final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestChangePlugName");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.changePlugName(UserManager.getInstance().getUser().getUid(), panelToken, messageid, qrcode, pluginId, plugName, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestChangePlugName");

                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestChangePlugName", t, resultCallback);
            }
        });
    }

    /**
     * Renames a plugin of the other-plugin kind, identified only by plugId.
     */
    @Override
    public void requestChangeOtherPlugName(String panelToken, String messageid, String plugId, String plugName,
                                           final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestChangeOtherPlugName");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.changeOtherPlugName(UserManager.getInstance().getUser().getUid(), panelToken, messageid,
                plugId, plugName, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestChangeOtherPlugName");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestChangeOtherPlugName", t, resultCallback);
                    }
                });
    }

    /**
     * Switches a smart plug; the callback gets the whole entry when status is 1.
     */
    @Override
    public void requestSmartPlugsStatusChange(String plugId, String panelToken, String messageId, int isOn, boolean isNewAskPlug, String sendid, String stype, final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestSmartPlugsStatusChange");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        // The state is an int and is passed through as given, together with isNewAskPlug, sendid
        // and stype.
        mPanelRepository.getSmartPlugsStatusChangeCall(UserManager.getInstance().getUser().getUid(), panelToken, messageId, plugId,
                isOn, isNewAskPlug, sendid, stype, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestSmartPlugsStatusChange");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestSmartPlugsStatusChange", t, resultCallback);
                    }
                });
    }

    /**
     * Sends the advancesetting string for an ASK siren identified by sendid and stype; the
     * string's format is left to the caller.
     */
    @Override
    public void requestAskSirenSetting(String panelToken, String messageid, String sendid, String stype, String advancesetting,
                                       final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestAskSirenSetting");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getAskSirenSettingCall(UserManager.getInstance().getUser().getUid(), panelToken, messageid,
                sendid, stype, advancesetting, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestAskSirenSetting");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestAskSirenSetting", t, resultCallback);
                    }
                });
    }

    /**
     * Sends the sirensetting string for a siren identified by pluginid.
     */
    @Override
    public void requestSirenSetting(String panelToken, String messageid, String pluginid, String sirensetting,
                                    final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestSirenSetting");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getSirenSettingCall(UserManager.getInstance().getUser().getUid(), panelToken, messageid, pluginid, sirensetting,
                new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestSirenSetting");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestSirenSetting", t, resultCallback);
                    }
                });
    }

    /**
     * Adds a new ASK plugin described by the plugin string.
     */
    @Override
    public void requestAddNewASKPlugin(String panelToken, String messageid, String plugin,
                                       final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestAddNewASKPlugin");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getAddNewASKPluginCall(UserManager.getInstance().getUser().getUid(), panelToken, messageid, plugin,
                new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestAddNewASKPlugin");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestAddNewASKPlugin", t, resultCallback);
                    }
                });
    }

    /**
     * Changes an ASK plugin, sending datas and name as given.
     */
    @Override
    public void requestASKPluginModify(String panelToken, String messageid, String datas, String name,
                                       final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestASKPluginModify");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getASKPluginModifyCall(UserManager.getInstance().getUser().getUid(), panelToken, messageid, datas,
                name, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestASKPluginModify");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestASKPluginModify", t, resultCallback);
                    }
                });
    }

    /**
     * Lists the doorbells of a panel. The token is only checked, while the request uses panelId; a
     * null body gives onSuccess(null) and a failed parse onError(-1).
     */
    @Override
    public void requestListDoorBell(final String panelId, String panelToken, final NetworkResult<ArrayList<DoorBellDevice>> resultCallback) {
        DDLog.d(TAG, "requestListDoorBell");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getListDoorBellCall(panelId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestListDoorBell");

                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                ArrayList<DoorBellDevice> doorBellDevices = PanelDataTransformer.parseDoorbellResult(panelId, response.body());

                if (null == doorBellDevices) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(doorBellDevices);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestListDoorBell", t, resultCallback);
            }
        });
    }

    /**
     * Blocking doorbell list. panelToken is not used or checked here, and any failure yields an
     * empty list.
     */
    @Override
    public ArrayList<DoorBellDevice> requestListDoorBellSync(String panelId, String panelToken) {
        DDLog.i(TAG, "requestListDoorBellSync");

        ArrayList<DoorBellDevice> result = null;
        try {
            Response<ResponseBody> response = mPanelRepository.getListDoorBellCallSync(panelId);

            if (null != response.body()) {
                result = PanelDataTransformer.parseDoorbellResult(panelId, response.body());
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error on requestListDoorBellSync");
            e.printStackTrace();
        }

        if (null == result) {
            result = new ArrayList<>();
        }

        return result;
    }

    /**
     * Modifies a doorbell with the given JSON data, sent together with the panel token.
     */
    @Override
    public void requestModifyDoorBell(String panelToken, JSONObject data, final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestModifyDoorBell");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getModifyDoorBellCall(panelToken, data, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestModifyDoorBell");

                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestModifyDoorBell", t, resultCallback);
            }
        });
    }

    /**
     * Adds a doorbell; only the JSON data is sent, the token is used for the guard alone.
     */
    @Override
    public void requestAddDoorBell(String panelToken, JSONObject data, final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestAddDoorBell");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getAddDoorBellCall(data, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestAddDoorBell");

                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestAddDoorBell", t, resultCallback);
            }
        });
    }

    /**
     * Deletes the doorbell with the given id for the panel token.
     */
    @Override
    public void requestDeleteDoorBell(String panelToken, String id, final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestDeleteDoorBell");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getDeleteDoorBellCall(panelToken, id, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestDeleteDoorBell");

                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestDeleteDoorBell", t, resultCallback);
            }
        });
    }

    /**
     * Fetches doorbell captures by doorbell id and timestamp; panelId is used only when parsing. A
     * missing body or bad status gives onSuccess(null).
     */
    @Override
    public void requestDoorBellCap(final String panelId, String panelToken, String id, long timestamp,
                                   final NetworkResult<ArrayList<DoorBellDevice>> resultCallback) {
        DDLog.d(TAG, "requestDoorBellCap");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getDoorBellCapCall(id, timestamp, new Callback<DoorBell>() {
            @Override
            public void onFailure(Call<DoorBell> call, Throwable t) {
                onRequestError("requestDoorBellCap", t, resultCallback);
            }

            @Override
            public void onResponse(Call<DoorBell> call, Response<DoorBell> response) {
                DDLog.i(TAG, "Success on requestDoorBellCap");

                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                ArrayList<DoorBellDevice> doorBellDevices = PanelDataTransformer.parseDoorbellResult(panelId, response.body());

                if (null == doorBellDevices) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(doorBellDevices);
                }
            }
        });
    }

    /**
     * Deletes a doorbell capture; the repository takes the capture id before the token.
     */
    @Override
    public void requestDeleteDoorBellCap(String id, String panelToken, final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestDeleteDoorBellCap");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getDeleteDoorBellCapCall(id, panelToken, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestDeleteDoorBellCap");

                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestDeleteDoorBellCap", t, resultCallback);
            }
        });
    }

    /**
     * Triggers a siren test with music and volume values passed through unchanged; unlike most
     * write calls no message id is sent.
     */
    @Override
    public void requestTestSiren(String panelToken, String sendid, String stype, int music, int volume,
                                 final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestTestSiren");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getTestSirenCall(UserManager.getInstance().getUser().getUid(), panelToken, sendid, stype, music,
                volume, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestTestSiren");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestTestSiren", t, resultCallback);
                    }
                });
    }

    /**
     * Requests the list of doors not closed for the given task, through a uid- and token-bound
     * call.
     */
    @Override
    public void requestNotClosedDoorListData(String panelToken, String messageId, String task,
                                             final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestNotClosedDoorListData");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getNotClosedDoorListDataCall(UserManager.getInstance().getUser().getUid(), panelToken, messageId, task, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestNotClosedDoorListData");

                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestNotClosedDoorListData", t, resultCallback);
            }
        });
    }

    /**
     * Fetches info for an ASK plug by stype and sendid and returns the string from getReverSC. A
     * null body is an error here ("Empty body."), unlike the list methods.
     */
    @Override
    public void requestNewAskPlugInfo(final String panelId, String panelToken, String stype, String sendid,
                                      final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestNewAskPlugInfo");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getNewAskPlugInfo(panelId, stype, sendid, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestNewAskPlugInfo");

                if (null == response.body()) {
                    resultCallback.onError(-1, "Empty body.");
                    return;
                }

                String result = null;

                // Reading, JSON parsing and getReverSC share one try block; any failure leaves
                // result null and reports onError(-1).
                try {
                    // tools to decode
                    JSONObject tempJSONObject = new JSONObject(response.body().string());
                    result = PanelSecretUtil.getReverSC(String.valueOf(tempJSONObject.get("Result")));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only null is rejected: an empty string from getReverSC is still delivered as
                // success.
                if (null == result) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestNewAskPlugInfo", t, resultCallback);
            }
        });
    }

    /**
     * Fetches customized smart plugs as a string; a null body gives onSuccess(null), while an
     * empty or null parse result is reported as onError(-1).
     */
    @Override
    public void requestCustomizeSmartPlugs(String panelId, String panelToken, final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestCustomizeSmartPlugs");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getCustomizeSmartPlugs(panelId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestCustomizeSmartPlugs");

                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                String result = PanelDataTransformer.parseCustomizeSmartPlugsStr(response.body());
                if (TextUtils.isEmpty(result)) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestCustomizeSmartPlugs", t, resultCallback);
            }
        });
    }

    /**
     * Saves a customized smart plug selection by pluginId and sendid.
     */
    @Override
    public void requestSetCustomizeSmartPlugs(String panelToken, String messageId, String pluginId, String sendid,
                                              final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestSetCustomizeSmartPlugs");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.setCustomizeSmartPlugs(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                pluginId, sendid, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestSetCustomizeSmartPlugs");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestSetCustomizeSmartPlugs", t, resultCallback);
                    }
                });
    }

    /**
     * Fetches a smart button's config string by sendid and stype; a null body gives
     * onSuccess(null), a null parse onError(-1).
     */
    @Override
    public void requestSmartButtonConfig(String panelId, String panelToken, String sendid, String stype,
                                         final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestSmartButtonConfig");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getSmartButtonConfig(panelId, sendid, stype, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestSmartButtonConfig");

                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                String result = PanelDataTransformer.parseSmartButtonConfigStr(response.body());

                if (null == result) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestSmartButtonConfig", t, resultCallback);
            }
        });
    }

    /**
     * Saves a smart button's action config; the list of JSON objects is handed to the repository
     * after the callback, in that argument order.
     */
    @Override
    public void requestUpdateAndSaveSmartButtonConfig(String panelToken, String messageId, String smartButtonSendId, String smartButtonStype,
                                                      final NetworkResult<StringResponseEntry> resultCallback,
                                                      ArrayList<JSONObject> actionConfig) {
        DDLog.d(TAG, "requestUpdateAndSaveSmartButtonConfig");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.updateAndSaveSmartButtonConfig(UserManager.getInstance().getUser().getUid(), panelToken,
                messageId, smartButtonSendId, smartButtonStype, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestUpdateAndSaveSmartButtonConfig");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestUpdateAndSaveSmartButtonConfig", t, resultCallback);
                    }
                }, actionConfig);
    }

    /**
     * Sets the block value of a plugin identified by pluginId, sendid and stype; the int is sent
     * as given.
     */
    @Override
    public void requestModifyPluginBlock(String panelToken, String messageId, String pluginId, String sendid, String stype,
                                         int block, final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestModifyPluginBlock");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getModifyPluginBlockCall(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                pluginId, sendid, stype, block, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestModifyPluginBlock");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestModifyPluginBlock", t, resultCallback);
                    }
                });
    }

    /**
     * Fetches care mode data as a string; same null-body and null-parse rules as
     * requestSmartButtonConfig.
     */
    @Override
    public void requestCareModeData(String panelId, String panelToken, final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestCareModeData");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getCareModeData(panelId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestCareModeData");

                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                String result = PanelDataTransformer.parseCareModeDataStr(response.body());

                if (null == result) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestCareModeData", t, resultCallback);
            }
        });
    }

    /**
     * Switches care mode on or off.
     */
    @Override
    public void requestModifyCareMode(String panelToken, String messageId, boolean isOn,
                                      final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestModifyCareMode");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getModifyCareModeCall(UserManager.getInstance().getUser().getUid(), panelToken,
                messageId, isOn, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestModifyCareMode");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestModifyCareMode", t, resultCallback);
                    }
                });
    }

    /**
     * Sets care mode's no-action time; the int is passed through unchanged.
     */
    @Override
    public void requestModifyCareModeNoActionTime(String panelToken, String messageId, int noActionTime,
                                                  final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestModifyCareModeNoActionTime");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getModifyCareModeNoActionTimeCall(UserManager.getInstance().getUser().getUid(), panelToken,
                messageId, noActionTime, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestModifyCareModeNoActionTime");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestModifyCareModeNoActionTime", t, resultCallback);
                    }
                });
    }

    /**
     * Sets care mode's alarm time; the int is passed through unchanged.
     */
    @Override
    public void requestModifyCareModeAlarmTime(String panelToken, String messageId, int alarmTime,
                                               final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestModifyCareModeAlarmTime");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getModifyCareModeAlarmTimeCall(UserManager.getInstance().getUser().getUid(), panelToken,
                messageId, alarmTime, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestModifyCareModeAlarmTime");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestModifyCareModeAlarmTime", t, resultCallback);
                    }
                });
    }

    /**
     * Sends the care mode plugin data string as given.
     */
    @Override
    public void requestModifyCareModePlugin(String panelToken, String messageId, String data,
                                            final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestModifyCareModePlugin");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getModifyCareModePluginCall(UserManager.getInstance().getUser().getUid(), panelToken,
                messageId, data, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestModifyCareModePlugin");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestModifyCareModePlugin", t, resultCallback);
                    }
                });
    }

    /**
     * Cancels a care mode no-action state; only the message id is sent with uid and token.
     */
    @Override
    public void requestCancelCareModeNoAction(String panelToken, String messageId,
                                              final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestCancelCareModeNoAction");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getCancelCareModeNoActionCall(UserManager.getInstance().getUser().getUid(),
                panelToken, messageId, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestCancelCareModeNoAction");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestCancelCareModeNoAction", t, resultCallback);
                    }
                });
    }

    /**
     * Triggers SOS for care mode no-action; same guard and reply handling as the cancel call.
     */
    @Override
    public void requestCareModeNoActionSos(String panelToken, String messageId,
                                           final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestCareModeNoActionSos");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getCareModeNoActionSosCall(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestCareModeNoActionSos");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestCareModeNoActionSos", t, resultCallback);
                    }
                });
    }

    /**
     * Requests info on home exception accessories; the reply content comes back in the whole
     * response entry.
     */
    @Override
    public void requestHomeExceptionAccessoryInfo(String panelToken, String messageId,
                                                  final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestHomeExceptionAccessoryInfo");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getHomeExceptionAccessoryInfo(UserManager.getInstance().getUser().getUid(),
                panelToken, messageId, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestHomeExceptionAccessoryInfo");
                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestHomeExceptionAccessoryInfo", t, resultCallback);
                    }
                });
    }

    /**
     * Fetches the plugin list of the given category for smart button targets and returns the
     * string from getReverSC instead of parsed devices. A null body gives onSuccess(null), an
     * empty or failed result gives onError(-1).
     */
    @Override
    public void requestSmartButtonTargetPluginList(String panelId, int category, final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestSmartButtonTargetPluginList");

        mPanelRepository.getSpecifyPluginList(panelId, category, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestSmartPlugList");

                if (null == response.body()) {
                    resultCallback.onSuccess(null);
                    return;
                }

                String result = null;

                // Any failure while reading or converting leaves result null, which the empty
                // check below reports as an error.
                try {
                    // tools to decode
                    JSONObject tempJSONObject = new JSONObject(response.body().string());
                    result = PanelSecretUtil.getReverSC(String.valueOf(tempJSONObject.get("Result")));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(result)) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestSmartPlugList", t, resultCallback);
            }
        });
    }

    /**
     * Sends a relay action for the relay identified by sendId; the action string is passed through
     * as given.
     */
    @Override
    public void requestControlRelay(String panelToken, String messageId, String action, String sendId,
                                    final NetworkResult<StringResponseEntry> resultCallback) {
        DDLog.d(TAG, "requestControlRelay");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.getRelayControlCall(UserManager.getInstance().getUser().getUid(),
                panelToken, messageId, action, sendId, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestControlRelay");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestControlRelay", t, resultCallback);
                    }
                });
    }

    /**
     * Fetches one home plugin's details by category, stype, sendid and id and returns the string
     * from getReverSC. There is no null-body check: a missing body throws inside the try and ends
     * as onError(-1).
     */
    @Override
    public void requestHomePluginDetails(String panelId, int category, String stype, String sendid, String id,
                                         final NetworkResult<String> resultCallback) {
        DDLog.i(TAG, "requestHomePluginDetails, panelId: " + panelId);
        mPanelRepository.getHomePluginDetails(panelId, category, stype, sendid, id, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "Success on requestHomePluginDetails");

                String result = null;

                try {
                    // tools to decode
                    JSONObject tempJSONObject = new JSONObject(response.body().string());
                    result = PanelSecretUtil.getReverSC(String.valueOf(tempJSONObject.get("Result")));
                } catch (Exception e) {
                    DDLog.e(TAG, "Error on parse json data.");
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(result)) {
                    resultCallback.onError(-1, "Unknown error.");
                } else {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onRequestError("requestHomePluginDetails", t, resultCallback);
            }
        });
    }

    /**
     * Deletes a panel by panelId; no guard since neither uid nor token is sent, and success
     * delivers the result string.
     */
    @Override
    public void requestDeletePanel(String panelId, final NetworkResult<String> resultCallback) {
        DDLog.i(TAG, "requestDeletePanel, panelId: " + panelId);

        mPanelRepository.deletePanel(panelId, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                DDLog.i(TAG, "Success on requestDeletePanel");

                if (null == response.body() || 1 != response.body().getStatus()) {
                    resultCallback.onError(-1, "Unknown error.");
                    return;
                }

                resultCallback.onSuccess(response.body().getResult());

            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                onRequestError("requestDeletePanel", t, resultCallback);
            }
        });
    }

    /**
     * Asks the panel to update its firmware; success delivers the result string, not the whole
     * entry.
     */
    @Override
    public void requestUpdatePanelFirmware(String panelToken, String messageId, final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestUpdatePanelFirmware");

        if (checkEmptyUserOrPanel(panelToken, resultCallback)) return;

        mPanelRepository.updatePanelFirmware(UserManager.getInstance().getUser().getUid(), panelToken, messageId,
                new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestUpdatePanelFirmware");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestUpdatePanelFirmware", t, resultCallback);
                    }
                });
    }

    /**
     * Sets push notifications on or off for a door/window plugin identified by pluginId, sendid
     * and stype; the guard runs on deviceToken, and success delivers the result string.
     */
    @Override
    public void requestSetDoorWindowPushStatus(String deviceToken, String messageid, String pluginId, String sendid, String stype,
                                               boolean pushStatus, final NetworkResult<String> resultCallback) {
        DDLog.d(TAG, "requestSetDoorWindowPushStatus");

        if (checkEmptyUserOrPanel(deviceToken, resultCallback)) return;

        mPanelRepository.setDoorWindowPushStatus(UserManager.getInstance().getUser().getUid(),
                deviceToken, messageid, pluginId, sendid, stype, pushStatus, new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        DDLog.i(TAG, "Success on requestSetDoorWindowPushStatus");

                        if (null == response.body() || 1 != response.body().getStatus()) {
                            resultCallback.onError(-1, "Unknown error.");
                            return;
                        }

                        resultCallback.onSuccess(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        onRequestError("requestSetDoorWindowPushStatus", t, resultCallback);
                    }
                });
    }
}
