/*
 * Holds the views of a Wi-Fi entry layout as typed fields. A static table gives each view id a
 * slot, and the constructor gathers the views into an 11-slot array and passes them to the parent.
 * A long of dirty bits tracks whether a rebind is pending. There are no variables or observed
 * fields, so no method updates a view and executeBindings only clears the bits.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class EditTuyaWifiBindingImpl extends EditTuyaWifiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids start at 1; for example R.id.edit_tuya_next maps
        // to slot 4, which the constructor casts to LocalCustomButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_bar_back, 1);
        sViewsWithIds.put(R.id.common_bar_left_icon, 2);
        sViewsWithIds.put(R.id.common_bar_title, 3);
        sViewsWithIds.put(R.id.edit_tuya_next, 4);
        sViewsWithIds.put(R.id.tuya_edit_remember, 5);
        sViewsWithIds.put(R.id.tuya_edit_wifi_hint, 6);
        sViewsWithIds.put(R.id.tuya_edit_wifi_password, 7);
        sViewsWithIds.put(R.id.tuya_edit_wifi_password_icon, 8);
        sViewsWithIds.put(R.id.tuya_edit_wifi_ssid, 9);
        sViewsWithIds.put(R.id.tuya_edit_wifi_ssid_nor, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EditTuyaWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root slot plus the ten mapped ids, so the largest slot in the table
        // must stay below 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EditTuyaWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; each cast must match the view type in the
        // layout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalCustomButton) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the single full-rebind bit and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the bits in one locked step, so an invalidateAll that runs in between
        // is either seen here or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
