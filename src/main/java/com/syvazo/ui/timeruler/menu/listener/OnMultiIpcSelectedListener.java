/*
 * Callback delivering two lists of MAC strings: one on, one off.
 */
package com.syvazo.ui.timeruler.menu.listener;

import java.util.List;

public interface OnMultiIpcSelectedListener{

    void onIpcSelected(List<String> onIpcMacs,List<String> offIpcMacs);
}
