package com.lorlebex.lorrarel_annotations.uitls.model;

/**
 * One row of the log table: its id and message.
 */
public class LogModel {
    public int _id;
    public String msg;

    public int get_id() {
        return _id;
    }

    public String getMsg() {
        return msg;
    }
}
