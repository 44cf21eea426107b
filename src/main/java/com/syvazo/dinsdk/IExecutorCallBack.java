/*
 * Receives the value produced by an ExecutorAction's runAction.
 */
package com.syvazo.dinsdk;

public interface IExecutorCallBack<T> {
    void onResult(T result);
}
