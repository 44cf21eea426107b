/*
 * Fills FragmentEventListSettingBinding's fields from one pass over the inflated view tree. A
 * static table gives 16 view ids slots 1 to 16 in a 17-entry array, and slot 0 holds the root
 * LinearLayout. mapBindings fills the array, and the private constructor passes the slots to the
 * parent. There are no includes, no stored variables and no observed fields, so the dirty-flag
 * cycle only records that a pass is due. executeBindings clears that record without touching any
 * view.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class FragmentEventListSettingBindingImpl extends FragmentEventListSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // null means the layout has no included layouts, so no child binding is nested or
        // refreshed.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry gives a view id its slot. For example, R.id.common_bar maps to slot 1, so
        // bindings[1] becomes commonBar.
        sViewsWithIds.put(R.id.common_bar, 1);
        sViewsWithIds.put(R.id.common_bar_back, 2);
        sViewsWithIds.put(R.id.common_bar_title, 3);
        sViewsWithIds.put(R.id.tv_alarm, 4);
        sViewsWithIds.put(R.id.switch_alarm, 5);
        sViewsWithIds.put(R.id.tv_security_status, 6);
        sViewsWithIds.put(R.id.switch_security_status, 7);
        sViewsWithIds.put(R.id.tv_accessories_online_status, 8);
        sViewsWithIds.put(R.id.switch_accessories_online_status, 9);
        sViewsWithIds.put(R.id.tv_common_operations, 10);
        sViewsWithIds.put(R.id.switch_common_operations, 11);
        sViewsWithIds.put(R.id.tv_tittle_in_disarm_state, 12);
        sViewsWithIds.put(R.id.tv_door_sensor_tittle, 13);
        sViewsWithIds.put(R.id.switch_door_sensor, 14);
        sViewsWithIds.put(R.id.tv_tamper_tittle, 15);
        sViewsWithIds.put(R.id.switch_tamper, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentEventListSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root in slot 0 plus the 16 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentEventListSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Slots are read in the parent's field order, so
        // switchAccessoriesOnlineStatus comes from slot 9 even though it is the fourth argument.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.IOSSwitch) bindings[9]
            , (com.syvazo.ui.IOSSwitch) bindings[5]
            , (com.syvazo.ui.IOSSwitch) bindings[11]
            , (com.syvazo.ui.IOSSwitch) bindings[14]
            , (com.syvazo.ui.IOSSwitch) bindings[7]
            , (com.syvazo.ui.IOSSwitch) bindings[16]
            , (com.syvazo.ui.LocalTextView) bindings[8]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[13]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[15]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag after mapping. setRootTag below then records this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0 and the only flag this binding has. Assigning it replaces whatever
                // bits were set before.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending pass from invalidateAll until executeBindings resets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and answers true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases exist because no local fields are registered, so every change notification
        // returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. No view is bound, so resetting them is the
        // whole effect of the pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
