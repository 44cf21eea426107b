/*
 * Base for a unit of work scheduled by Dispatcher. Subclasses supply doTask. executeOn either
 * submits run() to the executor or reports to the listener why it did not. run() calls doTask once
 * and delivers the result or the exception. Both paths end by calling the dispatcher's finished
 * with a flag that makes it requeue paused tasks. Pause and cancel only set flags. doTask sees
 * them only when it calls checkContinue, or after it returns in the case of cancel.
 */
package com.syvazo.module.ipc.common.video.global.base;

import com.syvazo.util.DDLog;

import java.io.InterruptedIOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public abstract class AbstractGlobalTask<R, L extends IGlobalTaskListener<R>> implements IGlobalTask<R, L> {
    /**
     * 日志tag
     */
    protected static final String TAG = AbstractGlobalTask.class.getSimpleName();
    /**
     * 下载监听器
     */
    protected L listener;

    /**
     * 下载任务id
     */
    protected final String taskId;
    /**
     * 是否已取消
     */
    private volatile boolean canceled = false;
    /**
     * 是否已执行
     */
    private boolean executed = false;

    /**
     * volatile because pause() may be called from another thread while run() is executing on a
     * worker thread.
     */
    private volatile boolean pause = false;

    /**
     * 下载管理者
     */
    private final TaskManager taskManager;

    public AbstractGlobalTask(TaskManager taskManager, final String taskId) {
        this.taskManager = taskManager;
        this.taskId = taskId;
    }


    public String getTaskId() {
        return taskId;
    }

    @Override
    public void setListener(L listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        // Idempotent. It does not interrupt a running doTask, which notices the cancel only
        // through checkContinue or when it returns.
        if (canceled) return;
        canceled = true;
    }

    @Override
    public boolean isPause() {
        return pause;
    }

    @Override
    public void pause() {
        this.pause = true;
        // Clearing executed lets a paused task run again after the dispatcher requeues and resumes
        // it, instead of taking the already-executed branch in run().
        this.executed = false;
    }

    @Override
    public void resume() {
        this.pause = false;
    }

    @Override
    public boolean isExecute() {
        return executed;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    protected void checkContinue() throws IllegalStateException {
        // Pause is checked first, so a task that is both paused and canceled throws "Paused!!!".
        if (isPause()) {
            DDLog.w(TAG, "Pause");
            throw new IllegalStateException("Paused!!!");
        }
        if (isCanceled()) {
            DDLog.e(TAG, "Canceled");
            throw new IllegalStateException("Canceled!!!");
        }
    }

    @Override
    public void run() {
        // A second run without an intervening pause reports an error to the listener. It still
        // calls finished, so the task leaves the running queue.
        if (executed) {
            DDLog.e(TAG, "Task had been execute before.");
            if (listener != null) {
                Exception cause = new IllegalStateException("Task had been execute before.");
                listener.onException(cause);
            }
            taskManager.getDispatcher().finished(this, isPause());
            return;
        }
        executed = true;

        boolean signalledCallback = false;
        try {
            R r = doTask();
            // A cancel that arrives during doTask discards the result and sends onException
            // instead of onSuccess.
            if (isCanceled()) {
                throw new IllegalStateException("Canceled");
            }
            // Set before onSuccess, so an exception thrown by the listener's onSuccess is only
            // logged and never sent to onException as well.
            signalledCallback = true;
            if (listener != null) {
                listener.onSuccess(r);
            }
        } catch (Exception e) {
            if (signalledCallback) {
                DDLog.e("TASK", "Exception: " + e.getMessage());
            } else {
                if (listener != null) {
                    listener.onException(e);
                }
            }
        } finally {
            // The task is requeued only if it is paused and no success was delivered. For example,
            // doTask throws from checkContinue while paused: the listener gets onException and the
            // task goes back to the ready queue.
            taskManager.getDispatcher().finished(this, isPause() && !signalledCallback);
        }
    }

    /**
     * Called by the dispatcher outside its lock, after the task has been moved to the running
     * queue.
     */
    void executeOn(ExecutorService executorService) {
        boolean success = false;
        try {
            if (isCanceled() || isPause()) {
                if (isPause()) {
                    Exception ex = new IllegalStateException("Pause");
                    if (listener != null) {
                        listener.onException(ex);
                    }
                } else {
                    Exception ex = new IllegalStateException("Canceled");
                    if (listener != null) {
                        listener.onException(ex);
                    }
                }
            } else {
                executorService.execute(this);
                success = true;
            }
        } catch (RejectedExecutionException e) {
            InterruptedIOException ie = new InterruptedIOException("executor rejected");
            ie.initCause(e);
            if (listener != null) {
                listener.onException(ie);
            }
        } finally {
            // Every path that did not submit run() still removes the task from the running queue
            // and frees its slot.
            if (!success) taskManager.getDispatcher().finished(this, isPause());
        }
    }

    /**
     * 子类实现具体任务
     * <p>
     * 可在执行前调用 checkContinue()，任务被暂停或取消时会抛出异常
     *
     * @return 返回结果
     * @throws Exception 捕获不到的异常
     */
    protected abstract R doTask() throws Exception;
}
