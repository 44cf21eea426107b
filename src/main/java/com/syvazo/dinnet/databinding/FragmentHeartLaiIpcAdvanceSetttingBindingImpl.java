/*
 * Concrete binding for fragment_heart_lai_ipc_advance_settting: it resolves the layout's views
 * into a 20-slot array, hands them to the parent class, keeps the root RelativeLayout privately
 * and links the included title bar binding as a child. Dirty state is one long of bits guarded by
 * the instance lock. Invalidation, pending checks and lifecycle owner changes are passed on to the
 * title bar binding, and running the bindings clears the bits and runs the title bar's pending
 * work.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class FragmentHeartLaiIpcAdvanceSetttingBindingImpl extends FragmentHeartLaiIpcAdvanceSetttingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 slots: slot 0 is the root, its common_title_bar include takes slot 1, and the 18 ids
        // below take slots 2 to 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ipc_setting_ipc_status, 2);
        sViewsWithIds.put(R.id.ipc_setting_ipc_status_text, 3);
        sViewsWithIds.put(R.id.ll_pwd, 4);
        sViewsWithIds.put(R.id.ipc_setting_ipc_password, 5);
        sViewsWithIds.put(R.id.ipc_password_text, 6);
        sViewsWithIds.put(R.id.ipc_password_nor, 7);
        sViewsWithIds.put(R.id.ipc_setting_ipc_pid, 8);
        sViewsWithIds.put(R.id.ipc_setting_ipc_pid_text, 9);
        sViewsWithIds.put(R.id.tv_device_current_network_title, 10);
        sViewsWithIds.put(R.id.pb_loading_ipc_wifi, 11);
        sViewsWithIds.put(R.id.tv_device_current_network, 12);
        sViewsWithIds.put(R.id.ipc_setting_ipc_ip_layout, 13);
        sViewsWithIds.put(R.id.ipc_setting_ipc_ip, 14);
        sViewsWithIds.put(R.id.pb_loading_ipc_ip, 15);
        sViewsWithIds.put(R.id.ipc_setting_ipc_ip_text, 16);
        sViewsWithIds.put(R.id.ipc_wifi_setting, 17);
        sViewsWithIds.put(R.id.ipc_network_config, 18);
        sViewsWithIds.put(R.id.sync_timezone_text, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentHeartLaiIpcAdvanceSetttingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentHeartLaiIpcAdvanceSetttingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow field order: slot 18 (ipc_network_config) is the second view
        // passed, while slot 2 (ipc_setting_ipc_status) is the eleventh, so edits must follow the
        // id map above.
        super(bindingComponent, root, 1
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[14]
            , (com.syvazo.ui.DividerLinearLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[8]
            , (com.syvazo.ui.CopyMenuTextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[17]
            , (com.syvazo.ui.DividerLinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[11]
            , (com.syvazo.ui.LocalTextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            );
        setContainedBinding(this.commonTitleBar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag left on the root view once mapBindings has read it; setRootTag
        // then stores this binding on the root under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; it overwrites the all-ones value the field
                // initializer set right after the super call.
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
        // Pending work in the included title bar counts too, so a rebind is still reported as
        // needed when only the child is dirty.
        if (commonTitleBar.hasPendingBindings()) {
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
        commonTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar binding, the single field counted by the 1 passed to the
        // parent constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonTitleBar((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonTitleBar(com.syvazo.dinnet.databinding.CommonTitleBarBinding CommonTitleBar, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true so the base class requests a rebind; other ids
        // change nothing.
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
            // Copying and zeroing under the lock keeps any bit set after this point for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonTitleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
