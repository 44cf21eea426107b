/*
 * Response on BaseHttpEntry with a Cmd string and a Result list of HomeMember, mapped to "Cmd" and
 * "Result" through @SerializedName. It is also marked Serializable.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeMemberResponse extends BaseHttpEntry implements Serializable{
    @SerializedName("Cmd")
    private String cmd;
    @SerializedName("Result")
    private java.util.List<HomeMember> result;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public java.util.List<HomeMember> getResult() {
        return result;
    }

    public void setResult(java.util.List<HomeMember> result) {
        this.result = result;
    }
}
