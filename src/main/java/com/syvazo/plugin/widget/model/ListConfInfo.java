/*
 * Holds the reply as a list of ResultBean, each pairing an add-on id and type with a type string
 * and its conf text, left unparsed.
 */
package com.syvazo.plugin.widget.model;

import java.util.List;

/**
 * Reply of listaddonconf: every add-on configuration of a type, one per security state.
 */
public class ListConfInfo extends BaseHttpEntry {
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> result) {
        Result = result;
    }

    public static class ResultBean {
        private String addonid;
        private String addontype;
        private String type;
        /**
         * Kept as raw text, so parsing it is up to whoever reads it.
         */
        private String conf;

        public String getAddonid() {
            return addonid;
        }

        public String getAddontype() {
            return addontype;
        }

        public String getType() {
            return type;
        }

        public String getConf() {
            return conf;
        }
    }
}
