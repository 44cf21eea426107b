/*
 * Binds fragment_ipc_setting: a single mapBindings pass fills 33 slots, and each slot is cast and
 * passed to the parent constructor. The only observed field is the included title bar. Its changes
 * set bit 0x1, invalidateAll sets 0x2 and also invalidates the title bar, and executeBindings
 * clears the flags and then runs the title bar's pending bindings. Nothing else is bound, because
 * setVariable keeps no variables.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentIpcSettingBindingImpl extends FragmentIpcSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 33 slots: 0 is the root LinearLayout, 1 is the included common_title_bar, and 2 to 32
        // are the 31 views found by id below, one slot each.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: R.id.switch_hd maps to slot 22, the constructor casts bindings[22] to
        // IOSSwitch, and that view becomes the switchHd field. A new id needs its own slot, a
        // larger array size in both places that say 33, and an argument in the right position.
        sViewsWithIds.put(com.syvazo.dinnet.R.id.iv, 2);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_plugs_type, 3);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_plugs_id, 4);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_plugin_name, 5);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_record_setting_title, 6);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_video, 7);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_continuous_recording, 8);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_motion_detection, 9);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_alert_service, 10);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_title_alert_service, 11);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_service_setting, 12);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_turn_on_service, 13);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_turn_on_service, 14);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.pb_loading_cloud_service, 15);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_cloud_service, 16);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_setting, 17);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ipc_setting_fun_layout, 18);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_hd, 19);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_hd, 20);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.pb_loading_hd, 21);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_hd, 22);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_horizontal_flip, 23);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_horizontal_flip_text, 24);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.pb_loading_horizontal_flip, 25);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_horizontal_flip_btn, 26);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_vertical_flip, 27);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_vertical_flipt_text, 28);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.pb_loading_vertical_flip, 29);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_vertical_flip_btn, 30);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_format_sd, 31);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_advance_setting, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentIpcSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array that mapBindings returns has 33 entries, matching the size given to
        // IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentIpcSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot numbers jump around,
        // for example slot 18 comes first for ipcSettingFunLayout and slot 1 is passed for title.
        // The 1 is the observed-field count, and title occupies index 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (com.syvazo.ui.DividerLinearLayout) bindings[19]
            , (com.syvazo.ui.DividerLinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (com.syvazo.ui.DividerLinearLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.ProgressBar) bindings[29]
            , (com.syvazo.ui.IOSSwitch) bindings[16]
            , (com.syvazo.ui.IOSSwitch) bindings[22]
            , (com.syvazo.ui.IOSSwitch) bindings[26]
            , (com.syvazo.ui.IOSSwitch) bindings[30]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[32]
            , (com.syvazo.ui.LocalTextView) bindings[8]
            , (com.syvazo.ui.LocalTextView) bindings[17]
            , (com.syvazo.ui.LocalTextView) bindings[31]
            , (com.syvazo.ui.LocalTextView) bindings[20]
            , (com.syvazo.ui.LocalTextView) bindings[24]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.CopyMenuTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            , (com.syvazo.ui.LocalTextView) bindings[11]
            , (com.syvazo.ui.LocalTextView) bindings[14]
            , (com.syvazo.ui.LocalTextView) bindings[28]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes changes in title arrive through onFieldChange with localFieldId 0.
        setContainedBinding(this.title);
        // Stores this binding on the root, so that looking the view up later returns this
        // instance.
        setRootTag(root);
        // Comes after every field is set, because it calls title.invalidateAll and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all earlier flags with 0x2, the bit the flag mapping links to no
                // field.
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
        // Pending work in the included title bar also counts as pending here.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is answered with true, and the value is discarded.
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
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the only index, since the count passed to super is 1.
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // field id 0 stands for all fields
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
            // The value is taken and zeroed in one locked step, so a change that arrives during
            // the pass leaves a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included binding's pending bindings run as part of this pass.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
