/*
 * Receives the events of a trigger-pairing websocket session: open, closing, messages, failures
 * and errors raised while connecting.
 */
package com.syvazo.panel.add.plugin;

import okhttp3.Response;

public interface ITriggerDeviceCallback {
    public void onWsOpen(Response response);

    public void onError(Throwable throwable);

    public void onWsClosing(int code, String reason);

    public void onWsMessage(String messageStr);

    public void onWsFailure(Throwable t, Response response);
}
