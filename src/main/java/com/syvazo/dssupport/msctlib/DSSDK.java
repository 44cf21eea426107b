/*
 * Holds the SDK's process-wide settings: app credentials, the main and help server endpoints, and
 * the Android Application. Callers configure it through DSSDKBuilder, whose build() creates the
 * object, stores it as the static singleton and then initialises KV storage. Other code reads the
 * settings through getInstance(). toBuilder() copies the current settings into a new builder so
 * they can be changed and rebuilt.
 */
package com.syvazo.dssupport.msctlib;

import android.app.Application;

import com.syvazo.dssupport.msctlib.db.KV;

public class DSSDK {
    /**
     * Assigned only by DSSDKBuilder.build(), and each build() replaces the previous instance.
     */
    private static DSSDK instance;


    private Application application;
    String appId;
    String appSecret;
    String domain;

    int port;
    String helpDomain;
    int helpPort;



    /**
     * Returns null until some builder's build() has run; it never creates an instance itself.
     */
    public static synchronized DSSDK getInstance() {
        return instance;
    }



    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Sets only the credentials; an object made directly here is not stored as the singleton, and
     * domain, ports and application keep their defaults.
     */
    public DSSDK(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getHelpDomain() {
        return helpDomain;
    }

    public void setHelpDomain(String helpDomain) {
        this.helpDomain = helpDomain;
    }

    public int getHelpPort() {
        return helpPort;
    }

    public void setHelpPort(int helpPort) {
        this.helpPort = helpPort;
    }

    public static DSSDKBuilder builder() {
        return new DSSDKBuilder();
    }

    /**
     * Copies every field, including application, so only the chosen settings change on rebuild;
     * calling build() on the result replaces the singleton.
     */
    public DSSDKBuilder toBuilder() {
        return new DSSDKBuilder().appId(this.appId).application(this.application).appSecret(this.appSecret)
                .domain(this.domain).port(this.port).helpDomain(this.helpDomain).helpPort(this.helpPort);
    }

    public static class DSSDKBuilder {
        private String appId;
        private String appSecret;
        /**
         * Receives the value passed to domain(String) and is copied into DSSDK.domain by build().
         */
        String doamin;
        int port;
        String helpDomain;
        int helpPort;
        private Application application;

        DSSDKBuilder() {
        }


        public DSSDKBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public DSSDKBuilder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public DSSDKBuilder domain(String doamin) {
            this.doamin = doamin;
            return this;
        }

        public DSSDKBuilder port(int port) {
            this.port = port;
            return this;
        }

        public DSSDKBuilder helpDomain(String helpDomain) {
            this.helpDomain = helpDomain;
            return this;
        }

        public DSSDKBuilder helpPort(int helpPort) {
            this.helpPort = helpPort;
            return this;
        }

        public DSSDKBuilder application(Application application) {
            this.application = application;
            return this;
        }

        /**
         * The singleton must be assigned before KV.init, because KV opens its store using
         * DSSDK.getInstance().getAppSecret(); with the order reversed, getInstance() would still
         * return null there on the first build.
         */
        public DSSDK build() {
            instance = new DSSDK(appId, appSecret);
            instance.domain = doamin;
            instance.port = port;
            instance.helpDomain = helpDomain;
            instance.helpPort = helpPort;
            instance.application = application;
            KV.init(application);
            return instance;
        }

        /**
         * Shows only appId and appSecret; domain, ports and application are not included.
         */
        public String toString() {
            return "DSSDKBuilder{" +
                    "appId='" + appId + '\'' +
                    ", appSecret='" + appSecret + '\'' +
                    '}';
        }
    }

}
