/*
 * Declares the home-level API: status listeners, home, member and contact management keyed by
 * homeToken, motion-record and event queries keyed by panelId, E2E login and logout, and access to
 * the device list and plugin binders. Most operations return void and hand back their outcome
 * through IDefaultCallBack when there is no payload or IDefaultCallBack2 when there is a typed
 * result. getMotionEvents also returns a retrofit Call. A few members are plain getters that
 * return a value directly, and fetchDevices is the only member declared to throw a checked
 * exception.
 */
package com.syvazo.module_home.api;

import android.content.Context;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.module_home.bean.AddContactParams;
import com.syvazo.module_home.bean.E2EInfo;
import com.syvazo.module_home.bean.EventListEntry;
import com.syvazo.module_home.bean.Home;
import com.syvazo.module_home.bean.HomeContact;
import com.syvazo.module_home.bean.HomeInfo;
import com.syvazo.module_home.bean.HomeInfoResponse;
import com.syvazo.module_home.bean.HomeMember;
import com.syvazo.module_home.bean.IPCEventMotionRecordsResponse;
import com.syvazo.module_home.bean.IPCFirmwareVersionResponse;
import com.syvazo.module_home.bean.IPCMotionDetectionRecordResponse;
import com.syvazo.module_home.bean.InitHomeCompatParams;
import com.syvazo.module_home.bean.LastMotionIpcListResponse;
import com.syvazo.module_home.bean.MemberAvatars;
import com.syvazo.module_home.bean.MotionEventCoverResponse;
import com.syvazo.module_home.bean.MotionEventDatesResponse;
import com.syvazo.module_home.bean.MotionEventResponse;
import com.syvazo.module_home.bean.MotionEventVideoResponse;

import java.util.List;

import retrofit2.Call;

public interface IHome {

    /**
     * Listeners are passed in as objects; removeHomeStatueCallback takes the same object type to
     * unregister one.
     */
    void addHomeStatusCallback(IHomeCallBack iHomeCallBack);

    void removeHomeStatueCallback(IHomeCallBack iHomeCallBack);

    void logoutHomeE2E(String homeToken, IDefaultCallBack iDefaultCallBack);

    /**
     * bRegister is a flag passed alongside the credentials and code; the outcome arrives through
     * the callback.
     */
    void loginTuya(String userName, String password, String code, boolean bRegister, IDefaultCallBack iDefaultCallBack);

    void listHomeContact(String homeToken, final IDefaultCallBack2<List<HomeContact>> iDefaultCallBack);

    void newHomeContact(String homeToken, final AddContactParams addContactParams, IDefaultCallBack iDefaultCallBack);

    void updateHomeContact(String homeToken, HomeContact homeContact, IDefaultCallBack iDefaultCallBack);

    void removeHomeContact(String homeToken, String conactID, IDefaultCallBack iDefaultCallBack);

    void refreshCurrentHomeInfo(final IDefaultCallBack2<HomeInfoResponse> iDefaultCallBack);

    void switchHome(String homeToken, IDefaultCallBack2<HomeInfoResponse> iDefaultCallBack);

    void stopE2EConnection(boolean isHome);

    /**
     * role is a plain int whose allowed values are not defined in this interface; the result
     * arrives as a String.
     */
    void getInvitationFamilyMemberCode(String homeToken, int role, IDefaultCallBack2<String> iDefaultCallBack);

    void getHomeMemberAvatars(String homeToken, IDefaultCallBack2<MemberAvatars> iDefaultCallBack);

    void isOnlyAdmin(String homeToken, IDefaultCallBack2<Boolean> iDefaultCallBack);

    void queryHomeMemberList(String homeToken, IDefaultCallBack2<List<HomeMember>> iDefaultCallBack);

    /**
     * Members are identified by email in these calls, with role given as an int.
     */
    void changeFamilyMemberPermission(String homeToken, String email, int role, IDefaultCallBack iDefaultCallBack);

    void updateHomeMember(String homeToken, String email, int role, HomeMember homeMember, IDefaultCallBack iDefaultCallBack);

    void removeFamilyMember(String homeToken, String email, IDefaultCallBack iDefaultCallBack);

    /**
     * Takes only a code string, with no homeToken, and delivers a Home.
     */
    void verifyInvitationFamilyMemberCode(String code, IDefaultCallBack2<Home> iDefaultCallBack);

    void reNameHome(String homeToken, String newName, IDefaultCallBack iDefaultCallBack);

    void removeHome(String homeToken, IDefaultCallBack iDefaultCallBack);

    void setHomeNotificationLanguage(String homeToken, String lang, IDefaultCallBack iDefaultCallBack);

    void createHome(String homeName, String timeZone, IDefaultCallBack2<Home> iDefaultCallBack);

    void bindPanel(String panelName, String panelPassword, IDefaultCallBack iDefaultCallBack);

    void getLastMotionIpcList(String panelId, long begin, long end, IDefaultCallBack2<LastMotionIpcListResponse> iDefaultCallBack);

    /**
     * Paged by a start time and an int direction rather than by page number, across a list of
     * device ids.
     */
    void getMotionDetectionRecordList(final String panelId, final List<String> deviceIds, final long timeStart, final int direction, final IDefaultCallBack2<IPCMotionDetectionRecordResponse> iDefaultCallBack);

    void getTotalMotionRecordCount(final String panelId, final String deviceId, final IDefaultCallBack2<Integer> iDefaultCallBack);

    void deleteMotionDetectionRecord(final String panelId, final List<String> recordIds, final IDefaultCallBack iDefaultCallBack);

    void getMotionDetectionRecordVideoUrl(final String panelId, final String recordId, final IDefaultCallBack2<String> iDefaultCallBack);

    /**
     * Paged by page number and page size, unlike getMotionDetectionRecordList.
     */
    void listEventMotionRecords(String panelId, String deviceId, final int page, final int pagesize, IDefaultCallBack2<IPCEventMotionRecordsResponse> iDefaultCallBack);

    void getIPCFirmwareVersion(IDefaultCallBack2<IPCFirmwareVersionResponse> iDefaultCallBack);

    /**
     * The only query that returns a retrofit Call as well as calling back; it is typed Call<?>.
     */
    Call<?> getMotionEvents(String panelId, List<String> deviceIds, long begin, long end, IDefaultCallBack2<MotionEventResponse> callBack);

    void getMotionEventCover(String panelId, List<String> deviceIds, IDefaultCallBack2<MotionEventCoverResponse> callBack);

    void getMotionEventDates(String panelId, String deviceId, IDefaultCallBack2<MotionEventDatesResponse> callBack);

    /**
     * Narrows videos by a date string and a long time for one device.
     */
    void getMotionEventVideos(String panelId, String deviceId, String date, long time, IDefaultCallBack2<MotionEventVideoResponse> callBack);

    /**
     * Takes an InitHomeCompatParams bundle and delivers a HomeInfo rather than a Home.
     */
    void initHomeWithPanel(InitHomeCompatParams initHomeParams, IDefaultCallBack2<HomeInfo> iDefaultCallBack);

    void forceDeleteHome(String homeToken, IDefaultCallBack iDefaultCallBack);

    /**
     * PluginActivatorManager checks this result for null before reading its home id.
     */
    Home getCurrentHome();

    void queryHomeList(IHomeListCallBack iHomeListCallBack);

    void getEventListData(String panelId, int type, long time, String sound, IDefaultCallBack2<EventListEntry> iDefaultCallBack);


    void loginHomeE2E(String homeToken, IDefaultCallBack2<E2EInfo> iDefaultCallBack);

    /**
     * Synchronous getter, unlike refreshCurrentHomeInfo, which delivers a HomeInfoResponse through
     * a callback.
     */
    HomeInfo getCurrentHomeInfo();

    List<Device> getDevices();

    /**
     * PluginActivatorManager calls this with an id read from KV, which can be null.
     */
    Device getDevice(String deviceid);

    List<Device> getDeviceByType(String deviceType);

    /**
     * Unlike getDevices, this is declared to throw Exception, so callers must handle a failure.
     */
    List<Device> fetchDevices() throws Exception;

    /**
     * Registers a listener for device list changes; unRegisterDeviceListChangeListener takes the
     * same listener type to unregister it.
     */
    void registerDeviceListChangeListener(IDeviceListChangeListener iDeviceListChangeListener);

    void unRegisterDeviceListChangeListener(IDeviceListChangeListener iDeviceListChangeListener);


    void getHomeNotificationLanguage(String homeToken, IDefaultCallBack2<String> iDefaultCallBack);


    /**
     * Takes a device id and reports the outcome as a boolean.
     */
    boolean releaseDeviceByType(String deviceid);

    /**
     * binderType is one of the key strings PluginActivatorManager passes; callers there treat a
     * null return as having no binder for that key.
     */
    BasePluginBinder createPluginBinder(Context context, String binderType);

}
