/*
 * Encrypts and decrypts message bytes with AES, using the iv and end secret of the Device given at
 * construction. Null or empty input comes back unchanged.
 */
package com.syvazo.dssupport.msctlib.device.convert;

import com.syvazo.dssupport.crypt.Encryption;
import com.syvazo.dssupport.msctlib.device.bean.Device;
import com.syvazo.dssupport.msctlib.msct.IConvert;

public class DeviceMsctConvert implements IConvert {

    private Device device;

    public DeviceMsctConvert(Device device) {
        this.device = device;
    }

    @Override
    public byte[] decode(byte[] msg) {
        if (msg == null || msg.length == 0) return msg;
        byte[] temp = Encryption.decryptAes(device.getIv(), device.getEnd_secret(), msg);
        // A failed decryption, meaning a null or empty result, yields an empty array and never
        // null.
        if (temp == null || temp.length == 0) return new byte[0];
        return temp;
    }

    @Override
    public byte[] encode(byte[] msg) {
        if (msg == null || msg.length == 0) return msg;
        byte[] temp = Encryption.encryptAes(device.getIv(), device.getEnd_secret(), msg);
        // If encryption yields nothing, the original plaintext bytes are returned in place of
        // ciphertext.
        if (temp == null || temp.length == 0) return msg;
        return temp;
    }

}
