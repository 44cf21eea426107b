/*
 * Pass-through codec: encode and decode return the same array they receive, unchanged.
 */
package com.syvazo.dssupport.msctlib.convert;

import com.syvazo.dssupport.msctlib.msct.IConvert;

public class DefaultConvert implements IConvert {

    @Override
    public byte[] decode(byte[] byDec) {
        return byDec;
    }

    @Override
    public byte[] encode(byte[] byEnc) {
        return byEnc;
    }
}
