/*
 * Holds an SOS state reply, and it is the only bean here that can also be written. Result and Cmd
 * have setters, and so does every field of ResultBean, so the object can be built up or changed in
 * code as well as read. ResultBean tells whether the alarm is on and whether a device raised it,
 * and holds the time and the user. It also holds the plugin's id, name, category and subcategory,
 * a photo, the duress message and the SOS type.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

/**
 * The panel's current SOS state and what raised it.
 */
public class SosStatusEntry extends BaseHttpEntry {
    private ResultBean Result;
    /**
     * Cmd is a String kept next to Result; getCmd and setCmd only store and return it.
     */
    private String Cmd;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean result) {
        Result = result;
    }

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public static class ResultBean {
        private boolean sosalarm;
        private boolean isdevice;
        /**
         * The time is a long with no unit stated here, and it is 0 until set.
         */
        private long time;
        private String uid;
        private String photo;
        private String pluginid;
        private String pluginname;
        private String intimidationmessage;
        private String subcategory;
        /**
         * Here category is a String, while EventListBean keeps its category as an int.
         */
        private String category;
        private String sostype;

        public boolean isSosalarm() {
            return sosalarm;
        }

        /**
         * isdevice() and getIsdevice() return the same field, so either can be used, and
         * setIsdevice changes what both return.
         */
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

        public boolean getIsdevice() {
            return isdevice;
        }

        /**
         * Each setter stores its value as given, with no check, so null strings are kept.
         */
        public void setSosalarm(boolean sosalarm) {
            this.sosalarm = sosalarm;
        }

        public void setIsdevice(boolean isdevice) {
            this.isdevice = isdevice;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPluginid(String pluginid) {
            this.pluginid = pluginid;
        }

        public void setPluginname(String pluginname) {
            this.pluginname = pluginname;
        }

        public void setIntimidationmessage(String intimidationmessage) {
            this.intimidationmessage = intimidationmessage;
        }

        public void setSubcategory(String subcategory) {
            this.subcategory = subcategory;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setSostype(String sostype) {
            this.sostype = sostype;
        }
    }
}
