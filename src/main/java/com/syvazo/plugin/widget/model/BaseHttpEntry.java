/*
 * Plain holder for four response values, an int status, an action, an error message and a message
 * id, each with a getter and a setter. The fields keep capitalised names, while the accessors use
 * the usual get and set form.
 */
package com.syvazo.plugin.widget.model;

public class BaseHttpEntry {
    private int Status;
    private String Action;
    private String ErrorMessage;
    private String MessageId;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }
}
