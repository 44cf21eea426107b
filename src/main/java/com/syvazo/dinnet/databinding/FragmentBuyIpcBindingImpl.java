/*
 * Concrete binding for the buy layout: mapBindings turns the view tree into a 5-slot array, and
 * the private constructor casts those slots into the parent fields. Slot 0 is the root
 * RelativeLayout, kept privately only to clear its tag. Slot 1 is the included common_title_bar
 * binding, and slots 2 to 4 are the views found by id. Title changes set dirty bit 0x1 and full
 * invalidation sets 0x2. executeBindings clears the bits and runs title's bindings, since this
 * layout binds no expressions of its own.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class FragmentBuyIpcBindingImpl extends FragmentBuyIpcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 5 slots; setIncludes(0, ...) puts the title binding in slot 1, under the
        // slot-0 view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        // For example, R.id.btn_buy maps to slot 4, which the constructor casts to
        // LocalCustomButton for btnBuy.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_settting_hint, 2);
        sViewsWithIds.put(R.id.iv_buy, 3);
        sViewsWithIds.put(R.id.btn_buy, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentBuyIpcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is complete before the private constructor reads any slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBuyIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves local field 0 for title, handled by case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.title);
        // Attaches this binding to root so bind on that view can find it again.
        setRootTag(root);
        // Runs after all fields are assigned, so the first rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, then invalidates title as well.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or title has pending work.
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Title follows the same lifecycle owner as this binding.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // Only field id 0 marks bit 0x1; any other id returns false and causes no rebind.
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
            // Resetting inside the lock lets a concurrent change set new bits for the next pass
            // rather than be cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
