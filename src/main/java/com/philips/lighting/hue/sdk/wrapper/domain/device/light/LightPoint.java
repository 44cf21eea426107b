/*
 * Models one light on a bridge session. It keeps the light's identifiers, type, state and
 * configuration, and forwards state changes, configuration changes and fetches to native methods
 * tied to the session key inherited from SessionObject. Each update or fetch overload funnels into
 * one checked method, which validates its arguments, reports failures through
 * BridgeResponseDispatcher with a ReturnCode, and only then calls native code. The updateStateFast
 * variants instead queue the work on a static thread pool shared by all instances. That pool is
 * guarded by a lock on the class so that setThreadPoolSize can replace it.
 */
package com.philips.lighting.hue.sdk.wrapper.domain.device.light;

import com.philips.lighting.hue.sdk.wrapper.HueLog;
import com.philips.lighting.hue.sdk.wrapper.SessionObject;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeResponseCallback;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeResponseDispatcher;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;
import com.philips.lighting.hue.sdk.wrapper.domain.device.Device;
import com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceSoftwareUpdate;
import com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState;
import com.philips.lighting.hue.sdk.wrapper.knowledgebase.DeviceInfo;
import com.philips.lighting.hue.sdk.wrapper.knowledgebase.LightInfo;
import com.philips.lighting.hue.sdk.wrapper.utilities.NativeTools;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Represents a Device, either new or existing, that emits light.
 */
public class LightPoint extends SessionObject implements Device {


    // ------------------------------------------------------------------------------------------------
    // Static fields, shared executor for the fast update methods
    // ------------------------------------------------------------------------------------------------
	private static final String TAG = LightPoint.class.getSimpleName();
	
	/**
	 * This is the pool size used when the class loads. setThreadPoolSize overwrites it together
	 * with the pool.
	 */
	protected static int threadpoolSize = 24;
	/**
	 * One pool is shared by every LightPoint, and this file reads and replaces it only while
	 * holding the LightPoint.class lock.
	 */
	protected static ExecutorService executorService = Executors.newFixedThreadPool(threadpoolSize);



    /**
     * Raw identifier bytes; getIdentifier converts them to a String on each call.
     */
    protected byte[] identifier = null;
    protected byte[] lsIdentifier = null;
    protected byte[] mslIdentifier = null;
    protected LightType lightType = null;

    private LightInfo info = null;
    private LightState state = null;
    protected LightConfiguration config = null;
    protected DeviceSoftwareUpdate deviceSoftwareUpdate = null;

    /**
     * Binds the light to a bridge session through the key held by SessionObject. Every other
     * constructor calls this one first.
     */
    protected LightPoint(long sessionKey) {
        super(sessionKey);
    }
    
	/**
	 * Although it is called on an instance, this swaps the pool for all lights. Holding the class
	 * lock keeps updateStateFast from submitting to the old pool while the swap is under way.
	 */
	public void setThreadPoolSize(int size) {
		synchronized (LightPoint.class) {
			// shutdownNow returns the queued tasks that had not started, and they are resubmitted
			// below so pending fast updates carry over. Tasks already running only receive an
			// interrupt.
			List<Runnable> runningTasks = executorService.shutdownNow();
			threadpoolSize = size;
			// The size must be at least 1, or newFixedThreadPool throws IllegalArgumentException.
			executorService = Executors.newFixedThreadPool(size);
			for (Runnable task : runningTasks) {
				executorService.submit(task);
			}
		}
	}


    private LightPoint(long sessionKey, byte[] identifier, int lightType) {
        this(sessionKey);
        this.identifier = identifier;
        // LightType.fromValue maps the numeric type code passed to the constructor.
        this.lightType = LightType.fromValue(lightType);
    }
    /**
     * The public form takes the identifier as a String plus a starting state. lightType and config
     * stay null.
     */
    public LightPoint(long sessionKey, String identifier, LightState state) {
        this(sessionKey);
        this.identifier = NativeTools.StringToBytes(identifier);
        this.state = state;
    }

    /**
     * Like the other private constructor, but it also records the two extra identifier arrays as
     * given.
     */
    private LightPoint(long sessionKey, byte[] identifier, int lightType, byte[] lsIdentifer,  byte[] mslIdentifier) {
    	this(sessionKey);
    	this.identifier = identifier;
		this.lightType = LightType.fromValue(lightType);
        this.lsIdentifier = lsIdentifer;
		this.mslIdentifier = mslIdentifier;
	}


    @Override
    public String getIdentifier() {
        return NativeTools.BytesToString(identifier);
    }


    @Override
    public String getName() {
        // The name lives in the configuration, so a light without one returns null.
        if (config != null) {
            return config.getName();
        }
        return null;
    }

    @Override
    public DeviceState getState() {
        // Returns the same object as getLightState, typed as the general DeviceState.
        return state;
    }

    @Override
    public DeviceInfo getInfo() {
        return info;
    }

    @Override
    public DeviceSoftwareUpdate getDeviceSoftwareUpdate() {
        return deviceSoftwareUpdate;
    }

    public LightState getLightState() {
        return state;
    }


    @Override
    public com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceConfiguration getConfiguration() {
        // Returns the same object as getLightConfiguration, through the DeviceConfiguration
        // interface.
        return config;
    }

    public LightConfiguration getLightConfiguration() {
        return config;
    }

    @Override
    public void updateState(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state, BridgeConnectionType allowedConnectionType,
                               BridgeResponseCallback callback) {
        updateState(state, allowedConnectionType, callback, false);
    }

    @Override
    public void updateState(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state, BridgeConnectionType allowedConnectionType,
                               BridgeResponseCallback callback, boolean sendDeltasOnly) {
        // The checks run in a fixed order, so a null connection type together with a null state
        // reports NOT_ALLOWED, not NULL_PARAMETER. The callback may be null, because the overloads
        // without one pass null here.
        if (allowedConnectionType == null) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
        } else if (state == null) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NULL_PARAMETER);
        } else if (!(LightState.class.isAssignableFrom(state.getClass()))) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.WRONG_PARAMETER);
        } else {
            // The connection type enum reaches native code as its integer value.
            updateStateNative(state, allowedConnectionType.getValue(), callback, sendDeltasOnly);
        }
    }

    @Override
    public void updateState(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state, BridgeResponseCallback callback) {
        // Overloads without a connection type use LOCAL_REMOTE, and they send the full state
        // (sendDeltasOnly false) unless the flag is given.
        updateState(state, BridgeConnectionType.LOCAL_REMOTE, callback);
    }

    @Override
    public void updateState(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state, BridgeResponseCallback callback, boolean sendDeltasOnly) {
        updateState(state, BridgeConnectionType.LOCAL_REMOTE, callback, sendDeltasOnly);
    }

    @Override
    public void updateState(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state) {
        updateState(state, BridgeConnectionType.LOCAL_REMOTE, null);
    }

    @Override
    public void updateState(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state, boolean sendDeltasOnly) {
        updateState(state, BridgeConnectionType.LOCAL_REMOTE, null, sendDeltasOnly);
    }



    /**
    *
    * Fast versions of {@link LightPoint#updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)} and siblings
    * are to spawn an update in a separate thread. *May* be faster than their regular counterparts.
    *
    */
	public void updateStateFast(final com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state,
	                            final BridgeConnectionType allowedConnectionType,
	                            final BridgeResponseCallback callback) {
    // Calls the four-argument form with sendDeltasOnly set to false.
    updateStateFast(state, allowedConnectionType, callback, false);
	}
	
	/**
	*
	* Fast versions of {@link LightPoint#updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)} and siblings
	* are to spawn an update in a separate thread. *May* be faster than their regular counterparts. Takes the extra flag to allow
	* control over sending either all or only delta attributes to the bridge.
	*
	*/
	public void updateStateFast(final com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state,
	                            final BridgeConnectionType allowedConnectionType,
	                            final BridgeResponseCallback callback,
	                            final boolean sendDeltasOnly) {
		
		// The submit runs under the class lock, so it always uses the current pool and cannot
		// interleave with setThreadPoolSize replacing it.
		synchronized (LightPoint.class) {
		// The caller returns at once. The checks and the native call happen later on a pool
		// thread, and validation errors are dispatched from that thread.
		executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				BridgeConnectionType type = allowedConnectionType;
				// Unlike updateState, a null state is also written to the log here.
				if (state == null) {
			        // Log an error message and return immediately with a NULL_PARAMETER
					HueLog.e(TAG, "Error in updateStateFast: state was null");
					BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NULL_PARAMETER);
					return;
				}
				// Unlike updateState, a null connection type does not fail with NOT_ALLOWED but
				// falls back to LOCAL_REMOTE. The shorter fast overloads depend on this, because
				// they pass null.
				if (type == null) {
					HueLog.w(TAG, "updateStateFast: allowedConnectionType was null, using default LOCAL_REMOTE");
					type = BridgeConnectionType.LOCAL_REMOTE;
				}
				
				// Runs on the pool thread, using the same native entry point as updateState.
				updateStateNative(state, type.getValue(), callback, sendDeltasOnly);
			}
		});
		}
	}

	/**
	*
	* Fast versions of {@link LightPoint#updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)} and siblings
	* are to spawn an update in a separate thread. *May* be faster than their regular counterparts.
	*
	*/
	public void updateStateFast(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state, BridgeResponseCallback callback) {
		// Passes null as the connection type, which the worker turns into LOCAL_REMOTE.
		updateStateFast(state, null, callback);
	}

	/**
	*
	* Fast versions of {@link LightPoint#updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)} and siblings
	* are to spawn an update in a separate thread. *May* be faster than their regular counterparts.
	*
	*/
	public void updateStateFast(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state, BridgeResponseCallback callback,
	                            boolean sendDeltasOnly) {
        updateStateFast(state, null, callback, sendDeltasOnly);
	}

	/**
	*
	* Fast versions of {@link LightPoint#updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)} and siblings
	* are to spawn an update in a separate thread. *May* be faster than their regular counterparts.
	*
	*/
	public void updateStateFast(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state) {
		updateStateFast(state, null, null);
	}

	/**
	*
	* Fast versions of {@link LightPoint#updateState(DeviceState, BridgeConnectionType, BridgeResponseCallback)} and siblings
	* are to spawn an update in a separate thread. *May* be faster than their regular counterparts.
	*
	*/
	public void updateStateFast(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state, boolean sendDeltasOnly) {
		updateStateFast(state, null, null, sendDeltasOnly);
	}



	/**
	 * Declared native: the bridge request is carried out outside Java, with the connection type
	 * given as its integer value.
	 */
	private native void updateStateNative(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState state,
                                          int allowedConnectionType, BridgeResponseCallback callback, boolean sendDeltasOnly);


    @Override
    public void updateConfiguration(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceConfiguration configuration,
                                    BridgeConnectionType allowedConnectionType,
                                    BridgeResponseCallback callback) {
        updateConfiguration(configuration, allowedConnectionType, callback, false);
    }

    @Override
    public void updateConfiguration(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceConfiguration configuration,
                                    BridgeConnectionType allowedConnectionType,
                                    BridgeResponseCallback callback, boolean sendDeltasOnly) {
        // Uses the same check order as updateState: NOT_ALLOWED first, then NULL_PARAMETER, then
        // WRONG_PARAMETER for anything that is not a LightConfiguration.
        if (allowedConnectionType == null) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
        } else if (configuration == null) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NULL_PARAMETER);
        } else if (!(LightConfiguration.class.isAssignableFrom(configuration.getClass()))) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.WRONG_PARAMETER);
        } else {
            updateConfigurationNative(configuration, allowedConnectionType.getValue(), callback, sendDeltasOnly);
        }
    }

    @Override
    public void updateConfiguration(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceConfiguration configuration, BridgeResponseCallback callback) {
        // Uses LOCAL_REMOTE and sends the full configuration, the same defaults as the updateState
        // overloads.
        updateConfiguration(configuration, BridgeConnectionType.LOCAL_REMOTE, callback);
    }

    @Override
    public void updateConfiguration(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceConfiguration configuration, BridgeResponseCallback callback, boolean sendDeltasOnly) {
        updateConfiguration(configuration, BridgeConnectionType.LOCAL_REMOTE, callback, sendDeltasOnly);
    }

    @Override
    public void updateConfiguration(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceConfiguration configuration) {
        updateConfiguration(configuration, BridgeConnectionType.LOCAL_REMOTE, null);
    }

    @Override
    public void updateConfiguration(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceConfiguration configuration, boolean sendDeltasOnly) {
        updateConfiguration(configuration, BridgeConnectionType.LOCAL_REMOTE, null, sendDeltasOnly);
    }



    
    private native void updateConfigurationNative(com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceConfiguration configuration,
                                                  int allowedConnectionType, BridgeResponseCallback callback, boolean sendDeltasOnly);


    @Override
    public DomainType getType() {
        return DomainType.LIGHT_POINT;
    }

    @Override
    public boolean isOfType(DomainType type) {
        // Here getType returns LIGHT_POINT, so this first test only adds something for a subclass
        // that overrides getType; such a subclass still matches LIGHT_POINT and DEVICE below. For
        // example, DEVICE gives true and LIGHT_CONFIGURATION gives false.
        if (type == getType()) {
            return true;
        }

        if (type == DomainType.LIGHT_POINT) {
            return true;
        }

        if (type == DomainType.DEVICE) {
            return true;
        }

        return false;

    }
    
    @Override
	public boolean isOfType(int typeAsInt) {
    	// Converts the integer with DomainType.fromValue, then applies the checks above.
    	return this.isOfType(DomainType.fromValue(typeAsInt));
	}
    
    public LightType getLightType() {
        return lightType;
    }
    
    /**
     * Takes the raw numeric type code and stores the mapped LightType.
     */
    protected void setLightType(int value) {
    	this.lightType = LightType.fromValue(value);
    }

    
    @Override
    public void setIdentifier(String identifier) {
		this.identifier = NativeTools.StringToBytes(identifier);
	}


	@Override
	public int getDomainType() {
		// The numeric form of getType, here the value of LIGHT_POINT.
		return this.getType().getValue();
	}

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from SessionObject's hash, then mixes in config, the identifier arrays by
        // content, the type and the state. info and deviceSoftwareUpdate are left out, as they are
        // in equals.
        int result = super.hashCode();
        result = prime * result + ((config == null) ? 0 : config.hashCode());
        result = prime * result + Arrays.hashCode(identifier);
        result = prime * result + ((lightType == null) ? 0 : lightType.hashCode());
        result = prime * result + Arrays.hashCode(lsIdentifier);
        result = prime * result + Arrays.hashCode(mslIdentifier);
        result = prime * result + ((state == null) ? 0 : state.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // SessionObject's own equality decides first, and only if it holds are the light fields
        // compared.
        if (!super.equals(obj))
            return false;
        // The class must match exactly, so a subclass instance never equals a plain LightPoint.
        if (getClass() != obj.getClass())
            return false;
        LightPoint other = (LightPoint) obj;
        // A null-safe comparison: two nulls count as equal, and one null counts as different.
        if (config == null) {
            if (other.config != null)
                return false;
        } else if (!config.equals(other.config))
            return false;
        if (!Arrays.equals(identifier, other.identifier))
            return false;
        if (lightType != other.lightType)
            return false;
        if (!Arrays.equals(lsIdentifier, other.lsIdentifier))
            return false;
        if (!Arrays.equals(mslIdentifier, other.mslIdentifier))
            return false;
        // info and deviceSoftwareUpdate are never compared, so two lights that differ only in
        // those fields are equal.
        if (state == null) {
            if (other.state != null)
                return false;
        } else if (!state.equals(other.state))
            return false;
        return true;
    }

    @Override
    public void setBridge(Bridge bridge) {
        // Rebinds this light to the bridge's session by copying the bridge's key. The cast throws
        // ClassCastException for a Bridge that is not a SessionObject.
        this.setSessionKey(((SessionObject) bridge).getSessionKey());
    }
    @Override
    public void fetch(BridgeResponseCallback callback) {
        // Uses LOCAL_REMOTE as the connection type.
        this.fetch(BridgeConnectionType.LOCAL_REMOTE, callback);
    }
    
    @Override
    public void fetch(BridgeConnectionType allowedConnectionType, BridgeResponseCallback callback) {
        // A null connection type is reported as NOT_ALLOWED through the callback, the same rule
        // the non-fast update methods follow.
        if (allowedConnectionType == null) {
            BridgeResponseDispatcher.dispatch(callback, null, ReturnCode.NOT_ALLOWED);
        } else {
            this.fetchNative(allowedConnectionType.getValue(), callback);
        }
    }
    
    private native void fetchNative(int allowedConnectionType, BridgeResponseCallback callback);
    
    /**
     * Declared native with no Java body, so its effect takes place outside Java.
     */
    @Override
    public native void syncNative();
    
}
