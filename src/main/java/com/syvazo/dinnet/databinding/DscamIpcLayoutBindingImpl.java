/*
 * Concrete binding for the camera layout. A static table maps each view id to a slot, and the
 * public constructor has the base class walk the root view and fill a nineteen-slot array. The
 * private constructor hands slots 1 to 18 to the parent as typed fields and keeps slot 0 as the
 * root layout. The layout declares no variables or observed fields, so the dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings only sets and clears one bit and updates
 * no views.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class DscamIpcLayoutBindingImpl extends DscamIpcLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot. For example, the close button id goes to slot 6, which the
        // private constructor casts to ImageView and passes in the ipcClose position. Slot 0 is
        // reserved for the root, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_bar, 1);
        sViewsWithIds.put(R.id.common_bar_back, 2);
        sViewsWithIds.put(R.id.common_bar_title, 3);
        sViewsWithIds.put(R.id.common_bar_setting, 4);
        sViewsWithIds.put(R.id.video_view, 5);
        sViewsWithIds.put(R.id.ipc_close, 6);
        sViewsWithIds.put(R.id.ipc_main_control, 7);
        sViewsWithIds.put(R.id.ipc_control_nor, 8);
        sViewsWithIds.put(R.id.ipc_snap, 9);
        sViewsWithIds.put(R.id.ipc_sound, 10);
        sViewsWithIds.put(R.id.ipc_talk, 11);
        sViewsWithIds.put(R.id.ipc_more_line, 12);
        sViewsWithIds.put(R.id.ipc_more_control, 13);
        sViewsWithIds.put(R.id.ipc_ir, 14);
        sViewsWithIds.put(R.id.ipc_quality, 15);
        sViewsWithIds.put(R.id.anim_snapshot, 16);
        sViewsWithIds.put(R.id.common_top_toast_ly, 17);
        sViewsWithIds.put(R.id.common_top_toast, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DscamIpcLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 is one more than the highest slot (18), which leaves room for the root at
        // slot 0. The walk fills the array before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DscamIpcLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[18]
            , (com.syvazo.ui.TopToast) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.syvazo.module.ipc.player.CameraVideoView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag lets setRootTag store this binding on the root, so a later data
        // binding lookup on that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only bit 0, the single flag this layout has, and requestRebind then
                // schedules executeBindings.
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
        // The layout declares no variables, so the value is discarded and the result is always
        // true.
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
        // The flags are read and reset under the same lock that invalidateAll uses. A concurrent
        // invalidation is therefore either seen here or left set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
