/*
 * Subclasses the WebRTC surface renderer with both standard view constructors, so the view can be
 * built in code or inflated from layout XML. Its frame and first-frame overrides only delegate to
 * the parent.
 */
package com.syvazo.module_dscam.player.webrtc;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class CustomSurfaceViewRender extends SurfaceViewRenderer {

    private String TAG = "CustomSurfaceViewRender";

    public CustomSurfaceViewRender(Context context) {
        super(context);
    }

    public CustomSurfaceViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onFirstFrameRendered() {
        super.onFirstFrameRendered();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        super.onFrame(frame);
    }
}
