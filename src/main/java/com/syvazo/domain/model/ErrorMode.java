/*
 * Error holder with chainable setters, so a status and message can be built in one expression;
 * BuilderCancel yields status 0 with message onCancel.
 */
package com.syvazo.domain.model;

public class ErrorMode {

    int status;
    String message;

    public static ErrorMode Builder() {
        return new ErrorMode();
    }

    public static ErrorMode BuilderCancel() {
        return new ErrorMode().setStatus(0).setMessage("onCancel");
    }

    public int getStatus() {
        return status;
    }

    public ErrorMode setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ErrorMode setMessage(String message) {
        this.message = message;
        return this;
    }
}
