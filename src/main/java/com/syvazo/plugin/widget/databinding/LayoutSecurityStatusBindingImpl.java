/*
 * Builds the layout_security_status binding from a three-slot array: slot 0 is the root, slot 1
 * the title bar binding and slot 2 the time-task edit binding. There are no id-tagged views of its
 * own, so sViewsWithIds stays empty. Every invalidate, pending check and rebind is passed on to
 * both children in the same order, securityStatus first, while this binding's own mDirtyFlags
 * stays under the instance monitor.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class LayoutSecurityStatusBindingImpl extends LayoutSecurityStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Names and slots pair by position: item_time_task_plugin_edit goes to slot 2 and
        // smart_common_title_bar to slot 1, both under the root in slot 0.
        sIncludes.setIncludes(0,
            new String[] {"item_time_task_plugin_edit", "smart_common_title_bar"},
            new int[] {2, 1},
            new int[] {com.syvazo.plugin.widget.R.layout.item_time_task_plugin_edit, com.syvazo.plugin.widget.R.layout.smart_common_title_bar});
        // Left empty because every field is an included binding.
        sViewsWithIds = new android.util.SparseIntArray();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSecurityStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutSecurityStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two is passed to the base class, and there are two included bindings; securityStatus
        // comes from slot 2 and smartCommonBar from slot 1.
        super(bindingComponent, root, 2
            , (com.syvazo.plugin.widget.databinding.ItemTimeTaskPluginEditBinding) bindings[2]
            , (com.syvazo.plugin.widget.databinding.SmartCommonTitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both children are registered with this binding as their container, so their rebind
        // requests go through it.
        setContainedBinding(this.securityStatus);
        setContainedBinding(this.smartCommonBar);
        setRootTag(root);
        // Replaces the initializer's all-ones flags with 0x4 and invalidates both children before
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        securityStatus.invalidateAll();
        smartCommonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child still having pending work makes this method report true, even when this
        // binding's own flags are zero.
        if (securityStatus.hasPendingBindings()) {
            return true;
        }
        if (smartCommonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist in this layout, so false is returned for any id.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so an invalidate that
            // arrives during the pass is kept.
            mDirtyFlags = 0;
        }
        executeBindingsOn(securityStatus);
        executeBindingsOn(smartCommonBar);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
