package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class MotionEventDatesResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        /**
         * The days with motion events, as text in the asked time zone.
         */
        private List<String> dates;

        public List<String> getDates() {
            return dates;
        }
    }
}
