package com.syvazo.module_dscam.record.google;

/**
 * A-law codec. Lookup tables are built once in the static block, and coding is one byte per sample
 * in both directions.
 */
public class G711ACodec implements Encoder, Decoder {
    /**
     * Indexed by the top 12 bits of a sample read as unsigned: 0..2047 for non-negative samples,
     * 2048..4095 for negative ones.
     */
    private static byte[] table12to8 = new byte[4096];
    private static short[] table8to16 = new short[256];

    static {
        // Build A-law encoding table
        int i, j, k, l;

        // First segment and its negative mirror
        for (i = 0; i < 16; i++) {
            // XOR with 0x55 inverts alternate bits of the A-law code. Entries mirrored from the
            // top of the table add the 0x80 bit.
            l = (i ^ 0x55);
            table12to8[i]     = (byte)l;
            table12to8[4095-i] = (byte)(l | 0x80);
        }

        // Remaining segments, step width doubles with each segment
        for (i = 1, k = 16; i <= 64; i <<= 1, k += 16) {
            // Fill in 16 equal steps
            j = i << 4;
            for (int n = 0; n < 16; n++) {
                l = (n + k) ^ 0x55;
                for (int m = j; m < j + i; m++) {
                    table12to8[m] = (byte) l;
                    // n + k is at most 127, and the XOR keeps it below 128, so adding 128 is the
                    // same as setting 0x80.
                    table12to8[4095 - m] = (byte) (l + 128);
                }
                j += i;
            }
        }

        // Build A-Law decoding table
        for (i = 0; i < 16; i++) {
            l = i << 4;
            table8to16[i ^ 0x55] = (short) (l);
            // The + binds before ^, so this is (i + 128) ^ 0x55. Casting 65536 - l to short stores
            // -l.
            table8to16[i + 128 ^ 0x55] = (short) (65536 - l);
        }
        for (k = 1; k <= 7; k++) {
            j = k << 4;
            for (i = 0; i < 16; i++) {
                // Example: k = 1, i = 0 gives (16 << 1) << 3 = 256.
                l = ((i + 16) << k) << 3;
                table8to16[j ^ 0x55] = (short) (l);
                table8to16[j + 128 ^ 0x55] = (short) (65536 - l);
                j++;
            }
        }
    }

    @Override
    public int decode(short[] lin, byte[] enc, int numFrames, int encOffset) {
        int i;
        int j;
        for (i = 0, j = encOffset; i < numFrames; i++, j++) {
            lin[i] = table8to16[((int)enc[j] & 0xff) ];
            // enc[j] & 0xff gives unsigned byte, so id matches correct entry in table8to16
        }
        return numFrames;
    }

    @Override
    public int encode(short[] lin, int count, byte[] enc, int offset) {
        int i;
        int j;

        for (i = 0, j = offset; i < count; i++, j++) {
            // Shifting by 4 drops the low 4 bits. 0x7FFF maps to 2047, and -32768 (0x8000) maps to
            // 2048.
            enc[j] = table12to8[( (int) lin[i] & 0xffff) >> 4];
            // lin[i] & 0xffff gives unsigned short, so id matches correct entry in table12to8
        }
        return count;
    }

    @Override
    public int getSampleCount(int byteCount) {
        return byteCount;
    }
}
