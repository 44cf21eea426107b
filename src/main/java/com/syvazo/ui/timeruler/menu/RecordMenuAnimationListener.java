/*
 * Receives start and stop events from an animated menu show or hide.
 */
package com.syvazo.ui.timeruler.menu;

public interface RecordMenuAnimationListener {
    void onStart();
    void onStop();
}
