/*
 * Chain step: InterceptorManager runs handlerTask, then stops unless dispatcherTask is true.
 */
package com.syvazo.dssupport.msctlib.interceptor;

public abstract class AbsHandler<T> {

    public abstract boolean dispatcherTask();

    protected abstract void handlerTask(T request);

    protected abstract void release();

}
