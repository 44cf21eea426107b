/*
 * Holds a light's descriptive settings (friendly name, model, software version, manufacturer and
 * two unique ids) as raw byte arrays, and converts each one to a String through NativeTools on
 * every read. Callers can build one holding only a name, to rename an existing light. The full
 * six-field form is protected. Equality and hashing compare all six arrays by content.
 */
package com.philips.lighting.hue.sdk.wrapper.domain.device.light;

import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceConfiguration;
import com.philips.lighting.hue.sdk.wrapper.utilities.NativeTools;

import java.util.Arrays;

public class LightConfiguration implements DeviceConfiguration {

    /**
     * Each field keeps the bytes exactly as passed in, and the getters convert them again on every
     * call, so no String is cached.
     */
    private byte[] name;
    private byte[] modelId;
    private byte[] swVersion;
    private byte[] manufacturerName;
    private byte[] uniqueId;
    private byte[] luminaireUniqueId;

    // Do not construct
    protected LightConfiguration(byte[] name, byte[] modelId, byte[] swVersion, byte[] manufacturerName, byte[] uniqueId, byte[] luminaireUniqueId) {

        // The arrays are stored by reference, not copied, so later changes to a caller's array
        // show through the getters and through equals.
        this.name = name;
        this.modelId = modelId;
        this.swVersion = swVersion;
        this.manufacturerName = manufacturerName;
        this.uniqueId = uniqueId;
        this.luminaireUniqueId = luminaireUniqueId;
    }

    /**
     * Create a configuration object for an existing Light, only setting name is allowed.
     * 
     * @param name
     *            String containing friendly name
     */
    public LightConfiguration(String name) {
        // Only the name is filled and the other five fields stay null, so two rename-only configs
        // with the same name bytes are equal.
        this(NativeTools.StringToBytes(name), null, null, null, null, null);
    }

    public LightConfiguration() {
        // Passing null resolves to the String constructor, the only one-argument constructor. The
        // name then comes from NativeTools.StringToBytes(null) and the other five fields are null.
        this(null);
    }

    @Override
    public String getName() {
        return NativeTools.BytesToString(name);
    }

    @Override
    public void setName(String name) {
        // Replaces only the name bytes, so a rename keeps the model, version and ids.
        this.name = NativeTools.StringToBytes(name);
    }

    @Override
    public String getModelIdentifier() {
        return NativeTools.BytesToString(modelId);
    }

    @Override
    public String getSwVersion() {
        return NativeTools.BytesToString(swVersion);
    }

    @Override
    public String getManufacturerName() {
        return NativeTools.BytesToString(manufacturerName);
    }

    @Override
    public String getUniqueIdentifier() {
        return NativeTools.BytesToString(uniqueId);
    }

    @Override
    public DomainType getType() {
        return DomainType.LIGHT_CONFIGURATION;
    }

    public String getLuminaireUniqueId() {
        return NativeTools.BytesToString(luminaireUniqueId);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Arrays.hashCode hashes by content and gives 0 for a null array, which matches the
        // content comparison in equals.
        result = prime * result + Arrays.hashCode(luminaireUniqueId);
        result = prime * result + Arrays.hashCode(manufacturerName);
        result = prime * result + Arrays.hashCode(modelId);
        result = prime * result + Arrays.hashCode(name);
        result = prime * result + Arrays.hashCode(swVersion);
        result = prime * result + Arrays.hashCode(uniqueId);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The class must match exactly, so a subclass instance never equals a plain
        // LightConfiguration, even with the same bytes.
        if (getClass() != obj.getClass())
            return false;
        LightConfiguration other = (LightConfiguration) obj;
        // Arrays.equals compares content and treats two nulls as equal, so fields that were never
        // set match each other.
        if (!Arrays.equals(luminaireUniqueId, other.luminaireUniqueId))
            return false;
        if (!Arrays.equals(manufacturerName, other.manufacturerName))
            return false;
        if (!Arrays.equals(modelId, other.modelId))
            return false;
        if (!Arrays.equals(name, other.name))
            return false;
        if (!Arrays.equals(swVersion, other.swVersion))
            return false;
        if (!Arrays.equals(uniqueId, other.uniqueId))
            return false;
        return true;
    }

}
