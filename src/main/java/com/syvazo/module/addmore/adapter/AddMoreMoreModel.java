/*
 * Row that shows a localized "more" button, with content view type 4. A click reaches the listener
 * set through setOnMoreClickListener only when the clicked view is btn_more.
 */
package com.syvazo.module.addmore.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.SyvaZoApplication;
import com.syvazo.dinnet.databinding.ItemAddMoreContentMoreBinding;
import com.iget.m5.R;

public class AddMoreMoreModel extends BaseAddMoreModel<ItemAddMoreContentMoreBinding> {


    private OnAddMoreMoreItemClickListener mListener;

    public AddMoreMoreModel() {
        super(4);
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_add_more_content_more;
    }

    @Override
    public boolean onDo(View v) {
        // Without a listener, or for any view id other than btn_more, the click is dropped; false
        // is returned in every case.
        int resId = v.getId();
        if (mListener != null) {
            if (R.id.btn_more == resId) {
                mListener.onMoreClick(v);
            }
        }
        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemAddMoreContentMoreBinding viewBinding) {

        // The label is fetched through the application context on every bind rather than stored in
        // the model.
        viewBinding.btnMore.setLocalText(SyvaZoApplication.getAppContext().getResources().getString(R.string.more));
    }

    public void setOnMoreClickListener(OnAddMoreMoreItemClickListener listener) {
        this.mListener = listener;
    }
}
