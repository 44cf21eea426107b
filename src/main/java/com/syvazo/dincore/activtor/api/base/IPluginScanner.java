/*
 * Contract for a scanner that searches using a device id, a token and a configuration map, and
 * reports to registered scan listeners.
 */
package com.syvazo.dincore.activtor.api.base;

import java.util.Map;

public interface IPluginScanner {

    String HOME_ID = "home_id";


    void scan(String deviceId, String deviceToken, Map<String, Object> config);


    void addScanCallBack(IPluginScanCallback callBack);

    void removeScanCallBack(IPluginScanCallback callBack);

    void destroyScanner();

}
