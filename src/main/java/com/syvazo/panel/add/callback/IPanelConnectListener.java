package com.syvazo.panel.add.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/**
 * BleController calls onDisConnected only for passive disconnects while Bluetooth is on. It
 * reports connect and notify failures only when an earlier failure is still recorded.
 */
public interface IPanelConnectListener {

    /**
     * 开始连接或者断开重连连接面板
     */
    void onStartConnect();

    /**
     * 连接中断开
     *
     * @param isActiveDisConnected 是否为主动断开
     * @param device
     * @param gatt
     * @param status
     */
    void onDisConnected(BleDevice device, boolean isActiveDisConnected, BluetoothGatt gatt, int status);

    /**
     * 连接失败
     *
     * @param device
     * @param exception
     */
    void onConnectFail(BleDevice device, BleException exception);

    /**
     * 连接成功，返回蓝牙相关信息
     *
     * @param device
     * @param gatt
     * @param status
     */
    void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status);


    /**
     * 打开通知操作成功
     */
    void onNotifySuccess();

    /**
     * 打开通知操作失败
     *
     * @param device
     * @param exception
     */
    void onNotifyFailure(BleDevice device, BleException exception);
}
