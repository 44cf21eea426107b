/*
 * Implements the edit-item binding: it finds the layout's views once, then keeps switchOpen's
 * click listener in step with the childClick variable. Setters mark bits in mDirtyFlags and ask
 * for a rebind; executeBindings later takes and clears those bits under the lock and, when bit 0x4
 * (childClick) or 0x8 (full rebind) is set, installs a reused OnClickListenerImpl that forwards to
 * the current listener, or installs null. The model and itemClick setters only store their values,
 * so they change no view and schedule no rebind. hasPendingBindings reports any bit that is still
 * set.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class ItemAiFollowPluginEditBindingImpl extends ItemAiFollowPluginEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array, here slots 2 through 9; slot 0 (bigRl, the
        // root) and slot 1 (switchOpen) have no id entry and are resolved through the tags the
        // constructor clears later.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.rl, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
        sViewsWithIds.put(R.id.tv_delete, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.icon_on, 8);
        sViewsWithIds.put(R.id.tv_plugin, 9);
    }
    /**
     * One wrapper is made lazily and reused across passes, so a new childClick value swaps the
     * wrapped target instead of creating a new listener object.
     */
    private com.syvazo.plugin.widget.databinding.ItemAiFollowPluginEditBindingImpl.OnClickListenerImpl mChildClickOnClickAndroidViewViewOnClickListener;

    public ItemAiFollowPluginEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, one per index used in the map and in the cast list below; a
        // mismatch would leave a view null or out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAiFollowPluginEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.syvazo.plugin.widget.customview.IOSSwitch) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            );
        // The tags on bigRl and switchOpen were read during mapping and are cleared so they no
        // longer carry binding data.
        this.bigRl.setTag(null);
        this.switchOpen.setTag(null);
        setRootTag(root);
        // Runs last so every view field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 instead of OR-ing it, which replaces the constructor's all-ones
                // value; 0x8 alone is enough because executeBindings tests the mask 0xc.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set, even one no binding step reads, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id that matches none of the three variables returns false so the caller can try
        // elsewhere; a value of the wrong type for a matched id fails at the cast.
        if (BR.model == variableId) {
            setModel((java.lang.Object) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.childClick == variableId) {
            setChildClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable java.lang.Object Model) {
        // Stores only: no dirty bit, no notifyPropertyChanged and no rebind, so a new model
        // changes nothing on screen.
        this.mModel = Model;
    }
    public void setItemClick(@Nullable android.view.View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
    }
    public void setChildClick(@Nullable android.view.View.OnClickListener ChildClick) {
        this.mChildClick = ChildClick;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xc mask in executeBindings, so the next pass reinstalls
            // the switch listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.childClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits for the next pass instead of having them wiped.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener childClick = mChildClick;
        com.syvazo.plugin.widget.databinding.ItemAiFollowPluginEditBindingImpl.OnClickListenerImpl childClickOnClickAndroidViewViewOnClickListener = null;

        // The 0xc mask joins 0x4 and 0x8. After construction the flags are 0x8, so the first pass
        // installs the listener even if childClick was never set, passing null in that case.
        if ((dirtyFlags & 0xcL) != 0) {
            if (childClick != null) {
                // With childClick null this step is skipped and the local stays null, so the
                // switch gets no listener.
                childClickOnClickAndroidViewViewOnClickListener = ((mChildClickOnClickAndroidViewViewOnClickListener == null) ? (mChildClickOnClickAndroidViewViewOnClickListener = new com.syvazo.plugin.widget.databinding.ItemAiFollowPluginEditBindingImpl.OnClickListenerImpl()) : mChildClickOnClickAndroidViewViewOnClickListener).setValue(childClick);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The same wrapper instance is handed over each time; setOnClickListener with null
            // removes any earlier listener.
            this.switchOpen.setOnClickListener(childClickOnClickAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener instead of a
            // wrapper that has nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the listener held when the last pass ran; a later setChildClick takes effect
            // only after the next executeBindings.
            this.value.onClick(arg0);
        }
    }
    // 0x4L: childClick changed, 0x8L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
