/*
 * Builds the concrete binding for the color layout by mapping the inflated tree into a 17-slot
 * array, casting each slot into the parent's fields and registering the included title bar as a
 * child binding. The layout declares no variables and observes no fields, so a rebind only clears
 * mDirtyFlags and forwards execution to the title bar. invalidateAll, hasPendingBindings and
 * executeBindings all treat the title bar's state as part of this binding's own, and the flags are
 * read and written only under the instance lock.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class LayoutTimeTaskSetColorBindingImpl extends LayoutTimeTaskSetColorBinding {

    /**
     * Slot 0 is the root, which includes smart_common_title_bar, and that binding lands in slot 1.
     * The constructor argument 17 is the total slot count: root, include and fifteen id'd views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
            new String[] {"smart_common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.plugin.widget.R.layout.smart_common_title_bar});
        // Each view id maps to a fixed slot from 2 to 16, and the private constructor reads the
        // array with exactly these indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.tv_label, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
        sViewsWithIds.put(R.id.color1, 5);
        sViewsWithIds.put(R.id.btn_sel1, 6);
        sViewsWithIds.put(R.id.color2, 7);
        sViewsWithIds.put(R.id.btn_sel2, 8);
        sViewsWithIds.put(R.id.color3, 9);
        sViewsWithIds.put(R.id.btn_sel3, 10);
        sViewsWithIds.put(R.id.color4, 11);
        sViewsWithIds.put(R.id.btn_sel4, 12);
        sViewsWithIds.put(R.id.color5, 13);
        sViewsWithIds.put(R.id.btn_sel5, 14);
        sViewsWithIds.put(R.id.color6, 15);
        sViewsWithIds.put(R.id.btn_sel6, 16);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTimeTaskSetColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an Object[17]: views whose ids are listed go to
        // their mapped slot, the include's binding goes to slot 1, and the root goes to slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LayoutTimeTaskSetColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match sViewsWithIds. For example, btn_delete maps to 4, so
        // bindings[4] becomes btnDelete, and color1 maps to 5, so bindings[5] becomes color1.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (com.syvazo.plugin.widget.customview.ColorBlockView) bindings[5]
            , (com.syvazo.plugin.widget.customview.ColorBlockView) bindings[7]
            , (com.syvazo.plugin.widget.customview.ColorBlockView) bindings[9]
            , (com.syvazo.plugin.widget.customview.ColorBlockView) bindings[11]
            , (com.syvazo.plugin.widget.customview.ColorBlockView) bindings[13]
            , (com.syvazo.plugin.widget.customview.ColorBlockView) bindings[15]
            , (com.syvazo.plugin.widget.databinding.SmartCommonTitleBarBinding) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker used while mapping. setRootTag then records
        // this binding on root so a later bind of the same view can find it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.smartCommonBar);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single invalidation bit and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 (bit 1) is the only flag this layout sets; with no variables, it simply
                // means everything needs rebinding.
                mDirtyFlags = 0x2L;
        }
        // The title bar is invalidated too, so a full refresh reaches its views as well.
        smartCommonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (smartCommonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised, so every call returns false and nothing is stored.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change notification never marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the title bar runs, so an invalidate that arrives during
            // execution leaves a new non-zero value instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(smartCommonBar);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites this with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
