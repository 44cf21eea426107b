/*
 * Models an IP camera as a Device whose attributes live twice: in a private field behind typed
 * getters, and in the inherited info map under a HeartLaiConstants key. Each setter writes the
 * field and then calls putInfoToMap, so the two copies stay in step while changes go through the
 * setters. The password is the exception and is kept only in the map. The Builder constructor
 * copies a fixed subset of values through those same setters. hdMode, mirroMode, videoMode, the IP
 * address and the Wi-Fi SSID stay at their defaults until they are set.
 */
package com.syvazo.module_heartlai.model;

import com.syvazo.dincore.common.Device;
import com.syvazo.module_heartlai.HeartLaiConstants;

/**
 * An IP camera. Each attribute is kept in a field and mirrored into the info map under its
 * HeartLaiConstants.ATTR_* key, where DeviceHelper readers find it.
 */
public abstract class IPCDevice extends Device {

    /**
     * The getters read these fields, so putting a value into the info map directly under an ATTR_*
     * key does not change what they return; the password is the exception.
     */
    private String snapshot;
    private String name;
    private String description;
    private String sourceData;
    private String cameraPID;
    private String uid;
    private int connectStatus;
    private String ipc_type;
    private long time;
    private String home_id;
    private boolean hdMode;
    private int mirroMode;
    private int videoMode;
    private String IPaddress;
    private String wifiSsid;

    /**
     * Runs none of the setters, so this constructor writes no ATTR_* entry.
     */
    public IPCDevice() {
    }

    /**
     * Copies each builder value through its setter rather than into the field, so the info map
     * gets the same values, and a null string becomes an absent key. connectStatus and time are
     * primitives, so their keys are always written; for example, a builder with time 0 puts 0
     * under ATTR_TIME.
     */
    public IPCDevice(Builder builder) {
        setId(builder.id);
        setSnapshot(builder.snapshot);
        setName(builder.name);
        setDescription(builder.description);
        setSourceData(builder.sourceData);
        setPwd(builder.password);
        setCameraPID(builder.cameraPID);
        setUid(builder.uid);
        setConnectStatus(builder.connectStatus);
        setIpc_type(builder.ipc_type);
        setTime(builder.time);
        setHome_id(builder.home_id);
    }

    /**
     * A null value removes the key, as the info map holds no nulls.
     */
    public void putInfoToMap(String key, Object value) {
        if (value == null) {
            // After clearing, getInfo().get(key) returns null exactly as for a key that was never
            // set.
            getInfo().remove(key);
        } else {
            getInfo().put(key, value);
        }
    }

    public boolean isConnected() {
        // True only when the stored status equals the online constant; every other value reads as
        // not connected.
        return connectStatus == HeartLaiConstants.CAMERA_STATUS_ONLINE;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
        putInfoToMap(HeartLaiConstants.ATTR_SNAPSHOT, snapshot);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        putInfoToMap(HeartLaiConstants.ATTR_NAME, name);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        putInfoToMap(HeartLaiConstants.ATTR_DESCRIPTION, description);
    }

    public String getSourceData() {
        return sourceData;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
        putInfoToMap(HeartLaiConstants.ATTR_SOURCE_DATA, sourceData);
    }

    /** The password the info holds: the list row's password dialog puts the typed one there. */
    public String getPwd() {
        // Reads the map, not a field, so a password put there directly is seen here too. The cast
        // throws ClassCastException if something other than a String was stored under this key.
        return (String) getInfo().get(HeartLaiConstants.ATTR_PASSWORD);
    }

    public void setPwd(String pwd) {
        // No field backs the password; passing null removes the key, and getPwd then returns null.
        putInfoToMap(HeartLaiConstants.ATTR_PASSWORD, pwd);
    }

    public String getCameraPID() {
        return cameraPID;
    }

    public void setCameraPID(String cameraPID) {
        this.cameraPID = cameraPID;
        putInfoToMap(HeartLaiConstants.ATTR_CAMERA_PID, cameraPID);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        putInfoToMap(HeartLaiConstants.ATTR_UID, uid);
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
        // Boxed to an Integer, so this key is always present, unlike the string keys that null
        // removes.
        putInfoToMap(HeartLaiConstants.ATTR_CAMERA_STATUS, connectStatus);
    }

    public String getIpc_type() {
        return ipc_type;
    }

    public void setIpc_type(String ipc_type) {
        this.ipc_type = ipc_type;
        putInfoToMap(HeartLaiConstants.ATTR_IPC_TYPE, ipc_type);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        putInfoToMap(HeartLaiConstants.ATTR_TIME, time);
    }

    public String getHome_id() {
        return home_id;
    }

    public void setHome_id(String home_id) {
        this.home_id = home_id;
        putInfoToMap(HeartLaiConstants.ATTR_HOME_ID, home_id);
    }

    public boolean isHdMode() {
        return hdMode;
    }

    public void setHdMode(boolean hdMode) {
        this.hdMode = hdMode;
        // Boxed to a Boolean, so false is stored as a value and does not remove the key.
        putInfoToMap(HeartLaiConstants.ATTR_HD_MODE, hdMode);
    }

    public int getMirroMode() {
        return mirroMode;
    }

    public void setMirroMode(int mirroMode) {
        this.mirroMode = mirroMode;
        putInfoToMap(HeartLaiConstants.ATTR_MIRRO_MODE, mirroMode);
    }

    public int getVideoMode() {
        return videoMode;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
        putInfoToMap(HeartLaiConstants.ATTR_VIDEO_MODE, videoMode);
    }

    public String getIPaddress() {
        return IPaddress;
    }

    public void setIPaddress(String IPaddress) {
        this.IPaddress = IPaddress;
        putInfoToMap(HeartLaiConstants.ATTR_IP_ADDRESS, IPaddress);
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
        putInfoToMap(HeartLaiConstants.ATTR_WIFI_SSID, wifiSsid);
    }

    @Override
    public String toString() {
        // Prints only id, cameraPID, name and connectStatus, so the password and the other info
        // values stay out of this text.
        return getClass().getSimpleName() + "{id=" + getId() + ", cameraPID=" + cameraPID + ", name=" + name
                + ", connectStatus=" + connectStatus + "}";
    }

    /**
     * Holds the values a device is built from; each subclass's builder returns itself from the
     * setters.
     */
    public abstract static class Builder {
        protected String snapshot;
        protected String name;
        protected String description;
        protected String sourceData;
        protected String id;
        protected String password;
        protected String cameraPID;
        protected String uid;
        protected int connectStatus;
        protected String ipc_type;
        protected long time;
        protected String home_id;

        public abstract Builder snapshot(String snapshot);

        public abstract Builder name(String name);

        public abstract Builder description(String description);

        public abstract Builder sourceData(String sourceData);

        public abstract Builder id(String id);

        public abstract Builder password(String password);

        public abstract Builder cameraPID(String cameraPID);

        public abstract Builder uid(String uid);

        public abstract Builder setConnectStatus(int connectStatus);

        public abstract Builder setIpc_type(String ipc_type);

        public abstract Builder time(long time);

        public abstract Builder home_id(String home_id);

        public abstract IPCDevice build();
    }
}
