/*
 * Binds the motion-detection range layout, filling the save button, scale bar and title bar fields
 * from a 4-slot view array. Slot 0 is the root, slot 1 the included title bar, and slots 2 and 3
 * the scale bar and save button. A dirty-flag word guarded by this object's lock tracks pending
 * work. Each rebind pass clears it and rebinds only the title.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDscamMotionDetectionRangeBindingImpl extends FragmentDscamMotionDetectionRangeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 counts the root, the include and the two id'd views, and it must match the
        // size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These numbers are the indices the private constructor reads: scale_bar is 2 and save is
        // 3.
        sViewsWithIds.put(com.syvazo.dinnet.R.id.scale_bar, 2);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.save, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDscamMotionDetectionRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDscamMotionDetectionRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is save, scaleBar, title, so slots 3, 2 and 1 are passed in that
        // order. The 1 is the single observed field, the title.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[3]
            , (com.syvazo.ui.ScaleBar) bindings[2]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title a child binding so its pending work runs during this binding's passes.
        setContainedBinding(this.title);
        setRootTag(root);
        // First bind request. The flag word starts as all ones until this call sets it to 0x2.
        invalidateAll();
    }

    /**
     * Sets 0x2 outright, which drops any pending 0x1 title bit, invalidates the title, then asks
     * for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding's flags are nonzero or the title reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is stored. Any id returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the title, is observed. Other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 marks the whole title as changed. It sets 0x1 and returns true to trigger a
     * rebind.
     */
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and zeros the flags under the lock before rebinding the title, so later changes start
     * a new pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
