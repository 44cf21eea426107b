/*
 * Holds the SDK's configuration and wires it into the rest of the system. The builder is the path
 * that fully takes effect: build copies its values into a new DinSDK, fills default E2E addresses
 * and ports, publishes it as the static instance, starts foreground and background tracking,
 * registers plugin services and builds DinCore from the same settings. The public constructors
 * only store fields and register services; they neither set the static instance nor build DinCore,
 * so getInstance stays null until build has run. Static helpers hand out the plugin activator,
 * user and home singletons.
 */
package com.syvazo.module_home;

import android.app.Application;
import android.text.TextUtils;

import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.common.PluginServiceManager;
import com.syvazo.dincore.user.api.IUser;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.DsCamService;
import com.syvazo.module_heartlai.HeartLaiService;
import com.syvazo.module_home.activator.PluginActivatorManager;
import com.syvazo.module_home.api.IHome;
import com.syvazo.module_home.utils.AppStateEvent;
import com.syvazo.module_home.utils.AppStateTracker;
import com.syvazo.module_tuya.TuyaService;
import com.syvazo.panel.PanelService;

import org.greenrobot.eventbus.EventBus;

public class DinSDK {
    /**
     * Assigned only in DinSDKBuilder.build; each later build replaces it.
     */
    private static volatile DinSDK instance;
    private Application application;
    private String appID;
    private String domain;
    private boolean debugMode;
    private String appSecret;
    private String helioCamSecret;
    private String e2eDomain;
    private int port;
    private String e2eHelpDomain;
    private int e2eHelpPort;
    private String tuyaKey;
    private String tuyaSecret;
    private boolean compatMode;

    /**
     * Returns null before the first build() call, even if a DinSDK has already been created with
     * one of the public constructors.
     */
    public static DinSDK getInstance() {
        return instance;
    }

    public static PluginActivatorManager getPluginActivtor() {
        return PluginActivatorManager.getInstance();
    }

    public static IUser getUserInstance() {
        return DinCore.getUserInstance();
    }

    /**
     * Always the one DinHome singleton, independent of which DinSDK exists; its proxy type is
     * fixed by DinCore's compat mode at the first call.
     */
    public static IHome getHomeInstance(){
        return DinHome.getInstance();
    }

    public DinSDK() {
    }

    public DinSDK(Application application, String domain, String appID, String appSecret, boolean debugMode, String tuyaKey, String tuyaSecret) {
        // Same as the full constructor with compat mode switched off.
        this(application, domain, appID, appSecret, debugMode, false, tuyaKey, tuyaSecret);
    }

    /**
     * Stores the values and registers the Tuya, Panel, DsCam and HeartLai services each time it
     * runs; it leaves the static instance and DinCore untouched and fills no E2E defaults, so
     * those fields stay null or 0.
     */
    public DinSDK(Application application, String domain, String appID, String appSecret, boolean debugMode, boolean isCompatMode, String tuyaKey, String tuyaSecret) {
        this.application = application;
        this.domain = domain;
        this.appID = appID;
        this.appSecret = appSecret;
        this.debugMode = debugMode;
        this.tuyaKey = tuyaKey;
        this.tuyaSecret = tuyaSecret;
        this.compatMode = isCompatMode;
        PluginServiceManager.getInstance().register(new TuyaService(tuyaKey, tuyaSecret, application, debugMode));
        PluginServiceManager.getInstance().register(new PanelService(application, domain));
        PluginServiceManager.getInstance().register(new DsCamService());
        PluginServiceManager.getInstance().register(new HeartLaiService(application));
    }

    public Application getApplication() {
        return application;
    }

    public DinSDK setApplication(Application application) {
        this.application = application;
        return this;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Changes only this object's field: DinCore is not told, and PanelService keeps the domain
     * string it was registered with; setAppID, setAppSecret and setDebugMode behave the same way.
     */
    public DinSDK setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    /**
     * Also pushes the value to DinCore's instance, so the new E2E domain reaches the core and not
     * just this copy; the other three E2E setters follow the same pattern.
     */
    public DinSDK setE2eDomain(String e2eDomain) {
        this.e2eDomain = e2eDomain;
        DinCore.getInstance().setE2eDomain(e2eDomain);
        return this;
    }

    /**
     * No range check here, so 0 or a negative value is stored and forwarded to DinCore, whereas
     * build replaces such values with a default.
     */
    public DinSDK setPort(int port) {
        this.port = port;
        DinCore.getInstance().setE2ePort(port);
        return this;
    }

    public DinSDK setE2eHelpDomain(String e2eHelpDomain) {
        this.e2eHelpDomain = e2eHelpDomain;
        DinCore.getInstance().setE2eHelpDomain(e2eHelpDomain);
        return this;
    }

    public DinSDK setE2eHelpPort(int e2eHelpPort) {
        this.e2eHelpPort = e2eHelpPort;
        DinCore.getInstance().setE2eHelpDomainPort(e2eHelpPort);
        return this;
    }

    public String getAppID() {
        return appID;
    }

    public DinSDK setAppID(String appID) {
        this.appID = appID;
        return this;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getE2eHelpDomain() {
        return e2eHelpDomain;
    }

    public int getE2eHelpPort() {
        return e2eHelpPort;
    }

    public boolean isCompatMode() {
        return compatMode;
    }

    public DinSDK setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public DinSDK setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public String getHelioCamSecret() {
        return helioCamSecret;
    }

    public DinSDK setHelioCamSecret(String helioCamSecret) {
        this.helioCamSecret = helioCamSecret;
        return this;
    }

    public String getE2eDomain() {
        return e2eDomain;
    }

    public int getPort() {
        return port;
    }

    /**
     * Collects settings on a separate object; nothing is applied or registered until build() is
     * called, and the builder can only be obtained through create().
     */
    public static final class DinSDKBuilder {

        private Application application;
        private String domain;
        private String appID;
        private String appSecret;
        private boolean debugMode;
        private String helioCamSecret;
        private String e2eDomain;
        private int port;
        private String e2eHelpDomain;
        private int e2eHelpDomainPort;
        private String tuyaKey;
        private String tuyaSecret;
        private boolean compatMode;

        private DinSDKBuilder() {
        }

        public static DinSDKBuilder create() {
            return new DinSDKBuilder();
        }

        public DinSDKBuilder withApplication(Application application) {
            this.application = application;
            return this;
        }

        public DinSDKBuilder withDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public DinSDKBuilder withAppID(String appID) {
            this.appID = appID;
            return this;
        }

        public DinSDKBuilder withAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public DinSDKBuilder withDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public DinSDKBuilder withTuyaAppKey(String tuyaKey) {
            this.tuyaKey = tuyaKey;
            return this;
        }

        public DinSDKBuilder withTuyaAppSecret(String tuyaSecret) {
            this.tuyaSecret = tuyaSecret;
            return this;
        }

        public DinSDKBuilder withHelioCamSecret(String helioCamSecret) {
            this.helioCamSecret = helioCamSecret;
            return this;
        }

        public DinSDKBuilder withE2EDomain(String e2eDomain) {
            this.e2eDomain = e2eDomain;
            return this;
        }

        /**
         * build treats 0 or anything below it as unset.
         */
        public DinSDKBuilder withE2EPort(int port) {
            this.port = port;
            return this;
        }

        public DinSDKBuilder withE2EHelpDomain(String e2eHelpDomain) {
            this.e2eHelpDomain = e2eHelpDomain;
            return this;
        }

        public DinSDKBuilder withE2EHelpPort(int port) {
            this.e2eHelpDomainPort = port;
            return this;
        }

        public DinSDKBuilder withCompatMode(boolean compatMode) {
            this.compatMode = compatMode;
            return this;
        }

        /**
         * Order matters: fields are copied, defaults filled, the instance published, tracking
         * started, Tuya registered, DinCore built, and the remaining three services registered
         * last.
         */
        public DinSDK build() {
            DinSDK dinSDK = new DinSDK();
            dinSDK.appID = this.appID;
            dinSDK.application = this.application;
            dinSDK.debugMode = this.debugMode;
            dinSDK.appSecret = this.appSecret;
            dinSDK.domain = this.domain;
            dinSDK.tuyaKey = this.tuyaKey;
            dinSDK.tuyaSecret = this.tuyaSecret;
            dinSDK.helioCamSecret = this.helioCamSecret;
            dinSDK.compatMode = this.compatMode;
            // TextUtils.isEmpty is true for both null and "", so either falls back to the default
            // domain.
            if (!TextUtils.isEmpty(e2eDomain)) {
                dinSDK.e2eDomain = this.e2eDomain;
            } else {
                dinSDK.e2eDomain = "e2e-server.example";
            }

            // Example: never calling withE2EPort leaves port at 0, so 2050 is used;
            // withE2EPort(-1) also gives 2050, while withE2EPort(3000) keeps 3000.
            if (port > 0) {
                dinSDK.port = this.port;
            } else {
                dinSDK.port = 2050;
            }

            if (!TextUtils.isEmpty(e2eHelpDomain)) {
                dinSDK.e2eHelpDomain = this.e2eHelpDomain;
            } else {
                // Unlike the E2E domain, the help domain has no host fallback and stays an empty
                // string when unset.
                dinSDK.e2eHelpDomain = "";
            }

            if (e2eHelpDomainPort > 0) {
                dinSDK.e2eHelpPort = this.e2eHelpDomainPort;
            } else {
                dinSDK.e2eHelpPort = 2051;
            }
            // Published before DinCore is built and the services registered, so code running
            // during those steps already sees this DinSDK through getInstance.
            instance = dinSDK;

            initAppStateTracker(dinSDK.application);

            PluginServiceManager.getInstance().register(new TuyaService(dinSDK.tuyaKey, dinSDK.tuyaSecret, dinSDK.application, dinSDK.debugMode));


            // Most settings come from the builder's own fields, but the E2E ones come from dinSDK
            // so DinCore receives the defaulted values; with no E2E settings given, the UDP
            // address becomes "e2e-server.example:2050".
            DinCore.DinCoreBuilder.create()
                    .withApplication(application)
                    .withAppID(appID)
                    .withAppSecret(appSecret)
                    .withDebugMode(debugMode)
                    .withDomain(domain)
                    .withHelioCamSecret(helioCamSecret)
                    .withUDPAddress(dinSDK.e2eDomain + ":" + dinSDK.port)
                    .withE2eHelpDomain(dinSDK.e2eHelpDomain)
                    .withE2eHelpPor(dinSDK.e2eHelpPort)
                    .withCompatMode(compatMode)
                    .build();

            PluginServiceManager.getInstance().register(new PanelService(dinSDK.application, domain));
            PluginServiceManager.getInstance().register(new DsCamService());
            PluginServiceManager.getInstance().register(new HeartLaiService(application));

            return dinSDK;
        }

        private void initAppStateTracker(Application application) {
            // Each switch is logged and posted on EventBus as AppStateEvent(true) for foreground
            // or AppStateEvent(false) for background, for any subscriber to react to.
            AppStateTracker.track(application, new AppStateTracker.AppStateChangeListener() {

                @Override
                public void appTurnIntoForeground() {
                    FileLog.i("apptracker", "app is fore");
                    EventBus.getDefault().post(new AppStateEvent(true));
                }

                @Override
                public void appTurnIntoBackGround() {
                    FileLog.i("apptracker", "app is background");
                    EventBus.getDefault().post(new AppStateEvent(false));
                }
            });
        }

    }
}
