/*
 * Wraps an inflated full-screen record timeline menu layout whose root is a FrameLayout, finding
 * fifteen id-tagged children and handing them to the superclass as typed fields. The public
 * constructor has mapBindings walk the view tree into an array. The private constructor casts each
 * slot, keeps the root privately and primes the dirty flag. The layout carries no binding
 * expressions or variables, so the rebind cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears one flag and never writes to a view.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class LayoutMenuRecordTimeLineFullScreenBindingImpl extends LayoutMenuRecordTimeLineFullScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 through 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ipc_main_control, 1);
        sViewsWithIds.put(R.id.ipc_name, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_main1, 4);
        sViewsWithIds.put(R.id.iv_main2, 5);
        sViewsWithIds.put(R.id.iv_main3, 6);
        sViewsWithIds.put(R.id.iv_main4, 7);
        sViewsWithIds.put(R.id.iv_main5, 8);
        sViewsWithIds.put(R.id.ll_menu_tittle, 9);
        sViewsWithIds.put(R.id.pb_main5, 10);
        sViewsWithIds.put(R.id.select_date_view, 11);
        sViewsWithIds.put(R.id.select_ipc_view, 12);
        sViewsWithIds.put(R.id.select_time_view, 13);
        sViewsWithIds.put(R.id.time_ruler_view, 14);
        sViewsWithIds.put(R.id.v_menu_bg, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutMenuRecordTimeLineFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 16 is the fifteen mapped ids plus the root. For example, the view with id
        // pb_main5 is stored at bindings[10] and becomes the ProgressBar argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutMenuRecordTimeLineFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange has no cases.
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (com.syvazo.ui.timeruler.menu.RecordTimeLineFullScreenSelectDateView) bindings[11]
            , (com.syvazo.ui.timeruler.menu.RecordTimeLineFullScreenSelectIpcView) bindings[12]
            , (com.syvazo.ui.timeruler.menu.RecordTimeLineFullScreenSelectTimeView) bindings[13]
            , (com.syvazo.ui.timeruler.menu.RecordTimeLineFullScreenTimeRulerMenuView) bindings[14]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag drops the layout marker that mapBindings used. setRootTag then
        // stores this binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, replacing its all-ones value with 0x1 so that
        // one pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id and value is reported as set, but nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and clear share the lock used by invalidateAll, so the pair cannot interleave
        // with a new invalidation. Nothing else follows.
        synchronized(this) {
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
