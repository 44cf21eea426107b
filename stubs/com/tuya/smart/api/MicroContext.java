package com.tuya.smart.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Tuya SDK class of this name (not the real one): its services, found by interface name. */
public class MicroContext {
    private static final ServiceManager SERVICE_MANAGER = new ServiceManager();

    public static ServiceManager getServiceManager() {
        return SERVICE_MANAGER;
    }

    /** The services that the app's modules registered. */
    public static class ServiceManager {
        private final Map<String, Object> services = new ConcurrentHashMap<>();

        public void registerService(String interfaceName, Object service) {
            services.put(interfaceName, service);
        }

        /** The service registered under the name, or null. */
        @SuppressWarnings("unchecked")
        public <T> T findServiceByInterface(String interfaceName) {
            return (T) services.get(interfaceName);
        }
    }
}
