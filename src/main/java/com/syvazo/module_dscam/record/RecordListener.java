package com.syvazo.module_dscam.record;

/**
 * Receives each encoded buffer captured from the microphone.
 */
public interface RecordListener {
    void audioData(byte[] bytes);
}
