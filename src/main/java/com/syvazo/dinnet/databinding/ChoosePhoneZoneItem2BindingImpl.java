/*
 * Implements the row binding: on construction it finds the root layout and the two id-tagged text
 * views, then keeps the root's click handler in step with the itemClick variable. Pending work
 * sits in a bit set. Bit 0x1 marks a changed itemClick and bit 0x2 marks a full refresh. Setters
 * and invalidateAll raise bits and request a rebind, and executeBindings later takes and clears
 * the bits under the object's lock before it applies the listener.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class ChoosePhoneZoneItem2BindingImpl extends ChoosePhoneZoneItem2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 belongs to the
        // root, so three slots hold the root plus two views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.choose_phone_zone_text, 1);
        sViewsWithIds.put(R.id.tv_group_tittle, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChoosePhoneZoneItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChoosePhoneZoneItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's lookup tag is cleared once the root has been matched, and setRootTag then
        // stores this binding on the root so a later bind call on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone already forces every binding to be
                // reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from any setter call, until executeBindings has cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only itemClick is recognised; any other id returns false, and a value that is not an
        // OnClickListener fails the cast.
        if (com.syvazo.dinnet.BR.itemClick == variableId) {
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemClick(@Nullable android.view.View.OnClickListener ItemClick) {
        // The field is written before the bit is raised, so the rebind that follows reads the new
        // listener.
        this.mItemClick = ItemClick;
        synchronized(this) {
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
            // Reading and clearing in one locked step means that a setter running during this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both causes: a new listener (0x1) or a full refresh (0x2). Right after
        // construction the flags are 0x2, so the root receives whatever mItemClick holds at that
        // point, possibly null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(mItemClick);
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
