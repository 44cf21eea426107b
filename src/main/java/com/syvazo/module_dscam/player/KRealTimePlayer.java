/*
 * Drives live playback, and optional recording, of a stream of audio and video frames. feed routes
 * each frame by type to an audio or an HEVC video decode thread. prepareAsync starts both threads,
 * and video decoding waits until setSurface supplies an output surface. Decoded PCM comes back
 * through onAudioData, which feeds an AAC encoder while a recorder is recording; the encoder's
 * output returns through aacAudioDataCallback and is written to the recorder. startRecord and
 * stopRecord create and tear down the recorder and encoder pair, and release stops everything.
 */
package com.syvazo.module_dscam.player;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.player.record.AudioEncodeThread;
import com.syvazo.module_dscam.player.record.DsCamLiveRecorder;

import java.nio.ByteBuffer;

public class KRealTimePlayer implements IAudioDataCallBack{

    private VideoDecodeThread videoDecodeThread;
    private AudioDecodeThread audioDecodeThread;
    private AudioEncodeThread audioEncodeThread;
    private DsCamLiveRecorder dsCamLiveRecorder;
    private String TAG = KRealTimePlayer.class.getSimpleName();
    /**
     * Receives AAC from the encoder. Samples are dropped unless the recorder exists and reports
     * isRecording, and format changes are ignored.
     */
    private IAudioDataCallBack aacAudioDataCallback = new IAudioDataCallBack() {
        @Override
        public void onAudioData(byte[] aac, MediaCodec.BufferInfo bufferInfo) {
            Log.d(TAG, "onAudioData aac: "+aac.length+", "+bufferInfo.presentationTimeUs);
            if (dsCamLiveRecorder != null) {
                if (dsCamLiveRecorder.isRecording() ) {
                    dsCamLiveRecorder.writeAudioData(ByteBuffer.wrap(aac), bufferInfo);
                }
            }
        }

        @Override
        public void onMediaFormatChangeed(MediaFormat mediaFormat) {

        }
    };

    public KRealTimePlayer() {
        init();
    }

    private void init() {
        videoDecodeThread = new VideoDecodeThread();
        audioDecodeThread = new AudioDecodeThread();
        audioDecodeThread.setAudioDataCallBack(KRealTimePlayer.this);
    }

    public void setSurface(Surface surface) {
        videoDecodeThread.setSurface(surface);
        // The surface must be set first: once viewPre turns true, the decode thread configures the
        // codec with whatever surface is set at that moment.
        videoDecodeThread.setViewPre(true);
    }

    public Surface getSurface() {
        return videoDecodeThread.getSurface();
    }

    public void clearAudio() {
        audioDecodeThread.clearData();
    }

    /**
     * A Java thread can be started only once, so a second call throws IllegalThreadStateException;
     * video is restarted through resetVideo instead. Always returns true.
     */
    public boolean prepareAsync() {
        videoDecodeThread.start();
        audioDecodeThread.start();
        return true;
    }


    public void resetVideo() {
        if (videoDecodeThread != null) {
            Surface surface = videoDecodeThread.getSurface();
            if (surface != null) {
                videoDecodeThread.stopVideo();
                // A stopped thread can't be restarted, so a new one is created, and the surface is
                // carried over so the new thread configures the codec at once.
                videoDecodeThread = new VideoDecodeThread();
                videoDecodeThread.setSurface(surface);
                videoDecodeThread.setViewPre(true);
                videoDecodeThread.start();
            } else {
                FileLog.e(TAG, "videodecodethread surface not ready");
                videoDecodeThread.stopVideo();
                videoDecodeThread = new VideoDecodeThread();
                // Without a surface, this new thread stays in its 100 ms wait loop until
                // setSurface is called.
                videoDecodeThread.start();

            }

        } else {
            FileLog.e(TAG, "videodecodethread not ready");
        }


    }

    public void release() {
        videoDecodeThread.stopVideo();
        audioDecodeThread.stopAudio();
        stopRecord();
        if (audioEncodeThread != null) {
            audioEncodeThread.stopAudio();
        }

    }

    public void feed(byte[] frame, int frame_type) {


        // Type 0 is audio; every other value is treated as video.
        if (frame_type == 0) {
            audioDecodeThread.feed(frame);
        } else {
            videoDecodeThread.feed(frame);
            if (dsCamLiveRecorder != null) {
                // Video goes to the recorder whenever one exists, without the isRecording check
                // used for audio. The raw frame is written with a freshly constructed BufferInfo.
                MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
                ByteBuffer byteBuffer = ByteBuffer.wrap(frame);
                dsCamLiveRecorder.writeVideoData(byteBuffer, videoBufferInfo);
            }
        }
    }

    public void startRecord(String dstVideoPath) {
        dsCamLiveRecorder = new DsCamLiveRecorder(dstVideoPath);
        dsCamLiveRecorder.start();
        audioEncodeThread = new AudioEncodeThread();
        audioEncodeThread.setAudioDataCallBack(aacAudioDataCallback);
        audioEncodeThread.start();
    }

    public void stopRecord() {
        if (audioEncodeThread != null) {
            // The callback is detached before stopping, so AAC still leaving the encoder is no
            // longer written to a recorder that is being stopped.
            audioEncodeThread.setAudioDataCallBack(null);
            audioEncodeThread.stopAudio();
            audioEncodeThread = null;
        }
        if (dsCamLiveRecorder != null) {
            dsCamLiveRecorder.stop();
            dsCamLiveRecorder.release();
            dsCamLiveRecorder = null;
        }
    }

    @Override
    public void onAudioData(byte[] pcm, MediaCodec.BufferInfo bufferInfo) {
        Log.v(TAG, "onAudioData pcm: "+pcm.length);
        if (dsCamLiveRecorder != null && dsCamLiveRecorder.isRecording() ) {
            // A local copy is taken because stopRecord may null the field from another thread
            // between the check and the feed call.
            AudioEncodeThread encodeThread = audioEncodeThread;
            if (encodeThread != null && !encodeThread.isInterrupted()) {
                encodeThread.feed(pcm);
            }
        }
    }
}
