/*
 * Keeps one app-wide navigator bound to the MainActivity passed to the first init, and opens
 * ModifyPlugsFragment screens on it. init must run before getInstance is used, since getInstance
 * returns null until then. Each navigation method builds a fragment through a ModifyPlugsFragment
 * factory and hands it to addCommonFragment. The overloads differ only in which name, id, siren
 * and plugin values the factory receives.
 */
package com.syvazo.util;

import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.ModifyPlugsFragment;

public class NavigatorUtil {

    /**
     * volatile lets the double-checked locking in init publish the fully built instance to other
     * threads.
     */
    private static volatile NavigatorUtil instance;

    /**
     * Set once in the constructor and never replaced, so later callers reach the activity passed
     * to the first init.
     */
    private MainActivity activity;

    private NavigatorUtil(MainActivity activity) {
        this.activity = activity;
    }

    public static void init(MainActivity activity) {
        // Later init calls, even with a different activity, leave the existing instance unchanged.
        if (instance == null) {
            synchronized (NavigatorUtil.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new NavigatorUtil(activity);
                }
            }
        }
    }

    public static NavigatorUtil getInstance() {
        return instance;
    }

    public void toAddNotOfficalPlugsFragment(String type, String name, String id) {
        ModifyPlugsFragment fragment = ModifyPlugsFragment.newAddNotOfficalInstance(type, name, id);
        activity.addCommonFragment(fragment);
    }

    public void toAddNotOfficalPlugsFragment(String type, String name, String id, Plugin localPlugin) {
        ModifyPlugsFragment fragment = ModifyPlugsFragment.newAddNotOfficalInstance(type, name, id, localPlugin);
        activity.addCommonFragment(fragment);
    }

    public void toModifyNotOfficalPlugsNameFragment(String type, String name, String id) {
        activity.addCommonFragment(ModifyPlugsFragment.newChangeNotOfficalInstance(type, name, id));
    }

    public void toModifyPlugsNameFragment(String stype, String name, boolean isShowDelet, boolean isOffical) {
        activity.addCommonFragment(ModifyPlugsFragment.newInstance(stype, name, isShowDelet, isOffical));
    }


    public void toModifyPlugsNameFragment(String stype, String name, boolean isShowDelet, boolean isOffical, Plugin localPlugin) {
        activity.addCommonFragment(ModifyPlugsFragment.newInstance(stype, name, isShowDelet, isOffical, localPlugin));
    }

    public void toModifyPlugsNameFragment(String stype, String name, String deviceId, boolean isShowDelet, boolean isOffical) {
        activity.addCommonFragment(ModifyPlugsFragment.newInstance(stype, name, deviceId, isShowDelet, isOffical));
    }

    public void toModifyPlugsNameFragment(String stype, String name, String deviceId, boolean isShowDelet, boolean isOffical, Plugin localPlugin) {
        activity.addCommonFragment(ModifyPlugsFragment.newInstance(stype, name, deviceId, isShowDelet, isOffical, localPlugin));
    }

    public void toModifyPlugsNameFragment(String stype, String name, boolean isShowDelet, String siren, boolean isOffical) {
        activity.addCommonFragment(ModifyPlugsFragment.newInstance(stype, name, isShowDelet, siren, isOffical));
    }

    public void toModifyPlugsNameFragment(String stype, String name, String deviceID, boolean isShowDelet, String siren, boolean isOffical) {
        activity.addCommonFragment(ModifyPlugsFragment.newInstance(stype, name, deviceID, isShowDelet, siren, isOffical));
    }
}
