package com.syvazo.model;

/**
 * Asks the main screen to send a command to the panel (TASK_ARM, TASK_DISARM ...), with the
 * message id that its answer will carry.
 */
public class DeviceCmdEvent {

    private String type;

    private String messageid;

    public DeviceCmdEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }
}
