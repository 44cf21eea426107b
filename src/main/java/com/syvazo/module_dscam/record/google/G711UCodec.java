package com.syvazo.module_dscam.record.google;

/**
 * µ-law codec. The encode table is indexed by 13 bits of the sample, and coding is one byte per
 * sample.
 */
public class G711UCodec implements Encoder, Decoder {
    private static byte[] table13to8 = new byte[8192];
    private static short[] table8to16 = new short[256];

    static {
        // Build u-Law encoding table
        int i, j, k, l;

        // i is the step width, doubling from 1 to 128 across 8 segments. k is the segment's code
        // base. For i = 2, the first index l is 16.
        for (i = 1, k = 0; i <= 128; i <<= 1, k += 16) {
            // Fill in 16 equal steps
            for (j = 0, l = (i << 4) - 16; j < 16; j++, l += i) {
                int m = (byte)((j + k) ^ 0x7F);
                table13to8[l] = (byte)(m);
                // The negative half mirrors from index 8191 and carries the 0x80 bit.
                table13to8[8191-l] = (byte)(m | 0x80);
                for (int s = 1; s < i; s++) {
                    table13to8[l+s] = (byte)(m);
                    table13to8[8191-l-s] = (byte)(m | 0x80);
                }
            }
        }

        // Build u-Law decoding table
        for (i = 0; i <= 7; i++) {
            for (k = 0, l = i << 4; k < 16; k++, l++) {
                int n = (((k + 16) << i) - 16) << 3;
                table8to16[l ^ 0x7F] = (short) (n);
                // Casting 65536 - n to short stores -n.
                table8to16[(l ^ 0x7F) + 128] = (short) (65536 - n);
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
            // The arithmetic shift keeps the sign, and the mask wraps negatives into the upper
            // half. Example: -8 >> 3 = -1, which gives index 8191.
            int k = lin[i] >> 3;
            enc[j] = table13to8[(k & 0x1FFF)];
        }
        return count;
    }

    @Override
    public int getSampleCount(int byteCount) {
        return byteCount;
    }
}
