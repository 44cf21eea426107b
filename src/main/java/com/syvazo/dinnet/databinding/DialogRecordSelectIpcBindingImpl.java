/*
 * Concrete binding for dialog_record_select_ipc, whose tree embeds the item_timeline_select_ipc
 * layout as a nested binding. mapBindings fills 8 slots using the include table and the id table,
 * and the private constructor splits them between the parent's fields and two private root views.
 * The nested binding is treated as local field 0: invalidation, pending-state checks, lifecycle
 * owner and executeBindings are all forwarded to it. A change reported by the nested binding sets
 * bit 0x1 here.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.BR;
import com.syvazo.dinnet.R;

public class DialogRecordSelectIpcBindingImpl extends DialogRecordSelectIpcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 matches the slot count passed to mapBindings. setIncludes says the view in slot 1, the
        // FrameLayout, contains the included item_timeline_select_ipc layout, and that layout's
        // binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"item_timeline_select_ipc"},
            new int[] {2},
            new int[] {R.layout.item_timeline_select_ipc});
        // Slots 0 to 2 are missing from this table because they are the root, the include's
        // FrameLayout container, and the nested binding from the include table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_select_ipc_top, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
        sViewsWithIds.put(R.id.tv_select_ipc_hint, 6);
        sViewsWithIds.put(R.id.rcv_timeline_ipc, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The FrameLayout wraps the include. It is kept here because it has no id in the table above
     * and so has no public field.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public DialogRecordSelectIpcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogRecordSelectIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable field, the nested binding, which arrives at onFieldChange
        // as localFieldId 0. Slot 2 is cast to the binding type rather than a View because of the
        // include table.
        super(bindingComponent, root, 1
            , (com.syvazo.dinnet.databinding.ItemTimelineSelectIpcBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            );
        // mapBindings put the root in slot 0. Its layout tag is cleared so the root can carry this
        // binding, and the FrameLayout in slot 1 gets the same treatment.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks this binding as the container of the include, linking the nested binding to this
        // one.
        setContainedBinding(this.itemSelectAll);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-invalidation bit, which is separate from 0x1 used for
                // changes to the nested binding.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a full refresh also reaches its views.
        itemSelectAll.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so the result is true even when this
        // binding's own flags are all zero.
        if (itemSelectAll.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding observes the same lifecycle owner as this one.
        itemSelectAll.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the nested binding; no other id is registered, so every other id yields
            // false.
            case 0 :
                return onChangeItemSelectAll((com.syvazo.dinnet.databinding.ItemTimelineSelectIpcBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelectAll(com.syvazo.dinnet.databinding.ItemTimelineSelectIpcBinding ItemSelectAll, int fieldId) {
        // Only a whole-binding change, BR._all, marks the include dirty and returns true. Any
        // other fieldId is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock so a concurrent invalidation is not lost. This
        // binding has no expressions, so its only remaining work is running the nested binding's
        // pending bindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(itemSelectAll);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemSelectAll
        flag 1 (0x2L): null
    flag mapping end*/
}
