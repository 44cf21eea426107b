/*
 * Holds the widget's shared session and configuration state in one lazily created instance:
 * connection values, the user token, device and home IDs, language maps, device lists and the
 * widget configuration. Most members are plain accessors. The exception is getWidgetConfig, which
 * loads the configuration from an assets JSON file on first use and caches it. Local reads its
 * language maps through getInstance, so values set on that instance are what its lookups see.
 */
package com.syvazo.plugin.widget.util;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.plugin.widget.WidgetConfig;
import com.syvazo.plugin.widget.model.SmartPlugInfo;
import com.syvazo.plugin.widget.model.TuyaBlubInfo;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Info {
    /**
     * Created on the first getInstance call. The constructor is public, so instances made with new
     * are separate and are not seen by getInstance callers.
     */
    private static Info info;
    private String ip;
    private String appId;
    private String domain;
    private String deviceId;
    private String userToken;
    private int offset;
    /**
     * The language maps start null until set. Local falls back from the current map to the default
     * map, then to the key itself.
     */
    private Map<String, String> defaultLangMap;
    private Map<String, String> currentLangMap;
    private Map<String, String> currentSystemLangsMap;
    private WidgetConfig widgetConfig;
    private String configAssetsFileName;
    private String homeId;

    /**
     * The device lists start empty rather than null, but the setters store whatever list is
     * passed, null included.
     */
    private List<SmartPlugInfo> smart_plug = new ArrayList<SmartPlugInfo>();;
    private List<TuyaPlugInfo> tuya_plug = new ArrayList<TuyaPlugInfo>();;
    private List<TuyaBlubInfo> tuya_blub = new ArrayList<TuyaBlubInfo>();;

    /**
     * The token and IDs start empty, so callers reading them before they are set get empty strings
     * rather than null; ip, appId, domain and offset keep Java defaults of null and 0.
     */
    public Info() {
        userToken = "";
        deviceId = "";
        this.homeId = "";
    }

    public static Info getInstance() {
        if (info == null) {
            info = new Info();
        }
        return info;
    }


    public List<SmartPlugInfo> getSmart_plug() {
        return smart_plug;
    }

    public void setSmart_plug(List<SmartPlugInfo> smart_plug) {
        this.smart_plug = smart_plug;
    }

    public List<TuyaPlugInfo> getTuya_plug() {
        return tuya_plug;
    }

    public void setTuya_plug(List<TuyaPlugInfo> tuya_plug) {
        this.tuya_plug = tuya_plug;
    }

    public List<TuyaBlubInfo> getTuya_blub() {
        return tuya_blub;
    }

    public void setTuya_blub(List<TuyaBlubInfo> tuya_blub) {
        this.tuya_blub = tuya_blub;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Map<String, String> getCurrentLangMap() {
        return currentLangMap;
    }

    public void setCurrentLangMap(Map<String, String> currentLangMap) {
        this.currentLangMap = currentLangMap;
    }

    public Map<String, String> getCurrentSystemLangsMap() {
        return currentSystemLangsMap;
    }

    public void setCurrentSystemLangsMap(Map<String, String> currentSystemLangsMap) {
        this.currentSystemLangsMap = currentSystemLangsMap;
    }

    public Map<String, String> getDefaultLangMap() {
        return defaultLangMap;
    }

    public void setDefaultLangMap(Map<String, String> defaultLangMap) {
        this.defaultLangMap = defaultLangMap;
    }

    /**
     * Only takes effect if called before the first successful getWidgetConfig, since a loaded
     * config is cached and not read again.
     */
    public void setConfigAssetsFileName(String configAssetsFileName) {
        this.configAssetsFileName = configAssetsFileName;
    }

    public void setWidgetConfig(WidgetConfig widgetConfig) {
        this.widgetConfig = widgetConfig;
    }

    /**
     * A config given through setWidgetConfig is returned as is. Otherwise the asset file is parsed
     * on the first call, or a default WidgetConfig is made when no file name is set. If reading
     * fails, widgetConfig stays null, null is returned, and the next call tries again.
     */
    public WidgetConfig getWidgetConfig(Context context) {
        if (widgetConfig == null) {
            if (!TextUtils.isEmpty(configAssetsFileName)) {
                getConfigFromJson(context);
            } else {
                widgetConfig = new WidgetConfig();
            }
        }
        return widgetConfig;
    }


    private void getConfigFromJson(Context context) {
        InputStream in = null;
        try {
            in = context.getResources().getAssets().open(configAssetsFileName);
            // available() sizes the buffer and a single read fills it; the bytes are decoded with
            // the platform default charset before Gson maps the text to WidgetConfig.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            String configString = new String(buffer);
            Gson gson = new Gson();
            widgetConfig = gson.fromJson(configString, WidgetConfig.class);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
