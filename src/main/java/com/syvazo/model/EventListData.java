/*
 * Response pairing a command string with a list of event beans whose type is defined inside
 * MultiDataEntry.ResultBean.
 */
package com.syvazo.model;

import java.util.List;

public class EventListData extends BaseHttpEntry {

    private String Cmd;

    /**
     * Null until setResult is called.
     */
    private List<MultiDataEntry.ResultBean.EventlistBean> Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public List<MultiDataEntry.ResultBean.EventlistBean> getResult() {
        return Result;
    }

    public void setResult(List<MultiDataEntry.ResultBean.EventlistBean> result) {
        Result = result;
    }

}
