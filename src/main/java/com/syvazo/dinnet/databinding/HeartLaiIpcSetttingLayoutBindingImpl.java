/*
 * Concrete binding for heart_lai_ipc_settting_layout. A single call to mapBindings walks the
 * inflated tree and fills a 46-slot array, and the private constructor casts those slots into the
 * parent's typed fields. Slot 0 is the root RelativeLayout, slot 1 the included title bar, and
 * slots 2 to 45 the views listed in sViewsWithIds. A single dirty mask, mDirtyFlags, is guarded by
 * this object's monitor: invalidateAll and onChangeCommonTitleBar set bits, hasPendingBindings
 * reads them, and executeBindings clears them and runs the title bar's pending bindings.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class HeartLaiIpcSetttingLayoutBindingImpl extends HeartLaiIpcSetttingLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 46 is the slot count: the root, one include and 44 id-mapped views. It must match the
        // count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        // The title bar include is a child of slot 0 and is stored in slot 1 as a binding built
        // from common_title_bar.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot, and the constructor reads the same numbers:
        // ipc_setting_detail lands in slot 2 and becomes ipcSettingDetail, and ipc_wave lands in
        // slot 45 and becomes ipcWave. A new view needs both an entry here and a matching cast in
        // the constructor.
        sViewsWithIds.put(R.id.ipc_setting_detail, 2);
        sViewsWithIds.put(R.id.ipc_setting_ipc_status, 3);
        sViewsWithIds.put(R.id.ipc_setting_ipc_status_text, 4);
        sViewsWithIds.put(R.id.ll_pwd, 5);
        sViewsWithIds.put(R.id.ipc_setting_ipc_password, 6);
        sViewsWithIds.put(R.id.ipc_password_text, 7);
        sViewsWithIds.put(R.id.ipc_password_nor, 8);
        sViewsWithIds.put(R.id.ipc_setting_ipc_pid, 9);
        sViewsWithIds.put(R.id.ipc_setting_ipc_pid_text, 10);
        sViewsWithIds.put(R.id.ipc_setting_ipc_ip_line, 11);
        sViewsWithIds.put(R.id.ipc_setting_ipc_ip_layout, 12);
        sViewsWithIds.put(R.id.ipc_setting_ipc_ip, 13);
        sViewsWithIds.put(R.id.ipc_setting_ipc_ip_text, 14);
        sViewsWithIds.put(R.id.ll_record_setting, 15);
        sViewsWithIds.put(R.id.ipc_setting_advancesetting, 16);
        sViewsWithIds.put(R.id.tv_continuous_recording, 17);
        sViewsWithIds.put(R.id.ipc_setting_motion_layout, 18);
        sViewsWithIds.put(R.id.motion_detect_text, 19);
        sViewsWithIds.put(R.id.motion_detect_btn, 20);
        sViewsWithIds.put(R.id.play_record_text, 21);
        sViewsWithIds.put(R.id.ll_alert_service, 22);
        sViewsWithIds.put(R.id.tv_title_alert_service, 23);
        sViewsWithIds.put(R.id.tv_turn_on_service, 24);
        sViewsWithIds.put(R.id.switch_cloud_service, 25);
        sViewsWithIds.put(R.id.tv_service_setting, 26);
        sViewsWithIds.put(R.id.ipc_settting_other, 27);
        sViewsWithIds.put(R.id.ipc_setting_fun_layout, 28);
        sViewsWithIds.put(R.id.sync_timezone_text, 29);
        sViewsWithIds.put(R.id.video_quality_text, 30);
        sViewsWithIds.put(R.id.video_quality_btn, 31);
        sViewsWithIds.put(R.id.horizontal_flip_text, 32);
        sViewsWithIds.put(R.id.horizontal_flip_btn, 33);
        sViewsWithIds.put(R.id.vertical_flipt_text, 34);
        sViewsWithIds.put(R.id.vertical_flip_btn, 35);
        sViewsWithIds.put(R.id.ipc_wifi_setting, 36);
        sViewsWithIds.put(R.id.ipc_format_layout, 37);
        sViewsWithIds.put(R.id.read_current_text, 38);
        sViewsWithIds.put(R.id.format_text, 39);
        sViewsWithIds.put(R.id.generate_new_text, 40);
        sViewsWithIds.put(R.id.ipc_offline_layout, 41);
        sViewsWithIds.put(R.id.ipc_offline_icon, 42);
        sViewsWithIds.put(R.id.ipc_offline_text, 43);
        sViewsWithIds.put(R.id.ipc_wave_layout, 44);
        sViewsWithIds.put(R.id.ipc_wave, 45);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HeartLaiIpcSetttingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array mapBindings returns has length 46, which bounds the highest slot the private
        // constructor reads at 45.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private HeartLaiIpcSetttingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, the single observed slot used for the title bar. The
        // casts follow the parent's alphabetical parameter order, so the slot numbers look
        // shuffled: 39, 40, 33, 32 and so on.
        super(bindingComponent, root, 1
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[39]
            , (com.syvazo.ui.LocalTextView) bindings[40]
            , (com.syvazo.ui.IOSSwitch) bindings[33]
            , (com.syvazo.ui.LocalTextView) bindings[32]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (com.syvazo.ui.LocalTextView) bindings[43]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[16]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[28]
            , (com.syvazo.ui.LocalTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (com.syvazo.ui.LocalTextView) bindings[27]
            , (com.syvazo.ui.LocalTextView) bindings[45]
            , (android.widget.LinearLayout) bindings[44]
            , (com.syvazo.ui.LocalTextView) bindings[36]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (com.syvazo.ui.IOSSwitch) bindings[20]
            , (com.syvazo.ui.LocalTextView) bindings[19]
            , (com.syvazo.ui.LocalTextView) bindings[21]
            , (com.syvazo.ui.LocalTextView) bindings[38]
            , (com.syvazo.ui.IOSSwitch) bindings[25]
            , (com.syvazo.ui.LocalTextView) bindings[29]
            , (com.syvazo.ui.LocalTextView) bindings[17]
            , (com.syvazo.ui.LocalTextView) bindings[26]
            , (com.syvazo.ui.LocalTextView) bindings[23]
            , (com.syvazo.ui.LocalTextView) bindings[24]
            , (com.syvazo.ui.IOSSwitch) bindings[35]
            , (com.syvazo.ui.LocalTextView) bindings[34]
            , (com.syvazo.ui.IOSSwitch) bindings[31]
            , (com.syvazo.ui.LocalTextView) bindings[30]
            );
        // Making the include a contained binding routes its change notifications to onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.commonTitleBar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag attaches this binding to root so that later
        // lookups by that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the title bar is bound even though nothing has changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so only flag 1 remains set; the title bar is invalidated as
                // well, so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        commonTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included title bar also counts, because this binding's
        // executeBindings is what runs it.
        if (commonTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is held by this binding, so any id is accepted and ignored, and every call
        // returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps observation in the included binding on the same lifecycle
        // as this one.
        commonTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only localFieldId 0, the title bar, is observed; any other id reports no change.
            case 0 :
                return onChangeCommonTitleBar((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonTitleBar(com.syvazo.dinnet.databinding.CommonTitleBarBinding CommonTitleBar, int fieldId) {
        // A fieldId of 0 signals a change of the whole included binding: flag 0 is set and the
        // change is reported as handled.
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
            // Copying and clearing under the lock means a change raised while this pass runs sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout binds no expressions itself; the pass consists only of flushing the title
        // bar's pending bindings.
        executeBindingsOn(commonTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonTitleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
