package com.syvazo.model;

/**
 * One row of the recordings list: a file (null for the "no record" row), its time in epoch
 * milliseconds and whether it has been opened.
 */
public class RecordData {
    private String file;
    private long time;
    private boolean click;

    public RecordData(String file, long time, boolean click) {
        this.file = file;
        this.time = time;
        this.click = click;
    }

    public String getFile() {
        return file;
    }

    public long getTime() {
        return time;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
