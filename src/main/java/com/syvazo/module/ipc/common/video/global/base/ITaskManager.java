package com.syvazo.module.ipc.common.video.global.base;

/**
 * Implementations deduplicate by task id: adding an id that is already queued or running only
 * replaces its listener.
 */
public interface ITaskManager {
    /**
     * 添加任务
     * <p>
     * 没有找到任务会加入到队列中
     * <p>
     * 找到任务就只替换其监听器，防止添加重复的任务
     *
     * @param task     下载任务
     * @param listener 监听器
     * @param <R>      返回结果
     * @param <L>      监听器
     */
    <R, L extends IGlobalTaskListener<R>> void addTask(AbstractGlobalTask<R, L> task, L listener);

    void cancelAll();

    void cancelTaskById(final String id);

    <R, L extends IGlobalTaskListener<R>> AbstractGlobalTask<R, L> findTask(final String taskId);

    void pauseAll();

    void resumeAll();
}
