/*
 * Holds one accessory while it is being added. Only the id is set at construction; name, type
 * name, QR code and source data stay null until their setters run, and every field can be replaced
 * later. Being Serializable, the whole object with its five strings can be written out with Java
 * serialization, e.g. as an Intent extra.
 */
package com.syvazo.dincore.activtor.bean;

import java.io.Serializable;

/**
 * An accessory being added: the scanned id or code, its type and the server's raw data for it.
 */
public class Plugin implements Serializable {

    private String pluginID;
    private String pluginName;
    private String pluginTypeName;
    private String qrCode;
    private String sourceData;

    /**
     * No check is made on pluginID, so a null or empty value is kept as given.
     */
    public Plugin(String pluginID) {
        this.pluginID = pluginID;
    }

    public String getPluginID() {
        return pluginID;
    }

    public void setPluginID(String pluginID) {
        this.pluginID = pluginID;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPluginTypeName() {
        return pluginTypeName;
    }

    public void setPluginTypeName(String pluginTypeName) {
        this.pluginTypeName = pluginTypeName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getSourceData() {
        return sourceData;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }
}
