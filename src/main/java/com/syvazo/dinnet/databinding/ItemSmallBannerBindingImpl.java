/*
 * Maps item_small_banner into three slots, with the RelativeLayout root at slot 0, and handles its
 * one variable, itemClick, without keeping any state for it. setVariable hands the listener
 * straight to rlRoot, so the click takes effect at once, not on the next rebind. Nothing sets a
 * dirty bit for it. As a result executeBindings only clears the flag that invalidateAll set, and
 * hasPendingBindings turns false after the first pass.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class ItemSmallBannerBindingImpl extends ItemSmallBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_preview goes to slot 1 and tv_title to slot 2, the order in which the constructor
        // passes them as tvPreview and tvTitle.
        sViewsWithIds.put(R.id.tv_preview, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views

    public ItemSmallBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSmallBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.syvazo.ui.LocalTextView) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            );
        // mapBindings has already read the root's tag, so the tag is cleared before the binding
        // itself is stored on the root.
        this.rlRoot.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.itemClick is handled; other ids return false. The listener is not stored, so a
        // later invalidateAll or rebind does not reapply it, and no property change is raised for
        // it.
        if (com.syvazo.dinnet.BR.itemClick == variableId) {
            // the adapter's item click: a tap on the banner
            this.rlRoot.setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
