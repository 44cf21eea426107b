/*
 * Decodes HEVC frames on its own thread and renders them to a Surface. feed queues raw frames. run
 * creates a video/hevc decoder, polls every 100 ms until setViewPre(true), and configures the
 * decoder with the current surface. For each queued frame it then fills one input buffer and
 * drains at most one output buffer, rendering it. The loop ends on an interrupt, which stopVideo
 * sends, or on an end-of-stream output flag. The thread then stops and releases the codec itself,
 * so the codec is used only from this thread.
 */
package com.syvazo.module_dscam.player;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.syvazo.dssupport.utils.FileLog;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class VideoDecodeThread extends Thread {
    private static final String TAG = VideoDecodeThread.class.getSimpleName();

    /**
     * Unbounded (capacity Integer.MAX_VALUE), so feed never waits for the decoder; if decoding
     * falls behind, frames pile up here.
     */
    private LinkedBlockingQueue packages = new LinkedBlockingQueue();

    private MediaCodec mediaCodec;
    private Surface surface;


    /**
     * Set from another thread and polled by run's wait loop, hence volatile.
     */
    private volatile boolean isViewPre;
    private boolean isStop, isPlaying;

    private String path;

    /**
     * The same fixed format is used for every stream: HEVC, 640x360, 25 fps.
     */
    private MediaFormat createHevcFormat() {
        String mime = "video/hevc";
        MediaFormat format = MediaFormat.createVideoFormat(mime, 640, 360);
        format.setString(MediaFormat.KEY_MIME, mime);
        format.setInteger(MediaFormat.KEY_WIDTH, 640);
        format.setInteger(MediaFormat.KEY_HEIGHT, 360);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        return format;
    }


    public VideoDecodeThread() {
    }

    public VideoDecodeThread(Surface surface) {
        this.surface = surface;
    }

    public VideoDecodeThread(Surface surface, String path) {
        this.surface = surface;
        this.path = path;
    }


    @Override
    public void run() {

        MediaFormat mediaFormat = createHevcFormat();
        String mimeType = mediaFormat.getString(MediaFormat.KEY_MIME);
        try {
            mediaCodec = MediaCodec.createDecoderByType(mimeType);
        } catch (IOException e) {
            e.printStackTrace();
            FileLog.e(TAG, "创建解码器失败,mimeType:" + mimeType);
            return;
        }

        // 等待 surface 就绪
        while (!isViewPre){
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                mediaCodec.release();
                return;
            }
        }
        // configure uses whatever surface is set when isViewPre turns true. An interrupt during the
        // wait above releases the codec and ends the thread.
        mediaCodec.configure(mediaFormat, surface, null, 0);

        if (mediaCodec == null) {
            Log.e(TAG, "Can't find video info!");
            return;
        }
        mediaCodec.start();
        // Buffer indexes returned by dequeueInputBuffer and dequeueOutputBuffer select entries of
        // these arrays.
        ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
        ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int inputBufferIndex = -1;
        int outputBufferIndex = -1;
        byte[] video;
        boolean bIsEos = false;

        isPlaying = true;
        isStop = false;

        while (!Thread.interrupted()) {

            //start decoding
            try {
                // Blocks until a frame is queued; an interrupt here throws InterruptedException
                // and ends the loop.
                video = (byte[]) packages.take();

                if (!bIsEos) {
                    // 将数据送入解码器输入队列
                    inputBufferIndex = mediaCodec.dequeueInputBuffer(2000);
                    // If no input buffer frees up within 2000 µs, the frame is dropped, not
                    // requeued.
                    if (inputBufferIndex >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                        inputBuffer.clear();
                        inputBuffer.put(video);
                        // Every frame is queued with presentation time 0 and no flags.
                        mediaCodec.queueInputBuffer(inputBufferIndex, 0, video.length, 0, 0);

                    }
                }



                // Non-blocking, and only one output buffer is taken per input frame. When input
                // stops, decoded frames wait in the codec until the next frame arrives.
                outputBufferIndex = mediaCodec.dequeueOutputBuffer(info, 0);
                switch (outputBufferIndex) {
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        Log.d(TAG, "New format " + mediaCodec.getOutputFormat());
                        break;
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        Log.d(TAG, "dequeueOutputBuffer timed out!");
                        break;
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        Log.d(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                        // Indexes now refer to the new buffer set, so the array must be refreshed
                        // before the default case uses it.
                        outputBuffers = mediaCodec.getOutputBuffers();
                        break;
                    default:
                        ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                        // Passing true renders the buffer to the configured surface.
                        mediaCodec.releaseOutputBuffer(outputBufferIndex, true);
                        break;
                }

                // All decoded frames have been rendered, we can stop playing now
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }


            } catch (InterruptedException e) {
                break;
            } catch (Exception e) {
                // Other exceptions are logged and the loop goes on with the next frame.
                e.printStackTrace();
            }

        }

        // The codec is stopped and released here, on the decode thread; stop and release
        // are guarded.
        try {
            mediaCodec.stop();
            mediaCodec.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public Surface getSurface() {
        return surface;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }


    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isStop() {
        return isStop;
    }

    /**
     * Interrupts the decode thread, which then stops and releases the codec itself.
     */
    public void stopVideo() {
        // isStop is set before the interrupt, so isStop() already reports true while the thread is
        // still shutting down.
        isStop = true;
        interrupt();
    }


    public void feed(byte[] frame) {
        try {
            // Never waits, because the queue is unbounded; the queue size is logged on every
            // frame.
            packages.put(frame);
            FileLog.i(TAG, "packages's size after feed: " + packages.size());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public boolean isViewPre() {
        return isViewPre;
    }

    /**
     * The surface must be set before this: run configures the codec with the surface it sees once
     * this flag is true.
     */
    public void setViewPre(boolean viewPre) {
        isViewPre = viewPre;
    }
}
