/*
 * Binds the doorbell advanced-settings layout, a root LinearLayout with an included title bar and
 * seventeen text views, none of them driven by data variables. Static tables tell mapBindings to
 * fill a nineteen-slot array. The private constructor casts the slots and passes them to the
 * superclass fields in that class's parameter order. After construction the binding tracks one
 * dirty word and forwards invalidation, pending checks, lifecycle changes and rebinds to the
 * included title binding.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class FragmentDsdoorbellAdvanceSettingBindingImpl extends FragmentDsdoorbellAdvanceSettingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 is the root, 1 is the included title binding, and 2 to 18 are the
        // views found by the ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the constructor reads; for example, ipc_reset goes to 16, and
        // bindings[16] becomes the first argument, ipcReset. Adding a slot means raising both the
        // size above and the count passed to mapBindings.
        sViewsWithIds.put(R.id.tv_device_id_title, 2);
        sViewsWithIds.put(R.id.tv_device_id, 3);
        sViewsWithIds.put(R.id.tv_device_current_battery_title, 4);
        sViewsWithIds.put(R.id.tv_device_current_battery, 5);
        sViewsWithIds.put(R.id.tv_device_current_network_title, 6);
        sViewsWithIds.put(R.id.tv_device_current_network, 7);
        sViewsWithIds.put(R.id.tv_device_wifi_rssi_title, 8);
        sViewsWithIds.put(R.id.tv_device_wifi_rssi, 9);
        sViewsWithIds.put(R.id.tv_device_ip_address_title, 10);
        sViewsWithIds.put(R.id.tv_device_ip_address, 11);
        sViewsWithIds.put(R.id.tv_device_mac_address_title, 12);
        sViewsWithIds.put(R.id.tv_device_mac_address, 13);
        sViewsWithIds.put(R.id.tv_change_network, 14);
        sViewsWithIds.put(R.id.ipc_time_zone, 15);
        sViewsWithIds.put(R.id.ipc_reset, 16);
        sViewsWithIds.put(R.id.tv_ipc_version_title, 17);
        sViewsWithIds.put(R.id.tv_ipc_version, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDsdoorbellAdvanceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDsdoorbellAdvanceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so the slot numbers jump
        // about; each cast must match the view type in the layout.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalTextView) bindings[16]
            , (com.syvazo.ui.LocalTextView) bindings[15]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (com.syvazo.ui.CopyMenuTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[8]
            , (com.syvazo.ui.CopyMenuTextView) bindings[18]
            , (com.syvazo.ui.LocalTextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so the root is not treated as waiting for a binding.
        this.mboundView0.setTag(null);
        // Title changes now arrive through onFieldChange as local field 0, which matches the field
        // count of 1.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone requests a full rebind; the title is invalidated separately.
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
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared here, so any id and value are ignored and true is returned.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included title bar observes the same lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // Only field id 0 marks flag 0 and returns true; any other id leaves the flags alone.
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
            // The flags are cleared under the lock, so changes that arrive during the pass are
            // kept for the next one.
            mDirtyFlags = 0;
        }
        // The seventeen views get no bound values; only the title's bindings run.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
