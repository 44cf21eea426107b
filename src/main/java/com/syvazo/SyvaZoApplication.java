package com.syvazo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.lorlebex.lorrarel_annotations.uitls.RLog;
import com.lorrarel.apis.ISmartWidget;
import com.lorrarel.bridge.Bridge;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.config.APIKey;
import com.syvazo.config.DDGlobalEnv;
import com.syvazo.dincore.DinCore;
import com.syvazo.dinsaferpush.core.SyvazoPushManager;
import com.syvazo.model.AppStateEvent;
import com.syvazo.module_home.DinSDK;
import com.syvazo.plugin.widget.SmartWidget;
import com.syvazo.push.PushUtil;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's application: reachable from anywhere through getInstance() and getAppContext(). At
 * start it opens the database, builds the SDK against the cloud APIKey names, sets up push and the
 * plug-ins, and tells the app when it goes to the background and comes back (AppStateEvent).
 */
public class SyvaZoApplication extends Application {

    private static SyvaZoApplication instance;

    private int startedActivities;

    public static SyvaZoApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** The DNS resolver the SDK's HTTP client uses, set up when the SDK is built. */
    public static HttpDnsService getHttpdns() {
        return DinCore.getHttpdns();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DDLog.mCacheLogPath = new File(getCacheDir(), "log/online.log").getAbsolutePath();
        new DBUtil(this);
        RLog.init(this);
        DDGlobalEnv.getInstance().init(this);
        // the avatars, event photos and banners the screens show through Universal Image Loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DinSDK.DinSDKBuilder.create().withApplication(this).withDomain(APIKey.DOMIAN)
                .withAppID(APIKey.APP_ID).withAppSecret(APIKey.APP_SECRET).withE2EDomain(APIKey.E2E_DOMAIN)
                .withE2EPort(APIKey.E2E_PORT).withHelioCamSecret(APIKey.HELIO_CAM_SECRET).build();
        DinsafeAPI.init();
        SyvazoPushManager.setServiceUrl("https://" + APIKey.DOMIAN, "https://" + APIKey.DOMIAN);
        SyvazoPushManager.init(this);
        PushUtil.createNotificationChannel(this);
        CommonDataUtil.init();
        Bridge.getInstance().register(ISmartWidget.class, new SmartWidget());
        registerActivityLifecycleCallbacks(new AppStateCallbacks());
    }

    /** Counts the started activities: none left means the app went to the background. */
    private class AppStateCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                EventBus.getDefault().post(new AppStateEvent(false));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0) {
                EventBus.getDefault().post(new AppStateEvent(true));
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
    }
}
