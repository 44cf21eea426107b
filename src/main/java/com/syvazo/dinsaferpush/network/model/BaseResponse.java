package com.syvazo.dinsaferpush.network.model;

/**
 * Reply of the push service. The capitalised fields match its "Status" and "ErrorMessage" keys.
 */
public class BaseResponse {

    private int Status;
    private String ErrorMessage;

    public int getStatus() {
        return Status;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public boolean isSuccess() {
        return Status == 1;
    }
}
