/*
 * Gson maps the "Result" array of the order list response onto CloudStorageOrderModel items; an
 * absent key leaves the list null.
 */
package com.syvazo.module.iap;

import com.syvazo.model.BaseHttpEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListOrdersResponse extends BaseHttpEntry {

    @SerializedName("Result")
    private List<CloudStorageOrderModel> result;

    public List<CloudStorageOrderModel> getResult() {
        return result;
    }

    public void setResult(List<CloudStorageOrderModel> result) {
        this.result = result;
    }
}
