/*
 * Response entity whose Result carries a camera id and two long values, gmtime and time, stored
 * and returned as given.
 */
package com.syvazo.module.iap;

import com.syvazo.model.BaseHttpEntry;

public class GetLastTriggeredTimeResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Plain holder; no conversion between gmtime and time happens here.
     */
    public static class ResultBean {

        private long gmtime;
        private String ipc_id;
        private long time;

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }

        public String getIpc_id() {
            return ipc_id;
        }

        public void setIpc_id(String ipc_id) {
            this.ipc_id = ipc_id;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
