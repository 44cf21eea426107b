/*
 * Response on BaseHttpEntry with a Cmd string and a Result list of HomeContact, mapped to the keys
 * "Cmd" and "Result" by @SerializedName. If the key is absent, the list stays null rather than
 * empty.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;
import com.google.gson.annotations.SerializedName;

public class HomeContactResponse extends BaseHttpEntry {
    @SerializedName("Cmd")
    private String cmd;
    @SerializedName("Result")
    private java.util.List<HomeContact> result;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public java.util.List<HomeContact> getResult() {
        return result;
    }

    public void setResult(java.util.List<HomeContact> result) {
        this.result = result;
    }
}
