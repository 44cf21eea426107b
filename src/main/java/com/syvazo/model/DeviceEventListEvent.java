package com.syvazo.model;

/**
 * A new entry of the event list, pushed by the cloud.
 */
public class DeviceEventListEvent {
    private MultiDataEntry.ResultBean.EventlistBean entry;

    public MultiDataEntry.ResultBean.EventlistBean getEntry() {
        return entry;
    }

    public void setEntry(MultiDataEntry.ResultBean.EventlistBean entry) {
        this.entry = entry;
    }
}
