package com.philips.lighting.hue.sdk.wrapper.domain.device;

import java.util.Date;

/**
 * Datamodel to represent device software update information
 */
public class DeviceSoftwareUpdate {

    /**
     * {@link DeviceSoftwareUpdateState} object; an update state indicates the current update
     * process state of the software on a device
     *
     * @see DeviceSoftwareUpdateState
     */
    protected DeviceSoftwareUpdateState updateState = null;

    /**
     * The (last) time a device software install was requested.
     */
    protected Date lastInstall = null;

    /**
     * Not public; instances come from subclasses or this package, and both fields start as null.
     */
    protected DeviceSoftwareUpdate() {
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceSoftwareUpdate that = (DeviceSoftwareUpdate) o;

        // The update state is compared by identity, not equals(). A null lastInstall equals only
        // another null lastInstall.
        if (updateState != that.updateState) return false;
        return lastInstall != null ? lastInstall.equals(that.lastInstall) : that.lastInstall == null;

    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, which keeps this consistent with equals treating two nulls as
        // equal.
        int result = updateState != null ? updateState.hashCode() : 0;
        result = 31 * result + (lastInstall != null ? lastInstall.hashCode() : 0);
        return result;
    }

    public DeviceSoftwareUpdateState getUpdateState() {
        return updateState;
    }

    public Date getLastInstall() {
        return lastInstall;
    }
}
