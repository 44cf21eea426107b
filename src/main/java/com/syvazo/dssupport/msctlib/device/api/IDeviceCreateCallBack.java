/*
 * Reports device client creation: the client on success, or an error code and message.
 */
package com.syvazo.dssupport.msctlib.device.api;

import com.syvazo.dssupport.msctlib.msct.IMsctClient;

public interface IDeviceCreateCallBack {
    void onSuccess(IMsctClient client);

    void onError(int code, String msg);

}
