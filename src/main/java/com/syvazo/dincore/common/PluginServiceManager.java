/*
 * A process-wide registry of IService instances, created lazily with double-checked locking on a
 * volatile field. Services are keyed by simple class name, loaded on register and unloaded on
 * unRegister or release; DeviceManager iterates the live map that getServiceList returns.
 */
package com.syvazo.dincore.common;

import java.util.HashMap;
import java.util.Map;

public class PluginServiceManager {
    private static final byte[] sInstanceLock = new byte[0];
    private static volatile PluginServiceManager sInstance;
    private Map<String, IService> mServiceList = new HashMap<>();

    private PluginServiceManager() {

    }

    public static PluginServiceManager getInstance() {

        if (sInstance == null) {
            synchronized (sInstanceLock) {
                if (sInstance == null) {
                    sInstance = new PluginServiceManager();
                }
            }
        }

        return sInstance;
    }

    public void register(IService service) {
        // services are keyed by their simple class name
        if (mServiceList.containsKey(service.getClass().getSimpleName())) {
            // A second instance of a class already registered, or a class from another package
            // with the same simple name, is ignored and not loaded.
            return;
        }

        mServiceList.put(service.getClass().getSimpleName(), service);
        service.load();
    }

    public void config(Map<String, Object> arg) {
        for (IService iService : mServiceList.values()) {
            iService.config(arg);
        }
    }

    public void unRegister(IService service) {
        mServiceList.remove(service.getClass().getSimpleName());
        // unLoad runs even when the service was not in the map.
        service.unLoad();
    }


    public void release() {
        for (IService iService : mServiceList.values()) {
            iService.unLoad();
        }
        mServiceList.clear();
    }

    public Map<String, IService> getServiceList() {
        return mServiceList;
    }
}
