package com.syvazo.model;

/**
 * The cloud's acknowledgement of a command sent to the panel: the panel SDK's event of that name,
 * so that its subscribers get the app's too.
 */
public class DeviceCmdAckEvent extends com.syvazo.panel.operate.bean.event.DeviceCmdAckEvent {
    public DeviceCmdAckEvent(String cmdType, int status, String messageId) {
        super(cmdType, status, messageId);
    }
}
