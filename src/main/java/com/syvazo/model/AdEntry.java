package com.syvazo.model;

import java.util.List;

/**
 * The app's advertisement pages: one picture each.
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
