/*
 * A reply holding the duress settings: whether the feature is on, a password flag and the SMS
 * text.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

/**
 * Duress (SOS) message setting of the panel.
 */
public class SosMessageEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private boolean enable;
        /**
         * This is a boolean, not a password value; isPassword reads only this flag.
         */
        private boolean password;
        private String sms;

        public boolean isEnable() {
            return enable;
        }

        public boolean isPassword() {
            return password;
        }

        public String getSms() {
            return sms;
        }
    }
}
