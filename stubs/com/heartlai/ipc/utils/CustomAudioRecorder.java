package com.heartlai.ipc.utils;

/**
 * Stand-in for HeartLai's talk-back recorder (not the real one). There is no microphone here:
 * while recording it hands silent 20 ms PCM blocks (8 kHz, 16 bit) to its listener.
 */
public class CustomAudioRecorder {

    public interface AudioRecordResult {
        void AudioRecordData(byte[] data, int len);
    }

    private final AudioRecordResult result;
    private volatile boolean recording;
    private Thread thread;

    public CustomAudioRecorder(AudioRecordResult result) {
        this.result = result;
    }

    public synchronized void StartRecord() {
        if (recording) return;
        recording = true;
        thread = new Thread(() -> {
            byte[] block = new byte[320];
            while (recording) {
                result.AudioRecordData(block, block.length);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "CustomAudioRecorder");
        thread.start();
    }

    public synchronized void StopRecord() {
        recording = false;
        if (thread != null) thread.interrupt();
        thread = null;
    }

    public void releaseRecord() {
        StopRecord();
    }
}
