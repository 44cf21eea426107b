/*
 * A quick adapter whose rows are data-binding layouts. getItemView inflates each row with
 * DataBindingUtil and stores the binding as the root view's tag; convert reads that tag back and
 * lets the item fill it. Each click variable goes to the adapter-level listener when one is set,
 * and otherwise to the item's own onDo. The list starts empty and load-more is switched on.
 */
package com.syvazo.ui.rv;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.syvazo.dinnet.BR;

import java.util.ArrayList;

public class BindRecyclerViewAdapter<V extends ViewDataBinding, T extends BaseBindModel>
        extends BaseQuickAdapter<T, BaseViewHolder> {

    public BindRecyclerViewAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<>());
        setEnableLoadMore(true);
    }

    private OnBindItemClickListener mOnBindItemClickListener;

    public void setOnBindItemClickListener(OnBindItemClickListener onBindItemClickListener) {
        this.mOnBindItemClickListener = onBindItemClickListener;
    }

    private OnBindItemChildClickListener mOnBindItemChildClickListener;

    public void setOnBindItemChildClickListener(OnBindItemChildClickListener onBindItemChildClickListener) {
        this.mOnBindItemChildClickListener = onBindItemChildClickListener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final T item) {
        // Row layouts must produce a binding, because it is taken from the tag that getItemView
        // set.
        V binding = (V) helper.getConvertView().getTag();

        item.convert(helper, binding);

        // Binding variable 2: item click listener
        if (mOnBindItemClickListener != null) {
            binding.setVariable(BR.itemClick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it reflects the row's place at click time.
                    mOnBindItemClickListener.onItemClick(v, helper.getAdapterPosition(), item);
                }
            });
        } else {
            binding.setVariable(BR.itemClick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.onDo(v);
                }
            });
        }

        // Binding variable 1: item child click listener
        if (mOnBindItemChildClickListener != null) {
            binding.setVariable(BR.childClick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnBindItemChildClickListener.onItemChildClick(v
                            , helper.getAdapterPosition(), item);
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
        // Applies the new variables now instead of on the next frame, so a recycled row does not
        // show the previous item's values for a moment.
        binding.executePendingBindings();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        Log.d(TAG, "getItemView: " + layoutResId);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutResId, parent, false);
        if (null != binding) {
            View view = binding.getRoot();
            // This tag is what convert casts back to the binding.
            view.setTag(binding);
            return view;
        }
        // Used when no binding is produced for the layout; such a row carries no binding tag.
        return super.getItemView(layoutResId, parent);
    }

}
