/*
 * Builds the IAP root binding. mapBindings fills 8 slots from the tree, and the constructor casts
 * slots 1 to 7 into the parent's fields while keeping slot 0, the root RelativeLayout, in a
 * private field. No data is bound, so the dirty flag only tracks whether a scheduled pass is still
 * pending.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class ActivityIapRootBindingImpl extends ActivityIapRootBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 follow registration order; the 8 passed to mapBindings is that highest slot
     * plus the root at 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_common_fragment_container, 1);
        sViewsWithIds.put(R.id.common_top_toast_ly, 2);
        sViewsWithIds.put(R.id.common_top_toast, 3);
        sViewsWithIds.put(R.id.common_top_toast_block, 4);
        sViewsWithIds.put(R.id.common_top_toast_block_plugin, 5);
        sViewsWithIds.put(R.id.iv_line1, 6);
        sViewsWithIds.put(R.id.iv_line2, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityIapRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The first argument is commonTopToast from bindings[3], the slot for R.id.common_top_toast,
     * and the last is mainCommonFragmentContainer from bindings[1]. The order follows the parent's
     * parameters, not the slots.
     */
    private ActivityIapRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.syvazo.ui.TopToast) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Lowers the flag from all bits set to 0x1 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No variables are kept: every call returns true and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock and updates no view, which only ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
