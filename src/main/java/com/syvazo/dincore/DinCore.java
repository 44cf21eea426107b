/*
 * Holds the SDK-wide settings (service domain, app credentials, camera secret, UDP address,
 * end-to-end domains and ports, debug and compat flags) in one static instance that only the
 * nested builder creates. build() copies the builder's values into a new DinCore and publishes it
 * as the static instance. It then configures DSSDK with the end-to-end settings, sets both log
 * debug flags, sets up the HTTP DNS service, and initialises Api and BleHelper. getInstance() and
 * getHttpdns() return null until build() has run. The end-to-end setters store each value and also
 * push it to DSSDK, so later changes reach that SDK too.
 */
package com.syvazo.dincore;

import android.app.Application;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.syvazo.dincore.http.Api;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dincore.user.api.IUser;
import com.syvazo.dincore.utils.BleHelper;
import com.syvazo.dssupport.msctlib.DSSDK;
import com.syvazo.dssupport.msctlib.MsctLog;
import com.syvazo.dssupport.utils.DDLog;

import java.util.ArrayList;
import java.util.Arrays;

public class DinCore {
    /**
     * Written only by build(); volatile so a thread that reads it sees a fully published
     * reference. Each further build() call replaces it.
     */
    private static volatile DinCore instance;
    /**
     * Created in initHttp during build(); callers of getHttpdns() get null before that.
     */
    private static HttpDnsService httpdns;
    Application application;
    String domain;
    boolean debugMode;
    String appID;
    String appSecret;
    String helioCamSecret;
    String udpAddress;
    private String e2eDomain;
    private int e2ePort;
    private String e2eHelpDomain;
    private int e2eHelpDomainPort;
    private boolean compatMode;


    /**
     * Returns null until DinCoreBuilder.build() has been called at least once.
     */
    public static DinCore getInstance() {
        return instance;
    }

    public static HttpDnsService getHttpdns() {
        return httpdns;
    }

    /**
     * Delegates to the UserManager singleton and does not read any field of this class.
     */
    public static IUser getUserInstance() {
        return UserManager.getInstance();
    }

    public String getDomain() {
        return domain;
    }

    public String getAppID() {
        return appID;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public String getHelioCamSecret() {
        return helioCamSecret;
    }

    public boolean isCompatMode() {
        return compatMode;
    }

    public String getUdpAddress() {
        return udpAddress;
    }

    public void setUdpAddress(String udpAddress) {
        this.udpAddress = udpAddress;
    }

    public void setHelioCamSecret(String helioCamSecret) {
        this.helioCamSecret = helioCamSecret;
    }

    /**
     * Keeps the local copy and the DSSDK setting in step; changing only the field would not affect
     * DSSDK.
     */
    public void setE2eDomain(String e2eDomain) {
        this.e2eDomain = e2eDomain;
        DSSDK.getInstance().setDomain(e2eDomain);
    }

    /**
     * Same pattern as setE2eDomain: the new port is stored here and forwarded to DSSDK.
     */
    public void setE2ePort(int e2ePort) {
        this.e2ePort = e2ePort;
        DSSDK.getInstance().setPort(e2ePort);
    }

    public void setE2eHelpDomain(String e2eHelpDomain) {
        this.e2eHelpDomain = e2eHelpDomain;
        DSSDK.getInstance().setHelpDomain(e2eHelpDomain);
    }

    public void setE2eHelpDomainPort(int e2eHelpDomainPort) {
        this.e2eHelpDomainPort = e2eHelpDomainPort;
        DSSDK.getInstance().setHelpPort(e2eHelpDomainPort);
    }

    public int getE2eHelpDomainPort() {
        return e2eHelpDomainPort;
    }

    public String getE2eHelpDomain() {
        return e2eHelpDomain;
    }

    public Application getApplication() {
        return application;
    }

    public void destory() {
    }

    /**
     * Collects settings through chained with* calls; nothing takes effect until build(), which
     * also performs all the SDK-wide initialisation.
     */
    public static final class DinCoreBuilder {
        private Application application;
        private String domain;
        private String appID;
        private String appSecret;
        private String helioCamSecret;
        private String udpAddress;
        private String e2eDomain;
        /**
         * Port fields are ints that stay 0 unless set, and build() forwards that 0 to DSSDK
         * unchanged.
         */
        private int e2ePort;
        private String e2eHelpDomain;
        private int e2eHelpDomainPort;
        private String tuyaKey;
        private String tuyaSecret;
        /**
         * compatMode defaults to false, so the flag is only on when withCompatMode(true) is
         * called.
         */
        private boolean compatMode = false;
        private boolean debugMode;

        private DinCoreBuilder() {
        }

        public static DinCoreBuilder create() {
            return new DinCoreBuilder();
        }

        public DinCoreBuilder withApplication(Application application) {
            this.application = application;
            return this;
        }

        public DinCoreBuilder withDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public DinCoreBuilder withAppID(String appID) {
            this.appID = appID;
            return this;
        }

        public DinCoreBuilder withAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public DinCoreBuilder withDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public DinCoreBuilder withHelioCamSecret(String secret) {
            this.helioCamSecret = secret;
            return this;
        }

        public DinCoreBuilder withUDPAddress(String ipPort) {
            this.udpAddress = ipPort;
            return this;
        }

        public DinCoreBuilder withE2eDomain(String e2eDomain) {
            this.e2eDomain = e2eDomain;
            return this;
        }

        public DinCoreBuilder withE2ePort(int e2ePort) {
            this.e2ePort = e2ePort;
            return this;
        }

        public DinCoreBuilder withE2eHelpDomain(String e2eHelpDomain) {
            this.e2eHelpDomain = e2eHelpDomain;
            return this;
        }

        /**
         * Sets the help-domain port that build() passes to DSSDK as helpPort.
         */
        public DinCoreBuilder withE2eHelpPor(int ipPort) {
            this.e2eHelpDomainPort = ipPort;
            return this;
        }

        public DinCoreBuilder withCompatMode( boolean compatMode ) {
            this.compatMode = compatMode;
            return this;
        }

        /**
         * Runs after the instance is published, so dinCore.getDomain() already holds the builder's
         * domain for pre-resolution. A null domain still yields a one-element list, holding null.
         */
        private void initHttp(DinCore dinCore, Application application) {
            httpdns = HttpDns.getService(application, "YOUR_HTTPDNS_ACCOUNT_ID", "YOUR_HTTPDNS_SECRET");
            httpdns.setHTTPSRequestEnabled(true);
            httpdns.setPreResolveHosts(new ArrayList<>(Arrays.asList(dinCore.getDomain())));
            // Expired and cached IPs are both disabled, so resolution does not fall back to
            // earlier answers.
            httpdns.setExpiredIPEnabled(false);
            httpdns.setCachedIPEnabled(false);
            // Api.init runs last here, after httpdns has been assigned.
            Api.init(dinCore);
        }


        public DinCore build() {
            DinCore dinCore = new DinCore();
            dinCore.appID = appID;
            dinCore.application = application;
            dinCore.debugMode = debugMode;
            dinCore.appSecret = appSecret;
            dinCore.domain = domain;
            dinCore.helioCamSecret = helioCamSecret;
            dinCore.udpAddress = udpAddress;
            dinCore.e2eDomain = e2eDomain;
            dinCore.e2ePort = e2ePort;
            dinCore.e2eHelpDomain = e2eHelpDomain;
            dinCore.e2eHelpDomainPort = e2eHelpDomainPort;
            dinCore.compatMode = compatMode;
            // The instance is published before the remaining init calls, so getInstance() already
            // returns it while they run.
            instance = dinCore;
            // Passes the builder's end-to-end domains and ports to DSSDK; unset ports arrive as 0
            // and unset domains as null.
            DSSDK.builder().appId(appID).appSecret(appSecret).application(application).helpDomain(dinCore.e2eHelpDomain).helpPort(dinCore.e2eHelpDomainPort).domain(dinCore.e2eDomain).port(dinCore.e2ePort).build();
            DDLog.setDebug(debugMode);
            MsctLog.initLog(debugMode);
            // HTTP setup comes after DSSDK and logging are configured, and BleHelper is
            // initialised last.
            initHttp(dinCore, application);
            BleHelper.init(application);
            return dinCore;
        }

    }

}
