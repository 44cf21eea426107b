/*
 * Gathers string constants in the nested CMD class that name command values for member deletion,
 * authority updates, forced logout, low battery, and device add, delete and upgrade events. Both
 * classes are final and hold only constants.
 */
package com.syvazo.module_home.bean;

public final class HomeConstants {
    /**
     * The values mix spellings such as "force-logout", "MemberDeleted" and "IPC_LOW_BATTERY", so
     * any comparison must match each string exactly as written.
     */
    public static final class CMD {
        public static final String IPC_LOW_BATTERY = "IPC_LOW_BATTERY";//设备电量低
        public static final String FORCE_LOGOUT = "force-logout";//被踢
        public static final String MEMBER_DELETED = "MemberDeleted";//home member 被删除
        public static final String AUTHORITY_UPDATED = "AuthorityUpdated";//权限被更新
        public static final String DEVICE_ADD = "DeviceAdded";//设备被添加
        public static final String DEVICE_DELETED = "DeviceDeleted";//设备被删除
        public static final String DEVICE_UPGRADE_COMPLETE = "DeviceUpgradeComplete";//设备升级成功
        public static final String DEVICE_UPGRADING = "DeviceUpgrading";//设备正在升级
        /**
         * Unlike the other entries, it has no inline note, and its value is spelled the same as
         * its name.
         */
        public static final String FREQUENCY_IS_TOO_HIGH = "FREQUENCY_IS_TOO_HIGH";
    }
}
