package com.yanzhenjie.permission;

/**
 * Stand-in for AndPermission's callback (not the real library, which no registry here serves).
 */
public interface Action<T> {
    void onAction(T data);
}
