/*
 * Models the reply to the alert-mode lookup: a Cmd string and a Result object whose only field
 * holds the alert mode as text.
 */
package com.syvazo.module_heartlai.model;

import com.syvazo.dincore.http.BaseHttpEntry;

public class GetAlertModeResponse extends BaseHttpEntry {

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

    /**
     * Result stays null when the reply lacks it, so callers should check it before they read
     * alert_mode.
     */
    public static class ResultBean {

        private String alert_mode;

        public String getAlert_mode() {
            return alert_mode;
        }

        public void setAlert_mode(String alert_mode) {
            this.alert_mode = alert_mode;
        }
    }
}
