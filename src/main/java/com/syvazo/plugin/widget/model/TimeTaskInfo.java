/*
 * Response holder that adds one ResultBean to the fields inherited from BaseHttpEntry. ResultBean
 * groups a list of add-on configuration entries, a time value, an offset and a list of smart plug
 * records; every class here holds data only, read and written through getters and setters.
 */
package com.syvazo.plugin.widget.model;

import java.util.ArrayList;
import java.util.List;

public class TimeTaskInfo extends BaseHttpEntry {

    /**
     * Starts null, so getResult returns null until a result is set.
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
         * addonconf starts null while smart_plug starts as an empty list, so only smart_plug is
         * non-null on a fresh ResultBean.
         */
        private List<AddonconfBean> addonconf;
        private long gmtime;
        private int offset;
        private List<SmartPlugInfo> smart_plug = new ArrayList<>();

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public List<AddonconfBean> getAddonconf() {
            return addonconf;
        }

        public void setAddonconf(List<AddonconfBean> addonconf) {
            this.addonconf = addonconf;
        }

        public List<SmartPlugInfo> getSmart_plug() {
            return smart_plug;
        }

        /**
         * Replaces the list reference, so passing null undoes the empty-list default.
         */
        public void setSmart_plug(List<SmartPlugInfo> smart_plug) {
            this.smart_plug = smart_plug;
        }

        /**
         * One add-on configuration entry; conf holds its configuration as a string whose format
         * nothing here interprets.
         */
        public static class AddonconfBean {

            private String addonid;
            private String addontype;
            private long time;
            private String conf;
            private String type;
            private String version;

            public String getAddonid() {
                return addonid;
            }

            public void setAddonid(String addonid) {
                this.addonid = addonid;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getAddontype() {
                return addontype;
            }

            public void setAddontype(String addontype) {
                this.addontype = addontype;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getConf() {
                return conf;
            }

            public void setConf(String conf) {
                this.conf = conf;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
