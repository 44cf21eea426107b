/*
 * Holds one event record: the user, the command name and type, a time and a duration as longs, a
 * message id and an int result. It also has the plugin's id, an int category, a String subcategory
 * and a nested Data with a uid, a new and an old permission and a power flag. There are only
 * getters, so the values come from outside these methods.
 */
package com.syvazo.panel.operate.bean;

/**
 * One entry of the panel's event list, as the cloud sends it.
 */
public class EventListBean {
    private String user;
    private String cmdname;
    private String photo;
    private String type;
    private long time;
    private long duration;
    private String messageid;
    /**
     * The result is an int whose meaning is not fixed here. A new instance holds 0.
     */
    private int result;
    private String cmdType;
    private String pluginid;
    private int category;
    private String subcategory;
    /**
     * This is null when no data part was filled, so callers must check it before reading its
     * fields.
     */
    private Data data;

    public String getUser() {
        return user;
    }

    public String getCmdname() {
        return cmdname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }

    public String getMessageid() {
        return messageid;
    }

    public int getResult() {
        return result;
    }

    public String getCmdType() {
        return cmdType;
    }

    public String getPluginid() {
        return pluginid;
    }

    public int getCategory() {
        return category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String uid;
        /**
         * newpermission and oldpermission are separate ints, and a new Data holds 0 in both.
         */
        private int newpermission;
        private int oldpermission;
        private boolean powerstatus;

        public String getUid() {
            return uid;
        }

        public int getNewpermission() {
            return newpermission;
        }

        public int getOldpermission() {
            return oldpermission;
        }

        public boolean isPowerstatus() {
            return powerstatus;
        }
    }
}
