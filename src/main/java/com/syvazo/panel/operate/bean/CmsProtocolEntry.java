/*
 * Adds a list of CmsProtocolModel entries, as Result, to the BaseHttpEntry fields. The list stays
 * null until it is set.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class CmsProtocolEntry extends BaseHttpEntry {
    private List<CmsProtocolModel> Result;

    public List<CmsProtocolModel> getResult() {
        return Result;
    }

    public void setResult(List<CmsProtocolModel> result) {
        Result = result;
    }
}
