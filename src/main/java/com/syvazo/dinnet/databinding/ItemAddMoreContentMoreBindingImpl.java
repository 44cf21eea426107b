/*
 * Concrete binding for item_add_more_content_more that puts the childClick listener on btnMore.
 * setChildClick and invalidateAll each set one bit of mDirtyFlags and request a rebind;
 * executeBindings takes and clears the flags, then sets the listener if either bit was set. The
 * root FrameLayout is slot 0 and the button is slot 1 of the array that mapBindings returns.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAddMoreContentMoreBindingImpl extends ItemAddMoreContentMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemAddMoreContentMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and btnMore.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAddMoreContentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalCustomButton) bindings[1]
            );
        // Clears the tags that data binding put on btnMore and the root at inflation; setRootTag
        // then stores this binding on root.
        this.btnMore.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass applies whatever listener is current, which is null unless setChildClick
        // ran first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit; executeBindings still treats it as a reason to
                // apply the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is set, from a setter or invalidateAll call until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id setChildClick passes to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (1 == variableId) {
            setChildClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChildClick(@Nullable android.view.View.OnClickListener ChildClick) {
        // The field is written before the flag so that executeBindings, which reads mChildClick
        // after clearing the flags, sees the new value.
        this.mChildClick = ChildClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 1 changed, then schedules the view
        // update.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener childClick = mChildClick;
        // 0x3 covers both bits. For example, invalidateAll alone gives 0x2, and 0x2 & 0x3 is
        // nonzero, so the listener is set even if setChildClick was never called; in that case it
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnMore.setOnClickListener(childClick);
        }
    }
    // bit 0: childClick changed, bit 1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
