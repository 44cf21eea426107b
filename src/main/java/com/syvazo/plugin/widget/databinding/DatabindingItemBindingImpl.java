/*
 * Concrete binding for databinding_item. setVariable routes BR.model, BR.childClick and
 * BR.itemClick to their setters and returns false for any other id. The setters only store their
 * values: they set no dirty flag and request no rebind. executeBindings only clears the flags, so
 * none of the three values reaches the root ConstraintLayout.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;

public class DatabindingItemBindingImpl extends DatabindingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed because only the root is bound, which is why mapBindings gets an
        // array size of 1.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DatabindingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DatabindingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the one bit invalidateAll sets here; the next executeBindings clears it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // The casts are checked only at runtime, so a value of the wrong type for a listener
            // id throws ClassCastException.
            setModel((java.lang.Object) variable);
        }
        else if (BR.childClick == variableId) {
            setChildClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable java.lang.Object Model) {
        // Stores the value only; no dirty bit is set and no pending binding is scheduled.
        this.mModel = Model;
    }

    public void setChildClick(@Nullable android.view.View.OnClickListener ChildClick) {
        this.mChildClick = ChildClick;
    }

    public void setItemClick(@Nullable android.view.View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; with nothing bound, the pass ends there.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
