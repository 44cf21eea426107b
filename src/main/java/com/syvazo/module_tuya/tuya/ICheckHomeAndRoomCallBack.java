/*
 * Callback for a home-and-room check: success, or an error code and message.
 */
package com.syvazo.module_tuya.tuya;

public interface ICheckHomeAndRoomCallBack {


    void onSuccess();

    void onError(String code, String msg);
}
