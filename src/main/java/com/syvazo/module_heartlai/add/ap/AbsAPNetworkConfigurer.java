/*
 * Adds a list of AP connect listeners to the base configurer. connect, reconnect and disconnect
 * only log, leaving subclasses to open the connection and notify the list.
 */
package com.syvazo.module_heartlai.add.ap;

import android.util.Log;

import com.syvazo.module_heartlai.add.AbsNetworkConfigurer;

import java.util.ArrayList;

public abstract class AbsAPNetworkConfigurer extends AbsNetworkConfigurer implements APNetworkConfigurer {

    protected ArrayList<OnConnectListener> connectListenerList = new ArrayList<>();

    @Override
    public void connect() {
        Log.d(TAG, "connect: ");
    }

    @Override
    public void reconnect() {
        Log.d(TAG, "reconnect: ");
    }

    @Override
    public void disconnect() {
        Log.d(TAG, "disconnect: ");
    }

    @Override
    public void addConnectListener(OnConnectListener onConnectListener) {
        // Adding a listener that is already in the list does nothing, so each listener is notified
        // once per event.
        if (connectListenerList != null && !connectListenerList.contains(onConnectListener)) {
            connectListenerList.add(onConnectListener);
        }
    }

    @Override
    public void removeConnectListener(OnConnectListener onConnectListener) {
        if (connectListenerList != null && connectListenerList.contains(onConnectListener)) {
            connectListenerList.remove(onConnectListener);
        }
    }

    @Override
    public void destory() {
        // Base state is released first; then the list is emptied so no later connect event reaches
        // old listeners.
        super.destory();
        if (connectListenerList != null) {
            connectListenerList.clear();
        }
    }
}
