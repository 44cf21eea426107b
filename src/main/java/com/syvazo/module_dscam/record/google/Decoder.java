/*
 * Decodes encoded bytes into 16-bit samples and maps byte counts to sample counts.
 */
package com.syvazo.module_dscam.record.google;

import java.io.IOException;

public interface Decoder {
    public int decode(short[] lin, byte[] enc, int numFrames, int encOffset) throws IOException;
    public int getSampleCount(int byteCount);
}
