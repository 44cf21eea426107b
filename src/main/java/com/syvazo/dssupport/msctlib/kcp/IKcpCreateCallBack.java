/*
 * Reports either a newly created client or an error code and message.
 */
package com.syvazo.dssupport.msctlib.kcp;

public interface IKcpCreateCallBack {

    void onCreate(KcpClientImpl kcpClient);

    void onError(int errorCode, String message);

}
