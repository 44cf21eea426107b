/*
 * Process-wide holder for a single TaskManager. Each ITaskManager call is forwarded to it, so
 * every caller of get() shares one dispatcher, one five-task running limit and one deduplication
 * by task id.
 */
package com.syvazo.module.ipc.common.video.global;

import com.syvazo.module.ipc.common.video.global.base.AbstractGlobalTask;
import com.syvazo.module.ipc.common.video.global.base.IGlobalTaskListener;
import com.syvazo.module.ipc.common.video.global.base.ITaskManager;
import com.syvazo.module.ipc.common.video.global.base.TaskManager;

public class GlobalTaskManager implements ITaskManager {

    private static volatile GlobalTaskManager INSTANCE = null;


    /**
     * Double-checked locking on a volatile field. Whichever thread first sees null creates the
     * only instance, and other threads see it fully built.
     */
    public static GlobalTaskManager get() {
        if (INSTANCE == null) {
            synchronized (GlobalTaskManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GlobalTaskManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Tasks take a TaskManager in their constructor and report to its dispatcher when they finish.
     * They need this instance to share the global queue.
     */
    public TaskManager getTaskManager() {
        return taskManager;
    }

    /**
     * 下载管理者
     * <p>
     * 任务调度
     */
    private final TaskManager taskManager;

    private GlobalTaskManager() {
        taskManager = new TaskManager();

    }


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
    @Override
    public <R, L extends IGlobalTaskListener<R>> void addTask(AbstractGlobalTask<R, L> task, L listener) {
        taskManager.addTask(task, listener);
    }

    @Override
    public void cancelAll() {
        taskManager.cancelAll();
    }

    @Override
    public void cancelTaskById(String id) {
        taskManager.cancelTaskById(id);
    }

    @Override
    public <R, L extends IGlobalTaskListener<R>> AbstractGlobalTask<R, L> findTask(String taskId) {
        return taskManager.findTask(taskId);
    }


    @Override
    public void pauseAll() {
        taskManager.pauseAll();
    }


    @Override
    public void resumeAll() {
        taskManager.resumeAll();
    }

}
