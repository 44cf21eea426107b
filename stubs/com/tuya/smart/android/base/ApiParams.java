package com.tuya.smart.android.base;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Tuya SDK class of this name (not the real one): one cloud call, its name, version and data. */
public class ApiParams {
    private final String apiName;
    private final String apiVersion;
    private final Map<String, Object> postData = new HashMap<>();
    private long gid;
    private boolean sessionRequire;

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public String getApiName() {
        return apiName;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public Map<String, Object> getPostData() {
        return postData;
    }

    public long getGid() {
        return gid;
    }

    public boolean isSessionRequire() {
        return sessionRequire;
    }
}
