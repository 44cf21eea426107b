/*
 * Implements the no-set edit binding, where one childClick listener drives both the icon and the
 * switch. The constructor resolves five views, keeps the root RelativeLayout privately as
 * mboundView0 and requests a full rebind. setChildClick sets bit 0x2 and requests a rebind;
 * executeBindings takes the flags under the lock and, for bit 0x2 or 0x8, installs one shared
 * forwarding wrapper, or null, on both views. setModel and setItemClick only store their values,
 * so they schedule nothing and change no view.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class ItemAiFollowPluginEditNoSetBindingImpl extends ItemAiFollowPluginEditNoSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only icon_on (slot 3) and tv_plugin (slot 4) are found by id; slots 0 to 2, the root,
        // icon and switchOpen, are resolved through tags that the constructor clears.
        sViewsWithIds.put(R.id.icon_on, 3);
        sViewsWithIds.put(R.id.tv_plugin, 4);
    }
    /**
     * Holds the root view, which has no public field in the base class.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private com.syvazo.plugin.widget.databinding.ItemAiFollowPluginEditNoSetBindingImpl.OnClickListenerImpl mChildClickOnClickAndroidViewViewOnClickListener;

    public ItemAiFollowPluginEditNoSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots match indices 0 to 4 used by the id map and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAiFollowPluginEditNoSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.syvazo.plugin.widget.customview.IOSSwitch) bindings[2]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            );
        // The icon, root and switch tags held binding data for mapping and are cleared now that
        // their slots are filled.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchOpen.setTag(null);
        setRootTag(root);
        // Called after every field, including mboundView0, is assigned, because the rebind it
        // requests reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x8, which falls inside the 0xa mask
                // tested in executeBindings.
                mDirtyFlags = 0x8L;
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
        // The order of checks differs from the edit binding, but since the BR ids are distinct the
        // same id reaches the same setter.
        if (BR.model == variableId) {
            setModel((java.lang.Object) variable);
        }
        else if (BR.childClick == variableId) {
            setChildClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable java.lang.Object Model) {
        // Stores only, with no dirty bit or rebind, so the model does not change what is shown.
        this.mModel = Model;
    }
    public void setChildClick(@Nullable android.view.View.OnClickListener ChildClick) {
        this.mChildClick = ChildClick;
        synchronized(this) {
            // Bit 0x2 together with 0x8 forms the 0xa mask, so the next pass reapplies the
            // listener to both views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.childClick);
        super.requestRebind();
    }
    public void setItemClick(@Nullable android.view.View.OnClickListener ItemClick) {
        // No dirty bit is set, so this value never reaches a view through executeBindings.
        this.mItemClick = ItemClick;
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
            // Reading and clearing in one locked step keeps bits set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener childClick = mChildClick;
        com.syvazo.plugin.widget.databinding.ItemAiFollowPluginEditNoSetBindingImpl.OnClickListenerImpl childClickOnClickAndroidViewViewOnClickListener = null;

        // Example: setChildClick(L) makes the flags 0x2, and 0x2 AND 0xa is non-zero, so the
        // wrapper gets L. After setChildClick(null) the local stays null and both views lose their
        // listener.
        if ((dirtyFlags & 0xaL) != 0) {
            if (childClick != null) {
                childClickOnClickAndroidViewViewOnClickListener = ((mChildClickOnClickAndroidViewViewOnClickListener == null) ? (mChildClickOnClickAndroidViewViewOnClickListener = new com.syvazo.plugin.widget.databinding.ItemAiFollowPluginEditNoSetBindingImpl.OnClickListenerImpl()) : mChildClickOnClickAndroidViewViewOnClickListener).setValue(childClick);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Both views share one wrapper instance, so a tap on either one reaches the same
            // childClick listener.
            this.icon.setOnClickListener(childClickOnClickAndroidViewViewOnClickListener);
            this.switchOpen.setOnClickListener(childClickOnClickAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null result tells executeBindings to install no listener rather than a wrapper
            // with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the listener stored at the last pass; a newer value takes effect only
            // after the next executeBindings.
            this.value.onClick(arg0);
        }
    }
    // 0x2L: childClick changed, 0x8L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
