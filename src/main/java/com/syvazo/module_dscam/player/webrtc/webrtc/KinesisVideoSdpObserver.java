/*
 * Implements every SdpObserver callback as logging only, with successes at debug level and
 * failures at error level, all under the shared tag and class prefix, so subclasses can override
 * single callbacks.
 */
package com.syvazo.module_dscam.player.webrtc.webrtc;

import com.syvazo.dssupport.utils.FileLog;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class KinesisVideoSdpObserver implements SdpObserver {
    protected static final String clazz = "KinesisVideoSdpObserver-->";
    protected static final String TAG = "webrtc";

    public KinesisVideoSdpObserver() {
    }

    public void onCreateSuccess(SessionDescription sessionDescription) {
        // Writes the full SDP text of the created session description to the log.
        FileLog.d(TAG, clazz + "onCreateSuccess(): SDP=" + sessionDescription.description);
    }

    public void onSetSuccess() {
        FileLog.d(TAG, clazz + "onSetSuccess(): SDP");
    }

    public void onCreateFailure(String error) {
        FileLog.e(TAG, clazz + "onCreateFailure(): Error=" + error);
    }

    public void onSetFailure(String error) {
        FileLog.e(TAG, clazz + "onSetFailure(): Error=" + error);
    }
}
