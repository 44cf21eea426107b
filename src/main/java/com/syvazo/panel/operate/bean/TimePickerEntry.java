package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;
import java.util.List;

/**
 * Exit delay or siren time read from the panel: the time, its sound flag and the offered options.
 */
public class TimePickerEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private int time;
        private boolean exitdelaysound;
        private List<Integer> options;

        public int getTime() {
            return time;
        }

        public boolean isExitdelaysound() {
            return exitdelaysound;
        }

        public List<Integer> getOptions() {
            return options;
        }
    }
}
