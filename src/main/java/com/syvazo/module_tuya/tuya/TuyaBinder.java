/*
 * Pairs a Tuya device to Wi-Fi for a plugin and reports the outcome through callBackBindResult: 1
 * with the device id, or -105 with a reason. configBinder sets the SSID and password. bindDevice
 * then snapshots the known devices, fetches an activator token, and only after that creates and
 * starts the activator. An optional ActivatorCallback vets each activated device, and an activator
 * error falls back to searching for a device missing from the snapshot. stop and destroyBinder
 * raise a shared cancel flag that is checked when the token arrives.
 */
package com.syvazo.module_tuya.tuya;

import android.content.Context;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.utils.MapUtils;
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
import java.util.Map;

public class TuyaBinder extends BasePluginBinder {


    /**
     * Null until a token arrives, hence the null checks in stop and destroyBinder.
     */
    private ITuyaActivator mTuyaActivator;
    /**
     * Reset by each bindDevice and set by stop and destroyBinder; the token callback checks it so
     * a cancelled bind never creates an activator.
     */
    private boolean mBindCancelled = false;

    /**
     * Snapshot of local devices taken when binding starts; findDeviceAfterActivatorFail compares
     * ids against it.
     */
    private List<DeviceBean> mOldDeviceList;
    private boolean isTimeOutToFindDevice = false;
    private String mSsid;
    private String mSsidPassword;

    public TuyaBinder(Context mContext) {
        super(mContext);
    }

    public TuyaBinder(Context mContext, String ssid, String ssidPassword) {
        super(mContext);
        mSsid = ssid;
        mSsidPassword = ssidPassword;
    }

    public void setSsid(String ssid) {
        this.mSsid = ssid;
    }

    public void setSsidPassword(String password) {
        this.mSsidPassword = password;
    }

    @Override
    public void configBinder(Map<String, Object> extra) {
        super.configBinder(extra);
        // "" is the fallback for a missing key; the setters run unconditionally, so these values
        // replace credentials given to the constructor.
        String ssid = (String) MapUtils.get(extra, "ssid", "");
        String ssidPwd = (String) MapUtils.get(extra, "ssidPwd", "");

        setSsid(ssid);
        setSsidPassword(ssidPwd);
    }

    @Override
    public void bindDevice(final Plugin plugin) {
        mBindCancelled = false;
        mOldDeviceList = new ArrayList<>();
        mOldDeviceList.addAll(TuyaDelegate.getInstance().getLocalDeviceList());
        // A token failure ends the bind with -105 and "code/msg"; on success the activator is
        // built from the token and the stored credentials.
        TuyaDelegate.getInstance().getActivatorToken(new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                // The activator exists only once a token arrives. A stop or destroyBinder
                // before then means it is not created at all.
                if (mBindCancelled) {
                    return;
                }
                mTuyaActivator = TuyaDelegate.getInstance().getActivator(mContext, new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // An error is not reported directly: the device list is queried, and a
                        // device absent from the snapshot still counts as bound.
                        findDeviceAfterActivatorFail(plugin);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        // With a callback, onActiveInteract decides: true keeps the device, false
                        // removes it and reports -105 whether or not removal succeeds; without a
                        // callback every device is accepted.
                        if (activatorCallback != null) {
                            if (activatorCallback.onActiveInteract(devResp)) {
                                acitvateSuccess(plugin, devResp.getDevId());
                            } else {
                                // 移除改device
                                final ITuyaDevice mDevice = TuyaHomeSdk.newDeviceInstance(devResp.getDevId());
                                // Both removal outcomes unregister the listener and destroy the
                                // instance before reporting.
                                if (mDevice != null) {
                                    mDevice.removeDevice(new IResultCallback() {
                                        @Override
                                        public void onError(String code, String msg) {
                                            mDevice.unRegisterDevListener();
                                            mDevice.onDestroy();
                                            callBackBindResult(-105, code + "/" + msg);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            mDevice.unRegisterDevListener();
                                            mDevice.onDestroy();
                                            callBackBindResult(-105, "not offical tuya plugin");
                                        }
                                    });
                                } else {
                                    callBackBindResult(-105, "del ITuyaDevice null");
                                }
                            }
                        } else {
                            acitvateSuccess(plugin, devResp.getDevId());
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
            public void onFailure(String code, String msg) {
                callBackBindResult(-105, code + "/" + msg);
            }
        });
    }

    /**
     * Takes the first queried device whose id is not in mOldDeviceList: old [A, B] and queried [A,
     * B, C] yields C as success. If all ids are known or the query fails, -105 is reported and
     * stop() cancels the activator.
     */
    private void findDeviceAfterActivatorFail(final Plugin plugin) {
        TuyaDelegate.getInstance().queryDevList(new IGetTuyaDeviceCallBack() {
            @Override
            public void onSuccess(List<DeviceBean> deviceBeanList) {
                DDLog.i("onSuccess", deviceBeanList.toString());
                for (int i = 0; i < deviceBeanList.size(); i++) {
                    boolean isFind = false;
                    for (int j = 0; j < mOldDeviceList.size(); j++) {
                        if (deviceBeanList.get(i).getDevId().equals(mOldDeviceList.get(j).getDevId())) {
                            isFind = true;
                            break;
                        }
                    }
                    if (!isFind) {
                        isTimeOutToFindDevice = true;
                        // The return skips the not-found result, so only the first new device is
                        // used.
                        acitvateSuccess(plugin, deviceBeanList.get(i).getDevId());
                        return;
                    }
                }
                callBackBindResult(-105, "找不到");
                stop();
            }

            @Override
            public void onError(String code, String msg) {
                DDLog.i("onFailure", "code:" + code + "s1:" + msg);
                callBackBindResult(-105, code + "/" + msg);
                stop();
            }
        });
    }

    /**
     * Reports 1 with the id without waiting for the asynchronous rename, whose outcome is ignored.
     */
    private void acitvateSuccess(Plugin plugin, String id) {
        ITuyaDevice mDevice = TuyaDelegate.getInstance().getDev(id);
        mDevice.renameDevice(plugin.getPluginName(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
        callBackBindResult(1, id);

    }

    @Override
    public void stop() {
        super.stop();
        // The flag also covers the window before the token arrives, when no activator exists yet
        // to stop.
        mBindCancelled = true;
        if (mTuyaActivator != null) {
            mTuyaActivator.stop();
        }
    }

    @Override
    public void destroyBinder() {
        super.destroyBinder();
        mBindCancelled = true;
        if (mTuyaActivator != null) {
            mTuyaActivator.onDestroy();
        }
        activatorCallback = null;
    }

    public interface ActivatorCallback {
        void onStart();

        /**
         * True accepts the activated device; false makes the binder remove it and report -105.
         */
        boolean onActiveInteract(DeviceBean deviceBean);
    }

    private ActivatorCallback activatorCallback;

    public void setActivatorCallback(ActivatorCallback activatorCallback) {
        this.activatorCallback = activatorCallback;
    }
}
