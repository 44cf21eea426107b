package com.syvazo.module_dscam.player;

/**
 * The key and nonce of the camera's media stream; the player makes one with placeholder values.
 */
public class CamEncryption {

    private final byte[] key;
    private final byte[] nonce;

    public CamEncryption(byte[] key, byte[] nonce) {
        this.key = key;
        this.nonce = nonce;
    }
}
