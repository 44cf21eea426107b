/*
 * Supplies the concrete binding for activity_ipc_sos_record_ijkplayer, whose root contains the
 * common_title_bar include. mapBindings fills a 22-slot array: the root goes at 0, the child
 * binding for the include at 1, and views with ids at 2 to 21. The private constructor casts these
 * slots into the superclass fields. The child is registered with setContainedBinding and then
 * follows every step of the rebind cycle, because invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to it. A change reported by the child sets
 * flag 0x1 through onFieldChange, and the next executeBindings clears the flags and runs the
 * child's pending bindings.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class ActivityIpcSosRecordIjkplayerBindingImpl extends ActivityIpcSosRecordIjkplayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 22 to match the array. setIncludes(0, ...) says that the view in slot 0, the
        // root, holds an include tagged common_title_bar. That include's binding for
        // R.layout.common_title_bar goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        // Numbering starts at 2 because the root and the include already take slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_player, 2);
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.btn_back_land, 4);
        sViewsWithIds.put(R.id.resume_pause, 5);
        sViewsWithIds.put(R.id.glview_fullscreen, 6);
        sViewsWithIds.put(R.id.fullscreen_control, 7);
        sViewsWithIds.put(R.id.seekBar_fullscreen_time, 8);
        sViewsWithIds.put(R.id.seekBar_fullscreen, 9);
        sViewsWithIds.put(R.id.img_loading, 10);
        sViewsWithIds.put(R.id.ll_function_btn_land, 11);
        sViewsWithIds.put(R.id.btn_back_land2, 12);
        sViewsWithIds.put(R.id.btn_function_play_land, 13);
        sViewsWithIds.put(R.id.btn_go_live_land, 14);
        sViewsWithIds.put(R.id.btn_all_message_land, 15);
        sViewsWithIds.put(R.id.control_view, 16);
        sViewsWithIds.put(R.id.seekbar_time, 17);
        sViewsWithIds.put(R.id.seekBar, 18);
        sViewsWithIds.put(R.id.ll_function_btn_port, 19);
        sViewsWithIds.put(R.id.btn_go_live_port, 20);
        sViewsWithIds.put(R.id.btn_all_message_port, 21);
    }

    public ActivityIpcSosRecordIjkplayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The result is an Object[22], with the CommonTitleBarBinding already created at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityIpcSosRecordIjkplayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 as the local field count makes slot 0 watch commonBar, which is why
        // onFieldChange switches on localFieldId 0.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[15]
            , (com.syvazo.ui.LocalCustomButton) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.syvazo.ui.LocalCustomButton) bindings[14]
            , (com.syvazo.ui.LocalCustomButton) bindings[20]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[18]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (tv.danmaku.ijk.media.player.video.IjkVideoView) bindings[3]
            );
        // Registers commonBar as a child so that its changes come back through onFieldChange. This
        // must run after super has set the field.
        setContainedBinding(this.commonBar);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-rebind bit. The child is invalidated too, so both
                // bindings rebind together.
                mDirtyFlags = 0x2L;
        }
        commonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the child has some. For example, if the
        // flags here are 0 but the child is dirty, the result is still true.
        if (commonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that the child uses the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        commonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonBar((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonBar(com.syvazo.dinnet.databinding.CommonTitleBarBinding CommonBar, int fieldId) {
        // fieldId 0 is the whole-object change id. In that case flags of 0 become 0x1 and true is
        // returned, which makes the base class request a rebind. Any other id returns false and
        // changes nothing.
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
        // Reads and resets the flags under the lock. This layout binds no expressions of its own,
        // so the only remaining work is the child.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs commonBar's pending bindings now, within this pass, instead of waiting for the
        // child's own scheduled rebind.
        executeBindingsOn(commonBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonBar
        flag 1 (0x2L): null
        flag mapping end*/
}
