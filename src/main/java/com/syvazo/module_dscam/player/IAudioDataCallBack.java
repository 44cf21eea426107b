package com.syvazo.module_dscam.player;

import android.media.MediaCodec;
import android.media.MediaFormat;

/**
 * Receives audio from a decode or encode thread: each buffer with its timing, and the codec's
 * output format when it changes.
 */
public interface IAudioDataCallBack {
    void onAudioData(byte[] data, MediaCodec.BufferInfo bufferInfo);

    /** Only encoders report a format; a PCM receiver may ignore it. */
    default void onMediaFormatChangeed(MediaFormat mediaFormat) {
    }
}
