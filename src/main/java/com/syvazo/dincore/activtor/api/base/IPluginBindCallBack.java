/*
 * Listener that receives the outcome of a bind attempt as an error code and a message.
 */
package com.syvazo.dincore.activtor.api.base;

public interface IPluginBindCallBack {

    void onBindResult(int errorCode, String msg);
}
