/*
 * Concrete binding for fragment_simple_input that maps eight slots in one pass, including the
 * included title bar, and tracks pending work in mDirtyFlags. invalidateAll sets flag 1 and also
 * invalidates the title bar. onFieldChange sets flag 0 when the title bar reports field 0.
 * executeBindings clears every flag and only rebinds the child, since this layout binds no
 * variables itself. Lifecycle owner and pending-state checks are passed on to the title bar, so
 * the pair behaves as one binding.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class FragmentSimpleInputBindingImpl extends FragmentSimpleInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: the root is slot 0, the button slot 1, the included title bar slot
        // 2, and ids fill slots 3 to 7. The include sits inside slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {2},
            new int[] {R.layout.common_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Because btn_next takes slot 1 and the include takes slot 2, the ids below start at 3. A
        // new id needs an unused index and a larger count in both places.
        sViewsWithIds.put(R.id.btn_next, 1);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.et_pwd, 4);
        sViewsWithIds.put(R.id.iv_psd_icon, 5);
        sViewsWithIds.put(R.id.login_pass_layout, 6);
        sViewsWithIds.put(R.id.tv_hint, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSimpleInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 passed here must equal the size given to IncludedLayouts and exceed every
        // index above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSimpleInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, used for the title bar and matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[1]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            );
        // Makes this binding the container of the title bar before the first invalidateAll.
        setContainedBinding(this.commonTitleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 marks a full rebind, so mDirtyFlags reads 0x2 after construction until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well carries the full rebind into the title bar's views.
        commonTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked only after this binding's own flags are clear.
        if (commonTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist for this layout, so any id is accepted and nothing is stored.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is forwarded to the included binding.
        commonTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field id 0 from slot 0 sets flag 0; for example, a report of field 3
                // returns false and schedules nothing.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag, including flag 0 set by a title-bar change, because this binding
            // has nothing of its own to apply.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings now.
        executeBindingsOn(commonTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
