/*
 * Holds the eleven views of an editable time-task row under a LinearLayout root and binds one
 * variable, itemClick, to the root's click listener. setItemClick, or setVariable with that id,
 * stores the listener, raises bit 0x1 and requests a rebind; invalidateAll instead sets the flags
 * to 0x2. executeBindings clears the flags and then applies the stored listener to the root on
 * every run, whichever bit was set. hasPendingBindings is true while any bit remains.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class ItemTimeTaskPluginEditBindingImpl extends ItemTimeTaskPluginEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn, 1);
        sViewsWithIds.put(R.id.btn_off, 2);
        sViewsWithIds.put(R.id.btn_on, 3);
        sViewsWithIds.put(R.id.line_has_margin, 4);
        sViewsWithIds.put(R.id.line_no_margin, 5);
        sViewsWithIds.put(R.id.rl_off, 6);
        sViewsWithIds.put(R.id.rl_on, 7);
        sViewsWithIds.put(R.id.rl_plugin, 8);
        sViewsWithIds.put(R.id.tv_off, 9);
        sViewsWithIds.put(R.id.tv_on, 10);
        // Slots 1 to 11 follow the root's slot 0, so mapBindings is asked for 12.
        sViewsWithIds.put(R.id.tv_plugin, 11);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTimeTaskPluginEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemTimeTaskPluginEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces a pending 0x1 rather than adding to it. Nothing is
                // lost, because executeBindings applies the listener whatever bit is set.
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
        // An unknown id returns false. The cast throws ClassCastException when the value for
        // itemClick is neither null nor a View.OnClickListener.
        if (BR.itemClick == variableId) {
            setItemClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemClick(@Nullable View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll alongside this bit.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // When mItemClick is null, the root is left with no click listener.
        this.mboundView0.setOnClickListener(mItemClick);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
