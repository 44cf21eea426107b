package com.syvazo.model;

/**
 * One step of the self test: ARM_TASK arms the panel, PUSH_TASK ends the push step.
 */
public class SelfTestEvent {

    public static final String ARM_TASK = "ARM_TASK";

    public static final String PUSH_TASK = "PUSH_TASK";

    private String code;

    public SelfTestEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
