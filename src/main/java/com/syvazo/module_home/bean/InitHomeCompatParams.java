/*
 * Holds the values needed to initialise a home for a device: id, token, language, name, level, a
 * push flag and a notification value. The class has no setters, so values are fixed once it is
 * built. Builder supplies defaults for level, push and notification and then calls the full
 * constructor, and checkParams reports whether the id and token are present.
 */
package com.syvazo.module_home.bean;

import android.text.TextUtils;
import com.syvazo.config.LocalKey;

public class InitHomeCompatParams {

    private String deviceId;

    private String deviceToken;

    private String language;

    private String deviceName;

    private int level;

    private boolean push;

    private long notification;

    public InitHomeCompatParams(String deviceId, String deviceToken, String language, String deviceName, int level, boolean push, long notification) {
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
        this.language = language;
        this.deviceName = deviceName;
        this.level = level;
        this.push = push;
        this.notification = notification;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getLanguage() {
        return language;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getLevel() {
        return level;
    }

    public boolean isPush() {
        return push;
    }

    public long getNotification() {
        return notification;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing or empty id or token gives false.
     * Language, deviceName and the numeric fields are not checked.
     */
    public boolean checkParams() {
        return !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(deviceToken);
    }

    public static class Builder {

        private String deviceId;

        private String deviceToken;

        private String language;

        private String deviceName;

        /**
         * Level defaults to LocalKey.GUEST and push defaults to true when their setters are not
         * called.
         */
        private int level = LocalKey.GUEST;

        private boolean push = true;

        /**
         * Default used when setNotification is not called.
         */
        private long notification = 807;

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setPush(boolean push) {
            this.push = push;
            return this;
        }

        public Builder setNotification(long notification) {
            this.notification = notification;
            return this;
        }

        /**
         * Does not call checkParams, so a built object can still have an empty id or token.
         */
        public InitHomeCompatParams createInitHomeCompatParams() {
            return new InitHomeCompatParams(deviceId, deviceToken, language, deviceName, level, push, notification);
        }
    }
}
