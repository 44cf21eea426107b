/*
 * Listener that receives each scan outcome as a code together with the Plugin concerned.
 */
package com.syvazo.dincore.activtor.api.base;

import com.syvazo.dincore.activtor.bean.Plugin;

public interface IPluginScanCallback {

    void onScanResult(int errorCode, Plugin plugin);
}
