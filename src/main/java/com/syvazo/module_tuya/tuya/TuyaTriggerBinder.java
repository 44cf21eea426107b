/*
 * Pairs a new Tuya device over Wi-Fi using the given SSID and password. The outcome goes through
 * callBackBindResult, with code 1 and a deviceid/productid JSON string on success or -105 on
 * failure. start snapshots the known devices, requests a token, and only then builds and starts
 * the activator. On activation, an optional ActivatorCallback may reject the device, which is then
 * removed from the account. On activator error, the device list is re-queried and the first device
 * absent from the snapshot is taken as the new one.
 */
package com.syvazo.module_tuya.tuya;

import android.content.Context;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dssupport.utils.DDLog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TuyaTriggerBinder extends BasePluginBinder {

    private final String mSsid;
    private final String mSsidPassword;
    /**
     * Stays null until a token arrives, so stop and destroyBinder check it first.
     */
    private ITuyaActivator mTuyaActivator;
    /**
     * Reset by start and set by stop and destroyBinder; it is checked only when the token arrives.
     */
    private boolean mBindCancelled = false;
    /**
     * Device list captured before pairing; findDeviceAfterActivatorFail treats any id not in it as
     * the newly paired device.
     */
    private List<DeviceBean> mOldDeviceList;

    /**
     * Set true when the device is found by comparing lists instead of through the activator.
     */
    private boolean isTimeOutToFindDevice = false;

    /**
     * Optional filter; while null, every activated device is accepted. destroyBinder clears it.
     */
    private ActivatorCallback activatorCallback;


    public TuyaTriggerBinder(Context context, String ssid, String ssidPassword) {
        super(context);
        mSsid = ssid;
        mSsidPassword = ssidPassword;
    }

    @Override
    public void bindDevice(Plugin plugin) {

    }


    public void start() {


        mBindCancelled = false;
        // New list each run, so a repeated start compares against the devices known at that
        // moment.
        mOldDeviceList = new ArrayList<>();
        mOldDeviceList.addAll(TuyaDelegate.getInstance().getLocalDeviceList());

        // The activator needs the token, so it is built and started only inside this success
        // callback, and not at all after a stop or destroyBinder.
        TuyaDelegate.getInstance().getActivatorToken(new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                if (mBindCancelled) {
                    return;
                }
                mTuyaActivator=TuyaDelegate.getInstance().getActivator(mContext, new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // An activator error is not final, because the device may still have
                        // joined the account.
                        findDeviceAfterActivatorFail();
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        if (activatorCallback != null) {
                            // Returning true keeps the device. Returning false deletes it, and
                            // -105 is reported whether or not deletion succeeds.
                            if (activatorCallback.onActiveInteract(devResp)) {
                                acitvateSuccess(devResp);
                            }
                            else {
                                ITuyaDevice mDevice = TuyaHomeSdk.newDeviceInstance(devResp.getDevId());
                                if (mDevice != null)
                                    mDevice.removeDevice(new IResultCallback() {
                                        @Override
                                        public void onError(String code, String error) {
                                            // The instance is unregistered and destroyed in both
                                            // outcomes before the result is reported.
                                            mDevice.unRegisterDevListener();
                                            mDevice.onDestroy();
                                            callBackBindResult(-105, code+"/"+error);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            mDevice.unRegisterDevListener();
                                            mDevice.onDestroy();
                                            callBackBindResult(-105, "not offical tuya plugin");
                                        }
                                    });
                                else {
                                    callBackBindResult(-105, "del ITuyaDevice null");
                                }
                            }
                        }
                        else {
                            acitvateSuccess(devResp);
                        }
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        DDLog.i(TAG, "bind tuya plugin please wait");
                    }
                }, mSsid, mSsidPassword, token);
                mTuyaActivator.start();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // No activator is created, so nothing needs stopping.
                callBackBindResult(-105, errorCode+"/"+errorMsg);
            }
        });

    }

    // Activation reported an error: look for a device that was not in the list before activation started
    private void findDeviceAfterActivatorFail() {
        // With snapshot ids {a, b} and a queried list [a, c, b], c is the first id missing from
        // the snapshot and is reported as bound. If every id is present, -105 is reported and
        // pairing stops.
        TuyaDelegate.getInstance().queryDevList(new IGetTuyaDeviceCallBack() {
            @Override
            public void onSuccess(List<DeviceBean> deviceBeanList) {
                DDLog.i("onSuccess", deviceBeanList.toString());
                for (int i = 0; i < deviceBeanList.size(); i++) {
                    boolean isFind = false;
                    for (int j = 0; j < mOldDeviceList.size(); j++) {
                        if (deviceBeanList.get(i).getDevId().equals(mOldDeviceList.get(j).getDevId()))  {
                            isFind = true;
                            break;
                        }
                    }
                    if (!isFind) {
                        isTimeOutToFindDevice = true;
                        acitvateSuccess(deviceBeanList.get(i));
                        return;
                    }
                }
                callBackBindResult(-105, "找不到");
                stop();
            }

            @Override
            public void onError(String code, String msg) {
                DDLog.i("onFailure", "code:" + code + "s1:" + msg);
                // A failed query reports -105 and stops pairing.
                callBackBindResult(-105, code + "/" + msg);
                stop();
            }
        });
    }

    /**
     * Renames the device to its current name and ignores the outcome. The success result is
     * reported right away without waiting for the rename.
     */
    private void acitvateSuccess(DeviceBean deviceBean) {
        ITuyaDevice mDevice = TuyaDelegate.getInstance().getDev(deviceBean.getDevId());
        mDevice.renameDevice(deviceBean.getName(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", deviceBean.getDevId());
            jsonObject.put("productid", deviceBean.getProductId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Code 1 with a JSON string holding "deviceid" and "productid".
        callBackBindResult(1, jsonObject.toString());
    }

    @Override
    public void stop() {
        // The flag keeps a token still in flight from starting an activator after stop.
        super.stop();
        mBindCancelled = true;
        if (mTuyaActivator != null)
            mTuyaActivator.stop();
    }

    @Override
    public void destroyBinder() {
        // Destroys the activator and drops the filter, so later calls do not reach the old
        // callback.
        super.destroyBinder();
        mBindCancelled = true;
        if (mTuyaActivator != null)
            mTuyaActivator.onDestroy();
        activatorCallback = null;
    }

    public void setActivatorCallback(ActivatorCallback activatorCallback) {
        this.activatorCallback = activatorCallback;
    }

    public interface ActivatorCallback {
        void onStart();

        /**
         * Called with each activated device; returning false removes that device and reports -105.
         */
        boolean onActiveInteract(DeviceBean dev);
    }
}
