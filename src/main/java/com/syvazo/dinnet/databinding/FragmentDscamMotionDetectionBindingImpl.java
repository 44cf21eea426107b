/*
 * Concrete binding for the motion detection layout. A static block builds two tables: sIncludes
 * records that the root, slot 0, includes common_title_bar in slot 1, and sViewsWithIds maps each
 * view id to a slot from 2 to 29. The public constructor has mapBindings walk the root and fill a
 * 30-slot array, and the private constructor casts the slots into the superclass fields. The
 * layout has no variables, so the only tracked change is the included title binding: bits in
 * mDirtyFlags record pending work, and executeBindings clears them and runs the title's bindings.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class FragmentDscamMotionDetectionBindingImpl extends FragmentDscamMotionDetectionBinding {

    /**
     * Filled once in the static block below and shared by every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 30 slots: 0 for the root, 1 for the included title bar and 2 to 29 for the 28 views
        // listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // The include sits under the view in slot 0, is found by the layout name common_title_bar,
        // and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        // Slot numbers here must agree with the indices read in the private constructor; for
        // example ll_alarm_sound goes to slot 19, and bindings[19] becomes llAlarmSound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_hd, 2);
        sViewsWithIds.put(R.id.tv_motion_detect, 3);
        sViewsWithIds.put(R.id.switch_motion_detect, 4);
        sViewsWithIds.put(R.id.ll_detection_con, 5);
        sViewsWithIds.put(R.id.tv_detection_con, 6);
        sViewsWithIds.put(R.id.tv_detection_con_type, 7);
        sViewsWithIds.put(R.id.ll_detection_range, 8);
        sViewsWithIds.put(R.id.tv_detection_range, 9);
        sViewsWithIds.put(R.id.tv_detection_range_type, 10);
        sViewsWithIds.put(R.id.ll_detection_acc, 11);
        sViewsWithIds.put(R.id.tv_detection_acc, 12);
        sViewsWithIds.put(R.id.tv_detection_con_acc_type, 13);
        sViewsWithIds.put(R.id.v_line_alert_top, 14);
        sViewsWithIds.put(R.id.ll_floodlight, 15);
        sViewsWithIds.put(R.id.tv_floodlight, 16);
        sViewsWithIds.put(R.id.switch_floodlight, 17);
        sViewsWithIds.put(R.id.tv_floodlight_tip, 18);
        sViewsWithIds.put(R.id.ll_alarm_sound, 19);
        sViewsWithIds.put(R.id.tv_alarm_sound, 20);
        sViewsWithIds.put(R.id.switch_alarm_sound, 21);
        sViewsWithIds.put(R.id.tv_alarm_sound_tip, 22);
        sViewsWithIds.put(R.id.ll_detection_alert_mode, 23);
        sViewsWithIds.put(R.id.tv_detection_alert_mode, 24);
        sViewsWithIds.put(R.id.tv_detection_alert_mode_type, 25);
        sViewsWithIds.put(R.id.ll_cloud_storage, 26);
        sViewsWithIds.put(R.id.tv_cloud_storage, 27);
        sViewsWithIds.put(R.id.tv_cloud_storage_status, 28);
        sViewsWithIds.put(R.id.switch_cloud_storage, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root once, filling the array from both tables before any field is set.
     */
    public FragmentDscamMotionDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the superclass parameter order, not slot order: the first is slot 19
     * (ll_alarm_sound) and the second slot 26 (ll_cloud_storage). A slot that holds a different
     * view type throws ClassCastException here.
     */
    private FragmentDscamMotionDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, which is the title binding handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[19]
            , (com.syvazo.ui.DividerLinearLayout) bindings[26]
            , (com.syvazo.ui.DividerLinearLayout) bindings[11]
            , (com.syvazo.ui.DividerLinearLayout) bindings[23]
            , (com.syvazo.ui.DividerLinearLayout) bindings[5]
            , (com.syvazo.ui.DividerLinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (com.syvazo.ui.DividerLinearLayout) bindings[2]
            , (com.syvazo.ui.IOSSwitch) bindings[21]
            , (com.syvazo.ui.IOSSwitch) bindings[29]
            , (com.syvazo.ui.IOSSwitch) bindings[17]
            , (com.syvazo.ui.IOSSwitch) bindings[4]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[20]
            , (com.syvazo.ui.LocalTextView) bindings[22]
            , (com.syvazo.ui.LocalTextView) bindings[27]
            , (com.syvazo.ui.LocalTextView) bindings[28]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            , (com.syvazo.ui.LocalTextView) bindings[24]
            , (com.syvazo.ui.LocalTextView) bindings[25]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[13]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[16]
            , (com.syvazo.ui.LocalTextView) bindings[18]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (android.view.View) bindings[14]
            );
        // The root LinearLayout is slot 0 and is kept only here; callers reach it through
        // getRoot().
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers title as a child binding so that its rebind requests go through this binding.
        setContainedBinding(this.title);
        // Stores this binding on the root so that a later bind or DataBindingUtil lookup on that
        // view finds it.
        setRootTag(root);
        // Must run after title is assigned, because invalidateAll also calls
        // title.invalidateAll().
        invalidateAll();
    }

    /**
     * Marks a full rebind of this binding and its included title, then schedules one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so the title bit 0x1 is cleared; the full rebind requested
                // below covers it.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding has dirty bits or the title binding has pending work; only the read
     * of this binding's own bits is inside the lock.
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
     * The layout declares no variables, so nothing is stored and true comes back for every id and
     * value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwarded so the included title binding observes with the same owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the title binding, is observed; any other id returns false and so asks
     * for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A true result tells the base class to schedule a rebind; field ids other than 0 leave the
     * bits alone.
     */
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and clears the bits under the lock so that changes arriving during the pass set fresh
     * bits for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work here: runs any pending bindings of the included title bar.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
