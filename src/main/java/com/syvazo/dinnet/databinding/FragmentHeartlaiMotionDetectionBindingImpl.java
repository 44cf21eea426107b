/*
 * Binds the motion-detection fragment layout. mapBindings collects 23 views into an array, which
 * is cast into the parent's public fields. The included title bar is tracked as the only observed
 * child binding. Invalidation marks bits in mDirtyFlags and requests a rebind. executeBindings
 * clears those bits and delegates only to the title bar's binding. A synchronized block guards
 * each access to the mask.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.BR;

public class FragmentHeartlaiMotionDetectionBindingImpl extends FragmentHeartlaiMotionDetectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-three slots: 0 is the root LinearLayout, 1 is the included title bar, and 2 to 22
        // are views with ids. mapBindings must get the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The view tagged common_title_bar inside the root (slot 0) is inflated from
        // R.layout.common_title_bar, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        // Each id names a slot; for example R.id.ipc_motion_sensitivity_nor goes to slot 8, which
        // the constructor casts to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvazo.dinnet.R.id.sv, 2);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_motion_detect, 3);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_motion_detect, 4);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.rl_motion_sensitivity, 5);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ipc_motion_sensitivity_text, 6);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ipc_motion_sensitivity_number, 7);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ipc_motion_sensitivity_nor, 8);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_detection_alert_mode, 9);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_detection_alert_mode, 10);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_detection_alert_mode_type, 11);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_alarm_sound, 12);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_alert_sound, 13);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_alert_sound, 14);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_recording_title, 15);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_full_day, 16);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_motion_detect_full_day, 17);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_motion_detect_full_day, 18);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_time_setting, 19);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_recording_period_time, 20);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.csb, 21);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.btn_save, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHeartlaiMotionDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 23-slot array that the private constructor
        // casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentHeartlaiMotionDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read in the parent's alphabetical argument order, not in slot order:
        // btnSave takes slot 22, csb slot 21, and so on. A slot paired with the wrong type fails
        // with ClassCastException.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[22]
            , (com.syvazo.ui.CircleSeekBar) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (com.syvazo.ui.DividerLinearLayout) bindings[12]
            , (com.syvazo.ui.DividerLinearLayout) bindings[9]
            , (com.syvazo.ui.DividerLinearLayout) bindings[16]
            , (com.syvazo.ui.DividerLinearLayout) bindings[19]
            , (com.syvazo.ui.DividerRelativeLayout) bindings[5]
            , (com.syvazo.ui.MyNestedScrollView) bindings[2]
            , (com.syvazo.ui.IOSSwitch) bindings[14]
            , (com.syvazo.ui.IOSSwitch) bindings[4]
            , (com.syvazo.ui.IOSSwitch) bindings[18]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[13]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[11]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[17]
            , (com.syvazo.ui.LocalTextView) bindings[20]
            , (com.syvazo.ui.LocalTextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that identified the root while it was being mapped.
        this.mboundView0.setTag(null);
        // Registers this binding as the container of title, so the title bar's rebind requests go
        // through here.
        setContainedBinding(this.title);
        // Tags root so DataBindingUtil.getBinding(root) returns this binding.
        setRootTag(root);
        // Schedules the first bind, replacing the all-ones starting mask with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing it drops any earlier bits, leaving a single
                // full-invalidation mark.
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
        // The binding counts as pending whenever the included title bar has unexecuted work.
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
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is title; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // A BR._all change means the whole title binding changed, so bit 0 is set and true is
        // returned to trigger a rebind. Other field ids return false.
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
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock, so a flag raised while the rebind runs is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title bar's pending bindings are run here; this layout has no other binding work.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
