package com.syvazo.model;

import java.util.List;

/**
 * The panel's answer to an arm while door sensors are open ("ready to arm"): which sensors, and
 * whether the arm is forced anyway.
 */
public class UnCloseDoorEntry {

    public static class ResultBean {
        private List<PluginsBean> plugins;
        private boolean force;

        public List<PluginsBean> getPlugins() {
            return plugins;
        }

        public boolean isForce() {
            return force;
        }

        /** One open door sensor. */
        public static class PluginsBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
