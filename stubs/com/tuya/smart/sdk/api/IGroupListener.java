package com.tuya.smart.sdk.api;

/** Stand-in for the Tuya SDK interface of this name (not the real one): a group's dp reports. */
public interface IGroupListener {
    void onDpUpdate(long groupId, String dps);
}
