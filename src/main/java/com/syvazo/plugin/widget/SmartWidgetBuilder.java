/*
 * Collects what the widget needs before it starts: the app, home and device ids, an ip, a domain
 * and a user token. It also takes the lists of Tuya plugs and bulbs, three language maps, and
 * either a WidgetConfig or the name of an asset file. Every setter stores its value and returns
 * this, so the calls chain in any order. Nothing is checked here, and fields left unset stay null.
 * The lists and maps are held by reference, so later changes made by the caller show through.
 */
package com.syvazo.plugin.widget;

import com.lorrarel.apis.IBuilder;
import com.syvazo.plugin.widget.model.TuyaBlubInfo;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;

import java.util.List;
import java.util.Map;

/**
 * What the app hands to SmartWidget.start: the account, home and panel the widget works on, the
 * Tuya plugs and bulbs it may control, the language maps and where its configuration comes from.
 */
public class SmartWidgetBuilder implements IBuilder {
    private String appId;
    private String homeId;
    private String deviceId;
    private String ip;
    private String domain;
    private String userToken;
    private List<TuyaPlugInfo> tuya_plug;
    /**
     * The field and its accessors are spelled tuya_blub. Both Tuya lists are kept as passed, null
     * included.
     */
    private List<TuyaBlubInfo> tuya_blub;
    /**
     * There are three separate maps: current, default and current system. The builder neither
     * merges them nor picks one of them.
     */
    private Map<String, String> currentLangMap;
    private Map<String, String> defaultLangMap;
    private Map<String, String> currentSystemLangsMap;
    /**
     * widgetConfig and configAssertFileName can both be set at once. The builder stores both and
     * decides nothing between them.
     */
    private WidgetConfig widgetConfig;
    private String configAssertFileName;

    public String getAppId() {
        return appId;
    }

    /**
     * Each setter returns this for chaining, for example new
     * SmartWidgetBuilder().setAppId(a).setHomeId(h).setDeviceId(d).
     */
    public SmartWidgetBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getHomeId() {
        return homeId;
    }

    public SmartWidgetBuilder setHomeId(String homeId) {
        this.homeId = homeId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SmartWidgetBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getIp() {
        return ip;
    }

    public SmartWidgetBuilder setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public String getDomain() {
        return domain;
    }

    public SmartWidgetBuilder setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getUserToken() {
        return userToken;
    }

    public SmartWidgetBuilder setUserToken(String userToken) {
        this.userToken = userToken;
        return this;
    }

    public List<TuyaPlugInfo> getTuya_plug() {
        return tuya_plug;
    }

    public SmartWidgetBuilder setTuya_plug(List<TuyaPlugInfo> tuya_plug) {
        this.tuya_plug = tuya_plug;
        return this;
    }

    public List<TuyaBlubInfo> getTuya_blub() {
        return tuya_blub;
    }

    public SmartWidgetBuilder setTuya_blub(List<TuyaBlubInfo> tuya_blub) {
        this.tuya_blub = tuya_blub;
        return this;
    }

    public Map<String, String> getCurrentLangMap() {
        return currentLangMap;
    }

    public SmartWidgetBuilder setCurrentLangMap(Map<String, String> currentLangMap) {
        this.currentLangMap = currentLangMap;
        return this;
    }

    public Map<String, String> getDefaultLangMap() {
        return defaultLangMap;
    }

    public SmartWidgetBuilder setDefaultLangMap(Map<String, String> defaultLangMap) {
        this.defaultLangMap = defaultLangMap;
        return this;
    }

    public Map<String, String> getCurrentSystemLangsMap() {
        return currentSystemLangsMap;
    }

    public SmartWidgetBuilder setCurrentSystemLangsMap(Map<String, String> currentSystemLangsMap) {
        this.currentSystemLangsMap = currentSystemLangsMap;
        return this;
    }

    public WidgetConfig getWidgetConfig() {
        return widgetConfig;
    }

    public SmartWidgetBuilder setWidgetConfig(WidgetConfig widgetConfig) {
        this.widgetConfig = widgetConfig;
        return this;
    }

    public String getConfigAssertFileName() {
        return configAssertFileName;
    }

    /**
     * Only the name is stored here; no file is read.
     */
    public SmartWidgetBuilder setConfigAssertFileName(String configAssertFileName) {
        this.configAssertFileName = configAssertFileName;
        return this;
    }
}
