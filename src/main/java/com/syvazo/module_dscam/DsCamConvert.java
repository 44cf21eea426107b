/*
 * Implements IConvert for the camera's BLE link by AES-decrypting incoming bytes and
 * AES-encrypting outgoing bytes, with one fixed iv and key string pair for both directions. Every
 * call writes framed debug log lines. A null input, or any exception from Encryption, yields an
 * empty array instead of an error. Callers therefore see a zero-length payload rather than an
 * exception and have to treat empty output as failure.
 */
package com.syvazo.module_dscam;

import com.syvazo.dssupport.crypt.Encryption;
import com.syvazo.dssupport.msctlib.msct.IConvert;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.dssupport.utils.HexUtil;

public class DsCamConvert implements IConvert {
    private static final String TAG = DsCamConvert.class.getSimpleName();
    private String iv = "YOUR_AES_IV_HERE";
    private String key = "YOUR_AES_KEY_HERE";

    /**
     * The raw input is logged as text, and the decrypted result is logged in hex. On failure only
     * a marker line is logged, and the method falls through to an empty array.
     */
    @Override
    public byte[] decode(byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        byte[] result;
        FileLog.d(TAG, "-------------------------解密前--------------------------");
        FileLog.d(TAG, "| " + new String(data));
        FileLog.d(TAG, "-------------------------解密后Hex--------------------------");

        try {
            result = Encryption.decryptAes(iv, key, data);
            FileLog.d(TAG, "| " + HexUtil.bytesToHexString(result));
            FileLog.d(TAG, "--------------------------------------------------------");
            return result;

        }catch (Exception e){
            FileLog.d(TAG, "| 加密失败");
            FileLog.d(TAG, "--------------------------------------------------------");
        }

        return new byte[0];


    }

    /**
     * Only the plaintext length is logged, while the ciphertext is logged in hex. A null input or
     * a failed encryption both return an empty array.
     */
    @Override
    public byte[] encode(byte[] data) {
        if (data == null) {
            return new byte[0];
        }

        byte[] result;
        FileLog.d(TAG, "-------------------------加密前--------------------------");
        // Plaintext may carry the Wi-Fi password or app secret, so only its size is logged
        FileLog.d(TAG, "| " + data.length + " bytes");
        FileLog.d(TAG, "-------------------------加密后Hex--------------------------");

       try {
           result = Encryption.encryptAes(iv, key, data);
           FileLog.d(TAG, "| " + HexUtil.bytesToHexString(result));
           FileLog.d(TAG, "--------------------------------------------------------");
           return result;
       }catch (Exception e){
           FileLog.d(TAG, "| 加密失败");
           FileLog.d(TAG, "--------------------------------------------------------");
       }
        return new byte[0];
    }
}
