/*
 * Concrete binding for fragment_prime_services that finds its three views in one mapBindings pass,
 * links the included title bar as a child binding, and tracks pending work in mDirtyFlags.
 * invalidateAll sets the flags under the instance lock, and so does onFieldChange when the title
 * bar reports a change. executeBindings clears them and rebinds only the title bar, because this
 * layout binds no variables of its own. hasPendingBindings is true while this binding's flags or
 * the child's are non-zero.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.BR;
import com.syvazo.dinnet.R;

public class FragmentPrimeServicesBindingImpl extends FragmentPrimeServicesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots in all. The include sits inside slot 0, the root LinearLayout, and
        // lands in slot 1 as a binding built from R.layout.common_title_bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by id and stored in slot 2. Every index here and in sIncludes
        // must stay below the count of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.rcv_content, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPrimeServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by the slots above,
        // which the private constructor then consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPrimeServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field slot is used to observe the included binding, and it is case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Makes this binding the container of the title bar before the first invalidateAll runs.
        setContainedBinding(this.commonBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag only served to locate the root during mapping; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are bound even if nothing is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction mDirtyFlags holds 0x2, which is flag 1, and stays there until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind reaches the title bar's views.
        commonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the child only after this binding's own flags are clear.
        if (commonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout declares no variables, so nothing is stored and true is returned for
            // every id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding uses the same lifecycle as this one.
        commonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0, the title bar, is observed; any other slot returns false.
                return onChangeCommonBar((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonBar(com.syvazo.dinnet.databinding.CommonTitleBarBinding CommonBar, int fieldId) {
        // Flag 0 is set only for a change that covers all of the title bar's fields; other field
        // ids return false and trigger nothing.
        if (fieldId == BR._all) {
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
        // Reading and clearing under the lock means a change that arrives during binding sets a
        // fresh flag and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title bar is the only thing to bind, so its pending bindings are run now.
        executeBindingsOn(commonBar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonBar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
