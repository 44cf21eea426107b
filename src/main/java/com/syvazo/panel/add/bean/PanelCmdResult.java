package com.syvazo.panel.add.bean;

/**
 * One notify from the panel over BLE while it is being added: the command, its result and status.
 */
public class PanelCmdResult {
    private String cmd;
    private String result;
    private int status;

    public PanelCmdResult(String cmd, String result, int status) {
        this.cmd = cmd;
        this.result = result;
        this.status = status;
    }

    public String getCmd() {
        return cmd;
    }

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
