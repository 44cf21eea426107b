/*
 * Carries one EventListBean as an event payload. There is no constructor that takes it, so entry
 * is null until setEntry is called.
 */
package com.syvazo.panel.operate.bean.event;

import com.syvazo.panel.operate.bean.EventListBean;

public class DeviceEventListEvent {

    private EventListBean entry;

    public EventListBean getEntry() {
        return entry;
    }

    public void setEntry(EventListBean entry) {
        this.entry = entry;
    }
}
