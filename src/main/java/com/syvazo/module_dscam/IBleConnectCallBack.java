/*
 * Callback for the stages of a FastBle connection: start, success with its GATT and status,
 * failure with a BleException, and disconnection marked active or passive.
 */
package com.syvazo.module_dscam;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public interface IBleConnectCallBack {

    void onDisConnected(BleDevice bleDevice, boolean isActiveDisConnected, BluetoothGatt gatt, int status);

    void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    void onConnectFail(BleDevice bleDevice, BleException exception);

    void onStartConnect();
}
