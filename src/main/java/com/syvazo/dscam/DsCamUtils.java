/*
 * Static helpers for camera devices: connection state, battery, charging and Wi-Fi strength read
 * from device info, and feature checks from module versions, the current panel and the time zone.
 * It also maps configuration error codes to strings. Per-home id lists, the multi-play selection
 * and the unselected timeline motion ids, are stored in DBUtil as comma-joined strings under
 * "<homeId>_KEY_..." keys. getMultiPlayDsCamIds prefers the saved selection when at least two
 * saved ids still resolve to cameras. Otherwise it falls back to the first four cameras.
 */
package com.syvazo.dscam;

import android.text.TextUtils;

import com.syvazo.SyvaZoApplication;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.utils.MapUtils;
import com.syvazo.module_home.DinHome;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.VersionCompareUtil;
import com.iget.m5.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DsCamUtils {

    /* 设备连网状态*/
    // -1 未连接网络
    public static final int OFFLINE = -1;
    // 0 正在连接中
    public static final int CONNECTING = 0;
    // 1 已连接上网络
    public static final int CONNECTED = 1;

    /**
     * 判断是否是监控IPC设备
     */
    public static boolean isDsCamDevice(Device device) {
        // Case-sensitive match on the lowercase subcategory, while isDsCamV006Device compares
        // against the upper-case "DSCAM_V006".
        return device.getSubCategory().equals("dscam");
    }

    /**
     * 判断监控IPC网络已连上
     */
    public static boolean isDeviceConnected(Device device) {
        // A missing "networkState" defaults to OFFLINE, so such a device counts as offline here; a
        // value other than -1, 0 or 1 makes all three state checks false.
        return DeviceHelper.getInt(device, "networkState", OFFLINE) == CONNECTED;
    }

    /**
     * 判断监控IPC网络正在连接中
     */
    public static boolean isDeviceConnecting(Device device) {
        return DeviceHelper.getInt(device, "networkState", OFFLINE) == CONNECTING;
    }

    /**
     * 判断监控IPC网络未连接
     */
    public static boolean isDeviceOffline(Device device) {
        return DeviceHelper.getInt(device, "networkState", OFFLINE) == OFFLINE;
    }

    /**
     * 返回DSCAM电量值
     */
    public static int getDeviceBattery(Device device) {
        // Missing battery reads as 0; the cast expects the stored value to be an Integer.
        return  (int) MapUtils.get(device.getInfo(), "battery", 0);
    }

    /**
     * 返回DSCAM是否充电状态
     */
    public static boolean getDeviceIsCharge(Device device) {
        return (boolean) MapUtils.get(device.getInfo(), "charging", false);
    }

    /**
     * 返回DSCAM网络强度图标对应资源ID
     */
    public static int getDeviceWifiRssiIconResId(Device device) {
        // Missing rssi defaults to 0 and so shows full strength; e.g. -65 gives three bars, -70
        // and -79 give two, -80 gives one.
        int rssi = (int) MapUtils.get(device.getInfo(), "rssi", 0);
        int id;
        if (rssi > -70) { // 优
            id = R.drawable.ipc_wifi_3;
        } else if (rssi >= -79) { //良
            id = R.drawable.ipc_wifi_2;
        } else { // 差
            id = R.drawable.ipc_wifi_1;
        }
        return id;
    }

    public static boolean isDsCamV006Device(Device device) {
        if (device == null) {

            return false;
        }

        return "DSCAM_V006".equals(device.getSubCategory());
    }

    /**
     * APP 与模块版本号是否支持报警声音
     */
    public static boolean isSupportAlarmSound(Device device) {
        Map<String, String> versions = DeviceHelper.getMap(device, "versions");
        String appVersion = DeviceHelper.getString(versions, "3518_app", "0.0.0");
        String rootFsVersion = DeviceHelper.getString(versions, "3518_rootfs", "0.0.0");
        // With the same argument order as the upgrade check (current version first, candidate
        // second), this asks whether the module version has reached 1.0.0; a missing key defaults
        // to "0.0.0" and fails.
        boolean isAppSupport = VersionCompareUtil.isNewVersionLargeThanOrEqualOldVersion("1.0.0", appVersion);
        boolean isRootfsSupport = VersionCompareUtil.isNewVersionLargeThanOrEqualOldVersion("1.0.0", rootFsVersion);
        return isAppSupport && isRootfsSupport;
    }

    /**
     * 是否支持报警联动面板
     *
     * @return
     */
    public static boolean isSupportMdFollowPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        Device device = DinHome.getInstance().getDevice(panelId);
        boolean isPanelExist = device != null;
        boolean isPanelOnline = DeviceHelper.getBoolean(device, "isOnline", false);
        // True only when the current panel exists and its "isOnline" flag is true.
        return !isPanelExist || !isPanelOnline ? false : true;
    }

    /**
     * 判断是否时区同步成功
     *
     * @return
     */
    public static boolean isIpcTimezoneSynced(Device device) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"),Locale.getDefault());
        Date date = calendar.getTime();
        // The formatter uses the phone's default time zone, so the GMT calendar only supplies the
        // current instant and the offset reflects the phone's local zone.
        DateFormat shortOffset = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
        String timezoneId = shortOffset.format(date);
        timezoneId = "tzn" + timezoneId + ":00";
        String tz = DeviceHelper.getString(device, "tz", "");
        // True when "tz" equals the built string, or whenever the device is not connected (offline
        // or connecting); only a connected device with a missing or different tz reports unsynced.
        return !TextUtils.isEmpty(tz) && tz.equals(timezoneId) ? true : !isDeviceConnected(device) ? true : false;
    }

    /**
     * 根据错误CODE,获取相应的错误信息
     *
     * @param errorCode
     * @return
     */
    public static String getConfigErrorMsgByCode(int errorCode) {
        String errorMsg;
        // Codes other than -1, -999, -2 and -4 all fall back to the server-failure message.
        switch (errorCode) {
            case -1:
                errorMsg = SyvaZoApplication.getAppContext().getString(R.string.ds_config_failed_parse);
                break;
            case -999:
                errorMsg = SyvaZoApplication.getAppContext().getString(R.string.ds_config_failed_no_response);
                break;
            case -2:
                errorMsg = SyvaZoApplication.getAppContext().getString(R.string.ds_config_failed_device);
                break;
            case -4:
                errorMsg = SyvaZoApplication.getAppContext().getString(R.string.ds_config_failed_network);
                break;
            default:
                errorMsg = SyvaZoApplication.getAppContext().getString(R.string.ds_config_failed_server);
                break;
        }
        return errorMsg;
    }

    /**
     * @return 是否支持静态多窗口: 设备列表超过1个
     */
    public static boolean supportStaticMultiPlay() {
        List<Device> devices = IPCManager.getInstance().getDsCamList();
        return devices != null && 1 < devices.size();
    }

    public static ArrayList<String> getMultiPlayDsCamIds() {
        ArrayList<String> idList = new ArrayList<>();
        String homeId = HomeManager.getInstance().getCurrentHome().getHomeID();
        String cacheKey = String.format("%s_%s", homeId, "KEY_MULTI_PLAY_IDS");
        // The saved ids are kept only if each still resolves to a current camera, so removed
        // devices drop out of the selection.
        if (DBUtil.Exists(cacheKey)) {
            ArrayList<String> ids = getLocalMultiPlayDsCamIds(homeId);
            if (ids.size() > 0) {
                for (String id : ids) {
                    if (IPCManager.getInstance().getDsCamDeviceByID(id) != null) {
                        idList.add(id);
                    }
                }
                // A saved selection that resolves to a single camera is discarded in favour of the
                // default list.
                if (idList.size() > 1) { // 至少有两个设备，才能被显示出来
                    return idList;
                }
            }
        }

        // Clears any lone survivor from the saved-selection path before building the default list.
        idList.clear();
        List<Device> devices = IPCManager.getInstance().getDsCamList();
        if (devices != null && devices.size() > 0) {
            // E.g. six cameras give the first four in list order; a single camera gives a one-item
            // list.
            int maxCount = Math.min(devices.size(), 4); // 最多显示4个
            for (int i = 0; i < maxCount; i++) {
                idList.add(devices.get(i).getId());
            }
        }
        return idList;
    }

    public static ArrayList<String> getLocalMultiPlayDsCamIds(String homeId) {
        ArrayList<String> idList = new ArrayList<>();
        String cacheKey;
        // An empty homeId falls back to the current home's id when building the key.
        if (!TextUtils.isEmpty(homeId)) { // 用homeId
            cacheKey = String.format("%s_%s", homeId, "KEY_MULTI_PLAY_IDS");
        } else { // 用当前homeId
            String currHomeId = HomeManager.getInstance().getCurrentHome().getHomeID();
            cacheKey = String.format("%s_%s", currHomeId, "KEY_MULTI_PLAY_IDS");
        }

        String cacheValue = DBUtil.Str(cacheKey);
        DDLog.i("MultiPlay", "READ, key: " + cacheKey + ", value: " + cacheValue);
        if (cacheValue != null && cacheValue.length() > 0) {
            // Ids must not contain commas, since the list is rebuilt by splitting on them; "a,b"
            // reads back as [a, b].
            String[] ids =  cacheValue.split(",");
            if (ids.length > 0) {
                idList.addAll(Arrays.asList(ids));
            }
        }
        return idList;
    }

    public static void saveMultiPlayDsCamIds(String homeId, List<String> ids) {
        // An empty or null list is not saved, so the previous selection stays in place.
        if (TextUtils.isEmpty(homeId) || ids == null || ids.size() == 0) {
            return;
        }

        StringBuilder idsStringBuilder = new StringBuilder();
        int count = ids.size();
        // Joins with commas and no trailing separator, e.g. [a, b, c] becomes "a,b,c".
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            idsStringBuilder.append(id);
            if (i < count - 1) {
                idsStringBuilder.append(",");
            }
        }

        String cacheKey = String.format("%s_%s", homeId, "KEY_MULTI_PLAY_IDS");
        String cacheValue = idsStringBuilder.toString();
        DDLog.i("MultiPlay", "SAVE, key: " + cacheKey + ", value: " + cacheValue);
        DBUtil.Put(cacheKey, cacheValue);
    }

    public static ArrayList<String> getTimeLineMotionUnselectedIds(String homeId) {
        ArrayList<String> idList = new ArrayList<>();
        String cacheKey;
        if (!TextUtils.isEmpty(homeId)) { // 用homeId
            cacheKey = String.format("%s_%s", homeId, "KEY_TIME_LINE_MOTION_UNSELECTED_IDS");
        } else { // 用当前homeId
            String currHomeId = HomeManager.getInstance().getCurrentHome().getHomeID();
            cacheKey = String.format("%s_%s", currHomeId, "KEY_TIME_LINE_MOTION_UNSELECTED_IDS");
        }

        String cacheValue = DBUtil.Str(cacheKey);
        DDLog.i("TimeLineMotion", "READ, key: " + cacheKey + ", value: " + cacheValue);
        if (cacheValue != null && cacheValue.length() > 0) {
            String[] ids =  cacheValue.split(",");
            if (ids.length > 0) {
                idList.addAll(Arrays.asList(ids));
            }
        }
        return idList;
    }

    public static void saveTimeLineMotionUnselectedIds(String homeId, List<String> ids) {
        // Unlike the read method, a missing homeId here is not replaced with the current home;
        // nothing is written.
        if (TextUtils.isEmpty(homeId)) {
            return;
        }

        String cacheKey = String.format("%s_%s", homeId, "KEY_TIME_LINE_MOTION_UNSELECTED_IDS");

        if (ids == null || ids.size() == 0) {
            // An empty list deletes the key, so a later read returns an empty list.
            DBUtil.Delete(cacheKey);
            return;
        }

        StringBuilder idsStringBuilder = new StringBuilder();
        int count = ids.size();
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            idsStringBuilder.append(id);
            if (i < count - 1) {
                idsStringBuilder.append(",");
            }
        }
        String cacheValue = idsStringBuilder.toString();
        DDLog.i("TimeLineMotion", "SAVE, key: " + cacheKey + ", value: " + cacheValue);
        DBUtil.Put(cacheKey, cacheValue);
    }
}
