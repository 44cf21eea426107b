/*
 * Receives item clicks from a bound row with its position and model.
 */
package com.syvazo.ui.rv;

import android.view.View;

public interface OnBindItemClickListener<M> {
    void onItemClick(View view, int position, M model);
}
