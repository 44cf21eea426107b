/*
 * Concrete binding for main_fragment_content that walks the inflated tree once and hands every
 * view in its id table to MainFragmentContentBinding. Thirteen ids map to array slots 1 to 13,
 * with slot 0 for the root ConstraintLayout, which becomes clMainContainer rather than a separate
 * field. No expressions are evaluated, so the dirty flag is the only state: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class MainFragmentContentBindingImpl extends MainFragmentContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_top_info, 1);
        sViewsWithIds.put(R.id.ll_alert_service_status, 2);
        sViewsWithIds.put(R.id.iv_current_plan, 3);
        sViewsWithIds.put(R.id.tv_alert_des, 4);
        sViewsWithIds.put(R.id.btn_upgrade, 5);
        sViewsWithIds.put(R.id.mdsv_device_status, 6);
        sViewsWithIds.put(R.id.ll_toolbar, 7);
        sViewsWithIds.put(R.id.stl_action_type_tab, 8);
        sViewsWithIds.put(R.id.rtbv_blur_view, 9);
        sViewsWithIds.put(R.id.ll_no_device_info, 10);
        sViewsWithIds.put(R.id.btn_add_more, 11);
        sViewsWithIds.put(R.id.tv_full_protect, 12);
        sViewsWithIds.put(R.id.rtbv_blur_view2, 13);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainFragmentContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one slot per mapped id plus slot 0 for the root; adding an id to the table needs a
        // matching rise in this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MainFragmentContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order, for example
        // btnAddMore from slot 11 first and tvTopInfo from slot 1 last.
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalCustomButton) bindings[11]
            , (com.syvazo.ui.LocalCustomButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.syvazo.ui.device.MainDeviceStatusView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (com.syvazo.ui.device.ToolbarTabLayout) bindings[8]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The root is reached through the inherited clMainContainer field, since it came from slot
        // 0.
        this.clMainContainer.setTag(null);
        setRootTag(root);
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
            // Pending as long as invalidateAll has set the flag and executeBindings has not yet
            // cleared it.
            if (mDirtyFlags != 0) {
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
        // With a local field count of 0 passed to the parent, no observed fields exist, so no
        // change is reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
