package com.syvazo.panel.operate.bean.event;

/**
 * The cloud's (or CoAP's) acknowledgement of a panel command, matched to the command by messageId.
 */
public class DeviceCmdAckEvent {
    private String cmdType;
    private int status;
    private String messageId;
    private String reslut;

    public DeviceCmdAckEvent(String cmdType, int status, String messageId) {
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
