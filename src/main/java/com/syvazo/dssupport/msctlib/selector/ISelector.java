/*
 * Describes an endpoint selector: its SelectorType, a connection flag, and the IP and port it
 * targets.
 */
package com.syvazo.dssupport.msctlib.selector;

public interface ISelector {

    SelectorType getType();

    boolean isConnected();

    void setType(SelectorType type);

    void setConnected(boolean isConnected);

    String getIp();

    void setIp(String ip);

    int getPort();

    void setPort(int port);


}
