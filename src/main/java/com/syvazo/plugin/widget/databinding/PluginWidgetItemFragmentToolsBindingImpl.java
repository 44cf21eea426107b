/*
 * Binds the tools item layout concretely. The constructor finds the views by id, stores them and
 * marks everything dirty, then each rebind copies the item click listener onto the root
 * LinearLayout. setItemClick, called directly or through setVariable with BR.itemClick, sets bit
 * 0x1 of mDirtyFlags and asks for a rebind. executeBindings clears all flags and applies the
 * listener. The flags are read and written under the object's lock, so a set and a clear don't
 * interleave.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class PluginWidgetItemFragmentToolsBindingImpl extends PluginWidgetItemFragmentToolsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view that has an id to its slot in the bindings array; slot 0 is the
        // root, so the array has 3 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_text, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PluginWidgetItemFragmentToolsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 3-slot array: slot 0 is the root LinearLayout, 1
        // the icon and 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PluginWidgetItemFragmentToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag, then setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits one bit above the only variable bit, 0x1; any nonzero value makes
                // hasPendingBindings true and makes the next executeBindings apply the listener
                // again.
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
        // Only BR.itemClick is accepted, and any other id returns false and changes nothing. The
        // value must be a View.OnClickListener or null, or the cast throws.
        if (BR.itemClick == variableId) {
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
            mDirtyFlags |= 0x1L;
        }
        // The rebind is scheduled, not run here, so the listener reaches the view on the next
        // rebind or on an explicit executePendingBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the listener is applied; a setItemClick that arrives after
            // this sets them again and is applied on the following rebind.
            mDirtyFlags = 0;
        }
        // The listener goes on the row's root view; passing null removes it.
        this.mboundView0.setOnClickListener(mItemClick);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
