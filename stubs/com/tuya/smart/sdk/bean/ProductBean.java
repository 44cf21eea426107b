package com.tuya.smart.sdk.bean;

/** Stand-in for the Tuya SDK bean of this name (not the real one): a product, by its id. */
public class ProductBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
