/*
 * Response whose Result string reports service expiration.
 */
package com.syvazo.module.iap;

import android.text.TextUtils;

import com.syvazo.model.BaseHttpEntry;

public class GetServiceExpirationResponse extends BaseHttpEntry {

    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }


    /**
     * Null or empty yields true; otherwise only "true", case ignored, yields true.
     */
    public boolean isService_expiration() {
        if(TextUtils.isEmpty(getResult()))
            return  true;
        return Boolean.parseBoolean( getResult());
    }
}
