/*
 * Decoded reply whose Result is a list of homes, each with an id, a name and the user's level. The
 * list is null, not empty, when the reply omits Result.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class HomeListResponse extends BaseHttpEntry {

    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public static class ResultBean {
        private String home_id;

        private String home_name;

        private int level;

        public String getHome_id() {
            return home_id;
        }

        public String getHome_name() {
            return home_name;
        }

        public int getLevel() {
            return level;
        }
    }
}
