/*
 * Common supertype so that different tip rows can share one list.
 */
package com.syvazo.dscam.guide.model;

import androidx.databinding.ViewDataBinding;

import com.syvazo.ui.rv.BaseBindModel;

public abstract class BaseTipModel<V extends ViewDataBinding> implements BaseBindModel<V> {
}
