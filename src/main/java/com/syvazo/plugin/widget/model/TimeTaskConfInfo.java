/*
 * Holds one timed task's configuration as an object: the time as hour and minute strings, a name
 * and colour, an on flag, the repeat days, a command, an execute time and three lists of devices
 * to switch. The three nested beans share one shape (id, name, on state and switch code) and
 * differ only in which list they belong to. Their name is the only value that can be changed after
 * reading.
 */
package com.syvazo.plugin.widget.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The conf of a timed task as DinsafeAPI.modifyTimeTask writes it: time, label, colour, repeat
 * days, the arm command and the plugs and bulbs it switches.
 */
public class TimeTaskConfInfo {
    private String hour;
    private String minute;
    private String name;
    private String color;
    private boolean on;
    /**
     * Starts empty, so a task without repeat days gives an empty list rather than null.
     */
    private ArrayList<Integer> repeat = new ArrayList<>();
    private String cmd;
    private long executeTime;
    /**
     * The device lists also start empty; the getters return the lists themselves, so changes made
     * through them alter this conf.
     */
    private List<SmartplugBean> smartplug = new ArrayList<>();
    private List<TuyaplugBean> tuyaplug = new ArrayList<>();
    private List<TuyabulbBean> tuyabulb = new ArrayList<>();

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public boolean isOn() {
        return on;
    }

    public ArrayList<Integer> getRepeat() {
        return repeat;
    }

    public String getCmd() {
        return cmd;
    }

    public long getExecuteTime() {
        return executeTime;
    }

    public List<SmartplugBean> getSmartplug() {
        return smartplug;
    }

    public List<TuyaplugBean> getTuyaplug() {
        return tuyaplug;
    }

    public List<TuyabulbBean> getTuyabulb() {
        return tuyabulb;
    }

    public static class SmartplugBean {
        private String id;
        private String name;
        private boolean on;
        private String code;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Name is the only field with a setter; id, state and code stay as they were read.
         */
        public void setName(String name) {
            this.name = name;
        }

        public boolean isOn() {
            return on;
        }

        /**
         * Returns the switch code as stored in the conf, unlike the model classes whose code is
         * fixed or set by setIsNewCode.
         */
        public String getCode() {
            return code;
        }
    }

    public static class TuyaplugBean {
        private String id;
        private String name;
        private boolean on;
        private String code;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isOn() {
            return on;
        }

        public String getCode() {
            return code;
        }
    }

    public static class TuyabulbBean {
        private String id;
        private String name;
        private boolean on;
        private String code;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isOn() {
            return on;
        }

        public String getCode() {
            return code;
        }
    }
}
