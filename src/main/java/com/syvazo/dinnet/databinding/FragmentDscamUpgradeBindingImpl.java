/*
 * Concrete binding for fragment_dscam_upgrade that nests the included title bar binding and keeps
 * it in step with its own lifecycle. The private constructor receives eleven mapped slots, hands
 * them to the holder and registers title as a contained binding. After that, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * title. State is mDirtyFlags, guarded by the instance lock: bit 1 comes from invalidateAll, bit 0
 * from a change in title, and executeBindings clears both before running title's pass.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class FragmentDscamUpgradeBindingImpl extends FragmentDscamUpgradeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: root 0, the title include at 1 and nine id-mapped views at 2 to 10; this
        // equals the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits under the root, slot 0, and its CommonTitleBarBinding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        // Views with ids take slots 2 to 10, after the include slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_ok, 2);
        sViewsWithIds.put(R.id.iv_loading, 3);
        sViewsWithIds.put(R.id.lav_icon, 4);
        sViewsWithIds.put(R.id.ll_loading, 5);
        sViewsWithIds.put(R.id.space, 6);
        sViewsWithIds.put(R.id.tv_device_name, 7);
        sViewsWithIds.put(R.id.tv_loading, 8);
        sViewsWithIds.put(R.id.tv_upgrade_des, 9);
        sViewsWithIds.put(R.id.tv_version, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDscamUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 must match the size given to IncludedLayouts, or an index would fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDscamUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for title; args follow the holder's order, so
        // bindings[1] is passed sixth, between the Space and tv_device_name.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.legacy.widget.Space) bindings[6]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[8]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registration must come before invalidateAll so title's changes arrive through
        // onFieldChange as field 0.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2); bit 0 is left for title changes reported through
                // onChangeTitle.
                mDirtyFlags = 0x2L;
        }
        // title is invalidated on its own as well, so its own pass also runs.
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
        // Own flags are checked first; even after they are cleared, pending work in title still
        // returns true.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables; any id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on gives the included title the same lifecycle owner as this binding.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is title, the only local field; other ids fall through to false.
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // Only field 0 of title sets bit 0 and asks for a rebind by returning true; for example,
        // fieldId 2 returns false and leaves the flags unchanged.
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
            // Both bits clear under the lock, so a change that arrives during this pass sets a bit
            // for the next one.
            mDirtyFlags = 0;
        }
        // The included title is the only work in this pass; nothing else in this layout is bound.
        executeBindingsOn(title);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
