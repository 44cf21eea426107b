/*
 * Response pairing a command string with a result that holds a long time value and a URL string.
 */
package com.syvazo.model;

public class GetIPCRecordVideoUrlResponse extends BaseHttpEntry {

    private String Cmd;
    private ResultBean Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        /**
         * gmtime : 1534849499
         * url: "https://xxxxx"
         */

        private long gmtime;
        /**
         * Stays null until setUrl runs, and nothing here checks its format.
         */
        private String url;

        /**
         * A long primitive, so an unset value reads as 0.
         */
        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
