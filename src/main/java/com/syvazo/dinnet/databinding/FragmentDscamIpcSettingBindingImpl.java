/*
 * Binds the camera settings layout to the parent's typed fields. It maps 22 view ids and one
 * included title bar into a 24-slot array, then passes those slots, reordered, to the parent
 * constructor. Rebinding follows the same dirty-bit cycle as the other settings screens:
 * invalidateAll and title changes set bits in mDirtyFlags, hasPendingBindings reports them, and
 * executeBindings clears them and rebinds the nested title only. setVariable ignores every call.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

@SuppressWarnings({"WeakerAccess"})
public class FragmentDscamIpcSettingBindingImpl extends FragmentDscamIpcSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 24 slots: root at 0, title include at 1, and ids at 2 through 23. The same
        // number is passed to mapBindings below, and both must change together.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The single include inside the root, common_title_bar, fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order the views appear in the layout tree. The constructor reads
        // them out of order; for example, tv_advance_setting sits at 21 but is the parent's tenth
        // view argument.
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.tv_plugs_type, 3);
        sViewsWithIds.put(R.id.tv_plugs_id, 4);
        sViewsWithIds.put(R.id.tv_plugin_name, 5);
        sViewsWithIds.put(R.id.tv_record_setting_title, 6);
        sViewsWithIds.put(R.id.tv_motion_detection, 7);
        sViewsWithIds.put(R.id.ll_alert_service, 8);
        sViewsWithIds.put(R.id.tv_title_alert_service, 9);
        sViewsWithIds.put(R.id.tv_service_setting, 10);
        sViewsWithIds.put(R.id.ll_turn_on_service, 11);
        sViewsWithIds.put(R.id.tv_turn_on_service, 12);
        sViewsWithIds.put(R.id.pb_loading_cloud_service, 13);
        sViewsWithIds.put(R.id.switch_cloud_service, 14);
        sViewsWithIds.put(R.id.tv_sd_card, 15);
        sViewsWithIds.put(R.id.tv_no_sd_card, 16);
        sViewsWithIds.put(R.id.im_sd_card_nor, 17);
        sViewsWithIds.put(R.id.tv_device_setting, 18);
        sViewsWithIds.put(R.id.switch_webrtc, 19);
        sViewsWithIds.put(R.id.tv_flip_setting, 20);
        sViewsWithIds.put(R.id.tv_advance_setting, 21);
        sViewsWithIds.put(R.id.v_dot, 22);
        sViewsWithIds.put(R.id.iv_advance_nor, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDscamIpcSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentDscamIpcSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot whose id was registered above, in the parent's parameter order.
        // bindings[17] goes first because im_sd_card_nor was put at 17, and a mismatched index
        // throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (com.syvazo.ui.DividerLinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[13]
            , (com.syvazo.ui.IOSSwitch) bindings[14]
            , (com.syvazo.ui.IOSSwitch) bindings[19]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[21]
            , (com.syvazo.ui.LocalTextView) bindings[18]
            , (com.syvazo.ui.LocalTextView) bindings[20]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[16]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.CopyMenuTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[15]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            , (android.view.View) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title so that its state changes reach onFieldChange and its pending work
        // counts toward this binding.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the refresh bit 0x2. Unlike or-ing, this clears a pending title bit,
                // which the full refresh covers.
                mDirtyFlags = 0x2L;
        }
        // The title is invalidated as well, so that executeBindingsOn below does real work on the
        // next pass.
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
        // Forwards the owner so that the included title observes the same lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the title; an unknown localFieldId returns false and so schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // A whole-object change, fieldId 0, sets bit 0x1 and asks for a rebind; other field ids
        // return false.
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
            // Zeroing under the lock means the next hasPendingBindings returns false unless new
            // bits arrive. The snapshot is unused, because no own view depends on a flag.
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
