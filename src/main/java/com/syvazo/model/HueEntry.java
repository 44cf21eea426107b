package com.syvazo.model;

import java.util.ArrayList;

/**
 * The Hue bridges that the server keeps for a device: one ResultBean per bridge, its id (pid) and
 * name (pname).
 */
public class HueEntry extends BaseHttpEntry {

    private ArrayList<ResultBean> Result;

    public ArrayList<ResultBean> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private String pid;
        private String pname;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }
    }
}
