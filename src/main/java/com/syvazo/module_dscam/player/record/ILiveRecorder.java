/*
 * Recorder contract: start and stop bracket a recording, release frees resources, write methods
 * take encoded samples.
 */
package com.syvazo.module_dscam.player.record;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

interface ILiveRecorder {
    void start();
    void stop();
    void release();
    void writeAudioData(ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo);
    void writeVideoData(ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo);
}
