/*
 * Response on BaseHttpEntry whose Result is a ResultBean, which in turn holds a list of EventsBean
 * and a gmtime value. Each EventsBean describes one event by id, start time, ipc_id, len and
 * cover. Reading events goes through getResult and then getEvents, and either step returns null if
 * it was never set.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class MotionEventResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * gmtime lives here beside the event list, not on each event.
     */
    public static class ResultBean {
        private List<EventsBean> events;

        private long gmtime;

        public List<EventsBean> getEvents() {
            return events;
        }

        public void setEvents(List<EventsBean> events) {
            this.events = events;
        }

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }
    }

    /**
     * Declared beside ResultBean rather than inside it, so other code refers to it as
     * MotionEventResponse.EventsBean.
     */
    public static class EventsBean {
        private String event_id;

        private long event_start_time;

        private String ipc_id;

        /**
         * len and event_start_time are longs that read as 0 when unset. Their units are not
         * defined here.
         */
        private long len;

        private String cover;

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public long getEvent_start_time() {
            return event_start_time;
        }

        public void setEvent_start_time(long event_start_time) {
            this.event_start_time = event_start_time;
        }

        public String getIpc_id() {
            return ipc_id;
        }

        public void setIpc_id(String ipc_id) {
            this.ipc_id = ipc_id;
        }

        public long getLen() {
            return len;
        }

        public void setLen(long len) {
            this.len = len;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
