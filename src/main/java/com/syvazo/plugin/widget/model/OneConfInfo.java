package com.syvazo.plugin.widget.model;

/**
 * Reply of listoneaddonconf: the one add-on configuration of a type, its conf as JSON text.
 */
public class OneConfInfo extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean result) {
        Result = result;
    }

    public static class ResultBean {
        private String addonid;
        private String addontype;
        private String conf;

        public String getAddonid() {
            return addonid;
        }

        public String getAddontype() {
            return addontype;
        }

        public String getConf() {
            return conf;
        }
    }
}
