/*
 * Concrete binding for the advance setting screen. It walks the inflated tree once and collects
 * the root, the included title bar and twenty-six id-bearing views into a 28-slot array, then
 * hands them to the parent constructor in that constructor's parameter order. It has no variables
 * or expressions of its own, so a rebind only runs the title bar's pending bindings. A dirty-flag
 * word, guarded by synchronizing on the binding, records a title change (bit 0) or full
 * invalidation (bit 1). invalidateAll and onChangeTitle set bits, hasPendingBindings reads them
 * and executeBindings clears them.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDscamAdvanceSettingBindingImpl extends FragmentDscamAdvanceSettingBinding {

    /**
     * Says which slots hold included layouts; mapBindings reads it in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the total slot count: slot 0 is the root, slot 1 the title bar and slots 2 to 27
        // come from sViewsWithIds. It must equal the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Inside the view at slot 0, the include of common_title_bar is bound as that layout's
        // binding and stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        // Maps each view id to its slot. For example, tv_device_id goes to slot 3, which the
        // private constructor casts to CopyMenuTextView and passes as tvDeviceId.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_id_title, 2);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_id, 3);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_current_battery_title, 4);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_current_battery, 5);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.pb_battery_loading, 6);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_current_network_title, 7);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_current_network, 8);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_wifi_rssi_title, 9);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_wifi_rssi, 10);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_ip_address_title, 11);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_ip_address, 12);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_mac_address_title, 13);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_device_mac_address, 14);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_change_network, 15);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_user_guide, 16);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ipc_time_zone, 17);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ipc_reset, 18);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_wifi_vefsion, 19);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_wifi_version_title, 20);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_wifi_version, 21);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_ble_version, 22);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_ble_version_title, 23);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_ble_version, 24);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_version, 25);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_ipc_version_title, 26);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_ipc_version, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDscamAdvanceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array first, because this(...) must come first and the array is
        // needed for the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentDscamAdvanceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the title binding is observed, as local field 0.
        // The arguments follow the parent's parameter order, not slot order, so ipcReset comes
        // from slot 18 and ipcTimeZone from slot 17.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalTextView) bindings[18]
            , (com.syvazo.ui.LocalTextView) bindings[17]
            , (com.syvazo.ui.DividerLinearLayout) bindings[22]
            , (com.syvazo.ui.DividerLinearLayout) bindings[25]
            , (com.syvazo.ui.DividerLinearLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[6]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (com.syvazo.ui.LocalTextView) bindings[23]
            , (com.syvazo.ui.LocalTextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            , (com.syvazo.ui.CopyMenuTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (com.syvazo.ui.LocalTextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.syvazo.ui.LocalTextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (com.syvazo.ui.LocalTextView) bindings[26]
            , (com.syvazo.ui.LocalTextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (com.syvazo.ui.LocalTextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag left on the root by inflation. setRootTag below then links the root back
        // to this binding, which is how a later bind on that view finds it.
        this.mboundView0.setTag(null);
        // Makes this binding the title bar's container, so the title's rebind requests run through
        // here.
        setContainedBinding(this.title);
        setRootTag(root);
        // Schedules the first binding pass. Without it, the title bar would stay unbound until
        // something changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value and any earlier bits are
                // replaced by flag 1 alone.
                mDirtyFlags = 0x2L;
        }
        // The title is invalidated too, since this binding's pass does nothing but run the title's
        // bindings.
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
        // Pending work in the title bar counts as pending here, so anyone waiting on this binding
        // also waits for the child.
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
        // Forwarded so the title bar's observers follow the same lifecycle as this binding.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // Only field id 0 sets bit 0, and returning true asks the base class to schedule a rebind.
        // Other ids are ignored.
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
        // Flags are read and cleared together under the lock, so a change arriving during the pass
        // sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work: run the title bar's pending bindings now, on this thread.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
        flag mapping end*/
}
