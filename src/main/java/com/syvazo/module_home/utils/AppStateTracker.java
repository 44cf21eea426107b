/*
 * Registers one anonymous lifecycle callback per call to track. The callback counts started minus
 * stopped activities and calls the listener only when that count moves from 0 to 1 or from 1 to 0.
 * Each call adds its own separate counter, and nothing here unregisters it.
 */
package com.syvazo.module_home.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells a listener when the app comes to the foreground (its first activity starts) and when it
 * goes to the background (its last started activity stops).
 */
public class AppStateTracker {

    public interface AppStateChangeListener {

        void appTurnIntoForeground();

        void appTurnIntoBackGround();
    }

    public static void track(Application application, final AppStateChangeListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Starts at 0 and is changed only inside these callbacks, which the platform delivers
            // on the main thread, so no locking is used.
            private int startedCount;

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value, so only the move from 0 to 1 reports
                // the foreground. Switching between two activities takes the count 1, 2, 1, so no
                // event fires.
                if (startedCount++ == 0) {
                    listener.appTurnIntoForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedCount == 0) {
                    listener.appTurnIntoBackGround();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
