/*
 * Carries a plug's id, name, dtype, sendid and stype with getters only; the nested Builder is the
 * only way to fill them, writing straight into one instance.
 */
package com.syvazo.model;

/**
 * A smart plug a custom remote control can drive.
 */
public class CustomizeSmartPlugInfo {
    private String id;
    private String name;
    private int dtype;
    private String sendid;
    private String stype;

    /**
     * Each call starts a fresh Builder and so a fresh info object.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDtype() {
        return dtype;
    }

    public String getSendid() {
        return sendid;
    }

    public String getStype() {
        return stype;
    }

    public static final class Builder {
        /**
         * build hands out this very object, not a copy, so with* calls made after build still
         * change what it returned, and calling build twice yields the same object.
         */
        private final CustomizeSmartPlugInfo info = new CustomizeSmartPlugInfo();

        public Builder withId(String id) {
            info.id = id;
            return this;
        }

        public Builder withName(String name) {
            info.name = name;
            return this;
        }

        public Builder withDtype(int dtype) {
            info.dtype = dtype;
            return this;
        }

        public Builder withSendid(String sendid) {
            info.sendid = sendid;
            return this;
        }

        public Builder withStype(String stype) {
            info.stype = stype;
            return this;
        }

        public CustomizeSmartPlugInfo build() {
            return info;
        }
    }
}
