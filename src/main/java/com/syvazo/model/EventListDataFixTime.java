/*
 * Mutable wrapper around a single event bean, set by the constructor and replaceable with
 * setEvent.
 */
package com.syvazo.model;

public class EventListDataFixTime {
    /**
     * Package-private, so classes in this package can reach it directly.
     */
    MultiDataEntry.ResultBean.EventlistBean event;

    public EventListDataFixTime(MultiDataEntry.ResultBean.EventlistBean deviceCmdEntry) {
        this.event = deviceCmdEntry;
    }

    public MultiDataEntry.ResultBean.EventlistBean getEvent() {
        return event;
    }

    public void setEvent(MultiDataEntry.ResultBean.EventlistBean event) {
        this.event = event;
    }
}
