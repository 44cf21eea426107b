/*
 * Holds the credentials for one device end point: its id, secret, iv and app id, plus a domain
 * that is set separately. Fields start as empty strings, so any value the constructor or a setter
 * never assigns reads back as "" rather than null. The class only stores and returns these values.
 */
package com.syvazo.dssupport.msctlib.device.bean;

public class Device {
    private String end_id = "";
    private String end_secret = "";
    private String iv = "";
    private String app_id = "";
    private String domain = "";

    /**
     * Country calling codes by region; CN and AS share 86, and EU and BURG share 49.
     */
    private static final String AREA_CODE_CN = "86";
    private static final String AREA_CODE_AS = "86";
    private static final String AREA_CODE_US = "1";
    private static final String AREA_CODE_EU = "49";
    private static final String AREA_CODE_BURG = "49";

    /**
     * The domain is not a parameter, so it keeps its empty default until setDomain is called.
     */
    public Device(String end_id, String end_secret, String iv, String app_id) {
        this.end_id = end_id;
        this.end_secret = end_secret;
        this.iv = iv;
        this.app_id = app_id;
    }

    public String getEnd_id() {
        return end_id;
    }

    public void setEnd_id(String end_id) {
        this.end_id = end_id;
    }



    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getEnd_secret() {
        return end_secret;
    }

    public void setEnd_secret(String end_secret) {
        this.end_secret = end_secret;
    }
}
