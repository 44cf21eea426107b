/*
 * Gson maps a response whose "Result" is a JSON array onto a list of BigBannerBean entries. Each
 * entry holds a task id, a name, a numeric status and a nested view_dataset object. That object
 * holds the banner's title and description texts, their colours and an action colour, all kept as
 * strings.
 */
package com.syvazo.module.iap;

import com.syvazo.model.BaseHttpEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListBigBannerResponse extends BaseHttpEntry {

    /**
     * The capitalised "Result" key needs this annotation; an absent key leaves the list null, not
     * empty.
     */
    @SerializedName("Result")
    private List<BigBannerBean> result;

    public List<BigBannerBean> getResult() {
        return result;
    }

    public void setResult(List<BigBannerBean> result) {
        this.result = result;
    }

    public static class BigBannerBean {

        /**
         * These field names must match the JSON keys exactly, because no annotations are used.
         */
        private String task_id;
        private String name;
        private Integer status;

        private ViewDatasetBean view_dataset;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public ViewDatasetBean getView_dataset() {
            return view_dataset;
        }

        public void setView_dataset(ViewDatasetBean view_dataset) {
            this.view_dataset = view_dataset;
        }

        /**
         * status is unboxed to be compared with 0, so the method expects status to be present: a
         * null status throws NullPointerException. A status of 0 gives true, and any other number
         * gives false.
         */
        public boolean isPreviewStatus() {
            return getStatus() == 0;
        }


        /**
         * Maps the nested view_dataset JSON object. Its colour values stay as raw strings for the
         * view to interpret.
         */
        public static class ViewDatasetBean {

            private String bnr_title_txt;
            private String bnr_title_clr;
            private String bnr_desc_txt;
            private String bnr_desc_clr;
            private String bnr_action_clr;

            public String getBnr_title_txt() {
                return bnr_title_txt;
            }

            public void setBnr_title_txt(String bnr_title_txt) {
                this.bnr_title_txt = bnr_title_txt;
            }

            public String getBnr_title_clr() {
                return bnr_title_clr;
            }

            public void setBnr_title_clr(String bnr_title_clr) {
                this.bnr_title_clr = bnr_title_clr;
            }

            public String getBnr_desc_txt() {
                return bnr_desc_txt;
            }

            public void setBnr_desc_txt(String bnr_desc_txt) {
                this.bnr_desc_txt = bnr_desc_txt;
            }

            public String getBnr_desc_clr() {
                return bnr_desc_clr;
            }

            public void setBnr_desc_clr(String bnr_desc_clr) {
                this.bnr_desc_clr = bnr_desc_clr;
            }

            public String getBnr_action_clr() {
                return bnr_action_clr;
            }

            public void setBnr_action_clr(String bnr_action_clr) {
                this.bnr_action_clr = bnr_action_clr;
            }
        }
    }


}
