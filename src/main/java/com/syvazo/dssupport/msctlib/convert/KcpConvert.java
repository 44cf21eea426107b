/*
 * AES codec whose iv is derived from the key as the first 16 characters of MD5.get(key),
 * lowercased, so callers supply only the key.
 */
package com.syvazo.dssupport.msctlib.convert;

import com.syvazo.dssupport.crypt.Encryption;
import com.syvazo.dssupport.msctlib.msct.IConvert;
import com.syvazo.dssupport.msctlib.utils.MD5;

public class KcpConvert implements IConvert {
    private String key;
    private String iv;

    public KcpConvert(String key) {
        this.key = key;
        iv = MD5.get(key).substring(0, 16).toLowerCase();
    }

    public String getKey() {
        return key;
    }

    /**
     * Recomputes iv together with the key so the pair always matches.
     */
    public void setKey(String key) {
        this.key = key;
        iv = MD5.get(key).substring(0, 16).toLowerCase();
    }

    @Override
    public byte[] decode(byte[] msg) {
        return Encryption.decryptAes(iv, key, msg);
    }

    @Override
    public byte[] encode(byte[] msg) {
        return Encryption.encryptAes(iv, key, msg);
    }
}
