package com.syvazo.plugin.widget.model;

/**
 * A reply whose Result is plain text (for a saved task, its id).
 */
public class StringResponseEntry extends BaseHttpEntry {
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
