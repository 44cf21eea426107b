/*
 * Base fragment for screens tied to one camera. initView resolves the device from the id a
 * subclass supplies and registers for its command results and for device-list changes, and
 * onDestroyView undoes both. addRecordDownloadTask submits a "get_record_file" command. When a
 * reply arrives, onCmdCallBack keeps only this device's replies, routes them by "type" and
 * "status" into the photo or video success or failure hooks, and then passes every command result
 * to onCurrentDeviceCmdResult. Removing this device from the list closes the screen.
 */
package com.syvazo.dscam.sdrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_home.DinSDK;

import java.util.HashMap;
import java.util.Map;

public abstract class DsCamLiveRecordFragment<V extends ViewDataBinding> extends MyBaseFragment<V> implements IDeviceCallBack, IDeviceListChangeListener {

    /**
     * Looked up in initView and stays null when no camera matches mDeviceId; in that case no
     * listeners are registered and command callbacks are ignored.
     */
    protected Device mDevice;

    protected String mDeviceId;


    /**
     * 添加下载任务
     *
     * @param fileName : 文件名称
     * @param isVideo  : 是否视频类型
     * @return false: 文件名为空
     */
    protected boolean addRecordDownloadTask(String fileName, boolean isVideo) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // The reply comes back later through onCmdCallBack under the same cmd, and onGetRecordFile
        // reads "type" from it to pick the hook; for example ("a.jpg", false) sends type "photo".
        Map<String, Object> par = new HashMap<>();
        par.put("cmd", "get_record_file");
        par.put("fileName", fileName);
        par.put("type", isVideo ? "video" : "photo");
        // Assumes initView found the device, because mDevice is not checked here.
        mDevice.submit(par);
        return true;
    }

    @Override
    public void initView(View container, Bundle savedInstanceState) {
        super.initView(container, savedInstanceState);
        // provideDeviceId is called only here, so the id stays fixed for the life of this view.
        mDeviceId = provideDeviceId();
        mDevice = IPCManager.getInstance().getDsCamDeviceByID(mDeviceId);
        if (mDevice != null) {
            // 注册各种监听
            DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
            mDevice.registerDeviceCallBack(this);
        }
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // When no device matched the id, an error is shown once the enter animation ends.
        if (mDevice == null) {
            showErrorToast();
            return;
        }
    }


    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        // Drops replies whose device id or command is null or empty, and replies from any other
        // device.
        if (mDevice == null || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || !deviceId.equals(mDevice.getId())) {
            return;
        }

        // "status" defaults to 0 when it is absent, and onGetRecordFile treats 0 as a failure
        // because only 1 counts as success.
        int state = DeviceHelper.getInt(map, "status", 0);
        if ("get_record_file".equals(cmd)) {
            onGetRecordFile(state, map);
        }
        // Runs for every command of this device, including "get_record_file" after its own hooks
        // have run.
        onCurrentDeviceCmdResult(state, cmd, map);
    }

    /**
     * Status 1 passes the returned file path to the success hook; any other status passes the
     * status and "errorMessage" to the failure hook. A type other than "photo" or "video" calls no
     * hook.
     */
    private void onGetRecordFile(int state, Map map) {
        String type = DeviceHelper.getString(map, "type", "");
        String fileName = DeviceHelper.getString(map, "fileName", "");
        String filePath = DeviceHelper.getString(map, "filePath", "");
        if (state == 1) {
            if ("photo".equals(type)) {
                onDownloadedRecordPhotoSuccess(mDeviceId, fileName, filePath);
            } else if ("video".equals(type)) {
                onDownloadedRecordVideoSuccess(mDeviceId, fileName, filePath);
            }
        } else {
            String errMsg = DeviceHelper.getString(map, "errorMessage", "");
            if ("photo".equals(type)) {
                onDownloadedRecordPhotoFailed(state, mDeviceId, fileName, errMsg);
            } else if ("video".equals(type)) {
                onDownloadedRecordVideoFailed(state, mDeviceId, fileName, errMsg);
            }
        }
    }


    /**
     * The hooks are empty, so subclasses override only the ones they need.
     */
    protected void onDownloadedRecordPhotoSuccess(String deviceId, String fileName, String filePath) {
    }

    protected void onDownloadedRecordPhotoFailed(int state, String deviceId, String fileName, String errorMsg) {
    }

    protected void onDownloadedRecordVideoSuccess(String deviceId, String fileName, String filePath) {
    }

    protected void onDownloadedRecordVideoFailed(int state, String deviceId, String fileName, String errorMsg) {
    }

    protected void onCurrentDeviceCmdResult(int state, String cmd, Map map) {
    }

    @Override
    public boolean onBackPressed() {
        // Back always closes this fragment and consumes the event.
        removeSelf();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDevice != null) {
            mDevice.unregisterDeviceCallBack(this);
        }
        // Runs even when mDevice was null and the listener was never registered.
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
    }

    protected abstract String provideDeviceId();

    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String deviceId) {
        // Acts only when the removed device is the one this screen shows. It closes any loading
        // dialog with an error, removes this fragment and returns to the IPC list screen, all on
        // the UI thread.
        if (mDevice != null && deviceId.equals(mDevice.getId())) {
            getDelegateActivity().runOnUiThread(() -> {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                removeSelf();
                getDelegateActivity().removeToFragment(IPCListNewFragment.class.getName());
            });
        }
    }
}
