/*
 * Answers UI permission questions by comparing the current home's level from HomeManager with
 * LocalKey role constants. One lazily created instance serves all callers.
 */
package com.syvazo.util;

import com.syvazo.common.HomeManager;
import com.syvazo.config.LocalKey;

public class SettingInfoHelper {
    
    private static final String TAG = "SettingInfoHelper";


    // 私有化构造方法，使用getInstance()得到单例对象
    private SettingInfoHelper() {
    }

    // 通过getInstance()来得到该类的实例，如若不存在实例，则重新生成一个实例并返回。
    public static SettingInfoHelper getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class is initialized only on the first getInstance() call, so the instance is
     * built once and JVM class initialization makes that creation thread-safe.
     */
    private static class Holder {
        private final static SettingInfoHelper instance = new SettingInfoHelper();
    }

    public boolean showDeviceAndAppSetting(){
        // With no homes, returns false before calling getCurrentHome(); the other methods read the
        // current home without this guard.
        if (HomeManager.getInstance().getHomeList().size() <= 0)
            return false;
        // Any level numerically above GUEST qualifies, so the result depends on the ordering of
        // the LocalKey values.
        if (HomeManager.getInstance().getCurrentHome().getLevel() > LocalKey.GUEST)
            return true;
        return false;
    }

    public boolean isAdmin() {
        return LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel();
    }

    public boolean isAdminOrUser() {
        return LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel()
                || LocalKey.USER == HomeManager.getInstance().getCurrentHome().getLevel();
    }

    /**
     * Same ADMIN-or-USER test as isAdminOrUser and isWiFiPluginItemClickable; each call reads the
     * current home level up to twice.
     */
    public boolean showFamilyMemberSetting(){
        return LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel()
                || LocalKey.USER == HomeManager.getInstance().getCurrentHome().getLevel();
    }

    /**
     * Only ADMIN may click RF plugin items, while Wi-Fi plugin items also allow USER.
     */
    public boolean isRFPluginItemClickable() {
        return LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel();
    }

    public boolean isWiFiPluginItemClickable() {
        return LocalKey.ADMIN == HomeManager.getInstance().getCurrentHome().getLevel()
                || LocalKey.USER == HomeManager.getInstance().getCurrentHome().getLevel();
    }

}
