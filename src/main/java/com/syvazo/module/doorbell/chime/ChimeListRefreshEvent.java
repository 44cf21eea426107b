/*
 * A payload-free EventBus signal that makes ChimeListFragment request its chime list again.
 */
package com.syvazo.module.doorbell.chime;

/**
 * 刷新chime list
 */
public class ChimeListRefreshEvent {
    public ChimeListRefreshEvent() {
    }

}
