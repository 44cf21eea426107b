/*
 * Binds the motion detection sensitivity layout to the parent's six view fields. Five ids and one
 * included title bar are mapped into a 7-slot array, which the private constructor unpacks in the
 * parent's parameter order. mDirtyFlags tracks pending work: invalidateAll sets refresh bit 0x2
 * and a title change sets 0x1. executeBindings clears both and rebinds only the title, since the
 * layout declares no variables.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

@SuppressWarnings({"WeakerAccess"})
public class FragmentDscamMotionDetectionAccBindingImpl extends FragmentDscamMotionDetectionAccBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots hold the root at 0, the title at 1, and the sv, scale_bar, hint, iv and save
        // ids at 2 through 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        // These slots are read back out of order. hint is registered at 4 but is the parent's
        // first argument, so the constructor reads bindings[4] first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv, 2);
        sViewsWithIds.put(R.id.scale_bar, 3);
        sViewsWithIds.put(R.id.hint, 4);
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.save, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDscamMotionDetectionAccBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 here must equal the IncludedLayouts size above, or mapBindings fills an array that
        // the casts index past.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDscamMotionDetectionAccBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameters: hint from slot 4, iv from 5, save
        // from 6, scaleBar from 3, sv from 2 and title from 1.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.ScrollLocalTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.syvazo.ui.LocalCustomButton) bindings[6]
            , (com.syvazo.ui.ScaleBar) bindings[3]
            , (com.syvazo.ui.MyNestedScrollView) bindings[2]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title an observed child, so its changes arrive as local field 0.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. Assigning rather than or-ing drops a pending 0x1, which the
                // full refresh covers.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the nested title as well makes the next pass re-apply its views too.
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
        // The binding still counts as pending while the title has work, even if this binding's
        // flags are clear.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as set and nothing is stored, since the layout has no
        // variables.
        boolean variableSet = true;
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
                // Only the title is observed; any other localFieldId returns false.
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // fieldId 0 stands for a change to the whole title object; it sets 0x1 and returns true so
        // that a rebind is requested.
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
            // Flags are read and zeroed under the same lock the setters use, so bits set during
            // the rebind survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All the rebinding work happens in the nested title binding.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
