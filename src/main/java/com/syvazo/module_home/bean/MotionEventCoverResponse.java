/*
 * Decoded reply whose Result lists covers. Each item pairs an event id with a cover value, so
 * covers are matched to events by id, not by their order in the list.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class MotionEventCoverResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private List<CoversBean> covers;

        public List<CoversBean> getCovers() {
            return covers;
        }
    }

    public static class CoversBean {
        private String event_id;

        private String cover;

        public String getEvent_id() {
            return event_id;
        }

        public String getCover() {
            return cover;
        }
    }
}
