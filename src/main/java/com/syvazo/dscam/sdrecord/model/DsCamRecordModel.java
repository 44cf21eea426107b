/*
 * Holds one recorded file's name, a display label derived from it once in the constructor, a
 * settable local path and a read flag; only the path and the flag change after construction.
 */
package com.syvazo.dscam.sdrecord.model;

public class DsCamRecordModel {
    private boolean readBefore;
    private String filePath = "";
    private final String fileName;
    private final String displayName;

    public DsCamRecordModel(String fileName) {
        this.fileName = fileName;
        String tempName;
        // Example: "a/b/c_d" has its last slash turned into a space, then other slashes become
        // dashes and underscores colons, giving "a-b c:d". With no slash the index is -1, replace
        // throws, and the raw name is used.
        try {
            int index = fileName.lastIndexOf("/");
            StringBuilder sb = new StringBuilder(fileName);
            sb.replace(index, index + 1, " ");
            tempName = sb.toString().replace("/", "-").replace("_", ":");
        } catch (Exception e) {
            e.printStackTrace();
            tempName = fileName;
        }

        displayName = tempName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isReadBefore() {
        return readBefore;
    }

    public void setReadBefore(boolean readBefore) {
        this.readBefore = readBefore;
    }
}
