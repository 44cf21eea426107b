package com.syvazo.panel.operate.bean.event;

/**
 * Change of the panel WebSocket's state; type 1 is connected.
 */
public class WebSocketEvent {
    private int type;

    public WebSocketEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
