package com.syvazo.ui.device;

/**
 * One status of a device as shown in its status bar: an icon and a name.
 */
public class DeviceStatusInfo {
    private final int iconResId;
    private final String name;

    public DeviceStatusInfo(int iconResId, String name) {
        this.iconResId = iconResId;
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }
}
