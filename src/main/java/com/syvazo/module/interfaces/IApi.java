/*
 * Declares the Retrofit service for the app's backend: each method binds one HTTP endpoint to a
 * typed call, and the caller supplies the form fields as a map. Most requests are form-encoded
 * POSTs to paths that begin with a slash, which Retrofit resolves against the host of the base URL
 * and not against that URL's own path. A few methods name an absolute URL on a fixed local
 * address, so they skip the base URL entirely, and some GETs take their whole URL from the caller.
 * A Call result runs only when it is executed or enqueued, and each Call runs once. Observable
 * results need an RxJava call adapter on the Retrofit builder, and ResponseBody results are left
 * for the caller to parse and close. Several methods post to the same command path and differ only
 * in the fields the caller puts in the map.
 */
package com.syvazo.module.interfaces;

import com.syvazo.model.AdEntry;
import com.syvazo.model.AddDeviceEntry;
import com.syvazo.model.BaseHttpEntry;
import com.syvazo.model.BindPhoneEntry;
import com.syvazo.model.CategoryPlugsEntry;
import com.syvazo.model.CheckWifiWorkEntry;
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
import com.syvazo.module.iap.ProductSchedulesResponse;
import com.syvazo.module.iap.StaticCloudServiceResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 关于API
 */

public interface IApi {

    /**
     * 登录获取用户信息
     */
    @FormUrlEncoded
    @POST("/auth/getusersetting/your_app_id")
    Call<LoginResponse> Login(@FieldMap Map<String, Object> map);

    /**
     * 获取设备列表
     */
    @FormUrlEncoded
    @POST("/device/listmydevices/your_app_id")
    Call<UserMainDevice> getUserMainDeviceList(@FieldMap Map<String, Object> map);

    /**
     * 获取设备token
     */
    @FormUrlEncoded
    @POST("/device/getdevicetoken/your_app_id")
    Call<DeviceTokenEntry> getDeviceToken(@FieldMap Map<String, Object> map);

    /**
     * 首页数据接口
     */
    @FormUrlEncoded
    @POST("/device/homepage/v2/your_app_id")
    Call<MultiDataEntry> getHomePageCall(@FieldMap Map<String, Object> map);

    /**
     * 根据type获取相应插件信息
     */
    @FormUrlEncoded
    @POST("/device/listpluginsettingbytype/your_app_id")
    Call<ResponseBody> getCategoryPlugsByTypeCall(@FieldMap Map<String, Object> map);

    /**
     * 获取3合1数据集合
     */
    @FormUrlEncoded
    @POST("/device/threeinone/v2/your_app_id")
    Call<MultiDataEntry> getAllData(@FieldMap Map<String, Object> map);

    /**
     * 获取设备联系人列表
     */
    @FormUrlEncoded
    @POST("/device/listemergencycontacts/your_app_id")
    Call<ContactListData> getContactsListCall(@FieldMap Map<String, Object> map);

    /**
     * 添加联系人
     */
    @FormUrlEncoded
    @POST("/device/addmulticontactmanually/your_app_id")
    Call<StringResponseEntry> getAddContactsCall(@FieldMap Map<String, Object> map);

    /**
     * 编辑联系人
     */
    @FormUrlEncoded
    @POST("/device/modifycontactmanually/your_app_id")
    Call<StringResponseEntry> getEditContactsCall(@FieldMap Map<String, Object> map);

    /**
     * 删除联系人
     */
    @FormUrlEncoded
    @POST("/device/deletecontactmanually/your_app_id")
    Call<StringResponseEntry> getDeleteContactsCall(@FieldMap Map<String, Object> map);

    /**
     * 自动注册账号
     */
    @FormUrlEncoded
    @POST("/auth/autoregister/v2/your_app_id")
    Call<RegisterAccount> getAutoRegisterAccount(@FieldMap Map<String, Object> map);

    /**
     * 获取设备状态
     */
    @FormUrlEncoded
    @POST("/device/getdevicestatus/your_app_id")
    Call<DeviceStatusEntry> getDeviceStatusForWidget(@FieldMap Map<String, Object> map);

    /**
     * 获取门铃抓拍记录
     */
    @FormUrlEncoded
    @POST("/device/listdoorbellcapture/your_app_id")
    Call<DoorBell> getDoorBellCapCall(@FieldMap Map<String, Object> map);

    /**
     * 删除门铃抓拍记录
     */
    @FormUrlEncoded
    @POST("/device/deletedoorbellcapture/your_app_id")
    Call<StringResponseEntry> getDeleteDoorBellCapCall(@FieldMap Map<String, Object> map);

    /**
     * 获取插件数据
     */
    @FormUrlEncoded
    @POST("/device/listnewackplugindata/your_app_id")
    Call<ResponseBody> getHeartBitListCall(@FieldMap Map<String, Object> map);

    /**
     * 获取IPC设备列表
     */
    @FormUrlEncoded
    @POST("/device/listipcdata/v2/your_app_id")
    Call<ResponseBody> getIPCList(@FieldMap Map<String, Object> map);

    /**
     * 获取云存储服务静态信息
     */
    @GET("your_app_id_video_cloud_service")
    Call<StaticCloudServiceResponse> getIapStaticInfo();

    /**
     * Returns the raw body, so no converter builds a model here; the caller parses the care-mode
     * data itself and must close the body after reading it.
     */
    @FormUrlEncoded
    @POST("/device/get-care-mode-data/your_app_id")
    Call<ResponseBody> getCareModeData(@FieldMap Map<String, Object> map);


    /**
     * 绑定邮箱
     */
    @FormUrlEncoded
    @POST("/auth/bindmail/v3/your_app_id")
    Call<StringResponseEntry> bindEmail(@FieldMap Map<String, Object> map);

    /**
     * 获取Philips Hue信息
     */
    @FormUrlEncoded
    @POST("/philips/gethubs/your_app_id")
    Call<HueEntry> getPhilipsHue(@FieldMap Map<String, Object> map);

    /**
     * Renames a hub entry and is read as a StringResponseEntry, like the delete and add calls that
     * follow, so all three hub edits are handled the same way.
     */
    @FormUrlEncoded
    @POST("/philips/sethubname/your_app_id")
    Call<StringResponseEntry> setPhilipsHueName(@FieldMap Map<String, Object> map);

    /**
     * 删除Philips Hue信息
     */
    @FormUrlEncoded
    @POST("/philips/delhub/your_app_id")
    Call<StringResponseEntry> delPhilipsHue(@FieldMap Map<String, Object> map);

    /**
     * 添加Philips Hue信息
     */
    @FormUrlEncoded
    @POST("/philips/addhub/your_app_id")
    Call<StringResponseEntry> addPhilipsHue(@FieldMap Map<String, Object> map);

    /**
     * 检测设备wifi是否工作
     */
    @FormUrlEncoded
    @POST("/device/verifywithtmpdevice/your_app_id")
    Call<CheckWifiWorkEntry> getCheckDeviceWifiWorkCall(@FieldMap Map<String, Object> map);

    /**
     * 删除成员
     */
    @FormUrlEncoded
    @POST("/device/unbinduser/your_app_id")
    Call<StringResponseEntry> getDeleteMemberCall(@FieldMap Map<String, Object> map);


    /**
     * 通过分享码添加设备
     */
    @FormUrlEncoded
    @POST("/device/adddevicebysharecode/your_app_id")
    Call<AddDeviceEntry> getAddDeviceCall(@FieldMap Map<String, Object> map);

    /**
     * 添加IPC
     */
    @FormUrlEncoded
    @POST("/device/addipc/your_app_id")
    Call<StringResponseEntry> getAddIPCCall(@FieldMap Map<String, Object> map);


    /**
     * 删除设备
     */
    @FormUrlEncoded
    @POST("/device/removeuserdevice/your_app_id")
    Call<StringResponseEntry> getDeleteDeviceCall(@FieldMap Map<String, Object> map);

    /**
     * 主机发送命令
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/your_app_id")
    Call<StringResponseEntry> getDeviceCmdCall(@FieldMap Map<String, Object> map);

    /**
     * 获取插件的状态
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/your_app_id")
    Call<StringResponseEntry> getPluginStatus(@FieldMap Map<String, Object> map);

    /**
     * 添加新ASK插件
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/your_app_id")
    Observable<StringResponseEntry> getAddNewASKPluginObservable(@FieldMap Map<String, Object> map);

    /**
     * 获取成员列表
     */
    @FormUrlEncoded
    @POST("/device/listmembersetting/your_app_id")
    Call<MemberListEntry> getMemberList(@FieldMap Map<String, Object> map);

    /**
     * 添加手动联系人
     */
    @FormUrlEncoded
    @POST("/device/addmulticontactmanually/v2/your_app_id")
    Call<StringResponseEntry> getAddmulticontactmanually(@FieldMap Map<String, Object> map);

    /**
     * 设置涂鸦账号
     */
    @FormUrlEncoded
    @POST("/device/settuyaaccount/your_app_id")
    Call<StringResponseEntry> getTuyaAccount(@FieldMap Map<String, Object> map);

    /**
     * 获取单独插件
     */
    @FormUrlEncoded
    @POST("/device/listspecifypluginsetting/v4/your_app_id")
    Call<ResponseBody> getSpecifyPlugin(@FieldMap Map<String, Object> map);

    /**
     * 获取单独插件
     */
    @FormUrlEncoded
    @POST("/device/listspecifypluginsetting/v3/your_app_id")
    Call<CategoryPlugsEntry> getCategoryPlugsCallV3(@FieldMap Map<String, Object> map);

    /**
     * 获取门磁设备列表
     */
    @FormUrlEncoded
    @POST("/device/listdoorsensorsetting/v2/your_app_id")
    Call<ResponseBody> getDoorSensorListData(@FieldMap Map<String, Object> map);

    /**
     * 获取继电器设备
     */
    @FormUrlEncoded
    @POST("/device/listrelaysetting/your_app_id")
    Call<ResponseBody> getRelayListData(@FieldMap Map<String, Object> map);

    /**
     * Raw body, so the caller parses this device list itself, unlike the typed endpoints whose
     * converter builds the model.
     */
    @FormUrlEncoded
    @POST("/device/listswitchbotsetting/your_app_id")
    Call<ResponseBody> getSwitchBotListData(@FieldMap Map<String, Object> map);

    /**
     * Renames or updates one entry of the list above; the caller's map decides which entry and
     * which values.
     */
    @FormUrlEncoded
    @POST("/device/setswitchbot/your_app_id")
    Call<StringResponseEntry> setSwitchBotNameCall(@FieldMap Map<String, Object> map);

    /**
     * Posts to the collect path for the same device kind; the result is read only as a
     * StringResponseEntry.
     */
    @FormUrlEncoded
    @POST("/device/collectswitchbot/your_app_id")
    Call<StringResponseEntry> collectSwitchBotCall(@FieldMap Map<String, Object> map);

    /**
     * Removes one entry of that device kind. Retrofit rejects a null key or value in the field map
     * before anything is sent.
     */
    @FormUrlEncoded
    @POST("/device/deleteswitchbot/your_app_id")
    Call<StringResponseEntry> deleteSwitchBotCall(@FieldMap Map<String, Object> map);

    /**
     * 获取配件列表
     */
    @FormUrlEncoded
    @POST("/device/listaccessorysetting/v2/your_app_id")
    Call<ResponseBody> getCategoryPlugsCallV4(@FieldMap Map<String, Object> map);

    /**
     * 验证主设备密码
     */
    @FormUrlEncoded
    @POST("/device/userverifydevicepwd/your_app_id")
    Call<StringResponseEntry> verifyMainDevicePassword(@FieldMap Map<String, Object> map);

    /**
     * 主机密码验证
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/passwordauthentication")
    Call<StringResponseEntry> verifyMainDevicePasswordOnDevice(@FieldMap Map<String, Object> map);

    /**
     * Posts to the same local server as the password check above, but to a separate path. The
     * annotation holds an absolute URL, so the base URL plays no part and the phone must be able
     * to reach that local address.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/passwordauthenticationnoexitap")
    Call<StringResponseEntry> verifyMainDevicePasswordOnDeviceNotExitAP(@FieldMap Map<String, Object> map);

    /**
     * This POST has no form annotation and no parameters, so Retrofit sends an empty body; the
     * typed result carries the refreshed Wi-Fi list.
     */
    @POST("http://192.168.8.1:8077/refreshlistwlan")
    Call<RefreshDeviceWifiList> getRefreshWifiListCall();

    /**
     * The caller passes the whole URL. A relative value is resolved against the base URL, while an
     * absolute one replaces it.
     */
    @GET
    Call<StringResponseEntry> getExitApCall(@Url String url);

    /**
     * Renames the main device. The field names in the map must match what the server expects,
     * because Retrofit sends them unchanged as form fields.
     */
    @FormUrlEncoded
    @POST("/device/modifydevicename/your_app_id")
    Call<StringResponseEntry> getChangeDeviceNameCall(@FieldMap Map<String, Object> map);

    /**
     * Changes a member's permission on a device; compare getDeleteMemberCall, which unbinds the
     * member instead.
     */
    @FormUrlEncoded
    @POST("/device/modifyuserpermission/your_app_id")
    Call<StringResponseEntry> getModifyUserPermissionCall(@FieldMap Map<String, Object> map);

    /**
     * Adds a doorbell, with modify and capture listing as separate endpoints nearby.
     */
    @FormUrlEncoded
    @POST("/device/adddoorbell/your_app_id")
    Call<StringResponseEntry> getAddDoorBellCall(@FieldMap Map<String, Object> map);

    /**
     * Edits an existing doorbell. Only a StringResponseEntry comes back, so any updated record
     * must be fetched again.
     */
    @FormUrlEncoded
    @POST("/device/modifydoorbell/your_app_id")
    Call<StringResponseEntry> getModifyDoorBellCall(@FieldMap Map<String, Object> map);

    /**
     * Posts to the same send-command path as getDeviceCmdCall, despite the getter name; only the
     * fields in the map tell the server which command is meant.
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/your_app_id")
    Call<StringResponseEntry> getHomeExceptionAccessory(@FieldMap Map<String, Object> map);

    /**
     * Removes an IPC, the counterpart of getAddIPCCall.
     */
    @FormUrlEncoded
    @POST("/device/deleteipc/your_app_id")
    Call<StringResponseEntry> getDeleteIPCCall(@FieldMap Map<String, Object> map);

    /**
     * The path edits an IPC's JSON record, and what actually changes depends on the fields the
     * caller sends.
     */
    @FormUrlEncoded
    @POST("/device/modifyipcjson/your_app_id")
    Call<StringResponseEntry> getChangeIPCPassword(@FieldMap Map<String, Object> map);

    /**
     * Asks the server for a share code, which getAddDeviceCall later takes to add the device.
     */
    @FormUrlEncoded
    @POST("/device/generatesharecode/your_app_id")
    Call<StringResponseEntry> getShareDeviceQR(@FieldMap Map<String, Object> map);

    /**
     * Typed as LoginResponse, the same model Login returns, so both results go through one parser.
     */
    @FormUrlEncoded
    @POST("/auth/getuserdata/your_app_id")
    Call<LoginResponse> getUserDataCall(@FieldMap Map<String, Object> map);

    /**
     * Posts to the user-info update path as a plain form request, so no file bytes travel as
     * multipart here; the map carries only form fields.
     */
    @FormUrlEncoded
    @POST("/auth/modifyuserinfos/v3/your_app_id")
    Call<StringResponseEntry> getUploadImage(@FieldMap Map<String, Object> map);

    /**
     * Fetches an upload token, which is returned inside a StringResponseEntry.
     */
    @FormUrlEncoded
    @POST("/uploader/getuptoken/your_app_id")
    Call<StringResponseEntry> getUploadToken(@FieldMap Map<String, Object> map);

    /**
     * First step of password recovery; getComfirmForgetPWDCall completes it.
     */
    @FormUrlEncoded
    @POST("/auth/getuserphonekey/your_app_id")
    Call<ForgetPasswordEntry> getForgetPWDMessageCall(@FieldMap Map<String, Object> map);

    /**
     * Completes password recovery and returns a LoginResponse, the same type Login uses.
     */
    @FormUrlEncoded
    @POST("/auth/forgetchangepwd/v2/your_app_id")
    Call<LoginResponse> getComfirmForgetPWDCall(@FieldMap Map<String, Object> map);

    /**
     * Raw body for the doorbell data list, which the caller must parse and close.
     */
    @FormUrlEncoded
    @POST("/device/listdoorbelldata/your_app_id")
    Call<ResponseBody> getListDoorBellCall(@FieldMap Map<String, Object> map);

    /**
     * Queries the app version state and is read as a SystemResponseEntry.
     */
    @FormUrlEncoded
    @POST("/domain/getappversionstate/your_app_id")
    Call<SystemResponseEntry> getAppUpdataCall(@FieldMap Map<String, Object> map);

    /**
     * Submits user feedback as form fields.
     */
    @FormUrlEncoded
    @POST("/feedback/new/your_app_id")
    Call<StringResponseEntry> getFeedBackCall(@FieldMap Map<String, Object> map);

    /**
     * Despite the name, posts to the device's local Wi-Fi setting path at an absolute URL, so the
     * base URL is bypassed.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/setwifi")
    Call<StringResponseEntry> getCheckDeviceCall(@FieldMap Map<String, Object> map);

    /**
     * 获取设备wifi列表
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/listwlan")
    Call<DeviceWifiList> getDeviceWifiListCall(@FieldMap Map<String, Object> map);

    /**
     * Local request that switches the device to DHCP; getSetStaticIpCall is the static alternative
     * on the same server.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/setdhcp")
    Call<StringResponseEntry> getSetDHCPIpCall(@FieldMap Map<String, Object> map);

    /**
     * Local request that sets a static IP. The address values travel as form fields in the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("http://192.168.8.1:8077/setstaticip")
    Call<StringResponseEntry> getSetStaticIpCall(@FieldMap Map<String, Object> map);

    /**
     * 日志upload
     */
    @FormUrlEncoded
    @POST("/logs/parser/your_app_id")
    Call<StringResponseEntry> getLogUploadCall(@FieldMap Map<String, Object> map);

    /**
     * Posts to the plain IPC modify path; getChangeIPCPassword uses the JSON variant of that path.
     */
    @FormUrlEncoded
    @POST("/device/modifyipc/your_app_id")
    Call<StringResponseEntry> modifyXiaoHeiCall(@FieldMap Map<String, Object> map);

    /**
     * 获取ipc数据
     */
    @FormUrlEncoded
    @POST("/ipc/get-ipc-data/your_app_id")
    Call<IPCDataResponse> getIPCData(@FieldMap Map<String, Object> map);

    /**
     * Fetches SOS text, returned inside a StringResponseEntry.
     */
    @FormUrlEncoded
    @POST("/device/getsostext/your_app_id")
    Call<StringResponseEntry> getSosMessageCall(@FieldMap Map<String, Object> map);

    /**
     * The news list path returns an AdEntry model.
     */
    @FormUrlEncoded
    @POST("/news/list/your_app_id")
    Call<AdEntry> getAdListCall(@FieldMap Map<String, Object> map);

    /**
     * Version-one device contact update; getModifydevicecontact posts to the v2 path.
     */
    @FormUrlEncoded
    @POST("/device/modifydevicecontact/your_app_id")
    Call<StringResponseEntry> getContactsPushTypeCall(@FieldMap Map<String, Object> map);

    /**
     * 上传客户端日志
     */
    @FormUrlEncoded
    @POST("/device/addclientlog/your_app_id")
    Call<StringResponseEntry> getLogCall(@FieldMap Map<String, Object> map);

    /**
     * 上传客户端日志
     */
    @FormUrlEncoded
    @POST("/device/addclientlog/v2/your_app_id")
    Call<StringResponseEntry> getLogCallV2(@FieldMap Map<String, Object> map);

    /**
     * Reads the SOS state into a SosStatusEntry, while getSosMessageCall fetches the text.
     */
    @FormUrlEncoded
    @POST("/device/getsosstate/your_app_id")
    Call<SosStatusEntry> getSosStatusCall(@FieldMap Map<String, Object> map);

    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("/auth/bindphone/v2/your_app_id")
    Call<BindPhoneEntry> bindPhone(@FieldMap Map<String, Object> map);

    /**
     * 解绑手机
     */
    @FormUrlEncoded
    @POST("/auth/unbindphone/v2/your_app_id")
    Call<BindPhoneEntry> unbindPhone(@FieldMap Map<String, Object> map);

    /**
     * ready to arm 按钮 状态查询接口
     */
    @FormUrlEncoded
    @POST("/device/getrdasetting/your_app_id")
    Observable<ReadyToArmSwitchStatusEntry> getReadyToArmSwitchStatus(@FieldMap Map<String, Object> map);

    /**
     * 解绑邮箱
     */
    @FormUrlEncoded
    @POST("/auth/unbindmail/v2/your_app_id")
    Call<StringResponseEntry> unbindEmail(@FieldMap Map<String, Object> map);

    /**
     * 验证绑定手机
     */
    @FormUrlEncoded
    @POST("/auth/verifybindphone/v3/your_app_id")
    Call<BindPhoneEntry> verifyBindPhone(@FieldMap Map<String, Object> map);

    /**
     * The v2 contact list returns ContactsDataV2, a different model from the ContactListData that
     * getContactsListCall reads.
     */
    @FormUrlEncoded
    @POST("/device/listemergencycontacts/v2/your_app_id")
    Call<ContactsDataV2> getListmemberContactsV2(@FieldMap Map<String, Object> map);

    /**
     * Verifies an unbind request, the counterpart of verifyBindPhone.
     */
    @FormUrlEncoded
    @POST("/auth/verifyunbindphone/v2/your_app_id")
    Call<StringResponseEntry> verifyUnBindPhone(@FieldMap Map<String, Object> map);

    /**
     * v2 path for manual contact edits; getEditContactsCall still posts to the unversioned one.
     */
    @FormUrlEncoded
    @POST("/device/modifycontactmanually/v2/your_app_id")
    Call<StringResponseEntry> getModifycontactmanually(@FieldMap Map<String, Object> map);

    /**
     * v2 device contact update, alongside the unversioned getContactsPushTypeCall.
     */
    @FormUrlEncoded
    @POST("/device/modifydevicecontact/v2/your_app_id")
    Call<StringResponseEntry> getModifydevicecontact(@FieldMap Map<String, Object> map);

    /**
     * Typed plugin data read into a MainSectionPlugin.
     */
    @FormUrlEncoded
    @POST("/device/getplugindatas/your_app_id")
    Call<MainSectionPlugin> getPluginDatas(@FieldMap Map<String, Object> map);

    /**
     * Raw body listing customized smart plugs; setCustomizeSmartPlugs changes them through the
     * command path.
     */
    @FormUrlEncoded
    @POST("/device/list-customize-smartplugs/your_app_id")
    Call<ResponseBody> getCustomizeSmartPlugs(@FieldMap Map<String, Object> map);

    /**
     * Uses the shared send-command path, so the map's fields alone select the operation.
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/your_app_id")
    Call<StringResponseEntry> setCustomizeSmartPlugs(@FieldMap Map<String, Object> map);

    /**
     * Lists addon versions for the app version given in the map.
     */
    @FormUrlEncoded
    @POST("/deviceaddon/listaddonverbyappver/your_app_id")
    Call<PluginResponseEntry> getPluginCall(@FieldMap Map<String, Object> map);

    /**
     * Shared send-command path once more; the map has to carry the button config fields.
     */
    @FormUrlEncoded
    @POST("/device/sendcmd/your_app_id")
    Call<StringResponseEntry> updateAndSaveSmartButtonConfig(@FieldMap Map<String, Object> map);

    /**
     * Logs out on the server side. Any local session state has to be cleared separately.
     */
    @FormUrlEncoded
    @POST("/auth/logout/v2/your_app_id")
    Call<StringResponseEntry> logout(@FieldMap Map<String, Object> map);

    /**
     * Returns data for a new ASK plugin, read into NewAskPlugInfo.
     */
    @FormUrlEncoded
    @POST("/pluginqrcode/getnewaskdata/your_app_id")
    Call<NewAskPlugInfo> getNewAskPlugInfo(@FieldMap Map<String, Object> map);

    /**
     * Retrofit puts shortId, URL-encoded, into the path segment, so a slash in it is escaped and
     * adds no extra segment. The trailing segment is fixed in the annotation.
     */
    @FormUrlEncoded
    @POST("/pluginqrcode/scan/your_app_id/{shortId}/1")
    Call<ResponseBody> getNewQRCodeScan(@Path("shortId") String shortId, @FieldMap Map<String, Object> map);

    /**
     * Changes the password of the logged-in account; the forget-password calls cover recovery.
     */
    @FormUrlEncoded
    @POST("/auth/changepwd/v2/your_app_id")
    Call<StringResponseEntry> changePassword(@FieldMap Map<String, Object> map);

    /**
     * Device settings read into a DeviceSettingEntry.
     */
    @FormUrlEncoded
    @POST("/device/listdevicesetting/your_app_id")
    Call<DeviceSettingEntry> getDeviceSettingCall(@FieldMap Map<String, Object> map);

    /**
     * Changes the account uid; modifyUidPassword uses a separate path and returns its own model.
     */
    @FormUrlEncoded
    @POST("/auth/modifyuid/your_app_id")
    Call<StringResponseEntry> modifyUid(@FieldMap Map<String, Object> map);

    /**
     * Returns a ModifyUidPassword model rather than a plain string entry.
     */
    @FormUrlEncoded
    @POST("/auth/modifyuidpsw/your_app_id")
    Call<ModifyUidPassword> modifyUidPassword(@FieldMap Map<String, Object> map);

    /**
     * The caller supplies the full URL; the list comes back raw and must be parsed and closed.
     */
    @GET
    Call<ResponseBody> getLanguageList(@Url String url);

    /**
     * Same shape as getLanguageList: the caller passes the file's URL and reads the raw bytes.
     */
    @GET
    Call<ResponseBody> getLanguageFile(@Url String url);

    /**
     * Raw plugin info; getPluginDetails is the finer-grained sibling.
     */
    @FormUrlEncoded
    @POST("/device/get-plugin-info/your_app_id")
    Call<ResponseBody> getPluginInfo(@FieldMap Map<String, Object> map);


    /**
     * Raw plugin details, for the caller to parse and close.
     */
    @FormUrlEncoded
    @POST("/device/get-plugin-details/your_app_id")
    Call<ResponseBody> getPluginDetails(@FieldMap Map<String, Object> map);

    /**
     * Typed device info read into a HomeDeviceInfoEntry.
     */
    @FormUrlEncoded
    @POST("/device/get-device-info/your_app_id")
    Call<HomeDeviceInfoEntry> getDeviceInfo(@FieldMap Map<String, Object> map);

    /**
     * Reports whether a service is open, as a GetServiceOpenResponse.
     */
    @FormUrlEncoded
    @POST("/iap/get-service-open/your_app_id")
    Call<GetServiceOpenResponse> getServiceOpen(@FieldMap Map<String, Object> map);

    /**
     * Plugin counts read into HomePluginQuantityEntry, which comes from the panel package.
     */
    @FormUrlEncoded
    @POST("/device/get-plugin-quantity-info/your_app_id")
    Call<HomePluginQuantityEntry> getPluginQuantityInfo(@FieldMap Map<String, Object> map);

    /**
     * Checks a recharge code and reads back only the base entry.
     */
    @FormUrlEncoded
    @POST("/bh/verify-recharge-code/your_app_id")
    Call<BaseHttpEntry> verifyRechargeCode(@FieldMap Map<String, Object> params);

    /**
     * Lists cloud storage plans by country, read into ListCloudStorageServiceResponse.
     */
    @FormUrlEncoded
    @POST("/iap/list-country-products/your_app_id")
    Call<ListCloudStorageServiceResponse> listCloudStorageServicePlan(@FieldMap Map<String, Object> params);

    /**
     * Lists the user's orders.
     */
    @FormUrlEncoded
    @POST("/iap/list-orders/your_app_id")
    Call<ListOrdersResponse> listOrders(@FieldMap Map<String, Object> params);

    /**
     * Service expiration date for one device.
     */
    @FormUrlEncoded
    @POST("/iap/get-expiration-date/your_app_id")
    Call<GetDeviceExpirationDateResponse> getDeviceServiceExpirationData(@FieldMap Map<String, Object> params);

    /**
     * Task detail; submitJoinEmail and the two banner calls share the task path prefix.
     */
    @FormUrlEncoded
    @POST("/task/get-task-detail/your_app_id")
    Call<GetTaskDetailResponse> getTaskDetail(@FieldMap Map<String, Object> params);

    /**
     * Submits an email for a task and returns only the base entry.
     */
    @FormUrlEncoded
    @POST("/task/submit-join-email/your_app_id")
    Call<BaseHttpEntry> submitJoinEmail(@FieldMap Map<String, Object> params);

    /**
     * Big banners; listSmallBanner uses its own path and model.
     */
    @FormUrlEncoded
    @POST("/task/list-big-banner/your_app_id")
    Call<ListBigBannerResponse> listBigBanner(@FieldMap Map<String, Object> params);

    /**
     * Small banners, read into ListSmallBannerResponse.
     */
    @FormUrlEncoded
    @POST("/task/list-small-banner/your_app_id")
    Call<ListSmallBannerResponse> listSmallBanner(@FieldMap Map<String, Object> params);

    /**
     * Shares GetServiceExpirationResponse with checkHomeServiceExpired, so one model covers both
     * the IPC and the home checks.
     */
    @FormUrlEncoded
    @POST("/ipc/check-service-remaining/your_app_id")
    Call<GetServiceExpirationResponse> checkDeviceServiceRemaining(@FieldMap Map<String, Object> params);

    /**
     * Purchase check under the bh prefix. These paths mix underscores and hyphens and must match
     * the server exactly.
     */
    @FormUrlEncoded
    @POST("/bh/verify_ot_product_and/your_app_id")
    Call<StringResponseEntry> verifyInAppProduct(@FieldMap Map<String, Object> map);

    /**
     * Subscription purchase check, a sibling of verifyInAppProduct.
     */
    @FormUrlEncoded
    @POST("/bh/verify_s_product_and/your_app_id")
    Call<StringResponseEntry> verifySubscriptionProduct(@FieldMap Map<String, Object> map);

    /**
     * Product schedules, read into ProductSchedulesResponse.
     */
    @FormUrlEncoded
    @POST("/iap/list-product-schedules/your_app_id")
    Call<ProductSchedulesResponse> listProductSchedules(@FieldMap Map<String, Object> map);

    /**
     * Cloud product check with a hyphenated path, unlike the two underscored ones above.
     */
    @FormUrlEncoded
    @POST("/bh/verify-cloud-product-and/your_app_id")
    Call<BaseHttpEntry> verifyCloudProduct(@FieldMap Map<String, Object> map);

    /**
     * Home-level expiry check using the same model as the IPC remaining-service call.
     */
    @FormUrlEncoded
    @POST("/home/is-service-expired/your_app_id")
    Call<GetServiceExpirationResponse> checkHomeServiceExpired(@FieldMap Map<String, Object> map);

    /**
     * Last triggered time for one IPC; the map must identify the IPC.
     */
    @FormUrlEncoded
    @POST("/ipc/md/get-last-triggered-time-by-ipc-id/your_app_id")
    Call<GetLastTriggeredTimeResponse> getLastTriggeredTimeByIpcId(@FieldMap Map<String, Object> map);

    /**
     * Saves a list of events to the server and returns a plain string entry.
     */
    @FormUrlEncoded
    @POST("/device/c-save-event-list/your_app_id")
    Call<StringResponseEntry> uploadTuyaEventList(@FieldMap Map<String, Object> map);

    /**
     * Sets a uid on a separate path from getTuyaAccount's device setting.
     */
    @FormUrlEncoded
    @POST("/tuya/setuid/your_app_id")
    Call<StringResponseEntry> setTuyaUid(@FieldMap Map<String, Object> map);

    /**
     * Service configuration read into GetServiceConfigResponse.
     */
    @FormUrlEncoded
    @POST("/iap/get-service-conf/your_app_id")
    Call<GetServiceConfigResponse> getServiceConfig(@FieldMap Map<String, Object> map);

    /**
     * Asks whether buying is allowed and reads back only the base entry.
     */
    @FormUrlEncoded
    @POST("/bh/verify-allowed-to-buy/your_app_id")
    Call<BaseHttpEntry> verifyAllowedToBuy(@FieldMap Map<String, Object> map);

    /**
     * Current alert plan for one IPC.
     */
    @FormUrlEncoded
    @POST("/device/get-device-current-service/your_app_id")
    Call<DeviceAlertServicePlanResponse> getCurrentIPCAlertServicePlan(@FieldMap Map<String, Object> map);

    /**
     * Reads the alert settings that modifyIPCAlertServiceSetting writes.
     */
    @FormUrlEncoded
    @POST("/device/get-ipc-service-settings/your_app_id")
    Call<IPCAlertServiceSettingResponse> getIPCAlertServiceSetting(@FieldMap Map<String, Object> map);

    /**
     * Writes the alert settings; read them again to see the stored values.
     */
    @FormUrlEncoded
    @POST("/device/update-ipc-service-settings/your_app_id")
    Call<StringResponseEntry> modifyIPCAlertServiceSetting(@FieldMap Map<String, Object> map);

    /**
     * Lists the alert plans the IPC can choose, read into IPCAlertServicePlanListResponse.
     */
    @FormUrlEncoded
    @POST("/device/get-ipc-service-product-list/your_app_id")
    Call<IPCAlertServicePlanListResponse> getIPCAlertServicePlanList(@FieldMap Map<String, Object> map);


}
