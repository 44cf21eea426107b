/*
 * Decoded reply whose Result wraps a list of cameras, each with an id, a name and a time held as a
 * long. Result, the list and its items can each be null when missing, and a missing time reads as
 * 0.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class LastMotionIpcListResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private List<IpcsBean> ipcs;

        public List<IpcsBean> getIpcs() {
            return ipcs;
        }
    }

    /**
     * A camera and the time of its last motion event in the asked range.
     */
    public static class IpcsBean {
        private String ipc_id;

        private String name;

        private long time;

        public String getIpc_id() {
            return ipc_id;
        }

        public String getName() {
            return name;
        }

        public long getTime() {
            return time;
        }
    }
}
