/*
 * Supplies the concrete binding for activity_ipc_sos_record_ijkplayer2. A static table gives each
 * view with an id a slot. The public constructor has mapBindings walk the inflated tree into a
 * 37-slot array, and the private constructor casts each slot into the matching superclass field.
 * The layout has no variables, expressions or includes, so the rebind cycle only moves the dirty
 * flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it. Every read and write of mDirtyFlags is synchronized on this binding.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class ActivityIpcSosRecordIjkplayer2BindingImpl extends ActivityIpcSosRecordIjkplayer2Binding {

    /**
     * Null because this layout includes no other layout, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids use slots 1 to 36 and the array size passed below is 37. Adding a view needs three
        // changes: a new entry here, a larger count, and a new cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_bar, 1);
        sViewsWithIds.put(R.id.common_bar_back, 2);
        sViewsWithIds.put(R.id.common_bar_title, 3);
        sViewsWithIds.put(R.id.fl_download_tittle, 4);
        sViewsWithIds.put(R.id.btn_download_tittle, 5);
        sViewsWithIds.put(R.id.pb_download_progress_tittle, 6);
        sViewsWithIds.put(R.id.v_divider, 7);
        sViewsWithIds.put(R.id.rl_player, 8);
        sViewsWithIds.put(R.id.video_view, 9);
        sViewsWithIds.put(R.id.btn_back_land, 10);
        sViewsWithIds.put(R.id.fl_download, 11);
        sViewsWithIds.put(R.id.btn_download, 12);
        sViewsWithIds.put(R.id.pb_download_progress, 13);
        sViewsWithIds.put(R.id.resume_pause, 14);
        sViewsWithIds.put(R.id.glview_fullscreen, 15);
        sViewsWithIds.put(R.id.fullscreen_control, 16);
        sViewsWithIds.put(R.id.seekBar_fullscreen_time, 17);
        sViewsWithIds.put(R.id.seekBar_fullscreen, 18);
        sViewsWithIds.put(R.id.img_loading, 19);
        sViewsWithIds.put(R.id.ll_function_btn_land, 20);
        sViewsWithIds.put(R.id.btn_back_land2, 21);
        sViewsWithIds.put(R.id.btn_function_play_land, 22);
        sViewsWithIds.put(R.id.ll_btn_land, 23);
        sViewsWithIds.put(R.id.btn_go_live_land, 24);
        sViewsWithIds.put(R.id.btn_all_message_land, 25);
        sViewsWithIds.put(R.id.ll_error, 26);
        sViewsWithIds.put(R.id.btn_error_icon, 27);
        sViewsWithIds.put(R.id.btn_error_retry, 28);
        sViewsWithIds.put(R.id.control_view, 29);
        sViewsWithIds.put(R.id.seekbar_time, 30);
        sViewsWithIds.put(R.id.seekBar, 31);
        sViewsWithIds.put(R.id.ll_function_btn_port, 32);
        sViewsWithIds.put(R.id.btn_go_live_port, 33);
        sViewsWithIds.put(R.id.btn_all_message_port, 34);
        sViewsWithIds.put(R.id.common_top_toast_ly, 35);
        sViewsWithIds.put(R.id.common_top_toast, 36);
    }

    public ActivityIpcSosRecordIjkplayer2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[37]. The root is at index 0, and each
        // view found under a listed id is at the index the table gives, for example
        // R.id.video_view at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Casts are by index, so bindings[9] must hold an IjkVideoView or construction fails with a
     * ClassCastException. The 0 passed to super means no observable fields are tracked.
     */
    private ActivityIpcSosRecordIjkplayer2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalCustomButton) bindings[25]
            , (com.syvazo.ui.LocalCustomButton) bindings[34]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[27]
            , (com.syvazo.ui.LocalCustomButton) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (com.syvazo.ui.LocalCustomButton) bindings[24]
            , (com.syvazo.ui.LocalCustomButton) bindings[33]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[36]
            , (com.syvazo.ui.TopToast) bindings[35]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.syvazo.ui.MySeekBar) bindings[31]
            , (com.syvazo.ui.MySeekBar) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[7]
            , (tv.danmaku.ijk.media.player.video.IjkVideoView) bindings[9]
            );
        // The root is contentLayout (bindings[0]). Its plain tag is cleared before setRootTag
        // links the root to this binding.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping below and stands for a full rebind. The
                // value is assigned rather than ORed because no other flag exists.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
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
        // The layout declares no variables, so nothing is stored. True is returned for every
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is nothing to react to. Returning false means
        // no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock, so an invalidateAll from another thread
        // cannot slip in between the read and the clear. No expressions exist, so no view is
        // updated.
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
