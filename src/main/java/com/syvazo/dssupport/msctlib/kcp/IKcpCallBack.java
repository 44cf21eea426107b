/*
 * Receives decoded messages with their conv, exception texts and close notices.
 */
package com.syvazo.dssupport.msctlib.kcp;

public interface IKcpCallBack {
    void onMessage(int conv, byte[] data);

    void onException(String message);

    void onClose();
}
