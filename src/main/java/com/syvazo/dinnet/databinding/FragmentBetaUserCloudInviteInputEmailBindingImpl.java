/*
 * Concrete binding for the cloud-invite email layout: it maps the inflated view tree into an
 * array, passes the slots to the parent constructor, and tracks rebind needs in a dirty-flag word.
 * Slot 0 is the root LinearLayout, slot 1 the included common_title_bar binding, and slots 2 to 7
 * the views found by id. No expressions are bound here, so executeBindings only clears the flags
 * and forwards to title. Invalidation, the lifecycle owner and the pending check are all passed on
 * to title as well. Bit 0x1 records a change reported by title, and bit 0x2 records a full
 * invalidation.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class FragmentBetaUserCloudInviteInputEmailBindingImpl extends FragmentBetaUserCloudInviteInputEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 8 binding slots; setIncludes(0, ...) says the include sits inside the view
        // at slot 0 and that its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        // Each id maps to a fixed slot that the private constructor casts; for example R.id.btn_ok
        // goes to slot 7, which becomes btnOk.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_email_description, 2);
        sViewsWithIds.put(R.id.change_email_description_layout, 3);
        sViewsWithIds.put(R.id.change_emial_icon, 4);
        sViewsWithIds.put(R.id.change_email_line, 5);
        sViewsWithIds.put(R.id.et, 6);
        sViewsWithIds.put(R.id.btn_ok, 7);
    }

    public FragmentBetaUserCloudInviteInputEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 8-element array before the private constructor runs,
        // so every cast there reads an already resolved slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBetaUserCloudInviteInputEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves local field 0 for title, which matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[6]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            );
        // Clears the tag on the root view, then setRootTag attaches this binding to root so a
        // later bind on that view can find it.
        this.commonBackground.setTag(null);
        setContainedBinding(this.title);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled executeBindings sees a
        // complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any title-change bit is replaced by the single
                // full-invalidation bit 0x2.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty bit, or else if the included
            // title still has bindings to run.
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
        // Forwards the owner so the included title observes the same lifecycle as this binding.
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
        // Only field id 0 marks bit 0x1 and asks for a rebind; any other id returns false and
        // leaves the flags unchanged.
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
        // Takes a snapshot and resets the flags under the lock, so a change that arrives during
        // binding sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Lets the included title run its own pending bindings.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
