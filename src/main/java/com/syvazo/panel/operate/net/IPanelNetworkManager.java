/*
 * Declares the requests a caller can make about a panel and its accessories, each taking a did
 * string as its first argument. Most methods return nothing and deliver their outcome through a
 * PanelCallback.NetworkResult typed to what the request yields, from a raw StringResponseEntry or
 * String up to parsed beans and device lists. Several lookups also come in a Sync form that
 * returns the same result type directly instead of through a callback. A few update methods take
 * no callback at all, so their caller gets no result back from them.
 */
package com.syvazo.panel.operate.net;

import com.syvazo.dincore.activtor.AddPlugsBuilder;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.panel.bean.CustomizeHomeArmResult;
import com.syvazo.panel.bean.DoorSensorResult;
import com.syvazo.panel.bean.HomePluginResult;
import com.syvazo.panel.bean.SecurityPluginResult;
import com.syvazo.panel.bean.SimplePluginResult;
import com.syvazo.panel.bean.device.DoorBellDevice;
import com.syvazo.panel.bean.device.KeypadDevice;
import com.syvazo.panel.bean.device.OtherDevice;
import com.syvazo.panel.bean.device.RelayDevice;
import com.syvazo.panel.bean.device.RemoteControlDevice;
import com.syvazo.panel.bean.device.SmartButtonDevice;
import com.syvazo.panel.bean.device.SmartPlugDevice;
import com.syvazo.panel.bean.device.WirelessSirenDevice;
import com.syvazo.panel.operate.bean.AppMessageEntry;
import com.syvazo.panel.operate.bean.CmsProtocolModel;
import com.syvazo.panel.operate.bean.ContactIdResponseEntry;
import com.syvazo.panel.operate.bean.EventListSettingEntry;
import com.syvazo.panel.operate.bean.FourGInfoEntry;
import com.syvazo.panel.operate.bean.GetAdvancedSettingResult;
import com.syvazo.panel.operate.bean.HomePluginQuantityEntry;
import com.syvazo.panel.operate.bean.PanelInfo;
import com.syvazo.panel.operate.bean.ReadyToArmSwitchStatusEntry;
import com.syvazo.panel.operate.bean.SimDataEntry;
import com.syvazo.panel.operate.bean.SosMessageEntry;
import com.syvazo.panel.operate.bean.SosStatusEntry;
import com.syvazo.panel.operate.bean.TimePickerEntry;
import com.syvazo.panel.operate.bean.TimeZoneResponseEntry;
import com.syvazo.panel.operate.bean.param.CustomizeHomeArmParams;
import com.syvazo.panel.operate.callback.PanelCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface IPanelNetworkManager {

    /**
     * Status and channel are passed as strings, so callers format them before the call.
     */
    void requestControlRelay(String did, String dsn, String status, String channel, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestChangeOtherPlugName(String did, String dsn, String name, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestDeleteOtherPlugin(String did, String dsn, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestCallDeviceOpenBle(String did, String dsn, boolean open, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * The installer flag travels with the user name and id, so one method serves both kinds of
     * caller.
     */
    void requestResetPanel(String did, String userName, String id, boolean installer, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Sound and volume are strings here, while requestTestSiren takes the volume as an int.
     */
    void requestSirenSetting(String did, String dsn, String sound, String volume, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestUpdateEventListSetting(String did, String userId, boolean savePatternEvent, boolean saveOpenCloseEvent, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestDeleteDoorBellCap(String did, String dsn, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestHomeExceptionAccessoryInfo(String did, String dsn, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Also takes a battery string, unlike requestSirenSetting, which has only sound and volume.
     */
    void requestAskSirenSetting(String did, String dsn, String voice, String volume, String battery, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestChangePlaySoundSetting(String did, String userId, boolean enabled, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Volume and Ring are ints, so the string values used by requestSirenSetting must be converted
     * before a test.
     */
    void requestTestSiren(String did, String dsn, String sound, int volume, int Ring, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * The door bell fields go in as a raw JSONObject, so the caller builds the payload keys
     * itself, as it does for requestModifyDoorBell.
     */
    void requestAddDoorBell(String did, JSONObject params, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestNotClosedDoorListData(String did, String userId, String channel, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Reads the exit delay as a TimePickerEntry; requestChangeExitDelayTime writes it back as an
     * int plus an enable flag.
     */
    void requestGetExitDelayTime(String did, PanelCallback.NetworkResult<TimePickerEntry> callback);

    void requestChangeExitDelayTime(String did, String userId, int exitDelay, boolean enable, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Takes the ResultBean nested in FourGInfoEntry, so a value read by requestGet4GInfo can be
     * edited and sent back.
     */
    void requestSet4GInfo(String did, String userId, FourGInfoEntry.ResultBean result, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Carries both dsn and otherDsn, plus a message id, a power level and an enabled flag, in one
     * call.
     */
    void requestSmartPlugsStatusChange(String did, String dsn, String messageId, int power, boolean enabled, String userId, String otherDsn, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestChangePanelName(String did, String name, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Unlike most setters, this one reports a plain String rather than a StringResponseEntry.
     */
    void requestChangeContactIdCall(String did, String id, boolean enabled, String alarm, String disarm, String isFirmDisarm, PanelCallback.NetworkResult<String> callback);

    /**
     * Same did-only lookup as requestOtherPluginList, but the list is the return value instead of
     * a callback argument.
     */
    ArrayList<OtherDevice> requestOtherPluginListSync(String did);

    void requestRemoteControlResult(String did, PanelCallback.NetworkResult<SimplePluginResult<RemoteControlDevice>> callback);

    void requestKeypadResult(String did, PanelCallback.NetworkResult<SimplePluginResult<KeypadDevice>> callback);

    void requestCurrentReadyToArmStatus(String did, PanelCallback.NetworkResult<ReadyToArmSwitchStatusEntry> callback);

    /**
     * Same request as requestSecurityAccessoryResult, with the result returned directly.
     */
    SecurityPluginResult requestSecurityAccessoryResultSync(String did);

    /**
     * Delivers a CustomizeHomeArmResult, the same type that requestCustomizeHomeArmResult returns.
     */
    void requestEntryDelayResult(String did, PanelCallback.NetworkResult<CustomizeHomeArmResult> callback);

    void requestRollerShutterList(String did, PanelCallback.NetworkResult<ArrayList<RelayDevice>> callback);

    /**
     * Takes an AddPlugsBuilder, as requestAddNotOfficialPlugs also does, so both add paths share
     * one way of describing the plugs.
     */
    void requestAddPlugs(String did, AddPlugsBuilder builder, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Page and time let the caller step through the event list; each row arrives as an untyped
     * map, so fields are read by key.
     */
    void requestGetEventList(String did, String userId, int page, long time, String channel, PanelCallback.NetworkResult<List<Map<String, Object>>> callback);

    void requestAddNewASKPlugin(String did, String dsn, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Room id and name go together, so a rename can also carry the plug's room.
     */
    void requestChangePlugName(String did, String dsn, String roomId, String userId, String name, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestOtherPluginList(String did, PanelCallback.NetworkResult<ArrayList<OtherDevice>> callback);

    /**
     * Takes a channel, as does requestListDoorBellSync, its direct-return counterpart.
     */
    void requestListDoorBell(String did, String channel, PanelCallback.NetworkResult<ArrayList<DoorBellDevice>> callback);

    /**
     * Returns only the PluginBean nested in HomePluginQuantityEntry, for the single dsn given.
     */
    void requestGetPluginQuantityInfo(String did, String dsn, PanelCallback.NetworkResult<HomePluginQuantityEntry.PluginBean> callback);

    /**
     * Returns PanelInfo directly; this interface has no callback form of this lookup.
     */
    PanelInfo requestGetPanelInfoSync(String did, String channel);

    void requestPanelNotificationLanguage(String did, PanelCallback.NetworkResult<AppMessageEntry> callback);

    void requestGetSirenTime(String did, PanelCallback.NetworkResult<TimePickerEntry> callback);

    /**
     * SirenNo picks the siren; time is an int, as the value read back by requestGetSirenTime is a
     * TimePickerEntry.
     */
    void requestChangeSirenTime(String did, String sirenNo, int time, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * The callback comes before configs here, so callers must pass the config list as the last
     * argument.
     */
    void requestUpdateAndSaveSmartButtonConfig(String did, String dsn, String operation, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback, ArrayList<JSONObject> configs);

    void requestChangePanelPasswordCall(String did, String type, String oriPassword, String newPassword, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestModifyDoorBell(String did, JSONObject params, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Result is a plain String, so the caller parses the plug info itself.
     */
    void requestNewAskPlugInfo(String did, String dsn, String userId, String channel, PanelCallback.NetworkResult<String> callback);

    /**
     * Has no callback, so the caller gets no result or error from this call.
     */
    void requestHomePluginStatus(String did);

    void requestAddNotOfficialPlugs(String did, AddPlugsBuilder builder, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestSmartPlugList(String did, PanelCallback.NetworkResult<ArrayList<SmartPlugDevice>> callback);

    void requestDoorSensorResult(String did, PanelCallback.NetworkResult<DoorSensorResult> callback);

    /**
     * Same request as requestDoorSensorResult, with the result returned directly.
     */
    DoorSensorResult requestDoorSensorResultSync(String did);

    /**
     * Page, select, keyword and channel narrow the listing; the result is a raw String.
     */
    void requestHomePluginDetails(String did, int page, String select, String keyword, String channel, PanelCallback.NetworkResult<String> callback);

    /**
     * StatusBlock is an int here, while requestSetDoorWindowPushStatus takes it as a boolean and
     * reports a String.
     */
    void requestModifyPluginBlock(String did, String dsn, String userId, String status, String power, int statusBlock, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * CMS data comes back as untyped maps; requestModifyCms writes it back through a
     * CmsProtocolModel.
     */
    void requestGetCmsData(String did, PanelCallback.NetworkResult<List<Map<String, Object>>> callback);

    void requestWirelessSirenResult(String did, PanelCallback.NetworkResult<SimplePluginResult<WirelessSirenDevice>> callback);

    /**
     * Sends the chosen layout as CustomizeHomeArmParams; requestCustomizeHomeArmResult reads the
     * current one back.
     */
    void requestConfirmCustomizeHomeArm(String did,String userId,CustomizeHomeArmParams customizeHomeArmParams, PanelCallback.NetworkResult<String> callback);

    void requestCustomizeHomeArmResult(String did, PanelCallback.NetworkResult<CustomizeHomeArmResult> callback);

    /**
     * Has no callback, like requestHomePluginStatus and requestUpdatePluginInfo.
     */
    void requestUpdatePanelInfo(String did, String userId);

    SimplePluginResult<RemoteControlDevice> requestRemoteControlResultSync(String did);

    ArrayList<DoorBellDevice> requestListDoorBellSync(String did, String channel);

    /**
     * Channel is an int here, while the other channel parameters in this interface are strings.
     */
    void requestSmartButtonTargetPluginList(String did, int channel, PanelCallback.NetworkResult<String> callback);

    void requestChangePanelTimeZone(String did, String timeZone, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Attribute and Value are a free-form pair, so one call can change any single field of the
     * plug.
     */
    void requestASKPluginModify(String did, String dsn, String Attribute, String Value, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Takes an account and Password along with the user id.
     */
    void requestOpenPanelIntimidateSosFirst(String did, String userId, String account, String Password, PanelCallback.NetworkResult<String> callback);

    void requestGetPlaySoundSetting(String did, PanelCallback.NetworkResult<Boolean> callback);

    void requestSmartButtonList(String did, PanelCallback.NetworkResult<ArrayList<SmartButtonDevice>> callback);

    void requestChangePanelNotificationLanguage(String did, String language, String phone, String email, PanelCallback.NetworkResult<String> callback);

    /**
     * Returns the relay list directly; requestRollerShutterList delivers the same list type
     * through a callback.
     */
    ArrayList<RelayDevice> requestRollerShutterListSync(String did);

    void requestDeleteDoorBell(String did, String dsn, PanelCallback.NetworkResult<StringResponseEntry> callback);

    SimplePluginResult<KeypadDevice> requestKeypadResultSync(String did);

    /**
     * Takes both a switchStatus string and an enabled flag.
     */
    void requestChangePanelIntimidateSosState(String did, String switchStatus, boolean enabled, PanelCallback.NetworkResult<String> callback);

    void requestCurrentPanelIntimidateSosState(String did, String userId, PanelCallback.NetworkResult<SosMessageEntry> callback);

    void requestGetPanelTimeZone(String did, PanelCallback.NetworkResult<TimeZoneResponseEntry> callback);

    void requestModifyCareModePlugin(String did, String dsn, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestChangeReadyToArmState(String did, String type, boolean enabled, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * UserAlarm is passed alongside the CmsProtocolModel.
     */
    void requestModifyCms(String did, String userAlarm, CmsProtocolModel cmsProtocolModel, PanelCallback.NetworkResult<String> callback);

    void requestChangeRestrictModeState(String did, String type, boolean enabled, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestGetSosStatus(String did, PanelCallback.NetworkResult<SosStatusEntry> callback);

    void requestCareModeData(String did, String cmsId, PanelCallback.NetworkResult<String> callback);

    /**
     * Returns HomePluginResult directly; this interface has no callback form of this lookup.
     */
    HomePluginResult requestGetPluginInfoSync(String did);

    void requestChangePanelIntimidateSosMessage(String did, String content, String userId, PanelCallback.NetworkResult<String> callback);

    ArrayList<SmartPlugDevice> requestSmartPlugListSync(String did);

    /**
     * Overloads the requestDeletePlugs at the later declaration: both take only strings besides
     * the callback, so the number of arguments, four here and five there, picks which one is
     * called.
     */
    void requestDeletePlugs(String did, String dsn, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);

    ArrayList<SmartButtonDevice> requestSmartButtonListSync(String did);

    /**
     * Quality and time select the capture, and the result is a door bell list rather than a single
     * image.
     */
    void requestDoorBellCap(String did, String dsn, String quality, long time, PanelCallback.NetworkResult<ArrayList<DoorBellDevice>> callback);

    SimplePluginResult<WirelessSirenDevice> requestWirelessSirenResultSync(String did);

    /**
     * A boolean type switches care mode; the alarm and no-action times are set by their own
     * methods taking cmsTime as an int.
     */
    void requestModifyCareMode(String did, String userId, boolean type, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestGetSimData(String did, PanelCallback.NetworkResult<SimDataEntry> callback);

    /**
     * Reports a plain String, as the firmware and SOS setters do.
     */
    void requestDeletePanel(String did, PanelCallback.NetworkResult<String> callback);

    void requestGetContactId(String did, PanelCallback.NetworkResult<ContactIdResponseEntry> callback);

    /**
     * Has no callback, so nothing reports back when the update finishes.
     */
    void requestUpdatePluginInfo(String did);

    void requestSmartButtonConfig(String did, String dsn, String channel, String type, PanelCallback.NetworkResult<String> callback);

    void requestChangePanelIntimidateSosPassword(String did, String password, String userId, PanelCallback.NetworkResult<String> callback);

    void requestGetEventListSetting(String did, PanelCallback.NetworkResult<EventListSettingEntry> callback);

    void requestGet4GInfo(String did, PanelCallback.NetworkResult<FourGInfoEntry> callback);

    /**
     * StatusBlock is a boolean here, unlike the int form in requestModifyPluginBlock.
     */
    void requestSetDoorWindowPushStatus(String did, String dsn, String userId, String status, String power, boolean statusBlock, PanelCallback.NetworkResult<String> callback);

    /**
     * FunKey selects the function applied to the plug identified by dsn.
     */
    void requestSetCustomizeSmartPlugs(String did, String funKey, String dsn, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestPanelAdvancedSetting(String did, PanelCallback.NetworkResult<GetAdvancedSettingResult> callback);

    void requestModifyCareModeAlarmTime(String did, String userId, int cmsTime, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestUpdateTuyaPluginName(String did, String dsn, String name, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestSecurityAccessoryResult(String did, PanelCallback.NetworkResult<SecurityPluginResult> callback);

    /**
     * The form of requestDeletePlugs that also takes a channel, chosen by passing five strings
     * instead of four.
     */
    void requestDeletePlugs(String did, String dsn, String channel, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestUpdatePanelFirmware(String did, String firmwareVersion, PanelCallback.NetworkResult<String> callback);

    void requestCustomizeSmartPlugs(String did, String type, PanelCallback.NetworkResult<String> callback);

    void requestModifyCareModeNoActionTime(String did, String userId, int cmsTime, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Needs an id and a channel beside the dsn, more than either requestDeletePlugs form.
     */
    void requestDeleteASKPlugs(String did, String id, String dsn, String channel, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);

    void requestCareModeNoActionSos(String did, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);

    /**
     * Has the same arguments as requestCareModeNoActionSos: only did and userId, with no payload.
     */
    void requestCancelCareModeNoAction(String did, String userId, PanelCallback.NetworkResult<StringResponseEntry> callback);
}
