/*
 * Holds three independent mutable request flags, for Tuya, panel and IPC. All three are given to
 * the constructor together, and each can later be changed through its own setter.
 */
package com.syvazo.model.event;

public class NeedGetAllDeviceEvent {

    private boolean requestTuya;

    private boolean requestPanel;

    private boolean requestIpc;

    public NeedGetAllDeviceEvent(boolean requestTuya,boolean requestPanel,boolean requestIpc){
        this.requestTuya = requestTuya;
        this.requestPanel = requestPanel;
        this.requestIpc = requestIpc;
    }

    public boolean isRequestTuya() {
        return requestTuya;
    }

    public void setRequestTuya(boolean requestTuya) {
        this.requestTuya = requestTuya;
    }

    public boolean isRequestPanel() {
        return requestPanel;
    }

    public void setRequestPanel(boolean requestPanel) {
        this.requestPanel = requestPanel;
    }

    public boolean isRequestIpc() {
        return requestIpc;
    }

    public void setRequestIpc(boolean requestIpc) {
        this.requestIpc = requestIpc;
    }


    @Override
    public String toString() {
        // The text starts with the label NeedGetAllDataEvent rather than this class's name.
        return "NeedGetAllDataEvent{" +
                "requestTuya=" + requestTuya +
                ", requestPanel=" + requestPanel +
                ", requestIpc=" + requestIpc +
                '}';
    }
}
