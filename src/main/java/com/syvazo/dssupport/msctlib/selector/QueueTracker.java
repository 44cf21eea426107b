/*
 * Records the lifecycle of queued AbsBaseTask objects for debugging. addTask appends a TrackerTask
 * to a list keyed by the task's getZygoteTaskId(). startTask, setTaskAck, taskTimeout and
 * finishTask then stamp a start time, ack time, timeout or result onto entries of that list. The
 * lists live in an LruCache exposed through getQueue(), and registered TrackCallBack listeners are
 * told after each change. Every recording method returns at once unless isDebug is true, and
 * addTask must run before the others for a list to exist.
 */
package com.syvazo.dssupport.msctlib.selector;

import android.text.TextUtils;
import android.util.LruCache;

import com.syvazo.dssupport.msctlib.Inspection;
import com.syvazo.dssupport.msctlib.queue.AbsBaseTask;
import com.syvazo.dssupport.msctlib.queue.MsctMsgModel;
import com.syvazo.dssupport.utils.FileLog;

import java.util.ArrayList;
import java.util.LinkedList;

public class QueueTracker {

    public interface TrackCallBack {
        void onUpdata();

        void onUpdata(int position);

        void onInsert(int position);

    }

    /**
     * Set by init(); getInstance() returns null until init() has been called.
     */
    private static volatile QueueTracker instance;

    public static void init() {
        if (instance == null) {
            synchronized (QueueTracker.class) {
                if (instance == null) {
                    instance = new QueueTracker();
                }
            }
        }
    }

    public static QueueTracker getInstance() {
        return instance;
    }

    /**
     * A plain ArrayList that is added to, removed from and iterated without any lock.
     */
    private ArrayList<TrackCallBack> mCallBackList = new ArrayList<TrackCallBack>();

    /**
     * Gates all tracking methods; while it is false they return before touching the cache.
     */
    private boolean isDebug = false;
    /**
     * sizeOf returns 1, so the limit of 1000 counts task-id lists, not tracked entries; past 1000
     * ids the least recently used list is evicted with its whole history.
     */
    private final LruCache<String, LinkedList<TrackerTask<MsctMsgModel>>> queue = new LruCache<String, LinkedList<TrackerTask<MsctMsgModel>>>(1000) {
        @Override
        protected int sizeOf(String key, LinkedList<TrackerTask<MsctMsgModel>> value) {
            return 1;
        }
    };

    public void addTask(AbsBaseTask task) {
        if (!isDebug) {
            return;
        }
        Inspection.checkNotNull(task);

        // A new list is created the first time an id is seen, and put stores it; for an existing
        // list put re-inserts the same instance.
        LinkedList<TrackerTask<MsctMsgModel>> queueList = queue.get(task.getZygoteTaskId());
        if (queueList == null) {
            queueList = new LinkedList<>();
        }
        synchronized (queueList) {
            queueList.add(TrackerTask.createTask(task));
        }
        queue.put(task.getZygoteTaskId(), queueList);
        // Passing -1 makes every listener receive onInsert(0).
        notifyInsertCallBack(-1);
    }

    public void taskTimeout(AbsBaseTask task) {
        if (!isDebug) {
            return;
        }
        Inspection.checkNotNull(task);
        LinkedList<TrackerTask<MsctMsgModel>> queueList = queue.get(task.getZygoteTaskId());
        if (queueList == null) {
            return;
        }
        synchronized (queueList) {
            // getZygoteCount() is used directly as the entry's position in the list built by
            // addTask.
            queueList.get(task.getZygoteCount()).setTimeOut(true);
            queueList.get(task.getZygoteCount()).setEndTime(System.currentTimeMillis());
            FileLog.e(QueueTracker.class.getSimpleName(), "Timeout:" + task.getTaskId());

            notifyCallBack(-1);
        }
    }

    public void setTaskAck(AbsBaseTask task) {
        if (!isDebug) {
            return;
        }
        Inspection.checkNotNull(task);
        LinkedList<TrackerTask<MsctMsgModel>> queueList = queue.get(task.getZygoteTaskId());
        if (queueList == null) {
            return;
        }
        synchronized (queueList) {

            // Unlike the index-based methods, this one finds the entry by matching taskId and
            // stamps only the first match.
            for (int i = 0; i < queueList.size(); i++) {
                if (TextUtils.equals(queueList.get(i).getCurrentTask().getTaskId(), task.taskId)) {
                    queueList.get(i).setAckTime(System.currentTimeMillis());

                    FileLog.d(QueueTracker.class.getSimpleName(), "Ack:" + task.getTaskId());
                    notifyCallBack(-1);
                    break;
                }
            }

        }
    }

    public void finishTask(AbsBaseTask task, MsctMsgModel result) {
        if (!isDebug) {
            return;
        }
        Inspection.checkNotNull(task);
        LinkedList<TrackerTask<MsctMsgModel>> queueList = queue.get(task.getZygoteTaskId());
        if (queueList == null) {
            return;
        }
        synchronized (queueList) {

            queueList.get(task.getZygoteCount()).setResult(result);
            queueList.get(task.getZygoteCount()).setEndTime(System.currentTimeMillis());
            FileLog.d(QueueTracker.class.getSimpleName(), "finishTask:" + task.getTaskId());
            notifyCallBack(-1);
        }
    }

    public void startTask(AbsBaseTask task) {
        if (!isDebug) {
            return;
        }
        Inspection.checkNotNull(task);
        LinkedList<TrackerTask<MsctMsgModel>> queueList = queue.get(task.getZygoteTaskId());
        if (queueList == null) {
            return;
        }
        synchronized (queueList) {
            // The bounds check skips the start time when no entry exists yet at that position.
            if (task.getZygoteCount() < queueList.size()) {
                queueList.get(task.getZygoteCount()).setStartTime(System.currentTimeMillis());
                notifyCallBack(-1);
            }
        }
    }

    public LruCache<String, LinkedList<TrackerTask<MsctMsgModel>>> getQueue() {
        return queue;
    }


    /**
     * Only a negative index does anything, sending onUpdata() with no position to every listener;
     * every caller passes -1.
     */
    private void notifyCallBack(int itemIndex) {
        for (int i = 0; i < mCallBackList.size(); i++) {
            if (itemIndex < 0) {
                mCallBackList.get(i).onUpdata();
            }
        }
    }

    private void notifyInsertCallBack(int itemIndex) {
        for (int i = 0; i < mCallBackList.size(); i++) {
            if (itemIndex < 0) {
                mCallBackList.get(i).onInsert(0);
            }
        }
    }

    public void addQueueListener(TrackCallBack trackCallBack) {
        mCallBackList.add(trackCallBack);
    }

    public void removeQueueListener(TrackCallBack trackCallBack) {
        mCallBackList.remove(trackCallBack);
    }
}
