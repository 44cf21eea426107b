/*
 * Concrete binding for timer_picker2, whose RelativeLayout root holds an included title bar plus
 * nine views found by id. The include fills slot 1 and is tracked as local field 0, so a change
 * reported by commonBar reaches onFieldChange and then onChangeCommonBar, which sets dirty bit
 * 0x1. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also forward
 * to commonBar, so the nested binding is invalidated, reported, given an owner and executed along
 * with this one. No variables are declared.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class TimerPicker2BindingImpl extends TimerPicker2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 11 matches the bindings array. setIncludes says the root at index 0 contains one
        // include, tagged common_title_bar, which is stored at slot 1 and inflated from
        // R.layout.common_title_bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 10 come after the include at slot 1, and every index must stay below 11.
        sViewsWithIds.put(R.id.ll_picker, 2);
        sViewsWithIds.put(R.id.timer_picker_min, 3);
        sViewsWithIds.put(R.id.timer_picker_seconds, 4);
        sViewsWithIds.put(R.id.line_device_arm_disarm_sound_top, 5);
        sViewsWithIds.put(R.id.tv_device_arm_disarm_sound, 6);
        sViewsWithIds.put(R.id.rl_device_arm_disarm_sound, 7);
        sViewsWithIds.put(R.id.switch_device_arm_disarm_sound, 8);
        sViewsWithIds.put(R.id.line_device_arm_disarm_sound_bottom, 9);
        sViewsWithIds.put(R.id.timer_picker_save, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TimerPicker2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TimerPicker2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, with index 0 holding commonBar, which is what onFieldChange switches
        // on.
        super(bindingComponent, root, 1
            , (CommonTitleBarBinding) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.syvazo.ui.IOSSwitch) bindings[8]
            , (com.syvazo.ui.WheelView) bindings[3]
            , (com.syvazo.ui.LocalCustomButton) bindings[10]
            , (com.syvazo.ui.WheelView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers commonBar as a child of this binding so its changes are reported here with
        // localFieldId 0.
        setContainedBinding(this.commonBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the whole-binding bit, and bit 0 is left for commonBar changes.
                mDirtyFlags = 0x2L;
        }
        // The nested binding keeps its own flags, so it must be invalidated separately.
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
        // Work still pending in the included title bar also counts as pending for this binding.
        if (commonBar.hasPendingBindings()) {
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
        // Passes the same owner on so the included binding uses the same lifecycle as this one.
        commonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonBar((CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonBar(CommonTitleBarBinding CommonBar, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other field id is ignored and returns
        // false, so no rebind is requested for it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout binds no expressions itself, so the only work is running the included
        // binding's pending bindings once the flags have been cleared.
        executeBindingsOn(commonBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonBar
        flag 1 (0x2L): null
    flag mapping end*/
}
