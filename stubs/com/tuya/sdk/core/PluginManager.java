package com.tuya.sdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Tuya SDK class of this name (not the real one): the SDK's registry of its plugins. */
public class PluginManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> void registerService(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** The plugin registered for this type, or null. */
    public static <T> T service(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
