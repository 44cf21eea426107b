package com.syvazo.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities and fragments in the order they were created, so that any code
 * can find the current one or one of a given class. Activities and fragments add themselves when
 * created and remove themselves when destroyed.
 */
public class ActivityController {

    private static final ActivityController INSTANCE = new ActivityController();

    private final List<Activity> mActivities = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    public static ActivityController getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** The last created activity still alive, or null. */
    public synchronized Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public synchronized Activity getActivity(Class<?> type) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            if (type.isInstance(mActivities.get(i))) {
                return mActivities.get(i);
            }
        }
        return null;
    }

    /** Finishes every live activity of the given class. */
    public synchronized void finishActivity(Class<?> type) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (type.isInstance(activity)) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }

    public synchronized void addFragment(Fragment fragment) {
        mFragments.remove(fragment);
        mFragments.add(fragment);
    }

    public synchronized void removeFragment(Fragment fragment) {
        mFragments.remove(fragment);
    }

    public synchronized Fragment currentFragment() {
        return mFragments.isEmpty() ? null : mFragments.get(mFragments.size() - 1);
    }

    public synchronized Fragment getFragment(Class<?> type) {
        for (int i = mFragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(mFragments.get(i))) {
                return mFragments.get(i);
            }
        }
        return null;
    }
}
