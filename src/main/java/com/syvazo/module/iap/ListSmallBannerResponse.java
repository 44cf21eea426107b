/*
 * Gson maps the "Result" array of the small banner response onto SmallBannerModel items; an absent
 * key leaves the list null.
 */
package com.syvazo.module.iap;

import com.syvazo.model.BaseHttpEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListSmallBannerResponse extends BaseHttpEntry {

    @SerializedName("Result")
    private List<SmallBannerModel> result;

    public List<SmallBannerModel> getResult() {
        return result;
    }

    public void setResult(List<SmallBannerModel> result) {
        this.result = result;
    }
}
