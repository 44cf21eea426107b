/*
 * Translates raw numeric values reported by a device into the status constants declared here, and
 * turns those constants into DeviceStatusInfo pairs of a drawable resource and display text. Each
 * kind of status (network, SIM, device state, arm) has its own constant set and a source-only
 * IntDef so lint can check arguments. The value-to-constant methods produce the input that the
 * constant-to-info methods take. One shared instance is reached through getInstance and holds no
 * state beyond its log tag.
 */
package com.syvazo.ui.device;

import android.content.Context;

import androidx.annotation.IntDef;

import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeviceStatusHelper {
    private final String TAG = DeviceStatusHelper.class.getSimpleName();
    public static final int NET_STATUS_LOADING = 0; // 网络加载中
    public static final int NET_STATUS_LAN = 1; // 网络 网络
    public static final int NET_STATUS_WIFI = 2; // 网络 WiFi
    public static final int NET_STATUS_4G = 3; // 网络 4G

    /**
     * SOURCE retention means these IntDef annotations are seen only by lint and the compiler, not
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            NET_STATUS_LOADING,
            NET_STATUS_LAN,
            NET_STATUS_WIFI,
            NET_STATUS_4G
    })
    public @interface DeviceNetStatus {
    }

    public static final int SIM_STATUS_LOADING = 0; // Sim卡状态加载中
    public static final int SIM_STATUS_EMPTY = 1; // 空Sim卡
    public static final int SIM_STATUS_ERROR = 2; // Sim卡错误
    public static final int SIM_STATUS_SUCCESS = 3; // 正常Sim卡

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            SIM_STATUS_LOADING,
            SIM_STATUS_EMPTY,
            SIM_STATUS_ERROR,
            SIM_STATUS_SUCCESS
    })
    public @interface DeviceSinStatus {
    }

    public static final int DEVICE_STATE_LOADING = 0; // 正在加载状态
    public static final int DEVICE_STATE_NORMAL = 1; // 正常状态
    public static final int DEVICE_STATE_ERROR_NO_SIM = 2; // 配件无卡
    public static final int DEVICE_STATE_ERROR_HAD_SIM = 3; // 配件有卡
    public static final int DEVICE_STATE_ERROR_OFFLINE_MODE = 4; // 配件离线模式
    public static final int DEVICE_STATE_PANEL_UPGRADING = 5; // 配件升级状态

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            DEVICE_STATE_LOADING,
            DEVICE_STATE_NORMAL,
            DEVICE_STATE_ERROR_NO_SIM,
            DEVICE_STATE_ERROR_HAD_SIM,
            DEVICE_STATE_ERROR_OFFLINE_MODE,
            DEVICE_STATE_PANEL_UPGRADING
    })
    public @interface DeviceStatus {
    }

    public static final int ARM_STATUS_ARM = 0; // 工具蓝Home按钮  布防
    public static final int ARM_STATUS_DIS_ARM = 1; // 工具蓝Home按钮  撤防
    public static final int ARM_STATUS_HOME_ARM = 2; // 工具蓝Home按钮  局部布防

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ARM_STATUS_ARM,
            ARM_STATUS_DIS_ARM,
            ARM_STATUS_HOME_ARM
    })
    public @interface DeviceArmStatus {
    }

    /**
     * Accepts the same three constants as DeviceArmStatus.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ARM_STATUS_ARM,
            ARM_STATUS_DIS_ARM,
            ARM_STATUS_HOME_ARM
    })
    public @interface ToolbarArmStatus {
    }

    /**
     * These toolbar constants are not covered by any IntDef here.
     */
    public static final int TOOLBAR_STATUS_NORMAL = 0; // 工具蓝正常
    public static final int TOOLBAR_STATUS_DISABLE = 1; // 工具蓝Disable
    public static final int TOOLBAR_STATUS_OFFLINE_MODE = 2; // 工具蓝离线模式

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call under JVM class initialization rules.
     */
    private static class Holder {
        final private static DeviceStatusHelper instance = new DeviceStatusHelper();
    }

    private DeviceStatusHelper() {

    }

    public static DeviceStatusHelper getInstance() {
        return DeviceStatusHelper.Holder.instance;
    }

    /**
     * Passes rssi 0, which for NET_STATUS_WIFI lands in the strongest bucket because 0 is greater
     * than -70.
     */
    public DeviceStatusInfo getNetStatusInfoByStatus(Context context, @DeviceStatusHelper.DeviceNetStatus int netStatus) {
        return getNetStatusInfoByStatusAndRssi(context, netStatus, 0);
    }

    /**
     * Returns null for NET_STATUS_LOADING and any unknown value, so callers must handle a missing
     * result; the other statuses each get an icon plus a label read from the context's resources.
     */
    public DeviceStatusInfo getNetStatusInfoByStatusAndRssi(Context context, @DeviceStatusHelper.DeviceNetStatus int netstatus, int rssi) {
        DDLog.d(TAG, "getNetStatusInfoByStatusAndRssi, netStatus: " + netstatus + ", rssi: " + rssi);

        DeviceStatusInfo deviceStatusInfo = null;
        switch (netstatus) {
            case DeviceStatusHelper.NET_STATUS_LAN:
                deviceStatusInfo = new DeviceStatusInfo(R.drawable.icon_lan, context.getResources().getString(R.string.device_status_net_lan));
                break;
            case DeviceStatusHelper.NET_STATUS_WIFI:
                int iconResId;
                // WiFi signal buckets: above -70 is strongest, -70 through -79 is middle, below
                // -79 is weakest; for example -65 gives chart_wifi_3, -75 gives chart_wifi_2 and
                // -80 gives chart_wifi_1.
                if (rssi > -70) {
                    iconResId = R.drawable.chart_wifi_3;
                } else if (rssi >= -79) {
                    iconResId = R.drawable.chart_wifi_2;
                } else {
                    iconResId = R.drawable.chart_wifi_1;
                }

                deviceStatusInfo = new DeviceStatusInfo(iconResId, context.getResources().getString(R.string.device_status_net_wifi));
                break;
            case DeviceStatusHelper.NET_STATUS_4G:
                deviceStatusInfo = new DeviceStatusInfo(R.drawable.icon_4g, context.getResources().getString(R.string.device_status_net_4G));
                break;
            default:
                break;
        }
        return deviceStatusInfo;
    }

    /**
     * All three known SIM states share the same label text and differ only in icon;
     * SIM_STATUS_LOADING and unknown values return null.
     */
    public DeviceStatusInfo getSimStatusInfoByStatus(Context context, @DeviceStatusHelper.DeviceSinStatus int sinStatus) {
        DDLog.d(TAG, "getSimStatusInfoByStatus, sinStatus: " + sinStatus);
        DeviceStatusInfo deviceStatusInfo = null;
        switch (sinStatus) {
            case DeviceStatusHelper.SIM_STATUS_EMPTY:
                deviceStatusInfo = new DeviceStatusInfo(R.drawable.icon_sim_empty, context.getResources().getString(R.string.device_status_sim));
                break;
            case DeviceStatusHelper.SIM_STATUS_ERROR:
                deviceStatusInfo = new DeviceStatusInfo(R.drawable.icon_sim_error, context.getResources().getString(R.string.device_status_sim));
                break;
            case DeviceStatusHelper.SIM_STATUS_SUCCESS:
                deviceStatusInfo = new DeviceStatusInfo(R.drawable.icon_sim_ok,context.getResources().getString(R.string.device_status_sim));
                break;
            default:
                break;
        }
        return deviceStatusInfo;
    }

    /**
     * Returns null for any negative level; otherwise the text is the level followed by a percent
     * sign with no upper range check, so 150 shows as 150%.
     */
    public DeviceStatusInfo getBatteryStatusInfoByBatteryLevel(boolean ischarging, int batteryLevel) {
        DDLog.d(TAG, "getBatteryStatusInfoByBatteryLevel, charging: " + ischarging + ", batteryLevel: " + batteryLevel);

        if (batteryLevel < 0) {
            return null;
        } else {
            String showBatteryValueStr = batteryLevel + "%";
            DeviceStatusInfo deviceStatusInfo;
            // Charging decides the icon on its own: the charging icon is used at any level.
            if (ischarging) {
                deviceStatusInfo = new DeviceStatusInfo(R.drawable.icon_ac_in, showBatteryValueStr);
            } else {
                int iconResId;
                // Buckets when not charging: 61 and up is full, 41 to 60 normal, 21 to 40 half, 20
                // and below low; for example 45 gives icon_battery_normal with text 45%.
                if (batteryLevel > 60) {
                    iconResId = R.drawable.icon_battery_full;
                } else if (batteryLevel > 40) {
                    iconResId = R.drawable.icon_battery_normal;
                } else if (batteryLevel > 20) {
                    iconResId = R.drawable.icon_battery_half;
                } else {
                    iconResId = R.drawable.icon_battery_low;
                }
                deviceStatusInfo = new DeviceStatusInfo(iconResId, showBatteryValueStr);
            }
            return deviceStatusInfo;
        }
    }

    /**
     * Raw SIM values 0, 1 and 2 map to empty, OK and error; the constants' own numbers differ
     * (SIM_STATUS_EMPTY is 1), so a raw value must go through this method rather than be used
     * directly. Any other value, negatives included, maps to SIM_STATUS_LOADING.
     */
    public @DeviceStatusHelper.DeviceSinStatus int getSimStatusBySimValue(int simValue) {
        DDLog.d(TAG, "getSimStatusBySimValue, simValue: " + simValue);

        if (simValue == 0) {
            return DeviceStatusHelper.SIM_STATUS_EMPTY;
        } else if (1 == simValue) {
            return DeviceStatusHelper.SIM_STATUS_SUCCESS;
        } else if (2 == simValue) {
            return DeviceStatusHelper.SIM_STATUS_ERROR;
        } else  {
            return DeviceStatusHelper.SIM_STATUS_LOADING;
        }
    }

    /**
     * Raw network values 0, 1 and 2 map to LAN, WiFi and 4G, each one constant higher; anything
     * else maps to NET_STATUS_LOADING, which getNetStatusInfoByStatusAndRssi turns into null.
     */
    public @DeviceStatusHelper.DeviceNetStatus int getNetStatusByNetworkValue(int netValue) {
        DDLog.d(TAG, "getNetStatusByNetworkValue, netValue: " + netValue);

        if (netValue == 0) {
            return DeviceStatusHelper.NET_STATUS_LAN;
        } else if (1 == netValue) {
            return DeviceStatusHelper.NET_STATUS_WIFI;
        } else if (2 == netValue) {
            return DeviceStatusHelper.NET_STATUS_4G;
        } else {
            return DeviceStatusHelper.NET_STATUS_LOADING;
        }
    }

    /**
     * Raw 1 maps to ARM_STATUS_HOME_ARM (2) and raw 2 to ARM_STATUS_DIS_ARM (1), so raw and
     * constant values do not match; 0 and every unknown value give ARM_STATUS_ARM.
     */
    public @DeviceStatusHelper.DeviceArmStatus int getArmStatusByArmValue(int armValue) {
        DDLog.d(TAG, "getArmStatusByArmValue, armValue: " + armValue);

        if (armValue == 0) {
            return DeviceStatusHelper.ARM_STATUS_ARM;
        } else if (1 == armValue) {
            return DeviceStatusHelper.ARM_STATUS_HOME_ARM;
        } else if (2 == armValue) {
            return DeviceStatusHelper.ARM_STATUS_DIS_ARM;
        } else  {
            return DeviceStatusHelper.ARM_STATUS_ARM;
        }
    }
}
