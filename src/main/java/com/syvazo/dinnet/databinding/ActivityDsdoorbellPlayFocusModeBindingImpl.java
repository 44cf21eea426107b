/*
 * Fills the focus-mode player's typed view fields from one walk of the inflated tree and keeps a
 * dirty flag, but binds no data. mapBindings puts each view listed in sViewsWithIds into its
 * numbered slot. The private constructor casts those slots into the parent constructor in
 * parameter order. invalidateAll then schedules a pass whose executeBindings only clears the flag.
 * The root RelativeLayout is exposed through the public rlRoot field rather than a private one.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class ActivityDsdoorbellPlayFocusModeBindingImpl extends ActivityDsdoorbellPlayFocusModeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run 1 to 27 in the order the ids are registered here; the root needs no entry because
     * it always sits in slot 0, which is where rlRoot is read from.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_bar, 1);
        sViewsWithIds.put(R.id.common_bar_back, 2);
        sViewsWithIds.put(R.id.common_bar_title, 3);
        sViewsWithIds.put(R.id.common_bar_setting, 4);
        sViewsWithIds.put(R.id.tv_focus_mode_title, 5);
        sViewsWithIds.put(R.id.fl_video_view, 6);
        sViewsWithIds.put(R.id.video_view, 7);
        sViewsWithIds.put(R.id.tv_tip, 8);
        sViewsWithIds.put(R.id.iv_focus, 9);
        sViewsWithIds.put(R.id.anim_snapshot, 10);
        sViewsWithIds.put(R.id.ipc_main_control, 11);
        sViewsWithIds.put(R.id.ipc_close, 12);
        sViewsWithIds.put(R.id.fl_ipc_talk, 13);
        sViewsWithIds.put(R.id.view_talk_bg, 14);
        sViewsWithIds.put(R.id.ipc_talk, 15);
        sViewsWithIds.put(R.id.ipc_more_control, 16);
        sViewsWithIds.put(R.id.space1, 17);
        sViewsWithIds.put(R.id.ipc_snap, 18);
        sViewsWithIds.put(R.id.space2, 19);
        sViewsWithIds.put(R.id.ipc_sound, 20);
        sViewsWithIds.put(R.id.space3, 21);
        sViewsWithIds.put(R.id.ipc_ir, 22);
        sViewsWithIds.put(R.id.space4, 23);
        sViewsWithIds.put(R.id.ipc_quality, 24);
        sViewsWithIds.put(R.id.space5, 25);
        sViewsWithIds.put(R.id.common_top_toast_ly, 26);
        sViewsWithIds.put(R.id.common_top_toast, 27);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll lowers it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityDsdoorbellPlayFocusModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: 27 registered ids plus the root at slot 0. The count must exceed the largest
        // slot number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityDsdoorbellPlayFocusModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order. animSnapshot comes first, from
        // bindings[10] (R.id.anim_snapshot), then commonBar from bindings[1], and rlRoot takes
        // bindings[0], the root. The leading 0 tells the base that no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[27]
            , (com.syvazo.ui.TopToast) bindings[26]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[6]
            , (com.syvazo.ui.CustomImageView) bindings[12]
            , (com.syvazo.ui.CustomImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (com.syvazo.ui.CustomImageView) bindings[24]
            , (com.syvazo.ui.CustomImageView) bindings[18]
            , (com.syvazo.ui.CustomImageView) bindings[20]
            , (com.syvazo.ui.CustomImageView) bindings[15]
            , (com.syvazo.ui.CustomImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Space) bindings[17]
            , (android.widget.Space) bindings[19]
            , (android.widget.Space) bindings[21]
            , (android.widget.Space) bindings[23]
            , (android.widget.Space) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[8]
            , (com.syvazo.module.ipc.player.CameraVideoView) bindings[7]
            , (android.view.View) bindings[14]
            );
        // The root is reached through rlRoot, so its tag is cleared there before setRootTag
        // records this binding on the root view.
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which binds nothing and only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags so this write cannot interleave with the read-and-reset in
        // executeBindings.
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
        // Always false, which matches the zero observed fields passed to the base constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to 0 under the lock; the copied value is not used, so each pass only
        // ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
