package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

/**
 * Ready-to-arm setting: on or off, with the count and help url the panel gives.
 */
public class ReadyToArmSwitchStatusEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String url;
        private int count;
        private boolean enable;

        public String getUrl() {
            return url;
        }

        public int getCount() {
            return count;
        }

        public boolean isEnable() {
            return enable;
        }
    }
}
