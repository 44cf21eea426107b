/*
 * Inflates a detached empty-state view for a list and fills in its description and icon, but only
 * when they differ from their defaults. Callers read the root through getEmptyView and can later
 * replace the text with setEmptyText.
 */
package com.syvazo.plugin.widget.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.rv.BaseBindModel;
import com.syvazo.plugin.widget.databinding.LayoutListEmptyViewBinding;

public class EmptyViewModel implements BaseBindModel {
    protected Context mContext;
    protected String text = "";
    protected int iconRes;

    private LayoutListEmptyViewBinding mBinding;

    /**
     * Skips init, so nothing is inflated and getEmptyView returns null for an instance built this
     * way.
     */
    public EmptyViewModel(Context mContext) {
        this.mContext = mContext;
    }

    public EmptyViewModel(Context mContext, String text) {
        this.mContext = mContext;
        this.text = text;
        init();
    }

    public EmptyViewModel(Context mContext, String text, int iconRes) {
        this.mContext = mContext;
        this.text = text;
        this.iconRes = iconRes;
        init();
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_list_empty_view;
    }

    @Override
    public boolean onDo(View v) {
        return true;
    }

    @Override
    public void convert(BaseViewHolder holder, ViewDataBinding binding) {
    }

    protected void init() {
        // Inflated with no parent and attachToParent false, so the caller must add the returned
        // root to a container itself.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayoutID(), null, false);
        // An empty text leaves the layout's own label in place, just as an iconRes of 0 below
        // leaves its own image.
        if (!"".equals(text)) {
            mBinding.tvDescripe.setLocalText(text);
        }
        if (iconRes != 0) {
            mBinding.iv.setImageResource(iconRes);
        }
    }

    public View getEmptyView() {
        if (mBinding != null) {
            return mBinding.getRoot();
        }
        return null;
    }

    public void setEmptyText(String text) {
        // Null or empty input is ignored, so the label cannot be cleared here; mBinding must
        // already exist, which only the text-taking constructors ensure.
        if (!TextUtils.isEmpty(text)) {
            mBinding.tvDescripe.setLocalText(text);
        }
    }
}
