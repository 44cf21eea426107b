package com.philips.lighting.hue.sdk.wrapper;

import java.io.File;

/** Stand-in for the Hue SDK's persistence settings (not the real one): the folder where known bridges are kept. */
public class Persistence {
    private static String storageLocation;
    private static String deviceIdentifier;

    public static void setStorageLocation(String path, String deviceId) {
        storageLocation = path;
        deviceIdentifier = deviceId;
    }

    /** The file of this name in the storage folder, or null before setStorageLocation. */
    public static File file(String name) {
        return storageLocation == null ? null : new File(storageLocation, name);
    }
}
