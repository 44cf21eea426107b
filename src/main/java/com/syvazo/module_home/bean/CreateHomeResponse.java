/*
 * Decoded reply whose capitalized Result field holds only a home id; getResult returns null when
 * the reply has none.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class CreateHomeResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String home_id;

        public String getHome_id() {
            return home_id;
        }
    }
}
