/*
 * Points the shared camera network manager at the same service, write and read UUIDs the V006
 * binder sets, assigning them after the base constructor returns.
 */
package com.syvazo.module_dscam.v006;

import android.content.Context;

import com.syvazo.module_dscam.BaseCamNetworkManager;

public class DsCamV006NetworkManager extends BaseCamNetworkManager {
    public DsCamV006NetworkManager(Context mContext) {
        super(mContext);
        UUID = "23593c00-69b8-431b-a241-b9afa31c160b";
        WRITE_UUID = "23593c01-69b8-431b-a241-b9afa31c160b";
        READ_UUID = "23593c02-69b8-431b-a241-b9afa31c160b";
    }
}
