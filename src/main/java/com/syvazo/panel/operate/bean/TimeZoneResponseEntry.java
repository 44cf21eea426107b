/*
 * A reply with the current time zone as a String and the list of zone strings that can be chosen.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;
import java.util.List;

/**
 * The panel's time zone and the zones it offers.
 */
public class TimeZoneResponseEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String timezone;
        /**
         * Nothing here checks that timezone is one of the entries in this list.
         */
        private List<String> timezonelist;

        public String getTimezone() {
            return timezone;
        }

        public List<String> getTimezonelist() {
            return timezonelist;
        }
    }
}
