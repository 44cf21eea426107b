/*
 * Downloads one recorded video from a camera device by sending it a command and waiting for the
 * device's asynchronous reply. The constructor looks up the device by id and, only if found,
 * subscribes to device command callbacks and device-list changes. download then submits a
 * "get_record_file" request, and the matching reply, or removal of the device, is reported to the
 * inherited downloadListener. cancel drops that listener and undoes both subscriptions.
 */
package com.syvazo.dscam.sdrecord.model;

import android.text.TextUtils;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.module.ipc.common.video.AbsDownLoadTask;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DDLog;

import java.util.HashMap;
import java.util.Map;

public class KcpVideoDownLoadTask extends AbsDownLoadTask implements IDeviceCallBack, IDeviceListChangeListener {
    private String TAG = getClass().getSimpleName();

    private String deviceId;
    private String videoFileName;
    private Device mDevice;

    public KcpVideoDownLoadTask(String deviceId, String videoFileName){
        super();

        DDLog.i(TAG, "KcpVideoDownLoadTask");

        this.deviceId = deviceId;
        this.videoFileName = videoFileName;
        // A null result leaves the task inert: no subscriptions are made and download reports
        // failure at once.
        mDevice = IPCManager.getInstance().getDsCamDeviceByID(deviceId);
        if (mDevice != null) {
            DinSDK.getHomeInstance().registerDeviceListChangeListener(this);
            mDevice.registerDeviceCallBack(this);
        }
    }

    @Override
    public String getUrl() {
        return videoFileName;
    }

    @Override
    public void download() {
        DDLog.i(TAG, "Start Download...");
        if (mDevice != null) {
            Map<String, Object> par = new HashMap<>();
            par.put("cmd", "get_record_file");
            par.put("fileName", videoFileName);
            par.put("type","video");
            // Sending does not wait; the outcome arrives later through onCmdCallBack.
            mDevice.submit(par);
        } else {
            downloadListener.onFail(videoFileName, "Empty device!!!");
        }
    }

    @Override
    public void cancel() {
        DDLog.i(TAG, "Cancel");
        downloadListener = null;
        if (mDevice != null) {
            mDevice.unregisterDeviceCallBack(this);
        }
        DinSDK.getHomeInstance().unRegisterDeviceListChangeListener(this);
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        // Only replies that have a non-empty command and come from this task's own device go on.
        if (mDevice == null || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || !deviceId.equals(mDevice.getId())) {
            return;
        }
        int status = DeviceHelper.getInt(map, "status", 0);
        if("get_record_file".equals(cmd)){
            onGetRecordFile(status,map);
        }
    }

    private void onGetRecordFile(int status, Map map) {
        String type = DeviceHelper.getString(map, "type", "");
        String fileName = DeviceHelper.getString(map, "fileName", "");
        String filePath = DeviceHelper.getString(map, "filePath", "");
        // A reply naming another file answers a different request and is skipped; a reply with no
        // fileName is taken as this task's.
        if (!TextUtils.isEmpty(fileName) && !fileName.equals(videoFileName)) {
            return;
        }
        if("video".equals(type)){
            // Status 1 is success; any other value, including the 0 default when status is absent,
            // is reported as a failure carrying the device's error message.
            if (status == 1) {
                downloadListener.onFinish(fileName, filePath);
            } else {
                String errMsg = DeviceHelper.getString(map, "errorMessage", "");
                downloadListener.onFail(videoFileName, errMsg);
            }
        }
    }

    @Override
    public void onDeviceAdd(Device device) {

    }

    @Override
    public void onDeviceRemove(String id) {
        // Only removal of this task's device fails the download; other removals are ignored.
        if (mDevice != null && id.equals(mDevice.getId())) {
            downloadListener.onFail(videoFileName, "Device have been removed!!!");
        }
    }
}
