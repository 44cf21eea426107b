/*
 * Owns one Dispatcher and forwards each ITaskManager call to it. Tasks reach the same dispatcher
 * through getDispatcher to report that they have finished, which frees running slots for waiting
 * tasks.
 */
package com.syvazo.module.ipc.common.video.global.base;

import android.text.TextUtils;

public class TaskManager implements ITaskManager {

    private final Dispatcher dispatcher;

    public TaskManager() {
        dispatcher = new Dispatcher();
    }

    /**
     * Package-private, so only classes in this package, such as AbstractGlobalTask, can call
     * finished on the dispatcher.
     */
    Dispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * 添加任务
     * <p>
     * 没有找到任务会加入到队列中
     * <p>
     * 找到任务就只替换其监听器，防止添加重复的任务
     *
     * @param task 任务
     */
    @Override
    public <R, L extends IGlobalTaskListener<R>> void addTask(AbstractGlobalTask<R, L> task, L listener) {
        dispatcher.enqueue(task, listener);
    }


    @Override
    public void cancelAll() {
        dispatcher.cancelAll();
    }

    @Override
    public void cancelTaskById(final String taskId) {
        // An empty id is ignored here. Such an id could never match a task, because the dispatcher
        // treats empty ids as absent.
        if (TextUtils.isEmpty(taskId)) return;
        dispatcher.cancelTaskById(taskId);
    }

    @Override
    public <R, L extends IGlobalTaskListener<R>> AbstractGlobalTask<R, L> findTask(String taskId) {
        return dispatcher.findTask(taskId);
    }



    @Override
    public void pauseAll() {
        dispatcher.pauseAll();
    }
    @Override
    public void resumeAll() {
        dispatcher.resumeAll();
    }

}
