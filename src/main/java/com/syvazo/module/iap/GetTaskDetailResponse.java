/*
 * Gson maps the response body for one task's reward detail onto this class. The "Result" object
 * becomes a ResultBean, which holds a Long gmtime, a list of GiftCardModel items and two reward
 * texts. Any common response fields come from BaseHttpEntry.
 */
package com.syvazo.module.iap;

import com.syvazo.model.BaseHttpEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTaskDetailResponse extends BaseHttpEntry {

    /**
     * The JSON key is the capitalised "Result", so this annotation is what lets Gson fill the
     * lower-case field; if the key is absent, the field stays null.
     */
    @SerializedName("Result")
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * These fields carry no annotations, so Gson matches them only by their exact snake_case
     * names, and renaming one breaks the mapping. They are boxed or reference types, so a missing
     * key leaves null rather than zero.
     */
    public static class ResultBean {

        private Long gmtime;
        private List<GiftCardModel> rwd_card_list;
        private String rwd_desc_txt;
        private String rwd_title_txt;

        public Long getGmtime() {
            return gmtime;
        }

        public void setGmtime(Long gmtime) {
            this.gmtime = gmtime;
        }

        public List<GiftCardModel> getRwd_card_list() {
            return rwd_card_list;
        }

        public void setRwd_card_list(List<GiftCardModel> rwd_card_list) {
            this.rwd_card_list = rwd_card_list;
        }

        public String getRwd_desc_txt() {
            return rwd_desc_txt;
        }

        public void setRwd_desc_txt(String rwd_desc_txt) {
            this.rwd_desc_txt = rwd_desc_txt;
        }

        public String getRwd_title_txt() {
            return rwd_title_txt;
        }

        public void setRwd_title_txt(String rwd_title_txt) {
            this.rwd_title_txt = rwd_title_txt;
        }

    }
}
