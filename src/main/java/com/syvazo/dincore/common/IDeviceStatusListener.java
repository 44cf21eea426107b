/*
 * Receives a device id on going online, or an id and reason on going offline.
 */
package com.syvazo.dincore.common;

public interface IDeviceStatusListener {
    void online(String id);

    void offline(String id, String reason);
}
