/*
 * Response on BaseHttpEntry whose Result is typed as String, so any numeric value arrives as text
 * that the caller must parse.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class IPCMotionEventRecordCountResponse extends BaseHttpEntry{
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
