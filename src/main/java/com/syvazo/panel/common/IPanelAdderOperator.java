/*
 * Declares commands that configure a panel during adding: 4G APN settings, a SIM query, Wi-Fi
 * credentials and network list, DHCP or static IP fields, device password and name, and binding.
 * Every method returns void, so results cannot come back through these calls.
 */
package com.syvazo.panel.common;

public interface IPanelAdderOperator {

    void get4G();

    void set4G();

    void set4GInfo(String apn, String username, String pwd);

    /**
     * No-argument overloads such as this, setWifi(), setStaticIP() and setIP() take no values, so
     * whatever they send comes from state outside their parameters.
     */
    void set4GInfo();

    void getSim();

    void runZT();

    void stopBle();

    void setWifi();

    void setWifi(String ssid, String pwd);

    void getWifiList();

    void setDHCP();

    void setStaticIP(String ip, String mask, String gateway, String dns);

    void setStaticIP();

    void setIP(String ip, String mask, String gateway, String dns);

    void setIP(String ip);

    void setIP();

    void setDNS(String dns);

    void setGateway(String gateway);

    void setNetmask(String mask);

    void verifyDevicePassword(String devicePwd);

    void setDevicePassword(String devicePwd);

    void setDeviceName(String deviceName);

    void setWifiName(String wifiName);

    void setWifiPassword(String wifiPwd);

    void bindDevice();
}
