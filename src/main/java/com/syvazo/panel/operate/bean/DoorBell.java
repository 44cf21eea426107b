/*
 * Holds a command name and a list of doorbell records. Each record has an id, a name, a record
 * time and an image string. The example in the class comment shows all of these except the image.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.ArrayList;

public class DoorBell extends BaseHttpEntry {

    /**
     * Result : [{"id":"1","doorbellname":"abady","recordtime":1570177140541},{"id":"2","doorbellname":"afc","recordtime":1570177173136},{"id":"3","doorbellname":"casd","recordtime":1570177316752}]
     */


    private ArrayList<ResultBean> Result;
    private String Cmd;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    /**
     * Result is declared as an ArrayList rather than a List, so setResult accepts only an
     * ArrayList. It stays null until set.
     */
    public ArrayList<ResultBean> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * One doorbell record. Its id is a String even though the example ids are digits, so ids
     * compare as text.
     */
    public static class ResultBean {
        /**
         * id : 1
         * doorbellname : abady
         * recordtime : 1570177140541
         */

        private String id;
        private String doorbellname;
        /**
         * recordtime is a long because the example values, such as 1570177140541, exceed the int
         * maximum of 2147483647.
         */
        private long recordtime;
        /**
         * img does not appear in the example records and stays null when it is not given.
         */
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
