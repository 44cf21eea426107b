/*
 * Response whose Result string says whether the cloud service is open.
 */
package com.syvazo.module.iap;

import android.text.TextUtils;

import com.syvazo.model.BaseHttpEntry;

public class GetServiceConfigResponse extends BaseHttpEntry {

    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    /**
     * Null or empty counts as open; otherwise only "true", case ignored, gives true, so "yes"
     * gives false.
     */
    public boolean isCloudServiceOpen() {
        if(TextUtils.isEmpty(getResult())) {
            return  true;
        }
        return Boolean.parseBoolean(getResult());
    }
}
