/*
 * Row-model contract: layout id, binding fill-in, and a click hook whose true return consumes
 * clicks.
 */
package com.syvazo.plugin.widget.customview.rv;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public interface BaseBindModel<V extends ViewDataBinding> {

    boolean onDo(View view);

    int getLayoutID();

    void convert(BaseViewHolder helper, V item);
}
