/*
 * Response holding a command string and a list of entries, each with an id, a name, a long record
 * time and an image string.
 */
package com.syvazo.model;

import java.util.ArrayList;

public class DoorBell extends BaseHttpEntry {
    /**
     * Cmd : gethistory
     */

    private String Cmd;
    /**
     * Declared as ArrayList rather than List, so setResult accepts only ArrayList instances; it is
     * null until set.
     */
    private ArrayList<ResultBean> Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object's contents.
     */
    public ArrayList<ResultBean> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private String id;
        private String doorbellname;
        /**
         * A long primitive, so an unset time reads as 0 rather than null.
         */
        private long recordtime;
        private String img;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDoorbellname() {
            return doorbellname;
        }

        public void setDoorbellname(String doorbellname) {
            this.doorbellname = doorbellname;
        }

        public long getRecordtime() {
            return recordtime;
        }

        public void setRecordtime(long recordtime) {
            this.recordtime = recordtime;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
