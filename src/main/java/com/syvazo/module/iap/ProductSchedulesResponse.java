/*
 * Gson body for the product schedules request: the JSON "Result" array is read into a list of
 * ServiceCardItemModel, on top of BaseHttpEntry.
 */
package com.syvazo.module.iap;

import com.syvazo.model.BaseHttpEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSchedulesResponse extends BaseHttpEntry {

    @SerializedName("Result")
    private List<ServiceCardItemModel> result;

    public List<ServiceCardItemModel> getResult() {
        return result;
    }

    public void setResult(List<ServiceCardItemModel> result) {
        this.result = result;
    }
}
