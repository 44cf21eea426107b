/*
 * Concrete binding for the door sensor always-push setting layout. mapBindings fills four slots
 * using the static tables, and the constructor casts them into the base fields. With no declared
 * variables, the only state is mDirtyFlags under this instance's lock: 0x1 marks the included
 * title bar changed, and 0x2 is set by invalidateAll. Running bindings only runs the title bar's
 * own bindings.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.BR;
import com.syvazo.dinnet.R;

public class FragmentDoorSensorAlwaysPushSettingBindingImpl extends FragmentDoorSensorAlwaysPushSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root LinearLayout, 1 the common_title_bar include placed under slot
        // 0, 2 the hint and 3 the switch.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        // Slot numbers must match the constructor's reads: tv_always_push_hint goes to 2 and
        // switch_open to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_always_push_hint, 2);
        sViewsWithIds.put(R.id.switch_open, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills a 4-slot array from the views under root, and the private constructor
     * unpacks it.
     */
    public FragmentDoorSensorAlwaysPushSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDoorSensorAlwaysPushSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields, the title bar include; the casts assume each
        // slot's view type matches the layout.
        super(bindingComponent, root, 1
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.IOSSwitch) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            );
        // Makes this binding the container of commonBar, so that include's changes reach
        // onFieldChange.
        setContainedBinding(this.commonBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x2, the bit set only by
                // invalidateAll.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, since executeBindings only forwards to it.
        commonBar.invalidateAll();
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
        if (commonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title bar shares it.
        commonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the title bar, is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonBar((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonBar(com.syvazo.dinnet.databinding.CommonTitleBarBinding CommonBar, int fieldId) {
        // Only a whole-include change, BR._all, sets the 0x1 bit; the or keeps 0x2 if already set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and reset under the lock so a change during binding marks a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title bar runs its own pending bindings; this layout binds nothing else.
        executeBindingsOn(commonBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
