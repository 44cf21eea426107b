/*
 * Sets the doorbell's three UUID values for the base binder and, once registration succeeds,
 * announces the new doorbell to the rest of the app through EventBus.
 */
package com.syvazo.module_dscam.doorbell;

import android.content.Context;

import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_dscam.BaseCamBinder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DsDoorbellBinder extends BaseCamBinder {

    public DsDoorbellBinder(Context mContext) {
        super(mContext);
        // These are assigned after super(mContext) returns, so the base constructor still sees
        // their earlier values.
        UUID = "23593c00-69b8-419b-84f3-a3fe7a354cdb";
        WRITE_UUID = "23593c01-69b8-419b-84f3-a3fe7a354cdb";
        READ_UUID = "23593c02-69b8-419b-84f3-a3fe7a354cdb";
    }

    @Override
    protected void handleRegisterSuccess(final JSONObject data) throws JSONException {
        data.put("homeID", mHomeID);
        data.put("provider", "DSDOORBELL");
        FileLog.i(TAG, data.toString());
        CommonCmdEvent commonCmdEvent = new CommonCmdEvent("new-door-bell");
        commonCmdEvent.setExtra(data.toString());
        EventBus.getDefault().post(commonCmdEvent);
    }

}
