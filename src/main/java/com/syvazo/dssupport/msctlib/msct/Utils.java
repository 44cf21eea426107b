/*
 * Moves MSCT data between int arrays that hold one unsigned byte each and Java bytes, UTF-8 text
 * and numbers. Null input becomes an empty array or zero wherever the code can give one;
 * unSignByteToString keeps null as null.
 */
package com.syvazo.dssupport.msctlib.msct;

import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;

import java.nio.charset.StandardCharsets;

/**
 * Conversions between the int-per-byte form of MSCT messages (each value 0..255) and bytes,
 * strings and numbers. Numbers go out little-endian.
 */
public class Utils {

    public static int byteLen(int[] data) {
        return data == null ? 0 : data.length;
    }

    public static int[] byteArrayToIntArray(byte[] bytes) {
        if (bytes == null) {
            return new int[0];
        }
        int[] result = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The mask turns a signed byte into 0..255, e.g. (byte) 0xF0, which is -16, becomes
            // 240.
            result[i] = bytes[i] & 0xFF;
        }
        return result;
    }

    public static byte[] intArrayToByteArray(int[] data) {
        byte[] result = new byte[byteLen(data)];
        for (int i = 0; i < result.length; i++) {
            // Only the low 8 bits are kept, so both 240 and -16 give (byte) -16.
            result[i] = (byte) data[i];
        }
        return result;
    }

    public static byte[] unSignByteToByte(int[] data) {
        return intArrayToByteArray(data);
    }

    public static String unSignByteToString(int[] data) {
        if (data == null) {
            // Null stays null here rather than becoming empty text.
            return null;
        }
        return new String(intArrayToByteArray(data), StandardCharsets.UTF_8);
    }

    public static int[] stringTounSignByte(String text) {
        return byteArrayToIntArray(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * An option header value: text as UTF-8, Integer as 4 and Long as 8 little-endian bytes,
     * Boolean as one byte, byte[] and int[] as they are, anything else as its text.
     */
    public static int[] objectToSignByte(Object object) {
        if (object == null) {
            // A missing value encodes as zero bytes.
            return new int[0];
        }
        if (object instanceof int[]) {
            // The same array is returned, not a copy.
            return (int[]) object;
        }
        if (object instanceof byte[]) {
            return byteArrayToIntArray((byte[]) object);
        }
        if (object instanceof Integer || object instanceof Short || object instanceof Byte) {
            // Short and Byte are widened to four bytes too; e.g. 258 gives [2, 1, 0, 0] and -1
            // gives [255, 255, 255, 255].
            return littleEndian(((Number) object).longValue(), 4);
        }
        if (object instanceof Long) {
            return littleEndian((Long) object, 8);
        }
        if (object instanceof Boolean) {
            return new int[]{(Boolean) object ? 1 : 0};
        }
        // Any other type, Double included, falls back to its String.valueOf text as UTF-8.
        return stringTounSignByte(String.valueOf(object));
    }

    private static int[] littleEndian(long value, int size) {
        int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            // Entry i holds bits 8i to 8i+7 of value, lowest byte first.
            result[i] = (int) ((value >> (8 * i)) & 0xFF);
        }
        return result;
    }

    /**
     * Up to the first four bytes read little-endian.
     */
    public static int byteArrayToLeInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; bytes != null && i < bytes.length && i < 4; i++) {
            // E.g. {0x01, 0x02} gives 0x0201 = 513; a set top bit in a fourth byte makes the
            // result negative.
            value |= (bytes[i] & 0xFF) << (8 * i);
        }
        return value;
    }

    public static int byteArrayToUnInt(byte[] bytes) {
        return byteArrayToLeInt(bytes);
    }

    /**
     * data[start..end), clipped to the array.
     */
    public static int[] SubByte(int[] data, int start, int end) {
        // E.g. with length 5, start 3 and end 10, end clips to 5 and two values are copied; a
        // start at or past the end gives an empty array.
        end = Math.min(end, byteLen(data));
        int[] result = new int[Math.max(0, end - start)];
        if (result.length > 0) {
            System.arraycopy(data, start, result, 0, result.length);
        }
        return result;
    }

    public static int[] concatAll(int[] first, int[]... rest) {
        // Null arrays count as length zero and are skipped when copying.
        int total = byteLen(first);
        for (int[] array : rest) {
            total += byteLen(array);
        }
        int[] result = new int[total];
        int offset = byteLen(first);
        if (offset > 0) {
            System.arraycopy(first, 0, result, 0, offset);
        }
        for (int[] array : rest) {
            if (byteLen(array) > 0) {
                System.arraycopy(array, 0, result, offset, array.length);
                offset += array.length;
            }
        }
        return result;
    }

    /**
     * The channel id carried in the low bits of a KCP conv.
     */
    public static int getChannelID(int conv) {
        // Keeps only the bits set in CHANNELID_MASK and clears the rest.
        return conv & KcpClientImpl.CHANNELID_MASK;
    }
}
