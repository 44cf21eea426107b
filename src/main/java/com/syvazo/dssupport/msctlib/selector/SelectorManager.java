/*
 * Holds selectors keyed by SelectorType and picks which one to use according to a SelectorMode. A
 * null map at construction is replaced by a ConcurrentHashMap holding PROXY, LAN and UPNP
 * selectors built with default addresses. getSelector() resolves the current mode. In AUTO mode it
 * prefers a connected LAN selector, then a connected UPNP one, then PROXY. setConnected changes
 * the flags that this choice reads.
 */
package com.syvazo.dssupport.msctlib.selector;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SelectorManager {


    private SelectorMode mode;
    private Map<SelectorType, ISelector> selectors;


    public SelectorManager(SelectorMode mode, Map<SelectorType, ISelector> selectors) {

        this.mode = mode;
        // A map passed in is kept by reference, not copied, so outside changes to it are seen
        // here.
        this.selectors = selectors;

        if (selectors == null) {
            this.selectors = getDefaultSelectorMap();
        }
    }

    private Map<SelectorType, ISelector> getDefaultSelectorMap() {
        Map<SelectorType, ISelector> selectors = new ConcurrentHashMap<>();
        selectors.put(SelectorType.PROXY, Selector.builder().type(SelectorType.PROXY).build());
        selectors.put(SelectorType.LAN, Selector.builder().type(SelectorType.LAN).build());
        selectors.put(SelectorType.UPNP, Selector.builder().type(SelectorType.UPNP).build());
        return selectors;
    }

    public void addSelector(SelectorType type, ISelector selector) {
        // An existing entry for the type is kept; to replace it, call removeSelector first.
        if (!selectors.containsKey(type)) {
            selectors.put(type, selector);
        }
    }

    public void removeSelector(SelectorType type) {
        selectors.remove(type);
    }

    public void clearSelector() {
        selectors.clear();
    }

    public SelectorMode getMode() {
        return mode;
    }

    public void setMode(SelectorMode mode) {
        this.mode = mode;
    }


    public ISelector getSelector(SelectorMode type) {
        if (type == SelectorMode.LAN) {
            return selectors.get(SelectorType.LAN);
        } else if (type == SelectorMode.UPNP) {
            return selectors.get(SelectorType.UPNP);
        } else if (type == SelectorMode.PROXY) {
            return selectors.get(SelectorType.PROXY);
        }

        // AUTO or null falls back to getSelector(), which resolves by the manager's own mode
        // rather than by the argument.
        return getSelector();
    }

    public ISelector getSelector(SelectorType type) {
        return selectors.get(type);
    }


    public void setConnected(SelectorMode type, boolean isConnected) {
        // Resolved through getSelector(SelectorMode), so for AUTO the flag lands on whichever
        // selector the current mode picks.
        ISelector selector = getSelector(type);
        if (selector == null){
            return;
        }
        selector.setConnected(isConnected);
    }

    public boolean isAllSelectorDisconnnect(){
        Iterator<Map.Entry<SelectorType, ISelector>> iterator = selectors.entrySet().iterator();
        // Returns true for an empty map; any one connected selector makes the result false.
        while (iterator.hasNext()) {
            Map.Entry<SelectorType, ISelector> entry = iterator.next();
            if (entry.getValue().isConnected()){
                return false;
            }
        }
        return true;
    }

    public ISelector getSelector() {
        if (mode == SelectorMode.AUTO) {
            ISelector selector = selectors.get(SelectorType.LAN);
            if (selector != null && selector.isConnected()) {
                return selector;
            }

            selector = selectors.get(SelectorType.UPNP);
            if (selector != null && selector.isConnected()) {
                return selector;
            }
            // PROXY is returned even when not connected, and the result is null if no PROXY entry
            // exists.
            return selectors.get(SelectorType.PROXY);
        } else if (this.mode == SelectorMode.UPNP) {
            return selectors.get(SelectorType.UPNP);
        } else if (this.mode == SelectorMode.LAN) {
            return selectors.get(SelectorType.LAN);
        } else {
            return selectors.get(SelectorType.PROXY);
        }
    }


    public Map<SelectorType, ISelector> getSelectors() {
        return selectors;
    }


    public static SelectorManagerBuilder builder() {
        return new SelectorManagerBuilder();
    }


    public SelectorManagerBuilder toBuilder() {
        // The same map instance is handed over, so managers built from this builder share
        // selectors with this one.
        return new SelectorManagerBuilder().mode(this.mode).selectors(this.selectors);
    }


    public static class SelectorManagerBuilder {
        /**
         * Without mode(), built managers use AUTO; without selectors(), they get the default map.
         */
        private SelectorMode mode = SelectorMode.AUTO;
        private Map<SelectorType, ISelector> selectors;

        SelectorManagerBuilder() {
        }

        public SelectorManagerBuilder mode(SelectorMode mode) {
            this.mode = mode;
            return this;
        }

        public SelectorManagerBuilder selectors(Map<SelectorType, ISelector> selectors) {
            this.selectors = selectors;
            return this;
        }



        public SelectorManager build() {
            return new SelectorManager(this.mode, this.selectors);
        }

        public String toString() {
            return "SelectorManagerBuilder{" +
                    "mode=" + mode +
                    ", selectors=" + selectors +
                    '}';
        }
    }

}
