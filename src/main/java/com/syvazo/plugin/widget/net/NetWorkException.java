/*
 * Unchecked exception that carries a status code and a copy of its message; the no-argument and
 * message-only constructors leave status at 0, and the no-argument one also leaves msgDes null.
 */
package com.syvazo.plugin.widget.net;

public class NetWorkException extends RuntimeException {
    private int status;
    private String msgDes;

    public NetWorkException() {
    }

    public NetWorkException(String message) {
        super(message);
        this.msgDes = message;
    }

    public NetWorkException(int retCd, String msgDes) {
        super(msgDes);
        this.status = retCd;
        this.msgDes = msgDes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgDes() {
        return msgDes;
    }
}
