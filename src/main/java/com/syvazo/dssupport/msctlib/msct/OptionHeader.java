/*
 * Represents one option as an id plus unsigned byte values and converts it to and from a wire form
 * of a length byte, an id byte and then the value bytes. ParseOptionHeaders walks a buffer of such
 * options, using the top bit of each length byte to decide whether another option follows. Bytes
 * writes a single option with that bit clear.
 */
package com.syvazo.dssupport.msctlib.msct;

import java.util.ArrayList;
import java.util.EnumMap;

public class OptionHeader {
    public int HeaderID;
    public int[] Values;

    public static OptionHeader NewOptionHeader(int id, int[] data) {
        // More than 256 values yields null instead of a header.
        if (Utils.byteLen(data) > 128 * 2) {
            return null;
        }
        OptionHeader option = new OptionHeader();
        option.HeaderID = id;
        option.Values = data;
        return option;
    }

    /**
     * The id is the second element; input shorter than two elements gives 0.
     */
    public static int OptionHeaderID(int[] data) {
        if (Utils.byteLen(data) < 2) {
            return 0;
        }
        return data[1];
    }

    /**
     * The low seven bits of the first element are the value length (0 to 127) and the top bit is
     * the continuation flag; for example, 0x85 gives length 5 and EXPAND true. Input shorter than
     * two elements gives LENGTH -1 with EXPAND false.
     */
    public static EnumMap<RETURN, Object> OptionHeaderLength(int[] data) {
        EnumMap<RETURN, Object> retMap = new EnumMap<RETURN, Object>(RETURN.class);
        if (Utils.byteLen(data) < 2) {
            retMap.put(RETURN.LENGTH, -1);
            retMap.put(RETURN.EXPAND, false);
            return retMap;
        }
        int lb = data[0];
        int len = (lb & 127);
        retMap.put(RETURN.LENGTH, len);
        retMap.put(RETURN.EXPAND, Bool(lb & 0b10000000));
        return retMap;
    }

    public static Boolean OptionHeaderIsTrue(int[] data) {

        // Looks only at the lowest bit of the first element; there is no length check, so an empty
        // array raises ArrayIndexOutOfBoundsException.
        int lb = data[0];
        if ((lb & 1) == 1) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * The first element of data is skipped and the rest is read as chained options until one has
     * its continuation bit clear. Example: after the skip, [0x82,7,a,b,0x01,9,c] yields id 7 with
     * [a,b], then id 9 with [c], and LENGTH 7. Input of fewer than three elements returns a null
     * list.
     */
    public static EnumMap<RETURN, Object> ParseOptionHeaders(int[] data) {
        EnumMap<RETURN, Object> retMap = new EnumMap<>(RETURN.class);
        int Dic = 0;
        if (Utils.byteLen(data) < 3) {
            retMap.put(RETURN.OPTIONHEADER, null);
            retMap.put(RETURN.LENGTH, -1);
            return retMap;
        }
        ArrayList<OptionHeader> results = new ArrayList<>();
        int[] tmpDatas = new int[Utils.byteLen(data) - 1 + Dic];
        for (int i = 0; i < data.length + Dic - 1; i++) {
            tmpDatas[i] = data[i + 1];
        }
        boolean next = true;
        int optLength = Dic;
        while (next) {
            EnumMap<RETURN, Object> headerMap = OptionHeaderLength(tmpDatas);
            int oLen = (int) headerMap.get(RETURN.LENGTH);
            next = (boolean) headerMap.get(RETURN.EXPAND);
            // A negative length or a declared length running past the remaining bytes stops
            // parsing, returning the options read so far with LENGTH -1 so callers can tell the
            // input was truncated.
            if (oLen < 0 || !(tmpDatas.length >= 2 + oLen)) {
                retMap.put(RETURN.OPTIONHEADER, results);
                retMap.put(RETURN.LENGTH, -1);
                return retMap;
            }
            int oID = OptionHeaderID(tmpDatas);
            int[] oPayload = new int[oLen];
            for (int i = 0; i < oLen; i++) {
                oPayload[i] = tmpDatas[i + 2];
            }
            // oLen comes from seven bits and so is at most 127, below the 256 limit, so
            // NewOptionHeader always returns a header here.
            OptionHeader tmpOpt = OptionHeader.NewOptionHeader(oID, oPayload);
            results.add(tmpOpt);
            optLength += (2 + oLen);
            // The bytes after this option become the buffer for the next pass, so each loop
            // iteration starts at a length byte.
            int[] tmpDatas2 = new int[tmpDatas.length - 2 - oLen];
            for (int i = 0; i < tmpDatas.length - 2 - oLen; i++) {
                tmpDatas2[i] = tmpDatas[oLen + 2 + i];
            }
            tmpDatas = tmpDatas2;
        }
        retMap.put(RETURN.OPTIONHEADER, results);
        retMap.put(RETURN.LENGTH, optLength);
        return retMap;
    }

    public static enum RETURN {
        LENGTH,
        EXPAND,
        OPTIONHEADER;
    }

    public int[] Bytes() throws MsctExction {
        // Values longer than 127 are refused because the length must fit in the seven low bits of
        // the first byte.
        if (!(Check()) || Utils.byteLen(Values) > 127) {
            throw new MsctExction("Over option header total size");
        }

        int ob = (Utils.byteLen(Values));
        // The top bit stays clear, so a single serialized option marks the end of a chain.
        // Example: id 9 with values [a,b,c] gives [3,9,a,b,c].
        int lb = ob & 127;
        int[] result = new int[Utils.byteLen(Values) + 2];
        result[0] = lb;
        result[1] = HeaderID;
        for (int i = 0; i < Utils.byteLen(Values); i++) {
            result[i + 2] = Values[i];
        }
        return result;
    }

    public boolean Check() {
        return Utils.byteLen(Values) <= (128 * 2);
    }

    private static boolean Bool(int i) {
        return i != 0;
    }

    /**
     * Returns itself so an OptionHeader can be used wherever a Build() call producing a header is
     * expected, as with Token and MultiPartData.
     */
    public OptionHeader Build() {
        return this;
    }


}
