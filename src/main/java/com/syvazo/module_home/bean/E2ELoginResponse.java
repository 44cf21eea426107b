/*
 * Extends BaseHttpEntry with a Cmd string and an E2EInfo Result. @SerializedName binds the
 * lowercase fields to the JSON keys "Cmd" and "Result".
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;
import com.google.gson.annotations.SerializedName;

public class E2ELoginResponse extends BaseHttpEntry {
    @SerializedName("Cmd")
    private String cmd;
    @SerializedName("Result")
    private E2EInfo result;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public E2EInfo getResult() {
        return result;
    }

    public void setResult(E2EInfo result) {
        this.result = result;
    }
}
