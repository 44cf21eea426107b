/*
 * Encrypts and decrypts byte arrays with AES-CBC and with RC4. Both AES methods call aes with a
 * cipher mode. The two RC4 methods call the same routine, because RC4 XORs data with a keystream
 * and doing it twice returns the input. Errors produce null rather than exceptions.
 */
package com.syvazo.dssupport.crypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC with PKCS#5 padding (the key's UTF-8 bytes, 16, 24 or 32 of them, and a 16-character
 * IV), and RC4 keyed by the UTF-8 bytes of a secret. A failure gives null.
 */
public class Encryption {

    public static byte[] encryptAes(String iv, String key, byte[] data) {
        return aes(Cipher.ENCRYPT_MODE, iv, key, data);
    }

    public static byte[] decryptAes(String iv, String key, byte[] data) {
        return aes(Cipher.DECRYPT_MODE, iv, key, data);
    }

    private static byte[] aes(int mode, String iv, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key's UTF-8 byte count decides the AES strength: 16, 24 or 32 bytes give
            // AES-128, AES-192 or AES-256. Any other length, or an IV that is not 16 bytes,
            // throws, and null is returned.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            // On decryption, wrong padding, a wrong key or a wrong IV also end in the catch and
            // give null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encryptWithRC4(String key, byte[] data) {
        return rc4(key, data);
    }

    public static byte[] decodeWithRC4(String key, byte[] data) {
        return rc4(key, data);
    }

    private static byte[] rc4(String secret, byte[] data) {
        // An empty secret would make key.length zero and the modulo below throw, so it returns
        // null first.
        if (secret == null || secret.isEmpty() || data == null) {
            return null;
        }
        byte[] key = secret.getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            // Key scheduling: & 0xFF turns a signed key byte such as -1 into 255 and keeps j
            // within 0 to 255.
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        // Each step swaps two state entries and XORs the input byte with the entry they pick, so
        // the output is as long as the input.
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return out;
    }
}
