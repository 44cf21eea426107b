/*
 * Holds shared compile-time constants: a service status key, fixed codes and flags, and an IPC
 * provider key with its set of provider name strings.
 */
package com.syvazo.common;

public class Constants {
    public static final String KEY_SERVICE_STATUS = "service_status";
    public static final String TUYA_ELECTRIC_HEAD = "0000";
    public static final int VERIFICATION_CODE_ERROR = -52;
    public static final boolean BUGLY_IS_DEBUG = true;

    public final static String IPC_PROVIDER = "provider";
    public final static String PROVIDER_DAHUA = "dahua";
    public final static String PROVIDER_HSL = "HSL";
    public final static String PROVIDER_ITK = "iThink";
    public final static String PROVIDER_HEARTLAI = "heartlai";
    public final static String PROVIDER_OTHER = "other";
}
