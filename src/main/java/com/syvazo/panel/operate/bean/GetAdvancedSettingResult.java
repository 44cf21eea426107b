/*
 * Holds an advanced-settings result, wrapped in BaseHttpEntry: a gmtime number, an ison flag, an
 * offline_sms flag and a name.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class GetAdvancedSettingResult extends BaseHttpEntry {

    /**
     * Result : {"ison":false,"offline_sms":false}
     */

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        /**
         * ison : false
         * offline_sms : false
         */

        private long gmtime;
        /**
         * The flags are primitive booleans, so values that are never set read as false.
         */
        private boolean ison;
        private boolean offline_sms;
        private String name;

        /**
         * gmtime and name are not in the example above. gmtime is a long that defaults to 0, and
         * name defaults to null.
         */
        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }

        public boolean isIson() {
            return ison;
        }

        public void setIson(boolean ison) {
            this.ison = ison;
        }

        public boolean isOffline_sms() {
            return offline_sms;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * This setter for offline_sms sits after the name accessors, away from its getter.
         */
        public void setOffline_sms(boolean offline_sms) {
            this.offline_sms = offline_sms;
        }
    }
}
