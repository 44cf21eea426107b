/*
 * Wraps a response that pairs a command name with a result made of device text and a language
 * code, as the example in the class comment shows. It adds these two fields to BaseHttpEntry.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class AppMessageEntry extends BaseHttpEntry {

    /**
     * Cmd : UPDATE_APP_TEXT
     * Result : {"device_text":"{\n \"test\": \"hahaha\"\n}","lang":"en"}
     */

    private String Cmd;
    /**
     * The capitalised field names match the keys Cmd and Result in the example above.
     */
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
         * device_text : {
         * "test": "hahaha"
         * }
         * lang : en
         */

        private String device_text;
        private String lang;

        /**
         * In the example, device_text holds JSON as a plain string, so callers must parse it again
         * to reach its contents.
         */
        public String getDevice_text() {
            return device_text;
        }

        public void setDevice_text(String device_text) {
            this.device_text = device_text;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }

}
