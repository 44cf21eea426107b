/*
 * Binds the add-Tuya layout: a root LinearLayout plus six views found by id. It has no variables
 * and no observed fields, so the only state is the dirty flag, and executeBindings just clears it.
 * mapBindings fills seven slots, the root in slot 0 and the ids in slots 1 to 6, and the private
 * constructor passes those to the superclass.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class AddTuyaBindingImpl extends AddTuyaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // add_tuya_hint takes slot 1, so bindings[1] is the view cast to LocalTextView below. The
        // other ids follow in the same way up to common_bar_title at 6.
        sViewsWithIds.put(R.id.add_tuya_hint, 1);
        sViewsWithIds.put(R.id.add_tuya_icon, 2);
        sViewsWithIds.put(R.id.add_tuya_next, 3);
        sViewsWithIds.put(R.id.common_bar_back, 4);
        sViewsWithIds.put(R.id.common_bar_left_icon, 5);
        sViewsWithIds.put(R.id.common_bar_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AddTuyaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AddTuyaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slots are passed in order 1 to 6. Each is cast to the type the layout holds at
        // that id, e.g. slot 2 to a LottieAnimationView.
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalTextView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.syvazo.ui.LocalCustomButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind flag set and a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so this narrows the all-ones start value to the one
                // full-rebind bit.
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
        // Any variable id is reported as set, but no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock pairs with invalidateAll, which sets
            // them under the same lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
