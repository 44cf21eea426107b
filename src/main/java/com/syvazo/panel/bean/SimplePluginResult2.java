/*
 * Base for the grouped results: subclasses add named lists to pluginMap in their constructors, and
 * the LinkedHashMap keeps that order on iteration.
 */
package com.syvazo.panel.bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SimplePluginResult2<T> {

    protected final Map<String, ArrayList<T>> pluginMap;
    /**
     * A HashSet, so a repeated stype string is kept once and iteration order is undefined.
     */
    protected final Set<String> sTypeSet;

    public SimplePluginResult2() {
        pluginMap = new LinkedHashMap<>();
        sTypeSet = new HashSet<>();
    }

    public Map<String, ArrayList<T>> getPluginMap() {
        return pluginMap;
    }

    public Set<String> getsTypeSet() {
        return sTypeSet;
    }
}
