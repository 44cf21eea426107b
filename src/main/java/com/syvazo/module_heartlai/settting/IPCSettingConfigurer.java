/*
 * Describes how a caller reads and changes an IP camera's settings. These cover connection state,
 * password, motion detection, video quality, horizontal and vertical video status, SD card check
 * and format, and timezone sync. It also reports whether AP, Bluetooth and sound-wave modes are
 * supported. Writes report back through OnIPCSettingActionCallback as success or fail, and boolean
 * reads arrive through OnGetIPCSettingStatusCallback.
 */
package com.syvazo.module_heartlai.settting;

import android.content.Context;
import android.os.Bundle;

import com.syvazo.module_heartlai.add.NetworkConfigurer;

public interface IPCSettingConfigurer {

    IPCState getIPCConnectState();

    NetworkConfigurer getNetworkConfigurer();

    String getIPCPassword();

    void getMotionStatus(OnGetIPCSettingStatusCallback onGetIPCSettingStatusCallback);

    void setMotionStatus(boolean on, OnIPCSettingActionCallback onIPCSettingActionCallback);

    void setVideoQualityStatus(boolean on, OnIPCSettingActionCallback onIPCSettingActionCallback);

    void setIPCPassword(String password, OnIPCSettingActionCallback onIPCSettingActionCallback);

    void checkSDCard(OnIPCSettingActionCallback onIPCSettingActionCallback);

    void formatSDCard(OnIPCSettingActionCallback onIPCSettingActionCallback);

    /**
     * The boolean tells whether the context and bundle were accepted; AbsIPCSettingConfigurer
     * always returns true.
     */
    boolean setConfigParms(Context context, Bundle configParm);

    String getIPAddress();

    String getONVIFID();

    boolean isConnected();

    void getVideoQualityStatus(OnGetIPCSettingStatusCallback onGetIPCSettingStatusCallback);

    void getVideoHorizontalStatus(OnGetIPCSettingStatusCallback onGetIPCSettingStatusCallback);

    void setVideoHorizontalStatus(boolean isOpen, OnIPCSettingActionCallback onIPCSettingActionCallback);

    void setVideoHorizontalStatus(boolean isOpen, Bundle extras, OnIPCSettingActionCallback onIPCSettingActionCallback);

    void getVideoVerticalStatus(OnGetIPCSettingStatusCallback onGetIPCSettingStatusCallback);

    void setVideoVerticalStatus(boolean isOpen, OnIPCSettingActionCallback onIPCSettingActionCallback);

    void setVideoVerticalStatus(boolean isOpen, Bundle extras, OnIPCSettingActionCallback onIPCSettingActionCallback);

    boolean supportAp();

    boolean supportBluetooth();

    boolean supportSoundWave();

    void destory();

    void syncTimezone(OnIPCSettingActionCallback onIPCSettingActionCallback);

    /**
     * Has three states and no wrong-password state, unlike the int constants in CameraConstant.
     */
    public enum IPCState {
        CONNECTING, CONNECTED, OFFLINE,
    }

    /**
     * Reports only success or failure, with no error code or data.
     */
    public interface OnIPCSettingActionCallback {
        void onSuccess();

        void onFail();
    }

    public interface OnGetIPCSettingStatusCallback {
        void onGetIPCSettingStatusCallback(boolean on);
    }
}
