/*
 * Plugin binder that also exposes the device's Wi-Fi configurer.
 */
package com.syvazo.module_heartlai.add;

import com.syvazo.dincore.activtor.api.base.IPluginBinder;

public interface IHeartLaiBinder extends IPluginBinder {


    NetworkConfigurer getNetworkConfigurer();

}
