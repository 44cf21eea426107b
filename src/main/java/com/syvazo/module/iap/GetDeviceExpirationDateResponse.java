package com.syvazo.module.iap;

import com.syvazo.model.BaseHttpEntry;

/**
 * A camera's cloud-storage service end: expiration_date in nanoseconds since the epoch.
 */
public class GetDeviceExpirationDateResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    /** An answer without a result counts as expired. */
    public boolean isExpired() {
        return Result == null || Result.expired;
    }

    public long getExpiration_date() {
        return Result == null ? 0 : Result.expiration_date;
    }

    public static class ResultBean {
        private boolean expired;
        private long expiration_date;
    }
}
