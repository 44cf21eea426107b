/*
 * Concrete binding for fragment_third_part_license that finds the root, the included title bar and
 * a RecyclerView in one mapBindings pass and links the title bar as a child. Pending work lives in
 * mDirtyFlags: invalidateAll sets flag 1 and invalidates the child, and a title-bar change with
 * field id 0 sets flag 0. executeBindings clears the flags under the lock and rebinds only the
 * title bar. hasPendingBindings and setLifecycleOwner cover the child as well as this binding.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class FragmentThirdPartLicenseBindingImpl extends FragmentThirdPartLicenseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root LinearLayout is slot 0 and holds the include, which becomes slot 1
        // built from R.layout.common_title_bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView takes slot 2, the last index the count of 3 allows.
        sViewsWithIds.put(R.id.rcv_license, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentThirdPartLicenseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the slot array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentThirdPartLicenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, used for observing the title bar and handled as case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping has found it; setRootTag below records this
        // binding on the root.
        this.mboundView0.setTag(null);
        // Makes this binding the container of the title bar before the first invalidateAll.
        setContainedBinding(this.commonTitleBar);
        setRootTag(root);
        // Schedules the first bind, so the views are bound even if nothing changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 stands for a full rebind, so after construction mDirtyFlags reads 0x2
                // until executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well extends the full rebind to the title bar's views.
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
        // The child is checked only after this binding's own flags are clear.
        if (commonTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so every id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding shares this binding's lifecycle.
        commonTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the title bar; any other slot falls through to false.
                return onChangeCommonTitleBar((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonTitleBar(com.syvazo.dinnet.databinding.CommonTitleBarBinding CommonTitleBar, int fieldId) {
        // Only field id 0 sets flag 0, and other ids return false without scheduling a bind.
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
        // Reading and clearing under the lock means a change during binding sets a new flag and
        // leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings now, which is the only binding work this layout
        // has.
        executeBindingsOn(commonTitleBar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonTitleBar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
