/*
 * Converts message bytes to and from the wire form, using the app secret held by the DinCore
 * singleton. decode turns hex text into bytes, decrypts them and Snappy-uncompresses the result.
 * encode only encrypts. Both log input and output, and both return the input unchanged if any step
 * throws.
 */
package com.syvazo.dincore.crypt;

import com.syvazo.dincore.DinCore;
import com.syvazo.dssupport.crypt.Encryption;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.dssupport.utils.HexUtil;

import org.iq80.snappy.Snappy;

public class DinHttpCrypt implements ICrypt {

    private static final String TAG = DinHttpCrypt.class.getSimpleName();

    @Override
    public byte[] decode(byte[] msg) {
        // A null message gives an empty array, not null.
        if (null == msg) {
            return new byte[0];
        }
        String md = "-------------------------解密前--------------------------";
        DDLog.d(TAG, md);
        DDLog.d(TAG, "| " + new String(msg));
        DDLog.d(TAG, "-------------------------解密后--------------------------");
        try {
            byte[] tempD = HexUtil.hexStringToBytes(new String(msg));
            // Decompression runs on the decrypted bytes, so incoming data must have been
            // compressed before it was encrypted.
            byte[] result = snappy(Encryption.decodeWithRC4(DinCore.getInstance().getAppSecret(), tempD));
            DDLog.d(TAG, "| " + new String(result));
            DDLog.d(TAG, "--------------------------------------------------------");
            return result;
        } catch (Exception e) {
            DDLog.d(TAG, "| 解密失败");
            DDLog.d(TAG, "--------------------------------------------------------");
        }

        // Reached after any exception, such as bad hex or a corrupt Snappy stream; the hex text
        // comes back as if it were a result.
        return msg;
    }

    /**
     * Uncompresses a copy of the whole array; null passes through as null.
     */
    public static byte[] snappy(byte[] data) {
        if (data == null)
            return null;
        int len = data.length;
        byte[] t = new byte[len];
        System.arraycopy(data, 0, t, 0, len);
        return Snappy.uncompress(t, 0, t.length);
    }

    @Override
    public byte[] encode(byte[] msg) {
        if (null == msg) {
            return new byte[0];
        }
        String md = "-------------------------加密前--------------------------";
        DDLog.d(TAG, md);
        DDLog.d(TAG, "| " + new String(msg));
        DDLog.d(TAG, "-------------------------加密后Hex--------------------------");
        try {
            // No hex or compression step is applied here, so callers get raw encrypted bytes; only
            // the log shows hex.
            byte[] result = Encryption.encryptWithRC4(DinCore.getInstance().getAppSecret(), msg);
            DDLog.d(TAG, "| " + HexUtil.bytesToHexString(result));
            DDLog.d(TAG, "--------------------------------------------------------");
            return result;
        } catch (Exception e) {
            DDLog.d(TAG, "| 加密失败");
            DDLog.d(TAG, "--------------------------------------------------------");
        }
        return msg;
    }
}
