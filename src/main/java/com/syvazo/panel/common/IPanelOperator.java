/*
 * Declares set-up with an Application and a token, plus connect, close, state and close-reason
 * calls for the Ws link.
 */
package com.syvazo.panel.common;

import android.app.Application;

public interface IPanelOperator {

    void initPanelOperator(Application application, String token);

    void connectWs();

    void toCloseWs();

    boolean isWsConnect();

    String getWsCloseReason();
}
