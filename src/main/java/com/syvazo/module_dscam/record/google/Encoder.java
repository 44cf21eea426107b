/*
 * Encodes 16-bit samples into bytes and maps byte counts to sample counts.
 */
package com.syvazo.module_dscam.record.google;

public interface Encoder {
    public int encode(short[] lin, int count, byte[] enc, int offset);

    public int getSampleCount(int byteCount);
}
