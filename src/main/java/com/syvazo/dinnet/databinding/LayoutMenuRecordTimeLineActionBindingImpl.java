/*
 * Concrete binding for layout_menu_record_time_line_action that resolves nine views once and keeps
 * one dirty flag. mapBindings fills a nine-slot array, and the private constructor hands the slots
 * to its base class in that constructor's parameter order, not slot order. The root FrameLayout in
 * slot 0 ends up in the base field flMenuActionRoot. With no variables or expressions, rebinding
 * only clears flags.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class LayoutMenuRecordTimeLineActionBindingImpl extends LayoutMenuRecordTimeLineActionBinding {

    /**
     * Null because no other binding layouts are included.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map; slot 0 is the root and is not listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_actions, 1);
        sViewsWithIds.put(R.id.iv_menu_sound, 2);
        sViewsWithIds.put(R.id.iv_menu_snapshot, 3);
        sViewsWithIds.put(R.id.iv_menu_speed, 4);
        sViewsWithIds.put(R.id.fl_download, 5);
        sViewsWithIds.put(R.id.btn_download, 6);
        sViewsWithIds.put(R.id.pb_download_progress, 7);
        // Eight ids fill slots 1 to 8. Nesting in the layout does not change the slot each id
        // gets.
        sViewsWithIds.put(R.id.iv_menu_fullscreen, 8);
    }
    // views

    public LayoutMenuRecordTimeLineActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutMenuRecordTimeLineActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter list. For example, bindings[6] from btn_download
        // comes first and the root bindings[0] comes third, so reordering either list mismatches
        // the fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            );
        // The root lives in a base field here, so its layout tag is cleared through
        // flMenuActionRoot after mapping.
        this.flMenuActionRoot.setTag(null);
        // Stores this binding on the root view so later lookups from that view return it.
        setRootTag(root);
        // Narrows the initial all-ones flags to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared atomically under the lock. No expressions exist, so nothing
            // else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
