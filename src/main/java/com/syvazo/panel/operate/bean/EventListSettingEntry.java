/*
 * Carries two event-log switches, dw_event_log and tamper_event_log, as the Result of a
 * BaseHttpEntry. The example in the class comment shows both set to true.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class EventListSettingEntry extends BaseHttpEntry {

    /**
     * Result : {"dw_event_log":true,"tamper_event_log":true}
     */

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        /**
         * dw_event_log : true
         * tamper_event_log : true
         */

        private boolean dw_event_log;
        /**
         * Both flags are primitive booleans, so a value that is never set reads as false, never as
         * null.
         */
        private boolean tamper_event_log;

        public boolean isDw_event_log() {
            return dw_event_log;
        }

        public void setDw_event_log(boolean dw_event_log) {
            this.dw_event_log = dw_event_log;
        }

        public boolean isTamper_event_log() {
            return tamper_event_log;
        }

        public void setTamper_event_log(boolean tamper_event_log) {
            this.tamper_event_log = tamper_event_log;
        }

        /**
         * Prints both flags. For the example above it gives ResultBean{dw_event_log=true,
         * tamper_event_log=true}.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "dw_event_log=" + dw_event_log +
                    ", tamper_event_log=" + tamper_event_log +
                    '}';
        }
    }
}
