/*
 * Immutable logout event carrying one flag, needCleanCache, fixed at construction.
 */
package com.syvazo.dincore.user.bean;

/**
 * 当用户退出登录
 */
public class LogoutEvent {
    private final boolean needCleanCache;

    /**
     * The no-argument form defaults the flag to true.
     */
    public LogoutEvent() {
        this.needCleanCache = true;
    }

    public LogoutEvent(boolean needCleanCache) {
        this.needCleanCache = needCleanCache;
    }

    public boolean isNeedCleanCache() {
        return needCleanCache;
    }
}
