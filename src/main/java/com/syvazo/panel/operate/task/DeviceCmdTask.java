/*
 * Sends one panel command, identified by taskId, over CoAP when the panel operator reports CoAP is
 * usable, and otherwise by an HTTP call from PanelApi. DeviceWorkQueue may run the same object
 * several times as resends. The start time is recorded only on the first run, so resends keep the
 * original deadline. Success is not reported from here, except for a DeviceCmdAckEvent after a
 * CoAP TASK_ARM with a positive exit delay.
 */
package com.syvazo.panel.operate.task;

import android.text.TextUtils;

import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.http.PanelApi;
import com.syvazo.panel.operate.bean.event.DeviceCmdAckEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceCmdTask extends AbsBaseTask {
    private static final String TAG = DeviceCmdTask.class.getName();

    private String cmd;
    private boolean force;

    public DeviceCmdTask(String _taskId, String _cmd) {
        this.taskId = _taskId;
        this.cmd = _cmd;
        // This constructor sends force as false.
        force = false;
    }

    public DeviceCmdTask(String _taskId, String _cmd, boolean _force) {
        this.taskId = _taskId;
        this.cmd = _cmd;
        force = _force;
    }

    @Override
    void run() {
        // Resends rerun this same object, so only the first run sets starTime.
        if (starTime <= 0) {
            starTime = System.currentTimeMillis();
        }
        // DeviceWorkQueue compares type against TASK_ARM and TASK_HOMEARM to pick the longer
        // deadline.
        this.type = cmd;
        if (PanelManager.getInstance().getCurrentPanelDevice() == null || PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo() == null) {
            return;
        }
        // The CoAP branch returns without also sending over HTTP. A CoAP failure clears canCoap,
        // so the next resend of this task takes the HTTP path.
        if (PanelManager.getInstance().getPanelOperator().isCanCoap()) {
            CoapController.getInstance().callArmDisarmHomearm(taskId, cmd, force, new CoapController.CallBack() {
                @Override
                public void onSuccess() {
                    // Posts an ack event with value 1 only for TASK_ARM while the panel has an
                    // exit delay above zero; other successful commands post nothing here.
                    if (cmd.equals("TASK_ARM") && PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo().getExitdelay() > 0) {
                        EventBus.getDefault().post(new DeviceCmdAckEvent(cmd, 1, taskId));
                    }
                }

                @Override
                public void onFail() {
                    DDLog.d(TAG, "call by coap: onError");
                    PanelManager.getInstance().getPanelOperator().setCanCoap(false);
                }
            });
            return;
        }
        // Without a uid or token, nothing is sent; the task stays in the backup list until it
        // times out.
        if (DinCore.getUserInstance().getUser() == null
                || TextUtils.isEmpty(DinCore.getUserInstance().getUser().getUid())
                || TextUtils.isEmpty(PanelManager.getInstance().getCurrentPanelToken())) {
            DDLog.e(TAG, "Error, user id or device token is null.");
            return;
        }
        Call<StringResponseEntry> call = PanelApi.getPanelApi().getDeviceCmdCall(
                DinCore.getUserInstance().getUser().getUid(),
                PanelManager.getInstance().getCurrentPanelToken(),
                taskId,
                cmd,
                force
        );

        // The HTTP response is ignored and failures are only logged; any ack is left to other
        // code.
        call.enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "Error...");
                t.printStackTrace();
            }
        });
    }
}
