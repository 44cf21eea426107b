/*
 * Implements MainFragmentNewBinding by locating every view of main_fragment_new in a single pass
 * and coordinating the three included bindings. The static tables tell mapBindings which slots of
 * a 10-element array hold included layouts and which hold views found by id; the private
 * constructor then casts those slots into the parent's fields. Dirty-flag bits, guarded by
 * synchronizing on this, record which included binding reported a change, and executeBindings
 * clears them and runs the included bindings' pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to all three included bindings, so the four objects act together.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MainFragmentNewBindingImpl extends MainFragmentNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten slots match the count given to mapBindings: 0 and 1 are the private LinearLayout and
        // CoordinatorLayout, 2 is bottomPanel, 3 to 5 the included bindings, 6 to 9 the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Inside the view at slot 1, the content layout fills slot 3 and the empty layout slot 5;
        // the three arrays are parallel, pairing name, slot and layout id by position.
        sIncludes.setIncludes(1,
                new String[]{"main_fragment_content", "main_fragment_empty"},
                new int[]{3, 5},
                new int[]{com.syvazo.dinnet.R.layout.main_fragment_content, com.syvazo.dinnet.R.layout.main_fragment_empty});
        sIncludes.setIncludes(2,
                new String[]{"main_fragment_panel_tittle_bar"},
                new int[]{4},
                new int[]{com.syvazo.dinnet.R.layout.main_fragment_panel_tittle_bar});
        // Maps view ids to slots, so mapBindings puts, for example, the view with id refreshLayout
        // into slot 7, later cast to SmartRefreshLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvazo.dinnet.R.id.mtl_tittle_bar, 6);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.refreshLayout, 7);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.rv_panel_content, 8);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.main_fragment_black_view, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    public MainFragmentNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MainFragmentNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local fields, one for each included binding that onFieldChange
        // handles as ids 0, 1 and 2.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[2]
                , (com.syvazo.dinnet.databinding.MainFragmentPanelTittleBarBinding) bindings[4]
                , (com.syvazo.dinnet.databinding.MainFragmentContentBinding) bindings[3]
                , (com.syvazo.dinnet.databinding.MainFragmentEmptyBinding) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (com.syvazo.ui.MainTittleLayout) bindings[6]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
        // Clears the tag that marked this view for mapBindings.
        this.bottomPanel.setTag(null);
        // Registering each included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.clPanelTittleParent);
        setContainedBinding(this.layoutContent);
        setContainedBinding(this.layoutEmpty);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as the root's tag so it can be looked up again from the root view.
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, replacing them with flag 3
        // alone and scheduling the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag 3 (0x8) stands for everything being dirty; setting it before the included bindings
        // are invalidated means hasPendingBindings already reports true while they are reset.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        layoutContent.invalidateAll();
        clPanelTittleParent.invalidateAll();
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first, then the content, panel title bar and empty bindings;
            // the first one with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutContent.hasPendingBindings()) {
            return true;
        }
        if (clPanelTittleParent.hasPendingBindings()) {
            return true;
        }
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; every id and value is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner as this one, so all four observe under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutContent.setLifecycleOwner(lifecycleOwner);
        clPanelTittleParent.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the included binding: 0 content, 1 empty, 2 panel title bar; any
        // other id returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutContent((com.syvazo.dinnet.databinding.MainFragmentContentBinding) object, fieldId);
            case 1:
                return onChangeLayoutEmpty((com.syvazo.dinnet.databinding.MainFragmentEmptyBinding) object, fieldId);
            case 2:
                return onChangeClPanelTittleParent((com.syvazo.dinnet.databinding.MainFragmentPanelTittleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutContent(com.syvazo.dinnet.databinding.MainFragmentContentBinding LayoutContent, int fieldId) {
        // Only fieldId 0 counts as a change: with flags at 0, a content report sets them to 0x1
        // and returns true; any other fieldId returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutEmpty(com.syvazo.dinnet.databinding.MainFragmentEmptyBinding LayoutEmpty, int fieldId) {
        // Same rule as for content, setting bit 0x2 for the empty layout.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeClPanelTittleParent(com.syvazo.dinnet.databinding.MainFragmentPanelTittleBarBinding ClPanelTittleParent, int fieldId) {
        // Sets bit 0x4, so if content had also changed the flags would read 0x5.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen under one lock, so a change reported during this pass sets
            // bits again instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work done here is running each included binding's pending bindings: content
        // first, then panel title bar, then empty.
        executeBindingsOn(layoutContent);
        executeBindingsOn(clPanelTittleParent);
        executeBindingsOn(layoutEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutContent
        flag 1 (0x2L): layoutEmpty
        flag 2 (0x4L): clPanelTittleParent
        flag 3 (0x8L): null
    flag mapping end*/
}
