/*
 * Holds a home id and an extra string for a motion-detected push, both given to the constructor
 * and replaceable later through the setters.
 */
package com.syvazo.model;

public class IPCMotionDetectedPushEvent {
    private String homeId;
    private String extra;
    public IPCMotionDetectedPushEvent(String homeId,String extra){
        this.homeId = homeId;
        this.extra = extra;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
