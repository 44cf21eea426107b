/*
 * Models a luminaire made of several light sources held in a list, presenting them as one compound
 * device whose own light state is that of the first source. State and configuration changes are
 * checked in Java, turned into integer codes and handed to native methods; rejected arguments are
 * reported to the callback through BridgeResponseDispatcher with a ReturnCode instead of being
 * sent. The update mode decides how state changes go out: a per-call mode overrides the stored
 * field, an unset field falls back to STREAMING in updateState, and the asynchronous
 * updateStateFast path falls back to UNICAST and ignores the field. Both fetch overloads answer
 * NOT_SUPPORTED.
 */
package com.philips.lighting.hue.sdk.wrapper.domain.device.light;

import com.philips.lighting.hue.sdk.wrapper.HueLog;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeResponseCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeResponseDispatcher;
import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.device.CompoundDevice;
import com.philips.lighting.hue.sdk.wrapper.domain.device.Device;
import com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceConfiguration;
import com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState;
import com.philips.lighting.hue.sdk.wrapper.domain.resource.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * A <i>multi source luminaire</i>; a set of <code>LightSource</code>s.<br>
 * <br>
 * <code>MultiSourceLuminaire</code> is a <i>compound device</i>; {@link #getState()} and {@link #getLightState()}
 * return the <code>LightState</code> of the first <code>LightSource</code> in the list, or <code>null</code>
 * if the list is empty.<br>
 * To access the individual light sources, call the {@link #getDevices()} or
 * {@link #getDevice(DomainType, String)} method.
 */

public class MultiSourceLuminaire extends LightPoint implements CompoundDevice {

    private static final String TAG = MultiSourceLuminaire.class.getSimpleName();
    /**
     * Created lazily by addLightSource, so it stays null until the first source is added and every
     * reader checks for null.
     */
    private List<LightSource> lightSources = null;
    /**
     * Read by isComplete and compared in equals and hashCode; nothing in this class's Java code
     * assigns it.
     */
    private boolean complete = false;
    private Group group = null;
    /**
     * Null means no mode was chosen; getUpdateModeAsInt then sends STREAMING's value.
     */
    private CompoundLightUpdateMode updateMode;

    /**
     * The identifier is stored in the inherited field; the session key goes to LightPoint.
     */
    private MultiSourceLuminaire(long sessionKey, byte[] identifier) {
        super(sessionKey);
        this.identifier = identifier;
    }

    protected void setLightType(int type) {
        super.setLightType(type);
    }

    /**
     * No duplicate check is made, so a source added twice appears twice in getDevices and in
     * equals comparisons.
     */
    private void addLightSource(LightSource s) {
        if (lightSources == null) {
            lightSources = new ArrayList<LightSource>();
        }

        lightSources.add(s);
    }

    @Override
    public List<Device> getDevices() {
        // A fresh list is built on each call, so callers can modify the result without touching
        // lightSources, and an empty luminaire yields an empty list rather than null.
        List<Device> devices = new ArrayList<>();

        if (lightSources != null) {
            for (LightSource s : lightSources) {
                devices.add(s);
            }
        }

        return devices;
    }

    @Override
    public List<Device> getDevices(DomainType type) {
        List<Device> devices = new ArrayList<>();
        // Filters with isOfType, so matching follows each device's own type rules, unlike
        // getDevice, which needs an exact getType match.
        for (Device d : getDevices()) {
            if (d.isOfType(type)) {
                devices.add(d);
            }
        }

        return devices;
    }

    @Override
    public Device getDevice(DomainType type, String identifier) {
        // A null identifier returns null without scanning the sources.
        if (identifier != null) {
            for (Device d : getDevices()) {
                // Exact type equality: asking for a broader domain type than the device's own
                // never matches here.
                if (d.getType() == type) {
                    if (identifier.equals(d.getIdentifier())) {
                        return d;
                    }
                    // Falls back to the configuration's unique identifier, so either form of id
                    // finds the device; the first match in list order wins.
                    DeviceConfiguration config = d.getConfiguration();
                    if (config != null && identifier.equals(config.getUniqueIdentifier())) {
                        return d;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public DeviceState getState() {
        return getLightState();
    }

    @Override
    public LightState getLightState() {
        // Only the first source is consulted, so the state of any other source is not reflected
        // here.
        if (lightSources != null && lightSources.size() > 0) {
            return lightSources.get(0).getLightState();
        } else {
            return null;
        }
    }
    
    public CompoundLightUpdateMode getUpdateMode() {
        return updateMode;
    }
    
    /**
     * Set the update mode to use when updating the state. 
     * If no update mode is set we will default to use {@link CompoundLightUpdateMode#STREAMING}
     * This will be used when calling {@link #updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)}.
     * @param updateMode the update mode, can be null
     */
    public void setUpdateMode (CompoundLightUpdateMode updateMode ) {
        this.updateMode = updateMode;
    }
    
    private void setUpdateModeFromInt(int updateModeAsInt) {
    	this.updateMode = CompoundLightUpdateMode.fromValue(updateModeAsInt);
    }
    
    /**
     * Supplies the mode for the three-argument updateState; for example, with updateMode still
     * null it returns STREAMING's value.
     */
    protected int getUpdateModeAsInt(){
        if(this.updateMode != null){
            return updateMode.getValue();
        } else {        	
        	//Default to STREAMING if user did not set a value.
        	return CompoundLightUpdateMode.STREAMING.getValue();
        }
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    /**
     * Get the light group this light is part of, if any.
     *
     * @return light group, can be null
     */
    public Group getGroup() {
        return group;
    }

    @Override
    public void updateState(DeviceState state, BridgeConnectionType allowedConnectionType, BridgeResponseCallback callback) {
        // A null connection type is rejected with NOT_ALLOWED before anything reaches the native
        // layer.
        if (allowedConnectionType == null) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
        } else {
            this.updateStateNative(state, allowedConnectionType.getValue(), callback, getUpdateModeAsInt());
        }
    }
    
    /**
     * Same as {@link #updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)},
     * but you can set an updateMode for this update only.
     */
    public void updateState (DeviceState state, BridgeConnectionType allowedConnectionType, BridgeResponseCallback callback, CompoundLightUpdateMode updateMode ){
        if (allowedConnectionType == null) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
        } else {
            
            // The order of checks decides the reported code: a call with both a null mode and a
            // null state gets NOT_ALLOWED, because the mode is tested first.
            if ( updateMode == null ){
                BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
            } else if (state == null) {
                BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NULL_PARAMETER);
            } else if (!LightState.class.isAssignableFrom(state.getClass())) {
                BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.WRONG_PARAMETER);
            } else {
                this.updateStateNative(state, allowedConnectionType.getValue(), callback, updateMode.getValue());
            }
        }
    }
    
   /**
     * Updates the state of a light asynchronous (this call returns directly and executes the task in a separate thread).
     *
     * @param state                    target state of the device
     * @param allowedConnectionType    defines what kind of connection is allowed; if null,
     *                                 <code>LOCAL_REMOTE</code> is used
     * @param callback                 response callback
     * @param updateMode               UpdateMode to use to update the state; if null, <code>UNICAST</code> is used
     */
    public void updateStateFast(final DeviceState state, final BridgeConnectionType allowedConnectionType, final BridgeResponseCallback callback, final CompoundLightUpdateMode updateMode ){
    	// The lock is the LightPoint class object, so submissions from every LightPoint-based
    	// instance share it; it covers only the submit, not the task's later run on
    	// executorService.
    	synchronized (LightPoint.class) {
    	executorService.submit( new Runnable(){
    		public void run() {
                // Validation runs on the executor thread, so NULL_PARAMETER reaches the callback
                // asynchronously, after updateStateFast has already returned.
                if (state == null) {
                	HueLog.e(TAG, "Error in updateStateFast: state was null");
                    BridgeResponseDispatcher.dispatch( callback, null, ReturnCode.NULL_PARAMETER );
                } else {
                	int connectionTypeInt;
                    // Unlike updateState, a missing connection type is not rejected here but
                    // replaced by LOCAL_REMOTE.
                    if ( allowedConnectionType == null){
                    	HueLog.w(TAG, "updateStateFast: allowedConnectionType was null, using default LOCAL_REMOTE");
                    	connectionTypeInt = BridgeConnectionType.LOCAL_REMOTE.getValue();
                    } else {
                    	connectionTypeInt = allowedConnectionType.getValue();
                    }

                    // UNICAST is the default on this path, not the STREAMING default of
                    // getUpdateModeAsInt, and the stored updateMode field is never read.
                    int updateModeInt = CompoundLightUpdateMode.UNICAST.getValue();
                    if( updateMode != null ) {
                    	updateModeInt = updateMode.getValue();
                    }
                    
                    // The qualified this is needed because a bare this would refer to the
                    // anonymous Runnable.
                    MultiSourceLuminaire.this.updateStateNative(state, connectionTypeInt, callback, updateModeInt );
                }
    		}
    	});
    	}
    }
    
    /**
     * Passes a null connection type, so the call goes out with LOCAL_REMOTE.
     */
    public void updateStateFast( final DeviceState state, BridgeResponseCallback callback, final CompoundLightUpdateMode updateMode ) {
        updateStateFast(state, null, callback, updateMode );
    }
    
    @Override
    public void updateStateFast( final DeviceState state, BridgeResponseCallback callback ){
        // With both connection type and mode null, the update is sent with LOCAL_REMOTE and
        // UNICAST.
        updateStateFast(state, null, callback, null );
    }

    public void updateStateFast(final DeviceState state,  final CompoundLightUpdateMode updateMode ) {
        // No callback is given, so there is nowhere to report the outcome.
        updateStateFast(state, null, null, updateMode );
    }
    
    @Override
    public void updateStateFast(final DeviceState state ) {
        updateStateFast(state, null, null, null );
    }

    
    @Override
    public void updateConfiguration(DeviceConfiguration deviceConfiguration, BridgeConnectionType allowedConnectionType,
                                    BridgeResponseCallback callback) {
        // Checks in order: a missing connection type gives NOT_ALLOWED, a null configuration gives
        // NULL_PARAMETER, and anything not a LightConfiguration gives WRONG_PARAMETER.
        if (allowedConnectionType == null) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
        } else if (deviceConfiguration == null) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NULL_PARAMETER);
        } else if (!LightConfiguration.class.isAssignableFrom(deviceConfiguration.getClass())) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.WRONG_PARAMETER);
        } else {
            this.updateConfigurationNative(deviceConfiguration, allowedConnectionType.getValue(), callback);
        }
    }

    @Override
    public DomainType getType() {
        return DomainType.MULTI_SOURCE_LUMINAIRE;
    }

    @Override
    public boolean isOfType(DomainType type) {
        // Accepts its own type, COMPOUND_DEVICE, and every type LightPoint accepts.
        if (type == getType()) {
            return true;
        }

        if (type == DomainType.MULTI_SOURCE_LUMINAIRE) {
            return true;
        }

        if (type == DomainType.COMPOUND_DEVICE) {
            return true;
        }

        if ((super.isOfType(type))) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isOfType(int type) {
        // Converts the integer through DomainType.fromValue and reuses the enum overload.
        return isOfType(DomainType.fromValue(type));
    }

    @Override
    public void fetch(BridgeResponseCallback callback) {
        // Reports NOT_SUPPORTED to the callback without contacting the bridge.
        BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_SUPPORTED);
    }

    @Override
    public void fetch(BridgeConnectionType allowedConnectionType, BridgeResponseCallback callback) {
        BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_SUPPORTED);
    }

    @Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (complete ? 1231 : 1237);
		result = prime * result + ((group == null) ? 0 : group.hashCode());
		// List hashing depends on element order, so the same sources in a different order give a
		// different hash, matching List.equals in equals.
		result = prime * result	+ ((lightSources == null) ? 0 : lightSources.hashCode());
		result = prime * result	+ ((updateMode == null) ? 0 : updateMode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// Exact class comparison, so an instance of a subclass is never equal to a plain
		// MultiSourceLuminaire.
		if (getClass() != obj.getClass())
			return false;
		MultiSourceLuminaire other = (MultiSourceLuminaire) obj;
		if (complete != other.complete)
			return false;
		if (group == null) {
			if (other.group != null)
				return false;
		} else if (!group.equals(other.group))
			return false;
		if (lightSources == null) {
			if (other.lightSources != null)
				return false;
		} else if (!lightSources.equals(other.lightSources))
			return false;
		// Identity comparison is enough because each enum constant exists only once.
		if (updateMode != other.updateMode)
			return false;
		return true;
	}

	@Override
    public native void syncNative();

    /**
     * The connection type and update mode arrive as the integer values from getValue, not as enum
     * objects.
     */
    private native void updateStateNative(DeviceState state, int allowedConnectionType, BridgeResponseCallback callback, int updateMode );
    
    private native void updateConfigurationNative(DeviceConfiguration deviceConfiguration, int allowedConnectionType,
                                                  BridgeResponseCallback callback);
}
