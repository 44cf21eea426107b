/*
 * Holds one home's details, with nested objects for a Tuya account and a panel device, filled by
 * field name from a reply. After decoding, only id, name, language and level can change, plus the
 * panel's id, name and token. Domain, the Tuya values and sim_network are read-only. A nested
 * object the reply omits makes getTuya or getDevice return null.
 */
package com.syvazo.module_home.bean;

/**
 * Result of get-info: the home, the user's level, its panel and its Tuya account. The field names
 * are the reply keys; home_id is set by the caller to the id it asked for.
 */
public class HomeInfo {

    private String home_id;

    private String name;

    private String language;

    private int level;

    private String domain;

    private TuyaBean tuya;

    private DeviceBean device;

    public String getHomeId() {
        return home_id;
    }

    public void setHomeId(String homeId) {
        this.home_id = homeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDomain() {
        return domain;
    }

    public TuyaBean getTuya() {
        return tuya;
    }

    public DeviceBean getDevice() {
        return device;
    }

    /**
     * Has no setters, so the account values are only ever what the reply held.
     */
    public static class TuyaBean {
        private String countrycode;

        private String uid;

        private String username;

        private String password;

        public String getCountrycode() {
            return countrycode;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }

    /**
     * The panel bound to the home; empty strings once it was deleted.
     */
    public static class DeviceBean {
        /**
         * Because a removed panel leaves empty strings rather than nulls, a test for whether a
         * panel is bound must check for empty text and not only for null.
         */
        private String deviceid;

        private String name;

        private String token;

        private String sim_network;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSim_network() {
            return sim_network;
        }
    }
}
