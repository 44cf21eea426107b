/*
 * Keeps a send queue of device tasks with per-task timers for ack resends and result timeouts, and
 * reports status changes to listeners. addTask puts a task both on a blocking deque and on a
 * backup list. A worker thread started by the constructor takes tasks from the deque and hands
 * each to a cached thread pool, while lookups, ack marking and removal work on the backup list, so
 * a task stays findable after it has been taken for sending. The ack timer puts an unacked task
 * back on the deque through redoTask until the resend limit, after which taskFail reports a
 * timeout and drops the task from the backup. The methods that change the queues or timers lock
 * DeviceWorkQueue.class, a lock shared by every instance.
 */
package com.syvazo.dssupport.msctlib.queue;

import android.text.TextUtils;

import com.syvazo.dssupport.msctlib.netty.IMsctSender;
import com.syvazo.dssupport.utils.FileLog;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * 队列维护器
 * 提供队列和任务的各种操作
 */
public class DeviceWorkQueue {
    /**
     * Result timeout in seconds, used when a task's own getResultTimeout() is negative; e.g. -1
     * gives 12 s, while 0 is kept as 0 s.
     */
    public static final int TASK_TIMEOUT = 12;
    private static final int TASK_EXCUTE_TIME = 0;
    //等待ack的重发间隔(秒)
    private static final int TASK_RESEND_TIME = 4;

    /**
     * Send order consumed by PoolWorker; tasks leave it when they are taken, not when they finish.
     */
    private final LinkedBlockingDeque<AbsBaseTask> queue;
    /**
     * Every task added and not yet removed, cleared or failed, and the list searched for id
     * lookups and ack handling; it is a synchronized list, but loops over it still run under the
     * class lock.
     */
    private final List<AbsBaseTask> queueBackUp;

    private final PoolWorker threads;
    private String TAG = getClass().getSimpleName();
    /**
     * Resends allowed after the first send. If mResendCount starts at 0, ack timeouts resend at 4,
     * 8 and 12 s and fail at 16 s, unless the result timer fails the task first, as the default 12
     * s one does.
     */
    private final int TASK_REDO_COUNT = 3;
    private final ExecutorService cachedThreadPool;
    private IMsctSender sender;
    /**
     * Status listeners, held in a concurrent queue so dispatherStatus can iterate while listeners
     * are added or removed on other threads.
     */
    private ConcurrentLinkedQueue<IDeviceQueueStatusCallBack> mCallBack;
    private String TAG2 = TAG;


    /**
     * Starts the worker thread last, after both queues and the pool exist, since it calls
     * queue.take() at once.
     */
    public DeviceWorkQueue(IMsctSender sender) {
        this.cachedThreadPool = Executors.newCachedThreadPool();
        mCallBack = new ConcurrentLinkedQueue<>();
        this.sender = sender;
        queue = new LinkedBlockingDeque<>();
        queueBackUp = Collections.synchronizedList(new LinkedList<AbsBaseTask>());
        threads = new PoolWorker();
        threads.start();
    }

    /**
     * 队列中添加任务
     *
     * @param task 任务对象
     */
    public void addTask(AbsBaseTask task) {
        addTask(task, false);
    }

    /**
     * 队列中添加任务
     *
     * @param task 任务对象
     */
    public void addTask(final AbsBaseTask task, final boolean isImmediately) {
        // Class-level lock, shared with every other DeviceWorkQueue instance, so enqueueing, the
        // backup add and timer setup are not interleaved with acks, removals or clears.
        synchronized (DeviceWorkQueue.class) {
            if (task instanceof BigDataTask) {
                FileLog.e("QueueTracker", "add task:" + task.taskId + " task cmd:" + ((BigDataTask) task).cmd);
            }
            // Immediate tasks go to the head, so the worker takes them before anything already
            // waiting.
            if (isImmediately) {
                queue.addFirst(task);
            } else {
                queue.add(task);
            }
            queueBackUp.add(task);
            long time = task.getResultTimeout() >= 0 ? task.getResultTimeout() : TASK_TIMEOUT;
            //设置任务计时器
            task.setResultTimer(new AsyTimeOut(time, TimeUnit.SECONDS) {
                @Override
                protected void timeOut() {
                    FileLog.d("QueueTracker", task.taskId + "任务计时器超时啦");
                    taskFail(task);

                }
            });
            task.startResultTimer();
            if (task.isNeedResend()) {
                // The ack timer captures isImmediately, so each resend is put back at the head or
                // the tail just as the first add was.
                task.setAckTimer(new AsyTimeOut(TASK_RESEND_TIME, TimeUnit.SECONDS) {
                    @Override
                    protected void timeOut() {
                        FileLog.d("QueueTracker", task.taskId + ":" + "超时啦 task.mResendCount:" + task.mResendCount);
                        // An ack that arrives after the timer fired but before this check stops
                        // the resend.
                        if (!task.hasReviceAck) {
                            if (task.mResendCount < TASK_REDO_COUNT) {
                                task.mResendCount++;
                                redoTask(task, isImmediately);
                            } else {

                                taskFail(task);
                            }
                        }
                    }
                });
                task.startAckTimer();
            }
        }

    }

    /**
     * Ends a task as timed out: stops both timers so neither fires again, notifies the request
     * callback and listeners with status 4, then drops the task from the backup so later acks and
     * lookups no longer find it; the callbacks run outside the lock.
     */
    private void taskFail(AbsBaseTask task) {

        task.stopAckTimer();
        task.stopResultTimer();
        FileLog.d("QueueTracker", task.taskId + ":" + "等待任务结果超时啦");
        //4: 超时
        dispatherStatus(task.taskId, 4, task);

        synchronized (DeviceWorkQueue.class) {
            queueBackUp.remove(task);
        }

    }


    /**
     * Puts the same task object back on the deque after zygoteTask, whose ids before and after are
     * logged, without adding it to the backup again since it is still there. Only the ack timer is
     * renewed; the result timer set in addTask or setAckTaskById keeps running, so resends do not
     * extend the deadline. Status 1 is dispatched while the class lock is still held.
     */
    private void redoTask(final AbsBaseTask task, final boolean isImmediately) {
        synchronized (DeviceWorkQueue.class) {
            String oldId = task.getTaskId();
            if (task instanceof BigDataTask) {
                FileLog.d(TAG2, "redoTask-->old taskId:" + task.getTaskId() + " old cmd:" + ((BigDataTask) task).cmd);
            }
            task.zygoteTask();
            FileLog.d("QueueTracker", oldId + " -----> " + task.getTaskId());
            if (isImmediately) {
                queue.addFirst(task);
            } else {
                queue.add(task);
            }
            if (task.isNeedResend()) {
                task.setAckTimer(new AsyTimeOut(TASK_RESEND_TIME, TimeUnit.SECONDS) {
                    @Override
                    protected void timeOut() {
                        FileLog.d("QueueTracker", "第175行：" + task.taskId + ":" + "超时啦 task.mResendCount:" + task.mResendCount);
                        if (!task.hasReviceAck) {
                            if (task.mResendCount < TASK_REDO_COUNT) {
                                task.mResendCount++;
                                redoTask(task, isImmediately);
                            } else {
                                taskFail(task);
                            }
                        }
                    }
                });
                task.startAckTimer();
            }
            //1: 重新开始
            dispatherStatus(task.taskId, 1, task);
            FileLog.e(TAG2, "finish redo");
        }
    }

    /**
     * 清空队列
     */
    public void clearTask() {
        // Stops every backup task's timers before clearing, so no pending timeout resends or fails
        // a task that is no longer tracked.
        synchronized (DeviceWorkQueue.class) {
            FileLog.d(TAG2, "clearTask");
            for (AbsBaseTask task : queueBackUp) {
                task.stopAckTimer();
                task.stopResultTimer();
            }
            queue.clear();
            queueBackUp.clear();
        }
    }

    /**
     * 通过任务id,删除队列备份中的任务
     *
     * @param id 任务id
     */
    public boolean removeTaskById(String id) {
        // Removes only the first task whose id matches and returns false when none does; the task
        // is taken off the backup list only, not off the deque.
        synchronized (DeviceWorkQueue.class) {
            boolean has = false;
            for (int i = 0; i < queueBackUp.size(); i++) {
                if (id.equals(queueBackUp.get(i).taskId)) {
                    queueBackUp.get(i).stopAckTimer();
                    queueBackUp.get(i).stopResultTimer();
                    queueBackUp.remove(i);
                    has = true;
                    break;
                }
            }
            FileLog.d(TAG2, "removeTaskById: " + id + "/" + "result:" + has);
            return has;
        }

    }

    /**
     * 通过任务id,设置上发指令已经接收到ack
     *
     * @param id 任务id
     */
    public void setAckTaskById(final String id) {
        synchronized (DeviceWorkQueue.class) {
            for (int i = 0; i < queueBackUp.size(); i++) {
                // Only a task not yet acked matches, so a repeated ack for the same id does
                // nothing.
                if (queueBackUp.get(i).taskId.equals(id) && queueBackUp.get(i).hasReviceAck == false) {
                    queueBackUp.get(i).hasReviceAck = true;
                    queueBackUp.get(i).stopAckTimer();
                    final AbsBaseTask ackedTask = queueBackUp.get(i);
                    // On ack the ack timer stops and a fresh result timer with the full timeout
                    // starts, so the result deadline counts from the ack rather than from the add.
                    long time = queueBackUp.get(i).getResultTimeout() >= 0 ? queueBackUp.get(i).getResultTimeout() : TASK_TIMEOUT;
                    queueBackUp.get(i).setResultTimer(new AsyTimeOut(time, TimeUnit.SECONDS) {
                        @Override
                        protected void timeOut() {
                            FileLog.d("QueueTracker", id + "收到ack后的任务计时器超时啦");
                            taskFail(ackedTask);
                        }
                    });
                    queueBackUp.get(i).startResultTimer();
                    break;
                }
            }

        }

    }

    /**
     * 通过id获取任务备份中的任务
     *
     * @param id 任务id
     * @return 任务对象,找不到时为null
     */
    public AbsBaseTask getTaskById(final String id) {
        // TextUtils.isEmpty treats null and an empty id alike, both returning null without
        // searching.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        synchronized (DeviceWorkQueue.class) {
            AbsBaseTask absBaseTask = null;

            for (int i = 0; i < queueBackUp.size(); i++) {
                if (queueBackUp.get(i) != null && id.equals(queueBackUp.get(i).getTaskId())) {
                    absBaseTask = queueBackUp.get(i);
                    break;
                }
            }
            return absBaseTask;
        }
    }

    /**
     * 通过index,删除任务
     *
     * @param index 任务在队列备份中的下标
     */
    public void removeTaskByIndex(int index) {
        // index must lie within the backup list; List.get throws IndexOutOfBoundsException
        // otherwise.
        synchronized (DeviceWorkQueue.class) {
            queueBackUp.get(index).stopAckTimer();
            queueBackUp.get(index).stopResultTimer();
            queueBackUp.remove(index);
        }

    }

    /**
     * 从队列中取出任务并交给线程池执行
     */
    private class PoolWorker extends Thread {
        /**
         * Loops forever: take() blocks until a task arrives, status 0 is dispatched, and sending
         * runs on the cached pool so a slow send does not hold up the next take. Interruption
         * shuts the pool down and ends the thread; any other runtime error is logged and the loop
         * goes on.
         */
        @Override
        public void run() {
            while (true) {
                try {

                    AbsBaseTask task = queue.take();
                    //打印日志,tag方便搜索
                    FileLog.d("DeviceWorkQueue", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~call:" + task.cmd + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                    FileLog.d("QueueTracker", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~call:" + task.taskId + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                    if (task != null) {
                        //0: 开始
                        dispatherStatus(task.getTaskId(), 0, task);
                        cachedThreadPool.submit(new Task(task, sender));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    cachedThreadPool.shutdown();
                    return;
                } catch (RuntimeException re) {
                    re.printStackTrace();
                }
            }

        }
    }

    /**
     * Skips a listener already registered, so each one is notified once per status change.
     */
    public void addListener(IDeviceQueueStatusCallBack callBack) {
        if (!mCallBack.contains(callBack)) {
            mCallBack.add(callBack);
        }
    }

    public void removeListener(IDeviceQueueStatusCallBack callBack) {
        mCallBack.remove(callBack);

    }

    /**
     * 分发任务状态: 0 开始, 1 重新开始, 4 超时
     */
    private void dispatherStatus(String messageId, int status, AbsBaseTask task) {
        // Notifies the task's own request callback first, if it has one, then every registered
        // listener with the message id; status codes other than 0, 1 and 4 notify nobody.
        IRequestCallBack requestCallBack = task.getRequset().getCallBack();
        if (null != requestCallBack) {
            switch (status) {

                case 0:
                    requestCallBack.onStart();
                    break;

                case 4:
                    requestCallBack.onTimeOut();
                    break;

                case 1:
                    requestCallBack.onReStart();
                    break;
            }
        }
        for (IDeviceQueueStatusCallBack c : mCallBack) {

            switch (status) {

                case 0:
                    c.onStart(messageId);
                    break;

                case 4:
                    c.onTimeOut(messageId);
                    break;

                case 1:
                    c.onReStart(messageId);
                    break;
            }
        }

    }


}
