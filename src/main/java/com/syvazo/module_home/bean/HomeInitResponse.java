/*
 * Decoded reply whose Result gives a home id, its language and the user's level. Level is an int,
 * so a reply without it reads as 0.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class HomeInitResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String home_id;

        private String language;

        private int level;

        public String getHome_id() {
            return home_id;
        }

        public String getLanguage() {
            return language;
        }

        public int getLevel() {
            return level;
        }
    }
}
