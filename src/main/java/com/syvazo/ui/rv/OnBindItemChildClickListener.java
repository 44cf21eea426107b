/*
 * Receives child-view clicks from a bound row with its position and model.
 */
package com.syvazo.ui.rv;

import android.view.View;

public interface OnBindItemChildClickListener<M> {
    void onItemChildClick(View view, int position, M model);
}
