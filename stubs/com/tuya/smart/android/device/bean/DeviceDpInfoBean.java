package com.tuya.smart.android.device.bean;

/** Stand-in for the Tuya SDK bean of this name (not the real one): only its type is used. */
public class DeviceDpInfoBean {
}
