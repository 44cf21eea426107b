/*
 * Maps the select-ipc layout's view tree onto the fields of its abstract parent and keeps the
 * dirty-flag state that the data binding runtime polls. The public constructor calls mapBindings
 * to collect the views into an array of seven slots. The private constructor then casts each slot
 * to its field, tags the root, and schedules a first rebind through invalidateAll. No variables or
 * observed fields are bound, so a single flag is the only state.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class LayoutMenuRecordTimeLineFullScreenSelectIpcBindingImpl extends LayoutMenuRecordTimeLineFullScreenSelectIpcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view with an id a slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, so mapBindings is given a size of 7, one more than the six ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_select_all, 1);
        sViewsWithIds.put(R.id.cb_select, 2);
        sViewsWithIds.put(R.id.tv_select_all, 3);
        sViewsWithIds.put(R.id.select_ipc, 4);
        sViewsWithIds.put(R.id.btn_cancal, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LayoutMenuRecordTimeLineFullScreenSelectIpcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and fills the array using sViewsWithIds.
        // sIncludes is null because the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutMenuRecordTimeLineFullScreenSelectIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above. For example, R.id.btn_cancal maps to 5, so
        // bindings[5] becomes btnCancal. If a number in the static block changes without the
        // matching cast here, the field gets the wrong view or the cast can fail.
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalCustomButton) bindings[5]
            , (com.syvazo.ui.LocalCustomButton) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout gave the root view, so that setRootTag can attach this binding
        // to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 0, the only flag, so hasPendingBindings reports true until
                // executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use, so a flag set on
        // another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and true is returned
        // for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step, so a concurrent invalidateAll is not lost
        // between the read and the reset.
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
