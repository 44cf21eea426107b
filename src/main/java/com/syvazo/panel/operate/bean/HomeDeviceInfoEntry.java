/*
 * Wraps a PanelInfo as the Result of a BaseHttpEntry. The result stays null until set.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class HomeDeviceInfoEntry extends BaseHttpEntry {
    private PanelInfo Result;

    public PanelInfo getResult() {
        return Result;
    }

    public void setResult(PanelInfo result) {
        Result = result;
    }


}
