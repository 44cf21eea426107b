/*
 * Decoded reply carrying a home's Tuya account; unlike the other replies here, its Result can also
 * be replaced through setResult.
 */
package com.syvazo.module_tuya.tuya.http;

import com.syvazo.dincore.http.BaseHttpEntry;

/**
 * The Tuya account kept for a home: the decoded "Result" holds the fields that setAccount saves.
 */
public class TuyaAccountResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Has no setters, so changing a value means building a new ResultBean and passing it to
     * setResult.
     */
    public static class ResultBean {
        private String home_id;
        private String username;
        private String password;
        private String countrycode;
        private String uid;
        /**
         * The only camel-case key here, so the reply must spell it exactly this way for the field
         * to be filled.
         */
        private String mobileApiUrl;

        public String getHome_id() {
            return home_id;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getCountrycode() {
            return countrycode;
        }

        public String getUid() {
            return uid;
        }

        public String getMobileApiUrl() {
            return mobileApiUrl;
        }
    }
}
