/*
 * Concrete binding for dialog_motion_detected_push_land. The static table assigns each view id a
 * slot, mapBindings fills 12 slots starting from the root, and the private constructor casts those
 * slots into the parent's fields. No variables or expressions are bound, so the rebind cycle
 * reduces to setting and clearing a single dirty bit without changing any view.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class DialogMotionDetectedPushLandBindingImpl extends DialogMotionDetectedPushLandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Compared with the dialog_motion_detected_push table, ll_btn takes slot 5, which moves
        // ok_btn, cancel_btn, iv_close and cv_plan_info up by one. Any cast in the private
        // constructor that disagrees with this table would read the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv, 1);
        sViewsWithIds.put(R.id.img_view, 2);
        sViewsWithIds.put(R.id.dialog_hint, 3);
        sViewsWithIds.put(R.id.dialog_content, 4);
        sViewsWithIds.put(R.id.ll_btn, 5);
        sViewsWithIds.put(R.id.ok_btn, 6);
        sViewsWithIds.put(R.id.cancel_btn, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.cv_plan_info, 9);
        sViewsWithIds.put(R.id.tv_remain_des, 10);
        sViewsWithIds.put(R.id.btn_upgrade, 11);
    }

    public DialogMotionDetectedPushLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: slot 0 holds the root, and slots 1 to 11 hold the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogMotionDetectedPushLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Arguments follow the parent's parameter order; for example,
        // cancelBtn is passed second but comes from slot 7, and llBtn comes from slot 5.
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalCustomButton) bindings[11]
            , (com.syvazo.ui.LocalCustomButton) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.syvazo.ui.LocalCustomButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            );
        // Removes the layout tag from the root after mapping, leaving the root free to store this
        // binding.
        this.sosMessageDialogLayout.setTag(null);
        // Lets the library return this same binding later for root.
        setRootTag(root);
        // Done after all fields are set, so the first scheduled rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single defined flag, so full invalidation sets only 0x1.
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
                // No variables are declared, so any id is accepted and the value is discarded.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock so a concurrent invalidateAll is not dropped; no
        // expression work follows.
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
