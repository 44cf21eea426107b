/*
 * Holds the home arm reply. Result wraps three lists: official plugins, ASK plugins and
 * third-party plugins. Each entry has an id, a name, a type field and both the home arm and the
 * entry delay flags. The shapes match the lists in EntryDelayModel, but the classes are separate
 * types, so one cannot be passed where the other is expected.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;
import java.util.List;

/**
 * Which plugins take part in home arm: official, ASK and third-party lists.
 */
public class HomeArmStatueEntry extends BaseHttpEntry {
    /**
     * This is null until it is filled, and getResult returns it as it is.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        /**
         * Any of the three lists is null, not empty, when it was not filled, so loops over them
         * need a null check first.
         */
        private List<HomearmsettingBean> homearmsetting;
        private List<NewaskpluginBean> newaskplugin;
        private List<ThirdpartyhomearmsettingBean> thirdpartyhomearmsetting;

        public List<HomearmsettingBean> getHomearmsetting() {
            return homearmsetting;
        }

        public List<NewaskpluginBean> getNewaskplugin() {
            return newaskplugin;
        }

        public List<ThirdpartyhomearmsettingBean> getThirdpartyhomearmsetting() {
            return thirdpartyhomearmsetting;
        }

        public static class HomearmsettingBean {
            private String id;
            private String name;
            private String subcategory;
            private boolean homearmenable;
            /**
             * The entry delay flag also comes with the home arm list, so both settings of a plugin
             * can be read from this one reply.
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

        /**
         * This is the one entry type here that carries stype in place of subcategory.
         */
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

        /**
         * Field for field this matches HomearmsettingBean, but it is a distinct type.
         */
        public static class ThirdpartyhomearmsettingBean {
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
