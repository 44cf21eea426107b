/*
 * Response type on BaseHttpEntry holding a Cmd string and a list of EventListBean as Result.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class EventListEntry extends BaseHttpEntry {


    /**
     * The fields themselves carry the capitalized names Cmd and Result with no annotation, so
     * mapping by field name expects keys with exactly that spelling.
     */
    private String Cmd;

    private List<EventListBean> Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public List<EventListBean> getResult() {
        return Result;
    }

    public void setResult(List<EventListBean> Result) {
        this.Result = Result;
    }


}
