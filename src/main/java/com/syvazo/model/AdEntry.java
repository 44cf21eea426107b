package com.syvazo.model;

import java.util.List;

/**
 * The ad list the cloud answers (kept under DBKey.AD_LIST): one image per ad page.
 */
public class AdEntry extends BaseHttpEntry {

    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
