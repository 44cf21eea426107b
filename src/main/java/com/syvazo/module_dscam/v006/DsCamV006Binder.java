/*
 * Registers the V006 camera type with the shared camera binder and, when registration succeeds,
 * announces the new camera to the rest of the app through an EventBus event.
 */
package com.syvazo.module_dscam.v006;

import android.content.Context;

import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.BaseCamBinder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DsCamV006Binder extends BaseCamBinder{
    public DsCamV006Binder(Context mContext) {
        super(mContext);
        UUID = "23593c00-69b8-431b-a241-b9afa31c160b";
        WRITE_UUID = "23593c01-69b8-431b-a241-b9afa31c160b";
        READ_UUID = "23593c02-69b8-431b-a241-b9afa31c160b";
    }


    @Override
    protected void handleRegisterSuccess(JSONObject data) throws JSONException {
        // Adds the home id and provider to the caller's JSON object in place, replacing any values
        // already under those keys, before it is logged and serialized into the event.
        data.put("homeID",mHomeID);
        data.put("provider","DSCAM_V006");
        FileLog.i(TAG,data.toString());
        CommonCmdEvent commonCmdEvent = new CommonCmdEvent("new-ipc");
        commonCmdEvent.setExtra(data.toString());
        EventBus.getDefault().post(commonCmdEvent);
    }
}
