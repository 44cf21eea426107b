/*
 * Concrete binding for ipc_wifi_setting. It finds the layout's views once, hands them to the
 * parent constructor, and keeps only dirty-flag state, because the layout binds no variables.
 * Construction runs mapBindings over 14 slots: slot 0 is the root LinearLayout, and slots 1 to 13
 * come from sViewsWithIds, which maps each view id to its slot. invalidateAll sets the single
 * flag, and executeBindings clears it without touching any view, so a rebind only resets state.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class IpcWifiSettingBindingImpl extends IpcWifiSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map. Each number here must match the index the private constructor casts; for
        // example, R.id.btn_save goes to slot 13, which becomes btnSave.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_title_bar, 1);
        sViewsWithIds.put(R.id.common_bar_back, 2);
        sViewsWithIds.put(R.id.common_bar_title, 3);
        sViewsWithIds.put(R.id.common_bar_left, 4);
        sViewsWithIds.put(R.id.tuya_edit_wifi_hint, 5);
        sViewsWithIds.put(R.id.ipc_wifi_name, 6);
        sViewsWithIds.put(R.id.ipc_wifi_password, 7);
        sViewsWithIds.put(R.id.ipc_wifi_password_icon, 8);
        sViewsWithIds.put(R.id.ipc_wifi_re_password, 9);
        sViewsWithIds.put(R.id.ipc_wifi_repassword_icon, 10);
        sViewsWithIds.put(R.id.wifi_remember, 11);
        sViewsWithIds.put(R.id.space, 12);
        sViewsWithIds.put(R.id.btn_save, 13);
    }
    /**
     * The root LinearLayout in slot 0. It has no entry in sViewsWithIds and no field in the parent
     * class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IpcWifiSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the root plus the 13 mapped views; sIncludes is null because no included
        // layouts are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent constructor expects, so a view of another type at
     * that id fails here with ClassCastException.
     */
    private IpcWifiSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalCustomButton) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (com.syvazo.ui.NumberEditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.syvazo.ui.NumberEditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.legacy.widget.Space) bindings[12]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (android.widget.CheckBox) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding placed on the root at inflation; setRootTag then
        // records this binding on root so that later bind calls on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Since executeBindings resets the flags to 0, this is
            // true only between invalidateAll and the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, since this binding holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observables are registered, so there is never a change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock so that a concurrent invalidateAll is not lost
        // between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // layout has no bound variables; only the invalidate-all bit is used
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
