package com.syvazo.panel.operate.bean.event;

/**
 * A panel command's result, pushed over the WebSocket (/device/result) and matched to the command by messageId.
 */
public class DeviceResultEvent {
    private String cmdType;
    private int status;
    private String messageId;
    private String reslut;

    public DeviceResultEvent(String cmdType, int status, String messageId) {
        this.cmdType = cmdType;
        this.status = status;
        this.messageId = messageId;
    }

    public String getCmdType() {
        return cmdType;
    }

    public int getStatus() {
        return status;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getReslut() {
        return reslut;
    }

    public void setReslut(String reslut) {
        this.reslut = reslut;
    }
}
