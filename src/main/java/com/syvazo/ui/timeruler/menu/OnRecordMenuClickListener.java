/*
 * Callback for a click on a record menu; it receives a menu value and a state value and returns a
 * boolean.
 */
package com.syvazo.ui.timeruler.menu;

public interface OnRecordMenuClickListener {
    boolean onRecordMenuClick(final int menu, final int state);
}
