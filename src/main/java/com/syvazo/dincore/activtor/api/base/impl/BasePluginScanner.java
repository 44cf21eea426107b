/*
 * Abstract base scanner with a protected Plugin field, an ICrypt instance for subclasses to use,
 * and a duplicate-free list of scan listeners. callBackScanResult passes whatever the plugin field
 * holds at that moment to every listener in registration order, so the field must be assigned
 * before reporting. destroyScanner only clears the listener list.
 */
package com.syvazo.dincore.activtor.api.base.impl;

import com.syvazo.dincore.activtor.api.base.IPluginScanCallback;
import com.syvazo.dincore.activtor.api.base.IPluginScanner;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.crypt.HelioCamCrypt;
import com.syvazo.dincore.crypt.ICrypt;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePluginScanner implements IPluginScanner {


    protected final String TAG = getClass().getSimpleName();

    protected Plugin plugin;
    protected final ICrypt crypt = new HelioCamCrypt();
    private final List<IPluginScanCallback> callBackList = new ArrayList<>();

    public BasePluginScanner() {

    }

    @Override
    public void addScanCallBack(IPluginScanCallback callBack) {
        if (callBackList.contains(callBack)) {
            return;
        }
        callBackList.add(callBack);
    }

    @Override
    public void removeScanCallBack(IPluginScanCallback callBack) {
        if (!callBackList.contains(callBack)) {
            return;
        }
        callBackList.remove(callBack);
    }


    @Override
    public void destroyScanner() {
        callBackList.clear();
    }

    protected void callBackScanResult() {
        // The no-argument form reports with code 1.
        callBackScanResult(1);
    }

    protected void callBackScanResult(int code) {
        for (IPluginScanCallback callBack : callBackList) {
            // If plugin has not been assigned yet, listeners receive null.
            callBack.onScanResult(code, plugin);
        }
    }
}
