/*
 * Event wrapping a Device with add and remove flags, both false until set. Device.remove posts one
 * on the default EventBus with only the remove flag set.
 */
package com.syvazo.dincore.common;

public class DeivceChangeEvent {
    Device device;
    boolean isRemove;
    boolean isAdd;

    public DeivceChangeEvent(Device device) {
        this.device = device;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public Device getDevice() {
        return device;
    }
}
