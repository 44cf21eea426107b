/*
 * Concrete binding for item_add_more_content_plugin. It maps five views into slots and applies the
 * childClick listener to two of them. The root LinearLayout is slot 0 and ivPluginAdd is slot 1,
 * neither listed in sViewsWithIds, while v_line, iv_plugin_icon and tv_plugin_name come through
 * sViewsWithIds as slots 2 to 4. setChildClick and invalidateAll set bits in mDirtyFlags and
 * request a rebind; executeBindings clears the flags and sets the listener on ivPluginAdd and the
 * root row.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class ItemAddMoreContentPluginBindingImpl extends ItemAddMoreContentPluginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the casts in the private constructor; for example,
        // R.id.tv_plugin_name goes to slot 4, is cast to LocalTextView and is stored as
        // tvPluginName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 2);
        sViewsWithIds.put(R.id.iv_plugin_icon, 3);
        sViewsWithIds.put(R.id.tv_plugin_name, 4);
    }

    public ItemAddMoreContentPluginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, ivPluginAdd and the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAddMoreContentPluginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Clears the tags on the two views that receive the listener; llAddMorePluginItemRoot is
        // slot 0, the root, so this covers the root as well.
        this.ivPluginAdd.setTag(null);
        this.llAddMorePluginItemRoot.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit set, so the first pass applies the current listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set here; bit 0 is reserved for setChildClick.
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
        // Id 1 stands for childClick, matching notifyPropertyChanged(1) in setChildClick; other
        // ids return false.
        if (1 == variableId) {
            setChildClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChildClick(@Nullable android.view.View.OnClickListener ChildClick) {
        // The field is written before the flag so that the next executeBindings reads the new
        // listener.
        this.mChildClick = ChildClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers before the rebind is scheduled.
        notifyPropertyChanged(1);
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
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener childClick = mChildClick;
        // Either bit triggers the update, so an invalidateAll before any setChildClick still
        // replaces any listener set directly on these two views, with null if none was bound.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivPluginAdd.setOnClickListener(childClick);
            this.llAddMorePluginItemRoot.setOnClickListener(childClick);
        }
    }
    // bit 0: childClick changed, bit 1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
