/*
 * Runs an AAC encoder on its own thread: callers push raw PCM chunks through feed into an
 * unbounded queue, and run builds a MediaCodec encoder from createFormat and loops, taking one
 * chunk, queuing it to the codec and polling once for encoded output. Encoded frames and output
 * format changes go to the IAudioDataCallBack set by setAudioDataCallBack, which is copied into a
 * local before each use so clearData or stopAudio can detach it at any time. stopAudio interrupts
 * the thread, which ends the loop and stops and releases the codec; an exception during setup or
 * encoding is logged and also releases it.
 */
package com.syvazo.module_dscam.player.record;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.player.IAudioDataCallBack;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioEncodeThread extends Thread {

    private final static String TAG = AudioEncodeThread.class.getSimpleName();


    /**
     * Unbounded queue of byte arrays handed from feed to the encoding loop; put never waits for
     * space, so a slow encoder lets it grow without limit.
     */
    private LinkedBlockingQueue packages = new LinkedBlockingQueue();
    /**
     * Written by the setter, clearData and stopAudio from other threads; the loop reads it into a
     * local before each null check so one value is used per callback.
     */
    private IAudioDataCallBack iAudioDataCallBack;
    private boolean isPlaying;
    private boolean isStop;
    /**
     * Sample rate in Hz used by createFormat, which pairs it with one channel.
     */
    int sampleRate = 8000;
    private MediaCodec mediaCodec;


    public AudioEncodeThread() {
        initAudioTrack();
    }

    private void initAudioTrack() {
        int sampleRateInHz = sampleRate;
        /*
         * AudioFormat.CHANNEL_OUT_MONO：单声道
         * AudioFormat.CHANNEL_OUT_STEREO：立体声
         */
        int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }

    public void setAudioDataCallBack(IAudioDataCallBack call) {
        iAudioDataCallBack = call;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isStop() {
        return isStop;
    }

    /**
     * Detaches the callback so no later output is delivered, then interrupts; the interrupt either
     * trips the isInterrupted check at the top of the loop or throws from the blocking take, and
     * both paths stop and release the codec.
     */
    public void stopAudio() {
        isStop = true;
        iAudioDataCallBack = null;
        interrupt();
    }


    /**
     * Runs on the producer's thread; with no capacity bound put returns at once, and
     * InterruptedException only arises if that thread is already interrupted.
     */
    public void feed(byte[] data) {
        try {
            packages.put(data);

            Log.v(TAG, "feed: " + (data == null ? 0 : data.length));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every queued chunk not yet taken and detaches the callback, but leaves the thread and
     * codec running; the loop stays blocked in take until feed supplies new data.
     */
    public void clearData() {
        try {
            packages.clear();
            iAudioDataCallBack = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {

        MediaFormat mediaFormat = createFormat();

        String mimetype = mediaFormat.getString(MediaFormat.KEY_MIME);
        boolean ishard = false;
        try {
            ishard = mediaCodecDecoder(mediaFormat, mimetype);
        } catch (Exception e) {
            e.printStackTrace();
            FileLog.e(TAG, "硬编码失败,mimeType:" + mimetype);
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            return;
        }
        if (ishard) {
            return;
        }


    }


    /**
     * Returns true only when mediaCodec is null, otherwise false after the loop ends and the codec
     * is stopped and released.
     */
    private boolean mediaCodecDecoder(MediaFormat mediaFormat, String mimeType) throws IOException {
        mediaCodec = MediaCodec.createEncoderByType(mimeType);
        mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        if (mediaCodec == null) {
            Log.e(TAG, "Can't find video info!");
            return true;
        }

        mediaCodec.start();
        ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
        MediaCodec.BufferInfo outputInfo = new MediaCodec.BufferInfo();
        // Holds the start time in microseconds, so presentationTimeUs below is microseconds since
        // the codec started; a loop pass beginning 20 ms after start stamps its chunk 20000.
        long startMs = System.currentTimeMillis() * 1000;
        isPlaying = true;
        isStop = false;

        ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();

        while (true) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            final long presentationTimeUs = System.currentTimeMillis() * 1000 - startMs;


            byte[] data = new byte[0];
            try {
                // Blocks until feed supplies a chunk; an interrupt from stopAudio lands here and
                // breaks out to stop and release the codec.
                data = (byte[]) packages.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
            Log.d(TAG, "encode:" + data.length);
            //获取输入buffer index
            int inputBufferIndex = mediaCodec.dequeueInputBuffer(1000);

            // The input wait above lasts at most 1000 µs; when no buffer is free the chunk already
            // taken is dropped and only logged in the else branch.
            if (inputBufferIndex >= 0) {
                //获取的ByteBuffer是空的，需要填充数据
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                // Resets position and limit so the chunk is written from index 0; put throws
                // BufferOverflowException if the chunk exceeds the buffer's capacity, which ends
                // run through its catch.
                inputBuffer.clear();


                inputBuffer.put(data, 0, data.length);
                Log.d(TAG, String.format("queueInputBuffer pcm data length:%d,tmUS:%d", data.length, presentationTimeUs));
                // Queues exactly data.length bytes with the timestamp taken at the start of this
                // pass; flags 0 means this loop never signals end of stream.
                mediaCodec.queueInputBuffer(inputBufferIndex, 0, data.length, presentationTimeUs, 0);
            } else {
                Log.w(TAG, "mediaCodecDecoder: dequeueInputBuffer return index:" + inputBufferIndex);
            }

            //获取输出buffer index
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            //把转换后的数据存储到bufferInfo中
            int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 1000);

            // One output poll of up to 1000 µs follows each input, so encoded frames are drained
            // one per fed chunk.
            switch (outputBufferIndex) {
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    Log.d(TAG, "output format changed...");
                    MediaFormat newFormat = mediaCodec.getOutputFormat();
                    Log.d(TAG, "output format changed..." + newFormat);
                    // The callback gets the new output format once per change reported by the
                    // codec.
                    IAudioDataCallBack callBack = iAudioDataCallBack;
                    if (callBack != null) {
                        callBack.onMediaFormatChangeed(newFormat);
                    }
                    break;
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    Log.d(TAG, "No buffer available...");
                    break;
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    // The buffer array must be refetched when the codec replaces it, or later
                    // indexes would point into the old array.
                    outputBuffers = mediaCodec.getOutputBuffers();
                    break;
                default:
                    //只有成功的时候才 >=0
                    if (outputBufferIndex >= 0) {
                        // Codec-config output is released without reaching the callback; continue
                        // skips straight to taking the next chunk.
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            Log.w(TAG, "mediaCodecDecoder: (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0");
                            mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                            continue;
                        }
                        // Frames stamped 0, such as output from a chunk queued within the first
                        // millisecond after start, are also released undelivered.
                        if (bufferInfo.presentationTimeUs == 0) {
                            Log.w(TAG, "mediaCodecDecoder: info.presentationTimeUs == 0");
                            mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                            continue;
                        }


                        Log.d(TAG, String.format("dequeueOutputBuffer data length:%d,tmUS:%d", bufferInfo.size, bufferInfo.presentationTimeUs));

                        ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];

                        IAudioDataCallBack dataCallBack = iAudioDataCallBack;
                        if (dataCallBack != null) {
                            // Copies bufferInfo.size bytes from the buffer's position before
                            // release, since the codec reuses the buffer afterwards; the copy and
                            // the same BufferInfo go to the callback.
                            byte[] mOutPutDatas = new byte[bufferInfo.size];
                            outputBuffer.get(mOutPutDatas);
                            outputBuffer.clear();
                            dataCallBack.onAudioData(mOutPutDatas, bufferInfo);
                        }

                        // Released without rendering whether or not a callback is attached, so the
                        // codec gets every delivered buffer back.
                        mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                    } else {
                        Log.e(TAG, "Message: " + outputBufferIndex);
                    }
                    break;
            }
        }

        // Reached only when the loop breaks on an interrupt.
        mediaCodec.stop();
        mediaCodec.release();
        return false;
    }


    private MediaFormat createFormat() {
        // AAC-LC, mono, 16 kbit/s at the class sample rate; KEY_MAX_INPUT_SIZE of 64 KiB asks for
        // input buffers large enough for chunks up to that size.
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, 1);

        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 16000);

        int maxSize = 64 * 1024;
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxSize);

        return mediaFormat;
    }

}
