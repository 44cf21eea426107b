/*
 * Holds the white mode settings layout's views for Android data binding. These include a vertical
 * seek bar, up and down images and a percentage text. The constructor fills an eight-slot array
 * from the view tree, passes slots 1 to 7 to the parent class and keeps the root RelativeLayout
 * itself. A single dirty bit in mDirtyFlags, guarded by the object's lock, tells whether a rebind
 * is pending. executeBindings clears it without changing any view.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class TuyaWhiteModeSettingLayoutBindingImpl extends TuyaWhiteModeSettingLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 7. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_tuya_switch, 1);
        sViewsWithIds.put(R.id.img_btn_left, 2);
        sViewsWithIds.put(R.id.img_down, 3);
        sViewsWithIds.put(R.id.img_up, 4);
        sViewsWithIds.put(R.id.seekBar, 5);
        sViewsWithIds.put(R.id.text_btn_switch, 6);
        sViewsWithIds.put(R.id.tv_seekBar_percent, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TuyaWhiteModeSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: seven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TuyaWhiteModeSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices here must match sViewsWithIds, and the order must match the parent
        // constructor's parameters. Otherwise the wrong view is bound or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.syvazo.ui.VerticalSeekBar) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag used to find the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the flags from all ones to bit 0 and schedules the first executeBindings.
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
                // Stays true from construction until executeBindings has run.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ignores every field change, so no rebind follows from one.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags in the same locked step as reading them keeps a concurrent
            // invalidateAll from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
