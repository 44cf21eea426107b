/*
 * Common envelope fields shared by the response classes here that extend it: a numeric status, an
 * action name, an error message and a message id. Unset values stay 0 or null, and the setters
 * overwrite them without any checks.
 */
package com.syvazo.model;

public class BaseHttpEntry {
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
