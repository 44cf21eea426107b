/*
 * Response on BaseHttpEntry carrying a single HomeInfo in its Result field, with no Cmd field.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class HomeInfoResponse extends BaseHttpEntry {

    private HomeInfo Result;

    public HomeInfo getResult() {
        return Result;
    }

    public void setResult(HomeInfo Result) {
        this.Result = Result;
    }
}
