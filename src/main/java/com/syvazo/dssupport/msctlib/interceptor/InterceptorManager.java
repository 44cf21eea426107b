/*
 * Holds AbsHandler steps in insertion order and runs them on one request. Each step's handlerTask
 * is followed by its dispatcherTask, and a false result stops the chain before the next step.
 */
package com.syvazo.dssupport.msctlib.interceptor;

import com.syvazo.dssupport.msctlib.Inspection;

import java.util.ArrayDeque;

public class InterceptorManager<T> {

    private ArrayDeque<AbsHandler> interceptors = new ArrayDeque();

    public InterceptorManager() {
    }

    public void add(AbsHandler<T> interceptor) {
        interceptors.add(interceptor);
    }


    public void startChain(T request) {
        if (interceptors.size() <= 0) return;
        Inspection.checkArgument(interceptors.size() > 0, "InterceptorManager interceptors size must larget then 0");
        for (AbsHandler interception : interceptors) {
            interception.handlerTask(request);
            if (!interception.dispatcherTask()) return;
        }
    }

    public void release() {
        for (AbsHandler interception : interceptors) {
            interception.release();
        }
        // After release every step is removed, so steps must be added again before startChain does
        // any work.
        interceptors.clear();
    }

}
