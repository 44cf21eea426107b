/*
 * Wraps the panel, accessory, doorbell and care-mode requests of PanelApi so callers pass plain
 * arguments and a Retrofit Callback. Each asynchronous method builds a fresh Call from
 * PanelApi.getPanelApi() and enqueues it, so results reach the caller only through that callback.
 * Methods ending in Sync send the same request with execute(): they block the calling thread,
 * return the Response, and throw IOException on transport failure. Three fields keep the latest
 * call for panel info, plugin quantity and home plugin info, so the matching cancel method can
 * stop it. Apart from getHomePluginState, no method checks its arguments, and some pass them to
 * PanelApi in a different order than they receive them.
 */
package com.syvazo.panel.http;

import android.text.TextUtils;

import com.syvazo.dincore.activtor.AddPlugsBuilder;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.utils.DDLog;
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

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its only state is the three tracked calls, so each instance can cancel only calls it started
 * itself; the rest of the class is stateless forwarding.
 */
public class PanelRepository {
    /**
     * Log tag for DDLog, taken from the simple class name.
     */
    private static final String TAG = PanelRepository.class.getSimpleName();
    /**
     * Latest call started by getHomePluginInfo. Each new request overwrites it, so
     * cancelGetHomePluginInfo reaches only the most recent one. An earlier request that is still
     * running finishes and still reaches its own callback. getHomePluginInfoSync never sets this
     * field.
     */
    private Call<ResponseBody> mGetPluginInfoCall;
    /**
     * Latest call started by getPanelInfo. It is null until the first request and is replaced on
     * every later one; getPanelInfoSync does not touch it.
     */
    private Call<HomeDeviceInfoEntry> mGetDeviceInfoCall;
    /**
     * Latest call started by getPluginQuantityEntry, kept only so cancelGetPluginQuantityEntry can
     * reach it.
     */
    private Call<HomePluginQuantityEntry> mGetPluginQuantityCall;

    /**
     * The home-arm status call is not stored, so nothing in this class can cancel it once it is
     * enqueued.
     */
    public void getCustomizeHomeArmResult(String deviceToken, Callback<HomeArmStatueEntry> homeArmStatueEntryCallback) {

        Call<HomeArmStatueEntry> call = PanelApi.getPanelApi().getHomeArmStatusCall(
                deviceToken);
        call.enqueue(homeArmStatueEntryCallback);
    }

    /**
     * Assigns the field before enqueueing, so a cancel issued right after this method returns
     * already targets the new call.
     */
    public void getPanelInfo(String uid, String deviceId, Callback<HomeDeviceInfoEntry> callback) {
        DDLog.i(TAG, "getPanelInfo, deviceId: " + deviceId);
        mGetDeviceInfoCall = PanelApi.getPanelApi().getHomeDeviceInfo(uid, deviceId);
        mGetDeviceInfoCall.enqueue(callback);
    }

    /**
     * Blocking counterpart of getPanelInfo. It must run off the Android main thread. It builds its
     * own call and does not store it, so cancelGetPanelInfo cannot stop it.
     */
    public Response<HomeDeviceInfoEntry> getPanelInfoSync(String uid, String deviceId) throws IOException {
        DDLog.i(TAG, "getPanelInfo, deviceId: " + deviceId);
        return PanelApi.getPanelApi().getHomeDeviceInfo(uid, deviceId).execute();
    }

    /**
     * The null check covers the case where getPanelInfo was never called. Cancelling a call that
     * has already completed does nothing. A call still in flight ends in the callback's onFailure.
     */
    public void cancelGetPanelInfo() {
        if (mGetDeviceInfoCall != null) {
            mGetDeviceInfoCall.cancel();
        }
    }

    /**
     * Same pattern as getPanelInfo: the newest quantity request replaces the stored call, and only
     * that one can be cancelled.
     */
    public void getPluginQuantityEntry(String uid, String deviceId, Callback<HomePluginQuantityEntry> callback) {
        DDLog.i(TAG, "getPanelInfo, deviceId: " + deviceId);
        mGetPluginQuantityCall = PanelApi.getPanelApi().getHomePluginQuantityInfo(uid, deviceId);
        mGetPluginQuantityCall.enqueue(callback);
    }

    public void cancelGetPluginQuantityEntry() {
        if (mGetPluginQuantityCall != null) {
            mGetPluginQuantityCall.cancel();
        }
    }

    /**
     * Returns a raw ResponseBody rather than a parsed entry, so the callback parses the JSON
     * itself and must consume or close the body.
     */
    public void getHomePluginInfo(String deviceId, Callback<ResponseBody> callback) {
        DDLog.i(TAG, "getPanelInfo, deviceId: " + deviceId);
        mGetPluginInfoCall = PanelApi.getPanelApi().getHomePluginInfo(deviceId);
        mGetPluginInfoCall.enqueue(callback);
    }

    /**
     * Blocks the calling thread. The caller owns the returned body and must close it after
     * reading, as OkHttp requires. This call is not stored, so cancelGetHomePluginInfo does not
     * affect it.
     */
    public Response<ResponseBody> getHomePluginInfoSync(String deviceId) throws IOException {
        DDLog.i(TAG, "getPanelInfo, deviceId: " + deviceId);
        return PanelApi.getPanelApi().getHomePluginInfo(deviceId).execute();
    }

    /**
     * Stops only the request held in mGetPluginInfoCall; calls made through the Sync variant are
     * out of its reach.
     */
    public void cancelGetHomePluginInfo() {
        if (mGetPluginInfoCall != null) {
            mGetPluginInfoCall.cancel();
        }
    }

    /**
     * Takes no callback, so nothing about the reply is returned to the caller. The request sends
     * the listed target types together with the current user's uid.
     */
    public void getHomePluginState(String panelToken, ArrayList<String> targetTypeList) {
        // TextUtils.isEmpty treats both null and "" as missing. A request without a user cannot
        // carry a uid, so either case logs an error and returns before anything is sent.
        if (TextUtils.isEmpty(panelToken) || UserManager.getInstance().getUser() == null) {
            DDLog.e(TAG, "Error on getHomePluginState because user of device is null");
            return;
        }
        // Each request gets a new message id from RandomStringUtils. The uid is read from
        // UserManager again right after the null check above.
        Call<StringResponseEntry> getAllPluginsStatusCall =
                PanelApi.getPanelApi().getPluginStatus(
                        RandomStringUtils.getMessageId(),
                        panelToken,
                        UserManager.getInstance().getUser().getUid(),
                        targetTypeList,
                        3);

        // Successful replies and HTTP error replies both reach onResponse, which does nothing with
        // them. Only transport failures and cancellations reach onFailure, where they are logged
        // with a stack trace.
        getAllPluginsStatusCall.enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error on getHomePluginState");
                t.printStackTrace();
            }
        });
    }

    /**
     * 获取智能按钮列表
     *
     * @param deviceToken
     * @param callback
     */
    public void getSmartButtonList(String deviceToken, Callback<ResponseBody> callback) {
        // A new Call is created on every invocation because a Retrofit Call can be executed or
        // enqueued only once.
        Call<ResponseBody> getSmartButtonListCall = PanelApi.getPanelApi().getSmartButtonListCall(deviceToken);
        getSmartButtonListCall.enqueue(callback);
    }

    /**
     * Same request as getSmartButtonList but executed on the calling thread. The caller must read
     * and close the raw body.
     */
    public Response<ResponseBody> getSmartButtonListSync(String deviceToken) throws IOException {
        Call<ResponseBody> getSmartButtonListCall = PanelApi.getPanelApi().getSmartButtonListCall(deviceToken);
        return getSmartButtonListCall.execute();
    }

    /**
     * 获取指定安防插件列表
     *
     * @param deviceToken
     * @param plugType
     * @param callback
     */
    public void getSpecifyPluginList(String deviceToken, int plugType, Callback<ResponseBody> callback) {
        // plugType is forwarded unchecked, so an unknown type is decided by the server rather than
        // here.
        Call<ResponseBody> getSpecifyPluginCall = PanelApi.getPanelApi().getSpecifyPlugin(deviceToken, plugType);
        getSpecifyPluginCall.enqueue(callback);
    }

    /**
     * 获取指定安防插件列表 (同步接口)
     */
    public Response<ResponseBody> getSpecifyPluginListSync(String deviceToken, int plugType) throws IOException {
        // Blocking form of getSpecifyPluginList; it throws IOException instead of reporting
        // failure through a callback.
        Call<ResponseBody> getSpecifyPluginCall = PanelApi.getPanelApi().getSpecifyPlugin(deviceToken, plugType);
        return getSpecifyPluginCall.execute();
    }

    /**
     * 获取继电器插座列表
     *
     * @param deviceToken
     * @param callback
     */
    public void getRelayPluginList(String deviceToken, Callback<ResponseBody> callback) {
        // Fetches the relay list as raw JSON; the callback does its own parsing.
        Call<ResponseBody> getSpecifyPluginCall = PanelApi.getPanelApi().getRelayListCall(deviceToken);
        getSpecifyPluginCall.enqueue(callback);
    }

    public Response<ResponseBody> getRelayPluginListSync(String deviceToken) throws IOException {
        Call<ResponseBody> getSpecifyPluginCall = PanelApi.getPanelApi().getRelayListCall(deviceToken);
        return getSpecifyPluginCall.execute();
    }

    /**
     * 获取配件列表
     *
     * @param deviceToken
     * @param type
     * @param callback
     */
    public void getSecurityAccessoryList(String deviceToken, int type, Callback<ResponseBody> callback) {
        // Uses the V4 category endpoint and returns raw JSON, while getCategoryPlugsCallV3 uses V3
        // and hands back a parsed CategoryPlugsEntry. Callers must parse whichever format the
        // endpoint they choose returns.
        Call<ResponseBody> getSecurityAccessoryCall = PanelApi.getPanelApi().getCategoryPlugsCallV4(deviceToken, type);
        getSecurityAccessoryCall.enqueue(callback);
    }

    /**
     * 获取配件列表 (同步接口)
     *
     * @param deviceToken
     * @param type
     * @return
     * @throws IOException
     */
    public Response<ResponseBody> getSecurityAccessoryListSync(String deviceToken, int type) throws IOException {
        // Blocking V4 request. The caller closes the returned body after reading it.
        Call<ResponseBody> getSecurityAccessoryCall = PanelApi.getPanelApi().getCategoryPlugsCallV4(deviceToken, type);
        return getSecurityAccessoryCall.execute();
    }

    public void getDoorSensorList(String deviceToken, Callback<ResponseBody> callback) {
        // Door sensor data comes back as a raw body like the other list endpoints in this class.
        Call<ResponseBody> doorlistCall = PanelApi.getPanelApi().getDoorSensorListData(deviceToken);
        doorlistCall.enqueue(callback);
    }

    public Response<ResponseBody> getDoorSensorListSync(String deviceToken) throws IOException {
        Call<ResponseBody> doorlistCall = PanelApi.getPanelApi().getDoorSensorListData(deviceToken);
        return doorlistCall.execute();
    }

    /**
     * Reads the entry delay as a parsed EntryDelayModel, to be changed later through
     * getConfirmCustomizeHomeArmResult.
     */
    public void getEntryDelayResult(String deviceToken, Callback<EntryDelayModel> entryDelayModelCallback) {
        Call<EntryDelayModel> entryDelayModelCall = PanelApi.getPanelApi().getEntryDelayCall(deviceToken);
        entryDelayModelCall.enqueue(entryDelayModelCallback);
    }

    public void getConfirmCustomizeHomeArmResult(String uid, String deviceToken, String messageid, String alarm,
                                                 int entrydelaytime, String alarmdelaytime, String pwadminuid,
                                                 String sendid, boolean entrydelaysound,
                                                 Callback<StringResponseEntry> callback) {
        // Received as uid, deviceToken, messageid but passed to PanelApi as uid, messageid,
        // deviceToken. These are all Strings, so a swap here would still compile and would show up
        // only at the server.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getChangeEntryDelayCall(
                uid, messageid, deviceToken, alarm, entrydelaytime, alarmdelaytime, pwadminuid, sendid, entrydelaysound
        );
        call.enqueue(callback);
    }

    /**
     * Reads the panel's notification text and language as an AppMessageEntry.
     */
    public void getPanelNotificationLanguage(String deviceToken, Callback<AppMessageEntry> callback) {
        Call<AppMessageEntry> call = PanelApi.getPanelApi().getDeviceTextCall(deviceToken);
        call.enqueue(callback);
    }

    /**
     * This overload sends only the language through getNewPushMessageCall. It takes deviceToken
     * before messageid and keeps that order for PanelApi.
     */
    public void setPanelNotificationLanguage(String uid, String deviceToken, String messageid, String language, Callback<StringResponseEntry> stringResponseEntryCallback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getNewPushMessageCall(uid, deviceToken, messageid, language
        );
        call.enqueue(stringResponseEntryCallback);
    }

    /**
     * This overload saves custom text plus language through getSaveMessage. It takes messageid
     * before deviceToken, the reverse of the other overload. Both are all Strings, so check the
     * argument order when choosing between them by parameter count.
     */
    public void setPanelNotificationLanguage(String uid, String messageid, String deviceToken, String literary, String language, Callback<StringResponseEntry> stringResponseEntryCallback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getSaveMessage(uid, messageid, deviceToken, literary, language
        );
        call.enqueue(stringResponseEntryCallback);
    }

    public void getPanelIntimidateSosState(String deviceToken, Callback<SosMessageEntry> sosMessageEntryCallback) {
        Call<SosMessageEntry> call = PanelApi.getPanelApi().getSosMessageCall(deviceToken);
        call.enqueue(sosMessageEntryCallback);
    }

    /**
     * First-time setup of the intimidate SOS, sending push text and password together. Like the
     * three SOS setters below, it reorders to uid, messageid, deviceToken for PanelApi.
     */
    public void openPanelIntimidateSosFirst(String uid, String deviceToken, String messageid, String pushliterary, String password, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getFirstChangeSos(uid, messageid, deviceToken, pushliterary, password);
        call.enqueue(callback);
    }

    /**
     * Toggles the intimidate SOS without resending password or text.
     */
    public void changePanelIntimidateSosState(String uid, String deviceToken, String messageid, boolean enable, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getChangeSosEnable(uid, messageid, deviceToken, enable);
        call.enqueue(callback);
    }

    /**
     * Changes only the password, with the same uid, messageid, deviceToken order as the other SOS
     * calls.
     */
    public void changePanelIntimidateSosPassword(String uid, String deviceToken, String messageid, String password, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getChangeSosPassword(uid, messageid, deviceToken, password);
        call.enqueue(callback);
    }

    /**
     * Changes only the push text; pushliterary is forwarded unchecked.
     */
    public void changePanelIntimidateSosMessage(String uid, String deviceToken, String messageid, String pushliterary, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getChangeSosMessage(uid, messageid, deviceToken, pushliterary);
        call.enqueue(callback);
    }

    public void getContactId(String deviceToken, Callback<ContactIdResponseEntry> callback) {
        Call<ContactIdResponseEntry> call = PanelApi.getPanelApi().getContactIdCall(deviceToken);
        call.enqueue(callback);
    }

    /**
     * Arguments keep the received order. The enable flag, code, country code and phone are sent
     * together in one update, so all of them must be supplied even when only one changes.
     */
    public void updateContactIdCall(String uid, String deviceToken, String messageid, boolean enable, String contactidcode, String countrycode, String phone, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getUpdateContactIdCall(uid, deviceToken, messageid, enable, contactidcode, countrycode, phone);
        call.enqueue(callback);
    }

    public void getCmsData(String deviceToken, Callback<CmsProtocolEntry> callback) {
        Call<CmsProtocolEntry> call = PanelApi.getPanelApi().getCmsData(deviceToken);
        call.enqueue(callback);
    }

    /**
     * Reorders to messageid, panelToken, model, sendid for PanelApi. The CmsProtocolModel is
     * forwarded whole, and the server receives whatever it holds.
     */
    public void modifyCms(String sendid, String panelToken, String messageid, CmsProtocolModel cmsProtocolModel, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().modifyCms(messageid, panelToken, cmsProtocolModel, sendid);
        call.enqueue(callback);
    }

    public void getReadyToArmStatus(String deviceToken, Callback<ReadyToArmSwitchStatusEntry> readyToArmSwitchStatusEntryCallback) {
        Call<ReadyToArmSwitchStatusEntry> call = PanelApi.getPanelApi().getReadyToArmSwitchStatus(deviceToken);
        call.enqueue(readyToArmSwitchStatusEntryCallback);
    }

    /**
     * Parameters go straight through in the received order: sendid, panelToken, messageid, enable.
     */
    public void ChangeReadyToArmState(String sendid, String panelToken, String messageid, boolean enable, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().ChangeReadyToArmSwitchCall(sendid, panelToken, messageid, enable);
        call.enqueue(callback);
    }

    public void getExitDelayTime(String deviceToken, Callback<TimePickerEntry> callback) {
        Call<TimePickerEntry> call = PanelApi.getPanelApi().getDelayTimeCall(deviceToken);
        call.enqueue(callback);
    }

    /**
     * time and voiceOn are forwarded with no range check in this class.
     */
    public void changeExitDelayTime(String sendid, String panelToken, String messageid, int time, boolean voiceOn, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getChangeExitDelayTimeCall(
                sendid, panelToken, messageid, time, voiceOn
        );
        call.enqueue(callback);
    }

    public void getSirenTime(String deviceToken, Callback<TimePickerEntry> callback) {
        Call<TimePickerEntry> call = PanelApi.getPanelApi().getSirenTimeCall(deviceToken);
        call.enqueue(callback);
    }

    /**
     * Changes siren duration; time is sent as given, including zero or negative values.
     */
    public void changeSirenTime(String sendid, String panelToken, String messageid, int time, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getChangeSirenTimeCall(
                sendid, panelToken, messageid, time
        );
        call.enqueue(callback);
    }

    public void updateTuyaPluginName(String uid, String deviceToken, String messageid, String pluginId, String name, Callback<StringResponseEntry> callback) {
        // Receives uid, deviceToken, messageid but passes messageid, deviceToken, uid. Keep this
        // mapping aligned if either signature changes.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().sendUpdateTuyaPluginNameCmd(messageid, deviceToken, uid, pluginId, name);
        call.enqueue(callback);
    }

    public void getAdvancedSetting(String deviceToken, Callback<GetAdvancedSettingResult> callback) {
        Call<GetAdvancedSettingResult> call = PanelApi.getPanelApi().getAdvancedSetting(deviceToken);
        call.enqueue(callback);
    }

    /**
     * 获取扬声器开关设置
     */
    public void getPlaySoundSetting(String deviceToken, Callback<GetPlaySoundSettingResult> callback) {
        Call<GetPlaySoundSettingResult> call = PanelApi.getPanelApi().getPlaySoundSetting(deviceToken);
        call.enqueue(callback);
    }

    /**
     * 设置扬声器开关
     */
    public void setPlaySoundSetting(String sendid, String panelToken, String messageid, boolean isOn, Callback<StringResponseEntry> callback) {
        // Passes sendid, messageid, panelToken to PanelApi, so messageid moves ahead of the token
        // compared with the parameter list.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().setPlaySoundSettingCmd(sendid, messageid, panelToken, isOn);
        call.enqueue(callback);
    }

    public void getPanelTimeZone(String deviceToken, Callback<TimeZoneResponseEntry> callback) {
        Call<TimeZoneResponseEntry> call = PanelApi.getPanelApi().getTimeZoneSettingCall(deviceToken);
        call.enqueue(callback);
    }

    /**
     * The time zone string is sent as given, with no format check here.
     */
    public void changePanelTimeZone(String sendid, String panelToken, String messageid, String timeZone, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getSetTimeZoneCall(sendid, panelToken, messageid, timeZone);
        call.enqueue(callback);
    }

    public void get4GInfo(String deviceToken, Callback<FourGInfoEntry> callback) {
        Call<FourGInfoEntry> call = PanelApi.getPanelApi().get4GInfo(deviceToken);
        call.enqueue(callback);
    }

    /**
     * Sends the ResultBean nested in FourGInfoEntry, the same shape that get4GInfo returns inside
     * its entry.
     */
    public void set4GInfo(String sendid, String deviceToken, String messageId, FourGInfoEntry.ResultBean params, Callback<StringResponseEntry> callback) {
        Call<StringResponseEntry> call = PanelApi.getPanelApi().set4GInfo(sendid, deviceToken, messageId, params);
        call.enqueue(callback);
    }

    public void callDeviceOpenBle(String sendid, String deviceToken, String messageid, boolean open, Callback<StringResponseEntry> callback) {
        // The open flag is forwarded as received; the reply only confirms that the command was
        // accepted.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().callDeviceOpenBle(sendid, deviceToken, messageid, open);
        call.enqueue(callback);
    }

    public void changeDevicePassword(String sendid, String deviceToken, String messageid, String pwd, String masterpwd, Callback<StringResponseEntry> callback) {
        // Reorders to sendid, messageid, deviceToken and sends the new password and the master
        // password in one request.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getChangeDevicePasswordCall(
                sendid, messageid, deviceToken, pwd, masterpwd
        );
        call.enqueue(callback);
    }

    public void resetPanel(String sendid, String panelToken, String messageid, String masterpwd, boolean retainPlugins, Callback<StringResponseEntry> callback) {
        // The master password and the retainPlugins choice travel in the same reset command, and
        // neither is checked before sending.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getResetDeviceCall(sendid, panelToken, messageid, masterpwd, retainPlugins);
        call.enqueue(callback);
    }

    public void getSimData(String deviceToken, Callback<SimDataEntry> callback) {
        Call<SimDataEntry> call = PanelApi.getPanelApi().getSimData(deviceToken);
        call.enqueue(callback);
    }

    public void changeRestrictModeState(String sendid, String panelToken, String messageid, boolean enable, Callback<StringResponseEntry> callback) {
        // Arguments pass through in received order.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().setRestrictModeSmsCmd(sendid, panelToken, messageid, enable);
        call.enqueue(callback);
    }

    public void changePanelName(String deviceToken, String deviceName, Callback<StringResponseEntry> callback) {
        // Renames the panel using only its token; this request carries no sendid or message id.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getChangeDeviceNameCall(deviceToken, deviceName
        );
        call.enqueue(callback);
    }

    public void getEventListData(String deviceToken, int eventLimit, long beforeTimestamp, String eventFilter, Callback<EventListEntry> callback) {
        // eventLimit, beforeTimestamp and eventFilter are forwarded unchanged, and no defaults are
        // applied, so a zero limit or timestamp is sent as zero.
        Call<EventListEntry> call = PanelApi.getPanelApi().getEventListData(deviceToken, eventLimit, beforeTimestamp, eventFilter);
        call.enqueue(callback);
    }

    public void getEventListSetting(String deviceToken, Callback<EventListSettingEntry> callback) {
        Call<EventListSettingEntry> call = PanelApi.getPanelApi().getEventListSetting(deviceToken);
        call.enqueue(callback);
    }

    public void updateEventListSetting(String sendid, String deviceToken, String messageid, boolean setting_arm_disarm, boolean setting_nostar, Callback<StringResponseEntry> callback) {
        // The two setting flags are positional booleans; swapping setting_arm_disarm and
        // setting_nostar would compile silently.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().updateEventListSetting(sendid, deviceToken, messageid, setting_arm_disarm, setting_nostar);
        call.enqueue(callback);
    }

    public void getSosStatus(String deviceToken, Callback<SosStatusEntry> callback) {
        // Reads SOS status as a parsed SosStatusEntry.
        Call<SosStatusEntry> call = PanelApi.getPanelApi().getSOSStatusCall(deviceToken);
        call.enqueue(callback);
    }

    public void getCategoryPlugsCallV3(String deviceToken, int type, Callback<CategoryPlugsEntry> callback) {
        // V3 endpoint with Retrofit parsing the body into CategoryPlugsEntry; compare the raw V4
        // call in getSecurityAccessoryList.
        Call<CategoryPlugsEntry> call = PanelApi.getPanelApi().getCategoryPlugsCallV3(deviceToken, type);
        call.enqueue(callback);
    }

    public Response<CategoryPlugsEntry> getCategoryPlugsCallV3Sync(String deviceToken, int type) throws IOException {
        // Blocking V3 request. The Response carries the parsed entry, or an error body on HTTP
        // failure.
        Call<CategoryPlugsEntry> call = PanelApi.getPanelApi().getCategoryPlugsCallV3(deviceToken, type);
        return call.execute();
    }

    public void deleteOtherPlugs(String sendid, String panelToken, String messageid, String plugid, Callback<StringResponseEntry> callback) {
        // Uses sendid, panelToken, messageid order, while deletePlugs below takes sendid,
        // messageid, panelToken.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getDeleteOtherPlugsCmdCall(sendid, panelToken, messageid, plugid);
        call.enqueue(callback);
    }

    public void addPlugs(AddPlugsBuilder builder, Callback<StringResponseEntry> callback) {
        // The builder supplies every request field, so this method adds nothing of its own.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getAddPlugsCmdCall(builder);
        call.enqueue(callback);
    }

    public void addNotOfficialPlugs(AddPlugsBuilder builder, Callback<StringResponseEntry> callback) {
        // Same builder as addPlugs but sent to the non-official-plug endpoint.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getAddNotOfficalPlugsCmdCall(builder);
        call.enqueue(callback);
    }

    public void deletePlugs(String sendid, String messageid, String panelToken, String plugid, Callback<StringResponseEntry> callback) {
        // Overload without ack; the one below adds an ack string just before plugid.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getDeletePlugsCmdCall(sendid, messageid, panelToken, plugid);
        call.enqueue(callback);
    }

    public void deletePlugs(String sendid, String messageid, String panelToken, String ack, String plugid, Callback<StringResponseEntry> callback) {
        // Same as the four-string deletePlugs but with ack, and all values stay in the received
        // order.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getDeletePlugsCmdCall(sendid, messageid, panelToken, ack, plugid);
        call.enqueue(callback);
    }

    public void deleteASKPlugs(String sendid, String messageid, String panelToken, String ack, String stype, String plugid, Callback<StringResponseEntry> callback) {
        // ASK variant that also sends stype between ack and plugid.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getDeleteASKPlugsCmdCall(sendid, messageid, panelToken, ack, stype, plugid);
        call.enqueue(callback);
    }

    public void changePlugName(String sendid, String messageid, String panelToken, String ack, String plugid, String plugName, Callback<StringResponseEntry> callback) {
        // Renames a plug with ack; changeOtherPlugName below is the form without ack.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getChangePlugNameCall(sendid, messageid, panelToken, ack, plugid, plugName);
        call.enqueue(callback);
    }

    public void changeOtherPlugName(String sendid, String messageid, String panelToken, String plugid, String plugName, Callback<StringResponseEntry> callback) {
        // Arguments keep the received order: sendid, messageid, panelToken, plugid, plugName.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getChangeOtherPlugNameCall(sendid, messageid, panelToken, plugid, plugName);
        call.enqueue(callback);
    }

    /**
     * It has two sendid-like Strings, sendid and plugsendid, that must not be swapped.
     */
    public void getSmartPlugsStatusChangeCall(String sendid, String panelToken, String messageid, String plugid, int statu, boolean isNewAskPlug, String plugsendid, String stype, Callback<StringResponseEntry> callback) {
        // statu and isNewAskPlug are forwarded unchanged alongside stype.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getSmartPlugsStatusChangeCall(sendid, panelToken, messageid, plugid, statu, isNewAskPlug, plugsendid, stype);
        call.enqueue(callback);
    }

    public void getAskSirenSettingCall(String sendid, String panelToken, String messageid, String ack, String stype, String sirenadvancedsetting, Callback<StringResponseEntry> callback) {
        // The advanced siren setting string is passed through as given; any format is set by the
        // caller.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getAskSirenSettingCall(sendid, panelToken, messageid, ack, stype, sirenadvancedsetting);
        call.enqueue(callback);
    }

    public void getSirenSettingCall(String deviceToken, String uid, String messageid, String plugin, String sirensetting, Callback<StringResponseEntry> callback) {
        // Unlike most setters here, this takes deviceToken first and uid second, with no sendid.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getSirenSettingCall(deviceToken, uid, messageid, plugin, sirensetting);
        call.enqueue(callback);
    }


    public void getAddNewASKPluginCall(String sendid, String messageid, String panelToken, String plugin, Callback<StringResponseEntry> callback) {
        // The plugin string is forwarded whole, and its content is built by the caller.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getAddNewASKPluginCall(sendid, messageid, panelToken, plugin);
        call.enqueue(callback);
    }

    public void getASKPluginModifyCall(String sendid, String messageid, String panelToken, String plugin, String doorattr, Callback<StringResponseEntry> callback) {
        // doorattr is sent alongside the plugin string in a single modify request.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getASKPluginModifyCall(sendid, messageid, panelToken, plugin, doorattr);
        call.enqueue(callback);
    }

    public void getListDoorBellCall(String deviceToken, Callback<ResponseBody> callback) {
        // Doorbell list returned as raw JSON for the callback to parse.
        Call<ResponseBody> call = PanelApi.getPanelApi().getListDoorBellCall(deviceToken);
        call.enqueue(callback);
    }

    public Response<ResponseBody> getListDoorBellCallSync(String deviceToken) throws IOException {
        // Blocking doorbell list. The caller must close the returned body.
        Call<ResponseBody> call = PanelApi.getPanelApi().getListDoorBellCall(deviceToken);
        return call.execute();
    }

    public void getModifyDoorBellCall(String deviceToken, JSONObject paramsObj, Callback<StringResponseEntry> callback) {
        // The JSONObject is handed to PanelApi without being copied or checked.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getModifyDoorBellCall(deviceToken, paramsObj);
        call.enqueue(callback);
    }

    public void getAddDoorBellCall(JSONObject paramsObj, Callback<StringResponseEntry> callback) {
        // Takes no token, so every identifying field must already be inside paramsObj.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getAddDoorBellCall(paramsObj);
        call.enqueue(callback);
    }

    public void getDeleteDoorBellCall(String deviceToken, String cameraid, Callback<StringResponseEntry> callback) {
        // Deletes by camera id for the given panel token.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getDeleteDoorBellCall(deviceToken, cameraid);
        call.enqueue(callback);
    }

    public void getDoorBellCapCall(String deviceToken, long starttimestamp, Callback<DoorBell> callback) {
        // starttimestamp is a long passed unchanged; the reply is parsed into DoorBell.
        Call<DoorBell> call = PanelApi.getPanelApi().getDoorBellCapCall(deviceToken, starttimestamp);
        call.enqueue(callback);
    }

    public void getDeleteDoorBellCapCall(String caplist, String deviceToken, Callback<StringResponseEntry> callback) {
        // Note the order: caplist comes before deviceToken, the reverse of the other doorbell
        // calls.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getDeleteDoorBellCapCall(caplist, deviceToken);
        call.enqueue(callback);
    }

    public void getTestSirenCall(String uid, String deviceToken, String sendid, String sirenid, int state, int volume, Callback<StringResponseEntry> callback) {
        // Carries no message id. state and volume are sent as given, with no range check here.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getTestSirenCall(uid, deviceToken, sendid, sirenid, state, volume);
        call.enqueue(callback);
    }

    public void getNotClosedDoorListDataCall(String uid, String deviceToken, String messageid, String alarmdurationstatue, Callback<StringResponseEntry> callback) {
        // alarmdurationstatue is a String forwarded as received.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getNotClosedDoorListDataCall(uid, deviceToken, messageid, alarmdurationstatue);
        call.enqueue(callback);
    }

    public void getNewAskPlugInfo(String panelToken, String uid, String id, Callback<ResponseBody> callback) {
        // Queries one plug by id with uid and panel token, returning raw JSON.
        Call<ResponseBody> call = PanelApi.getPanelApi().getNewAskPlugInfo(panelToken, uid, id);
        call.enqueue(callback);
    }

    public void getCustomizeSmartPlugs(String panelToken, Callback<ResponseBody> callback) {
        // Raw JSON of customized smart plugs, parsed by the callback.
        Call<ResponseBody> call = PanelApi.getPanelApi().getCustomizeSmartPlugs(panelToken);
        call.enqueue(callback);
    }

    public void setCustomizeSmartPlugs(String sendid, String panelToken, String messageid, String plugin, String plugs, Callback<StringResponseEntry> callback) {
        // plugin and plugs are passed as strings already formatted by the caller.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().setCustomizeSmartPlugs(sendid, panelToken, messageid, plugin, plugs);
        call.enqueue(callback);
    }

    public void getSmartButtonConfig(String panelToken, String smartButtonSendId, String smartButtonStype, Callback<ResponseBody> callback) {
        // The smart button's own send id and stype identify which button's config is fetched.
        Call<ResponseBody> call = PanelApi.getPanelApi().getSmartButtonConfig(panelToken, smartButtonSendId, smartButtonStype);
        call.enqueue(callback);
    }

    public void updateAndSaveSmartButtonConfig(String sendid, String panelToken, String messageid, String smartButtonSendId, String smartButtonStype, Callback<StringResponseEntry> callback, ArrayList<JSONObject> arrayList) {
        // Unlike the other methods, the callback is not the last parameter; the JSONObject list
        // follows it and is passed to PanelApi last.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().updateAndSaveSmartButtonConfig(sendid, panelToken, messageid, smartButtonSendId, smartButtonStype, arrayList);
        call.enqueue(callback);
    }

    public void getModifyPluginBlockCall(String sendid, String panelToken, String messageid, String plugid, String tuyachatid, String stype, int blocktime, Callback<StringResponseEntry> callback) {
        // blocktime is an int forwarded unchecked together with tuyachatid and stype.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getModifyPluginBlockCall(sendid, panelToken, messageid, plugid, tuyachatid, stype, blocktime);
        call.enqueue(callback);
    }

    public void getCareModeData(String panelToken, Callback<ResponseBody> callback) {
        // Care mode data arrives as raw JSON.
        Call<ResponseBody> call = PanelApi.getPanelApi().getCareModeData(panelToken);
        call.enqueue(callback);
    }

    public void getModifyCareModeCall(String sendid, String panelToken, String messageid, boolean enable, Callback<StringResponseEntry> callback) {
        // Only the enable flag is sent; the no-action time and alarm time have their own setters
        // below.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getModifyCareModeCall(sendid, panelToken, messageid, enable);
        call.enqueue(callback);
    }

    public void getModifyCareModeNoActionTimeCall(String sendid, String panelToken, String messageid, int noactiontime, Callback<StringResponseEntry> callback) {
        // noactiontime is sent as given, with no range check here.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getModifyCareModeNoActionTimeCall(sendid, panelToken, messageid, noactiontime);
        call.enqueue(callback);
    }

    public void getModifyCareModeAlarmTimeCall(String sendid, String panelToken, String messageid, int alarmtime, Callback<StringResponseEntry> callback) {
        // alarmtime is forwarded unchanged.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getModifyCareModeAlarmTimeCall(sendid, panelToken, messageid, alarmtime);
        call.enqueue(callback);
    }

    public void getModifyCareModePluginCall(String sendid, String panelToken, String messageid, String plugins, Callback<StringResponseEntry> callback) {
        // The plugin list is a single preformatted string.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getModifyCareModePluginCall(sendid, panelToken, messageid, plugins);
        call.enqueue(callback);
    }

    public void getCancelCareModeNoActionCall(String sendid, String panelToken, String messageid, Callback<StringResponseEntry> callback) {
        // Sends only ids, no payload.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getCancelCareModeNoActionCall(sendid, panelToken, messageid);
        call.enqueue(callback);
    }

    public void getCareModeNoActionSosCall(String sendid, String panelToken, String messageid, Callback<StringResponseEntry> callback) {
        // Same ids-only shape as the cancel call above.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getCareModeNoActionSosCall(sendid, panelToken, messageid);
        call.enqueue(callback);
    }

    public void getHomeExceptionAccessoryInfo(String uid, String panelToken, String msgid, Callback<StringResponseEntry> callback) {
        // Received as uid, panelToken, msgid but passed as msgid, panelToken, uid.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getHomeExceptionAccessoryInfo(msgid, panelToken, uid);
        call.enqueue(callback);
    }

    public void getRelayControlCall(String sendid, String panelToken, String messageid, String stype, String plugin, Callback<StringResponseEntry> callback) {
        // stype and plugin identify the relay being controlled.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getRelayControlCall(sendid, panelToken, messageid, stype, plugin);
        call.enqueue(callback);
    }

    public void getHomePluginDetails(String panelToken, int type, String stype, String plugin, String uid, Callback<ResponseBody> callback) {
        // type is an int and stype a string; both are forwarded to select the plugin detail.
        Call<ResponseBody> call = PanelApi.getPanelApi().getHomePluginDetails(panelToken, type, stype, plugin, uid);
        call.enqueue(callback);
    }

    public void deletePanel(String deviceToken, Callback<StringResponseEntry> callback) {
        // Deletes with only the token, so the call carries no message id.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().deletePanel(deviceToken);
        call.enqueue(callback);
    }

    public void updatePanelFirmware(String uid, String messageid, String deviceToken, Callback<StringResponseEntry> callback) {
        // Received as uid, messageid, deviceToken and forwarded in the same order.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().updatePanelFirmware(uid, messageid, deviceToken);
        call.enqueue(callback);
    }

    public void setDoorWindowPushStatus(String sendid, String panelToken, String messageid, String plugin, String stuid, String stype, boolean isMute, Callback<StringResponseEntry> callback) {
        // isMute and the plugin identifiers are sent together; stuid sits between plugin and
        // stype.
        Call<StringResponseEntry> call = PanelApi.getPanelApi().setDoorWindowPushStatus(sendid, panelToken, messageid, plugin, stuid, stype, isMute);
        call.enqueue(callback);
    }

}
