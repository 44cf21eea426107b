/*
 * Concrete binding for dialog_motion_detected_push. A static table maps each view id to a slot
 * index, and the public constructor has mapBindings fill a 12-slot array from the root. The
 * private constructor then hands those slots to the parent's fields in its parameter order. The
 * layout declares no variables or expressions, so the invalidateAll, requestRebind and
 * executeBindings cycle only sets and clears a flag and never writes to a view.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class DialogMotionDetectedPushBindingImpl extends DialogMotionDetectedPushBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is absent because it is the root view itself. Slots 1 to 11 come from this table,
        // and the casts in the private constructor must use the same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv, 1);
        sViewsWithIds.put(R.id.img_view, 2);
        sViewsWithIds.put(R.id.dialog_hint, 3);
        sViewsWithIds.put(R.id.dialog_content, 4);
        sViewsWithIds.put(R.id.ok_btn, 5);
        sViewsWithIds.put(R.id.cancel_btn, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.cv_plan_info, 8);
        sViewsWithIds.put(R.id.tv_remain_count, 9);
        sViewsWithIds.put(R.id.tv_remain_des, 10);
        sViewsWithIds.put(R.id.btn_upgrade, 11);
    }

    public DialogMotionDetectedPushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root in slot 0 plus the 11 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogMotionDetectedPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the parent's parameter
        // order, not slot order; for example, btnUpgrade comes first but is slot 11, and the root
        // RelativeLayout is slot 0.
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalCustomButton) bindings[11]
            , (com.syvazo.ui.LocalCustomButton) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.syvazo.ui.LocalCustomButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            );
        // Clears the layout tag on the root once mapBindings has read it, freeing the root to
        // carry this binding instead.
        this.sosMessageDialogLayout.setTag(null);
        // Records this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // Called last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout defines, so a full invalidation sets just that
                // bit.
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
                // The layout has no variables, so the value is ignored for any id.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock as invalidateAll, so a concurrent
        // invalidation is not lost; with no expressions, nothing runs after this.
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
