/*
 * Gives callers one process-wide IHome that forwards every call, with its arguments unchanged, to
 * a BaseHome chosen when the instance is first created: CompatHome when DinCore reports compat
 * mode, CommonHome otherwise. The only logic of its own is the lazy double-checked singleton and
 * an EventBus subscription that turns two command events into calls on that same proxy. Results,
 * callbacks, threading and error reporting all come from whichever BaseHome was picked, so
 * changing behaviour means changing CompatHome or CommonHome, not this class.
 */
package com.syvazo.module_home;

import android.content.Context;

import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.module_home.api.IHome;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.module_home.api.IHomeListCallBack;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class DinHome implements IHome {
    private static final String TAG = "DinHome";
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed DinHome, which the double-checked pattern below depends on.
     */
    private static volatile DinHome sInstance;
    /**
     * Monitor for the creation block only; the zero-length array serves purely as an object to
     * synchronize on, and getInstance is the one place here that locks on it.
     */
    protected static volatile byte[] sInstanceLock = new byte[0];
    /**
     * Fixed for the life of the singleton: if DinCore's compat mode changes after the first
     * getInstance call, this field still points at the implementation picked then.
     */
    private final BaseHome proxy;

    /**
     * The compat flag is read exactly once, here, from DinCore's instance, so whatever DinCore
     * reports at first access decides CompatHome versus CommonHome for the rest of the process.
     */
    private DinHome() {
        proxy = DinCore.getInstance().isCompatMode() ? new CompatHome() : new CommonHome();
        // Registration comes after proxy is assigned, so an event delivered straight away already
        // finds a proxy to call; this class never unregisters, so the singleton keeps receiving
        // CommonCmdEvent posts for as long as it lives.
        EventBus.getDefault().register(this);
    }

    /**
     * The outer null check skips locking once the instance exists; the inner one, inside the lock,
     * stops two threads that both saw null from each building a DinHome, which would also register
     * two EventBus subscribers.
     */
    public static DinHome getInstance() {
        if (sInstance == null) {
            synchronized (sInstanceLock) {
                if (sInstance == null) {
                    sInstance = new DinHome();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void loginTuya(String phone_code, String phone, String password, boolean autoRegister, IDefaultCallBack iDefaultCallBack) {
        proxy.loginTuya(phone_code, phone, password, autoRegister, iDefaultCallBack);
    }

    @Override
    public List<Device> getDevices() {
        return proxy.getDevices();
    }

    @Override
    public List<Device> fetchDevices() throws Exception {
        return proxy.fetchDevices();
    }

    @Override
    public Device getDevice(String deviceId) {
        return proxy.getDevice(deviceId);
    }

    @Override
    public List<Device> getDeviceByType(String type) {
        return proxy.getDeviceByType(type);
    }

    @Override
    public BasePluginBinder createPluginBinder(Context context, String type) {
        return proxy.createPluginBinder(context, type);
    }

    @Override
    public boolean releaseDeviceByType(String type) {
        return proxy.releaseDeviceByType(type);
    }

    @Override
    public void registerDeviceListChangeListener(IDeviceListChangeListener listener) {
        // The listener is held by the proxy, not by DinHome; register and unregister both go to
        // the same proxy instance, so they always act on one registration store.
        proxy.registerDeviceListChangeListener(listener);
    }

    @Override
    public void unRegisterDeviceListChangeListener(IDeviceListChangeListener listener) {
        proxy.unRegisterDeviceListChangeListener(listener);
    }

    @Override
    public HomeInfo getCurrentHomeInfo() {
        return proxy.getCurrentHomeInfo();
    }

    @Override
    public Home getCurrentHome() {
        return proxy.getCurrentHome();
    }

    @Override
    public void createHome(String name, String time_zone, IDefaultCallBack2<Home> callBack) {
        proxy.createHome(name, time_zone, callBack);
    }

    @Override
    public void reNameHome(String homeId, String name, IDefaultCallBack iDefaultCallBack) {
        proxy.reNameHome(homeId, name, iDefaultCallBack);
    }

    @Override
    public void queryHomeList(final IHomeListCallBack iHomeListCallBack) {
        proxy.queryHomeList(iHomeListCallBack);
    }

    @Override
    public void removeHome(String homeId, IDefaultCallBack callback) {
        proxy.removeHome(homeId, callback);
    }

    @Override
    public void queryHomeMemberList(final String homeId, IDefaultCallBack2<List<HomeMember>> iDefaultCallBack2) {
        proxy.queryHomeMemberList(homeId, iDefaultCallBack2);
    }

    @Override
    public void updateHomeMember(String homeId, String id, int nLevel, HomeMember homeMember, IDefaultCallBack iDefaultCallBack) {
        proxy.updateHomeMember(homeId, id, nLevel, homeMember, iDefaultCallBack);
    }

    @Override
    public void newHomeContact(String homeId, AddContactParams params, IDefaultCallBack iDefaultCallBack) {
        proxy.newHomeContact(homeId, params, iDefaultCallBack);
    }

    @Override
    public void listHomeContact(String homeId, IDefaultCallBack2<List<HomeContact>> iDefaultCallBack) {
        proxy.listHomeContact(homeId, iDefaultCallBack);
    }

    @Override
    public void removeHomeContact(String homeId, String contactId, IDefaultCallBack iDefaultCallBack) {
        proxy.removeHomeContact(homeId, contactId, iDefaultCallBack);
    }

    @Override
    public void updateHomeContact(String homeId, HomeContact params, IDefaultCallBack iDefaultCallBack) {
        proxy.updateHomeContact(homeId, params, iDefaultCallBack);
    }

    @Override
    public void getInvitationFamilyMemberCode(String homeId, int nLevel, IDefaultCallBack2<String> inviteCodeCallback) {
        proxy.getInvitationFamilyMemberCode(homeId, nLevel, inviteCodeCallback);
    }

    @Override
    public void verifyInvitationFamilyMemberCode(String invitation_code, IDefaultCallBack2<Home> iMergeHomeCallBack) {
        proxy.verifyInvitationFamilyMemberCode(invitation_code, iMergeHomeCallBack);
    }

    @Override
    public void changeFamilyMemberPermission(String homeId, String id, int nLevel, IDefaultCallBack iDefaultCallBack) {
        proxy.changeFamilyMemberPermission(homeId, id, nLevel, iDefaultCallBack);
    }

    @Override
    public void removeFamilyMember(String homeId, String id, IDefaultCallBack callback) {
        proxy.removeFamilyMember(homeId, id, callback);
    }

    @Override
    public void switchHome(String homeId, IDefaultCallBack2<HomeInfoResponse> callback) {
        proxy.switchHome(homeId, callback);
    }

    @Override
    public void refreshCurrentHomeInfo(IDefaultCallBack2<HomeInfoResponse> callback) {
        proxy.refreshCurrentHomeInfo(callback);
    }

    @Override
    public void getHomeNotificationLanguage(String homeId, IDefaultCallBack2<String> callback) {
        proxy.getHomeNotificationLanguage(homeId, callback);
    }

    @Override
    public void setHomeNotificationLanguage(String homeId, String language, IDefaultCallBack callback) {
        proxy.setHomeNotificationLanguage(homeId, language, callback);
    }

    @Override
    public void loginHomeE2E(String homeId, IDefaultCallBack2<E2EInfo> callBack) {
        proxy.loginHomeE2E(homeId, callBack);
    }

    @Override
    public void logoutHomeE2E(String homeId, IDefaultCallBack callback) {
        proxy.logoutHomeE2E(homeId, callback);
    }

    @Override
    public void getHomeMemberAvatars(String homeId, IDefaultCallBack2<MemberAvatars> callback2) {
        proxy.getHomeMemberAvatars(homeId, callback2);
    }

    @Override
    public void bindPanel(String homeId, String panelId, IDefaultCallBack iDefaultCallBack) {
        proxy.bindPanel(homeId, panelId, iDefaultCallBack);
    }

    @Override
    public void addHomeStatusCallback(IHomeCallBack callBack) {
        proxy.addHomeStatusCallback(callBack);
    }

    @Override
    public void removeHomeStatueCallback(IHomeCallBack callBack) {
        proxy.removeHomeStatueCallback(callBack);
    }

    @Override
    public void stopE2EConnection(boolean isAppExit) {
        proxy.stopE2EConnection(isAppExit);
    }

    @Override
    public void getMotionDetectionRecordList(String homeId, List<String> ipcIds, long time, int limit, IDefaultCallBack2<IPCMotionDetectionRecordResponse> callback) {
        proxy.getMotionDetectionRecordList(homeId, ipcIds, time, limit, callback);
    }

    @Override
    public void deleteMotionDetectionRecord(String homeId, List<String> ids, IDefaultCallBack callback) {
        proxy.deleteMotionDetectionRecord(homeId, ids, callback);
    }

    @Override
    public void getMotionDetectionRecordVideoUrl(String homeId, String id, IDefaultCallBack2<String> callback) {
        proxy.getMotionDetectionRecordVideoUrl(homeId, id, callback);
    }

    @Override
    public void isOnlyAdmin(String homeId, IDefaultCallBack2<Boolean> baseModelIDefaultCallBack) {
        proxy.isOnlyAdmin(homeId, baseModelIDefaultCallBack);
    }

    @Override
    public void forceDeleteHome(String homeId, IDefaultCallBack baseModelIDefaultCallBack) {
        proxy.forceDeleteHome(homeId, baseModelIDefaultCallBack);
    }

    @Override
    public void getTotalMotionRecordCount(String homeId, String deviceId, IDefaultCallBack2<Integer> callback) {
        proxy.getTotalMotionRecordCount(homeId, deviceId, callback);
    }

    @Override
    public void listEventMotionRecords(String homeId, String deviceId, int offset, int limit, IDefaultCallBack2<IPCEventMotionRecordsResponse> callback) {
        proxy.listEventMotionRecords(homeId, deviceId, offset, limit, callback);
    }

    @Override
    public void getEventListData(String homeId, int limit, long lastRecordTime, String deviceIds, IDefaultCallBack2<EventListEntry> callback) {
        proxy.getEventListData(homeId, limit, lastRecordTime, deviceIds, callback);
    }

    @Override
    public void getIPCFirmwareVersion(IDefaultCallBack2<IPCFirmwareVersionResponse> callBack) {
        proxy.getIPCFirmwareVersion(callBack);
    }

    @Override
    public void getMotionEventDates(String homeId, String productId, IDefaultCallBack2<MotionEventDatesResponse> callback) {
        proxy.getMotionEventDates(homeId, productId, callback);
    }

    @Override
    public void getMotionEventVideos(String homeId, String productId, String eventDate, long currentTimestampInSeconds, IDefaultCallBack2<MotionEventVideoResponse> callBack) {
        proxy.getMotionEventVideos(homeId, productId, eventDate, currentTimestampInSeconds, callBack);
    }

    @Override
    public Call<?> getMotionEvents(String homeId, List<String> productIds, long lastTimeFetched, long eventTime, IDefaultCallBack2<MotionEventResponse> callBack) {
        return proxy.getMotionEvents(homeId, productIds, lastTimeFetched, eventTime, callBack);
    }

    @Override
    public void getLastMotionIpcList(String homeId, long time, long duration, IDefaultCallBack2<LastMotionIpcListResponse> callBack) {
        proxy.getLastMotionIpcList(homeId, time, duration, callBack);
    }

    @Override
    public void getMotionEventCover(String homeId, List<String> productIds, IDefaultCallBack2<MotionEventCoverResponse> callBack) {
        proxy.getMotionEventCover(homeId, productIds, callBack);
    }

    @Override
    public void initHomeWithPanel(InitHomeCompatParams params, IDefaultCallBack2<HomeInfo> callBack) {
        proxy.initHomeWithPanel(params, callBack);
    }

    /**
     * ThreadMode.MAIN makes EventBus run this on Android's main thread whatever thread posted the
     * event, so the proxy's disconnect and logout handlers also run there and must not block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonCmdEvent event) {
        // Two separate ifs rather than else-if, each with the constant on the left, so a null
        // command matches neither and never throws; any command other than these two strings is
        // ignored.
        if ("disconnect_home".equals(event.getCmd())) {
            proxy.onCmdDisconnectHome();
        }

        if ("LOGOUT_SUCCESS".equals(event.getCmd())) {
            proxy.onCmdLogoutSuccess();
        }
    }

}
