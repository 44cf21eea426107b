package com.syvazo.module.ipc.common.video.global.base;

/**
 * Gets at most one of onSuccess or onException for each attempt to run a task.
 */
public interface IGlobalTaskListener<T> {
    /**
     * 成功回调
     *
     * @param result result 返回结果 可以为空 null
     */
    void onSuccess(T result);

    /**
     * 异常回调
     *
     * @param throwable 抛出的异常
     */
    void onException(Throwable throwable);
}
