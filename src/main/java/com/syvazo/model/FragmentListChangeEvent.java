package com.syvazo.model;

/**
 * The main activity's stack of screens became non-empty (true) or empty again (false).
 */
public class FragmentListChangeEvent {
    private final boolean hasFragment;

    public FragmentListChangeEvent(boolean hasFragment) {
        this.hasFragment = hasFragment;
    }

    public boolean isHasFragment() {
        return hasFragment;
    }
}
