/*
 * Shared base type for the permission list rows; it adds nothing to BaseBindModel.
 */
package com.syvazo.module.settting.ui.model;

import androidx.databinding.ViewDataBinding;

import com.syvazo.ui.rv.BaseBindModel;

public abstract class PermissionItemModel<V extends ViewDataBinding> implements BaseBindModel<V> {
}
