/*
 * Extends the loadable device row with a JSON object of ask data for a plug, read and set through
 * its accessors.
 */
package com.syvazo.model;

import org.json.JSONObject;

public class TuyaItemPlug extends TuyaItemPlus{

    public TuyaItemPlug(String name, String id) {
        super(name, id);
    }
    private JSONObject askData;

    public JSONObject getAskData() {
        return askData;
    }

    public void setAskData(JSONObject askData) {
        this.askData = askData;
    }
}
