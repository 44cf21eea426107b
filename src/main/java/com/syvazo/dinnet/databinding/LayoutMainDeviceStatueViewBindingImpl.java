/*
 * Concrete binding for the main device status layout. The public constructor runs mapBindings once
 * over the root into a twelve-slot array, guided by the static id table. The private constructor
 * hands slots 1 to 11 to the parent's fields and keeps slot 0, the root FrameLayout, as
 * mboundView0. A synchronized long of dirty flags joins invalidateAll, hasPendingBindings and
 * executeBindings. A rebind writes no view property.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class LayoutMainDeviceStatueViewBindingImpl extends LayoutMainDeviceStatueViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets one slot from 1 to 11. For example, R.id.tv_retry maps to 2, and the
        // private constructor passes that TextView as tvRetry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_error_view, 1);
        sViewsWithIds.put(R.id.tv_retry, 2);
        sViewsWithIds.put(R.id.tv_not_connect, 3);
        sViewsWithIds.put(R.id.tv_offline_mode, 4);
        sViewsWithIds.put(R.id.tv_retry2, 5);
        sViewsWithIds.put(R.id.tv_not_connect2, 6);
        sViewsWithIds.put(R.id.tv_retry3, 7);
        sViewsWithIds.put(R.id.tv_offline_mode_hint, 8);
        sViewsWithIds.put(R.id.iv_panel_upgrade, 9);
        sViewsWithIds.put(R.id.tv_panel_upgrade_hint, 10);
        sViewsWithIds.put(R.id.pdsv_device_status, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutMainDeviceStatueViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are the root's slot 0 plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutMainDeviceStatueViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, slot 9
        // (iv_panel_upgrade) comes second, and slot 2 (tv_retry) comes ninth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (com.syvazo.ui.device.PanelDeviceStatusView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // The root has no public field in the parent class, so it is held here. Its mapping tag is
        // then cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on it can return the same object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Raises the single flag bit and requests a rebind. hasPendingBindings stays true
                // until executeBindings runs.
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
        // Returns true for any id and value, without storing either.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the same lock used by invalidateAll, so an invalidation arriving during
            // a pass is never dropped.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
