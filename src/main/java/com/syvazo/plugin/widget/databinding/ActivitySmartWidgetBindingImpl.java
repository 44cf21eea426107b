/*
 * Concrete binding for activity_smart_widget. The static sViewsWithIds table maps each view id to
 * a slot in the array that mapBindings fills from the view tree, and the private constructor hands
 * those slots to the parent's typed fields. No variables or observable fields are bound, so the
 * dirty-flag cycle is minimal. Construction marks the binding dirty and requests a rebind, and
 * executeBindings only clears the flags without touching any view.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.R;

public class ActivitySmartWidgetBindingImpl extends ActivitySmartWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root view, so the ids take slots 1 to 7; the size 8 passed to
        // mapBindings is these seven plus the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_common_fragment_container, 1);
        sViewsWithIds.put(R.id.common_top_toast_ly, 2);
        sViewsWithIds.put(R.id.common_top_toast, 3);
        sViewsWithIds.put(R.id.common_top_toast_block, 4);
        sViewsWithIds.put(R.id.common_top_toast_block_plugin, 5);
        sViewsWithIds.put(R.id.iv_line1, 6);
        sViewsWithIds.put(R.id.iv_line2, 7);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySmartWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySmartWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the id table. For example, slot 3 is common_top_toast and
        // slot 1 the fragment container. The 0 passed first is the local field count.
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.syvazo.ui.TopToast) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag; setRootTag then records this binding on the root so a later
        // bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding ever sets.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every variableId while storing nothing, because this binding has no
        // variables to receive a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the lock, so a flag set later by another thread
            // leads to a fresh pass. With no bound expressions, nothing else follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
