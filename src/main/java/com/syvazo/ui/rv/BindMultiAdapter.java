package com.syvazo.ui.rv;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public class BindMultiAdapter<T extends BaseBindModel>
        extends BindRecyclerViewAdapter<ViewDataBinding, T> {

    /**
     * Layout id 0 because each data item supplies its own layout in onCreateDefViewHolder.
     */
    public BindMultiAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        int hCount = getHeaderLayoutCount();
        int fCount = getFooterLayoutCount();
        int dataCount = mData.size();

        if (viewType < hCount) {
            return super.onCreateDefViewHolder(parent, viewType);
        } else if (viewType >= hCount + dataCount + fCount) {
            // The view type of a data item is its layout id, so the holder inflates that layout.
            return createBaseViewHolder(parent, viewType);
        } else if (viewType >= hCount + dataCount && viewType < hCount + dataCount + fCount) {
            return super.onCreateDefViewHolder(parent, viewType);
        }

        return super.onCreateDefViewHolder(parent, viewType);

    }

    // Data items use their layout id as view type so each can inflate its own layout
    @Override
    public int getItemViewType(int position) {

        int index = position;
        int hCount = getHeaderLayoutCount();
        if (hCount > index) {
            index = super.getItemViewType(position);
        } else {
            // Positions past the data, such as footers, keep the base adapter's view type.
            if (mData.size() <= index - hCount) {
                index = super.getItemViewType(position);
            } else {
                index = mData.get(index - hCount).getLayoutID();
            }
        }
        return index;
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }
}
