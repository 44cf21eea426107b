/*
 * Receives each panel command result BleController decodes from a notification.
 */
package com.syvazo.panel.add.callback;

import com.syvazo.panel.add.bean.PanelCmdResult;

public interface IPanelCmdCallback {

    void onPanelResult(PanelCmdResult result);

}
