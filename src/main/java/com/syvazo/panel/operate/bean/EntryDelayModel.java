/*
 * Holds the entry delay reply: a Result object with the delay time, a flag for whether the delay
 * sounds, a list of integer options and three plugin lists, one for each kind of plugin. Each
 * plugin entry has an id, a name, a type field and two flags, one for home arm and one for entry
 * delay. The type field is subcategory for two of the lists and stype for the ASK list. Nothing in
 * these classes sets a field, so every value comes from outside their methods.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;
import java.util.List;

/**
 * Entry delay setting: time, sound, options and the plugins that trigger it.
 */
public class EntryDelayModel extends BaseHttpEntry {
    /**
     * The capitalised name is kept as it stands. getResult is the only way to reach it and returns
     * null when no Result was filled.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private int time;
        private boolean entrydelaysound;
        /**
         * These are plain integers with no unit given here. The getter returns the stored list
         * itself, not a copy, so changes made by a caller show up in this object.
         */
        private List<Integer> options;
        private List<PluginsBean> plugins;
        /**
         * ASK plugins carry stype where the other two lists carry subcategory. Any of the three
         * lists is null, not empty, when it was never filled.
         */
        private List<NewaskpluginBean> newaskplugin;
        private List<ThirdpartypluginsBean> thirdpartyplugins;

        public int getTime() {
            return time;
        }

        public boolean isEntrydelaysound() {
            return entrydelaysound;
        }

        public List<Integer> getOptions() {
            return options;
        }

        public List<PluginsBean> getPlugins() {
            return plugins;
        }

        public List<NewaskpluginBean> getNewaskplugin() {
            return newaskplugin;
        }

        public List<ThirdpartypluginsBean> getThirdpartyplugins() {
            return thirdpartyplugins;
        }

        public static class PluginsBean {
            private String id;
            private String name;
            private String subcategory;
            private boolean homearmenable;
            /**
             * This flag is separate from homearmenable, so one plugin can be on for entry delay
             * and off for home arm, or on for both.
             */
            private boolean entrydelayenable;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSubcategory() {
                return subcategory;
            }

            public boolean isHomearmenable() {
                return homearmenable;
            }

            public boolean isEntrydelayenable() {
                return entrydelayenable;
            }
        }

        public static class NewaskpluginBean {
            private String id;
            private String name;
            private String stype;
            private boolean homearmenable;
            private boolean entrydelayenable;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStype() {
                return stype;
            }

            public boolean isHomearmenable() {
                return homearmenable;
            }

            public boolean isEntrydelayenable() {
                return entrydelayenable;
            }
        }

        public static class ThirdpartypluginsBean {
            private String id;
            private String name;
            private String subcategory;
            private boolean homearmenable;
            private boolean entrydelayenable;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSubcategory() {
                return subcategory;
            }

            public boolean isHomearmenable() {
                return homearmenable;
            }

            public boolean isEntrydelayenable() {
                return entrydelayenable;
            }
        }
    }
}
