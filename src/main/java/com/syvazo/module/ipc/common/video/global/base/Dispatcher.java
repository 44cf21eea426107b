/*
 * Schedules AbstractGlobalTasks through two queues guarded by the dispatcher's monitor. enqueue
 * skips duplicates by task id. promoteAndExecute moves non-paused ready tasks into the running
 * queue, up to MAX_RUNNING_TASK, and starts them on the executor outside the lock. finished
 * removes a task from the running queue, returns paused ones to the ready queue, and promotes
 * again. pauseAll, resumeAll and the cancel calls only change task flags. Tasks act on them when
 * they run or are promoted.
 */
package com.syvazo.module.ipc.common.video.global.base;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

class Dispatcher {
    /**
     * 同时最大的操作数量
     */
    private static final int MAX_RUNNING_TASK = 5;


    /**
     * Waiting tasks in arrival order. Paused tasks stay here until resumed.
     */
    private final ArrayDeque<AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>>> readyAsyncTasks = new ArrayDeque<>();

    /**
     * 执行中的异步任务队列 执行的操作
     */
    private final ArrayDeque<AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>>> runningAsyncTasks = new ArrayDeque<>();


    /**
     * 线程池
     */
    private final ExecutorService executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60, TimeUnit.SECONDS,
            new SynchronousQueue<>(),
            Util.threadFactory("$okHttpName Dispatcher", false));


    <R, L extends IGlobalTaskListener<R>> void enqueue(AbstractGlobalTask<R, L> task, L listener) {
        synchronized (this) {
            // 如果存在该任务 则直接设置listener onSuccess回调
            AbstractGlobalTask<R, L> existTask = findExistingTaskWithId(task.getTaskId());
            // A running or waiting task with the same id is kept, and the new task object is never
            // queued. Only the listener is replaced, so the earlier listener receives no result.
            if (existTask != null) {
                existTask.setListener(listener);
            } else {
                task.setListener(listener);
                // 准备中的放入异步队列里面
                readyAsyncTasks.add(task);
            }
        }
        // Promotion happens outside the lock because executeOn may call listener code.
        promoteAndExecute();
    }

    /**
     * 寻找已存在的异步请求任务
     * <p>
     * 防止对于同一个资源的重复请求
     */
    synchronized <R, L extends IGlobalTaskListener<R>> AbstractGlobalTask<R, L> findExistingTaskWithId(final String id) {
        // A null or empty id never matches, so tasks without an id are never deduplicated.
        if (TextUtils.isEmpty(id)) return null;
        for (AbstractGlobalTask<?, ?> call : runningAsyncTasks) {
            if (id.equals(call.getTaskId())) {
                // The cast is unchecked. Callers that share an id must use the same result and
                // listener types.
                return (AbstractGlobalTask<R, L>) call;
            }
        }

        for (AbstractGlobalTask<?, ?> call : readyAsyncTasks) {
            if (id.equals(call.getTaskId())) {
                return (AbstractGlobalTask<R, L>) call;
            }
        }

        return null;
    }

    /**
     * Promotes eligible calls from {@link #readyAsyncTasks} to {@link #runningAsyncTasks} and runs
     * them on the executor service. Must not be called with synchronization because executing calls
     * can call into user code.
     *
     * @return true if the dispatcher is currently running calls.
     */
    private boolean promoteAndExecute() {
        ArrayList<AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>>> executableCalls = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            for (Iterator<AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>>> i = readyAsyncTasks.iterator(); i.hasNext(); ) {
                AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>> asyncCall = i.next();
                //check pause first
                if (asyncCall.isPause()) {
                    continue;
                }
                if (runningAsyncTasks.size() >= MAX_RUNNING_TASK) break; // Max capacity.

                i.remove();
                executableCalls.add(asyncCall);
                runningAsyncTasks.add(asyncCall);
            }
            isRunning = runningCallsCount() > 0;
        }

        for (AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>> asyncCall : executableCalls) {
            asyncCall.executeOn(executorService);
        }

        return isRunning;
    }

    /**
     * Returns the number of running calls.
     */
    private synchronized int runningCallsCount() {
        return runningAsyncTasks.size();
    }


    void finished(AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>> call, boolean isPause) {
        synchronized (this) {
            // Every task moved into the running queue must be finished exactly once. A second call
            // throws AssertionError.
            if (!runningAsyncTasks.remove(call)) throw new AssertionError("Call wasn't in-flight!");
            if (isPause) {
                // A paused task goes to the back of the ready queue, where resumeAll can promote
                // it again.
                readyAsyncTasks.add(call);
            }
        }
        promoteAndExecute();
    }

    /**
     * Used by {@code AbstractGlobalTask#run} to signal completion.
     */
    void finished(Deque<AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>>> calls, AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>> call) {
        synchronized (this) {
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
        }
        promoteAndExecute();
    }

    /**
     * Sets flags only. Running tasks continue until doTask checks them. Ready tasks stay queued
     * until promoted, when executeOn reports "Canceled" and finishes them.
     */
    synchronized void cancelAll() {
        for (AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>> call : runningAsyncTasks) {
            call.cancel();
        }
        for (AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>> call : readyAsyncTasks) {
            call.cancel();
        }
    }

    synchronized void cancelTaskById(final String id) {
        AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>> task = findExistingTaskWithId(id);
        if (task != null) {
            task.cancel();
        }
    }

    public <R, L extends IGlobalTaskListener<R>> AbstractGlobalTask<R, L> findTask(final String taskId) {
        return findExistingTaskWithId(taskId);
    }

    /**
     * Running tasks keep going until doTask calls checkContinue. When they finish while paused,
     * they are requeued as ready.
     */
    public synchronized void pauseAll() {
        for (AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>> call : runningAsyncTasks) {
            call.pause();
        }
        for (AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>> call : readyAsyncTasks) {
            call.pause();
        }
    }

    public synchronized void resumeAll() {
        for (AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>> call : runningAsyncTasks) {
            call.resume();
        }
        for (AbstractGlobalTask<?, ? extends IGlobalTaskListener<?>> call : readyAsyncTasks) {
            call.resume();
        }
        // Promotion runs again because paused ready tasks were skipped while the flags were set.
        promoteAndExecute();
    }
}
