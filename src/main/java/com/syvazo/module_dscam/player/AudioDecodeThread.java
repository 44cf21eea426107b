package com.syvazo.module_dscam.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.util.Log;

import com.syvazo.module_dscam.record.google.G711ACodec;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Plays the camera's audio channel: G.711 A-law frames at 8000 Hz mono (what the talk channel
 * sends the other way), decoded to 16-bit PCM, written to an AudioTrack and handed to the callback
 * (the recorder takes the PCM from there).
 */
public class AudioDecodeThread extends Thread {
    private static final String TAG = AudioDecodeThread.class.getSimpleName();
    private static final int SAMPLE_RATE = 8000;

    private final LinkedBlockingQueue<byte[]> packages = new LinkedBlockingQueue<>();
    private final G711ACodec codec = new G711ACodec();
    private IAudioDataCallBack iAudioDataCallBack;
    private AudioTrack audioTrack;
    private boolean isStop;

    public void setAudioDataCallBack(IAudioDataCallBack call) {
        this.iAudioDataCallBack = call;
    }

    public void feed(byte[] frame) {
        try {
            packages.put(frame);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void clearData() {
        packages.clear();
    }

    public void stopAudio() {
        isStop = true;
        interrupt();
    }

    @Override
    public void run() {
        int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, 960), AudioTrack.MODE_STREAM);
        audioTrack.play();
        long startUs = System.nanoTime() / 1000;
        while (!isStop && !Thread.interrupted()) {
            byte[] frame;
            try {
                frame = packages.take();
            } catch (InterruptedException e) {
                break;
            }
            short[] pcm = new short[codec.getSampleCount(frame.length)];
            int count = codec.decode(pcm, frame, frame.length, 0);
            byte[] bytes = new byte[count * 2];
            for (int i = 0; i < count; i++) {
                bytes[2 * i] = (byte) pcm[i];
                bytes[2 * i + 1] = (byte) (pcm[i] >> 8);
            }
            audioTrack.write(bytes, 0, bytes.length);
            IAudioDataCallBack callBack = iAudioDataCallBack;
            if (callBack != null) {
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                info.set(0, bytes.length, System.nanoTime() / 1000 - startUs, 0);
                callBack.onAudioData(bytes, info);
            }
        }
        try {
            audioTrack.stop();
            audioTrack.release();
        } catch (Exception e) {
            Log.w(TAG, "audio track release: " + e.getMessage());
        }
    }
}
