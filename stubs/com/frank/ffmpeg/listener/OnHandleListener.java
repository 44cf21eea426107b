package com.frank.ffmpeg.listener;

/**
 * Stand-in for the ffmpeg wrapper's listener (not the real one): told when a command begins and
 * ends (result code 0 is success).
 */
public interface OnHandleListener {
    void onBegin();

    void onEnd(int resultCode, String resultMsg);
}
