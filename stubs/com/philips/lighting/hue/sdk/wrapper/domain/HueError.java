package com.philips.lighting.hue.sdk.wrapper.domain;

/** Stand-in for the Hue SDK's error (not the real one): one error the bridge answered with. */
public class HueError {
    private final int code;
    private final String address;
    private final String message;

    public HueError(int code, String address, String message) {
        this.code = code;
        this.address = address;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "HueError " + code + " " + address + ": " + message;
    }
}
