package com.iget.m5.standin.tuya;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.home.cache.TuyaHomeRelationCacheManager;
import com.tuya.smart.android.device.bean.DataPointBean;
import com.tuya.smart.android.device.bean.DataPointStatBean;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;

/**
 * Stand-in for the Tuya cloud (not the real one), in this process: accounts, homes with their rooms, the
 * devices bound to them and the Wi-Fi pairing of new ones. Each call goes through a thread of its own, and its
 * answer and the events it brings reach the app on the main thread, where the SDK hands them. Devices are
 * {@link TuyaDeviceStandIn}s; the router they can join is set with {@link #setRouter}.
 */
public class TuyaCloudStandIn {

    /** The answer to one named cloud call: JSON on success, else a code and message. */
    public static class Answer {
        public final boolean success;
        public final String json;
        public final String errorCode;
        public final String errorMsg;

        Answer(boolean success, String json, String errorCode, String errorMsg) {
            this.success = success;
            this.json = json;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }
    }

    private static class Account {
        final User user;
        final String password;

        Account(User user, String password) {
            this.user = user;
            this.password = password;
        }
    }

    private static volatile TuyaCloudStandIn instance = new TuyaCloudStandIn();

    final ScheduledExecutorService network = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "tuya-cloud-standin");
        t.setDaemon(true);
        return t;
    });
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private volatile User current;
    private final Map<Long, HomeBean> homes = new ConcurrentHashMap<>();
    private final Map<Long, String> homeOwners = new ConcurrentHashMap<>();
    private final Map<String, TuyaDeviceStandIn> devices = new ConcurrentHashMap<>();
    private final Map<String, DeviceBean> beans = new ConcurrentHashMap<>();
    private final List<TuyaDeviceStandIn> pairing = new CopyOnWriteArrayList<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private volatile String routerSsid;
    private volatile String routerPassword;
    final Map<String, List<IDevListener>> devListeners = new ConcurrentHashMap<>();
    final Map<Long, List<ITuyaHomeStatusListener>> homeListeners = new ConcurrentHashMap<>();
    final Map<Long, List<ITuyaHomeDeviceStatusListener>> homeDeviceListeners = new ConcurrentHashMap<>();
    private final List<BiConsumer<String, String>> dpObservers = new CopyOnWriteArrayList<>();

    public static TuyaCloudStandIn get() {
        return instance;
    }

    /** A fresh cloud with nothing in it (each test starts from one). */
    public static TuyaCloudStandIn reset() {
        instance.network.shutdownNow();
        instance = new TuyaCloudStandIn();
        TuyaHomeRelationCacheManager.getInstance().clear();
        return instance;
    }

    /** The Wi-Fi network that devices in pairing mode can join. */
    public void setRouter(String ssid, String password) {
        this.routerSsid = ssid;
        this.routerPassword = password;
    }

    /** Called for every data point report of a bound device: (devId, dps as JSON). */
    public void addDpObserver(BiConsumer<String, String> observer) {
        dpObservers.add(observer);
    }

    void post(Runnable runnable) {
        network.execute(() -> new Handler(Looper.getMainLooper()).post(runnable));
    }

    // ---- accounts

    synchronized Answer login(String countryCode, String uid, String password) {
        String key = countryCode + "/" + uid;
        Account account = accounts.get(key);
        if (account == null) {
            User user = new User();
            user.setUid("ay" + ids.incrementAndGet());
            user.setUsername(uid);
            user.setPhoneCode(countryCode);
            // Every user gets this fixed loopback API address instead of a host picked by the
            // cloud for the account's region.
            user.getDomain().setMobileApiUrl("http://127.0.0.1/tuya");
            account = new Account(user, password);
            accounts.put(key, account);
        } else if (!account.password.equals(password)) {
            return new Answer(false, null, "USER_PASSWD_WRONG", "wrong password");
        }
        current = account.user;
        return new Answer(true, null, null, null);
    }

    User currentUser() {
        return current;
    }

    void logout() {
        current = null;
    }

    // ---- homes

    synchronized List<HomeBean> homesOfCurrentUser() {
        List<HomeBean> list = new ArrayList<>();
        for (HomeBean home : homes.values()) {
            if (current != null && current.getUid().equals(homeOwners.get(home.getHomeId()))) {
                list.add(home);
                TuyaHomeRelationCacheManager.getInstance().putHome(home, 2);
            }
        }
        return list;
    }

    synchronized HomeBean createHome(String name, List<String> roomNames) {
        HomeBean home = new HomeBean();
        home.setHomeId(ids.incrementAndGet());
        home.setName(name);
        for (String roomName : roomNames) {
            RoomBean room = new RoomBean();
            room.setRoomId(ids.incrementAndGet());
            room.setName(roomName);
            home.getRooms().add(room);
        }
        homes.put(home.getHomeId(), home);
        homeOwners.put(home.getHomeId(), current.getUid());
        TuyaHomeRelationCacheManager.getInstance().putHome(home, 2);
        return home;
    }

    /** The home if the current user owns it, else null. */
    HomeBean home(long homeId) {
        HomeBean home = homes.get(homeId);
        if (home == null || current == null || !current.getUid().equals(homeOwners.get(homeId))) {
            return null;
        }
        return home;
    }

    // ---- pairing

    String newToken(long homeId) {
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        tokens.put(token, homeId);
        return token;
    }

    void waitForPairing(TuyaDeviceStandIn device) {
        if (!pairing.contains(device)) {
            pairing.add(device);
        }
    }

    int devicesInPairingMode() {
        return pairing.size();
    }

    /** The devices in pairing mode that join this Wi-Fi and bind to the token's home. */
    synchronized List<DeviceBean> pair(String ssid, String password, String token) {
        List<DeviceBean> bound = new ArrayList<>();
        Long homeId = tokens.get(token);
        HomeBean home = homeId == null ? null : homes.get(homeId);
        if (home == null || ssid == null || !ssid.equals(routerSsid) || !String.valueOf(password).equals(routerPassword)) {
            return bound;
        }
        for (TuyaDeviceStandIn device : pairing) {
            pairing.remove(device);
            device.devId = "vdev" + ids.incrementAndGet();
            DeviceBean bean = new DeviceBean();
            bean.devId = device.devId;
            bean.productId = device.productId;
            bean.name = device.defaultName;
            bean.isOnline = device.isOnline();
            bean.dps = device.getDps();
            devices.put(device.devId, device);
            beans.put(device.devId, bean);
            home.getDeviceList().add(bean);
            bound.add(bean);
        }
        return bound;
    }

    // ---- devices

    public DeviceBean bean(String devId) {
        return devId == null ? null : beans.get(devId);
    }

    TuyaDeviceStandIn device(String devId) {
        return devId == null ? null : devices.get(devId);
    }

    long homeOf(String devId) {
        for (HomeBean home : homes.values()) {
            for (DeviceBean bean : home.getDeviceList()) {
                if (bean.devId.equals(devId)) {
                    return home.getHomeId();
                }
            }
        }
        return 0;
    }

    /** Numeric reports of each device: {time, dp id, value}. */
    private final Map<String, List<Object[]>> readings = new ConcurrentHashMap<>();

    /** The sums of a data point's reports in `count` periods (days, weeks or months) up to the one holding startTime. */
    DataPointStatBean stat(String devId, DataPointTypeEnum type, long startTime, int count, String dpId) {
        int field = type == DataPointTypeEnum.DAY ? Calendar.DAY_OF_YEAR : type == DataPointTypeEnum.WEEK ? Calendar.WEEK_OF_YEAR : Calendar.MONTH;
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (type == DataPointTypeEnum.WEEK) {
            start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        } else if (type == DataPointTypeEnum.MONTH) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        start.add(field, 1 - count);
        DataPointStatBean bean = new DataPointStatBean();
        double total = 0;
        for (int i = 0; i < count; i++) {
            Calendar end = (Calendar) start.clone();
            end.add(field, 1);
            double sum = 0;
            for (Object[] reading : listeners(readings, devId)) {
                long time = (Long) reading[0];
                if (dpId.equals(reading[1]) && time >= start.getTimeInMillis() && time < end.getTimeInMillis()) {
                    sum += (Double) reading[2];
                }
            }
            DataPointBean point = new DataPointBean();
            point.setYear(String.valueOf(start.get(Calendar.YEAR)));
            point.setMonth(String.valueOf(start.get(Calendar.MONTH) + 1));
            point.setDay(String.valueOf(start.get(Calendar.DAY_OF_MONTH)));
            point.setValue(number(sum));
            bean.getData().add(point);
            total += sum;
            start = end;
        }
        bean.setTotal(number(total));
        return bean;
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** Runs on the main thread: a device took a command and reports its new data points. */
    void dpReported(String devId, String dpsJson) {
        try {
            JSONObject reported = new JSONObject(dpsJson);
            for (Iterator<String> keys = reported.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = reported.get(key);
                if (value instanceof Number) {
                    readings.computeIfAbsent(devId, k -> new CopyOnWriteArrayList<>())
                            .add(new Object[]{System.currentTimeMillis(), key, ((Number) value).doubleValue()});
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        DeviceBean bean = beans.get(devId);
        TuyaDeviceStandIn device = devices.get(devId);
        if (bean != null && device != null) {
            bean.dps = device.getDps();
        }
        for (IDevListener listener : listeners(devListeners, devId)) {
            listener.onDpUpdate(devId, dpsJson);
        }
        for (ITuyaHomeDeviceStatusListener listener : listeners(homeDeviceListeners, homeOf(devId))) {
            listener.onDeviceDpUpdate(devId, dpsJson);
        }
        for (BiConsumer<String, String> observer : dpObservers) {
            observer.accept(devId, dpsJson);
        }
    }

    void statusChanged(TuyaDeviceStandIn device, boolean online) {
        String devId = device.devId;
        if (devId == null) {
            return;
        }
        post(() -> {
            DeviceBean bean = beans.get(devId);
            if (bean != null) {
                bean.isOnline = online;
            }
            for (IDevListener listener : listeners(devListeners, devId)) {
                listener.onStatusChanged(devId, online);
            }
            for (ITuyaHomeDeviceStatusListener listener : listeners(homeDeviceListeners, homeOf(devId))) {
                listener.onDeviceStatusChanged(devId, online);
            }
        });
    }

    void renamed(String devId, String name) {
        DeviceBean bean = beans.get(devId);
        if (bean != null) {
            bean.name = name;
        }
        for (IDevListener listener : listeners(devListeners, devId)) {
            listener.onDevInfoUpdate(devId);
        }
    }

    synchronized void unbind(String devId) {
        long homeId = homeOf(devId);
        HomeBean home = homes.get(homeId);
        if (home != null) {
            home.getDeviceList().removeIf(bean -> bean.devId.equals(devId));
        }
        TuyaDeviceStandIn device = devices.remove(devId);
        beans.remove(devId);
        if (device != null) {
            device.devId = null;
        }
        for (IDevListener listener : listeners(devListeners, devId)) {
            listener.onRemoved(devId);
        }
        for (ITuyaHomeStatusListener listener : listeners(homeListeners, homeId)) {
            listener.onDeviceRemoved(devId);
        }
    }

    static <K, L> List<L> listeners(Map<K, List<L>> map, K key) {
        List<L> list = map.get(key);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Each listener once, told apart by identity (the app's devices are equal by id, one listener each). */
    static <K, L> void addListener(Map<K, List<L>> map, K key, L listener) {
        List<L> list = map.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        if (list.stream().noneMatch(l -> l == listener)) {
            list.add(listener);
        }
    }

    // ---- the named calls of the SDK's Business classes

    public Answer call(String api, long gid, Map<String, Object> data) {
        // Only these three call names are answered; any other name fails with API_NOT_SUPPORTED,
        // although the real cloud serves many more calls.
        switch (api) {
            case "tuya.m.home.detail":
            case "tuya.m.home.device.list": {
                HomeBean home = home(gid);
                if (home == null) {
                    return new Answer(false, null, "PERMISSION_DENIED", "no such home for this user");
                }
                List<Map<String, Object>> respBeans = new ArrayList<>();
                List<Map<String, Object>> products = new ArrayList<>();
                for (DeviceBean bean : home.getDeviceList()) {
                    // Each device entry carries only its devId and each product entry only its id,
                    // far less than the real cloud's device and product records hold.
                    Map<String, Object> resp = new LinkedHashMap<>();
                    resp.put("devId", bean.devId);
                    respBeans.add(resp);
                    Map<String, Object> product = new LinkedHashMap<>();
                    product.put("id", bean.productId);
                    products.add(product);
                }
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("deviceRespBeen", respBeans);
                detail.put("productBeen", products);
                return new Answer(true, JSON.toJSONString(detail), null, null);
            }
            case "tuya.m.home.secondary.detail":
                // The secondary detail is always an empty JSON object for a home the user owns.
                return home(gid) == null ? new Answer(false, null, "PERMISSION_DENIED", "no such home for this user")
                        : new Answer(true, "{}", null, null);
            default:
                return new Answer(false, null, "API_NOT_SUPPORTED", api + " is not kept by the stand-in");
        }
    }
}
