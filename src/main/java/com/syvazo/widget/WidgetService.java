/*
 * Runs a short-lived service that sends one arm, home-arm, disarm or SOS command to the server for
 * each start intent, then refreshes the widget. Each start maps an integer status extra to a
 * command name and counts the request as pending. A thread then enqueues an asynchronous call that
 * uses the stored widget uid and device token. Both callbacks end in finishRequest, which stops
 * the service once nothing is pending.
 */
package com.syvazo.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.nova.Widget;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.RandomStringUtils;
import com.iget.m5.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WidgetService extends Service {

    private final String TAG = "WidgetService";
    /**
     * Notification id passed to startForeground; startForeground does not accept zero.
     */
    public final static int SERVICE_ID = 10001;
    private int serviceStatus;
    /**
     * Number of commands sent but not yet answered. It is raised in onStartCommand and lowered in
     * finishRequest.
     */
    private int pendingRequests;
    private int lastStartId;

    public WidgetService() {
    }

    /**
     * stopSelf(int) stops the service only when lastStartId is still the newest start delivered. A
     * command arriving just before this call therefore keeps the service running.
     */
    private void finishRequest() {
        if (--pendingRequests == 0) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
        // From API 26, a service started in the background must promote itself to the foreground
        // soon after it starts, so this happens before any work.
        if (Build.VERSION.SDK_INT >= 26) {
            startMyOwnForeground(SERVICE_ID);
        }
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DDLog.d(TAG, "LT Test : onStartCommand");
        // A null intent carries no status, so no task runs and the pending count is left
        // unchanged.
        if (null == intent) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing extra reads as 0. Like any unknown value, it becomes the arm command; only 0
        // to 3 map to distinct commands.
        serviceStatus = intent.getIntExtra("service_status", 0);
        DDLog.d(TAG, "LT Test : KEY_SERVICE_STATUS: " + serviceStatus);
        String cmd = "";
        switch (serviceStatus) {
            case 0:
                cmd = "TASK_ARM";
                break;
            case 1:
                cmd = "TASK_HOMEARM";
                break;
            case 2:
                cmd = "TASK_DISARM";
                break;
            case 3:
                cmd = "TASK_SOS";
                break;
            default:
                cmd = "TASK_ARM";
                break;
        }
        DeviceCmdTask task = new DeviceCmdTask(cmd);
        // status is set after construction but before start(), so the thread and its callbacks see
        // the value for this intent.
        task.status = serviceStatus;
        // The request is counted before its thread starts, so its own callback cannot bring the
        // count to zero before it is recorded.
        pendingRequests++;
        lastStartId = startId;
        task.start();
        // If the process is killed, the service is not recreated until a new start intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopSelf();
        super.onDestroy();
        // This broadcast is sent on every destroy, including the one that follows the stopSelf at
        // the end of the last pending request.
        Intent localIntent = new Intent();
        localIntent.setAction("com.syvazo.widget.restart");
        sendBroadcast(localIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only builds and enqueues the call. The request itself runs asynchronously, so the thread
     * ends as soon as enqueue returns.
     */
    private class DeviceCmdTask extends Thread {

        private String cmd;
        private int status;

        public DeviceCmdTask(String _cmd) {
            cmd = _cmd;
        }

        @Override
        public void run() {
            DDLog.d(TAG, "run()");
            String messageid = RandomStringUtils.getMessageId();
            String device_token = DBUtil.Str("widget_device_token");
            String uid = DBUtil.Str("widget_uid");
            Call<StringResponseEntry> call = DinsafeAPI.getApi().getDeviceCmdCall(uid, device_token, messageid, cmd, true);
            call.enqueue(new retrofit2.Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    DDLog.d(TAG, "LT Test----- call onSuccess");
                    // status 3 is SOS, which is not kept as the widget state
                    if (3 != status) {
                        // status is the value captured when this command was started.
                        DBUtil.Put("service_status", status);
                    }
                    Widget.update(getApplicationContext());
                    finishRequest();
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    DDLog.d(TAG, "LT Test----- call failure :" + "message = " + t.getMessage());
                    // Uses the stored failure text when one exists, and otherwise falls back to a
                    // fixed English message.
                    if (DBUtil.Exists("widget_string_fail")) {
                        showToast(DBUtil.Str("widget_string_fail"));
                    } else {
                        showToast("Request failed");
                    }
                    finishRequest();
                }
            });
        }
    }

    public String getLocalText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        } else {
            try {
                return Local.s(msg);
            } catch (Exception e) {
                return msg;
            }
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 8.0以上的后台服务需要添加通知
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground(int serviceId) {
        // The app name doubles as the channel id, and creating a channel whose id already exists
        // does not add a duplicate.
        String NOTIFICATION_CHANNEL_ID = getResources().getString(R.string.app_name);
        String channelName = "My Background Service";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            throw new AssertionError();
        }
        manager.createNotificationChannel(chan);
        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.icon_notification_tran_bg)
                .setContentTitle("")
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        startForeground(serviceId, notification);
    }
}
