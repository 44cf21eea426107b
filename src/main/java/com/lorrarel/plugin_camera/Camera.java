/*
 * Implements ICamera; echo writes an info-level log line tagged "Camera".
 */
package com.lorrarel.plugin_camera;

import android.util.Log;

import com.lorrarel.apis.ICamera;

/**
 * module 类
 */
public class Camera implements ICamera {

    @Override
    public void echo() {
        Log.i("Camera", "echo hello");
    }
}
