/*
 * Gson reads the decoded login reply field by field. The field must keep the name Result with its
 * capital R, and ResultBean's field names must match the JSON keys exactly, since no other names
 * are declared.
 */
package com.syvazo.dincore.user.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

/**
 * Login answer: the decoded "Result" holds the signed-in user and its session token.
 */
public class DinUserLoginResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * There are no setters, so only Gson, writing the fields by reflection, fills it. A key absent
     * from the JSON leaves its string null and reg_time 0.
     */
    public static class ResultBean {
        private String user_id;
        private String uid;
        private String avatar;
        private String email;
        private String phone;
        private String token;
        private long reg_time;

        public String getUser_id() {
            return user_id;
        }

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getToken() {
            return token;
        }

        public long getReg_time() {
            return reg_time;
        }
    }
}
