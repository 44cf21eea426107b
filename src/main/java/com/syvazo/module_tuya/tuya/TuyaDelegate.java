/*
 * Wraps the Tuya home SDK behind a process-wide singleton that init creates and getInstance
 * returns. Login, activation tokens and device queries all first go through
 * checkIsHasDefaultHomeAndRoom. That method finds or creates the home named default_home, caches
 * it in homeBean and moves the shared home status listener onto a new iTuyaHome handle for it. The
 * listener passes device added and removed events on to the registered ITuyaDeviceChange
 * callbacks. Methods that read homeBean or iTuyaHome directly depend on one of those resolving
 * calls having succeeded first.
 */
package com.syvazo.module_tuya.tuya;

import android.app.Application;
import android.content.Context;

import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.module_tuya.tuya.http.TuyaRepository;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IUidLoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TuyaDelegate {
    private static final String TAG = TuyaDelegate.class.getSimpleName();
    /**
     * Written once under the class lock in init. It is volatile so the double-checked read in init
     * and the plain read in getInstance see a fully built object.
     */
    private static volatile TuyaDelegate instance;
    /**
     * Used only after a successful login with isRegister set, to save the account through
     * setAccount.
     */
    private TuyaRepository tuyaRepository;
    /**
     * The resolved default home, set by checkIsHasDefaultHomeAndRoom and replaced by the fresh
     * detail in queryDevList. It stays null until a home lookup succeeds, and getLocalDeviceList
     * treats null as not logged in.
     */
    private HomeBean homeBean;
    /**
     * Homes are matched by this exact name; a home with any other name is ignored, and a new one
     * is created if none matches.
     */
    private static String DefaultHomeName = "default_home";
    private static String DefaultRoomName = "default_room";
    /**
     * Handle for homeBean's id that carries the shared status listener; it is rebuilt each time
     * the home is resolved.
     */
    private ITuyaHome iTuyaHome;
    /**
     * Callbacks fed by listener; registeDevicesChange keeps each one at most once, as judged by
     * contains.
     */
    private List<ITuyaDeviceChange> tuyaDeviceChangesList = new ArrayList<>();

    /**
     * Starts the SDK with the app credentials and creates the backend repository; init is the path
     * that keeps a single instance.
     */
    public TuyaDelegate(Application application, String app_id, String app_pwd) {
        TuyaHomeSdk.init(application, app_id,
                app_pwd);
        tuyaRepository = new TuyaRepository();

    }

    /**
     * Double-checked locking: once an instance exists, later calls are ignored, including calls
     * with other credentials.
     */
    public static void init(Application application, String app_id,
                            String app_pwd) {
        if (instance == null) {
            synchronized (TuyaDelegate.class) {
                if (instance == null) {
                    instance = new TuyaDelegate(application, app_id, app_pwd);
                }
            }
        }
    }

    /**
     * Returns null until init has run.
     */
    public static TuyaDelegate getInstance() {
        return instance;
    }

    public User getUser() {
        return TuyaHomeSdk.getUserInstance().getUser();
    }

    public void setDebugMode(boolean isDebug) {
        TuyaHomeSdk.setDebugMode(isDebug);
    }

    public void destory() {
        TuyaHomeSdk.onDestroy();
    }

    public boolean isLogin() {
        return TuyaHomeSdk.getUserInstance().isLogin();
    }

    /**
     * Uses the cached home's id to ask the SDK data layer for its devices. Before any home is
     * resolved, it logs an error and returns a new empty list.
     */
    public List<DeviceBean> getLocalDeviceList() {
        if (homeBean == null) {
            DDLog.e(TAG + "-涂鸦", "当前未登录涂鸦或登录的不是该主机的涂鸦账号，不能获取涂鸦配件列表!!!!!!");
            return new ArrayList<DeviceBean>();
        }
        return TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeBean.getHomeId());
    }

    /**
     * Reports a login to callback once the default home is resolved.
     */
    private void reportOnceTheHomeIsResolved(IDefaultCallBack callback) {
        // A null callback is allowed: the home is still resolved and cached, and only the report
        // is skipped. Errors are flattened to code -1 with the text "errCode:errorMsg".
        checkIsHasDefaultHomeAndRoom(new ICheckHomeAndRoomCallBack() {
            @Override
            public void onSuccess() {
                if (callback == null) {
                    return;
                }
                callback.onSuccess();
            }

            @Override
            public void onError(String errCode, String errorMsg) {
                if (callback == null) {
                    return;
                }
                callback.onError(-1, errCode + ":" + errorMsg);
            }
        });
    }

    /**
     * Resolves the default home first because the token is requested for that home's id. A failed
     * resolution always reports "-1" and "homebean null", whatever the real error was.
     */
    public void getActivatorToken(ITuyaActivatorGetToken callback) {
        checkIsHasDefaultHomeAndRoom(new ICheckHomeAndRoomCallBack() {
            @Override
            public void onSuccess() {
                TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeBean.getHomeId(), callback);
            }

            @Override
            public void onError(String errCode, String errorMsg) {
                if (callback != null) {
                    callback.onFailure("-1", "homebean null");
                }
            }
        });
    }

    /**
     * Builds an EZ-mode Wi-Fi activator from the network credentials and the token, which usually
     * comes from getActivatorToken. The value 100 is passed to setTimeOut as is, and the activator
     * is returned for the caller to drive.
     */
    public ITuyaActivator getActivator(Context context, ITuyaSmartActivatorListener listener, String ssid, String password, String token) {
        return TuyaHomeSdk.getActivatorInstance().newActivator(
                new ActivatorBuilder()
                        .setSsid(ssid)
                        .setContext(context)
                        .setPassword(password)
                        .setActivatorModel(ActivatorModelEnum.TY_EZ)
                        .setTimeOut(100)
                        .setToken(token)
                        .setListener(listener)
        );
    }

    /**
     * Reports through callback once, either with an error or after the default home resolves.
     * home_id and isRegister matter only after a successful SDK login, where they decide whether
     * the account is saved to the backend.
     */
    public void login(String home_id, String countryCode, String email, String pwd, boolean isRegister, IDefaultCallBack callback) {
        // If the SDK is already logged in as the same email, there is no new login: success is
        // reported once the default home is resolved, as after a login. Any other state,
        // including a different logged-in user, goes through logout first.
        if (TuyaHomeSdk.getUserInstance().isLogin() && getUser().getUsername().equals(email)) {
            DDLog.i(TAG, email + " 登陆了,不重复登录");
            reportOnceTheHomeIsResolved(callback);
            return;
        }
        // Logout errors are only logged: both outcomes continue into loginInternal, so a failed
        // logout never blocks the new login.
        logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                DDLog.i(TAG, "logout-->onSuccess: ");
                loginInternal(home_id, countryCode, email, pwd, isRegister, callback);
            }

            @Override
            public void onError(String code, String error) {
                DDLog.e(TAG, "logout-->onError: " + error);
                loginInternal(home_id, countryCode, email, pwd, isRegister, callback);
            }
        });

    }

    /**
     * Passes the email as the uid to the SDK's combined login-or-register call; the false flag is
     * forwarded unchanged.
     */
    private void loginInternal(String home_id, String countryCode, String email, String pwd, boolean isRegister, IDefaultCallBack callback) {
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid(countryCode, email, pwd, false, new IUidLoginCallback() {
            @Override
            public void onSuccess(User user, long l) {
                // The account save runs alongside and its outcome is only logged: success is
                // reported once the home resolves, whether or not setAccount succeeds.
                if (isRegister) {
                    tuyaRepository.setAccount(home_id, pwd, user.getUsername(), user.getPhoneCode(),
                            user.getUid(), user.getDomain().getMobileApiUrl(), new Callback<StringResponseEntry>() {
                                @Override
                                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                                    DDLog.i(TAG, "login-->setAccount:保存涂鸦账号成功");
                                }

                                @Override
                                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                                    DDLog.e(TAG, "login-->setAccount:保存涂鸦账号失败 " + t.getMessage());
                                }
                            });
                }
                DDLog.i(TAG, "login-->登录成功: " + user.getUid());
                reportOnceTheHomeIsResolved(callback);
            }

            @Override
            public void onError(String code, String error) {
                // An SDK login error skips home resolution and is reported as -1 with
                // "code:error".
                if (callback == null) {
                    return;
                }
                callback.onError(-1, code + ":" + error);
            }
        });
    }

    public void logout(ILogoutCallback callback) {
        TuyaHomeSdk.getUserInstance().logout(callback);
    }

    /**
     * Callers in this code null-check the result before using it.
     */
    public DeviceBean getDevBean(String id) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(id);
    }

    /**
     * Registering the same callback twice does nothing, so each callback gets each event once.
     */
    public void registeDevicesChange(ITuyaDeviceChange callback) {
        if (tuyaDeviceChangesList.contains(callback)) {
            return;
        }
        tuyaDeviceChangesList.add(callback);
    }

    /**
     * Removing a callback that was never registered does nothing.
     */
    public void unregisteDevicesChange(ITuyaDeviceChange callback) {
        if (tuyaDeviceChangesList.contains(callback) == false) {
            return;
        }
        tuyaDeviceChangesList.remove(callback);
    }

    public void setOnNeedLoginListener(INeedLoginListener listener) {
        TuyaHomeSdk.setOnNeedLoginListener(listener);
    }

    /**
     * Returns the SDK's per-device handle for devId; TuyaDevice keeps the one it gets and destroys
     * it on removal or destory.
     */
    public ITuyaDevice getDev(String devId) {
        return TuyaHomeSdk.newDeviceInstance(devId);
    }

    /**
     * Changes the device list of the cached homeBean, so a home must already have been resolved.
     */
    public void addTuyaDevice(DeviceBean deviceBean) {
        homeBean.getDeviceList().add(deviceBean);
    }

    /**
     * Sets the name on the bean the SDK returns for devId; unknown ids are ignored.
     */
    public void setDevName(String devId, String name) {
        DeviceBean deviceBean = getDevBean(devId);
        if (deviceBean == null) {
            return;
        }
        deviceBean.setName(name);
    }

    /**
     * Does nothing until a home has been resolved, so listeners must be registered after a login
     * or device query has succeeded.
     */
    public void registerDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {

        if (homeBean == null || iTuyaHome == null) {
            return;
        }
        iTuyaHome.registerHomeDeviceStatusListener(listener);
    }

    public void unRegisterDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {
        if (homeBean == null || iTuyaHome == null) {
            return;
        }
        iTuyaHome.unRegisterHomeDeviceStatusListener(listener);
    }

    /**
     * Resolves the default home, then fetches its detail and replaces homeBean with it so the
     * cached device list is current. callBack gets that list, or the error from whichever step
     * failed first; a null callBack still refreshes homeBean.
     */
    public void queryDevList(IGetTuyaDeviceCallBack callBack) {
        checkIsHasDefaultHomeAndRoom(new ICheckHomeAndRoomCallBack() {
            @Override
            public void onSuccess() {
                DDLog.i(TAG, "getHomeDetail：" + homeBean.toString() + " " + Thread.currentThread().getName());
                iTuyaHome.getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        homeBean = bean;
                        DDLog.i(TAG, "涂鸦有device：" + homeBean.getDeviceList().size());
                        if (callBack == null) {
                            return;
                        }
                        callBack.onSuccess(homeBean.getDeviceList());
                    }

                    @Override
                    public void onError(String s, String errormsg) {
                        DDLog.i(TAG, "getHomeDetail error ：" + homeBean.toString() + "-->>errmsg:" + s + ":" + errormsg);
                        if (callBack == null) {
                            return;
                        }
                        callBack.onError(s, errormsg);
                    }
                });
            }

            @Override
            public void onError(String errCode, String errorMsg) {
                DDLog.i(TAG, "checkIsHasDefaultHomeAndRoom onError：" + errorMsg);
                if (callBack == null) {
                    return;
                }
                callBack.onError(errCode, errorMsg);
            }
        });
    }

    /**
     * Queries all homes and takes the first one named default_home. If there is none, it creates
     * that home with a single room default_room, coordinates 0,0 and an empty location name. In
     * both paths the old handle loses listener before the new handle gets it, so the listener sits
     * on one home at a time. callBack is called without a null check.
     */
    public void checkIsHasDefaultHomeAndRoom(ICheckHomeAndRoomCallBack callBack) {
        DDLog.i(TAG, "checkIsHasDefaultHomeAndRoom start");
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {

            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                DDLog.i(TAG, "checkIsHasDefaultHomeAndRoom onSuccess：" + homeBeans.size());
                for (HomeBean homeBean : homeBeans) {
                    if (homeBean.getName().equals(DefaultHomeName)) {
                        DDLog.i(TAG, "checkIsHasDefaultHomeAndRoom-->onSuccess: 存在" + DefaultHomeName);
                        // The loop variable hides the field of the same name, hence the explicit
                        // TuyaDelegate.this.
                        TuyaDelegate.this.homeBean = homeBean;
                        if (iTuyaHome != null) {
                            iTuyaHome.unRegisterHomeStatusListener(listener);
                        }
                        iTuyaHome = TuyaHomeSdk.newHomeInstance(homeBean.getHomeId());
                        iTuyaHome.registerHomeStatusListener(listener);
                        callBack.onSuccess();
                        return;
                    }
                }
                DDLog.i(TAG, "checkIsHasDefaultHomeAndRoom-->onSuccess: 没有家庭，创建一个默认的家庭");
                List<String> list = new ArrayList<>();
                list.add(DefaultRoomName);
                TuyaHomeSdk.getHomeManagerInstance().createHome(DefaultHomeName, 0.0, 0.0, "", list, new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        DDLog.i(TAG, "createHome-->onSuccess: 创建家庭成功");
                        homeBean = bean;
                        if (iTuyaHome != null) {
                            iTuyaHome.unRegisterHomeStatusListener(listener);
                        }
                        iTuyaHome = TuyaHomeSdk.newHomeInstance(homeBean.getHomeId());
                        iTuyaHome.registerHomeStatusListener(listener);
                        callBack.onSuccess();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        callBack.onError(errorCode, errorMsg);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String error) {
                callBack.onError(errorCode, error);
            }
        });
    }

    /**
     * Shared by every home handle made in checkIsHasDefaultHomeAndRoom. It forwards device adds as
     * true and removals as false, and does nothing for group or mesh events.
     */
    private ITuyaHomeStatusListener listener = new ITuyaHomeStatusListener() {
        @Override
        public void onDeviceAdded(String devId) {
            DDLog.i(TAG, "onDeviceAdded:" + devId);
            for (ITuyaDeviceChange tuyaDeviceChange : tuyaDeviceChangesList) {
                tuyaDeviceChange.onDeviceChange(true, devId);
            }
        }

        @Override
        public void onDeviceRemoved(String devId) {
            DDLog.i(TAG, "onDeviceRemoved:" + devId);
            for (ITuyaDeviceChange tuyaDeviceChange : tuyaDeviceChangesList) {
                tuyaDeviceChange.onDeviceChange(false, devId);
            }
        }

        @Override
        public void onGroupAdded(long groupId) {

        }

        @Override
        public void onGroupRemoved(long groupId) {

        }

        @Override
        public void onMeshAdded(String meshId) {

        }
    };
}
