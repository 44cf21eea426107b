/*
 * Maps the timeruler layout's view tree onto the ten fields of its abstract parent and keeps the
 * one dirty flag the data binding runtime checks. The public constructor has mapBindings fill a
 * ten-slot array from the id table. The private constructor casts each slot into the parent
 * constructor, tags the root, and schedules a first rebind with invalidateAll. No variables or
 * observable fields are bound.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class LayoutMenuRecordTimeLineFullScreenTimerulerBindingImpl extends LayoutMenuRecordTimeLineFullScreenTimerulerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 go to the views with ids. Slot 0 is the root, clMenuTimeline, which is why
        // mapBindings gets an array size of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_timeline_close, 1);
        sViewsWithIds.put(R.id.iv_timeline_up, 2);
        sViewsWithIds.put(R.id.tv_timeline_time, 3);
        sViewsWithIds.put(R.id.iv_timeline_down, 4);
        sViewsWithIds.put(R.id.trv, 5);
        sViewsWithIds.put(R.id.ll_date, 6);
        sViewsWithIds.put(R.id.tv_timeline_date, 7);
        sViewsWithIds.put(R.id.iv_timeline_filter, 8);
        sViewsWithIds.put(R.id.page_indicator, 9);
    }

    public LayoutMenuRecordTimeLineFullScreenTimerulerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up every view listed in sViewsWithIds under root and stores it at its
        // slot. sIncludes is null because the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutMenuRecordTimeLineFullScreenTimerulerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot number set above. For example, R.id.trv maps to 5, so
        // bindings[5] is cast to TimeRulerView and becomes trv. bindings[0] is the root
        // LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.syvazo.ui.timeruler.menu.RecordTimeLineHorizontalPageIndicatorView) bindings[9]
            , (com.syvazo.ui.timeruler.TimeRulerView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            );
        // The root is reached through clMenuTimeline, since this class keeps no separate root
        // field. Its layout tag is cleared before setRootTag attaches this binding to root.
        this.clMenuTimeline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and marks the binding as needing a rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks under the lock shared with invalidateAll and executeBindings, so a value written
        // on another thread is visible here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id and value is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in a single locked step, so a concurrent invalidateAll is
        // not lost between the two.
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
