/*
 * Holds the parsed answer to both DsCamApi.fetchDsCamList calls: Cmd and, in Result, one
 * ResultBean per device with its pid, name, provider, end id, group id and add time. Accessors
 * only read or write fields; nothing is validated.
 */
package com.syvazo.module_dscam.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

/**
 * The home's cameras and doorbells as the server lists them: one entry per device, with the MSCT
 * end id and group id the proxy channel connects through.
 */
public class DsCamListResponse extends BaseHttpEntry {

    private String Cmd;
    private List<ResultBean> Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        /**
         * pid and provider are the same pair every DsCamApi device request sends along with the
         * home id.
         */
        private String pid;
        private String name;
        private String provider;
        private String end_id;
        private String group_id;
        /**
         * Held as a boxed Long, so it stays null rather than 0 when no time is set.
         */
        private Long addtime;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public String getEnd_id() {
            return end_id;
        }

        public void setEnd_id(String end_id) {
            this.end_id = end_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
        }
    }
}
