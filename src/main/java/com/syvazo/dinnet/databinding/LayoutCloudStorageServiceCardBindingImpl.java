/*
 * Concrete binding for the card layout. The public constructor walks the root view once with
 * mapBindings, filling a six-slot array from the id-to-slot table built in the static block. The
 * private constructor then hands those slots to the parent's fields. One long of dirty flags,
 * guarded by synchronized(this), links invalidateAll, hasPendingBindings and executeBindings: the
 * first sets it and asks for a rebind, and the last clears it. No view property is written during
 * a rebind.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class LayoutCloudStorageServiceCardBindingImpl extends LayoutCloudStorageServiceCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.tv_name goes to
        // slot 2, which the private constructor casts to LocalTextView and passes as tvName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lll, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_expired, 3);
        sViewsWithIds.put(R.id.tv_des, 4);
        sViewsWithIds.put(R.id.btn_manage, 5);
    }

    public LayoutCloudStorageServiceCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root's slot 0 plus the five ids above. It must be one more than the
        // highest slot the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCloudStorageServiceCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalCustomButton) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            );
        // Removes the layout tag used to find the root while mapping. setRootTag then stores this
        // binding on root, so a later bind on that view can return it.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and a rebind requested as soon as it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 1 is the only flag in use. Any nonzero value keeps hasPendingBindings true
                // until executeBindings resets it.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set but keeps nothing, so no value passed here reaches a view.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The reset happens under the same lock as invalidateAll. An invalidation either lands
            // before it and is consumed here, or lands after it and leaves the flag set for
            // another pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
