/*
 * Response on BaseHttpEntry carrying a single MemberAvatars object as Result plus a Cmd string,
 * bound to the keys "Cmd" and "Result" through @SerializedName.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;
import com.google.gson.annotations.SerializedName;

public class MemberAvatarsResponse extends BaseHttpEntry {
    @SerializedName("Cmd")
    private String cmd;
    @SerializedName("Result")
    private MemberAvatars result;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public MemberAvatars getResult() {
        return result;
    }

    public void setResult(MemberAvatars result) {
        this.result = result;
    }
}
