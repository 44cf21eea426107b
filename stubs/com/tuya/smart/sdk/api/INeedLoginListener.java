package com.tuya.smart.sdk.api;

import android.content.Context;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the session ran out. */
public interface INeedLoginListener {
    void onNeedLogin(Context context);
}
