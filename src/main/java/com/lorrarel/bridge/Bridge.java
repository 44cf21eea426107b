package com.lorrarel.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the plug-in registered for an interface: the program registers each plug-in at start,
 * and callers reach it through plugin(TheInterface.class).
 */
public class Bridge {

    private static final Bridge INSTANCE = new Bridge();

    private final Map<Class<?>, Object> plugins = new HashMap<>();

    public static Bridge getInstance() {
        return INSTANCE;
    }

    public synchronized <T> void register(Class<T> api, T plugin) {
        plugins.put(api, plugin);
    }

    public synchronized <T> T plugin(Class<T> api) {
        return api.cast(plugins.get(api));
    }
}
