/*
 * Binds the hue light list screen's inflated view tree to typed view fields and keeps the included
 * title bar in step with it. The static tables tell mapBindings which of 13 array slots each view
 * lands in. The private constructor hands those slots to the base class, links the title binding
 * and calls invalidateAll. After that, title change notices set bits in mDirtyFlags, and
 * executeBindings clears the bits and runs the title's own pending bindings.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.BR;
import com.syvazo.dinnet.R;

public class FragmentHueLightListBindingImpl extends FragmentHueLightListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayout, and the common_title_bar layout included at that root
        // puts its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
                , new String[]{"common_title_bar"}, new int[]{1}, new int[]{R.layout.common_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 2 through 12, and the casts in the private constructor must read these
        // same numbers; for example, btn_scan is read from bindings[11].
        sViewsWithIds.put(R.id.tv_tip_not_found, 2);
        sViewsWithIds.put(R.id.iv_connect_status, 3);
        sViewsWithIds.put(R.id.btn_edit, 4);
        sViewsWithIds.put(R.id.tv_connect_status, 5);
        sViewsWithIds.put(R.id.tv_bridge_name, 6);
        sViewsWithIds.put(R.id.tv_tip_offline, 7);
        sViewsWithIds.put(R.id.tv_tip_no_light, 8);
        sViewsWithIds.put(R.id.rv, 9);
        sViewsWithIds.put(R.id.fl_scan, 10);
        sViewsWithIds.put(R.id.btn_scan, 11);
        sViewsWithIds.put(R.id.iv_refresh, 12);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHueLightListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentHueLightListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and field 0 is the title binding that
        // onFieldChange matches.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[4]
                , (com.syvazo.ui.LocalCustomButton) bindings[11]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
                , (com.syvazo.ui.LocalTextView) bindings[6]
                , (com.syvazo.ui.LocalTextView) bindings[5]
                , (com.syvazo.ui.LocalTextView) bindings[8]
                , (com.syvazo.ui.LocalTextView) bindings[2]
                , (com.syvazo.ui.LocalTextView) bindings[7]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root view once mapBindings has located it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.title);
        setRootTag(root);
        // Leaves the base flag set and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so flag 1 (0x2) marks a full refresh and bit 0x1 is
            // cleared; title.invalidateAll below refreshes the title directly.
            mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, stores nothing and always reports the variable as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // Only a notice for every property (BR._all) of the title dirties this binding, and a
        // single-property notice returns false. For example, flags of 0x2 become 0x3.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a notice that arrives after the reset
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
