/*
 * Contract for putting a device on Wi-Fi. The caller supplies parameters, SSID, password and
 * extra, may request a Wi-Fi scan, then starts and stops configuration and finally calls destory.
 * Results arrive on the nested callbacks, and the interface and its callbacks all extend
 * Serializable.
 */
package com.syvazo.module_heartlai.add;

import android.content.Context;
import android.os.Bundle;

import com.syvazo.dincore.common.Device;

import java.io.Serializable;
import java.util.List;

public interface NetworkConfigurer extends Serializable {


    /**
     * 配网参数
     */
    void setConfigParms(Context context, Bundle bundle);


    /**
     * 当前配置的WiFi SSID
     */
    void setWifiSSID(String ssid);

    /**
     * 获取当前配置的WIFI SSID
     */
    String getWifiSSID();

    /**
     * 设置WIFI密码
     */
    void setWifiPWD(String pwd);

    /**
     * 获取WIFI密码
     */
    String getWifiPWD();

    /**
     * 配置中涉及到的一些WIFI信息
     */
    void setWifiExtra(Object extra);

    /**
     * 获取WIFI中一些额外信息
     */
    Object getWifiExtra();


    /**
     * 监听配置网络结果
     */
    void setOnConfigNetworkCallback(OnConfigNetworkCallback onConfigNetworkCallback);


    /**
     * AbsNetworkConfigurer clears its single stored callback, whatever argument is passed.
     */
    void removeOnConfigNetworkCallback(OnConfigNetworkCallback onConfigNetworkCallback);

    /**
     * 当前正在配置的设备
     */
    Device getCurrentConfigDevice();

    /**
     * 获取WiFi列表
     */
    void getWifiList(GetWifiListCallback getWifiListCallback);


    /**
     * 开始配置
     */
    void startConfig();


    /**
     * 退出配置
     */
    void stopConfig();


    /**
     * 销毁并释放资源
     */
    void destory();


    /**
     * 获取wifi列表回调
     */
    interface GetWifiListCallback<T> extends Serializable {
        /**
         * In HeartLaiNetworkConfigurer both lists are filled together, so index i in ssidList and
         * in ListData describes the same network.
         */
        void onGetWifiListSuccess(List<String> ssidList, List<T> ListData);

        void onGetWifiListFail();
    }


    /**
     * 配网结果
     */
    interface OnConfigNetworkCallback extends Serializable {
        void onConfigNetworkSuccess();

        void onConfigNetworkFail();
        void receiveData(Object... message);
    }

    interface OnConfigListener extends Serializable {
        void onConfigSuccess();

        void onConfigFail();
    }
}
