/*
 * Mutable record for one plug entry: identity strings, open, enable and arm flags, and battery,
 * signal, charging and tamper state. Most setters return the same object, so calls can be chained.
 * Setting the signal value also recomputes a coarse signal level, and the low-battery check
 * combines the battery value with two loading flags. The class is Java-serializable; its JSON
 * payload is transient and crosses serialization as text through the private writeObject and
 * readObject hooks, which must write and read in the same order.
 */
package com.syvazo.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;

import org.json.JSONObject;

/**
 * Setters for settledAction, loadingView, sendid, batteryLevel, charging and tamper return void,
 * so they end a chain rather than continue it.
 */
public class PlugsData implements Serializable {
    private int icon;
    private String name;
    private String description;
    private String decodeid;
    private String sendid;
    private boolean isOpen;
    private String plugId;
    private String sirenData;
    private boolean isThirdpartyData;

    private String plugin_item_decode_id;
    private String plugin_item_sub_category;

    /**
     * Kept transient because writeObject writes it separately as a string and readObject rebuilds
     * it; a null payload stays null across the round trip.
     */
    private transient JSONObject askData;

    private long time = 0;
    private boolean enable;
    private boolean isCanReadyToArm;

    private boolean isRelay = false;

    private int batteryLevel;
    private boolean hasWebsocketLoading = false;

    /**
     * Derived only in initSignalLevel: -1 for no reading, otherwise 0 to 3. It stays 0 until
     * setSignalValue is first called.
     */
    private int signalLevel;
    private int signalValue;
    private boolean hasBatteryLevel;
    private boolean hasSignalLevel;

    private boolean canCharging;
    private boolean isCharging;

    private boolean canTamper;
    private boolean isTamper;

    /**
     * Starts true, so isBatteryLevelLowBattery reports false until setLoadingView(false) is
     * called.
     */
    private boolean isLoadingView = true;
    private boolean isLoadStatusError;

    /**
     * Not transient, so defaultWriteObject serializes it together with the other fields of the
     * plug.
     */
    private SmartButtonSceneData settledAction;

    public SmartButtonSceneData getSettledAction() {
        return settledAction;
    }

    public void setSettledAction(SmartButtonSceneData settledAction) {
        this.settledAction = settledAction;
    }

    public boolean isLoadingView() {
        return isLoadingView;
    }

    public void setLoadingView(boolean loadingView) {
        isLoadingView = loadingView;
    }

    public String getSendid() {
        return sendid;
    }

    public void setSendid(String sendid) {
        this.sendid = sendid;
    }

    public int getIcon() {
        return icon;
    }

    public PlugsData setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getName() {
        return name;
    }

    public PlugsData setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public PlugsData setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * getIsOpen/setIsOpen and isOpen/setOpen are two accessor pairs over the same isOpen field;
     * either pair reads or changes the same state.
     */
    public boolean getIsOpen() {
        return isOpen;
    }

    public PlugsData setIsOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public String getPlugId() {
        return plugId;
    }

    public PlugsData setPlugId(String plugId) {
        this.plugId = plugId;
        return this;
    }

    public String getSirenData() {
        return sirenData;
    }

    public PlugsData setSirenData(String sirenData) {
        this.sirenData = sirenData;
        return this;
    }

    public boolean isThirdpartyData() {
        return isThirdpartyData;
    }

    public PlugsData setThirdpartyData(boolean thirdpartyData) {
        isThirdpartyData = thirdpartyData;
        return this;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public PlugsData setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public String getPlugin_item_decode_id() {
        return plugin_item_decode_id;
    }

    public PlugsData setPlugin_item_decode_id(String plugin_item_decode_id) {
        this.plugin_item_decode_id = plugin_item_decode_id;
        return this;
    }

    public String getPlugin_item_sub_category() {
        return plugin_item_sub_category;
    }

    public PlugsData setPlugin_item_sub_category(String plugin_item_sub_category) {
        this.plugin_item_sub_category = plugin_item_sub_category;
        return this;
    }

    public JSONObject getAskData() {
        return askData;
    }

    public PlugsData setAskData(JSONObject askData) {
        this.askData = askData;
        return this;
    }

    public long getTime() {
        return time;
    }

    public PlugsData setTime(long time) {
        this.time = time;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public PlugsData setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isCanReadyToArm() {
        return isCanReadyToArm;
    }

    public PlugsData setCanReadyToArm(boolean canReadyToArm) {
        isCanReadyToArm = canReadyToArm;
        return this;
    }

    public boolean isRelay() {
        return isRelay;
    }

    public PlugsData setRelay(boolean relay) {
        isRelay = relay;
        return this;
    }

    public String getDecodeid() {
        return decodeid;
    }

    public PlugsData setDecodeid(String decodeid) {
        this.decodeid = decodeid;
        return this;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public boolean isHasWebsocketLoading() {
        return hasWebsocketLoading;
    }

    public PlugsData setHasWebsocketLoading(boolean hasWebsocketLoading) {
        this.hasWebsocketLoading = hasWebsocketLoading;
        return this;
    }

    public int getSignalValue() {
        return signalValue;
    }

    /**
     * Stores the raw value and recomputes signalLevel at once, so the two never disagree after
     * this call.
     */
    public PlugsData setSignalValue(int signalValue) {
        this.signalValue = signalValue;
        initSignalLevel(signalValue);
        return this;
    }

    /**
     * Treats 0 as no reading (level -1). Otherwise it subtracts 128 to get a dB figure and buckets
     * it: -90 or above gives 3, -95 to -91 gives 2, -105 to -96 gives 1, and below -105 gives 0.
     * For example, 40 gives -88 and level 3, 30 gives -98 and level 1, and 20 gives -108 and level
     * 0.
     */
    private void initSignalLevel(int signalValue) {
        if (signalValue == 0) {
            this.signalLevel = -1;
        } else {
            int signalDB = signalValue - 128;
            if (signalDB >= -90) {
                this.signalLevel = 3;
            } else if (signalDB >= -95) {
                this.signalLevel = 2;
            } else if (signalDB >= -105) {
                this.signalLevel = 1;
            } else {
                this.signalLevel = 0;
            }
        }
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public boolean isHasBatteryLevel() {
        return hasBatteryLevel;
    }

    public PlugsData setHasBatteryLevel(boolean hasBatteryLevel) {
        this.hasBatteryLevel = hasBatteryLevel;
        return this;
    }

    public boolean isHasSignalLevel() {
        return hasSignalLevel;
    }

    public PlugsData setHasSignalLevel(boolean hasSignalLevel) {
        this.hasSignalLevel = hasSignalLevel;
        return this;
    }

    public boolean isCanCharging() {
        return canCharging;
    }

    public PlugsData setCanCharging(boolean canCharging) {
        this.canCharging = canCharging;
        return this;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public boolean isCanTamper() {
        return canTamper;
    }

    public PlugsData setCanTamper(boolean canTamper) {
        this.canTamper = canTamper;
        return this;
    }

    public boolean isTamper() {
        return isTamper;
    }

    public void setTamper(boolean tamper) {
        isTamper = tamper;
    }

    public boolean isLoadStatusError() {
        return isLoadStatusError;
    }

    public PlugsData setLoadStatusError(boolean loadStatusError) {
        isLoadStatusError = loadStatusError;
        return this;
    }

    /**
     * True only when websocket loading has been flagged, the loading view is off and batteryLevel
     * is 20 or less; 20 counts as low and 21 does not. Because batteryLevel defaults to 0, it
     * reads as low once both flags are set, even if setBatteryLevel was never called.
     */
    public boolean isBatteryLevelLowBattery() {
        if(hasWebsocketLoading && !isLoadingView && batteryLevel <= 20) {
            return true;
        }
        return false;
    }

    /**
     * Writes the default fields first, then askData as its JSON text or null; readObject must
     * consume the stream in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(askData == null ? null : askData.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The extra object read here is the string written after the default fields; a null string
        // restores a null askData.
        String askDataText = (String) in.readObject();
        try {
            askData = askDataText == null ? null : new JSONObject(askDataText);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }


}
