/*
 * Plain bean for the response envelope fields Status, Action, ErrorMessage and MessageId. The
 * capitalised field names match envelope keys such as Status and ErrorMessage, which
 * DecodeGsonResponseBodyConverter reads.
 */
package com.syvazo.dincore.http;

public class BaseHttpEntry{

    private int Status;
    private String Action;
    private String ErrorMessage;
    private String MessageId;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String MessageId) {
        this.MessageId = MessageId;
    }
}
