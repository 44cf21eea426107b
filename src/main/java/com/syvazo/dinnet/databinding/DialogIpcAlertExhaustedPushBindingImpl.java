/*
 * Concrete binding for dialog_ipc_alert_exhausted_push. A static id-to-slot table lets mapBindings
 * gather six views plus the root into an array, the constructor casts each slot into its inherited
 * field, and one dirty bit tracks pending rebinds. With no variables or observed fields,
 * setVariable, onFieldChange and executeBindings change no views.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class DialogIpcAlertExhaustedPushBindingImpl extends DialogIpcAlertExhaustedPushBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root RelativeLayout, which has no entry in this table, so the listed ids take
     * slots 1 to 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv, 1);
        sViewsWithIds.put(R.id.img_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.ok_btn, 5);
        sViewsWithIds.put(R.id.cancel_btn, 6);
    }

    private long mDirtyFlags = -1L;

    public DialogIpcAlertExhaustedPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 sizes the array to the root plus six listed ids; any smaller array would fail at
        // bindings[6] below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogIpcAlertExhaustedPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: cancelBtn comes first
        // from slot 6, and the root from slot 0 comes fifth.
        super(bindingComponent, root, 0, (com.syvazo.ui.LocalCustomButton) bindings[6], (androidx.cardview.widget.CardView) bindings[1],
                (android.widget.ImageView) bindings[2], (com.syvazo.ui.LocalCustomButton) bindings[5], (android.widget.RelativeLayout) bindings[0],
                (com.syvazo.ui.LocalTextView) bindings[4], (com.syvazo.ui.LocalTextView) bindings[3]);
        this.sosMessageDialogLayout.setTag(null);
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
            // Reading and resetting together under the lock keeps a concurrent invalidateAll from
            // being lost between the two steps.
            mDirtyFlags = 0;
        }
    }
}
