/*
 * Abstract base binder holding a Context and a duplicate-free list of bind listeners. Subclasses
 * report through callBackBindResult, which calls every listener in registration order.
 * configBinder and stop do nothing here, and destroyBinder only clears the list.
 */
package com.syvazo.dincore.activtor.api.base.impl;

import android.content.Context;

import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.api.base.IPluginBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BasePluginBinder implements IPluginBinder {
    protected final String TAG = getClass().getSimpleName();
    private final List<IPluginBindCallBack> callBackList = new ArrayList<>();
    protected Context mContext;

    /**
     * The context is stored as given, not converted to the application context as
     * BasePluginActivator.setup does.
     */
    public BasePluginBinder(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void configBinder(Map<String, Object> config) {

    }

    @Override
    public void addBindCallBack(IPluginBindCallBack callBack) {
        if (callBackList.contains(callBack)) {
            return;
        }

        callBackList.add(callBack);
    }

    @Override
    public void removeBindCallBack(IPluginBindCallBack callBack) {
        if (!callBackList.contains(callBack)) {
            return;
        }

        callBackList.remove(callBack);
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroyBinder() {
        callBackList.clear();
    }

    /**
     * This iterates the live list, so a listener must not register or unregister on this binder
     * from inside onBindResult.
     */
    protected void callBackBindResult(int code, String msg) {
        for (IPluginBindCallBack callback : callBackList) {
            callback.onBindResult(code, msg);
        }
    }

}
