package com.syvazo.model;

/**
 * A change of the WebSocket's state (1: the cloud accepted the connection): the panel SDK's event of
 * that name.
 */
public class WebSocketEvent extends com.syvazo.panel.operate.bean.event.WebSocketEvent {
    public WebSocketEvent(int type) {
        super(type);
    }
}
