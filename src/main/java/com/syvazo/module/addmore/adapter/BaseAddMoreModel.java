/*
 * Base for add-more row models, holding the content view type each subclass passes to the
 * constructor (0 to 4 in the shown subclasses) and returning it from getContentViewType.
 */
package com.syvazo.module.addmore.adapter;

import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.customview.rv.BaseBindModel;

public abstract class BaseAddMoreModel<V extends ViewDataBinding> implements BaseBindModel<V> {

    protected int mContentViewType;

    public BaseAddMoreModel(int contentViewType) {
        this.mContentViewType = contentViewType;
    }


    public int getContentViewType() {
        return mContentViewType;
    }


}
