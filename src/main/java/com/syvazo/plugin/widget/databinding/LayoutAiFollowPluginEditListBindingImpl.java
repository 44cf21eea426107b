/*
 * Binds the plugin edit list screen: a LinearLayout root holding the included title bar, a list
 * and a save button. The title bar's binding is a child of this one, so invalidateAll,
 * hasPendingBindings and executeBindings each also act on it after handling this binding's own
 * flag. With no variables, the only local state is that flag: 0x2 after invalidateAll and 0 after
 * executeBindings.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class LayoutAiFollowPluginEditListBindingImpl extends LayoutAiFollowPluginEditListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 4 slots: root 0, title bar 1, rv 2, btn_save 3. The include entry places the title bar
        // inside slot 0's view and its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"smart_common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.plugin.widget.R.layout.smart_common_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.btn_save, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAiFollowPluginEditListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutAiFollowPluginEditListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; the casts that follow pass slots 3, 2 and 1 in the order
        // of the base constructor's parameters.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.syvazo.plugin.widget.databinding.SmartCommonTitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Sets this binding as the title bar's container, so the title bar's rebind requests go
        // through it.
        setContainedBinding(this.smartCommonBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        // A title bar still waiting to bind makes this binding report pending work too.
        if (smartCommonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            // Returns false for any id.
            return variableSet;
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
        executeBindingsOn(smartCommonBar);
    }

    /**
     * All bits stay set until the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
