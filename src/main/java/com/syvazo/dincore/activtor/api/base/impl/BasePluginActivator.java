/*
 * Abstract base activator that implements the scan and bind callback interfaces itself. When it is
 * registered with a scanner or binder, it relays each result to its own listener lists. It also
 * holds the application Context and the device id and token given to setup, plus the Wi-Fi SSID
 * and password from the setters. The binder can be supplied through setPluginBinder, while this
 * class sets the scanner only to null.
 */
package com.syvazo.dincore.activtor.api.base.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.dincore.activtor.api.base.IPluginActivator;
import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.api.base.IPluginScanCallback;
import com.syvazo.dincore.activtor.bean.Plugin;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePluginActivator implements IPluginActivator, IPluginScanCallback, IPluginBindCallBack {

    protected final String TAG = getClass().getSimpleName();
    protected BasePluginScanner mPluginScanner;
    protected BasePluginBinder mPluginBinder;
    /**
     * Both listener lists are plain ArrayLists with no locking. The add methods keep them free of
     * duplicates, comparing through equals, so each listener is called once per result.
     */
    private final List<IPluginScanCallback> mScanCallback = new ArrayList<>();
    private final List<IPluginBindCallBack> mBindCallback = new ArrayList<>();
    protected Context mContext;
    protected String mDeviceId;
    protected String mDeviceToken;
    protected String mWifiSSID;
    protected String mWifiPassword;

    @Override
    public BasePluginScanner getPluginScanner() {
        return mPluginScanner;
    }

    @Override
    public BasePluginBinder getPluginBinder() {
        return mPluginBinder;
    }

    @Override
    public void setPluginBinder(BasePluginBinder binder) {
        this.mPluginBinder = binder;
    }

    @Override
    public void addBindCallBack(IPluginBindCallBack callBack) {
        if (mBindCallback.contains(callBack)) {
            return;
        }

        mBindCallback.add(callBack);
    }

    @Override
    public void removeBindCallBack(IPluginBindCallBack callBack) {
        if (!mBindCallback.contains(callBack)) {
            return;
        }

        mBindCallback.remove(callBack);
    }

    @Override
    public void addScanCallBack(IPluginScanCallback callBack) {
        if (mScanCallback.contains(callBack)) {
            return;
        }
        mScanCallback.add(callBack);
    }

    @Override
    public void removeScanCallBack(IPluginScanCallback callBack) {
        if (!mScanCallback.contains(callBack)) {
            return;
        }
        mScanCallback.remove(callBack);
    }

    protected void callBackBindResult(int code, String msg) {
        // This iterates the live list in registration order, so a listener must not add or remove
        // bind listeners from inside onBindResult, or the iterator throws
        // ConcurrentModificationException.
        for (IPluginBindCallBack bindCallBack : mBindCallback) {
            bindCallBack.onBindResult(code, msg);
        }
    }

    protected void callBackScanResult(int code, Plugin plugin) {
        for (IPluginScanCallback scanCallBack : mScanCallback) {
            scanCallBack.onScanResult(code, plugin);
        }
    }

    @Override
    public void setup(Context context, String deviceId, String deviceToken) {
        // Storing the application context keeps the activator from holding an Activity; a null
        // context throws NullPointerException here.
        this.mContext = context.getApplicationContext();
        this.mDeviceId = deviceId;
        this.mDeviceToken = deviceToken;
    }

    @Override
    public void setup(Context context) {
        // Device id and token are left as they were, so isHavePanel then depends on values from an
        // earlier three-argument call, or is false if there was none.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public void onBindResult(int errorCode, String msg) {
        callBackBindResult(errorCode, msg);
    }

    @Override
    public void onScanResult(int errorCode, Plugin plugin) {
        callBackScanResult(errorCode, plugin);
    }

    /**
     * Only the binder is stopped and the scanner is left untouched; nothing happens when no binder
     * is set.
     */
    @Override
    public void stop() {
        if (mPluginBinder != null) {
            mPluginBinder.stop();
        }
    }

    @Override
    public void destroyActivator() {
        // Afterwards both getters return null and stop does nothing until a new binder is set, and
        // every listener must be added again.
        mBindCallback.clear();
        mScanCallback.clear();
        if (mPluginScanner != null) {
            mPluginScanner.destroyScanner();
            mPluginScanner = null;
        }

        if (mPluginBinder != null) {
            mPluginBinder.destroyBinder();
            mPluginBinder = null;
        }
    }

    @Override
    public boolean isHavePanel() {
        // Throws NullPointerException if no setup call has supplied a context; for example, id "a"
        // with token "" gives false.
        checkSetup();
        if (!TextUtils.isEmpty(mDeviceId) && !TextUtils.isEmpty(mDeviceToken)) {
            return true;
        }
        return false;
    }

    @Override
    public void setWifiSSID(String ssid) {
        mWifiSSID = ssid;
    }

    @Override
    public void setWifiPassword(String wifiPwd) {
        mWifiPassword = wifiPwd;
    }

    @Override
    public String getWifiSSID() {
        return mWifiSSID;
    }

    @Override
    public String getWifiPassword() {
        return mWifiPassword;
    }

    @Override
    public boolean isHadSetWifi() {
        // Null and empty both count as unset, so an SSID with an empty password gives false.
        return !TextUtils.isEmpty(mWifiSSID) && !TextUtils.isEmpty(mWifiPassword);
    }

    protected void checkSetup() {
        // Only the context is checked; device id and token may still be null after the
        // one-argument setup.
        if (mContext == null) {
            throw new NullPointerException("Empty context, you must call setup method before scan or bind.");
        }

    }
}
