/*
 * Holds the values the app sets and the last YUV frame; it keeps the caller's array itself, not a
 * copy, and counts frames.
 */
package com.heartlai.ipc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for HeartLai's OpenGL video view (not the real one). It keeps the zoom matrix the
 * app sets and the last YUV frame it is given, and counts frames; it renders nothing.
 */
public class MyLiveViewGLMonitor extends SurfaceView {

    public interface OnfigCangeInterface {
        void CallBackOnfigStatu(int value);
    }

    public int left;
    public int bottom;
    public int width;
    public int height;
    public float screen_width;
    public float screen_height;

    private int touchMove;
    private int state;
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;
    private int frameCount;

    public MyLiveViewGLMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenSize(int screenWidth, int screenHeight) {
        screen_width = screenWidth;
        screen_height = screenHeight;
    }

    public void setMatrix(int left, int bottom, int width, int height) {
        this.left = left;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setTouchMove(int touchMove) {
        this.touchMove = touchMove;
    }

    public int getTouchMove() {
        return touchMove;
    }

    public void setYuvFrameData(byte[] data, int width, int height) {
        frame = data;
        frameWidth = width;
        frameHeight = height;
        frameCount++;
    }

    public byte[] getFrame() {
        return frame;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFrameCount() {
        return frameCount;
    }
}
