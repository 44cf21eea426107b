/*
 * Callback for taps on btn_more in AddMoreMoreModel, receiving the tapped view.
 */
package com.syvazo.module.addmore.adapter;

import android.view.View;

public interface OnAddMoreMoreItemClickListener {
    void onMoreClick(View v);
}
