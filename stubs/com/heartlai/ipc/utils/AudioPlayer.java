package com.heartlai.ipc.utils;

import com.heartlai.ipc.entity.CustomBuffer;
import com.heartlai.ipc.entity.CustomBufferData;

/**
 * Stand-in for HeartLai's PCM player (not the real one). While playing it drains the buffer on
 * its own thread and counts the bytes it would have played; no sound is made.
 */
public class AudioPlayer {

    private final CustomBuffer buffer;
    private volatile boolean playing;
    private volatile long playedBytes;
    private Thread thread;

    public AudioPlayer(CustomBuffer buffer) {
        this.buffer = buffer;
    }

    public synchronized boolean AudioPlayStart() {
        if (playing) return true;
        playing = true;
        thread = new Thread(() -> {
            while (playing) {
                CustomBufferData data = buffer.RemoveData();
                if (data == null) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                } else if (data.head != null) {
                    playedBytes += data.head.length;
                }
            }
        }, "AudioPlayer");
        thread.start();
        return true;
    }

    public synchronized void AudioPlayStop() {
        playing = false;
        if (thread != null) thread.interrupt();
        thread = null;
    }

    public boolean isAudioPlaying() {
        return playing;
    }

    public long getPlayedBytes() {
        return playedBytes;
    }
}
