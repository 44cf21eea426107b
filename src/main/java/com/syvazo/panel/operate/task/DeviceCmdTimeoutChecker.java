/*
 * Reports any command message id that is not removed within 20 seconds of being added. addTask
 * stores the task by id and schedules a delayed message on a dedicated HandlerThread.
 * removeTaskById deletes the entry and cancels that message. If the message fires first, the
 * handler thread looks the task up, tells every registered DeviceCmdTimeoutCallback, and then
 * removes it. All entry points share the checker's lock, so callbacks run on the handler thread
 * while holding it.
 */
package com.syvazo.panel.operate.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.syvazo.dssupport.utils.DDLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceCmdTimeoutChecker {
    private static final String TAG      = DeviceCmdTimeoutChecker.class.getSimpleName();
    private static final String THREAD_NAME = "cmd-timeout-checker";
    /**
     * 20 × 1000 = 20,000 ms between addTask and the timeout message.
     */
    private static final long ACK_TIME_OUT = 20 * 1000;
    private static final int MSG_TYPE_TIMEOUT = 100;

    /**
     * Keyed by message id; adding the same id again replaces the stored task.
     */
    private final HashMap<String, CheckTimeOutTask> mTimeoutTask = new HashMap<>();

    private Handler mHandler;
    private HandlerThread mHandlerThread;

    private List<DeviceCmdTimeoutCallback> mCmdTimeoutCallbacks;

    public DeviceCmdTimeoutChecker() {
        init();
    }

    private void init() {
        mCmdTimeoutCallbacks = new ArrayList<>();

        // Started from the constructor, so timeouts are delivered on this thread rather than the
        // caller's.
        mHandlerThread = new HandlerThread(THREAD_NAME);
        mHandlerThread.start();

        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int type = msg.what;
                // Only timeout messages are handled; exceptions from the lookup or the callbacks
                // are logged so the looper keeps running.
                if (MSG_TYPE_TIMEOUT == type) {
                    try {
                        String messageId = (String) msg.obj;
                        onTaskTimeOut(messageId);
                    } catch (Exception e) {
                        DDLog.e(TAG, "Error on handle message!!!");
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    private synchronized void onTaskTimeOut(String messageId) {
        CheckTimeOutTask timeoutTask = mTimeoutTask.get(messageId);

        // A task removed just before its message ran is not found here, and nothing is reported.
        if (TextUtils.isEmpty(messageId) || timeoutTask == null) {
            DDLog.e(TAG, "Got a empty messageId or empty task!!!");
            return;
        }

        DDLog.i(TAG, "发现超时任务, messageId: " + messageId);

        // Callbacks are told before removal, so the task is still in the map while they run.
        notifyTaskTimeout(timeoutTask);

        removeTaskById(messageId);
    }

    public synchronized void addTask(CheckTimeOutTask checkTimeOutTask) {
        Message msg = Message.obtain();
        msg.what = MSG_TYPE_TIMEOUT;
        // The id string itself is the message's obj. Handler.removeMessages matches obj by
        // reference, and removeTaskById passes the stored task's own id, which is this same
        // object.
        msg.obj = checkTimeOutTask.getMessageId();
        mTimeoutTask.put(checkTimeOutTask.getMessageId(), checkTimeOutTask);

        mHandler.sendMessageDelayed(msg, ACK_TIME_OUT);

        DDLog.i(TAG, "addTask: " + checkTimeOutTask.getMessageId());
    }

    public synchronized boolean removeTaskById(String messageId) {
        // An empty id or an empty map returns false without touching the handler.
        if (TextUtils.isEmpty(messageId) ||
                mTimeoutTask == null ||
                mTimeoutTask.size() <= 0) {
            return false;
        }

        CheckTimeOutTask removedTask = mTimeoutTask.remove(messageId);
        boolean isSuccess = false;
        if (removedTask != null) {
            isSuccess = true;
            mHandler.removeMessages(MSG_TYPE_TIMEOUT, removedTask.getMessageId());
        }

        if(isSuccess) {
            DDLog.i(TAG, "removeTaskById: " + messageId);
        }

        return isSuccess;
    }

    /**
     * Drops every entry and every pending message on the handler, so none of the cleared tasks
     * will time out.
     */
    public synchronized void cleanAllTask() {
        mTimeoutTask.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    public synchronized void addTaskTimeoutCallback(DeviceCmdTimeoutCallback callback) {
        // Null and already-registered callbacks are ignored, so each one is notified once per
        // timeout.
        if(callback == null || mCmdTimeoutCallbacks.contains(callback)) {
            return;
        }

        mCmdTimeoutCallbacks.add(callback);
    }

    public synchronized void removeTaskTimeoutCallback(DeviceCmdTimeoutCallback callback) {
        if(callback == null || mCmdTimeoutCallbacks.size() <= 0) {
            return;
        }

        mCmdTimeoutCallbacks.remove(callback);
    }

    private synchronized void notifyTaskTimeout(CheckTimeOutTask task) {
        if(mCmdTimeoutCallbacks == null || mCmdTimeoutCallbacks.size() <= 0) {
            return;
        }

        for(DeviceCmdTimeoutCallback callback : mCmdTimeoutCallbacks) {
            callback.onCmdTaskTimeout(task);
        }
    }
}
