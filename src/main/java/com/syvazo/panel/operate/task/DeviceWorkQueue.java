/*
 * Runs panel command tasks one at a time on a single worker thread and tracks them for resends and
 * timeouts. addTask puts a task both in queue, which the worker consumes in FIFO order, and in
 * queueBackUp, which only checkTaskIsTimeOut and the ack/remove methods use. checkTaskIsTimeOut
 * drops overdue tasks from queueBackUp and posts their ids in one EventListTimeOutCheck. For
 * unacknowledged tasks it puts the same object back into queue through redoTask, up to three
 * times. Both lists are guarded by queue's monitor.
 */
package com.syvazo.panel.operate.task;

import com.syvazo.panel.PanelManager;
import com.syvazo.panel.operate.bean.event.EventListTimeOutCheck;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class DeviceWorkQueue {
    /**
     * Resends happen when the elapsed whole seconds are a multiple of 5.
     */
    private static final int TASK_RESEND_TIME = 5;
    /**
     * Zero serves both as the worker's pause after each task and as the lower bound in the resend
     * checks.
     */
    private static final int TASK_EXCUTE_TIME = 0;
    /**
     * Base deadline in seconds; arm and home-arm tasks add the panel's exit delay to it.
     */
    private static final int TASK_TIMEOUT = 20;
    /**
     * volatile so the double-checked init publishes a fully built instance.
     */
    private static volatile DeviceWorkQueue instance;

    private final LinkedList<AbsBaseTask> queue = new LinkedList<AbsBaseTask>();
    private final LinkedList<AbsBaseTask> queueBackUp = new LinkedList<AbsBaseTask>();

    /**
     * There is only one worker, so a slow task.run() delays every later task.
     */
    private final PoolWorker threads;

    public DeviceWorkQueue() {
        threads = new PoolWorker();
        threads.start();
    }

    /**
     * getInstance returns null until init has been called.
     */
    public static void init() {
        if (instance == null) {
            synchronized (DeviceWorkQueue.class) {
                if (instance == null) {
                    instance = new DeviceWorkQueue();
                }
            }
        }
    }

    public static DeviceWorkQueue getInstance() {
        return instance;
    }

    public void addTask(AbsBaseTask task) {
        synchronized (queue) {
            queue.addLast(task);
            // notify wakes the worker if it is waiting on an empty queue; the backup entry makes
            // the task eligible for resend and timeout.
            queue.notify();
            queueBackUp.addLast(task);
        }
    }

    /**
     * Re-queues for execution only, so queueBackUp never holds the task twice.
     */
    public void redoTask(AbsBaseTask task) {
        synchronized (queue) {
            queue.addLast(task);
            queue.notify();
        }
    }

    public void clearTask() {
        synchronized (queue) {
            queue.clear();
            queue.notify();
            queueBackUp.clear();
        }
    }

    /**
     * Removes only the first backup entry with this id; a copy still in queue will still run.
     */
    public boolean removeTaskById(String id) {
        synchronized (queue) {
            boolean isRemove = false;
            for (int i = 0; i < queueBackUp.size(); i++) {
                if (queueBackUp.get(i).taskId.equals(id)) {
                    queueBackUp.remove(i);
                    isRemove = true;
                    break;
                }
            }
            return isRemove;
        }
    }

    /**
     * Marks the first match as acknowledged, which stops resends but not its timeout.
     */
    public void setAckTaskById(String id) {
        synchronized (queue) {
            for (int i = 0; i < queueBackUp.size(); i++) {
                if (queueBackUp.get(i).taskId.equals(id)) {
                    queueBackUp.get(i).hasReviceAck = true;
                    break;
                }
            }
        }
    }

    /**
     * A bad index makes LinkedList.remove throw IndexOutOfBoundsException.
     */
    public void removeTaskByIndex(int index) {
        synchronized (queue) {
            queueBackUp.remove(index);
        }
    }

    public int getQueueBackUpSize() {
        synchronized (queue) {
            return queueBackUp.size();
        }
    }

    /**
     * Returns the live list rather than a copy; the lock covers only the return itself.
     */
    public LinkedList<AbsBaseTask> getQueueBackUp() {
        synchronized (queue) {
            return queueBackUp;
        }
    }

    public void checkTaskIsTimeOut() {
        if (queueBackUp.size() > 0) {
            synchronized (queue) {
                ArrayList<String> messageIdList = new ArrayList<>();
                long currentTime = System.currentTimeMillis();
                if (PanelManager.getInstance().getCurrentPanelDevice() == null || PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo() == null) {
                    return;
                }
                // Example: an exit delay of 30 gives TASK_ARM and TASK_HOMEARM a 20 + 30 = 50 s
                // deadline, while other tasks keep 20 s.
                int entryDelayTime = PanelManager.getInstance().getCurrentPanelDevice().getPanelInfo().getExitdelay();
                for (int i = 0; i < queueBackUp.size(); i++) {
                    // Elapsed time is truncated to whole seconds, e.g. 7,900 ms gives 7.
                    long time = ((currentTime - queueBackUp.get(i).starTime) / 1000);
                    if (entryDelayTime > 0 && (queueBackUp.get(i).type.equals("TASK_ARM") || queueBackUp.get(i).type.equals("TASK_HOMEARM"))) {
                        // starTime > 0 limits the timeout to tasks that have run at least once.
                        if ((queueBackUp.get(i).starTime > 0) && (time >= (TASK_TIMEOUT + entryDelayTime))) {
                            messageIdList.add(queueBackUp.get(i).taskId);
                            queueBackUp.remove(i);
                            // Stepping back after remove keeps the element that shifted into slot
                            // i from being skipped.
                            i--;
                            continue;
                        }

                        // Example: an unacknowledged task is resent in the 5th, 10th and 15th
                        // second (counts 1, 2 and 3), and not again. Every check within a
                        // qualifying second matches, so the count, not the timing, caps the total
                        // at three.
                        if ((queueBackUp.get(i).starTime > TASK_EXCUTE_TIME) && (!queueBackUp.get(i).hasReviceAck) && (time > TASK_EXCUTE_TIME) && (time % TASK_RESEND_TIME == TASK_EXCUTE_TIME) && (queueBackUp.get(i).mResendCount < 3)) {
                            // Send
                            queueBackUp.get(i).mResendCount++;
                            // redoTask re-enters the monitor already held, since Java locks are
                            // reentrant, and appends to queue only.
                            redoTask(queueBackUp.get(i));
                        }
                    } else {
                        // Same rule as the arm branch, but with the plain 20 s deadline.
                        if ((queueBackUp.get(i).starTime > 0) && ((currentTime - queueBackUp.get(i).starTime) / 1000) >= TASK_TIMEOUT) {
                            messageIdList.add(queueBackUp.get(i).taskId);
                            queueBackUp.remove(i);

                            /* 移出TimeOut */
                            i--;
                            continue;
                        }

                        if ((queueBackUp.get(i).starTime > TASK_EXCUTE_TIME) && (!queueBackUp.get(i).hasReviceAck) && (time > TASK_EXCUTE_TIME) && (time % TASK_RESEND_TIME == TASK_EXCUTE_TIME) && (queueBackUp.get(i).mResendCount < 3)) {
                            // Send
                            queueBackUp.get(i).mResendCount++;
                            redoTask(queueBackUp.get(i));
                        }
                    }
                }

                // One event carries every id that timed out in this pass.
                if (messageIdList.size() > 0) {
                    EventBus.getDefault().post(new EventListTimeOutCheck(messageIdList));
                }
            }
        }
    }

    private class PoolWorker extends Thread {
        @Override
        public void run() {
            AbsBaseTask task;
            while (true) {
                synchronized (queue) {
                    // The while loop re-checks after each wake-up; an interrupt is ignored and the
                    // worker goes back to waiting.
                    while (queue.isEmpty()) {
                        try {
                            queue.wait();
                        } catch (InterruptedException ignored) {
                        }
                    }
                    task = queue.removeFirst();
                }

                // task.run() executes outside the lock, so addTask is not blocked while a task
                // runs.
                try {
                    task.run();
                    try {
                        Thread.sleep(TASK_EXCUTE_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (RuntimeException e) {
                }
            }
        }
    }
}
