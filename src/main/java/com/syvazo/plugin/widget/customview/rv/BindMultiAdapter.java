package com.syvazo.plugin.widget.customview.rv;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public class BindMultiAdapter<T extends BaseBindModel> extends BindRecyclerViewAdapter<ViewDataBinding, T> {


    public BindMultiAdapter() {
        // Layout id 0 is never used for data rows, because onCreateDefViewHolder inflates each
        // model's own layout.
        super(0);

    }

    /**
     * Data items use the layout of the model at their position; headers and footers use the default.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int header = getHeaderLayoutCount();
        int footer = getFooterLayoutCount();
        int dataSize = mData.size();

        if (viewType < header) {
            return super.onCreateDefViewHolder(parent, viewType);
        } else if (viewType >= dataSize + header + footer) {
            // The view type of a data row is its model's layout id, so the holder inflates that
            // layout.
            return createBaseViewHolder(parent, viewType);
        } else if (viewType >= dataSize + header && viewType < dataSize + header + footer) {
            return super.onCreateDefViewHolder(parent, viewType);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {

        int header = getHeaderLayoutCount();

        if (header > position) {
            return super.getItemViewType(position);
        } else if (mData.size() > position - header) {
            // The view type is the model's layout id, so a holder is only reused for a row of
            // the same layout.
            return mData.get(position - header).getLayoutID();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public T getItem(int position) {

        return super.getItem(position);
    }


}
