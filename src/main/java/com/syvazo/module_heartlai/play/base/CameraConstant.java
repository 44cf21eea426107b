/*
 * Defines four int camera connection states and a source-retained IntDef annotation, so lint can
 * check that an annotated int holds only one of these values.
 */
package com.syvazo.module_heartlai.play.base;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CameraConstant {
    public static final int OFFLINE = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int WRONG_PASSWORD = 3;

    @IntDef(value = {OFFLINE, CONNECTING, CONNECTED, WRONG_PASSWORD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraConnectState {

    }
}
