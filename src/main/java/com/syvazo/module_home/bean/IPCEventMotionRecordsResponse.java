package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class IPCEventMotionRecordsResponse extends BaseHttpEntry {

    private List<RecordsBean> Result;

    public List<RecordsBean> getResult() {
        return Result;
    }

    /**
     * One clip of a motion event: its place in the event and its address.
     */
    public static class RecordsBean {
        private int index;

        private String url;

        public int getIndex() {
            return index;
        }

        public String getUrl() {
            return url;
        }
    }
}
