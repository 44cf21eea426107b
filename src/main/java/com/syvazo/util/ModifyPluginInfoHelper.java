/*
 * Opens plugin settings screens on the main activity and fetches plugin details from the server.
 * Most modify methods check their inputs, show an error toast when a required one is missing, and
 * otherwise build the screen's arguments and add the fragment. The two getAndModify methods show a
 * timed loading view, then requestGetPluginDetails sends one Retrofit call whose callback closes
 * that view on success or failure. The single instance keeps the latest call, so a new request
 * cancels the previous one.
 */
package com.syvazo.util;

import android.text.TextUtils;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.Builder;
import com.syvazo.module.settting.ui.ModifyASKPlugsFragment;
import com.syvazo.module.settting.ui.ModifyDoorSensorAndPirPlugsFragment;
import com.syvazo.module.settting.ui.ModifyPlugsFragment;
import com.syvazo.module.settting.ui.ModifyTuyaFragment;
import com.syvazo.module.settting.ui.TuyaLightNewSettingfragment;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPluginInfoHelper {


    private final static String TAG = ModifyPluginInfoHelper.class.getSimpleName();
    /**
     * Holds the latest details request; it is replaced on each request and kept after completion.
     */
    private Call<ResponseBody> mGetDeviceDetailsCall;


    private ModifyPluginInfoHelper() {
    }

    /**
     * Class initialisation runs once, on the first getInstance call, so concurrent first calls
     * share one instance.
     */
    private static class Holder {
        private final static ModifyPluginInfoHelper instance = new ModifyPluginInfoHelper();
    }

    public static ModifyPluginInfoHelper getInstance() {
        return ModifyPluginInfoHelper.Holder.instance;
    }

    public void modifyTuyaLightInfo(MainActivity fragment, String deviceId, String pluginId) {
        DDLog.d(TAG, "modifyTuyaLightInfo");
        // A null activity only logs; a non-null one also shows the error toast.
        if (fragment == null || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(pluginId)) {
            DDLog.e(TAG, "Param can't be null.");
            if (fragment != null) fragment.showErrorToast();
            return;
        }
        fragment.addCommonFragment(TuyaLightNewSettingfragment.newInstance(deviceId, pluginId));
    }

    public void modifyTuyaPlugInfo(MainActivity fragment, String pluginId, String pluginName) {
        DDLog.d(TAG, "modifyTuyaPlugInfo");
        if (fragment == null || TextUtils.isEmpty(pluginId) || TextUtils.isEmpty(pluginName)) {
            DDLog.e(TAG, "Param can't be null.");
            if (fragment != null) fragment.showErrorToast();
            return;
        }

        fragment.addCommonFragment(ModifyTuyaFragment.newInstance(new Builder().setId(pluginId)
                .setAdd(false).setType("smart_plugin")
                .setName(pluginName).setShowDelete(true)));
    }

    /**
     * The flag picks the light or the plug screen; both strings are forwarded in the same
     * positions to either method.
     */
    public void modifyTuyaPluginInfo(boolean localTuyaRegistPlugLight, MainActivity mainActivity, String deviceId, String pluginID) {
        if (localTuyaRegistPlugLight) {
            modifyTuyaLightInfo(mainActivity, deviceId, pluginID);
        } else {
            modifyTuyaPlugInfo(mainActivity, deviceId, pluginID);
        }
    }

    public void getAndModifyPluginInfo(MainActivity fragment, String stype, String sendId, int activeType, String pluginId) {
        DDLog.d(TAG, "getAndModifyPluginInfo");
        // All four strings are required; the device id for the request comes from CommonDataUtil
        // rather than the caller.
        if (fragment == null || TextUtils.isEmpty(sendId) || TextUtils.isEmpty(pluginId) || TextUtils.isEmpty(stype)) {
            DDLog.e(TAG, "Param can't be null.");
            if (fragment != null) fragment.showErrorToast();
            return;
        }

        fragment.showTimeOutLoadinFramgmentWithErrorAlert();
        requestGetPluginDetails(false, fragment, CommonDataUtil.getInstance().getCurrentDeviceId(), activeType, stype, sendId, pluginId);
    }

    public void getAndModifyDoorSensorAndPirInfo(MainActivity fragment, String stype, String sendId, int activeType, String pluginId) {
        DDLog.d(TAG, "getAndModifyDoorSensorAndPirInfo");
        // Unlike getAndModifyPluginInfo, an empty pluginId is accepted here.
        if (fragment == null || TextUtils.isEmpty(sendId) || TextUtils.isEmpty(stype)) {
            DDLog.e(TAG, "Param can't be null.");
            if (fragment != null) fragment.showErrorToast();
            return;
        }

        fragment.showTimeOutLoadinFramgmentWithErrorAlert();
        requestGetPluginDetails(true, fragment, CommonDataUtil.getInstance().getCurrentDeviceId(), activeType, stype, sendId, pluginId);
    }

    public void modifyPluginInfo(MainActivity activity, String sendId, String paramName, String stype, boolean ifChooseplug, boolean isOffline) {
        DDLog.d(TAG, "modifyPluginInfo");
        // With a sendId, the id is converted by DDSecretUtil.hexStrToStr64 and the screen gets
        // fixed flags; ifChooseplug and isOffline are used only when sendId is empty.
        if (!TextUtils.isEmpty(sendId)) {
            String paramId = DDSecretUtil.hexStrToStr64(sendId);
            ModifyPlugsFragment fragment = ModifyPlugsFragment.newInstance(stype, paramName, paramId, false, true, true, false);
            activity.addCommonFragment(fragment);
        } else {
            ModifyPlugsFragment fragment = ModifyPlugsFragment.newInstance(stype, paramName, false, ifChooseplug, isOffline, false);
            activity.addCommonFragment(fragment);
        }
    }

    public void modifyPluginInfo(MainActivity activity, String sendId, String paramName, String stype, boolean isOffical) {
        DDLog.d(TAG, "modifyPluginInfo");

        // This overload navigates through NavigatorUtil, which must be initialised first, or
        // getInstance returns null and the call throws.
        if (!TextUtils.isEmpty(sendId)) {
            String paramId = DDSecretUtil.hexStrToStr64(sendId);
            NavigatorUtil.getInstance().toModifyPlugsNameFragment(stype, paramName, paramId, false, isOffical);
        } else {
            NavigatorUtil.getInstance().toModifyPlugsNameFragment(stype, paramName, false, isOffical);
        }
    }

    public void modifyAskPluginInfo(MainActivity activity, JSONObject askData) {
        DDLog.d(TAG, "modifyAskPluginInfo");
        Builder builder = new Builder();
        // setAdd(false) marks an existing plugin; delete is shown and the wave and siren options
        // are hidden.
        builder.setName(DDJSONUtil.getString(askData, "name"))
                .setId(DDJSONUtil.getString(askData, "id"))
                .setAdd(false)
                .setShowDelete(true)
                .setAskPlugin(true)
                .setOffical(true)
                .setShowwave(false)
                .setShowSiren(false)
                .setShowSirenTest(false)
                .setData(askData);
        activity.addCommonFragment(ModifyASKPlugsFragment.newInstance(builder));
    }

    public void modifyDoorSensorAndPirPluginInfo(MainActivity activity, JSONObject askData) {
        DDLog.d(TAG, "modifyDoorSensorAndPirPluginInfo");
        // A null object opens nothing and shows no message.
        if (askData == null) {
            return;
        }
        Builder builder = new Builder();
        boolean isNotKeepLive = false, isPowerLow = false;
        // Offline takes precedence over low power: keeplive false with an stype other than 1C sets
        // only offline even if power is also false, while the same data with stype 1C is checked
        // for low power instead.
        if (DDJSONUtil.has(askData, "keeplive") && !DDJSONUtil.getBoolean(askData, "keeplive")
                && !DDJSONUtil.getString(askData, "stype").equals("1C")) {
            // 离线
            isNotKeepLive = true;
        } else if (DDJSONUtil.has(askData, "power") && !DDJSONUtil.getBoolean(askData, "power")) {
            // 低电
            isPowerLow = true;
        }

        builder.setId(DDJSONUtil.getString(askData, "id"))
                .setAdd(false)
                .setOffical(true)
                .setOffline(isNotKeepLive)
                .setLowPower(isPowerLow)
                .setShowDelete(true)
                .setName(DDJSONUtil.getString(askData, "name"))
                .setShowwave(false)
                .setData(askData);
        activity.addCommonFragment(ModifyDoorSensorAndPirPlugsFragment.newInstance(builder));
    }

    public void requestGetPluginDetails(final boolean bIsDoorSensorPir, final MainActivity activity, String deviceId, int activeType, String stype, String sendId, final String pluginId) {
        DDLog.i(TAG, "requestGetPluginDetails, deviceId: " + deviceId);
        if (TextUtils.isEmpty(deviceId)) {
            DDLog.e(TAG, "device id is empty.");
            return;
        }


        // Cancelling first keeps one details call in flight; Retrofit reports the cancelled call
        // through its onFailure, which also closes the loading view.
        cancelGetDeviceDetails();
        mGetDeviceDetailsCall = DinsafeAPI.getApi().getHomePluginDetails(deviceId, activeType, stype, sendId, null);


        mGetDeviceDetailsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DDLog.i(TAG, "requestGetPluginDetails - SUCCESS");

                try {
                    // A non-success response has a null body; the resulting exception is caught
                    // below like any parse failure.
                    JSONObject responseObject = new JSONObject(response.body().string());

                    String jsonStr = String.valueOf(responseObject.get("Result"));
                    String result = DDSecretUtil.getReverSC(jsonStr);
                    DDLog.d(TAG, "plugin detail info, RESULT: " + result);

                    // 仅校验结果是否为合法的JSON
                    new JSONObject(result);
                } catch (Exception e) {
                    DDLog.e(TAG, "ERROR on pase plugin details info.");
                    e.printStackTrace();
                }

                // Runs after the try, so the loading view closes whether parsing succeeded or not.
                activity.closeTimeOutLoadinFramgmentWithErrorAlert();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activity.closeTimeOutLoadinFramgmentWithErrorAlert();
                DDLog.e(TAG, "requestGetPluginDetails - ERROR");
                t.printStackTrace();
            }
        });
    }

    public void cancelGetDeviceDetails() {
        DDLog.i(TAG, "cancelGetDeviceInfo");
        // cancel on an already finished call does nothing.
        if (mGetDeviceDetailsCall != null) {
            mGetDeviceDetailsCall.cancel();
        }
    }
}
