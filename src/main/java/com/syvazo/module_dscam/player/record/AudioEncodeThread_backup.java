/*
 * Keeps the same queue, callback and stop design as AudioEncodeThread, and run uses the same AAC
 * encoder format, but its loop queues every chunk with timestamp 0, releases output with render
 * set and holds each output until the wall clock reaches its timestamp. It also holds a G.711
 * A-law to PCM path: softWareDecoder takes queued A-law packets, expands each byte to a 16-bit
 * little-endian sample with convertG711ToPcm, quiets them with cutNoise and passes the PCM to the
 * callback without BufferInfo. run calls only the MediaCodec path; on any exception it releases
 * the codec and logs the failure.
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
import com.syvazo.module_dscam.record.google.G711ACodec;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioEncodeThread_backup extends Thread {

    private final static String TAG = AudioEncodeThread_backup.class.getSimpleName();


    /**
     * Unbounded queue of byte arrays from feed to the consumer loop, so producers never wait.
     */
    private LinkedBlockingQueue packages = new LinkedBlockingQueue();
    private IAudioDataCallBack iAudioDataCallBack;
    private boolean isPlaying;
    private boolean isStop;
    int sampleRate = 8000;
    private MediaCodec mediaCodec;


    public AudioEncodeThread_backup() {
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
     * Detaches the callback and interrupts; Thread.interrupted in the loops both tests and clears
     * the flag, and an interrupted blocking take throws instead.
     */
    public void stopAudio() {
        isStop = true;
        iAudioDataCallBack = null;
        interrupt();
    }


    public void feed(byte[] data) {
        try {
            packages.put(data);

            Log.d(TAG, "feed: " + (data == null ? 0 : data.length));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Empties the queue and detaches the callback without stopping the thread.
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
            // Any failure from encoder creation, configuration or the loop releases a codec that
            // was created, then returns.
            e.printStackTrace();
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            FileLog.e(TAG, "硬编码失败,mimeType:" + mimetype);
            return;
        }
        if (ishard) {
            return;
        }
    }


    private void softWareDecoder() {
        FileLog.e(TAG, "创建解码器失败,使用软解 softWareDecoder");

        G711ACodec mDecoder=new G711ACodec();

        isPlaying = true;
        isStop = false;
        while (true) {
            if (Thread.interrupted()) {
                break;
            }

            try {
                byte[] data = (byte[]) packages.take();

                // Each A-law byte becomes two PCM bytes, so 160 input bytes produce 320.
                byte[] out=new byte[data.length*2];
                convertG711ToPcm(data,data.length,out);


                // Attenuation runs in place over the whole output array before delivery.
                cutNoise(out, out.length);

                IAudioDataCallBack callBack = iAudioDataCallBack;
                if (callBack != null) {
                    // BufferInfo is null on this path, so receivers get only the PCM bytes.
                    callBack.onAudioData(out, null);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * 将g711a数据转为pcm数据<br>
     *
     * @param g711Buffer 待转数据
     * @param length     待转数据长度
     * @return pcm数据
     */
    public static byte[] convertG711ToPcm(byte[] g711Buffer, int length, byte[] pcm) {
        // A null pcm gets a fresh array of length * 2; a caller-supplied array must hold at least
        // that many bytes, and g711Buffer at least length.
        if (null == pcm) {
            pcm = new byte[length * 2];
        }

        for (int i = 0; i < length; i++) {
            byte alaw = g711Buffer[i];
            // The XOR restores the A-law code word so the masks below can split out sign, exponent
            // and mantissa.
            alaw ^= 0xd5;
            int sign = (alaw & 0x80);
            int exponent = (alaw & 0x70) >> 4;
            // The mantissa is shifted up four and given a half step of 8, so mantissa 5 gives 88.
            int data = ((alaw & 0x0f) << 4) + 8;

            // Nonzero exponents add the implied 256, then shift by exponent - 1; mantissa 5 with
            // exponent 3 gives (88 + 256) << 2 = 1376, while exponent 1 keeps 344 unshifted.
            data = exponent != 0 ? (data + 256) : data;
            if (exponent > 1) {
                data = data << (exponent - 1);
            }

            // The char cast keeps the 16-bit two's-complement form, so -1376 becomes 0xFAA0 and is
            // stored low byte first as 0xA0, 0xFA.
            data = (char) (sign == 0 ? data : -data) & 0xffff;

            pcm[i * 2 + 0] = (byte) (data & 0xff);// 添加低8位
            pcm[i * 2 + 1] = (byte) ((data >> 8) & 0xff);// 添加高8位
        }

        return pcm;
    }

    /**
     * Shifts every byte right by two with sign extension, handling the low and high bytes of a
     * sample separately; 0xFA (-6) becomes 0xFE (-2). Always returns 0.
     */
    public int cutNoise(byte[] data, int length) {
        for (int i = 0; i < length; i++) {
            data[i] >>= 2;
        }
        return 0;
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
        ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
        ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
        MediaCodec.BufferInfo outputInfo = new MediaCodec.BufferInfo();
        // bIsEos starts false and is not set true here, so every taken chunk is offered to the
        // codec.
        boolean bIsEos = false;
        // Start time in milliseconds, compared below with output timestamps divided by 1000.
        long startMs = System.currentTimeMillis();
        isPlaying = true;
        isStop = false;
        while (true) {
            if (Thread.interrupted())
                break;
            try {
                byte[] data = (byte[]) packages.take();
                Log.d(TAG, "encode:" + data.length);
                if (!bIsEos) {
                    //获取输入buffer index
                    int inputBufferIndex = mediaCodec.dequeueInputBuffer(2 * 1000);
                    // The input wait lasts up to 2 ms; if no buffer is free the taken chunk is
                    // dropped without a log.
                    if (inputBufferIndex >= 0) {
                        //获取的ByteBuffer是空的，需要填充数据
                        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                        inputBuffer.clear();
                        // Writes the whole array from position 0; a chunk larger than the buffer
                        // throws BufferOverflowException, which ends run through its catch.
                        inputBuffer.put(data);

                        // Every chunk is queued with presentation time 0 and no flags.
                        mediaCodec.queueInputBuffer(inputBufferIndex, 0, data.length, 0, 0);
                    }
                }

                //获取输出buffer index
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                //把转换后的数据存储到bufferInfo中
                int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10 * 1000);
                // Waits up to 10 ms for one encoded buffer per chunk taken.
                switch (outputBufferIndex) {
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        Log.d(TAG, "New format " + mediaCodec.getOutputFormat());
                        break;
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        Log.d(TAG, "dequeueOutputBuffer timed out!");
                        break;
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        Log.d(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                        outputBuffers = mediaCodec.getOutputBuffers();
                        break;
                    default:
                        // Any index not matched above is used as an output buffer index.
                        ByteBuffer buf = outputBuffers[outputBufferIndex];
                        byte[] aacdata = new byte[bufferInfo.size];

                        // Copies bufferInfo.size bytes from the buffer's position; the copy and
                        // BufferInfo go to the callback, codec-config output included.
                        buf.get(aacdata);
                        buf.clear();
                        //提供给外部
                        IAudioDataCallBack callBack = iAudioDataCallBack;
                        if (callBack != null) {
                            callBack.onAudioData(aacdata, bufferInfo);
                        }
                        //按时间戳延迟
                        while (bufferInfo.presentationTimeUs / 1000 > System.currentTimeMillis() - startMs) {
                            // Waits in 10 ms steps until the time since start reaches the buffer's
                            // timestamp, so a buffer stamped 300000 µs waits until 300 ms have
                            // passed; an interrupt during sleep ends only this wait.
                            try {
                                sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                        // Released with render set after the callback has its copy.
                        mediaCodec.releaseOutputBuffer(outputBufferIndex, true);
                        break;
                }
                // 遇到结束标志时退出
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // bufferInfo is fresh each pass, so for status codes its flags stay 0 and only
                    // an output buffer marked end of stream ends the loop here.
                    break;
                }

            } catch (InterruptedException e) {
                // An interrupted take ends the loop, leading to stop and release.
                e.printStackTrace();
                break;
            }
        }
        mediaCodec.stop();
        mediaCodec.release();
        return false;
    }


    private MediaFormat createFormat() {
        // Same AAC-LC mono 16 kbit/s format with 64 KiB max input as AudioEncodeThread.
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, 1);


        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 16000);

        int maxSize = 64 * 1024;
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxSize);

        return mediaFormat;
    }

}
