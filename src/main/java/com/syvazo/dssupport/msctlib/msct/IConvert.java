/*
 * Two-way byte transform; MsctDataFactory runs encode over the UTF-8 payload bytes before framing
 * them.
 */
package com.syvazo.dssupport.msctlib.msct;

public interface IConvert {
    byte[] encode(byte[] bytes);
    byte[] decode(byte[] bytes);
}
