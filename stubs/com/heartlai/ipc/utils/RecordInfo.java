package com.heartlai.ipc.utils;

/**
 * Stand-in for HeartLai's record segment (not the real one): a record's span on the time ruler,
 * its file and its kind (1 plain, 2 alarm).
 */
public class RecordInfo {

    private long startTime;
    private long endTime;
    private String fileName;
    private int type;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
