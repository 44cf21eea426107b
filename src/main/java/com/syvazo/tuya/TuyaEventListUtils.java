/*
 * Sends plug and bulb on/off changes to the backend through DinsafeAPI.uploadTuyaEventList as
 * fire-and-forget calls whose response and failure callbacks do nothing. Each call builds a fresh
 * message id and adds the current home id, the current panel's deviceToken (default ""), the
 * device id, a command, a flag ("1" for plugs, "0" for bulbs) and the device name.
 */
package com.syvazo.tuya;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module_home.DinHome;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.RandomStringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TuyaEventListUtils {

    /**
     * isOn true gives "TY_SWITCH_ON", false gives "TY_SWITCH_OFF"; the flag argument is "1".
     */
    public static void uploadTuyaSmartPlugEvent(String plugId,String plugName,boolean isOn){
        String cmd;
        if(isOn ==true){
            cmd = "TY_SWITCH_ON";
        }else{
            cmd = "TY_SWITCH_OFF";
        }
        // enqueue runs the request asynchronously, and the empty callbacks mean neither errors nor
        // server replies reach the caller.
        DinsafeAPI.getApi().uploadTuyaEventList(RandomStringUtils.getMessageId() , HomeManager.getInstance().getCurrentHome().getHomeID(), DeviceHelper.getString(
                    DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "deviceToken", ""),plugId,cmd,"1",plugName).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
            }
        });
    }

    /**
     * Same upload as the plug method, but with "TY_BLUB_ON"/"TY_BLUB_OFF" and the flag "0".
     */
    public static void uploadTuyaBlubEvent(String plugId,String plugName,boolean isOn){
        String cmd;
        if(isOn ==true){
            cmd = "TY_BLUB_ON";
        }else{
            cmd = "TY_BLUB_OFF";
        }
        DinsafeAPI.getApi().uploadTuyaEventList(RandomStringUtils.getMessageId() , HomeManager.getInstance().getCurrentHome().getHomeID(), DeviceHelper.getString(
                DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "deviceToken", ""),plugId,cmd,"0",plugName).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
            }
        });
    }
}
