/*
 * Quick-adapter for data-binding rows. getItemView inflates each row through DataBindingUtil and
 * stores the binding as the root view's tag. convert reads that tag back, lets the model fill the
 * binding, then sets the itemClick and childClick variables. Each click first reaches the model's
 * onDo, and only a false result forwards the view, adapter position and model to the registered
 * outer listener. Load-more is enabled at construction.
 */
package com.syvazo.plugin.widget.customview.rv;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.BR;

import java.util.ArrayList;

public class BindRecyclerViewAdapter<V extends ViewDataBinding, T extends BaseBindModel> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BindRecyclerViewAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<T>());
        setEnableLoadMore(true);
    }

    private OnBindItemChildClickListener mOnBindItemChildClickListener;
    private OnBindItemClickListener mOnBindItemClickListener;


    public void setOnBindItemClickListener(OnBindItemClickListener onBindItemClickListener) {
        mOnBindItemClickListener = onBindItemClickListener;
    }

    public void setOnBindItemChildClickListener(OnBindItemChildClickListener onItemChildClickListener) {
        this.mOnBindItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final T item) {

        // The tag holds the binding stored by getItemView, so row layouts are expected to be
        // data-binding layouts.
        final V binding = (V) helper.getConvertView().getTag();
        item.convert(helper, binding);

        if (mOnBindItemClickListener != null) {
            binding.setVariable(BR.itemClick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 
                    // A true from onDo means the model handled the click, so the outer listener is
                    // skipped.
                    if (!item.onDo(v)) {
                        Log.d(TAG, "convert: " + helper.getAdapterPosition());
                        // The position is read at click time, so it reflects moves made after
                        // binding.
                        mOnBindItemClickListener.onItemClick(v, helper.getAdapterPosition(), item);
                    }

                }
            });
        } else {
            // The variable is set even with no outer listener, replacing any handler a recycled
            // row kept from its previous item.
            binding.setVariable(BR.itemClick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.onDo(v);
                }
            });
        }
        if (mOnBindItemChildClickListener != null) {
            binding.setVariable(BR.childClick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.onDo(v)) {

                        mOnBindItemChildClickListener.onItemChildClick(v, helper.getAdapterPosition(), item);
                    }
                }
            });
        } else {
            binding.setVariable(BR.childClick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.onDo(v);
                }
            });
        }
        // Applies the new variables now rather than on the next frame, so a recycled row does not
        // briefly show old values.
        binding.executePendingBindings();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        Log.d(TAG, "getItemView: " + layoutResId);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutResId, parent, false);
        if (binding != null) {
            View view = binding.getRoot();
            view.setTag(binding);
            return view;
        }
        return super.getItemView(layoutResId, parent);
    }


    public OnBindItemClickListener getOnBindItemClickListener() {
        return mOnBindItemClickListener;
    }
}
