/*
 * Binds the full-play doorbell layout to the typed fields of its parent class, but binds no data.
 * One walk of the inflated tree fills a slot array, and the private constructor casts each slot
 * into place. The dirty-flag methods only track whether a scheduled pass is still pending. Slot
 * numbers come from sViewsWithIds, slot 0 is the root RelativeLayout, and the casts in the private
 * constructor must follow the parent constructor's parameter order.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class ActivityDsdoorbellFullplayBindingImpl extends ActivityDsdoorbellFullplayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
     * root, so numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_bar, 1);
        sViewsWithIds.put(R.id.common_bar_back, 2);
        sViewsWithIds.put(R.id.common_bar_title, 3);
        sViewsWithIds.put(R.id.common_bar_setting, 4);
        sViewsWithIds.put(R.id.video_view, 5);
        sViewsWithIds.put(R.id.ipc_close, 6);
        sViewsWithIds.put(R.id.iv_focus, 7);
        sViewsWithIds.put(R.id.ipc_main_control, 8);
        sViewsWithIds.put(R.id.ipc_control_nor, 9);
        sViewsWithIds.put(R.id.view_talk_bg, 10);
        sViewsWithIds.put(R.id.ipc_talk, 11);
        sViewsWithIds.put(R.id.ipc_more_line, 12);
        sViewsWithIds.put(R.id.ipc_more_control, 13);
        sViewsWithIds.put(R.id.ipc_snap, 14);
        sViewsWithIds.put(R.id.ipc_sound, 15);
        sViewsWithIds.put(R.id.ipc_ir, 16);
        sViewsWithIds.put(R.id.ipc_quality, 17);
        sViewsWithIds.put(R.id.anim_snapshot, 18);
        sViewsWithIds.put(R.id.common_top_toast_ly, 19);
        sViewsWithIds.put(R.id.common_top_toast, 20);
    }
    /**
     * Starts with every bit set, so a pass is pending even before the constructor's invalidateAll
     * lowers it to 0x1; any nonzero value means pending, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDsdoorbellFullplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be one more than the highest slot number in sViewsWithIds: 20 ids
        // plus the root at slot 0 gives 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityDsdoorbellFullplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first view passed is
        // bindings[18], the slot registered for R.id.anim_snapshot, and the second is bindings[1],
        // for R.id.common_bar. The 0 is the count of observed local fields, which agrees with
        // onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[20]
            , (com.syvazo.ui.TopToast) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (com.syvazo.ui.CustomImageView) bindings[9]
            , (com.syvazo.ui.CustomImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[12]
            , (com.syvazo.ui.CustomImageView) bindings[17]
            , (com.syvazo.ui.CustomImageView) bindings[14]
            , (com.syvazo.ui.CustomImageView) bindings[15]
            , (com.syvazo.ui.CustomImageView) bindings[11]
            , (com.syvazo.ui.CustomImageView) bindings[7]
            , (com.syvazo.module.ipc.player.CameraVideoView) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag once slot 0 holds it; setRootTag then records this binding on
        // the root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-reset in executeBindings.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only takes and clears the flags under the lock, and the copied value goes unused, so a
        // pass updates no view and just ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
