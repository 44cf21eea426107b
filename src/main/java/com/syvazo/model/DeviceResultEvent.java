package com.syvazo.model;

/**
 * The result of a panel command, as the WebSocket brings it: the panel SDK's event of that name,
 * so that its subscribers get the app's too.
 */
public class DeviceResultEvent extends com.syvazo.panel.operate.bean.event.DeviceResultEvent {
    public DeviceResultEvent(String cmdType, int status, String messageId) {
        super(cmdType, status, messageId);
    }
}
