/*
 * Concrete binding for the flip screen. One mapping pass fills six slots: the root at 0, the title
 * bar at 1, and the two labels and two switches at 2 to 5. The constructor then passes them to the
 * parent. No variables or expressions exist here, so a rebind only runs the title bar's bindings.
 * Dirty bits, changed under a lock on this binding, track a title change (bit 0) and full
 * invalidation (bit 1).
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDscamFlipBindingImpl extends FragmentDscamFlipBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in total, matching the 6 given to mapBindings; slot 0 includes
        // common_title_bar into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // switch_horizontal_flip lands in slot 3 and switch_ver_flip in slot 5; the constructor
        // casts both to IOSSwitch.
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_horizontal_flip_title, 2);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_horizontal_flip, 3);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_ver_flip_title, 4);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_ver_flip, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDscamFlipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDscamFlipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the title binding as the sole observed field. Arguments follow the parent's
        // parameter order, so slots 3 and 5 come before the title at slot 1.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.IOSSwitch) bindings[3]
            , (com.syvazo.ui.IOSSwitch) bindings[5]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the inflation tag on the root; setRootTag then links the root back to this
        // binding.
        this.mboundView0.setTag(null);
        // Makes this binding the title bar's container, so the title's rebinds run from here.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with flag 1 only, replacing the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending for this binding.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title bar's observers on the same lifecycle owner.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // fieldId 0 sets bit 0 and returns true so a rebind gets scheduled; other ids change
        // nothing.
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
        synchronized(this) {
            // Snapshot and clear under the lock; bits set after this point lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings synchronously; there is nothing else to bind.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
        flag mapping end*/
}
