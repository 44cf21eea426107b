/*
 * Binds the views of the modify-plugs layout to the typed fields of the abstract
 * ModifyPlugsLayoutBinding parent. A static table gives each view id a slot from 1 to 20.
 * mapBindings fills a 21-slot array with the root LinearLayout in slot 0, and the private
 * constructor casts those slots into the parent's fields. The layout has no variables or
 * expressions, so the dirty-flag methods only track whether a rebind is pending, sharing
 * mDirtyFlags under a lock on this.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class ModifyPlugsLayoutBindingImpl extends ModifyPlugsLayoutBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values and values are slots in the bindings array; for example
        // R.id.btn_save maps to 19, so bindings[19] becomes the first view handed to the parent,
        // cast to LocalCustomButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_bar_back, 1);
        sViewsWithIds.put(R.id.common_bar_title, 2);
        sViewsWithIds.put(R.id.common_bar_right_icon, 3);
        sViewsWithIds.put(R.id.plugin_status_hint, 4);
        sViewsWithIds.put(R.id.modify_plugs_type, 5);
        sViewsWithIds.put(R.id.modify_plugs_id, 6);
        sViewsWithIds.put(R.id.modify_plugs_input, 7);
        sViewsWithIds.put(R.id.modify_plugs_hint, 8);
        sViewsWithIds.put(R.id.ll_family, 9);
        sViewsWithIds.put(R.id.tv_family, 10);
        sViewsWithIds.put(R.id.tv_family_selected, 11);
        sViewsWithIds.put(R.id.modify_plugs_network, 12);
        sViewsWithIds.put(R.id.modify_plugs_more_setting, 13);
        sViewsWithIds.put(R.id.siren_setting, 14);
        sViewsWithIds.put(R.id.siren_test_layout, 15);
        sViewsWithIds.put(R.id.siren_test, 16);
        sViewsWithIds.put(R.id.siren_help, 17);
        sViewsWithIds.put(R.id.space, 18);
        sViewsWithIds.put(R.id.btn_save, 19);
        sViewsWithIds.put(R.id.btn_skip, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModifyPlugsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: slot 0 for the root plus the 20 ids in the table, so an id mapped
        // to 21 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ModifyPlugsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, which is why onFieldChange has nothing to
        // handle; each slot is cast to the type its parent field declares, so a view of another
        // type under that id fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalCustomButton) bindings[19]
            , (com.syvazo.ui.LocalCustomButton) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[8]
            , (com.syvazo.ui.CopyMenuTextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[13]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[17]
            , (com.syvazo.ui.LocalTextView) bindings[14]
            , (com.syvazo.ui.LocalCustomButton) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.legacy.widget.Space) bindings[18]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag now that mapBindings has located it; setRootTag then stores this
        // binding on root so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind does not hold this binding's
        // monitor.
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
        // Accepts any variable id and stores nothing, since the layout declares no variables;
        // callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags in one locked step, so an invalidateAll on another thread
            // is either consumed here or left for the next pass; no view is updated because there
            // are no binding expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
