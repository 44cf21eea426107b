/*
 * Declares a panel manager's set-up from an Application and an AES key string, a getter for its
 * PanelCallbackHelper, and teardown.
 */
package com.syvazo.panel.common;

import android.app.Application;

import com.syvazo.panel.operate.callback.PanelCallbackHelper;

public interface IPanel {

    void initPanelManager(Application application, String aesKey);

    PanelCallbackHelper getPanelCallbackHelper();

    void destroyPanelManager();
}
