/*
 * List entry for a device with a type code, a display name, an icon resource id and a clicked
 * flag; equality depends on the name alone.
 */
package com.syvazo.model;

import com.iget.m5.R;

public class BleDeviceSimpleEntry {
    private int type = 0, iconID;
    private String simpleName;
    private boolean isClicked = false;

    public static final int BLE_DEVICE_STATUS_NORMAL = 0;
    public static final int BLE_DEVICE_STATUS_DISABLE = 1;

    public BleDeviceSimpleEntry(int type, String simpleName, boolean isClicked){
        this.type = type;
        this.simpleName = simpleName;
        this.isClicked = isClicked;
        // Every new entry starts with the same drawable, and setIconID is the only way to change
        // it.
        this.iconID = R.drawable.icon_cell_device;
    }

    public int getType(){
        return this.type;
    }
    public void setType(int type){
        this.type = type;
    }
    public String getSimpleName(){
        return this.simpleName;
    }
    public int getIconID(){
        return this.iconID;
    }
    public void setIconID(int ID){
        this.iconID = ID;
    }
    public boolean isClicked(){
        return this.isClicked;
    }
    public void setClicked(boolean isClicked){
        this.isClicked = isClicked;
    }

    /**
     * Two entries with the same simpleName are equal whatever their type, icon or clicked state,
     * so list lookups such as contains or remove match by name. Any other object falls back to
     * identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof BleDeviceSimpleEntry){
           BleDeviceSimpleEntry tmp = (BleDeviceSimpleEntry) obj;
            return getSimpleName().equals(tmp.getSimpleName());
        }else {
            return super.equals(obj);
        }
    }
}
