/*
 * Bridges the Tuya home SDK to the dincore device service by picking up stored Tuya account
 * credentials from home-info events, logging in (or registering a fresh random account when
 * credentials are incomplete) and reconciling the Tuya device list into a cached list of Device
 * objects. fetchDevices drives this path synchronously: it calls login and then the network query,
 * and turns each into a blocking call by waiting on a lock object that the SDK callbacks notify.
 * The cached list is shared by fetchDevices, the lookup methods and onDeviceChange, which adds or
 * removes entries as Tuya reports changes and posts a DeivceChangeEvent. config resets credentials
 * and caches for a new home, so the home-info event must arrive after config for the stored
 * account to be used.
 */
package com.syvazo.module_tuya;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.DeivceChangeEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IService;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dincore.utils.MapUtils;
import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.module_tuya.tuya.IGetTuyaDeviceCallBack;
import com.syvazo.module_tuya.tuya.ITuyaDeviceChange;
import com.syvazo.module_tuya.tuya.TuyaBinder;
import com.syvazo.module_tuya.tuya.TuyaDelegate;
import com.syvazo.module_tuya.tuya.TuyaDevice;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 *
 * （1）涂鸦账户登录流程
 * 1,Tuya模块监听到dincore中云端家庭信息更新
 * 2,从家庭信息中获取涂鸦辅助信息
 * 3,获取设备列表时登录或注册涂鸦账户
 *
 *
 * （2）涂鸦设备列表获取流程
 * 1,从涂鸦获取真实设备列表
 * 2,对比结果，修正dincore中设备列表
 *
 */
public class TuyaService implements IService,ITuyaDeviceChange {
    /**
     * Key that createPluginBinder matches exactly to hand out a TuyaBinder; any other key gets
     * null.
     */
    private static final String BINDER_KEY_TUYA = "tuya_binder";
    private static final String TAG = TuyaService.class.getSimpleName();

    /**
     * Both arrays serve only as monitors: fetchDeviceLock pairs the device query with its
     * callback, and loginLock pairs login or registration with its callback.
     */
    private static final byte[] fetchDeviceLock=new byte[0];
    private static final byte[] loginLock=new byte[0];

    private String tuyaKey;
    private String tuyaSecret;
    private Application app;

    /**
     * Cached Device objects handed to callers; as a CopyOnWriteArrayList, its loops here can
     * remove entries while iterating, since each iterator walks a snapshot.
     */
    private List<Device> mTuyaDevice = new CopyOnWriteArrayList<>();
    /**
     * Raw Tuya device beans from the latest fetch; fetchDevices replaces the reference rather than
     * filling the old list.
     */
    private List<DeviceBean> sourceTuyaDevice = new ArrayList<>();

    private String currentHomeID;
    /**
     * Maps a service type name to the Tuya sub-category code compared in getDeviceByType; it stays
     * empty until load() runs.
     */
    private Map<String, String> supportDeivceType = new HashMap<>();
    //配置参数
    private String domain = "";
    /**
     * Account credentials, filled from home info in onEvent or from the SDK user after a
     * successful registration in login(); config() blanks them.
     */
    private String uid = "";
    private String username = "";
    private String password = "";
    private String countrycode = "";

    //debug模式
    private boolean isDebug;

    private Map<String, Object> configMap;

    /**
     * Registers on EventBus at construction, so home-info events can arrive even before load();
     * unLoad() undoes the registration.
     */
    public TuyaService(String key, String secret, Application app, boolean debug) {
        this.tuyaKey = key;
        this.tuyaSecret = secret;
        this.app = app;
        this.isDebug = debug;
        EventBus.getDefault().register(this);
    }

    @Override
    public void load() {
        // Fills the supported-type table, initialises TuyaDelegate with the app key and secret,
        // and registers this as its device-change listener, which is what makes onDeviceChange
        // fire.
        DDLog.i(TAG,"load: ");
        supportDeivceType.put("WIFIPlug", "01");
        supportDeivceType.put("WIFIBulb", "02");
        TuyaDelegate.init(app, tuyaKey, tuyaSecret);
        TuyaDelegate.getInstance().registeDevicesChange(this);
    }

    @Override
    public void unLoad() {
        DDLog.i(TAG,"unLoad: ");
        // Stops EventBus delivery before the delegate is torn down.
        EventBus.getDefault().unregister(this);
        TuyaDelegate.getInstance().destory();
    }

    @Override
    public void config(Map<String, Object> map) {
        // Switches to a new home by reading homeID (empty string if absent) and clearing
        // credentials and both caches. Because credentials are blanked, a GET_HOME_INFO event
        // received before this call is lost, and the next login registers a fresh account.
        this.configMap=map;
        currentHomeID=(String)MapUtils.get(map,"homeID","");
        DDLog.d(TAG,"config-->currentHomeID:"+currentHomeID);
        domain = "";
        uid = "";
        username = "";
        password = "";
        countrycode = "";
        mTuyaDevice.clear();
        sourceTuyaDevice.clear();
    }

    @Subscribe
    public void onEvent(CommonCmdEvent event) {
        DDLog.i(TAG,"on Event: commonCmdEvent "+event.getCmd());
        if ("GET_HOME_INFO".equals(event.getCmd())) {
            String obj = event.getExtra();
            if (!TextUtils.isEmpty(obj)) {
                try {
                    // Credentials sit under the tuyaInfo object of the extra JSON; when that
                    // object is missing, the fields keep their current values, and malformed JSON
                    // is only logged.
                    JSONObject jsonObject = DDJSONUtil.getJSONObject(new JSONObject(event.getExtra()), "tuyaInfo");
                    if (jsonObject != null) {
                        domain = DDJSONUtil.getString(jsonObject, "domain");
                        uid = DDJSONUtil.getString(jsonObject, "uid");
                        username = DDJSONUtil.getString(jsonObject, "username");
                        password = DDJSONUtil.getString(jsonObject, "password");
                        countrycode = DDJSONUtil.getString(jsonObject, "countrycode");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Must be called while holding loginLock, as fetchDevices does, because it ends in
     * loginLock.wait(); without the monitor, wait() throws IllegalMonitorStateException. The
     * caller blocks until one of the callbacks notifies.
     */
    private void login(){
        // All four stored credentials must be non-empty to log in; if any is empty, the else
        // branch registers a brand-new account instead.
        if (   !TextUtils.isEmpty(uid)
                && !TextUtils.isEmpty(username)
                && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(countrycode) ) {
            User user= TuyaHomeSdk.getUserInstance().getUser();
            // A new login is skipped only when the SDK already has a session for the same
            // username; a different or missing user forces a login.
            if (TuyaHomeSdk.getUserInstance().isLogin() && user != null && !TextUtils.isEmpty(user.getUsername()) && user.getUsername().equals(username)) {
                DDLog.d(TAG,"login--> "+user.getUsername()+" 已登录，不重新登录。");
                // This need-login listener only logs and does not trigger a re-login.
                TuyaHomeSdk.setOnNeedLoginListener(new INeedLoginListener() {
                    @Override
                    public void onNeedLogin(Context context) {
                        // Token过期，需要重新登录
                        DDLog.d(TAG,"onNeedLogin: Token过期，需要重新登录");
                    }
                });
                // notify() with no waiter does nothing, and the early return skips the wait, so
                // fetchDevices continues at once.
                synchronized (loginLock){
                    loginLock.notify();
                }
                return;
            } else {
                DDLog.d(TAG,"login-->开始登录："+currentHomeID+" /countrycode:"+countrycode+" /username:"+username);
                // false selects plain login with the country code; the register branch passes
                // true, with domain in that position.
                TuyaDelegate.getInstance().login(currentHomeID, countrycode, username, password, false, new IDefaultCallBack() {
                    @Override
                    public void onSuccess() {
                        DDLog.d(TAG,"login-->涂鸦登录成功。currentHomeID:"+currentHomeID+" /tuya username:"+username);
                        // Success and failure both notify, so the waiting caller resumes either
                        // way and goes on to fetch devices.
                        synchronized (loginLock){
                            loginLock.notify();
                        }
                    }

                    @Override
                    public void onError(int code, String reason) {
                        DDLog.e(TAG,"login-->涂鸦登录失败。"+reason);
                        synchronized (loginLock){
                            loginLock.notify();
                        }
                    }
                });
            }
        }else {
            DDLog.d(TAG,"login-->开始注册："+currentHomeID+" /domain:"+domain);
            // Random name and password for the new account; the password is kept from pwd because
            // only phone code, uid and username are read back from the SDK user.
            final String name = RandomStringUtils.getMessageId();
            final String pwd = RandomStringUtils.getMessageId();
            TuyaDelegate.getInstance().login(currentHomeID, domain, name, pwd, true, new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    DDLog.d(TAG,"login-->涂鸦注册成功。currentHomeID:"+currentHomeID);
                    // Stores the registered account so the next login() in this home logs in
                    // instead of registering again; an exception here is only logged and may leave
                    // some fields unset.
                    try {
                        countrycode = TuyaHomeSdk.getUserInstance().getUser().getPhoneCode();
                        uid = TuyaHomeSdk.getUserInstance().getUser().getUid();
                        username = TuyaHomeSdk.getUserInstance().getUser().getUsername();
                        password = pwd;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    synchronized (loginLock){
                        loginLock.notify();
                    }
                }

                @Override
                public void onError(int code, String reason) {
                    DDLog.e(TAG,"login-->涂鸦注册失败:"+currentHomeID);
                    synchronized (loginLock){
                        loginLock.notify();
                    }
                }
            });
        }
        // Because fetchDevices holds loginLock, a callback running on another thread can only
        // enter its synchronized block after wait() releases the monitor, so its notify comes
        // after the wait begins.
        try {
            DDLog.i(TAG,"fetchDevices-->等待涂鸦登录结果...");
            loginLock.wait();
            DDLog.i(TAG,"fetchDevices-->涂鸦登录结束，开始获取设备列表");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    @Override
    public List<Device> fetchDevices() {
        synchronized (loginLock){
            login();
        }
        //本地缓存的涂鸦设备数据
        sourceTuyaDevice = TuyaDelegate.getInstance().getLocalDeviceList();
        // Uses the same lock-and-wait pattern as login(): the caller holds fetchDeviceLock while
        // queryDevList starts, and either callback notifies after replacing or keeping the list.
        synchronized (fetchDeviceLock){
            DDLog.i(TAG,"fetchDevices-->get device by NetWork");
            TuyaDelegate.getInstance().queryDevList(new IGetTuyaDeviceCallBack() {
                @Override
                public void onSuccess(List<DeviceBean> list) {
                    sourceTuyaDevice = list;
                    synchronized (fetchDeviceLock){
                        fetchDeviceLock.notify();
                    }
                }
                @Override
                public void onError(String code, String msg) {
                    synchronized (fetchDeviceLock){
                        fetchDeviceLock.notify();
                    }
                }
            });
            try {
                DDLog.i(TAG,"fetchDevices-->waiting tuya device");
                fetchDeviceLock.wait();
                DDLog.i(TAG,"fetchDevices-->get tuya device finish");
                DDLog.i(TAG,"fetchDevices-->source device size:"+(sourceTuyaDevice==null?0:sourceTuyaDevice.size()));
            }catch (InterruptedException e){
                e.printStackTrace();
            }
        }

        //去重
        if (sourceTuyaDevice == null) {
            sourceTuyaDevice = new ArrayList<>();
        }
        // Keeps the first bean for each devId, in order; for example, ids A, B, A become A, B. The
        // check is quadratic in the list size.
        List<DeviceBean> sourceDeviceTemp=new ArrayList<>();
        for (DeviceBean bean : sourceTuyaDevice) {
            boolean contain=false;
            for (DeviceBean deviceBean : sourceDeviceTemp) {
                if (deviceBean.getDevId().equals(bean.getDevId())) {
                    contain=true;
                    break;
                }
            }
            if (!contain) {
                sourceDeviceTemp.add(bean);
            }
        }
        sourceTuyaDevice=sourceDeviceTemp;

        //移除涂鸦中已不存在的设备
        try {
            // Stale devices, whose id is no longer in the tuya list, are pruned on every fetch.
            if (!mTuyaDevice.isEmpty()) {
                DDLog.i(TAG,"fetchDevices-->数量不一致，修正数据，以tuya数据为准");
                List<Device> removeTemp = new ArrayList<>();
                for (Device device : mTuyaDevice) {
                    boolean bExist = false;
                    for (DeviceBean sourceBean : sourceTuyaDevice) {
                        if (device.getId().equals(sourceBean.getDevId())) {
                            bExist = true;
                            break;
                        }
                    }
                    if (!bExist) {
                        removeTemp.add(device);
                    }
                }
                // Removals are collected first and applied in one call; an error in this block is
                // logged, and the update step still runs.
                mTuyaDevice.removeAll(removeTemp);
            }
        }catch (Exception e){
            e.printStackTrace();
            DDLog.i(TAG,"fetchDevices-->for1:"+e.getLocalizedMessage());
        }

        //数据更新或添加
        try {
            // Updates cached devices in place, so references callers already hold stay valid, and
            // appends a fresh TuyaDevice for each new id. The cast holds for entries added in this
            // class, since each comes from TuyaDevice.create.
            for (DeviceBean next : sourceTuyaDevice) {
                boolean bContain = false;
                for (Device device : mTuyaDevice) {
                    if (device.getId().equals(next.getDevId())) {
                        //更新数据
                        ((TuyaDevice) device).updata(next);
                        bContain = true;
                        break;
                    }
                }
                if (!bContain) {
                    //添加数据
                    TuyaDevice create = TuyaDevice.create(next);
                    mTuyaDevice.add(create);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            DDLog.i(TAG,"fetchDevices-->for2:"+e.getLocalizedMessage());
        }
        // Returns the live cached list itself, so later fetches and device-change callbacks change
        // what callers hold.
        return mTuyaDevice;
    }

    @Override
    public Device getDevice(String s) {
        // Linear search by id over the cache only; it returns null when nothing matches and does
        // not fetch.
        for (Device device : mTuyaDevice) {
            if (device.getId().equals(s)) {
                return device;
            }
        }
        return null;
    }

    @Override
    public List<Device> getDeviceByType(String s) {
        // Returns null for a type not in the table; otherwise it refreshes through fetchDevices
        // (blocking on login and the network query) and filters by sub-category code. For example,
        // WIFIBulb keeps devices whose sub-category is 02.
        if (!supportDeivceType.containsKey(s)) {
            return null;
        }
        //进行一次设备信息更新
        fetchDevices();
        if (mTuyaDevice.size() <= 0) {
            // With an empty cache, the live list itself is returned rather than a new one.
            return mTuyaDevice;
        }
        List<Device> temp = new ArrayList<>();
        for (Device device : mTuyaDevice) {
            if (device.getSubCategory().equals(supportDeivceType.get(s))) {
                temp.add(device);
            }
        }
        return temp;
    }

    @Override
    public boolean releaseDeviceByType(String s) {
        // Always reports false; nothing is released.
        return false;
    }

    @Override
    public BasePluginBinder createPluginBinder(Context context, String s) {
        if (BINDER_KEY_TUYA.equals(s)) {
            return new TuyaBinder(context);
        }
        return null;
    }


    @Override
    public void onDeviceChange(boolean add, String devID) {
        // Keeps the cache in step with Tuya's add and remove notices and posts a DeivceChangeEvent
        // for each change it applies.
        if (!add) {
            // The event is posted before removal, and removing inside the loop is allowed because
            // the iterator walks a snapshot; only the first match is removed.
            for (Device device : mTuyaDevice) {
                if (device.getId().equals(devID)) {
                    DeivceChangeEvent deivceChangeEvent=new DeivceChangeEvent(device);
                    deivceChangeEvent.setRemove(true);
                    EventBus.getDefault().post(deivceChangeEvent);
                    mTuyaDevice.remove(device);
                    break;
                }
            }
        } else {
            DDLog.d(TAG, "onDeviceAdd: " + devID);
            //检查是否存在该设备
            for (Device device : mTuyaDevice) {
                if (device.getId().equals(devID)) {
                    DDLog.d(TAG, "onDeviceAdd: 设备已存在"+devID);
                    return;
                }
            }
            // Builds the device from the bean TuyaDelegate holds for devID.
            TuyaDevice create = TuyaDevice.create(TuyaDelegate.getInstance().getDevBean(devID));
            mTuyaDevice.add(create);
            DeivceChangeEvent deivceChangeEvent=new DeivceChangeEvent(create);
            deivceChangeEvent.setAdd(true);
            EventBus.getDefault().post(deivceChangeEvent);
        }
    }

    /**
     * Empties both caches in place, so a caller holding the list from fetchDevices sees it emptied
     * too.
     */
    private void cleanDeviceData(){
        if (mTuyaDevice != null) {
            mTuyaDevice.clear();
        }
        if (sourceTuyaDevice != null) {
            sourceTuyaDevice.clear();

        }
    }
}
