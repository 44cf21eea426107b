/*
 * Reports a menu opening or closing, and whether it was animated.
 */
package com.syvazo.ui.timeruler.menu;

public interface RecordMenuOpenStateListener {
    void onOpened(final boolean animated);
    void onClosed(final boolean animated);
}
