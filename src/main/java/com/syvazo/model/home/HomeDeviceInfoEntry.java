/*
 * Response model for a home device-info request. HomeDeviceInfoEntry extends BaseHttpEntry and
 * carries one ResultBean, which holds the device's status fields and a nested TuyaBean. Most
 * members are plain accessors. The few derived methods turn the integer sim code, the network code
 * and the charging flag into boolean checks, string resource ids or a display name. The
 * resource-id methods return ids, not text, so callers resolve them against a Context.
 */
package com.syvazo.model.home;

import android.content.Context;

import com.syvazo.model.BaseHttpEntry;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class HomeDeviceInfoEntry extends BaseHttpEntry {
    /**
     * Network codes matched by geNetworkName. NET_TYPE_WIFI is never tested there, because 1 and
     * any unknown code both fall through to the SSID.
     */
    public static final int NET_TYPE_LAN = 0;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_4G = 2;

    /**
     * Null until setResult is called, so callers of getResult must handle null.
     */
    private ResultBean Result;

    /**
     * Returns the bean exactly as it was set, with no default substituted.
     */
    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Device status snapshot. A fresh bean reports the device as offline because isDeviceOffline
     * starts true. Numeric fields start at 0, which for sim means no card and for network means
     * LAN.
     */
    public static class ResultBean {

        /**
         * 设备关联的deviceId
         */
        private String deviceId;

        /**
         * whether the device is offline
         */
        private boolean isDeviceOffline = true;

        /**
         * Codes are kept as raw ints: sim uses 0 (none), 1 (normal) and 3 (locked), per the
         * helpers below, and network uses the NET_TYPE_* values.
         */
        private int arm_status;
        private int battery_level;
        private int entrydelay;
        private boolean entrydelay_sound;
        private int exitdelay;
        private boolean exitdelay_sound;
        private String firmware_version;
        /**
         * Stored as a long; the accessors neither convert nor validate it.
         */
        private long gmtime;
        private boolean has_device_text_set;
        private boolean has_homearm_set;
        private boolean has_sos_text_set;
        private String ip;
        private boolean is_charge;
        private boolean is_update_mode;
        private boolean knock_over_to_sos;
        private int network;
        private int permission;
        private int sim;
        private int siren_duration;
        private boolean sos;
        private String ssid;
        private String timezone;
        private String token;
        /**
         * Nested object that stays null unless it is set, so getTuya callers must check for null.
         */
        private TuyaBean tuya;
        /**
         * A long, unlike the int alarm_delay_time and no_action_time beside it; no method here
         * combines these three values.
         */
        private long last_no_action_time;
        private int alarm_delay_time;
        private int no_action_time;

        /**
         * sim is pin error
         */
        public boolean isSimPinError() {
            // Only code 3 counts here, while isSimWrong is broader: code 2 is wrong but not a pin
            // error.
            return 3 == getSim();
        }

        /**
         * sim is neither absent (0) nor normal (1)
         */
        public boolean isSimWrong() {

            // True for every code outside 0 and 1, so 3 (pin error) and negative codes also count:
            // sim 3 gives true, sim 0 gives false.
            if (getSim() != 0 && getSim() != 1) {

                return true;
            }

            return false;
        }

        /**
         * 0 没有sim卡 ，1 sim卡正常，3 sim卡被锁；
         */
        public int getSimStatusText() {
            // Uses the same split as isSimWrong, so any code other than 0 or 1, not just 3, maps
            // to sim_wrong.
            if (getSim() == 0) {
                return R.string.sim_not_exit;
            } else if (getSim() == 1) {
                return R.string.sim_normal;
            } else {
                return R.string.sim_wrong;
            }
        }

        public boolean isSimNormal() {

            // True only for code 1; 0 (no card) and every error code give false.
            return 1 == getSim();
        }

        /**
         * 0:LAN 1:WLAN 2:4G
         */
        public String geNetworkName(Context context) {

            // LAN and 4G give localized resource labels. WLAN or any other code returns the raw
            // SSID, which is null if it was never set.
            if (getNetwork() == NET_TYPE_LAN) {

                return Local.s(context.getResources().getString(R.string.advanced_setting_net_cable));

            } else if (getNetwork() == NET_TYPE_4G) {

                return Local.s(context.getResources().getString(R.string.ap_step_wifi_connect_result_4g));

            }

            return getSsid();
        }

        public int getBatteryStatusText() {

            // Reflects only the charging flag; battery_level is not consulted, so the charge level
            // never changes the result.
            if (isIs_charge()) {
                return R.string.power_connected;
            }
            return R.string.power_disconnected;
        }

        public int getArm_status() {
            return arm_status;
        }

        public void setArm_status(int arm_status) {
            this.arm_status = arm_status;
        }

        public int getBattery_level() {
            return battery_level;
        }

        public void setBattery_level(int battery_level) {
            this.battery_level = battery_level;
        }

        public int getEntrydelay() {
            return entrydelay;
        }

        public void setEntrydelay(int entrydelay) {
            this.entrydelay = entrydelay;
        }

        public boolean isEntrydelay_sound() {
            return entrydelay_sound;
        }

        public void setEntrydelay_sound(boolean entrydelay_sound) {
            this.entrydelay_sound = entrydelay_sound;
        }

        public int getExitdelay() {
            return exitdelay;
        }

        public void setExitdelay(int exitdelay) {
            this.exitdelay = exitdelay;
        }

        public boolean isExitdelay_sound() {
            return exitdelay_sound;
        }

        public void setExitdelay_sound(boolean exitdelay_sound) {
            this.exitdelay_sound = exitdelay_sound;
        }

        public String getFirmware_version() {
            return firmware_version;
        }

        public void setFirmware_version(String firmware_version) {
            this.firmware_version = firmware_version;
        }

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }

        public boolean isHas_device_text_set() {
            return has_device_text_set;
        }

        public void setHas_device_text_set(boolean has_device_text_set) {
            this.has_device_text_set = has_device_text_set;
        }

        public boolean isHas_homearm_set() {
            return has_homearm_set;
        }

        public void setHas_homearm_set(boolean has_homearm_set) {
            this.has_homearm_set = has_homearm_set;
        }

        public boolean isHas_sos_text_set() {
            return has_sos_text_set;
        }

        public void setHas_sos_text_set(boolean has_sos_text_set) {
            this.has_sos_text_set = has_sos_text_set;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public boolean isIs_charge() {
            return is_charge;
        }

        public void setIs_charge(boolean is_charge) {
            // This flag is the only input to getBatteryStatusText.
            this.is_charge = is_charge;
        }

        public boolean isIs_update_mode() {
            return is_update_mode;
        }

        public void setIs_update_mode(boolean is_update_mode) {
            this.is_update_mode = is_update_mode;
        }

        public boolean isKnock_over_to_sos() {
            return knock_over_to_sos;
        }

        public void setKnock_over_to_sos(boolean knock_over_to_sos) {
            this.knock_over_to_sos = knock_over_to_sos;
        }

        /**
         * geNetworkName branches on this value, which holds one of the NET_TYPE_* codes.
         */
        public int getNetwork() {
            return network;
        }

        public void setNetwork(int network) {
            this.network = network;
        }

        public int getPermission() {
            return permission;
        }

        public void setPermission(int permission) {
            this.permission = permission;
        }

        /**
         * Every sim helper above reads this value, so changing the stored code changes all four of
         * their results together.
         */
        public int getSim() {
            return sim;
        }

        public void setSim(int sim) {
            this.sim = sim;
        }

        public int getSiren_duration() {
            return siren_duration;
        }

        public void setSiren_duration(int siren_duration) {
            this.siren_duration = siren_duration;
        }

        public boolean isSos() {
            return sos;
        }

        public void setSos(boolean sos) {
            this.sos = sos;
        }

        public String getSsid() {
            return ssid;
        }


        /**
         * geNetworkName returns this value as given for networks other than LAN and 4G, so an
         * empty SSID shows as empty text.
         */
        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public TuyaBean getTuya() {
            return tuya;
        }

        public void setTuya(TuyaBean tuya) {
            this.tuya = tuya;
        }

        public long getLast_no_action_time() {
            return last_no_action_time;
        }

        public void setLast_no_action_time(long last_no_action_time) {
            this.last_no_action_time = last_no_action_time;
        }

        public int getAlarm_delay_time() {
            return alarm_delay_time;
        }

        public void setAlarm_delay_time(int alarm_delay_time) {
            this.alarm_delay_time = alarm_delay_time;
        }

        public int getNo_action_time() {
            return no_action_time;
        }

        public void setNo_action_time(int no_action_time) {
            this.no_action_time = no_action_time;
        }

        /**
         * Not tied to any other field here; only setDeviceId assigns it.
         */
        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * The field initialiser sets this to true, so the device counts as offline until
         * setDeviceOffline(false) runs.
         */
        public boolean isDeviceOffline() {
            return isDeviceOffline;
        }

        public void setDeviceOffline(boolean deviceOffline) {
            isDeviceOffline = deviceOffline;
        }


        /**
         * Four string fields with plain accessors and no checks; each is null until it is set.
         */
        public static class TuyaBean {

            private String countrycode;
            private String passwd;
            private String uid;
            private String username;

            public String getCountrycode() {
                return countrycode;
            }

            public void setCountrycode(String countrycode) {
                this.countrycode = countrycode;
            }

            public String getPasswd() {
                return passwd;
            }

            public void setPasswd(String passwd) {
                this.passwd = passwd;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
