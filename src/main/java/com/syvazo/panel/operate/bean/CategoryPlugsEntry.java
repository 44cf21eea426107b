/*
 * Decoded plugin list for one category. Result holds the plugin rows, a plugininfo carrying the
 * numeric category, and otherData. Only otherData has a setter, so it can be filled after
 * decoding, while the rows and the category come straight from the reply.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;
import java.util.List;

/**
 * Plugins of one category. otherData keeps the raw "newaskdatas" JSON for the ASK plugins.
 */
public class CategoryPlugsEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private List<DatasBean> datas;
        private PlugininfoBean plugininfo;
        /**
         * Filled apart from the decoded rows, so it can stay null even when datas is filled.
         */
        private String otherData;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public PlugininfoBean getPlugininfo() {
            return plugininfo;
        }

        public String getOtherData() {
            return otherData;
        }

        public void setOtherData(String otherData) {
            this.otherData = otherData;
        }

        /**
         * One plugin row. id and decodeid are both kept as received, and nothing here derives one
         * from the other.
         */
        public static class DatasBean {
            private String id;
            private String decodeid;
            private String name;
            private String subcategory;
            private String plugin_item_sub_category;
            /**
             * A row without this key decodes as false and so reads as disabled.
             */
            private boolean enable;
            private String siren_setting;

            public String getId() {
                return id;
            }

            public String getDecodeid() {
                return decodeid;
            }

            public String getName() {
                return name;
            }

            public String getSubcategory() {
                return subcategory;
            }

            public String getPlugin_item_sub_category() {
                return plugin_item_sub_category;
            }

            public boolean isEnable() {
                return enable;
            }

            public String getSiren_setting() {
                return siren_setting;
            }
        }

        public static class PlugininfoBean {
            /**
             * An int, so a reply without a category reads as 0 and cannot be told apart from a
             * real category 0.
             */
            private int category;

            public int getCategory() {
                return category;
            }
        }
    }
}
