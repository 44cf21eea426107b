package com.tuya.sdk.home.bean;

/** Stand-in for the Tuya SDK bean of this name (not the real one): a home's secondary detail. */
public class TuyaSecondaryListDataBean {
    private Object relation;

    public Object getRelation() {
        return relation;
    }

    public void setRelation(Object relation) {
        this.relation = relation;
    }
}
