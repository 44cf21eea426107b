/*
 * Captures mono 16-bit PCM from the voice-communication source on a background thread, encodes
 * each block to A-law and hands it to the RecordListener. start() sets the running flag and spawns
 * the thread. The thread switches the audio manager to communication mode with speakerphone on
 * before recording. stop() clears the flag so the loop ends after its current read, and at once
 * restores normal mode with speakerphone off.
 */
package com.syvazo.module_dscam.record.google;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.syvazo.module_dscam.record.RecordListener;

public class AudioStream {
    private static final String TAG = AudioStream.class.getSimpleName();
    private RecordTask mRecordTask;
    /**
     * Volatile so the recording thread sees the write made by stop() on another thread.
     */
    private volatile boolean mRunning = false;
    private RecordListener recordListener;
    private Context context;

    public AudioStream(Context mContext, int sampleRate, RecordListener recordListener) {
        // Bytes per encoded block. The A-law codec maps one sample to one byte, so each block is
        // also 480 samples.
        final int frameSize = 480;
        mRecordTask = new RecordTask(sampleRate, frameSize);
        this.recordListener = recordListener;
        this.context = mContext;
    }

    public void start() {
        mRunning = true;
        mRecordTask.start();
    }

    /**
     * Does not wait for the recording thread, which may still finish one more read and delivery
     * after the audio mode is reset here.
     */
    public void stop() {
        mRunning = false;
        AudioManager myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        myAudioManager.setMode(AudioManager.MODE_NORMAL);
        myAudioManager.setSpeakerphoneOn(false);
    }

    public boolean isRunning() {
        return mRunning;
    }

    private class RecordTask implements Runnable {
        RecordTask(int sampleRate, int frameSize) {
            mSampleRate = sampleRate;
            mFrameSize = frameSize;
        }

        void start() {
            Log.d(TAG, "start RecordTask");
            new Thread(this).start();
        }

        /**
         * Multiplies each sample by uiMicGain and clamps to ±32767 when the product would leave
         * the short range. uiMicGain must not be 0. Example: gain 4 gives limit 8191, so 9000
         * becomes 32767 and 1000 becomes 4000.
         */
        void adjustMicGain(short linear[], int linearlength, int uiMicGain) {
            short val = 0;
            int i;
            for (i = 0; i < linearlength; i++) {
                val = linear[i];
                if (val > 32767 / uiMicGain) {
                    val = 32767;
                } else if (val < -(32768 / uiMicGain)) {
                    val = -32767;
                } else {
                    val = (short) (val * uiMicGain);
                }
                linear[i] = val;
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void run() {
            Encoder encoder = new G711ACodec();
            // For the A-law codec the sample count equals the byte count, so 480 shorts are read
            // and encoded into the 480-byte array.
            int recordBufferSize = encoder.getSampleCount(mFrameSize);
            short[] recordBuffer = new short[recordBufferSize];
            byte[] buffer = new byte[mFrameSize];
            AudioManager myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            myAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            myAudioManager.setSpeakerphoneOn(true);
            final int minBufferSize = AudioRecord.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            @SuppressLint("MissingPermission") AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, mSampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);

            try {
                audioRecord.startRecording();
                Log.d(TAG, "start sound recording..." + audioRecord.getState());
                long sendCount = 0;
                // One block is read and dropped before the start time is taken, so that block is
                // neither delivered nor counted in the timing.
                audioRecord.read(recordBuffer, 0, recordBufferSize);
                long startSendRecordTime = System.currentTimeMillis();

                while (mRunning) {
                    audioRecord.read(recordBuffer, 0, recordBufferSize);
                    // The same byte array is encoded into and passed on every pass, so a listener
                    // that keeps it sees it overwritten by the next block.
                    encoder.encode(recordBuffer, buffer.length, buffer, 0);
                    Log.d(TAG, "     buffer = " + buffer.length);
                    recordListener.audioData(buffer);

                    sendCount++;
                }

                long endSendRecordTime = System.currentTimeMillis();
                Log.d(TAG, "     sendCount = " + sendCount);
                // If the loop never ran, sendCount is 0 and the double division logs NaN or
                // Infinity instead of throwing.
                Log.d(TAG, "     avg send cycle =" + ((double) (endSendRecordTime - startSendRecordTime) / (double) sendCount));
                Log.d(TAG, "stop sound recording...");
                audioRecord.stop();
            } finally {
                // Released in finally so the recorder is freed even when reading, encoding or the
                // listener throws.
                audioRecord.release();
            }
        }

        private int mSampleRate;
        private int mFrameSize;
    }
}
