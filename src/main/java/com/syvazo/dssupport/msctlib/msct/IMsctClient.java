/*
 * Contract for one client connection. It covers the connection lifecycle and its status, status
 * and receive listeners, and sending messages built by MsctDataFactory. It also manages KCP
 * sub-connections identified by a conv id and exposes the selector manager, the device and the
 * IConvert that payloads are encoded with.
 */
package com.syvazo.dssupport.msctlib.msct;

import com.syvazo.dssupport.msctlib.device.bean.Device;
import com.syvazo.dssupport.msctlib.kcp.KcpClientImpl;
import com.syvazo.dssupport.msctlib.selector.SelectorManager;
import com.syvazo.dssupport.msctlib.selector.SelectorType;

public interface IMsctClient {
    int getConnectStatus();

    boolean isConnect();

    void addStatusListener(IMsctClientStatusCallback callback);

    void removedStatusListener(IMsctClientStatusCallback callback);

    void addReceiveListener(IResult listener);

    void removeReceiveListener(IResult listener);

    void connect();

    void disConnect();

    void stopAndRelease();

    void release();

    void send(MsctDataFactory msctDataFactory);

    String getUniqueId();

    KcpClientImpl createKcpConnect(int conv);

    void removeKcpConnect(int id);

    SelectorManager getSelectorManager();

    Device getDevice();

    void updataSelector(SelectorType selectorType, String methodName, int isRetry);

    IConvert getConvert();
}
