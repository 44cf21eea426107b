package com.syvazo.panel.operate.bean;

import java.util.List;

/**
 * Result of an arm refused because plugins are still open; force tells whether it was a forced arm.
 */
public class UnCloseDoorEntry {

    public static class ResultBean {
        /** The open plugins, each an object with its id and name (as the app's ready-to-arm list reads them). */
        private List<Object> plugins;
        private boolean force;

        public List<Object> getPlugins() {
            return plugins;
        }

        public boolean isForce() {
            return force;
        }
    }
}
