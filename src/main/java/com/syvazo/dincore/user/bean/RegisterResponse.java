/*
 * Gson reads the decoded sign-up reply into Result. Field names match the JSON keys as written,
 * user_id and reg_time included.
 */
package com.syvazo.dincore.user.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

/**
 * Sign-up answer: the decoded "Result" holds the new user's id, registration time and token.
 */
public class RegisterResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Fields are only read here. A key missing from the reply leaves user_id or token null and
     * reg_time 0.
     */
    public static class ResultBean {
        private String user_id;
        private long reg_time;
        private String token;

        public String getUser_id() {
            return user_id;
        }

        public long getReg_time() {
            return reg_time;
        }

        public String getToken() {
            return token;
        }
    }
}
