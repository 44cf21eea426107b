package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

/**
 * Reply to check-invitation-code: the home the code joined and the level it gave.
 */
public class JoinHomeResponse extends BaseHttpEntry {

    private HomeListResponse.ResultBean Result;

    public HomeListResponse.ResultBean getResult() {
        return Result;
    }
}
