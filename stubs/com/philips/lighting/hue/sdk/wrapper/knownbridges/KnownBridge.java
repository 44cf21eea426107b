package com.philips.lighting.hue.sdk.wrapper.knownbridges;

import java.util.Date;

/** Stand-in for the Hue SDK's known bridge (not the real one): a bridge this app has connected to. */
public class KnownBridge {
    private final String ipAddress;
    private final String uniqueId;
    private final String name;
    private final Date lastConnected;
    final String username;

    KnownBridge(String ipAddress, String uniqueId, String name, Date lastConnected, String username) {
        this.ipAddress = ipAddress;
        this.uniqueId = uniqueId;
        this.name = name;
        this.lastConnected = lastConnected;
        this.username = username;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public Date getLastConnected() {
        return lastConnected;
    }
}
