/*
 * Wraps one EventListBean passed at construction. The same object reference is stored and
 * returned, so a change to the bean is seen by every holder.
 */
package com.syvazo.panel.operate.bean.event;

import com.syvazo.panel.operate.bean.EventListBean;

public class EventListDataFixTime {

    EventListBean event;

    public EventListDataFixTime(EventListBean deviceCmdEntry) {
        event = deviceCmdEntry;
    }

    public EventListBean getEvent() {
        return event;
    }

    public void setEvent(EventListBean event) {
        this.event = event;
    }
}
