/*
 * Fills the verify-code binding from a view tree. It maps the included title bar and four
 * id-bearing views into a 6-slot array, then casts them into the parent's fields. No layout
 * variables exist, so the dirty-flag word is the only state. Invalidation or a commonTitleBar
 * change sets that word, and executeBindings clears it before running the title bar's pending
 * bindings. Flag access is locked on this instance.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBaseVerifyCodeBindingImpl extends FragmentBaseVerifyCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        // Slots 2 to 5 come from this id map; with slots 0 and 1 that gives the 6 entries passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_verify_hint, 2);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.gpv_code, 3);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_count_down, 4);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.iv_refresh, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBaseVerifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree and returns an array of 6 entries placed according to
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBaseVerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers commonTitleBar as local field 0, which is the id
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.verify.SplitEditTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            );
        // Registers the title bar as a child, so its change notifications arrive through
        // onFieldChange.
        setContainedBinding(this.commonTitleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty at construction so that a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, which the mapping lists as null, so the state is nonzero and
                // hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The title bar is invalidated too, so it is rebound in the same pass.
        commonTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock and reports pending work held only by the included
        // binding.
        if (commonTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; true is returned for any id and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonTitleBar((CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1; for example, flags at 0 become 0x1 and a rebind is pending. Any
     * other fieldId returns false.
     */
    private boolean onChangeCommonTitleBar(CommonTitleBarBinding CommonTitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a change arriving afterwards is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The whole pass consists of running commonTitleBar's pending bindings.
        executeBindingsOn(commonTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonTitleBar
        flag 1 (0x2L): null
        flag mapping end*/
}
