/*
 * Binds the DSCam video list layout, a root LinearLayout holding an included title bar, a
 * pull-to-refresh container, a record list view and an empty-list text, with no data variables.
 * Static tables place these views in a five-slot array for the constructor. All invalidation,
 * pending checks, lifecycle changes and rebinds are forwarded to the included title binding, and
 * that binding's change notices set one dirty bit.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class FragmentDscamVideoListBindingImpl extends FragmentDscamVideoListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The title bar lives inside slot 0 and its binding sits at slot 2; slot 1, the
        // pull-to-refresh view, is not in the id table below, so mapBindings finds it by its
        // layout tag.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {2},
            new int[] {R.layout.common_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smlv_video_list, 3);
        sViewsWithIds.put(R.id.listview_empty, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDscamVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDscamVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameter order: empty text from 4, refresh
        // from 1, list from 3, title from 2.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.PullToRefreshLayout) bindings[1]
            , (com.syvazo.ui.IPCSosRecordListView) bindings[3]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This view's layout tag served only for lookup, so it is cleared just as the root's is.
        this.pullToRefresh.setTag(null);
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone requests a full rebind; the title is invalidated separately.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so every id and value is ignored and true is returned.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title registered in the constructor; any other id is
                // ignored.
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // Only field id 0 sets flag 0 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, so changes that arrive mid-pass are kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Only the title's pending bindings run; nothing else is bound here.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
