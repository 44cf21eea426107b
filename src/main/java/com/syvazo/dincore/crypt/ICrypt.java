/*
 * Pairs a decode and an encode transform over byte arrays.
 */
package com.syvazo.dincore.crypt;

public interface ICrypt {

    byte[] decode(byte[] data);

    byte[] encode(byte[] data);
}
