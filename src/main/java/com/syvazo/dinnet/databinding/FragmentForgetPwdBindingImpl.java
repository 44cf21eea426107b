/*
 * Concrete binding for fragment_forget_pwd that finds its views, links the included title bar
 * binding as a child, and keeps a few dirty bits guarded by the instance lock. Construction maps
 * the view tree into a 9-slot array, passes the slots to the parent constructor, then marks
 * everything dirty and requests a rebind. Invalidation, pending checks and lifecycle owner changes
 * are passed on to the title bar binding.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class FragmentForgetPwdBindingImpl extends FragmentForgetPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; its include of common_title_bar puts that binding in slot 1, and the
        // seven ids below fill slots 2 to 8, giving 9 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_via_email, 2);
        sViewsWithIds.put(R.id.tv_via_phone, 3);
        sViewsWithIds.put(R.id.ll_input_phone, 4);
        sViewsWithIds.put(R.id.tv_phone_zone, 5);
        sViewsWithIds.put(R.id.v_phone_line, 6);
        sViewsWithIds.put(R.id.et_account, 7);
        sViewsWithIds.put(R.id.btn_next, 8);
    }

    public FragmentForgetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 9-slot array the private constructor reads;
        // for example slot 8 holds the btn_next view that becomes btnNext.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentForgetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[8]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // commonTitleBar was assigned by the super call above, so it can be registered as a child
        // here and used by invalidateAll below.
        setContainedBinding(this.commonTitleBar);
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; it replaces the all-ones start value, which
                // the field initializer set right after the super call returned.
                mDirtyFlags = 0x2L;
        }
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
        // A change still waiting in the title bar binding also counts as pending here.
        if (commonTitleBar.hasPendingBindings()) {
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
        commonTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonTitleBar((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true, which lets the base class request a rebind;
     * any other id returns false and schedules nothing.
     */
    private boolean onChangeCommonTitleBar(com.syvazo.dinnet.databinding.CommonTitleBarBinding CommonTitleBar, int fieldId) {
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
        // The bits are read and reset under the lock, so a change flagged after the reset stays
        // set for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar binding's pending work, since that child is the only thing this
        // binding updates.
        executeBindingsOn(commonTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonTitleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
