/*
 * Unchecked exception carrying a server status code and message; status stays 0 unless it is set
 * by the two-argument constructor or setStatus, and the no-argument constructor leaves msgDes
 * null.
 */
package com.syvazo.http;

public class NetWorkException extends RuntimeException{


    public NetWorkException(String message) {
        super(message);
        this.msgDes=message;
    }

    public NetWorkException(){

    }

    private int status;

    public NetWorkException(int retCd,String msgDes){
        super(msgDes);
        this.status=retCd;
        this.msgDes=msgDes;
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

    private String msgDes;

}
