package com.syvazo.dinsaferpush.decode;

/**
 * Marked deprecated. Implementations turn cipher text back into plain text.
 */
@Deprecated
public interface IDecipher {

    /**
     * Decode cipher
     *
     * @return plantext
     */
    String decode(String cipherText);
}
