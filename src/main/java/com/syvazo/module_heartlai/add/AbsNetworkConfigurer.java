/*
 * Holds the shared state of a Wi-Fi configurer: the context and bundle from setConfigParms, the
 * SSID, password and extra set by the caller, and the two callbacks. Subclasses read all of this
 * directly through the protected fields. startConfig and stopConfig only log, and getWifiList only
 * records the callback, so subclasses call super and then do the real work. destory drops the
 * context, bundle and both callbacks but keeps the SSID, password and extra.
 */
package com.syvazo.module_heartlai.add;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public abstract class AbsNetworkConfigurer implements NetworkConfigurer {

    /**
     * Taken from the runtime class, so log lines carry the concrete subclass's name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context context;
    protected Bundle parms;

    protected NetworkConfigurer.GetWifiListCallback getWifiListCallback;
    protected NetworkConfigurer.OnConfigNetworkCallback onConfigNetworkCallback;

    protected String ssid;
    protected String wifiPwd;

    protected Object wifiExtra;

    @Override
    public void setConfigParms(Context context, Bundle bundle) {
        this.context = context;
        this.parms = bundle;
    }

    @Override
    public void setWifiSSID(String ssid) {
        Log.d(TAG, "setWifiSSID: " + ssid);
        this.ssid = ssid;
    }

    @Override
    public String getWifiSSID() {
        return ssid;
    }

    @Override
    public void setWifiPWD(String pwd) {
        // Unlike the SSID, the password value itself is not written to the log.
        Log.d(TAG, "setWifiPWD: ");
        this.wifiPwd = pwd;
    }

    @Override
    public String getWifiPWD() {
        return wifiPwd;
    }

    @Override
    public void setWifiExtra(Object extra) {
        this.wifiExtra = extra;
    }

    @Override
    public Object getWifiExtra() {
        return wifiExtra;
    }

    @Override
    public void setOnConfigNetworkCallback(NetworkConfigurer.OnConfigNetworkCallback onConfigNetworkCallback) {
        this.onConfigNetworkCallback = onConfigNetworkCallback;
    }

    @Override
    public void removeOnConfigNetworkCallback(NetworkConfigurer.OnConfigNetworkCallback onConfigNetworkCallback) {
        // The argument is ignored: whichever callback is stored is cleared.
        this.onConfigNetworkCallback = null;
    }

    @Override
    public void getWifiList(NetworkConfigurer.GetWifiListCallback getWifiListCallback) {
        // Only stored here; a subclass issues the scan and later reports to this callback.
        this.getWifiListCallback = getWifiListCallback;
    }

    @Override
    public void startConfig() {
        Log.d(TAG, "startConfig: ");
    }

    @Override
    public void stopConfig() {
        Log.d(TAG, "stopConfig: ");
    }

    @Override
    public void destory() {
        Log.d(TAG, "destory: ");
        this.context = null;
        this.parms = null;
        this.getWifiListCallback = null;
        this.onConfigNetworkCallback = null;
    }

}
