/*
 * Fills the arm rules binding from a view tree. It maps each id-bearing view and the included
 * title bar to a fixed slot in a 20-entry array, then casts those slots into the parent's fields.
 * The layout declares no variables, so the only state tracked is the dirty-flag word. That word
 * changes when the binding is invalidated or when the included commonBar reports a change, and
 * executeBindings clears it and forwards the pass to commonBar. Each flag read and write is done
 * under a lock on this instance.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentArmRulesBindingImpl extends FragmentArmRulesBinding {

    /**
     * Records that slot 0, the root, contains the common_title_bar include, whose binding goes to
     * slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots; slots 2 through 19 come from here, so the array has
     * 20 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 20 must equal the count passed to mapBindings and exceed the highest slot
        // used, 19.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id rl_custom_home_arm lands in slot 2, which the private
        // constructor casts to RelativeLayout and passes as rlCustomHomeArm.
        sViewsWithIds.put(com.syvazo.dinnet.R.id.rl_custom_home_arm, 2);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_custom_home_arm, 3);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.iv_custom_home_arm_nor, 4);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.rl_ready_to_arm, 5);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_ready_to_arm, 6);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.iv_ready_to_arm_nor, 7);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.rl_advanced_setting_entry_delay, 8);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.advanced_setting_entry_delay, 9);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.advanced_setting_entry_delay_nor, 10);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.rl_advanced_setting_exit_delay, 11);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.advanced_setting_exit_delay, 12);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.advanced_setting_exit_delay_nor, 13);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.rl_advanced_setting_sos_time, 14);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.advanced_setting_sos_time, 15);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.advanced_setting_sos_time_nor, 16);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_arm_disarm_sound, 17);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.rl_device_arm_disarm_sound, 18);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_device_arm_disarm_sound, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentArmRulesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the 20-slot array filled according to
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentArmRulesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, id 0, used for commonBar, which
        // matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.syvazo.ui.LocalTextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (CommonTitleBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.syvazo.ui.IOSSwitch) bindings[19]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[17]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            );
        // Makes commonBar a child of this binding, so its change notifications arrive here through
        // onFieldChange.
        setContainedBinding(this.commonBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping relied on, so the root view keeps no stale tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first binding pass is scheduled straight after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, which the mapping lists as null; any nonzero value makes
                // hasPendingBindings report true until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        // Invalidation cascades to the included title bar before the rebind request, so both are
        // rebound in the same pass.
        commonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock; commonBar's pending state is checked after the
            // lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so nothing is stored and true is returned for any
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is set on both this binding and commonBar, so both bindings share
        // one owner.
        super.setLifecycleOwner(lifecycleOwner);
        commonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, commonBar, is handled; any other id returns false and leaves the
        // flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonBar((CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonBar(CommonTitleBarBinding CommonBar, int fieldId) {
        // Only fieldId 0 counts as a change. For example, with flags at 0 that report makes
        // mDirtyFlags 0x1 and hasPendingBindings true; any other fieldId returns false.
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
        // Flags are read and reset under the lock, so a change that arrives after this point sets
        // a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work here is running commonBar's pending bindings.
        executeBindingsOn(commonBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonBar
        flag 1 (0x2L): null
        flag mapping end*/
}
