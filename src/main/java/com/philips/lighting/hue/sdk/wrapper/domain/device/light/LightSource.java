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
import java.util.Arrays;
import java.util.List;

/**
 * a compound light device that consisted of several {@link LightPoint} which can be
 * controlled as one light.
 */
public class LightSource extends LightPoint implements CompoundDevice {

	/**
	 * tag used for logging
	 */
	private static final String TAG = LightSource.class.getSimpleName();

	/**
	 * list of lights in the LightSource
	 */
	private List<LightPoint> lights = null;

	/**
	 * flag indicating if the light source is fully recognized in the bridge compound light
	 */
	private boolean complete = false;

	/**
	 * additional protocol options
	 */
	private CompoundLightUpdateMode updateMode = null;
	
	/**
	 * identifier of linked group used by the bridge to recognize lightsources. This
	 * is an alternative for the regular identifier.
	 */
	private byte[] mslIdentifier = null;
	
	/**
	 * linked group when lightsource is a Multiple Source Luminaire, null if not linked to
	 * regular group.
	 */
	private Group group = null;
	
	/**
	 * private non-SDK usable constructor for native invocation of constructor
	 * @param sessionKey key identifying the SDK session
	 * @param identifier identifier of the LightSource
	 * @param mslIdentifier identifier refering to storage of all light points
	 */
	private LightSource(long sessionKey, byte[] identifier, byte[] mslIdentifier) {
		// The identifier field set here is inherited. mslIdentifier is kept beside it because the
		// bridge can also recognise this source by its linked group.
		super(sessionKey);
		this.identifier = identifier;
		this.mslIdentifier = mslIdentifier;
	}
	
	/**
	 * private helper method for adding light points to this light source
	 * @param light {@link LightPoint} to add
	 */
	private void addLightPoint(LightPoint light)
	{
		// The list is created on the first add, so a source with no points keeps lights null.
		// getDevices, getLightState, equals and hashCode all allow for that.
		if(this.lights == null)
		{
			this.lights = new ArrayList<LightPoint>();
		}
		
		this.lights.add(light);
	}
	
	// PUBLIC SDK INTERFACE
	
	@Override
	public List<Device> getDevices() {

		// A new list is built on every call, so callers may change it without touching lights. It
		// is empty when no point was added.
		List<Device> devices = new ArrayList<Device>();
		
		if(lights != null)
		{
			for(LightPoint lp : lights)
			{
				devices.add(lp);
			}
		}
		
		return devices;
	}

	@Override
	public List<Device> getDevices(DomainType type) {
		List<Device> result = new ArrayList<Device>();
		for ( Device d : getDevices() ) {
			if ( d.isOfType(type) ) {
				result.add(d);
			}
		}
		return result;
	}

	@Override
	public Device getDevice(DomainType type, String identifier) {
		// A null identifier returns null without scanning.
		if ( identifier != null ) {
			for ( Device d : getDevices() ) {
				// The type must match exactly through getType, while getDevices(DomainType) uses
				// isOfType. Either identifier or configuration unique identifier may match, and
				// the first match in list order wins.
				if ( d.getType() == type && (
						identifier.equals(d.getIdentifier()) ||
						(d.getConfiguration() != null && identifier.equals(d.getConfiguration().getUniqueIdentifier()))
				)) {
					return d;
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
		// the state of the first light stands for the state of the whole LightSource
		if(lights != null && lights.size() > 0)
		{
			// The returned object is that point's own state, not a merged one. It is null while
			// the source has no points.
			return lights.get(0).getLightState();
		}
		
		return null;
	}
	
	/**
	 * @return protocol option used by {@link LightSource#updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)}
	 */
	public CompoundLightUpdateMode getUpdateMode()
	{
		return this.updateMode;
	}
	
	/**
	 * Set protocol option for {@link LightSource#updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)}
	 * @param updateMode the update mode to use by default, use NULL if only the updateState methods
	 * ending with mode will be invoked.
	 */
	public void setUpdateMode(CompoundLightUpdateMode updateMode)
	{
		this.updateMode = updateMode;
	}
	
	/**
	 * Set protocol option for {@link LightSource#updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)}
	 * @param updateMode the update mode to use by default, as its integer value
	 */
	private void setUpdateModeFromInt(int updateMode)
	{
		this.updateMode = CompoundLightUpdateMode.fromValue(updateMode);
	}
	
	/**
	 * @return protocol option used by {@link LightSource#updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)},
	 * STREAMING if none is set
	 */
	protected int getUpdateModeAsInt()
	{
		if(this.updateMode != null)
		{
			return this.updateMode.getValue();
		}
		
		return CompoundLightUpdateMode.STREAMING.getValue();
	}
	
	/**
	 * @return unordered list of non-compound Light points associated with this LightSource
	 */
	public List<LightPoint> getLights()
	{
		// This returns the field itself, not a copy, and it is null until a point has been added.
		return lights;
	}
	
	/**
	 * indicates if the the LightSource is fully recognized by the bridge compound light
	 * necessary check to determine if the group/lightsource assignment through MSL is successful
	 * @return true if LightSource and bridge are fully in sync for this lightsource, false if bridge did not consume the (new) MSL properly.
	 */
	@Override
	public boolean isComplete()
	{
		return this.complete;
	}
	
	/**
	 * Get the linked group of this light source.
	 * @return the linked group of this light source, when it is applicable, null if there is no linked group.
	 */
	public Group getGroup() {
		return this.group;
	}
	
	public void updateState(final DeviceState newState, final int allowedConnectionTypes,
			final BridgeResponseCallback callback) {
		
		// The stored updateMode is read through getUpdateModeAsInt, which falls back to STREAMING.
		this.updateStateNative(newState, allowedConnectionTypes, callback, this.getUpdateModeAsInt());
	}
	
	@Override
	public void updateState(final DeviceState newState, final BridgeConnectionType allowedConnectionType,
			final BridgeResponseCallback callback) {
		
		if (allowedConnectionType == null) {
			BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
			return;
		}

		this.updateStateNative(newState, allowedConnectionType.getValue(), callback, this.getUpdateModeAsInt());
	}
	
	/**
	 * update the state using the native bridge compound light interface with allowed connection types and other additional protocol options.
	 * @param newState the state to be updated (applied)
	 * @param allowedConnectionTypes see {@link com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType}
	 * @param callback call back invoked upon completion of the operation
	 * @param updateMode the protocol options to use when communicating to the bridge. See {@link com.philips.lighting.hue.sdk.wrapper.domain.device.light.CompoundLightUpdateMode}
	 */
	public void updateState(final DeviceState newState, final int allowedConnectionTypes,
			final BridgeResponseCallback callback, final CompoundLightUpdateMode updateMode) {
		
		if(updateMode == null)
		{
			BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
			return;
		}
		
		this.updateStateNative(newState, allowedConnectionTypes, callback, updateMode.getValue());
	}
	
	/**
	 * update the state using the native bridge compound light interface with allowed connection types and other additional protocol options.
	 * @param newState the state to be updated (applied)
	 * @param allowedConnectionType see {@link com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType}
	 * @param callback call back invoked upon completion of the operation
	 * @param updateMode the protocol options to use when communicating to the bridge. See {@link com.philips.lighting.hue.sdk.wrapper.domain.device.light.CompoundLightUpdateMode}
	 */
	public void updateState(final DeviceState newState, final BridgeConnectionType allowedConnectionType,
			final BridgeResponseCallback callback, final CompoundLightUpdateMode updateMode) {
		
		// The checks run in this order: connection type, update mode, null state, state class.
		// Each failure goes to the callback with its own code instead of throwing, and the native
		// call is skipped.
		if(allowedConnectionType == null)
		{
			BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
			return;
		}
		
		if (updateMode == null) {
			BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
			return;
		}

		if (newState == null) {
			BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NULL_PARAMETER);
			return;
		}
		
		// isAssignableFrom also accepts subclasses of LightState, so only LightState instances
		// ever reach updateStateNative.
		if(LightState.class.isAssignableFrom(newState.getClass()) == false)
		{
			BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.WRONG_PARAMETER);
			return;
		}
		
		this.updateStateNative(newState, allowedConnectionType.getValue(), callback, updateMode.getValue());	
	}

	public void updateStateFast(final DeviceState newState, final BridgeConnectionType allowedConnectionType,
			final BridgeResponseCallback callback, final CompoundLightUpdateMode updateMode) {
		
		// explicitly post handling of this compound light function to a background thread
		synchronized (LightPoint.class) {
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				
				// All checks run on the executor thread, so the caller returns at once and even a
				// null state is reported to the callback asynchronously.
				if (newState == null) {
					HueLog.e(TAG, "Error in updateStateFast: state was null");
					BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NULL_PARAMETER);
					return;
				}

				int connectionTypesAsInt;
				// Unlike updateState, a missing connection type is not rejected here; it is
				// replaced by LOCAL_REMOTE and a warning is logged.
				if (allowedConnectionType == null) {
					HueLog.w(TAG, "updateStateFast: allowedConnectionType was null, using default LOCAL_REMOTE");
					connectionTypesAsInt = BridgeConnectionType.LOCAL_REMOTE.getValue();
				} else {
					connectionTypesAsInt = allowedConnectionType.getValue();
				}
				
				// This path defaults to UNICAST and never reads the stored updateMode, while
				// getUpdateModeAsInt falls back to STREAMING.
				int updateModeInt = CompoundLightUpdateMode.UNICAST.getValue();
				if(updateMode != null)
				{
					updateModeInt = updateMode.getValue();
				}

				// LightSource.this reaches the outer instance from inside the anonymous Runnable.
				LightSource.this.updateStateNative(newState, connectionTypesAsInt, callback, updateModeInt);
				
			}
		});
		}
	}

	// shorthands for convenience

	public void updateStateFast(final DeviceState newState, final BridgeResponseCallback callback,
			final CompoundLightUpdateMode updateMode) {
		
		this.updateStateFast(newState, null, callback, updateMode);
	}

	@Override
	public void updateStateFast(final DeviceState newState, final BridgeResponseCallback callback) {
		this.updateStateFast(newState, null, callback, null);
	}
	
	public void updateStateFast(final DeviceState newState, final CompoundLightUpdateMode updateMode) {
		this.updateStateFast(newState, null, null, updateMode);
	}

	@Override
	public void updateStateFast(final DeviceState newState) {
		this.updateStateFast(newState, null, null, null);
	}
	
	@Override
	public void updateConfiguration(DeviceConfiguration newConfig, BridgeConnectionType allowedConnectionType, BridgeResponseCallback callback) {
		
		if (allowedConnectionType == null) {
			BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
			return;
		}

		if (newConfig == null) {
			BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NULL_PARAMETER);
			return;
		}
		
		// The same rule applies to configurations: only LightConfiguration or a subclass reaches
		// the native call.
		if(LightConfiguration.class.isAssignableFrom(newConfig.getClass()) == false)
		{
			BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.WRONG_PARAMETER);
			return;
		}
		
		this.updateConfigurationNative(newConfig, allowedConnectionType.getValue(), callback);
	}

	@Override
	public DomainType getType() {
		return DomainType.LIGHT_SOURCE;
	}

	@Override
	public boolean isOfType(DomainType type) {
		// A source matches its own type, COMPOUND_DEVICE, and every type its LightPoint superclass
		// accepts.
		if ( type == this.getType() ) return true;
		if ( type == DomainType.COMPOUND_DEVICE ) return true;
		if ( super.isOfType(type) ) return true;
		return false;
	}

	@Override
	public boolean isOfType(int typeAsInt) {
		return isOfType(DomainType.fromValue(typeAsInt));
	}

	@Override
	public void fetch(BridgeResponseCallback callback) {
		// Fetching is rejected through the callback in every case, regardless of connection type.
		BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_SUPPORTED);
	}

	@Override
	public void fetch(BridgeConnectionType allowedConnectionType, BridgeResponseCallback callback) {
		BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_SUPPORTED);
	}

	// PRIVATE INTERNALS

	@Override
	public native void syncNative();
	
	private native void updateConfigurationNative(DeviceConfiguration newConfig, int allowedConnectionType, BridgeResponseCallback callback);

	private native void updateStateNative(DeviceState newState, int allowedConnectionType,
			BridgeResponseCallback callback, int updateMode);

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (complete ? 1231 : 1237);
		result = prime * result + ((group == null) ? 0 : group.hashCode());
		// List hashing and equality depend on element order, so the same points in a different
		// order make the two sources unequal.
		result = prime * result + ((lights == null) ? 0 : lights.hashCode());
		// Arrays.hashCode and Arrays.equals compare byte contents, not array identity. A null
		// array hashes to 0.
		result = prime * result + Arrays.hashCode(mslIdentifier);
		result = prime * result
				+ ((updateMode == null) ? 0 : updateMode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// The getClass check means a plain LightPoint never equals a LightSource, even when
		// super.equals accepts it.
		if (getClass() != obj.getClass())
			return false;
		LightSource other = (LightSource) obj;
		if (complete != other.complete)
			return false;
		if (group == null) {
			if (other.group != null)
				return false;
		} else if (!group.equals(other.group))
			return false;
		if (lights == null) {
			if (other.lights != null)
				return false;
		} else if (!lights.equals(other.lights))
			return false;
		if (!Arrays.equals(mslIdentifier, other.mslIdentifier))
			return false;
		// The update modes are compared by reference.
		if (updateMode != other.updateMode)
			return false;
		return true;
	}
}
