/*
 * Binds the motion-detection condition settings layout to typed view fields and keeps the included
 * title bar binding in step with it. Static tables give each view a slot in a 26-entry array. The
 * public constructor fills that array from the view tree, and the private one casts the slots into
 * the superclass fields. One dirty-flag word, guarded by synchronizing on this binding, records
 * pending work: invalidateAll and title changes set bits, and executeBindings clears them and
 * rebinds the title. The layout declares no variables, so a rebind only reaches the title bar.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDscamMotionDetectionConSettingBindingImpl extends FragmentDscamMotionDetectionConSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. It holds one include, common_title_bar, whose binding lands in slot
        // 1. The size 26 covers the root, the include and the 24 views listed below, and it must
        // match the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        // Slots 2 to 25 hold views found by id. Each number is the index the private constructor
        // reads, so changing one here means changing the matching cast there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvazo.dinnet.R.id.sv, 2);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_detection_con, 3);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_detection_con, 4);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_detection_con_type, 5);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.iv_change_md_type_nav, 6);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.detection_con_setting_hint, 7);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.fl_container, 8);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_by_time, 9);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_motion_detect_full_day, 10);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_motion_detect_full_day, 11);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_time_setting, 12);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_recording_period, 13);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_recording_period_time, 14);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.csb, 15);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_follow_panel_state, 16);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_con_arm, 17);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.cb_con_arm, 18);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_con_disarm, 19);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.cb_con_disarm, 20);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_con_home_arm, 21);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.cb_con_home_arm, 22);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_con_sos, 23);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.cb_con_sos, 24);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.btn_save, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Walks the inflated tree once through mapBindings, which fills a 26-element array with each
     * view at its slot, then passes the array to the private constructor.
     */
    public FragmentDscamMotionDetectionConSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentDscamMotionDetectionConSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 25 (btn_save) goes
        // first, then slots 18, 20, 22 and 24 for the four check boxes. The 1 is the number of
        // observed local fields, which is the title binding as field 0.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[25]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[24]
            , (com.syvazo.ui.CircleSeekBar) bindings[15]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.syvazo.ui.DividerLinearLayout) bindings[17]
            , (com.syvazo.ui.DividerLinearLayout) bindings[19]
            , (com.syvazo.ui.DividerLinearLayout) bindings[21]
            , (com.syvazo.ui.DividerLinearLayout) bindings[23]
            , (com.syvazo.ui.DividerLinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (com.syvazo.ui.MyNestedScrollView) bindings[2]
            , (com.syvazo.ui.IOSSwitch) bindings[11]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[13]
            , (com.syvazo.ui.LocalTextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once mapping has used it.
        this.mboundView0.setTag(null);
        // Registers the title as a child binding so its pending work runs inside this binding's
        // passes.
        setContainedBinding(this.title);
        // Stores this binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first bind. Until this call the flag word is all ones.
        invalidateAll();
    }

    /**
     * Assigns 0x2 outright instead of OR-ing it in, so a pending title bit 0x1 is replaced. The
     * title is invalidated too, then a rebind is requested.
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
     * Returns true when this binding has any flag set or the title has its own pending work, so
     * one call covers both.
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
     * No variables are held here. The value is ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwards the owner so the included title bar observes the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the title binding. Any other id returns false, so no rebind is scheduled.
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
     * A fieldId of 0 means the whole title object changed. It sets bit 0x1 and returns true so the
     * base class schedules a rebind. Other field ids are ignored.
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
     * Copies and clears the flags under the lock, so changes that arrive during this pass set
     * fresh bits for the next one. The only work done is rebinding the title.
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
