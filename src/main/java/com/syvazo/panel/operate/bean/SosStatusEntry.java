package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

/**
 * The panel's current SOS state and what raised it.
 */
public class SosStatusEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private boolean sosalarm;
        private boolean isdevice;
        private long time;
        private String uid;
        private String photo;
        private String pluginid;
        private String pluginname;
        private String intimidationmessage;
        private String subcategory;
        private String category;
        private String sostype;

        public boolean isSosalarm() {
            return sosalarm;
        }

        public boolean isdevice() {
            return isdevice;
        }

        public long getTime() {
            return time;
        }

        public String getUid() {
            return uid;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPluginid() {
            return pluginid;
        }

        public String getPluginname() {
            return pluginname;
        }

        public String getIntimidationmessage() {
            return intimidationmessage;
        }

        public String getSubcategory() {
            return subcategory;
        }

        public String getCategory() {
            return category;
        }

        public String getSostype() {
            return sostype;
        }
    }
}
