/*
 * Holds process-wide shared state and lookup tables in a lazily created singleton. It maps
 * two-character plugin type codes to display names, event-list icons and settings icons, reports
 * which codes support battery, tamper, signal, charging or ready-to-arm status, and keeps the
 * current panel id, the push alias and several UI flags. init must run before getInstance returns
 * anything but null. autoLogin stores the user, sets the push alias and fetches homes, and reports
 * each outcome on EventBus. Panel lookups such as the device name, the firmware check and the
 * alert plan request all read currentPanelID, so setCurrentPanelID must be called first.
 */
package com.syvazo.util;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dinsafe.Dinsafe;
import com.syvazo.SyvaZoApplication;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.common.HomeManager;
import com.syvazo.dssupport.plugin.PluginTypeTransformHelper;
import com.syvazo.config.APIKey;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dincore.user.api.ILoginCallback;
import com.syvazo.dincore.user.api.IUser;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.dinsaferpush.core.AliasCallback;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.core.SyvazoPushManager;
import com.syvazo.model.AlertServicePlanUpdateEvent;
import com.syvazo.model.DeviceAlertServicePlanResponse;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.MultiDataEntry;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.model.TuyaItem;
import com.syvazo.model.event.GetDeviceInfoEvent;
import com.syvazo.model.event.HadLoginEvent;
import com.syvazo.model.event.NeedLogoutEvent;
import com.syvazo.model.family.FetchHomeListEvent;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.iget.m5.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The single instance registers with EventBus in its constructor and is never unregistered in this
 * class, so it receives GetDeviceInfoEvent for as long as the process lives.
 */
public class CommonDataUtil {
    /**
     * volatile so that the double-checked locking in init publishes a fully constructed instance
     * to threads that read it without the lock.
     */
    private static volatile CommonDataUtil instance;
    public final String TAG = "CommonDataUtil";
    /**
     * A zero-length array used only as a monitor. getUser and setUser both synchronize on it, so
     * reads and writes of mUser never interleave.
     */
    private static Byte[] lock = new Byte[0];
    /**
     * Legacy login response. It is read and written only inside the lock block.
     */
    private LoginResponse mUser;
    private MultiDataEntry multiDataEntry;
    private String currentPanelID;
    /**
     * Created during construction, so it binds to the looper of the thread that calls init.
     * setAlias only uses it to drop all of its pending callbacks and messages.
     */
    private Handler mCheckHandler = new Handler();
    /**
     * Keys are two-character uppercase codes and lookups are case-sensitive, so "0b" misses "0B".
     * Values are typed Object but only Strings are stored, and every reader casts them.
     * ConcurrentHashMap rejects null keys, so a null lookup throws instead of returning null.
     */
    private ConcurrentMap<String, Object> sTypeItem;
    private ConcurrentMap<String, Integer> sTypeIcon;//id卡片图标
    private ConcurrentMap<String, Integer> rPluginIcon;//设置列表图标
    /**
     * Unlike the other maps, this one is keyed by ints that are not plugin type codes;
     * getMainIconByType reads it directly.
     */
    private ConcurrentMap<Integer, Integer> mMainSectionItem;//home首页卡片左边图标
    public static final int TUYA_SMART_PLUGIN = 12;

    public static final String REMOTE_CONTROLLER = "Remote Controller";
    public static final String SMART_PLUGIN = "Smart Plug";
    /**
     * Same code that sTypeItem maps to "IP Camera".
     */
    public static final String IPC_KEY = "1F";
    public static final String PIR = "PIR Sensor";
    public static final String DOOR_WINDOW = "Door Window Sensor";
    /**
     * Same literal that checkIsSiren and checkIsSirenByDecodeId compare against.
     */
    public static final String WIRELESS_SIREN = "14";
    private String mPushAliasUserId;
    /**
     * Plain flags with no synchronization, set and read through the accessors below. Within this
     * class, only autoLogin(MainActivity) changes one of them on its own, resetting isBleToAdd.
     */
    private boolean isCanCoap = false;
    private boolean isBleToAdd = false;
    private boolean isCanToAddBleDevice = false;
    private boolean isNeedToUserView = false;
    private boolean isBleToChange = false;
    /**
     * Starts as an empty list, not null, so callers can iterate before any setter runs.
     */
    private ArrayList<TuyaItem> switchBotStatusList = new ArrayList<>();

    /**
     * Stays null until the first response with a body arrives in
     * requestCurrentIPCAlertServicePlan.
     */
    private DeviceAlertServicePlanResponse.AlertServicePlanInfo alertServicePlanInfo = null;

    private CommonDataUtil() {
        // Registration makes the @Subscribe method onGetAllDataEvent start receiving
        // GetDeviceInfoEvent as soon as the singleton exists.
        EventBus.getDefault().register(this);
        sTypeItem = new ConcurrentHashMap<>();
        // Several codes share one name. For example, "14", "21" and "22" all resolve to "Wireless
        // Siren", so a name cannot be turned back into a single code.
        sTypeItem.put("13", "Smart Light");
        sTypeItem.put("14", "Wireless Siren");
        sTypeItem.put("22", "Wireless Siren");
        sTypeItem.put("21", "Wireless Siren");
        sTypeItem.put("15", "Smart Plug");
        sTypeItem.put("17", "Distance Sensor");
        sTypeItem.put("19", "Vibration Sensor");
        sTypeItem.put("1B", "Wireless Keypad");
        sTypeItem.put("1F", "IP Camera");
        sTypeItem.put("0B", "Door Window Sensor");
        sTypeItem.put("09", "PIR Sensor");
        sTypeItem.put("0A", "Gas Sensor");
        sTypeItem.put("05", "Smoke Sensor");
        sTypeItem.put("02", REMOTE_CONTROLLER);
        sTypeItem.put("08", REMOTE_CONTROLLER);
        sTypeItem.put("01", REMOTE_CONTROLLER);
        sTypeItem.put("04", REMOTE_CONTROLLER);
        sTypeItem.put("07", "Panic Button");
        sTypeItem.put("30", "Panic Button");
        sTypeItem.put("0D", REMOTE_CONTROLLER);
        sTypeItem.put("0E", "Liquid Sensor");
        sTypeItem.put("18", "Liquid Sensor");
        sTypeItem.put("50", "Door Window Sensor");
        sTypeItem.put("5C", "PIR Sensor");
        sTypeItem.put("06", "Vibration Sensor");
        sTypeItem.put("CC", "Vibration Sensor");
        sTypeItem.put("31", "CO Detector");
        sTypeItem.put("32", "Outdoor PIR");
        sTypeItem.put("33", "Outdoor Beam");
        sTypeItem.put("37", "RFID Tag");
        sTypeItem.put("1C", DOOR_WINDOW);
        sTypeItem.put("12", "Roller Shutter");
        sTypeItem.put("11", "Door Window Sensor");
        sTypeItem.put("16", "Door Window Sensor");
        sTypeItem.put("24", "PIR Sensor");
        sTypeItem.put("25", "Door Window Sensor");
        sTypeItem.put("1E", "Remote Controller");
        sTypeItem.put("2C", "Vibration Sensor");
        sTypeItem.put("2E", "Liquid Sensor");//液浸k12L
        sTypeItem.put("23", "Panic Button");//Urgent Button V10A
        sTypeItem.put("2D", "Smoke Sensor");//气感:k16

        sTypeIcon = new ConcurrentHashMap<>();
        // Uses the same codes as sTypeItem, but the icons are coarser: many unrelated types fall
        // back to the shared "others" drawable.
        sTypeIcon.put("13", R.drawable.icon_sos_others);
        sTypeIcon.put("14", R.drawable.icon_sos_wireless_siren);
        sTypeIcon.put("22", R.drawable.icon_sos_wireless_siren);
        sTypeIcon.put("21", R.drawable.icon_sos_wireless_siren);
        sTypeIcon.put("15", R.drawable.icon_sos_others);
        sTypeIcon.put("17", R.drawable.icon_sos_others);

        sTypeIcon.put("19", R.drawable.icon_sos_shake_sensor);
        sTypeIcon.put("1B", R.drawable.icon_sos_keypad);
        sTypeIcon.put("1F", R.drawable.icon_sos_others);
        sTypeIcon.put("0B", R.drawable.icon_sos_doorwindow_sensor);
        sTypeIcon.put("1C", R.drawable.icon_sos_doorwindow_sensor);
        sTypeIcon.put("09", R.drawable.icon_sos_pir);
        sTypeIcon.put("0A", R.drawable.icon_sos_gas_sensor);
        sTypeIcon.put("05", R.drawable.icon_sos_tem_gas_sensor);
        sTypeIcon.put("02", R.drawable.icon_sos_remote_control);
        sTypeIcon.put("08", R.drawable.icon_sos_remote_control);
        sTypeIcon.put("01", R.drawable.icon_sos_remote_control);
        sTypeIcon.put("04", R.drawable.icon_sos_remote_control);
        sTypeIcon.put("07", R.drawable.icon_sos_others);
        sTypeIcon.put("30", R.drawable.icon_sos_urgentbtn_sensor);
        sTypeIcon.put("0D", R.drawable.icon_sos_remote_control);
        sTypeIcon.put("0E", R.drawable.icon_sos_water_sensor);
        sTypeIcon.put("18", R.drawable.icon_sos_water_sensor);
        sTypeIcon.put("50", R.drawable.icon_sos_doorwindow_sensor);
        sTypeIcon.put("5C", R.drawable.icon_sos_pir);
        sTypeIcon.put("06", R.drawable.icon_sos_shake_sensor);
        sTypeIcon.put("CC", R.drawable.icon_sos_shake_sensor);
        sTypeIcon.put("31", R.drawable.icon_sos_cosensor);
        sTypeIcon.put("32", R.drawable.icon_sos_pir);
        sTypeIcon.put("33", R.drawable.icon_sos_others);
        sTypeIcon.put("11", R.drawable.icon_sos_doorwindow_sensor);
        sTypeIcon.put("16", R.drawable.icon_sos_doorwindow_sensor);
        sTypeIcon.put("24", R.drawable.icon_sos_pir);
        sTypeIcon.put("25", R.drawable.icon_sos_doorwindow_sensor);
        sTypeIcon.put("1E", R.drawable.icon_sos_remote_control);
        sTypeIcon.put("2C", R.drawable.icon_sos_shake_sensor);
        sTypeIcon.put("2E", R.drawable.icon_sos_water_sensor);
        sTypeIcon.put("23", R.drawable.icon_sos_urgentbtn_sensor);
        sTypeIcon.put("2D", R.drawable.icon_sos_tem_gas_sensor);

        rPluginIcon = new ConcurrentHashMap<>();
        // Settings-list icons for the same codes. getRIconByBigIDAndSType returns 0 for any code
        // left out here.
        rPluginIcon.put("13", R.drawable.icon_setting_others);
        rPluginIcon.put("14", R.drawable.icon_setting_others);
        rPluginIcon.put("22", R.drawable.icon_setting_others);
        rPluginIcon.put("21", R.drawable.icon_setting_others);
        rPluginIcon.put("15", R.drawable.icon_setting_others);
        rPluginIcon.put("17", R.drawable.icon_setting_others);
        rPluginIcon.put("19", R.drawable.icon_homearm_entry_delay_setting_vibration_sensor);
        rPluginIcon.put("1B", R.drawable.icon_setting_others);
        rPluginIcon.put("1F", R.drawable.icon_setting_others);
        rPluginIcon.put("0B", R.drawable.icon_setting_door);
        rPluginIcon.put("1C", R.drawable.icon_setting_door);
        rPluginIcon.put("09", R.drawable.icon_setting_pir);
        rPluginIcon.put("0A", R.drawable.icon_setting_gas);
        rPluginIcon.put("05", R.drawable.icon_setting_tem);
        rPluginIcon.put("02", R.drawable.icon_setting_others);
        rPluginIcon.put("08", R.drawable.icon_setting_others);
        rPluginIcon.put("01", R.drawable.icon_setting_others);
        rPluginIcon.put("04", R.drawable.icon_setting_others);
        rPluginIcon.put("07", R.drawable.icon_setting_others);
        rPluginIcon.put("30", R.drawable.icon_setting_others);
        rPluginIcon.put("0D", R.drawable.icon_setting_others);
        rPluginIcon.put("0E", R.drawable.icon_setting_water);
        rPluginIcon.put("18", R.drawable.icon_setting_water);
        rPluginIcon.put("50", R.drawable.icon_setting_door);
        rPluginIcon.put("5C", R.drawable.icon_setting_pir);
        rPluginIcon.put("06", R.drawable.icon_homearm_entry_delay_setting_vibration_sensor);
        rPluginIcon.put("CC", R.drawable.icon_homearm_entry_delay_setting_vibration_sensor);
        rPluginIcon.put("31", R.drawable.icon_setting_others);
        rPluginIcon.put("32", R.drawable.icon_setting_pir);
        rPluginIcon.put("33", R.drawable.icon_setting_others);
        rPluginIcon.put("11", R.drawable.icon_setting_door);
        rPluginIcon.put("16", R.drawable.icon_setting_door);
        rPluginIcon.put("24", R.drawable.icon_setting_pir);
        rPluginIcon.put("25", R.drawable.icon_setting_door);
        rPluginIcon.put("1E", R.drawable.icon_setting_others);
        rPluginIcon.put("2C", R.drawable.icon_homearm_entry_delay_setting_vibration_sensor);
        rPluginIcon.put("2E", R.drawable.icon_setting_water);
        rPluginIcon.put("23", R.drawable.icon_setting_others);
        rPluginIcon.put("2D", R.drawable.icon_setting_tem);

        mMainSectionItem = new ConcurrentHashMap<>();
        // State or section numbers mapped to home-card drawables. Several keys share a drawable,
        // for example 2 and 13.
        mMainSectionItem.put(8, R.drawable.icon_main_edit_ipc);
        mMainSectionItem.put(10, R.drawable.icon_main_edit_accessory);
        mMainSectionItem.put(9, R.drawable.icon_main_edit_sos);
        mMainSectionItem.put(111, R.drawable.icon_main_edit_motion_record);
        mMainSectionItem.put(1, R.drawable.btn_shortcut_plug_off);
        mMainSectionItem.put(0, R.drawable.btn_shortcut_plug_on);
        mMainSectionItem.put(2, R.drawable.icon_main_btn_loading);
        mMainSectionItem.put(13, R.drawable.icon_main_btn_loading);
        mMainSectionItem.put(14, R.drawable.icon_main_switch_tuya_offline);
        mMainSectionItem.put(11, R.drawable.btn_shortcut_plug_tuya_on);
        mMainSectionItem.put(12, R.drawable.btn_shortcut_plug_tuya_off);
        mMainSectionItem.put(4, R.drawable.btn_shortcut_bulb_tuya_on);
        mMainSectionItem.put(5, R.drawable.btn_shortcut_bulb_tuya_off);
        mMainSectionItem.put(7, R.drawable.icon_main_bulb_tuya_offline);
        // Both helpers write into the collections created above, so they must run after them.
        // initPluginTypeIds fills the capability lists that every isPlugin* method reads.
        initPowerLevelPlugin();
        initPluginTypeIds();
    }

    /**
     * Adds a second group of codes to the three code-keyed maps. It runs only once, from the
     * constructor, and a put on an existing key would replace that key's value.
     */
    private void initPowerLevelPlugin() {
        sTypeItem.put("2F", "Wireless Keypad");
        sTypeItem.put("3D", "Rolling Door Window Sensor");
        sTypeItem.put("3E", "Smart Plug");
        sTypeItem.put("34", "Wireless Siren");
        sTypeItem.put("35", "Wireless Siren");
        sTypeItem.put("36", "PIR Sensor");
        sTypeItem.put("38", "Door Window Sensor");
        sTypeItem.put("39", "Liquid Sensor");
        sTypeItem.put("3A", "Remote Controller");
        sTypeItem.put("3B", "Smart Button");
        sTypeItem.put("3C", "Smoke Sensor");
        sTypeItem.put("3F", "Wired Bridge");

        sTypeIcon.put("2F", R.drawable.icon_sos_keypad);
        sTypeIcon.put("3D", R.drawable.icon_sos_doorwindow_sensor);
        sTypeIcon.put("3E", R.drawable.icon_sos_others);
        sTypeIcon.put("34", R.drawable.icon_sos_wireless_siren);
        sTypeIcon.put("35", R.drawable.icon_sos_wireless_siren);
        sTypeIcon.put("36", R.drawable.icon_sos_pir);
        sTypeIcon.put("38", R.drawable.icon_sos_doorwindow_sensor);
        sTypeIcon.put("39", R.drawable.icon_sos_water_sensor);
        sTypeIcon.put("3A", R.drawable.icon_sos_remote_control);
        sTypeIcon.put("3B", R.drawable.icon_eventlist_smartbtn);
        sTypeIcon.put("3C", R.drawable.icon_sos_tem_gas_sensor);
        sTypeIcon.put("3F", R.drawable.icon_eventlist_wired_bridge);

        rPluginIcon.put("2F", R.drawable.icon_setting_others);
        rPluginIcon.put("3D", R.drawable.icon_setting_door);
        rPluginIcon.put("3E", R.drawable.icon_setting_others);
        rPluginIcon.put("34", R.drawable.icon_setting_others);
        rPluginIcon.put("35", R.drawable.icon_setting_others);
        rPluginIcon.put("36", R.drawable.icon_setting_pir);
        rPluginIcon.put("38", R.drawable.icon_setting_door);
        rPluginIcon.put("39", R.drawable.icon_setting_water);
        rPluginIcon.put("3A", R.drawable.icon_setting_others);
        rPluginIcon.put("3B", R.drawable.icon_setting_others);
        rPluginIcon.put("3C", R.drawable.icon_setting_tem);

    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check stops two racing callers from both constructing it. Further calls do nothing.
     */
    public static void init() {
        if (instance == null) {
            synchronized (CommonDataUtil.class) {
                if (instance == null) {
                    instance = new CommonDataUtil();
                }
            }
        }

    }

    /**
     * Returns null until init has run. Callers such as the autoLogin callbacks and
     * requestCurrentIPCAlertServicePlan call through it and depend on init having run.
     */
    public static CommonDataUtil getInstance() {
        return instance;
    }


    @Deprecated
    public LoginResponse getUser() {
        // The whole null check, the repair attempt and the read happen under the lock, so a
        // concurrent setUser cannot slip in between them.
        synchronized (lock) {
            if (mUser == null) {
                DDLog.i("fix", "user null try fix");
                tryToFixUser();
            }
            return mUser;
        }
    }

    /**
     * Returns null when the SDK has no user instance, or whatever that instance's getUser returns.
     */
    public DinUser getUserInfo() {
        IUser loginUser = DinSDK.getUserInstance();
        if (loginUser != null) {
            return loginUser.getUser();
        }
        return null;
    }

    /**
     * Null when getUserInfo yields no user.
     */
    public String getUserUid() {
        DinUser userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.getUid();
        }
        return null;
    }

    /**
     * Null when getUserInfo yields no user.
     */
    public String getUserToken() {
        DinUser userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.getToken();
        }
        return null;
    }

    /**
     * True only for a logged-in user who has a non-empty email or a non-empty phone, so a
     * phone-only account counts. Unlike getUserInfo, this calls getUserInstance without a null
     * check, so the SDK user instance must exist.
     */
    public boolean isBind() {
        return DinSDK.getUserInstance().isLogin() && (!TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getEmail()) || !TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getPhone()));
    }

    /**
     * Filters data by the product ids given. Each device is compared with every entry of
     * productid, so a repeated id adds the same device twice. Output order follows data. A device
     * with no productId is compared as "", so an empty entry in productid matches such devices.
     */
    public List<Device> getTuyaDataByType(String[] productid, List<Device> data) {
        List<Device> mData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < productid.length; j++) {
                Device device = data.get(i);
                if (productid[j].equals(DeviceHelper.getString(device, "productId", ""))) {
                    mData.add(device);
                }
            }
        }
        return mData;
    }

    /**
     * Reports the SDK login state only; mUser is not checked.
     */
    public boolean checkHasUser() {
        DDLog.i("fix", "checkhasuser");
        return DinSDK.getUserInstance().isLogin();
    }

    @Deprecated
    public void tryToFixUser() {
        // Looks for a stored "user_key" entry and reads it when present. Either way, it logs which
        // branch ran.
        if (DBUtil.Exists("user_key")) {
            DBUtil.SGet("user_key");
            DDLog.i("fix", "db has user try fix");
        } else {
            DDLog.i("fix", "db user is empty try fix empty user");
        }
    }

    @Deprecated
    public void tryFixDBUserWhenUserIsEmpty() {
        // Same lookup as tryToFixUser, but any exception is caught and logged, so a storage error
        // never reaches the caller.
        try {
            if (DBUtil.Exists("user_key")) {
                DBUtil.SGet("user_key");
            }
        } catch (Exception ex) {
            DDLog.log("exception", ex.getMessage());
        }

    }

    public void setUser(LoginResponse mUser) {
        // Takes the same lock as getUser, so a reader never sees a half-finished swap.
        synchronized (lock) {
            this.mUser = mUser;
        }
    }

    /**
     * Returns the same field as getCurrentPanelID.
     */
    public String getCurrentDeviceId() {
        return currentPanelID;
    }

    /**
     * The type must be one of the keys put into mMainSectionItem in the constructor.
     */
    public int getMainIconByType(int type) {
        return mMainSectionItem.get(type);
    }

    public String getCurrentDeviceName() {
        // Resolves the current panel's device through DinHome and passes "" as the fallback to
        // DeviceHelper.getString.
        return DeviceHelper.getString(DinHome.getInstance().getDevice(currentPanelID), "name", "");
    }

    public void autoLogin(final MainActivity activity) {
        // Passing null as homeId means fetchHomeList falls back to the stored home index.
        autoLogin(activity, null);
        // Runs once the inner autoLogin returns, which can be before the login callback fires.
        isBleToAdd = false;
    }

    /**
     * homeId picks which home to switch to after a successful login. If it is null, or not in the
     * fetched list, the stored index or the first home is used instead.
     */
    public void autoLogin(final MainActivity activity, final String homeId) {
        DDLog.i("login", "LoginFailTest,tologin");
        try {
            UserManager.getInstance().autoLogin(new ILoginCallback() {
                @Override
                public void onSuccess(DinUser dinUser) {
                    // The push alias is keyed by user_id, not uid. setAlias only records
                    // mPushAliasUserId after the push service confirms.
                    CommonDataUtil.getInstance().setAlias(dinUser.getUser_id());
                    // Persists the user and its token under the same keys that clearDB deletes on
                    // logout.
                    DBUtil.SPut("user_key", dinUser);
                    //todo 需要 手动设置   Token
                    DBUtil.Put("token", dinUser.getToken());

                    // Clears stacked fragments before going home, so the loading overlay shown
                    // next sits on the home screen while the home list loads.
                    activity.removeAllCommonFragment();
                    activity.smoothToHome();
                    activity.showLoadingFragment(0, activity.getResources().getString(R.string.loging_hint));
                    fetchHomeList(homeId);
                    // HadLoginEvent is posted right after fetchHomeList is started, so listeners
                    // may receive it before FetchHomeListEvent.
                    EventBus.getDefault().post(new HadLoginEvent());
                }

                @Override
                public void onError(int code, String message) {
                    DDLog.e(TAG, "Auto login failed: i: " + code + ", s: " + message);
                    // Diagnostics run only when a user object exists. NeedLogoutEvent is posted
                    // either way.
                    if (UserManager.getInstance().getUser() != null) {
                        loginFaillog(code + ": " + message, UserManager.getInstance().getUser().getUid(), UserManager.getInstance().getUser().getPassword());
                    }
                    EventBus.getDefault().post(new NeedLogoutEvent());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // An exception thrown while the login is being started is handled the same way as a
            // failed login: listeners are told to log out.
            EventBus.getDefault().post(new NeedLogoutEvent());
        }
    }

    /**
     * Only logs the outcome; no state in this class changes on success or error.
     */
    public void loginTuya(final String name, final String pwd, final String code, boolean isRegister) {
        DinSDK.getHomeInstance().loginTuya(code, name, pwd, isRegister, new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                DDLog.i(TAG, "成功登录涂鸦，并保存登录标记");
            }

            @Override
            public void onError(int errorCode, String message) {
                DDLog.i(TAG, "涂鸦登录失败：" + code + "：" + message);
            }
        });
    }

    /**
     * Writes the current user's uid, or a null marker, to the online log.
     */
    public void logUser() {
        if (UserManager.getInstance().getUser() != null) {
            DDLog.writeOnlineLog("user id is:" + UserManager.getInstance().getUser().getUid());
        } else {
            DDLog.writeOnlineLog("current user is null");
        }

    }

    /**
     * Sends the whole cached log file as one request, and only if the file exists.
     */
    public void uploadOnlineServerLog() {
        if (DDFileUtil.isFileExists(DDLog.mCacheLogPath)) {
            String log = null;
            try {
                log = DDFileUtil.getFileContents(new File(DDLog.mCacheLogPath));
                Call<StringResponseEntry> call = DinsafeAPI.getApi().getLogCallV2(log);
                call.enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        // The cache is deleted on any response, error status included, so a
                        // rejected upload is not retried.
                        DDFileUtil.deleteFile(DDLog.mCacheLogPath);
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        // The cache is also deleted when the request fails outright, so that log
                        // content is lost.
                        DDFileUtil.deleteFile(DDLog.mCacheLogPath);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success it selects a home and posts FetchHomeListEvent(true), even when the list is
     * empty; on error it posts FetchHomeListEvent(false). Example: with 3 homes, selectHomeId not
     * among them and a stored "current_home_index" of 5, the range check fails and home 0 is
     * selected.
     */
    public void fetchHomeList(String selectHomeId) {
        DDLog.i(TAG, "fetchHomeList");
        HomeManager.getInstance().fetchHomeList(new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                DDLog.i(TAG, "Success on fetchHomeList");
                if (HomeManager.getInstance().getHomeList().size() > 0) {
                    boolean findTargetHome = false;
                    // A null or empty selectHomeId skips the search, so findTargetHome stays
                    // false.
                    if (!TextUtils.isEmpty(selectHomeId)) {
                        for (int i = 0; i < HomeManager.getInstance().getHomeList().size(); i++) {
                            if (selectHomeId.equals(HomeManager.getInstance().getHomeList().get(i).getHomeID())) {
                                findTargetHome = true;
                                break;
                            }
                        }
                    }
                    if (findTargetHome) {
                        HomeManager.getInstance().changeFamily(selectHomeId);
                    } else {
                        // A stored index is used only if it lies in [0, size). A missing key or a
                        // stale index from a longer list falls back to the first home.
                        if (DBUtil.contain("current_home_index")) {
                            int index = DBUtil.Num("current_home_index");
                            if (index >= 0 && index < HomeManager.getInstance().getHomeList().size()) {
                                HomeManager.getInstance().changeFamily(DBUtil.Num("current_home_index"));
                            } else {
                                HomeManager.getInstance().changeFamily(0);
                            }
                        } else {
                            HomeManager.getInstance().changeFamily(0);
                        }
                    }
                    EventBus.getDefault().post(new FetchHomeListEvent(true));
                } else {
                    DDLog.e(TAG, "Have no home now.");
                    // An empty home list still counts as a successful fetch for listeners; only
                    // the log marks it.
                    EventBus.getDefault().post(new FetchHomeListEvent(true));
                }
            }

            @Override
            public void onError(int code, String message) {
                DDLog.e(TAG, "Error: i:" + code + ", s: " + message);
                EventBus.getDefault().post(new FetchHomeListEvent(false));
            }
        });
    }

    public void getAllData() {
    }

    public void getAllData(String id) {
    }

    /**
     * Checks only the raw code; no type transform is applied.
     */
    public boolean checkHasKey(String key) {
        return sTypeItem.containsKey(key);
    }

    public String getSType(String sTypeID) {
        return (String) sTypeItem.get(sTypeID);
    }

    /**
     * The code is first passed through PluginTypeTransformHelper, and then the result is looked
     * up.
     */
    public String getASKNameByBSType(String sType) {
        sType = PluginTypeTransformHelper.transformAskSTypeBySType(sType);
        return (String) sTypeItem.get(sType);
    }

    //通过DinID，获取SType，从而得到Name
    public String getSTypeByID(String id) {
        // The id is converted to a hex string. Character 0 is read as a base-16 device type and
        // characters 1–2 as the type code, then both go through the transform. Example: a
        // converted id "314A…" gives dType 3 and sTypeID "14". The id must convert to at least 3
        // characters, or substring throws.
        String dinID = Dinsafe.str64ToHexStr(id);
        String sTypeID = dinID.substring(1, 3);
        String dTypeString = dinID.substring(0, 1);
        int dType = Integer.parseInt(dTypeString, 16);
        return (String) sTypeItem.get(PluginTypeTransformHelper.transformSTypeByDTypeAndSType(dType, sTypeID));

    }

    /**
     * Same parsing as getSTypeByID, but for an id that is already in hex form. A non-hex first
     * character makes parseInt throw NumberFormatException.
     */
    public String getSTypeByDecodeid(String dinID) {
        String sTypeID = dinID.substring(1, 3);
        String dTypeString = dinID.substring(0, 1);
        int dType = Integer.parseInt(dTypeString, 16);
        return (String) sTypeItem.get(PluginTypeTransformHelper.transformSTypeByDTypeAndSType(dType, sTypeID));
    }

    public String getSTypeByType(String sType) {
        return (String) sTypeItem.get(sType);
    }

    /**
     * Reads the raw code at characters 1–2 with no type transform. Strings shorter than 4
     * characters return false even though only 3 are needed. Example: "0140" gives "14" and
     * returns true; "014" returns false.
     */
    public boolean checkIsSirenByDecodeId(String dinID) {
        if (!TextUtils.isEmpty(dinID) && 4 <= dinID.length()) {
            String sTypeID = dinID.substring(1, 3);
            if ("14".equals(sTypeID)) {
                return true;
            }
        }


        return false;
    }

    /**
     * Returns true only for sType "14" whose converted id also carries two more characters at
     * positions 11 and 12 that are not "01". An id of 12 characters or fewer returns false.
     */
    public boolean checkIsSiren(String id) {
        String dinID = Dinsafe.str64ToHexStr(id);
        String sTypeID = dinID.substring(1, 3);
        DDLog.i("qr", "sTypeID :" + sTypeID + " dinID:" + dinID);

        if ("14".equals(sTypeID)) {
            // Example: a 13-character converted id passes this check and characters 11–12 are
            // read. A 12-character id returns false here before substring(11, 13) could run past
            // the end.
            if (dinID.length() <= 12) {
                DDLog.i("qr", "<=11");

                return false;
            }
            String hasLight = dinID.substring(11, 13);
            DDLog.i("qr", "hasLight:" + hasLight);
            if (hasLight.equals("01"))
                return false;
            else return true;
        } else {
            DDLog.i("qr", "false");

            return false;
        }


    }

    /**
     * Unlike getSTypeByID, this reads the type code from the converted id directly, with no
     * device-type transform. It returns 0 when the code has no icon.
     */
    public int getIconByID(String id) {
        String sTypeID = Dinsafe.str64ToHexStr(id).substring(1, 3);

        Integer iconResId = sTypeIcon.get(sTypeID);
        return iconResId == null ? 0 : iconResId;

    }

    /**
     * Transforms the two inputs into a single code and reads the event-list icon. 0 means no icon
     * is mapped.
     */
    public int getIconByBigIDAndSType(String bigType, String sType) {
        String sTypeID = PluginTypeTransformHelper.transformSTypeByBigTypeAndSType(bigType, sType);
        Integer iconResId = sTypeIcon.get(sTypeID);
        return iconResId == null ? 0 : iconResId;

    }

    /**
     * Despite the name, the first argument is the integer device type, passed to the same
     * transform as getSTypeByID.
     */
    public String getNameByBigIDAndSType(int dType, String sTypeID) {
        return (String) sTypeItem.get(PluginTypeTransformHelper.transformSTypeByDTypeAndSType(dType, sTypeID));
    }

    public String getNameByStype(String stype) {
        // The empty check also covers null, which would otherwise throw inside
        // ConcurrentHashMap.get.
        return TextUtils.isEmpty(stype) ? null : (String) sTypeItem.get(stype);
    }

    /**
     * Same transform as getIconByBigIDAndSType, but reads the settings-list icon map. Unmapped
     * codes yield 0.
     */
    public int getRIconByBigIDAndSType(String bigType, String sType) {
        String sTypeID = PluginTypeTransformHelper.transformSTypeByBigTypeAndSType(bigType, sType);
        Integer iconResId = rPluginIcon.get(sTypeID);
        return iconResId == null ? 0 : iconResId;

    }

    public int getIconBySTypeId(String sTypeID) {
        Integer iconResId = sTypeIcon.get(sTypeID);
        return iconResId == null ? 0 : iconResId;
    }

    /**
     * Removes the stored home index, the user, the tokens, the app password and the widget keys.
     * In-memory fields such as mUser and currentPanelID are left as they are.
     */
    public void clearDB() {
        DDLog.d("cleardb", "cleardb");
        DBUtil.Delete("current_home_index");
        DBUtil.Delete("user_key");
        DBUtil.Delete("user_main_device_list");
        DBUtil.Delete("token");
        DBUtil.Delete("device_token");
        DBUtil.Delete("app_password");

        DBUtil.Delete("widget_current_device_name");
        DBUtil.Delete("widget_device_token");
        DBUtil.Delete("widget_current_family_name");
        DBUtil.Delete("widget_family_level");

        // Broadcasts the widget update action, so home-screen widgets can refresh after their keys
        // are gone.
        SyvaZoApplication.getAppContext().sendBroadcast(new Intent("com.syvazo.widget.UPDATE_ALL"));
    }

    public boolean checkShowPlugin(String version) {
        // Both this and checkChangeMessage accept any version for which VersionComparison against
        // "0.1" does not return -1.
        return DDSystemUtil.VersionComparison(version, "0.1") != -1;
    }

    public boolean checkChangeMessage(String version) {
        return DDSystemUtil.VersionComparison(version, "0.1") != -1;

    }

    /**
     * Clears all pending work on mCheckHandler before registering the alias. mPushAliasUserId
     * changes only on success, so a failed call keeps the previous alias id for unSetAlias.
     */
    public void setAlias(final String userId) {
        mCheckHandler.removeCallbacksAndMessages(null);

        SyvazoPushManager.setAlias(userId, new AliasCallback() {
            @Override
            public void onSuccess() {
                DLog.e("SyvazoPush", "setAlias --> success");
                mPushAliasUserId = userId;
            }

            @Override
            public void onFail(String message) {
                DLog.e("SyvazoPush", "setAlias --> onFail: " + message);
            }
        });
    }

    public void unSetAlias() {
        String userId;
        // Prefers the SDK user's current user_id and falls back to the last alias that succeeded.
        // If both are empty, nothing is sent.
        if (DinSDK.getUserInstance().getUser() != null && !TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getUser_id())) {
            userId = DinSDK.getUserInstance().getUser().getUser_id();
        } else {
            userId = mPushAliasUserId;
        }

        if (!TextUtils.isEmpty(userId)) {
            SyvazoPushManager.unSetAlias(userId, new AliasCallback() {
                @Override
                public void onSuccess() {
                    Log.e("SyvazoPush", "unSetAlias --> onSuccess: ");
                }

                @Override
                public void onFail(String s) {
                    Log.e("SyvazoPush", "unSetAlias --> onFail: " + s);
                }
            });
            // Cleared as soon as the request is issued, without waiting for the callback, so a
            // failed unset is not retried with this id.
            mPushAliasUserId = null;
        } else {
            DDLog.e("SyvazoPush", "unSetAlias --> user is null, skip.");
        }

    }

    public String getWsIp() {
        // The host comes from the stored "apikey" entry when one exists, otherwise from
        // APIKey.DOMIAN. The path after the host is the same in both cases.
        if (DBUtil.Exists("apikey")) {
                String tempUrl = "wss://" + DBUtil.Str("apikey") + "/device/ws/v2/1362ea05841479ed4e91111d92a480dc";
                return tempUrl;
            } else {
                return "wss://" + APIKey.DOMIAN + "/device/ws/v2/1362ea05841479ed4e91111d92a480dc";
            }
    }

    /**
     * 复制tuya数据列表
     *
     * @param datas
     * @return
     */
    public ArrayList<TuyaItem> filterData(ArrayList<TuyaItem> datas) {
        ArrayList<TuyaItem> newData = new ArrayList<>();
        // The value read from the store is not used; the returned list depends only on datas.
        DBUtil.Str(getCurrentDeviceId());

        // Copies references only: the new list holds the same TuyaItem objects, so changing an
        // item is visible through both lists.
        for (int i = 0; i < datas.size(); i++) {
            newData.add(datas.get(i));
        }

        return newData;

    }

    public boolean isShowDeviceArmHomeArmSound() {
        // Without a current panel id there is no device to read, so this returns false.
        if (TextUtils.isEmpty(currentPanelID))
            return false;
        if (DinHome.getInstance().getDevice(currentPanelID) != null &&
                !TextUtils.isEmpty(DeviceHelper.getString(DinHome.getInstance().getDevice(currentPanelID), "firmwareVersion", null))) {
            // Only the part before the first "/" is compared. Example: "1.2/3.4" compares "1.2"
            // against "0.1". It returns true only when VersionComparison returns exactly 1.
            String[] tmp = DeviceHelper.getString(DinHome.getInstance().getDevice(currentPanelID), "firmwareVersion", "").split("/");

            if (DDSystemUtil.VersionComparison(tmp[0], "0.1") == 1) {
                return true;
            } else {
                return false;
            }

        }

        return false;
    }

    public boolean isCanCoap() {
        return isCanCoap;
    }

    public void setCanCoap(boolean canCoap) {
        isCanCoap = canCoap;
    }

    public boolean isCanToAddBleDevice() {
        return isCanToAddBleDevice;
    }

    public void setCanToAddBleDevice(boolean canToAddBleDevice) {
        isCanToAddBleDevice = canToAddBleDevice;
    }

    public boolean isNeedToUserView() {
        return isNeedToUserView;
    }

    public void setNeedToUserView(boolean needToUserView) {
        isNeedToUserView = needToUserView;
    }

    public boolean isBleToAdd() {
        return isBleToAdd;
    }

    public boolean isBleToChange() {
        return isBleToChange;
    }

    public void setBleToAdd(boolean bleToAdd) {
        isBleToAdd = bleToAdd;
    }

    public void setBleToChange(boolean bleToChange) {
        isBleToChange = bleToChange;
    }

    /**
     * Writes login-failure diagnostics. Any exception during the DNS or ping checks is swallowed,
     * so logging can never break the error path that calls it. The password is accepted but not
     * logged.
     */
    private void loginFaillog(String msg, String uid, String pwd) {
        try {
            DDLog.d("login", "LoginFailTest,原因:" + msg);
            DDLog.d("login", "LoginFailTest,uid:" + uid);
            DDLog.d("login", "LoginFailTest,ip:" + DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getIp());
            String ip = SyvaZoApplication.getHttpdns().getIpByHostAsync(APIKey.DOMIAN);
            String pingmsg;
            // An empty result from the async DNS lookup is logged as DNS failure, and no ping is
            // tried.
            if (TextUtils.isEmpty(ip)) {
                pingmsg = "dns不正常";
            } else {
                int dnsTime = PingUtil.getAvgRTT(APIKey.SERVER_IP);
                // A ping result of -1 or an average above 200 is logged as abnormal. Example: 250
                // gives the abnormal message, 120 the normal one. The ping targets
                // APIKey.SERVER_IP, not the resolved ip.
                if (dnsTime == -1 || dnsTime > 200) {
                    pingmsg = "dns(" + ip + ")不正常";
                } else {
                    pingmsg = "dns(" + ip + ")正常";
                }
            }
            DDLog.d("login", "LoginFailTest,ping" + APIKey.DOMIAN + ":" + pingmsg);
        } catch (Exception ex) {

        }
    }

    /**
     * Linear scan. Each array element's equals is called with pid, so a null pid returns false and
     * does not throw.
     */
    public boolean isTuyaPid20Dp(String pid) {
        for (int i = 0; i < APIKey.TUYA_PID_FOR_20_DP.length; i++) {
            if (APIKey.TUYA_PID_FOR_20_DP[i].equals(pid))
                return true;
        }
        return false;
    }

    /**
     * Same scan as isTuyaPid20Dp, over the other id array.
     */
    public boolean isTuyaPidSwitch1(String pid) {
        for (int i = 0; i < APIKey.TUYA_PID_FOR_SWITCH_1.length; i++) {
            if (APIKey.TUYA_PID_FOR_SWITCH_1[i].equals(pid))
                return true;
        }
        return false;
    }

    /**
     * Returns the live list, not a copy, so callers' changes affect the shared state.
     */
    public ArrayList<TuyaItem> getSwitchBotStatusList() {
        return switchBotStatusList;
    }

    /**
     * Replaces the reference. A null argument is stored as given.
     */
    public void setSwitchBotStatusList(ArrayList<TuyaItem> switchBotStatusList) {
        this.switchBotStatusList = switchBotStatusList;
    }

    /**
     * These lists are filled once by initPluginTypeIds from the constructor and are only read
     * afterwards.
     */
    private List<String> mBatteryLevelPluginIds;

    private List<String> mReady2ArmIds;

    private List<String> mTamperIds;

    private List<String> mRssiIds;

    private List<String> mChargingIds;


    /**
     * Codes may appear in several lists. "3D" is in the battery, ready-to-arm, tamper and signal
     * lists; "2F" is in battery, tamper, signal and charging. Lookups use List.contains, which is
     * case-sensitive.
     */
    private void initPluginTypeIds() {
        mBatteryLevelPluginIds = new ArrayList<>();
        mBatteryLevelPluginIds.add("2C");//shake V7A
        mBatteryLevelPluginIds.add("38");//doorsendor K8A」G1」
        mBatteryLevelPluginIds.add("3D");//doorsendor K18A」G1」
        mBatteryLevelPluginIds.add("36");//PIR V5A」G1
        mBatteryLevelPluginIds.add("39");//k12L」G1」
        mBatteryLevelPluginIds.add("3B");//k11p」G1
        mBatteryLevelPluginIds.add("3C");//k16」G1」
        mBatteryLevelPluginIds.add("2F");//keypad
        mBatteryLevelPluginIds.add("3A");//k1L」G1」
        mBatteryLevelPluginIds.add("34");//多普勒」G1」
        mBatteryLevelPluginIds.add("35");//多普勒」G1」G2
        mBatteryLevelPluginIds.add("3F");

        mReady2ArmIds = new ArrayList<>();
        mReady2ArmIds.add("11");//K1(门传)
        mReady2ArmIds.add("1C");//K7/OLD-K7
        mReady2ArmIds.add("25");//K10
        mReady2ArmIds.add("38");//K8A」G1」
        mReady2ArmIds.add("3D");//c3

        mTamperIds = new ArrayList<>();
        mTamperIds.add("2C");//震动
        mTamperIds.add("2F");//keypad」G1」
        mTamperIds.add("3D");//」G1」
        mTamperIds.add("34");//多普勒」G1」
        mTamperIds.add("35");//多普勒2」G1」
        mTamperIds.add("36");//pir」G1」
        mTamperIds.add("38");//k8A」G1」
        mTamperIds.add("39");//k12L」G1」
        mTamperIds.add("3F");

        mRssiIds = new ArrayList<>();
        mRssiIds.add("2C");//V7A
        mRssiIds.add("2F");//keypad」G1」
        mRssiIds.add("3D");//」G1」
        mRssiIds.add("3E");//smart plug」G1」
        mRssiIds.add("34");//多普勒」G1」
        mRssiIds.add("35");//多普勒2」G1」
        mRssiIds.add("36");//pir」G1」
        mRssiIds.add("38");//K8A」G1」
        mRssiIds.add("39");//K12L」G1」
        mRssiIds.add("3A");//k1L」G1」
        mRssiIds.add("3B");//k11p」G1」
        mRssiIds.add("3C");//k16」G1」
        mRssiIds.add("3F");

        mChargingIds = new ArrayList<>();
        mChargingIds.add("2F");//keypad
    }

    /**
     * True only for codes listed in mBatteryLevelPluginIds. The code is compared as given, with no
     * transform.
     */
    public boolean isPluginHasBatteryLevel(String typeId) {
        return mBatteryLevelPluginIds.contains(typeId);
    }

    /**
     * 有无 stay arm 模式
     *
     * @param typeId
     * @return
     */
    public boolean isPluginCanReady2Arm(String typeId) {
        return mReady2ArmIds.contains(typeId);
    }

    /**
     * 是否支持展示防拆状态。
     *
     * @param typeId
     * @return
     */
    public boolean isPluginHadTamper(String typeId) {
        return mTamperIds.contains(typeId);
    }

    /**
     * True only for codes in mRssiIds. "3E" is in this list and in none of the other four.
     */
    public boolean isPluginHadRssi(String typeId) {
        return mRssiIds.contains(typeId);
    }

    /**
     * 是否支持充电状态。
     *
     * @param typeId
     * @return
     */
    public boolean isPluginCanCharging(String typeId) {
        return mChargingIds.contains(typeId);
    }

    /**
     * 是否有websocket状态。
     *
     * @param typeId
     * @return
     */
    public boolean isPluginHadWebsocketStatus(String typeId) {
        // True if any of the five lists contains the code. Example: "3E" is true through the
        // signal list alone, "11" through ready-to-arm alone, and "13" is false because no list
        // has it.
        return isPluginHasBatteryLevel(typeId)
                || isPluginCanReady2Arm(typeId)
                || isPluginHadTamper(typeId)
                || isPluginHadRssi(typeId)
                || isPluginCanCharging(typeId);
    }

    public boolean isSmartPlugAsk(String stype) {
        // The only code tested here is "3E", which sTypeItem also names "Smart Plug".
        return "3E".equals(stype);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAllDataEvent(GetDeviceInfoEvent getAllDataEvent) {
        // The subscriber runs on the main thread, so this Handler binds to the main looper. The
        // 1-second delay gives the device-info update time to settle before the plan is requested
        // for whatever currentPanelID is then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonDataUtil.this.requestCurrentIPCAlertServicePlan();
            }
        }, 1000);
    }


    public DeviceAlertServicePlanResponse.AlertServicePlanInfo getAlertServicePlanInfo() {
        return alertServicePlanInfo;
    }

    /**
     * Queries the plan for the current panel id at call time. Only a response with a body changes
     * alertServicePlanInfo.
     */
    public void requestCurrentIPCAlertServicePlan() {
        Call<DeviceAlertServicePlanResponse> currentIPCAlertServicePlanCall = DinsafeAPI.getApi().getCurrentIPCAlertServicePlan(CommonDataUtil.getInstance().getCurrentDeviceId());
        currentIPCAlertServicePlanCall.enqueue(new Callback<DeviceAlertServicePlanResponse>() {
            @Override
            public void onResponse(Call<DeviceAlertServicePlanResponse> call, Response<DeviceAlertServicePlanResponse> response) {
                // Error responses carry no body
                if (response.body() == null) {
                    return;
                }
                // The new plan replaces the old one completely, and AlertServicePlanUpdateEvent
                // tells listeners to read it again through getAlertServicePlanInfo.
                alertServicePlanInfo = response.body().getResult();
                EventBus.getDefault().post(new AlertServicePlanUpdateEvent());
            }

            @Override
            public void onFailure(Call<DeviceAlertServicePlanResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Changes the cached plan in place and notifies listeners. A successful plan request must have
     * run first, because the setters are called directly on alertServicePlanInfo.
     */
    public void updateAlertServiceInfo(Integer remainder, Integer ot_remainder, DeviceAlertServicePlanResponse.AlertServicePlanInfo.SubscriptionInfo subscriptionInfo) {
        alertServicePlanInfo.setRemainder(remainder);
        alertServicePlanInfo.setOt_remainder(ot_remainder);
        alertServicePlanInfo.setSubscription(subscriptionInfo);

        EventBus.getDefault().post(new AlertServicePlanUpdateEvent());
    }

    public String getCurrentPanelID() {
        return currentPanelID;
    }

    public void setCurrentPanelID(String currentPanelID) {
        this.currentPanelID = currentPanelID;
    }

    /**
     * An empty or null panel id counts as no panel.
     */
    public boolean isHadPanel() {
        return !TextUtils.isEmpty(currentPanelID);
    }

    /**
     * Lets other code seed the fallback id that unSetAlias uses when the SDK user has no user_id.
     */
    public void setPushAliasUserId(String pushAliasUserId) {
        this.mPushAliasUserId = pushAliasUserId;
    }

    /**
     * Returns the stored name when there is one. Otherwise it builds "<localized type name>_<id>",
     * or "_<id>" when the type is unknown. Example: no stored name and a decode id whose type
     * resolves to "Wireless Siren" give Local.s("Wireless Siren") + "_" + the device id.
     */
    public String getDefaultRFDeviceName(Device device) {
        String defaultName = "";
        String pluginName = DeviceHelper.getString(device, "NAME", "");
        String decodeId = DeviceHelper.getString(device, "DECODE_ID", "");
        String pluginId = device.getId();
        String subcategory = device.getSubCategory();
        // The subcategory is taken from the device object first, then from the "SUBCATEGORY"
        // field, then from "S_TYPE". The first non-empty value wins.
        if (TextUtils.isEmpty(subcategory)) {
            subcategory = DeviceHelper.getString(device, "SUBCATEGORY", "");
        }
        if (TextUtils.isEmpty(subcategory)) {
            subcategory = DeviceHelper.getString(device, "S_TYPE", "");
        }

        if (TextUtils.isEmpty(pluginName)) {
            String name;
            // A decode id takes priority. Ids starting with "!" are resolved through the
            // transformed subcategory, and all other ids through getSTypeByID.
            if (!TextUtils.isEmpty(decodeId)) {
                name = CommonDataUtil.getInstance().getSTypeByDecodeid(decodeId);
            } else if (pluginId.startsWith("!")) {
                name = CommonDataUtil.getInstance().getASKNameByBSType(subcategory);
            } else {
                name = CommonDataUtil.getInstance().getSTypeByID(pluginId);
            }

            if (TextUtils.isEmpty(name)) {
                // Adding '_' to a String gives string concatenation here, so an unknown type
                // yields a name such as "_" followed by the device id.
                pluginName = '_' + pluginId;
            } else {
                pluginName = Local.s(name) + '_' + pluginId;
            }
        }
        return pluginName != null ? pluginName : defaultName;
    }
}
