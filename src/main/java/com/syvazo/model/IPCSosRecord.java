/*
 * Holds an SOS record list reply. Besides the inherited BaseHttpEntry parts, it keeps a Cmd
 * string, a gmtime value and a list of RecordBean entries, each with an id, camera name, cover
 * string and record time.
 */
package com.syvazo.model;

import java.util.List;

public class IPCSosRecord extends BaseHttpEntry {

    private String Cmd;
    /**
     * This is a primitive long, so it reads 0 rather than null when never set;
     * RecordBean.recordtime behaves the same.
     */
    private long gmtime;
    /**
     * Stored and returned as the same list with no null fallback, so it may be null.
     */
    private List<RecordBean> Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public long getGmtime() {
        return gmtime;
    }

    public void setGmtime(long gmtime) {
        this.gmtime = gmtime;
    }

    public List<RecordBean> getResult() {
        return Result;
    }

    public void setResult(List<RecordBean> Result) {
        this.Result = Result;
    }

    public static class RecordBean {
        private long recordtime;
        private String cover;
        private String id;
        private String ipcname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIpcname() {
            return ipcname;
        }

        public void setIpcname(String ipcname) {
            this.ipcname = ipcname;
        }

        public long getRecordtime() {
            return recordtime;
        }

        public void setRecordtime(long recordtime) {
            this.recordtime = recordtime;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
