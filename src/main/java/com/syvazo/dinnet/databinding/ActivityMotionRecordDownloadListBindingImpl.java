/*
 * Concrete binding for the download list layout. It maps the six tagged and id'd views of the
 * inflated tree into an array, passes them to the parent constructor, and tracks rebinding in a
 * dirty-flag word. Bit 0 marks a change reported by the included title bar, and bit 1 is the
 * invalidate-all bit. executeBindings clears both bits and forwards the work to the nested title
 * bar binding, which is the only binding it drives. Construction ends in invalidateAll, so a
 * rebind is already requested when the constructor returns.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class ActivityMotionRecordDownloadListBindingImpl extends ActivityMotionRecordDownloadListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, which hosts the common_title_bar include. That
        // include's binding lands in slot 1 of the six-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        // Views found by id take slots 2 to 5. The private constructor casts these into srl, the
        // RecyclerView, the empty layout and its text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl, 2);
        sViewsWithIds.put(R.id.rcv_motion_download_list, 3);
        sViewsWithIds.put(R.id.ll_download_list_empty, 4);
        sViewsWithIds.put(R.id.tv_download_list_empty, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMotionRecordDownloadListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of six entries, indexed as
        // set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMotionRecordDownloadListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. It matches the single local field id 0
        // that onFieldChange handles for the title bar.
        super(bindingComponent, root, 1
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            );
        // Registers the title bar as a child binding, so it is executed together with this one.
        setContainedBinding(this.commonBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was mapped by its tag, so that tag is cleared here before setRootTag attaches
        // this binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones value collapses to just the
                // invalidate-all bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The title bar is invalidated before the rebind request, so its work is pending when this
        // binding executes.
        commonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, under the lock; the nested binding is asked only when
            // none are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar binding, matching the field count of 1 passed in
                // the constructor.
                return onChangeCommonBar((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonBar(com.syvazo.dinnet.databinding.CommonTitleBarBinding CommonBar, int fieldId) {
        // Only field id 0 sets bit 0 and reports the change as handled. Any other id leaves the
        // flags alone and returns false.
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
        // Reads and resets the flags inside the lock, so a change that arrives during execution
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings as part of this pass.
        executeBindingsOn(commonBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonBar
        flag 1 (0x2L): null
    flag mapping end*/
}
