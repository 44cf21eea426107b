/*
 * Extends the Wi-Fi configurer with a connection to the device's own access point, plus listeners
 * that hear about that connection's state.
 */
package com.syvazo.module_heartlai.add.ap;

import com.syvazo.module_heartlai.add.NetworkConfigurer;

public interface APNetworkConfigurer extends NetworkConfigurer {

    /**
     * 连接设备AP
     */
    void connect();

    /**
     * 重连设备AP
     */
    void reconnect();

    /**
     * 断开AP
     */
    void disconnect();


    interface OnConnectListener {


        void onConnectStateChange(int status);

        void onConnectSuccess();

        void onConnectFail(int code);
    }


    /**
     * 监听AP连接状态
     */
    void addConnectListener(OnConnectListener onConnectListener);

    void removeConnectListener(OnConnectListener onConnectListener);
}
