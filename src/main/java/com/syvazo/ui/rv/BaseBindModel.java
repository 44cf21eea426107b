/*
 * Contract for a list row that names its layout, fills its binding and handles clicks.
 */
package com.syvazo.ui.rv;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public interface BaseBindModel<V extends ViewDataBinding> {
    int getLayoutID();

    void convert(BaseViewHolder helper, V binding);

    void onDo(View v);
}
