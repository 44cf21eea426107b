package com.syvazo.model;

import java.util.List;

/**
 * The panel's answer to an arm command while doors are still open: the open door sensors and
 * whether the panel arms anyway (force).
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

        /**
         * One open door sensor: its id, name and kind.
         */
        public static class PluginsBean {
            private String id;
            private String name;
            private String category;
            private String subcategory;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCategory() {
                return category;
            }

            public String getSubcategory() {
                return subcategory;
            }
        }
    }
}
