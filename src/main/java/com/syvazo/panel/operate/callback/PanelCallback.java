/*
 * Groups the listener interfaces for panel events; PanelCallbackHelper keeps a separate registry
 * for each of the first three of them.
 */
package com.syvazo.panel.operate.callback;

public class PanelCallback {

    public interface PanelState{
        void onPanelNotBelongUser();
        void onPanelOffline();
    }

    public interface GetHomePluginInfo{
        void onStartGetHomePlugin(String deviceId);
        void onGetHomePlugin(boolean success);
    }

    public interface GetPluginQuantity{
        void onStartGetPanelPluginQuantity();
        void onGetPanelPluginQuantity(boolean isSuccess);
    }

    /**
     * Generic result callback, either a value on success or an error code and message; the helper
     * below keeps no registry for it.
     */
    public interface NetworkResult<T> {
        void onSuccess(T t);

        void onError(int err, String msg);
    }
}
