package com.syvazo.model;

/**
 * One record file on a camera: its name, its "yyyy-MM-dd HH:mm:ss" date and its size.
 */
public class RecordFile {
    private String name;
    private String date;
    private int size;

    public RecordFile(String name, String date, int size) {
        this.name = name;
        this.date = date;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public int getSize() {
        return size;
    }
}
