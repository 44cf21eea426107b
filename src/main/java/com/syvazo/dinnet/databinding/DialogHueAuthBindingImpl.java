/*
 * Concrete dialog_hue_auth binding. A static table assigns each of four view ids a slot in a
 * bindings array, the constructor casts those slots into the inherited fields, and one dirty bit
 * records whether a rebind is pending. With no variables or observed fields, a rebind only clears
 * that bit.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class DialogHueAuthBindingImpl extends DialogHueAuthBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root view, which is cast to
        // tiggleDialogLayout.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_apng, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
    }

    /**
     * A value of -1 sets every bit, so the binding counts as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public DialogHueAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 sizes the array: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogHueAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.syvazo.ui.LocalCustomButton) bindings[4], (android.widget.ImageView) bindings[2],
                (android.widget.LinearLayout) bindings[0], (com.syvazo.ui.LocalTextView) bindings[3], (com.syvazo.ui.LocalTextView) bindings[1]);
        this.tiggleDialogLayout.setTag(null);
        // Stores this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings return false once the rebind has
            // run.
            mDirtyFlags = 0;
        }
    }
}
