/*
 * Gives IPC setting configurers a shared base. setConfigParms stores the context and config
 * bundle, isConnected is worked out from the subclass's getIPCConnectState, and destory drops the
 * context. The horizontal and vertical video setters have empty bodies that a subclass may
 * override.
 */
package com.syvazo.module_heartlai.settting;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public abstract class AbsIPCSettingConfigurer implements IPCSettingConfigurer {

    protected Bundle configParm;
    protected String password;
    protected Context context;
    protected String TAG = getClass().getSimpleName();
    protected IPCState ipcStatus;

    @Override
    public boolean setConfigParms(Context context, Bundle configParm) {
        this.context = context;
        this.configParm = configParm;
        return true;
    }

    @Override
    public boolean isConnected() {
        // The comparison starts from the enum constant, so a null state yields false instead of
        // throwing.
        return IPCState.CONNECTED.equals(getIPCConnectState());
    }

    @Override
    public void setVideoHorizontalStatus(boolean on, OnIPCSettingActionCallback onIPCSettingActionCallback) {

    }

    @Override
    public void setVideoHorizontalStatus(boolean on, Bundle bundle, OnIPCSettingActionCallback onIPCSettingActionCallback) {

    }

    @Override
    public void setVideoVerticalStatus(boolean on, OnIPCSettingActionCallback onIPCSettingActionCallback) {

    }

    @Override
    public void setVideoVerticalStatus(boolean on, Bundle bundle, OnIPCSettingActionCallback onIPCSettingActionCallback) {

    }

    @Override
    public void destory() {
        Log.d(TAG, "destory: ");
        // Only the context is cleared; configParm and the other fields keep their values.
        context = null;
    }
}
