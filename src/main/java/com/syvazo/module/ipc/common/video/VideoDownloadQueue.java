/*
 * Runs download tasks one after another on a single worker thread that takes them from a
 * PriorityBlockingQueue, so their order follows the tasks' compareTo. start() swaps in a new
 * worker on the same queue, so queued tasks survive a restart, and stop() ends the worker.
 */
package com.syvazo.module.ipc.common.video;

import android.util.Log;

import com.syvazo.util.DDLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

class VideoDownloadQueue {
    private String TAG = getClass().getSimpleName();
    private AtomicInteger atomicInteger = new AtomicInteger();
    private BlockingQueue<IDownLoadTask> taskQueue = new PriorityBlockingQueue<>();
    /**
     * Created but never started; the first start() quits it and replaces it.
     */
    private TaskExecutor taskExecutor = new TaskExecutor(taskQueue);

    public VideoDownloadQueue() {

    }

    public void start() {
        stop();
        taskExecutor = new TaskExecutor(taskQueue);
        taskExecutor.start();
    }

    public void stop() {
        taskExecutor.quit();
    }


    public synchronized int add(IDownLoadTask downloadTask) {
        // Equality here comes from the tasks' equals(). Removing and re-adding an existing task
        // makes the queue place it again. The recursion ends because the task is absent after the
        // removal.
        if (!taskQueue.contains(downloadTask)) {
            DDLog.d(TAG, "add task " + downloadTask.getSequence());
            taskQueue.add(downloadTask);
        } else {
            DDLog.e(TAG, "任务已存在 " + downloadTask.getSequence());
            remove(downloadTask);
            add(downloadTask);
        }

        return taskQueue.size();
    }

    public void remove(IDownLoadTask downloadTask) {
        if (taskQueue.contains(downloadTask)) {
            DDLog.d(TAG, "remove task " + downloadTask.getSequence());
            taskQueue.remove(downloadTask);
        }
    }

    public enum Priority {
        LOW, DEFAULT, HIGH, IMMEDIATELY
    }

    class TaskExecutor extends Thread {
        private boolean isRunning = false;

        private BlockingQueue<IDownLoadTask> queue;

        public TaskExecutor(BlockingQueue<IDownLoadTask> queue) {
            this.queue = queue;
        }

        @Override
        public synchronized void start() {
            // Set before the thread starts: it begins false, and a thread that ran first
            // would find it false and end at once, leaving the queue without a worker.
            isRunning = true;
            super.start();
        }

        @Override
        public void run() {
            super.run();
            // take() blocks while the queue is empty. quit()'s interrupt wakes it with an
            // InterruptedException, which is caught, and the loop then sees isRunning false and
            // ends.
            while (isRunning) {
                try {
                    IDownLoadTask task = queue.take();
                    // download() runs on this thread, so tasks never overlap. An exception from
                    // one task is caught, and the worker moves on to the next.
                    task.download();
                    Log.d(TAG, "run: " + queue.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void quit() {
            isRunning = false;
            interrupt();
        }
    }
}
