/*
 * Finds the nine views of item_prime_service, with the root LinearLayout at slot 0, and wires one
 * listener, itemClick, onto that root. setItemClick stores the listener, sets dirty bit 0x1 and
 * schedules a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears the
 * flags under the object's lock, then reapplies the stored listener when either bit is set. The
 * listener lives only in this class's private field, since the parent binding declares none.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class ItemPrimeServiceBindingImpl extends ItemPrimeServiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids map to slots 1 to 8. Slot 0 is the root, which the constructor passes as
        // llItemRoot2.
        sViewsWithIds.put(R.id.iv_expired, 1);
        sViewsWithIds.put(R.id.iv_service_icon, 2);
        sViewsWithIds.put(R.id.ll_text, 3);
        sViewsWithIds.put(R.id.ll_top_info, 4);
        sViewsWithIds.put(R.id.tv_ipc_name, 5);
        sViewsWithIds.put(R.id.tv_service_hint, 6);
        sViewsWithIds.put(R.id.tv_service_name, 7);
        sViewsWithIds.put(R.id.tv_text, 8);
    }
    // views
    // variables
    @Nullable
    private android.view.View.OnClickListener mItemClick;

    public ItemPrimeServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPrimeServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[8]
            );
        // mapBindings has already read the root's tag, so the tag is cleared before setRootTag
        // stores the binding on the root.
        this.llItemRoot2.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x2, so the first pass applies the listener.
        // The listener is null until setItemClick runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.itemClick is accepted; any other id returns false and the value is ignored. A
        // value for this id that is not a View.OnClickListener throws ClassCastException.
        if (com.syvazo.dinnet.BR.itemClick == variableId) {
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemClick(@Nullable android.view.View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // The OR keeps an earlier pending invalidateAll bit: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.syvazo.dinnet.BR.itemClick);
        super.requestRebind();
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is written before its dirty bit is set. So a listener set while this pass runs
        // is either picked up here or flagged for the next pass.
        android.view.View.OnClickListener itemClick = mItemClick;

        // The mask 0x3 covers both bits. After setItemClick alone the flags are 0x1, and 0x1 & 0x3
        // = 1, so the listener is set. A null listener leaves the row with no click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // the adapter's item click: a tap on the row
            this.llItemRoot2.setOnClickListener(itemClick);
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemClick
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
