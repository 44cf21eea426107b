/*
 * Concrete binding for activity_dscam_v006_fullplay: it maps the inflated view tree into a 24-slot
 * array and hands the slots to the abstract parent's constructor. sViewsWithIds gives each
 * id-bearing view a slot from 1 to 23, and slot 0 is the root RelativeLayout. The layout declares
 * no variables and no observable fields, so rebinding only clears a dirty flag and changes no
 * view.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

/**
 * Android Annotated DataBinding version of layout activity_dscam_v006_fullplay
 */

public class ActivityDscamV006FullplayBindingImpl extends ActivityDscamV006FullplayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Keys are view resource ids and values are array indices; for example R.id.common_bar
        // goes to bindings[1], which the constructor casts to RelativeLayout for commonBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_bar, 1);
        sViewsWithIds.put(R.id.common_bar_back, 2);
        sViewsWithIds.put(R.id.common_bar_title, 3);
        sViewsWithIds.put(R.id.common_bar_setting, 4);
        sViewsWithIds.put(R.id.video_view, 5);
        sViewsWithIds.put(R.id.ipc_close, 6);
        sViewsWithIds.put(R.id.ipc_main_control, 7);
        sViewsWithIds.put(R.id.ipc_control_nor, 8);
        sViewsWithIds.put(R.id.ipc_light, 9);
        sViewsWithIds.put(R.id.ll_light, 10);
        sViewsWithIds.put(R.id.ipc_light_alarm_flash, 11);
        sViewsWithIds.put(R.id.ipc_light_flash, 12);
        sViewsWithIds.put(R.id.ipc_light_on, 13);
        sViewsWithIds.put(R.id.ipc_light_off, 14);
        sViewsWithIds.put(R.id.ipc_sound, 15);
        sViewsWithIds.put(R.id.ipc_talk, 16);
        sViewsWithIds.put(R.id.ipc_more_line, 17);
        sViewsWithIds.put(R.id.ipc_more_control, 18);
        sViewsWithIds.put(R.id.ipc_snap, 19);
        sViewsWithIds.put(R.id.ipc_quality, 20);
        sViewsWithIds.put(R.id.anim_snapshot, 21);
        sViewsWithIds.put(R.id.common_top_toast_ly, 22);
        sViewsWithIds.put(R.id.common_top_toast, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDscamV006FullplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 is the array size, the root at index 0 plus the 23 mapped ids, so adding a view
        // with index 24 would also need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityDscamV006FullplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not index order: animSnapshot comes first
        // from bindings[21], and ipcLightOff takes bindings[14] before ipcLightOn takes
        // bindings[13].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[23]
            , (com.syvazo.ui.TopToast) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (com.syvazo.module.ipc.player.CameraVideoView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns it.
        setRootTag(root);
        // Marks the single dirty flag and schedules a rebind, so the first executeBindings pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists because the layout has no variables; any nonzero value means a
                // rebind is pending.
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
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock as invalidateAll, so a concurrent
        // invalidation is not lost; the read value has nothing to drive.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
