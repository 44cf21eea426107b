package com.syvazo.model;

/**
 * A cloud answer whose Result is one string (often encrypted JSON for DDSecretUtil.getReverSC).
 */
public class StringResponseEntry extends BaseHttpEntry {
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
