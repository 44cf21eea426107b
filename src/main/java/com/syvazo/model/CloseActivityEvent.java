/*
 * Immutable event with one flag. The no-argument constructor sets it to true, so false must be
 * passed explicitly.
 */
package com.syvazo.model;

public class CloseActivityEvent {
    private final boolean notNeedLoading;

    public CloseActivityEvent() {
        this(true);
    }

    public CloseActivityEvent(boolean notNeedLoading){
        this.notNeedLoading = notNeedLoading;
    }

    public boolean isNotNeedLoading() {
        return notNeedLoading;
    }
}
