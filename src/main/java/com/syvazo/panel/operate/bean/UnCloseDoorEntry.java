package com.syvazo.panel.operate.bean;

import java.util.List;

/**
 * Result of an arm refused because plugins are still open; force tells whether it was a forced arm.
 */
public class UnCloseDoorEntry {

    public static class ResultBean {
        private List<String> plugins;
        private boolean force;

        public List<String> getPlugins() {
            return plugins;
        }

        public boolean isForce() {
            return force;
        }
    }
}
