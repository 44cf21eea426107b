/*
 * Binds a camera whose BLE service uses the same UUIDs as DsCamNetworkManager. On successful
 * registration it adds the home id and provider "dscam" to the reply JSON and posts that JSON as a
 * "new-ipc" CommonCmdEvent on the default EventBus.
 */
package com.syvazo.module_dscam;

import android.content.Context;

import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dssupport.utils.FileLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DsCamBinder extends BaseCamBinder {


    public DsCamBinder(Context mContext) {
        super(mContext);
        UUID = "23593c00-69b8-419b-84f3-a3fe7a354cdb";
        WRITE_UUID = "23593c01-69b8-419b-84f3-a3fe7a354cdb";
        READ_UUID = "23593c02-69b8-419b-84f3-a3fe7a354cdb";
    }

    @Override
    protected void handleRegisterSuccess(JSONObject jsonObject) throws JSONException {
        // The caller's jsonObject is changed in place before it is serialized into the event
        // extra.
        jsonObject.put("homeID", mHomeID);
        jsonObject.put("provider", "dscam");
        FileLog.i(TAG, jsonObject.toString());
        CommonCmdEvent commonCmdEvent = new CommonCmdEvent("new-ipc");
        commonCmdEvent.setExtra(jsonObject.toString());
        EventBus.getDefault().post(commonCmdEvent);
    }

}
