/*
 * Binds the multi-camera player layout: its root FrameLayout plus five views found by id. It has
 * no variables and no observed fields, so a rebind only clears the dirty flag. mapBindings fills a
 * six-slot array in which slot 0 is the root and slots 1 to 5 are the ids listed in sViewsWithIds.
 * The private constructor then passes those slots to the superclass.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class ActivityDscamMultiPlayerBindingImpl extends ActivityDscamMultiPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its slot in the bindings array. Slot 0 is reserved for the root,
        // which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gl_root, 1);
        sViewsWithIds.put(R.id.control_view, 2);
        sViewsWithIds.put(R.id.menu_view, 3);
        sViewsWithIds.put(R.id.common_top_toast_ly, 4);
        sViewsWithIds.put(R.id.common_top_toast, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityDscamMultiPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDscamMultiPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts take slots out of order, e.g.
        // slot 5 (common_top_toast) is passed first.
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.TopToast) bindings[4]
            , (com.syvazo.ui.DsCamMultiPlayOperateMenuView) bindings[2]
            , (com.syvazo.ui.DsCamMultiPlayContainerView) bindings[1]
            , (com.syvazo.ui.DsCamMultiPlaySelectCamView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the layout tag mapBindings matched on. setRootTag then
        // stores this binding on the root, so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, and it means a full rebind.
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
            // Accepts any id and value and reports it set, though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means an invalidateAll running at the
            // same time is not lost. With no expressions, there is nothing to apply afterwards.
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
