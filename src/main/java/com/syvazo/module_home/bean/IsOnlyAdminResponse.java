/*
 * Result is kept as a String, so reading it as a flag needs a text comparison.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class IsOnlyAdminResponse extends BaseHttpEntry {

    /**
     * "true" or "false", as text.
     */
    private String Result;

    public String getResult() {
        return Result;
    }
}
