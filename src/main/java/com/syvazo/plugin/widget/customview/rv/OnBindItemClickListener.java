/*
 * Called for row clicks the model's onDo did not consume.
 */
package com.syvazo.plugin.widget.customview.rv;

import android.view.View;

public interface OnBindItemClickListener<M> {
    void onItemClick(View view, int position, M model);
}
