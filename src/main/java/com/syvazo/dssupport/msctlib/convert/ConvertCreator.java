/*
 * Factory for IConvert codecs: MsctConvert built from an iv and a key, or KcpConvert built from
 * the app secret alone.
 */
package com.syvazo.dssupport.msctlib.convert;

import com.syvazo.dssupport.msctlib.msct.IConvert;

public class ConvertCreator {
    public static IConvert createMsctConvert(String iv, String key) {
        return new MsctConvert(iv, key);
    }

    public static IConvert createKcpConvert(String appSecret) {
        return new KcpConvert(appSecret);
    }


}
