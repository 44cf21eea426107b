/*
 * Wraps a smart-plug section reply: one ResultBean holding gmtime and two lists of plug beans
 * defined in MultiDataEntry.ResultBean.
 */
package com.syvazo.model;

import java.util.ArrayList;
import java.util.List;

public class MainSectionPlugin extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private long gmtime;
        private List<MultiDataEntry.ResultBean.SmartplugdataBean> smartplugdata;
        private List<MultiDataEntry.ResultBean.NewSmartplugdataBean> new_smart_plug;

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }



        /**
         * Replaces a null list with a new empty ArrayList and stores it. The first call after a
         * null set returns an empty list, and later calls return that same list, keeping any items
         * a caller adds.
         */
        public List<MultiDataEntry.ResultBean.SmartplugdataBean> getSmartplugdata() {
            if (smartplugdata == null) {
                smartplugdata = new ArrayList<>();
            }
            return smartplugdata;
        }

        public void setSmartplugdata(List<MultiDataEntry.ResultBean.SmartplugdataBean> smartplugdata) {
            this.smartplugdata = smartplugdata;
        }

        /**
         * Unlike getSmartplugdata, there is no empty-list fallback, so this can return null.
         */
        public List<MultiDataEntry.ResultBean.NewSmartplugdataBean> getNew_smart_plug() {
            return new_smart_plug;
        }

        public void setNew_smart_plug(List<MultiDataEntry.ResultBean.NewSmartplugdataBean> new_smart_plug) {
            this.new_smart_plug = new_smart_plug;
        }


    }
}
