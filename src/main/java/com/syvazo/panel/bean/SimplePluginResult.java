/*
 * Simple container with one growable result list and a set of stype strings, both created once and
 * handed out directly for callers to fill.
 */
package com.syvazo.panel.bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SimplePluginResult<T> {

    private final ArrayList<T> pluginList;
    private final Set<String> sTypeSet;

    public SimplePluginResult() {
        pluginList = new ArrayList<>();
        sTypeSet = new HashSet<>();
    }

    public ArrayList<T> getPluginList() {
        return pluginList;
    }

    public Set<String> getsTypeSet() {
        return sTypeSet;
    }
}
