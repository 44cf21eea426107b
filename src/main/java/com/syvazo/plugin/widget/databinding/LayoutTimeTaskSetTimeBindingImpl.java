/*
 * Builds the concrete binding for the time layout by mapping the inflated tree into a 15-slot
 * array, casting slots into the parent's fields and linking two included bindings: the title bar
 * and the time picker. The layout itself has no variables or observed fields. Invalidation,
 * pending checks and execution are therefore forwarded to both children, while mDirtyFlags,
 * guarded by the instance lock, only records that a rebind was requested.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class LayoutTimeTaskSetTimeBindingImpl extends LayoutTimeTaskSetTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds two includes: the title bar in slot 1 and layout_time_picker_apm
        // in slot 2. Twelve id'd views take slots 3 to 14, giving 15 slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"smart_common_title_bar", "layout_time_picker_apm"},
            new int[] {1, 2},
            new int[] {com.syvazo.plugin.widget.R.layout.smart_common_title_bar, com.syvazo.plugin.widget.R.layout.layout_time_picker_apm});
        // Each id has a fixed slot. For example, rl_repeat maps to 3 and btn_save to 14, and the
        // constructor reads exactly these indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_repeat, 3);
        sViewsWithIds.put(R.id.tv_repeat, 4);
        sViewsWithIds.put(R.id.tv_repeat_value, 5);
        sViewsWithIds.put(R.id.rl_label, 6);
        sViewsWithIds.put(R.id.tv_label, 7);
        sViewsWithIds.put(R.id.tv_label_value, 8);
        sViewsWithIds.put(R.id.color, 9);
        sViewsWithIds.put(R.id.rl_task, 10);
        sViewsWithIds.put(R.id.tv_task, 11);
        sViewsWithIds.put(R.id.tv_task_count, 12);
        sViewsWithIds.put(R.id.img_star, 13);
        sViewsWithIds.put(R.id.btn_save, 14);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTimeTaskSetTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once, putting the root in slot 0, the two include bindings in
        // slots 1 and 2, and listed views in their mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LayoutTimeTaskSetTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the slot map rather than field order. For example, rlLabel reads
        // bindings[6] and rlRepeat reads bindings[3], because rl_label maps to 6 and rl_repeat to
        // 3. This class passes 2 as the local field count, where the single-include layouts pass
        // 1.
        super(bindingComponent, root, 2
            , (com.syvazo.ui.LocalCustomButton) bindings[14]
            , (com.syvazo.plugin.widget.customview.ColorBlockView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.syvazo.plugin.widget.databinding.SmartCommonTitleBarBinding) bindings[1]
            , (com.syvazo.plugin.widget.databinding.LayoutTimePickerApmBinding) bindings[2]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[8]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[11]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both includes are registered as children so they take part in this binding's rebind
        // cycle.
        setContainedBinding(this.smartCommonBar);
        setContainedBinding(this.timePicker);
        setRootTag(root);
        // Overwrites the all-ones start value with the single invalidation bit and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the flag is 0x4 (bit 2), not the 0x2 used by the single-include layouts; no
                // other bit is ever set.
                mDirtyFlags = 0x4L;
        }
        smartCommonBar.invalidateAll();
        // Both children are invalidated, so a full refresh reaches the title bar and the picker.
        timePicker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here. The title bar is checked first, and
        // the first true result returns.
        if (smartCommonBar.hasPendingBindings()) {
            return true;
        }
        if (timePicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised, so every call returns false and nothing is stored.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the children run keeps an invalidate that arrives during execution
            // from being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(smartCommonBar);
        // The picker's bindings run after the title bar's, following the order of the calls.
        executeBindingsOn(timePicker);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
