/*
 * Builds the concrete binding for the day layout by walking the inflated tree once into a 23-slot
 * array, then casting slots into the parent's fields. The included title bar is linked as a child
 * binding, and its invalidation, pending state and execution are driven from here. Because the
 * layout has no variables and no observed fields, each rebind just clears mDirtyFlags under the
 * instance lock and runs the title bar's bindings.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class LayoutTimeTaskSetDayBindingImpl extends LayoutTimeTaskSetDayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 slots: slot 0 is the root, which hosts the smart_common_title_bar include in slot 1,
        // and 21 id'd views fill slots 2 to 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0,
            new String[] {"smart_common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.plugin.widget.R.layout.smart_common_title_bar});
        // Rows use three consecutive slots in the order rl, tv_day, btn. Row N therefore sits at
        // 3N-1, 3N and 3N+1; for row 7 that is 20, 21 and 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl1, 2);
        sViewsWithIds.put(R.id.tv_day1, 3);
        sViewsWithIds.put(R.id.btn1, 4);
        sViewsWithIds.put(R.id.rl2, 5);
        sViewsWithIds.put(R.id.tv_day2, 6);
        sViewsWithIds.put(R.id.btn2, 7);
        sViewsWithIds.put(R.id.rl3, 8);
        sViewsWithIds.put(R.id.tv_day3, 9);
        sViewsWithIds.put(R.id.btn3, 10);
        sViewsWithIds.put(R.id.rl4, 11);
        sViewsWithIds.put(R.id.tv_day4, 12);
        sViewsWithIds.put(R.id.btn4, 13);
        sViewsWithIds.put(R.id.rl5, 14);
        sViewsWithIds.put(R.id.tv_day5, 15);
        sViewsWithIds.put(R.id.btn5, 16);
        sViewsWithIds.put(R.id.rl6, 17);
        sViewsWithIds.put(R.id.tv_day6, 18);
        sViewsWithIds.put(R.id.btn6, 19);
        sViewsWithIds.put(R.id.rl7, 20);
        sViewsWithIds.put(R.id.tv_day7, 21);
        sViewsWithIds.put(R.id.btn7, 22);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTimeTaskSetDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the Object[23]: listed ids go to their slots, the include's binding
        // goes to slot 1, and the root goes to slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private LayoutTimeTaskSetDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast indices must follow sViewsWithIds. The btn arguments take 4, 7 … 22 (3N+1), the rl
        // arguments take 2, 5 … 20 (3N-1), and the tvDay arguments take 3, 6 … 21 (3N).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.syvazo.plugin.widget.databinding.SmartCommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            , (com.syvazo.ui.LocalTextView) bindings[15]
            , (com.syvazo.ui.LocalTextView) bindings[18]
            , (com.syvazo.ui.LocalTextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root during mapping. setRootTag then stores this binding
        // on root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setContainedBinding(this.smartCommonBar);
        setRootTag(root);
        // Drops the all-ones start value to the single invalidation bit and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the only flag in use; with no variables, it stands for a full
                // rebind.
                mDirtyFlags = 0x2L;
        }
        // Propagates the invalidation so the included title bar refreshes as well.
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
        // Work pending in the title bar keeps this binding reported as pending even when its own
        // flags are zero.
        if (smartCommonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is known to this layout, so every call ends with false and stores
        // nothing.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the child runs means an invalidate during execution leaves a fresh
            // non-zero value instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(smartCommonBar);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2 before
     * anything is bound.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
