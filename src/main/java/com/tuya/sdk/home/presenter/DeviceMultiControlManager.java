/*
 * Sends every multi-control operation to one shared MultiControlModel and returns nothing itself:
 * querying a data point's link, saving a link set from a bean or a JSON string, reading a device's
 * link relations, enabling or disabling a link by id, and listing a home's devices or a device's
 * data point info. The class is a lazily built, process-wide singleton, so every caller reaches
 * the same model. Results come back only through the callbacks passed in, and onDestroy passes
 * cleanup on to that model.
 */
package com.tuya.sdk.home.presenter;

import com.tuya.sdk.home.model.MultiControlModel;
import com.tuya.smart.android.device.api.ITuyaDeviceMultiControl;
import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.android.device.bean.DeviceMultiControlRelationBean;
import com.tuya.smart.android.device.bean.MultiControlBean;
import com.tuya.smart.android.device.bean.MultiControlDevInfoBean;
import com.tuya.smart.android.device.bean.MultiControlLinkBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;

public class DeviceMultiControlManager implements ITuyaDeviceMultiControl {

    /**
     * Volatile, so a thread that reads a non-null value here through getInstance also sees a fully
     * constructed manager.
     */
    private static volatile DeviceMultiControlManager instance = null;
    /**
     * The only collaborator, created together with the manager, so all users of the singleton
     * share this model and whatever state it keeps.
     */
    private MultiControlModel multiControlModel = new MultiControlModel();

    private DeviceMultiControlManager() {
    }

    /**
     * The first check skips the lock once the manager exists. The second check, made inside the
     * lock, stops two threads that both saw null from each building a manager.
     */
    public static DeviceMultiControlManager getInstance() {
        if (instance == null) {
            synchronized (DeviceMultiControlManager.class) {
                if (instance == null) {
                    instance = new DeviceMultiControlManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询设备dp联动关系
     */
    @Override
    public void queryLinkInfoByDp(String devId, String dpId, ITuyaDataCallback<MultiControlLinkBean> callback) {
        multiControlModel.queryLinkInfoByDp(devId, dpId, callback);
    }

    /**
     * 保存一套联动
     *
     * @param mHomeId         家庭id
     * @param multiControlBean 联动bean
     * @param callback        回调
     */
    @Override
    public void saveDeviceMultiControl(long mHomeId, MultiControlBean multiControlBean, ITuyaResultCallback<MultiControlBean> callback) {
        multiControlModel.saveDeviceMultiControl(mHomeId, multiControlBean, callback);
    }

    /**
     * 保存一套联动
     */
    @Override
    public void saveDeviceMultiControl(long mHomeId, String json, ITuyaResultCallback<MultiControlBean> callback) {
        // Does the same save as the bean overload, but the link set arrives as a JSON string that
        // is passed to the model without being parsed here.
        multiControlModel.saveDeviceMultiControl(mHomeId, json, callback);
    }

    /**
     * 获取某个设备的所有dp联动关系
     */
    @Override
    public void getDeviceDpLinkRelation(String devId, ITuyaDataCallback<DeviceMultiControlRelationBean> callback) {
        multiControlModel.getDeviceDpLinkRelation(devId, callback);
    }

    /**
     * 启用联动
     *
     * @param multiControlId 联动id,联动成员dpLinkList中存在
     */
    @Override
    public void enableMultiControl(long multiControlId, ITuyaResultCallback<Boolean> callback) {
        multiControlModel.enableMultiControl(multiControlId, callback);
    }

    /**
     * 禁用联动
     *
     * @param multiControlId 联动id
     */
    @Override
    public void disableMultiControl(long multiControlId, ITuyaResultCallback<Boolean> callback) {
        multiControlModel.disableMultiControl(multiControlId, callback);
    }

    /**
     * 获取家庭下所有设备支持的联动信息列表
     *
     * @param mHomeId        homeId
     */
    @Override
    public void getMultiControlDeviceList(long mHomeId, ITuyaDataCallback<ArrayList<MultiControlDevInfoBean>> callback) {
        multiControlModel.getMultiControlDeviceList(mHomeId, callback);
    }

    /**
     * 查询设备schema关联dp信息
     */
    @Override
    public void getDeviceDpInfoList(String devId, ITuyaDataCallback<ArrayList<DeviceDpInfoBean>> callback) {
        multiControlModel.getDeviceDpInfoList(devId, callback);
    }

    /**
     * Only cleans up the model. The field is not reset, so later calls on this singleton still
     * reach the same model object.
     */
    public void onDestroy() {
        multiControlModel.onDestroy();
    }

}
