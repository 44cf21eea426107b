/*
 * Carries a bit mask of device kinds, and ifNeedReload tests that mask against one kind's bit.
 */
package com.syvazo.model.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NeedReloadDeviceEvent {
    /**
     * Each constant is a separate bit (1, 2 and 4), so they can be ORed into a single mask.
     */
    public static final int TYPE_DS_CAM = 0x01;
    public static final int TYPE_DS_DOORBELL = 0x01 << 1;
    public static final int TYPE_HEART_LAI_CAM = 0x01 << 2;

    private final int reloadType;

    public NeedReloadDeviceEvent(int reloadType) {
        this.reloadType = reloadType;
    }

    /**
     * For example, a mask of 5 (1 | 4) gives true for 1 and for 4, but 5 & 2 = 0, so it gives
     * false for TYPE_DS_DOORBELL.
     */
    public boolean ifNeedReload(@ReloadDeviceType int type) {
        return (reloadType & type) != 0;
    }

    @Override
    public String toString() {
        return "NeedReloadDeviceEvent{" +
                "reloadType=" + reloadType +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ReloadDeviceType {
    }
}
