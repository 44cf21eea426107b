package com.syvazo.dincore.http;

/**
 * A response whose decoded "Result" is plain text (a token, a flag, or empty).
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
