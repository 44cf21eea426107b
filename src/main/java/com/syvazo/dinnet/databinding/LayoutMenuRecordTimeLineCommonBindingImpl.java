/*
 * Concrete binding for layout_menu_record_time_line_common that maps its views once and tracks a
 * single dirty flag. mapBindings fills an eight-slot array from the inflated tree. The private
 * constructor hands slots 1 to 7 to the base constructor in that same order and keeps slot 0, the
 * top LinearLayout, privately. It then schedules a rebind that, with no variables or expressions,
 * only resets the flags.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class LayoutMenuRecordTimeLineCommonBindingImpl extends LayoutMenuRecordTimeLineCommonBinding {

    /**
     * Null because no other binding layouts are included.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot in the bindings array; slot 0 belongs to the root and has no
     * entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_menu_play, 1);
        sViewsWithIds.put(R.id.iv_menu_replay, 2);
        sViewsWithIds.put(R.id.iv_preview_img, 3);
        sViewsWithIds.put(R.id.ll_menu_empty, 4);
        sViewsWithIds.put(R.id.pb_loading, 5);
        sViewsWithIds.put(R.id.snapshot_view, 6);
        // Seven ids take slots 1 to 7, which line up one for one with the base constructor
        // parameters.
        sViewsWithIds.put(R.id.v_bg_black, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutMenuRecordTimeLineCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root plus seven mapped views. The count must grow with the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMenuRecordTimeLineCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view found at that id. For example, slot 6 must be an
        // AnimaSnapshotImageView or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (com.syvazo.ui.timeruler.menu.AnimaSnapshotImageView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // The top LinearLayout in slot 0 stays in this class. Its layout tag is cleared once
        // mapping is finished.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        // The initializer set every flag bit. This narrows it to 0x1 and schedules the first
        // rebind, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because executeBindings reads and clears the same flags, possibly on another
        // thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to set; the call keeps nothing and reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, the switch has no cases and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under one lock, so a later invalidation sets them
            // again rather than being dropped. Clearing is the whole rebind here.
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
