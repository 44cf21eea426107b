/*
 * Implements OkHttp's WebSocketReader.FrameCallback as a pass-through: each frame event goes to
 * the wrapped source callback when one is set. Pong frames are then also reported to an OnReadPong
 * listener. The source is set after construction, so frames read before setSrcCallback are not
 * passed on.
 */
package com.syvazo.panel.operate.net;

import java.io.IOException;

import okhttp3.internal.ws.WebSocketReader;

import okio.ByteString;

public class WebSocketReaderFrameCallbackWrapper implements WebSocketReader.FrameCallback {

    private final OnReadPong mOnReadPong;

    public WebSocketReader.FrameCallback getSrcCallback() {
        return srcCallback;
    }

    public void setSrcCallback(WebSocketReader.FrameCallback srcCallback) {
        this.srcCallback = srcCallback;
    }

    /**
     * Null until setSrcCallback runs; every forwarding method checks it.
     */
    private WebSocketReader.FrameCallback srcCallback;


    public WebSocketReaderFrameCallbackWrapper(OnReadPong mOnReadPong) {
        this.mOnReadPong = mOnReadPong;
    }

    @Override
    public void onReadClose(int i, String s) {
        if (srcCallback != null) {
            srcCallback.onReadClose(i, s);
        }
    }

    @Override
    public void onReadMessage(String s) throws IOException {
        if (srcCallback != null) {
            srcCallback.onReadMessage(s);
        }
    }

    @Override
    public void onReadMessage(ByteString byteString) throws IOException {
        if (srcCallback != null) {
            srcCallback.onReadMessage(byteString);
        }
    }

    @Override
    public void onReadPing(ByteString byteString) {
        if (srcCallback != null) {
            srcCallback.onReadPing(byteString);
        }
    }

    @Override
    public void onReadPong(ByteString byteString) {
        if (srcCallback != null) {
            srcCallback.onReadPong(byteString);
        }
        // The source handles the pong first, then the listener is told.
        if (mOnReadPong != null) {
            mOnReadPong.onReadPong(byteString);
        }
    }

    /**
     * Lets an owner hear pongs without replacing the socket's own frame handling.
     */
    public interface OnReadPong {
        /**
         * 从Server接收到的心跳pong
         *
         * @param byteString byteStr
         */
        void onReadPong(ByteString byteString);
    }
}
