/*
 * Sets the BLE service, write and read UUIDs that BaseCamNetworkManager scans with, matching
 * DsCamBinder's values.
 */
package com.syvazo.module_dscam;

import android.content.Context;

public class DsCamNetworkManager extends BaseCamNetworkManager {


    public DsCamNetworkManager(Context mContext) {
        super(mContext);
        UUID = "23593c00-69b8-419b-84f3-a3fe7a354cdb";
        WRITE_UUID = "23593c01-69b8-419b-84f3-a3fe7a354cdb";
        READ_UUID = "23593c02-69b8-419b-84f3-a3fe7a354cdb";
    }

}
