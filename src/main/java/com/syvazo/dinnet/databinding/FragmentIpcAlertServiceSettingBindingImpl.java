/*
 * Links a view tree inflated from the IPC alert service setting layout to the fields of
 * FragmentIpcAlertServiceSettingBinding and keeps its two included bindings, the title bar and the
 * alert service card, in step. mapBindings fills 26 slots from the static tables. The private
 * constructor casts the slots into the base class, links both included bindings and invalidates. A
 * change notice from either include sets that include's own bit in mDirtyFlags, and
 * executeBindings clears the flags and runs the title's pending bindings and then the card's.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.BR;
import com.syvazo.dinnet.R;

public class FragmentIpcAlertServiceSettingBindingImpl extends FragmentIpcAlertServiceSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 26 slots: the root LinearLayout at 0 includes common_title_bar into slot 2,
        // and the inner LinearLayout at slot 1 includes layout_alert_service_card into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0
                , new String[]{"common_title_bar"}, new int[]{2}, new int[]{R.layout.common_title_bar});
        sIncludes.setIncludes(1
                , new String[]{"layout_alert_service_card"}, new int[]{3}, new int[]{R.layout.layout_alert_service_card});
        sViewsWithIds = new android.util.SparseIntArray();
        // The remaining ids take slots 4 to 25, and each number must match the index read in the
        // private constructor; for example, csb is at 24.
        sViewsWithIds.put(R.id.sv, 4);
        sViewsWithIds.put(R.id.tv_alert_mode, 5);
        sViewsWithIds.put(R.id.tv_alert_mode_number, 6);
        sViewsWithIds.put(R.id.tv_alert_mode_nor, 7);
        sViewsWithIds.put(R.id.tv_alert_condition, 8);
        sViewsWithIds.put(R.id.tv_alert_condition_number, 9);
        sViewsWithIds.put(R.id.tv_alert_condition_nor, 10);
        sViewsWithIds.put(R.id.tv_condition_tip, 11);
        sViewsWithIds.put(R.id.ll_condition_by_device_status, 12);
        sViewsWithIds.put(R.id.tv_ipc_settting_arm, 13);
        sViewsWithIds.put(R.id.cb_ipc_setting_arm, 14);
        sViewsWithIds.put(R.id.tv_ipc_settting_disarm, 15);
        sViewsWithIds.put(R.id.cb_ipc_setting_disarm, 16);
        sViewsWithIds.put(R.id.tv_ipc_settting_homearm, 17);
        sViewsWithIds.put(R.id.cb_ipc_setting_homearm, 18);
        sViewsWithIds.put(R.id.tv_ipc_settting_sos, 19);
        sViewsWithIds.put(R.id.cb_ipc_setting_sos, 20);
        sViewsWithIds.put(R.id.ll_condition_by_time, 21);
        sViewsWithIds.put(R.id.tv_recording_period, 22);
        sViewsWithIds.put(R.id.tv_recording_period_time, 23);
        sViewsWithIds.put(R.id.csb, 24);
        sViewsWithIds.put(R.id.btn_save, 25);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the inner LinearLayout in slot 1 that hosts the included alert service card.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentIpcAlertServiceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentIpcAlertServiceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields, with 0 for layoutAlertService and 1 for title,
        // matching onFieldChange and the flag mapping below.
        super(bindingComponent, root, 2
                , (com.syvazo.ui.LocalCustomButton) bindings[25]
                , (android.widget.CheckBox) bindings[14]
                , (android.widget.CheckBox) bindings[16]
                , (android.widget.CheckBox) bindings[18]
                , (android.widget.CheckBox) bindings[20]
                , (com.syvazo.ui.CircleSeekBar) bindings[24]
                , (com.syvazo.dinnet.databinding.LayoutAlertServiceCardBinding) bindings[3]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[21]
                , (com.syvazo.ui.MyNestedScrollView) bindings[4]
                , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[2]
                , (com.syvazo.ui.LocalTextView) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (com.syvazo.ui.LocalTextView) bindings[9]
                , (com.syvazo.ui.LocalTextView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (com.syvazo.ui.LocalTextView) bindings[6]
                , (com.syvazo.ui.LocalTextView) bindings[11]
                , (com.syvazo.ui.LocalTextView) bindings[13]
                , (com.syvazo.ui.LocalTextView) bindings[15]
                , (com.syvazo.ui.LocalTextView) bindings[17]
                , (com.syvazo.ui.LocalTextView) bindings[19]
                , (com.syvazo.ui.LocalTextView) bindings[22]
                , (com.syvazo.ui.LocalTextView) bindings[23]
        );
        // Links the card binding to this one so its rebind requests are routed here, and the title
        // is linked the same way below.
        setContainedBinding(this.layoutAlertService);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the layout tag on the inner container once mapBindings has located it.
        this.mboundView1.setTag(null);
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only flag 2 (0x4) and clears both include bits, because both includes are
            // invalidated directly below.
            mDirtyFlags = 0x4L;
        }
        title.invalidateAll();
        layoutAlertService.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then the title, then the card, and the first one with work
        // returns true.
        if (title.hasPendingBindings()) {
            return true;
        }
        if (layoutAlertService.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id, stores nothing and reports the variable as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
        layoutAlertService.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // For example, a BR._all notice on local field 0 lands here and sets 0x1, while
                // the same notice on field 1 goes to onChangeTitle and sets 0x2.
                return onChangeLayoutAlertService((com.syvazo.dinnet.databinding.LayoutAlertServiceCardBinding) object, fieldId);
            case 1:
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutAlertService(com.syvazo.dinnet.databinding.LayoutAlertServiceCardBinding LayoutAlertService, int fieldId) {
        // Only a whole-object notice dirties this binding, and a notice for a single property
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing happen under the lock, so bits set by a notice that arrives
            // after the reset survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title's pending bindings run before the card's.
        executeBindingsOn(title);
        executeBindingsOn(layoutAlertService);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAlertService
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
