package com.syvazo.dinsaferpush.decode;

/**
 * Marked deprecated. This is the counterpart of IDecipher and turns plain text into cipher text.
 */
@Deprecated
public interface IEncipher {

    /**
     * Encode cipher
     * @return cipherText
     */
    String encode(String plainText);

}
