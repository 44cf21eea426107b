/*
 * Records a live HEVC video stream and AAC audio into an MP4 file through one MediaMuxer opened on
 * construction. start only arms recording; the muxer gets both tracks and starts when
 * writeVideoData first sees a key frame whose parameter sets can be extracted, and until then
 * video and audio input is dropped. From then on both tracks are stamped with wall-clock time
 * since that key frame instead of the incoming timestamps, and muxer writes go through two
 * synchronized methods so audio and video writes do not interleave. stop finishes the file and
 * release frees the muxer.
 */
package com.syvazo.module_dscam.player.record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.syvazo.module_dscam.player.CodecUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class DsCamLiveRecorder implements ILiveRecorder {

    private String TAG = "DsCamLiveRecorder";

    private MediaMuxer mediaMuxer;

    private int sampleRate = 8000;
    /**
     * Muxer track indexes, -1 until the first key frame adds both tracks.
     */
    private volatile int audioTrackIndex = -1;
    private volatile int videoTrackIndex = -1;

    private volatile boolean isRecording = false;
    /**
     * Set once the first key frame has been written; gates all later audio and video writes.
     */
    private volatile boolean isWriteKeyFrame = false;
    private volatile boolean isWriteFirstAudioFrame = false;
    /**
     * Wall-clock microseconds when the muxer started; both write paths subtract it to get
     * presentation times.
     */
    private volatile long firstVideoFrameTimeUs = 0;
    private ByteBuffer videoCsd0;

    private String outputPath;

    public DsCamLiveRecorder(String outputPath) {
        this.outputPath = outputPath;
        try {
            // If creating the muxer fails the field stays null and writeVideoData returns before
            // any key-frame setup.
            mediaMuxer = new MediaMuxer(this.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fixed 640x360 HEVC at 25 fps; the muxer needs csd-0 before start, so this runs only after
     * videoCsd0 is set.
     */
    private void addVideoTrack() {
        // 创建视频的format
        //String mime, int width, int height
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, 640, 360);

        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_HEVC);
        mediaFormat.setInteger(MediaFormat.KEY_WIDTH, 640);
        mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, 360);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 640 * 360);
        mediaFormat.setInteger(MediaFormat.KEY_CAPTURE_RATE, 25);
        // videoCsd0 holds the parameter sets found in the first key frame.
        mediaFormat.setByteBuffer("csd-0", videoCsd0);
        videoTrackIndex = mediaMuxer.addTrack(mediaFormat);
        Log.d(TAG, "addVideoTrack: index " + videoTrackIndex + ", csd-0: " + videoCsd0);
    }

    private void addAudioTrack() {
        // Matches the encoder format in AudioEncodeThread: AAC-LC, mono, 16 kbit/s at 8000 Hz.
        MediaFormat audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, 1);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 16000);
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 64 * 1024);
        audioFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);
        // Fixed two-byte codec config, needed because the track is added before any encoded audio
        // arrives.
        ByteBuffer csd_0 = ByteBuffer.wrap(new byte[]{0x15, (byte) 0x88});
        audioFormat.setByteBuffer("csd-0",
                csd_0);
        audioTrackIndex = mediaMuxer.addTrack(audioFormat);
        Log.d(TAG, "addAudioTrack: index " + audioTrackIndex + ", csd-0: " + csd_0);
    }

    @Override
    public void start() {
        // mediaMuxer 在写入第一个视频关键帧时才启动
        isRecording = true;
    }

    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void writeAudioData(ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {

        if (!isRecording) {
            Log.w(TAG, "writeAudioData: not start record");
            return;
        }

        // Audio before the first key frame is dropped, because the muxer has no tracks and is not
        // started until then.
        if (!isWriteKeyFrame) {
            Log.w(TAG, "writeAudioData: waiting video start");
            return;
        }

        internalWriteAudioData(byteBuf, bufferInfo);

        // Tells writeVideoData's first-key-frame step that real audio already reached the muxer,
        // so no placeholder is written.
        isWriteFirstAudioFrame = true;
    }

    private synchronized void internalWriteAudioData(ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        // Overwrites the caller's timestamp in its own BufferInfo with microseconds since the
        // first key frame; audio arriving 40 ms after it is stamped 40000.
        bufferInfo.presentationTimeUs = System.currentTimeMillis() * 1000 - firstVideoFrameTimeUs;
        Log.i(TAG, "internalWriteAudioData: " + bufferInfo.size + " /" + bufferInfo.offset + " /" + bufferInfo.flags + " /" + bufferInfo.presentationTimeUs);
        try {
            // Muxer exceptions are printed and the sample is skipped.
            mediaMuxer.writeSampleData(audioTrackIndex, byteBuf, bufferInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeVideoData(ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {

        if (!isRecording) {
            Log.w(TAG, "writeVideoData: not start record");
            return;
        }

        if (!isWriteKeyFrame) {
            Log.w(TAG, "writeVideoData: wait first key frame");
            if (mediaMuxer == null) {
                Log.w(TAG, "writeVideoData: muxer not available");
                return;
            }
            // array() is read directly here and below, so only array-backed buffers work.
            if (CodecUtils.isIKey(byteBuf.array())) {
                Log.d(TAG, "writeVideoData: find first key frame");
                // A key frame without extractable parameter sets gives null, and recording waits
                // for the next key frame.
                byte[] csd0 = CodecUtils.getvps_sps_pps(byteBuf.array(), 0, 256);
                if (csd0 == null) {
                    Log.w(TAG, "writeVideoData: no parameter sets, wait next key frame");
                    return;
                }
                videoCsd0 = ByteBuffer.wrap(csd0);
                // Both tracks must be added before mediaMuxer.start, which is why the audio track
                // is created here rather than on the first audio frame.
                addVideoTrack();
                addAudioTrack();
                mediaMuxer.start();
                // Taken after the muxer starts, so the first key frame is stamped near 0 and later
                // samples count from here.
                firstVideoFrameTimeUs = System.currentTimeMillis() * 1000;
                internalWriteVideoData(byteBuf, bufferInfo);
                // Set only after the key frame is written, so audio arriving meanwhile is still
                // dropped.
                isWriteKeyFrame = true;

                if (!isWriteFirstAudioFrame) {
                    // 还没有音频帧时，写入一个填充的音频帧
                    writeAudioEmptyData();
                }
            }
            // Non-key frames before the first key frame are discarded.
            return;
        }

        internalWriteVideoData(byteBuf, bufferInfo);
    }

    private synchronized void internalWriteVideoData(ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        // Key frames get BUFFER_FLAG_KEY_FRAME, replacing any flags the caller set; other frames
        // keep theirs.
        if (CodecUtils.isIKey(byteBuf.array())) {
            // I帧时设置关键帧标志
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
        }
        // The whole backing array is written from offset 0 regardless of the buffer's position or
        // limit, and the timestamp is recomputed from the wall clock as for audio.
        bufferInfo.size = byteBuf.array().length;
        bufferInfo.offset = 0;
        bufferInfo.presentationTimeUs = System.currentTimeMillis() * 1000 - firstVideoFrameTimeUs;

        Log.i(TAG, "internalWriteVideoData: flags " + bufferInfo.flags + ", presentationTimeUs " + bufferInfo.presentationTimeUs);
        try {
            mediaMuxer.writeSampleData(videoTrackIndex, byteBuf, bufferInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void stop() {
        // Only stops the muxer when recording was armed; a muxer that never started throws from
        // stop, which is caught and printed.
        if (!isRecording) {
            return;
        }

        isRecording = false;
        try {
            mediaMuxer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Clears the recording flag, releases the muxer if present and drops the reference.
        isRecording = false;
        if (mediaMuxer != null) {
            mediaMuxer.release();
        }
        mediaMuxer = null;
    }

    private void writeAudioEmptyData() {
        // Placeholder of 960 bytes, each 0x01; its timestamp is set by internalWriteAudioData.
        byte[] audioData = new byte[480 * 2];
        Arrays.fill(audioData, (byte) 0x01);
        MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
        audioBufferInfo.size = audioData.length;
        audioBufferInfo.offset = 0;
        audioBufferInfo.flags = 0;
        Log.d(TAG, "writeAudioEmptyData: " + audioBufferInfo.size + " /" + audioBufferInfo.offset + " /" + audioBufferInfo.flags + " /" + audioBufferInfo.presentationTimeUs);
        internalWriteAudioData(ByteBuffer.wrap(audioData), audioBufferInfo);
    }
}
