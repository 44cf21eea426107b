package com.syvazo.dssupport.msctlib.convert;

import com.syvazo.dssupport.crypt.Encryption;
import com.syvazo.dssupport.msctlib.msct.IConvert;

/**
 * AES payload converter of one MSCT message: the IV travels in option header 163, the key is the
 * end or chat secret.
 */
public class MsctConvert implements IConvert {
    private String iv;
    private String key;

    public MsctConvert(String iv, String key) {
        this.iv = iv;
        this.key = key;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public byte[] encode(byte[] bytes) {
        return Encryption.encryptAes(iv, key, bytes);
    }

    @Override
    public byte[] decode(byte[] bytes) {
        return Encryption.decryptAes(iv, key, bytes);
    }
}
