/*
 * Listener for connection state changes of an IMsctClient, registered with addStatusListener.
 */
package com.syvazo.dssupport.msctlib.msct;

public interface IMsctClientStatusCallback {
    void onConnecting();

    void onConnect();

    void onStop(boolean isTerminated, String msg);

    void onTimeout();

    void onRelease();
}
