/*
 * Response on BaseHttpEntry with a Cmd string, a top-level gmtime and a Result list of RecordBean.
 * Each RecordBean describes one record by its ids, name, time, cover and provider, all held as
 * plain properties without checks.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class IPCMotionDetectionRecordResponse extends BaseHttpEntry {

    private String Cmd;

    /**
     * This gmtime sits beside Result at the top level and is separate from the recordtime inside
     * each record.
     */
    private long gmtime;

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
        private String id;

        private String ipcname;

        /**
         * A long that reads as 0 when it was never set.
         */
        private long recordtime;

        private String cover;

        private String ipc_id;

        private String provider;

        private String event_id;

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

        /**
         * This getter and setter pair is named getIpcId and setIpcId instead of the underscored
         * form the other fields use, so code that looks for getIpc_id will not find it.
         */
        public String getIpcId() {
            return ipc_id;
        }

        /**
         * The parameter is named pid, but its value is stored in ipc_id.
         */
        public void setIpcId(String pid) {
            ipc_id = pid;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id){
            this.event_id = event_id;
        }
    }
}
